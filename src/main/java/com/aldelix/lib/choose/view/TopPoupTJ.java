/*
 * Builds a drop-down filter panel for a listing search. One layout is inflated, and the TJ_TYPE
 * passed in decides which of five sections is shown and filled from the caller's Condition: price,
 * property type, region, house-list extras or HA-list extras. Each section fills its grids with
 * SubConditionGridAdapter items built from parallel display and value arrays in TJConstant_Rent,
 * and pre-selects the entries that match the Condition. Grid taps and confirm buttons write the
 * chosen values back into that same Condition object and set the caller's top TextView before
 * dismissing. Every dismissal reports the type, the Condition and the hasChanged flag to
 * onTJDismissListener; callers construct the object and then call showAsDropDown.
 */
package com.aldelix.lib.choose.view;

import com.galnero.view.FixedHeightGridView;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.adapter.SubConditionGridAdapter;
import com.aldelix.lib.choose.cofig.TJConstant;
import com.aldelix.lib.choose.cofig.TJConstant_Rent;
import com.aldelix.lib.choose.entity.SubConditionItem;
import com.aldelix.lib.choose.util.Loger;
import com.aldelix.lib.choose.util.VTStringUtils;
import com.ixlezo.entity.CityInfo;
import com.lib.entity.Condition;
import com.ixlezo.entity.DistrictInfo;
import com.lib.entity.LocationInfo;
import com.ixlezo.entity.ProvinceInfo;
import com.lib.map.LocationManager;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.SoftKeyBoard;
import com.lib.util.Util;
import com.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the item-click listener for every grid and the click listener for every button it wires
 * up, then tells grids and buttons apart by comparing references in onItemClick and onClick.
 */
