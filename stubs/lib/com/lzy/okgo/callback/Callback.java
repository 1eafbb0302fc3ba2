// Stand-in for the OkGo library (com.lzy.net:okgo): a small replacement written from the app's
// callers.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Receives a request's outcome on the main thread: onStart, then onSuccess or onError, then
 * onFinish.
 */
public abstract class Callback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public void downloadProgress(Progress progress) {
    }

    /**
     * Turns a successful OkHttp answer into the body. Runs on the network thread.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Exception;
}
