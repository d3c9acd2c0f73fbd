/*
 * Shows past evaluation records for one suit code in two pull-to-refresh tabs, sale and lease.
 * initView reads the suit code and estate from the Intent, shows any lists cached in DataManager
 * for that suit code, then calls requestData. requestData fetches one page for the tab chosen by
 * flg, and its callback chains to the next page until every page is in allList; updataView then
 * flattens those pages into the tab's list, writes it back to the cache and refreshes the adapter.
 * page, pagecount, reqSeq and flg are shared by the tab clicks, refresh listeners and callbacks,
 * so every restart first sets page and pagecount back to 1.
 */
package com.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.account.AccountManager;
import com.lib.activity.BasicActivity;
import com.lib.entity.EstateInfo;
import cn.ixrelia.creprice.basic.entity.HistoryListInfo;
import com.lib.net.Network;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.SharedPreferencesUtil;
import com.lib.util.ToastUtil;
import com.lib.util.Util;
import com.loopj.android.http.RequestParams;
import com.manager.R;
import com.manager.data.DataManager;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryActivity extends BasicActivity {
    private TextView tv_sale, tv_lease;
    private ListView lv_sale, lv_lease;
    private LinearLayout ll_sale_nodata, ll_lease_nodata;
    private HistoryListInfo qInfo;
    private ArrayList<EstateInfo> saleList;
    private ArrayList<EstateInfo> leaseList;
    private ArrayList<HistoryListInfo> allList;
    private int flg = 1;//1:出售 ，2:出租
    private HistoryListAdapter saleadapter, leaseadapter;
    /**
     * Taken from the Intent and possibly null; when present, its mgtflag is copied onto a record
     * before that record is opened.
     */
    public EstateInfo estateInfo;
    /**
     * Used only to turn the total count into a page count; it is not sent with the request.
     */
    private int pagesize = 20;
    /**
     * A value of 1 means the count is not known yet, so the first response of a chain recomputes
     * it.
     */
    private int pagecount = 1;
    /**
     * One-based; a request with page 1 starts a new chain and clears the pages collected so far.
     */
    private int page = 1;
    /**
     * Bumped once per chain, so a response from an older chain can be recognised and dropped.
     */
    private int reqSeq = 0;
    private LayoutInflater inflater;
    private String suitcode;
    private String suitname;
    private SwipeRefreshLayout srl_sale, srl_lease;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup errors are logged and swallowed, so a failure leaves the screen partly initialised
        // instead of crashing it.
        try {
            setContentView(R.layout.acticity_history);
            super.onCreate(savedInstanceState);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    @Override
    public void onStop() {
        SharedPreferencesUtil.setObj(this, "data2", android.R.attr.data);
        super.onStop();
    }

    public void initView() {
        try {
            srl_sale = (SwipeRefreshLayout) findViewById(R.id.srl_sale);
            srl_lease = (SwipeRefreshLayout) findViewById(R.id.srl_lease);
            srl_sale.setColorSchemeResources(R.color.basic);
            srl_lease.setColorSchemeResources(R.color.basic);
            ll_sale_nodata = (LinearLayout) findViewById(R.id.ll_sale_nodata);
            ll_lease_nodata = (LinearLayout) findViewById(R.id.ll_lease_nodata);
            srl_sale.setRefreshing(true);
            // Replaces the single-colour scheme set just above with per-client colours for the
            // spinner.
            if (Constants.app_client == Constants.client.lvdi) {
                srl_sale.setColorSchemeResources(android.R.color.holo_green_light, R.color.background, android.R.color.holo_green_light, R.color.background);
            } else if (Constants.app_client == Constants.client.jinzheng) {
                srl_sale.setColorSchemeResources(android.R.color.holo_red_light, R.color.background, android.R.color.holo_red_light, R.color.background);
            } else {
                srl_sale.setColorSchemeResources(android.R.color.holo_red_light, R.color.background, android.R.color.holo_blue_light, R.color.background);
            }
            srl_sale.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Without a network the spinner is stopped and the paging state is left
                    // untouched.
                    if (!Util.checkNetwork(HistoryActivity.this)) {
                        ToastUtil.show(R.string.no_active_network);
                        srl_sale.setRefreshing(false);
                        return;
                    }
                    // Resetting to page 1 makes requestData start a new chain with a new sequence
                    // number, and pagecount 1 makes it recompute the page count.
                    page = 1;
                    pagecount = 1;
                    srl_sale.setRefreshing(true);
                    requestData();
                }
            });
            if (Constants.app_client == Constants.client.lvdi) {
                srl_lease.setColorSchemeResources(android.R.color.holo_green_light, R.color.background, android.R.color.holo_green_light, R.color.background);
            } else if (Constants.app_client == Constants.client.jinzheng) {
                srl_lease.setColorSchemeResources(android.R.color.holo_red_light, R.color.background, android.R.color.holo_red_light, R.color.background);
            } else {
                srl_lease.setColorSchemeResources(android.R.color.holo_red_light, R.color.background, android.R.color.holo_blue_light, R.color.background);
            }
            srl_lease.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (!Util.checkNetwork(HistoryActivity.this)) {
                        ToastUtil.show(R.string.no_active_network);
                        srl_lease.setRefreshing(false);
                        return;
                    }
                    page = 1;
                    pagecount = 1;
                    srl_lease.setRefreshing(true);
                    requestData();
                }
            });
            srl_lease.setRefreshing(true);
            inflater = LayoutInflater.from(this);
            tv_sale = (TextView) findViewById(R.id.tv_sale);
            tv_lease = (TextView) findViewById(R.id.tv_lease);
            lv_sale = (ListView) findViewById(R.id.lv_sale);
            lv_lease = (ListView) findViewById(R.id.lv_lease);
            // Tab clicks go to this activity's onClick, which switches flg and reloads.
            tv_sale.setOnClickListener(this);
            tv_lease.setOnClickListener(this);
            estateInfo = (EstateInfo) getIntent().getSerializableExtra("estateInfo");
            suitcode = getIntent().getStringExtra("suitcode");
            suitname = getIntent().getStringExtra("suitname");

            allList = new ArrayList<HistoryListInfo>();
            qInfo = new HistoryListInfo();
            saleList = new ArrayList<EstateInfo>();
            leaseList = new ArrayList<EstateInfo>();

            // Cached results for this suit code are shown at once and their spinner stopped; the
            // network request below then replaces them.
            ArrayList<EstateInfo> list = DataManager.getData().getHSaleList().get(suitcode);
            if (list != null) {
                srl_sale.setRefreshing(false);
                saleList.addAll(list);
            }
            // Each adapter keeps the very list object it is given, so updataView refills saleList
            // and leaseList in place rather than assigning new lists.
            saleadapter = new HistoryListAdapter(saleList);
            lv_sale.setAdapter(saleadapter);
            ArrayList<EstateInfo> list1 = DataManager.getData().getHLeaseList().get(suitcode);
            if (list1 != null) {
                leaseList.addAll(list1);
                srl_lease.setRefreshing(false);
            }
            leaseadapter = new HistoryListAdapter(leaseList);
            lv_lease.setAdapter(leaseadapter);

            // The first load uses the initial flg of 1, the sale tab.
            requestData();
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    // 请求接口数据
    void requestData() {
        // Example: a fresh chain turns reqSeq from 0 to 1 and sends page 1 with seq 1; page 2
        // keeps seq 1; if the tab changes before page 2 answers, the new chain gets seq 2 and the
        // late page-2 response is ignored.
        final int seq = page == 1 ? ++reqSeq : reqSeq;
        RequestParams params = new RequestParams();
        params.put("apiKey", Util.getAppKey());
        params.put("buyuid", AccountManager.getInstance(this).getUserInfo().getUserId());
        params.put("matchrand", "a0b92382");
        params.put("flag", flg);
        params.put("ptype", "client");
        params.put("usertype", "fjgj");
        params.put("reportstatus", "2");
        params.put("pageindex", page);
        params.put("suitcode", suitcode);
        params.put("random", (int) (Math.random() * 1000000));
        Network.getData(params, Network.RequestID.getevaluatinglog, new Network.IDataListener() {
            @Override
            public void onAchieved(Object obj) {
                // Stale response from a chain that a tab switch or refresh has replaced.
                if (seq != reqSeq) {
                    return;
                }
                HistoryListInfo historyListInfo = (HistoryListInfo) obj;
                if (historyListInfo != null) {
                    if (pagecount == 1) {
                        // Example: a count of 45 with pagesize 20 gives ceil(2.25) = 3 pages; a
                        // count of 0 gives 0, so the chain ends after this first page.
                        pagecount = (int) Math.ceil(historyListInfo.getCount() * 1.0f / pagesize);
                    }
                    if (page == 1) {
                        allList.clear();
                    }
                    allList.add(historyListInfo);
                    // Chaining stops at page 100, so one chain sends at most 100 requests;
                    // spinners are stopped after each page, not only after the last one.
                    if (page < pagecount && page < 100) {
                        page++;
                        requestData();
                        srl_sale.setRefreshing(false);
                        srl_lease.setRefreshing(false);
                    } else {
                        updataView(allList);
                        srl_sale.setRefreshing(false);
                        srl_lease.setRefreshing(false);
                    }
                } else {
                    srl_sale.setRefreshing(false);
                    srl_lease.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Its only caller passes allList, the pages collected by the finished chain.
     */
    private void updataView(Object m) {
        try {
            allList = (ArrayList<HistoryListInfo>) m;
            // With no pages at all, the lists and no-data panels keep their current state.
            if (allList == null || allList.size() < 1) {
                return;
            }
            if (flg == 1) {
                // The tab is chosen by flg; switching tabs starts a new chain, and responses of
                // an earlier chain are dropped.
                saleList.clear();
                for (int i = 0; i < allList.size(); i++) {
                    saleList.addAll(allList.get(i).getHistorylist());
                }
                // Replaces this suit code's cached sale list, which initView shows first the next
                // time the screen opens.
                DataManager.getData().getHSaleList().remove(suitcode);
                DataManager.getData().getHSaleList().put(suitcode, saleList);
                DataManager.getData().setHSaleList(DataManager.getData().getHSaleList());
                saleadapter.notifyDataSetChanged();
                // saleList is never null here, so this only decides between showing the no-data
                // panel and hiding it.
                if (saleList == null || saleList.size() == 0) {
                    ll_sale_nodata.setVisibility(View.VISIBLE);
                } else {
                    ll_sale_nodata.setVisibility(View.GONE);
                }
            } else {
                leaseList.clear();
                for (int i = 0; i < allList.size(); i++) {
                    leaseList.addAll(allList.get(i).getHistorylist());
                }
                // Same cache replacement as the sale branch, for the lease list.
                DataManager.getData().getHLeaseList().remove(suitcode);
                DataManager.getData().getHLeaseList().put(suitcode, leaseList);
                DataManager.getData().setHLeaseList(DataManager.getData().getHLeaseList());
                leaseadapter.notifyDataSetChanged();
                if (leaseList == null || leaseList.size() == 0) {
                    ll_lease_nodata.setVisibility(View.VISIBLE);
                } else {
                    ll_lease_nodata.setVisibility(View.GONE);
                }
            }
            srl_sale.setRefreshing(false);
            srl_lease.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Renders one tab's records; both adapters format rows by the current flg, not by which list
     * they hold.
     */
    public class HistoryListAdapter extends BaseAdapter {
        ArrayList<EstateInfo> eList;

        public HistoryListAdapter(ArrayList<EstateInfo> list) {
            eList = list;
        }

        @Override
        public int getCount() {
            return eList.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // New rows are inflated and their child views cached in a ViewHolder tag, and recycled
            // rows reuse that tag.
            if (convertView == null) {
                try {
                    convertView = inflater.inflate(R.layout.layout_assesshistory_item, null);
                    holder = new ViewHolder();
                    holder.title = (TextView) convertView.findViewById(R.id.textDate);
                    holder.totalPrice = (TextView) convertView.findViewById(R.id.textTotalPriceValue);
                    holder.singlePrice = (TextView) convertView.findViewById(R.id.textSinglePriceValue);
                    convertView.setTag(holder);
                } catch (Exception e) {
                    e.printStackTrace();
                    LC.e(e);
                    return convertView;
                }
            }
            try {
                ViewHolder mHolder = (ViewHolder) convertView.getTag();
                EstateInfo eInfo = eList.get(position);
                mHolder.title.setText(eInfo.getAssessdate());
                // Sale rows show the total as a formatted number followed by 元 and the unit price
                // with the sale unit string; lease rows use the lease unit strings for both
                // values.
                if (flg == 1) {
                    float f2 = Util.pareFloat(eInfo.getAssesstotal());
                    int initAssesstotal = (int) Util.pareFloat(eInfo.getAssesstotal()) / 10000;
                    String assesstotal = Util.form(f2) + "元";
                    mHolder.totalPrice.setText(assesstotal);
                    mHolder.singlePrice.setText(Util.form(eInfo.getAssessprice()) + getString(R.string.unitSalePrice));
                } else if (flg == 2) {
                    mHolder.totalPrice.setText(Util.form(eInfo.getAssesstotal()) + getString(R.string.unitLeasePrice));
                    mHolder.singlePrice.setText(Util.form(eInfo.getAssessprice()) + getString(R.string.unitLeaseSinglePrice));
                }
                // The listener is reassigned on every bind so that a recycled row opens the record
                // now at its position.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HistoryActivity.this, EstatePriceDetailActivity.class);
                        // The record is taken from saleList or leaseList by flg rather than from
                        // eList; on the visible tab these are the same list.
                        if (flg == 1) {
                            if (estateInfo != null) {
                                // Changes the stored record itself, so the copied mgtflag stays on
                                // it in the list.
                                saleList.get(position).setMgtflag(estateInfo.getMgtflag());
                            }
                            intent.putExtra("estateInfo", (Serializable) saleList.get(position));
                        } else {
                            if (estateInfo != null) {
                                leaseList.get(position).setMgtflag(estateInfo.getMgtflag());
                            }
                            intent.putExtra("estateInfo", (Serializable) leaseList.get(position));
                        }
                        intent.putExtra("flag", flg);
                        intent.putExtra("isFromHistroy", true);
                        // Opens the detail screen with request code 100, marked as coming from the
                        // history list.
                        startActivityForResult(intent, 100);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                LC.e(e);
            }
            return convertView;
        }

        class ViewHolder {
            TextView title, totalPrice, singlePrice;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // BasicActivity's click handling runs first; the back id then finishes this activity.
            super.onClick(v);
            int id = v.getId();
            if (id == R.id.ll_back) {// 返回
                finish();
            } else if (id == R.id.tv_sale) {// 询售
                // Resetting paging makes requestData start a new chain, so any in-flight response
                // for the lease tab is dropped.
                page = 1;
                pagecount = 1;
                tv_sale.setBackgroundResource(R.drawable.selector_city_bg_left);
                tv_sale.setTextColor(getResources().getColor(R.color.red_bg));
                tv_lease.setBackgroundResource(0);
                tv_lease.setTextColor(getResources().getColor(R.color.white));
                flg = 1;
                srl_lease.setVisibility(View.GONE);
                srl_sale.setVisibility(View.VISIBLE);
                // Sale rows are redrawn at once because row formatting depends on flg, which just
                // changed.
                saleadapter.notifyDataSetChanged();
                ll_lease_nodata.setVisibility(View.GONE);
                requestData();
            } else if (id == R.id.tv_lease) {// 询租
                // Same reset as the sale branch, so pages still in flight for the sale tab are
                // discarded.
                page = 1;
                pagecount = 1;
                tv_sale.setBackgroundResource(0);
                tv_sale.setTextColor(getResources().getColor(R.color.white));
                tv_lease.setBackgroundResource(R.drawable.selector_city_bg_right);
                tv_lease.setTextColor(getResources().getColor(R.color.red_bg));
                flg = 2;
                srl_sale.setVisibility(View.GONE);
                srl_lease.setVisibility(View.VISIBLE);
                ll_lease_nodata.setVisibility(View.GONE);
                requestData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }
}
