package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Stand-in for OkGo 3's StringCallback: a small working replacement written from the app's calls.
 * The body is the response text as it is. onError is concrete because the app calls
 * super.onError.
 */
public abstract class StringCallback implements Callback<String> {

    @Override
    public String convertResponse(String text) {
        return text;
    }

    @Override
    public abstract void onSuccess(Response<String> response);

    @Override
    public void onError(Response<String> response) {
    }
}
