package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Plain stand-in for the Pangle ad SDK 2.x TTAdSdk entry point (no ad service is rebuilt, nothing
 * goes over the network): init registers the config's global download listener with the download
 * controller; the manager and the controller are one per process.
 */
public final class TTAdSdk {

    private static final TTAdManager adManager = new TTAdManager();
    private static final TTGlobalAppDownloadController downloadController = new TTGlobalAppDownloadController();

    private TTAdSdk() {
    }

    /**
     * Here the context goes unused, unlike the SDK's.
     */
    public static TTAdManager init(Context context, TTAdConfig config) {
        downloadController.setListener(config.getGlobalDownloadListener());
        return adManager;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static TTGlobalAppDownloadController getGlobalAppDownloadController() {
        return downloadController;
    }
}
