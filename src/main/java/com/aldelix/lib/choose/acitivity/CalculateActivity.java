/*
 * Shows the activity_caculate layout and adds no logic beyond the base activity.
 */
package com.aldelix.lib.choose.acitivity;

import android.os.Bundle;

import com.aldelix.lib.choose.R;
import com.lib.activity.BasicActivity;

public class CalculateActivity extends BasicActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caculate);
    }
}
