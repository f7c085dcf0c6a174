package com.lorbelor.exam.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * An option of an ExamQuestion: its flag ("A".."D", or "YES"/"NO" for true/false) and its text.
 */
public class ExamQuestionOption implements Serializable {
    @JSONField(name = "flag")
    public String flag;
    @JSONField(name = "name")
    public String name;
}
