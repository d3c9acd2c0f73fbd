/*
 * Hosts four bottom tabs whose layouts, icon and text pairs and fragment classes are handed to
 * FragmentSwitchTool in matching order. It opens on the first tab, and a push extra can switch to
 * the third tab or open XFDActivity. A receiver registered in onCreate and removed in onDestroy
 * listens for three actions sent with the JPUSH_MESSAGE permission. It opens a house list, a
 * housing detail or a trend screen from the broadcast extras. Leaving with back also asks the
 * application to finish all its activities.
 */
package cn.ixrelia.fytpersonal.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.Manifest;
import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.app.MainApplication;
import cn.ixrelia.fytpersonal.fragment.MeFragment;
import cn.ixrelia.fytpersonal.util.FragmentSwitchTool;

import com.aldelix.lib.choose.acitivity.HaDetailActivity;
import com.aldelix.lib.choose.acitivity.QuoteHouseListActivity;
import com.aldelix.lib.choose.acitivity.XFDActivity;
import com.aldelix.lib.choose.fragment.ChooseEntranceFragment;
import com.galnero.fragment.FindFragment;
import com.lib.activity.BasicActivity;
import com.lib.util.Constants;
import com.lib.util.Util;
import com.manager.activity.TrendActivity;
import com.manager.fragment.QuickFragment;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BasicActivity {
	private LinearLayout ll_faxian, ll_house, ll_guanjia, ll_me;
	private ImageView iv_faxian, iv_house, iv_guanjia, iv_me;
	private TextView tv_faxian, tv_house, tv_guanjia, tv_me;
	private FragmentSwitchTool tool;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initTabViews();
		tool = new FragmentSwitchTool(getSupportFragmentManager(), R.id.flContainer);
		// Clickable layouts, selected view pairs and fragment classes are all given in the same
		// tab order.
		tool.setClickableViews(ll_faxian, ll_house, ll_guanjia, ll_me);
		tool.addSelectedViews(iv_faxian, tv_faxian).addSelectedViews(iv_house, tv_house)
				.addSelectedViews(iv_guanjia, tv_guanjia).addSelectedViews(iv_me, tv_me);
		tool.setFragments(fragments);
		// The first tab is selected by default; a push extra equal to PUSH_TO_FJYJ then moves the
		// selection to the third tab.
		tool.changeTag(ll_faxian);
		if (Constants.PUSH_TO_FJYJ.equals(getIntent().getStringExtra(Constants.EXTRA_PUSH_TO))) {
			tool.changeTag(ll_guanjia);
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction("cn.ixrelia.fytpersonal.action.open.hadetail");
		filter.addAction("cn.ixrelia.fytpersonal.action.open.houselist");
		filter.addAction(Constants.HQ_TREND);
		// Only senders holding the JPUSH_MESSAGE permission can deliver these broadcasts to the
		// receiver.
		registerReceiver(mReceiver, filter, Manifest.permission.JPUSH_MESSAGE, null);

	}

	/**
	 * This field initializer runs at construction, before onCreate, so the array is ready when
	 * passed to the tool.
	 */
	private final Class[] fragments = { FindFragment.class, ChooseEntranceFragment.class, QuickFragment.class,
			MeFragment.class };

	private void initTabViews() {
		ll_faxian = (LinearLayout) findViewById(R.id.ll_faxian);
		iv_faxian = (ImageView) findViewById(R.id.iv_faxian);
		tv_faxian = (TextView) findViewById(R.id.tv_faxian);
		ll_house = (LinearLayout) findViewById(R.id.ll_house);
		iv_house = (ImageView) findViewById(R.id.iv_house);
		tv_house = (TextView) findViewById(R.id.tv_house);
		ll_guanjia = (LinearLayout) findViewById(R.id.ll_guanjia);
		iv_guanjia = (ImageView) findViewById(R.id.iv_guanjia);
		tv_guanjia = (TextView) findViewById(R.id.tv_guanjia);
		ll_me = (LinearLayout) findViewById(R.id.ll_me);
		iv_me = (ImageView) findViewById(R.id.iv_me);
		tv_me = (TextView) findViewById(R.id.tv_me);
		ll_faxian.setOnClickListener(this);
		ll_house.setOnClickListener(this);
		ll_guanjia.setOnClickListener(this);
		ll_me.setOnClickListener(this);

		// This click goes to the listener set just above, the inherited onClick, and happens
		// before the FragmentSwitchTool is created.
		ll_faxian.performClick();

		// push跳转处理
		String pushTo = getIntent().getStringExtra(Constants.EXTRA_PUSH_TO);
		// PUSH_TO_XFD opens XFDActivity directly, and PUSH_TO_FJYJ clicks the third tab; other or
		// empty values leave the first tab showing.
		if (Util.notEmpty(pushTo)) {
			if (pushTo.equals(Constants.PUSH_TO_XFD)) {
				NextActivity(XFDActivity.class);
			} else if (pushTo.equals(Constants.PUSH_TO_FJYJ)) {
				ll_guanjia.performClick();
			}
		}
	}

	// 广播
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("cn.ixrelia.fytpersonal.action.open.houselist")) {
				Intent it = new Intent(MainActivity.this, QuoteHouseListActivity.class);
				// The serialized search condition is forwarded, and isQuote is set to true for the
				// list screen.
				it.putExtra("condition", intent.getSerializableExtra("condition"));
				it.putExtra("isQuote", true);
				startActivity(it);
			} else if (action.equals("cn.ixrelia.fytpersonal.action.open.hadetail")) {
				Intent it = new Intent(MainActivity.this, HaDetailActivity.class);
				// The serialized haInfo extra is forwarded, with "from" set to 4.
				it.putExtra("haInfo", intent.getSerializableExtra("haInfo"));
				it.putExtra("from", 4);
				startActivity(it);
			} else if (action.equals(Constants.HQ_TREND)) {
				// The incoming broadcast intent is reused with all its extras and retargeted at
				// TrendActivity.
				intent.setClass(context, TrendActivity.class);
				startActivity(intent);
			}

		}
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		((MainApplication) this.getApplication()).finishAllActivities();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session tracking is paired here and in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This unregistration balances the registration in onCreate.
		unregisterReceiver(mReceiver);
	}

}
