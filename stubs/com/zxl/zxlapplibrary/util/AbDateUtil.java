// Stand-in for the author's date helper (not served by any registry).
package com.zxl.zxlapplibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AbDateUtil {

    /** How long ago the time was: 刚刚 / N分钟前 / N小时前 / N天前, or the date after a month. */
    public static String getTimeDescription(long millis) {
        long minutes = (System.currentTimeMillis() - millis) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
