/*
 * Connects each HouseColListAdapter row holder to its row view. Every holder field is looked up by
 * its resource id and cast to its widget type. A row layout that lacks one of these ids, or holds
 * a different widget there, fails while the holder is being built instead of leaving a null field
 * behind. Both item_house_collect_list and item_house_list must therefore carry all eleven ids.
 */
package com.aldelix.lib.choose.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldelix.lib.choose.R;

public class HouseColListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Runs once per holder, reached from ButterKnife.bind in the holder's constructor. The quoted
     * field descriptions only name the field in the error raised for a missing or mistyped view.
     */
    public HouseColListAdapter$ViewHolder_ViewBinding(HouseColListAdapter.ViewHolder holder, View view) {
        holder.tx_house_title = Utils.findRequiredViewAsType(view, R.id.tx_house_title, "field 'tx_house_title'", TextView.class);
        holder.tv_gone = Utils.findRequiredViewAsType(view, R.id.tv_gone, "field 'tv_gone'", TextView.class);
        holder.tx_house_main_info = Utils.findRequiredViewAsType(view, R.id.tx_house_main_info, "field 'tx_house_main_info'", TextView.class);
        holder.tx_house_haname = Utils.findRequiredViewAsType(view, R.id.tx_house_haname, "field 'tx_house_haname'", TextView.class);
        holder.tx_house_price = Utils.findRequiredViewAsType(view, R.id.tx_house_price, "field 'tx_house_price'", TextView.class);
        holder.tx_house_price_unit = Utils.findRequiredViewAsType(view, R.id.tx_house_price_unit, "field 'tx_house_price_unit'", TextView.class);
        holder.img_house = Utils.findRequiredViewAsType(view, R.id.img_house, "field 'img_house'", ImageView.class);
        holder.tx_house_address = Utils.findRequiredViewAsType(view, R.id.tx_house_address, "field 'tx_house_address'", TextView.class);
        holder.tx_house_refresh_time = Utils.findRequiredViewAsType(view, R.id.tx_house_refresh_time, "field 'tx_house_refresh_time'", TextView.class);
        holder.tx_del = Utils.findRequiredViewAsType(view, R.id.tx_del, "field 'tx_del'", TextView.class);
        // The container is required here even though onBindViewHolder never touches it, so
        // removing it from a layout still breaks binding.
        holder.item_collect_list_container = Utils.findRequiredViewAsType(view, R.id.item_collect_list_container, "field 'item_collect_list_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
