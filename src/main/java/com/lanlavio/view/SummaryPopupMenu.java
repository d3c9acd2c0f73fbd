/*
 * A drop-down list of name and total pairs shown in a PopupWindow next to an anchor view. The
 * constructor inflates the layout once, fixes the list height and popup width, and hands row
 * clicks straight to the caller's listener. show and showAt only position and display that same
 * window, using offsets from PopupGravityHelper plus fixed extras.
 */
package com.lanlavio.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixlezo.entity.AroundSummaryItem;
import com.ixlezo.util.PopupGravityHelper;
import com.ixlezo.util.Util;
import com.lanlavio.R;

import java.io.Serializable;
import java.util.List;

public class SummaryPopupMenu{

	/**
	 * List height in pixels, set in the constructor and reused by show to lift the popup above the
	 * anchor.
	 */
	private int listHeight=0;
	private List<AroundSummaryItem> items;
	private PopupWindow popupWindow;
	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * A height of 0 keeps the popup's height at WRAP_CONTENT.
	 */
	public SummaryPopupMenu(Context context, List<AroundSummaryItem> items, AdapterView.OnItemClickListener itemClickListener) {
		this(context, 0, items, itemClickListener);
	}

	public void dismiss() {
		popupWindow.dismiss();
		
	}
	/**
	 * Moves right by 10sp and up by the list height plus 15sp; with a 750 px list and 15sp equal
	 * to 45 px, the extra y offset is -795.
	 */
	public void show(View anchor,PopupGravityHelper helper) {
		showAt(anchor,helper,Util.spToPx(anchor.getContext(),10.0F),-listHeight-Util.spToPx(anchor.getContext(),15.0F));
	}
	/**
	 * Focus and outside touch are set after showing, and update() applies them to the open window.
	 */
	public void showAt(View anchor, PopupGravityHelper helper, int addX, int addY) {
		int[]p = helper.calculateOffset(anchor, popupWindow);
		popupWindow.showAsDropDown(anchor,p[0]+addX, p[1]+addY);
	    popupWindow.setFocusable(true);
	    popupWindow.setOutsideTouchable(true);
	    popupWindow.update();
	}
	private int popupWidth;
	private ItemAdapter itemAdapter;
	public  SummaryPopupMenu(Context context, int height, List<AroundSummaryItem> items, AdapterView.OnItemClickListener itemClickListener) {
		this.items=items;
		this.itemClickListener=itemClickListener;
		// Half the screen width less 100 px, so a 1080 px screen gives 440; the context must be an
		// Activity.
		popupWidth=Util.getScreenWidth((Activity)context) / 2 - 100;
		try {
		  View layout = LayoutInflater.from(context).inflate(R.layout.pophamenu, null);

		  ListView listView = (ListView) layout.findViewById(R.id.lv_select);
		  listHeight=Util.dpToPxContext(context, 250.0F);
		  listView.getLayoutParams().height=listHeight;
		  listView.setOnItemClickListener(this.itemClickListener);
		  itemAdapter=new ItemAdapter();
		  listView.setAdapter(itemAdapter);
		  popupWindow = new PopupWindow(layout, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
	  	  if (height != 0) {
	  		popupWindow.setHeight(height);
	  	  }
		  // A background drawable lets touches outside the window dismiss it.
		  popupWindow.setBackgroundDrawable(new BitmapDrawable());
		  popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			  @Override
			  public void onDismiss() {
			  }
		  });
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public class ItemAdapter extends BaseAdapter {

		public int getCount() {
			return items == null ? 0 : items.size();
		}

		/**
		 * Returns the position itself, so getItemAtPosition in the click listener yields an
		 * Integer index, not an AroundSummaryItem.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}


		/**
		 * Any exception while binding is printed, and the row is returned as it stands.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater mInflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			try {
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.pop_ha_item, null);
					ItemHolder h = new ItemHolder();
					h.titleView = (TextView) convertView.findViewById(R.id.tv_title);
					h.valuesView = (TextView) convertView.findViewById(R.id.tv_values);

					convertView.setTag(h);
				}
				AroundSummaryItem item = items.get(position);
				ItemHolder h = (ItemHolder) convertView.getTag();
				h.titleView.setText(item.getName());
				// The value text joins "(", the total and ")".
				h.valuesView.setText(Util.joinAll(new Serializable[]{"(", item.getTotal(), ")"}));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return convertView;
		}
	}
   class ItemHolder {
		TextView titleView;
		TextView valuesView;
	}
}
