/*
 * Reads four switches and two range texts from a preferences file named after the estate's
 * suitcode. The user picks a range on two wheels that both ranges share. editSell, set when the
 * panel opens, decides which text hideWheel fills. Only btmClick writes the settings back. Back
 * finishes without saving, and the blank area closes the wheels without changing either text.
 */
package com.manager.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.lib.activity.BasicActivity;
import com.lib.entity.EstateInfo;
import com.manager.R;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Early-warning settings of one managed estate (extra "estateInfo"): for sale and for rent, whether
 * to be told of a new price prediction and of a price change, and the change range (two wheels,
 * from and to) that counts. The bottom button keeps the settings under the estate's suitcode.
 */
public class EarlyWarningSetActivity extends BasicActivity {

	RelativeLayout rl_sell_fanwei, rl_rent_fanwei, rl_wheel_parent;
	TextView mTx_Sell, mTx_Rent, tx_wheel_range_1, tx_wheel_range_2, tx_range_1, tx_range_2;
	LinearLayout ll_sell_parent, ll_rent_parent;
	SwitchButton toggle_sell_prediction, toggle_sell_change, toggle_rent_prediction, toggle_rent_change;
	View div_sell_fanwei, div_rent_fanwei;
	WheelPicker wheel_range1, wheel_range2;

	private EstateInfo estateInfo;
	private final List<String> ranges = new ArrayList<String>();
	/** true while the wheels edit the sale range, false for the rent range */
	private boolean editSell;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_early_warning_set);
		ButterKnife.bind(this);
		estateInfo = (EstateInfo) getIntent().getSerializableExtra("estateInfo");
		// Eleven entries: 0% to 50% in steps of 5.
		for (int i = 0; i <= 50; i += 5) {
			ranges.add(i + "%");
		}
		wheel_range1.setData(ranges);
		wheel_range2.setData(ranges);
		// estateInfo must already be read here, because the file name comes from its suitcode.
		SharedPreferences sp = getPreferences();
		toggle_sell_prediction.setChecked(sp.getBoolean("sell_prediction", false));
		toggle_sell_change.setChecked(sp.getBoolean("sell_change", false));
		toggle_rent_prediction.setChecked(sp.getBoolean("rent_prediction", false));
		toggle_rent_change.setChecked(sp.getBoolean("rent_change", false));
		tx_range_1.setText(sp.getString("sell_range", ""));
		tx_range_2.setText(sp.getString("rent_range", ""));
		rl_wheel_parent.setVisibility(View.GONE);
	}

	private SharedPreferences getPreferences() {
		// Without an estate, the suitcode part of the name is empty, so every such screen shares
		// one file.
		String suitcode = estateInfo == null ? "" : estateInfo.getSuitcode();
		return getSharedPreferences("early_warning_" + suitcode, MODE_PRIVATE);
	}

	void showSellRange() {
		editSell = true;
		rl_wheel_parent.setVisibility(View.VISIBLE);
	}

	void showRentRange() {
		editSell = false;
		rl_wheel_parent.setVisibility(View.VISIBLE);
	}

	void hideWheel() {
		// The wheel positions index ranges. For example, positions 1 and 4 give "5%-20%".
		String range = ranges.get(wheel_range1.getCurrentItemPosition()) + "-"
				+ ranges.get(wheel_range2.getCurrentItemPosition());
		(editSell ? tx_range_1 : tx_range_2).setText(range);
		rl_wheel_parent.setVisibility(View.GONE);
	}

	void blankClick() {
		// Closes the wheels without changing either range text.
		rl_wheel_parent.setVisibility(View.GONE);
	}

	void backClick() {
		finish();
	}

	void btmClick() {
		// These keys must match those read in onCreate. apply writes to disk in the background.
		getPreferences().edit()
				.putBoolean("sell_prediction", toggle_sell_prediction.isChecked())
				.putBoolean("sell_change", toggle_sell_change.isChecked())
				.putBoolean("rent_prediction", toggle_rent_prediction.isChecked())
				.putBoolean("rent_change", toggle_rent_change.isChecked())
				.putString("sell_range", tx_range_1.getText().toString())
				.putString("rent_range", tx_range_2.getText().toString())
				.apply();
		finish();
	}
}
