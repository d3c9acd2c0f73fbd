package com.manager.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files for picked photos: the name part of a path, and a copy of a content URI into a folder.
 */
public class VTFileUtil {

    /** The part after the last '/'. */
    public static String getFileName(String path) {
        // A null path gives null. A path with no '/' is returned whole, and one ending in '/'
        // gives "".
        if (path == null) return null;
        int cut = path.lastIndexOf('/');
        return cut < 0 ? path : path.substring(cut + 1);
    }

    /** Copies what the URI points to into dir/fileName and returns that file. */
    public static File from(Context context, Uri uri, String dir, String fileName) throws IOException {
        File folder = new File(dir);
        // The result is ignored. An existing folder makes mkdirs return false, and the copy still
        // goes ahead.
        folder.mkdirs();
        File file = new File(folder, fileName);
        InputStream in = context.getContentResolver().openInputStream(uri);
        // A ContentResolver can return null instead of throwing, so this turns that case into an
        // IOException.
        if (in == null) throw new IOException("cannot open " + uri);
        // An existing file of the same name is overwritten.
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which stops the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }
}
