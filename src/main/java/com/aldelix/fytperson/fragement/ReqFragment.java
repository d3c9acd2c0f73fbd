package com.aldelix.fytperson.fragement;

import android.support.v4.app.Fragment;

/**
 * Fragment that loads its data only when requestData is called.
 */
public abstract class ReqFragment extends Fragment{

	public ReqFragment() {
		super();
	}
	
	public abstract void requestData();
	
}
