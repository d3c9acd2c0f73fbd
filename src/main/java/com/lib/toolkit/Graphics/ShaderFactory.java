package com.lib.toolkit.Graphics;

import android.graphics.LinearGradient;
import android.graphics.Shader;

/**
 * Shader创建器<br>
 * 创建默认的着色器，也可以通过继承该类化并定制自己的Shader
 *
 */
public abstract class ShaderFactory
{
	/**
	 * 线性差值的方向
	 *
	 */
	public enum ELinearDirection
	{
		/**
		 * 左至右
		 */		
		LEFT_TO_RIGHT,
		/**
		 * 上至下
		 */
		TOP_TO_BOTTOM,
		/**
		 * 左上至右下
		 */
		LEFTTOP_TO_RIGHTBOTTOM,
		/**
		 * 右上至左下
		 */
		RIGHTTOP_TO_LEFTBOTTOM,				
	}
	
	/**
	 * 创建线性着色器
	 * @param direction			颜色渐变方向
	 * @param left				左坐标
	 * @param top				上坐标
	 * @param right				右坐标
	 * @param bottom			下坐标 
	 * @param color				渐变色 表示渐变过程中影响颜色的颜色锚点,这些锚点之间过渡时经过间插计算来决定其他非锚点的颜色的值
	 * @param position			CPU在比例缩放算法中计算相应的渐变中每个像素所放的位置 
	 * 							这个参数是一个可选的参数,用它来指定color[]参数所提供的颜色的位置
	 *							如果该参数为NULL,则color[]参数提供的颜色在渐变色带中默认均匀分布
	 * @param tileMode			决定颜色过渡过程的绘制效果 
	 * 							MIRROR:沿着镜像格式重复(镜像渐变)	
	 * 							REPEAT:沿着原格式重复		
	 * 							CLAMP:使用边界颜色进行填充,不进行重复
	 * @return					根据参数所要求那样而创建的Shader
	 */
	public static LinearGradient createLinearShader(
			ELinearDirection direction,
			int left,int top,int right,int bottom,
			int[] color,float[] position,
			Shader.TileMode tileMode
	)
	{
		// Stays null only if a new enum value is added without a branch.
		LinearGradient shader = null;
		
		if ( tileMode == null )
		{
			tileMode = Shader.TileMode.CLAMP;
		}
		
		// A null direction behaves like LEFT_TO_RIGHT.
		if ( direction == null || direction == ELinearDirection.LEFT_TO_RIGHT )
		{
			// Both ends use top as y, so the gradient is purely horizontal across left..right.
			shader = new LinearGradient(left,top,right,top,color,position,tileMode);
		}
		else if ( direction == ELinearDirection.TOP_TO_BOTTOM )
		{
			// Both ends use left as x, so the gradient is purely vertical.
			shader = new LinearGradient(left,top,left,bottom,color,position,tileMode);
		}
		else if ( direction == ELinearDirection.LEFTTOP_TO_RIGHTBOTTOM  )
		{
			shader = new LinearGradient(left,top,right,bottom,color,position,tileMode);
		}
		else if ( direction == ELinearDirection.RIGHTTOP_TO_LEFTBOTTOM  )
		{
			// Starts at the right top corner, so color[0] lies at the top right.
			shader = new LinearGradient(right,top,left,bottom,color,position,tileMode);
		}	
		
		return shader;
	}
}
