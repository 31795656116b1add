package www.jaioshi.com.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * String checks and small helpers shared by the screens.
 */
public class StringTools {

    /**
     * True for null, "" and the text "null" (which the server may send for a missing value).
     */
    public static boolean isEmpty(String str) {
        // Case matters: "NULL" and blank text count as not empty.
        return str == null || str.length() == 0 || "null".equals(str);
    }

    /**
     * 当前应用的版本名；读不到时为空字符串
     */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Callers get "" rather than an exception when the lookup fails.
            return "";
        }
    }

    /**
     * 用Fresco显示本地drawable资源（res://包名/资源id）
     */
    public static void loadResPic(Context context, SimpleDraweeView draweeView, int drawableRes) {
        Uri uri = Uri.parse("res://" + context.getPackageName() + "/" + drawableRes);
        draweeView.setImageURI(uri);
    }
}
