// Stand-in for the OkGo library (com.lzy.net:okgo): a small replacement written from the app's
// callers, doing the real work over OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

/**
 * A request being built; each setter returns the request itself (R). execute() sends it on the
 * shared client and delivers the outcome on the main thread.
 */
public abstract class Request<T, R extends Request> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected HttpParams params = new HttpParams();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        if (params != null) {
            this.params = params;
        }
        return (R) this;
    }

    /** Nothing is cached, so the mode is not kept. */
    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    /** Builds the OkHttp request (URL, method, body) without the tag. */
    protected abstract okhttp3.Request.Builder builder();

    /**
     * Calls onStart right away, then sends the request; the outcome comes back on the main
     * thread.
     */
    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        okhttp3.Request request;
        try {
            request = builder().tag(tag).build();
        } catch (IllegalArgumentException e) {
            // A malformed URL fails like a network error.
            deliverError(callback, e);
            return;
        }
        OkGo.CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliver(callback, new Response<T>(null,
                                response.code() + " " + response.message(), false));
                        return;
                    }
                    T body = callback.convertResponse(response);
                    deliver(callback, new Response<>(body, response.message(), true));
                } catch (Exception e) {
                    deliverError(callback, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(Callback<T> callback, Exception e) {
        String message = e.getMessage() != null ? e.getMessage() : e.toString();
        deliver(callback, new Response<T>(null, message, false));
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        MAIN.post(() -> {
            if (response.isSuccessful()) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
