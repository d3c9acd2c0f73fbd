/*
 * Hosts a single HaListFragment. It is built from the Condition passed under the intent extra
 * "condition" and added into frame_content right after the layout is set.
 */
package com.aldelix.lib.choose.acitivity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.fragment.HaListFragment;
import com.lib.activity.BasicActivity;
import com.lib.entity.Condition;

public class RealEstateActivity extends BasicActivity {

    private HaListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_estae);
        // Binding must come after setContentView so the views it looks up already exist.
        ButterKnife.bind(this);

        // A missing extra yields null, which is passed unchanged to newInstance.
        Condition condition = (Condition) getIntent().getSerializableExtra("condition");
        listFragment = HaListFragment.newInstance(condition);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction
                .add(R.id.frame_content, listFragment);
        beginTransaction.commitAllowingStateLoss();
    }
}
