/*
 * Template for pull-to-refresh list screens. findView builds the adapter and list, sets the header
 * texts and hides the footer, then lets subclasses bind listeners and views before syncing once
 * with the controller. updateListByControllerStatus is the shared redraw path, feeding item count,
 * fullness, operation status and last result into SetListGetState for the header, footer and
 * no-result layout.
 */
package com.aldelix.fytperson.fragement;

import android.view.View;
import android.widget.BaseAdapter;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.classes.SetListGetState;
import com.aldelix.fytperson.view.CustomListView;
import com.lib.framework_controller.Data.ExcuteResult;
import com.lib.framework_controller.controller.Controller;
import com.lib.widgets.pullToRefresh.ListItemFoot;
import com.lib.widgets.pullToRefresh.ListItemHeader;

public abstract class ListFragment extends MyFragment{
	
	/**
	 * Item count from the most recent redraw, as reported by getListSize.
	 */
	public int len;
	
	/**
	 * Copied from the controller by updateAdapterData and passed on to SetListGetState.
	 */
	protected boolean isRefresh;
	protected CustomListView list = null;
	protected ListItemFoot listFooter = null;
	protected ListItemHeader listHeader = null;
	protected BaseAdapter adapter = null;

	protected abstract void updateAdapterData(Controller controller);

	protected abstract BaseAdapter createAdapter();

	protected abstract CustomListView inflanceList(View rootView);

	protected abstract void onListInited(CustomListView list,
			ListItemHeader listHeader, ListItemFoot listFooter);

	public abstract int getListSize(Controller controller);

	public abstract boolean isListFull(Controller controller);

	protected abstract void initView(View rootView);

	@Override
	protected final void findView(View rootView) {
		// The adapter is created first; subclass createAdapter calls getController, so the
		// controller exists from this point.
		adapter = createAdapter();
		list = inflanceList(rootView);
		list.setAdapter(adapter);

		// List-Header初始化
		listHeader = list.getHeader();
		listHeader.setProgressText(getString(R.string.refreshing));
		listHeader.setUpdateText(getString(R.string.releaseToRefresh),
				getString(R.string.pullUpToRefresh), false);

		listFooter = list.getFooter();
		// The footer starts hidden; SetListGetState decides on each redraw whether it is shown.
		listFooter.setVisibility(View.GONE);
		onListInited(list, listHeader, listFooter);
		// initView runs after onListInited, so any listener it sets on the same view is applied
		// later.
		initView(rootView);
		// The first sync uses the inherited controller field, which must already be set at this
		// point.
		updateListByControllerStatus(controller);
	}

	protected void updateListByControllerStatus(Controller controller) {
		// Adapter data is swapped in first so that the size, fullness and isRefresh values read
		// below describe the new data.
		updateAdapterData(controller);
		Controller.EOperationStatus operationStatus = controller.getOperationStatus();
		ExcuteResult lastResult = controller.getLastResult();
		len = getListSize(controller);
		boolean listFull = isListFull(controller);
		SetListGetState.setHeaderAndFooterByControllerStatus(getActivity(),
				adapter, listHeader, listFooter, len, listFull,
				operationStatus, lastResult, noresultLayout, isRefresh);
	}

}
