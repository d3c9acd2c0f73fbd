/*
 * Verification-code input row: the code image shown behind a text view, an edit field for the
 * user's answer and a refresh button. Refreshing clears the current code, shows a loading message
 * and asks ActionListener to fetch a new code. The fetcher hands the result back with
 * setCheckCodeInfo and reports the outcome with showSuccess or showFailed. Either one clears the
 * refreshing flag.
 */
package com.lib.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.Data.CheckCode;
import com.lib.Data.ResourceId;

public class CheckCodeWidget extends LinearLayout {
	/** 用户边输入的view **/
	private EditText inputEdit;
	/** 显示信息的view **/
	public TextView text;
	/** 重新获取验证码的按钮 **/
	private Button refreshBtn;
	/** 图片 **/
	private BitmapDrawable bmp;
	/** 获取到的资源 **/
	private ResourceId res;
	private ActionListener listener;
	/** 获取到的验证码数据 **/
	private CheckCode code;
	/** 当前是否正在刷新验证码 **/
	private boolean isRefreshing = false;

	public CheckCodeWidget(Context context) {
		super(context);
		init(context);
	}

	public CheckCodeWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setActionListener(ActionListener listener) {
		this.listener = listener;
	}

	private void init(Context context) {
		res = new ResourceId();
		res.setContext(context.getApplicationContext());
		LayoutInflater lif = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Layout and view ids come from ResourceId by resource name; the layout is attached to
		// this LinearLayout, so the findViewById calls below search its children.
		lif.inflate(res.getId("R.layout.check_code"), this, true);

		inputEdit = (EditText) findViewById(res.getId("R.id.inputEdit"));
		text = (TextView) findViewById(res.getId("R.id.codeDisplay"));
		text.setText("None");
		refreshBtn = (Button) findViewById(res.getId("R.id.refreshBtn"));
		refreshBtn.setVisibility(View.VISIBLE);
		refreshBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshCheckCode();
			}
		});
	}

	/**
	 * Also run by the refresh button. code is cleared before the listener is told, so getCheckCode
	 * returns null until a new code is set.
	 */
	public void refreshCheckCode() {
		text.setVisibility(View.VISIBLE);
		text.setText(getContext().getString(res.getId("R.string.getting")));
		text.setBackgroundDrawable(null);
		isRefreshing = true;
		code = null;
		if (listener != null)
			listener.onRefresh();
	}

	public CheckCode getCheckCode() {
		return code;
	}

	public String getInputCode() {
		return inputEdit.getText().toString();
	}

	public boolean isRefreshing() {
		return isRefreshing;
	}

	/**
	 * A null desc keeps the current text and a null code removes the image; otherwise the image is
	 * decoded from the file at codeFilePath.
	 */
	public void setCheckCodeInfo(CheckCode code, String desc) {
		this.code = code;
		if (desc != null)
			text.setText(desc);
		if (code != null) {
			bmp = new BitmapDrawable(code.codeFilePath);
			text.setBackgroundDrawable(bmp);
		} else {
			text.setBackgroundDrawable(null);
			bmp = null;
		}
	}

	/**
	 * The image is rebuilt from the code given to setCheckCodeInfo, so that call must come first
	 * for an image to appear; with no code the background is cleared.
	 */
	public void showSuccess() {
		isRefreshing = false;
		text.setText("");
		text.setVisibility(View.VISIBLE);
		bmp = null;
		System.gc();
		if (code != null) {
			bmp = new BitmapDrawable(code.codeFilePath);
		}
		text.setBackgroundDrawable(bmp);
	}

	public void showFailed() {
		isRefreshing = false;
		code = null;
		text.setText(getContext().getString(res.getId("R.string.getFailed")));
		text.setVisibility(View.VISIBLE);
		refreshBtn.setVisibility(View.VISIBLE);
	}

	public static interface ActionListener {
		void onRefresh();
	}
}
