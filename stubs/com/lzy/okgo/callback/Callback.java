package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Stand-in for OkGo 3's Callback: a small working replacement written from the app's calls.
 * Both results are delivered on the main thread.
 */
public interface Callback<T> {

    /** Turns the response text into the body type; called on the main thread before delivery. */
    T convertResponse(String text);

    /** HTTP 2xx; the body is the response text. */
    void onSuccess(Response<T> response);

    /** Any other status (body = error response text) or a failure (body = exception message). */
    void onError(Response<T> response);
}
