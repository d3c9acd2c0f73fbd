/*
 * Base screen that other activities extend. onCreate registers the activity with the application,
 * prepares toasts, wires an optional back button and refresh spinner, builds a Data helper, and
 * then calls the initView hook. Subclasses override initView and onClick, and use NextActivity to
 * open other screens with a fade.
 */
package com.aldelix.fytperson.activities.basic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.entity.BasicInfo;
import com.aldelix.fytperson.evaluate.Data;
import com.lib.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class BasicActivity extends Activity implements View.OnClickListener {

    public LinearLayout ll_back;
    public SwipeRefreshLayout srl_center;
    public Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FytpersonApplication mapp = (FytpersonApplication) getApplication();
        mapp.addActivity(this);
        ToastUtil.init(this);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        // Either lookup may return null when the current content has no such view, so each result
        // is checked before it is used.
        if (ll_back != null)
            ll_back.setOnClickListener(this);
        srl_center = (SwipeRefreshLayout) findViewById(R.id.srl_center);
        if (srl_center != null)
            srl_center.setColorSchemeResources(com.fytlib.R.color.red_bg,
                    com.fytlib.R.color.background, com.fytlib.R.color.red_bg, com.fytlib.R.color.background);
        // initView runs last, so overrides can already use ll_back, srl_center and data.
        data = new Data(this);
        initView();
    }

    public void initView() {
    }

    public void NextActivity(Class<?> targetActivity) {
        Intent mIntent = new Intent();
        mIntent.setClass(this, targetActivity);
        startActivity(mIntent);
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    public void NextActivity(Class<?> targetActivity, BasicInfo info) {
        Intent mIntent = new Intent();
        // The receiving activity reads this object back under the key "info".
        mIntent.putExtra("info", info);
        mIntent.setClass(this, targetActivity);
        startActivity(mIntent);
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
    }

    /**
     * Empty here, but clicks on the back layout arrive in this method, so subclasses override it
     * to react.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause, so analytics sees each period when the screen is in
        // front.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
