/*
 * Connects the generic list fragment to a HouseListController: the adapter is built over the
 * controller's houselist, and each status change re-points the adapter at the controller's current
 * list and copies its refresh flag. Size and fullness come from that list, a missing list counting
 * as empty and full. onListInited binds load-more, pull-to-refresh and item clicks to the
 * controller, and subclasses name the detail type through getDataType.
 */
package com.aldelix.fytperson.fragement;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.aldelix.fytperson.activities.detail.DetailActivityFactory;
import com.aldelix.fytperson.adapters.AdapterHouseInfo;
import com.aldelix.fytperson.core.controller.HouseListController;
import com.aldelix.fytperson.view.CustomListView;
import com.belvetra.fytperson.Data.HouseSource.HouseItem;
import com.belvetra.general.Data.DataType;
import com.lib.framework_controller.controller.Controller;
import com.lib.widgets.pullToRefresh.ListItemFoot;
import com.lib.widgets.pullToRefresh.ListItemHeader;
import com.lib.widgets.pullToRefresh.PullToRefreshOperator;

public abstract class HouseListFragment extends ListFragment {

	// 子类中需要
	protected abstract DataType.EDataItemType getDataType();

	public AdapterHouseInfo getAdapter() {
		return (AdapterHouseInfo) adapter;
	}

	/**
	 * Casts the inherited controller field, so subclasses must supply a HouseListController.
	 */
	public HouseListController getHouseController() {
		HouseListController houseListController = (HouseListController) controller;
		return houseListController;
	}

	@Override
	protected final void updateAdapterData(Controller controller) {
		HouseListController houseListController = (HouseListController) controller;
		isRefresh = houseListController.isRefresh;
		AdapterHouseInfo adapter = getAdapter();
		// Re-pointing the adapter on every update picks up a list object the controller may have
		// replaced.
		adapter.houseList = houseListController.houselist;
	}

	@Override
	protected final BaseAdapter createAdapter() {
		HouseListController houseListController = (HouseListController) getController();
		return new AdapterHouseInfo(getActivity(),
				houseListController.houselist);
	}

	@Override
	public int getListSize(Controller controller) {
		HouseListController houseListController = (HouseListController) getController();
		// A null houselist gives size 0; unlike the other size and fullness methods here, this one
		// is not final and can be overridden.
		return houseListController.houselist == null ? 0
				: houseListController.houselist.size();
	}

	@Override
	public final boolean isListFull(Controller controller) {
		HouseListController houseListController = (HouseListController) getController();
		// A null houselist counts as full.
		return houseListController.houselist == null ? true
				: houseListController.houselist.isFull();
	}

	@Override
	protected void updateListByControllerStatus(Controller controller) {
		super.updateListByControllerStatus(controller);
		Controller.EOperationStatus operationStatus = controller.getOperationStatus();
		// An idle or status-less controller triggers refresh(false); since findView ends with this
		// method, opening the screen starts the first load.
		if (operationStatus == null
				|| operationStatus == Controller.EOperationStatus.NoOperation) {
			HouseListController houseListController = getHouseController();
			houseListController.refresh(false);
		}
	}

	@Override
	protected void onListInited(CustomListView list,
			ListItemHeader listHeader, ListItemFoot listFooter) {
		listFooter.setOnButtonClickedListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				getHouseController().downloadNext();
			}
		});
		list.setOnPullToRefreshListener(new PullToRefreshOperator.OnRefreshNoticeListener() {

			@Override
			public void onRefreshNotice(ListView list,
					ListItemHeader listHeader) {
				getHouseController().refresh(false);
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> list, View view, int positon,
					long arg3) {
				try {
					// positon - 1 skips the header row at position 0; the detail type comes from
					// the subclass, and any exception is printed and swallowed so no detail screen
					// opens.
					HouseItem item = (HouseItem) getHouseController().houselist
							.getItemAt(positon - 1);
					DetailActivityFactory.showDetailActivity(getActivity(),
							item.cityCode, item.id, getDataType(), item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

}
