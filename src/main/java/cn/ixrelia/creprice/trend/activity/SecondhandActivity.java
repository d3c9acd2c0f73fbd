/*
 * Lists sale or lease housing listings for the area and property type described by a BasicInfo,
 * fetched one page at a time from the deal search service. onCreate injects router extras and
 * calls initViews, which picks the BasicInfo, builds the title and adapter, and wires the
 * pull-to-refresh and row taps. loadData builds a request whose location filters depend on the
 * BasicInfo's secondflag. Its asynchronous response either fills the adapter or reveals the empty
 * view, and the success and failure callbacks both stop the refresh spinner. Tapping a row sets
 * the BasicInfo's houseid and opens HouseDetailActivity with it and that row's details.
 */
package cn.ixrelia.creprice.trend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.ixrelia.creprice.R;
import com.ixlezo.entity.BasicInfo;
import cn.ixrelia.creprice.basic.entity.HousingSaleLeaseEntity;
import cn.ixrelia.creprice.basic.json.JsonUtil;
import cn.ixrelia.creprice.basic.net.Network;
import cn.ixrelia.creprice.basic.util.DateUtil;
import cn.ixrelia.creprice.basic.util.PageTracker;
import cn.ixrelia.creprice.basic.util.ToastUtil;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.creprice.trend.adapter.HousingListAdapter;
import cn.ixrelia.creprice.trend.tmp.TrendTempHelper;

import com.chenenyu.router.Router;
import com.mivenia.module.net.UrlParams;
import com.mivenia.module.net.HttpClient;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResponseCallback;

import java.util.ArrayList;
import java.util.Map;

public class SecondhandActivity extends TrendBasicActivity {

    /**
     * Filter state for the screen: replaced in initViews, read by updateTitle, loadData and the
     * adapter setup, and changed by openDetail when a row is opened.
     */
    BasicInfo basicInfo = new BasicInfo();

    private ListView listView = null;
    /**
     * formRouter and routerBasicInfo are assigned by the generated router injector from the
     * "formRouter" and "basicInfoRouter" extras, so they must stay visible to that class in this
     * package.
     */
    boolean formRouter;
    BasicInfo routerBasicInfo;
    /**
     * Number of the last page requested. loadData increments it before building the request, so a
     * value of 0 means the next call asks for page 1.
     */
    private int page = 0;
    private SwipeRefreshLayout refreshLayout;
    private HousingListAdapter listAdapter;
    private TextView titleView;

    private ProgressBar progressBar = null;
    private TextView emptyView;

    /**
     * back_layout clicks reach this method because TrendBasicActivity registers this activity as
     * that view's click listener.
     */
    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
            switch (v.getId()) {
                case R.id.back_layout:
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The layout is set before super.onCreate because TrendBasicActivity.onCreate looks up
            // back_layout and refreshLayout by id and would find neither without it.
            setContentView(R.layout.activity_secondhand);
            super.onCreate(savedInstanceState);

            PageTracker.setEnabled(false);
            // Injection must come before initViews, which reads routerBasicInfo to choose the
            // BasicInfo.
            Router.injectParams(this);
            initViews();

            // The spinner is shown for the first load and is turned off by the response callbacks.
            refreshLayout.setRefreshing(true);
            loadData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The end call here and the start call in onResume bracket the time the page is visible
        // under one fixed page name.
        PageTracker.onPageEnd("查看房源页面");
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageStart("查看房源页面");
    }

    // 显示列表数据
    private void showListData(ArrayList<HousingSaleLeaseEntity> list, int housingflag) {

        // The adapter receives the current page number together with the rows and the housing
        // flag.
        listAdapter.setData(list, housingflag, page);
        listAdapter.notifyDataSetChanged();
    }

