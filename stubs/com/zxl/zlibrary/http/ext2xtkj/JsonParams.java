// Stand-in for the author's request-parameter builder (not served by any registry).
package com.zxl.zlibrary.http.ext2xtkj;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters in insertion order, handed to a request builder through getParmas().
 */
public class JsonParams {
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public JsonParams() {
    }

    public JsonParams(int pageNumber, int pageSize) {
        addParams("pageNumber", pageNumber);
        addParams("pageSize", pageSize);
    }

    public void addParams(String key, String value) {
        params.put(key, value);
    }

    public void addParams(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public Map<String, String> getParmas() {
        return params;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
