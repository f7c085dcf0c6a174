package com.lorbelor.exam.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.zxl.zxlapplibrary.model.ImageData;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A note of a notebook. imgList is never null; PublicDataControl.NoteDetailCallback fills it
 * from the note's pictures.
 */
public class NoteInfo implements Serializable {
    @JSONField(name = "id")
    public int id;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "content")
    public String content;
    @JSONField(name = "bookId")
    public int bookId;
    @JSONField(name = "date", format = "yyyy-MM-dd HH:mm:ss")
    public Date date;
    public List<ImageData> imgList = new ArrayList<>();

    public boolean ischecked;

    /**
     * The note's date as "yyyy-MM-dd HH:mm". It is empty when no date is set.
     */
    public String genDateStr() {
        if (date != null) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        }
        return "";
    }
}
