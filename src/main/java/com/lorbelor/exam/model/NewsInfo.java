/*
 * Holds one news item mapped from JSON and renders it as a web page by filling the placeholders of
 * the newscontent.html asset.
 */
package com.lorbelor.exam.model;

import android.content.Context;
import android.preference.PreferenceManager;

import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.zxl.zxlapplibrary.model.WebContent;
import com.zxl.zxlapplibrary.util.AbDateUtil;
import com.zxl.zxlapplibrary.util.FileUtil;

import java.io.Serializable;
import java.util.Date;

public class NewsInfo implements Serializable,WebContent {
    public int id;
    public  String title;
    public String summary;
    public  String content;
    public String source;
    @JSONField(name = "create_time",format = "yyyy-MM-dd HH:mm:ss")
    public Date date;
    @JSONField(name = "photo")
    public String picUrl;
    public String author;
    @JSONField(name = "file_path")
    public String pdfUrl;
    public int type;

    @Override
    public String genHtml(Context context) {
        String html = FileUtil.readAssetsByName(context,"newscontent.html","UTF-8");

        // Font size comes from the set_contentsize preference, falling back to 3 when unset.
        String fontSize = PreferenceManager.getDefaultSharedPreferences(context).getString("set_contentsize","3");

        html = html.replace("{fontSize}",fontSize);
        // The source placeholder is always blanked, and a null or empty content becomes an empty
        // body.
        html = html.replace("{source}","");
        html = html.replace("{date}", genDisplayDateStr());
        html = html.replace("{content}",StringUtils.isEmpty(content)?"":content);
        html = html.replace("{title}",title);

        return  html;
    }

    /**
     * Relative time text for the creation date, or empty when the date is missing.
     */
    public String genDisplayDateStr(){
        if(date!=null){
            return AbDateUtil.getTimeDescription(date.getTime());
        }
        return "";
    }



    /**
     * Copies id, title, summary, content, author, source, date and picUrl by reference, leaving
     * pdfUrl and type unchanged.
     */
    public void copyFrom(NewsInfo ni){
        id = ni.id;
        title = ni.title;
        summary = ni.summary;
        content = ni.content;
        author = ni.author;
        source = ni.source;
        date= ni.date;
        picUrl = ni.picUrl;
    }
}
