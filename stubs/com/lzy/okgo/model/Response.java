package com.lzy.okgo.model;

/**
 * Stand-in for OkGo 3's Response: a small working replacement written from the app's calls.
 * It carries the body handed to onSuccess/onError: the response text, or the exception message
 * when no response arrived.
 */
public class Response<T> {

    private final T body;

    /**
     * Errors carry text in body here; OkGo's error responses have a null body and the exception in
     * getException().
     */
    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
