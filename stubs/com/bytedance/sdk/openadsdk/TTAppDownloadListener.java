package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the Pangle ad SDK 2.x TTAppDownloadListener (no ad service is rebuilt): the
 * per-ad download callbacks. The stand-in's ads download nothing, so it only keeps the listener.
 */
public interface TTAppDownloadListener {

    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
