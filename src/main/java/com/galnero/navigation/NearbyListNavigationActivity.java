/*
 * Shows a nearby-housing navigation screen. On create it starts GPS tracking, listens for the
 * navigation location broadcast, passes each location to the NearByNavigationView, and asks that
 * view to request housing data for the current city. Three header labels each open a HaPopMenu
 * dropdown. select_flag records which label opened it, and both the popup's list height and its
 * HaAdapter read that flag to choose the name, icon and highlighted-icon arrays. Picking an item
 * stores its position, updates info's product type, price type or housing flag, and calls
 * requestData again.
 */
package com.galnero.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnero.R;
import com.lib.activity.BasicActivity;
import com.lib.app.MainApplication;
import com.lib.entity.BasicInfo;
import com.lib.entity.CityInfo;
import com.lib.entity.LocationInfo;
import com.lib.map.LocationManager;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.lib.util.Util;
import com.umeng.analytics.MobclickAgent;

public class NearbyListNavigationActivity extends BasicActivity {

	private TextView iv_surrounding, iv_price,iv_product,tv_sale_rent;
	
	private LayoutInflater layoutInflater;
	private BaseAdapter baseAdapter;

	/**
	 * Icon arrays run parallel to the name arrays, and the _p arrays hold the highlighted icon for
	 * the selected row. getView indexes both with the same row position, so each icon array must
	 * be at least as long as its matching name array.
	 */
	private int[] icons_surrounding,icons_product, icons_price,icons_p_surrounding,icons_p_product,icons_p_price;
	private String[] ids_surrounding;
	
	/**
	 * Holds the current product type, price type and housing flag. The popup selections write
	 * them, and requestData and both receivers read them.
	 */
	BasicInfo info = new BasicInfo();
	private String[] names_surrounding,names_product,names_price,shortHousingtypes;

	private String[] houses = { "住宅", "商铺", "办公" };
	private String[] seconds = { "二手房", "新楼盘", "租金" };
	private String[] distances = { "1000m", "500m" };

	private TextView tv_distance, tv_function;
	private ImageView iv_distance, iv_function, iv_sale_rent;
	private ImageView tv_map;
	private LinearLayout ll_distance, ll_function,ll_sale_rent;
	private EditText et_search;
	private ImageView iv_search;
	private TextView tv_history;

	private int selectFlg = 0;
	private HaPopMenu hapopMenu;
	private HaPopMenu.HaAdapter haAdapter;
	private int width_menu = 400;
	private String haclcode = "pa";
	private String hatype = "1";
	private String priceprop = "11";

	private String regionID = "";
	private String regionName = "";
    
	private LocationBroadCastReceiver receiver_locaiton;
	private AddressBroadCastReceiver receiver_address;
	
	private NearByNavigationView ll_navigation;

