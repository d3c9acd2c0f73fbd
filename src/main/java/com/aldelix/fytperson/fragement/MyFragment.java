/*
 * Base fragment that ties a screen to a data controller and to the main activity's sliding menu.
 * onCreateView runs a fixed sequence: the subclass inflates the root view, a lazily built control
 * listener is registered on the controller the subclass supplies, and then the subclass binds its
 * child views. Shared protected fields hold the controller, the listener, the condition popup zone
 * and the slide button, which subclasses fill in. When the city changes, any open condition popup
 * is closed and the subclass re-reads its search condition.
 */
package com.aldelix.fytperson.fragement;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldelix.fytperson.activities.Activity_main;
import com.aldelix.fytperson.core.Data.DataContainer;
import com.aldelix.fytperson.view.ConditionZone;
import com.aldelix.fytperson.view.FromMenu;
import com.aldelix.fytperson.view.SlidingView;
import com.belvetra.fytperson.Data.CityInfo;
import com.lib.framework_controller.controller.ControlListener;
import com.lib.framework_controller.controller.Controller;

public abstract class MyFragment extends Fragment implements DataContainer.ActionListener {
	protected FromMenu fromMenu = null;
	protected Controller controller;
	protected View contentView = null;
	protected ControlListener controlListener;
	protected SlidingView.ScrollerJudge scrollJudger = null;
	protected ConditionZone conditionZone ;
	protected LinearLayout noresultLayout;
	protected TextView tv_noresult;
	protected ImageButton slideButton;

	public MyFragment() {
		super();
	}

	/**
	 * Final, so every subclass keeps this order: the controller listener is registered before
	 * findView runs, so the controller and anything getController caches already exist when the
	 * subclass binds its views.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		contentView = createRootView(inflater, container, savedInstanceState);
		addControllerListennr();
		findView(contentView);
		return contentView;
	}

	protected abstract void findView(View rootView);

	// return the rootview of fragment
	protected abstract View createRootView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	// return the data controller
	public abstract Controller getController();

	/*
	 * set sliding judger if no need judger,return null
	 */
	public SlidingView.ScrollerJudge getSlideJudger() {
		return null;
	}

	/**
	 * getControlListener calls this only while controlListener is null, and the result is kept in
	 * that field.
	 */
	protected abstract ControlListener createControlListener();

	// add controller listenner
	public void addControllerListennr() {
		// The controller is asked for from the subclass only the first time and then cached, so
		// later calls reuse the same instance.
		if (controller == null) {
			controller = getController();
		}

		controlListener = getControlListener();
		// owner is set again here, so the listener points at this fragment before it is
		// registered.
		controlListener.owner = this;

		// Registration failures are printed and swallowed. The view is still created, but the
		// fragment then gets no status updates from the controller.
		try {
			controller.addExcuteListener(controlListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// created lazily, once
	public ControlListener getControlListener() {
		if (controlListener == null) {
			controlListener = createControlListener();
			// Set once at creation, so the listener carries a reference to this fragment.
			controlListener.owner = this;
		}
		return controlListener;
	}

	// remove listenner from controller
	public void removeControllerListenner() {
		if (controller == null) {
			controller = getController();
		}
		controlListener = getControlListener();

		// Unlike registration, removal is not wrapped in try/catch, so an exception from the
		// controller reaches the caller.
		controller.removeListener(controlListener);
	}

	// set sliding Menu
	public void setFromMenu(FromMenu menu) {
		this.fromMenu = menu;
	}

	/**
	 * No-op here; a subclass may override it.
	 */
	public void bringToFront() {

	}

	public void sendToBackground() {

	}

	// the slide button opens the left menu
	protected void setSlideBtn() {
		// slideButton must already be assigned by the subclass. The click casts the host activity
		// to Activity_main, so the fragment must be attached to that activity.
		slideButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Activity_main activity_main = (Activity_main) getActivity();
				activity_main.showLeft();
			}
		});
	}
	
	public void setSlideJudger(){
		// Requires setFromMenu to have been called first. With the default getSlideJudger this
		// installs a null judger.
		fromMenu.mSlidingView.setScrollJudger(getSlideJudger());
	}
	
	public boolean isPoping(){
		// True only when a condition zone was assigned and its popup frame is currently visible. A
		// fragment without a zone never reports a popup.
		return conditionZone != null && conditionZone.frameLayout.isShown();
	}
	
	public void closePop(){
		if(conditionZone != null){
			// Closes the popup for whichever button is recorded in buttonType.
			conditionZone.closeMenu(conditionZone.buttonType);
		}
	}
	
	protected abstract void setCondition();
	
	@Override
	public void onCityChanged(CityInfo newCity, int isGPS) {
		// An open popup is closed first, then setCondition rebuilds the buttons and popups from
		// the controller's condition.
		if(isPoping()){
			closePop();
		}
		setCondition();
	}
}
