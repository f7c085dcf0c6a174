package com.lorbelor.exam;

public final class Manifest {
    public static final class permission {
        /**
         * Permission name is prefixed with the application id com.lorbelor.exam.
         */
        public static final String JPUSH_MESSAGE = "com.lorbelor.exam.permission.JPUSH_MESSAGE";
    }
}
