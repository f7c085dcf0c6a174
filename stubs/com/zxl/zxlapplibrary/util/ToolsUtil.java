// Stand-in for the author's message dialog/tip helper (not served by any registry).
package com.zxl.zxlapplibrary.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class ToolsUtil {

    /** A message dialog with one 确定 button. */
    public static void msgbox(Context context, String msg) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage(msg)
                .setPositiveButton("确定", null).show();
    }

    /** A short toast. */
    public static void msgtip(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
