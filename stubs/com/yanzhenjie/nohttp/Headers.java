package com.yanzhenjie.nohttp;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for NoHttp 1.1's Headers: a small working replacement written from the app's calls.
 * It holds the response headers of a download, as handed to DownloadListener.onStart; the app
 * only receives it and reads nothing from it.
 */
public class Headers {

    /**
     * Kept but never exposed; NoHttp's Headers has getters for the fields.
     */
    private final Map<String, List<String>> fields;

    public Headers(Map<String, List<String>> fields) {
        this.fields = fields;
    }
}
