/*
 * Shows loading and alert dialogs for a host that must be a BasicActivity, and can color that
 * activity's status bar. Loading state lives in two fields: createProgressDialog replaces
 * progressDialog, and showLoadingWithMessage creates one through it on first use and keeps it as
 * loadingDialog. dismissLoading re-reads loadingDialog from progressDialog before dismissing.
 * Alert dialogs are built fresh on each call, and only the latest one stays referenced.
 */
package com.lib.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.lib.activity.BasicActivity;

/**
 * Dialog辅助类
 */
public class DialogHelper {
	
	/**
	 * Holds the latest dialog built by createProgressDialog; dismissLoading treats it as the
	 * loading dialog.
	 */
	protected  ProgressDialog progressDialog = null;
	private Context context = null;
	private AlertDialog.Builder dialogBuilder = null;
	private AlertDialog alertDialog = null;
	private ProgressDialog loadingDialog;
	
	public DialogHelper(Context context) {
		this.context = context;
		// Any other context fails here, and context is set nowhere else, so the later
		// BasicActivity checks always pass on a constructed helper.
		if (!(context instanceof BasicActivity)) {
			throw new RuntimeException(context.toString() + "context  must extends BasicActivity");
		}
		initLoadingDialog(context);
	}

	private void initLoadingDialog(Context context) {
		if(context instanceof BasicActivity) {
			// This copies progressDialog, which is still null when called from the constructor, so
			// the loading dialog is only created on first show.
			loadingDialog = getProgressDialog();
		}
	}

	private void applyStatusBarColor(Activity activity, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			// After LOLLIPOP not translucent status bar
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// Then call setStatusBarColor.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(color);
			ViewGroup mContentView = activity.findViewById(Window.ID_ANDROID_CONTENT);
			// The first child of the content view is the activity's root layout; making it fit
			// system windows keeps its content from being drawn under the colored bar.
			View mChildView = mContentView.getChildAt(0);
			if (mChildView != null) {
				ViewCompat.setFitsSystemWindows(mChildView, true);
			}
		}
	}

	public ProgressDialog createProgressDialog(String msg) {
		// A previous dialog that is still showing is hidden and dropped; the new one is returned
		// unshown, for the caller to show.
		if(progressDialog != null && progressDialog.isShowing()) {
			progressDialog.hide();
			progressDialog = null;
		}
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(msg);
		return progressDialog;
	}

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public void dismissLoading() {
		if(context instanceof Activity && (((Activity)context).isFinishing())) {
			return;
		}
		// Re-reading from progressDialog makes this dismiss whichever progress dialog
		// createProgressDialog built last.
		initLoadingDialog(context);
		if(loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void setStatusBarColorRes(Activity activity, int colorId) {
		int color = ContextCompat.getColor(activity, colorId);
		applyStatusBarColor(activity, color);
	}

    /**
	 * 弹出可取消的对话框
	 * 
	 * @param title
	 *            标题
	 * @param msg
	 *            对话框信息
	 * @param confirmTip
	 *            确认按钮文字
	 * @param cancelTip
	 *            取消按钮文字
	 * @param confirmListener
	 *            确认按钮监听事件
	 * @param cancelListener
	 *            取消按钮监听事件
	 */
	public void showCancelableDialog(String title, String msg,
			String confirmTip, String cancelTip,
			DialogInterface.OnClickListener confirmListener,
			DialogInterface.OnClickListener cancelListener) {
		dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setMessage(msg);
		dialogBuilder.setTitle(title);
		dialogBuilder.setPositiveButton(confirmTip, confirmListener)
				.setNegativeButton(cancelTip, cancelListener);
		alertDialog = dialogBuilder.create();
		// Being cancelable lets the back key close the dialog without calling either button
		// listener.
		alertDialog.setCancelable(true);
		alertDialog.show();
	}

	/**
	 * 弹出不可取消的对话框
	 * 
	 * @param title
	 *            标题
	 * @param msg
	 *            信息
	 * @param confirmTip
	 *            确认按钮文字
	 * @param confirmListener
	 *            确认按钮监听事件
	 * @param cancelTip
	 *            取消按钮文字
	 * @param cancelListener
	 *            取消按钮监听事件
	 */
	public void showDialog(String title, String msg, String confirmTip,
			DialogInterface.OnClickListener confirmListener, String cancelTip,
			DialogInterface.OnClickListener cancelListener) {
		dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setMessage(msg);
		dialogBuilder.setTitle(title);
		dialogBuilder.setPositiveButton(confirmTip, confirmListener);
		dialogBuilder.setNegativeButton(cancelTip, cancelListener);
		alertDialog = dialogBuilder.create();
		// Only the two buttons can close this dialog.
		alertDialog.setCancelable(false);
		alertDialog.show();
	}

	public void showLoading() {
		if(context instanceof Activity && (((Activity)context).isFinishing())) {
			return;
		}
		showLoadingWithMessage("加载中...");
	}

	public void showLoadingWithMessage(String msg) {
		// The message only applies when the dialog is first created; later calls show the existing
		// dialog with its original text.
		if (loadingDialog == null) {
			if(context instanceof BasicActivity) {
				loadingDialog = createProgressDialog(msg);
			}
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}
}
