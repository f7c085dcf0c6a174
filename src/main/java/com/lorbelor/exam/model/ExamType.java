package com.lorbelor.exam.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A section of an ExamInfo, shown as its child row (item type 1) in the expandable list.
 */
public class ExamType implements MultiItemEntity, Serializable {
    public int tId;
    public String tName;
    public ExamInfo examInfo;

    @Override
    public int getItemType() {
        return 1;
    }
}
