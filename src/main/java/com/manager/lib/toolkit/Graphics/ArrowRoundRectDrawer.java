/*
 * Draws a speech bubble on a Canvas: a rounded body with a triangular arrow whose tip lands on a
 * given point. Public fields and setters hold the style: dip sizes converted in the constructor,
 * frame, shadow, a fill chosen from gradient, shader or color, and a highlight strip. Each draw
 * call reads all of them, places and clamps the body inside a limit rectangle, and builds one
 * Path. It paints that path with the shared Paint up to three times (fill, strip, frame) and
 * returns the rectangles it used.
 */
package com.manager.lib.toolkit.Graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import com.lib.toolkit.Graphics.GraphicsToolkit;
import com.lib.util.LC;

public class ArrowRoundRectDrawer
{
	public int					frameSize;					// 框宽度
	public int					frameColor		= 0xff183457;	// 框颜色
	public int					arrowWidth;					// 箭头宽度
	public int					arrowHeight;				// 箭头高度
	/**
	 * The tip is pulled this many pixels back toward the body, at y minus this value when the body
	 * is above the point and y plus it when below.
	 */
	public int					arrowDistance	= 0;		// 箭头尖端的偏移距离
	public Shader				shader			= null;		// 气泡背景Shader
	public int					background		= 0xffaa00ff;	// 气泡背景色
	public int					cornerRadius;				// 圆角半径
	public int					shadowDy;					// 阴影y坐标偏移
	public int					shadowDx;					// 阴影x坐标偏移
	public int					shadowRadius;				// 阴影半径大小
	public int					shadowColor		= 0x22000000;	// 阴影颜色
	public ShaderFactory.ELinearDirection	linearDirection	= ShaderFactory.ELinearDirection.TOP_TO_BOTTOM;
	/**
	 * Passed to LinearGradient together with linearPosition, so both arrays need the same length.
	 * While both are non-null the gradient takes priority over shader and background.
	 */
	private int					linearColor[]	= {			// 气泡背景线性渐变颜色
														0xAA4C7AA1,
														0x00295881									};
	private float				linearPosition[]= {			// 气泡背景线性渐变位置
														0,			1
													};
	public int					brightColors[]	= {			// 气泡亮条颜色
														0x22ffffff,
														0x00ffffff									};
	public int					brightColorHeight;			// 气泡亮条高度

	private boolean				enableDebug		= false;

	private Context				context			= null;

	/**
	 * A single Paint reused by every draw call. Each pass leaves shader, style, shadow or alpha on
	 * it, so draw resets them between passes.
	 */
	protected Paint				paint			= null;

	/**
	 * Leaves context and paint null, yet draw and the dip setters use them.
	 */
	protected ArrowRoundRectDrawer()
	{
	}

	/**
	 * 带箭头气泡的构造函数
	 * 
	 * @param context
	 */
	public ArrowRoundRectDrawer(Context context)
	{
		LC.i("ArrowRoundRectDrawer:1");
		this.context = context;
		frameSize = GraphicsToolkit.dipToPix(context, 1.0F);
		shadowRadius = GraphicsToolkit.dipToPix(context, 5.0F);
		shadowDy = GraphicsToolkit.dipToPix(context, 2.0F);
		arrowWidth = GraphicsToolkit.dipToPix(context, 14.0F);
		arrowHeight = GraphicsToolkit.dipToPix(context, 20.0F);
		cornerRadius = GraphicsToolkit.dipToPix(context, 10.0F);
		paint = new Paint();
		paint.setAntiAlias(true);
		brightColorHeight = GraphicsToolkit.dipToPix(context, 4.0F);
	}

	/**
	 * 设置气泡亮条颜色
	 * 
	 * @param brightColors
	 */
	public void setBrightColor(int[] brightColors)
	{
		LC.i("ArrowRoundRectDrawer:setBrightColor");
		this.brightColors = brightColors;
	}

