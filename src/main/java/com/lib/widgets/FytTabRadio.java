/*
 * Draws a tab-style radio button by hand instead of the usual button drawing. When the button is
 * checked, a mask drawable fills an inset content box. The label is drawn centred near the bottom
 * in white bold text. The background drawable is set to the selected or empty state by the checked
 * flag, scaled to fit above the label, and centred across the width. The constructor loads the
 * mask and the display density once for draw to use, so in the layout editor draw falls back to
 * the superclass.
 */
package com.lib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.lib.Data.ResourceId;

public class FytTabRadio extends RadioButton{
	public static interface OnClickAgainListener{
		void onClickAgain(View v);
	}
	Drawable shape_mask;
	/**
	 * Side inset in dp: draw multiplies it by density, and half of it becomes the top inset.
	 */
	final static int PADDING = 6;
	/**
	 * Label size in dp, turned into pixels by density before it is given to the paint.
	 */
	final static int TEXTSIZE = 12;
	float density = 1.0f;
	
	public FytTabRadio(Context context) {
		this(context, null, 0);
	}
	
	public FytTabRadio(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}
	Paint paint;
	public FytTabRadio(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		
		if(!isInEditMode()){
			ResourceId res = new ResourceId();
			// The drawable id is looked up through ResourceId from a name string, not from a
			// generated constant.
			shape_mask = getResources().getDrawable(res.getId(context, "R.drawable.bg_tab_select_mark"));
			
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE); 
			DisplayMetrics dm = new DisplayMetrics(); 
			wm.getDefaultDisplay().getMetrics(dm); 
			density = dm.density;
			
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setTextSize(TEXTSIZE * density);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(Color.WHITE);
			paint.setFakeBoldText(true);
			
			setClickable(true);
		}
		
	}

	@Override
	public void draw(Canvas canvas){
		if(isInEditMode()) 
			super.draw(canvas);
		else{
			final int w = getWidth();
			final int h = getHeight();
			float lpad = PADDING * density;
			// With density 2, lpad is 12, so a 100x60 view gets the content box (12,6)-(88,60).
			Rect rtcontent = new Rect((int)lpad, (int)lpad/2, (int)(w-lpad), h);
			
			if(isChecked() && shape_mask != null){
				shape_mask.setBounds(rtcontent);
				shape_mask.draw(canvas);
			}
			Drawable bg = getBackground();
			canvas.drawColor(0x00);
			
			String txt = getText().toString();
			if(txt != null)
				canvas.drawText(txt, w/2, h - paint.descent(), paint);
			
			if(bg != null){
				if(isChecked())
					bg.setState(RadioButton.SELECTED_STATE_SET);
				else
					bg.setState(RadioButton.EMPTY_STATE_SET);
				
				float textHeight = paint.descent() - paint.ascent();
				
				// The icon takes the content height minus one text line so it sits above the
				// label, and its width keeps the drawable's aspect ratio.
				int bgH = (int)(rtcontent.bottom - rtcontent.top - textHeight);
				int bgW = bg.getIntrinsicWidth() * bgH / bg.getIntrinsicHeight();
				
				final int xCent = w/2;
				
				bg.setBounds(xCent - bgW/2, rtcontent.top, xCent + bgW/2, rtcontent.top + bgH);
				
				bg.draw(canvas);
			}
		}
	}

}
