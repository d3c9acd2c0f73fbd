/*
 * Loads an XML document through a local cache file. load() reports an existing cache copy at once;
 * otherwise a background task downloads the file, reports it, then fetches the files named by its
 * src attributes into the cache folder. A generation counter shared by load(), stop() and the task
 * lets the callbacks of a superseded task be dropped. reload() deletes the cache first, so the
 * next load has to download.
 */
package com.lib.toolkit;

import android.os.AsyncTask;

import com.lib.io.IOTools;
import com.lib.network.Network;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class XmlCacheReader {

	/**
	 * OnFileRead gets iscache true for a cache hit and false once a download lands, before any
	 * images are fetched; OnResFileReadFinished follows after the image pass.
	 */
	public interface OnReadResultListener {
		void OnFileRead(File f, String filename, boolean iscache);
		void OnResFileReadFinished(File f, String filename);
		void OnReadFailed();
	}

	private OnReadResultListener listener = null;
	private String cacheFile = "";
	private String cacheFloder = "";
	private String url = "";
	/**
	 * Generation counter: each stop() increments it, and load() increments it again. A task keeps
	 * the value from its construction, and its UI callbacks run only while the two still match.
	 */
	private short count = 0;
	private boolean isDownloadding = false;

	private DownloadTast task = null;

	public void setLoadResultListener(OnReadResultListener l) {
		listener = l;
	}

	/**
	 * The folder is made to end in "/", and the cache file is that folder plus the URL's last path
	 * segment, so a URL ending in "/list.xml" with folder "cache" gives "cache/list.xml".
	 */
	public XmlCacheReader(String url, String floder) {
		if (url != null) {
			this.url = url;
		} else {
			this.url = "";
		}
		if (floder != null) {
			int index = floder.lastIndexOf("/");
			if (index != floder.length() - 1) {
				cacheFloder = floder + "/";
			} else {
				cacheFloder = floder;
			}
		} else {
			cacheFloder = "";
		}
		if (url != null) {
			int index = url.lastIndexOf("/");
			String file;
			if (index != -1) {
				file = url.substring(index + 1);
			} else {
				file = url;
			}
			cacheFile = cacheFloder + file;
		}
	}

	public String getUrl() {
		return url;
	}

	public String getCacheFileName() {
		return cacheFile;
	}

	public String getCacheFloderName() {
		return cacheFloder;
	}

	public boolean isReadding() {
		return isDownloadding;
	}

	/**
	 * stop() runs first, so any running task's id goes stale before the new one starts. On a cache
	 * hit the listener is called synchronously on the caller's thread and no task is created.
	 */
	public void load() {
		stop();
		count++;
		isDownloadding = true;
		if (!readCache()) {
			task = new DownloadTast();
			task.execute(url);
		}
	}

	private boolean readCache() {
		if (cacheFile == null) {
			return false;
		}
		File f = new File(cacheFile);
		if (f.exists()) {
			if (listener != null) {
				listener.OnFileRead(f, cacheFile, true);
			}
			isDownloadding = false;
			return true;
		} else {
			return false;
		}
	}

	private void deleteCache() {
		try {
			File f = new File(cacheFile);
			if (f.exists() && f.isFile()) {
				f.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deleting the cache before load() makes readCache() miss, which forces a fresh download.
	 */
	public void reload() {
		stop();
		deleteCache();
		load();
	}

	/**
	 * Each src="..." value is resolved against srcUrl up to its last "/" and saved at the same
	 * relative path under floder. For example, "img/a.png" in a page ending "/x/page.xml" is
	 * fetched from ".../x/img/a.png". An exception ends the whole pass.
	 */
	private void downloadImage(String srcUrl, String floder, String htmlText) throws Exception {
		if (srcUrl != null && floder != null && htmlText != null) {
			final String src = " src=\"";
			final String link;
			if (srcUrl != null && srcUrl.length() != 0) {
				link = srcUrl.substring(0, srcUrl.lastIndexOf("/") + 1);
			} else { link = ""; }
			
			final int slen = src.length();
			for (int index = htmlText.indexOf(src); index != -1; 
					index = htmlText.indexOf(src, index+slen)) {
				int index2 = htmlText.indexOf("\"", index+slen);
				// An attribute with no closing quote ends the scan.
				if (index2 == -1) {
					break;
				}
				String servFile = htmlText.substring(index + slen, index2);
				String filename = floder + servFile;
				// Values whose resolved path leaves the folder, such as "../a.png", are skipped.
				if (!isInsideFolder(floder, filename)) {
					continue;
				}
				final File file = GeneralToolkit.createFileWithPath(filename, false, true);
				if (file != null) {
						FileOutputStream fos = new FileOutputStream(file);
						URL FileURL ;
						FileURL = new URL(link + servFile);
						HttpURLConnection httpConn = (HttpURLConnection) FileURL.openConnection();
						httpConn.setConnectTimeout(30000);
						httpConn.setReadTimeout(30000);
						httpConn.getResponseCode();

						InputStream is = httpConn.getInputStream();
						final byte[] data = new byte[1024];
						
						int len = is.read(data);
						while (len != -1) {
							fos.write(data, 0, len);
							len = is.read(data);
						}
						fos.flush();
						fos.close();
						is.close();
						httpConn.disconnect();
				}
			}
		}
	}

	/**
	 * Canonical paths resolve ".." segments and symlinks. The trailing separator keeps "/a/cache2"
	 * from matching the base "/a/cache". An empty folder means the current directory.
	 */
	private static boolean isInsideFolder(String floder, String filename) throws IOException {
		File base = new File(floder.length() == 0 ? "." : floder).getCanonicalFile();
		File target = new File(filename).getCanonicalFile();
		String basePath = base.getPath();
		if (!basePath.endsWith(File.separator)) {
			basePath += File.separator;
		}
		return target.getPath().startsWith(basePath);
	}

	/**
	 * Incrementing count silences the old task's callbacks even if the cancel does not stop it at
	 * once.
	 */
	public void stop() {
		count++;
		try {
			if (task != null)
				task.cancel(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		task = null;
		isDownloadding = false;
	}
	
	/**
	 * Downloads the XML into the cache file, then the images it references.
	 * Results of a task superseded by a later stop() or load() are ignored.
	 */
	private class DownloadTast extends AsyncTask<String, File, File> {
		
		private short id;
		public DownloadTast() {
			id = count;
		}
		@Override
		protected File doInBackground(String... paramses) {
			File file = Network.dowloadXmlToFile(cacheFile, url);
			if (file != null) {
				try {
					// This delivers the XML to the UI thread before the slower image downloads
					// begin.
					publishProgress(file);
					final FileInputStream fis = new FileInputStream(file);
					final String textString = IOTools.readInputstreamToString(fis);

					try {
						downloadImage(paramses[0], cacheFloder, textString);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					// If the downloaded file can't be read, the cache is removed and null is
					// returned, which onPostExecute reports as a failure.
					deleteCache();
					e.printStackTrace();
					file = null;
				}
			}
			return file;
		}

		@Override
		protected void onProgressUpdate(File... f) {
			if (id != count) {
				super.onProgressUpdate(f);
				return;
			}
			try {
				if (f != null && f.length != 0 && listener != null) {
					listener.OnFileRead(f[0], cacheFile, false);
				}
				f = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onProgressUpdate(f);
		}

		@Override
		protected void onPostExecute(File result) {
			if (id != count) {
				super.onPostExecute(result);
				return;
			}
			isDownloadding = false;
			if (listener != null) {
				// A null or zero-length result counts as a failure.
				if (result != null && result.length() > 0) {
					listener.OnResFileReadFinished(result, cacheFile);
				} else {
					listener.OnReadFailed();
				}
			}
			super.onPostExecute(result);
		}
	}

}
