/*
 * Builds an expandable list entry from a JSON object for the list adapter library in use. The
 * constructor reads the id and name and splits the name into a title and a subtitle. It then adds
 * one ExamType child for each entry of the "sections" array, and each child keeps a back-reference
 * to this object. getExamTypeIdByIndex looks a child up by position. The item type and the level
 * are both fixed at 0.
 */
package com.lorbelor.exam.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ExamInfo extends AbstractExpandableItem<ExamType> implements MultiItemEntity, Serializable {
    public int eId;
    public String title;
    public String subTitle;

    public ExamInfo() {

    }

    /**
     * The name is split on '-' only when that gives exactly two parts: "Safety-Basic" gives title
     * "Safety" and subTitle "Basic", while "A-B-C" keeps the whole name as the title with an empty
     * subtitle. A null or empty name leaves both fields unset.
     */
    private void genTitle(String paperName) {
        if (!TextUtils.isEmpty(paperName)) {
            String[] names = paperName.split("-");
            if (names.length == 2) {
                title = names[0];
                subTitle = names[1];
            } else {
                title = paperName;
                subTitle = "";
            }
        }
    }

    public ExamInfo(JSONObject json) {
        eId = json.getIntValue("id");
        genTitle(json.getString("name"));

        JSONArray sections = json.getJSONArray("sections");
        // A missing "sections" key adds no children, and the JSON order of the sections becomes
        // the child order used by getExamTypeIdByIndex.
        if (sections != null) {
            for (int i = 0; i < sections.size(); ++i) {
                JSONObject jsonSection = sections.getJSONObject(i);

                ExamType examType = new ExamType();
                examType.tId = jsonSection.getIntValue("id");
                examType.tName = jsonSection.getString("name");
                examType.examInfo = this;
                addSubItem(examType);
            }
        }
    }

    public int getExamTypeIdByIndex(int typeIndex) {
        int result = -1;
        // An index outside the child list returns -1 instead of throwing, so callers must treat -1
        // as "no such section".
        if (typeIndex >= 0 && typeIndex < mSubItems.size()) {
            result = getSubItem(typeIndex).tId;
        }
        return result;
    }


    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
