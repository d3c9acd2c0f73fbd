package com.ixlezo.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies picked content (photos from the gallery) into files of the app.
 */
public class FileUtils {

    /** Copies what uri holds into the file at path; the file, or null when it can't be copied. */
    public static File copyUriToFile(Context context, Uri uri, String path) {
        // The path must name a file, because its missing parent folders are made first.
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // Try-with-resources closes both streams, even when the copy fails.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (Exception e) {
            // Any failure ends as null, including a null stream from openInputStream, and a partly
            // written file is left in place.
            e.printStackTrace();
            return null;
        }
    }
}
