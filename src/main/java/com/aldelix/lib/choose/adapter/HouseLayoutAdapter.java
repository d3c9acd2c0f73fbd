/*
 * Lists floor-plan entries in a RecyclerView. Each row shows the plan image, a label made of the
 * layout and the area, and an estimated price worked out as area times the unit price given at
 * construction. The adapter itself listens to clicks on every row. It reports the row's index,
 * read from the view tag written in onBindViewHolder, to the listener set with
 * setOnItemClickListener.
 */
package com.aldelix.lib.choose.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.R2;
import com.ixlezo.entity.HouseLayoutEntity;
import com.ixlezo.util.Constants;
import com.ixlezo.util.Util;
import com.vincent.module.image.ImageLoader;

import java.util.List;

public class HouseLayoutAdapter extends RecyclerView.Adapter<HouseLayoutAdapter.ViewHolder> implements View.OnClickListener {


    private List<HouseLayoutEntity> entities = null;
    /**
     * Passed with each entity to Util.formatHouseLayout to build the row label; the constructor
     * replaces this initial value.
     */
    private String propType = "11";
    private double unitPrice = 0;

    /**
     * unitPrice multiplies each entity's area, so zero or a negative value hides the price on
     * every row.
     */
    public HouseLayoutAdapter(String propType, List<HouseLayoutEntity> entities, double unitPrice) {
        this.entities = entities;
        this.propType = propType;
        this.unitPrice = unitPrice;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<HouseLayoutEntity> getEntities() {
        return entities;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        HouseLayoutEntity entity = entities.get(i);
        ImageLoader.getInstance().load(entity.getImageUrlLarge(), viewHolder.img);
        viewHolder.tx_type.setText(Util.formatHouseLayout(propType, entity) + " " + Util.formatPriceString(entity.getBldgarea()) + Constants.areaUnit);
        viewHolder.itemView.setTag(i);
        // Estimate is area times unitPrice; for example an area of 90 at a unit price of 20000
        // gives 1800000, shown through Util.formatWan with 元 appended. A result of zero or less
        // clears the price and hides tx_house_type_qi.
        double qi = Util.parseDoubleOrZero(entity.getBldgarea()) * unitPrice;
        if (qi > 0) {
            viewHolder.tx_price.setText(Util.formatWan(qi) + "元");
            viewHolder.tx_house_type_qi.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tx_price.setText("");
            viewHolder.tx_house_type_qi.setVisibility(View.GONE);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.item_house_type, viewGroup, false);
        HouseLayoutAdapter.ViewHolder viewHolder = new HouseLayoutAdapter.ViewHolder(view);
        // One listener, the adapter, serves every row and finds the row through its tag, so a row
        // must have been bound before a tap is handled.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R2.id.img_house_type)
        ImageView img;

        @BindView(R2.id.tx_house_type_type)
        TextView tx_type;

        @BindView(R2.id.tx_house_type_price)
        TextView tx_price;

        @BindView(R2.id.tx_house_type_qi)
        TextView tx_house_type_qi;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            // The tag holds the index written at bind time; with no listener set, taps are
            // ignored.
            itemClickListener.onItemClick(view, (int) view.getTag());
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
