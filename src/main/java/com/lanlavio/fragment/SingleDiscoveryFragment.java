/*
 * Reuses DiscoveryFragment's screen and, once its view exists, makes the back button row visible.
 */
package com.lanlavio.fragment;

import android.os.Bundle;
import android.view.View;

import com.lanlavio.R;

public class SingleDiscoveryFragment extends DiscoveryFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 显示 back
        view.findViewById(R.id.ll_back).setVisibility(View.VISIBLE);
    }
}
