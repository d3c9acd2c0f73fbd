/*
 * Hosts the lease listing of nearby houses: layout_nearfragment_lease_activity declares a
 * NearFragment_Lease that initView fetches by the id calculate. Like the sale screen, onCreate and
 * initView both read a GpsHouseCondition extra under key "xfd", null when absent and a
 * ClassCastException when the extra has another type. A Flurry analytics session runs from onStart
 * to onStop.
 */
package com.aldelix.fytperson.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.fragement.NearFragment_Lease;
import com.flurry.android.FlurryAgent;
import com.belvetra.fytperson.Data.Condition.GpsHouseCondition;
import com.lib.activities.FragementActivityFrameWork;

/**
 * 附近的房子
 */
public class NearFragment_LeaseActivity extends FragementActivityFrameWork {
	NearFragment_Lease calculate = null;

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

		GpsHouseCondition cond = (GpsHouseCondition) getIntent().getSerializableExtra("xfd");
	}

	@Override
	protected void initView() {
		setContentView(R.layout.layout_nearfragment_lease_activity);
		Bundle extras = getIntent().getExtras();
		GpsHouseCondition cond = (GpsHouseCondition) getIntent().getSerializableExtra("xfd");

		// Null when the lease layout declares no fragment with this id; the cast requires a
		// NearFragment_Lease there.
		calculate = (NearFragment_Lease) getSupportFragmentManager()
				.findFragmentById(R.id.calculate);

	}

	@Override
	protected void initViewAfterDataIniter(boolean isResumed,
			Bundle resumeData, Intent intent) {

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
