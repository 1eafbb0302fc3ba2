// Stand-in for the OkGo library (com.lzy.net:okgo): a small replacement written from the app's
// callers.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Request parameters in the order they were put; sent as a query (GET) or a form (POST).
 */
public class HttpParams {

    /** Name to value; a null value is not sent. */
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(String key, int value) {
        urlParamsMap.put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        urlParamsMap.put(key, String.valueOf(value));
    }

    @Override
    public String toString() {
        return urlParamsMap.toString();
    }
}
