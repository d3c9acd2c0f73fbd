/*
 * Connects ReleasedHouseActivity to its layout. It assigns tx_sell and tx_rent to the activity's
 * fields and attaches click listeners that call the two tab handlers. It also attaches the back
 * handler to topBackLayout. findRequiredView throws if a view is missing, and the description
 * string names the field or method involved.
 */
package cn.ixrelia.fytpersonal.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.ixrelia.fytpersonal.R;

public class ReleasedHouseActivity_ViewBinding implements Unbinder {
    public ReleasedHouseActivity_ViewBinding(final ReleasedHouseActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.tx_sell, "field 'mTx_Sell' and method 'onTopLeftClick'");
        target.mTx_Sell = Utils.castView(view, R.id.tx_sell, "field 'mTx_Sell'", TextView.class);
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopLeftClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tx_rent, "field 'mTx_Rent' and method 'onTopRightClick'");
        target.mTx_Rent = Utils.castView(view, R.id.tx_rent, "field 'mTx_Rent'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTopRightClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.topBackLayout, "method 'OnBackClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnBackClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
