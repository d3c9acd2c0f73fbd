/*
 * Shows one list screen by placing a single AgentSpaceSubFragment in fl_content, built from the
 * DisplayConfig that start puts in the intent under "config". The title comes from TITLE_RES_IDS
 * at index config.getPageNo().
 */
package com.aldelix.lib.choose.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.entity.DisplayConfig;
import com.aldelix.lib.choose.fragment.AgentSpaceSubFragment;
import com.aldelix.lib.choose.util.StringResUtil;
import com.lib.activity.BasicActivity;

public class AgentSubListActivity extends BasicActivity {

	/**
	 * Indexed by page number, so getPageNo must return 0 to 3; any other value throws
	 * ArrayIndexOutOfBoundsException in onCreate.
	 */
	private static final int TITLE_RES_IDS[];

	static {
		TITLE_RES_IDS = new int[] {
				R.string.subagent_agentlist_title, // 店铺列表
				R.string.subagent_salehouselist_title, // 出售住宅列表
				R.string.subagent_leasehouselist_title, // 出租住宅列表
				R.string.subagent_servehalist_title // 服务列表
		};
	}

	/**
	 * 启动页面
	 */
	public static void start(Context context, DisplayConfig config) {
		Intent intent = new Intent(context, AgentSubListActivity.class);
		// The config is read back with getParcelableExtra, so it travels as a Parcelable.
		intent.putExtra("config", config);
		context.startActivity(intent);
	}

	// 参数
	private DisplayConfig config;
	// 展示需要的fargment
	private Fragment fragment = null;
	// fargment管理类
	private FragmentManager fragmentManager;

	@BindView(R.id.tv_title)
	TextView tv_title;

	@OnClick(R.id.ll_back)
	void back() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agent_sub_list);
		// Binding has to follow setContentView so that tv_title and the back row can be found in
		// the inflated layout.
		ButterKnife.bind(this);
		// 得到传过来的intent参数
		config = getIntent().getParcelableExtra("config");
		// 直接设置title
		tv_title.setText(StringResUtil.getString(TITLE_RES_IDS[config.getPageNo()]));
		// 得到fragment管理
		fragmentManager = this.getSupportFragmentManager();
		// The fragment gets the same config that set the title, so the title and the list stay
		// matched.
		fragment = AgentSpaceSubFragment.newInstance(config);
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 显示页面
		transaction.replace(R.id.fl_content, fragment);
		transaction.commit();
	}

}
