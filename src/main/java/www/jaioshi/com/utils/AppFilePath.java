/*
 * Builds fixed absolute directory paths on external storage, all under one shared root folder,
 * each ending with a separator so a file name can be appended directly. The strings are computed
 * once when the class loads, so they reflect the storage directory at that moment.
 */
package www.jaioshi.com.utils;

import android.os.Environment;

import java.io.File;

/**
 * 文件路径
 */
public class AppFilePath {

    /**
     * Root folder name shared by every path below.
     */
    public final static String DownloadUri = "haiTiKu";

    /**
     * 图片
     */
    public final static String DEFAULT_SAVE_IMAGE_PATH = Environment.getExternalStorageDirectory() + File.separator + DownloadUri + File.separator + "haiTiKu_img" + File.separator;
    /**
     * 其他文件
     */
    public final static String DEFAULT_SAVE_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator + DownloadUri + File.separator + "download" + File.separator + "file" + File.separator;
    public final static String DEFAULT_SAVE_APP_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator + DownloadUri + File.separator + "download" + File.separator + "app" + File.separator;
    /**
     * 录音文件路径
     */
    public final static String DEFAULT_SAVE_RECORD_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator + DownloadUri + File.separator + "record" + File.separator;
    /**
     * 本地日志复制路径
     */
    public final static String DEFAULT_SAVE_LOG_FILE_PATH = Environment.getExternalStorageDirectory() + File.separator + DownloadUri + File.separator + "log" + File.separator;


}
