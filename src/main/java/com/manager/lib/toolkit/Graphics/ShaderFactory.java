package com.manager.lib.toolkit.Graphics;

import android.graphics.LinearGradient;
import android.graphics.Shader;

/**
 * Shader工厂类
 */
public abstract class ShaderFactory
{
	/**
	 * 渐变方向
	 */
	public enum ELinearDirection
	{
		/**
		 * 左到右
		 */
		LEFT_TO_RIGHT, /**
		 * 上到下
		 */
		TOP_TO_BOTTOM, /**
		 * 左上到右下
		 */
		LEFTTOP_TO_RIGHTBOTTOM, /**
		 * 右上到左下
		 */
		RIGHTTOP_TO_LEFTBOTTOM,
	}

	/**
	 * 创建线性渐变器
	 * 
	 * @param linearDirection
	 * @param x0
	 * @param y0
	 * @param x1
	 * @param y1
	 * @param colors
	 * @param linearPosition
	 * @param mode
	 * @return 线性渐变对象
	 */
	public static LinearGradient createLinearShader(ELinearDirection linearDirection,
													int x0,
													int y0,
													int x1,
													int y1,
													int[] colors,
													float[] linearPosition,
													Shader.TileMode mode)
	{
		// A null tile mode falls back to CLAMP, and a null direction to LEFT_TO_RIGHT.
		if (mode == null)
		{
			mode = Shader.TileMode.CLAMP;
		}
		LinearGradient linearGradient = null;
		if (linearDirection == null
			|| linearDirection == ELinearDirection.LEFT_TO_RIGHT)
		{
			// Horizontal: y is fixed at y0 so only x varies across the rectangle.
			linearGradient = new LinearGradient(x0,
												y0,
												x1,
												y0,
												colors,
												linearPosition,
												mode);
		}
		else if (linearDirection == ELinearDirection.TOP_TO_BOTTOM)
		{
			// Vertical: x is fixed at x0 so only y varies.
			linearGradient = new LinearGradient(x0,
												y0,
												x0,
												y1,
												colors,
												linearPosition,
												mode);
		}
		else if (linearDirection == ELinearDirection.LEFTTOP_TO_RIGHTBOTTOM)
		{
			linearGradient = new LinearGradient(x0,
												y0,
												x1,
												y1,
												colors,
												linearPosition,
												mode);
		}
		else if (linearDirection == ELinearDirection.RIGHTTOP_TO_LEFTBOTTOM)
		{
			// Runs from the right-top corner (x1, y0) to the left-bottom corner (x0, y1).
			linearGradient = new LinearGradient(x1,
												y0,
												x0,
												y1,
												colors,
												linearPosition,
												mode);
		}

		// Stays null only if a new enum constant is added without a branch here.
		return linearGradient;
	}
}
