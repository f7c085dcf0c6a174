/*
 * Holds one user account record that fastjson parses, with each field bound to the "u_"-prefixed
 * JSON key named in its annotation. uScore and uStatus are ints and every other field is a String.
 * The type has no methods of its own, so callers read and write its public fields directly.
 */
package com.lorbelor.exam.model;

import com.alibaba.fastjson.annotation.JSONField;

public class User extends BaseBean {
    @JSONField(name = "u_id")
    public String uId;
    @JSONField(name = "u_username")
    public String uUsername;
    @JSONField(name = "u_userpass")
    public String uUserpass;
    @JSONField(name = "u_salt")
    public String uSalt;
    @JSONField(name = "u_realname")
    public String uRealname;
    @JSONField(name = "u_regdate")
    public String uRegdate;
    @JSONField(name = "u_branchid")
    public String uBranchid;
    @JSONField(name = "u_address")
    public String uAddress;
    @JSONField(name = "u_phone")
    public String uPhone;
    @JSONField(name = "u_email")
    public String uEmail;
    @JSONField(name = "u_score")
    public int uScore;
    @JSONField(name = "u_remark")
    public String uRemark;
    @JSONField(name = "u_status")
    public int uStatus;
    @JSONField(name = "u_photo")
    public String uPhoto;
    @JSONField(name = "u_no")
    public String uNo;
}
