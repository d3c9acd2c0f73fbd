package com.lib.service;

/** Hears the apk download of DownloadWcsApkService: its state changes and its progress in percent. */
public interface DownloadListener {

	/**
	 * This is called on each change of the download's state, with the state as text.
	 */
	void onStateChanged(String state);

	void onProgress(int progress);
}
