package com.aldelix.lib.choose.acitivity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.fragment.HouseListFragment;
import com.lib.activity.BasicActivity;
import com.lib.entity.Condition;

/**
 * Shows a house list fragment for a Condition passed in through the intent extra "condition".
 */
public class HaHouseListActivity extends BasicActivity {

    private HouseListFragment houseListFragment;
    private Condition condition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_house_list);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra is read as a Serializable, so the caller must put a Condition object under the
        // key "condition".
        Condition condition =(Condition) getIntent().getSerializableExtra("condition");
        // When the extra is absent, the field keeps its previous value.
        if (condition!= null){
            this.condition = condition;
        }
        // Without one, an empty Condition is used, as HouseListFragment does for a missing one.
        if (this.condition == null) {
            this.condition = new Condition();
        }
        // Turns the summary callback off before the condition is passed to the fragment. The
        // fragment therefore receives it already in this state.
        this.condition.setSummaryCallBack(false);
        // The same Condition instance is handed to the fragment, so later changes made through
        // this field are visible to the fragment too.
        // A list restored with a saved state is kept, so no second one is added on top of it.
        if (savedInstanceState != null) {
            houseListFragment = (HouseListFragment) getSupportFragmentManager().findFragmentById(R.id.frag_content);
        }
        if (houseListFragment == null) {
            houseListFragment = HouseListFragment.newInstance(this.condition);
            FragmentTransaction fm =getSupportFragmentManager().beginTransaction();
            fm.add(R.id.frag_content, houseListFragment);
            fm.commitAllowingStateLoss();
        }
    }
}
