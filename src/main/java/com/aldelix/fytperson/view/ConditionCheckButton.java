/*
 * A compound toggle control that inflates a layout holding a button, a label and an arrow image,
 * and flips a checked flag each time the button is clicked. setChecked is the single path that
 * changes the flag: it updates the button background and arrow, then reports the new state to the
 * one registered OnCheckedChangedListener. The label comes from the android text attribute in XML
 * or from setText, and a null always becomes an empty label.
 */
package com.aldelix.fytperson.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

public class ConditionCheckButton extends RelativeLayout {

	private boolean isChecked = false;
	private Button button = null;
	private TextView text = null;
	private ImageView arrow = null;
	/**
	 * Only one listener is held: each setOnCheckListener call replaces the previous one, and
	 * passing null silences callbacks until a listener is set again.
	 */
	private OnCheckedChangedListener checkListener = null;
	
	public ConditionCheckButton(Context context) {
		// No attributes are given here, so the label starts empty.
		super(context);
		init(context,null);
	}
	public ConditionCheckButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}
	public ConditionCheckButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context,attrs);
	}
	
	private void init(Context context,AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is true, so the inflated children become children of this layout and the
		// findViewById calls below can reach them.
		inflater.inflate(R.layout.layout_conditionbtn, this, true);
		
		button = (Button) findViewById(R.id.backBtn);
		text = (TextView) findViewById(R.id.text);
		// Reads the android text attribute; a missing attribute falls back to an empty label.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
		CharSequence textValue=a.getText(0);
		a.recycle();
		if(textValue!=null){
			text.setText(textValue);
		}else{
			text.setText("");
		}
		
		
		arrow = (ImageView) findViewById(R.id.image);
		
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The click goes through setChecked, so a user toggle fires the listener exactly
				// like a programmatic change.
				setChecked(!isChecked);
			}
		});
	}
	
	public void setOnCheckListener(OnCheckedChangedListener listener) {
		this.checkListener = listener;
	}
	
	public void setText(String str){
		if(str!=null){
			text.setText(str);
		}else{
			text.setText("");
		}
	}
	
	/**
	 * Returns an empty string, not null, after setText(null) or when the XML gave no text.
	 */
	public String getText(){
		return text.getText().toString();
	}
	public void setChecked(boolean checked) {
		// Setting the value it already has does nothing: the image is not touched and the listener
		// is not called.
		if (checked != isChecked) {
			isChecked = checked;
			setCheckedImage(checked);
			if (checkListener != null) {
				checkListener.onChecked(this, checked);
			}
		}
	}
	
	public boolean getChecked() {
		return isChecked;
	}
	
	/**
	 * Checked shows a flat colour background with the up arrow, and unchecked restores the
	 * drawable background with the down arrow. init never calls this, so until the first change
	 * the look is whatever the layout defines.
	 */
	private void setCheckedImage(boolean checked) {
		Resources res = getContext().getResources();
		
		if (checked) {
			button.setBackgroundColor(res.getColor(R.color.conditionBgHui));
			arrow.setImageResource(R.drawable.arrow_up_condi);
		} else {
			button.setBackgroundResource(R.drawable.conditionbg);
			arrow.setImageResource(R.drawable.arrow_down_con);
		}
	}
	
	public interface OnCheckedChangedListener {
		void onChecked(ConditionCheckButton checkBtn, boolean checked);
	}
}
