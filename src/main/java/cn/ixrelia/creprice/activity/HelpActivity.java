/*
 * Shows a swipeable series of pages from ImageAdapter in a ViewFlow, with a CircleFlowIndicator
 * attached to it. Taps on the startup area or the back control close the screen. Configuration
 * changes are passed on to the ViewFlow.
 */
package cn.ixrelia.creprice.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import cn.ixrelia.creprice.adapter.ImageAdapter;
import cn.ixrelia.creprice.widget.CircleFlowIndicator;
import cn.ixrelia.creprice.widget.ViewFlow;
import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.basic.BasicActivity;
import com.lib.framework_controller.MainApplication;
import com.lib.util.LC;

public class HelpActivity extends BasicActivity {
	private ViewFlow viewFlow;
	private CircleFlowIndicator indic;
	private ImageAdapter adapter;
	private RelativeLayout setting_sliding_id_help_startup;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Any setup failure is logged and swallowed, so a missing view or a bad cast leaves the
		// screen partly built rather than crashing it.
		try {
			setContentView(R.layout.activity_help);
			super.onCreate(savedInstanceState);
			viewFlow  = (ViewFlow) findViewById(R.id.viewflow);
			setting_sliding_id_help_startup = (RelativeLayout) findViewById(R.id.setting_sliding_id_help_startup);
			setting_sliding_id_help_startup.setOnClickListener(this);
			adapter = new ImageAdapter(this);
			// The adapter must be set before the indicator is attached below, because the
			// indicator is bound to an already populated flow.
			viewFlow.setAdapter(adapter, 0);
			indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
			viewFlow.setFlowIndicator(indic);
		} catch(Exception e) {
			e.printStackTrace();
			LC.e(e);
			MainApplication mainContext = (MainApplication) getApplication();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwards the new configuration so the ViewFlow can adjust its pages without the activity
		// being recreated.
		viewFlow.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			indic = null;
			setting_sliding_id_help_startup = null;
			viewFlow = null;
			System.gc();
		} catch(Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
 	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.setting_sliding_id_help_startup:
			finish();
			break;
		}
		// This runs after the switch whatever the id was, so every click that reaches this method
		// closes the screen.
		finish();
	}
	
}
