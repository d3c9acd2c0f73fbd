/*
 * Shows house listings in a single RecyclerView row layout, one HouseInfo per row. Each row
 * carries a title, image, total and unit prices, and a summary line of property type, area, room
 * layout, floor and facilities. formatLayout turns room counts into the compact layout text used
 * in that summary; being public and static, it needs no adapter instance. Taps on a row or its
 * container come back to the adapter, which passes the tapped view's position tag to the listener
 * set with setOnItemClickListener.
 */
package com.aldelix.lib.choose.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.R2;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.util.Util;
import com.vincent.module.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HouseOneListAdapter extends RecyclerView.Adapter<HouseOneListAdapter.ViewHolder> implements View.OnClickListener {
    private List<HouseInfo> houses = new ArrayList<>();

    /**
     * The list is kept by reference, so a caller that changes it must notify the adapter.
     */
    public HouseOneListAdapter(DisplayType displayType, List<HouseInfo> houses) {
        this.houses = houses;
    }

    /**
     * Only positive counts are written, so a zero count drops its part entirely. For example, type
     * "11" with br 3, lr 2, cr 0 and ba 1 returns "3室2厅1卫", while another type with br 2 and ba 1
     * returns "2间1卫". With all counts zero the result is the empty string. A type for which
     * Util.isBlankOrZero holds short-circuits into the first branch before any equals call.
     */
    public static String formatLayout(HouseInfo info) {
        StringBuffer res = new StringBuffer();
        // Residential types (or no type) list rooms, halls, kitchens and baths; other types only rooms and baths
        if (Util.isBlankOrZero(info.getPropTyp()) || info.getPropTyp().equals("11")
                || info.getPropTyp().equals("住宅")
                || info.getPropTyp().equals("12")
                || info.getPropTyp().equals("酒店式公寓")
                || info.getPropTyp().equals("普通公寓")
                || info.getPropTyp().equals("商住")
                || info.getPropTyp().equals("13")
        ) {
            if (info.getBr() > 0) {
                res.append(info.getBr());
                res.append("室");
            }
            if (info.getLr() > 0) {
                res.append(info.getLr());
                res.append("厅");
            }
            if (info.getCr() > 0) {
                res.append(info.getCr());
                res.append("厨");
            }
            if (info.getBa() > 0) {
                res.append(info.getBa());
                res.append("卫");
            }
        } else {
            if (info.getBr() > 0) {
                res.append(info.getBr());
                res.append("间");
            }
            if (info.getBa() > 0) {
                res.append(info.getBa());
                res.append("卫");
            }
        }

        return res.toString();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        HouseInfo info = houses.get(position);
        // Uses the headline rather than the title, falling back to getHaName() when it is null or
        // empty.
        holder.tx_house_title.setText(TextUtils.isEmpty(info.getHeadline()) ? info.getHaName() : info.getHeadline());
        // The placeholder goes in first so a recycled row never shows the previous picture while
        // the new one loads.
        holder.img_house.setImageResource(R.drawable.empty_photo_ha_csfc);
        if (Util.isNotBlankOrZero(info.getImageUrl())) {
            ImageLoader.getInstance().load(info.getImageUrl(), holder.img_house);
        } else {
            holder.img_house.setImageResource(R.drawable.empty_photo_ha_csfc);
        }
        StringBuffer infoText = new StringBuffer();
        // All four price views are reset before branching so a recycled row never keeps prices
        // that the current listing lacks.
        holder.tx_house_price.setText("");
        holder.tx_house_price_unit.setText("");
        holder.tx_house_price_.setText("");
        holder.tx_house_price_unit_.setText("");
        // getSaleOrLease() must be non-null here. The two branches run identical steps, so both
        // kinds of listing render the same way.
        if (info.getSaleOrLease().equals("forsale")) {
            // Prices are set only when positive. Otherwise the price views stay cleared from
            // above.
            if (info.getTotalPrice() > 0) {
                holder.tx_house_price.setText(Util.formatWan(info.getTotalPrice()));
                holder.tx_house_price_unit.setText(info.getTotalPriceUnit());
            }
            if (info.getUnitPrice() > 0) {
                holder.tx_house_price_.setText("单价：" + Util.formatWan(info.getUnitPrice()));
                holder.tx_house_price_unit_.setText(info.getUnitPriceUnit());
            }
            if (!TextUtils.isEmpty(info.getPropTyp())) {
                infoText.append(info.getPropTyp());
            }
            // Each part adds " | " only when text already precedes it. For example, type "住宅",
            // area 89, layout "3室2厅" and no floor or facilities give "住宅 | " + formatWan(89) + "m²
            // | 3室2厅".
            if (info.getBldgArea() > 0) {
                if (!TextUtils.isEmpty(infoText.toString()))
                    infoText.append(" | ");
                infoText.append(Util.formatWan(info.getBldgArea()) + "m²");
            }
            String s = formatLayout(info);
            if (!TextUtils.isEmpty(s)) {
                if (!TextUtils.isEmpty(infoText.toString()))
                    infoText.append(" | ");
                infoText.append(s);
            }
            String floor = info.getFloor_str();
            if (Util.isNotBlankOrZero(floor)) {
                if (!TextUtils.isEmpty(infoText.toString()))
                    infoText.append(" | ");
                // The floor string gets 层 appended as is; no other formatting is applied.
                infoText.append(floor + "层");
            }

            if (!TextUtils.isEmpty(info.getFac())) {
                if (!TextUtils.isEmpty(infoText.toString()))
                    infoText.append(" | ");
                infoText.append(info.getFac());
            }
        } else {
            if (info.getTotalPrice() > 0) {
                holder.tx_house_price.setText(Util.formatWan(info.getTotalPrice()));
                holder.tx_house_price_unit.setText(info.getTotalPriceUnit());
            }
            if (info.getUnitPrice() > 0) {
                holder.tx_house_price_.setText("单价：" + Util.formatWan(info.getUnitPrice()));
                holder.tx_house_price_unit_.setText(info.getUnitPriceUnit());
            }
            if (!TextUtils.isEmpty(info.getPropTyp())) {
                infoText.append(info.getPropTyp());
            }
            if (info.getBldgArea() > 0) {
                if (!TextUtils.isEmpty(infoText.toString()))
                    infoText.append(" | ");
                infoText.append(Util.formatWan(info.getBldgArea()) + "m²");
            }
            String s = formatLayout(info);
            if (!TextUtils.isEmpty(s)) {
                if (!TextUtils.isEmpty(infoText.toString()))
                    infoText.append(" | ");
                infoText.append(s);
            }
            String floor = info.getFloor_str();
            if (Util.isNotBlankOrZero(floor)) {
                if (!TextUtils.isEmpty(infoText.toString()))
                    infoText.append(" | ");
                infoText.append(floor + "层");
            }

            if (!TextUtils.isEmpty(info.getFac())) {
                if (!TextUtils.isEmpty(infoText.toString()))
                    infoText.append(" | ");
                infoText.append(info.getFac());
            }
        }
        holder.tx_house_main_info.setText(infoText.toString());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_house_one_list, parent, false);
        // Both the root and the container report to onClick, which reads the position tag from
        // whichever view was tapped.
        view.setOnClickListener(this);
        HouseOneListAdapter.ViewHolder viewHolder = new HouseOneListAdapter.ViewHolder(view);
        // The container is the row's root, so it carries the position tag of itemView.
        viewHolder.item_collect_list_container.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return houses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R2.id.tx_house_title)
        TextView tx_house_title;

        @BindView(R2.id.tx_house_main_info)
        TextView tx_house_main_info;

        @BindView(R2.id.tx_house_price)
        TextView tx_house_price;

        @BindView(R2.id.tx_house_price_unit)
        TextView tx_house_price_unit;

        @BindView(R2.id.tx_house_price_)
        TextView tx_house_price_;

        @BindView(R2.id.tx_house_price_unit_)
        TextView tx_house_price_unit_;

        @BindView(R2.id.img_house)
        ImageView img_house;

        @BindView(R2.id.item_collect_list_container)
        LinearLayout item_collect_list_container;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // The tag is the position written in onBindViewHolder; with no listener set, taps do
            // nothing.
            itemClickListener.onItemClick(view, (int) view.getTag());
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    private OnItemClickListener itemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public enum DisplayType {
        /**
         * 收藏
         */
        COLLECTION,

        /**
         * 二手房
         */
        SECOND_HAND_HOUSE,

        /**
         * 租房
         */
        RENT_HOUSE,
    }

    /**
     * The id is the position itself, so it follows the slot rather than the HouseInfo in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
