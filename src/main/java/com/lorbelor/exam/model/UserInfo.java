package com.lorbelor.exam.model;

import java.io.Serializable;

/**
 * A user of the organisation tree (an entry of DepInfo.userList), also the form of a registration.
 */
public class UserInfo implements Serializable {
    public int userId;
    public String realName;
    public int depId;
    public String phone;
    public String pinyin;

    /**
     * The pinyin spelling of the name as the server gives it, e.g. "zhangsan"; empty when absent.
     */
    public String getPinyinName() {
        return pinyin == null ? "" : pinyin;
    }
}
