/*
 * Wraps a full-screen PopupWindow, inflated from pop_grid, holding a title, a grid of
 * icon-and-text items and a bottom button. Construction inflates the views, makes both an item
 * click and the button close the popup, then fills the grid. setOnItemClickListener replaces that
 * dismissing item listener. Each item is a map whose "item_image" is a drawable resource id and
 * whose "item_text" is shown as text.
 */
package com.lib.widgets;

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

import com.lib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopGridView {
	
    private View mRootView;
    private TextView mTextView;
    private Button mButton;
    private GridView mGridView;
    private Context mContext;
    private LinearLayout bottom;
    private PopupWindow mPopWindow;
    
	/**
	 * With no list the grid gets no adapter until setGridData is called with a non-null list.
	 */
	public PopGridView(Context context) {
        this(context,null);        
    }

	/**
	 * createView must run first, as the other two calls use the views it finds.
	 */
	public PopGridView(Context context,List<HashMap<String, Object>> list) {
			mContext = context;
			createView();
            setViewClickListener();
            setGridData(list);
	}

	public boolean isShowing() {
		if(mPopWindow == null) return false;
		return mPopWindow.isShowing();
	}

	public void dismiss() {
		if(mPopWindow != null){
			mPopWindow.dismiss();
		}
	}
	
	public void showAtLocation(View parent, int gravity, int x, int y) {
		if (mPopWindow != null) {
			mPopWindow.showAtLocation(parent, gravity, x, y);
		}
	}

	private void createView() {
		mRootView = LayoutInflater.from(mContext).inflate(R.layout.pop_grid, null);
		bottom    = (LinearLayout) mRootView.findViewById(R.id.bottom);
		mTextView = (TextView) mRootView.findViewById(R.id.pop_grid_title);
		mGridView = (GridView) mRootView.findViewById(R.id.pop_grid_gridView);
		mButton   = (Button)   mRootView.findViewById(R.id.pop_grid_bottom_button);

		// Fills the screen; the false focus flag is overridden two lines below.
		mPopWindow = new PopupWindow(mRootView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, false);
		mPopWindow.setOutsideTouchable(true); //点到别处关闭
		mPopWindow.setFocusable(true);
		// A background drawable is set so the popup dismisses on outside touches, which some
		// platform versions require.
		mPopWindow.setBackgroundDrawable(new BitmapDrawable(null,""));
	}
	
	public void setItemNum(int num){
		mGridView.setNumColumns(num);
	}

	private void setViewClickListener() {
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dismiss();
			}
		});
		mButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	public View getRootView(){
		return mRootView;
	}
	
	public TextView getTextView(){
		return mTextView;
	}
	
	public GridView getGridView() {
		return mGridView;
	}
	
	public Button getButton() {
		return mButton;
	}

	public void setTitle(CharSequence txt) {
		mTextView.setText(txt);
	}
	
	/**
	 * A null list is ignored; the first list is kept by the new adapter as is, and later lists are
	 * copied into it, so a later call also rewrites that first caller's list.
	 */
	public void setGridData(List<HashMap<String, Object>> list){
		if(list == null){
			return;
		}
		PopGridAdapter ad = (PopGridAdapter) mGridView.getAdapter();
		if(ad == null){
			PopGridAdapter adapter = new PopGridAdapter(mContext, list);
			mGridView.setAdapter(adapter);
		}else{
			ad.setData(list);
		}
	}

	public void setCancelTitle(CharSequence txt) {
		mButton.setText(txt);
	}
	
	/**
	 * Replaces the listener set at construction, so items no longer close the popup unless the new
	 * listener does.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
		mGridView.setOnItemClickListener(listener);
	}
	
    public class PopGridAdapter extends BaseAdapter {

	    private LayoutInflater mInflater;
	    private List<HashMap<String, Object>> mData;
	    private boolean isNight = false;

	    class GridItemHolder {
            ImageView itemImage;
            TextView itemText;
        }

        public PopGridAdapter(Context context, List<HashMap<String, Object>> data){
	        
	        mData = data;
	        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
        

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
        public View getView(int position, View convertView, ViewGroup parent) {

            return createViewFromResource(position, convertView, parent, R.layout.pop_grid_item);
        }
		
		public void setData(List<HashMap<String, Object>> data){
			if(mData == null){
				mData = new ArrayList<HashMap<String, Object>>();
			}
			// Copying first matters when data is the same list as mData: clearing mData would
			// otherwise empty data before it is added back.
			List<HashMap<String, Object>> copy = new ArrayList<HashMap<String, Object>>(data);
			mData.clear();
			mData.addAll(copy);
			notifyDataSetChanged();
		}
		
        private View createViewFromResource(int position, View convertView,ViewGroup parent, int resource) {
            View view;

            // An existing row view is reused and only rebound.
            if (convertView == null) {
                view = mInflater.inflate(resource, parent, false);
            } else {
                view = convertView;
            }

            bindView(position, view);

            return view;
        }
        
        private void bindView(int position, View view) {
            // The holder is kept in the view's tag so findViewById runs only once per item view.
            GridItemHolder holder = (GridItemHolder) view.getTag();
            if (holder == null) {
                holder = new GridItemHolder();
                holder.itemImage = (ImageView) view.findViewById(R.id.pop_gird_item_image);
                holder.itemText = (TextView) view.findViewById(R.id.pop_gird_item_text);
                view.setTag(holder);
            }

            Map<String, Object> data = mData.get(position);
            // A null map leaves a reused view showing the previous item's image and text.
            if (data == null) {
                return;
            }
            // A missing "item_image" fails the Integer unboxing, and a missing "item_text" fails
            // toString.
            holder.itemImage.setImageResource((Integer) data.get("item_image"));
            holder.itemText.setText(data.get("item_text").toString());
        }
        
        /**
         * Stores the mode and redraws every item.
         */
        public void onNightModeChange(boolean night){
            
            isNight = night;
            notifyDataSetChanged();
        }
    }
}
