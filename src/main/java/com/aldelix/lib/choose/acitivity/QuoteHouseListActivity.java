/*
 * Shows the house list in its quote form. The back row closes the screen, and an optional
 * Condition is read from the intent extra "condition". A HouseListFragment built by
 * newQuoteInstance is then added into frag_content.
 */
package com.aldelix.lib.choose.acitivity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.fragment.HouseListFragment;
import com.lib.activity.BasicActivity;
import com.lib.entity.Condition;

public class QuoteHouseListActivity extends BasicActivity {


    private Condition condition;
    private HouseListFragment houseListFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_house_list);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // When the extra is missing, the field stays null and newQuoteInstance gets null; no
        // default Condition is built here.
        Condition extraCondition = (Condition) getIntent().getSerializableExtra("condition");
        if (extraCondition != null) {
            condition = extraCondition;
        }
        houseListFragment = HouseListFragment.newQuoteInstance(condition);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction .add(R.id.frag_content, houseListFragment);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, at the risk of that fragment state not being restored.
        beginTransaction.commitAllowingStateLoss();
    }

}
