package cn.ixrelia.creprice.basic.util;

import android.os.Environment;

import java.io.File;

/**
 * Where shared pictures are saved: the public Pictures folder, created when missing; the
 * returned path ends with a separator.
 */
public class StoragePaths {

    public static String picturesDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            // The path is returned whether or not the folder could be created.
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
