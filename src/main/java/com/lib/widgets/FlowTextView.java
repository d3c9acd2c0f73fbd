/*
 * Text view that paints itself as a pill-shaped label: a white outline, a red vertical gradient
 * fill with a shadow, white text across the padded area, and a fading white gloss over the top
 * half. After each size change it posts a message that moves it within an AbsoluteLayout parent,
 * so the point two thirds across the label sits at a chosen fraction of the parent's width. The
 * first draw is skipped unless setShowFirstTime(true) was called.
 */
package com.lib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.lib.toolkit.Graphics.GraphicsToolkit;

public class FlowTextView extends TextView {
	
	private float xPercentOfParent=0;
	private boolean isShowFirstTime=true;
	
	public FlowTextView(Context context) {
		super(context);
		init();
	}

	public FlowTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FlowTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public void setShowFirstTime(boolean show){
		// Stored inverted: true means draw from the first frame.
		this.isShowFirstTime=!show;
	}

	private void init(){
		this.setTextColor(Color.WHITE);
	}
	
	public synchronized void setXPercentOfParent(float percent){
		// Takes the absolute value; above 100 it is clamped to 1, values in (1, 100] are read as
		// percentages, and values up to 1 are kept as fractions. Example: 50 gives 0.5, 0.3 stays
		// 0.3, 150 gives 1 and -20 gives 0.2.
		this.xPercentOfParent= Math.abs(percent);
		if(this.xPercentOfParent>100f)
			this.xPercentOfParent=1f;
		else if(this.xPercentOfParent>1 && this.xPercentOfParent<=100f)
			this.xPercentOfParent/=100f;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(this.isShowFirstTime){
			this.isShowFirstTime=false;
			return;
		}
		Paint p= new Paint();
		p.setAntiAlias(true);
		int w= this.getWidth();
		int h= this.getHeight();
		int hhole=h;
		
		RectF rf= new RectF(0, 0, w, h);
		int frameW=2;
		
		RectF rect= new RectF();
		
		//-----------------create outside frame2--------------------------
		rect.set(0,0,w,h);
		Path outsidePath= new Path();
		this.createPath(rect, outsidePath);
		
		//----------------create inside frame2----------------------------
		rect.set(frameW, frameW, w-frameW, h-frameW);
		Path insidePath= new Path();
		this.createPath(rect, insidePath);
		
		//-----------------fill outside frame2 path color:white-----------------------------
		p.setColor(Color.WHITE);
		canvas.drawPath(outsidePath, p);

		//------------------fill inside frame2 path
		p.setShadowLayer(2, 1, 1, 0xaa000000);
		Shader sh= new LinearGradient(frameW, frameW, frameW, h-frameW, 0xffef1c27, 0xffe43c44, Shader.TileMode.REPEAT);
		p.setShader(sh);
		
		canvas.drawPath(insidePath, p);
		
		
		//--------------draw text-------------
		p.setShader(null);
		p.setColor(Color.WHITE);
		p.setTextSize(this.getTextSize());
		String text= this.getText().toString();
		GraphicsToolkit.DrawTextMultyLine(text, canvas, p, new Rect(0,this.getPaddingTop()-2,w, h-this.getPaddingBottom()-2), true, true);
		
		//-------------draw glory---------------------------
		
		p.setShader(null);
		// Gloss: clipped to the top half, the inner shape is drawn again with white fading from
		// semi-transparent to clear.
		rf.set(0, 0, w, h>>1);
		canvas.clipRect(rf);
		sh = new LinearGradient(frameW, frameW, frameW, h-frameW, 0xa0ffffff, 0x00ffffff,Shader.TileMode.CLAMP);
		p.setShader(sh);
		canvas.drawPath(insidePath, p);
		rf.set(0, 0, w, h);
		canvas.clipRect(rf);
		
	}
	
	/**
	 * Shapes narrower than they are tall get a rounded rectangle of radius 10. Otherwise two half
	 * circles of diameter h are joined by a rectangle between their centres. For 100×40, the arcs
	 * fill the leftmost and rightmost 40 pixels and the rectangle spans 20 to 80.
	 */
	private void createPath(RectF rect, Path path){
		if(rect==null || path==null)
			return;
		int h= (int)rect.height();
		int w= (int)rect.width();
		int radius= h>>1;
		if(w< h)
			path.addRoundRect(rect, 10,10, Path.Direction.CW);
		else{
			RectF tmprect= new RectF();
			tmprect.set(rect.left, rect.top, rect.left+h, rect.bottom);
			path.addArc(tmprect, 90, 180);
			
			tmprect.left= rect.left+radius;
			tmprect.right= rect.right-radius;
			tmprect.top= rect.top;
			tmprect.bottom= rect.bottom;
			
			path.addRect(tmprect, Path.Direction.CW);
			tmprect.set(rect.right-h, rect.top, rect.right, rect.bottom);
			path.addArc(tmprect, -90, 180);
		}
	}
	
	@Override
	protected void onTextChanged(CharSequence text, int start, int before,
			int after) {
		super.onTextChanged(text, start, before, after);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The null check covers size changes reported while the superclass constructor runs,
		// before field initialisers assign the handler. The delay runs the move outside the
		// size-change callback.
		if(this.resizer!=null)
			this.resizer.sendEmptyMessageDelayed(0, 10);
	}
	
	private Handler resizer=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			FlowTextView.this.resetPosition();
			super.handleMessage(msg);
		};
	};
	
	/**
	 * Example: parent width 300, fraction 0.5 and label width 90 give mx = 60 and x = 150 − 60 =
	 * 90; y is fixed at 2. The x and y values only take effect in an AbsoluteLayout parent.
	 */
	private void resetPosition(){
		AbsoluteLayout.LayoutParams lp= new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);

		int pw= ((ViewGroup)this.getParent()).getWidth();
		int w= this.getWidth();
		int h= this.getHeight();
		lp.height=ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.width=ViewGroup.LayoutParams.WRAP_CONTENT;
		int mx= (int)(w*2f/3f);
		int move= (int)(this.xPercentOfParent*pw)-mx;
		
		Log.v("mylog", "display info: "+this.xPercentOfParent+" , "+w+" , "+pw+ " , "+ mx +" , "+move);
		lp.x= move;
		lp.y=2;
		this.setLayoutParams(lp);
	}
}
