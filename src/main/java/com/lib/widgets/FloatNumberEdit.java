/*
 * Edit text that keeps a float value in step with its text. While focused it shows the plain
 * number, fully selected; while unfocused it shows the number through an optional format string.
 * Typing updates the number through a text watcher, leaving focus reparses the text, and zero is
 * always shown as empty text.
 */
package com.lib.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.lib.toolkit.StringToolkit;

public class FloatNumberEdit extends EditText {

	private String formatText="";
	private float number=0f;
	
	public FloatNumberEdit(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		this.initData(context);
	}

	public FloatNumberEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initData(context);
	}

	private void initData(Context context){
		this.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// A nonzero value is shown plain and fully selected, so typing replaces it.
				if(hasFocus){
					if(number!=0){
						String text= StringToolkit.getFormatedDouble(number, true);
						setText(text);
						setSelection(0, text.length());
					}else
						setText("");
				}
				else{
					// On leaving focus, text that cannot be parsed becomes 0.
					number=StringToolkit.getFloatFromString(getText().toString(), 0f);
					setFormatedText();
				}
			}
		});
		this.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Empty text means 0; other text that cannot be parsed leaves the previous number in
				// place, so partial input such as "-" keeps the last valid value.
				String str= s.toString();
				try{
					float val=Float.parseFloat(str);
					number=val;
				}catch(Exception e){
					if(str.length()==0)
						number=0f;
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
								
			}
			
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}
	
	public void setFormatText(String text){
		formatText= text;
		this.setFormatedText();
	}

	private void setFormatedText(){
		if(!this.isFocused()){
			if(this.number!=0f){
				if(this.formatText==null || this.formatText.length()==0)
					this.setText(Float.toString(number));
				else{
					// setText triggers the watcher, which may reparse the formatted string to a
					// rounded value or fail to parse it. Restoring value keeps the exact number:
					// "%.2f" shows 3.14159 as "3.14", but the number stays 3.14159.
					float value=this.number;
					setText(String.format(formatText, value));
					this.number=value;
				}
			}else
				this.setText("");
		}
	}
	public void setNumber(float number){
		this.number=number;
		// While focused, the plain text comes from Float.toString rather than the formatting
		// helper used on focus.
		if(this.hasFocus()){
			
			if(number!=0f){
				String text= Float.toString(number);
				this.setText(text);
				this.setSelection(0, text.length());
			}else
				this.setText("");
		}else
			this.setFormatedText();
	}
	
	public float getNumber(){
		return this.number;
	}

}
