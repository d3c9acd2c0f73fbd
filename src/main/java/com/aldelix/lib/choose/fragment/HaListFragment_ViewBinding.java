/*
 * Wires views from a HaListFragment layout into the target's fields and attaches click handlers,
 * in the Butter Knife style. The constructor finds each view under source by id and casts it to
 * the field's type. If a view is missing or has the wrong type, the Utils lookup throws, and the
 * quoted field description appears in its message. Four of the views also get a
 * DebouncingOnClickListener that forwards taps to a no-argument method on the target.
 */
package com.aldelix.lib.choose.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldelix.lib.choose.R;

public class HaListFragment_ViewBinding implements Unbinder {
    public HaListFragment_ViewBinding (final HaListFragment target, View source) {
        // The view with id tx_range is stored in tx_rank. Several lines below also pair ids and
        // fields with different names (rl_condition into rl_purpose, tx_price into tx_top_price,
        // tx_region into tx_top_location), so renaming a layout id means editing the id here, not
        // the field.
        target.tx_rank = Utils.castView (Utils.findRequiredView (source, R.id.tx_range, "field 'tx_rank' and method 'rankClick'"), R.id.tx_range, "field 'tx_rank'", TextView.class);
        // The debouncing listener filters out repeated clicks in quick succession, so a double tap
        // reaches rankClick once.
        target.tx_rank.setOnClickListener (new DebouncingOnClickListener () {
            @Override
            public void doClick (View source) {
                target.rankClick ();
            }
        });
        target.rl_purpose = Utils.findRequiredViewAsType (source, R.id.rl_condition, "field 'rl_purpose'", RelativeLayout.class);
        target.tx_top_prop = Utils.findRequiredViewAsType (source, R.id.tx_top_prop, "field 'tx_top_prop'", TextView.class);
        target.rl_price = Utils.findRequiredViewAsType (source, R.id.rl_price, "field 'rl_price'", RelativeLayout.class);
        target.tx_top_price = Utils.findRequiredViewAsType (source, R.id.tx_price, "field 'tx_top_price'", TextView.class);
        target.rl_region = Utils.findRequiredViewAsType (source, R.id.rl_region, "field 'rl_region'", RelativeLayout.class);
        target.tx_top_location = Utils.findRequiredViewAsType (source, R.id.tx_region, "field 'tx_top_location'", TextView.class);
        target.rl_more = Utils.findRequiredViewAsType (source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
        target.tx_more = Utils.findRequiredViewAsType (source, R.id.tx_more, "field 'tx_more'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType (source, R.id.rcl, "field 'mRecycleView'", RecyclerView.class);
        target.ll_search = Utils.findRequiredViewAsType (source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.ll_btm = Utils.findRequiredViewAsType (source, R.id.ll_btm, "field 'll_btm'", LinearLayout.class);
        target.ll_top_tj = Utils.findRequiredViewAsType (source, R.id.ll_top_tj, "field 'll_top_tj'", LinearLayout.class);
        // ll_map_ha_list is kept as a plain View, so no cast is done; the required lookup alone
        // makes sure it exists.
        target.ll_map_ha_list = Utils.findRequiredView (source, R.id.ll_map_ha_list, "field 'll_map_ha_list' and method 'mapClick'");
        target.ll_map_ha_list.setOnClickListener (new DebouncingOnClickListener () {
            @Override
            public void doClick (View source) {
                target.mapClick ();
            }
        });
        target.img_to_top = Utils.castView (Utils.findRequiredView (source, R.id.img_to_top, "field 'img_to_top' and method 'scroll2Top'"), R.id.img_to_top, "field 'img_to_top'", ImageView.class);
        target.img_to_top.setOnClickListener (new DebouncingOnClickListener () {
            @Override
            public void doClick (View source) {
                target.scroll2Top ();
            }
        });
        target.img_map_change = Utils.castView (Utils.findRequiredView (source, R.id.img_map_change, "field 'img_map_change' and method 'showMap'"), R.id.img_map_change, "field 'img_map_change'", ImageView.class);
        target.img_map_change.setOnClickListener (new DebouncingOnClickListener () {
            @Override
            public void doClick (View source) {
                target.showMap ();
            }
        });
        target.tx_map = Utils.findRequiredViewAsType (source, R.id.tx_map, "field 'tx_map'", TextView.class);
    }

    /**
     * The constructor stores no reference to target, so unbind has nothing to release, and the
     * target's fields keep pointing at the bound views.
     */
    @Override
    public void unbind () {
    }
}
