package com.lib.service;

/**
 * A download listener that only wants to hear the end: each state change is passed on to
 * onFinish with the state as its data; progress is not needed.
 */
public interface FinishListener extends DownloadListener {

	void onFinish(Object data);

	@Override
	default void onStateChanged(String state) {
		onFinish(state);
	}

	/**
	 * This is left empty, so progress updates are dropped unless an implementer overrides it.
	 */
	@Override
	default void onProgress(int progress) {
	}
}
