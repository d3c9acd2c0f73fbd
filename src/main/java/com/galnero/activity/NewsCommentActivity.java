/*
 * Lets the user write a comment on the news or video item passed in the "newsInfo" extra and post
 * it. onCreate wires the views, focuses the editor and raises the soft keyboard after a short
 * delay, and a text watcher keeps a remaining-length counter current through countNum. Tapping
 * submit checks the network and the content, hides the keyboard, shows the progress view and calls
 * requestData. Its callback hides the progress view and then either shows a dialog that closes the
 * screen or shows a toast. The shared static Util.type decides whether the video id and endpoint
 * or the article ones are used.
 */
package com.galnero.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnero.R;
import com.lib.activity.BasicActivity;
import com.lib.entity.NewsInfo;
import com.lib.entity.ResultInfo;
import com.lib.net.Network;
import com.lib.util.ToastUtil;
import com.lib.util.Util;
import com.lib.view.ProgressView;
import com.loopj.android.http.RequestParams;

import java.util.regex.Pattern;

public class NewsCommentActivity extends BasicActivity {
	private ImageView iv_submit;
	private AutoCompleteTextView comment_edit;
	/**
	 * Weighted length from countNum, refreshed on every edit; the counter label shows 400 minus
	 * this value.
	 */
	private int textCounts; // 文字数
	private TextView textWords;
	private ProgressView mLoadingView;
	/**
	 * Item being commented on, read from the intent; requestData takes its video or article id
	 * from it.
	 */
	private NewsInfo newsInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_news_comment);
		super.onCreate(savedInstanceState);
		mLoadingView = (ProgressView) findViewById(R.id.account_login_id_login_progress);
		newsInfo = (NewsInfo) getIntent().getSerializableExtra("newsInfo");
		textWords = (TextView) findViewById(R.id.words);
		iv_submit = (ImageView) findViewById(R.id.iv_submit);
		iv_submit.setOnClickListener(this);
		comment_edit = (AutoCompleteTextView) findViewById(R.id.comment_edit);
		comment_edit.requestFocus();
		comment_edit.addTextChangedListener(textWatcher);
		// Passing true shows the keyboard 100 ms later, after focus has already been requested on
		// the editor.
		onFocusChange(true);
	}

	private void onFocusChange(final boolean hasFocus) {

		// 延迟显示或隐藏软键盘
		final String tag = "input_method";
		final Handler handler = new Handler();
		// The work is posted with a 100 ms delay on a Handler tied to the looper of the thread
		// that created it, here the UI thread.
		handler.postDelayed(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) comment_edit.getContext()
						.getSystemService(tag);
				if (hasFocus) {
					// toggleSoftInput flips the keyboard state rather than forcing it open, so the
					// keyboard appears only if it is hidden at that moment.
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					imm.hideSoftInputFromWindow(comment_edit.getWindowToken(), 0);
				}
			}
		}, 100);

	}

	TextWatcher textWatcher = new TextWatcher() {
		// Holds the latest text passed to the callbacks; afterTextChanged counts this text, not
		// its own argument.
		private CharSequence temp;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			temp = s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			textCounts = countNum(temp.toString());
			// Above 400 the label keeps its last value instead of going negative, and the editor
			// itself is not limited here. Example: 10 non-Latin characters give a count of 10, so
			// the label shows 390.
			if (textCounts <= 400) {
				// 可以自定义最大字数
				textWords.setText((400 - textCounts) + "");
			}

		}

	};

	/**
	 * The 0x00-0xFF characters are counted as halves, and that total is rounded up. Every other
	 * character, and every space, counts as one. Newlines are first turned into '.', so they count
	 * as half. Example: "ab c" has three half-count letters and one space, so the result is
	 * ceil(3/2) + 1 = 3.
	 */
	public static int countNum(String str) {
		str = str.replace('\n', '.');
		int chinaNum = 0;
		int numberNum = 0;
		// 如果有中文和英文混写时，一个中文当两个算先将中英文的键换分开，再分别计算。
		for (int j = 0; j < str.length(); j++) {
			// Characters matching this space test skip the range check and add a full unit.
			if (!(str.charAt(j) + "").equals(" ") && !(str.charAt(j) + "").equals(" ")) { // 区分中英文
				if (isAscii(str.charAt(j) + "")) {
					numberNum++;
				} else {
					chinaNum++;
				}
			} else {
				chinaNum++;
				System.out.println("空格为：" + str.charAt(j));
			}

		}
		return (int) (Math.ceil((double) numberNum / 2) + chinaNum);

	}

	/**
	 * True when every character of the string lies in 0x00-0xFF, which covers Latin-1 as well as
	 * ASCII. An empty string gives false because the pattern needs at least one character. The
	 * pattern is compiled on every call, and countNum calls this once per character.
	 */
	public static boolean isAscii(String real) {
		// 中文和和英文分开计算
		String regex = "^[\\x00-\\xFF]+$";
		Pattern pattern = Pattern.compile(regex);
		java.util.regex.Matcher matcher = pattern.matcher(real);
		return matcher.matches();
	}

	public void onClick(View v) {
		super.onClick(v);
		int i = v.getId();
		if (i == R.id.ll_back) {
			finish();

		} else if (i == R.id.iv_submit) {
			if (!Util.checkNetwork(this)) {
				ToastUtil.show(R.string.no_active_network);
				return;
			}

			// Empty content stops here, before any keyboard, progress or network work.
			if (Util.isEmpty(comment_edit.getText().toString())) {
				ToastUtil.show("评论内容不能为空");
				return;
			}

			// The keyboard is hidden and the progress view shown only when the view exists; the
			// request is sent either way.
			if (mLoadingView != null) {
				hideSoftInput(comment_edit.getWindowToken());
				mLoadingView.show(getResources().getString(
						R.string.string_login_submit));
			}

			requestData();
		}

	}

	/**
	 * 隐藏软键盘
	 * 
	 * @param token
	 */
	private void hideSoftInput(final IBinder token) {
		if (token != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	void requestData() {
		RequestParams params = new RequestParams();
		// "video" selects the video id and the video comment endpoint; any other value of
		// Util.type selects the article ones.
		if (Util.type.equals("video")) {
			params.put("video_id", newsInfo.getVideo_id());
		} else {
			params.put("article_id", newsInfo.getArticle_id());
		}

		params.put("content", comment_edit.getText().toString());

		params.put("client", "中国房价行情客户端");
		Network.getData(params, Util.type.equals("video") ? Network.RequestID.article_video_comment
				: Network.RequestID.article_comment, new Network.IDataListener() {

			@Override
			public void onAchieved(Object result) {
				// The progress view is hidden first. A null result or one without a success flag
				// therefore still clears it, but shows no message.
				mLoadingView.hide();
				ResultInfo resultInfo = (ResultInfo) result;
				if (resultInfo != null && resultInfo.getSuccess() != null) {
					// Success is the string "1", and the dialog's button closes this screen. Any
					// other value keeps the user here and shows the server message as a toast.
					if ("1".equals(resultInfo.getSuccess())) {
						AlertDialog.Builder builder = new AlertDialog.Builder(NewsCommentActivity.this);
						builder.setTitle("待审核成功后即可显示");
						builder.setMessage(resultInfo.getMessage() + "");
						builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

								dialog.dismiss();
								finish();
							}

						});
						builder.create().show();
					} else {
						ToastUtil.show(resultInfo.getMessage() + "");
					}

				}

			}
		});
	}
}
