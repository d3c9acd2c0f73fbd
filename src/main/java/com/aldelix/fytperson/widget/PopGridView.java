/*
 * Wraps a full-screen PopupWindow holding a title, a grid and a bottom button. The grid is filled
 * from maps that each give an "item_image" drawable resource id and an "item_text". Construction
 * inflates the layout, builds the window, installs listeners that dismiss it on any grid tap or
 * button press, then loads the data if any was given. Callers customise the inner views through
 * the getters and reload items with setGridData.
 */
package com.aldelix.fytperson.widget;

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

import cn.ixrelia.fytpersonal.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopGridView {
	
	/**
	 * The grid of this popup, returned by getGridView.
	 */
	private GridView mGridView;
	private PopupWindow mPopWindow;
	private View mRootView;
	private Button mButton;
	private TextView mTextView;
	private Context mContext;
	private LinearLayout bottom;
	/**
	 * Builds the popup with an empty grid; no adapter exists until setGridData receives a non-null
	 * list.
	 */
	public PopGridView(Context context) {
		this(context, null);
	}

	public PopGridView(Context context, List<HashMap<String, Object>> data) {
		mContext = context;
		createView();
		setViewClickListener();
		setGridData(data);
	}

	public boolean isShowing() {
		return mPopWindow == null ? false : mPopWindow.isShowing();
	}

	public void dismiss() {
		if (mPopWindow != null)
			mPopWindow.dismiss();
	}
	
	/**
	 * Gravity and offsets are passed straight to PopupWindow.showAtLocation, relative to the given
	 * parent.
	 */
	public void showAtLocation(View parent, int gravity, int x, int y)
	{
		if(mPopWindow!=null)
		{
			mPopWindow.showAtLocation(parent, gravity, x, y);
		}
	}
	
	private void createView() {
		mRootView = LayoutInflater.from(mContext).inflate(R.layout.pop_grid, null);
		bottom = ((LinearLayout) mRootView.findViewById(R.id.bottom));
		mTextView = ((TextView) mRootView.findViewById(R.id.pop_grid_title));
		mGridView = ((GridView) mRootView
				.findViewById(R.id.pop_grid_gridView));
		mButton = ((Button) mRootView.findViewById(R.id.pop_grid_bottom_button));
		
        mPopWindow = new PopupWindow(mRootView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
	}
	
	public void setItemNum(int num)
	{
		mGridView.setNumColumns(num);
	}
	
	private void setViewClickListener() {

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dismiss();
			}
		});
		
		mButton.setOnClickListener(new View.OnClickListener() {
			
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
	
	public Button getButton(){
		return mButton;
	}

	public void setTitle(CharSequence text) {
		mTextView.setText(text);
	}

	/**
	 * A null list is ignored. The first non-null list goes to a new adapter, and later lists are
	 * passed to its setData.
	 */
	public void setGridData(List<HashMap<String, Object>> data) {
		if (data != null) {
			PopGridAdapter adapter = (PopGridAdapter) mGridView.getAdapter();
			if (adapter == null) {
				adapter = new PopGridAdapter(mContext, data);
				mGridView.setAdapter(adapter);
			} else
				adapter.setData(data);
		}
	}

	public void setCancelTitle(CharSequence text) {
		mButton.setText(text);
		
	}
	/**
	 * Replaces the listener that dismisses the popup on an item tap, so a caller's listener must
	 * call dismiss itself if the popup should close.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		mGridView.setOnItemClickListener(onItemClickListener);
	}

	public class PopGridAdapter extends BaseAdapter {
		
		private boolean isNight=false;

		private List<HashMap<String, Object>> mData;
		private LayoutInflater mInflater;

		/**
		 * Keeps the given list itself rather than a copy. The list must not be null, because
		 * getCount reads its size.
		 */
		public PopGridAdapter(Context context, List<HashMap<String, Object>> data) {
			mData = data;
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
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
			return createViewFromResource(position, convertView, parent,
					R.layout.pop_grid_item);
		}

		/**
		 * Copies into the list first passed to the constructor, which may be the caller's own
		 * list, so that list is cleared and refilled. Passing that same list here keeps its contents.
		 */
		public void setData(List<HashMap<String, Object>> data) {
			if (mData == null) {
				mData = new ArrayList<HashMap<String, Object>>();
			}
			List<HashMap<String, Object>> copy = new ArrayList<HashMap<String, Object>>(data);
			mData.clear();
			mData.addAll(copy);
			notifyDataSetChanged();
		}

		private View createViewFromResource(int position, View convertView,
				ViewGroup parent, int resource) {
			View v;
			// A new cell is inflated only when no recycled view is given. bindView then reuses the
			// holder cached in a recycled view's tag instead of looking up its children again.
			if (convertView == null) {
				v = mInflater.inflate(resource, parent, false);
			} else {
				v = convertView;
			}
			bindView(position, v);
			return v;
		}

		private void bindView(int position, View view) {

			GridItemHolder itemHolder = (GridItemHolder) view.getTag();

			if (itemHolder == null) {
				itemHolder = new GridItemHolder();
				itemHolder.itemImage = (ImageView) view
						.findViewById(R.id.pop_gird_item_image);
				itemHolder.itemText = (TextView) view
						.findViewById(R.id.pop_gird_item_text);
				view.setTag(itemHolder);
			}

			Map<String, ?> dataSet = mData.get(position);
			// A null map leaves the cell showing whatever a recycled view last held.
			if (dataSet == null) {
				return;
			}

			// "item_image" must hold an Integer resource id, since it is cast and unboxed.
			// "item_text" may be any object and is shown through its toString.
			itemHolder.itemImage.setImageResource((Integer) dataSet
					.get("item_image"));
			itemHolder.itemText.setText(dataSet.get("item_text").toString());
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