	/**
	 * 设置气泡亮条高度
	 * 
	 * @param height
	 * @param fromDip
	 *            是否是Dip单位
	 */
	public void setBrightColorHeight(int height, boolean fromDip)
	{
		LC.i("ArrowRoundRectDrawer:setBrightColorHeight");
		if (fromDip)
		{
			brightColorHeight = GraphicsToolkit.dipToPix(context, height);
		}
		else
		{
			brightColorHeight = height;
		}
	}

	/**
	 * 设置是否开启绘图测试
	 * 
	 * @param enable
	 */
	public void enableDebug(boolean enable)
	{
		LC.i("ArrowRoundRectDrawer:enableDebug");
		enableDebug = enable;
	}

	/**
	 * 设置气泡边框宽度
	 * 
	 * @param frameSize
	 * @param fromDip
	 *            是否是Dip单位
	 */
	public void setFrameSize(int frameSize, boolean fromDip)
	{
		LC.i("ArrowRoundRectDrawer:setFrameSize");
		if (fromDip)
		{
			this.frameSize = GraphicsToolkit.dipToPix(context, frameSize);
		}
		else
		{
			this.frameSize = frameSize;
		}
	}

	/**
	 * 设置渐变色
	 * 
	 * @param linearColor
	 *            渐变颜色列表
	 * @param linearPosition
	 *            渐变颜色位置
	 */
	public void setLinearColor(int linearColor[], float linearPosition[])
	{
		LC.i("ArrowRoundRectDrawer:setLinearColor");
		this.linearColor = linearColor;
		this.linearPosition = linearPosition;
	}

	/**
	 * 设置气泡背景Shader
	 * 
	 * @param shader
	 */
	public void setShader(Shader shader)
	{
		LC.i("ArrowRoundRectDrawer:setShader");
		this.shader = shader;
	}

	/**
	 * 设置气泡背景颜色
	 * 
	 * @param color
	 */
	public void setBackgroundColor(int color)
	{
		LC.i("ArrowRoundRectDrawer:setBackgroundColor");
		background = color;
	}

