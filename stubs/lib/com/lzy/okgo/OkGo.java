// Stand-in for the OkGo library (com.lzy.net:okgo): a small replacement written from the app's
// callers, doing the real work over OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Entry point: makes GET and POST requests. All requests share one OkHttp client.
 */
public class OkGo {

    /** The client every request runs on; no cache, no cookies. */
    public static final OkHttpClient CLIENT = new OkHttpClient();

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
