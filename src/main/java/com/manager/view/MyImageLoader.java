/*
 * Keeps one loader per process, built on the application context. displayImage shows a memory hit
 * at once. Otherwise it shows the default image and runs load on a three-thread pool. load
 * downloads to a file named by the URL's hash code if that file is absent, decodes it (optionally
 * subsampled) and caches the bitmap. The result is then posted to the main thread. The view's tag
 * holds the URL asked for last, so a late result for a reused view is dropped.
 */
package com.manager.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;


import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载器：先查内存缓存，再查磁盘缓存（缓存目录下的 thumb 文件夹），最后从网络下载
 */
public class MyImageLoader {

	private static MyImageLoader instance;

	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(ConstantLoader.MAXMEMORYF_FOR_LRUCACHE) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// The cache is measured in pixel bytes, so the ConstantLoader limit is a byte count.
			return value.getRowBytes() * value.getHeight();
		}
	};
	private final File cacheDir;
	private final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());

	private MyImageLoader(Context context) {
		cacheDir = new File(context.getCacheDir(), ConstantLoader.CACHE_FILENAME);
		cacheDir.mkdirs();
	}

	public static synchronized MyImageLoader getIntance(Context context) {
		if (instance == null)
			instance = new MyImageLoader(context.getApplicationContext());
		return instance;
	}

	/** 显示图片，options 为空时用缺省属性 **/
	public void displayImage(final String url, final ImageView imageView, DisplayImageMyOptions options) {
		final DisplayImageMyOptions opt = options != null ? options : new DisplayImageMyOptions.Builder().build();
		if (url == null || url.length() == 0) {
			// Clearing the tag stops a pending load for an earlier URL from replacing the empty
			// image.
			imageView.setTag(null);
			imageView.setImageResource(opt.getEmptyUriImageId());
			return;
		}
		imageView.setTag(url);
		Bitmap bmp = memoryCache.get(url);
		if (bmp != null) {
			imageView.setImageBitmap(bmp);
			return;
		}
		imageView.setImageResource(opt.getDefaultImageId());
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = load(url, opt);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A different tag means the view has since been given another URL.
						if (!url.equals(imageView.getTag()))
							return;
						if (loaded != null)
							imageView.setImageBitmap(loaded);
						else
							imageView.setImageResource(opt.getFailImageId());
					}
				});
			}
		});
	}

	private Bitmap load(String url, DisplayImageMyOptions opt) {
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		try {
			if (!file.exists()) {
				ImageLoaderLogUtils.d("download " + url);
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				InputStream in = conn.getInputStream();
				// If the download fails midway, the catch deletes the partial file so a later call
				// downloads again.
				OutputStream out = new FileOutputStream(file);
				byte[] buf = new byte[4096];
				int len;
				while ((len = in.read(buf)) > 0)
					out.write(buf, 0, len);
				out.close();
				in.close();
				conn.disconnect();
			}
			BitmapFactory.Options o = new BitmapFactory.Options();
			if (opt.isSetRatio()) {
				o.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(file.getPath(), o);
				int sample = 1;
				// Doubles the sample while another halving still meets both targets. For example,
				// 2000x1500 with 400x300 gives sample 4, which decodes at 500x375.
				while (o.outWidth / (sample * 2) >= opt.getRatioWidth() && o.outHeight / (sample * 2) >= opt.getRatioHeight())
					sample *= 2;
				// Fresh options turn inJustDecodeBounds off again for the real decode.
				o = new BitmapFactory.Options();
				o.inSampleSize = sample;
			}
			Bitmap bmp = BitmapFactory.decodeFile(file.getPath(), o);
			// Without disk caching, the file goes after decoding, so each memory miss downloads
			// again.
			if (!opt.isCacheOnDisc())
				file.delete();
			if (bmp != null && opt.isCacheInMemory())
				memoryCache.put(url, bmp);
			return bmp;
		} catch (Exception e) {
			ImageLoaderLogUtils.d("load failed " + url + ": " + e);
			file.delete();
			return null;
		}
	}

	/** 清除内存及磁盘中的图片缓存 **/
	public void deleteCache() {
		memoryCache.evictAll();
		File[] files = cacheDir.listFiles();
		if (files != null)
			for (File f : files)
				f.delete();
	}
}
