/*
 * A borderless dialog that lists phone numbers as buttons; tapping one dials its text through
 * PhoneToolkit and cancels the dialog. init sets the content view and one shared click listener,
 * and setPhones rebuilds the list, so nothing is listed until setPhones is called.
 */
package com.lib.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fytlib.R;
import com.lib.toolkit.PhoneToolkit;

import java.util.Vector;

public class DialDialog extends Dialog {

	public DialDialog(Context context) {
		super(context, R.style.dialog_noframe);
		init(context);
	}

	public DialDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	protected DialDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	private void init(Context context){
		setContentView(R.layout.dialdialog);
		listLayout=(LinearLayout) findViewById(R.id.diallayout);
		btnClickListener=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Button btn=(Button) v;
				// The number dialed is whatever text the button shows, which setPhones takes from
				// the phone string.
				PhoneToolkit.makeDialTo(getContext(), btn.getText().toString());
				DialDialog.this.cancel();
			}
		};
	}

	public void setPhones(Vector<String> phones){
		LayoutInflater lif=(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Earlier buttons are removed first, and null or empty entries are skipped, so ["123", "",
		// null] yields one button. A null vector throws.
		listLayout.removeAllViews();
		for(String phone : phones){
			if (phone==null || phone.length()==0) continue;
			ViewGroup view=(ViewGroup) lif.inflate(R.layout.dial_dialog_item, null);
			Button btn=(Button) view.findViewById(R.id.dialItemButton);
			btn.setText(phone);
			btn.setOnClickListener(btnClickListener);
			listLayout.addView(view);
		}
	}

	private LinearLayout listLayout;
	private View.OnClickListener btnClickListener;
}
