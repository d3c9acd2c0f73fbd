/*
 * A dialog button listener whose onClick does nothing, whichever button was pressed.
 */
package com.belvetra.fytmobile.widget;

import android.content.DialogInterface;

public class EmptyListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
