package com.bytedance.sdk.openadsdk;

/**
 * Plain stand-in for the Pangle ad SDK 2.x TTAdDislike (no ad service is rebuilt): holds the
 * callback the app hands to TTNativeExpressAd.setDislikeCallback.
 */
public interface TTAdDislike {

    /** 2.x shape: exactly these two methods. */
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
