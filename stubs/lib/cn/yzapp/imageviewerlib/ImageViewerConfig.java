// Replacement in stubs/ for the yzapp ImageViewer library's ImageViewerConfig (not the real library).
package cn.yzapp.imageviewerlib;

public final class ImageViewerConfig {
    public static final ImageViewerConfig INSTANCE = new ImageViewerConfig();

    private ImageViewerLoader imageLoader;

    private ImageViewerConfig() {
    }

    public void setImageLoader(ImageViewerLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageViewerLoader getImageLoader() {
        return imageLoader;
    }
}
