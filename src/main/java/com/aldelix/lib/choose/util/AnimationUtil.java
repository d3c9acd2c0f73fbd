/*
 * Each call builds a new translate animation measured in the view's own size, so no state is
 * shared between panels or calls.
 */
package com.aldelix.lib.choose.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/** Slide animations of the bottom panel of the map list: in from below and out downwards. */
public class AnimationUtil {

	private static final long DURATION = 300;

	public static Animation showAnimation() {
		// Y goes from one full own height below the resting place (1) up to it (0); X does not
		// move.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
				Animation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(DURATION);
		return animation;
	}

	public static Animation hideAnimation() {
		// Y goes from the resting place down by one own height. Without fill-after the view
		// returns to its place at the end unless the caller hides it.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 1f);
		animation.setDuration(DURATION);
		return animation;
	}
}
