/*
 * Reads JPEG metadata into a PictureInfo, either at once through the static getInfo or for a queue
 * of paths on an AsyncTask. getInfo fills fields from the IFD0 directory, then the Exif sub-IFD,
 * then Android's ExifInterface for most values still missing, and then trims the text fields and
 * records the file size. The async path takes paths from the shared files vector and tells
 * OnGetListener before and after each read. It signals completion only if stop was not called.
 * Each instance can be started at most once.
 */
package com.lib.toolkit.exif;

import android.media.ExifInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.drew.imaging.jpeg.JpegMetadataReader;
import com.drew.metadata.Metadata;
import com.drew.metadata.Tag;
import com.drew.metadata.exif.ExifIFD0Directory;
import com.drew.metadata.exif.ExifSubIFDDirectory;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class PictureInfoGotter extends AsyncTask<String, Object, Integer>
{
	/**
	 * Set by the first getInfoAsync call and never cleared, so later calls on the same instance
	 * return false; AsyncTask would also refuse a second execute.
	 */
	private boolean isStarted = false;
	/**
	 * Cleared by stop. The background loop checks it before each file, and onPostExecute skips the
	 * finish callback when it is false.
	 */
	private boolean running = false;
	/**
	 * Queue of pending paths. doInBackground removes from the front, so paths added while the loop
	 * is still going are processed too; each Vector method is synchronized on its own.
	 */
	public Vector<String> files = new Vector<String>();

	/**
	 * Called from two threads: onReadyToReadInfo on the background thread, the other two callbacks
	 * on the main thread.
	 */
	private OnGetListener listener = null;

	public void setOnInfoGetListener(OnGetListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Returns null only for a null path. Any other path yields a PictureInfo with path and name,
	 * even if the file is missing or unreadable. An exception in any step is printed and skips the
	 * remaining steps, keeping the fields already set.
	 */
	public static PictureInfo getInfo(String path)
	{
		PictureInfo info = null;
		if (path == null)
			return info;
		else
			info = new PictureInfo();

		info.path = path;
		// Name is the text after the last slash: "/sdcard/a.jpg" gives "a.jpg", while "a.jpg" (no
		// slash) or "/sdcard/" (nothing after it) keep the whole path.
		int index = path.lastIndexOf("/");
		if (index == -1 || index + 1 >= path.length())
			info.name = path;
		else
			info.name = path.substring(index + 1);

		try
		{
			File f = new File(path);
			// A missing path or a directory returns with only path and name filled.
			if (!f.exists() || !f.isFile())
				return info;

			// The ExifInterface pass must run after both directory passes, because for most fields
			// it only fills what they left empty.
			Metadata md = JpegMetadataReader.readMetadata(f);
			// 获取FD0的信息
			getFd0Info(md, info);
			// 获取subIFD的信息
			getSubIFDInfo(md, info);
			// 尝试用google的方式解析一遍
			getExifInfoGoogle(f.getAbsolutePath(), info);
			// Trimming follows all three passes so text from any source is trimmed; fileSize is
			// set last and keeps its default whenever an earlier step throws.
			trim(info);
			info.fileSize = f.length();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return info;
	}

	/**
	 * Copies date, description, make, model, both resolutions, resolution unit and software into
	 * info, one case per tag present; absent tags leave their fields unchanged. If getInt throws,
	 * the exception reaches getInfo and the later passes are skipped.
	 */
	public static void getFd0Info(Metadata data, PictureInfo info)
	        throws Exception
	{
		if (data == null || info == null)
			return;

		ExifIFD0Directory dir = data.getDirectory(
		        ExifIFD0Directory.class);

		// A JPEG lacking this directory yields no IFD0 values, and the later steps in getInfo
		// still run.
		if (dir == null)
			return;
		Collection<Tag> container = dir.getTags();
		if (container == null || container.isEmpty())
			return;

		Iterator<Tag> itor = container.iterator();
		while (itor.hasNext())
		{
			Tag tag = itor.next();
			switch (tag.getTagType())
			{
				case ExifIFD0Directory.TAG_DATETIME:
					info.dateTime = dir.getString(tag.getTagType());
					break;
				case ExifIFD0Directory.TAG_IMAGE_DESCRIPTION:
					info.title = dir.getString(tag.getTagType());
					break;
				case ExifIFD0Directory.TAG_MAKE:
					info.manufacturer = dir.getString(tag.getTagType());
					break;
				case ExifIFD0Directory.TAG_MODEL:
					info.device = dir.getString(tag.getTagType());
					break;
				case ExifIFD0Directory.TAG_X_RESOLUTION:
					info.dpiHorizontal = dir.getInt(tag.getTagType());
					break;
				case ExifIFD0Directory.TAG_Y_RESOLUTION:
					info.dpiVertical = dir.getInt(tag.getTagType());
					break;
				case ExifIFD0Directory.TAG_RESOLUTION_UNIT:
					info.ResolveUnit = dir.getInt(tag.getTagType());
					break;
				case ExifIFD0Directory.TAG_SOFTWARE:
					info.programName = dir.getString(tag.getTagType());
					break;
			}
		}
	}

	/**
	 * Same tag walk as getFd0Info, for the Exif sub-IFD: image size, focal lengths, brightness,
	 * ISO, exposure, aperture values and version. A verbose log line is written for every tag
	 * present.
	 */
	public static void getSubIFDInfo(Metadata data, PictureInfo info)
	        throws Exception
	{
		if (data == null || info == null)
			return;
		ExifSubIFDDirectory dir = data.getDirectory(
		        ExifSubIFDDirectory.class);
		if (dir == null)
			return;
		Collection<Tag> container = dir.getTags();
		if (container == null || container.isEmpty())
			return;
		Iterator<Tag> itor = container.iterator();
		while (itor.hasNext())
		{
			Tag tag = itor.next();
			Log.v("jpg2", "get ");
			switch (tag.getTagType())
			{
			// int, ExifImageWidth
				case 40962:
					info.width = dir.getInt(tag.getTagType());
					break;
				// int, ExifImageHeight
				case 40963:
					info.height = dir.getInt(tag.getTagType());
					break;
				// int, FocalLengthIn35mmFilm
				case 41989:
					info.focusDistance35mm = dir.getInt(tag.getTagType());
					break;
				// int
				case ExifSubIFDDirectory.TAG_BRIGHTNESS_VALUE:
					info.brightless = dir.getInt(tag.getTagType());
					break;
				// string
				case ExifSubIFDDirectory.TAG_ISO_EQUIVALENT:
					info.iso_speed = dir.getString(tag.getTagType());
					break;
				// int, FocalLength
				case 37386:
					info.focus_distance = dir.getInt(tag.getTagType());
					break;
				// string
				case ExifSubIFDDirectory.TAG_EXPOSURE_TIME:
					info.exposure_time = dir.getString(tag.getTagType());
					break;
				// BitsPerSample
				case 258:
					info.samplerate = dir.getInt(tag.getTagType());
					break;
				// Exif_Ver
				case ExifSubIFDDirectory.TAG_EXIF_VERSION:
					// The version is stored as raw bytes and turned into text with the platform
					// default charset.
					info.exif_ver = new String(dir.getByteArray(tag
					        .getTagType()));
					break;
				// String, MaxApertureValue
				case 37381:
				{
					info.fnumber_max = dir.getString(tag.getTagType());
				}
				break;
				// string, ApertureValue
				case 37378:
					info.fnumber = dir.getString(tag.getTagType());
					break;
			}
		}
	}

	/**
	 * Metadata-extractor values take precedence: dateTime, exposure, make and model are filled
	 * only when still null, and width and height only when still -1.
	 */
	public static void getExifInfoGoogle(String file, PictureInfo info)
	        throws Exception
	{
		if (file == null || info == null)
			return;

		ExifInterface exif = new ExifInterface(file);
		// Unlike the fields below, fnumber is replaced without a check, so the ExifInterface
		// aperture, or null when that tag is absent, overrides the sub-IFD value.
		info.fnumber = exif.getAttribute(ExifInterface.TAG_APERTURE);
		if (info.dateTime == null)
			info.dateTime = exif.getAttribute(ExifInterface.TAG_DATETIME);

		if (info.exposure_time == null)
			info.exposure_time = exif
			        .getAttribute(ExifInterface.TAG_EXPOSURE_TIME);

		if (info.manufacturer == null)
			info.manufacturer = exif.getAttribute(ExifInterface.TAG_MAKE);

		if (info.device == null)
			info.device = exif.getAttribute(ExifInterface.TAG_MODEL);

		if (info.width == -1)
			info.width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH,
			        -1);

		if (info.height == -1)
			info.height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH,
			        -1);

		float[] location = new float[2];
		// getLatLong fills the array and returns false when the GPS tags are missing, leaving
		// latitude and longitude as they were.
		if (exif.getLatLong(location))
		{
			info.latitude = location[0];
			info.longitude = location[1];
		}
	}

	/**
	 * Queues one path and starts the task, or returns false without queuing if already started.
	 * execute gets no arguments because doInBackground reads the files vector.
	 */
	public synchronized boolean getInfoAsync(String file)
	{
		if (isStarted)
			return false;

		files.add(file);
		isStarted = true;
		running = true;
		execute((String[]) null);
		return true;
	}

	/**
	 * Only text fields are trimmed, and null ones are skipped; numeric fields are untouched.
	 */
	private static void trim(PictureInfo info)
	{
		if (info != null)
		{
			if (info.artist != null)
				info.artist = info.artist.trim();

			if (info.title != null)
				info.title = info.title.trim();

			if (info.dateTime != null)
				info.dateTime = info.dateTime.trim();

			if (info.device != null)
				info.device = info.device.trim();

			if (info.manufacturer != null)
				info.manufacturer = info.manufacturer.trim();

			if (info.exif_ver != null)
				info.exif_ver = info.exif_ver.trim();

			if (info.exposure_time != null)
				info.exposure_time = info.exposure_time.trim();

			if (info.fnumber != null)
				info.fnumber = info.fnumber.trim();

			if (info.fnumber_max != null)
				info.fnumber_max = info.fnumber_max.trim();

			if (info.iso_speed != null)
				info.iso_speed = info.iso_speed.trim();

			if (info.programName != null)
				info.programName = info.programName.trim();

			if (info.white_balanceDesc != null)
				info.white_balanceDesc = info.white_balanceDesc.trim();

		}
	}

	/**
	 * Same as the single-path version but appends every path of the given vector; a null vector
	 * makes addAll throw.
	 */
	public synchronized boolean getInfoAsync(Vector<String> files)
	{
		if (isStarted)
			return false;

		this.files.addAll(files);

		isStarted = true;
		running = true;
		execute((String[]) null);
		return true;
	}

	/**
	 * Takes effect between files: the file being read is still finished and published, and then
	 * the finish callback is suppressed.
	 */
	public synchronized void stop()
	{
		running = false;
	}

	@Override
	protected Integer doInBackground(String... params)
	{
		if (files != null)
		{
			// Checked before each file, so an empty queue ends the task and stop ends it at the
			// next file boundary.
			while (running && !files.isEmpty())
			{
				String file = files.remove(0);
				if (listener != null)
					listener.onReadyToReadInfo(file);
				PictureInfo info = getInfo(file);
				Object[] result = new Object[2];
				result[0] = file;
				result[1] = info;
				// The path travels with its result because onProgressUpdate runs later on the main
				// thread, when the loop may already be on another file.
				publishProgress(result);
				try
				{
					Thread.sleep(50);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Object... values)
	{
		String path = (String) values[0];
		PictureInfo info = (PictureInfo) values[1];

		if (listener != null)
			listener.onInfoGeted(path, info);
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Integer result)
	{
		// A run ended by stop reports no completion; one that emptied its queue does.
		if (running && listener != null)
			listener.onInfoGetFinieshed();
		super.onPostExecute(result);
	}

	public static interface OnGetListener
	{
		void onReadyToReadInfo(String file);

		void onInfoGeted(String file, PictureInfo info);

		void onInfoGetFinieshed();
	}

}
