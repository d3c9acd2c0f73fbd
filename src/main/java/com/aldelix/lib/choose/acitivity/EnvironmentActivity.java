/*
 * Shows a housing item's surroundings as two tabs that each host a SurroundingFragment, one built
 * with true and one with false, and offers a third button that opens an external map at the item's
 * coordinates. onCreate reads the intent extras, parses the location and builds the button table
 * before wiring clicks, because setSelection and the click listener both index that table.
 * setSelection highlights the chosen button, sets the title and swaps fragments through
 * switchFragment. The fragments call back through refreshTitle and getShowType to update the title
 * and to learn which category was requested.
 */
package com.aldelix.lib.choose.acitivity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.fragment.SurroundingFragment;
import com.lib.activity.BasicActivity;
import com.ixlezo.entity.HaInfo;
import com.lib.parse.ParseUtil;
import com.lib.util.Util;

public class EnvironmentActivity extends BasicActivity implements
		SurroundingFragment.SurroundingViewCallback {

	private String cityCode = null;
	private String haId = null;
	/**
	 * Must be present in the intent, since onCreate reads its location without a null check.
	 */
	private HaInfo haInfo;
	/**
	 * Both coordinates stay 0 unless the location string parses into exactly two parts.
	 */
	private float latitude = 0;
	private float longitude = 0;
	private SurroundingFragment mFragment_Evir = null;
	private SurroundingFragment mFragment_Route = null;


	@BindView(R.id.top_title)
	TextView top_title;

	/**
	 * Either the raw type extra, or a display label mapped from it when the caller passed from
	 * "hadetail"; an empty string means no requested category.
	 */
	private String toShow = "";
	private FragmentManager mFragmentManager;
	private FragmentTransaction mFragmentTransaction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_environment);
		ButterKnife.bind(this);

		mFragmentManager = getFragmentManager();

		haInfo = (HaInfo) getIntent().getSerializableExtra("haInfo");
		cityCode = getIntent().getStringExtra("cityCode");
		String type = getIntent().getStringExtra("type");

		// The location is stored longitude first, so "121.5,31.2" gives longitude 121.5 and
		// latitude 31.2.
		String location = haInfo.getLocation();
		if (location != null) {
			String[] loongLat = location.split(",");
			if (loongLat != null && loongLat.length == 2) {
				longitude = (float) ParseUtil.getDouble(loongLat[0]);
				latitude = (float) ParseUtil.getDouble(loongLat[1]);
			}
		}

		if(!TextUtils.isEmpty(type)){
			toShow = type;

			String from = getIntent().getStringExtra("from");
			// Codes other than the five listed clear toShow, so the fragments get an empty
			// category.
			if(Util.notEmpty(from) && from.equals("hadetail")) {
				if(type.equals("jt")) toShow = "交通";
				else if(type.equals("xx")) toShow = "教育";
				else if(type.equals("yl")) toShow = "医疗";
				else if(type.equals("gw")) toShow = "服务";
				else if(type.equals("cy")) toShow = "餐饮娱乐";
				else toShow = "";
			}
		}

		// Reuses fragments the manager already holds under these tags, so a recreated activity
		// does not add a second copy of either one.
		mFragment_Evir = (SurroundingFragment) mFragmentManager.findFragmentByTag("envir");
		if (mFragment_Evir == null)
			mFragment_Evir = SurroundingFragment.newInstance(true, haInfo,cityCode);
		mFragment_Route = (SurroundingFragment) mFragmentManager.findFragmentByTag("route");
		if (mFragment_Route == null)
			mFragment_Route = SurroundingFragment.newInstance(false, haInfo,cityCode);


		buttons = new ButtonInfo[3];
		buttons[TAB_ENV] = createButtonInfo(R.id.evnBtn, R.id.evnImg,R.drawable.evn_click, R.drawable.env);
		buttons[TAB_BUS] = createButtonInfo(R.id.busBtn,R.id.busImg, R.drawable.bus_click, R.drawable.bus);
		buttons[TAB_ARRIVETO] = createButtonInfo(R.id.arriveBtn, R.id.arriveImg,R.drawable.arriveto_click, R.drawable.arriveto);


		View.OnClickListener buttonListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = v.getId();
				if (id == R.id.leftTitleBtn) {
					finish();
				} else if (id == R.id.evnBtn) {
					setSelection(TAB_ENV);
				} else if (id == R.id.busBtn) {
					setSelection(TAB_BUS);
				} else if (id == R.id.arriveBtn) {
					showArriveTo();
				}

			}
		};

		// Only the three tab backgrounds get this listener; the back button is bound separately
		// through backClick.
		for (int i = 0; i < buttons.length; i++)
			buttons[i].bg.setOnClickListener(buttonListener);

		// The transport label opens the route tab; every other value shows the environment
		// fragment directly, without going through setSelection.
		if(toShow.equals("交通"))
			setSelection(TAB_BUS);
		else
			switchFragment(mFragment_Route,mFragment_Evir,"envir", R.id.frame_content);
	}

	/**
	 * Uses the name as the map query when it is non-empty and falls back to the address, then
	 * shows a toast if no activity could take the intent.
	 */
	private void showArriveTo() {
		boolean ret = false;
		if (haInfo != null) {
			if (haInfo.getName() == null
					|| haInfo.getName().length() == 0)
				ret = showNavigation(this, latitude, longitude,
						haInfo.getAddress());
			else
				ret = showNavigation(this, latitude, longitude,
						haInfo.getName());
		} else
			ret = showNavigation(this, latitude, longitude, null);

		if (!ret)
			Toast.makeText(this, getString(R.string.noNavigationActivity),
					Toast.LENGTH_SHORT).show();
	}

	/**
	 * Pairs a tab's clickable background with its icon and the two icon resources swapped on
	 * selection.
	 */
	private class ButtonInfo {
		public ImageView fg = null;
		public RelativeLayout bg = null;
		public int res_fg_unsel = -1;
		public int res_fg_sel = -1;

	}

	public static final byte TAB_ENV = 0;
	public static final byte TAB_BUS = 1;
	public static final byte TAB_ARRIVETO = 2;
	public static final byte TAB_MAP = 3;	// unused

	private ButtonInfo[] buttons = null;
	/**
	 * Starts at 0, equal to TAB_ENV, so a call to setSelection(TAB_ENV) before any other tab has
	 * been chosen returns without changing anything.
	 */
	private byte currentSel;

	/**
	 * Repeating the current tab returns early, so fragments are not re-switched and the title is
	 * not rebuilt.
	 */
	private void setSelection(int tab) {
		if (currentSel == tab)
			return;

		currentSel = (byte) tab;
		for (int i = 0, count = buttons.length; i < count; i++) {
			buttons[i].fg.setScaleType(ImageView.ScaleType.FIT_XY);
			buttons[i].fg.setAdjustViewBounds(true);

			if (i == tab) {
				buttons[i].bg.setBackgroundColor(ContextCompat.getColor(this,R.color.btn_select));
				buttons[i].fg.setImageResource(buttons[i].res_fg_sel);
			} else {
				buttons[i].bg.setBackgroundColor(Color.TRANSPARENT);
				buttons[i].fg.setImageResource(buttons[i].res_fg_unsel);
			}
		}

		setTitleText(tab);

		switch (tab) {
			case TAB_ENV:
				switchFragment(mFragment_Route, mFragment_Evir,
						"envir", R.id.frame_content);
				break;

			case TAB_BUS:
				switchFragment(mFragment_Evir, mFragment_Route,
						"route", R.id.frame_content);
				break;

			case TAB_ARRIVETO:
				showArriveTo();
				break;

			default:
				break;
		}
	}

	private ButtonInfo createButtonInfo(int bg, int fg, int res_fg_sel,
										int res_fg_unsel) {
		ButtonInfo buttonInfo = new ButtonInfo();
		buttonInfo.fg = (ImageView) findViewById(fg);
		buttonInfo.bg = (RelativeLayout) findViewById(bg);
		buttonInfo.res_fg_unsel = res_fg_unsel;
		buttonInfo.res_fg_sel = res_fg_sel;

		return buttonInfo;
	}

	/**
	 * Sets the default title first, so any tab without a case keeps it.
	 */
	public void setTitleText(int tab) {
		top_title.setText("周边环境");
		switch (tab) {
			case TAB_ENV:
				updateEnvTitle();
				break;

			case TAB_BUS:
				top_title.setText("周边交通");
				break;

			default:
				break;
		}
	}

	private void updateEnvTitle() {

		// Appends the name from the environment fragment when there is one, giving the default
		// title, two dashes and that name.
		String fence = mFragment_Evir.getKineName();
		if(fence == null || fence.length() == 0){
			top_title.setText("周边环境");
		}else{
			top_title.setText("周边环境--" + fence);
		}

	}

	/**
	 * Called by the fragment when its name changes, so the title follows it.
	 */
	@Override
	public void refreshTitle() {
		updateEnvTitle();
	}

	@Override
	public String getShowType() {
		return toShow;
	}

	/**
	 * 打开地图导航
	 *
	 * @param context
	 * @param latitude
	 * @param longitude
	 * @param address
	 */
	private static boolean showNavigation(Context context, float latitude,
										  float longitude, String address) {
		if (context == null)
			throw new NullPointerException(
					"can not open navigation activity , param context is null!");

		StringBuffer params = new StringBuffer();
		params.append("geo:");
		params.append(latitude + "," + longitude);
		// The query part is left off for a null or empty address, giving just "geo:31.2,121.5".
		if (address != null && address.length() != 0)
			params.append("?q=" + address);
		try {
			Intent it = new Intent(Intent.ACTION_VIEW,
					Uri.parse(params.toString()));
			context.startActivity(it);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}



	@OnClick(R.id.leftTitleBtn)
	void backClick() {
		finish();
	}

	/**
	 * If the target fragment has not been added yet, it is added under the tag in the same
	 * transaction that hides the other one; otherwise it is only shown again.
	 * commitAllowingStateLoss lets this run even after the activity state has been saved.
	 */
	private void switchFragment(Fragment hideFragment, Fragment showFragment,
								String tag, int layoutId) {
		if (hideFragment == showFragment)
			return;

		FragmentTransaction mFragmentTransaction = mFragmentManager
				.beginTransaction();
		if (hideFragment.isAdded()) // 存在，隐藏
			mFragmentTransaction.hide(hideFragment);

		if (!showFragment.isAdded()) {
			// 未添加，添加到事务
			mFragmentTransaction.add(layoutId, showFragment, tag)
					.commitAllowingStateLoss();
		} else {
			mFragmentTransaction.hide(hideFragment).show(showFragment)
					.commitAllowingStateLoss();
		}
	}

}
