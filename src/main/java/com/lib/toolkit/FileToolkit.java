package com.lib.toolkit;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

/**
 * File helpers of the cached lists: creating, opening and moving files, closing streams, and
 * reading the server's time texts.
 */
public class FileToolkit {

	private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
			"yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

	/**
	 * Creates the file and its folders. With deleteOld an existing file is replaced by an empty one;
	 * with createNew the file is made when missing. Null when it can't be made.
	 */
	public static File createFile(String path, boolean deleteOld, boolean createNew) {
		File f = new File(path);
		try {
			if (deleteOld && f.exists())
				f.delete();
			// A bare file name has no parent folder to make.
			if (f.getParentFile() != null)
				f.getParentFile().mkdirs();
			// Without createNew, the File is returned even when nothing exists on disk.
			if (createNew && !f.exists())
				f.createNewFile();
			return f;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The file at path, made when missing and createNew is set; null when it doesn't exist then. */
	public static File openFile(String path, boolean deleteOld, boolean createNew) {
		File f = createFile(path, deleteOld, createNew);
		// This is why the result is null when createNew is false and the file is missing.
		return f != null && f.exists() ? f : null;
	}

	/** Moves from to to, replacing to; the moved file, or null when the move failed. */
	public static File moveFile(String from, String to) {
		File src = new File(from);
		File dest = new File(to);
		// renameTo doesn't overwrite on every platform, so an existing target is deleted first.
		if (dest.exists())
			dest.delete();
		return src.renameTo(dest) ? dest : null;
	}

	public static void closeInput(InputStream in) {
		closeQuietly(in);
	}

	public static void closeOutput(OutputStream out) {
		if (out == null)
			return;
		try {
			// The flush is done separately so that a flush error is logged and the close still
			// runs.
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		closeQuietly(out);
	}

	public static void closeOutputQuietly(OutputStream out) {
		closeOutput(out);
	}

	public static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads a time text: milliseconds, or a date in pattern (null tries the usual date forms).
	 * Null when it can't be read.
	 */
	public static Calendar parseDate(String text, String pattern) {
		// Blank text gives null; spaces around the text are ignored.
		if (text == null || text.trim().length() == 0)
			return null;
		text = text.trim();
		// Ten or more digits are read as milliseconds since the epoch. Shorter digit strings go on
		// to the date patterns.
		if (text.matches("\\d{10,}")) {
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(Long.parseLong(text));
			return cal;
		}
		// The patterns are tried in order, and the first one that convertTextToCalender accepts
		// wins.
		String[] patterns = pattern != null ? new String[]{pattern} : DATE_PATTERNS;
		for (String p : patterns) {
			try {
				// Any exception means this pattern didn't fit.
				return StringToolkit.convertTextToCalender(text, p, null);
			} catch (Exception e) {
				// try the next form
			}
		}
		return null;
	}

	/** The date of a time text as year, month and day joined by signStr ("/" when null); null when unreadable. */
	public static String formatTime(String text, String signStr) {
		Calendar cal = parseDate(text, null);
		return cal == null ? null : StringToolkit.getDateStr(cal, signStr);
	}
}
