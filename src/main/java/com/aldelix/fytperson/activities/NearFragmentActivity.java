/*
 * Hosts the nearby-houses screen: layout_nearfragment_activity declares a NearFragment that
 * initView fetches by the id calculate. Both onCreate and initView read a GpsHouseCondition extra
 * under key "xfd" from the launching intent; the result is null when the extra is absent, and the
 * cast throws ClassCastException if the extra holds another Serializable type. Flurry sessions
 * bracket onStart and onStop as in the other screens.
 */
package com.aldelix.fytperson.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.fragement.NearFragment;
import com.flurry.android.FlurryAgent;
import com.belvetra.fytperson.Data.Condition.GpsHouseCondition;
import com.lib.activities.FragementActivityFrameWork;

public class NearFragmentActivity extends FragementActivityFrameWork {
	NearFragment calculate = null;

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

		GpsHouseCondition cond = (GpsHouseCondition) getIntent()
				.getSerializableExtra("xfd");
	}

	@Override
	protected void initView() {
		setContentView(R.layout.layout_nearfragment_activity);
		Bundle extras = getIntent().getExtras();
		GpsHouseCondition cond = (GpsHouseCondition) getIntent()
				.getSerializableExtra("xfd");

		// findFragmentById returns null when the layout has no fragment with this id; the cast
		// holds only if that fragment is a NearFragment.
		calculate = (NearFragment) getSupportFragmentManager()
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
