/*
 * A layout holding exactly two children that flips between them with a 3D rotation about the
 * vertical axis through its center. After init(), each startNextAnimation call sweeps the shared
 * angle toward 0 (second child) or back to 180 (first child), and the animation swaps child
 * visibility once as the angle crosses 90. The animation writes currentDegree every frame, so a
 * flip started during another begins from the angle reached. stopAnimation, saveStatus and resume
 * jump to the end state of the current direction, and the listener hears of the shown child then,
 * and 100 ms after a flip ends.
 */
package com.lib.widgets;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class RotatedRelativeLayout extends RelativeLayout {
	/**
	 * Angle shared with the running animation: 180 shows the first child, 0 the second.
	 */
	private float currentDegree = 180;
	private Camera camera = new Camera();
	private boolean isReverse = false;
	/**
	 * The first flip runs 180 to 0 without toggling isReverse; every later call toggles direction.
	 */
	private boolean isFirstRun = true;

	private View firstView;
	private View secondView;

	private Rotate3dAnimation animation;
	/**
	 * Milliseconds for a full 180-degree sweep, and the camera z offset used during a flip.
	 */
	private final short DEFAULT_DURATION = 500;
	private final short DEFAULT_DEPTH = 400;

	private ActionListener listener;

	public interface ActionListener {
		public void onViewChanged(RotatedRelativeLayout layout, View subView);
	}

	public RotatedRelativeLayout(Context context) {
		super(context);
	}

	public RotatedRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RotatedRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setActionListener(ActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Must run once exactly two children are attached, before flipping or showFirst, which use the
	 * child fields directly.
	 */
	public void init() {
		if (getChildCount() > 2)
			throw new IllegalStateException(
					"can not init RotatedRelativeLayout, because subview count bigger than 2!");

		if (getChildCount() < 2)
			throw new IllegalStateException(
					"can not init RotatedRelativeLayout, because subview count smaller than 2!");

		stopAnimation();
		firstView = getChildAt(0);
		secondView = getChildAt(1);
		firstView.setVisibility(VISIBLE);
		secondView.setVisibility(GONE);
	}

	public void startNextAnimation() {
		// Deactivate the old animation so its frames and end callback do nothing.
		if (animation != null) {
			animation.setAnimationListener(null);
			animation.setActivite(false);
			animation = null;
			super.clearAnimation();
			setAnimation(null);
		}

		// Direction sequence: first call 180 to 0, second 0 to 180, third 180 to 0 again.
		if (isFirstRun)
			isFirstRun = false;
		else
			isReverse = !isReverse ? true : false;

		// An interrupted flip leaves currentDegree partway; stopped at 120 while heading to 0, the
		// next call runs 120 to 180.
		float fromDegree = currentDegree;
		float toDegree = isReverse ? 180.0f : 0;

		// This index alternates per call and does not follow the angle.
		currentShowIndex++;
		currentShowIndex %= 2;

		showViewsByDegree(fromDegree);

		float degreeDistance = toDegree - fromDegree;
		degreeDistance = Math.abs(degreeDistance);
		// Duration scales with the sweep: 120 to 180 is 60 degrees, so 500 * 60 / 180 = 166 ms.
		int duration = (int) (DEFAULT_DURATION * degreeDistance / 180.0f);

		animation = new Rotate3dAnimation(fromDegree, toDegree, DEFAULT_DEPTH,
				duration);
		setAnimation(animation);
		startAnimation(animation);
	}

	/**
	 * Returns to the initial state without animating; the listener is told before visibility
	 * changes.
	 */
	public void showFirst() {
		isReverse = false;
		isFirstRun = true;
		currentDegree = 180;
		currentShowIndex = 0;
		if (listener != null) {
			listener.onViewChanged(this, firstView);
		}
		firstView.setVisibility(VISIBLE);
		secondView.setVisibility(GONE);

		if (animation != null) {
			animation.setAnimationListener(null);
			animation.setActivite(false);
			animation = null;
			super.clearAnimation();
			setAnimation(null);
		}
	}

	private int currentShowIndex = 0;

	// the first view faces the viewer from 90 to 180 degrees, the second below 90
	private void showViewsByDegree(float degree) {
		// Exactly 90 counts as the first child's side.
		if (degree >= 90) {
			if (firstView != null)
				firstView.setVisibility(VISIBLE);
			if (secondView != null)
				secondView.setVisibility(GONE);
		} else {
			if (secondView != null)
				secondView.setVisibility(VISIBLE);
			if (firstView != null)
				firstView.setVisibility(GONE);
		}
	}

	public void stopAnimation() {
		if (animation != null) {
			animation.setActivite(false);
			animation.setAnimationListener(null);
			super.clearAnimation();
			animation = null;
		}

		// Jump to the direction's end angle: first child at 180 when reversed or not yet flipped,
		// otherwise second child at 0.
		if (isReverse || isFirstRun) {
			if (firstView != null)
				firstView.setVisibility(VISIBLE);
			if (secondView != null)
				secondView.setVisibility(GONE);
			currentDegree = 180.0f;
		} else {
			if (firstView != null)
				firstView.setVisibility(GONE);
			if (secondView != null)
				secondView.setVisibility(VISIBLE);
			currentDegree = 0.0f;
		}

		if (listener != null) {
			listener.onViewChanged(this, getCurrentVisiableView());
		}
	}
	
	public boolean isAnimatting()
	{
		return false;
	}

	/**
	 * Stopping first means the saved angle is always 0 or 180.
	 */
	public void saveStatus(Bundle data) {
		stopAnimation();
		data.putFloat("RRL_currDegree", currentDegree);
		data.putBoolean("RRL_reverse", isReverse);
		data.putBoolean("RRL_firstFun", isFirstRun);
	}

	public void resume(Bundle data) {
		stopAnimation();
		// Missing keys keep the current values; the index is rebuilt from the angle.
		currentDegree = data.getFloat("RRL_currDegree", currentDegree);
		isReverse = data.getBoolean("RRL_reverse", isReverse);
		isFirstRun = data.getBoolean("RRL_firstFun", isFirstRun);
		showViewsByDegree(currentDegree);
		currentShowIndex = currentDegree >= 90 ? 0 : 1;
		if (listener != null) {
			listener.onViewChanged(this, getCurrentVisiableView());
		}
	}

	public View getCurrentVisiableView() {
		// Follows the direction flag; before the first flip or when reversed it is the first child.
		return (isReverse || isFirstRun) ? firstView : secondView;
	}

	public int getCurrentViewIndex() {
		return currentShowIndex;
	}

	private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			Rotate3dAnimation anim = (Rotate3dAnimation) animation;
			// Only an animation still active when it ends notifies; cancelled ones were
			// deactivated first.
			if (anim.isActivited) {
				new Handler() {

					@Override
					public void handleMessage(Message msg) {
						if (listener != null) {
							listener.onViewChanged(RotatedRelativeLayout.this,
									getCurrentVisiableView());
						}
						super.handleMessage(msg);
					}
				}.sendEmptyMessageDelayed(0, 100);
			}
		}
	};

	private class Rotate3dAnimation extends Animation {
		private final float mFromDegrees;
		private final float mCenterX;
		private final float mCenterY;
		private final float mDepthZ;

		private final float degreeDistance;
		/**
		 * Ensures the visibility swap happens once per flip, when the angle first crosses 90.
		 */
		private boolean isViewChanged = false;

		private boolean isActivited = true;

		public Rotate3dAnimation(float fromDegrees, float toDegrees,
				float depthZ, long duration) {
			final int width = RotatedRelativeLayout.this.getWidth();
			final int height = RotatedRelativeLayout.this.getHeight();

			mFromDegrees = fromDegrees;
			// Center is half the size read at construction, so an unmeasured layout rotates about
			// its top-left.
			mCenterX = (width >> 1);
			mCenterY = (height >> 1);
			mDepthZ = depthZ;

			degreeDistance = toDegrees - fromDegrees;

			currentDegree = mFromDegrees;

			super.initialize(width, height, width, height);
			setDuration(duration);
			setInterpolator(getContext(), android.R.anim.linear_interpolator);
			this.setAnimationListener(animationListener);
		}

		public void setActivite(boolean activited) {
			this.isActivited = activited;
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			if (isActivited) {
				final float fromDegrees = mFromDegrees;
				currentDegree = (fromDegrees + degreeDistance
						* interpolatedTime);

				final float centerX = mCenterX;
				final float centerY = mCenterY;
				final Matrix matrix = t.getMatrix();

				final Camera camera = RotatedRelativeLayout.this.camera;

				camera.save();

				// Reverse flips swap at 90 or above and grow the z offset from 0 to the depth;
				// forward flips swap at 90 or below and shrink it from the depth to 0.
				if (isReverse) {
					if (currentDegree >= 90 && !isViewChanged) {
						isViewChanged = true;
						showViewsByDegree(currentDegree);
					}
					camera.translate(0.0f, 0.0f, mDepthZ * interpolatedTime);
				} else {
					if (currentDegree <= 90 && !isViewChanged) {
						isViewChanged = true;
						showViewsByDegree(currentDegree);
					}
					camera.translate(0.0f, 0.0f, mDepthZ
							* (1 - interpolatedTime));
				}

				// past 90 degrees the back side is shown, so flip it to face the viewer
				if (currentDegree > 90) {
					// For example, 135 degrees becomes 315, the same turn as -45.
					camera.rotateY(currentDegree + 180);
				} else {
					camera.rotateY(currentDegree);
				}

				camera.getMatrix(matrix);
				camera.restore();

				// Moves the center to the origin before the camera matrix and back after, so the
				// rotation pivots on the center.
				matrix.preTranslate(-centerX, -centerY);
				matrix.postTranslate(centerX, centerY);
			}
		}

		@Override
		public boolean getTransformation(long currentTime,
				Transformation outTransformation) {
			// An inactive animation reports itself finished, so no further frames are applied.
			if (isActivited) {
				return super.getTransformation(currentTime, outTransformation);
			} else {
				return false;
			}
		}
	}
}
