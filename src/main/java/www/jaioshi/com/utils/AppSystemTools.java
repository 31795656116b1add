/*
 * Static helpers for ending the session or the app, and for launching installation of a downloaded
 * package. The logout paths clear the stored token by writing an empty string to preferences;
 * exitClear then finishes the activities on the shared stack before opening the login screen.
 * installApk builds a view intent for the package file, using a content URI from a matching file
 * provider on newer systems and a plain file URI on older ones.
 */
package www.jaioshi.com.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

import www.jaioshi.com.activity.login.LoginAty;
import www.jaioshi.com.base.BaseActivityStack;
import www.jaioshi.com.constants.SettingConstants;
import www.jaioshi.com.view.dialog.ShowIsLoginUtils;

/**
 * APP 方法
 */

public class AppSystemTools {


    /**
     * 退出登录
     *
     * @param mContext
     */
    public static void exitLogin(Context mContext) {
        PreferenceUtils.write(mContext, SettingConstants.SETTING_FILE, SettingConstants.TOKENID, "");
        new ShowIsLoginUtils(mContext, 1).show_Is_Login(1);
    }

    /**
     * 退出
     */
    public static void exitApp() {
        try {
            BaseActivityStack.create().finishAllActivity();
        } catch (NullPointerException e) {
            // Rethrows with a clearer message rather than recovering, so the caller still gets the
            // exception.
            throw new NullPointerException("Activity stack is Null,your Activity must extend KJActivity");
        }
    }

    /**
     * 清除登录信息，关闭所有界面并打开登录界面
     *
     * @param mContext
     */
    public static void exitClear(Context mContext) {
        PreferenceUtils.write(mContext, SettingConstants.SETTING_FILE, SettingConstants.TOKENID, "");
        exitApp();
        // Started after the stack is finished so the login screen is the one left open.
        mContext.startActivity(new Intent(mContext, LoginAty.class));
    }

    public static void installApk(Context context, File targetFile) throws PackageManager.NameNotFoundException {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Above M means API 24 and later, where handing a plain file URI to another app is
            // refused, so a content URI with a read grant is used.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                //7.0 版本
                String providerName = null;
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
                for (ProviderInfo providerInfo : packageInfo.providers) {
                    if (FileProvider.class.getName().equals(providerInfo.name)) {
                        // Keeps a FileProvider whose authority ends with this suffix; if several
                        // match, the last one in the list wins.
                        if (providerInfo.authority.endsWith(".upgrade_file_paths")) {
                            providerName = providerInfo.authority;
                        }
                    }
                }
                Uri uri = FileProvider.getUriForFile(context,
                        providerName,
                        targetFile);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setDataAndType(Uri.fromFile(targetFile), "application/vnd.android.package-archive");
            }
            // Starts the intent only when some activity can handle it, so with no installer
            // nothing happens.
            if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                context.startActivity(intent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
