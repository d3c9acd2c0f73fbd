/*
 * Horizontal progress bar drawn on a canvas, layer by layer: a shadow, a gradient background, then
 * a gradient fill up to the current progress with a frame and top highlight, and slanted stripes
 * scrolling over the fill. All instances share one static MotionThreadStack whose ticks call
 * onMotionEvent, which posts a redraw. Each draw derives the stripe offset from elapsed wall-clock
 * time, so stripe speed does not depend on how often frames come. Animation starts and stops with
 * window visibility.
 */
package com.lib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.toolkit.Graphics.MotionThreadStack;

public class CustomProgress extends View implements MotionThreadStack.MotionInterface {
	/**
	 * Shared by every instance, so setProgress or setFps on any bar changes the frame time of the
	 * one shared timer.
	 */
	protected static MotionThreadStack task;
	/**
	 * Frame interval in milliseconds, also the unit for turning elapsed time into stripe movement.
	 */
	private int SleepTime;
	private long maxProgress;
	private long progress;
	private int bgColorBegin;
	private int bgColorEnd;
	private LinearGradient bgShader;

	private int fgColorBegin;
	private int fgColorEnd;
	private LinearGradient fgShader;

	private LinearGradient hightLightShader;

	private int blockColor;
	private int frameColor;
	private int shadowColor;
	private int shadowWidth;

	private int radius;
	private int frameWidth;
	private int frameOutsideWidth;
	private int blockWidth;
	private int blockTilt;
	private int blockDistance;
	private int left;
	private int right;
	/**
	 * Stripe offset at lastDrawTime; x is derived from it and the time passed since.
	 */
	private int startX;
	private int x;
	private long lastDrawTime;
	/**
	 * Pixels the stripes move per SleepTime interval.
	 */
	private int xStep;
	private Paint paint;

	static {
		if (task == null) {
			task = new MotionThreadStack(40);
		}
	}

	public CustomProgress(Context context) {
		super(context);
		init(context);
	}

