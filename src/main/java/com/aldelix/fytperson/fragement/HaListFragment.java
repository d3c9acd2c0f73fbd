/*
 * Connects the generic list fragment to a HaListController: the adapter is built over the
 * controller's haList, and on each status change the adapter is pointed at the controller's
 * current list and its refresh flag is copied. Size and fullness are read from that list, with a
 * missing list counted as empty and full. onListInited binds the load-more footer, pull-to-refresh
 * and item clicks to the controller, and an idle controller is asked to start loading.
 */
package com.aldelix.fytperson.fragement;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.aldelix.fytperson.activities.detail.DetailActivityFactory;
import com.aldelix.fytperson.adapters.AdapterHaInfo;
import com.aldelix.fytperson.core.controller.HaListController;
import com.aldelix.fytperson.view.CustomListView;
import com.belvetra.fytperson.Data.HouseSource.CommItem;
import com.belvetra.general.Data.DataType;
import com.lib.framework_controller.controller.Controller;
import com.lib.widgets.pullToRefresh.ListItemFoot;
import com.lib.widgets.pullToRefresh.ListItemHeader;
import com.lib.widgets.pullToRefresh.PullToRefreshOperator;

public abstract class HaListFragment extends ListFragment {
	public AdapterHaInfo getAdapter() {
		return (AdapterHaInfo) adapter;
	}

	/**
	 * Casts the inherited controller field, so subclasses must supply a HaListController.
	 */
	public HaListController gethaController() {
		HaListController houseListController = (HaListController) controller;
		return houseListController;
	}

	@Override
	protected void updateListByControllerStatus(Controller controller) {
		super.updateListByControllerStatus(controller);
		Controller.EOperationStatus operationStatus = controller.getOperationStatus();
		// An idle or status-less controller triggers refresh(false); since findView ends by
		// calling this method, opening the screen starts the first load.
		if (operationStatus == null
				|| operationStatus == Controller.EOperationStatus.NoOperation) {
			HaListController houseListController = gethaController();
			houseListController.refresh(false);
		}
	}

	@Override
	protected final void updateAdapterData(Controller controller) {
		HaListController houseListController = (HaListController) controller;
		isRefresh = houseListController.isRefresh;
		AdapterHaInfo adapter = getAdapter();
		// Re-pointing the adapter on every update picks up a list object the controller may have
		// replaced.
		adapter.haList = houseListController.haList;
	}

	@Override
	protected final BaseAdapter createAdapter() {
		HaListController houseListController = (HaListController) getController();
		return new AdapterHaInfo(getActivity(), houseListController.haList);
	}

	@Override
	public final int getListSize(Controller controller) {
		HaListController houseListController = (HaListController) getController();
		// A null haList gives size 0 here and counts as full in isListFull.
		return houseListController.haList == null ? 0
				: houseListController.haList.size();
	}

	@Override
	public final boolean isListFull(Controller controller) {
		HaListController houseListController = (HaListController) getController();
		return houseListController.haList == null ? true
				: houseListController.haList.isFull();
	}

	@Override
	protected void onListInited(CustomListView list,
			ListItemHeader listHeader, ListItemFoot listFooter) {
		listFooter.setOnButtonClickedListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				gethaController().downloadNext();
			}
		});
		list.setOnPullToRefreshListener(new PullToRefreshOperator.OnRefreshNoticeListener() {

			@Override
			public void onRefreshNotice(ListView list,
					ListItemHeader listHeader) {
				gethaController().refresh(false);
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> list, View view, int positon,
					long arg3) {
				try {
					// positon - 1 skips the header row at position 0; any exception from the
					// lookup or navigation is printed and swallowed, so the user stays on the
					// list.
					CommItem item = (CommItem) gethaController().haList
							.getItemAt(positon - 1);
					DetailActivityFactory.showDetailActivity(getActivity(),
							item.cityCode, item.id, DataType.EDataItemType.Ha, item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

}
