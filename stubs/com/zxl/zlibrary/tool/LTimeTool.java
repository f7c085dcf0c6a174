// Stand-in for the author's date formatting tool (not served by any registry).
package com.zxl.zlibrary.tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LTimeTool {

    /** "yyyy-MM-dd HH:mm:ss" in the device's time zone. */
    public static String date2String(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }
}
