/*
 * Contract for a recorder that is prepared, started and stopped, reports amplitude and manages its
 * files.
 */
package com.lorbelor.exam.util;

/**
 * 录音策略
 */
public interface RecordStrategy {

    void ready();

    void start();

    double getAmplitude();

    void stop();

    /**
     * 删除旧的没有用的文件
     */
    void deleteOldFile();

    String getFilePath();
}
