/*
 * A sliding on/off switch drawn entirely on the canvas. The knob is half the view wide, and its
 * center currentX is shared by touch handling, the timer animation and draw. A press records where
 * it started. Moves drag currentX. On release, a tap shorter than 200 ms toggles the state;
 * otherwise the knob's side decides it. The listener is notified and an AnimationTask then nudges
 * currentX every 20 ms until draw clamps it at an edge and stops the animation. setChecked changes
 * the state without notifying the listener.
 */
package com.lib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lib.Data.ResourceId;
import com.lib.toolkit.Graphics.GraphicsToolkit;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定制开关CheckBox
 */


public class MyCheckBox extends View {
	/**
	 * Default passed to getDimension when radiusX or radiusY is absent, so it acts as 10 pixels.
	 */
	private final static int src_radius = 10;// 设计按钮弧度
	/**
	 * Non-null only while a slide runs; draw treats non-null as the moving state and reads
	 * currentX instead of the checked flag.
	 */
	private AnimationTask animation;// 动画控件

	// 是否触摸状态（是为true，否为false）
	private boolean isTouching = false;
	/**
	 * Time of the last ACTION_DOWN; setCheckedByX compares it with the release time to tell a tap
	 * from a drag.
	 */
	private long clickTime = 0;

	/**
	 * Written by touch handling and by the timer thread; draw clamps it to btnw..width-btnw and
	 * resets it to one end when at rest.
	 */
	private float currentX = 0;  // 按钮当前中心坐标x
	private float clickX = 0;    // 按下点坐标X
	private float histroyX = 0;  // 按下时按钮中心坐标X

	private int radiusx = 2;                      // 圆角X半径
	private int radiusy = 2;                      // 圆角Y半径
	private int bg_select_start = 0xFF1E59C0;     // 选中时背景色的顶部颜色
	private int bg_select_end   = 0xFF4289FC;     // 选中时背景色的底部颜色
	private int bg_unselect_start = 0xFF8A8A8A;   // 未选中时背景色的顶部颜色
	private int bg_unselect_end   = 0xFFF8F8F8;   // 未选中时背景色的底部颜色
	private int frame        = 0xFFA4A4A4;        // 边框颜色
	private int frameWidth   = 2;                 // 边框大小
	private int scroll_top   = 0xFFCFCFCF;        // 拖动块背景色 分上下两部分渐变色的顶部颜色
	private int scrll_bottom = 0xFFFDFDFD;        // 拖动块背景色 分上下两部分渐变色的底部颜色

	/**
	 * Recomputed in every draw as width / 4, so the knob always covers half the view; it is 0
	 * before the first draw.
	 */
	private int btnw = 0;         // 拖动快宽带值
	private boolean isClicked = false;// 按钮状态，ture为开，false为关

	private OnCheckedChangeListener listener;// 按钮状态切换监听器接口

	public MyCheckBox(Context context) {
		super(context);
		GraphicsToolkit.autoEnableViewAcceleration(this);
	}

