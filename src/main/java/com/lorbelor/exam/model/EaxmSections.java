package com.lorbelor.exam.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * A section of a paper; questions may be null for a section without any.
 */
public class EaxmSections {
    @JSONField(name = "questions")
    public List<ExamQuestions> questions;
}
