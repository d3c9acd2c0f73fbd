/*
 * Shows a filterable list of lease house listings and keeps three filter popups (area, rent, more
 * options) in step with the filter condition held by a shared HouseListController. getController
 * lazily takes the controller, city list and hot-area data from the application's data container.
 * setCondition copies the controller's current condition into each popup and sets the two button
 * labels. Each popup callback writes its choice back into that same condition object, hands it to
 * the controller and asks for refresh(false). initView wires the list controls and ends with
 * setCondition, which does nothing until getController has created the controller.
 */
package com.aldelix.fytperson.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.detail.DetailActivityFactory;
import com.aldelix.fytperson.core.Data.DataContainer;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.core.controller.HouseListController;
import com.aldelix.fytperson.view.ConditionDistrict_Lease;
import com.aldelix.fytperson.view.CustomListView;
import com.aldelix.fytperson.view.PopArea;
import com.aldelix.fytperson.view.PopLease_Right;
import com.aldelix.fytperson.view.PopPrice;
import com.belvetra.fytperson.Data.Condition.DistrictHouseCondition;
import com.belvetra.fytperson.Data.HouseSource.HouseItem;
import com.belvetra.fytperson.Data.PriceInfo;
import com.belvetra.fytperson.Data.PriceInfoGroup;
import com.belvetra.fytperson.Data.beans.CityListBean;
import com.belvetra.fytperson.Data.beans.CityPriceInfoBean;
import com.belvetra.fytperson.Data.beans.HotAreaListBeanManager;
import com.belvetra.general.Data.DataType;
import com.lib.framework_controller.controller.ControlListener;
import com.lib.framework_controller.controller.Controller;
import com.lib.widgets.pullToRefresh.ListItemHeader;
import com.lib.widgets.pullToRefresh.PullToRefreshOperator;

import java.util.Vector;

