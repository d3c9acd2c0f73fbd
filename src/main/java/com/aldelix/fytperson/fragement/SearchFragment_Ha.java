/*
 * Search screen for Ha items built on HaListFragment. It links an HaListController with a keyword
 * popup and a condition bar holding an area popup and a right-hand popup for the new-only and
 * order options. getController fetches and caches the controller, city list and current condition
 * from the application data container. setCondition and updateConditionText push that condition
 * into the popups and button labels. The area and right-popup callbacks write changes back,
 * refresh the controller and pass the condition on to the keyword popup, while picking a keyword
 * item also opens that item's detail screen. initView also wires the list footer to load the next
 * page and pull-to-refresh to a refresh.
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

import com.aldelix.fytperson.activities.detail.DetailActivityFactory;
import com.aldelix.fytperson.core.Data.DataContainer;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.core.controller.HaListController;
import com.aldelix.fytperson.view.ConditionSearch_Ha;
import com.aldelix.fytperson.view.CustomListView;
import com.aldelix.fytperson.view.PopHa_Middle;
import com.aldelix.fytperson.view.PopHa_Right;
import com.aldelix.fytperson.view.PopKeyWord;
import com.belvetra.fytperson.Data.Condition.CommCondition;
import com.belvetra.fytperson.Data.EAreaType;
import com.belvetra.fytperson.Data.HouseSource.CommItem;
import com.belvetra.fytperson.Data.beans.CityListBean;
import com.belvetra.general.Data.DataType;
import com.lib.framework_controller.controller.ControlListener;
import com.lib.framework_controller.controller.Controller;
import com.lib.widgets.pullToRefresh.ListItemHeader;
import com.lib.widgets.pullToRefresh.PullToRefreshOperator;

public class SearchFragment_Ha extends HaListFragment implements
		PopKeyWord.OnItemSelectedListenner, PopHa_Middle.onAreaChangedListenner,
		PopHa_Right.OnMoreConditionChangeListenner_ha {

	// param
	private String textLeft = "关键字";

	private ConditionSearch_Ha conditionSearch_Ha;

	private CommCondition currentCondi;
	// view
	private PopKeyWord keyWordView;

	private CityListBean cityList;

	private HaListController search_haController;

	@Override
	protected void setCondition() {
		// Skipped until getController has run. It also needs keyWordView, conditionSearch_Ha and
		// fromMenu to be assigned.
		if (search_haController != null) {
			currentCondi = search_haController.getCondition(true);

			// Attached on every call, before the keyword branch, so it is set whether the popup
			// ends up hidden or shown.
			keyWordView.setListenner(this);

			if (currentCondi.keyword != null) {
				textLeft = currentCondi.keyword;
				keyWordView.setVisibility(View.GONE);
			} else {
				boolean isleft;
				int leftedge = fromMenu.mSlidingView.getScrollX();
				int maxEdge = fromMenu.mSlidingView.getMeasuredWidth();
				// True only for scrollX in (-width, 0]. With width 720, scrollX 0 gives true,
				// while -720 or any positive value gives false.
				isleft = leftedge <= 0 && leftedge > -maxEdge;
				keyWordView.show(isleft);
				textLeft = "关键字";
			}
			// The keyword popup receives the full condition in both branches. It is updated again
			// after each area or more-condition change.
			keyWordView.setCondition(currentCondi);

			PopHa_Middle popHa_Middle = conditionSearch_Ha.getPopHa_Middle();
			popHa_Middle.setListenner(this);

			updateConditionText();
		}
	}

	/**
	 * Syncs both popups' selected state from currentCondi. The right button label comes only from
	 * the area type, with null as the second argument to getStateText.
	 */
	private void updateConditionText() {
		PopHa_Middle popHa_Middle = conditionSearch_Ha.getPopHa_Middle();
		popHa_Middle.setState(currentCondi.areaType);

		PopHa_Right popHa_Right = conditionSearch_Ha.getPophaHa_Right();
		popHa_Right.setListenner_ha(this);
		popHa_Right.setState(currentCondi.onlyShowNew, currentCondi.orderType);

		String text_right = PopHa_Middle.getStateText(currentCondi.areaType,
				null);

		conditionSearch_Ha.setBtnText(textLeft, text_right);
	}

	public Controller getController() {
		// Built once; cityList and currentCondi are captured alongside the controller.
		if (search_haController == null) {
			FytpersonApplication app = FytpersonApplication.getInstance();
			DataContainer data = app.data;

			cityList = data.cityList;
			search_haController = data.getHaList(DataType.EHouseAndCommType.Key);
			currentCondi = search_haController.getCondition(true);
		}

		return search_haController;
	}

	// ======================Method================================
	// =============call back=======================
	@Override
	public void onItemClickedChanged(CommItem item, boolean fromHistory) {
		// The labels are set before the controller is touched, so text_right is computed from the
		// area type of the condition held before this pick.
		currentCondi.keyword = item.name;

		textLeft = item.name;

		String text_right = PopHa_Middle.getStateText(currentCondi.areaType,
				null);

		conditionSearch_Ha.setBtnText(textLeft, text_right);

		// A history pick writes the edited condition back and calls refresh(true). Otherwise the
		// keyword popup's controller state is copied in and currentCondi is re-read, replacing the
		// object edited above.
		if (fromHistory) {
			search_haController.setCondition(currentCondi);
			search_haController.refresh(true);
		} else {
			search_haController.copy(keyWordView.getController());
			currentCondi = search_haController.getCondition(true);
		}

		// The detail screen opens in both cases, using the item's city code and id.
		DetailActivityFactory.showDetailActivity(getActivity(), item.cityCode,
				item.id, DataType.EDataItemType.Ha, item);
	}

	@Override
	public void onMoreChanged_ha(boolean isNewHa, DataType.ECommOrderType eCommOrderType) {
		// After the refresh, the same condition goes to the keyword popup so both hold the current
		// options.
		currentCondi.onlyShowNew = isNewHa;
		currentCondi.orderType = eCommOrderType;

		search_haController.setCondition(currentCondi);
		search_haController.refresh(false);

		keyWordView.setCondition(currentCondi);
	}

	@Override
	public void onAreaChanged(EAreaType areaType) {
		// Same flow as the more-condition callback: edit, push, refresh(false), then update the
		// keyword popup.
		currentCondi.areaType = areaType;

		search_haController.setCondition(currentCondi);
		search_haController.refresh(false);

		keyWordView.setCondition(currentCondi);
	}

	// =======================override
	// method===========================

	@Override
	protected void initView(View rootView) {
		keyWordView = (PopKeyWord) rootView.findViewById(R.id.popKeyWord_ha);

		conditionSearch_Ha = (ConditionSearch_Ha) rootView
				.findViewById(R.id.con_searchsale);
		// Registering the bar as conditionZone lets the base class detect and close its popups.
		conditionZone = conditionSearch_Ha;

		noresultLayout = (LinearLayout) rootView
				.findViewById(R.id.layout_noresult);
		slideButton = (ImageButton) rootView.findViewById(R.id.imgSlideBtn);
		setSlideBtn();
		
		// load next page
		listFooter.setOnButtonClickedListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The footer button asks the controller for the next page. listFooter is inherited
				// and must already exist when initView runs.
				search_haController.downloadNext();
			}
		});

		list.setOnPullToRefreshListener(new PullToRefreshOperator.OnRefreshNoticeListener() {

			@Override
			public void onRefreshNotice(ListView list, ListItemHeader header) {
				// Pull-to-refresh calls refresh(false), the same call the condition callbacks use.
				search_haController.refresh(false);
			}
		});

		// Runs as the last step, after the list listeners are attached.
		setCondition();
	}

	@Override
	protected CustomListView inflanceList(View rootView) {
		return  (CustomListView) rootView
				.findViewById(R.id.lvhouse);
	}

	@Override
	protected ControlListener createControlListener() {
		// Each status change is forwarded to the inherited list update, whatever the status.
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
		return inflater.inflate(R.layout.fragment_search_ha, null);
	}

}
