/*
 * Places a ChooseHouseListFragment in choose_house_list, built from intent extras. When a
 * "condition" extra is present, it is passed together with isSale; otherwise the fragment gets the
 * isSale and isHouse flags, both of which default to true when absent.
 */
package com.aldelix.lib.choose.acitivity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.fragment.ChooseHouseListFragment;
import com.lib.activity.BasicActivity;
import com.lib.entity.Condition;

public class ChooseHouseListActivity extends BasicActivity {

	private Condition cond = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_house_list);
		// 查询条件,使用首页传递过来的查询条件,没有的话,默认
		cond = (Condition) getIntent().getSerializableExtra("condition");
		ChooseHouseListFragment datalistfragment =null;
		if(cond == null){
			datalistfragment = new ChooseHouseListFragment(
					getIntent().getBooleanExtra("isSale", true), 
					getIntent().getBooleanExtra("isHouse", true));
		}else{
			// 房源列表
			datalistfragment = new ChooseHouseListFragment(getIntent()
					.getBooleanExtra("isSale", true), cond);
		}
		
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.choose_house_list, datalistfragment);
		// commitNow attaches the fragment synchronously, so it is in place before onCreate
		// returns.
		ft.commitNow();
	}
}
