/*
 * Fills each HouseOneListAdapter row holder from its view by resource id, failing while the holder
 * is built when an id is missing or the widget type differs. The underscore-suffixed pair,
 * tx_house_price_ and tx_house_price_unit_, receives the unit price, while the unsuffixed pair
 * receives the total.
 */
package com.aldelix.lib.choose.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldelix.lib.choose.R;

public class HouseOneListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public HouseOneListAdapter$ViewHolder_ViewBinding(HouseOneListAdapter.ViewHolder holder, View view) {
        holder.tx_house_title = Utils.findRequiredViewAsType(view, R.id.tx_house_title, "field 'tx_house_title'", TextView.class);
        holder.tx_house_main_info = Utils.findRequiredViewAsType(view, R.id.tx_house_main_info, "field 'tx_house_main_info'", TextView.class);
        holder.tx_house_price = Utils.findRequiredViewAsType(view, R.id.tx_house_price, "field 'tx_house_price'", TextView.class);
        holder.tx_house_price_unit = Utils.findRequiredViewAsType(view, R.id.tx_house_price_unit, "field 'tx_house_price_unit'", TextView.class);
        holder.tx_house_price_ = Utils.findRequiredViewAsType(view, R.id.tx_house_price_, "field 'tx_house_price_'", TextView.class);
        holder.tx_house_price_unit_ = Utils.findRequiredViewAsType(view, R.id.tx_house_price_unit_, "field 'tx_house_price_unit_'", TextView.class);
        holder.img_house = Utils.findRequiredViewAsType(view, R.id.img_house, "field 'img_house'", ImageView.class);
        // The container is required because onCreateViewHolder registers a click listener on it.
        holder.item_collect_list_container = Utils.findRequiredViewAsType(view, R.id.item_collect_list_container, "field 'item_collect_list_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
