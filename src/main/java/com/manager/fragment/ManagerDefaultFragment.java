package com.manager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.lib.util.ToastUtil;
import com.lib.util.Util;
import com.manager.R;
import com.manager.activity.AddEstateActivity;

/**
 * The manager tab's page while no estate is managed: one button that opens the add-estate screen
 * (request code 100, as the list page's own add buttons).
 */
public class ManagerDefaultFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_manager_default, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	/**
	 * Starts the add-estate screen only when a network is available; otherwise it shows a toast
	 * and opens nothing. The result comes back to this fragment under request code 100.
	 */
	void addHouse() {
		if (!Util.checkNetwork(getActivity())) {
			ToastUtil.show(R.string.no_active_network);
			return;
		}
		startActivityForResult(new Intent(getActivity(), AddEstateActivity.class), 100);
	}
}
