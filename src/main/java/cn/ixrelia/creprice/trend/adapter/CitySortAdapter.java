/*
 * Adapts a list of CitySortItem rows for a ListView and uses each row's sort key as its section:
 * the upper-cased first character of the key, or '#' when the key is missing. getView shows the
 * letter header only on the first row found for its section, using a linear scan. A key's rows
 * that come after rows of another key therefore get no header of their own. The list is held, not
 * copied, so the caller's changes show after notifyDataSetChanged.
 */
package cn.ixrelia.creprice.trend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.ixrelia.creprice.R;
import cn.ixrelia.creprice.trend.tmp.CitySortItem;

import java.util.List;

/**
 * The city list sorted by letter (citylist_item): the first city of each letter shows the letter
 * above it; the letter bar jumps with getPositionForSection.
 */
public class CitySortAdapter extends BaseAdapter implements SectionIndexer {

    private final Context context;
    private final List<CitySortItem> items;

    public CitySortAdapter(Context context, List<CitySortItem> items) {
        this.context = context;
        this.items = items;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.citylist_item, parent, false);
            holder = new ViewHolder();
            holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CitySortItem item = items.get(position);
        // Example: keys A, A, B give sections 'A', 'A', 'B', and the first positions are 0, 0, 2,
        // so only rows 0 and 2 show a header. A row with a null or empty key maps to '#' but is
        // never returned by the scan, so it never shows one.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.catalog.setVisibility(View.VISIBLE);
            // The whole sort key is shown, not only its first character.
            holder.catalog.setText(item.getSortKey());
        } else {
            holder.catalog.setVisibility(View.GONE);
        }
        holder.title.setText(item.getCityName());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /** First row whose letter is the given character, or -1. */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String key = items.get(i).getSortKey();
            // The section is compared as a char code, so callers pass a letter such as 'B' (66).
            if (key != null && key.length() > 0 && key.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        String key = items.get(position).getSortKey();
        return key == null || key.length() == 0 ? '#' : key.toUpperCase().charAt(0);
    }

    static final class ViewHolder {
        TextView catalog;
        TextView title;
    }
}
