/*
 * Dialog whose public constructors pick a theme by resolving a style name string through
 * ResourceId, one name for the boolean constructor and another for the context-only one; the
 * protected constructors pass their arguments straight to Dialog.
 */
package com.lib.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lib.Data.ResourceId;

public class FullScreenDialog extends Dialog {

	public FullScreenDialog(Context context, boolean enableFrame) {
		super(context, new ResourceId().getId(context, "R.style.dialog_noframe_transpanted"));
	}

	public FullScreenDialog(Context context) {
		super(context,new ResourceId().getId(context, "R.style.dialog_noframe"));
	}

	protected FullScreenDialog(Context context, int theme) {
		super(context, theme);
	}

	protected FullScreenDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	

}
