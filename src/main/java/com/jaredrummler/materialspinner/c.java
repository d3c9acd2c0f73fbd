package com.jaredrummler.materialspinner;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Base adapter for the spinner's dropdown: subclasses supply the items and skip the hint entry,
 * this class renders each one as a tinted TextView.
 */
public abstract class c<T> extends BaseAdapter {

    private final Context a;
    private int b_3;
    private int c_3;

    public c(Context context) {
        this.a = context;
    }

    @Override
    public abstract int getCount();

    @Override
    public abstract T getItem(int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            // The view is styled only when first inflated, so a colour set later through d reaches
            // only new rows, not recycled ones.
            convertView = LayoutInflater.from(a).inflate(R.layout.ms__list_item, parent, false);
            textView = (TextView) convertView.findViewById(R.id.tv_tinted_spinner);
            textView.setTextColor(c_3);
            // Layout direction is only readable from API 17, so older devices keep the default
            // text direction.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && a.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                textView.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            // The holder stores the TextView so recycled rows skip findViewById.
            convertView.setTag(new b(textView));
        } else {
            textView = ((b) convertView.getTag()).a;
        }
        // Calls toString on the item, so a null item throws here.
        textView.setText(getItem(position).toString());
        return convertView;
    }

    /*
     * Returns the item at the given raw position of the data set, without skipping the hint.
     */
    public abstract T a(int position);

    /**
     * @return The hint position in the list
     */
    public int b() {
        return b_3;
    }

    /**
     * Set the hint position.
     *
     * @param hintPosition
     *            The hint position
     */
    public void c(int hintPosition) {
        this.b_3 = hintPosition;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    protected c<T> d(int color) {
        this.c_3 = color;
        return this;
    }

    private static class b {
        private TextView a;

        private b(TextView textView) {
            this.a = textView;
        }
    }

}