public class TopPoupTJ implements AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * Fixed at construction; it selects the one visible section in init and is passed back to the
	 * listener on dismiss.
	 */
	private final TJConstant.TJ_TYPE mType;
	/**
	 * May be null; the dismiss callback checks for null before calling it.
	 */
	private final onTJDismissListener listener;
	/**
	 * Owned by the caller; confirm paths overwrite its text with a summary of the applied filter.
	 */
	private TextView mTx_top_text;
	private View include_top_tj_price, include_top_tj_prop,
			include_top_tj_distict;
	private View include_houselist_more_condition;
	private FixedHeightGridView grid_rent_type, grid_rent_floor,
			grid_rent_layout;
	private FixedHeightGridView grid_rent_area;
	private FixedHeightGridView grid_rent_offer;
	private TextView tx_more_reset, tx_more_confirm;
	private SubConditionGridAdapter adapter_rent_type, adapter_rent_layout,
			adapter_rent_offer;
	/**
	 * Unlike its sibling adapters this one has package access, though the code here uses it the
	 * same way as the others.
	 */
	SubConditionGridAdapter adapter_rent_area;
	private SubConditionGridAdapter adapter_rent_floor;
	private PopupWindow popupWindow;
	private SubConditionGridAdapter adapter_prop;
	private FixedHeightGridView grid_prop, grid_district;
	private SubConditionGridAdapter adapter_dist;
	private TextView tx_top_tj_distict_reset, tx_top_tj_distict_address,
			tx_top_tj_distict_address_pre, tx_top_tj_distict_confirm;
	/**
	 * Becomes true once any selection is applied and is never set back to false, so later
	 * dismissals of the same instance also report a change.
	 */
	private boolean hasChanged = false;
	/**
	 * True means the region filter uses the device location instead of district codes; a district
	 * tap and a tap on the address view switch between the two modes.
	 */
	private boolean mUseNearBy = false;
	private GridView grid_new;
	private SubConditionGridAdapter adapter_New;
	private GridView grid_baozhangfang;
	private SubConditionGridAdapter adapter_BaozhangFang;
	private FixedHeightGridView grid_price;
	private SubConditionGridAdapter adapter_price;
	private static final String TAG = "TopPoupTJ";
	private EditText et_low, et_high;
	private TextView tv_unit, tv_set;
	/**
	 * Switched to the per-area unit in initPrice when the Condition is a sale, and appended to the
	 * price label on the rent path.
	 */
	private String mStr_Unit = "元/月";// 租金单位是元+时间的
	private Context mContext = null;
	private View include_halist_more_condition;
	private TextView tx_ha_more_reset;
	private TextView tx_ha_more_confirm;
	private FixedHeightGridView grid_type;
	private SubConditionGridAdapter adapter_Type;
	
	/**
	 * Set only by the second constructor or setHaList; the first constructor leaves it false.
	 */
	private boolean mIsHaList=false;
	/**
	 * Static, so every instance shares one list; onItemClick reads the tapped price from it by
	 * position, which relies on it matching the entries shown in grid_price.
	 */
	public static ArrayList<SubConditionItem> totalpriceList = new ArrayList<SubConditionItem>();
	/**
	 * Positions here match adapter_dist positions, so the map keys returned by getMultiSelected
	 * can be used to index it.
	 */
	private ArrayList<SubConditionItem> districtList;

	/**
	 * Kept in step with adapter_prop so onItemClick can look up the tapped item by position.
	 */
	private ArrayList<SubConditionItem> propList;
	/**
	 * The same object the caller passed in; it is changed in place and handed back to the
	 * listener, so the caller sees the edits without a copy.
	 */
	private Condition mCondition;

	public TopPoupTJ(final Context context, final onTJDismissListener listener,
			TJConstant.TJ_TYPE type, Condition condition, TextView tx_text) {
		this.mContext = context;
		this.listener = listener;
		this.mType = type;
		this.mCondition = condition;
		this.mTx_top_text = tx_text;
		// Builds the whole panel at once, so all field assignments must come before this call.
		init();
	}
	
	public TopPoupTJ(final Context context, final onTJDismissListener listener,
			TJConstant.TJ_TYPE type, Condition condition, TextView tx_text, boolean isHAList) {
		this.mContext = context;
		this.listener = listener;
		this.mType = type;
		this.mCondition = condition;
		this.mTx_top_text = tx_text;
		// Set before init so initProp reads it when it picks which property list to build.
		this.mIsHaList=isHAList;
		init();
	}

	/**
	 * Inflates the layout, shows exactly one included section for mType and hides the rest, runs
	 * that section's initializer, and then wraps the layout in a full-width popup. The matching
	 * initializer is what creates the adapters and views that the click handlers later use.
	 */
	private void init() {
		
		// Any exception is logged and swallowed; popupWindow then stays null, and showAsDropDown
		// catches the failure when it is called.
		try{
		final LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.inclue_tj1, null);
		ButterKnife.bind(layout);
		
		include_top_tj_price = layout
				.findViewById(R.id.include_top_tj_price);
		include_top_tj_prop = layout.findViewById(R.id.include_top_tj_prop);
		include_top_tj_distict = layout
				.findViewById(R.id.include_top_tj_distict);
		include_houselist_more_condition = layout
				.findViewById(R.id.include_houselist_more_condition);
		include_halist_more_condition = layout
				.findViewById(R.id.include_halist_more_condition);
		if (mType == TJConstant.TJ_TYPE.PRICE) {
			include_top_tj_price.setVisibility(View.VISIBLE);
			include_top_tj_prop.setVisibility(View.GONE);
			include_top_tj_distict.setVisibility(View.GONE);
			include_houselist_more_condition.setVisibility(View.GONE);
			include_halist_more_condition.setVisibility(View.GONE);
			initPrice();
		} else if (mType == TJConstant.TJ_TYPE.PROP) {
			include_top_tj_price.setVisibility(View.GONE);
			include_top_tj_prop.setVisibility(View.VISIBLE);
			include_top_tj_distict.setVisibility(View.GONE);
			include_houselist_more_condition.setVisibility(View.GONE);
			include_halist_more_condition.setVisibility(View.GONE);
			initProp();
		} else if (mType == TJConstant.TJ_TYPE.REGION) {
			include_top_tj_price.setVisibility(View.GONE);
			include_top_tj_prop.setVisibility(View.GONE);
			include_top_tj_distict.setVisibility(View.VISIBLE);
			include_houselist_more_condition.setVisibility(View.GONE);
			include_halist_more_condition.setVisibility(View.GONE);
			initRegion();
		} else if (mType == TJConstant.TJ_TYPE.MORE_HOUSE_LIST) {
			include_top_tj_price.setVisibility(View.GONE);
			include_top_tj_prop.setVisibility(View.GONE);
			include_top_tj_distict.setVisibility(View.GONE);
			include_houselist_more_condition.setVisibility(View.VISIBLE);
			include_halist_more_condition.setVisibility(View.GONE);
			initMore_HouseList();
		} else if (mType == TJConstant.TJ_TYPE.MORE_HA_LIST) {
			include_top_tj_price.setVisibility(View.GONE);
			include_top_tj_prop.setVisibility(View.GONE);
			include_top_tj_distict.setVisibility(View.GONE);
			include_houselist_more_condition.setVisibility(View.GONE);
			include_halist_more_condition.setVisibility(View.VISIBLE);
			initMore_HaList();
		}

		// Width matches the parent and height wraps the visible section.
		popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// An empty BitmapDrawable gives the window a non-null background, which older platform
		// versions need before outside touches and Back can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Every way of closing the popup goes through this listener: item taps, confirm buttons,
		// dismiss() and outside touches.
		popupWindow
				.setOnDismissListener(new android.widget.PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						if (listener != null) {
							listener.onTopPoupTjDismiss(mType, mCondition,
									hasChanged);
						}
					}
				});
		}catch(Exception e){
			e.printStackTrace();
			LC.e(e);
		}

	}

	/**
	 * The focus and outside-touch flags are set after showing, so update() is needed to apply them
	 * to the window already on screen; focus is what lets the EditTexts in the price section
	 * receive typing.
	 */
	public void showAsDropDown(View anchor) {
		try {
			popupWindow.showAsDropDown(anchor);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.update();
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Builds the property-type choices from the HA or non-HA arrays, depending on the list mode.
	 * It remembers the index whose value equals the Condition's propType; that index stays -1 when
	 * propType is empty or matches nothing, and -1 is passed on to the adapter.
	 */
	private void initProp() {
		grid_prop = (FixedHeightGridView) include_top_tj_prop
				.findViewById(R.id.grid_prop);
		propList = new ArrayList<>();
		int index = -1;
		
	
		if(isHaList()){
			for(int i=0;i<TJConstant_Rent.VALUE_PROP_HA.length;i++){
				// If the value array held a duplicate, the later match would win, because index is
				// overwritten without a break.
				if(!TextUtils.isEmpty(mCondition.getPropType()) && mCondition.getPropType().equals(TJConstant_Rent.VALUE_PROP_HA[i])){
					index = i;
				}
				propList.add(new SubConditionItem(TJConstant_Rent.STR_PROP_HA[i], TJConstant_Rent.VALUE_PROP_HA[i]));
			}
		}else{
			for(int i=0;i<TJConstant_Rent.STR_PROP.length;i++){
				if(!TextUtils.isEmpty(mCondition.getPropType()) && mCondition.getPropType().equals(TJConstant_Rent.VALUE_PROP[i])){
					index = i;
				}
				propList.add(new SubConditionItem(TJConstant_Rent.STR_PROP[i], TJConstant_Rent.VALUE_PROP[i]));
			}
		}
		
		adapter_prop = new SubConditionGridAdapter(propList);
		grid_prop.setAdapter(adapter_prop);
		grid_prop.setOnItemClickListener(this);
		adapter_prop.notifyIndexClick(index);
	}

	/**
	 * Fills the preset price grid and the custom low and high inputs. A preset counts as selected
	 * only when both bounds parse to exactly the Condition's totalPrice1 and totalPrice2. For
	 * example, a condition of 1000 and 2000 selects the row whose two value strings parse to 1000
	 * and 2000; if no row matches, the non-zero bounds are written into the text fields.
	 */
	private void initPrice() {
		grid_price = (FixedHeightGridView) include_top_tj_price
				.findViewById(R.id.grid_price);
		et_low = (EditText) include_top_tj_price.findViewById(R.id.et_low);
		et_high = (EditText) include_top_tj_price.findViewById(R.id.et_high);
		tv_unit = (TextView) include_top_tj_price
				.findViewById(R.id.tv_unit);
		tv_set = (TextView) include_top_tj_price.findViewById(R.id.tv_set);

		double price1 = mCondition.getTotalPrice1();
		double price2 = mCondition.getTotalPrice2();
		// 初始化价格选择
		int update_selected = -1;
		// On the sale path only the unit changes; the static totalpriceList is left as it already
		// is, and the grid shows whatever entries it holds.
		if (mCondition.isSale()) {
			mStr_Unit = "元/m²";
		}else{
			// Replaced with a new list rather than cleared, so a list that an earlier instance
			// handed to its adapter is not changed underneath it.
			totalpriceList = new ArrayList<SubConditionItem>();
			for (int i = 0; i < TJConstant_Rent.STR_RENT_PRICE.length; i++) {
				SubConditionItem item = new SubConditionItem();
				item.setDisplayText(TJConstant_Rent.STR_RENT_PRICE[i]);
				if (price1 == Util.getDouble(TJConstant_Rent.VALUE1_RENT_PRICE[i])
						&& price2 == Util.getDouble(TJConstant_Rent.VALUE2_RENT_PRICE[i])) {
					update_selected = i;
				}
				item.setValue(TJConstant_Rent.VALUE1_RENT_PRICE[i]);
				item.setValue2(TJConstant_Rent.VALUE2_RENT_PRICE[i]);
				totalpriceList.add(item);
			}
		}

		
		tv_unit.setText(mStr_Unit);

		adapter_price = new SubConditionGridAdapter(totalpriceList);
		grid_price.setAdapter(adapter_price);
		grid_price.setOnItemClickListener(this);
		
		if(update_selected!=-1){
			adapter_price.notifyIndexClick(update_selected);
		}else{
			// A bound of zero means no limit and leaves its field empty.
			if (price1 > 0)
				et_low.setText(Util.getDoubleText(price1));
			if (price2 > 0)
				et_high.setText(Util.getDoubleText(price2));
		}

		tv_set.setOnClickListener(this);

	}

	/**
	 * Sets up the district grid as a multi-select grid, plus the nearby-address toggle. Nearby
	 * mode is on when the Condition already holds positive coordinates. Saved district codes are
	 * split on commas and sorted so binarySearch can mark matching grid positions.
	 */
	private void initRegion() {
		grid_district = (FixedHeightGridView) include_top_tj_distict
				.findViewById(R.id.grid_district);
		tx_top_tj_distict_confirm = (TextView) include_top_tj_distict
				.findViewById(R.id.tx_top_tj_distict_confirm);
		tx_top_tj_distict_reset = (TextView) include_top_tj_distict
				.findViewById(R.id.tx_top_tj_distict_reset);
		tx_top_tj_distict_address = (TextView) include_top_tj_distict
				.findViewById(R.id.tx_top_tj_distict_address);
		tx_top_tj_distict_address_pre = (TextView) include_top_tj_distict
				.findViewById(R.id.tx_top_tj_distict_address_pre);

		districtList = new ArrayList<>();
		if (mCondition.getLongitude() > 0.00 && mCondition.getLatitude() > 0.00) {
			mUseNearBy = true;
		} else {
			mUseNearBy = false;
		}
		changeNearByState();


		LocationManager.getInstance(mContext).getLocationInfo().getCityInfo();
		String distName = mCondition.getDistCode();
		String[] distNames = new String[]{};
		if (!TextUtils.isEmpty(distName) && distName.length() > 0) {
			distNames = distName.split(",");
			// The sort is required because Arrays.binarySearch only gives reliable answers on a
			// sorted array.
			Arrays.sort(distNames);
		}
		// May be null when there is no location info; the grid is then left without an adapter.
		List<DistrictInfo> list = getDist(mContext);
		if (list != null) {
			Map<Integer, String> multiMap = new HashMap<>();
			int index=0;
			for (DistrictInfo district : list) {
				SubConditionItem item = new SubConditionItem(district.getDistName(), district.getDistCode());
				districtList.add(item);
				if(distNames.length>0){
					// Keys are grid positions and values are codes, the same shape
					// notifyByMultiSelect takes and getMultiSelected returns later.
					if(Arrays.binarySearch(distNames, district.getDistCode())>=0){
						multiMap.put(index, district.getDistCode());
					}
				}
				index++;
			}
			adapter_dist = new SubConditionGridAdapter(districtList, true);
			grid_district.setAdapter(adapter_dist);
			grid_district.setOnItemClickListener(this);
			if(multiMap.size()>0){
				adapter_dist.notifyByMultiSelect(multiMap);
			}
		}

		// Util.city_tmp hides the address row; otherwise it is shown only when the location is in
		// the same city as the one being browsed.
		if (Util.city_tmp) {
			tx_top_tj_distict_address.setVisibility(View.GONE);
			tx_top_tj_distict_address_pre.setVisibility(View.GONE);
		} else if (LocationManager.getInstance(mContext)
				.getLocationInfo().isSameCity()) {
			tx_top_tj_distict_address.setVisibility(View.VISIBLE);
			tx_top_tj_distict_address_pre.setVisibility(View.VISIBLE);
			tx_top_tj_distict_address.setText(LocationManager.getInstance(mContext).getLocationInfo().getAddressDetail());
			tx_top_tj_distict_address.setOnClickListener(this);
		} else {
			tx_top_tj_distict_address.setVisibility(View.GONE);
			tx_top_tj_distict_address_pre.setVisibility(View.GONE);
		}
		tx_top_tj_distict_address.setText(LocationManager.getInstance(mContext).getLocationInfo().getAddressDetail());
		tx_top_tj_distict_address.setOnClickListener(this);
		tx_top_tj_distict_confirm.setOnClickListener(this);
		tx_top_tj_distict_reset.setOnClickListener(this);

	}

	/**
	 * Builds the five single- or multi-select grids of the house-list extras from the Condition's
	 * current values. Each single-select grid receives -1 when nothing matched. The layout grid
	 * alone is multi-select, and its saved value is a comma-separated list.
	 */
	private void initMore_HouseList() {
		grid_rent_type = (FixedHeightGridView) include_houselist_more_condition.findViewById(R.id.grid_rent_type);
		grid_rent_area = (FixedHeightGridView) include_houselist_more_condition.findViewById(R.id.grid_rent_area);


		grid_rent_layout = (FixedHeightGridView) include_houselist_more_condition.findViewById(R.id.grid_rent_layout);
		grid_rent_floor = (FixedHeightGridView) include_houselist_more_condition.findViewById(R.id.grid_rent_floor);
		grid_rent_offer = (FixedHeightGridView) include_houselist_more_condition.findViewById(R.id.grid_rent_from);

		tx_more_reset = (TextView) include_houselist_more_condition.findViewById(R.id.tx_reset);
		tx_more_confirm = (TextView) include_houselist_more_condition.findViewById(R.id.tx_confirm);
		
		tx_more_reset.setOnClickListener(this);
		tx_more_confirm.setOnClickListener(this);

		// 租金类型
		List<SubConditionItem> list = new ArrayList<>();

		int index = -1;
		String chummage = mCondition.getChummage();

		for (int i = 0; i < TJConstant_Rent.STR_CHUMMAGE.length; i++) {
			SubConditionItem item = new SubConditionItem();
			item.setDisplayText(TJConstant_Rent.STR_CHUMMAGE[i]);
			String value = TJConstant_Rent.VALUE_CUMMAGE[i];
			if (!TextUtils.isEmpty(chummage)&& chummage.equals(value)) {
				index = i;
			}
			item.setValue(value);
			list.add(item);
		}
		adapter_rent_type = new SubConditionGridAdapter(list);
		grid_rent_type.setAdapter(adapter_rent_type);
		grid_rent_type.setOnItemClickListener(this);
		adapter_rent_type.notifyIndexClick(index);
		// 面积
		List<SubConditionItem> list1 = new ArrayList<>();

		int index1 = -1;
		double area1 = mCondition.getBldgArea1();
		double area2 = mCondition.getBldgArea2();
		for (int i = 0; i < TJConstant_Rent.STR_AREA.length; i++) {
			SubConditionItem item = new SubConditionItem();
			item.setDisplayText(TJConstant_Rent.STR_AREA[i]);
			// The same exact double comparison as the price presets: both area bounds must match
			// one row's parsed values.
			if (area1 == Util.getDouble(TJConstant_Rent.VALUE1_AREA[i])
					&& area2 == Util.getDouble(TJConstant_Rent.VALUE2_AREA[i])) {
				index1 = i;
			}
			item.setValue(TJConstant_Rent.VALUE1_AREA[i]);
			item.setValue2(TJConstant_Rent.VALUE2_AREA[i]);
			list1.add(item);
		}

		adapter_rent_area = new SubConditionGridAdapter(list1);
		grid_rent_area.setAdapter(adapter_rent_area);
		grid_rent_area.setOnItemClickListener(this);
		adapter_rent_area.notifyIndexClick(index1);

		// 户型
		List<SubConditionItem> list2 = new ArrayList<>();
		Map<Integer,String> multiMap = new HashMap<>();
		String brs = mCondition.getBr();
		String[] brss = new String[]{};
		if (!TextUtils.isEmpty(brs)) {
			brss = brs.split(",");
			// Sorted so that binarySearch below can test whether each layout value is among the
			// saved ones.
			Arrays.sort(brss);
		}
		
		for (int i = 0; i < TJConstant_Rent.STR_LAYOUT.length; i++) {
			String value = TJConstant_Rent.VALUE_LAYOUT[i];
			SubConditionItem item = new SubConditionItem();
			item.setDisplayText(TJConstant_Rent.STR_LAYOUT[i]);
			item.setValue(value);
			list2.add(item);
			//添加选中状态
			if(brss.length>0){
				if(Arrays.binarySearch(brss, value)>=0 ){
					multiMap.put(i, value);
				}
			}
		}

		adapter_rent_layout = new SubConditionGridAdapter(list2, true);
		grid_rent_layout.setAdapter(adapter_rent_layout);
		grid_rent_layout.setOnItemClickListener(this);
		// Called even with an empty map, unlike the district and type grids, which skip the call
		// when nothing matched.
		adapter_rent_layout.notifyByMultiSelect(multiMap);
		// 楼层
		double floor1 = mCondition.getFloor1();
		double floor2 = mCondition.getFloor2();
		List<SubConditionItem> list3 = new ArrayList<>();

		int index3 = -1;
		for (int i = 0; i < TJConstant_Rent.STR_FLOOR.length; i++) {
			SubConditionItem item = new SubConditionItem();
			item.setDisplayText(TJConstant_Rent.STR_FLOOR[i]);
			if (floor1 == Util.getDouble(TJConstant_Rent.VALUE1_FLOOR[i])
					&& floor2 == Util.getDouble(TJConstant_Rent.VALUE2_FLOOR[i])) {
				index3 = i;
			}
			item.setValue(TJConstant_Rent.VALUE1_FLOOR[i]);
			item.setValue2(TJConstant_Rent.VALUE2_FLOOR[i]);
			list3.add(item);
		}

		adapter_rent_floor = new SubConditionGridAdapter(list3);
		grid_rent_floor.setAdapter(adapter_rent_floor);
		grid_rent_floor.setOnItemClickListener(this);
		adapter_rent_floor.notifyIndexClick(index3);

		// 集团直属
		List<SubConditionItem> list4 = new ArrayList<>();

		int index4 = -1;
		String offer = mCondition.getOffer();

		for (int i = 0; i < TJConstant_Rent.STR_OFFER.length; i++) {
			SubConditionItem item = new SubConditionItem();
			item.setDisplayText(TJConstant_Rent.STR_OFFER[i]);
			if (!TextUtils.isEmpty(offer)&& offer.equals(TJConstant_Rent.VALUE_OFFER[i])) {
				index4 = i;
			}
			item.setValue(TJConstant_Rent.VALUE_OFFER[i]);
			list4.add(item);
		}
		adapter_rent_offer = new SubConditionGridAdapter(list4);
		grid_rent_offer.setAdapter(adapter_rent_offer);
		grid_rent_offer.setOnItemClickListener(this);
		adapter_rent_offer.notifyIndexClick(index4);
	}
	/**
	 * Builds the HA-list extras: two multi-select grids seeded from comma-separated Condition
	 * strings, and a one-entry grid that stands for the only-new flag. Both multi-select grids
	 * sort their saved values first so binarySearch can find them.
	 */
	private void initMore_HaList(){

		tx_ha_more_confirm = (TextView) include_halist_more_condition.findViewById(R.id.tx_confirm);
		tx_ha_more_reset = (TextView) include_halist_more_condition.findViewById(R.id.tx_reset);
		
		tx_ha_more_confirm.setOnClickListener(this);
		tx_ha_more_reset.setOnClickListener(this);

		grid_type = (FixedHeightGridView) include_halist_more_condition.findViewById(R.id.grid_type);
		grid_baozhangfang = (GridView) include_halist_more_condition
				.findViewById(R.id.grid_baozhangfang);
		grid_new = (GridView) include_halist_more_condition.findViewById(R.id.grid_new);
		
		// 物业类型
		List<SubConditionItem> typeList = new ArrayList<>();

		String bldgType = mCondition.getBldgType();
		Loger.d(TAG, "bldgType:" + bldgType);
		String[] bldgTypes = new String[]{};
		if (!TextUtils.isEmpty(bldgType) && bldgType.length() > 0) {
			bldgTypes = bldgType.split(",");
			Arrays.sort(bldgTypes);
		}

		Map<Integer, String> bldgMap = new HashMap<>();
		for (int i = 0; i < TJConstant_Rent.STR_TYPES.length; i++) {
			SubConditionItem item = new SubConditionItem();
			String value = TJConstant_Rent.STR_TYPES_Value[i];
			item.setDisplayText(TJConstant_Rent.STR_TYPES[i]);
			item.setValue(value);
			typeList.add(item);
			if (bldgTypes.length > 0) {
				if (Arrays.binarySearch(bldgTypes, value) >= 0) {
					bldgMap.put(i, value);
				}
			}
		}

		Loger.d(TAG, "bldgMap:" + bldgMap.toString());
		adapter_Type = new SubConditionGridAdapter(typeList, true);
		grid_type.setAdapter(adapter_Type);
		grid_type.setOnItemClickListener(this);

		if (bldgMap.size() > 0) {
			adapter_Type.notifyByMultiSelect(bldgMap);
		}
		
		// 质量保障房
		List<SubConditionItem> baozhangList = new ArrayList<>();

		String baozhangfangStr = mCondition.getBaozhangfang();
		String[] baozhangfang = new String[]{};
		if (!TextUtils.isEmpty(baozhangfangStr) && baozhangfangStr.length() > 0) {
			baozhangfang = baozhangfangStr.split(",");
			Arrays.sort(baozhangfang);
		}

		Map<Integer, String> BaozhangfangMap = new HashMap<>();
		for (int i = 0; i < TJConstant_Rent.STR_BaozhangFang.length; i++) {
			SubConditionItem item = new SubConditionItem();
			item.setDisplayText(TJConstant_Rent.STR_BaozhangFang[i]);
			// The checked value comes from the item that was just set, so display and value arrays
			// must have equal length or the loop throws.
			item.setValue(TJConstant_Rent.STR_BaozhangFang_Value[i]);
			baozhangList.add(item);
			if (baozhangfang.length > 0) {
				if (Arrays.binarySearch(baozhangfang, item.getValue()) >= 0) {
					BaozhangfangMap.put(i, item.getValue());
				}
			}

		}

		adapter_BaozhangFang = new SubConditionGridAdapter(baozhangList, true);
		grid_baozhangfang.setAdapter(adapter_BaozhangFang);
		grid_baozhangfang.setOnItemClickListener(this);

		adapter_BaozhangFang.notifyByMultiSelect(BaozhangfangMap);

		// 新房来袭
		List<SubConditionItem> newList = new ArrayList<>();

		for (int i = 0; i < TJConstant_Rent.STR_New.length; i++) {
			SubConditionItem item = new SubConditionItem();
			item.setDisplayText(TJConstant_Rent.STR_New[i]);
			newList.add(item);
		}

		adapter_New = new SubConditionGridAdapter(newList);
		grid_new.setAdapter(adapter_New);
		grid_new.setOnItemClickListener(this);
		// The new-only grid has no values; selecting entry 0 is how the boolean flag is shown.
		if(mCondition.isOnlyNewHa()){
			adapter_New.notifyIndexClick(0);
		}
		
		
		
	}

	/**
	 * Hides the keyboard for both price inputs before closing; the popup's dismiss listener then
	 * reports to the callback.
	 */
	public void dismiss() {
		SoftKeyBoard.hideInputKeyboard(et_low);
		SoftKeyBoard.hideInputKeyboard(et_high);
		popupWindow.dismiss();
	}

	/**
	 * Every tap first updates the tapped adapter's selection. Only the property, district and
	 * price grids do more than that. The grids inside the two "more" sections keep the selection
	 * unapplied until their confirm button reads it.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		((SubConditionGridAdapter) parent.getAdapter())
				.notifyIndexClick(position);
		// A property pick applies at once: the Condition and label are updated and the popup
		// closes.
		if (parent == grid_prop) {
			hasChanged = true;
			SubConditionItem item = propList.get(position);
			mCondition.setPropType(item.getValue());
			mTx_top_text.setText(item.getDisplayText());
			dismiss();
		} else if (parent == grid_district) {
			// Choosing a district turns nearby mode off, because the two region filters exclude
			// each other.
			mUseNearBy = false;
			changeNearByState();
		}else if (parent == grid_price) {
			hasChanged = true;
			SubConditionItem item = totalpriceList.get(position);
			String subText = item.getDisplayText();
			// HA lists store the value as a unit price and label it per area unit, unless the text
			// already names that unit; other lists store a total price with mStr_Unit appended.
			if(mIsHaList){
				mCondition.setUnitPrice1(Double.parseDouble(item.getValue()));
				mCondition.setUnitPrice2(Double.parseDouble(item.getValue2()));
				if(subText.contains(Constants.AREA_UNIT) || subText.contains("㎡")){
					mTx_top_text.setText(subText);
				}else{
					mTx_top_text.setText(subText+"/"+Constants.AREA_UNIT);
				}
			}else{
				mCondition.setTotalPrice1(Double.parseDouble(item.getValue()));
				mCondition.setTotalPrice2(Double.parseDouble(item.getValue2()));
				if (subText.contains(mStr_Unit)) {
					mTx_top_text.setText(subText);
				} else {
					mTx_top_text.setText(subText+mStr_Unit);
				}
			}
			dismiss();
		}

	}

	

	/**
	 * Routes each button by reference: the region confirm and reset buttons, the address toggle,
	 * the custom price button, and the confirm and reset buttons of both "more" sections. Reset
	 * buttons only clear adapter selections and leave the Condition untouched until a confirm.
	 */
	@Override
	public void onClick(View v) {
		if (v == tx_top_tj_distict_confirm) {
			hasChanged = true;
			String text = "";
			// Nearby mode writes the current device coordinates and clears district and HA
			// filters, so only the location filter remains.
			if (mUseNearBy) {
				LocationInfo info = LocationManager.getInstance(mContext).getLocationInfo();
				text = "附近";
				mCondition.setLatitude((float) info.getLatitude());
				mCondition.setLongitude((float) info.getLongitude());
				mCondition.setDistCode("");
				mCondition.setDistName("");
				mCondition.setHaName("");
				mCondition.setHaCode("");
			}else{
				//地域多选
				Map<Integer, String> multiSelected = adapter_dist.getMultiSelected();
				StringBuilder nameBuilder = new StringBuilder(); 
				StringBuilder codeBuilder = new StringBuilder(); 
				// Builds comma-joined names and codes in the map's key order; the trailing comma
				// is trimmed below. For example, picks at positions 1 and 3 give codes like "A,B",
				// and no picks leave the label as the default region text.
				for(int index:multiSelected.keySet()){
					nameBuilder.append(districtList.get(index).getDisplayText());
					nameBuilder.append(",");
					codeBuilder.append(districtList.get(index).getValue());
					codeBuilder.append(",");
				}
				mCondition.setHaName("");
				mCondition.setHaCode("");
				// Coordinates are zeroed so that initRegion will not reopen in nearby mode.
				mCondition.setLatitude(0.0);
				mCondition.setLongitude(0.0);
				String distCode = codeBuilder.toString();
				if(distCode.length()>0){
					
					distCode = distCode.substring(0, distCode.lastIndexOf(","));
					mCondition.setDistCode(distCode);
					String distName = nameBuilder.toString();
					if(distName.length()>0){
						distName = distName.substring(0, distName.lastIndexOf(","));
					}
					mCondition.setDistName(distName);
					text = distName ;
				}else{
					mCondition.setDistCode("");
					text = "区域";
				}
			}
			
			mTx_top_text.setText(text);
			dismiss();
		} else if (v == tx_top_tj_distict_reset) {
			adapter_dist.resetCondition();
		} else if (v == tx_top_tj_distict_address) {
			mUseNearBy = !mUseNearBy;
			changeNearByState();
			adapter_dist.resetCondition();
		} else if (v == tv_set) {
			// If the low field fails to parse, the high field is never parsed and both stay 0. If
			// only the high field fails, it alone stays 0. Either way, the positive-range check
			// below shows a toast and keeps the popup open. For example, "500" and "" give a low
			// of 500 and a high of 0, which is rejected.
			double priceLow = 0;
			double priceHigh = 0;
			try {
				priceLow = Double.parseDouble(et_low.getText()
						.toString().trim());
				priceHigh = Double.parseDouble(et_high.getText()
						.toString().trim());
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (!(priceLow > 0 && priceHigh > 0)) {
				ToastUtil.show("请输入正确的价格区间");
				return;
			}

			if (adapter_price != null) {
				// Clears the preset selection so the grid does not look selected while a custom
				// range is in force.
				adapter_price.resetCondition();
			}
			hasChanged = true;
			mCondition.setTotalPrice_title("");
			
			if(mIsHaList){
				mCondition.setUnitPrice1(priceLow);
				mCondition.setUnitPrice2(priceHigh);
			}else{
				mCondition.setTotalPrice1(priceLow);
				mCondition.setTotalPrice2(priceHigh);
			}

			// Both bounds are formatted for the label, which reads low, a dash, high and
			// mStr_Unit.
			String low = Util.form(priceLow);
			String high = Util.form(priceHigh);

			mTx_top_text.setText(VTStringUtils.getSring(new String[] { low, "-",
					high, mStr_Unit }));
			dismiss();
		}
		else if (v == tx_more_reset) {
			adapter_rent_type.resetCondition();
			adapter_rent_area.resetCondition();
			adapter_rent_layout.resetCondition();
			adapter_rent_floor.resetCondition();
			adapter_rent_offer.resetCondition();
		} else if (v == tx_more_confirm) {
			hasChanged = true;
			SubConditionItem item1 = adapter_rent_type.getSelectedCondition();
			String value = item1 == null ? "" : item1.getValue();
			mCondition.setChummage(value);
			SubConditionItem item2 = adapter_rent_area.getSelectedCondition();
			mCondition.setBldgArea1(item2 == null ? 0d : Double
					.parseDouble(item2.getValue()));
			mCondition.setBldgArea2(item2 == null ? 0d : Double
					.parseDouble(item2.getValue2()));
			Map<Integer, String> selectedLayouts = adapter_rent_layout.getMultiSelected();
			// Layouts are saved as a comma-joined string, the same form initMore_HouseList splits
			// when the panel reopens.
			String br = getMapContactValue(selectedLayouts);
			mCondition.setBr(br);
			
			
			SubConditionItem item3 = adapter_rent_floor.getSelectedCondition();
			if(item3==null){
				mCondition.setFloor1(0.0);
				mCondition.setFloor2(0.0);
			}else{
				mCondition.setFloor1(Double.parseDouble(item3.getValue()));
				mCondition.setFloor2(Double.parseDouble(item3.getValue2()));
			}
			
			SubConditionItem item4 = adapter_rent_offer.getSelectedCondition();
			value = item4 == null ? "" : item4.getValue();
			mCondition.setOffer(value);
			dismiss();
		}else if(tx_ha_more_confirm==v){
			Map<Integer, String> multiStrs = adapter_Type.getMultiSelected();
			String bldgType = getMapContactValue(multiStrs);
			
			mCondition.setBldgType(bldgType);
			
			Map<Integer, String> multiBaozhangfangStrs = adapter_BaozhangFang.getMultiSelected();
			
			String baoZhang = getMapContactValue(multiBaozhangfangStrs);
			mCondition.setBaozhangfang(baoZhang);
			
			SubConditionItem selectItem = adapter_New.getSelectedCondition();
			// The flag is true whenever the one-entry grid has a selection.
			mCondition.setOnlyNewHa(selectItem!=null);
			hasChanged = true;
			dismiss();
		}else if(tx_ha_more_reset==v){
			adapter_Type.resetCondition();
			adapter_BaozhangFang.resetCondition();
			adapter_New.resetCondition();
		}

	}

	/**
	 * Shows the nearby toggle in a highlighted selected style when mUseNearBy is true and a plain
	 * style otherwise; call it after every change to the flag.
	 */
	private void changeNearByState() {
		if (mUseNearBy) {
			tx_top_tj_distict_address.setTextColor(ContextCompat.getColor(mContext,R.color.red_bg));
			tx_top_tj_distict_address
					.setBackgroundResource(R.drawable.shape_sub_condition_item_slected);
		} else {
			tx_top_tj_distict_address.setTextColor(ContextCompat.getColor(mContext,R.color.darkgray));
			tx_top_tj_distict_address
					.setBackgroundResource(R.drawable.shape_sub_condition_text);
		}
	}

	

	/**
	 * Called once per dismissal with the panel type, the edited Condition and whether a choice was
	 * applied.
	 */
	public interface onTJDismissListener {

		public void onTopPoupTjDismiss(TJConstant.TJ_TYPE mType,Condition condition,boolean hasChanged);
	}



	public boolean isHaList() {
		return mIsHaList;
	}



	/**
	 * Changes only how later price picks are stored and labelled; the property list built in init
	 * is not rebuilt.
	 */
	public void setHaList(boolean mIsHaList) {
		this.mIsHaList = mIsHaList;
	}

	/**
	 * Returns the districts for the selected city. It returns null when there is no location info.
	 * It uses the located city's own district list when the user is in the same city and that list
	 * is non-empty. Otherwise it searches Util.provincelist for a city whose name is contained in
	 * the selected city name, whose code equals the selected code exactly and which has districts.
	 * An empty list means no city matched.
	 */
	public static List<DistrictInfo> getDist(Context context) {
		LocationInfo info = LocationManager.getInstance(context).getLocationInfo();
		if(info == null) return null;
		info.getSelectProvinceName();
		String cityName = info.getSelectCityName_choose();
		String cityCode = info.getSelectCityCode_choose();

		if(LocationManager.getInstance(context).getLocationInfo().isSameCity()) {
			if (info.getCityInfo() != null) {
				List<DistrictInfo> dists = info.getCityInfo().getDists();
				if (dists != null && !dists.isEmpty()) {
					return dists;
				}
			}
		}
		List<DistrictInfo> mDists = new ArrayList<>();
		try {
			for (ProvinceInfo provinceInfo : Util.provincelist) {
				List<CityInfo> citys = provinceInfo.getCitys();
				for (CityInfo cityInfo : citys) {
					if (!cityName.contains(cityInfo.getCityName())
							|| !cityCode.equals(cityInfo.getCityCode())) {
						continue;
					}

					if (Util.isListEmpty(cityInfo.getDists())) {
						continue;
					}
					mDists.addAll(cityInfo.getDists());
					// Stops scanning this province's cities after the first match, but the outer
					// loop still visits the remaining provinces.
					break;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return mDists;
	}

	/**
	 * Joins the map's values with commas in the map's iteration order and trims the trailing
	 * comma; for example, values "1" and "3" give "1,3". A null or empty map gives an empty
	 * string, which the callers store to clear that filter.
	 */
	private String getMapContactValue(Map<Integer, String> multiMaps){
		if ( multiMaps != null && multiMaps.size()>0 ) {
			StringBuffer sb = new StringBuffer();
			Collection<String> values = multiMaps.values();
			String value = "";
			for(String str: values){
				sb.append(str);
				sb.append(",");
			}
			value = sb.toString();
			if ( value.length()>0 ) {
				value = value.substring(0, value.lastIndexOf(","));
			}
			Loger.d(TAG, "getMapContactValue:"+ value);
			return value;
		}else {
			return "";
		}
		
	}
	
}
