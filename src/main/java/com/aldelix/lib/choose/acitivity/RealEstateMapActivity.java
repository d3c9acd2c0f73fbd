/*
 * Uses the same layout and container as the plain real-estate screen. The difference is that the
 * fragment comes from newInstanceWithList, with the flag true, a ready-made list from the "list"
 * extra and the Condition from the "condition" extra.
 */
package com.aldelix.lib.choose.acitivity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.fragment.HaListFragment;
import com.lib.activity.BasicActivity;
import com.lib.entity.Condition;

import java.util.ArrayList;

public class RealEstateMapActivity extends BasicActivity {

    private HaListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_estae);
        ButterKnife.bind(this);

        Condition condition = (Condition) getIntent().getSerializableExtra("condition");
        // The "list" extra is cast to a raw ArrayList, so the element type is not checked here. If
        // the extra is absent, null reaches the fragment.
        listFragment = HaListFragment.newInstanceWithList(true, (ArrayList) getIntent().getSerializableExtra("list"),
                condition);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction
                .add(R.id.frame_content, listFragment);
        beginTransaction.commitAllowingStateLoss();
    }
}
