/*
 * A RadioButton that counts its onDraw calls and stores a checked flag and a paint color set
 * through checked(), which then asks for a redraw with postInvalidate. Drawing itself is left to
 * RadioButton, so the stored flag and color do not change what is drawn here.
 */
package com.aldelix.fytperson.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class MyRadiobutton extends RadioButton {
	boolean check=false;
	int count=0;
	Paint paint;
	public MyRadiobutton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		paint=new Paint();
		init();
	}
	
	public MyRadiobutton(Context context) {
		super(context);
		paint=new Paint();
		init();
	}
	private void init() {
		paint.setColor(Color.RED);
		
	}
	@Override
	synchronized protected void onDraw(Canvas canvas) {
		count++;
		super.onDraw(canvas);
		
	}
	
	public synchronized void checked(boolean checkState, int color){
		check=checkState;
		paint.setColor(color);
		this.postInvalidate();
	}
}
