/*
 * Base fragment whose subclasses must supply a requestData method.
 */
package com.aldelix.fytperson.fragement;

import androidx.fragment.app.Fragment;

public abstract class ReqFragment extends Fragment{

	public ReqFragment() {
		super();
	}
	
	public abstract void requestData();
	
}
