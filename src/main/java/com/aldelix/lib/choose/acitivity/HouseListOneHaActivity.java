/*
 * Hosts one HouseListFragment for a search Condition taken from the starting intent, and titles
 * the screen with the condition's Ha name when one is given. onCreate sets the layout and adjusts
 * the condition. It then either reuses the fragment restored into frag_content or creates and adds
 * a new one, so a recreation does not stack a second copy.
 */
package com.aldelix.lib.choose.acitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.fragment.HouseListFragment;
import com.ixlezo.util.Util;
import com.lib.activity.BasicActivity;
import com.lib.entity.Condition;

/**
 * Ha列表页
 */
public class HouseListOneHaActivity extends BasicActivity{
	
	private TextView topTitle;
	private ImageView backButton;
	
	/**
	 * Set in onCreate and shown in frag_content.
	 */
	private HouseListFragment fragment = null;

	/**
	 * The activity itself is the click listener. Only the back button is handled, and it closes
	 * the screen.
	 */
	@Override
	public void onClick(View v) {
		if(v == backButton) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_list_oneha);

		topTitle = (TextView) findViewById(R.id.top_title);
		backButton = (ImageView) findViewById(R.id.img_back);
		backButton.setOnClickListener(this);
		// A missing extra falls back to an empty Condition, so the rest of onCreate never works
		// with null.
		Condition condition = (Condition) getIntent().getSerializableExtra("condition");
		if(condition == null) {
			condition = new Condition();
		}
		if (Util.isNotBlankOrZero(condition.getHaName())) {
			topTitle.setText(condition.getHaName());
		}
		// Applied to both a passed and a default condition before the fragment is built from it.
		condition.setSummaryCallBack(false);
		if (savedInstanceState != null) {
			fragment = (HouseListFragment) getSupportFragmentManager().findFragmentById(R.id.frag_content);
		}
		if (fragment == null) {
			fragment = HouseListFragment.newInstance(condition);
			// Adds a new fragment only when none was restored from a saved state.
			FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
			fm.add(R.id.frag_content, fragment);
			// commitAllowingStateLoss does not throw if state was already saved, but the add may
			// then be missing after a restore.
			fm.commitAllowingStateLoss();
		}
	}
}
