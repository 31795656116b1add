/*
 * Stores and reads app settings in Android SharedPreferences files. It offers two ways in. A
 * shared instance from getInstance always works on the file named "test" through putSP, getSP and
 * removeSP. The static read, write, remove and clean methods open whichever file the caller names
 * on each call. A string list is saved as a count under key + "_size" plus one entry per index,
 * and readList rebuilds it from those keys. The user getters at the end read from
 * SettingConstants.SETTING_FILE.
 */
package www.jaioshi.com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import www.jaioshi.com.constants.SettingConstants;

public class PreferenceUtils {
    /**
     * Single shared instance; it is created on the first getInstance call and reused after that.
     */
    private static PreferenceUtils mSharedPreferencesUtil;//这里声明一个对象

    /**
     * Static, so every instance shares these. Each constructor call replaces them, and the
     * instance methods always write through whichever editor was set last.
     */
    private static SharedPreferences mPreferences;
    private static SharedPreferences.Editor mEditor;

    public static final String mTAG = "test";//SharedPreferences参数设置文件名

    private static List<String> list = new ArrayList<String>();

    /**
     * The constructor is public, so creating an object directly still rebinds the static
     * preferences and editor used by the shared instance.
     */
    public PreferenceUtils(Context context) {
        mPreferences = context.getSharedPreferences(mTAG, Context.MODE_PRIVATE);
        mEditor = mPreferences.edit();
    }


    /**
     * The context matters only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static PreferenceUtils getInstance(Context context) {
        if (mSharedPreferencesUtil == null) {
            mSharedPreferencesUtil = new PreferenceUtils(context);
        }
        return mSharedPreferencesUtil; //返回当前的实例
    }


    // 存入String值
    public void putSP(String key, String value) {
        mEditor.putString(key, value);
        // commit writes to storage synchronously before returning.
        mEditor.commit();
    }


    // 获取String值
    public String getSP(String key) {
        // A missing key returns "", so an absent key and a stored empty string look the same to
        // callers.
        String value = mPreferences.getString(key, "");
        return value;
    }


    // 删除sp中key所对应的值
    public void removeSP(String key) {
        mEditor.remove(key);
        mEditor.commit();
    }


    /**
     * 存储
     */
    public static void write(Context context, String mTAG, String key, int value) {
        // The mTAG parameter hides the static field, so this writes to the file the caller names,
        // not to "test".
        SharedPreferences mPreferences = context.getSharedPreferences(mTAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPreferences.edit();
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    /**
     * 存储
     */
    public static void write(Context context, String mTAG, String key, boolean value) {
        SharedPreferences mPreferences = context.getSharedPreferences(mTAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPreferences.edit();
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    /**
     * 存储
     */
    public static void write(Context context, String mTAG, String key, String value) {
        SharedPreferences mPreferences = context.getSharedPreferences(mTAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPreferences.edit();
        mEditor.putString(key, value);
        mEditor.commit();
    }

    /**
     * 存储
     */
    public static void writeList(Context context, String mTAG, String key, List<String> list) {
        // The static list holds a copy, so the caller's own list object is never changed here.
        PreferenceUtils.list = new ArrayList<>(list);
        SharedPreferences mPreferences = context.getSharedPreferences(mTAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPreferences.edit();
        // Entries are stored under the list's key, so lists under other keys stay apart.
        mEditor.putInt(key + "_size", list.size());
        for (int i = 0; i < list.size(); i++) {
            mEditor.remove(key + "_" + i);
            mEditor.putString(key + "_" + i, list.get(i));
        }
        mEditor.commit();
    }

    /**
     * 读取list
     */
    public static List<String> readList(Context context, String mTAG, String key) {
        SharedPreferences mPreferences = context.getSharedPreferences(mTAG, Context.MODE_PRIVATE);
        // A new list each time, so a list returned earlier keeps its entries.
        PreferenceUtils.list = new ArrayList<>();
        // With no stored count the size is 0, so the result is an empty list rather than null.
        int msize = mPreferences.getInt(key + "_size", 0);
        for (int i = 0; i < msize; i++) {
            // An index whose entry is missing adds null to the list, which keeps the positions in
            // order.
            String msg = mPreferences.getString(key + "_" + i, null);
            PreferenceUtils.list.add(msg);
        }
        return PreferenceUtils.list;
    }

    /**
     * 读取
     */
    public static int readInt(Context context, String mTAG, String key) {
        SharedPreferences mPreferences = context.getSharedPreferences(mTAG, Context.MODE_PRIVATE);
        // Returns 0 when the key is absent; use the overload below when 0 is a valid stored value.
        int value = mPreferences.getInt(key, 0);
        return value;
    }

    /**
     * 读取
     */
    public static int readInt(Context context, String mTAG, String key, int defValue) {
        SharedPreferences mPreferences = context.getSharedPreferences(mTAG, Context.MODE_PRIVATE);
        int value = mPreferences.getInt(key, defValue);
        return value;
    }

    /**
     * 读取
     */
    public static boolean readBoolean(Context context, String mTAG, String key) {
        SharedPreferences mPreferences = context.getSharedPreferences(mTAG, Context.MODE_PRIVATE);
        mPreferences.getAll();
        boolean value = mPreferences.getBoolean(key, false);
        return value;
    }


    /**
     * 读取
     */
    public static boolean readBoolean(Context context, String mTAG, String key, boolean defValue) {
        SharedPreferences mPreferences = context.getSharedPreferences(mTAG, Context.MODE_PRIVATE);
        boolean value = mPreferences.getBoolean(key, defValue);
        return value;
    }

    /**
     * 读取
     */
    public static String readString(Context context, String mTAG, String key) {
        SharedPreferences mPreferences = context.getSharedPreferences(mTAG, Context.MODE_PRIVATE);
        // Returns "" when the key is absent.
        String value = mPreferences.getString(key, "");
        return value;
    }

    /**
     * 读取
     */
    public static String readString(Context context, String mTAG, String key, String defValue) {
        SharedPreferences mPreferences = context.getSharedPreferences(mTAG, Context.MODE_PRIVATE);
        String value = mPreferences.getString(key, defValue);
        return value;
    }

    /**
     * 删除sp中key所对应的值
     */
    public static void remove(Context context, String mTAG, String key) {
        SharedPreferences mPreferences = context.getSharedPreferences(mTAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPreferences.edit();
        mEditor.remove(key);
        mEditor.commit();
    }

    /**
     * 清空SharedPreferences里所有数据
     */
    public static void clean(Context context, String mTAG) {
        SharedPreferences mPreferences = context.getSharedPreferences(mTAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPreferences.edit();
        // Removes every key in the named file only; other preference files are untouched.
        mEditor.clear();
        mEditor.commit();
    }


    /**
     * These getters return "" when the value was never stored, for example before login.
     */
    public static String getLoginPhone(Activity activity) {
        return PreferenceUtils.readString(activity, SettingConstants.SETTING_FILE, SettingConstants.MOBILE);
    }

    public static String getTokenId(Activity activity) {
        return PreferenceUtils.readString(activity, SettingConstants.SETTING_FILE, SettingConstants.TOKENID);
    }

    public static String getAvatar(Activity activity) {
        return PreferenceUtils.readString(activity, SettingConstants.SETTING_FILE, SettingConstants.AVATAR);
    }

    public static String getNickName(Activity activity) {
        return PreferenceUtils.readString(activity, SettingConstants.SETTING_FILE, SettingConstants.NICKNAME);
    }
    public static String getUserId(Activity activity) {
        return PreferenceUtils.readString(activity, SettingConstants.SETTING_FILE, SettingConstants.USERID);
    }


}
