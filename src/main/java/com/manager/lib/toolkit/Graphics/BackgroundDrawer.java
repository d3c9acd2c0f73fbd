/*
 * Sets a Paint to fill either with a linear gradient across the given bounds or with one solid
 * color. The gradient is tied to the coordinates passed in, so the call belongs before each draw
 * of a differently placed area.
 */
package com.manager.lib.toolkit.Graphics;

import android.graphics.Paint;
import android.graphics.Shader;

/**
 * 背景色绘图类
 */
public final class BackgroundDrawer
{
	/**
	 * 颜色
	 */
	public int							color				= 0;
	/**
	 * 渐变色
	 */
	public int[]						grandientColor		= null;
	/**
	 * 渐变色位置
	 */
	public float[]						grandientPosition	= null;
	/**
	 * 渐变方向
	 */
	public ShaderFactory.ELinearDirection	grandientDirection	= ShaderFactory.ELinearDirection.TOP_TO_BOTTOM;
	/**
	 * Tile Mode
	 */
	public Shader.TileMode				tileMode			= Shader.TileMode.CLAMP;

	/**
	 * 初始化背景色（支持渐变）
	 * 
	 * @param paint
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void applyPaintProperty(Paint paint, int left, int top, int right, int bottom)
	{
		// Both the colors and the positions must be set. If either is null, the solid color is
		// used.
		if (grandientColor != null && grandientPosition != null)
		{
			paint.setShader(ShaderFactory.createLinearShader(grandientDirection,
															 left,
															 top,
															 right,
															 bottom,
															 grandientColor,
															 grandientPosition,
															 tileMode));
		}
		else
		{
			// The shader is cleared because a shader left on the paint would override the plain
			// color.
			paint.setShader(null);
			paint.setColor(color);
		}
	}
}
