/*
 * Shows a screen built entirely from the activity_discovery_wrapper layout, adding no logic beyond
 * what the base activity does on creation.
 */
package com.lanlavio.activity;

import android.os.Bundle;

import com.lanlavio.R;
import com.lib.activity.BasicActivity;

public class DiscoveryActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery_wrapper);
    }

}
