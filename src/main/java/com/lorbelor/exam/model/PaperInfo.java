package com.lorbelor.exam.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A paper of the mock and formal exam lists. "id" and "name" are the keys ExamInfo reads too, so
 * one paper item of the server serves both.
 */
public class PaperInfo implements Serializable {
    @JSONField(name = "id")
    public String pId;
    @JSONField(name = "name")
    public String pName;
    @JSONField(name = "p_totalscore")
    public int pTotalScore;
    @JSONField(name = "p_passscore")
    public int pPassScore;
    @JSONField(name = "p_createdate")
    public String pCreatedate;
    @JSONField(name = "p_starttime")
    public String pStarttime;
    @JSONField(name = "p_endtime")
    public String pEndtime;
    /**
     * The user's score, only on taken formal exams.
     */
    @JSONField(name = "e_score")
    public String e_score;
}