    //隐藏进度条
    private void hideProgressBar(boolean refresh) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    void initViews() {
        try {

            Intent intent = getIntent();
            // A router-supplied BasicInfo takes priority over the "info" extra. The field's
            // initial empty instance is replaced in both branches, so one of the two sources must
            // be present for the steps below.
            if (routerBasicInfo != null) {
                basicInfo = (BasicInfo) routerBasicInfo.clone();
            } else {
                basicInfo = (BasicInfo) intent.getSerializableExtra("info");
            }

            listView = findViewById(R.id.listview);
            titleView = findViewById(R.id.title);
            updateTitle();
            emptyView = findViewById(R.id.housing_list_empty);

            refreshLayout = findViewById(R.id.refreshLayout);
            // This scheme replaces the client-specific colours set by TrendBasicActivity.onCreate,
            // because it runs later on the same view.
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.white, android.R.color.holo_blue_light, android.R.color.white);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull with no network shows a toast and cancels the spinner without
                    // changing page. With a network, page resets to 0 so that loadData requests
                    // page 1 again.
                    if (Util.isNetworkAvailable(SecondhandActivity.this)) {
                        refreshLayout.setRefreshing(true);
                        page = 0;
                        loadData();
                    } else {
                        ToastUtil.showToastRes(SecondhandActivity.this, R.string.connect_fail);
                        refreshLayout.setRefreshing(false);
                    }
                }
            });
            listAdapter = new HousingListAdapter(SecondhandActivity.this, basicInfo.getHousingflag(), basicInfo.getCityCode());
            // The product type goes to the adapter as a string; for example, 11 becomes "11".
            listAdapter.setProductType(basicInfo.getProducttype() + "");

            TrendTempHelper helper = new TrendTempHelper();

            progressBar = findViewById(R.id.progress_bar);


            if (listView != null && listAdapter != null) {

                listView.setAdapter(listAdapter);

                updateEmptyState(false);

                //房源的点击事件
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A tap is ignored when there is no adapter data or the position is at or
                        // past the data size; for example, position 20 with 20 rows does nothing.
                        if (listAdapter == null || listAdapter.getData() == null) {
                            return;
                        }

                        if (listAdapter.getData().size() <= position) {
                            return;
                        }

                        HousingSaleLeaseEntity entity = listAdapter.getData().get(position);
                        openDetail(entity);
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateEmptyState(boolean isShow) {
    }


    private void updateLoadingState(boolean isShow) {
    }


    /**
     * Builds the title as region, then property, then sale label, each left empty when no branch
     * matches. For example, producttype 11, housingflag 1 and secondflag 0 give "附近住宅租房". Any
     * exception is printed and the title is left unchanged.
     */
    public void updateTitle() {
        try {

            String propertyType = "";
            String saleType = "";
            String regionType = "";

            if (basicInfo.getProducttype() == 11) {
                propertyType = "住宅";
            } else if (basicInfo.getProducttype() == 22) {
                propertyType = "商铺";
            } else if (basicInfo.getProducttype() == 21) {
                propertyType = "办公";
            }

            // pricetype 2 or 3 counts only when housingflag is 0. housingflag 1 gives the lease
            // label whatever the pricetype.
            if (basicInfo.getPricetype() == 2 && basicInfo.getHousingflag() == 0) {
                saleType = "二手房";
            } else if (basicInfo.getPricetype() == 3 && basicInfo.getHousingflag() == 0) {
                saleType = "新楼盘";
            } else if (basicInfo.getHousingflag() == 1) {
                saleType = "租房";
            }

            // secondflag 0 and 4 share the same region label, 2 uses the city name, and any other
            // value leaves the region empty.
            if (basicInfo.getSecondflag() == 0) {
                regionType = "附近";
            } else if (basicInfo.getSecondflag() == 2) {
                regionType = basicInfo.getCityName();
            } else if (basicInfo.getSecondflag() == 4) {
                regionType = "附近";
            }
            titleView.setText(regionType + propertyType + saleType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void loadData() {
        try {
            page++;
            // Parameters start from UrlParams.createParams with the app key. "city" is written
            // here and again below with the same value.
            Map<String, Object> kvs = UrlParams.createParams(Util.getAppKey());

            kvs.put("city", basicInfo.getCityCode());
            // 定位取经纬度 重新定位 树有数据 其他取区域和片区ID
            switch (basicInfo.getSecondflag()) {
                case 0:
                    kvs.put("gps", basicInfo.getLocation2());
                    kvs.put("distance", String.valueOf(basicInfo.getDistance()));
                    if (!TextUtils.isEmpty(basicInfo.getCoordtype())) {
                        kvs.put("coordtype", basicInfo.getCoordtype());
                    }
                    break;
                case 3:
                    kvs.put("district", basicInfo.getRegioncode());
                    break;
                case 4:
                    if (!TextUtils.isEmpty(basicInfo.getCoordtype())) {
                        kvs.put("coordtype", basicInfo.getCoordtype());
                    }
                    // A positive longitude sends getLocation2. Otherwise a non-empty HaFJlocation
                    // is sent, and coordtype is forced to "bd09ll", overwriting any coordtype put
                    // just above.
                    if (basicInfo.getLongitude() > 0) {
                        kvs.put("gps", basicInfo.getLocation2());
                    } else if (!Util.isEmptyValue(basicInfo.getHaFJlocation())) {
                        kvs.put("gps", basicInfo.getHaFJlocation());
                        kvs.put("coordtype", "bd09ll");
                    }
                    kvs.put("distance", String.valueOf(basicInfo.getDistance()));
                    if (Util.isNotEmptyValue(basicInfo.getRegioncode())) {
                        kvs.put("district", basicInfo.getRegioncode());
                    } else if (Util.isNotEmptyValue(basicInfo.getRegioncode_copy())) {
                        kvs.put("district", basicInfo.getRegioncode_copy());
                    }
                    break;
                case 1:
                    kvs.put("ha", basicInfo.getHaid());
                    if (Util.isNotEmptyValue(basicInfo.getRegioncode())) {
                        kvs.put("district", basicInfo.getRegioncode());
                    } else if (Util.isNotEmptyValue(basicInfo.getRegioncode_copy())) {
                        kvs.put("district", basicInfo.getRegioncode_copy());
                    }
                    break;
                case 5:
                    if (Util.isNotEmptyValue(basicInfo.getRegioncode())) {
                        kvs.put("district", basicInfo.getRegioncode());
                    } else if (Util.isNotEmptyValue(basicInfo.getRegioncode_copy())) {
                        kvs.put("district", basicInfo.getRegioncode_copy());
                    }

                    kvs.put("town", basicInfo.getTowname());

                    break;
                default:
                    break;
            }

            kvs.put("propType", String.valueOf(basicInfo.getProducttype()));

            String relutstate = "";
            // housingflag 0 maps to "forsale"; every other value, not only 1, maps to "lease".
            if (basicInfo.getHousingflag() == 0) {
                relutstate = "forsale";
            } else {
                relutstate = "lease";
            }
            kvs.put("saleOrLease", relutstate);
            kvs.put("apiKey", Util.getAppKey());
            kvs.put("city", basicInfo.getCityCode());
            kvs.put("page", String.valueOf(page));
            // Page size 20 and orderBy 9 are sent as strings, and beginTime comes from DateUtil.
            kvs.put("pageSize", String.valueOf(20));
            kvs.put("orderBy", String.valueOf(9));

            kvs.put("beginTime", DateUtil.getBeginTime());

            String url = Network.getUrl(Network.RequestID.deal_search_query);
            HttpRequest request = new HttpRequest(url, kvs, 0);
            HttpClient.getInstance().enqueue(request.buildRequest(), new ResponseCallback() {
                @Override
                public void onResponse(int requestCode, String result) {
                    // Only a 200 code updates the list; the refresh spinner stops on any code or
                    // on a failure callback.
                    if (requestCode == 200) {
                        // On code 200 the body is parsed by JsonUtil.parseObject and cast to a
                        // list of listings.
                        ArrayList<HousingSaleLeaseEntity> track = (ArrayList<HousingSaleLeaseEntity>) JsonUtil.parseObject(result);

                        // With rows, the list is shown and the empty view hidden. With a null or
                        // empty result, the empty view shakes for 1000 ms and becomes visible,
                        // while the list view and the adapter keep their current state.
                        if (!Util.isArrayListEmpty(track)) {
                            listView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            hideProgressBar(false);
                            updateLoadingState(false);
                            showListData(track, basicInfo.getHousingflag());
                        } else {
                            //当listview 无数据时显示emptyview
                            Animation shakeAnimation = AnimationUtils.loadAnimation(SecondhandActivity.this, R.anim.shake);
                            shakeAnimation.setDuration(1000L);
                            emptyView.startAnimation(shakeAnimation);
                            emptyView.setVisibility(View.VISIBLE);

                        }
                    }
                    // The spinner stops whatever code comes back.
                    refreshLayout.setRefreshing(false);

                }

                @Override
                public void onFailure(int requestCode, String message) {
                    // A failure shows the same connect_fail toast used when a pull happens
                    // offline.
                    refreshLayout.setRefreshing(false);
                    ToastUtil.showToastRes(SecondhandActivity.this, R.string.connect_fail);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //打开房源详情页面
    private void openDetail(HousingSaleLeaseEntity entity) {
        try {
            // The detail screen gets the whole BasicInfo under "info" plus per-row fields.
            Intent will = new Intent(SecondhandActivity.this, HouseDetailActivity.class);

            will.putExtra("info", basicInfo);

            // setHouseid writes the row's id into this activity's basicInfo, so the value stays
            // set after the user returns from the detail screen.
            basicInfo.setHouseid(entity.getmId());

            will.putExtra("publish", entity.getmPublish());
            will.putExtra("flush", entity.getmFlush());
            will.putExtra("floor", entity.getmFloor());
            // The title prefers the headline and falls back to the name when the headline is null
            // or empty.
            String title = TextUtils.isEmpty(entity.getmHeadline()) ? entity.getmName() : entity.getmHeadline();
            will.putExtra("title", title);
            will.putExtra("leasetype", entity.getmLeaseType());
            will.putExtra("roomtype", entity.getmRoomType());
            //添加过渡动画
            startActivity(will);
            // Fade-in and fade-out replace the default transition for this launch only.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
