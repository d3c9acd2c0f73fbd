/*
 * Shows a dropdown filter popup for one kind of search condition: price, property use, district,
 * rental details or estate details, picked by the type passed in. The constructor inflates one
 * layout, makes the matching section visible, fills its grids with option adapters preselected
 * from the given Condition, and wraps the layout in a PopupWindow. Grid taps and confirm/reset
 * buttons write the user's choices straight into that same Condition object, update the caller's
 * value text view for some types, and close the popup. On every dismissal the listener gets the
 * type, the condition and the dirty flag.
 */
package com.aldelix.lib.choose.view;

import com.galnero.view.FixedHeightGridView;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.adapter.SubConditionAdapter;
import com.aldelix.lib.choose.cofig.ChooseOptions;
import com.aldelix.lib.choose.cofig.TJConstant.TJ_TYPE;
import com.aldelix.lib.choose.entity.CodeLabelPair;
import com.aldelix.lib.choose.util.DebugLog;
import com.aldelix.lib.choose.util.StringUtils;
import com.ixlezo.entity.CityInfo;
import com.ixlezo.entity.DistrictInfo;
import com.ixlezo.entity.LocationInfo;
import com.ixlezo.location.LocationHelper;
import com.ixlezo.util.Constants;
import com.ixlezo.util.Util;
import com.lib.entity.Condition;
import com.lib.helper.KeyboardUtils;
import com.lib.helper.ToastHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 详细搜索判断
 */
public class ConditionPopup implements OnItemClickListener , OnClickListener{

	private static final String TAG = ConditionPopup.class.getSimpleName();

	/**
	 * Caller-owned label that shows a summary of the chosen value. It is rewritten by the district
	 * confirm, the custom price set, and the prop and price grid taps, but not by the rent or
	 * estate confirms.
	 */
	private TextView valueView;

	private PopupWindow popupWindow;

	private final TJ_TYPE type;
	/**
	 * When true, price choices go to the unit-price fields instead of the total-price fields, and
	 * the prop grid lists residential usages instead of all usages.
	 */
	private boolean unitPriceMode = false;

	private GridView depositGrid, newHaGrid, saleGrid, haclGrid;

	private TextView addressView, addressPreView;
	private SubConditionAdapter priceAdapter;
	private SubConditionAdapter typeAdapter;
	private SubConditionAdapter depositAdapter;
	private SubConditionAdapter newHaAdapter;
	private SubConditionAdapter salePhaseAdapter;
	private SubConditionAdapter haclAdapter;
	private SubConditionAdapter propAdapter;
	private SubConditionAdapter districtAdapter;
	private SubConditionAdapter rentTypeAdapter;
	SubConditionAdapter rentAreaAdapter;
	SubConditionAdapter rentLayoutAdapter;
	private SubConditionAdapter rentFloorAdapter;
	private SubConditionAdapter rentFromAdapter;

	private FixedHeightGridView rentTypeGrid;
	private FixedHeightGridView rentAreaGrid;
	private FixedHeightGridView rentLayoutGrid;
	private FixedHeightGridView rentFloorGrid;
	private FixedHeightGridView rentFromGrid;
	private FixedHeightGridView typeGrid;
	private FixedHeightGridView propGridView;
	private FixedHeightGridView districtGridView;

	private Context context = null;

	/**
	 * Both lists are built in the same order as their adapters' items, so a grid position or
	 * selected-map key indexes straight into them.
	 */
	private ArrayList<CodeLabelPair> propList;
	private ArrayList<CodeLabelPair> districtList;

	public interface FilterListener {
		/**
		 * Called from the popup's dismiss listener, so it fires however the window closes
		 * (confirm, outside tap or closePopup), with dirty telling whether any branch wrote to the
		 * condition.
		 */
		public void onFilterDismissed(TJ_TYPE type, Condition condition, boolean dirty);
	}

	private final FilterListener listener;
	/**
	 * Set to true by each branch that writes to the condition. Nothing in this class sets it back
	 * to false, so once set it is reported on every later dismissal of this popup.
	 */
	private boolean dirty = false;
	private Condition condition;

	/**
	 * Fields must be assigned before initView, because the section init methods read type,
	 * condition, valueView and unitPriceMode.
	 */
	public ConditionPopup(Context context, final FilterListener listener, TJ_TYPE type, Condition condition,
						  TextView vv, boolean unitPriceMode) {
		this.context = context;

		this.listener = listener;
		this.type = type;
		this.condition = condition;
		this.valueView = vv;
		this.unitPriceMode = unitPriceMode;

		initView();
	}

	// 区域
	private boolean nearby = false;

	private LinearLayout saleLayout;

	/**
	 * Appended to price labels. initPriceView switches it to a per-square-metre unit when the
	 * condition is a sale.
	 */
	private String priceUnit = "元/月";
	private TextView districtResetView;
	private TextView districtConfirmView;
	private TextView rentResetView;
	private TextView rentConfirmView;
	private TextView haResetView;
	private TextView haConfirmView;
	private View moreHouseListView;
	private View moreHaListView;
	/**
	 * Static, so one list is shared by every popup instance. initPriceView rebuilds it only for
	 * non-sale conditions; for sale conditions it is left as it is, and onItemClick reads prices
	 * from it by grid position.
	 */
	public static ArrayList<CodeLabelPair> priceList = new ArrayList<CodeLabelPair>();

