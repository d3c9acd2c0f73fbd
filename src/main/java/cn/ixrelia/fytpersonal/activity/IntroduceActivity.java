/*
 * Shows the about screen and fills the version label with the app's version name. Tapping back
 * closes the screen. Setup and click errors are caught and logged rather than crashing the
 * activity.
 */
package cn.ixrelia.fytpersonal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.lib.activity.BasicActivity;
import com.lib.util.LC;
import com.lib.util.Util;

/**
 * 关于我们
 */
public class IntroduceActivity extends BasicActivity {
	private TextView tv_introduce, tv_title, tv_version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			setContentView(R.layout.acticity_introduce);

			super.onCreate(savedInstanceState);

			tv_introduce = (TextView) findViewById(R.id.tv_introduce);
			tv_title = (TextView) findViewById(R.id.tv_title);
			tv_version = (TextView) findViewById(R.id.tv_version);
			// Concatenating with an empty string turns the version value into text before it is
			// shown.
			tv_version.setText("" + Util.getVersionName(this));

		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	@Override
	public void onClick(View v) {
		try {
			super.onClick(v);
			int nId = v.getId();
			if (nId == R.id.ll_back) {
				IntroduceActivity.this.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}
}
