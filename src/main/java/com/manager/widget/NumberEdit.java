/*
 * Edits a whole number kept in a long field alongside the text. While focused the field shows the
 * plain digits, all selected. When it loses focus the text is parsed back into the number and
 * redisplayed through an optional format string, with zero shown as empty text. A text watcher
 * keeps the number in step with typing.
 */
package com.manager.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.lib.util.Util;

public class NumberEdit extends EditText {
	private long number;
	
	private String formatText;
	
	public NumberEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.formatText = "";
		this.number = 0;
		initData(context);
	}
	
	public NumberEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.formatText = "";
		this.number = 0;
		initData(context);
	}
	
	private void initData(Context context){
		this.setRawInputType(InputType.TYPE_CLASS_NUMBER);

		this.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (number != 0) {
						String text = Long.toString(number);
						NumberEdit.this.setText(text);
						NumberEdit.this.setSelection(0, text.length());
					} else {
						NumberEdit.this.setText("");
					}
				} else {
					// The text is reread on blur so edits are committed before formatting.
					number = (long) Util.getIntegerFromString(NumberEdit.this.getText().toString(), 10, 0);
					setFormatedText();
				}
			}
		});

		// The setText calls in this class also pass through this watcher; a formatted string that
		// is not a plain long leaves the number unchanged.
		this.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String str = s.toString();
				try {
					// Only text that parses as a long updates the number; empty text means 0,
					// otherwise the last value is kept.
					long val = Long.parseLong(str);
                    number = val;
				} catch (Exception e) {
					if (str.length() == 0) {
						number = 0;
					}
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * The format receives the number as its only argument, so it needs a conversion that accepts a
	 * long; e.g. "%,d" shows 12345 as "12,345".
	 */
	public void setFormatText(String formatText){
		this.formatText = formatText;
		setFormatedText();
	}
	
	private void setFormatedText(){
		// Focused fields are left alone so formatting never replaces text while the user is
		// typing.
		if (!this.isFocused()) {
			if (number != 0) {
				String text;
				if ((formatText == null)
						|| (formatText.length() == 0)) {
					text = Long.toString(number);
				} else {
					text = String.format(formatText, number);
				}
				this.setText(text);
			} else {
				this.setText("");
			}
		}
	}
	
	/**
	 * Mirrors the focus listener: plain selected digits when focused, formatted text otherwise.
	 */
	public void setNumber(long s) {
		number = s;

		if (this.hasFocus()) {
			if (number != 0) {
				String text = Long.toString(number);
				this.setText(text);
				this.setSelection(0, text.length());
			} else {
				this.setText("");
			}
		} else {
			setFormatedText();
		}
	}
	
	public long getNumber(){
		return number;
	}
}
