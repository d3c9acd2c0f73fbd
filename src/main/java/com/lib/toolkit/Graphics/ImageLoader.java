package com.lib.toolkit.Graphics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Future;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * Loads images (files, or http addresses) on a background thread, scaled down to a size, and
 * hands each to a listener by the id it was asked with. It can also keep each scaled image as a
 * file in a folder and reuse that file the next time.
 */
public class ImageLoader {

	/** Called on the loader's thread for each image: its id, the file it came from, the image or the failure. */
	public interface OnImageLoadFinishListener {
		/**
		 * On success exception is null; on failure image is null. filePath is the cached file's
		 * path when one was read or written, otherwise path.
		 */
		void onImageLoaded(String id, String filePath, BitmapDrawable image, Exception exception);
	}

	/**
	 * Adds nothing, so either type can be passed to the constructor.
	 */
	public interface ImageLoadListener extends OnImageLoadFinishListener {
	}

	private final OnImageLoadFinishListener listener;
	/**
	 * With 0 core threads and 1 maximum, a single worker runs loads one at a time, in submission
	 * order. The worker ends as soon as the queue is empty.
	 */
	private final ExecutorService executor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS,
			new LinkedBlockingQueue<Runnable>());
	/**
	 * Guarded by this: one future per id, touched from callers' threads and the worker.
	 */
	private final Map<String, Future<?>> tasks = new HashMap<String, Future<?>>();
	/**
	 * -1 means no size is set. Scaling happens only while scaleWidth is positive.
	 */
	private int scaleWidth = -1, scaleHeight = -1;
	private boolean resize = true;
	private boolean createTmpImage = false;
	private String tmpFolder = null;
	private boolean useExistShortcut = false;

	public ImageLoader(OnImageLoadFinishListener listener) {
		this.listener = listener;
	}

	public void setScaleSize(int width, int height) {
		scaleWidth = width;
		scaleHeight = height;
	}

	public void setImageSize(int width, int height) {
		setScaleSize(width, height);
	}

	public void setResizeEnabled(boolean enabled) {
		resize = enabled;
	}

	/** With enable, each scaled image is also written into folder. */
	public void enableCreateTmpImageAfterLoad(boolean enable, String folder) {
		createTmpImage = enable;
		tmpFolder = folder;
	}

	public void setCacheDir(boolean enable, String folder) {
		enableCreateTmpImageAfterLoad(enable, folder);
	}

	/** With enable, a scaled file already in the folder is loaded instead of the original. */
	public void enableUseExistShortcutFile(boolean enable) {
		useExistShortcut = enable;
	}

	public synchronized boolean isLoading(String id) {
		Future<?> f = tasks.get(id);
		return f != null && !f.isDone();
	}

	public synchronized void loadImage(final String id, final String path) {
		// Drops any queued load of the same id, so only the latest path for an id is queued.
		stopLoad(id);
		tasks.put(id, executor.submit(new Runnable() {
			public void run() {
				load(id, path);
			}
		}));
	}

	/**
	 * Each loadImage locks on its own. The order of loads follows the map's iteration order.
	 */
	public void LoadImages(Map<String, String> idsAndPaths) {
		for (Map.Entry<String, String> e : idsAndPaths.entrySet()) {
			loadImage(e.getKey(), e.getValue());
		}
	}

	public synchronized void stopLoad(String id) {
		Future<?> f = tasks.remove(id);
		// cancel(false) only drops a queued load. A load already running finishes and still calls
		// the listener.
		if (f != null)
			f.cancel(false);
	}

	public synchronized void stopAll() {
		for (Future<?> f : tasks.values()) {
			f.cancel(false);
		}
		tasks.clear();
	}

	private void load(String id, String path) {
		String filePath = path;
		BitmapDrawable image = null;
		Exception error = null;
		try {
			// The file is named after the hex hashCode of path ("null" for a null path). It exists
			// only with tmp images on and a folder set, so enableUseExistShortcutFile has no
			// effect otherwise.
			File shortcut = createTmpImage && tmpFolder != null
					? new File(tmpFolder, Integer.toHexString(String.valueOf(path).hashCode()) + ".png") : null;
			Bitmap bmp = null;
			// If the cached file fails to decode, bmp stays null and the original is read.
			if (useExistShortcut && shortcut != null && shortcut.exists()) {
				bmp = BitmapFactory.decodeFile(shortcut.getAbsolutePath());
				filePath = shortcut.getAbsolutePath();
			}
			if (bmp == null) {
				// http and https addresses are decoded in full and scaled after. Files are sampled
				// while decoding when resizing is on; otherwise they load at full size.
				bmp = path != null && path.startsWith("http") ? loadUrl(path)
						: resize && scaleWidth > 0 ? loadBitmap(path, scaleWidth, scaleHeight)
						: BitmapFactory.decodeFile(path);
				if (bmp == null)
					throw new IllegalArgumentException("can't read image " + path);
				// Only a freshly decoded image is written. PNG is lossless, so the quality 100 has
				// no effect.
				if (shortcut != null) {
					shortcut.getParentFile().mkdirs();
					FileOutputStream out = new FileOutputStream(shortcut);
					bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
					filePath = shortcut.getAbsolutePath();
				}
			}
			image = new BitmapDrawable(bmp);
		} catch (Exception e) {
			error = e;
		}
		// Removed under the lock because callers' threads touch tasks too.
		synchronized (this) {
			tasks.remove(id);
		}
		// Called outside the lock, on the loader's thread, so a listener may call back into the
		// loader.
		if (listener != null)
			listener.onImageLoaded(id, filePath, image, error);
	}

	private Bitmap loadUrl(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			Bitmap bmp = BitmapFactory.decodeStream(in);
			if (bmp != null && resize && scaleWidth > 0
					&& (bmp.getWidth() > scaleWidth || bmp.getHeight() > scaleHeight)) {
				// The smaller ratio keeps the shape: 800x600 into 400x400 gives 0.5, so 400x300.
				// max(1, ...) keeps very thin images at least one pixel.
				float scale = Math.min((float) scaleWidth / bmp.getWidth(), (float) scaleHeight / bmp.getHeight());
				bmp = Bitmap.createScaledBitmap(bmp, Math.max(1, (int) (bmp.getWidth() * scale)),
						Math.max(1, (int) (bmp.getHeight() * scale)), true);
			}
			return bmp;
		} finally {
			in.close();
		}
	}

	/** The image file decoded with the largest power-of-two sampling that keeps it at least width x height. */
	public static Bitmap decodeSampledBitmapFromResource(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles only while the halved size still reaches the target. A 4000x3000 file into
		// 1000x1000 gives 2, so 2000x1500.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inSampleSize = sample;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** The image file scaled down, keeping its shape, to fit width x height. */
	public static Bitmap loadBitmap(String path, int width, int height) {
		return ImageToolkit.createScaledBitmapSamllerThan(path, width, height);
	}
}
