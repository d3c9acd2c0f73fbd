package com.valrolio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/** The app's X5 web view: JavaScript and DOM storage on, pages load inside the view. */
public class X5WebView extends WebView {

	public X5WebView(Context context) {
		this(context, null);
	}

	/**
	 * Both settings are applied on every construction, including inflation from XML.
	 */
	public X5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
	}
}
