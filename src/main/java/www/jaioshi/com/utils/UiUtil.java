/*
 * Converts between dp/sp and pixels using the screen density, and reads the default display's size
 * in pixels.
 */
package www.jaioshi.com.utils;

import android.content.Context;
import android.view.WindowManager;

public class UiUtil {
    /**
     * dp transform to px
     */
    public static int dp2px(Context context, int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 7 dp at density
        // 1.5 gives 10.5 + 0.5 = 11 px.
        return (int) (value * getDensity(context) + 0.5f);
    }

    /**
     * px transform to dp
     */
    public static int px2dp(Context context, int value) {
        // For example, 100 px at density 3 gives 33.33 + 0.5, which truncates to 33 dp.
        return (int) (value / getDensity(context) + 0.5f);
    }

    /**
     * sp convert to px
     */
    public static int sp2px(Context context, float value) {
        // Uses the same density factor as dp2px.
        return (int) (value * getDensity(context) + 0.5f);
    }

    /**
     * px convert to sp
     */
    public static int px2sp(Context context, float value) {
        return (int) (value / getDensity(context) + 0.5f);
    }

    /**
     * densityDpi divided by 160, fractions kept. 480 dpi gives 3, 240 dpi 1.5.
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi / 160f;
    }

    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Display.getWidth is deprecated, which the annotation above silences; the result is in
        // pixels.
        return wm.getDefaultDisplay().getWidth();
    }

    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

}
