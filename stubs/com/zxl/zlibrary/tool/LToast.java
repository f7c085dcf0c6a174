// Stand-in for the author's toast helper (not served by any registry).
package com.zxl.zlibrary.tool;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts without a Context argument: the application context is handed over once by
 * init(), which the DataControl stand-in calls from its constructor.
 */
public class LToast {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void normal(String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }
}
