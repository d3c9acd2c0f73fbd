/*
 * Draws a speech bubble: a rounded rectangle with a triangular arrow whose tip sits at a given
 * point, moved to fit a limit rectangle and flipped below the point when there is no room above.
 * The constructor turns dip defaults into pixels through the context, and the public fields and
 * setters tune colours and sizes that draw reads on every call. draw builds one Path, fills it
 * with a gradient, shader or colour plus a shadow, paints a highlight band inside it and strokes
 * the frame. It returns the bubble and arrow rectangles it used.
 */
package com.lib.toolkit.Graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 箭头框形矩形绘制器
 * 带箭头的框
 */
public class ArrowRoundRectDrawer {
	/**上下文*/
	private Context context = null;
	/**边框大小*/
	public int frameSize;
	/**边框颜色*/
	public int frameColor = 0xFF183457;
	/**背景色；如果设置了shader 、linearcolor则优先渲染linearcolor*/
	public int background = 0xFFAA00FF;
	/**背景效果；如果为null则使用背景色*/
	public Shader shader = null;
	/** 箭头的阴影色 */
	public int shadowColor = 0x22000000;
	/** 阴影范围 */
	public int shadowRadius;
	/** 阴影x偏移值 */
	public int shadowDx = 0;
	/** 阴影y偏移值 */
	public int shadowDy;
	/** 是否开启绘制调试信息：true开启，false关闭 */
	private boolean enableDebug = false;
	/** 窗口内渐变色 */
	private int[] linearColor = new int[]{0xAA4C7AA1,0x00295881};
	/** 窗口内渐变色位置 */
	private float[] linearPosition = new float[]{0,1};
	/** 渐变方向 */
	public ShaderFactory.ELinearDirection linearDirection = ShaderFactory.ELinearDirection.TOP_TO_BOTTOM;
	/** 矩形顶部亮色的渐变颜色 */
	public int[] brightColors = new int[]{0x22FFFFFF,0x00FFFFFF};
	public int arrowWidth;//箭头宽度
	public int arrowHeight;//箭头高度
	protected Paint paint = null;//画笔
	public int cornerRadius;//圆角半径
	public int arrowDistance = 0;//箭头顶端距离箭头底部顶端的距离，例如正三角形为0
	public int brightColorHeight;//亮色区域的高度，小于等于0时不绘制
	
	/**
	 * Assigns nothing, so paint and context stay null and sizes stay 0; draw calls paint directly,
	 * so a subclass using this must create paint before drawing.
	 */
	protected ArrowRoundRectDrawer(){}
	
	/**
	 * @param context 上下文，用于换算dip尺寸
	 */
	public ArrowRoundRectDrawer(Context context){
		this.context = context;
		int def = 1;//dip
		// Defaults are converted from dip once here and are pixel values from then on.
		// setFrameSize and setBrightColorHeight convert again only when isDp is true.
		frameSize = GraphicsToolkit.dipToPix(context, def);
		shadowRadius = GraphicsToolkit.dipToPix(context,  5);
		shadowDy = GraphicsToolkit.dipToPix(context, 2);
		arrowWidth = GraphicsToolkit.dipToPix(context,  14);
		arrowHeight = GraphicsToolkit.dipToPix(context,  20);
		cornerRadius = GraphicsToolkit.dipToPix(context, 10);
		paint = new Paint();
		paint.setAntiAlias(true);
		brightColorHeight = GraphicsToolkit.dipToPix(context, 4);
	}
	/** 顶部高光颜色 */
	public void setBrightColor(int[] color){
		this.brightColors = color;
	}
	
	/**
	 * 设置顶部高亮的高度
	 * @param brightColorHeight 高度
	 * @param isDp 是否为DP值
	 */
	public void setBrightColorHeight(int brightColorHeight,boolean isDp){
		if(isDp){
			this.brightColorHeight = GraphicsToolkit.dipToPix(context, brightColorHeight);
		}else{
			this.brightColorHeight = brightColorHeight;
		}
	}
	/** 是否开启调试信息 */
	public void enableDebug(boolean enable){
		this.enableDebug = enable;
	}
	/**
	 * 设置边框大小
	 * @param frameSize 边框大小
	 */
	public void setFrameSize(int frameSize,boolean isDp){
		if(isDp){
			this.frameSize = GraphicsToolkit.dipToPix(context, frameSize);
		}else{
			this.frameSize = frameSize;
		}
	}
	/**
	 * 设置箭头内的渐变效果
	 * @param linearColor 渐变颜色；如果为null则使用普通颜色
	 * @param linearPosition 渐变位置
	 */
	public void setLinearColor(int[] linearColor,float[] linearPosition){
		// draw uses the gradient only when both arrays are non-null; passing null for either makes
		// it fall back to shader, then to background.
		this.linearColor = linearColor;
		this.linearPosition = linearPosition;
	}
	
