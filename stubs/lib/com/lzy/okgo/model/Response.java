// Stand-in for the OkGo library (com.lzy.net:okgo): a small replacement written from the app's
// callers.
package com.lzy.okgo.model;

/**
 * The outcome handed to a callback: the converted body on success, or what failed.
 */
public class Response<T> {

    private final T body;
    private final String message;
    private final boolean successful;

    public Response(T body, String message, boolean successful) {
        this.body = body;
        this.message = message;
        this.successful = successful;
    }

    /** The converted body; null for an error. */
    public T body() {
        return body;
    }

    /** The HTTP message, or for an error what failed. */
    public String message() {
        return message;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
