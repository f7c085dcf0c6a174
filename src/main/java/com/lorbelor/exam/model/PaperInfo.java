package com.lorbelor.exam.model;


import java.io.Serializable;

/**
 * A paper of the mock and formal exam lists. The server's paper item also carries "id" and "name",
 * the keys ExamInfo reads, so one item serves both.
 */
public class PaperInfo implements Serializable {
    public String pId;
    public String pName;
    public int pTotalScore;
    public int pPassScore;
    public String pCreatedate;
    public String pStarttime;
    public String pEndtime;
    /**
     * The user's score, only on taken formal exams.
     */
    public String e_score;
}
