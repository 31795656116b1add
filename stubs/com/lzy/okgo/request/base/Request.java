package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for OkGo 3's request base: a small working replacement written from the app's calls.
 * A self-typed builder ({@code tag}, {@code params}) whose {@code execute} runs the request on a
 * background thread with HttpURLConnection and posts the result to the main looper.
 */
@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {

    /** OkGo's default timeout. */
    private static final int TIMEOUT_MS = 60_000;

    protected final String url;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Adds a parameter. By default (no flag, or an empty array) it replaces an earlier value of
     * the same key; {@code false} adds it beside the earlier ones. A null key or value is skipped.
     */
    public R params(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return (R) this;
        boolean replace = isReplace.length == 0 || isReplace[0];
        List<String> values = params.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    public void execute(final Callback<T> callback) {
        // Each request runs on its own new thread here, whereas OkGo hands calls to OkHttp, which
        // cancels them by tag instead of only dropping the callback.
        OkGo.getInstance().addPending(this);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = connect();
                    try {
                        int code = connection.getResponseCode();
                        boolean ok = code >= 200 && code < 300;
                        InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
                        deliver(callback, ok, readText(in));
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    deliver(callback, false, e.getMessage());
                }
            }
        }, "OkGo " + url);
        thread.setDaemon(true);
        thread.start();
    }

    /** Opens the connection and sends the request; the params go where the method puts them. */
    protected abstract HttpURLConnection connect() throws IOException;

    protected HttpURLConnection open(URL target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }

    /** The params as {@code k=v&k=v}, UTF-8 URL-encoded. */
    protected String encodedParams() throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static String readText(InputStream in) throws IOException {
        if (in == null) return "";
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Always decoded as UTF-8, unlike OkGo's string conversion, which follows the charset
            // in Content-Type.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    private void deliver(final Callback<T> callback, final boolean ok, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A request cancelled by its tag is no longer pending: its callback is dropped.
                if (!OkGo.getInstance().removePending(Request.this)) return;
                Response<T> response = new Response<>(callback.convertResponse(text));
                if (ok) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
