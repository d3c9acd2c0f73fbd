/*
 * Abstract fragment that registers itself with its hosting activity so the activity can pass back
 * presses to handleBackPressed. onCreate checks that the host implements BackHandledInterface and
 * stores it, and onStart hands this fragment to it.
 */
package com.lib.fragment;

import android.os.Bundle;

import com.lib.callback.BackHandledInterface;

/**
 * To handle onBackPressed of hosting activity
 */

public abstract class BackHandledFragment extends BaseFragment {
    private BackHandledInterface backHandler;
    public abstract boolean handleBackPressed();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get a BackHandledInterface containner
        if(!(getActivity() instanceof BackHandledInterface)){
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        }else{
            this.backHandler = (BackHandledInterface)getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs on every start, so the host is bound again each time the fragment restarts.
        this.backHandler.bindFragment(this);
    }
}
