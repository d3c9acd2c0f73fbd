/*
 * Switches fragments inside one container when a tab view is clicked, and marks the matching group
 * of views as selected. Setup calls setTabViews, which makes this object the click listener, then
 * setFragmentClasses and one addViewGroup per tab, in the same order. Index i links tabViews[i],
 * fragmentClasses[i], fragmentArgs[i] and viewGroups.get(i). Each fragment is created once and
 * tagged with its tab view's id; later selections find it by that tag, hide the current fragment
 * and show it. selectTabWithParams also writes title and subtitle into the chosen fragment as a
 * BaseFragment.
 */
package cn.ixrelia.fytpersonal.tabs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.fragment.PersonalFragment;

import com.lib.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏控制帮助类
 */
public class TabController implements View.OnClickListener {

    /**
     * One array per tab, in tab order; all views in a group are selected and deselected together.
     */
    private List<View[]> viewGroups;
    /**
     * The group currently marked selected. indexOf finds its tab index by comparing with the
     * stored arrays.
     */
    private View[] selectedViews;
    private View[] tabViews;
    private Class<? extends Fragment>[] fragmentClasses;
    private FragmentManager fragmentManager;
    /**
     * Fragment shown in the container; it is hidden at the next switch to another tab.
     */
    public Fragment currentFragment;
    private OnTabChangeListener tabChangeListener;
    private boolean animateSwitch = false;
    private Bundle[] fragmentArgs;
    private int containerId;
    /**
     * Last clicked tab view, stored before the listener and selectTab run.
     */
    public View clickedView;