public class DistrictFragment_Lease extends HouseListFragment implements
		PopArea.onDistrictChangeListenner, PopPrice.onPriceChangeListenner,
		PopLease_Right.onMoreConditionChangedListenner_lease {

	/**
	 * Filter bar from the layout, assigned in initView; setCondition reads it, so setCondition
	 * must not run before initView has found this view.
	 */
	private ConditionDistrict_Lease conditionView;
	/**
	 * City data, filled in getController together with the controller; setCondition reads its
	 * price table, so it must be non-null by then.
	 */
	private CityListBean citylist = null;
	private HouseListController houseListController;
	/**
	 * Condition shared with the controller: assigned by setCondition and then changed in place by
	 * each popup callback, so those callbacks depend on setCondition having run first.
	 */
	private DistrictHouseCondition houseCondition;
	private HotAreaListBeanManager hotAreaListBeanManager;

	@Override
	protected void setCondition() {
		// Without a controller there is no condition to show; getController is what creates it.
		if (houseListController == null) {
			return;
		}
		houseCondition = (DistrictHouseCondition) houseListController
				.getCondition(true);

		String conditionTxt1;
		DataType.EPropType type1;
		DataType.EOrderType order1;
		String conditionTxt2;
		int room1;
		int offerType1;
		boolean isPartnyLease1;

		// Property type handed to the more-options popup when the condition has none.
		DataType.EPropType type = DataType.EPropType.House;

		PopArea areaView = conditionView.getArea();
		areaView.cityCode = houseCondition.cityCode;
		areaView.setCityListBean(citylist);
		areaView.setAreaListBeanManager(hotAreaListBeanManager);
		areaView.setDistrictCode(houseCondition.districtCode);
		areaView.setHotAreacode(houseCondition.hotAreaCode);
		// Label precedence: the hot area name wins, then the district name, then the fallback "不限"
		// when neither code is set.
		if (houseCondition.hotAreaCode != null) {
			conditionTxt1 = areaView.getHotAreaName();
		} else if (houseCondition.districtCode != null) {
			conditionTxt1 = areaView.getDistrictName();
		} else {
			conditionTxt1 = "不限";
		}
		areaView.setonConditionListenner(this);

		// Rent options come from the city's price table: the group for the condition's city code,
		// narrowed to the LEASE price type.
		CityPriceInfoBean priceBean = citylist.priceBean;
		PriceInfoGroup totalpiceGroup = priceBean.getInfoGroup(null,
				houseCondition.cityCode);
		Vector<PriceInfo> totalpriceInfos = totalpiceGroup
				.getPriceInfos(PriceInfoGroup.EPriceType.LEASE);
		PriceInfo price = houseCondition.price;
		// With no chosen price, the rent button shows the same default text that is given to the
		// price popup below.
		if (price == null) {
			conditionTxt2 = "租金不限";
		} else {
			conditionTxt2 = price.description;
		}
		PopPrice priceView = conditionView.getPrice();
		priceView.setDefaultPriceText("租金不限");
		priceView.setConditionListenner(this);
		// The current price is passed along with the options so the popup can reflect the existing
		// choice.
		priceView.setLVdata(totalpriceInfos, price);

		room1 = houseCondition.roomCount;
		// A null property type falls back to House, so the popup always receives a concrete type.
		type1 = houseCondition.propType == null ? type
				: houseCondition.propType;
		offerType1 = houseCondition.offerType;
		order1 = houseCondition.orderType;
		isPartnyLease1 = houseCondition.isPartnyLease;
		PopLease_Right popmore = conditionView.getPopLease_Right();
		popmore.setMoreConditionListenner(this);
		popmore.setState(room1, type1, offerType1, order1, isPartnyLease1);

		conditionView.setBtnText(conditionTxt1, conditionTxt2);
	}

	@Override
	public com.lib.framework_controller.controller.Controller getController() {
		// Created on first call and reused afterwards; the city list and hot-area manager are
		// cached at the same moment, so they are set whenever the controller is.
		if (houseListController == null) {
			DataContainer dataContainer = FytpersonApplication.getInstance().data;
			citylist = dataContainer.cityList;
			houseListController = dataContainer.getHouseList(false,
					DataType.EHouseAndCommType.District);
			hotAreaListBeanManager = dataContainer.hotAreaList;
		}
		return houseListController;
	}

	@Override
	public void onMoreConditionChanged_lease(int roomCount,
			DataType.EPropType propertyType, int offerType,
			DataType.EOrderType orderType, boolean isPartnyLease) {
		// Each filter callback follows one sequence: change fields on the shared condition, pass
		// it to setCondition on the controller, then refresh(false) so the list reloads under the
		// new filter.
		houseCondition.roomCount = roomCount;
		houseCondition.propType = propertyType;
		houseCondition.offerType = offerType;
		houseCondition.orderType = orderType;
		houseCondition.isPartnyLease = isPartnyLease;
		houseListController.setCondition(houseCondition);
		houseListController.refresh(false);
	}

	@Override
	public void onPriceChanged(PriceInfo price) {
		houseCondition.price = price;
		houseListController.setCondition(houseCondition);
		houseListController.refresh(false);
	}

	@Override
	public void onDistrictChanged(String districtCode, String hotCode) {
		houseCondition.districtCode = districtCode;
		houseCondition.hotAreaCode = hotCode;
		houseListController.setCondition(houseCondition);
		houseListController.refresh(false);
	}

	public void refresh() {
	}

	@Override
	protected View createRootView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.fragment_district_lease, null);
		return rootView;
	}

	@Override
	protected void initView(View rootView) {
		conditionView = (ConditionDistrict_Lease) rootView
				.findViewById(R.id.con_lease_district);
		conditionZone = conditionView;
		noresultLayout = (LinearLayout) rootView
				.findViewById(R.id.layout_noresult);
		slideButton = (ImageButton) rootView.findViewById(R.id.imgSlideBtn);
		setSlideBtn();

		// findView calls onListInited before initView, so these footer, pull-to-refresh and click
		// listeners are set after the ones HouseListFragment installs, and they use the
		// houseListController field directly.
		listFooter.setOnButtonClickedListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				houseListController.downloadNext();
			}
		});
		list.setOnPullToRefreshListener(new PullToRefreshOperator.OnRefreshNoticeListener() {

			@Override
			public void onRefreshNotice(ListView list,
					ListItemHeader listHeader) {
				houseListController.refresh(false);
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> list, View view, int positon,
					long arg3) {
				// the list header occupies position 0
				HouseItem item = (HouseItem) houseListController.houselist
						.getItemAt(positon - 1);
				// The detail type is fixed as LeaseHouse, the same value getDataType returns.
				DetailActivityFactory.showDetailActivity(getActivity(),
						item.cityCode, item.id, DataType.EDataItemType.LeaseHouse, item);
			}
		});
		// Runs last, once conditionView is assigned, to fill the popups and button text from the
		// current condition.
		setCondition();
	}

	@Override
	protected CustomListView inflanceList(View rootView) {
		return (CustomListView) rootView.findViewById(R.id.lvhouse2);
	}

	@Override
	protected ControlListener createControlListener() {
		// Every controller status change is routed to updateListByControllerStatus, which redraws
		// the list, header and footer.
		return new ControlListener() {

			@Override
			public void onStatusChanged(Controller controller,
					Controller.EOperationStatus currentStatus) {
				updateListByControllerStatus(controller);
			}
		};
	}

	@Override
	protected DataType.EDataItemType getDataType() {
		return DataType.EDataItemType.LeaseHouse;
	}
}
