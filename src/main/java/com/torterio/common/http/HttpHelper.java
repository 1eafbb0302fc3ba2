/*
 * Wraps OkGo GET, form POST, JSON POST and download requests, each tagged by the caller and sent
 * with caching off, so every call goes to the network and its outcome arrives through the given
 * callback.
 */
package com.torterio.common.http;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

public class HttpHelper {

    public static void get(Object tag, String url, HttpParams params, Callback callback) {
        GetRequest request = OkGo.get(url);
        request.tag(tag)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE).execute(callback);

    }
    public static void post(Object tag, String url, HttpParams params, Callback callback) {
        PostRequest request = OkGo.post(url);
        request.tag(tag)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE).execute(callback);

    }

    /**
     * The cast keeps the PostRequest type after tag, which the raw request type otherwise loses,
     * so upJson can be chained.
     */
    public static void postJson(Object tag, String url, String json, Callback callback) {
        PostRequest request = OkGo.post(url);
        ((PostRequest) request.tag(tag))
                .upJson(json)
                .cacheMode(CacheMode.NO_CACHE).execute(callback);

    }

    /**
     * Uses a Context as the tag and sends no query parameters, so any must already be in url.
     */
    public static void download(Context tag, String url, FileCallback callback){
        GetRequest request = OkGo.get(url);
        request.tag(tag)
                .cacheMode(CacheMode.NO_CACHE).execute(callback);
    }
}
