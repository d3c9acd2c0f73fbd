// Replacement in stubs/ for shizhefei ViewPagerIndicator's Indicator (not the real library).
package com.shizhefei.view.indicator;

import android.view.View;

/** A row of tabs that follows a pager. */
public interface Indicator {
    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setOnTransitionListener(OnTransitionListener listener);

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** Styles a tab as selection moves to it (percent 1) or away from it (percent 0). */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }

    /** Gives the tab views. */
    abstract class IndicatorAdapter {
        public abstract int getCount();

        public abstract View getView(int position, View convertView, android.view.ViewGroup parent);
    }
}
