package com.lib.callback;

import com.lib.fragment.BackHandledFragment;

/**
 * Implemented by the Activity that hosts a BackHandledFragment.
 */

public interface BackHandledInterface {
    /**
     * Called by BackHandledFragment.onStart every time a fragment starts.
     */
    public abstract void bindFragment(BackHandledFragment pFragment);
}
