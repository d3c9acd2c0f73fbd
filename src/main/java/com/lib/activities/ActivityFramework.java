/*
 * Base activity that fixes the creation order. The window is untitled and initView runs first.
 * Then either restoreData reads the saved bundle or createByIntent reads the launch intent, and
 * finally initViewAfterDataIniter learns which path ran. The id of the dialog shown through
 * showStatusDialog is kept in lastDlg, saved under "lastDlg" and restored, and the previous dialog
 * is removed before the next one is shown. exit marks the activity so its saved state is cleared,
 * the back key calls exit, and onResume and onPause report to the MobclickAgent analytics library.
 */
package com.lib.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;

/**
 * 继承自Activity的框架类<br>
 * 在此框架中，如果Dialog显示在Activity,请使用{@link #showStatusDialog(int)} 代替 {@link #showDialog(int)},本类将会在
 * 此Activity被杀死时，会将需要重现的Dialog销毁，避免由于Dialog重现时无包含关系而造成程序挂掉
 *
 */

public abstract class ActivityFramework extends Activity {

	
	/**
	 * Set only by exit; while true, onSaveInstanceState empties the bundle instead of saving the
	 * dialog id and subclass state.
	 */
	protected boolean isExist = false;
	/**
	 * 标记上一个Dialog，可能有很复杂的操作，例如自动登录等，如果不把上一个dialog取消而直接显示下一个dialog，将会出现问题
	 */
	protected int lastDlg = -1;
	private boolean createBySaveStatus = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		// Window features must be requested before content is set, so this call precedes initView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initView();
		Intent intent = getIntent();
		// Data is restored from the bundle only when savedInstanceState is non-null. Otherwise only the
		// intent is read here, although savedInstanceState is still passed on below.
		if(savedInstanceState!=null) {
			createBySaveStatus = true;
			restoreData(savedInstanceState);
		}
		else {
			createByIntent(intent);
		}
		initViewAfterDataIniter(createBySaveStatus,savedInstanceState,intent);
	}
	
	/**
	 * 询问当前创建的方式
	 * @return fasle表示正常创建, true表示位于Activity被销毁重创建
	 */
	protected boolean isCreateByRestore() {
		return createBySaveStatus;
	}
	
	/**
	 * 初始化UI
	 */
	protected abstract void initView();
	/**
	 * 当搜索了正常的Intent时所提取出的数据，也就是用户通过Intent提供的数据
	 * @param intent
	 */
	protected abstract void createByIntent(Intent intent);
	
	protected abstract void initViewAfterDataIniter(boolean createBySaveStatus,Bundle savedInstanceState,Intent intent);
	
	/**
	 * 在由于意外情况Activity被杀死的时候，重新恢复Activity时重新提取数据
	 * @param bundle 状态数据
	 */
	protected abstract void onRestore(Bundle bundle);
	
	/**
	 * 在Activity被杀死的时候，须维护当前数据的状态，以便在Activity需要重创建的时候重新提取数据
	 * @param bundle 状态数据
	 */
	protected abstract void onSaveStatus(Bundle bundle);
	
	
	/**
	 * 恢复数据
	 * @param savedInstanceState
	 */
	protected void restoreData(Bundle savedInstanceState) {
		if(savedInstanceState!=null) {
			// A missing key gives -1, meaning no dialog is recorded.
			lastDlg = savedInstanceState.getInt("lastDlg",-1);
			onRestore(savedInstanceState);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if(isExist) {
			// The bundle is cleared before super runs, so only what the superclass adds afterwards
			// is kept.
			outState.clear();
		}
		else {
			outState.putInt("lastDlg", lastDlg);
			onSaveStatus(outState);
		}
		super.onSaveInstanceState(outState);
	}
	
	public void exit() {
		isExist = true;
		finish();
	}
	
	protected abstract Dialog createDialog(int id);
	
	@Override
	protected Dialog onCreateDialog(int id) {
		return createDialog(id);
	}
	
	/**
	 * 显示对话框
	 * @param id
	 */
	protected synchronized void showStatusDialog(int id) {
		// cancelLastDlg resets lastDlg to -1, so the new id has to be stored after it runs.
		cancelLastDlg();
		lastDlg = id;
		showDialog(lastDlg);
	}
	
	/**
	 * 取消上一次的Dialog显示
	 */
	protected void cancelLastDlg() {
		// A failing removeDialog is logged and ignored; lastDlg is reset to -1 in every case.
		try{
			if(lastDlg!=-1)
				removeDialog(lastDlg);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		lastDlg = -1;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// The back key is always consumed and ends the activity through exit, so no saved state is
		// kept and super never sees it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ret = true;
			
			exit();
		} else
			ret = super.onKeyDown(keyCode, event);
		return ret;
	}
    
    @Override
    protected void onStart() {
    	super.onStart();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    }
	
    @Override
    protected void onResume() {
    	super.onResume();
    	// Session resume and pause are reported to the analytics agent after the superclass
    	// callbacks.
    	MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	MobclickAgent.onPause(this);
    }

}
