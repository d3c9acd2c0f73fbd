/*
 * Shows or hides the soft keyboard for a view and asks whether input is active, each through the
 * InputMethodManager fetched from a context. The methods do nothing, or return false, when the
 * view or the manager is null.
 */
package com.lib.toolkit;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 与输入法相关的键盘逻辑代码集合
 * 
 */
public class InputMethodToolkit {

	/**
	 * 打开输入法键盘
	 * 
	 * @param v
	 */
	public static void showInputKeyboard(View v) {
		if (v != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputMethodManager != null) {
				// The view takes focus before showSoftInput, because the keyboard is shown for the
				// focused view.
				v.requestFocus();
				inputMethodManager.showSoftInput(v, 0);
			}
		}
	}

	/**
	 * 隐藏输入法键盘
	 * 
	 * @param v
	 */
	public static boolean hideInputKeyboard(View v) {
		boolean ismyinputMthedManager = false;
		if (v != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputMethodManager != null) {
				// This uses the view's window token, so any view in the window works. The result
				// is whether the keyboard was actually hidden.
				ismyinputMthedManager = inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
		return ismyinputMthedManager;
	}

	/**
	 * 获取输入法当前是否弹起
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isShowInputMethod(Context context) {
		InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager == null)
			return false;
		// isActive with no argument reports whether any view is active in the input method, not
		// only a given view.
		if (inputMethodManager.isActive()) {
			return true;
		}
		return false;
	}
}
