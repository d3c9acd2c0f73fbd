/*
 * Hides the soft keyboard of the window a given view is attached to, returning true only when the
 * input method manager reports it hidden; a null view or a missing manager returns false.
 */
package com.lib.helper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static boolean hideKeyboard(View view) {
        if (view == null) {
            return false;
        }
        // 隐藏键盘
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
			return inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		return false;
    }
}