    public TabController(Context context, FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * 添加由 View 组成的一组对象，如其中一个View被选中，其他View也会被选上
     */
    public TabController addViewGroup(View... views) {
        if (viewGroups == null) {
            viewGroups = new ArrayList<>();
        }
        viewGroups.add(views);
        return this;
    }


    @SuppressLint("ResourceType")
    public void selectTab(View view) {
        Fragment fragment;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag is the tab view's id as a string; null means this tab's fragment has not been
        // added yet.
        fragment = fragmentManager.findFragmentByTag(String.valueOf(view.getId()));

        // The loop finds the tab's index. A view whose id matches no tab changes nothing, and its
        // transaction is never committed.
        for (int i = 0; i < tabViews.length; i++) {
            if (view.getId() == tabViews[i].getId()) {
                // Slide direction comes from the old and new index. Example: from tab 0 to tab 2,
                // 2 > 0 slides right-in. With nothing selected yet, index is -1, so every tab
                // slides right-in.
                if (animateSwitch) {
                    int index = -1;
                    if (selectedViews != null) {
                        index = viewGroups.indexOf(selectedViews);
                    }

                    if (i > index)
                        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
                    else if (i < index)
                        transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
                }

                // First visit to a tab: the current fragment is hidden and the class is created
                // with its no-argument constructor. Reflection errors are only printed.
                if (fragment == null) {
                    if (currentFragment != null) {
                        transaction.hide(currentFragment);

                        // 取消之前选择的样式
                        if (selectedViews != null) {
                            for (View v : selectedViews) {
                                v.setSelected(false);
                            }
                        }
                    }

                    try {
                        fragment = fragmentClasses[i].newInstance();
                        if (fragmentArgs != null && fragmentArgs[i] != null)
                            fragment.setArguments(fragmentArgs[i]);
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                    // Adding with the tab id as tag lets the next findFragmentByTag return this
                    // instance instead of creating a new one.
                    transaction.add(containerId, fragment, String.valueOf(tabViews[i].getId()));
                } else {
                    // Choosing the tab already shown leaves the transaction empty, apart from the
                    // reselect steps below.
                    if (fragment != currentFragment) {
                        if (currentFragment != null) {
                            transaction.hide(currentFragment);
                        }

                        // 取消之前选择的样式
                        if (selectedViews != null) {
                            for (View v : selectedViews) {
                                v.setSelected(false);
                            }
                        }

                        if (fragment != null) {
                            transaction.show(fragment);
                        }
                    }
                }

                // commitAllowingStateLoss also commits after the activity's state has been saved,
                // but such a change can be lost on restore.
                transaction.commitAllowingStateLoss();

                currentFragment = fragment;

                // Requires addViewGroup to have been called at least i + 1 times, or get(i)
                // throws.
                for (View v : viewGroups.get(i)) {
                    v.setSelected(true);
                }

                selectedViews = viewGroups.get(i);

                break;
            }
        }
    }

    @SuppressLint("ResourceType")
    public void selectTabWithParams(View view, String title, String subtitle) {
        Fragment fragment;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        fragment = fragmentManager.findFragmentByTag(String.valueOf(view.getId()));

        for (int i = 0; i < tabViews.length; i++) {
            if (view.getId() == tabViews[i].getId()) {
                if (animateSwitch) {
                    int index = -1;
                    if (selectedViews != null) {
                        index = viewGroups.indexOf(selectedViews);
                    }

                    if (i > index)
                        transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
                    else if (i < index)
                        transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
                }

                if (fragment == null) {
                    if (currentFragment != null) {
                        transaction.hide(currentFragment);

                        // 取消之前选择的样式
                        if (selectedViews != null) {
                            for (View v : selectedViews) {
                                v.setSelected(false);
                            }
                        }
                    }

                    try {
                        fragment = fragmentClasses[i].newInstance();
                        // The cast requires every fragment class to extend BaseFragment, or it
                        // throws ClassCastException.
                        if(fragment != null){
                            ((BaseFragment)fragment).title=title;
                            ((BaseFragment)fragment).subtitle=subtitle;
                        }

                        if (fragmentArgs != null && fragmentArgs[i] != null)
                            fragment.setArguments(fragmentArgs[i]);
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }

                    transaction.add(containerId, fragment, String.valueOf(tabViews[i].getId()));
                } else {
                    // The values are written to the fragment being shown.
                    // Here, unlike in selectTab, the hide and show steps also run when the same
                    // tab is chosen again.
                    if (fragment != null) {
                        ((BaseFragment)fragment).title=title;
                        ((BaseFragment)fragment).subtitle=subtitle;
                    }
                    if (currentFragment != null) {
                        transaction.hide(currentFragment);
                    }

                    // 取消之前选择的样式
                    if (selectedViews != null) {
                        for (View v : selectedViews) {
                            v.setSelected(false);
                        }
                    }

                    if (fragment != null) {
                        transaction.show(fragment);
                    }
                }

                transaction.commitAllowingStateLoss();
                currentFragment = fragment;
                for (View v : viewGroups.get(i)) {
                    v.setSelected(true);
                }

                selectedViews = viewGroups.get(i);

                break;
            }
        }
    }

    /**
     * After clearing, selecting a tab throws until the groups are added again.
     */
    public void clearViewGroups() {
        if (viewGroups != null)
            viewGroups.clear();
    }

    public void setTabChangeListener(OnTabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    /**
     * Each tab view gets this object as its click listener, so clicks reach onClick and then
     * selectTab.
     */
    public void setTabViews(View... views) {
        this.tabViews = views;
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public void setFragmentClasses(Class<? extends Fragment>... fragments) {
        this.fragmentClasses = fragments;
    }

    /**
     * The listener is told of the click before the switch happens. After selectTab, a click on the
     * view with id 2131296868 whose shown fragment is a PersonalFragment calls refreshSummary,
     * also when that tab is clicked again.
     */
    @Override
    public void onClick(View v) {
        clickedView = v;
        int id = v.getId();

        if (tabChangeListener != null) {
            tabChangeListener.onTabChange(v);
        }

        // 改变导航栏样式
        selectTab(v);
        if ( v.getId() == 2131296868 && currentFragment instanceof PersonalFragment ){
            ((PersonalFragment) currentFragment).refreshSummary();
        }
    }

    /**
     * Callback run on each tab click, before the fragment switch.
     */
    public interface OnTabChangeListener {
        void onTabChange(View v);
    }

}
