package com.aldelix.lib.choose.view;

import android.content.Context;

/** Glide transformation of an agent's icon: a circle, as the other agent icons. */
public class ImageLoadListener extends CircleTransform {

	/**
	 * Adds nothing. getId gives this subclass's own class name, so its cache entries stay
	 * separate.
	 */
	public ImageLoadListener(Context context) {
		super(context);
	}
}
