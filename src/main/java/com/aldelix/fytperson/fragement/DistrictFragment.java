/*
 * A HouseListFragment for sale listings in District mode that connects three pop-up condition
 * pickers (area, price, more) to a house list controller. getController lazily takes the
 * controller, the city list and hot-area data from the application's DataContainer. setCondition
 * copies the controller's current condition into the pickers and button labels. Each picker
 * reports back here, and the fragment writes the change into currentCondi, hands it to the
 * controller and refreshes. Controller status changes are forwarded to the base class to redraw
 * the list.
 */
package com.aldelix.fytperson.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.core.Data.DataContainer;
import com.aldelix.fytperson.core.Data.DataContainer.ActionListener;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.core.controller.HouseListController;
import com.aldelix.fytperson.view.ConditionDistrict;
import com.aldelix.fytperson.view.CustomListView;
import com.aldelix.fytperson.view.PopArea;
import com.aldelix.fytperson.view.PopArea.onDistrictChangeListenner;
import com.aldelix.fytperson.view.PopMoreCondition;
import com.aldelix.fytperson.view.PopMoreCondition.onMoreConditionChangedListenner;
import com.aldelix.fytperson.view.PopPrice;
import com.aldelix.fytperson.view.PopPrice.onPriceChangeListenner;
import com.belvetra.fytperson.Data.CityInfo;
import com.belvetra.fytperson.Data.Condition.DistrictHouseCondition;
import com.belvetra.fytperson.Data.PriceInfo;
import com.belvetra.fytperson.Data.PriceInfoGroup;
import com.belvetra.fytperson.Data.PriceInfoGroup.EPriceType;
import com.belvetra.fytperson.Data.beans.CityListBean;
import com.belvetra.fytperson.Data.beans.CityPriceInfoBean;
import com.belvetra.fytperson.Data.beans.HotAreaListBeanManager;
import com.belvetra.general.Data.DataType;
import com.belvetra.general.Data.DataType.EHouseAndCommType;
import com.belvetra.general.Data.DataType.EOrderType;
import com.belvetra.general.Data.DataType.EPropType;
import com.lib.framework_controller.controller.ControlListener;
import com.lib.framework_controller.controller.Controller;
import com.lib.framework_controller.controller.Controller.EOperationStatus;

import java.util.Vector;

/**
 * 购房界面
 * 
 */
