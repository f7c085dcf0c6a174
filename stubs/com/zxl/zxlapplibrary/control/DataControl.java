// Stand-in for the author's base data controller (not served by any registry).
package com.zxl.zxlapplibrary.control;

import android.content.Context;

import com.zxl.zlibrary.tool.LToast;

/**
 * Base of the app's controller: keeps the application context (and hands it to LToast).
 */
public class DataControl {
    protected Context appContext;

    public DataControl(Context context) {
        appContext = context.getApplicationContext();
        LToast.init(appContext);
    }
}
