/*
 * Stores each value as one file named from its key. The file's first 8 bytes hold the expiry time
 * in milliseconds, with 0 meaning none, and the remaining bytes hold the payload: string bytes,
 * Java serialization, or PNG. Each put overload turns its value into bytes and hands them to
 * write. Each getter reads through read, which drops expired files, and then decodes the bytes. A
 * null value on put removes the key, and read or decode errors are printed and come back as null.
 */
package com.ixlezo.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Small disk cache of strings, serializable objects and bitmaps, one file per key in the app's
 * cache folder (one folder per user). A value may carry a lifetime in seconds; an expired value
 * reads as null and is removed. {@link #cache} is the process-wide instance set by init.
 */
public class ACache {

	/**
	 * Set by each init call, so the last init wins and switching user replaces it.
	 */
	public static ACache cache;

	private final File dir;

	private ACache(File dir) {
		this.dir = dir;
		dir.mkdirs();
	}

	public static ACache init(Context context) {
		return init(context, null);
	}

	public static ACache init(Context context, String userId) {
		// Example: userId "42" gives the folder ACache_42, while null or empty gives ACache.
		String name = "ACache" + (userId == null || userId.length() == 0 ? "" : "_" + userId);
		cache = new ACache(new File(context.getCacheDir(), name));
		return cache;
	}

	private File fileOf(String key) {
		// Example: "ab" hashes to 3105, hex c21, so its file is c21_2; two keys with equal hash
		// and length share one file.
		return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.length());
	}

	/** Writes the bytes with their expiry time (0 = never). */
	private void write(String key, byte[] data, int saveTime) {
		// saveTime is in seconds and is widened to long before multiplying, so 60 gives now plus
		// 60000 ms. Zero or negative values, such as the -1 of the short overloads, store no
		// expiry.
		long expiry = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(fileOf(key)))) {
			out.writeLong(expiry);
			out.write(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private byte[] read(String key) {
		File file = fileOf(key);
		if (!file.exists()) {
			return null;
		}
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			long expiry = in.readLong();
			// Expiry is checked only on read, so an expired file stays on disk until it is read or
			// cleared.
			if (expiry != 0 && System.currentTimeMillis() > expiry) {
				in.close();
				file.delete();
				return null;
			}
			// The payload length is the file size minus the 8-byte header.
			byte[] data = new byte[(int) file.length() - 8];
			in.readFully(data);
			return data;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void put(String key, String value) {
		put(key, value, -1);
	}

	public void put(String key, String value, int saveTime) {
		if (value == null) {
			remove(key);
			return;
		}
		// getBytes and getAsString's new String both use the platform default charset, so on one
		// device the two match.
		write(key, value.getBytes(), saveTime);
	}

	public String getAsString(String key) {
		byte[] data = read(key);
		return data == null ? null : new String(data);
	}

	public void put(String key, Serializable value) {
		put(key, value, -1);
	}

	public void put(String key, Serializable value, int saveTime) {
		if (value == null) {
			remove(key);
			return;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(value);
			out.close();
			write(key, bytes.toByteArray(), saveTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Object getAsObject(String key) {
		byte[] data = read(key);
		if (data == null) {
			return null;
		}
		// The caller casts the returned Object; a deserialization failure is printed and reads as
		// null.
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
			return in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void put(String key, Bitmap value) {
		put(key, value, -1);
	}

	public void put(String key, Bitmap value, int saveTime) {
		if (value == null) {
			remove(key);
			return;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect.
		value.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		write(key, bytes.toByteArray(), saveTime);
	}

	public Bitmap getAsBitmap(String key) {
		byte[] data = read(key);
		return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	public boolean remove(String key) {
		// Returns false when no file existed for the key.
		return fileOf(key).delete();
	}

	public void clear() {
		// listFiles gives null when the folder is missing.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
