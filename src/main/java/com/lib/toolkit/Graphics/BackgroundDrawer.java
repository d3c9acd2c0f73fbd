/*
 * Holds fill settings and applies them to a Paint for one rectangle: a linear gradient across it
 * when both gradient colors and positions are set, otherwise a solid color.
 */
package com.lib.toolkit.Graphics;

import android.graphics.Paint;
import android.graphics.Shader;

/**
 * 背景渲染器
 */
public final class BackgroundDrawer {
	/**背景色，如果设置了grandientColor，color将会被忽略*/
	public int color = 0;
	/**渐变色，如果为null，则使用color参数值*/
	public int[] grandientColor = null;
	/**渐变位置*/
	public float[] grandientPosition = null;
	/**渐变方向*/
	public ShaderFactory.ELinearDirection grandientDirection = ShaderFactory.ELinearDirection.TOP_TO_BOTTOM;
	/**渐变铺满方式*/
	public Shader.TileMode tileMode = Shader.TileMode.CLAMP;
	/**
	 * Call this right before drawing each area, since the gradient is built from that area's
	 * corners. Clearing the shader in the solid branch matters, because a leftover shader would
	 * override the color.
	 */
	public void applyPaintProperty(Paint paint,int x,int y,int x2,int y2){
		if(grandientColor != null && grandientPosition != null){
			Shader shader = ShaderFactory.createLinearShader(grandientDirection,x,y,x2,y2,grandientColor,grandientPosition,tileMode);
			paint.setShader(shader);
		}else{
			paint.setShader(null);
			paint.setColor(color);			
		}
	}
}
