/*
 * Builds a full-screen PopupWindow from the pop_grid layout, with a title, a grid and a bottom
 * button, and fills the grid through PopGridAdapter from a list of maps. By default an item click
 * or the button just dismisses the popup. setOnItemClickListener replaces that item listener, so a
 * caller's listener has to dismiss the popup itself if needed. Each map must hold an Integer
 * drawable resource under "item_image" and a non-null value under "item_text".
 */
package com.manager.widget;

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

import com.manager.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopGridView {
	private Context mContext;
	private PopupWindow mPopWindow;
	private View mRootView;
	/**
	 * The grid of this popup.
	 */
	private GridView mGridView;
	private TextView mTextView;
	private Button mButton;
	private LinearLayout bottom;
	
	public PopGridView(Context context){
		this(context,null);
	}
	
	public PopGridView(Context context,List<HashMap<String, Object>> data) {
		mContext = context;
		createView();
		setViewClickListener();
		// The order matters: the views must exist before listeners and data are attached. With
		// null data, no adapter is set until setGridData receives a list.
		setGridData(data);
	}

	public boolean isShowing(){
		return mPopWindow == null ? false :mPopWindow.isShowing();
	}
	public void dismiss(){
		if(mPopWindow != null){
			mPopWindow.dismiss();
		}
	}
	public void showAtLocation(View parent, int gravity, int x, int y){
		if(mPopWindow != null){
			mPopWindow.showAtLocation(parent, gravity, x, y);
		}
	}

	private void createView(){
		mRootView = LayoutInflater.from(mContext).inflate(R.layout.pop_grid, null);
		bottom      = (LinearLayout)mRootView.findViewById(R.id.bottom);
		mTextView = (TextView)mRootView.findViewById(R.id.pop_grid_title);
		mGridView = (GridView)mRootView.findViewById(R.id.pop_grid_gridView);
		mButton   = (Button)mRootView.findViewById(R.id.pop_grid_bottom_button);
		
		// Although false is passed here, the setFocusable(true) call below makes the window
		// focusable anyway.
		mPopWindow = new PopupWindow(mRootView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,false);
		mPopWindow.setOutsideTouchable(true);
		mPopWindow.setFocusable(true);
		// A background drawable is set because older platform versions need one before outside
		// touches and the back key can dismiss a PopupWindow.
		mPopWindow.setBackgroundDrawable(new BitmapDrawable(null,""));
	}
	
	public void setItemNum(int num){
		mGridView.setNumColumns(num);
	}
	
	private void setViewClickListener(){
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				dismiss();
			}
		});
		
		mButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	public View getRootView() {
		return mRootView;
	}

	public TextView getTextView() {
		return mTextView;
	}
	public GridView getGridView() {
		return mGridView;
	}
	
	public Button getButton() {
		return mButton;
	}
	
	public void setTitle(CharSequence CharSequence){
		mTextView.setText(CharSequence);
	}
	
	public void setGridData(List<HashMap<String, Object>> data){
		if(data == null){
			return;
		}
		// The first non-null list becomes the adapter's own list by reference; later lists are
		// copied into it.
		PopGridAdapter adapter = (PopGridAdapter)mGridView.getAdapter();
		if(adapter == null){
			adapter = new PopGridAdapter(mContext, data);
			mGridView.setAdapter(adapter);
		}else{
			adapter.setData(data);
		}
	}
	public void setCancelTitle(CharSequence CharSequence){
		mButton.setText(CharSequence);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
		mGridView.setOnItemClickListener(listener);
	}
	public class PopGridAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<HashMap<String, Object>> mData;
		private boolean isNight = false;

		public PopGridAdapter(Context context,List<HashMap<String, Object>> data) {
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
		public void setData(List<HashMap<String, Object>> data) {
			if (mData == null) {
				mData = new ArrayList<HashMap<String, Object>>();
			}
			// The copy comes first because data may be the very list the adapter already holds,
			// and clearing mData before copying would then empty it.
			List<HashMap<String, Object>> copy = new ArrayList<HashMap<String, Object>>(data);
			mData.clear();
			mData.addAll(copy);
			notifyDataSetChanged();
		}

		private View createViewFromResource(int position, View convertView,ViewGroup parent, int resource) {
			View view;

			// Recycled views keep their holder in the tag, so bindView calls findViewById only
			// once per view.
			if (convertView == null) {
				view = mInflater.inflate(resource, parent, false);
			} else {
				view = convertView;
			}
			bindView(position, view);
			return view;
		}

		private void bindView(int position, View view) {
			GridItemHolder itemHolder = (GridItemHolder) view.getTag();

			if (itemHolder == null) {
				itemHolder 	  = new GridItemHolder();
				itemHolder.itemImage = (ImageView) view.findViewById(R.id.pop_gird_item_image);
				itemHolder.itemText  = (TextView) view.findViewById(R.id.pop_gird_item_text);
				view.setTag(itemHolder);
			}
			Map<String, Object> data = mData.get(position);
			// A null map returns early, which leaves a recycled view showing its previous item.
			if (data == null) {
				return;
			}
			// Throws if "item_image" is not an Integer or "item_text" is missing.
			itemHolder.itemImage.setImageResource((Integer) data.get("item_image"));
			itemHolder.itemText.setText(data.get("item_text").toString());
		}

		public void onNightModeChange(boolean isNight) {
			this.isNight = isNight;
			notifyDataSetChanged();
		}

		class GridItemHolder {
			ImageView itemImage;
			TextView itemText;
		}
	}
}