	/**
	 * 设置渲染效果
	 */
	public void setShader(Shader shader){
		this.shader = shader;
	}
	/**
	 * 设置背景色
	 */
	public void setBackgroundColor(int background){
		this.background = background;
	}
	
	/**
	 * 绘制箭头框
	 * @param canvas 画布
	 * @param width 气泡宽度
	 * @param height 气泡高度
	 * @param beFixedLimited 界面限定区域
	 * @param arrowX 箭头末端中心位置的x坐标
	 * @param arrowY 箭头末端中心位置的y坐标
	 * @return 返回两个区域：第一项是气泡区域，不包括箭头部分；第二项是箭头区域，未绘制箭头时为null；它们都被修复过，因此很有可能跟参数的控制点情况不同
	 */
	public Rect[] draw(Canvas canvas,int width,int height,Rect beFixedLimited,int arrowX,int arrowY){
		Path path = new Path();
		path.reset();
		paint.setAntiAlias(true);
		// The unfitted bubble is centred over the point with the arrow below it. arrowX 200,
		// arrowY 300, width 100, height 60 and arrowHeight 20 give x 150..250 and y 220..280.
		int x = arrowX - (width >> 1);//未修复过
		int y = arrowY - arrowHeight - height;//未修复过
		int srcX = x;//原始气泡左侧
		int srcY = y;//原始气泡顶部
		int x2 = arrowX + (width >> 1);
		int y2 = y + height;
		RectF rectf = new RectF();
		Rect fixedLimitRect = beFixedLimited;
		// With no limit, the limit becomes this unfitted bubble, so none of the clamps below move
		// it.
		if(fixedLimitRect == null){
			fixedLimitRect = new Rect(x,y,x + width,y + height);
		}
		
		int fixedX = x;//修复后的x坐标
		int fixedY = y;//修复后的y坐标
		int fixedX2 = fixedX + width;//修复后的x2坐标；默认按照顶部位置开始计算
		int fixedY2 = fixedY + height;//修复后的y2坐标；默认按照顶部位置开始计算
		boolean drawBottom = true;//是否在底端绘制箭头
		//修复气泡框
		if(x2 > fixedLimitRect.right){
			fixedX2 = fixedLimitRect.right;
			fixedX = fixedX2 - width;
		}else{
			fixedX2 = x2;
		}
		fixedX = fixedX2 - width;
		if(fixedX < fixedLimitRect.left){
			fixedX = fixedLimitRect.left;
			fixedX2 = fixedX + width;
			if(fixedX2 > fixedLimitRect.right){
				fixedX2 = fixedLimitRect.right;
			}
		}
		// If the bubble would start above the limit, it is placed below the point with its top at
		// arrowY + arrowHeight and the arrow points up. Otherwise it ends arrowHeight above the
		// point. Only the bottom is then clipped to the limit.
		if(y < fixedLimitRect.top){
			fixedY = arrowY + arrowHeight;//箭头在下方绘制
			fixedY2 = fixedY + height;
			drawBottom = false;
		}else{
			drawBottom = true;
			fixedY2 = arrowY - arrowHeight;//箭头在上面绘制
			fixedY = fixedY2 - height;
		}//if
		if(fixedY2 > fixedLimitRect.bottom){
			fixedY2 = fixedLimitRect.bottom;
		}//if
		
		
		int rectWidth = fixedX2 - fixedX;
		int rectHeight = fixedY2 - fixedY;
		// The arrow is dropped when the fitted bubble is narrower than the arrow or not taller
		// than arrowHeight. Then a plain rounded rectangle is drawn and the second returned rect
		// is null.
		int b = rectHeight - arrowHeight;
		boolean drawArrow = true;//是否已经绘制三角形
		if(b <= 0 || rectWidth < arrowWidth){//如果矩形宽度小于箭头宽度(箭头尺寸参数)，则三角形不会被绘制
			drawArrow = false;
		}
		int arrowHalfWidth = (arrowWidth >> 1);
		Rect[] bubbleRect = new Rect[]{new Rect(),new Rect()};
		// Each corner arc is drawn in a square of side 2 * cornerRadius, the oval size arcTo needs
		// for a quarter circle of that radius.
		int rectCurcle = cornerRadius << 1;// 矩形带来的圆角大小，即矩形圆角占用的长度
		if(drawArrow){
			if(drawBottom){//气泡气泡底部绘制方法：底部、左侧往上（垂直）、底部、右侧往下（垂直）、底部、
				bubbleRect[0].set(fixedX, fixedY, fixedX2, fixedY2);//绘制填充区域：气泡选框
				bubbleRect[1].set(arrowX - arrowHalfWidth, arrowY - arrowHeight, arrowX + arrowHalfWidth, arrowY);//绘制填充区域：箭头
				// The arrow base is kept between the corner arcs so the triangle never cuts into a
				// rounded corner. With fixedX 120, fixedX2 220, cornerRadius 10 and arrowX 215
				// with half width 7, the base 208..222 is clipped to 208..210. If the two clamps
				// cross, the base collapses to one point.
				if(bubbleRect[1].right + cornerRadius > fixedX2){
					bubbleRect[1].right = fixedX2 - cornerRadius;
				}
				if(bubbleRect[1].left < cornerRadius + fixedX){
					bubbleRect[1].left = cornerRadius + fixedX;
				}
				if(bubbleRect[1].right < bubbleRect[1].left){
					bubbleRect[1].right = bubbleRect[1].left;
				}
				// 框的起始点，从左下角开始
				x = fixedX;
				y = bubbleRect[1].top - cornerRadius;
				// The path starts on the left edge just above the bottom-left corner and runs
				// clockwise. It goes up the left side, round the top-left arc, along the top, down
				// the right and round the bottom-right arc. It then runs left to the arrow base,
				// out to the tip at arrowY - arrowDistance, back, and into the bottom-left arc.
				// Android arc angles start at 3 o'clock and grow clockwise, so 180 with sweep 90
				// is the top-left quarter.
				path.moveTo(x, y);// 从左下角开始绘制第一个边框的左侧（垂直）
				x = fixedX;
				y = fixedY + cornerRadius;//以圆角原点的位置往中心点移动
				path.lineTo(x, y);// 结束位置：叫圆角圆点下边的点
				x = fixedX + cornerRadius;
				y = fixedY;
				rectf.set(fixedX, fixedY, fixedX + rectCurcle, fixedY + rectCurcle);
				
				path.arcTo(rectf,180, 90, false);// 结束位置:第一个圆角圆点下边的点
				x = fixedX2 - cornerRadius;// 圆角圆点横坐标，end point = x - cornerRadius
				y = fixedY;
				path.lineTo(x, y);// 结束位置：上横边线与由层圆角的接触点的位置
				x = fixedX2;
				y = fixedY + cornerRadius;// 发射点：左圆角的圆心往右下偏移
				rectf.set(x - rectCurcle, fixedY, x, fixedY + rectCurcle);
				path.arcTo(rectf, 270, 90, false);// 第二个圆角
				x = fixedX2;// 圆角圆点下边的顶点
				y = fixedY2 - cornerRadius;
				path.lineTo(x, y);// 第二个笔画的结束点：叫圆角圆点右边
				x = fixedX2;
				y = fixedY2;
				rectf.set(fixedX2 - rectCurcle, fixedY2 - rectCurcle, fixedX2, fixedY2);
				path.arcTo(rectf, 0, 90, false);// 第三个圆角
				x = bubbleRect[1].right;
				y = bubbleRect[1].top;
				path.lineTo(x, y);// 箭头右侧横线
				path.lineTo(arrowX, bubbleRect[1].bottom - arrowDistance);//箭头主体
				path.lineTo(bubbleRect[1].left, bubbleRect[1].top);//箭头右侧横线
				x = fixedX + cornerRadius;// 圆角圆点下边的顶点
				y = bubbleRect[1].top;
				path.lineTo(x, y);// 底部终点
				rectf.set(fixedX, bubbleRect[1].top - rectCurcle, fixedX + rectCurcle, bubbleRect[1].top);
				path.arcTo(rectf, 90, 90, false);// 第四个圆角
			}else{//气泡底部绘制
				bubbleRect[0].set(fixedX, arrowHeight + arrowY, fixedX2, fixedY2);//绘制填充区域：气泡选取
				bubbleRect[1].set(arrowX - arrowHalfWidth, arrowY, arrowX + arrowHalfWidth, arrowHeight + arrowY);//绘制填充区域：箭头
				if(bubbleRect[1].right + cornerRadius > fixedX2){
					bubbleRect[1].right = fixedX2 - cornerRadius;
				}
				if(bubbleRect[1].left < cornerRadius + fixedX){
					bubbleRect[1].left = cornerRadius + fixedX;
				}
				if(bubbleRect[1].right < bubbleRect[1].left){
					bubbleRect[1].right = bubbleRect[1].left;
				}
				x = bubbleRect[1].left;
				y = bubbleRect[1].bottom;
				// With the arrow above, the path starts at the left end of the arrow base on the
				// bubble top and goes to the tip at arrowY + arrowDistance. It then runs clockwise
				// round the four corners to the top-left arc, and close() joins the last point
				// back to the start.
				path.moveTo(x, y);//绘制边框起点：箭头左侧
				x = arrowX;
				y = bubbleRect[1].top + arrowDistance;
				path.lineTo(x, y);//箭头主体
				x = bubbleRect[1].right;
				y = bubbleRect[1].bottom;
				path.lineTo(x, y);//箭头右侧边线
				x = fixedX2 - cornerRadius;
				y = bubbleRect[1].bottom;
				path.lineTo(x, y);//箭头右侧边线
				x = fixedX2;
				y = bubbleRect[1].bottom;
				rectf.set(x - rectCurcle, y, x, y + rectCurcle);
				path.arcTo(rectf, 270, 90, false);// 右上角圆角
				x = fixedX2;
				y = fixedY2 - cornerRadius;//以圆角原点的位置往中心点移动
				path.lineTo(x, y);//右侧贴边
				x = fixedX2;
				y = fixedY2;
				rectf.set(x - rectCurcle, y - rectCurcle, x, y);
				path.arcTo(rectf, 0, 90, false);// 右下角圆角
				x = fixedX + cornerRadius;
				y = fixedY2;
				path.lineTo(x, y);//底部贴边
				x = fixedX;
				y = fixedY2;
				rectf.set(x, y - rectCurcle, x + rectCurcle, y);
				path.arcTo(rectf, 90, 90, false);// 左下角圆角
				x = fixedX;
				y = bubbleRect[1].bottom + cornerRadius;//以圆角原点的位置往中心点移动
				path.lineTo(x, y);//圆角到三角型之间的直线
				x = fixedX;
				y = bubbleRect[1].bottom;
				rectf.set(x, y, x + rectCurcle, y + rectCurcle);
				path.arcTo(rectf, 180, 90, false);// 左上角圆角
			}//if
		}else{
			//绘制普通气泡
			bubbleRect[0].set(fixedX, fixedY, fixedX2, fixedY2);//气泡选取
			bubbleRect[1] = null;
			path.addRoundRect(new RectF(bubbleRect[0]), cornerRadius, cornerRadius, Path.Direction.CW);
		}//判断绘制箭头还是绘制普通矩形
		path.close();
		//渲染缓存区域
		paint.setStyle(Paint.Style.FILL);
		paint.setShader(null);
		Rect bufRect = new Rect();
		bufRect.left = bubbleRect[0].left;
		bufRect.right = bubbleRect[0].right;
		// Gradient bounds span bubble and arrow together, from the bubble top to the tip or from
		// the tip to the bubble bottom, so the arrow shares the fill gradient.
		if(drawArrow){//如果绘制三角形
			if(drawBottom){//底端绘制，缓冲区上方为箭头
				bufRect.top = bubbleRect[0].top;
				bufRect.bottom = arrowY;
			}else{//箭头绘制在上方，缓冲区也上方
				bufRect.top = arrowY;
				bufRect.bottom = fixedY2;
			}//if
		}else{
			bufRect.top = bubbleRect[0].top;
			bufRect.bottom = bubbleRect[0].bottom;
		}//if
		//阴影
		if(shadowColor != 0){
			paint.setShadowLayer(shadowRadius,shadowDx,shadowDy,shadowColor);
		}
		paint.setAlpha(255);
		//背景色渲染
		if(linearColor != null && linearPosition != null){
			Shader linear = ShaderFactory.createLinearShader(linearDirection, bufRect.left,bufRect.top,bufRect.right,bufRect.bottom,linearColor, linearPosition,null);
			paint.setShader(linear);
		}else if(this.shader != null){
			paint.setShader(shader);
		}else{
			paint.setColor(background);
		}
		canvas.drawPath(path, paint);//背景底色
		//去掉阴影
		paint.setShadowLayer(0,0,0,0);
		paint.setAlpha(0xFF);
		// 绘制一个简易的反射
		if(brightColors != null && brightColorHeight > 0){
			int maskTop = 0;
			int maskBottom = 0;
			if(drawArrow){//如果绘制三角形
				if(drawBottom){//底端绘制，箭头在下方，从顶部往下渲染
					maskTop = bubbleRect[0].top + frameSize;
					maskBottom = maskTop + brightColorHeight;
				}else{//箭头绘制在上方，从底部往上渲染
					maskTop = bubbleRect[0].bottom - frameSize;
					maskBottom = maskTop - brightColorHeight;
				}//if
			}else{
				maskTop = bubbleRect[0].top + frameSize;// 框架宽度
				maskBottom = maskTop + brightColorHeight;
			}//if
			LinearGradient linear = new LinearGradient(0, maskTop, 0, maskBottom, brightColors, new float[]{0, 1}, Shader.TileMode.CLAMP);
			// save and restore confine the clip to this pass, so the frame stroke below is not
			// clipped.
			canvas.save();
			canvas.clipRect(bubbleRect[0].left, maskTop, bubbleRect[0].right, maskBottom);
			paint.setShader(linear);
			canvas.drawPath(path, paint);//在区域范围内，绘制渐变光线
			canvas.restore();
		}
		paint.setShader(null);
		paint.setAlpha(0xFF);
		//边框渲染
		if(frameSize > 0){
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(frameColor);
			paint.setStrokeWidth(frameSize);
			canvas.drawPath(path, paint);
		}//if
		
		//绘制调试信息：限定区域、原始气泡、修复后的气泡与箭头区域
		if(enableDebug){
			paint.setColor(0xff000000);
			paint.setShader(null);
			paint.setTextSize(GraphicsToolkit.getSpSize(context, (float)14));
			paint.setStyle(Paint.Style.FILL);
			int lineHeight = GraphicsToolkit.getTextHeight(paint) + 6;
			int offY = lineHeight;
			int padLeft = 20;
			int tx = padLeft;
			String str = "限定区域: " + fixedLimitRect.left + " , " + fixedLimitRect.top + " ," + fixedLimitRect.right + " , " + fixedLimitRect.bottom;
			canvas.drawText(str, tx, offY, paint);
			str = "原始气泡: " + srcX + " , " + srcY + " ," + (srcX + width) + " , " + y2;
			offY += lineHeight;
			canvas.drawText(str, tx, offY, paint);
			str = "目标气泡区域(不包括箭头): " + bubbleRect[0].left + " , " + bubbleRect[0].top + " ," + bubbleRect[0].right + " , " + bubbleRect[0].bottom;
			offY += lineHeight;
			canvas.drawText(str, tx, offY, paint);
			offY += lineHeight;
			if(bubbleRect[1] != null){
				str = "箭头区域: " + bubbleRect[1].left + " , " + bubbleRect[1].top + " ," + bubbleRect[1].right + " , " + bubbleRect[1].bottom;
				canvas.drawText(str, tx, offY, paint);
			}
			str = "底端绘制箭头: " + drawBottom;
			offY += lineHeight;
			canvas.drawText(str, tx, offY, paint);
		}
		return bubbleRect;
	}
}
