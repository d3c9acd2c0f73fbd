/*
 * Builds the pull-to-refresh header for a ListView and drives its look: an arrow with
 * "pull"/"release" text, a progress state, and top/bottom padding that grows while pulled and goes
 * negative to push the content out of view. Padding changes can be animated by a PaddingAnimator
 * whose PadListener applies each step and, once the header has slid above the list, hides it and
 * selects list position 1. isStopAnim is shared between the animator callbacks and the stop
 * methods so a stopped animator's callbacks do nothing. The delegating getters expose mainLayout's
 * padding, bounds and visibility to the operator.
 */
package com.lib.widgets.pullToRefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.Data.ResourceId;
import com.lib.anim.PaddingAnimator;

public class ListItemHeader {
	private ImageView image;
	private ProgressBar progress;
	private TextView refreshText;
	private TextView notice;

	private RotateAnimation animUp;
	private RotateAnimation animDown;

	private PaddingAnimator padAnimator;

	private RelativeLayout mainLayout;
	private ListView parent;

	private boolean isShow = true;
	private boolean isShowProgress = false;
	private int paddingTop = 20;
	private int paddingButtom = 10;
	private boolean isShowUpAnim = false;
	private CharSequence upText = "release to update!";
	private CharSequence downText = "pull to update!";
	private int defaultHeight = -1;
	private boolean isStopAnim = true;

	/**
	 * Each animation creates a new listener, so reseted limits the hide-and-select step to once
	 * per animation.
	 */
	private class PadListener implements PaddingAnimator.OnPaddingChangedListener {
		private boolean reseted = false;

		@Override
		public void onPaddingAboutToChanged(int left, int top, int right,
				int bottom) {
			// Once the bottom goes below 0 the header is wholly above the list, so it is laid out
			// exactly one height above the top and no further steps are applied.
			if (!isStopAnim && !reseted) {
				if (mainLayout.getHeight() > 0) {
					mainLayout.setPadding(left, top, right, bottom);
					int btm = mainLayout.getBottom();
					if (btm < 0) {
						mainLayout.layout(mainLayout.getLeft(),
								-mainLayout.getHeight(), mainLayout.getRight(),
								0);
						reseted = true;
					}
				} else {
					// A zero height means the header is not laid out, such as when it is GONE, so
					// the animation is ended at once.
					reset();
					stopPaddingAnimation();
				}
			}
		}

		@Override
		public void OnStop() {
			// Only a run that ends by itself resets the header; the stop methods set isStopAnim
			// before stopping, so a cancelled run does not.
			if (!isStopAnim)
				reset();
		}

		/**
		 * Hides the header, keeps it above the list top and selects position 1 so the list starts
		 * at the row after position 0.
		 */
		private void reset() {
			if (!reseted) {
				setVisibility(View.GONE);
				int btm = mainLayout.getBottom();
				if (btm < 0) {
					mainLayout.layout(mainLayout.getLeft(),
							-mainLayout.getHeight(), mainLayout.getRight(), 0);
				}

				parent.setSelection(1);
				parent.invalidateViews();
				reseted = true;
			}

		}

	}

	public ListItemHeader(ListView list) {
		init(list);
	}

