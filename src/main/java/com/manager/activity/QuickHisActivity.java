/*
 * Shows the logged-in user's quick-valuation history as a pull-to-refresh list. initView wires the
 * views and preloads the last list from ACache under "QList", so rows can appear before the
 * network answers. onResume and doRefresh reset paging and call requestData, whose callback passes
 * the server's EstateListInfo to updateView; that replaces lvlist, writes the cache and shows or
 * removes the load-more footer. loadMore enlarges pagesize and requests again. Without a login,
 * requestData and onResume show the empty layout with a login link instead of the list.
 */
package com.manager.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.account.AccountManager;
import com.aldelix.fytperson.evaluate.SearchActivity;
import com.lib.activity.BasicActivity;
import com.lib.entity.EstateInfo;
import com.ixlezo.entity.EstateListInfo;
import com.ixlezo.entity.HaInfo;
import com.lib.net.Network;
import com.lib.user.LoginActivity;
import com.ixlezo.entity.ACache;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.lib.util.Util;
import com.loopj.android.http.RequestParams;
import com.manager.R;
import com.manager.adapter.EstateListAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class QuickHisActivity extends BasicActivity implements View.OnClickListener {
    private TextView tv_nodata_ld;
    private LinearLayout ll_nodata_fjgj;
    private ListView lv_quick;
    private TextView tv_all;
    private LinearLayout ll_allow;
    private TextView tv_has_evaluate;
    private TextView tv_no_evaluate;
    private ImageView iv_no_evaluate;
    private TextView tv_quick_add_title;
    private TextView tv_login;
    private ImageView tv_quick_add_big;
    private TextView tv_allow_add;
    /**
     * Rows behind eListAdapter; updates clear and refill this same list, then call
     * notifyDataSetChanged.
     */
    private ArrayList<EstateInfo> lvlist;
    private LinearLayout ll_nodata;
    /**
     * Number of rows asked for in one request; loadMore adds realpagesize while pageindex stays 1,
     * so after two loads the request asks for rows 1 to 30.
     */
    private int pagesize = 10;//必须能被单页数量整除
    private final int realpagesize = 10;//单页数量
    /**
     * Only ever set to 1 in this class; the total-count label is written while it is 1.
     */
    private int pagecount = 1;
    /**
     * Stays 1: paging works by growing pagesize, not by moving to the next page index.
     */
    private int page = 1;
    private EstateListAdapter eListAdapter;
    public SwipeRefreshLayout srl_center;
    /**
     * Footer holding the load-more button; it is removed from the ListView once all rows are
     * loaded, and doRefresh and onResume add it back.
     */
    private View mFooterView = null;
    private Button mMoreBtnView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The content view is set before the base class's onCreate runs, and initView then
            // looks up views in that layout.
            setContentView(R.layout.activity_quickhis);
            super.onCreate(savedInstanceState);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * 界面加载
     */
    public void initView() {
        try {
            getView();
            setListener();

            // Colors the characters at indices 6 and 7, the two-character word for "here" in the
            // prompt, with the client's accent orange.
            SpannableStringBuilder builder = new SpannableStringBuilder("已有账号？点这里登录");
            ForegroundColorSpan orange_span = new ForegroundColorSpan(getResources().getColor(R.color.orange));
            if (Constants.app_client == Constants.client.jinzheng) {
                orange_span = new ForegroundColorSpan(getResources().getColor(R.color.orange_jz));
            }
            builder.setSpan(orange_span, 6, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_login.setText(builder);

            srl_center = (SwipeRefreshLayout) findViewById(R.id.srl_center);
            srl_center.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    doRefresh();
                }
            });
            srl_center.setColorSchemeResources(R.color.basic);
            // Starts in the refreshing state; it is cleared below only if a cached list is found,
            // otherwise a request callback ends it.
            srl_center.setRefreshing(true);

            lvlist = new ArrayList<EstateInfo>();
            ArrayList<EstateInfo> testlist = null;
            // ACache.cache may be null, so the cached list is read only when it exists; a missing
            // or empty entry leaves lvlist empty.
            if (ACache.cache != null) {
                testlist = (ArrayList<EstateInfo>) ACache.cache.getAsObject("QList");
            }
            if (!Util.isListEmpty(testlist)) {
                lvlist.addAll(testlist);
                srl_center.setRefreshing(false);
            }

            Drawable quick_p = getResources().getDrawable(R.drawable.quick_p);//估价
            if (Constants.app_client == Constants.client.lvdi) {
                quick_p = getResources().getDrawable(R.drawable.quick_ld_p);//估价
            } else if(Constants.app_client == Constants.client.jinzheng) {
                quick_p = getResources().getDrawable(R.drawable.quick_jz_p);//估价
            }

            // Chooses which summary parts show: one client shows the total-count label and the
            // no-evaluation hint, another the quota row and its own empty-state block, and the
            // rest the quota row plus the hint.
            if (Constants.app_client == Constants.client.lvdi) {
                tv_all.setVisibility(View.VISIBLE);
                ll_allow.setVisibility(View.GONE);
                iv_no_evaluate.setVisibility(View.VISIBLE);
                tv_no_evaluate.setVisibility(View.VISIBLE);
                ll_nodata_fjgj.setVisibility(View.GONE);
            } else if(Constants.app_client == Constants.client.jinzheng) {
                tv_all.setVisibility(View.GONE);
                ll_allow.setVisibility(View.VISIBLE);
                iv_no_evaluate.setVisibility(View.GONE);
                tv_no_evaluate.setVisibility(View.GONE);
                ll_nodata_fjgj.setVisibility(View.VISIBLE);
            } else {
                tv_all.setVisibility(View.GONE);
                ll_allow.setVisibility(View.VISIBLE);
                iv_no_evaluate.setVisibility(View.GONE);
                tv_no_evaluate.setVisibility(View.GONE);
                ll_nodata_fjgj.setVisibility(View.GONE);
                iv_no_evaluate.setVisibility(View.VISIBLE);
                tv_no_evaluate.setVisibility(View.VISIBLE);
            }

            eListAdapter = new EstateListAdapter(this, lvlist, 2);
            lv_quick.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Guards a click arriving while the list is empty, and one on the footer row,
                    // whose position is past the list.
                    if (lvlist == null || position >= lvlist.size()) {
                        return;
                    }
                    EstateInfo estateInfo = lvlist.get(position);
                    // A zpflag of 1 opens the detail screen for a result; any other value reopens
                    // the add form, prefilled from the record's term.
                    int zpflag = estateInfo.getZpflag();
                    if (zpflag == 1) {
                        Intent intent = new Intent(QuickHisActivity.this, EstateInfoActivity.class);
                        intent.putExtra("estateInfo", estateInfo);
                        startActivityForResult(intent, 0);
                    } else {
                        Intent intent = new Intent(QuickHisActivity.this, AddEstateActivity.class);
                        // No community code in the term: the form gets a HaInfo without an id,
                        // named by its address, and result 2.
                        if (estateInfo.getTerm() != null && Util.isEmpty(estateInfo.getTerm().getHacode())) {//有未保存
                            HaInfo haInfo = new HaInfo();
                            String gps = estateInfo.getTerm().getGps();
                            if(gps != null) {
                                // gps holds "longitude,latitude"; "121.5,31.2" gives longitude
                                // 121.5 and latitude 31.2, and any other number of parts leaves
                                // both unset.
                                String[] split_location = gps.split(",");//X,Y
                                if (split_location.length == 2) {
                                    haInfo.setLongitude(Util.pareFloat(split_location[0]));
                                    haInfo.setLatitude(Util.pareFloat(split_location[1]));
                                }
                            }
                            String address = estateInfo.getTerm().getLocation();
                            // Falls back to the community name when the term has no location text.
                            if (Util.isEmpty(address)) {
                                address = estateInfo.getTerm().getHaname();
                            }
                            haInfo.setAddress(address);
                            haInfo.setName(address);
                            haInfo.setCitycode(estateInfo.getTerm().getCity());
                            intent.putExtra("ha", haInfo);
                            intent.putExtra("suitname", estateInfo.getSuitname());
                            intent.putExtra("buchong", true);
                            intent.putExtra("suitcode", estateInfo.getSuitcode());
                            intent.putExtra("result", 2);
                            intent.putExtra("estateInfo", estateInfo);
                            int ptypeindex = estateInfo.getTerm().getProptype();
                            intent.putExtra("ptype", ptypeindex);
                            startActivity(intent);
                        } else if (estateInfo.getTerm() != null) {
                            HaInfo haInfo = new HaInfo();
                            String gps = estateInfo.getTerm().getGps();
                            if(gps != null) {
                                String[] split_location = gps.split(",");//X,Y
                                if(split_location.length == 2) {
                                    haInfo.setLongitude(Util.pareFloat(split_location[0]));
                                    haInfo.setLatitude(Util.pareFloat(split_location[1]));
                                }
                            }
                            haInfo.setId(estateInfo.getTerm().getHacode());
                            String address = estateInfo.getTerm().getLocation();
                            if(Util.isEmpty(address)) {
                                address = estateInfo.getTerm().getHaname();
                            }
                            haInfo.setAddress(address);
                            haInfo.setName(estateInfo.getTerm().getHaname());
                            intent.putExtra("ha", haInfo);
                            haInfo.setCitycode(estateInfo.getTerm().getCity());
                            intent.putExtra("buchong", true);
                            intent.putExtra("suitname", estateInfo.getSuitname());
                            intent.putExtra("suitcode", estateInfo.getSuitcode());
                            intent.putExtra("estateInfo", estateInfo);
                            intent.putExtra("result", 1);
                            int ptypeindex = estateInfo.getTerm().getProptype();
                            intent.putExtra("ptype", ptypeindex);
                            startActivity(intent);
                        } else {
                            intent.putExtra("ha", new HaInfo());
                            intent.putExtra("buchong", true);
                            intent.putExtra("suitname", estateInfo.getSuitname());
                            intent.putExtra("estateInfo", estateInfo);
                            intent.putExtra("suitcode", estateInfo.getSuitcode());
                            intent.putExtra("result", 2);
                            startActivity(intent);
                        }
                    }
                }
            });

            // The footer is added before setAdapter, and its button starts invisible until
            // updateView finds more rows than were returned.
            mFooterView = LayoutInflater.from(this).inflate(R.layout.loading_list_view_footer, null);
            lv_quick.addFooterView(mFooterView);
            mMoreBtnView = (Button) mFooterView.findViewById(R.id.loading_list_footer_id_more_btn);
            if (mMoreBtnView != null) {
                mMoreBtnView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMore();
                    }
                });
            }
            mMoreBtnView.setVisibility(View.INVISIBLE);

            lv_quick.setAdapter(eListAdapter);


        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Looks up every view field by id; the rest of initView relies on these being set first.
     * tv_has_evaluate is hidden for every client, and some clients swap the add icon, tint the
     * titles or hide the quota text.
     */
    void getView() {
        tv_no_evaluate = (TextView) findViewById(R.id.tv_no_evaluate);
        iv_no_evaluate = (ImageView) findViewById(R.id.iv_no_evaluate);
        tv_nodata_ld = (TextView) findViewById(R.id.tv_nodata_ld);
        ll_nodata_fjgj = (LinearLayout) findViewById(R.id.ll_nodata_fjgj);
        lv_quick = (ListView) findViewById(R.id.lv_quick);
        tv_all = (TextView) findViewById(R.id.tv_all);
        ll_allow = (LinearLayout) findViewById(R.id.ll_allow);
        tv_has_evaluate = (TextView) findViewById(R.id.tv_has_evaluate);
        tv_has_evaluate.setVisibility(View.GONE);

        ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
        tv_allow_add = (TextView) findViewById(R.id.tv_allow_add);
        tv_quick_add_big = (ImageView) findViewById(R.id.tv_quick_add_big);
        tv_quick_add_title = (TextView) findViewById(R.id.tv_quick_add_title);
        tv_login = (TextView) findViewById(R.id.tv_login);
        if (Constants.app_client == Constants.client.jinzheng) {
            tv_quick_add_big.setImageResource(R.drawable.addbig_p);
            tv_quick_add_title.setTextColor(getResources().getColor(R.color.basic));
            tv_login.setTextColor(getResources().getColor(R.color.basic));
            tv_allow_add.setVisibility(View.GONE);
        } else if (Constants.app_client == Constants.client.fangjiaguanjia) {
            tv_allow_add.setVisibility(View.GONE);
        }
    }

    void setListener() {
        tv_quick_add_big.setOnClickListener(this);
        tv_login.setOnClickListener(this);
    }

    /**
     * Pull-to-refresh handler: offline it only stops the spinner; otherwise it resets the request
     * to one page of 10 rows, restores the footer if a full load removed it, and requests again.
     */
    void doRefresh() {
        if (!Util.checkNetwork(this)) {
            ToastUtil.show(R.string.no_active_network);
            srl_center.setRefreshing(false);
            return;
        }
        srl_center.setRefreshing(true);
        pagesize = 10;
        page = 1;
        pagecount = 1;

        //重新弄一个footer
        if (lv_quick.getFooterViewsCount() == 0) {
            lv_quick.addFooterView(mFooterView);
        }

        requestData();
    }

    /**
     * 显示正在加载中
     *
     * @param isLoading 是否显示正在加载
     */
    private void showLoadingMore(boolean isLoading) {
        // While loading, the load-more button is hidden so it cannot be pressed again; false stops
        // the spinner and shows the button.
        if (isLoading) {
            srl_center.setRefreshing(true);
            mMoreBtnView.setVisibility(View.INVISIBLE);
        } else {
            srl_center.setRefreshing(false);
            mMoreBtnView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载更多分页数据
     */
    private void loadMore() {
        try {
            if (!Util.checkNetwork(this)) {
                ToastUtil.show(R.string.no_active_network);
                srl_center.setRefreshing(false);
                return;
            }
            showLoadingMore(true);
            pagesize += realpagesize;
            requestData();
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Showing only makes the footer and its button visible; hiding also removes the footer from
     * the list, so doRefresh and onResume must call addFooterView again.
     */
    private void showOrHideFooterView(boolean isShowFooterView) {
        if (isShowFooterView) {
            mFooterView.setVisibility(View.VISIBLE);
            mMoreBtnView.setVisibility(View.VISIBLE);
        } else {
            mFooterView.setVisibility(View.GONE);
            lv_quick.removeFooterView(mFooterView);
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Offline, nothing is requested; the list is shown only when cached rows were loaded
            // into lvlist.
            if (!Util.checkNetwork(this)) {
                try {
                    if (lvlist.size() > 0) {
                        srl_center.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LC.e(e);
                }
                return;
            }

            if (AccountManager.getInstance(this).isLogin()) {
                tv_login.setVisibility(View.INVISIBLE);
                if (Util.checkNetwork(this)) {
                    // pagesize is not reset here, so after load-more the request made on resume
                    // still asks for the enlarged count.
                    page = 1;
                    pagecount = 1;
                    if (lv_quick.getFooterViewsCount() == 0) {
                        lv_quick.addFooterView(mFooterView);
                    }
                    requestData();
                    srl_center.setVisibility(View.VISIBLE);
                }
            } else {
                // Logged out: the summary texts are reset and the empty layout with the login link
                // replaces the list.
                tv_has_evaluate.setText("还未评估过房产");
                tv_all.setText("");
                tv_allow_add.setText("还可添加5套");
                tv_login.setVisibility(View.VISIBLE);

                ll_nodata.setVisibility(View.VISIBLE);
                srl_center.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    private void showEmptyView() {
    }

    private void requestData() {
        try {
            // The request sends the logged-in user's id, so without a login the empty layout is
            // shown and no request is made.
            if (!AccountManager.getInstance(this).isLogin()) {
                tv_all.setText("");
                ll_nodata.setVisibility(View.VISIBLE);
                srl_center.setVisibility(View.GONE);
                return;
            }
            RequestParams listener = new RequestParams();
            listener.put("apiKey", Util.getAppKey());

            // Every client except one sends ptype=client.
            if (Constants.app_client != Constants.client.lvdi) {
                listener.put("ptype", "client");
            }
            listener.put("pagesize", pagesize);
            listener.put("pageindex", page);
            // A random integer from 0 to 9999, so repeated requests carry different parameters.
            listener.put("random", ((int) (Math.random() * 10000)));
            listener.put("buyuid", AccountManager.getInstance(this).getUserInfo().getUserId());
            Network.getData(listener, Network.RequestID.quick_evaluate, new Network.IDataListener() {
                @Override
                public void onAchieved(Object o) {
                    EstateListInfo elis = (EstateListInfo) o;
                    if (elis != null) {
                        // The total label is written only while pagecount is 1, which each refresh
                        // and resume restores.
                        if (pagecount == 1) {
                            tv_all.setText("共" + elis.getValid() + "套房产");
                        }

                        updateView(elis, elis.getValid());
                        srl_center.setRefreshing(false);
                    } else {//出错时，隐藏footer，显示空页。
                        // A null result is handled as an error: the footer is removed and the
                        // empty page replaces the list.
                        showOrHideFooterView(false);

                        tv_all.setText("");
                        ll_nodata.setVisibility(View.VISIBLE);
                        srl_center.setVisibility(View.GONE);
                        srl_center.setRefreshing(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            srl_center.setRefreshing(false);
        }
    }

    /**
     * Replaces lvlist with the returned rows when the server reports a positive valid count;
     * because each request starts at page 1 with the grown pagesize, the new rows are the whole
     * list, not an addition to it.
     */
    private void updateView(Object data, int valid) {
        try {
            EstateListInfo elis = (EstateListInfo) data;
            ArrayList<EstateInfo> list = new ArrayList<EstateInfo>();
            if (elis != null && elis.getValid() > 0) {
                list.addAll(elis.getEstateinfolist());

                // More rows exist than were returned: with valid 25 and pagesize 20, 20 rows come
                // back and the footer stays; at pagesize 30 all 25 come back and the footer is
                // removed.
                if (list.size() < valid) {
                    showOrHideFooterView(true);//显示footer条
                } else {
                    showOrHideFooterView(false);//隐藏footer条
                }
                lvlist.clear();
                lvlist.addAll(list);
                eListAdapter.notifyDataSetChanged();

                // The cache gets the fresh list, so the next launch can show it before the network
                // replies.
                if (ACache.cache != null) {
                    ACache.cache.put("QList", list);
                }
                srl_center.setRefreshing(false);
                srl_center.setVisibility(View.VISIBLE);
                ll_nodata.setVisibility(View.GONE);
            } else {//为空才显示空白界面
                if (ACache.cache != null) {
                    // A null entry clears the cached list, so initView later finds nothing to
                    // preload.
                    ACache.cache.put("QList", (Serializable) null);
                }
                lvlist.clear();
                eListAdapter.notifyDataSetChanged();
                tv_allow_add.setText("还可添加5套");
                srl_center.setVisibility(View.GONE);
                ll_nodata.setVisibility(View.VISIBLE);
                tv_all.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Parses a "code=used|max" reply: "1=3|5" with valid 5 gives code 1, used 3 and a label of 2
     * sets left. Only the number before | is read, and the count never goes below 0. Any other
     * shape leaves code -1 and the label unchanged, and a non-numeric part throws
     * NumberFormatException, which is logged.
     */
    private void updataSuits(Object data, int valid) {
        try {
            //登录用户的点评套数是否超过限定值。
            String result = (String) data;
            String[] flag = result.trim().split("=");
            int code = -1;
            int iuse = 0;
            if (flag != null && flag.length == 2) {
                code = Integer.parseInt(flag[0]);
                String iuseandifjmax = flag[1];
                String[] ius = iuseandifjmax.split("\\|");
                if (ius != null && ius.length == 2) {
                    iuse = Integer.parseInt(ius[0]);
                }
            }
            if (code == 1) {
                tv_allow_add.setText("还可添加" + (valid - iuse > 0 ? valid - iuse : 0) + "套");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    @Override
    public void onBackPressed() {//重写回退键
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        try {
            // The base class sees the click first; then the add icon opens the search screen with
            // request code 100 and the login link opens login with 101, each only when online.
            super.onClick(v);
            switch (v.getId()) {
                case R.id.tv_quick_add_big:
                    if (!Util.checkNetwork(QuickHisActivity.this)) {
                        ToastUtil.show(R.string.no_active_network);
                        return;
                    }
                    startActivityForResult(new Intent(this, SearchActivity.class), 100);
                    break;
                case R.id.tv_login:
                    if (!Util.checkNetwork(QuickHisActivity.this)) {
                        ToastUtil.show(R.string.no_active_network);
                        return;
                    }
                    Intent lintent = new Intent(this, LoginActivity.class);
                    startActivityForResult(lintent, 101);
                    break;
                case R.id.ll_back:
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }
}
