package com.gyf.immersionbar;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Stand-in for ImmersionBar: a small working replacement written from the app's calls. init()
 * applies the status bar font colour: dark icons (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) on API 23+
 * when statusBarDarkFont(true) was set, light ones otherwise. The automatic dark mode (which
 * follows a status bar colour the app never sets) and the Flyme OS font colour (Flyme only) have
 * nothing to act on and only keep the chain going.
 */
public class ImmersionBar {

    private final Activity activity;
    private boolean statusBarDarkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Styles the fragment's activity. */
    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar autoStatusBarDarkModeEnable(boolean isEnable, float tintAlpha) {
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        this.statusBarDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar flymeOSStatusBarFontColor(int colorRes) {
        return this;
    }

    /**
     * Only the font flag is set. Unlike ImmersionBar, this neither makes the status bar
     * transparent nor colours it.
     */
    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (statusBarDarkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
