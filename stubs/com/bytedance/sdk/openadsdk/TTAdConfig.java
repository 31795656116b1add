package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the Pangle ad SDK 2.x TTAdConfig (no ad service is rebuilt): the settings
 * handed to TTAdSdk.init. The stand-in uses the global download listener; the app name is kept.
 */
public class TTAdConfig {

    private String appName;
    private TTGlobalAppDownloadListener globalDownloadListener;

    private TTAdConfig() {
    }

    TTGlobalAppDownloadListener getGlobalDownloadListener() {
        return globalDownloadListener;
    }

    public static class Builder {

        private final TTAdConfig config = new TTAdConfig();

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder globalDownloadListener(TTGlobalAppDownloadListener listener) {
            config.globalDownloadListener = listener;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
