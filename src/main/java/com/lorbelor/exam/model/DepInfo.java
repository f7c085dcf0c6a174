/*
 * Models one node of a department tree read from JSON, where each department lists its own users
 * in userList and its child departments in subList. Every search walks the tree depth first,
 * visiting a node before its children and children in list order, and treats a null list as empty.
 * findUserById and groupUsers build on the flat list from allUser, so a user listed under two
 * departments is counted twice there.
 */
package com.lorbelor.exam.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DepInfo implements Serializable {
    @JSONField(name = "id")
    public int id;
    @JSONField(name = "pid")
    public String parentId;
    @JSONField(name = "dept_name")
    public String name;
    @JSONField(name = "level")
    public int level;
    @JSONField(name = "subList")
    public List<DepInfo> subList;

    @JSONField(name = "emps")
    public List<UserInfo> userList;

    /**
     * Selection flag that none of the methods here read or write.
     */
    public boolean ischecked;



    /**
     * Returns the first department with this id, checking itself before searching each subtree in
     * turn; null if no node matches.
     */
    public DepInfo findDep(int id){
        if(id==this.id){
            return this;
        }
        if(subList!=null){
            for (DepInfo di : subList){
                DepInfo info = di.findDep(id);
                if(info !=null ){
                    return  info;
                }
            }
        }
        return null;
    }

    /**
     * Returns the department whose own userList holds the user, not an ancestor, because a node's
     * direct users are checked before its children.
     */
    public DepInfo findDepByUserId(int userId){
        if(userList!=null) {
            for(UserInfo userInfo:userList){
                if(userInfo.userId==userId){
                    return  this;
                }
            }
        }
        if(subList!=null){
            for (DepInfo di : subList){
                DepInfo info = di.findDepByUserId(userId);
                if(info !=null ){
                    return  info;
                }
            }
        }
        return null;
    }

    /**
     * Flattens the whole tree first, so the match is the first one in allUser order; null when
     * absent.
     */
    public UserInfo findUserById(int userId){
        for (UserInfo info: allUser()){
            if(info.userId==userId){
                return  info;
            }
        }
        return null;
    }



    /**
     * Matching is a case-sensitive substring test on realName or pinyin name, so an empty keyword
     * returns every user in the subtree.
     */
    public List<UserInfo> findUsers(String keywords){
        List<UserInfo> list = new ArrayList<>();
        if(userList!=null) {
            for (UserInfo u : userList) {
                if (u.realName.contains(keywords)||u.getPinyinName().contains(keywords)) {
                    list.add(u);
                }
            }
        }
        if(subList!=null){
            for(DepInfo dp : subList){
                list.addAll(dp.findUsers(keywords));
            }
        }
        return  list;
    }

    public List<UserInfo> allUser(){
        List<UserInfo> list = new ArrayList<>();
        if(userList!=null) {
            for (UserInfo u : userList) {
                list.add(u);
            }
        }
        if(subList!=null){
            for(DepInfo dp : subList){
                list.addAll(dp.allUser());
            }
        }
        return  list;
    }

    /**
     * Keys are the first character of each pinyin name, so every user needs a non-empty one; for
     * example li and liu both land in list l, kept in allUser order.
     */
    public HashMap<String,List<UserInfo>> groupUsers(){
        HashMap<String,List<UserInfo>> map = new HashMap<>();
        for(UserInfo u:allUser()){
            String key = u.getPinyinName().substring(0,1);
            if(map.containsKey(key)){
                List<UserInfo> list = map.get(key);
                list.add(u);
            }else{
                List<UserInfo> list = new ArrayList<>();
                list.add(u);
                map.put(key,list);
            }
        }
        return map;
    }

    /**
     * Lists this department first, then every descendant depth first.
     */
    public List<DepInfo> allDep(){
        List<DepInfo> list = new ArrayList<>();
        list.add(this);
        if(subList!=null){
            for(DepInfo dp : subList){
                list.addAll(dp.allDep());
            }
        }
        return  list;
    }

    @Override
    public String toString() {
        return name;
    }
}
