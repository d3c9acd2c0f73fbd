/*
 * Builds the discovery screen: a ViewPager holds two QuotesView pages, one for sale prices and one
 * for rents, and a fixed tab strip switches between them. A popup menu picks the property type and
 * pushes the chosen id into both pages at once. A broadcast receiver waits for a GPS city result
 * or a no-location result, then stops GPS and reloads both pages; relocate restarts GPS when a
 * page asks for a new position. The inflated view and the pages survive view recreation, while the
 * receiver is registered in onCreateView and removed in onDestroyView.
 */
package com.galnero.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnero.R;
import com.galnero.R2;
import com.galnero.activity.FaXianActivity;
import com.galnero.activity.NewsListActivity;
import com.galnero.adapter.TabPagerAdapter;
import com.galnero.adapter.TopFixedTabsAdapter;
import com.galnero.navigation.NearbyListNavigationActivity;
import com.galnero.view.FixedTabsView;
import com.galnero.view.QuotesView;
import com.lib.fragment.BasicFragment;
import com.lib.map.LocationManager;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.UIWorker;
import com.lib.util.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

public class FindFragment extends BasicFragment implements QuotesView.RefreshCallback {
    @BindView(R2.id.tv_pro)
    TextView tv_pro;
    @BindView(R2.id.tv_address)
    TextView tv_address;
    private static final String[] tabsTitle = {"房价行情", "租金行情"};

    private QuotesView quotesView_sale = null;
    private QuotesView quotesView_lease = null;

    private UIWorker mUIWorker = null;


    private ArrayList<TabPagerAdapter.TabPagerView> mViewList;

    @BindView(R2.id.fixedtabs)
    FixedTabsView mFixedTabs;
    @BindView(R2.id.viewpager)
    ViewPager mViewPager;

    private LayoutInflater layoutInflater;

    /**
     * Kept after onDestroyView, so a later onCreateView reuses this layout instead of inflating
     * and binding it again.
     */
    private View view;
    private PopMenu popMenu;

    private BroadcastReceiver receiver = null;

    /**
     * -1 means no broadcast has been accepted since the last reset; otherwise the field holds the
     * time, in milliseconds, of the last accepted broadcast.
     */
    private long mLastTimeMillis = -1;
    /**
     * Throttle window of 40000 ms, that is 40 seconds, used only on SDK 19 and below.
     */
    private static final long TIME_OFFSET = 40000;

    /**
     * houses and houses_id are parallel arrays: the label and the property type id at the same
     * index belong together, so both arrays must keep the same length and order.
     */
    private String[] houses = {"住宅", "商铺", "办公"};
    private String[] houses_id = {"11", "22", "21"};

    private BaseAdapter baseAdapter;

    @OnClick(R2.id.tx_find)
    void findClick() {
        Intent intent = new Intent(getActivity(), FaXianActivity.class);
        startActivity(intent);
    }

    @OnClick(R2.id.tx_voice)
    void voiceClick() {
        Intent intent = new Intent(getActivity(), NewsListActivity.class);
        startActivity(intent);
    }

    @OnClick(R2.id.tx_navigation)
    void navigationClick() {
        Intent intent = new Intent(context, NearbyListNavigationActivity.class);
        startActivity(intent);
    }

