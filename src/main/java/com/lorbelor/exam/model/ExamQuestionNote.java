package com.lorbelor.exam.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The user's note on a question of the question bank.
 */
public class ExamQuestionNote {
    @JSONField(name = "question")
    public ExamQuestion question;
    @JSONField(name = "note")
    public String note;
    @JSONField(name = "date", format = "yyyy-MM-dd HH:mm:ss")
    public Date date;

    /**
     * The note's date as "yyyy-MM-dd HH:mm". It is empty when no date is set.
     */
    public String genDateStr() {
        if (date != null) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        }
        return "";
    }
}
