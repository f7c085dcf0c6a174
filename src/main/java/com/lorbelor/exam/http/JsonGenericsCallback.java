package com.lorbelor.exam.http;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Validates the answer as JsonCallback does and parses its "data" into T, the type argument of
 * the anonymous subclass (e.g. List<NoteBook>).
 */
public abstract class JsonGenericsCallback<T> extends JsonCallback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return JSON.parseObject(validateData, type);
    }
}
