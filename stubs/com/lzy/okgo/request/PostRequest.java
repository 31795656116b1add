package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for OkGo 3's PostRequest: a small working replacement written from the app's calls.
 * The params are sent as an application/x-www-form-urlencoded body in UTF-8.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected HttpURLConnection connect() throws IOException {
        byte[] form = encodedParams().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = open(new URL(url));
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        connection.setFixedLengthStreamingMode(form.length);
        OutputStream out = connection.getOutputStream();
        try {
            out.write(form);
        } finally {
            out.close();
        }
        return connection;
    }
}
