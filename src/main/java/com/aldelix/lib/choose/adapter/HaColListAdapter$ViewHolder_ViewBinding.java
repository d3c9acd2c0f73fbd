/*
 * Looks up each view that HaColListAdapter.ViewHolder needs inside one inflated row and assigns it
 * to the holder's matching field. ButterKnife.bind, called from the holder's constructor, finds
 * this class by the holder's class name plus the _ViewBinding suffix. That bind builds one
 * instance per holder.
 */
package com.aldelix.lib.choose.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldelix.lib.choose.R;

public class HaColListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Each lookup is required, so a row layout without one of these ids, or with a view of another
     * type, fails here when the holder is built. The quoted field name is only used in that error
     * message.
     */
    public HaColListAdapter$ViewHolder_ViewBinding(HaColListAdapter.ViewHolder target, View source) {
        target.tv_price_unit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tv_price_unit'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_ha = Utils.findRequiredViewAsType(source, R.id.tv_ha, "field 'tv_ha'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
        // Some field names differ from their ids: img uses userimage, tv_jungong uses tx_jungong
        // and tv_zaishou uses tv_new_zaishou. Renaming an id means changing it here and in the
        // holder's @BindView annotation.
        target.img = Utils.findRequiredViewAsType(source, R.id.userimage, "field 'img'", ImageView.class);
        target.tv_rentprice = Utils.findRequiredViewAsType(source, R.id.tv_rentprice, "field 'tv_rentprice'", TextView.class);
        target.tv_rentprice_unit = Utils.findRequiredViewAsType(source, R.id.tv_rentprice_unit, "field 'tv_rentprice_unit'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_ceng = Utils.findRequiredViewAsType(source, R.id.tv_ceng, "field 'tv_ceng'", TextView.class);
        target.tv_jungong = Utils.findRequiredViewAsType(source, R.id.tx_jungong, "field 'tv_jungong'", TextView.class);
        target.tv_zaishou = Utils.findRequiredViewAsType(source, R.id.tv_new_zaishou, "field 'tv_zaishou'", TextView.class);
        target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
        target.ll_rent_price = Utils.findRequiredViewAsType(source, R.id.ll_rent_price, "field 'll_rent_price'", LinearLayout.class);
        target.rl_price = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rl_price'", RelativeLayout.class);
        target.tv_price_title = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'tv_price_title'", TextView.class);
        target.rl_rent_price = Utils.findRequiredViewAsType(source, R.id.rl_rent_price, "field 'rl_rent_price'", RelativeLayout.class);
    }

    /**
     * Clears nothing, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
