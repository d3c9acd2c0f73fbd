/*
 * Fills the four HouseLayoutAdapter holder fields by resource id, failing while the holder is
 * built if an id is missing or the widget type differs. Field names differ from the ids: img reads
 * img_house_type, tx_type reads tx_house_type_type, and tx_price reads tx_house_type_price.
 */
package com.aldelix.lib.choose.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldelix.lib.choose.R;

public class HouseLayoutAdapter$ViewHolder_ViewBinding implements Unbinder {
    public HouseLayoutAdapter$ViewHolder_ViewBinding(HouseLayoutAdapter.ViewHolder holder, View view) {
        holder.img = Utils.findRequiredViewAsType(view, R.id.img_house_type, "field 'img'", ImageView.class);
        holder.tx_type = Utils.findRequiredViewAsType(view, R.id.tx_house_type_type, "field 'tx_type'", TextView.class);
        holder.tx_price = Utils.findRequiredViewAsType(view, R.id.tx_house_type_price, "field 'tx_price'", TextView.class);
        holder.tx_house_type_qi = Utils.findRequiredViewAsType(view, R.id.tx_house_type_qi, "field 'tx_house_type_qi'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
