/*
 * An AlertDialog whose content is a custom view with a progress widget and a message label,
 * inflated in onCreate. Text set before creation is kept in messageText and applied then. After
 * creation, both setters update the label's visibility, and only the String overload also changes
 * its text.
 */
package com.lib.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fytlib.R;
import com.lib.widgets.CustomProgress;

/**
 * 这种对话框不接受EmptyCharcter作为显示内容，如果是EmptyCharcter认为setMessage无效
 * 
 */
public class CustomProgressDialog extends AlertDialog {
	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomProgressDialog(Context context) {
		super(context);
	}

	private CustomProgress progress;
	private TextView message;
	private CharSequence messageText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setView has to run before super.onCreate so that the custom view is in place when
		// AlertDialog builds its content.
		LayoutInflater newinf = LayoutInflater.from(getContext());
		View vv = newinf.inflate(R.layout.dialog_custom_progress, null);
		progress=(CustomProgress)vv.findViewById(R.id.progress);
		message=(TextView)vv.findViewById(R.id.message);		
		if(null == messageText) {
			message.setVisibility(View.GONE);
		} else {
			String text = messageText.toString();
			if(null==text|| 0==text.length()) {
				message.setVisibility(View.GONE);
			} else {
				message.setVisibility(View.VISIBLE);
				message.setText(messageText);
			}	
		}
		setView(vv);
		super.onCreate(savedInstanceState);
	}

	public CustomProgress getProgress(){
		return progress;
	}
	
	public TextView getTextView() {
		return message;
	}
	
	@Override
	public void setMessage(CharSequence message) {
		super.setMessage(message);
		messageText = message;
		if(null!=this.message) {
			final String text;
			if(null == message) {
				text = null;
			} else {
				text = message.toString();
			}
			
			if(null==text||0==text.length()) {
				this.message.setVisibility(View.GONE);
			} else {
				this.message.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * This overload is chosen for String arguments. It does not forward to AlertDialog, and an
	 * empty string clears and hides the label just like null.
	 */
	public void setMessage(String text) {
		messageText = text;
		if(null!=message) {
			if(null==text||0==text.length()) {
				message.setText("");
				message.setVisibility(View.GONE);
			} else {
				message.setText(text);
				message.setVisibility(View.VISIBLE);
			}
		}
	}
}
