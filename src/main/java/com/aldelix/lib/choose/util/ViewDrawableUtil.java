package com.aldelix.lib.choose.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Sets the arrow drawable of a condition tab label. */
public class ViewDrawableUtil {

	/** Puts the drawable at the right of the label's text, at its own size. */
	public static void setDrawable(TextView label, int drawableId) {
		Drawable drawable = ContextCompat.getDrawable(label.getContext(), drawableId);
		if (drawable != null) {
			// Without bounds, setCompoundDrawables would show nothing; the drawable keeps its
			// intrinsic size.
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		}
		// The other three sides are always cleared; a null drawable clears the right one too.
		label.setCompoundDrawables(null, null, drawable, null);
	}
}
