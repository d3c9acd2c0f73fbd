package com.valrolio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Adapter;
import android.widget.ViewFlipper;

/**
 * Shows the rows of an adapter one at a time, each scrolling up out of view as the next comes
 * in from below (news ticker, district price tops). With two rows or more it flips by itself.
 */
public class VerticalScrollLayout extends ViewFlipper {

	/**
	 * Milliseconds between two flips.
	 */
	private static final int INTERVAL = 3000;
	/**
	 * Milliseconds each slide takes.
	 */
	private static final long DURATION = 500;

	private Adapter adapter;

	public VerticalScrollLayout(Context context) {
		this(context, null);
	}

	public VerticalScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFlipInterval(INTERVAL);
		// Distances are relative to the view's own height: the new row comes from one height
		// below, and the old one leaves to one height above.
		setInAnimation(slide(1f, 0f));
		setOutAnimation(slide(0f, -1f));
	}

	private static Animation slide(float fromY, float toY) {
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY,
				Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(DURATION);
		return animation;
	}

	/** Replaces the rows with the adapter's views and starts flipping when there are two or more. */
	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		// Stops first so a flip cannot run while the rows are being replaced.
		stopFlipping();
		removeAllViews();
		// The adapter must not be null; isEmpty covers only the case where no adapter was ever
		// set.
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
		// A single row stays still.
		if (adapter.getCount() > 1) {
			startFlipping();
		}
	}

	/** True when no adapter is set or it has no rows. */
	public boolean isEmpty() {
		return adapter == null || adapter.getCount() == 0;
	}
}
