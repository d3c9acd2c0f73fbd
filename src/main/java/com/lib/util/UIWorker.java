/*
 * Wraps common UI chores for one Context: status bar coloring, full-screen setup, WebView
 * settings, starting activities, resource lookup and dialogs. The progress dialog is created once
 * and reused across show and hide calls, so its message stays fixed unless showNewProgressDialog
 * replaces the dialog. The alert helpers build a new dialog on each call and keep the latest
 * builder and dialog in fields. Calls that need an Activity check the stored Context's type and do
 * nothing otherwise.
 */
package com.lib.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class UIWorker {
	private Context mContext = null;
	public View mContentView = null;
	private ProgressDialog mProgressDialog;
	private AlertDialog.Builder mDialogBuilder = null;
	private AlertDialog mAlertDialog = null;

	public UIWorker(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Resolves the color resource to its value before applying it.
	 */
	public void setStatusBarColorId(Activity activity, @ColorRes int colorId){
		setStatusBarColorValue(activity,ContextCompat.getColor(activity, colorId));
	}

	private void setStatusBarColorValue(Activity activity, @ColorInt int color) {
		// setStatusBarColor exists only from Lollipop (API 21), so older devices are left
		// unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			// 取消状态栏透明
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// 添加Flag把状态栏设为可绘制模式
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// 设置状态栏颜色
			window.setStatusBarColor(color);
			// Setting fitsSystemWindows on the content frame's first child pads the layout below
			// the now-opaque status bar. If there is no child yet, as before setContentView, this
			// step is skipped.
			ViewGroup mContentView = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
			View mChildView = mContentView.getChildAt(0);
			if (mChildView != null) {
				//注意不是设置 ContentView 的 FitsSystemWindows, 而是设置 ContentView 的第一个子 View . 使其不为系统 View 预留空间.
				ViewCompat.setFitsSystemWindows(mChildView, true);
			}
		}
	}

	/** 创建一个高度等于状态栏高度、背景为指定颜色的View */
	public View createStatusView(Activity activity, int colorResId){
		// Looks up the platform's status bar height so the view matches it exactly.
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		int statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

		View statusView = new View(activity);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, statusBarHeight);
		statusView.setLayoutParams(lp);
		// The argument goes straight to setBackgroundColor, so it is used as a packed ARGB color
		// value, not resolved as a resource.
		statusView.setBackgroundColor(colorResId);

		return statusView;
	}

	public void showProgressDialog() {
		// Showing a dialog on a finishing Activity can fail with a leaked-window or bad-token
		// error, so the call is skipped.
		if (mContext instanceof Activity) {
			Activity activity = (Activity) mContext;
			if (activity.isFinishing()) {
				return;
			}
		}
		showProgressDialog("加载中...");
	}

	public void hideProgressDialog() {
		if (mContext instanceof Activity) {
			Activity activity = (Activity) mContext;
			if (activity.isFinishing()) {
				return;
			}
		}
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	public void showExit() {
		// Confirming finishes the Activity, if there is one, and then kills the whole process.
		// Cancelling only closes the dialog.
		new androidx.appcompat.app.AlertDialog.Builder(mContext).setMessage("是否退出？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (mContext instanceof Activity) {
					((Activity) mContext).finish();
				}
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}).setNegativeButton("取消", null).show();
	}

	public void setFullScreen() {
		if (mContext instanceof Activity) {
			Activity context = (Activity) mContext;
			// requestWindowFeature only takes effect before the Activity's content is set, so call
			// this before setContentView.
			context.requestWindowFeature(Window.FEATURE_NO_TITLE);
			context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
	
	public void adaptWebView(WebView webView) {
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		// JavaScript is enabled for every page this WebView loads. Wide viewport plus overview
		// mode zoom pages out to fit the screen width.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
	}
	
	public void adaptWebView_Text(WebView webView) {
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}

	public void jump2(Intent intent) {
		mContext.startActivity(intent);
	}

	public int getCol(@ColorRes int colorId) {
		return ContextCompat.getColor(mContext,colorId);
	}

	public Drawable getDrwab(@DrawableRes int drawableId) {
		return ContextCompat.getDrawable(mContext,drawableId);
	}

	/**
	 * Alert
	 * 
	 * @param title
	 * @param message
	 * @param positiveText
	 * @param positiveClickListener
	 * @param negativeText
	 * @param negativeClickListener
	 */

	public void showAlertDialog(String title, String message, String positiveText, DialogInterface.OnClickListener positiveClickListener, String negativeText,
			DialogInterface.OnClickListener negativeClickListener) {
		mDialogBuilder = new AlertDialog.Builder(mContext);
		mDialogBuilder.setMessage(message);
		mDialogBuilder.setTitle(title);
		mDialogBuilder.setPositiveButton(positiveText, positiveClickListener);
		mDialogBuilder.setNegativeButton(negativeText, negativeClickListener);
		mAlertDialog = mDialogBuilder.create();
		// Not cancelable, so the user must pick a button, unlike showAlert, which allows
		// dismissing with back.
		mAlertDialog.setCancelable(false);
		mAlertDialog.show();
	}

	/***
	 * Alert
	 * 
	 * @param title
	 * @param message
	 * @param positiveText
	 * @param negativeText
	 * @param DialogOnClickListener
	 */

	public void showAlert(String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener DialogOnClickListener) {
		// Passes null as the negative listener, so that button only dismisses the dialog.
		showAlert(title, message, positiveText, negativeText, DialogOnClickListener, null);
	}

	/***
	 * Alert
	 * 
	 * @param title
	 * @param message
	 * @param positiveText
	 * @param negativeText
	 * @param DialogOnClickListener
	 * @param DialogOnClickListener2
	 */
	public void showAlert(String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener DialogOnClickListener, DialogInterface.OnClickListener DialogOnClickListener2) {
		mDialogBuilder = new AlertDialog.Builder(mContext);

		mDialogBuilder.setMessage(message);
		mDialogBuilder.setTitle(title);


		mDialogBuilder.setPositiveButton(positiveText, DialogOnClickListener).setNegativeButton(negativeText, DialogOnClickListener2);


		mAlertDialog = mDialogBuilder.create();
		mAlertDialog.setCancelable(true);
		mAlertDialog.show();
	}

	/**
	 * Alert
	 * 
	 * @param message
	 * @param mDialogOnClickListener
	 */
	public void showAlert(String message, DialogInterface.OnClickListener mDialogOnClickListener) {
		showAlert("提示", message, "确定", "取消", mDialogOnClickListener);
	}

	/**
	 * 显示ProgressDialog
	 **/
	public void showProgressDialog(String message) {
		// The message is set only when the dialog is first created. Later calls reuse the dialog
		// and ignore the new message.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(mContext);
			mProgressDialog.setMessage(message);
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	public void showNewProgressDialog(String message) {
		// Dismisses a dialog that is already showing before dropping the reference.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		// Clearing the field makes showProgressDialog build a fresh dialog that carries the new
		// message.
		mProgressDialog = null;
		showProgressDialog(message);
	}

}