	public MyCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		GraphicsToolkit.autoEnableViewAcceleration(this);
		inintFromStyle(context, attrs);
	}

	public MyCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inintFromStyle(context, attrs);
	}

	/**
	 * Reads the checked state, corner radii and frame width from the MyCheckBox styleable, which
	 * is looked up by name through ResourceId; the TypedArray is recycled once it has been read.
	 */
	private void inintFromStyle(Context context, AttributeSet attrs) {
		ResourceId res = new ResourceId();
		res.setContext(context);
		int[] value = res.getIntArray("R.styleable.MyCheckBox");
		TypedArray typedArray = context.obtainStyledAttributes(attrs, value);

		isClicked = typedArray.getBoolean(res.getId("R.styleable.MyCheckBox_checked"), false);
		radiusx = (int) typedArray.getDimension(res.getId("R.styleable.MyCheckBox_radiusX"), src_radius);// 获取radiusX值
		radiusy = (int) typedArray.getDimension(res.getId("R.styleable.MyCheckBox_radiusY"), src_radius);// 获取radiusY值
		frameWidth = (int) typedArray.getDimension(res.getId("R.styleable.MyCheckBox_frameWidth"), frameWidth);
		typedArray.recycle();
	}

	/**
	 * 绘制方法
	 */
	@Override
	public void draw(Canvas canvas) {
		// 获取宽高，对宽高进行除2运算
		final int w = getWidth(), h = getHeight();
		// Example: w = 200 gives centerx 100 and btnw 50, so the knob is 100 wide and rests with
		// its center at 50 (off) or 150 (on).
		final int centerx = w >> 1;
		btnw = centerx >> 1;
		Paint p = new Paint();
		Path path = new Path(); // 创建路径
		// 设置圆弧路径
		path.addRoundRect(new RectF(0, 0, w, h), radiusx, radiusy,
				Path.Direction.CW);
		// 画布剪裁
		canvas.clipPath(path);
		// 抗锯齿
		p.setAntiAlias(true);
		// While dragging or animating, the knob follows currentX; reaching either edge clamps it,
		// and stopping the animation there is how a running slide ends.
		if (isTouching || animation != null) {
			// 非正常状态
			int left = (int) currentX - btnw;
			int right = (int) currentX + btnw;
			if (left <= 0) {
				left = 0;
				right = left + btnw + btnw;
				currentX = btnw;
				// With animation cleared, the next frame takes the static branch, which snaps the
				// knob to the side given by isClicked.
				stopAnimation();
			} else if (right >= w) {
				left = w - btnw - btnw;
				right = w;
				currentX = w - btnw;
				stopAnimation();
			}
			// 画蓝色滑条内容
			drawBlue(canvas, p, w, h, 0, left, (int) currentX);
			// 画灰色条内容
			drawGray(canvas, p, w, h, right, w, (int) currentX);
			// 画按钮
			drawBlock(canvas, w, h, (int) currentX, p);
		} else {
			// 正常状态
			if (isClicked) {
				// 选中状态
				// 画蓝色滑条内容
				drawBlue(canvas, p, w, h, 0, centerx, centerx + btnw);
				// 画按钮
				drawBlock(canvas, w, h, centerx + btnw, p);
				// Keeps currentX at the drawn resting spot so the next drag or animation starts
				// from where the knob is.
				currentX = w - btnw;
			} else {
				// 未选中状态
				currentX = btnw;
				// 画灰色滑条内容
				drawGray(canvas, p, w, h, centerx, w, centerx - btnw);
				// 画按钮
				drawBlock(canvas, w, h, centerx - btnw, p);
			}
		}
		//把画笔恢复为默认的属性
		p.setShader(null);
		p.setColor(0xFFFFFF);
		p.setStrokeWidth(frameWidth);
		p.setStyle(Paint.Style.STROKE);
	}

	// 设置按钮开启关闭状态
	public void setChecked(boolean isChecked) {
		// Only a real change stops any slide and redraws; the listener is not called here, only
		// from touch input.
		if (this.isClicked != isChecked) {
			this.isClicked = isChecked;
			stopAnimation();
			postInvalidate();
		}
	}

	// 查询当前按钮状态
	public boolean isChecked() {
		return isClicked;
	}

	/**
	 * 绘制蓝色部分
	 */
	private void drawBlue(Canvas canvas, Paint p, int w, int h, int x1,
			int x2, int x3) {
		// Rounded fill from x1 to x2 plus a square block from the middle of that span to x3, the
		// knob center, so the end under the knob is square; for example 0, 100, 150 adds the block
		// 50..150.
		Path gropath = new Path();

		RectF roundRect = new RectF(x1, 0, x2, h);
		gropath.addRoundRect(roundRect, radiusx, radiusy, Path.Direction.CW);
		gropath.addRect((((x2 - x1) >> 1) + x1), 0, x3, h, Path.Direction.CW);

		Paint paint = new Paint();
		paint.setAntiAlias(true);

		// 创建线性渐变
		Shader bg = new LinearGradient(x1, 0, x1, h, bg_select_start, bg_select_end, Shader.TileMode.REPEAT);
		// 设置渐变
		paint.setShader(bg);
		// 填充区域
		canvas.drawPath(gropath, paint);

		// 偏移坐标
		canvas.translate(0, h >> 1);// 位移操作，平移画布到X轴合适坐标
		
		// 创建线性渐变2
		paint.setShader(null);
		// The canvas is shifted down by half the height, so this faint white gradient covers the
		// lower half of the strip and CLAMP leaves it transparent below; the translate back must
		// come before the bar is drawn.
		Shader bg1 = new LinearGradient(x1, 0, x1, h >> 1, 0x11FFFFFF,
				0x00FFFFFF, Shader.TileMode.CLAMP);
		
		// 设置渐变2
		paint.setShader(bg1);
		// 填充区域2
		canvas.drawPath(gropath, paint);

		// 反位移，画布回位
		canvas.translate(0, -(h >> 1));

		/** 画中间白线 */
		int fgw = w >> 1;// 宽度除2
		int fgt = 6;     // 定义矩形块厚度
		int fgh = (int) (h * 0.6F);// 定义矩形块高度
		// The 6-pixel bar is centered half a view width left of the knob center: w = 200, h = 40,
		// x3 = 150 give x 47..53 and y 8..32.
		int fgx = x3 - fgw - (fgt >> 1);
		int fgy = (h - fgh) >> 1;
		paint.setShader(null);
		paint.setColor(0xFFFFFFFF);
		//阴影部分
		paint.setShadowLayer(2, 0, 2, 0x55000000);
		canvas.drawRect(fgx, fgy, fgx + fgt, fgy + fgh, paint);
    }

	/**
	 * 绘制灰色部分
	 */
	private void drawGray(Canvas canvas, Paint p, int w, int h, int x1, int x2, int x3) {
		Path gropath = new Path();
		RectF roundRect1 = new RectF(x1, 0, x2, h);
		/*
		 * 绘制时左半圆角，右直角
		 * Path.Direction.CCW表示 counter-clockwise逆时针
		 */
		gropath.addRect((((x2 - x1) >> 1) + x1), 0, x3, h, Path.Direction.CW);
		gropath.addRoundRect(roundRect1, radiusx, radiusy, Path.Direction.CCW);
		
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// 创建线性渐变
		Shader bg = new LinearGradient(x1, 0, x1, h, bg_unselect_start, bg_unselect_end, Shader.TileMode.REPEAT);
		// 设置渐变
		paint.setShader(bg);
		// 填充区域
		canvas.drawPath(gropath, paint);
		
		// 创建线性渐变2
		paint.setShader(null);
		// Same faint white overlay as in drawBlue, but spread over the full height with no canvas
		// shift.
		Shader bg1 = new LinearGradient(x1, 0, x1, h, 0x11FFFFFF, 0x00FFFFFF, Shader.TileMode.REPEAT);
		// 设置渐变
		paint.setShader(bg1);
		// 填充区域
		canvas.drawPath(gropath, paint);

		/** 画中间圆圈 */
		int fgw = w >> 2;
		// Ring radius is half of 60% of the smaller side, minus 4: w = 200, h = 40 give 8,
		// centered at x1 + w/4, which is 150 when x1 is 100.
		int size = w > h ? (int) (h * 0.6f) : (int) (w * 0.6f);
		size = (size >> 1) - 4;
		final int fgt = 4;
		int cx = x1 + fgw;
		int cy = h >> 1;
		gropath = new Path();
		paint.setShader(null);
		paint.setStrokeWidth(fgt);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(frame);
		gropath.addCircle(cx, cy, size, Path.Direction.CCW);
		canvas.drawPath(gropath, paint);
	}

	/**
	 * 绘制按钮
	 */
	private void drawBlock(Canvas canvas, int w, int h, int x, Paint p) {
		// Fills the knob x-btnw..x+btnw over the full height, then strokes it 2 pixels wide in the
		// frame color; this leaves the shared paint in stroke style, which is why draw calls it
		// last.
		int frameW = 2;
		// 应用线性渐变
		Shader sh = new LinearGradient(x, 0, x, h, scroll_top, scrll_bottom, Shader.TileMode.REPEAT);
		// 创建线性用于填充按钮弧度
		RectF inside = new RectF(x - btnw, 0, btnw + x, h);
		// 按钮弧度绘制，画笔效果的设定
		p.setStyle(Paint.Style.FILL);// 充满
		p.setShader(sh);
		// 按钮弧度绘制
		canvas.drawRoundRect(inside, radiusx, radiusy, p);
		// 重置画笔属性
		p.setShader(null);

		// 为按钮添加描边
		p.setColor(frame);
		p.setStrokeWidth(frameW);// 边框大小
		p.setStyle(Paint.Style.STROKE);// 空心画笔效果
		// 按钮描边线绘制
		RectF rect_frame = new RectF(x - btnw, 0, btnw + x, h);
		canvas.drawRoundRect(rect_frame, radiusx, radiusy, p);
	}

	/**
	 * 监听疏动事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Down, move, up and cancel all return true, so the view keeps receiving the gesture;
		// other actions go to View.
		boolean flag = true;
		// 获取按钮的ACTION
		int action = event.getAction();
		// 按下事件
		if (action == MotionEvent.ACTION_DOWN) {
			// 停止动画
			stopAnimation();
			this.clickX = event.getX();
			// The knob position at press time anchors the drag, currentX = histroyX + (x -
			// clickX): a knob at 50, pressed at 40 and moved to 90, goes to 100.
			this.histroyX = this.currentX;
			clickTime = System.currentTimeMillis();
			isTouching = true;// 疏动状态
			invalidate();
			// 拖动事件
		} else if (action == MotionEvent.ACTION_MOVE) {
			// 改变按钮中心坐标
			currentX = histroyX + event.getX() - clickX;
			postInvalidate();
		} else if (action == MotionEvent.ACTION_UP) {
			isTouching = false;
			currentX = histroyX + event.getX() - clickX;
			// 设置按钮状态
			setCheckedByX();
		} else if (action == MotionEvent.ACTION_CANCEL) {
			// Cancel keeps isClicked and only slides the knob back to that side.
			isTouching = false;
			// 恢复到当前状态
			startAnimation();
		} else {
			flag = super.onTouchEvent(event);
		}
		return flag;
	}

	/**
	 * 设置按钮状态
	 */
	private void setCheckedByX() {
		long currentTime = System.currentTimeMillis();    // 当前系统时间
		// A release within 200 ms counts as a tap and toggles wherever the finger is, and the
		// listener is always told.
		if (currentTime - clickTime <= 200) {
			isClicked = isClicked ? false : true;
			if (listener != null) {
				listener.onCheckedChanged(this, this.isClicked);
			}
		} else {
			boolean lastCheck = isClicked;
			final int rightx = getWidth() >> 1;
			// After a drag the knob center decides: at or past half the width means on, so with w
			// = 200 a center of 100 turns it on; the listener hears only a real change.
			if (currentX >= rightx) {
				isClicked = true;
			} else {
				isClicked = false;
			}
			if (listener != null && lastCheck != isClicked) {
				listener.onCheckedChanged(this, this.isClicked);
			}
		}
		// Both branches then animate the knob toward the side of the resulting state.
		startAnimation();
	}

	/**
	 * Replaces any running timer, so at most one AnimationTask moves currentX.
	 */
	private synchronized void startAnimation() {
		stopAnimation();
		animation = new AnimationTask();
		animation.start();
	}

	private void stopAnimation() {
		if (animation != null) {
			animation.stop();
			animation = null;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancels the timer so its thread stops changing currentX and posting redraws after
		// detach.
		stopAnimation();
		super.onDetachedFromWindow();
	}

	/**
	 * ------------------------------------------------------------------------------
	 * 监听器接口
	 * ------------------------------------------------------------------------------
	 */

	/**
	 * 切换，按钮状态改变时，要执行该接口的方法
	 * 
	 */
	public interface OnCheckedChangeListener {
		// 选中状态改变时调用方法
		void onCheckedChanged(MyCheckBox cb, boolean isChecked);// 按钮，按钮状态
	}

	/**
	 * 定时器事件
	 */
	private class AnimationTask extends Timer {
		private boolean isStarted = false;
		private byte sleepTime = 20;
		private int xadd = 0;

		public void start() {
			if (isStarted == false) {
				isStarted = true;
				final int rightx = getWidth();
				if (isChecked()) {
					// Each step is a fifth of the distance (100 / 20 = 5), applied every 20 ms.
					// With w = 200 and currentX = 120, the step is +16 when on and -24 when off.
					// It is at least 1 pixel either way, so the knob always reaches the edge where
					// draw stops it.
					xadd = (int) ((rightx - currentX) / (100 / sleepTime));
					if (xadd < 1) {
						xadd = 1;
					}
				} else {
					xadd = (int) (-currentX / (100 / sleepTime));
					if (xadd >= 0) {
						xadd = -1;
					}
				}
				schedule(new TimerTask() {
					@Override
					public void run() {
						// A tick already queued may run after stop; this flag keeps it from moving
						// the knob.
						if (isStarted) {
							Log.v("timer", AnimationTask.this.toString());
							currentX += xadd;
							postInvalidate();
						}
					}
				}, 0, sleepTime);
			}
		}

		public void stop() {
			if (isStarted == true) {
				isStarted = false;
				// Timer.cancel ends the timer thread and the timer cannot be rescheduled, so
				// startAnimation builds a new one each time.
				this.cancel();
			}
		}
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}
}
