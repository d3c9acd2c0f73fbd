package cn.ixrelia.fytpersonal.util;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of a main screen: the clickable views, the views marked selected with each, and the
 * fragment classes are paired by position. A click on a tab shows its fragment in the container
 * (made the first time, then kept and hidden while another tab shows) and marks its views selected.
 */
public class FragmentSwitchTool implements View.OnClickListener {

    private final FragmentManager fragmentManager;
    private final int containerId;
    /**
     * Empty until setClickableViews, so a changeTag before then selects nothing.
     */
    private View[] clickableViews = new View[0];
    private final List<View[]> selectedViews = new ArrayList<View[]>();
    private Class<? extends Fragment>[] fragments;
    private Fragment[] shown;
    private Fragment current;

    public FragmentSwitchTool(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setClickableViews(View... views) {
        clickableViews = views;
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public FragmentSwitchTool addSelectedViews(View... views) {
        selectedViews.add(views);
        return this;
    }

    @SuppressWarnings("unchecked")
    public void setFragments(Class[] fragments) {
        this.fragments = fragments;
        // One slot per fragment class; a slot holds the instance once its tab is first shown.
        this.shown = new Fragment[fragments.length];
    }

    @Override
    public void onClick(View v) {
        changeTag(v);
    }

    /** Selects the tab whose clickable view is v. */
    public void changeTag(View v) {
        for (int i = 0; i < clickableViews.length; i++) {
            boolean selected = clickableViews[i] == v;
            // A tab without selected views, or without a fragment class, is skipped rather than
            // failing.
            if (i < selectedViews.size()) {
                for (View view : selectedViews.get(i)) {
                    view.setSelected(selected);
                }
            }
            if (selected && fragments != null && i < fragments.length) {
                show(i);
            }
        }
    }

    private void show(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding rather than removing keeps each fragment's views and state across tab switches.
        if (current != null) {
            transaction.hide(current);
        }
        Fragment fragment = shown[index];
        if (fragment == null) {
            try {
                // Needs a public no-argument constructor; without one the tab click throws
                // IllegalStateException.
                fragment = fragments[index].newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + fragments[index], e);
            }
            shown[index] = fragment;
            transaction.add(containerId, fragment, fragments[index].getName());
        } else {
            transaction.show(fragment);
        }
        current = fragment;
        // Allows a commit after onSaveInstanceState, at the cost of losing this switch if the
        // state is restored.
        transaction.commitAllowingStateLoss();
    }
}