	/**
	 * Draws a body bubbleWidth by bubbleHeight with the arrow tip at (x, y), kept inside
	 * bubbleRect, or inside its own default placement when bubbleRect is null. Returns the body
	 * rectangle and the arrow rectangle, the latter null when only a rounded rectangle was drawn.
	 */
	public Rect[] draw(Canvas gl, int bubbleWidth, int bubbleHeight, Rect bubbleRect, int x, int y)
	{
		LC.i("ArrowRoundRectDrawer:draw");
		Path path = new Path();
		Rect linearRect = new Rect();

		path.reset();
		paint.setAntiAlias(true);
		// Default placement is centred on x, with the body's bottom arrowHeight above y. Example:
		// x=200, y=300, width 120, height 60, arrowHeight 20 gives 140, 220, 260, 280.
		int left = x - (bubbleWidth >> 1); // bubble left point
		int up = y - arrowHeight - bubbleHeight; // bubble up point
		int right = x + (bubbleWidth >> 1);
		int down = up + bubbleHeight;

		// 原始气泡位置，用于调试输出
		final int originLeft = left;
		final int originUp = up;
		final int originDown = down;

		RectF oval = new RectF();

		Rect bubbleLimitRect;
		if (bubbleRect == null)
		{
			bubbleLimitRect = new Rect(left, up, left + bubbleWidth, down);
		}
		else
		{
			bubbleLimitRect = bubbleRect;
		}

		// 修复越出屏幕的问题 水平越出
		if (right > bubbleLimitRect.right)
		{
			// Shift left so the right edge stays inside the limit. Otherwise left is rebuilt from
			// right so the width is exactly bubbleWidth even when it is odd.
			left = bubbleLimitRect.right - bubbleWidth;
			right = bubbleLimitRect.right;
		}
		else
		{
			left = right - bubbleWidth;
		}

		// Left overflow wins: the body is pinned to the limit's left edge and cut at its right
		// edge if the limit is narrower. Example: limit 0..480, x=30, width 100 gives -20..80,
		// then 0..100.
		if (left < bubbleLimitRect.left)
		{
			left = bubbleLimitRect.left;
			right = left + bubbleWidth;
			if (right > bubbleLimitRect.right)
				right = bubbleLimitRect.right;
		}

		boolean isBottom = true;

		// 垂直越出
		if (up < bubbleLimitRect.top)
		{
			// There is no room above the tip, so the body flips below it and the arrow points up
			// from the body's top edge.
			up = y + arrowHeight;
			down = up + bubbleHeight;
			isBottom = false;
		}
		else
		{
			down = y - arrowHeight;
			up = down - bubbleHeight;
		}

		if (down > bubbleLimitRect.bottom)
			down = bubbleLimitRect.bottom;

		boolean isDrawArrow = true;

		int bubbleRectWidth = right - left;

		// The arrow is dropped when the body is narrower than its base or the height left after
		// subtracting arrowHeight is not positive. The shape then falls back to a plain rounded
		// rectangle.
		if (bubbleRectWidth < arrowWidth || (down - up - arrowHeight) <= 0)
		{
			isDrawArrow = false;
		}

		final int arrowHalfWidth = arrowWidth >> 1;

		Rect[] drawBubbleRect =
		{ new Rect(), new Rect() };

		final int cornerDiameter = cornerRadius << 1;

		if (isDrawArrow)
		{
			if (isBottom)
			{
				drawBubbleRect[0].set(left, up, right, down);
				// Arrow bounds are arrowWidth wide, centred on x, and run from arrowHeight above
				// the tip down to the tip. The gradient area runs from the body top to the tip.
				drawBubbleRect[1].set(x - arrowHalfWidth, y - arrowHeight, x + arrowHalfWidth, y);

				linearRect.top = up;
				linearRect.bottom = y;

				// 帅选越出画布的尖角
				if (drawBubbleRect[1].right + cornerRadius > right)
					drawBubbleRect[1].right = right - cornerRadius;

				// This check and the one above keep the arrow base at least cornerRadius inside
				// both body sides, so it never cuts into a corner arc. If the trims cross, the
				// base collapses to one point.
				if (drawBubbleRect[1].left < left + cornerRadius)
					drawBubbleRect[1].left = left + cornerRadius;

				if (drawBubbleRect[1].right < drawBubbleRect[1].left)
					drawBubbleRect[1].right = drawBubbleRect[1].left;

				// The outline runs clockwise from the left edge above the bottom-left corner,
				// around the top, down the right side, then along the bottom edge into the arrow.
				// Arc angles follow Android: 0 points right, 90 down, 180 left, 270 up, with
				// positive sweeps clockwise.
				path.moveTo((float) left, (float) (drawBubbleRect[1].top - cornerRadius)); // left point
				path.lineTo((float) left, (float) (up + cornerRadius));

				// left-top
				oval.set((float) left, (float) up, (float) (left + cornerDiameter), (float) (up + cornerDiameter));
				path.arcTo(oval, 180, 90, false);

				path.lineTo((float) (right - cornerRadius), (float) up);

				// up right
				oval.set((float) (right - cornerDiameter), (float) up, (float) right, (float) (up + cornerDiameter));
				path.arcTo(oval, 270, 90, false);

				path.lineTo((float) (right), (float) (down - cornerRadius));

				// down right
				oval.set((float) (right - cornerDiameter), (float) (down - cornerDiameter), (float) (right),
						(float) down);
				path.arcTo(oval, 0, 90, false);

				path.lineTo((float) (drawBubbleRect[1].right), (float) (drawBubbleRect[1].top));
				path.lineTo((float) (x), (float) (drawBubbleRect[1].bottom - arrowDistance));
				path.lineTo((float) (drawBubbleRect[1].left), (float) (drawBubbleRect[1].top));

				path.lineTo((float) (left + cornerRadius), (float) (drawBubbleRect[1].top));

				// down left
				oval.set((float) left, (float) (drawBubbleRect[1].top - cornerDiameter), (float) (left + cornerDiameter),
						(float) (drawBubbleRect[1].top));
				path.arcTo(oval, 90, 90, false);
			}
			else
			{
				// In the flipped case the body starts arrowHeight below the tip. The gradient area
				// runs from the tip to the body bottom.
				drawBubbleRect[0].set(left, y + arrowHeight, right, down);
				drawBubbleRect[1].set(x - arrowHalfWidth, y, x + arrowHalfWidth, y + arrowHeight);

				linearRect.top = y;
				linearRect.bottom = down;

				if (drawBubbleRect[1].right + cornerRadius > right)
					drawBubbleRect[1].right = right - cornerRadius;

				if (drawBubbleRect[1].left < left + cornerRadius)
					drawBubbleRect[1].left = left + cornerRadius;

				if (drawBubbleRect[1].right < drawBubbleRect[1].left)
					drawBubbleRect[1].right = drawBubbleRect[1].left;

				// The outline starts at the arrow base, rises to the tip (pushed down by
				// arrowDistance), then runs clockwise round the body.
				path.moveTo((float) (drawBubbleRect[1].left), (float) (drawBubbleRect[1].bottom));
				path.lineTo((float) (x), (float) (drawBubbleRect[1].top + arrowDistance));
				path.lineTo((float) (drawBubbleRect[1].right), (float) (drawBubbleRect[1].bottom));

				path.lineTo((float) (right - cornerRadius), (float) (drawBubbleRect[1].bottom));

				// up right
				oval.set((float) (right - cornerDiameter), (float) (drawBubbleRect[1].bottom), (float) right,
						(float) (drawBubbleRect[1].bottom + cornerDiameter));
				path.arcTo(oval, 270, 90, false);

				path.lineTo((float) (right), (float) (down - cornerRadius));

				// down right
				oval.set((float) (right - cornerDiameter), (float) (down - cornerDiameter), (float) (right),
						(float) (down));
				path.arcTo(oval, 0, 90, false);

				path.lineTo((float) (left + cornerRadius), (float) (down));

				// down left
				oval.set((float) left, (float) (down - cornerDiameter), (float) (left + cornerDiameter), (float) down);
				path.arcTo(oval, 90, 90, false);

				path.lineTo((float) left, (float) (drawBubbleRect[1].bottom + cornerRadius));

				// left-top
				oval.set((float) left, (float) (drawBubbleRect[1].bottom), (float) (left + cornerDiameter),
						(float) (drawBubbleRect[1].bottom + cornerDiameter));
				path.arcTo(oval, 180, 90, false);
			}
		}
		else
		// 退化成圆角矩形
		{
			drawBubbleRect[0].set(left, up, right, down);
			linearRect.left = left;
			linearRect.right = right;

			// The second returned element is null in this case.
			drawBubbleRect[1] = null;

			path.addRoundRect(new RectF(drawBubbleRect[0]), (float) cornerRadius, (float) cornerRadius, Path.Direction.CW);
		}
		path.close();

		paint.setStyle(Paint.Style.FILL);
		paint.setShader(null);

		linearRect.left = drawBubbleRect[0].left;
		linearRect.right = drawBubbleRect[0].right;

		// 阴影
		if (shadowColor != 0)
		{
			// Only the fill pass carries the shadow. It is cleared right after, so the strip and
			// frame cast none.
			paint.setShadowLayer((float) shadowRadius, (float) shadowDx, (float) shadowDy, shadowColor);
		}

		// background
		paint.setAlpha(0xff);

		// Fill priority is gradient, then shader, then solid background. The linear arrays start
		// non-null, so shader and background apply only after setLinearColor clears one of them.
		if (linearColor != null && linearPosition != null)
		{
			LinearGradient myLinearGradient = ShaderFactory.createLinearShader(linearDirection, linearRect.left,
					linearRect.top, linearRect.right, linearRect.bottom, linearColor, linearPosition, null);

			paint.setShader(myLinearGradient);
		}
		else if (shader != null)
		{
			paint.setShader(shader);
		}
		else
		{
			paint.setColor(background);
		}

		gl.drawPath(path, paint);

		paint.setShadowLayer(0, 0, 0, 0);
		paint.setAlpha(0xff);

		// bright color 亮条
		if (brightColors != null && brightColorHeight > 0)
		{
			int partTop = 0;
			int partBottom = 0;
			// The strip sits just inside the frame on the edge away from the arrow. When the arrow
			// points up, it is measured upward from the bottom edge, so partBottom lies above
			// partTop.
			if (isDrawArrow)
			{
				if (isBottom)
				{
					partTop = drawBubbleRect[0].top + frameSize;
					partBottom = partTop + brightColorHeight;
				}
				else
				{
					partTop = drawBubbleRect[0].bottom - frameSize;
					partBottom = partTop - brightColorHeight;
				}
			}
			else
			{
				partTop = drawBubbleRect[0].top + frameSize;
				partBottom = partTop + brightColorHeight;
			}

			// The gradient runs from brightColors[0] at the edge inward to brightColors[1]. With
			// the two fixed positions, any other color count makes LinearGradient throw.
			LinearGradient linearShader = new LinearGradient(0, partTop, 0, partBottom, brightColors, new float[]
			{ 0f, 1f }, Shader.TileMode.CLAMP);

			// The clip is saved and restored so it limits only this second fill of the same path,
			// letting the strip follow the rounded corners.
			gl.save();

			gl.clipRect(drawBubbleRect[0].left, partTop, drawBubbleRect[0].right, partBottom);

			paint.setShader(linearShader);
			gl.drawPath(path, paint);

			gl.restore();
		}

		paint.setShader(null);
		paint.setAlpha(0xff);

		// bubble frame
		if (frameSize > 0)
		{
			// The stroke is centred on the path, so half of frameSize lies outside the filled
			// shape.
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(frameColor);
			paint.setStrokeWidth(frameSize);
			gl.drawPath(path, paint);
		}

		if (enableDebug)
		{
			final int msgOffsetX = 20;
			paint.setColor(0xff000000);
			paint.setShader(null);
			paint.setTextSize(GraphicsToolkit.getSpSize(context, 14.0F));
			paint.setStyle(Paint.Style.FILL);
			final int deltaHeight = GraphicsToolkit.getTextHeight(paint) + 6;

			int up_down = deltaHeight;
			gl.drawText("限定区域: " + bubbleLimitRect.left + " , " + bubbleLimitRect.top + " ," + bubbleLimitRect.right
					+ " , " + bubbleLimitRect.bottom, msgOffsetX, up_down, paint);
			up_down += deltaHeight;
			gl.drawText("原始气泡: " + originLeft + " , " + originUp + " ," + (originLeft + bubbleWidth) + " , "
					+ originDown, msgOffsetX, up_down, paint);
			up_down += deltaHeight;
			gl.drawText("目标气泡区域(不包括箭头): " + drawBubbleRect[0].left + " , " + drawBubbleRect[0].top + " ,"
					+ drawBubbleRect[0].right + " , " + drawBubbleRect[0].bottom, msgOffsetX, up_down, paint);

			up_down += deltaHeight;
			gl.drawText("箭头区域: " + drawBubbleRect[1].left + " , " + drawBubbleRect[1].top + " ," + drawBubbleRect[1].right
					+ " , " + drawBubbleRect[1].bottom, msgOffsetX, up_down, paint);

			up_down += deltaHeight;
			gl.drawText("底端绘制箭头: " + isBottom, msgOffsetX, up_down, paint);
		}

		return drawBubbleRect;
	}
}
