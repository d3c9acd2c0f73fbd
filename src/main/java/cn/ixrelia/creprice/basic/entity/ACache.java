package cn.ixrelia.creprice.basic.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Small file cache of serializable objects and pictures (search history, the last version check,
 * downloaded images), one file per key in the app's cache folder, each with an optional lifetime.
 * cache is null until init.
 */
public class ACache {

    /**
     * Null until init; calls made before it throw NullPointerException.
     */
    public static ACache cache;

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // The result is not checked, because the folder may already exist.
        dir.mkdirs();
    }

    public static void init(Context context) {
        cache = new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File fileOf(String key) {
        // Files are named by the key's hashCode, so two keys with equal hash codes share one file.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /** Kept until overwritten or cleared. */
    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    /** Kept for saveTime seconds (forever when saveTime is negative). */
    public void put(String key, Serializable value, int saveTime) {
        // For example, saveTime 60 gives now plus 60,000 ms; a negative saveTime gives
        // Long.MAX_VALUE, which never expires; 0 expires at once.
        long expires = saveTime < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + saveTime * 1000L;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileOf(key)))) {
            // The expiry is written first because getAsObject reads it before the object; the two
            // must keep this order.
            out.writeLong(expires);
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The stored object, or null when there is none or it has expired. */
    public Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // An expired entry is deleted on the read that finds it.
            if (in.readLong() < System.currentTimeMillis()) {
                in.close();
                file.delete();
                return null;
            }
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A picture, kept as PNG bytes. */
    public void put(String key, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, and its quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // Stored as a byte[] through the Serializable put, with no lifetime.
        put(key, bytes.toByteArray());
    }

    public Bitmap getAsBitmap(String key) {
        Object bytes = getAsObject(key);
        // Null when the entry is missing, expired or was not stored as a picture.
        if (!(bytes instanceof byte[])) return null;
        return BitmapFactory.decodeByteArray((byte[]) bytes, 0, ((byte[]) bytes).length);
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
    }
}
