package com.lorbelor.exam.model;

import com.alibaba.fastjson.annotation.JSONField;

public class RoleInfo {
    @JSONField(name = "id")
    public int id;
    @JSONField(name = "role_name")
    public String name;

    /**
     * The name is the display text wherever this object is shown as a string.
     */
    @Override
    public String toString() {
        return name;
    }
}
