/*
 * A numeric text field that keeps a long value and shows it as bare digits while focused and
 * through an optional format pattern while unfocused. Gaining focus replaces the text with the
 * digits, all selected, or empty text for zero. Losing focus reads the number back from the text
 * through StringToolkit and reformats it. The text watcher keeps the number current during typing,
 * and zero is shown as empty text in every path here.
 */
package com.lib.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.lib.toolkit.StringToolkit;

public class NumberEdit extends EditText {

	/**
	 * Pattern passed to String.format with the number when unfocused; null or empty means plain
	 * digits.
	 */
	private String formatText = "";
	private long number = 0;

	public NumberEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
		initData(context);
	}

	public NumberEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initData(context);
	}

	private void initData(Context context) {
		setRawInputType(InputType.TYPE_CLASS_NUMBER);
		setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (number != 0) {
						String text = Long.toString(number);
						setText(text);
						setSelection(0, text.length());
					} else {
						setText("");
					}
				} else {
					// Re-read the value from the text before it is replaced by the formatted
					// string.
					number = StringToolkit.getIntegerFromString(getText()
							.toString(), 10, 0);
					setFormatedText();
				}
			}
		});
		this.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String str = s.toString();
				// Empty text means 0; other text that does not parse, such as partial input, leaves
				// the last good value in place.
				try {
					long val = Long.parseLong(str);
					number = val;
				} catch (Exception e) {
					if (str.length() == 0) {
						number = 0;
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	public void setFormatText(String text) {
		formatText = text;
		setFormatedText();
	}

	private void setFormatedText() {
		// Formatting applies only while unfocused, so editing always sees bare digits; for
		// example, pattern "%d pcs" with 5 shows "5 pcs" once focus leaves.
		if (!isFocused()) {
			if (number != 0) {
				if (formatText == null || formatText.length() == 0) {
					setText(Long.toString(number));
				} else {
					// The watcher then fails to parse the formatted text, which is not empty, so
					// number keeps its value.
					setText(String.format(formatText, number));
				}
			} else {
				setText("");
			}
		}
	}

	/**
	 * Same display rules as the focus listener: raw selected digits while focused, formatted text
	 * otherwise.
	 */
	public void setNumber(long number) {
		this.number = number;
		if (hasFocus()) {
			if (number != 0) {
				String text = Long.toString(number);
				setText(text);
				setSelection(0, text.length());
			} else {
				setText("");
			}
		} else {
			setFormatedText();
		}
	}

	public long getNumber() {
		return number;
	}
}
