/*
 * Fills a HouseRecAdapter row holder with the row's text, image and container views. Each view is
 * looked up by id inside the item view and cast to its field's type. It is meant to run once per
 * created holder, after the item layout has been inflated.
 */
package com.aldelix.lib.choose.acitivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldelix.lib.choose.R;

/**
 * 封装了房源列表中的item成员变量
 *
 */
public class HouseDetailActivity$HouseRecAdapter$ViewHolder_ViewBinding implements Unbinder {


    /**
     * source is the row's root view. A missing id, or a view of another class, makes Utils throw
     * with the quoted field description and leaves the holder partly filled, since the assignments
     * run in order.
     */
    public HouseDetailActivity$HouseRecAdapter$ViewHolder_ViewBinding(HouseDetailActivity.HouseRecAdapter.ViewHolder target,
                                                          View source) {
        target.tx_house_title = Utils.findRequiredViewAsType(source,
                R.id.tx_house_title, "field 'tx_house_title'", TextView.class);
        target.tx_house_main_info = Utils.findRequiredViewAsType(source,
                R.id.tx_house_main_info, "field 'tx_house_main_info'", TextView.class);
        target.tx_house_price = Utils.findRequiredViewAsType(source,
                R.id.tx_house_price, "field 'tx_house_price'", TextView.class);

        target.tx_house_price_unit = Utils.findRequiredViewAsType(source,
                R.id.tx_house_price_unit, "field 'tx_house_price_unit'", TextView.class);
        target.tx_house_price_ = Utils.findRequiredViewAsType(source,
                R.id.tx_house_price_, "field 'tx_house_price_'", TextView.class);

        target.tx_house_price_unit_ = Utils.findRequiredViewAsType(source,
                R.id.tx_house_price_unit_, "field 'tx_house_price_unit_'", TextView.class);

        target.img_house = Utils.findRequiredViewAsType(source, R.id.img_house,
                "field 'img_house'", ImageView.class);

        target.item_collect_list_container = Utils.findRequiredViewAsType(source,
                R.id.item_collect_list_container, "field 'item_collect_list_container'", LinearLayout.class);

    }

    /**
     * Does nothing, so the holder's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {

    }
}
