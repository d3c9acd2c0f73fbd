/*
 * Shows released houses under two tabs, for sale and lease, each a ReleasedHouseFragment placed in
 * frame_layout. initLayout binds the views, reclaims fragments the FragmentManager restored, and
 * adds the for-sale fragment if none exists. Each tab click restyles both labels and calls
 * switchFragment, which hides the other fragment and adds or shows the chosen one.
 */
package cn.ixrelia.fytpersonal.activity;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.fragment.ReleasedHouseFragment;

public class ReleasedHouseActivity extends BaseActivity implements ReleasedHouseFragment.OnFragmentInteractionListener {

    private FragmentManager fragmentManager = null;
    private FragmentTransaction fragmentTransaction = null;

    private ReleasedHouseFragment forSaleFragment = null;
    private ReleasedHouseFragment leaseFragment = null;

    /**
     * Both labels are assigned by ReleasedHouseActivity_ViewBinding when ButterKnife.bind runs.
     */
    @BindView(R.id.tx_sell)
    TextView mTx_Sell;
    @BindView(R.id.tx_rent)
    TextView mTx_Rent;

    @OnClick
    void OnBackClick(){
        finish();
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_released_house);

        ButterKnife.bind(this);

        fragmentManager = getSupportFragmentManager();

        // Restored fragments are matched by tag, so the fragments are not added a second time.
        // "forsale" goes to forSaleFragment and any other ReleasedHouseFragment goes to
        // leaseFragment. This includes the lease fragment, which switchFragment adds without a
        // tag.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof ReleasedHouseFragment) {
                if ("forsale".equals(fragment.getTag())) {
                    forSaleFragment = (ReleasedHouseFragment) fragment;
                } else {
                    leaseFragment = (ReleasedHouseFragment) fragment;
                }
            }
        }

        // On a fresh start the for-sale fragment is added with the tag "forsale" so a later
        // recreation can find it.
        if (forSaleFragment == null) {
            forSaleFragment = ReleasedHouseFragment.newInstance("forsale","");
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.frame_layout, forSaleFragment, "forsale");
            fragmentTransaction.commit();
        }

    }

    @OnClick
    void onTopLeftClick(){
        mTx_Sell.setBackgroundResource(R.drawable.left_corner_select);
        mTx_Sell.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        mTx_Rent.setBackgroundResource(R.drawable.right_corner_un_select);
        mTx_Rent.setTextColor(ContextCompat.getColor(this, R.color.colorAccent1));

        if (forSaleFragment == null) {
            forSaleFragment = ReleasedHouseFragment.newInstance("forsale","");
        }
        // leaseFragment is null until the lease tab has been opened; switchFragment then only adds
        // or shows the for-sale fragment.
        switchFragment(leaseFragment, forSaleFragment, fragmentManager, R.id.frame_layout);
    }

    @OnClick
    void onTopRightClick(){
        mTx_Sell.setBackgroundResource(R.drawable.left_corner_un_select);
        mTx_Sell.setTextColor(ContextCompat.getColor(this, R.color.colorAccent1));
        mTx_Rent.setBackgroundResource(R.drawable.right_corner_select);
        mTx_Rent.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // Created lazily on the first tap of the lease tab and added by switchFragment.
        if (leaseFragment == null) {
            leaseFragment = ReleasedHouseFragment.newInstance("lease","");
        }
        switchFragment(forSaleFragment, leaseFragment, fragmentManager, R.id.frame_layout);
    }
}
