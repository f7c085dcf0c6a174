package com.lorbelor.exam.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * An option of an ExamQuestions: its flag ("A".."D", or "Y"/"N" for true/false) and its text.
 */
public class ExamOptions implements Serializable {
    @JSONField(name = "flag")
    public String flag;
    @JSONField(name = "text")
    public String text;
}