	/**
	 * Gives the address view the selected look while nearby mode is on, and the plain text look
	 * otherwise.
	 */
	private void updateAddressStyle() {
		if (nearby) {
			addressView.setTextColor(ContextCompat.getColor(this.context,R.color.white));
			addressView.setBackgroundResource(R.drawable.shape_sub_condition_item_slected);
		} else {
			addressView.setTextColor(ContextCompat.getColor(this.context,R.color.darkgray));
			addressView.setBackgroundResource(R.drawable.shape_sub_condition_text);
		}
	}

	/**
	 * Joins the map's values with commas in HashMap iteration order, not grid order. For example
	 * {0:"a", 2:"c"} gives "a,c". The trailing comma is cut at its last index, and an empty map
	 * gives "".
	 */
	private String joinMapValues(Map<Integer, String> selectedMap) {
		String result = "";
		if (selectedMap == null && selectedMap.size() <= 0) {
			return result;
		}
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<Integer, String> m : selectedMap.entrySet()) {
			sb.append(m.getValue()).append(",");
		}
		result = sb.toString();
		if (result.length() > 0) {
			result = result.substring(0, result.lastIndexOf(","));
		}
		DebugLog.log(TAG, "getMapContactValue:" + result);
		return result;
	}

	/**
	 * Any exception during setup is printed and swallowed, so a failure before the PopupWindow is
	 * created leaves popupWindow unassigned.
	 */
	private void initView() {
		try {
			LinearLayout baseView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.inclue_tj1, null);
			ButterKnife.bind(baseView);

			priceLayout=baseView.findViewById(R.id.include_top_tj_price);
			propLayout=baseView.findViewById(R.id.include_top_tj_prop);
			districtLayout=baseView.findViewById(R.id.include_top_tj_distict);
			moreHouseListView=baseView.findViewById(R.id.include_houselist_more_condition);
			moreHaListView=baseView.findViewById(R.id.include_halist_more_condition);

			// Exactly one of the five sections is made visible for this popup's type.
			if (type == TJ_TYPE.PRICE) {
				priceLayout.setVisibility(View.VISIBLE);
				propLayout.setVisibility(View.GONE);
				districtLayout.setVisibility(View.GONE);
				moreHouseListView.setVisibility(View.GONE);
				moreHaListView.setVisibility(View.GONE);

				initPriceView();
			} else if (type == TJ_TYPE.PROP) {
				priceLayout.setVisibility(View.GONE);
				propLayout.setVisibility(View.VISIBLE);
				districtLayout.setVisibility(View.GONE);
				moreHouseListView.setVisibility(View.GONE);
				moreHaListView.setVisibility(View.GONE);

				initPropView();
			} else if (type == TJ_TYPE.REGION) {
				priceLayout.setVisibility(View.GONE);
				propLayout.setVisibility(View.GONE);
				districtLayout.setVisibility(View.VISIBLE);
				moreHouseListView.setVisibility(View.GONE);
				moreHaListView.setVisibility(View.GONE);

				initDistrictView();
			} else if (type == TJ_TYPE.MORE_HOUSE_LIST) {
				priceLayout.setVisibility(View.GONE);
				propLayout.setVisibility(View.GONE);
				districtLayout.setVisibility(View.GONE);
				moreHouseListView.setVisibility(View.VISIBLE);
				moreHaListView.setVisibility(View.GONE);

				initRentView();
			} else if (type == TJ_TYPE.MORE_HA_LIST) {
				priceLayout.setVisibility(View.GONE);
				propLayout.setVisibility(View.GONE);
				districtLayout.setVisibility(View.GONE);
				moreHouseListView.setVisibility(View.GONE);
				moreHaListView.setVisibility(View.VISIBLE);

				initHaView();
			}




			// Full width, as tall as the visible section needs.
			popupWindow = new PopupWindow(baseView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// A non-null background is what lets the platform's PopupWindow close on outside
			// touches and the back key on older Android versions.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
					if (listener != null) {
						listener.onFilterDismissed(type, condition, dirty);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the estate filters: two multi-select grids (building type and guarantee type), then
	 * single-select grids for new-only, sale phase and estate attribute. Each grid is preselected
	 * from the matching condition field.
	 */
	private void initHaView() {
		haConfirmView = (TextView) moreHaListView.findViewById(R.id.tx_confirm);
		haResetView = (TextView) moreHaListView.findViewById(R.id.tx_reset);
		haConfirmView.setOnClickListener(this);
		haResetView.setOnClickListener(this);

		typeGrid = (FixedHeightGridView) moreHaListView.findViewById(R.id.grid_type);
		depositGrid = (GridView) moreHaListView.findViewById(R.id.grid_baozhangfang);
		newHaGrid = (GridView) moreHaListView.findViewById(R.id.grid_new);
		saleGrid = (GridView) moreHaListView.findViewById(R.id.grid_sale);
		saleLayout = (LinearLayout) moreHaListView.findViewById(R.id.ll_sale);
		haclGrid = (GridView) moreHaListView.findViewById(R.id.grid_hacl);

		// Sale-phase row visibility is decided once here from the stored flag; tapping the
		// new-only grid later does not change it.
		boolean onlyNew = condition.isOnlyNewHa();
		if (onlyNew) {
			saleLayout.setVisibility(View.VISIBLE);
		} else {
			saleLayout.setVisibility(View.GONE);
		}

		List<CodeLabelPair> typeList = new ArrayList<CodeLabelPair>();

		// 选中的房型
		String bldgType = condition.getBldgType();
		DebugLog.log(TAG, "bldgType:" + bldgType);
		// The stored comma list is split and sorted so Arrays.binarySearch below gives correct
		// results; for example "b,a" becomes ["a","b"]. An empty or null value leaves a
		// zero-length array, which skips the search.
		String[] bldgArr = new String[0];
		if (!TextUtils.isEmpty(bldgType) && bldgType.length() > 0) {
			bldgArr = bldgType.split(",");
			Arrays.sort(bldgArr);
		}
		Map<Integer, String> bldgMap = new HashMap<Integer, String>();

		int idx = 0;
		// Names and codes are parallel arrays read at the same index. The pair's code holds the
		// shown name and its label holds the value that is written back to the condition.
		for (String k : ChooseOptions.houseTypeNames) {
			CodeLabelPair dict = new CodeLabelPair();
			String v = ChooseOptions.houseTypeCodes[idx];
			dict.setCode(k);
			dict.setLabel(v);
			typeList.add(dict);

			// Keys are grid positions, so the adapter can mark those cells. The values are the
			// codes later joined by joinMapValues on confirm.
			if (bldgArr.length > 0 && Arrays.binarySearch(bldgArr, v) >= 0) {
				bldgMap.put(idx, v);
			}
			idx++;
		}

		DebugLog.log(TAG, "bldgMap:" + bldgMap.toString());

		typeAdapter = new SubConditionAdapter(typeList, true);
		typeGrid.setAdapter(typeAdapter);
		typeGrid.setOnItemClickListener(this);
		if (bldgMap.size() > 0) {
			typeAdapter.setSelectedMap(bldgMap);
		}

		List<CodeLabelPair> typeList2 = new ArrayList<CodeLabelPair>();

		// 选中的保障方式
		String Baozhangfang = condition.getBaozhangfang();
		String[] bzfArr = new String[0];
		if (!TextUtils.isEmpty(Baozhangfang) && Baozhangfang.length() > 0) {
			bzfArr = Baozhangfang.split(",");
			Arrays.sort(bzfArr);
		}
		Map<Integer, String> bzfMap = new HashMap<Integer, String>();

		int idx2 = 0;
		for (String k : ChooseOptions.propertyTypeNames) {
			CodeLabelPair dict = new CodeLabelPair();
			dict.setCode(k);
			String t = ChooseOptions.propertyTypeCodes[idx2];
			dict.setLabel(t);
			typeList2.add(dict);
			if (bzfArr.length > 0 && Arrays.binarySearch(bzfArr, dict.getLabel()) >= 0) {
				bzfMap.put(idx2, dict.getLabel());
			}
			idx2++;
		}
		depositAdapter = new SubConditionAdapter(typeList2, true);
		depositGrid.setAdapter(depositAdapter);
		depositGrid.setOnItemClickListener(this);
		// Unlike the building-type map, this one is set even when empty.
		depositAdapter.setSelectedMap(bzfMap);

		// 是否新房 是 / 否
		List<CodeLabelPair> newHaList = new ArrayList<CodeLabelPair>();
		for (String k : ChooseOptions.newHouseNames) {
			CodeLabelPair label = new CodeLabelPair();
			label.setCode(k);
			newHaList.add(label);
		}
		newHaAdapter = new SubConditionAdapter(newHaList);
		newHaGrid.setAdapter(newHaAdapter);
		newHaGrid.setOnItemClickListener(this);

		// Position 0 stands for "only new". On confirm, any selected entry in this grid, at
		// whatever position, sets only-new to true.
		if (condition.isOnlyNewHa()) {
			newHaAdapter.toggleSelect(0);
		}

		// 销售阶段
		List<CodeLabelPair> salePhaseList = new ArrayList<CodeLabelPair>();
		for (int i = 0; i < ChooseOptions.saleStatusNames.length; i++) {
			CodeLabelPair dict = new CodeLabelPair();
			dict.setCode(ChooseOptions.saleStatusNames[i]);
			dict.setLabel(ChooseOptions.saleStatusCodes[i]);
			salePhaseList.add(dict);
		}
		salePhaseAdapter = new SubConditionAdapter(salePhaseList);
		saleGrid.setAdapter(salePhaseAdapter);
		saleGrid.setOnItemClickListener(this);

		// getSalePhaseIndex returns 3 for any unknown value, and 3 means leave nothing selected.
		if (getSalePhaseIndex(condition.getSalePhase()) < 3) {
			salePhaseAdapter.toggleSelect(getSalePhaseIndex(condition.getSalePhase()));
		}

		// 楼盘属性
		List<CodeLabelPair> haclList = new ArrayList<CodeLabelPair>();
		for (int i = 0; i < ChooseOptions.buildingTypeNames.length; i++) {
			CodeLabelPair dict = new CodeLabelPair();
			dict.setCode(ChooseOptions.buildingTypeNames[i]);
			dict.setLabel(ChooseOptions.sourceKeys[i]);
			haclList.add(dict);
		}
		haclAdapter = new SubConditionAdapter(haclList);
		haclGrid.setAdapter(haclAdapter);
		haclGrid.setOnItemClickListener(this);

		// Index 2 means the stored code matched neither known attribute, so nothing is
		// preselected.
		if (getHaclIndex(condition.getHaclcode()) < 2) {
			haclAdapter.toggleSelect(getHaclIndex(condition.getHaclcode()));
		}
	}

	/**
	 * Builds the rental filters: lease type, area range, room layout (multi-select), floor range
	 * and source. Each is preselected from the condition by matching stored values against the
	 * option arrays.
	 */
	private void initRentView() {
		rentTypeGrid= (FixedHeightGridView) moreHouseListView.findViewById(R.id.grid_rent_type);
		rentAreaGrid= (FixedHeightGridView) moreHouseListView.findViewById(R.id.grid_rent_area);
		rentLayoutGrid= (FixedHeightGridView) moreHouseListView.findViewById(R.id.grid_rent_layout);
		rentFloorGrid= (FixedHeightGridView) moreHouseListView.findViewById(R.id.grid_rent_floor);
		rentFromGrid= (FixedHeightGridView) moreHouseListView.findViewById(R.id.grid_rent_from);

		rentResetView= (TextView) moreHouseListView.findViewById(R.id.tx_reset);
		rentConfirmView= (TextView) moreHouseListView.findViewById(R.id.tx_confirm);
		rentResetView.setOnClickListener(this);
		rentConfirmView.setOnClickListener(this);


		List<CodeLabelPair> rentTypeList = new ArrayList<CodeLabelPair>();
		String rentType = condition.getChummage();
		// Stays -1 when no option matches, and is passed to toggleSelect as it is.
		int boolRentType = -1;

		int idx = 0;
		for (String k : ChooseOptions.leaseTypeNames) {
			CodeLabelPair dict = new CodeLabelPair();
			dict.setCode(k);
			String t;
			t = ChooseOptions.leaseTypeNamesAlt[idx];
			if (!TextUtils.isEmpty(rentType) && rentType.equals(t)) {
				boolRentType = idx;
			}
			dict.setLabel(t);
			rentTypeList.add(dict);
			idx++;
		}
		rentTypeAdapter = new SubConditionAdapter(rentTypeList);
		rentTypeGrid.setAdapter(rentTypeAdapter);
		rentTypeGrid.setOnItemClickListener(this);
		rentTypeAdapter.toggleSelect(boolRentType);

		List<CodeLabelPair> rentAreaList = new ArrayList<CodeLabelPair>();
		double val1 = condition.getBldgArea1();
		double val2 = condition.getBldgArea2();
		int bo = -1;

		int idx2 = 0;
		for (String k : ChooseOptions.priceRangeNames) {
			CodeLabelPair dict = new CodeLabelPair();
			dict.setCode(k);
			// A range is preselected only when both stored bounds equal the parsed strings
			// exactly. For example, area1 50 and area2 70 match an entry whose value and alt value
			// are "50" and "70". The lower bound is kept as the label and the upper bound as the
			// key, so confirm can parse them back.
			if (val1 == Util.parseDoubleSafe(ChooseOptions.priceRangeValues[idx2])
					&& val2 == Util.parseDoubleSafe(ChooseOptions.priceRangeValuesAlt[idx2])) {
				bo = idx2;
			}
			dict.setLabel(ChooseOptions.priceRangeValues[idx2]);
			dict.setKey(ChooseOptions.priceRangeValuesAlt[idx2]);
			rentAreaList.add(dict);
			idx2++;
		}
		rentAreaAdapter = new SubConditionAdapter(rentAreaList);
		rentAreaGrid.setAdapter(rentAreaAdapter);
		rentAreaGrid.setOnItemClickListener(this);
		rentAreaAdapter.toggleSelect(bo);

		// Stored room codes are sorted for binarySearch, as with the building types; several rooms
		// can be preselected at once.
		String br = condition.getBr();
		String[] brArr = new String[0];
		if (!TextUtils.isEmpty(br)) {
			brArr = br.split(",");
			Arrays.sort(brArr);
		}
		Map<Integer, String> brMap = new HashMap<Integer, String>();
		List<CodeLabelPair> rentLayoutList = new ArrayList<CodeLabelPair>();

		int idx3 = 0;
		for (String k : ChooseOptions.roomNames) {
			String v = ChooseOptions.roomCodes[idx3];
			CodeLabelPair dict = new CodeLabelPair();
			dict.setCode(k);
			dict.setLabel(v);
			rentLayoutList.add(dict);
			if (brArr.length > 0 && Arrays.binarySearch(brArr, v) >= 0) {
				brMap.put(idx3, v);
			}
			idx3++;
		}
		rentLayoutAdapter = new SubConditionAdapter(rentLayoutList, true);
		rentLayoutGrid.setAdapter(rentLayoutAdapter);
		rentLayoutGrid.setOnItemClickListener(this);
		rentLayoutAdapter.setSelectedMap(brMap);

		double val3 = condition.getFloor1();
		double val4 = condition.getFloor2();
		List<CodeLabelPair> rentFloorList = new ArrayList<CodeLabelPair>();
		int bo2 = -1;

		int idx4 = 0;
		for (String k : ChooseOptions.floorNames) {
			CodeLabelPair dict = new CodeLabelPair();
			dict.setCode(k);
			// Floor ranges follow the same two-bound exact match as area: lower bound in the
			// label, upper bound in the key.
			if (val3 == Util.parseDoubleSafe(ChooseOptions.floorCodes[idx4])
					&& val4 == Util.parseDoubleSafe(ChooseOptions.floorCodesAlt[idx4])) {
				bo2 = idx4;
			}
			dict.setLabel(ChooseOptions.floorCodes[idx4]);
			dict.setKey(ChooseOptions.floorCodesAlt[idx4]);
			rentFloorList.add(dict);
			idx4++;
		}
		rentFloorAdapter = new SubConditionAdapter(rentFloorList);
		rentFloorGrid.setAdapter(rentFloorAdapter);
		rentFloorGrid.setOnItemClickListener(this);
		rentFloorAdapter.toggleSelect(bo2);



		String offer = condition.getOffer();
		List<CodeLabelPair> rentFromList = new ArrayList<CodeLabelPair>();
		int boolOffer = -1;

		int idx5 = 0;
		for (String k : ChooseOptions.developerTypes) {
			CodeLabelPair dict = new CodeLabelPair();
			dict.setCode(k);
			// Only an exact, non-empty match against the source codes preselects an entry.
			if (!TextUtils.isEmpty(offer) && offer.equals(ChooseOptions.developerCodes[idx5])) {
				boolOffer = idx5;
			}
			dict.setLabel(ChooseOptions.developerCodes[idx5]);
			rentFromList.add(dict);
			idx5++;
		}
		rentFromAdapter = new SubConditionAdapter(rentFromList);
		rentFromGrid.setAdapter(rentFromAdapter);
		rentFromGrid.setOnItemClickListener(this);
		rentFromAdapter.toggleSelect(boolOffer);

	}

	private View priceLayout;
	private GridView priceGridView;
	private EditText priceLowEdit;
	private EditText priceHighEdit;
	private TextView unitView;
	private TextView setView;
	/**
	 * For a sale condition only the unit changes; the shared price list is not rebuilt and bo
	 * stays -1. Otherwise the list is rebuilt, and an entry whose two bounds equal the stored
	 * total prices gets preselected.
	 */
	private void initPriceView() {
		priceGridView= (GridView) priceLayout.findViewById(R.id.grid_price);
		priceLowEdit= (EditText) priceLayout.findViewById(R.id.et_low);
		priceHighEdit= (EditText) priceLayout.findViewById(R.id.et_high);
		unitView= (TextView) priceLayout.findViewById(R.id.tv_unit);
		setView= (TextView) priceLayout.findViewById(R.id.tv_set);
		double val1 = condition.getTotalPrice1();
		double val2 = condition.getTotalPrice2();
		int bo = -1;
		if (condition.isSale()) {
			priceUnit = "元/m²";
		} else {
			priceList = new ArrayList<CodeLabelPair>();

			int idx = 0;
			for (String k : ChooseOptions.areaRangeNames) {
				CodeLabelPair dict = new CodeLabelPair();
				dict.setCode(k);
				if (val1 == Util.parseDoubleSafe(ChooseOptions.areaRangeValues[idx])
						&& val2 == Util.parseDoubleSafe(ChooseOptions.areaRangeValuesAlt[idx])) {
					bo = idx;
				}
				dict.setLabel(ChooseOptions.areaRangeValues[idx]);
				dict.setKey(ChooseOptions.areaRangeValuesAlt[idx]);
				priceList.add(dict);
				idx++;
			}
		}

		unitView.setText(priceUnit);

		priceAdapter = new SubConditionAdapter(priceList);
		priceGridView.setAdapter(priceAdapter);
		priceGridView.setOnItemClickListener(this);
		// With no preset match, the stored bounds go into the edit boxes, but only those above
		// zero. For example totalPrice1 0 and totalPrice2 3000 fill only the high box.
		if (bo != -1) {
			priceAdapter.toggleSelect(bo);
		} else {
			if (val1 > 0)
				priceLowEdit.setText(Util.formatNumber(val1));
			if (val2 > 0)
				priceHighEdit.setText(Util.formatNumber(val2));

		}
		setView.setOnClickListener(this);

	}



	private View propLayout;
	/**
	 * Chooses the option source by unit-price mode, builds pairs from the name and code arrays at
	 * the same index, and preselects the entry whose code equals the stored prop type; bo stays -1
	 * when none match.
	 */
	private void initPropView() {
		propGridView = (FixedHeightGridView) propLayout.findViewById(R.id.grid_prop);
		propList = new ArrayList<CodeLabelPair>();

		int bo = -1;
		if (isUnitPriceMode()) {

			for (int i = 0; i < ChooseOptions.residentialUsageCodes.length; i++) {
				if (!TextUtils.isEmpty(condition.getPropType())
						&& condition.getPropType().equals(ChooseOptions.residentialUsageCodes[i])) {
					bo = i;
				}

				propList.add(new CodeLabelPair(ChooseOptions.residentialUsageNames[i],
						ChooseOptions.residentialUsageCodes[i]));

			}

		} else {

			for (int i = 0; i < ChooseOptions.usageNames.length; i++) {
				if (!TextUtils.isEmpty(condition.getPropType())
						&& condition.getPropType().equals(ChooseOptions.usageCodes[i])) {
					bo = i;
				}

				propList.add(new CodeLabelPair(ChooseOptions.usageNames[i], ChooseOptions.usageCodes[i]));

			}

		}


		propAdapter = new SubConditionAdapter(propList);
		propGridView.setAdapter(propAdapter);
		propGridView.setOnItemClickListener(this);
		propAdapter.toggleSelect(bo);

	}



	private View districtLayout;
	private void initDistrictView() {
		districtGridView= (FixedHeightGridView) districtLayout.findViewById(R.id.grid_district);
		districtConfirmView= (TextView) districtLayout.findViewById(R.id.tx_top_tj_distict_confirm);
		districtResetView= (TextView) districtLayout.findViewById(R.id.tx_top_tj_distict_reset);
		addressView= (TextView) districtLayout.findViewById(R.id.tx_top_tj_distict_address);
		addressPreView= (TextView) districtLayout.findViewById(R.id.tx_top_tj_distict_address_pre);
		districtList = new ArrayList<CodeLabelPair>();

		// Both coordinates must be positive for nearby mode; a zero in either means districts are
		// in use.
		if (condition.getLongitude() > 0 && condition.getLatitude() > 0) {
			nearby = true;
		} else {
			nearby = false;
		}

		updateAddressStyle();

		LocationHelper.getInstance(this.context).getLocationInfo().getCityInfo();

		String cindts = condition.getDistCode();
		String[] cindtArr = new String[0];
		// Sorted so binarySearch can test each district code against the stored selection.
		if (!TextUtils.isEmpty(cindts) && cindts.length() > 0) {
			cindtArr = cindts.split(",");
			Arrays.sort(cindtArr);
		}

		ArrayList<DistrictInfo> districts = getDistricts(this.context);

		// getDistricts returns null when the city is unknown. Then no adapter is created and
		// districtAdapter stays null, which is why onClick checks it before use.
		if (districts != null) {
			Map<Integer, String> districtMap = new HashMap<Integer, String>();

			int j = 0;
			for (DistrictInfo district : districts) {
				CodeLabelPair code_label = new CodeLabelPair(district.getDistName(), district.getDistCode());
				districtList.add(code_label);
				if (cindtArr.length > 0 && Arrays.binarySearch(cindtArr, district.getDistCode()) >= 0) {
					districtMap.put(j, district.getDistCode());
				}
				j++;
			}

			districtAdapter = new SubConditionAdapter(districtList, true);
			districtGridView.setAdapter(districtAdapter);
			districtGridView.setOnItemClickListener(this);

			if (districtMap.size() > 0) {
				districtAdapter.setSelectedMap(districtMap);
			}
		}

		// The address and its caption are shown only when the located city is the condition's
		// city; otherwise they are hidden.
		if (LocationHelper.getInstance(this.context).getLocationInfo().isSameCity()) {
			addressView.setVisibility(View.VISIBLE);
			addressPreView.setVisibility(View.VISIBLE);
			addressView.setText(LocationHelper.getInstance(this.context).getLocationInfo().getAddressDetail());
			addressView.setOnClickListener(this);
		} else {
			addressView.setVisibility(View.GONE);
			addressPreView.setVisibility(View.GONE);
		}

		addressView.setText(LocationHelper.getInstance(this.context).getLocationInfo().getAddressDetail());
		addressView.setOnClickListener(this);

		districtConfirmView.setOnClickListener(this);
		districtResetView.setOnClickListener(this);

	}

	/**
	 * Hides the keyboard for both price boxes first, then dismisses. The dismissal fires the
	 * listener, so every confirm path reports through it.
	 */
	public void closePopup() {
		KeyboardUtils.hideKeyboard(priceLowEdit);
		KeyboardUtils.hideKeyboard(priceHighEdit);
		popupWindow.dismiss();
	}

	// 获取区域城市中的区域列表
	ArrayList<DistrictInfo> getDistricts(Context context) {

		// Returns null for a city code that Util.isBlankOrZeroDecimal flags. Otherwise it scans
		// every province's cities for a case-insensitive code match and returns the first match's
		// district list.
		ArrayList<DistrictInfo> result = null;

		if (Util.isBlankOrZeroDecimal(condition.getCityCode())) {
			return result;
		}

		// The scan runs only when more than one province is loaded, so a single loaded province
		// also gives null.
		if (Util.provinces != null && Util.provinces.size() > 1) {

			for (int i = 0; i < Util.provinces.size(); i++) {
				ArrayList<CityInfo> cs = Util.provinces.get(i).getCitys();

				for (int j = 0; j < cs.size(); j++) {
					if (cs.get(j).getCode().equalsIgnoreCase(condition.getCityCode())) {
						return cs.get(j).getDists();
					}
				}
			}

		}
		return result;
	}

	/**
	 * 销售阶段所在索引
	 */
	int getSalePhaseIndex(String val) {
		// Calling equals on the literal keeps this null-safe. "0", "1" and "2" map to grid
		// positions, and anything else, including null or empty, gives 3.
		if ("0".equals(val)) {
			return 0;
		} else if ("1".equals(val)) {
			return 1;
		} else if ("2".equals(val)) {
			return 2;
		} else {
			return 3;
		}
	}

	/**
	 * 楼盘属性所在索引
	 */
	int getHaclIndex(String val) {
		// "pa" maps to 0 and "ob" to 1; every other value, null included, gives 2, meaning no
		// selection.
		if ("pa".equals(val)) {
			return 0;
		} else if ("ob".equals(val)) {
			return 1;
		} else {
			return 2;
		}
	}

	/**
	 * Dispatches by comparing v with the stored views. Views for sections that were never built
	 * stay null, and a clicked view is never null, so their branches cannot match.
	 */
	@Override
	public void onClick(View v) {

		if (v == districtConfirmView) {// 区域确定
			dirty = true;

			String name = "";

			// Nearby mode stores the current location as float coordinates and clears the district
			// and estate fields, so only the location filters.
			if (nearby) {
				LocationInfo location = LocationHelper.getInstance(this.context).getLocationInfo();
				condition.setLatitude((float) location.getLatitude());
				condition.setLongitude((float) location.getLongitude());
				condition.setDistCode("");
				condition.setDistName("");
				condition.setHaName("");
				condition.setHaCode("");
				name = "附近";
			} else {
				// Walks the selected positions in HashMap order. vals gathers each pair's code and
				// labels each pair's label; the labels string becomes distCode, and the codes
				// string becomes both distName and the shown text. Switching to districts zeroes
				// the coordinates.
				Map<Integer, String> selectedMap = districtAdapter != null ? districtAdapter.getSelectedMap()
						: new HashMap<Integer, String>();
				StringBuilder vals = new StringBuilder();
				StringBuilder labels = new StringBuilder();
				for (Integer k : selectedMap.keySet()) {
					vals.append(districtList.get(k).getCode()).append(",");
					labels.append(districtList.get(k).getLabel()).append(",");
				}
				condition.setHaName("");
				condition.setHaCode("");
				condition.setLatitude(0.0);
				condition.setLongitude(0.0);
				String codes = labels.toString();
				if (codes.length() > 0) {
					condition.setDistCode(codes.substring(0, codes.lastIndexOf(",")));
					name = vals.toString();
					if (name.length() > 0) {
						name = name.substring(0, name.lastIndexOf(","));
					}
					condition.setDistName(name);
				} else {
					condition.setDistCode("");
					name = "全市";
				}

			}
			valueView.setText(name);
			closePopup();
		} else if (v == districtResetView) {// 区域重置
			// Reset clears only the grid; the condition stays unchanged until confirm.
			if (districtAdapter != null) {
				districtAdapter.clearSelection();
			}

		} else if (v == addressView) {
			// Turning location mode on or off clears the district picks, so location and districts
			// are never combined.
			nearby = !nearby;
			updateAddressStyle();
			if (districtAdapter != null) {
				districtAdapter.clearSelection();
			}

		} else if (v == setView) {// 价格设置
			// Both boxes must parse to positive numbers. Any parse failure leaves that bound at 0.
			// For example low "100" with high "" gives price2 0, so a toast is shown, the method
			// returns, and the popup stays open.
			double price1 = 0;
			double price2 = 0;
			try {
				price1 = Double.parseDouble(priceLowEdit.getText().toString().trim());
				price2 = Double.parseDouble(priceHighEdit.getText().toString().trim());
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (!(price1 > 0) || !(price2 > 0)) {
				ToastHelper.showToastText("请输入正确的价格区间");
				return;
			}

			// Clears the preset highlight so a custom range replaces any preset pick.
			if (priceAdapter != null) {
				priceAdapter.clearSelection();
			}

			dirty = true;

			condition.setTotalPrice_title("");

			if (unitPriceMode) {
				condition.setUnitPrice1(price1);
				condition.setUnitPrice2(price2);
			} else {
				condition.setTotalPrice1(price1);
				condition.setTotalPrice2(price2);
			}

			// Shows both bounds through Util.formatWan, joined by "-" and followed by the current
			// unit.
			valueView.setText(StringUtils.concat(new String[] {Util.formatWan(price1), "-", Util.formatWan(price2), priceUnit }));
			closePopup();
		} else if (v == rentResetView) {// 租房重置
			// Clears the grids only; the condition changes only on confirm.
			rentTypeAdapter.clearSelection();
			rentAreaAdapter.clearSelection();
			rentLayoutAdapter.clearSelection();
			rentFloorAdapter.clearSelection();
			rentFromAdapter.clearSelection();
		} else if (v == rentConfirmView) {// 租房确定
			dirty = true;

			// A null entity means nothing is selected in that grid, and each unselected group
			// writes an empty string or zero.
			CodeLabelPair rentTypeE = rentTypeAdapter.getSelectedEntity();
			CodeLabelPair rentAreaE = rentAreaAdapter.getSelectedEntity();
			CodeLabelPair rentFloorE = rentFloorAdapter.getSelectedEntity();
			CodeLabelPair rentFromE = rentFromAdapter.getSelectedEntity();

			condition.setChummage(rentTypeE == null ? "" : rentTypeE.getLabel());
			// Area and floor bounds come back from the label and key strings through
			// Double.parseDouble, which throws on text that is not a number.
			condition.setBldgArea1(rentAreaE == null ? 0 : Double.parseDouble(rentAreaE.getLabel()));
			condition.setBldgArea2(rentAreaE == null ? 0 : Double.parseDouble(rentAreaE.getKey()));

			String brVal = joinMapValues(rentLayoutAdapter.getSelectedMap());
			condition.setBr(brVal);

			if (rentFloorE == null) {
				condition.setFloor1(0.0);
				condition.setFloor2(0.0);
			} else {
				condition.setFloor1(Double.parseDouble(rentFloorE.getLabel()));
				condition.setFloor2(Double.parseDouble(rentFloorE.getKey()));
			}

			condition.setOffer(rentFromE != null ? rentFromE.getLabel() : "");

			closePopup();
		} else if (haConfirmView == v) {
			// Multi-select groups are joined into comma lists; single-select groups write the
			// selected label, or "" when nothing is selected.
			String bldgVal = joinMapValues(typeAdapter.getSelectedMap());
			condition.setBldgType(bldgVal);

			String baoval = joinMapValues(depositAdapter.getSelectedMap());
			condition.setBaozhangfang(baoval);

			CodeLabelPair newHaEntity = newHaAdapter.getSelectedEntity();
			boolean newHaVal = newHaEntity != null;
			condition.setOnlyNewHa(newHaVal);

			CodeLabelPair salePhaseEntity = salePhaseAdapter.getSelectedEntity();
			if (salePhaseEntity != null) {
				condition.setSalePhase(salePhaseEntity.getLabel());
			} else {
				condition.setSalePhase("");
			}

			CodeLabelPair haclEntity = haclAdapter.getSelectedEntity();
			if (haclEntity != null) {
				condition.setHaclcode(haclEntity.getLabel());
			} else {
				condition.setHaclcode("");
			}
			dirty = true;
			closePopup();
		} else if (haResetView == v) {
			// Unlike the rental reset, this one also writes to the condition right away, before
			// any confirm.
			typeAdapter.clearSelection();
			depositAdapter.clearSelection();
			newHaAdapter.clearSelection();
			salePhaseAdapter.clearSelection();
			haclAdapter.clearSelection();
			// Default as new house
			condition.setOnlyNewHa(true);
			newHaAdapter.toggleSelect(0);
		}

	}

	/**
	 * Toggles the tapped cell in whichever adapter owns the grid, then acts only for the prop,
	 * district and price grids. Taps in the rental and estate grids just change selection until
	 * their confirm button.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int positon, long arg3) {
		((SubConditionAdapter) parent.getAdapter()).toggleSelect(positon);

		// A prop tap applies at once: the label becomes the prop type, the code becomes its title
		// and the shown text, and the popup closes.
		if (parent == propGridView) {
			dirty = true;

			CodeLabelPair pair = propList.get(positon);
			condition.setPropType(pair.getLabel());
			condition.setPropType_title(pair.getCode());

			valueView.setText(pair.getCode());
			closePopup();

		} else if (parent == districtGridView) {// 点击区域
			// Picking a district leaves nearby mode; the districts are written only on confirm.
			nearby = false;
			updateAddressStyle();

		} else if (parent == priceGridView) {// 点击值
			dirty = true;

			CodeLabelPair pair = priceList.get(positon);

			// Unit-price mode uses Double.parseDouble, which throws on text that is not a number,
			// and appends the area unit unless the name already contains it.
			if (unitPriceMode) {
				condition.setUnitPrice1(Double.parseDouble(pair.getLabel()));
				condition.setUnitPrice2(Double.parseDouble(pair.getKey()));

				if (pair.getCode().contains(Constants.areaUnit) || pair.getCode().contains("㎡")) {
					valueView.setText(pair.getCode());
				} else {
					valueView.setText(pair.getCode() + "/" + Constants.areaUnit);
				}
			} else {
				condition.setTotalPrice1(Util.parseDoubleSafe(pair.getLabel()));
				condition.setTotalPrice2(Util.parseDoubleSafe(pair.getKey()));

				// When either bound is positive, the unit is appended unless it is already in the
				// name; for example "3000-5000" with "元/月" shows "3000-5000元/月". When both bounds
				// are zero or less, the name is shown alone.
				if (Util.parseDoubleSafe(pair.getLabel()) > 0 || Util.parseDoubleSafe(pair.getKey()) > 0) {
					String priceTitle = pair.getCode().contains(priceUnit) ? pair.getCode() : pair.getCode() + priceUnit;
					valueView.setText(priceTitle);
				} else {
					valueView.setText(pair.getCode());
				}

			}
			closePopup();
		}

	}

	/**
	 * @return the unitPriceMode
	 */
	public boolean isUnitPriceMode() {
		return unitPriceMode;
	}

	/**
	 * Shows the popup below the anchor, then sets focus and outside-touch flags and calls update
	 * so they take effect on the window that is already showing. Any exception is printed.
	 */
	public void showPopup(View view) {
		try {
			popupWindow.showAsDropDown(view);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.update();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
