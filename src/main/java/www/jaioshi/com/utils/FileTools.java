/*
 * Creates the app's root folder on external storage only when media is mounted, keeping the File
 * in a static field that otherwise stays null.
 */
package www.jaioshi.com.utils;

import android.os.Environment;

import java.io.File;

public class FileTools {
	public static String apk_Path = "HaiTiKu";
	public static String path = Environment.getExternalStorageDirectory() + "/" + apk_Path + "/";
	public static File fileDir = null;
	public static void createFile() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			fileDir = new File(path);
			if(!fileDir.exists()){
				fileDir.mkdirs();
			}
		}

	}

}
