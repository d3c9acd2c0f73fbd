/*
 * Shows a list of DetailHaItemEntity entries in an AdapterView, one row per entry, with its name
 * and value in two TextViews from the item_info_gride1 layout. getView inflates a row only when no
 * recycled view is offered. A new row stores a ViewHolder in its tag and reused rows read it back,
 * so the two findViewById lookups happen once per row.
 */
package com.aldelix.lib.choose.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldelix.lib.choose.R;
import com.ixlezo.entity.DetailHaItemEntity;

import java.util.ArrayList;
import java.util.List;

public class DetailHaItemAdapter extends BaseAdapter{

    private List<DetailHaItemEntity> items = new ArrayList<>();


    public DetailHaItemAdapter(List<DetailHaItemEntity> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. getItem and getView index the list directly, so they
        // rely on it being non-null whenever rows exist.
        return items == null? 0 : items.size();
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
        ViewHolder holder;
        View view;
        if(convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_gride1, null);
            holder.nameView = (TextView) view.findViewById(R.id.tx_title_1);
            holder.valueView = (TextView) view.findViewById(R.id.tx_value_1);

            view.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
            view = convertView;
        }

        DetailHaItemEntity entity = items.get(position);
        holder.nameView.setText(entity.getmName());
        holder.valueView.setText(entity.getmValue());
        return view;
    }


    static class ViewHolder {
        private TextView nameView;
        private TextView valueView;
    }

}
