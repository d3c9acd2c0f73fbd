/*
 * Shows a full-screen popup holding a grid of image-and-text items and a bottom button. The
 * constructor must run initViews before setListeners and setData, since both use the grid view it
 * finds. By default a tap on any grid item or on the button dismisses the popup;
 * setOnItemClickListener replaces the grid's handler, so after that an item tap only dismisses if
 * the new listener calls dismiss. Each item is a map whose "item_image" key holds a drawable
 * resource id and whose "item_text" key holds the label.
 */
package com.valrolio.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrolio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 网格弹出框
 */
public class GridPopup {

    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Held per GridPopup; setData, setNumColumns and setOnItemClickListener act on this
     * instance's own grid.
     */
    private GridView gridView;
    private Context context;
    private Button bottomButton;

    public GridPopup(Context context, List<HashMap<String, Object>> data) {
        this.context = context;
        initViews();
        setListeners();
        setData(data);
    }

    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.valrolio_pop_grid, null);
        LinearLayout bottomOutLl = contentView.findViewById(R.id.bottom);
        TextView popTitleTv = contentView.findViewById(R.id.pop_grid_title);
        gridView = (GridView) contentView.findViewById(R.id.pop_grid_gridView);
        bottomButton = (Button) contentView.findViewById(R.id.pop_grid_bottom_button);
        // MATCH_PARENT in both directions sizes the popup to fill its parent; focusable is turned
        // on below after construction.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        //设置点击事件外的区域是否能点击
        popupWindow.setOutsideTouchable(true);
        //设置是否聚焦
        popupWindow.setFocusable(true);
        // 设置背景是否为透明
        BitmapDrawable drawable = new BitmapDrawable(null, "");

        popupWindow.setBackgroundDrawable(drawable);
    }

    private void setListeners() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
            }
        });

        bottomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void dismiss() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    /**
     * 设置数据
     */
    public void setData(List<HashMap<String, Object>> data) {
        // A null list keeps the current items instead of clearing them.
        if (data == null)
            return;
        // The first call, from the constructor, finds no adapter and installs one; later calls
        // reuse it.
        GridAdapter adapter = (GridAdapter) gridView.getAdapter();
        if (adapter == null) {
            adapter = new GridAdapter(context, data);
            gridView.setAdapter(adapter);
        } else {
            // The adapter holds the list passed on first creation, so clear and addAll here change
            // the caller's list too.
            adapter.updateItems(data);
        }

    }

    public void setNumColumns(int numColumns) {
        gridView.setNumColumns(numColumns);
    }

    /**
     * 显示的位置
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow != null)
            popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // Replaces the dismissing listener set in setListeners.
        gridView.setOnItemClickListener(listener);
    }

    public class GridAdapter extends BaseAdapter {
        private List<HashMap<String, Object>> items;
        private LayoutInflater inflater;

        public GridAdapter(Context context, List<HashMap<String, Object>> items) {
            this.items = items;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // items is not null here, because the adapter is only built from a list that setData
            // has checked for null.
            return items.size();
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            return createView(i, view, viewGroup, R.layout.valrolio_pop_grid_item);
        }

        private View createView(int position, View convertView, ViewGroup viewGroup, int layoutResId) {
            if (convertView == null) {
                // Inflated against the grid with attachToRoot false, so the item layout's
                // parameters are resolved for the grid but the view is not added to it here.
                convertView = inflater.inflate(layoutResId, viewGroup, false);
            }
            bindView(position, convertView);
            return convertView;
        }

        private void bindView(int position, View view) {
            ViewHolder holder = (ViewHolder) view.getTag();
            // Holders are created lazily on the first bind of a view, so a freshly inflated
            // convertView arrives without a tag.
            if (holder == null) {
                holder = new ViewHolder();
                holder.image = (ImageView) view.findViewById(R.id.pop_gird_item_image);
                holder.text = (TextView) view.findViewById(R.id.pop_gird_item_text);
                view.setTag(holder);
            }

            HashMap item = items.get(position);
            if (item == null) {
                return;
            }
            // Both keys are required: a missing "item_image" fails the Integer unboxing and a
            // missing "item_text" fails on toString.
            holder.image.setImageResource((Integer) item.get("item_image"));
            holder.text.setText(item.get("item_text").toString());

        }

        class ViewHolder {
            ImageView image;
            TextView text;
        }

        public void updateItems(List<HashMap<String, Object>> data) {
            if (items == null) {
                items = new ArrayList<>();
            }
            // Copying first matters when data is the list this adapter already holds: clearing
            // items would otherwise empty data too, addAll would add nothing, and the grid would
            // go blank.
            List<HashMap<String, Object>> copy = new ArrayList<>(data);
            items.clear();
            items.addAll(copy);
            // Makes the grid query getCount again and rebind its visible items.
            notifyDataSetChanged();
        }
    }
}
