package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the Pangle ad SDK 2.x TTGlobalAppDownloadListener (no ad service is
 * rebuilt): the app-wide download callbacks, registered through TTAdConfig and called by
 * TTGlobalAppDownloadController.
 */
public interface TTGlobalAppDownloadListener {

    void onDownloadActive(TTAppDownloadInfo info);

    void onDownloadPaused(TTAppDownloadInfo info);

    void onDownloadFinished(TTAppDownloadInfo info);

    void onInstalled(String packageName, String appName, long id, int status);

    void onDownloadFailed(TTAppDownloadInfo info);
}
