package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for OkGo 3's GetRequest: a small working replacement written from the app's calls.
 * The params are sent as the URL query.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected HttpURLConnection connect() throws IOException {
        String query = encodedParams();
        String fullUrl = url;
        if (!query.isEmpty()) {
            fullUrl = url + (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection connection = open(new URL(fullUrl));
        connection.setRequestMethod("GET");
        return connection;
    }
}
