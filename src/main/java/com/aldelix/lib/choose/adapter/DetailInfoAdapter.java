/*
 * Shows name/value pairs two to a grid row. getCount returns the number of rows, rounding up for
 * an odd count, and getView maps row n to items 2n and 2n+1, filling the left and right cells
 * through a cached GridHolder. Each item name gets a trailing colon the first time it is shown,
 * and the right cell is hidden when the last row has only one item.
 */
package com.aldelix.lib.choose.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldelix.lib.choose.R;
import com.ixlezo.entity.DetailHaItemEntity;

import java.util.ArrayList;
import java.util.List;

public class DetailInfoAdapter extends BaseAdapter {

    private List<DetailHaItemEntity> items = new ArrayList<>();

    public DetailInfoAdapter(List<DetailHaItemEntity> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // This is the ceiling of half the size: 5 items give 3 rows, 4 give 2, and a null or empty
        // list gives 0.
        int size = items == null ? 0 : items.size();
        if (size % 2 == 0) {
            return size / 2;
        } else {
            return (size / 2) + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridHolder gridHolder;
        if (convertView == null) {
            gridHolder = new GridHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_gride, null);
            gridHolder.titleText1 = (TextView) convertView.findViewById(R.id.tx_title_1);
            gridHolder.valueText1 = (TextView) convertView.findViewById(R.id.tx_value_1);
            gridHolder.row1 = (LinearLayout) convertView.findViewById(R.id.ll_1);
            gridHolder.titleText2 = (TextView) convertView.findViewById(R.id.tx_title_2);
            gridHolder.valueText2 = (TextView) convertView.findViewById(R.id.tx_value_2);
            gridHolder.row2 = (LinearLayout) convertView.findViewById(R.id.ll_2);
            convertView.setTag(gridHolder);
        } else {
            gridHolder = (GridHolder) convertView.getTag();
        }
        // Row 2 covers items 4 and 5.
        int item1Position = position * 2;
        int item2Position = item1Position + 1;
        if (item1Position < items.size()) {
            DetailHaItemEntity item1 = items.get(item1Position);
            // The colon is written back into the entity, so it is added once and later binds find
            // it already there.
            if (item1.getmName().contains(":")) {
            } else {
                item1.setmName(item1.getmName() + ":");
            }
            gridHolder.titleText1.setText(item1.getmName());
            gridHolder.valueText1.setText(item1.getmValue());
        }
        if (item2Position < items.size()) {
            DetailHaItemEntity entity2 = items.get(item2Position);
            if (!entity2.getmName().contains(":")) {
                entity2.setmName(entity2.getmName() + ":");
            }
            gridHolder.titleText2.setText(entity2.getmName());
            gridHolder.valueText2.setText(entity2.getmValue());
            // The right cell is shown or hidden on every bind because a recycled row may come from
            // one where it was hidden. With 5 items, the last row shows item 4 alone.
            gridHolder.row2.setVisibility(View.VISIBLE);
        } else {
            gridHolder.row2.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds a row's cell views so that a recycled row skips the findViewById lookups. It travels
     * with the view through setTag and getTag.
     */
    static class GridHolder {
        private TextView titleText1;
        private TextView valueText1;
        private LinearLayout row1;
        private TextView titleText2;
        private TextView valueText2;
        private LinearLayout row2;
    }
}
