package com.lorbelor.exam.model;

/**
 * The server's answer to a handed-in formal exam.
 */
public class FormalResultCallback {
    public String e_endtime;
    public String e_score;
}
