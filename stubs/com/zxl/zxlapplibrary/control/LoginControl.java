// Stand-in for the author's saved-login store (not served by any registry).
package com.zxl.zxlapplibrary.control;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The last login name and a password per name, in the default SharedPreferences.
 */
public class LoginControl {
    private static final String KEY_NAME = "login_name";
    private static final String KEY_PWD = "login_pwd_";

    public static String readLoginName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_NAME, null);
    }

    public static void saveLoginName(Context context, String name) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_NAME, name).apply();
    }

    public static String readPasswordForName(Context context, String name) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_PWD + name, null);
    }

    public static void savePasswordForName(Context context, String name, String pwd) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_PWD + name, pwd).apply();
    }

    /** Forgets the saved login name, its password and that name's password (the user may have typed another name). */
    public static void clearLoginName(Context context, String name) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove(KEY_PWD + readLoginName(context)).remove(KEY_NAME).remove(KEY_PWD + name).apply();
    }
}
