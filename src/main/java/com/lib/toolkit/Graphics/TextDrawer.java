package com.lib.toolkit.Graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 在画布上绘制文字
 *
 */
public class TextDrawer
{
	/**
	 * 文字字体大小
	 */
	public float textSize = 0;
	/**
	 * 文字颜色
	 */
	public int color = Color.BLACK;
	/**
	 * 文字阴影区域颜色(默认为0表示不使用阴影)
	 */
	public int shadowColor = 0;
	/**
	 * 阴影幅发
	 */
	public int shadowRadius = 0;
	
	/**
	 * 阴影偏移位置(相对文字本身)
	 */
	public int shadowDx = 0,shadowDy = 0;
	
	/**
	 * 是否使用粗字体
	 */
	public boolean isBold = false;
	
	/**
	 * 设置文字绘画样式
	 * @param paint		用于在指定画布上绘制的画刷
	 */
	public void applyPaint(Paint paint)
	{
		// Every field is written each call, so a Paint shared with other drawing code takes this
		// drawer's full style.
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(textSize);
		paint.setColor(color);
		paint.setFakeBoldText(isBold);
		
		// A shadowColor of 0 means no shadow. The layer is cleared explicitly so a shadow left on
		// the Paint from earlier use does not carry over.
		if ( shadowColor != 0 )
		{
			paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
		}
		else
		{
			paint.setShadowLayer(0f, 0f, 0f, 0);
		}
	}
	
	/**
	 * 在指定的位置绘制一段文字
	 * @param text		欲绘制的文字
	 * @param x			位置(细节请参考Canvas.drawText(String text,float x,float y,Paint paint)函数)
	 * @param y			位置(细节请参考Canvas.drawText(String text,float x,float y,Paint paint)函数)
	 * @param paint		绘笔(细节请参考Canvas.drawText(String text,float x,float y,Paint paint)函数)
	 * @param canvas	画布(细节请参考Canvas.drawText(String text,float x,float y,Paint paint)函数)
	 */
	public void drawText(String text,int x,int y,Paint paint,Canvas canvas)
	{
		// The paint is changed before drawing and not restored afterwards.
		applyPaint(paint);		
		canvas.drawText(text, x, y, paint);
	}
}
