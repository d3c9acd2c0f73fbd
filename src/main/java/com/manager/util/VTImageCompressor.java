/*
 * Compresses an image file to JPEG at quality 70 through the Compressor library's builder.
 * compressFile limits the output to 800 by 800 pixels and returns the written file. compressBitmap
 * halves those limits to 400 by 400 and returns a bitmap.
 */
package com.manager.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import id.zelory.compressor.Compressor;

import java.io.File;

public class VTImageCompressor {

    /**
     * 默认最大宽度
     */
    private final static int DEFALUT_WIDTH = 800;
    /**
     * 默认最大高度
     */
    private final static int DEFAULT_HEIGTH = 800;
    /**
     * 默认压缩质量
     */
    private final static int QUALITY = 70;

    public static File compressFile(Context context, String file, String destinationDir) {
        Compressor.Builder builder = new Compressor.Builder(context)
                .setMaxWidth(DEFALUT_WIDTH)
                .setMaxHeight(DEFAULT_HEIGTH)
                .setQuality(QUALITY)
                .setCompressFormat(Bitmap.CompressFormat.JPEG);

        // A null or empty destination leaves the library's default directory in place.
        if (!TextUtils.isEmpty(destinationDir)) {
            builder.setDestinationDirectoryPath(destinationDir);
        }
        // The path is wrapped without an existence check, so a missing file is left to the library
        // to handle.
        File toFile = new File(file);
        return builder.build().compressToFile(toFile);
    }

    public static Bitmap compressBitmap(Context context, String file, String destinationDir) {

        // Integer halving of 800 gives a 400 pixel limit for both width and height.
        Compressor.Builder builder = new Compressor.Builder(context)
                .setMaxWidth(DEFALUT_WIDTH / 2)
                .setMaxHeight(DEFAULT_HEIGTH / 2)
                .setQuality(QUALITY)
                .setCompressFormat(Bitmap.CompressFormat.JPEG);

        if (!TextUtils.isEmpty(destinationDir)) {
            builder.setDestinationDirectoryPath(destinationDir);
        }
        File toFile = new File(file);
        return builder.build().compressToBitmap(toFile);
    }
}
