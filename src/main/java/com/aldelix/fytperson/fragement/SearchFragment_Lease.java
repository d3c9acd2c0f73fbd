/*
 * Search screen for lease listings. It follows the sale screen's pattern but has its own
 * house-list controller, a price popup with a lease-specific default label, and a right-hand popup
 * that adds a shared-lease flag. getController creates the controller through createController on
 * first use, which also caches the city list and current condition. setCondition pushes that
 * condition into the keyword, price and right popups and sets both button labels. Each popup
 * callback edits the same condition, sends it to the controller and refreshes. initView binds the
 * views, registers the condition bar as the popup zone and calls setCondition last.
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
import com.aldelix.fytperson.view.ConditionSearch_Lease;
import com.aldelix.fytperson.view.CustomListView;
import com.aldelix.fytperson.view.PopKeyWord;
import com.aldelix.fytperson.view.PopLease_Right;
import com.aldelix.fytperson.view.PopPrice;
import com.belvetra.fytperson.Data.Condition.HouseCondition;
import com.belvetra.fytperson.Data.HouseSource.CommItem;
import com.belvetra.fytperson.Data.PriceInfo;
import com.belvetra.fytperson.Data.beans.CityListBean;
import com.belvetra.general.Data.DataType;
import com.lib.framework_controller.controller.ControlListener;
import com.lib.framework_controller.controller.Controller;

public class SearchFragment_Lease extends HouseListFragment implements
		PopKeyWord.OnItemSelectedListenner, PopPrice.onPriceChangeListenner,
		PopLease_Right.onMoreConditionChangedListenner_lease {
	// param
	private final String KEYWORD = "关键字";
	/**
	 * Condition bar holding the price popup, the right-hand popup and the two button labels.
	 */
	private ConditionSearch_Lease conditionSearch_Lease;
	/**
	 * The condition last read from the controller. Callbacks edit it in place and pass it back
	 * through setCondition.
	 */
	private HouseCondition currentCondi;
	// view
	private PopKeyWord keyWordView;
	/**
	 * Left button text: the chosen keyword, or KEYWORD when none is set.
	 */
	private String textLeft = KEYWORD;
	private CityListBean cityList;
	private HouseListController search_leaseController;

	@Override
	protected void setCondition() {
		// Skipped until the controller exists. It also needs keyWordView, conditionSearch_Lease
		// and fromMenu to be assigned.
		if (search_leaseController != null) {
			// Price and keyword text both come from the controller's current condition.
			HouseCondition houseCondition = search_leaseController.getCondition(true);
			currentCondi = houseCondition;

			// Attached on every call, before the keyword branch decides whether the popup is
			// hidden or shown.
			keyWordView.setListenner(this);

			if (currentCondi.keyword != null) {
				textLeft = currentCondi.keyword;
				keyWordView.setVisibility(View.GONE);
			} else {
				boolean isleft;
				int leftedge = fromMenu.mSlidingView.getScrollX();
				int maxEdge = fromMenu.mSlidingView.getMeasuredWidth();
				// True only for scrollX in (-width, 0]. With width 1080, scrollX -300 gives true,
				// while -1080 or 50 gives false.
				isleft = leftedge <= 0 && leftedge > -maxEdge;
				keyWordView.show(isleft);
				textLeft = KEYWORD;
			}

			PopPrice price = conditionSearch_Lease.getPrice();
			// Set before setState on every call, matching the fallback label used for the right
			// button below.
			price.setDefaultPriceText("租金不限");
			price.setConditionListenner(this);
			price.setState(cityList, currentCondi);

			PopLease_Right moreCondition = conditionSearch_Lease
					.getPopLease_Right();
			moreCondition.setMoreConditionListenner(this);
			moreCondition.setState(currentCondi);

			// The right label falls back to the default lease text when there is no price or no
			// price description.
			if (houseCondition.price != null
					&& houseCondition.price.description != null) {
				conditionSearch_Lease.setBtnText(textLeft,
						houseCondition.price.description);

			} else {
				conditionSearch_Lease.setBtnText(textLeft, "租金不限");
			}
		}
	}

	@Override
	public Controller getController() {
		// Delegates to createController only while the field is null, so the controller is built
		// once.
		return search_leaseController == null ? createController()
				: search_leaseController;
	}

	private HouseListController createController() {
		FytpersonApplication app = FytpersonApplication.getInstance();
		DataContainer data = app.data;

		cityList = data.cityList;
		// Same container call as the sale screen's, but with false as the first argument.
		search_leaseController = data.getHouseList(false,
				DataType.EHouseAndCommType.Key);
		currentCondi = search_leaseController.getCondition(true);

		return search_leaseController;
	}

	// ======================Method================================
	// =============call back=======================
	@Override
	public void onItemClickedChanged(CommItem item, boolean fromHistory) {
		// A picked item sets its id as ha and its name as keyword, with ignoreKeywordWhenHaExist
		// on, before the push and refresh.
		currentCondi.ha = item.id;
		currentCondi.keyword = item.name;
		currentCondi.ignoreKeywordWhenHaExist = true;
		search_leaseController.setCondition(currentCondi);
		search_leaseController.refresh(false);

		textLeft = item.name;
		// The right label is rebuilt from the price description, falling back to the default lease
		// text, so both labels stay filled.
		if (currentCondi.price != null
				&& currentCondi.price.description != null) {
			conditionSearch_Lease.setBtnText(textLeft,
					currentCondi.price.description);
		} else {
			conditionSearch_Lease.setBtnText(textLeft, "租金不限");
		}
	}

	@Override
	public void onPriceChanged(PriceInfo priceInfo) {

		currentCondi.price = priceInfo;
		search_leaseController.setCondition(currentCondi);
		search_leaseController.refresh(false);

	}

	@Override
	public void onMoreConditionChanged_lease(int roomCount,
			DataType.EPropType propType, int offerType, DataType.EOrderType orderType,
			boolean isLease_co) {
		// The four shared fields are overwritten together. isPartnyLease is the extra flag this
		// popup carries, and the push and refresh come after all five are set.
		currentCondi.roomCount = roomCount;
		currentCondi.propType = propType;
		currentCondi.offerType = offerType;
		currentCondi.orderType = orderType;
		currentCondi.isPartnyLease = isLease_co;
		search_leaseController.setCondition(currentCondi);
		search_leaseController.refresh(false);
	}

	// =======================override
	// method===========================

	@Override
	protected void initView(View rootView) {
		keyWordView = (PopKeyWord) rootView.findViewById(R.id.popKeyWord_lease);

		conditionSearch_Lease = (ConditionSearch_Lease) rootView
				.findViewById(R.id.con_searchsale);
		// Registering the bar as conditionZone lets the base class detect and close its popups.
		conditionZone = conditionSearch_Lease;

		noresultLayout = (LinearLayout)rootView.findViewById(R.id.layout_noresult);
		slideButton = (ImageButton)rootView.findViewById(R.id.imgSlideBtn);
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
		return DataType.EDataItemType.LeaseHouse;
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
		// Inflated without a parent; the fragment framework attaches the returned view.
		return inflater.inflate(R.layout.fragment_search_lease, null);
	}
}
