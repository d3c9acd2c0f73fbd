/*
 * Base fragment that keeps a reference to its host activity and supplies an empty click handler
 * for subclasses to override.
 */
package com.lib.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BasicFragment extends Fragment implements View.OnClickListener {
    public Activity context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // context stays null until this runs, so subclasses should read it only after
        // onCreateView.
        context = getActivity();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
    }
}