	public CustomProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CustomProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		init(context);
	}

	/**
	 * Clamped into 0..maxProgress: with max 100, 150 becomes 100 and -5 becomes 0. Nothing is
	 * invalidated here; the value shows on the next redraw.
	 */
	public void setProgress(long progress) {
		if (progress < 0) {
			this.progress = 0;
		} else if (progress > maxProgress) {
			this.progress = maxProgress;
		} else
			this.progress = progress;
		task.setFrameTime(SleepTime);
	}

	/**
	 * A nonpositive max becomes 0, which makes paint skip the fill; progress is lowered to stay
	 * within the new max.
	 */
	public void setMaxProgress(long max) {
		if (max <= 0) {
			this.maxProgress = 0;
		} else {
			this.maxProgress = max;
		}
		if (progress > maxProgress) {
			progress = maxProgress;
		}
	}

	public long getProgress() {
		return progress;
	}

	public long getMaxProgress() {
		return maxProgress;
	}

	private void init(Context context) {
		paint = new Paint();
		paint.setAntiAlias(true);
		blockWidth = GraphicsToolkit
				.dipToPix(context, 10);
		blockTilt = GraphicsToolkit.dipToPix(context,
				6);
		blockDistance = GraphicsToolkit.dipToPix(
				context, 10);
		radius = GraphicsToolkit.dipToPix(context, 10);
		frameWidth = GraphicsToolkit.dipToPix(context, 1);
		frameOutsideWidth = GraphicsToolkit.dipToPix(
				context, 1);
		shadowWidth = 1;
		xStep = GraphicsToolkit.dipToPix(context, 2);
		SleepTime = 40;
		// Starts full, with progress equal to maxProgress.
		progress = 100;
		maxProgress = 100;
		blockColor = 0x33000000;
		bgColorBegin = 0xff082744;
		bgColorEnd = 0xff082744;
		fgColorBegin = 0xfffee05d;
		fgColorEnd = 0xfff9bf29;
		frameColor = 0xffff9900;
		shadowColor = 0x22ffffff;
		GraphicsToolkit.autoEnableViewAcceleration(this);
	}

	public void setBackgroundColor(int begin, int end) {
		bgColorBegin = begin;
		bgColorEnd = end;
		bgShader = null;
		createShaders();
	}

	public void setForeGround(int begin, int end) {
		fgColorBegin = begin;
		fgColorEnd = end;
		fgShader = null;
		createShaders();
	}

	public void setFrameColor(int color) {
		this.frameColor = color;
	}

	public void setShadowColor(int color) {
		this.shadowColor = color;
	}

	public void setShadowWidth(int w) {
		this.shadowWidth = GraphicsToolkit.dipToPix(getContext(), w);
	}

	private void setTileLineColor(int color) {
		this.blockColor = color;
	}

	/**
	 * 设置帧数
	 */
	public void setFps(int fps) {
		// Interval from fps: 0 or less gives 40 ms, above 60 gives 16 ms, otherwise 1000/fps
		// truncated, so 30 fps gives 33 ms.
		if (fps <= 0) {
			SleepTime = 40;
		} else if (fps > 60) {
			SleepTime = 16;
		} else {
			SleepTime = (int) (1000.0f / fps);
		}
		task.setFrameTime(SleepTime);
		// Rebasing the start at the current offset and time keeps the stripes from jumping, since
		// x is computed from elapsed time divided by the new interval.
		startX = x;
		lastDrawTime = System.currentTimeMillis();
	}

	public void startAnimation() {
		task.start(this);
	}

	public void stopAnimation() {
		task.stop(this);
	}

	/**
	 * Removes this view from the shared timer if it is collected while still registered.
	 */
	protected void finalize() throws Throwable {
		stopAnimation();
		super.finalize();
	}

	/**
	 * Builds each missing shader from the current size and does nothing before layout, so paint
	 * calls it on every draw. With height 40, shadowWidth 1 and frameOutsideWidth 1 the background
	 * spans y 1..39, the fill 2..38, and the highlight fades over half the fill height from
	 * frameWidth below its top.
	 */
	private void createShaders() {
		int width = getWidth();
		int height = getHeight();
		if (width == 0 || height == 0)
			return;

		int bottom = height;
		int top = 0;
		bottom -= shadowWidth;
		top += shadowWidth;
		if (bgShader == null) {
			bgShader = new LinearGradient(0, top, 0, bottom, bgColorBegin,
					bgColorEnd, Shader.TileMode.CLAMP);
		}

		bottom -= frameOutsideWidth;
		top += frameOutsideWidth;
		if (fgShader == null) {
			fgShader = new LinearGradient(0, top, 0, bottom, fgColorBegin,
					fgColorEnd, Shader.TileMode.CLAMP);
		}
		if (hightLightShader == null) {
			hightLightShader = new LinearGradient(0, top + frameWidth, 0, top
					+ frameWidth + ((bottom - top) >> 1), 0x77ffffff, 0x00ffffff,
					Shader.TileMode.CLAMP);
		}
	}

	private void destroyShaders() {
		bgShader = null;
		fgShader = null;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Dropping the gradients makes createShaders rebuild them for the new height at the next
		// draw.
		destroyShaders();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	private void computeNextFrame() {
		int width = this.getWidth();
		int height = this.getHeight();
		if (width == 0 || height == 0) {
			return;
		}

		long currentTime = System.currentTimeMillis();
		long timeDistance = currentTime - lastDrawTime;

		// left and right bound the filled area. With width 200 and all three insets 1, left is 3
		// and the inner width 194, so progress 50 of 100 gives right 3 + 97 = 100.
		left = shadowWidth + frameOutsideWidth + frameWidth;
		if (this.progress == 0 || maxProgress == 0) {
			right = 0;
		} else {
			right = left
					+ (int) (1f
							* (width - (shadowWidth << 1)
									- (frameOutsideWidth << 1) - (frameWidth << 1)) * (1f
							* progress / maxProgress));
		}

		// Offset from elapsed time: 400 ms at 40 ms per frame with xStep 4 moves 40 px past
		// startX.
		x = startX + (int) (1f * timeDistance / SleepTime * xStep);
		// Past the fill end the offset wraps by the fill span and the time base restarts: right
		// 100, left 3 and x 130 give span 97 and x 30.
		if (x > right) {
			int span = right - left;
			// an empty progress area has nothing to wrap around
			x = span != 0 ? (x - right) % span + 0 : 0;
			startX = x;
			lastDrawTime = currentTime;
		}

	}

	private void paint(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		if (width == 0 || height == 0) {
			return;
		}

		// Saved so every clip below is undone by the final restore.
		canvas.save();
		createShaders();

		computeNextFrame();

		int left = 0;
		int right = width;
		int top = 0;
		int bottom = height;
		int radius = this.radius;
		RectF round = new RectF(left, top, right, bottom);
		// The shadow is the whole view as one rounded rect; later layers are inset over it,
		// leaving a shadowWidth rim visible.
		if (shadowWidth > 0) {
			paint.setColor(shadowColor);
			canvas.drawRoundRect(round, radius, radius, paint);
		}
		paint.setAlpha(0xff);

		Path progressFrame = new Path();
		/**
		 * 画背景
		 */
		left += shadowWidth;
		top += shadowWidth;
		right -= shadowWidth;
		bottom -= shadowWidth;
		progressFrame.reset();
		round.set(left, top, right, bottom);
		paint.setShader(bgShader);
		canvas.drawRoundRect(round, radius, radius, paint);
		paint.setAlpha(0xff);
		paint.setShader(null);

		/**
		 * 画进度
		 */
		if (this.progress < 0 || this.maxProgress <= 0) {
			// With no usable max only shadow and background are drawn; the restore balances the
			// save above.
			canvas.restore();
			return;
		}
		progressFrame.reset();
		left += frameOutsideWidth;
		top += frameOutsideWidth;
		bottom -= frameOutsideWidth;
		right -= frameOutsideWidth + frameWidth;
		radius = radius - frameOutsideWidth - shadowWidth;
		// For partial progress the canvas is clipped at the fill end, so the fill, drawn as a
		// full-width rounded rect, keeps its rounded left end and is cut square at this.right.
		if (progress < maxProgress)
			canvas.clipRect(left, top, this.right, bottom);

		// The left edge is the field set in computeNextFrame, which also includes frameWidth, not
		// the local inset.
		round.set(this.left, top + frameWidth, right, bottom - frameWidth);
		progressFrame.addRoundRect(round, radius, radius, android.graphics.Path.Direction.CW);
		paint.setShader(fgShader);
		canvas.drawPath(progressFrame, paint);
		paint.setAlpha(0xff);
		paint.setShader(null);

		paint.setAlpha(0xff);
		// The stripes are clipped to the fill path inside drawBlock.
		drawBlock(top, bottom, canvas, paint, progressFrame);
		paint.setShader(null);
		paint.setAlpha(0xff);

		// Re-applies the same clip after a restore and save, so the frame stroke and highlight are
		// also cut at the fill end.
		if (progress < maxProgress) {
			canvas.restore();
			canvas.save();
			canvas.clipRect(left, top, this.right, bottom);
		}
		paint.setColor(frameColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(frameWidth);
		// Stroking the same rounded rect as the fill outlines it in the frame color.
		canvas.drawRoundRect(round, radius, radius, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setShader(hightLightShader);
		canvas.drawPath(progressFrame, paint);
		paint.setShader(null);

		// A vertical frame-colored line closes the cut edge of a partial fill.
		if (progress < maxProgress) {
			paint.setAlpha(0xff);
			paint.setColor(frameColor);
			canvas.drawLine(this.right, top + frameWidth, this.right, bottom
					- frameWidth, paint);
		}

		// The paint is reused across frames, so its style is set back to fill.
		paint.setStyle(Paint.Style.FILL);
		canvas.restore();
	}

	/**
	 * Draws parallelograms blockWidth wide whose top edge is shifted blockTilt to the right,
	 * repeating every blockWidth + blockDistance and clipped to the fill path.
	 */
	private void drawBlock(int top, int bottom, Canvas canvas, Paint paint,
			Path clip) {
		int beginLine = x;
		int blockLineWidth = blockWidth + blockDistance;

		// Steps back by whole periods until at or left of the fill start, so stripes cover it from
		// the edge: x 30, left 3 and period 20 give 10 and then -10.
		while (beginLine > this.left) {
			beginLine -= blockLineWidth;
		}
		canvas.save();
		canvas.clipPath(clip);

		Path path = new Path();
		while (beginLine < this.right) {
			path.moveTo(beginLine, bottom);
			path.lineTo(beginLine + blockWidth, bottom);
			path.lineTo(beginLine + blockWidth + blockTilt, top);
			path.lineTo(beginLine + blockTilt, top);
			path.lineTo(beginLine, bottom);
			beginLine += blockLineWidth;
		}
		paint.setColor(blockColor);
		canvas.drawPath(path, paint);
		// Restoring drops the stripe path clip so the later frame and highlight drawing are
		// not limited by the stripe path.
		canvas.restore();
	}

	@Override
	public void onDraw(Canvas canvas) {
		paint(canvas);
	}

	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// The shared timer drives this view only while its window is visible.
		if (visibility == VISIBLE) {
			startAnimation();
		} else {
			stopAnimation();
		}
	}

	@Override
	public void onMotionEvent() {
		// postInvalidate schedules the redraw on the UI thread whichever thread calls it.
		postInvalidate();
	}
}
