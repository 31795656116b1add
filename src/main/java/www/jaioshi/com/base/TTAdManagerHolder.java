package www.jaioshi.com.base;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import www.jaioshi.com.R;
import www.jaioshi.com.service.AppDownloadStatusListener;

/**
 * Sets up the ad SDK once per process and hands out its manager.
 */
public class TTAdManagerHolder {

    /**
     * The flag is set only after TTAdSdk.init returns, so an init that throws is tried again on
     * the next call.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        // This does not call init, so it relies on App.onCreate having run init first.
        return TTAdSdk.getAdManager();
    }

    /**
     * Registers an AppDownloadStatusListener as the SDK's global download listener, so ad app
     * downloads show as notifications. Later calls do nothing.
     */
    public static void init(Context context) {
        if (sInit) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appName(context.getString(R.string.app_name))
                .globalDownloadListener(new AppDownloadStatusListener(context))
                .build());
        sInit = true;
    }
}
