// Replacement in stubs/ for zelory Compressor-1.x (not the real library): hands the work on to the
// CompressHelper replacement beside it, with Compressor's own default size.
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;

import com.nanchen.compresshelper.CompressHelper;

import java.io.File;

public class Compressor {

    private final CompressHelper helper;

    private Compressor(CompressHelper helper) {
        this.helper = helper;
    }

    public File compressToFile(File file) {
        return helper.compressToFile(file);
    }

    public Bitmap compressToBitmap(File file) {
        return helper.compressToBitmap(file);
    }

    public static class Builder {
        private final CompressHelper.Builder builder;

        public Builder(Context context) {
            // Quality, format and destination folder are not set here, so they follow the
            // CompressHelper builder's defaults rather than Compressor's own (quality 80, JPEG).
            builder = new CompressHelper.Builder(context).setMaxWidth(612).setMaxHeight(816);
        }

        public Builder setMaxWidth(int maxWidth) {
            builder.setMaxWidth(maxWidth);
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            builder.setMaxHeight(maxHeight);
            return this;
        }

        public Builder setQuality(int quality) {
            builder.setQuality(quality);
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            builder.setCompressFormat(compressFormat);
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            builder.setDestinationDirectoryPath(destinationDirectoryPath);
            return this;
        }

        public Compressor build() {
            return new Compressor(builder.build());
        }
    }
}