public class DistrictFragment extends HouseListFragment implements onDistrictChangeListenner, onPriceChangeListenner,
		onMoreConditionChangedListenner {

	// ////controller/////////////////////
	private HouseListController houseListsaleController;

	// /////data/////////////////
	private DistrictHouseCondition currentCondi;// 记录前一次的搜索条件
	private CityListBean cityList;
	private HotAreaListBeanManager hotAreaListBeanManager;

	// ///////controlls///////////////////////
	private ConditionDistrict conditionDistrict;

	// ///////////view function///////////////
	@Override
	protected void setCondition() {
		// If getController has not run yet there is no condition to read; the picker callbacks use
		// currentCondi, so they rely on this method having run with a controller.
		if (houseListsaleController == null) {
			return;
		}

		// 从houseListsaleController中取条件
		currentCondi = (DistrictHouseCondition) houseListsaleController.getCondition(true);

		// Gives the more-condition picker a property type when the stored condition has none.
		if (currentCondi.propType == null) {
			currentCondi.propType = EPropType.House;
		}

		// 设置PopArea
		String leftBtntext = null;
		PopArea areaConditionView = conditionDistrict.getArea();
		areaConditionView.cityCode = currentCondi.cityCode;
		areaConditionView.setCityListBean(cityList);
		areaConditionView.setAreaListBeanManager(hotAreaListBeanManager);
		areaConditionView.setDistrictCode(currentCondi.districtCode);
		areaConditionView.setHotAreacode(currentCondi.hotAreaCode);
		// The label prefers the hot area, then the district, then "不限" (any); with both codes set
		// the hot-area name is shown.
		if (currentCondi.hotAreaCode != null) {
			leftBtntext = areaConditionView.getHotAreaName();
		} else if (currentCondi.districtCode != null) {
			leftBtntext = areaConditionView.getDistrictName();
		} else {// 如果什么都没有则显示不限
			leftBtntext = "不限";
		}
		areaConditionView.setonConditionListenner(this);

		// 设置PopPrice
		String middleBtntext = null;
		CityPriceInfoBean priceBean = cityList.priceBean;
		// Price options come from the condition's city and only the TOTAL price type is listed.
		// The label is the selected price's description, or "房价不限" (any price) when none is
		// chosen.
		PriceInfoGroup infoGroup = priceBean.getInfoGroup(null, currentCondi.cityCode);
		Vector<PriceInfo> priceInfos = infoGroup.getPriceInfos(EPriceType.TOTAL);
		PriceInfo currentPriceInfo = currentCondi.price;
		middleBtntext = currentPriceInfo == null ? "房价不限" : currentPriceInfo.description;
		PopPrice popPrice = conditionDistrict.getPrice();
		popPrice.setConditionListenner(this);
		popPrice.setLVdata(priceInfos, currentPriceInfo);

		// 设置moreCondition
		int roomCount = currentCondi.roomCount;
		EPropType propType = currentCondi.propType;
		int offerType = currentCondi.offerType;
		EOrderType orderType = currentCondi.orderType;
		PopMoreCondition popMoreCondition = conditionDistrict.getMoreCondition();
		popMoreCondition.setMoreConditionListenner(this);
		popMoreCondition.setState(roomCount, propType, offerType, orderType);

		// 更新界面
		conditionDistrict.setBtnText(leftBtntext, middleBtntext);

	}

	// //////控件事件/////////////
	@Override
	public void onDistrictChanged(String districtCode, String hotCode) {
		// Both codes are overwritten, so a null hotCode clears a previously chosen hot area. As in
		// the other picker callbacks, the edited condition is passed back to the controller before
		// the refresh.
		currentCondi.districtCode = districtCode;
		currentCondi.hotAreaCode = hotCode;
		houseListsaleController.setCondition(currentCondi);
		houseListsaleController.refresh(false);

	}

	@Override
	public void onPriceChanged(PriceInfo priceInfo) {
		currentCondi.price = priceInfo;
		houseListsaleController.setCondition(currentCondi);
		houseListsaleController.refresh(false);

	}

	@Override
	public void onMoreConditionChanged(int roomCount, EPropType property, int offerType, EOrderType orderType) {

		// All four more-condition values are replaced together with the picker's current state.
		currentCondi.roomCount = roomCount;
		currentCondi.propType = property;
		currentCondi.offerType = offerType;
		currentCondi.orderType = orderType;
		houseListsaleController.setCondition(currentCondi);
		houseListsaleController.refresh(false);

	}

	// ///////////////////Controller //////////////////
	@Override
	public Controller getController() {
		// Created once and cached; this call also fills cityList and hotAreaListBeanManager, which
		// setCondition reads, so it has to run before setCondition can fill the pickers.
		if (houseListsaleController == null) {
			FytpersonApplication app = FytpersonApplication.getInstance();
			DataContainer dataContainer = app.data;
			cityList = dataContainer.cityList;
			hotAreaListBeanManager = dataContainer.hotAreaList;
			houseListsaleController = dataContainer.getHouseList(true, EHouseAndCommType.District);
		}

		return houseListsaleController;
	}

	@Override
	protected CustomListView inflanceList(View rootView) {
		return (CustomListView) rootView.findViewById(R.id.lvhouse);
	}

	@Override
	protected void initView(View rootView) {
		conditionDistrict = (ConditionDistrict) rootView.findViewById(R.id.conditionDistrict);
		// conditionZone, noresultLayout and slideButton are base-class fields. setCondition runs
		// last because it uses conditionDistrict.
		conditionZone = conditionDistrict;
		noresultLayout = (LinearLayout) rootView.findViewById(R.id.layout_noresult);
		slideButton = (ImageButton) rootView.findViewById(R.id.imgSlideBtn);
		setSlideBtn();
		setCondition();
	}

	@Override
	protected View createRootView(LayoutInflater inflater, ViewGroup container, Bundle infoBundle) {
		return inflater.inflate(R.layout.fragment_district, null);
	}

	@Override
	protected DataType.EDataItemType getDataType() {
		return DataType.EDataItemType.SaleHouse;
	}

	// ////////////////listeners/////////////////////
	@Override
	protected ControlListener createControlListener() {

		// Each status change hands the controller to the base class, which updates the list from
		// its state.
		return new ControlListener() {

			@Override
			public void onStatusChanged(Controller controller, EOperationStatus status) {
				updateListByControllerStatus(controller);
			}
		};
	}

	/**
	 * Re-runs setCondition when the city changes so the pickers show the condition for the new
	 * city; the GPS flag is not used.
	 */
	class CityChangedListenner implements ActionListener {

		@Override
		public void onCityChanged(CityInfo city, int isGpsCity) {
			setCondition();
		}

	}

}
