/*
 * Picks a folder for app files, XFQB under the app's external pictures directory when external
 * storage is mounted, otherwise XFQB under the internal cache directory, and creates it if it is
 * absent.
 */
package com.teldavo.jiekuan.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageDirs {
    static String subDir = "/xfqb/";

    public static boolean isExternalStorageMounted() {
        //检查是否有SDCard的可用
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }

    public static String getInternalCacheDir(Context context) {
        return context.getCacheDir().getPath() + "/XFQB/";
    }

    public static File getDefaultDir(Context context) {
        return getDir(context, subDir);
    }

    public static File getDir(Context context, String subPath) {
        String path = "";
        if (isExternalStorageMounted()) {
            path = getExternalPicturesDir(context).getPath();
        } else {
            path = getInternalCacheDir(context);
        }
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    public static File getExternalPicturesDir(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                .getAbsolutePath() + "/XFQB/");
    }

    /**
     * Resolves the default folder and creates it again if it has gone missing. The returned path
     * has no trailing slash, because File normalizes it away.
     */
    public static String getDirPath(Context context) {
        String dirPath = getDefaultDir(context).getAbsolutePath();
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
