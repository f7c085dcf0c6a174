// Stand-in for the author's app-update checker (not served by any registry).
package com.zxl.zxlapplibrary.control;

import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zxl.zlibrary.http.OkHttpUtils;
import com.zxl.zlibrary.http.callback.Callback;

import okhttp3.Response;

/**
 * Asks the update server ({@code UrlControl.url("app/version")}) for the latest version and
 * compares it with the installed one.
 */
public class VersionControl {
    private static final String KEY_AUTO_UPDATE = "auto_update";

    private final Context context;
    public int versionCode;
    public String versionName;
    public String updateInfo;
    public int must;
    public String apkUrl;

    public VersionControl(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The auto-update setting (default SharedPreferences), on unless turned off. */
    public boolean checkAutoUpdate() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_AUTO_UPDATE, true);
    }

    public boolean isFirUpdateAvailable() {
        return true;
    }

    public void requestFirVersion(FirVersionCallback callback) {
        OkHttpUtils.get().url(UrlControl.url("app/version")).build().execute(callback);
    }

    /** Served versionCode minus the installed one: positive when the server has a newer version. */
    public int checkVersion() {
        int installed = 0;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // unknown installed version counts as 0
        }
        return versionCode - installed;
    }

    /**
     * Fills the version fields from the answer's "data" before onResponse; a refusal
     * ({@code code != 0}) goes to onError with the server's message.
     */
    public abstract class FirVersionCallback extends Callback<Object> {
        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            JSONObject json = JSON.parseObject(response.body().string());
            if (json.getIntValue("code") != 0) {
                throw new Exception(json.getString("msg"));
            }
            JSONObject data = json.getJSONObject("data");
            versionCode = data.getIntValue("versionCode");
            versionName = data.getString("versionName");
            updateInfo = data.getString("updateInfo");
            must = data.getIntValue("must");
            apkUrl = data.getString("apkUrl");
            return data;
        }
    }
}
