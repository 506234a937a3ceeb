/*
 * Chooses the directory that downloaded files are written under.
 */
package com.wellano.ppt.base;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Utils {

    /**
     * 下载文件的根目录：外部存储可用时为应用的外部文件目录，否则为内部文件目录
     */
    public static String getRootDirPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = context.getExternalFilesDir(null);
            // getExternalFilesDir can still return null while storage is mounted, and then the
            // internal directory is used.
            if (file != null) {
                return file.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
