/*
 * Fragment base that keeps its host activity in a public field and gives subclasses empty title
 * and subtitle strings, plus a click handler that does nothing by default.
 */
package com.lib.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment implements View.OnClickListener {
    public Activity activity;
    public String title = "";
    public String subtitle = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The field is refreshed again in onCreateView, so it holds the current host by the time
        // views are built.
        activity = this.getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
        activity = this.getActivity();
        return super.onCreateView(inflater, root, savedInstanceState);
    }

    @Override
    public void onClick(View v) {}
}
