/*
 * Hides the on-screen keyboard through InputMethodManager, using either an Activity's focused view
 * or any given view's window token.
 */
package com.lib.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyBoard {
	public static void hide(Activity act){
		InputMethodManager inputMethodManager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = act.getCurrentFocus();
		// With no focused view there is no window token to pass, so nothing is hidden.
		if (focus == null)
			return;
		inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	
	/**
	 * 隐藏键盘（没有焦点）
	 * 
	 * @param rootView
	 * @return
	 */
	public static boolean hideInputKeyboard(View rootView) {
		if (rootView == null)
			return false;
		InputMethodManager imm = (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null)
			return false;
		// Any attached view's token works, so no focus is needed. Returns whether the keyboard was
		// hidden.
		return imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
	}

}
