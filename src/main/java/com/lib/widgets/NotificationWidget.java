/*
 * Wraps a frameless Dialog built from the notice_dialog layout, with a title, a body text, a known
 * button and an optional detail button. One click handler routes both buttons to
 * OnButtonClickListener by view id. The back key is reported as a known click. The dialog is
 * created in the constructor, and destroy drops it so that later calls do nothing.
 */
package com.lib.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fytlib.R;

/**
 * 提醒对话框 
 *
 */

public class NotificationWidget {
	private TextView title;
	private EditText text;
	private Dialog dlg;

	private OnButtonClickListener listener = null;
	private Button btnKnown;
	private Button btnDetail;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param title
	 * @param text
	 * @param hasUrl 是否需要含有URL
	 * @param titleBg 标题背景
	 */
	public NotificationWidget(Context context, String title, String text, boolean hasUrl, Drawable titleBg) {
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; the dialog becomes its owner below.
		LinearLayout view = (LinearLayout) vi.inflate(R.layout.notice_dialog, null, false);
		LinearLayout titleBgLayout = (LinearLayout) view.findViewById(R.id.titleBgLayout);
		this.title = (TextView) view.findViewById(R.id.title);
		if (titleBg != null){
			titleBgLayout.setBackgroundDrawable(titleBg);
		}

		this.text = (EditText) view.findViewById(R.id.text1);
		btnDetail = (Button) view.findViewById(R.id.btn_detail);
		btnKnown = (Button) view.findViewById(R.id.btn_known);
		// One handler serves both buttons, dispatching on view id; clicks made before a listener
		// is set are ignored, and nothing here closes the dialog.
		View.OnClickListener cl = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					int id = v.getId();
					if (id == R.id.btn_detail) {
						listener.onViewDetailClicked();
					} else if (id == R.id.btn_known) {
						listener.onKnownClicked();
					}
				}
			}
		};
		btnDetail.setOnClickListener(cl);
		btnKnown.setOnClickListener(cl);

		setTitle(title);
		setText(text);
		// hasUrl only sets the detail button's starting visibility; setTextBtnText can change it
		// later.
		if (hasUrl) {
			btnDetail.setVisibility(View.VISIBLE);
		} else {
			btnDetail.setVisibility(View.GONE);
		}

		dlg = new Dialog(context, R.style.dialog_noframe);
		dlg.setContentView(view);

		// 监听返回键
		dlg.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				boolean isConsumed = false;

				// Back is consumed and reported as a known click, so the dialog does not dismiss
				// itself on back; it stays open unless the listener closes it.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (listener != null) {
						listener.onKnownClicked();
					}

					isConsumed = true;
				}
				return isConsumed;
			}
		});
	}
	
	/**
	 * 设置标题
	 * 
	 * @param text
	 */
	public void setTitle(String text) {
		// Null and empty both show an empty title.
		if (text == null || text.length() == 0) {
			title.setText("");
		} else {
			title.setText(text);
		}
	}

	/**
	 * 显示文本
	 * 
	 * @param text
	 */
	public void setText(String text) {
		// An empty body is hidden, leaving only the title and buttons.
		if (text == null || text.length() == 0) {
			this.text.setText("");
			this.text.setVisibility(View.GONE);
		} else {
			this.text.setText(text);
			this.text.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Button 文本
	 * 
	 * @param text
	 */
	public void setTextBtnText(Spanned text) {
		// Empty text hides the detail button even when hasUrl was true.
		if (text == null || text.length() == 0) {
			btnDetail.setText("");
			btnDetail.setVisibility(View.GONE);
		} else {
			btnDetail.setText(text);
			btnDetail.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置按钮
	 * 
	 * @param listener
	 */
	public void setOnButtonClickedListener(OnButtonClickListener listener) {
		this.listener = listener;
	}

	/**
	 * 展示Dialog
	 * 
	 */
	public void show() {
		if (dlg != null) {
			// Any exception from Dialog.show is printed and swallowed.
			try {
				dlg.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 隐藏Dialog
	 */
	public void hide() {
		if (dlg != null) {
			// hide keeps the dialog for a later show, while cancel and destroy close it.
			dlg.hide();
		}
	}
	
	/**
	 * 取消Dialog
	 */
	public void cancel() {
		if (dlg != null) {
			dlg.cancel();
		}
	}

	/**
	 * 销毁控件
	 */
	public void destroy() {
		// Once dlg is null, show, hide and cancel all do nothing.
		if (dlg != null) {
			dlg.cancel();
			dlg = null;
		}
	}

	/**
	 * 按钮回调接口
	 * 
	 */
	public interface OnButtonClickListener {
		void onViewDetailClicked();

		void onKnownClicked();
	}
}