	/**
	 * mainLayout is first the inflated root, not attached to the list, and is then replaced by the
	 * child with the header id. It is measured while still detached so that defaultHeight, the
	 * distance used to push it out of view, is known before the first layout.
	 */
	private void init(ListView list) {
		ResourceId res = new ResourceId();
		res.setContext(list.getContext());

		parent = list;

		LayoutInflater lif = (LayoutInflater) list.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mainLayout = (RelativeLayout) lif.inflate(
				res.getId("R.layout.pull_to_refresh_header"), list, false);
		mainLayout = (RelativeLayout) mainLayout.findViewById(res
				.getId("R.id.pull_to_refresh_header"));
		// Raw pixel padding: 5 on each side, 20 on top and 10 on the bottom, the defaults that
		// resetSize restores.
		mainLayout.setPadding(5, paddingTop, 5, paddingButtom);

		refreshText = (TextView) mainLayout.findViewById(res
				.getId("R.id.pull_to_refresh_text"));
		progress = (ProgressBar) mainLayout.findViewById(res
				.getId("R.id.pull_to_refresh_progress"));
		image = (ImageView) mainLayout.findViewById(res
				.getId("R.id.pull_to_refresh_image"));
		notice = (TextView) mainLayout.findViewById(res
				.getId("R.id.pull_to_refresh_updated_at"));

		showProgress(false);

		measureView(mainLayout);
		defaultHeight = mainLayout.getMeasuredHeight();

		initAnimation();
	}

