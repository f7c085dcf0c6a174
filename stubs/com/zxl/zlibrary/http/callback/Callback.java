// Stand-in for the author's HTTP library callback base (not served by any registry).
package com.zxl.zlibrary.http.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Steps of one request: onBefore on the caller's thread; validateReponse and
 * parseNetworkResponse on the okhttp thread; onResponse or onError, then onAfter, on the main
 * looper.
 */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public boolean validateReponse(Response response, int id) throws Exception {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
