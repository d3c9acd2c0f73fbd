package com.jaredrummler.materialspinner;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Base adapter for the spinner's dropdown: subclasses supply the items and skip the selected entry,
 * this class renders each one as a tinted TextView.
 */
public abstract class MaterialSpinnerBaseAdapter<T> extends BaseAdapter {

    /**
     * The context is used to inflate rows and to read the layout direction.
     */
    private final Context context;
    /**
     * The index starts at 0, so before any selection the first item is the one skipped.
     */
    private int selectedIndex;
    /**
     * The color stays 0, which is fully transparent, until setTextColor is called.
     */
    private int textColor;

    public MaterialSpinnerBaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public abstract int getCount();

    @Override
    public abstract T getItem(int position);

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever the selection shifts the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            // The view is styled only when first inflated, so a later setTextColor reaches
            // only new rows, not recycled ones.
            convertView = LayoutInflater.from(context).inflate(R.layout.ms__list_item, parent, false);
            textView = (TextView) convertView.findViewById(R.id.tv_tinted_spinner);
            textView.setTextColor(textColor);
            // Layout direction is only readable from API 17, so older devices keep the default
            // text direction.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                textView.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            // The holder stores the TextView so recycled rows skip findViewById.
            convertView.setTag(new ViewHolder(textView));
        } else {
            // Recycled views must come from this adapter, because the tag is cast to ViewHolder.
            textView = ((ViewHolder) convertView.getTag()).textView;
        }
        // Calls toString on the item, so a null item throws here.
        textView.setText(getItem(position).toString());
        return convertView;
    }

    /*
     * Returns the item at the given raw position of the data set, without skipping the selection.
     */
    public abstract T get(int position);

    /**
     * @return The selected position in the list
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Set the selected position.
     *
     * @param index
     *            The selected position
     */
    public void notifyItemSelected(int index) {
        // This only stores the index; the caller must refresh the list for the skipped row to
        // change.
        this.selectedIndex = index;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    protected MaterialSpinnerBaseAdapter<T> setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    /**
     * The class is static so a holder keeps no reference to the adapter.
     */
    private static class ViewHolder {
        private TextView textView;

        private ViewHolder(TextView textView) {
            this.textView = textView;
        }
    }

}