	/**
	 * The height spec is EXACTLY for a fixed positive height, such as 60 giving EXACTLY 60.
	 * WRAP_CONTENT or MATCH_PARENT are negative constants and fall to UNSPECIFIED, so the content
	 * decides the measured height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
					View.MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Two linear 250 ms half turns about the arrow's centre, 0 to -180 and back. setFillAfter
	 * keeps the arrow at its end angle after each turn.
	 */
	private void initAnimation() {
		if (animUp == null) {
			animUp = new RotateAnimation(0, -180,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			animUp.setInterpolator(new LinearInterpolator());
			animUp.setDuration(250);
			animUp.setFillAfter(true);

			animDown = new RotateAnimation(-180, 0,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f,
					RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			animDown.setInterpolator(new LinearInterpolator());
			animDown.setDuration(250);
			animDown.setFillAfter(true);
		}
	}

	/**
	 * Acts only on a change of direction, so the repeated calls from scroll events do not restart
	 * the rotation.
	 */
	public void startAnimation(boolean isUp) {
		if (isShowUpAnim != isUp) {
			isShowUpAnim = isUp;
			image.clearAnimation();
			if (isUp) {
				image.startAnimation(animUp);
			} else {
				image.startAnimation(animDown);
			}

			if (isUp) {
				refreshText.setText(upText);
			} else {
				refreshText.setText(downText);
			}
		}
	}

	public boolean isShowUpAnimation() {
		return isShowUpAnim;
	}

	/**
	 * With ignoreNull true a null argument keeps the old text; with false the values are stored as
	 * given. The shown text is then refreshed to match the arrow's current direction.
	 */
	public void setUpdateText(CharSequence up, CharSequence down,
			boolean ignoreNull) {
		if (ignoreNull) {
			if (up != null)
				upText = up.toString();
			if (down != null)
				downText = down.toString();
		} else {
			upText = up;
			downText = down;
		}
		if (isShowUpAnim) {
			refreshText.setText(upText);
		} else {
			refreshText.setText(downText);
		}
	}

	public void setProgressText(CharSequence text) {
		notice.setText(text);
	}

	/**
	 * resetSize(false) first stops any padding animation and restores the default top and bottom
	 * padding, so either state is shown fully expanded.
	 */
	public void showProgress(boolean show) {
		isShowProgress = show;
		resetSize(false);
		if (show) {
			image.clearAnimation();
			image.setVisibility(View.GONE);
			refreshText.setVisibility(View.GONE);
			notice.setVisibility(View.VISIBLE);
			progress.setVisibility(View.VISIBLE);
		} else {
			image.clearAnimation();
			image.setVisibility(View.VISIBLE);
			refreshText.setVisibility(View.VISIBLE);
			notice.setVisibility(View.GONE);
			progress.setVisibility(View.GONE);
		}
	}

	/**
	 * Without animation the default padding is applied at once. With animation, the start takes
	 * the current top but the default bottom, and the run ends at the default top.
	 */
	public synchronized void resetSize(boolean useAnim) {
		if (padAnimator != null) {
			isStopAnim = true;
			padAnimator.setOnPaddingChangedListener(null);
			padAnimator.stop();
			padAnimator = null;
		}

		if (useAnim) {
			int left = getPaddingLeft();
			int top = getPaddingTop();
			int right = getPaddingRight();
			isStopAnim = false;
			padAnimator = new PaddingAnimator();
			padAnimator.setStartPadding(left, top, right, paddingButtom);
			padAnimator.setEndPadding(left, paddingTop, right, paddingButtom);
			padAnimator.setOnPaddingChangedListener(new PadListener());
			padAnimator.startAnimation();
		} else {
			mainLayout.setPadding(getPaddingLeft(), paddingTop,
					getPaddingRight(), paddingButtom);
		}
	}

	/**
	 * Animates from the current padding to top -defaultHeight and bottom -paddingButtom. For
	 * example, with defaultHeight 80 it ends at top -80 and bottom -10, which slides the content
	 * out of view; PadListener then hides the header.
	 */
	public void hideAndAnim() {
		stopPaddingAnimation();
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int right = getPaddingRight();
		isStopAnim = false;
		padAnimator = new PaddingAnimator();
		padAnimator.setStartPadding(left, top, right, getPaddingBottom());
		padAnimator.setEndPadding(left, -defaultHeight, right, -paddingButtom);
		padAnimator.setOnPaddingChangedListener(new PadListener());
		padAnimator.startAnimation();
	}

	/**
	 * isStopAnim is set and the listener detached before stop(), so no callback from this animator
	 * acts afterwards.
	 */
	public synchronized void stopPaddingAnimation() {
		isStopAnim = true;
		if (padAnimator != null) {
			padAnimator.setOnPaddingChangedListener(null);
			padAnimator.stop();
			padAnimator = null;
		}
	}

	/**
	 * Stops any animation first so its next step cannot overwrite the padding set here.
	 */
	public void setPadding(int left, int top, int right, int bottom) {
		stopPaddingAnimation();
		mainLayout.setPadding(left, top, right, bottom);
	}

	public void setVisibility(int v) {
		mainLayout.setVisibility(v);

		// Calling VISIBLE while already shown leaves the header as it is.
		if (v == View.VISIBLE) {
			if (!isShow) {
				isShow = true;
				showProgress(isShowProgress);
			}
		} else {
			// Hiding collapses the padding and hides every child but keeps isShowProgress, so the
			// next show restores the progress or arrow state.
			isShow = false;
			stopPaddingAnimation();
			setPadding(getPaddingLeft(), -defaultHeight, getPaddingRight(),
					-paddingButtom);
			progress.setVisibility(v);
			notice.setVisibility(v);
			refreshText.setVisibility(v);
			image.setVisibility(v);
		}
	}

	public int getDefaultHeight() {
		return defaultHeight;
	}

	public boolean isShowProgress() {
		return isShowProgress;
	}

	public int getDefaultPaddingTop() {
		return paddingTop;
	}

	public int getDefaultPaddingBottom() {
		return paddingButtom;
	}

	/**
	 * False when no animator exists; otherwise reports the current animator's own state.
	 */
	public boolean isPaddingAnimatting() {
		return padAnimator == null ? false : padAnimator.isAnimatting();
	}

	public int getPaddingBottom() {
		return mainLayout.getPaddingBottom();
	}

	public int getPaddingLeft() {
		return mainLayout.getPaddingLeft();
	}

	public int getPaddingRight() {
		return mainLayout.getPaddingRight();
	}

	public int getPaddingTop() {
		return mainLayout.getPaddingTop();
	}

	public boolean isShown() {
		return mainLayout.getVisibility() == View.VISIBLE;
	}

	public int getTop() {
		return mainLayout.getTop();
	}

	public int getLeft() {
		return mainLayout.getLeft();
	}

	public int getRight() {
		return mainLayout.getRight();
	}

	public int getBottom() {
		return mainLayout.getBottom();
	}

	public RelativeLayout getView() {
		return mainLayout;
	}

}
