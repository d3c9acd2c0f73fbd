/*
 * Lists houses for sale near the device on top of HouseListFragment's list handling. getController
 * lazily takes the shared GPS house-list controller from the application's data. setCondition
 * copies that controller's condition, and refresh resets its locationflag to 0, pushes it back and
 * reloads. Every controller status change goes to updateListByControllerStatus. refresh needs
 * currentCondi, which is set only when setCondition runs after getController has created the
 * controller.
 */
package com.aldelix.fytperson.fragement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.Activity_main;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.core.controller.GpsHouseListController;
import com.aldelix.fytperson.util.Util;
import com.aldelix.fytperson.view.CustomListView;
import com.belvetra.fytperson.Data.Condition.GpsHouseCondition;
import com.belvetra.general.Data.DataType;
import com.lib.framework_controller.controller.ControlListener;
import com.lib.framework_controller.controller.Controller;
import com.lib.util.ToastUtil;

/**
 * Houses for sale near the current location (the sale twin of NearFragment_Lease): the list of
 * the data container's GPS sale controller. Shown from the side menu and in NearFragmentActivity.
 */
public class NearFragment extends HouseListFragment {

	/**
	 * Created once by getController and reused afterwards; null before the first call.
	 */
	private GpsHouseListController gpsHouseListController;
	/**
	 * Taken with getCondition(true) and handed back before each reload; null until setCondition
	 * finds a controller.
	 */
	private GpsHouseCondition currentCondi;

	/** Reloads the list around the device location (point search). */
	public void refresh() {
		// Without a network only a toast is shown; the condition and the list stay as they were.
		if (!Util.checkNetwork(getActivity())) {
			ToastUtil.show(R.string.no_active_network);
			return;
		}
		// Reset on every refresh, so the reload searches around the device whatever the condition
		// held before.
		currentCondi.locationflag = 0;
		gpsHouseListController.setCondition(currentCondi);
		gpsHouseListController.refresh();
	}

	@Override
	protected void setCondition() {
		// Skipped while the controller does not exist yet, leaving currentCondi unchanged.
		if (gpsHouseListController != null)
			currentCondi = (GpsHouseCondition) gpsHouseListController.getCondition(true);
	}

	@Override
	public Controller getController() {
		if (gpsHouseListController == null) {
			// Fetched once from the application's shared data and cached, so later calls return
			// the same controller.
			gpsHouseListController = (GpsHouseListController) FytpersonApplication.getInstance().data
					.getHouseList(true, DataType.EHouseAndCommType.GPS);
		}
		return gpsHouseListController;
	}

	@Override
	protected ControlListener createControlListener() {
		return new ControlListener() {
			@Override
			public void onStatusChanged(Controller controller, Controller.EOperationStatus status) {
				// Every status, whether success, failure or cancel, is passed to the base class to
				// redraw the list.
				updateListByControllerStatus(controller);
			}
		};
	}

	@Override
	protected CustomListView inflanceList(View rootView) {
		return (CustomListView) rootView.findViewById(R.id.lvhouse);
	}

	@Override
	protected void initView(View rootView) {
		noresultLayout = (LinearLayout) rootView.findViewById(R.id.layout_noresult);
		slideButton = (ImageButton) rootView.findViewById(R.id.imgSlideBtn);
		// In the side-menu page the button opens the menu; in NearFragmentActivity it goes back.
		slideButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getActivity() instanceof Activity_main)
					((Activity_main) getActivity()).showLeft();
				else
					getActivity().finish();
			}
		});
		// Runs after the views are found, to copy the controller's current condition for later
		// refreshes.
		setCondition();
	}

	@Override
	protected View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_near, null);
	}

	@Override
	protected DataType.EDataItemType getDataType() {
		return DataType.EDataItemType.SaleHouse;
	}
}
