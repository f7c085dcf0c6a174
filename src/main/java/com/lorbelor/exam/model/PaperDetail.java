package com.lorbelor.exam.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * A paper with its sections, the answer of paperQuestion.
 */
public class PaperDetail {
    @JSONField(name = "sections")
    public List<EaxmSections> sections;
}
