package com.lorbelor.exam.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A user of the organisation tree (an entry of DepInfo.userList), also the form of a registration.
 */
public class UserInfo implements Serializable {
    @JSONField(name = "user_id")
    public int userId;
    @JSONField(name = "user_name")
    public String realName;
    @JSONField(name = "dept_id")
    public int depId;
    @JSONField(name = "mobile")
    public String phone;
    @JSONField(name = "pinyin")
    public String pinyin;

    /**
     * The pinyin spelling of the name as the server gives it, e.g. "zhangsan"; empty when absent.
     */
    public String getPinyinName() {
        return pinyin == null ? "" : pinyin;
    }
}
