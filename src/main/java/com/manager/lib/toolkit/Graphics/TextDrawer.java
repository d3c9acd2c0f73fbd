package com.manager.lib.toolkit.Graphics;

import android.graphics.Canvas;
import android.graphics.Paint;

public class TextDrawer
{
	public float	textSize		= 0;				// 文字大小
	public int		color			= 0xff000000;		// 文字颜色
	public int		shadowColor		= 0;				// 阴影颜色
	public int		shadowRadius	= 0;				// 阴影半径
	public int		shadowDx		= 0;				// 阴影X偏移
	public int		shadowDy		= 0;				// 阴影Y偏移
	public boolean	isBold			= false;			// 是否需要粗体

	/**
	 * 应用画笔属性
	 * 
	 * @param paint
	 */
	public void applyPaint(Paint paint)
	{
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(textSize);
		paint.setColor(color);
		paint.setFakeBoldText(isBold);
		// A zero shadow colour clears any shadow left on the shared paint by an earlier user.
		if (shadowColor != 0)
		{
			paint.setShadowLayer((float) shadowRadius, (float) shadowDx, (float) shadowDy, shadowColor);
		}
		else
		{
			paint.setShadowLayer(0, 0, 0, 0);
		}
	}

	/**
	 * 绘制文字
	 * 
	 * @param message
	 * @param x
	 * @param y
	 * @param paint
	 * @param canvas
	 */
	public void drawText(String message, int x, int y, Paint paint, Canvas canvas)
	{
		// Every call overwrites style, size, colour, bold and shadow on the passed paint.
		applyPaint(paint);
		canvas.drawText(message, x, y, paint);
	}
}
