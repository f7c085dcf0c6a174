package com.lorbelor.exam.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zxl.zlibrary.http.callback.Callback;

import okhttp3.Response;

/**
 * Reads the server's answer {"code":..,"msg":..,"data":..}. A code other than 0 is a refusal: it
 * reaches onError as an Exception carrying the server's msg. Otherwise the "data" part is kept as
 * JSON text in validateData (null when absent) before parseNetworkResponse runs.
 */
public abstract class JsonCallback<T> extends Callback<T> {
    protected String validateData;

    @Override
    public boolean validateReponse(Response response, int id) throws Exception {
        if (!super.validateReponse(response, id)) {
            return false;
        }
        JSONObject json = JSON.parseObject(response.body().string());
        if (json.getIntValue("code") != 0) {
            throw new Exception(json.getString("msg"));
        }
        Object data = json.get("data");
        validateData = data == null ? null : JSON.toJSONString(data);
        return true;
    }
}
