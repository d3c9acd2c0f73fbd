package com.aldelix.lib.choose.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.entity.CodeLabelPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid of choice chips that supports either single selection (selectedPosition) or multi-selection
 * (selectedMap); only one of the two is read, depending on isMultiSelect.
 */
public class SubConditionAdapter extends BaseAdapter {

    /**
     * Marks "nothing selected"; any negative selectedPosition counts as no selection.
     */
    private static int NO_SELECTION = -1;
    private List<CodeLabelPair> items = new ArrayList<CodeLabelPair>();
    private int selectedPosition = NO_SELECTION;
    //是否启用多选，默认为false
    private boolean isMultiSelect = false;
    //当isMultiSelect为true时有效
    private Map<Integer, String> selectedMap = new HashMap<>();

    /**
     * Single-select mode. The list is kept by reference and must not be null, since getCount()
     * reads its size directly.
     */
    public SubConditionAdapter(List<CodeLabelPair> items) {
        this.items = items;
    }

    public SubConditionAdapter(List<CodeLabelPair> items, boolean multiSelect) {
        this.items = items;
        this.isMultiSelect = multiSelect;
        selectedMap.clear();
    }

    //选中的map
    public Map<Integer, String> getSelectedMap() {
        // Returns the live map, not a copy; callers that change it must call
        // notifyDataSetChanged() themselves.
        return selectedMap;
    }

    /**
     * Only meaningful in single-select mode; in multi-select mode it always returns null because
     * selectedPosition is never set there.
     */
    public CodeLabelPair getSelectedEntity() {
        if(selectedPosition >= 0) {
            return items.get(selectedPosition);
        } else {
            return null;
        }
    }

    /**
     * Replaces the map by reference, so later toggles write into the caller's map.
     */
    public void setSelectedMap(Map<Integer, String> map) {
        selectedMap = map;
        notifyDataSetChanged();
    }


    /**
     * Tapping a selected item clears it, and tapping another item selects it. Out-of-range
     * positions are ignored without redrawing.
     */
    public void toggleSelect(int position) {

        if(position < 0 || position >= items.size()) {
            return;
        }

        CodeLabelPair entity = items.get(position);
        if(isMultiSelect) {
            if(selectedMap.containsKey(position)) {
                // Keys are positions, so the map is wrong if the list is reordered or items are
                // removed.
                selectedMap.remove(position);
            } else {
                // Stores the label, while the chip text shown is the code.
                selectedMap.put(position, entity.getLabel());
            }
        } else {
            if (selectedPosition == position) {
                selectedPosition = NO_SELECTION;
            } else {
                selectedPosition = position;
            }
        }

        notifyDataSetChanged();

    }

    /**
     * Clears both modes' state, so it is correct whichever mode is active.
     */
    public void clearSelection() {
        this.selectedPosition = NO_SELECTION;
        this.selectedMap.clear();
        notifyDataSetChanged();
    }

    /**
     * How many items are in the data set represented by this Adapter.
     *
     * @return Count of items.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *
     * @param position Position of the item whose data we want within the adapter's
     *                 data set.
     * @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Get the row id associated with the specified position in the list.
     *
     * @param position The position of the item within the adapter's data set whose row id we want.
     * @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Get a View that displays the data at the specified position in the data
     * set. You can either create a View manually or inflate it from an XML
     * layout file. When the View is inflated, the parent View (GridView,
     * ListView...) will apply layout parameters defined in the cell's root
     * layout (R. layout.some_cell)
     *
     * @param position    The position of the item within the adapter's data set of the item
     *                    whose view we want.
     * @param convertView The old view to reuse, if possible.
     * @param parent      The parent that this view will eventually be attached to
     * @return A View corresponding to the data at the specified position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View view;

        CodeLabelPair entity = items.get(position);
        if(convertView == null) {

            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_condition, null);

            holder.titleView = (TextView) view.findViewById(R.id.tx_top_prop);

            view.setTag(holder);

        } else {
            holder = (ViewHolder)convertView.getTag();
            view = convertView;
        }


        // The chip shows the code, not the label.
        holder.titleView.setText(entity.getCode());

        // Both colour and background are set in every branch, because a recycled view may still
        // carry the other state.
        if (isMultiSelect) {
            if(selectedMap.containsKey(position)) {
                holder.titleView.setTextColor(ContextCompat.getColor(parent.getContext(),R.color.white));
                holder.titleView.setBackgroundResource(R.drawable.shape_sub_condition_item_slected);
            } else {
                holder.titleView.setTextColor(ContextCompat.getColor(parent.getContext(),R.color.darkgray));
                holder.titleView.setBackgroundResource(R.drawable.shape_sub_condition_text);
            }
        } else {
            if (selectedPosition >= 0 && position == selectedPosition) {
                holder.titleView.setBackgroundResource(R.drawable.shape_sub_condition_item_slected);
                holder.titleView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.white));
            } else {
                holder.titleView.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.darkgray));
                holder.titleView.setBackgroundResource(R.drawable.shape_sub_condition_text);
            }
        }

        return view;
    }

    static class ViewHolder {
        private TextView titleView;
    }
}
