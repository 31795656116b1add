package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for OkGo 3's entry point: a small working replacement written from the app's calls.
 * It builds GET/POST requests and keeps the requests whose callbacks are not yet delivered, so
 * that {@link #cancelTag(Object)} can drop them.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    /** Requests that were executed and whose callback has not been delivered yet. */
    private final List<Request<?, ?>> pending = new ArrayList<>();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Drops the not yet delivered callbacks of every request tagged with {@code tag}. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        // Unlike OkGo, which cancels the running calls, this only unlists the requests, so their
        // callbacks are dropped.
        synchronized (pending) {
            Iterator<Request<?, ?>> it = pending.iterator();
            while (it.hasNext()) {
                if (tag.equals(it.next().getTag())) {
                    it.remove();
                }
            }
        }
    }

    /** Called by a request when it starts running. */
    public void addPending(Request<?, ?> request) {
        synchronized (pending) {
            pending.add(request);
        }
    }

    /**
     * Called on the main thread just before a request's callback is delivered; returns false when
     * the request was cancelled meanwhile, in which case the callback is dropped.
     */
    public boolean removePending(Request<?, ?> request) {
        synchronized (pending) {
            return pending.remove(request);
        }
    }
}