	private int select_flag;//0为周边类型 1为产品类型 2为价格类型
	private String[] selects;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// All setup shares one try block, so an exception is only logged and the remaining steps
		// in the block are skipped.
		try {
				setContentView(R.layout.fragment_nearby_content_navigation);
				super.onCreate(savedInstanceState);
				MobclickAgent.openActivityDurationTrack(false);
				Util.FIRST_START_NAVIGATION = true;		
			    LocationManager.getInstance(MainApplication.instance);
			    // This flag is set before GPS starts and cleared in onDestroy, around the GPS
			    // session this screen starts and stops.
			    LocationManager.requestFlg_navigation = true;				
			    LocationManager.getInstance(MainApplication.instance).startGPS();	
				receiver_locaiton = new LocationBroadCastReceiver();
				// The receiver reacts only to Constants.GET_GPS_NAVIGATION broadcasts and is
				// unregistered in onDestroy.
				IntentFilter filter =new IntentFilter(Constants.GET_GPS_NAVIGATION);
				this.registerReceiver(receiver_locaiton, filter);
				
			    ll_navigation = (NearByNavigationView) findViewById(R.id.ll_navigation);
		 		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 		iv_surrounding = (TextView) findViewById(R.id.iv_surrounding);
				iv_surrounding.setOnClickListener(this);
				// shortHousingtypes loads the same resource array again. requestData indexes it
				// with position_surrounding, so its entries must line up with array_housing_type,
				// which supplies the labels.
				ids_surrounding =  getResources().getStringArray(R.array.array_housing_short_type);
				icons_surrounding = new int[]{R.drawable.xq_zbhj, R.drawable.xq_lpxq,R.drawable.xq_xzl, R.drawable.xq_sy, R.drawable.xq_yl, R.drawable.xq_jy, R.drawable.xq_bg, R.drawable.xq_cyyl, R.drawable.xq_ggcs, R.drawable.xq_zcmt, R.drawable.xq_fw, R.drawable.xq_dm, R.drawable.xq_qt};
				icons_product = new int[]{R.drawable.xq_zz,R.drawable.xq_sp,R.drawable.xq_bg};
				icons_p_surrounding = new int[]{R.drawable.xq_zbhj_p, R.drawable.xq_lpxq_p,R.drawable.xq_xzl_p, R.drawable.xq_sy_p, R.drawable.xq_yl_p, R.drawable.xq_jy_p, R.drawable.xq_bg_p, R.drawable.xq_cyyl_p, R.drawable.xq_ggcs_p, R.drawable.xq_zcmt_p, R.drawable.xq_fw_p, R.drawable.xq_dm_p, R.drawable.xq_qt_p};
				icons_price = new int[]{R.drawable.xq_ersf,R.drawable.xq_xinloupan,R.drawable.xq_zj};
				icons_p_product = new int[]{R.drawable.xq_zz_p,R.drawable.xq_sp_p,R.drawable.xq_bg_p};
				icons_p_price = new int[]{R.drawable.xq_ersf_p,R.drawable.xq_xinloupan_p,R.drawable.xq_zj_p};
				names_surrounding = getResources().getStringArray(R.array.array_housing_type);
				names_product = new String[]{"住宅","商铺","办公"};
				names_price  = new String[]{"二手房","新楼盘","租金"};
				shortHousingtypes = getResources().getStringArray(R.array.array_housing_short_type);
							
				iv_product = (TextView) findViewById(R.id.iv_product);
				iv_product.setOnClickListener(this);
				iv_price = (TextView) findViewById(R.id.iv_price);
				iv_price.setOnClickListener(this);				
				
				// The position fields are declared near the end of the class, but their
				// initializers run before onCreate, so the labels start at surrounding entry 1 and
				// entry 0 of the other two lists.
				iv_surrounding.setText(names_surrounding[position_surrounding]);
				iv_product.setText(names_product[position_product]);
				iv_price.setText(names_price[position_price]);
				
				// This reads the shared mLocationInfo directly. Later, requestData replaces
				// cityInfo only when a current or last city code is non-empty.
				cityInfo = new CityInfo(LocationManager.mLocationInfo.getCityCode(), LocationManager.mLocationInfo.getCityName());
		     	// The wake lock taken here is released in onDestroy.
		     	ll_navigation.acquireWakeLock();
			
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("房价导航");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("房价导航");
		MobclickAgent.onResume(this);
	}
	
	/**
	 * Uses the current city code and name if the code is non-empty, otherwise falls back to the
	 * last known ones; if both codes are empty it sends no request. The request combines the short
	 * housing type at position_surrounding, info's price and product types converted to strings, a
	 * fixed "1000" string, and info's housing flag.
	 */
	void requestData(){
		if(Util.notEmpty(LocationManager.mLocationInfo.getCityCode()))
			cityInfo = new CityInfo(LocationManager.mLocationInfo.getCityCode(), LocationManager.mLocationInfo.getCityName());
		else if (Util.notEmpty(LocationManager.mLocationInfo.getCityCode_last()))
			cityInfo = new CityInfo(LocationManager.mLocationInfo.getCityCode_last(), LocationManager.mLocationInfo.getCityName_last());	
		else
			return;
		ll_navigation.onInfoDataRequestStarted(new HousingRequestInfo(shortHousingtypes[position_surrounding], ""+info.getPricetype(), ""+info.getProducttype(),"1000"),cityInfo,info.getHousingflag());
	}
	

