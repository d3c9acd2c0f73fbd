package com.aldelix.fytperson.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The loading view of the old app's screens: startProgress shows it with a message,
 * stopProgress hides it.
 */
public class ProgressView extends com.lib.view.ProgressView {

	/**
	 * These constructors only pass through to the base view.
	 */
	public ProgressView(Context context) {
		super(context);
	}

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The message goes to the base view's show as given.
	 */
	public void startProgress(String message) {
		show(message);
	}

	public void stopProgress() {
		hide();
	}
}
