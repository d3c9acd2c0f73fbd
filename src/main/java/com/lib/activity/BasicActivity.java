package com.lib.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixrelia.creprice.basic.util.StatusBarHelper;
import com.lib.R;
import com.lib.app.manager.AppManager;
import com.lib.helper.DialogHelper;

/**
 * Base of the app's screens: keeps the screen on the AppManager stack while it lives, finds the
 * back button (ll_back, which finishes the screen) and the refresh layout (srl_center) in the
 * content view, and offers a loading dialog. Subclasses set their layout before super.onCreate
 * (or before super.initView), so the views are there when initView looks them up.
 */
public class BasicActivity extends FragmentActivity implements View.OnClickListener {

	public LinearLayout ll_back;
	public View topBackView, backView;
	public SwipeRefreshLayout srl_center;
	private LoadingHelper loadingHelper;
	private DialogHelper dialogHelper;
	public View headerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen stays on the AppManager stack until onDestroy removes it.
		AppManager.addActivity(this);
		initView();
	}

	/**
	 * Called once at the end of onCreate; finds the shared views of the content view.
	 */
	public void initView() {
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		// All three fields point at ll_back, and all are null when the layout has no ll_back.
		topBackView = backView = ll_back;
		// Layouts without a back button are allowed; they simply get no click handling.
		if (ll_back != null)
			ll_back.setOnClickListener(this);
		// This is null when the layout has no srl_center.
		srl_center = (SwipeRefreshLayout) findViewById(R.id.srl_center);
		headerView = ll_back;
	}

	/** Looks the shared views up again, for screens that set their layout after super.onCreate. */
	public void initBaseView() {
		initView();
	}

	/**
	 * A new helper is made on each call; none is kept.
	 */
	public StatusBarHelper getStatusBarHelper() {
		return new StatusBarHelper();
	}

	/**
	 * The dialog is created on first use and reused for the rest of the screen's life.
	 */
	public LoadingHelper getLoadingHelper() {
		if (loadingHelper == null) {
			loadingHelper = new LoadingHelper(this);
		}
		return loadingHelper;
	}

	public DialogHelper getDialogHelper() {
		if (dialogHelper == null) {
			dialogHelper = new DialogHelper(this);
		}
		return dialogHelper;
	}

	public void NextActivity(Class<?> targetActivity) {
		Intent mIntent = new Intent();
		mIntent.setClass(this, targetActivity);
		startActivity(mIntent);
		// The fade replaces the default transition for this start only.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public void openActivity(Class<?> targetActivity) {
		startActivity(new Intent(this, targetActivity));
	}

	@Override
	public void onClick(View v) {
		// Any other clicked view is ignored here.
		if (v == ll_back) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		AppManager.removeActivity(this);
		// A dialog still showing when its screen is destroyed would leak its window, so it is
		// dismissed before super.onDestroy.
		if (loadingHelper != null && loadingHelper.isShowing()) {
			loadingHelper.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * The screen's loading dialog.
	 */
	public static class LoadingHelper extends ProgressDialog {

		public LoadingHelper(Context context) {
			super(context);
			setMessage("加载中...");
		}

		public void showLoading() {
			show();
		}

		public void hideLoading() {
			dismiss();
		}
	}
}
