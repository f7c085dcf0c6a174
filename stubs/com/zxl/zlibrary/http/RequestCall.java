// Stand-in for the author's OkHttp request call (not served by any registry).
package com.zxl.zlibrary.http;

import android.os.Handler;
import android.os.Looper;

import com.zxl.zlibrary.http.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One built request. execute() enqueues it on okhttp and hands the outcome to the callback on the
 * main looper; the callback id is always 0.
 */
public class RequestCall {
    private final OkHttpRequestBuilder<?> builder;
    private int connTimeOut;

    RequestCall(OkHttpRequestBuilder<?> builder) {
        this.builder = builder;
    }

    /** Connect timeout of this call only, in milliseconds. */
    public RequestCall connTimeOut(int connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Request request;
        try {
            request = builder.buildRequest();
        } catch (final IllegalArgumentException e) {
            // A malformed url fails like any other request, without a call.
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, e, 0);
                    callback.onAfter(0);
                }
            });
            return;
        }
        OkHttpClient client = OkHttpUtils.client;
        if (connTimeOut > 0) {
            client = client.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build();
        }
        callback.onBefore(request, 0);
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(main, callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!callback.validateReponse(response, 0)) {
                        throw new IOException("request failed, response code " + response.code());
                    }
                    final Object result = callback.parseNetworkResponse(response, 0);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, 0);
                            callback.onAfter(0);
                        }
                    });
                } catch (Exception e) {
                    postError(main, callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void postError(Handler main, final Callback<?> callback, final Call call, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
                callback.onAfter(0);
            }
        });
    }
}
