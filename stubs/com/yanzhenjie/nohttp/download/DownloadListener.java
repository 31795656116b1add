package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;

/**
 * Stand-in for NoHttp 1.1's DownloadListener: a small working replacement written from the app's
 * calls. Every method is called on the main thread.
 */
public interface DownloadListener {

    /**
     * The server answered. {@code isResume} and {@code rangeSize} tell whether and from which byte
     * a partial download goes on; {@code allCount} is the whole file size (0 when unknown).
     */
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /** {@code progress} in percent, {@code fileCount} bytes on disk, {@code speed} in bytes/s. */
    void onProgress(int what, int progress, long fileCount, long speed);

    void onFinish(int what, String filePath);

    void onDownloadError(int what, Exception exception);

    void onCancel(int what);
}
