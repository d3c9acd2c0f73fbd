/*
 * Search screen for sale listings that keeps a house-list controller, a keyword popup and a
 * condition bar with price and more-condition popups in step. getController fetches the controller
 * and city list from the application data container once, and caches them together with the
 * controller's current condition. setCondition copies that condition into the popups and button
 * labels. Each popup callback writes its choice back into the same condition object, pushes it to
 * the controller and asks for a refresh. initView binds the views, registers the condition bar as
 * the base class's popup zone and then calls setCondition.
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
import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.core.controller.HouseListController;
import com.aldelix.fytperson.view.ConditionSearch;
import com.aldelix.fytperson.view.CustomListView;
import com.aldelix.fytperson.view.PopKeyWord;
import com.aldelix.fytperson.view.PopMoreCondition;
import com.aldelix.fytperson.view.PopPrice;
import com.belvetra.fytperson.Data.Condition.HouseCondition;
import com.belvetra.fytperson.Data.HouseSource.CommItem;
import com.belvetra.fytperson.Data.PriceInfo;
import com.belvetra.fytperson.Data.beans.CityListBean;
import com.belvetra.general.Data.DataType;
import com.lib.framework_controller.controller.ControlListener;
import com.lib.framework_controller.controller.Controller;

public class SearchFragment extends HouseListFragment implements
		PopKeyWord.OnItemSelectedListenner, PopPrice.onPriceChangeListenner,
		PopMoreCondition.onMoreConditionChangedListenner {

	// param
	private final String KEYWORD = "关键字";

	/**
	 * Condition bar holding the price and more-condition popups and the two button labels.
	 */
	private ConditionSearch conditionSearch_sale;

	/**
	 * The condition last read from the controller. Callbacks edit its fields and then hand it back
	 * through setCondition.
	 */
	private HouseCondition currentCondi;
	// view
	private PopKeyWord keyWordView;

	/**
	 * Left button text: the current keyword, or KEYWORD when none is set.
	 */
	private String textLeft = KEYWORD;

	private CityListBean cityList;

	private HouseListController search_saleController;

	@Override
	protected void setCondition() {

		// Does nothing until getController has created the controller. It also uses keyWordView,
		// conditionSearch_sale and fromMenu, so initView and setFromMenu must have run first.
		if (search_saleController != null) {
			HouseCondition houseCondition = search_saleController.getCondition(
					true);
			currentCondi = houseCondition;

			if (currentCondi.keyword != null) {
				textLeft = currentCondi.keyword;
				// Once a keyword is chosen, the keyword popup is hidden and the keyword becomes
				// the left label.
				keyWordView.setVisibility(View.GONE);
			} else {
				textLeft = KEYWORD;

				int leftedge = fromMenu.mSlidingView.getScrollX();
				int maxEdge = fromMenu.mSlidingView.getMeasuredWidth();
				// isleft is true only while scrollX lies in (-width, 0]. With width 480, scrollX 0
				// or -200 gives true, while -480 or any positive value gives false. The popup is
				// shown with that flag.
				boolean isleft = leftedge <= 0 && leftedge > -maxEdge;
				keyWordView.show(isleft);
			}

			// The listener is attached on every call, whichever keyword branch ran.
			keyWordView.setListenner(this);

			PopPrice price = conditionSearch_sale.getPrice();
			price.setConditionListenner(this);
			price.setState(cityList, currentCondi);

			PopMoreCondition moreCondition = conditionSearch_sale
					.getMoreCondition();
			moreCondition.setMoreConditionListenner(this);
			moreCondition.setState(currentCondi);

			// The right label falls back to the fixed no-limit text when the condition has no
			// price or the price has no description.
			if (houseCondition.price != null
					&& houseCondition.price.description != null) {
				conditionSearch_sale.setBtnText(textLeft,
						houseCondition.price.description);
			} else {
				conditionSearch_sale.setBtnText(textLeft, "房价不限");
			}

		}
	}

	public Controller getController() {
		// Built only on the first call. cityList and currentCondi are captured at the same time,
		// so setCondition can rely on them once this has run.
		if (search_saleController == null) {
			FytpersonApplication app = FytpersonApplication.getInstance();
			DataContainer data = app.data;

			cityList = data.cityList;
			search_saleController = data.getHouseList(true, DataType.EHouseAndCommType.Key);
			currentCondi = search_saleController.getCondition(true);
		}

		return search_saleController;
	}

	// ======================Method================================
	// =============call back=======================
	@Override
	public void onItemClickedChanged(CommItem item, boolean fromHistory) {
		// A picked item sets its id as ha and its name as keyword, with ignoreKeywordWhenHaExist
		// on. The condition is then pushed and refresh(false) is called.
		currentCondi.ha = item.id;
		currentCondi.keyword = item.name;
		currentCondi.ignoreKeywordWhenHaExist = true;
		search_saleController.setCondition(currentCondi);
		search_saleController.refresh(false);

		textLeft = item.name;
		
		conditionSearch_sale.setBtnText(textLeft, null);
	}

	@Override
	public void onMoreConditionChanged(int roomCount, DataType.EPropType propType,
			int offerType, DataType.EOrderType orderType) {
		// All four more-condition values are overwritten together, then the condition is pushed
		// and refreshed the same way as a price change.
		currentCondi.roomCount = roomCount;
		currentCondi.propType = propType;
		currentCondi.offerType = offerType;
		currentCondi.orderType = orderType;

		search_saleController.setCondition(currentCondi);
		search_saleController.refresh(false);

	}

	@Override
	public void onPriceChanged(PriceInfo priceInfo) {

		// Only the condition is updated here. The button labels stay as they are until
		// setCondition runs again.
		currentCondi.price = priceInfo;
		search_saleController.setCondition(currentCondi);
		search_saleController.refresh(false);

	}

	// =======================override
	// method===========================

	@Override
	protected void initView(View rootView) {
		keyWordView = (PopKeyWord) rootView.findViewById(R.id.popKeyWord_sale);

		conditionSearch_sale = (ConditionSearch) rootView
				.findViewById(R.id.con_searchsale);	
		// Registering the condition bar as conditionZone lets isPoping, closePop and onCityChanged
		// in the base class act on its popups.
		conditionZone = conditionSearch_sale;

		noresultLayout = (LinearLayout) rootView
				.findViewById(R.id.layout_noresult);
		slideButton = (ImageButton) rootView.findViewById(R.id.imgSlideBtn);
		setSlideBtn();
		// Called last, after every view it touches has been bound.
		setCondition();
	}

	@Override
	protected CustomListView inflanceList(View rootView) {
		return  (CustomListView) rootView
				.findViewById(R.id.lvhouse);
	}
	
	@Override
	protected DataType.EDataItemType getDataType() {
		return DataType.EDataItemType.SaleHouse;
	}

	@Override
	protected ControlListener createControlListener() {
		// Every controller status change is forwarded to the inherited list update, whatever the
		// status.
		return new ControlListener() {
			
			@Override
			public void onStatusChanged(Controller controller,
					Controller.EOperationStatus status) {
				updateListByControllerStatus(controller);
			}
		};
	}

	@Override
	protected View createRootView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, since the fragment framework attaches the returned view
		// itself.
		return inflater.inflate(R.layout.fragment_search, null);
	}
	
}
