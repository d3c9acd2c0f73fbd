/*
 * Adapts the same CitySortItem rows as CitySortAdapter, but treats the whole sort key as the
 * group, here a province name compared exactly. getView reuses CitySortAdapter's view holder. It
 * shows the header only on the first row whose key equals the row's own key, found by a linear
 * scan each time a row is drawn. A province's cities that come after rows of another province get
 * no second header.
 */
package cn.ixrelia.creprice.trend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ixrelia.creprice.R;
import cn.ixrelia.creprice.trend.tmp.CitySortItem;

import java.util.List;

/**
 * The city list grouped by province (citylist_item): the first city of each province shows the
 * province's name above it; the province bar jumps with getPositionForProvince.
 */
public class ProvinceCityAdapter extends BaseAdapter {

    private final Context context;
    private final List<CitySortItem> items;

    public ProvinceCityAdapter(Context context, List<CitySortItem> items) {
        this.context = context;
        this.items = items;
    }

    /** First row of the province, or -1. */
    public int getPositionForProvince(String province) {
        for (int i = 0; i < getCount(); i++) {
            // The comparison is exact and case-sensitive; a null province matches nothing and
            // gives -1.
            if (province != null && province.equals(items.get(i).getSortKey())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        CitySortAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.citylist_item, parent, false);
            holder = new CitySortAdapter.ViewHolder();
            holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (CitySortAdapter.ViewHolder) convertView.getTag();
        }
        CitySortItem item = items.get(position);
        // A row with a null key never matches, so it shows no header; the scan makes each row's
        // drawing cost grow with the list length.
        if (position == getPositionForProvince(item.getSortKey())) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(item.getSortKey());
        } else {
            holder.catalog.setVisibility(View.GONE);
        }
        holder.title.setText(item.getCityName());
        return convertView;
    }
}
