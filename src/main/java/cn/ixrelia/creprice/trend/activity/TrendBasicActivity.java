/*
 * Base activity for trend screens. After the parent's onCreate, it wires the back button to the
 * activity's own click handler and tints the pull-to-refresh spinner according to the configured
 * client. Both views are found by id, so a subclass must set its content view before calling
 * super.onCreate. Either view is skipped when its layout lacks it.
 */
package cn.ixrelia.creprice.trend.activity;

import android.Manifest;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixrelia.creprice.R;
import cn.ixrelia.creprice.basic.activity.BasicActivity;
import com.lib.util.Constants;

public class TrendBasicActivity extends BasicActivity {

    public static final String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        if (backLayout != null) {
            backLayout.setOnClickListener(this);
        }

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        if (refreshLayout != null) {
            // Constants.defaultClient picks the spinner colours: green for lvdi, red for jinzheng
            // and blue otherwise, each alternating with white.
            if (Constants.defaultClient == Constants.client.lvdi)
                refreshLayout.setColorSchemeResources(android.R.color.holo_green_light, R.color.white, android.R.color.holo_green_light, R.color.white);
            else if (Constants.defaultClient == Constants.client.jinzheng)
                refreshLayout.setColorSchemeResources(android.R.color.holo_red_light, R.color.white, android.R.color.holo_red_light, R.color.white);
            else
                refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, R.color.white, android.R.color.holo_blue_light, R.color.white);
        }
    }
}