    @OnClick(R2.id.tv_pro)
    void proClick() {
        // A fresh popup, with a fresh adapter, is built on each tap rather than reused.
        popMenu = new PopMenu(getActivity());
        popMenu.showAsDropDown(tv_pro);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        // Clears the throttle so the first GPS broadcast after the view is created is handled.
        resetLastTime();
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_find, container, false);
            ButterKnife.bind(this, view);
            mUIWorker = new UIWorker(context);
            initView();
        } else {
            // The view is being reused and the pages already exist from initView, so each page is
            // only asked to add its layout item again.
            quotesView_sale.addLayoutItem();
            quotesView_lease.addLayoutItem();
        }
        try {
            // Registered only when absent; onDestroyView nulls the field, so each view creation
            // registers once and is paired with one unregistration.
            if (null == receiver) {
                receiver = new BroadcastReceiver() {
                    public void onReceive(Context context, Intent intent) {
                        // On SDK 19 and below, broadcasts are throttled: the first one after a
                        // reset is accepted and marks the time, and later ones within 40 s of the
                        // last accepted one are dropped. Example: one accepted at t=0, one at
                        // 30000 ms is dropped because 30000 <= 40000, and one at 45000 ms is
                        // accepted and becomes the new mark. Dropped broadcasts do not move the
                        // mark.
                        if (android.os.Build.VERSION.SDK_INT <= 19) {
                            if (mLastTimeMillis == -1) {
                                mLastTimeMillis = System.currentTimeMillis();
                            } else {
                                long curr = System.currentTimeMillis();
                                if (curr - mLastTimeMillis <= TIME_OFFSET)
                                    return;
                                mLastTimeMillis = curr;
                            }
                        }

                        String action = intent.getAction();
                        // Both actions are handled the same way, so a found city and a failed fix
                        // both end GPS and refresh the pages; the null checks skip any page that
                        // was never created.
                        if (action != null && action.equals(Constants.GET_GPS_CITY)) {
                            LocationManager.getInstance(getActivity()).stopGPS();
                            if (null != quotesView_lease)
                                quotesView_lease.reload();
                            if (null != quotesView_sale)
                                quotesView_sale.reload();
                        } else if (action != null && action.equals(Constants.GET_GPS_NO_LOCATION)) {
                            LocationManager.getInstance(getActivity()).stopGPS();
                            if (null != quotesView_lease)
                                quotesView_lease.reload();
                            if (null != quotesView_sale)
                                quotesView_sale.reload();
                        }
                    }
                };
                IntentFilter mFilter = new IntentFilter();
                mFilter.addAction(Constants.GET_GPS_CITY);
                mFilter.addAction(Constants.GET_GPS_NO_LOCATION);
                // Registered on the hosting activity's context; onDestroyView removes it again.
                context.registerReceiver(receiver, mFilter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    protected FixedTabsView.OnTabChangeListener mOnTabChangeListener = new FixedTabsView.OnTabChangeListener() {

        @Override
        public void onSelectTab(int position) {
            // Writes the shared static Util.type, so the selected tab is visible to any code that
            // reads that field after this returns.
            try {
                if (position == 0) {
                    Util.type = "video";//房价指数
                } else if (position == 1) {
                    Util.type = "";//租金指数
                } else if (position == 2) {
                    Util.type = "A1";
                } else if (position == 3) {
                    Util.type = "A2";
                } else if (position == 4) {
                    Util.type = "A3";
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    };


    /**
     * Inner, non-static class: it reads and writes the fragment's fields (houses, houses_id, both
     * pages, tv_pro, baseAdapter) directly and so holds a reference to its fragment.
     */
    public class PopMenu {

        private PopupWindow popupWindow;

        public PopMenu(Context context) {
            try {
                // If inflation or setup throws here, popupWindow stays null, and showAsDropDown
                // then fails inside its own try block and only logs.
                LinearLayout linear = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popmenu, null);
                ListView lv_select = (ListView) linear.findViewById(R.id.lv_select);
                lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Selecting row n sends houses_id[n] to both pages and shows houses[n] on
                        // tv_pro; for example, row 1 sends "22" and shows houses[1].
                        quotesView_sale.setPropHa(houses_id[position]);
                        quotesView_lease.setPropHa(houses_id[position]);
                        tv_pro.setText(houses[position]);
                        dismiss();
                    }
                });

                baseAdapter = new myBaseAdapter();
                lv_select.setAdapter(baseAdapter);
                popupWindow = new PopupWindow(linear, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        public void showAsDropDown(View view) {
            try {
                popupWindow.showAsDropDown(view);
                // Focus and outside touch are enabled after the window is already shown, so
                // update() is needed to apply the changed flags to the window on screen.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
            } catch (Exception e) {
                e.printStackTrace();
                LC.e(e);
            }

        }

        public void dismiss() {
            popupWindow.dismiss();
        }

        class myBaseAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                return houses.length;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {


                // Holder reuse: a new row is inflated and given a ViewHolder tag only when no
                // recycled view is passed in, and recycled rows just have their title rewritten.
                if (convertView == null) {
                    try {
                        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_item, null);
                        ViewHolder holder = new ViewHolder();
                        holder.title = (TextView) convertView.findViewById(R.id.title);
                        convertView.setTag(holder);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LC.e(e);
                        return convertView;
                    }

                }

                try {
                    ViewHolder holder = (ViewHolder) convertView.getTag();
                    holder.title.setText(houses[position]);
                } catch (Exception e) {
                    e.printStackTrace();
                    LC.e(e);
                }

                return convertView;
            }
        }

        class ViewHolder {
            TextView title;
        }
    }

    public void initView() {
        try {
            // Runs once per fragment instance: mViewList stays set after the first call, so later
            // calls keep the existing pages and adapters.
            if (null == mViewList) {
                mViewList = new ArrayList<TabPagerAdapter.TabPagerView>(2);

                quotesView_sale = new QuotesView(getActivity(), R.layout.quotes_layout, QuotesView.QuoteType.Sale, "");
                // The fragment is each page's RefreshCallback, so a page's relocate request lands
                // in relocate below; both pages are given the same tv_address view.
                quotesView_sale.setCallback(this);
                quotesView_sale.setAddress(tv_address);
                quotesView_sale.setNearHa(Collections.EMPTY_LIST);
                mViewList.add(quotesView_sale);

                quotesView_lease = new QuotesView(getActivity(), R.layout.quotes_layout, QuotesView.QuoteType.Lease, "");
                quotesView_lease.setCallback(this);
                quotesView_lease.setAddress(tv_address);
                quotesView_lease.setNearHa(Collections.EMPTY_LIST);
                mViewList.add(quotesView_lease);

                mViewPager.setAdapter(new TabPagerAdapter(getActivity(), mViewList));
                mViewPager.setPageMargin(1);
                mViewPager.setCurrentItem(0);
                mFixedTabs.setAdapter(new TopFixedTabsAdapter(getActivity(), tabsTitle));
                mFixedTabs.setViewPager(mViewPager);
                mFixedTabs.setOnTabChangeListener(mOnTabChangeListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // mUIWorker is created on the first inflation and then kept, so it is non-null here
        // whenever a view was built.
        mUIWorker.hideProgressDialog();
        try {
            // The field is copied to a local and cleared before unregistering, so even if
            // unregisterReceiver throws, the next onCreateView sees null and registers again.
            BroadcastReceiver receiver = this.receiver;
            this.receiver = null;
            if (null != receiver)
                context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void relocate(boolean toast) {
        // On SDK 19 and below, the receiver is re-registered and the throttle reset, so the
        // broadcast that follows the GPS start below is handled at once instead of being dropped
        // inside the 40 s window.
        if (android.os.Build.VERSION.SDK_INT <= 19) {
            if (null != receiver) {
                try {
                    getActivity().unregisterReceiver(receiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                IntentFilter mFilter = new IntentFilter();
                mFilter.addAction(Constants.GET_GPS_CITY);
                mFilter.addAction(Constants.GET_GPS_NO_LOCATION);
                context.registerReceiver(receiver, mFilter);

                resetLastTime();
            }
        }

        // GPS is restarted on every SDK level; the receiver stops it again once it handles a city
        // or no-location broadcast.
        LocationManager.getInstance(getActivity()).startGPS();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page tracking: the page name here must match the one in onResume so that the start
        // and end events pair up.
        MobclickAgent.onPageEnd("发现主页");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("发现主页");
    }

    /**
     * Returns the throttle to its unset state so the next broadcast is accepted without a time
     * check.
     */
    public void resetLastTime() {
        mLastTimeMillis = -1;
    }

}
