/*
 * Shows a filterable list of CommItem entries, with three popups for district, area type and more
 * options (only-new flag and ordering) bound to the condition of a shared HaListController.
 * getController lazily fetches the controller and city list from the application data container.
 * setCondition reads the controller's condition into each popup and sets the two button labels.
 * Each popup callback changes one part of that condition, hands it back to the controller and asks
 * for refresh(false). Item clicks are left to HaListFragment; this class only sets the footer and
 * pull-to-refresh listeners again.
 */
package com.aldelix.fytperson.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.core.Data.DataContainer;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.core.controller.HaListController;
import com.aldelix.fytperson.view.ConditionDistrict_ha;
import com.aldelix.fytperson.view.CustomListView;
import com.aldelix.fytperson.view.PopHa_Left;
import com.aldelix.fytperson.view.PopHa_Middle;
import com.aldelix.fytperson.view.PopHa_Right;
import com.belvetra.fytperson.Data.Condition.DistrctCommCondition;
import com.belvetra.fytperson.Data.EAreaType;
import com.belvetra.fytperson.Data.beans.CityListBean;
import com.belvetra.general.Data.DataType;
import com.lib.framework_controller.controller.ControlListener;
import com.lib.framework_controller.controller.Controller;
import com.lib.widgets.pullToRefresh.ListItemHeader;
import com.lib.widgets.pullToRefresh.PullToRefreshOperator;

public class DistrictFragment_ha extends HaListFragment implements
		PopHa_Left.onDisChangedListenner_ha, PopHa_Middle.onAreaChangedListenner,
		PopHa_Right.OnMoreConditionChangeListenner_ha {
	private ConditionDistrict_ha conditionView;
	/**
	 * Condition shared with the controller: assigned in setCondition and changed in place by the
	 * callbacks, so those callbacks depend on setCondition having run first.
	 */
	private DistrctCommCondition commCondition;
	
	public static boolean isPopShow=false;

	private CityListBean citylist = null;
	private HaListController haListController = null;

	public void refresh() {
	}

	@Override
	protected void setCondition() {
		// Returns before touching the popups if getController has not created the controller yet.
		if (haListController == null) {
			return;
		}

		String conditionTxt1;
		String conditionTxt2;
		commCondition = (DistrctCommCondition) haListController
				.getCondition(true);
		// 区域

		PopHa_Left left = conditionView.getPopHa_Left();
		left.setConditionListenner(this);
		left.cityCode = commCondition.cityCode;
		left.setCityListBean(citylist);
		left.setDistrictCode(commCondition.districtCode);
		// The district button text comes from the left popup's lookup of the current district
		// code.
		conditionTxt1 = left.getDisname(commCondition.districtCode);

		// 面积
		PopHa_Middle middle = conditionView.getPopHa_Middle();
		middle.setListenner(this);
		middle.setState(commCondition.areaType);
		// The area label is produced statically from the area type alone; the second argument is
		// passed as null.
		conditionTxt2 = PopHa_Middle.getStateText(commCondition.areaType, null);

		PopHa_Right popmore = conditionView.getPopHa_Right();
		popmore.setListenner_ha(this);
		popmore.setState(commCondition.onlyShowNew, commCondition.orderType);

		conditionView.setBtnText(conditionTxt1, conditionTxt2);
	}

	@Override
	public Controller getController() {
		// Created once on first call and reused; citylist is cached alongside it for setCondition
		// to hand to the district popup.
		if (haListController == null) {
			DataContainer dataContainer = FytpersonApplication.getInstance().data;
			citylist = dataContainer.cityList;
			haListController = dataContainer
					.getHaList(DataType.EHouseAndCommType.District);
		}
		return haListController;
	}

	@Override
	public void onMoreChanged_ha(boolean onlyNew, DataType.ECommOrderType orderType) {
		// Same pattern in each callback: update the shared condition, pass it to setCondition,
		// then refresh(false) to reload the list under the new filter.
		commCondition.onlyShowNew = onlyNew;
		commCondition.orderType = orderType;
		haListController.setCondition(commCondition);
		haListController.refresh(false);
	}

	@Override
	public void onAreaChanged(EAreaType areaType) {
		commCondition.areaType = areaType;
		haListController.setCondition(commCondition);
		haListController.refresh(false);
	}

	@Override
	public void onDisChanged_ha(String districtCode) {
		commCondition.districtCode = districtCode;
		haListController.setCondition(commCondition);
		haListController.refresh(false);
	}

	@Override
	protected View createRootView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_district_ha, null);
		return rootView;
	}

	@Override
	protected void initView(View rootView) {
		conditionView = (ConditionDistrict_ha) rootView
				.findViewById(R.id.con_distr_ha);
		conditionZone = conditionView;
		noresultLayout = (LinearLayout) rootView
				.findViewById(R.id.layout_noresult);
		slideButton = (ImageButton) rootView.findViewById(R.id.imgSlideBtn);
		setSlideBtn();

		// findView calls initView after HaListFragment.onListInited, so these two listeners are
		// set later; the item-click listener from onListInited is not set again here.
		listFooter.setOnButtonClickedListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				haListController.downloadNext();
			}
		});
		list.setOnPullToRefreshListener(new PullToRefreshOperator.OnRefreshNoticeListener() {

			@Override
			public void onRefreshNotice(ListView list,
					ListItemHeader listHeader) {
				haListController.refresh(false);
			}
		});
		// Fills the popups and labels now that conditionView is assigned.
		setCondition();
	}

	@Override
	protected CustomListView inflanceList(View rootView) {
		return (CustomListView) rootView.findViewById(R.id.lvhouse);
	}

	@Override
	protected ControlListener createControlListener() {
		return new ControlListener() {

			@Override
			public void onStatusChanged(Controller controller,
					Controller.EOperationStatus currentStatus) {
				updateListByControllerStatus(controller);
			}
		};
	}

	@Override
	protected void updateListByControllerStatus(Controller controller) {
		// After the base classes have redrawn adapter, header and footer, an idle or status-less
		// controller is asked to refresh; here the controller comes from the argument rather than
		// the inherited field.
		super.updateListByControllerStatus(controller);
		Controller.EOperationStatus operationStatus = controller.getOperationStatus();
		if (operationStatus == null
				|| operationStatus == Controller.EOperationStatus.NoOperation) {
			HaListController houseListController2 = (HaListController) controller;
			houseListController2.refresh(false);
		}
	}
}
