/*
 * Holds one record that fastjson parses, with each public field filled from the JSON key named in
 * its annotation. Snake-case keys such as "b_name" and "u_realname" are mapped onto camel-case
 * fields. The type carries no logic of its own, so callers read and write the fields directly.
 */
package com.lorbelor.exam.model;

import com.alibaba.fastjson.annotation.JSONField;

public class DayEaxmInfo extends BaseBean {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "testId")
    public String testId;
    @JSONField(name = "userId")
    public String userId;
    @JSONField(name = "pass")
    public int pass;
    @JSONField(name = "status")
    public int status;
    @JSONField(name = "testTime")
    public int testTime;
    @JSONField(name = "testTimes")
    public int testTimes;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "testScore")
    public int testScore;
    @JSONField(name = "b_name")
    public String bName;
    @JSONField(name = "begTime")
    public String begTime;
    @JSONField(name = "endTime")
    public String endTime;
    @JSONField(name = "u_realname")
    public String uRealname;
}
