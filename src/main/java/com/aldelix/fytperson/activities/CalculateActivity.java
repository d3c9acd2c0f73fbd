/*
 * Hosts the calculator screen, whose CalculatorFragment is declared in the layout and looked up by
 * id in initView, while the other framework hooks do nothing or return no dialog. A Flurry
 * analytics session opens in onStart with the key from the shared library's strings and closes in
 * onStop, so each visible period counts as one session.
 */
package com.aldelix.fytperson.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.fragement.CalculatorFragment;
import com.flurry.android.FlurryAgent;
import com.lib.activities.FragementActivityFrameWork;

/**
 * 计算器页面
 */
public class CalculateActivity extends FragementActivityFrameWork {
	/**
	 * Taken from the layout, not created here, so it stays null until initView has set the content
	 * view.
	 */
	CalculatorFragment calculate = null;

	@Override
	protected Dialog createDialog(int id) {
		return null;
	}

	@Override
	protected void onRestore(Bundle data) {
	}

	@Override
	protected void onSaveStatus(Bundle data) {

	}

	@Override
	protected void createByIntent(Intent intent) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.layout_calculate_activity);
		calculate = (CalculatorFragment) getSupportFragmentManager()
				.findFragmentById(R.id.calculate);

	}

	@Override
	protected void initViewAfterDataIniter(boolean isResumed, Bundle resumeData, Intent intent) {

	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, this.getString(com.fytlib.R.string.keyflurry));
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

}
