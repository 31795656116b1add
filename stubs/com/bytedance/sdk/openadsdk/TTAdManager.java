package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Plain stand-in for the Pangle ad SDK 2.x TTAdManager (no ad service is rebuilt), obtained from
 * TTAdSdk.getAdManager(): makes ad loaders.
 */
public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in needs no permission, so this asks for none. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