	@Override
	protected void onDestroy() {
		try {
			if (receiver_locaiton != null) {
				this.unregisterReceiver(receiver_locaiton);
			}
			LocationManager.getInstance(MainApplication.instance);
			LocationManager.requestFlg_navigation = false;
			LocationManager.getInstance(MainApplication.instance).stopGPS();
			Util.FIRST_START_NAVIGATION = false;
			ll_navigation.releaseWakeLock();
			super.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}


	
	@Override
	public void onClick(View v) {
		try {
			super.onClick(v);
			// The network check runs before the id dispatch, so without a network even the back
			// button only shows the toast.
			if (!Util.checkNetwork(this)) {
				ToastUtil.show(R.string.no_active_network);
				return;
			}
			int id = v.getId();
			if (id == R.id.ll_back) {
			    finish();
			} else if (id == R.id.iv_surrounding) {
				select_flag = 0;
				// A new popup is built on every tap after select_flag is set, because the
				// constructor and its adapter read the flag to size and fill the list.
				hapopMenu = new HaPopMenu(this);
				hapopMenu.showAsDropDown(v);
			} else if (id == R.id.iv_product) {
				select_flag = 1;
				hapopMenu = new HaPopMenu(this);
				hapopMenu.showAsDropDown(v);
			} else if (id == R.id.iv_price) {
				select_flag = 2;
				hapopMenu = new HaPopMenu(this);
				hapopMenu.showAsDropDown(v);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

/**
 * Dropdown that lists the options for whichever header label select_flag names and applies the
 * chosen row.
 */
class HaPopMenu {

		private PopupWindow popupWindow;

		public HaPopMenu(final Context context) {
			try {
				LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pophamenu, null);
				ListView lv_select = (ListView) ll.findViewById(R.id.lv_select);
				ViewGroup.LayoutParams layoutParams = lv_select.getLayoutParams();
				// The list height is 350dp for the surrounding list and 130dp for the two
				// three-item lists; any other flag keeps the layout's own height.
				if (select_flag == 0){
					layoutParams.height = Util.dipToPix(context, 350);	
				}else if (select_flag == 1){
					layoutParams.height = Util.dipToPix(context, 130);	
				}else if (select_flag == 2){
					layoutParams.height = Util.dipToPix(context, 130);	
				}
				lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
						// The popup closes before the selection is stored. requestData runs after
						// every pick, including a tap on the row that is already selected.
						dismiss();
						if(select_flag == 0){
							position_surrounding = position;
							iv_surrounding.setText(names_surrounding[position]);
						}else if(select_flag == 1){
							position_product = position;
							iv_product.setText(names_product[position]);
							// Rows 0, 1 and 2 map to product type codes 11, 22 and 21 in that
							// order; any other position leaves the product type unchanged.
							switch (position_product) {
					        case 0:
					        	info.setProducttype(11);
					        	break;
					        case 1:
					        	info.setProducttype(22);
					        	break;
					        case 2:
					        	info.setProducttype(21);
					        	break;
							}
						}else if(select_flag == 2){
							position_price = position;
							iv_price.setText(names_price[position]);
							// Rows 0 and 1 set price type 2 or 3 with housing flag 0. Row 2 keeps
							// price type 2 but sets housing flag 1, so only the flag tells rows 0
							// and 2 apart.
							switch (position_price) {
					        case 0:
					        	info.setPricetype(2);
					        	info.setHousingflag(0);
					        	break;
					        case 1:
					        	info.setPricetype(3);
					        	info.setHousingflag(0);
					        	break;
					        case 2:
					        	info.setPricetype(2);
					        	info.setHousingflag(1);
					        	break;
							}
						}
						requestData();
					}
				});

				haAdapter = new HaAdapter();
				lv_select.setAdapter(haAdapter);
				popupWindow = new PopupWindow(ll, width_menu,ViewGroup.LayoutParams.WRAP_CONTENT);
				// Without a background drawable, older platform versions do not close a
				// PopupWindow on outside touches or the back key.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				LC.e(e);
			}
		}

		/**
		 * Places the popup with showAtLocation against the screen's top-right corner, 2px from the
		 * right edge. Vertically it sits at the anchor's top plus iv_surrounding's height plus 2;
		 * for example, an anchor top of 300 and a height of 120 give 422.
		 */
		public void showAsDropDown(View parent) {
			try {
				int[] location = new int[2];
				int[] popuLocation = new int[2];
				parent.getLocationOnScreen(location);
				int x = location[0];
				int y = location[1];
				popuLocation[0] = x + parent.getWidth() / 2;
				popuLocation[1] = y;
				popupWindow.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP,  2, popuLocation[1] + iv_surrounding.getHeight() +2);
				// These settings are applied after the popup is shown, and update() pushes them to
				// the window that is already visible.
				popupWindow.setFocusable(true);
				popupWindow.setOutsideTouchable(true);
				popupWindow.update();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void dismiss() {
			popupWindow.dismiss();
		}

		/**
		 * Fills the dropdown from whichever name and icon arrays select_flag selects; an unknown
		 * flag gives an empty list.
		 */
		public class HaAdapter extends BaseAdapter {
			@Override
			public int getCount() {
				if(select_flag == 0) return names_surrounding.length;
				else if(select_flag == 1) return names_product.length;
				else if(select_flag == 2) return names_price.length;
				return 0;
			}

			@Override
			public Object getItem(int position) {
				// The row position itself serves as the item, and the click listener works only
				// with positions.
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				try {
					// New rows are inflated once and cache their child views in a ViewHolder tag,
					// so recycled rows skip findViewById.
					if (convertView == null) {
						convertView = layoutInflater.inflate(R.layout.pop_ha_item,null);
						ViewHolder holder = new ViewHolder();
						holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
						holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);	
						convertView.setTag(holder);
					}
					final ViewHolder holder = (ViewHolder) convertView.getTag();
					if(select_flag == 0)
					holder.tv_title.setText(names_surrounding[position]);
					else if(select_flag == 1)
					holder.tv_title.setText(names_product[position]);
					else if(select_flag == 2)
					holder.tv_title.setText(names_price[position]);
					
					// The row matching the stored position gets the item_p color and the _p icon;
					// every other row gets white text and the normal icon.
					if(select_flag == 0){
						if (position == position_surrounding) {			
							holder.tv_title.setTextColor(getResources().getColor(R.color.item_p));	
							holder.iv_icon.setImageResource(icons_p_surrounding[position]);
						} else {
							holder.tv_title.setTextColor(getResources().getColor(R.color.white));	
							holder.iv_icon.setImageResource(icons_surrounding[position]);
						}
					}else if(select_flag == 1){
						if (position == position_product) {			
							holder.tv_title.setTextColor(getResources().getColor(R.color.item_p));	
							holder.iv_icon.setImageResource(icons_p_product[position]);
						} else {
							holder.tv_title.setTextColor(getResources().getColor(R.color.white));	
							holder.iv_icon.setImageResource(icons_product[position]);
						}
					}else if(select_flag == 2){
						if (position == position_price) {			
							holder.tv_title.setTextColor(getResources().getColor(R.color.item_p));	
							holder.iv_icon.setImageResource(icons_p_price[position]);
						} else {
							holder.tv_title.setTextColor(getResources().getColor(R.color.white));	
							holder.iv_icon.setImageResource(icons_price[position]);
						}
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					LC.e(e);
				}
				return convertView;
			}
		}

		class ViewHolder {
			TextView tv_title;
			ImageView iv_icon;
		}
	}
		
	/**
	 * Current selections for the three lists. They index both the label arrays and
	 * shortHousingtypes, and the surrounding list starts at its second entry.
	 */
	private int position_surrounding = 1,position_product = 0,position_price = 0;
	private CityInfo cityInfo; 
	
	public class AddressBroadCastReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Forwards the shared mLocationInfo along with info's housing flag and does not issue
			// a data request.
			ll_navigation.onLocationInfoUpdate(200,info.getHousingflag(),LocationManager.mLocationInfo);
		}
	}	
	
	public class LocationBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {				
			// Wraps the raw mlLocation in a new LocationInfo. The raw location goes to
			// receiveLocation and the wrapped one to onLocationInfoUpdate, and then requestData
			// refreshes the housing data for every fix.
			LocationInfo locationInfo = new LocationInfo();
			locationInfo.setLocationInfo(LocationManager.mlLocation);		
			ll_navigation.receiveLocation(LocationManager.mlLocation);
			ll_navigation.onLocationInfoUpdate(200,info.getHousingflag(),locationInfo);
			requestData();
		}
	}
}
