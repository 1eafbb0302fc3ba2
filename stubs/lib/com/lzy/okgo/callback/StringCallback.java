// Stand-in for the OkGo library (com.lzy.net:okgo): a small replacement written from the app's
// callers.
package com.lzy.okgo.callback;

/**
 * The body is the response text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Exception {
        return response.body().string();
    }
}
