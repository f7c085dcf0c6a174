// Stand-in for the author's OkHttp GET builder (not served by any registry).
package com.zxl.zlibrary.http;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET: the parameters go into the query string (null values are left out).
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    Request buildRequest() {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder ub = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                ub.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return new Request.Builder().url(ub.build()).tag(tag).get().build();
    }
}
