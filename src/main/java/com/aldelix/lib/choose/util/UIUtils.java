package com.aldelix.lib.choose.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Small view helpers of the house list screens. */
public class UIUtils {

	/** Shows the drawable at the right of the text (the arrow of a condition tab). */
	public static void setDrawableRight(TextView textView, int drawableId) {
		Drawable drawable = ContextCompat.getDrawable(textView.getContext(), drawableId);
		if (drawable != null) {
			// setCompoundDrawables shows nothing for a drawable without bounds, so it gets its
			// intrinsic size.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		}
		// Left, top and bottom drawables are cleared; a null drawable clears the right one too.
		textView.setCompoundDrawables(null, null, drawable, null);
	}
}
