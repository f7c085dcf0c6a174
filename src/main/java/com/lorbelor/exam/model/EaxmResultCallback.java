package com.lorbelor.exam.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The server's answer to a handed-in daily test.
 */
public class EaxmResultCallback {
    @JSONField(name = "endTime")
    public String endTime;
    @JSONField(name = "testScore")
    public int testScore;
    @JSONField(name = "pass")
    public int pass;
}
