/*
 * A LinearLayout holding three radio buttons for the distances 500, 1000 and 2000. Checking one
 * reports that number to onDistanceChangedListenner and posts a close message to the handler,
 * labelled with the button's text. Tapping the transparent view closes the popup with null text.
 * The distance listener and the handler must be set before any button changes or the view is
 * tapped.
 */
package com.aldelix.fytperson.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import cn.ixrelia.fytpersonal.R;

/**
 * ClassName:PopDistance 
 * Function: 距离选择对话框
 *
 */
public class PopDistance extends LinearLayout {
	private RadioButton radiobtn500,radiobtn1000,radiobtn2000;
	private View tranv1;
	
	public View popDistance;
	private Handler handler;
	
	public PopDistance(Context c,AttributeSet attr){
		super(c,attr);
		
		init();
	}
	
	public PopDistance(Context context){
		super(context);
		
		init();
	}
	
	private void init(){
		// Inflated without a parent, then added at full width and content height.
		popDistance = LayoutInflater.from(getContext()).inflate(R.layout.popdistance, null);
		addView(popDistance,LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		
		radiobtn500= (RadioButton)popDistance.findViewById(R.id.radio500);
		radiobtn1000= (RadioButton)popDistance.findViewById(R.id.radio1000);
		radiobtn2000= (RadioButton)popDistance.findViewById(R.id.radio2000);
		tranv1 = popDistance.findViewById(R.id.tranView1);
		
		setonListenner();
	}
	
	
	
	private void setonListenner(){
		// The same listener is attached to all three RadioButtons.
		RadiobtnListenner radioListenner = new RadiobtnListenner();
		radiobtn500.setOnCheckedChangeListener(radioListenner);
		radiobtn1000.setOnCheckedChangeListener(radioListenner);
		radiobtn2000.setOnCheckedChangeListener(radioListenner);
		
		tranv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDistance(null);
			}
		});
	}
	
	public interface onDistanceChangedListenner{
		public void onDistanceChanged(int distance);
	}
	private onDistanceChangedListenner distanceChangedListenner;
	public void setDistanceListenner(onDistanceChangedListenner dischanpedListenner){
		distanceChangedListenner = dischanpedListenner;
	}
	
	class RadiobtnListenner implements CompoundButton.OnCheckedChangeListener{
		
		@Override
		public void onCheckedChanged(CompoundButton b, boolean isChecked) {
			// The callback also fires when a button becomes unchecked; in that case textString
			// stays null, yet the close message is still posted with null text.
			String textString = null;
			if(isChecked){
				switch(b.getId()){
				case R.id.radio500:
					textString = radiobtn500.getText().toString();
					distanceChangedListenner.onDistanceChanged(500);
					break;
				case R.id.radio1000:
					textString = radiobtn1000.getText().toString();
					distanceChangedListenner.onDistanceChanged(1000);
					break;
				case R.id.radio2000:
					textString = radiobtn2000.getText().toString();
					distanceChangedListenner.onDistanceChanged(2000);
					break;
				default:
					break;
				}
			}
			
			closeDistance(textString);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is only logged, and true is returned for every key, so this view consumes
		// all key-down events.
		if( keyCode==KeyEvent.KEYCODE_BACK){
			System.out.println("点击了后退键");
		}
		return true;
	}
	
	/**
	 * Uses the same message format as PopArea.closeArea: obj is ButtonType.Left and the bundle key
	 * "text" holds the label or null.
	 */
	private void closeDistance(String str){
		Message msg = new Message();
		msg.obj = ConditionZone.ButtonType.Left;
		
		Bundle bundle = new Bundle();
		bundle.putString("text", str);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
	
	public void setHandler(Handler hand)
	{
		handler = hand;
	}
	
	/**
	 * A value other than 500, 1000 or 2000 changes nothing. A setChecked call that changes the
	 * state triggers RadiobtnListenner, which reports the distance and posts a close message.
	 */
	public void setState(int distance){
		switch(distance){
			case 500:
				radiobtn500.setChecked(true);
				break;
			case 1000:
				radiobtn1000.setChecked(true);
				break;
			case 2000:
				radiobtn2000.setChecked(true);
				break;
		}
	}
}
