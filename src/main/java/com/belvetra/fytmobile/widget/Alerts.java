/*
 * Builds the dialog and shows it at once; the button has no listener, so pressing it only
 * dismisses the dialog.
 */
package com.belvetra.fytmobile.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Simple message dialogs with one OK button.
 */
public class Alerts {

	public static void showAlert(String title, String message, Context context) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("确定", null)
				.show();
	}
}
