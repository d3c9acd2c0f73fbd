/*
 * Static helpers for the app's exit prompts and for converting dip sizes to pixels using the
 * application's display density.
 */
package com.aldelix.fytperson.toolkit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.core.FytpersonApplication;
import com.lib.toolkit.SystemFunctionToolkit;

public class SystemToolkit {
	
	/**
	 * Builds a yes/no dialog titled with the app name that asks whether to exit. The caller's
	 * listeners handle each button, and the dialog is returned without being shown.
	 */
	public static Dialog createExitDialog(Context context,DialogInterface.OnClickListener sureListener,
    		DialogInterface.OnClickListener cancelListener) {
		
		AlertDialog dlg = new AlertDialog.Builder(context).create();
		dlg.setTitle(R.string.app_name);
		dlg.setMessage(context.getString(R.string.askForExit));
		dlg.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.yes),
				sureListener);
		dlg.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.no),
				cancelListener);
		return dlg;
	}
	
	public static Dialog createExittingDialog(Context context){
		Dialog dlg = SystemFunctionToolkit.createAlertDialog(context, null, context.getString(R.string.app_name),
    			context.getString(R.string.waitForExit), true);
		// Together with the key listener below, this keeps the waiting dialog on screen. Outside
		// touches are ignored and Back is consumed by returning true, while other keys pass
		// through.
		dlg.setCanceledOnTouchOutside(false);
		dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });
		return dlg;
	}
	
	//根据dip获得px
	public static int gettextpix(float dip_text) {
		final float SCALE = FytpersonApplication.getInstance().getApplicationContext().getResources()
				.getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
		// 15 dip at density 1.5 gives 22.5 + 0.5 = 23 px rather than 22.
		int px_text = (int) (dip_text * SCALE + 0.5f);
		return px_text;
	}
}
