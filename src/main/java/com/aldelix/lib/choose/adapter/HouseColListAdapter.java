/*
 * Feeds a RecyclerView of house listings, filling each row from the HouseInfo at the same index of
 * the supplied list. The DisplayType given at construction picks the row layout. For COLLECTION
 * only, it also lets the deleteMode flag show or hide each row's delete marker; showDelete and
 * exitDeleteMode flip that flag and redraw every row. An optional HouseItemOpCallback supplies
 * fallback image URLs by position and receives delete taps. Row taps go to an OnItemClickListener
 * when one is set; otherwise they open HouseDetailActivity with the row's HouseInfo.
 */
package com.aldelix.lib.choose.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.aldelix.lib.choose.acitivity.HouseDetailActivity;
import com.aldelix.lib.choose.util.StringUtils;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.util.Util;
import com.lib.toolkit.FileToolkit;
import com.lib.toolkit.StringToolkit;
import com.vincent.module.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HouseColListAdapter extends RecyclerView.Adapter<HouseColListAdapter.ViewHolder> {
    private Context context;
    /**
     * 是否处于删除模式
     */
    private boolean deleteMode = false;
    private DisplayType displayType = null;
    /**
     * Kept by reference as passed in, so a caller that changes the list must also call the
     * adapter's notify methods. Both constructors replace this initial empty list.
     */
    private List<HouseInfo> houses = new ArrayList<>();

    /**
     * This constructor leaves opCallback null, so rows load images only from info.getImageUrl()
     * and the delete marker gets no click listener.
     */
    public HouseColListAdapter(Context context, DisplayType displayType, DataListener dataListener, List<HouseInfo> houses) {
        this.displayType = displayType;
        this.houses = houses;
        this.context = context;
    }

    private HouseItemOpCallback opCallback;
    private OnItemClickListener onItemClickListener;

    /**
     * For screens that fetch row images themselves (opCallback.getHouseImageUrl) and handle row taps
     * and the delete marker (uncollecClick).
     */
    public HouseColListAdapter(DisplayType displayType, HouseItemOpCallback opCallback, List<HouseInfo> houses) {
        this.displayType = displayType;
        this.opCallback = opCallback;
        this.houses = houses;
    }

    /**
     * When set, row taps go here instead of opening the detail screen, with the holder's current
     * adapter position.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * getHouseImageUrl is consulted only after the row's own image URL fails
     * Util.isNotBlankOrZero; uncollecClick receives the position captured when the row was bound.
     */
    public interface HouseItemOpCallback {
        void uncollecClick(int pos);

        String getHouseImageUrl(int pos);
    }

    /**
     * A full redraw is needed because delete-marker visibility is decided only in
     * onBindViewHolder. It changes nothing on screen unless displayType is COLLECTION.
     */
    public void showDelete() {
        deleteMode = true;
        notifyDataSetChanged();
    }

    public void hideDelete() {
        exitDeleteMode();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
    }


    public interface ItemClickListener {
    }

    public interface DataListener {
    }

    /**
     * Clears the flag and rebinds every row so all delete markers are hidden again; hideDelete
     * routes here.
     */
    public void exitDeleteMode() {
        deleteMode = false;
        notifyDataSetChanged();
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor, so they are all set once a holder
     * exists.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tx_house_title)
        TextView tx_house_title;

        @BindView(R2.id.tv_gone)
        TextView tv_gone;

        @BindView(R2.id.tx_house_main_info)
        TextView tx_house_main_info;

        @BindView(R2.id.tx_house_haname)
        TextView tx_house_haname;

        @BindView(R2.id.tx_house_price)
        TextView tx_house_price;

        @BindView(R2.id.tx_house_price_unit)
        TextView tx_house_price_unit;

        @BindView(R2.id.img_house)
        ImageView img_house;

        @BindView(R2.id.tx_house_address)
        TextView tx_house_address;

        @BindView(R2.id.tx_house_refresh_time)
        TextView tx_house_refresh_time;

        @BindView(R2.id.tx_del)
        TextView tx_del;

        @BindView(R2.id.item_collect_list_container)
        LinearLayout item_collect_list_container;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setTag(position);

        final HouseInfo info = houses.get(position);
        // Falls back to getHaName() when the title is null or empty.
        holder.tx_house_title.setText(TextUtils.isEmpty(info.getTitle()) ? info.getHaName() : info.getTitle());

        // A recycled row's location text is cleared when this one has none.
        if (Util.isNotBlankOrZero(info.getLocation())) {
            holder.tx_house_haname.setText(info.getLocation());
        } else {
            holder.tx_house_haname.setText("");
        }

        // The placeholder goes in first so a recycled row never keeps the previous listing's
        // picture while the new one loads or when no URL is found.
        holder.img_house.setImageResource(R.drawable.empty_photo_ha_csfc);
        if (Util.isNotBlankOrZero(info.getImageUrl())) {
            ImageLoader.getInstance().load(info.getImageUrl(), holder.img_house);
        } else if (opCallback != null) {
            String imageUrl = opCallback.getHouseImageUrl(position);
            if (Util.isNotBlankOrZero(imageUrl)) {
                ImageLoader.getInstance().load(imageUrl, holder.img_house);
            }
        }
        String typeDescribe = info.getHouseTypeDescribe();
        StringBuffer infoText = new StringBuffer();
        // getSaleOrLease() must be non-null here, and any value other than "forsale" takes the
        // else branch. Parts are joined with " | ", adding the separator only when text already
        // precedes. For example, an empty property type, type description "A" and area "B" give "A
        // | B" with no leading bar.
        if (info.getSaleOrLease().equals("forsale")) {
            holder.tx_house_price_unit.setText(info.getTotalPriceWithUnit());
            // Sale rows put a space between district and street; the other branch joins them with
            // nothing between.
            holder.tx_house_address.setText(StringUtils.concat(info.getDistName(), " ", info.getStreetName()));
            if (!TextUtils.isEmpty(info.getPropTyp())) {
                infoText.append(info.getPropTyp());
            }
            if (!TextUtils.isEmpty(typeDescribe)) {
                if (!TextUtils.isEmpty(infoText.toString()))
                    infoText.append(" | ");
                infoText.append(typeDescribe);
            }
            if (Util.isNotBlankOrZero(info.getBldgAreaWithUnit())) {
                if (!TextUtils.isEmpty(infoText.toString()))
                    infoText.append(" | ");
                infoText.append(info.getBldgAreaWithUnit());
            }
            // Sale rows end the summary with getFac(), while the other branch ends it with
            // getChummag(); the first three parts are built the same way in both.
            if (!TextUtils.isEmpty(info.getFac())) {
                if (!TextUtils.isEmpty(infoText.toString()))
                    infoText.append(" | ");
                infoText.append(info.getFac());
            }
        } else {
            holder.tx_house_price_unit.setText(info.getTotalPriceWithUnit());
            holder.tx_house_address.setText(StringUtils.concat(info.getDistName(), info.getStreetName()));
            if (!TextUtils.isEmpty(info.getPropTyp())) {
                infoText.append(info.getPropTyp());
            }
            if (!TextUtils.isEmpty(typeDescribe)) {
                if (!TextUtils.isEmpty(infoText.toString()))
                    infoText.append(" | ");
                infoText.append(typeDescribe);
            }
            if (Util.isNotBlankOrZero(info.getBldgAreaWithUnit())) {
                if (!TextUtils.isEmpty(infoText.toString()))
                    infoText.append(" | ");
                infoText.append(info.getBldgAreaWithUnit());
            }
            if (!TextUtils.isEmpty(info.getChummag())) {
                if (!TextUtils.isEmpty(infoText.toString()))
                    infoText.append(" | ");
                infoText.append(info.getChummag());
            }
        }
        holder.tx_house_main_info.setText(infoText.toString());

        // The raw flush time is formatted with FileToolkit.formatTime, then passed through
        // StringToolkit.valueOrDefault with "-" as the default.
        String refreshTime = info.getFlushTime();
        if (Util.isNotBlankOrZero(refreshTime)) {
            refreshTime = FileToolkit.formatTime(refreshTime, null);
            refreshTime = StringToolkit.valueOrDefault(refreshTime, "-");
            holder.tx_house_refresh_time.setText(refreshTime);
        }


        // Both visibilities are set explicitly so a recycled row does not keep the previous
        // listing's invalid marker.
        if (info.isInvalid()) {
            holder.tv_gone.setVisibility(View.VISIBLE);
        } else {
            holder.tv_gone.setVisibility(View.GONE);
        }
        // Outside COLLECTION, the delete marker keeps whatever visibility the inflated layout gave
        // it.
        if (displayType == DisplayType.COLLECTION) {
            if (deleteMode) {
                holder.tx_del.setVisibility(View.VISIBLE);
            } else {
                holder.tx_del.setVisibility(View.GONE);
            }
        }

        // The delete callback gets the position captured at this bind, not getAdapterPosition().
        if (opCallback != null) {
            final int pos = position;
            holder.tx_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    opCallback.uncollecClick(pos);
                }
            });
        }
        // A fresh listener is attached on every bind, replacing the old one, so it always refers
        // to this bind's info.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener fully replaces the default navigation.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                    return;
                }
                Intent intent = new Intent(v.getContext(), HouseDetailActivity.class);
                // This putExtra call compiles only because HouseInfo is Serializable or
                // Parcelable.
                intent.putExtra("houseInfo", info);
                v.getContext().startActivity(intent);
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;
        // COLLECTION rows use item_house_collect_list; the other display types, and a null
        // displayType, share item_house_list. Both layouts must hold every id the holder binds.
        if (displayType == DisplayType.COLLECTION) {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_house_collect_list, parent, false);
        } else {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_house_list, parent, false);
        }

        return new HouseColListAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return houses.size();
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
     * The id is the position itself, so it belongs to the slot rather than to the HouseInfo shown
     * in it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
