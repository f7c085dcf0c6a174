// Stand-in for the author's OkHttp request facade (not served by any registry).
package com.zxl.zlibrary.http;

import okhttp3.OkHttpClient;

/**
 * Entry point: {@code OkHttpUtils.get()} / {@code post()} give a builder; all requests share one
 * client.
 */
public class OkHttpUtils {

    static final OkHttpClient client = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
