/*
 * Shows a list of HaInfo entries as RecyclerView rows, each inflated from item_hacollist and
 * wrapped in a ViewHolder whose view fields ButterKnife fills. onBindViewHolder stores each row's
 * position in the item view's tag. This adapter is also the one click listener for every row, and
 * it reads that tag back to report the clicked position to an optional OnItemClickListener. For
 * each item, binding decides which of the rent, price, update-time and sale-phase areas are shown,
 * hidden or kept as blank space. The constructor keeps the caller's list itself, so getItemCount
 * follows later changes to that list.
 */
package com.aldelix.lib.choose.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldelix.lib.choose.R;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.util.Util;

import java.util.ArrayList;
import java.util.List;

public class HaColListAdapter extends RecyclerView.Adapter<HaColListAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * The constructor replaces this empty list with the caller's list, which must not be null
     * because getItemCount calls size on it.
     */
    private List<HaInfo> haInfos = new ArrayList();
    /**
     * Stays null until setOnItemClickListener is called; while it is null, clicks do nothing.
     */
    private OnItemClickListener onItemClickListener = null;

    @Override
    public long getItemId(int arg0) {
        // The id is the position itself, for example position 3 gives id 3, so it names a slot in
        // the list rather than a particular HaInfo.
        return (long) arg0;
    }

    public HaColListAdapter(List<HaInfo> haInfos) {
        this.haInfos = haInfos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hacollist, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This must be reset on every bind because holders are recycled; onClick casts this tag to
        // Integer to get the position.
        holder.itemView.setTag(position);
        HaInfo hai = this.haInfos.get(position);
        holder.tv_ha.setText(hai.getHaName());
        String picurl = hai.getImageFile();
        if (TextUtils.isEmpty(picurl)) {
            // Clearing the stored hash makes the next non-empty URL bound to this recycled view
            // load again.
            holder.img.setTag(R.id.glid_id, null);
            holder.img.setImageResource(R.drawable.empty_photo_ha_csfc);
        } else {
            try {
                // skip reloading when the view already shows this image
                Object tag = holder.img.getTag(R.id.glid_id);
                // The tag holds the URL's hashCode as an Integer and is compared as text. For
                // example, a stored 12345 becomes "12345", which matches the same URL's hashCode +
                // "" and skips the reload.
                String olderId = tag == null ? "" : tag.toString();
                if (TextUtils.isEmpty(olderId) || !olderId.equals(picurl.hashCode() + "")) {
                    holder.img.setTag(R.id.glid_id, Integer.valueOf(picurl.hashCode()));
                    com.vincent.module.image.ImageController.getInstance().load(picurl, holder.img);
                }
            } catch (Exception e) {
                // Any failure in the tag check or the load is only printed, and the view keeps
                // whatever image it had.
                e.printStackTrace();
            }
        }
        // A missing district or address becomes "", so concat never receives null parts.
        String dist = "";
        if (!Util.isEmpty(hai.getDistName())) {
            dist = hai.getDistName();
        }
        String cbd = "";
        if (!Util.isEmpty(hai.getAddress())) {
            cbd = hai.getAddress();
        }
        String adr = com.aldelix.lib.choose.util.StringUtils.concat(dist, " ", cbd);
        TextView textView = holder.tv_addr;
        if (adr == null) {
            adr = "";
        }
        textView.setText(adr);
        String rentPrice = hai.getLeasePriceWithUnit();
        // With no rent price, the update time is shown in place of the rent block.
        if (Util.isEmpty(rentPrice)) {
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.ll_rent_price.setVisibility(View.GONE);
        } else {
            holder.tv_time.setVisibility(View.GONE);
            holder.ll_rent_price.setVisibility(View.VISIBLE);
            // The rent text with its unit goes into tv_rentprice_unit.
            holder.tv_rentprice_unit.setText(rentPrice);
            String hatype = hai.getHaPropType();
            // tv_type is only set here, and is cleared when the item has no property type.
            if (Util.notEmpty(hatype)) {
                holder.tv_type.setText(hatype);
            } else {
                holder.tv_type.setText("");
            }
        }
        String olpPrice = hai.getPriceWithUnit();
        String nwPrice = hai.getNewPriceWithUnit();
        if (Util.isEmpty(olpPrice) && Util.isEmpty(nwPrice)) {
            // INVISIBLE, so the price area keeps its space in the layout when neither price
            // exists.
            holder.rl_price.setVisibility(View.INVISIBLE);
        } else {
            holder.rl_price.setVisibility(View.VISIBLE);
            // The building type is only updated when some price exists, so with no price the
            // recycled tv_ceng keeps earlier text inside the invisible block.
            String build = hai.getBldgType();
            holder.tv_ceng.setText(build);
            if (Util.notEmpty(olpPrice)) {
                // This reads the visibility of ll_rent_price that the rent branch above just set,
                // so that branch must run first. With rent and old price both present, the title
                // shows; with no rent, it is GONE.
                if (holder.ll_rent_price.getVisibility() == View.VISIBLE) {
                    holder.tv_price_title.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_price_title.setVisibility(View.GONE);
                }
                holder.ll_price.setVisibility(View.VISIBLE);
                holder.tv_price_unit.setText(olpPrice);
            } else if (Util.notEmpty(nwPrice)) {
                if (holder.ll_rent_price.getVisibility() == View.GONE) {
                    holder.tv_price_title.setVisibility(View.GONE);
                } else {
                    holder.tv_price_title.setVisibility(View.VISIBLE);
                }
                holder.ll_price.setVisibility(View.VISIBLE);
                holder.tv_price_unit.setText(nwPrice);
            } else {
                holder.ll_price.setVisibility(View.INVISIBLE);
            }
        }
        String newhouseInfo = hai.getSalePhase();
        // The phases text appears only alongside a sale phase; with no sale phase, both views are
        // INVISIBLE and keep their space.
        if (!TextUtils.isEmpty(newhouseInfo)) {
            holder.tv_zaishou.setVisibility(View.VISIBLE);
            holder.tv_zaishou.setText(newhouseInfo);
            String open = hai.getPhases();
            if (TextUtils.isEmpty(open)) {
                holder.tv_jungong.setVisibility(View.INVISIBLE);
            } else {
                holder.tv_jungong.setVisibility(View.VISIBLE);
                holder.tv_jungong.setText(open);
            }
        } else {
            holder.tv_zaishou.setVisibility(View.INVISIBLE);
            holder.tv_jungong.setVisibility(View.INVISIBLE);
        }
        // The update time is set on every bind, even when tv_time is hidden by the rent branch.
        holder.tv_time.setText(hai.getUpdateTime());
    }

    @Override
    public int getItemCount() {
        return this.haInfos.size();
    }

    @Override
    public void onClick(View view) {
        if (this.onItemClickListener != null) {
            // The tag always holds the Integer position set in onBindViewHolder, since only rows
            // bound there get this listener.
            this.onItemClickListener.onItemClick(view, ((Integer) view.getTag()).intValue());
        }
    }

    /**
     * Replaces any earlier listener; passing null turns click reporting off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so they are set before
     * onBindViewHolder uses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userimage)
        ImageView img;
        @BindView(R.id.ll_price)
        LinearLayout ll_price;
        @BindView(R.id.ll_rent_price)
        LinearLayout ll_rent_price;
        @BindView(R.id.rl_price)
        RelativeLayout rl_price;
        @BindView(R.id.rl_rent_price)
        RelativeLayout rl_rent_price;
        @BindView(R.id.tv_addr)
        TextView tv_addr;
        @BindView(R.id.tv_ceng)
        TextView tv_ceng;
        @BindView(R.id.tv_ha)
        TextView tv_ha;
        @BindView(R.id.tx_jungong)
        TextView tv_jungong;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_price_title)
        TextView tv_price_title;
        @BindView(R.id.tv_price_unit)
        TextView tv_price_unit;
        @BindView(R.id.tv_rentprice)
        TextView tv_rentprice;
        @BindView(R.id.tv_rentprice_unit)
        TextView tv_rentprice_unit;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_new_zaishou)
        TextView tv_zaishou;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        /**
         * i is the adapter position read from the clicked row's tag.
         */
        void onItemClick(View view, int i);
    }
}
