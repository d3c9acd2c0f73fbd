/*
 * Drives a housing trend screen with four AChartEngine charts keyed 30, 31, 34 and 36 (price
 * trend, total price, price distribution and total-price distribution, going by the labels
 * initTopbar sets), plus a header with the latest average price and its 环比 and 同比 change.
 * requestData turns the shared BasicInfo into GET parameters, takes a cached parse from ACache or
 * fetches and parses the XML reply, then passes the sections to dealData. dealData draws the data
 * or widens the search distance, then issues the next request, so one user action runs a fixed
 * chain of requests. A generation counter, curReq, lets each step drop replies left over from an
 * earlier action.
 */
package com.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lib.activity.BasicActivity;
import com.lib.entity.BasicInfo;
import com.lib.entity.DrawDataEntity;
import com.lib.entity.DrawSectionEntity;
import com.lib.parse.BaseXmlParser;
import com.lib.parse.TrendMapParser;
import com.ixlezo.entity.ACache;
import com.lib.util.LC;
import com.lib.util.StringUtils;
import com.lib.util.ToastUtil;
import com.lib.util.Util;
import com.lib.view.ProgressView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.manager.R;
import com.galnero.utils.HousingTrendingSeriesDatasetFactory;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * 【走势】
 *
 */
public class TrendActivity extends BasicActivity {
    /**
     * Shared, mutable query state. Every request reads housingflag, pricetype, producttype,
     * distance, location and city from it when it is sent, and dealData rewrites pricetype and
     * distance between chained requests, so a setter must run before the requestData call it is
     * meant to affect.
     */
    BasicInfo info = new BasicInfo();
    /**
     * One dataset per chart, in the order 30, 31, 34, 36. initAChartEngine replaces all four
     * objects, so setPageType must run afterwards to build views bound to the new ones.
     */
    private XYMultipleSeriesDataset datasetone, datasettwo, datasetthree, datasetthree_all;
    /**
     * Chart views that setPageType builds from the matching dataset and renderer.
     * appendingSeriesDatasetForChartView repaints them after it adds a series.
     */
    private GraphicalView viewone, viewtwo, viewthree, viewthree_all;
    /**
     * Renderers made by builderRenderer. The one for chart 30 also has its Y maximum set from
     * oneYMax in sale mode.
     */
    private XYMultipleSeriesRenderer rendererone, renderertwo, rendererthree, rendererthree_all;
    private TrendMapParser parser;
    /**
     * Containers for the four chart views. initAChartEngine empties them and setPageType fills
     * them. dealData shows or hides rl_two, rl_three and rl_three_all by data availability, and
     * clearFlg re-shows rl_one.
     */
    private RelativeLayout rl_one, rl_two, rl_three, rl_three_all;
    private LayoutInflater layoutInflater;
    private LinearLayout ll_function, ll_sale_rent, ll_distance, ll_dis, ll_dis_all;
    private TextView tv_function, tv_sale_rent, tv_distance;
    private ImageView iv_function, iv_sale_rent, iv_distance;

    private String[] houses = {"住宅", "商铺", "办公"};
    private String[] seconds = {"房价", "租金"};
    private String[] selects;

    private int selectFlg = 0;
    private boolean isvip = true;
    public View view_buy;
    private BaseAdapter baseAdapter;
    protected String mYTitle;
    /**
     * Running maximum Y over the series added to chart 30 in sale mode, so the resale line and the
     * new-house line share one axis. clearFlg resets it to 0.0 before each new chain.
     */
    private double oneYMax = 0.0;
    /**
     * Hidden when a chain reaches its last step, when a type 30 reply is empty, or when a request
     * fails.
     */
    private ProgressView mLoadingView;
    /**
     * Pull-to-refresh container around the charts. Its spinner is switched on when a chain starts
     * and off when the chain ends, fails or throws.
     */
    private SwipeRefreshLayout srl_center;
    /**
     * No-data hint, shown when type 30 returns nothing and hidden again as soon as type 30 has
     * data.
     */
    private TextView tv_zanwushuju;
    private ScrollView sv_center;
    /**
     * Generation number of the current request chain. onRefresh and every tab that reloads
     * increment it, and each request carries the value it started with. dealData and onFailure
     * ignore replies whose value no longer matches. It stays 0 for the chain that onCreate starts.
     */
    private int curReq = 0;
    /**
     * Trend panel, made visible with type 30 data only when isvip is true, and hidden when type 30
     * ends with no data.
     */
    private LinearLayout ll_trend;

    /**
     * Binds the views, reads the BasicInfo passed in the "info" extra, sets the query to sale
     * mode, builds empty charts and starts the first chain through checkVIP. checkVIP is outside
     * the try, so it is still reached when setup throws. It has its own try, so a failure there is
     * only logged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            setContentView(R.layout.activity_trend);
            super.onCreate(savedInstanceState);
            ll_price_ershoufang = (LinearLayout) findViewById(R.id.ll_price_ershoufang);
            tv_lpxq = (TextView) findViewById(R.id.tv_lpxq);
            tv_tongbi_title = (TextView) findViewById(R.id.tv_tongbi_title);
            tv_tongbi = (TextView) findViewById(R.id.tv_tongbi);
            tv_tongbi_title_new = (TextView) findViewById(R.id.tv_tongbi_title_new);
            tv_tongbi_new = (TextView) findViewById(R.id.tv_tongbi_new);
            tv_huanbi_title_new = (TextView) findViewById(R.id.tv_huanbi_title_new);
            tv_huanbi_new = (TextView) findViewById(R.id.tv_huanbi_new);
            tv_huanbi_title = (TextView) findViewById(R.id.tv_huanbi_title);
            tv_huanbi = (TextView) findViewById(R.id.tv_huanbi);
            ll_trend = (LinearLayout) findViewById(R.id.ll_trend);
            Intent intent = getIntent();
            // getSerializableExtra returns null when the extra is missing. The next line then
            // throws, the outer catch logs the exception, and the rest of the setup is skipped.
            info = (BasicInfo) intent.getSerializableExtra("info");
            if (info.getHousingflag() == 0) {
                info.setPricetype(2);
            }
            // Whatever the intent carried, the screen opens in sale mode (housingflag 0) with
            // pricetype 2 and producttype 11. This is the same state the tv_zz tab sets.
            info.setLevel("4");
            info.setHousingflag(0);
            info.setPricetype(2);
            info.setProducttype(11);
            isvip = intent.getBooleanExtra("vip", true);
            // Records the producttype, pricetype and distance as they stand after the overrides
            // above.
            orflag1 = info.getProducttype();
            orflag2 = info.getPricetype();
            orflag3 = info.getDistance();
            tv_fangjia = (TextView) findViewById(R.id.tv_fangjia);
            tv_zujin = (TextView) findViewById(R.id.tv_zujin);
            ll_dis = (LinearLayout) findViewById(R.id.ll_dis);
            ll_price_zujin = (LinearLayout) findViewById(R.id.ll_price_zujin);
            tv_zanwushuju = (TextView) findViewById(R.id.tv_zanwushuju);
            // The sale/rent switch and the three product-type tabs all go to onClick, which tells
            // them apart by view id.
            tv_fangjia.setOnClickListener(this);
            tv_zujin.setOnClickListener(this);
            ll_dis_all = (LinearLayout) findViewById(R.id.ll_dis_all);
            tv_zz = (TextView) findViewById(R.id.tv_zz);
            tv_sp = (TextView) findViewById(R.id.tv_sp);
            tv_bg = (TextView) findViewById(R.id.tv_bg);
            tv_zz.setOnClickListener(this);
            tv_sp.setOnClickListener(this);
            tv_bg.setOnClickListener(this);
            tv_fangjia.setOnClickListener(this);
            tv_zujin.setOnClickListener(this);
            tv_trend = (TextView) findViewById(R.id.tv_trend);
            tv_trend.setOnClickListener(this);
            srl_center = (SwipeRefreshLayout) findViewById(R.id.srl_center);
            tv_time = (TextView) findViewById(R.id.tv_time);
            tv_time_new = (TextView) findViewById(R.id.tv_time_new);
            ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
            ll_all_price_title = (LinearLayout) findViewById(R.id.ll_all_price_title);
            tv_avprice_new = (TextView) findViewById(R.id.tv_avprice_new);
            ll_all_price = (LinearLayout) findViewById(R.id.ll_all_price);
            tv_dis_nodata = (TextView) findViewById(R.id.tv_dis_nodata);
            tv_dis_nodata_all = (TextView) findViewById(R.id.tv_dis_nodata_all);
            ll_dis_title_all = (LinearLayout) findViewById(R.id.ll_dis_title_all);
            ll_dis_title = (LinearLayout) findViewById(R.id.ll_dis_title);
            tv_avprice_unit_new = (TextView) findViewById(R.id.tv_avprice_unit_new);
            tv_all_nodata = (TextView) findViewById(R.id.tv_all_nodata);
            sv_center = (ScrollView) findViewById(R.id.sv_center);
            tv_districk = (TextView) findViewById(R.id.tv_districk);
            tv_districk.setOnClickListener(this);
            // Refresh spinner uses the app's basic colour.
            srl_center.setColorSchemeResources(R.color.basic);
            // Pull to refresh. Without a network, only the spinner is stopped and the state is
            // left as it is. Otherwise the charts are rebuilt, curReq is increased so replies from
            // the previous chain are dropped, and the chain restarts at type 30 with distance 500
            // as a chart (non-title) request.
            srl_center.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (!Util.checkNetwork(TrendActivity.this)) {
                        ToastUtil.show(R.string.no_active_network);
                        srl_center.setRefreshing(false);
                        return;
                    }
                    srl_center.setRefreshing(true);
                    clearFlg();
                    initAChartEngine();
                    // Must follow initAChartEngine, because the views are built from the dataset
                    // and renderer objects it just created and are added to the containers it just
                    // emptied.
                    setPageType(30, 31, 34, 36);
                    // In sale mode this restarts from resale prices, undoing the switch to
                    // pricetype 3 that the previous chain made for its new-house steps.
                    if (info.getHousingflag() == 0) {
                        info.setPricetype(2);
                    }
                    info.setDistance(500);
                    // Increased only after the charts are rebuilt. Any earlier reply that arrives
                    // later finds a different curReq and is dropped.
                    curReq++;
                    requestData(30, viewone, rendererone, datasetone, false, curReq);
                }
            });

            layoutInflater = (LayoutInflater) TrendActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Purchase panel. checkVIP shows it in place of the chart area when isvip is false.
            view_buy = findViewById(R.id.view_buy);

            /** 加载 */
            mLoadingView = (ProgressView) findViewById(R.id.account_login_id_login_progress);

            ll_function = (LinearLayout) findViewById(R.id.ll_function);
            ll_sale_rent = (LinearLayout) findViewById(R.id.ll_sale_rent);
            ll_distance = (LinearLayout) findViewById(R.id.ll_distance);
            tv_dis = (TextView) findViewById(R.id.tv_dis);
            tv_dis_all = (TextView) findViewById(R.id.tv_dis_all);
            tv_function = (TextView) findViewById(R.id.tv_function);
            tv_sale_rent = (TextView) findViewById(R.id.tv_sale_rent);
            tv_distance = (TextView) findViewById(R.id.tv_distance);
            tv_one_price = (TextView) findViewById(R.id.tv_one_price);
            iv_function = (ImageView) findViewById(R.id.iv_function);
            iv_sale_rent = (ImageView) findViewById(R.id.iv_sale_rent);
            iv_distance = (ImageView) findViewById(R.id.iv_distance);
            tv_avprice = (TextView) findViewById(R.id.tv_avprice);
            tv_avprice_unit = (TextView) findViewById(R.id.tv_avprice_unit);
            // These three selector rows also route their taps to onClick.
            ll_distance.setOnClickListener(this);
            ll_sale_rent.setOnClickListener(this);
            ll_function.setOnClickListener(this);

            // A single parser serves every request of the activity.
            parser = new TrendMapParser();
            rl_one = (RelativeLayout) findViewById(R.id.rl_one);
            rl_two = (RelativeLayout) findViewById(R.id.rl_two);
            rl_three = (RelativeLayout) findViewById(R.id.rl_three);
            rl_three_all = (RelativeLayout) findViewById(R.id.rl_three_all);
            // Empty charts are built before the first request so dealData has views to draw into.
            initAChartEngine();
            setPageType(30, 31, 34, 36);
            initTopbar();
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
        checkVIP();
    }

    /**
     * Re-runs checkVIP, which hides the purchase panel and restarts the chain when isvip holds.
     */
    public void checkVIPAfterPay() {
        checkVIP();
    }

    /**
     * Chooses between the purchase panel and the chart area. In the chart branch it starts a chain
     * at type 30, distance 500, as a chart request, using the current curReq. Callers that want
     * earlier replies ignored must increase curReq first, as the product-type tabs do.
     */
    void checkVIP() {
        try {
            isvip = true;
            if (!isvip) {
                srl_center.setVisibility(View.GONE);
                view_buy.setVisibility(View.VISIBLE);
            } else {
                // The spinner is turned on before the request, so it stays visible until the chain
                // ends or fails.
                srl_center.setRefreshing(true);
                srl_center.setVisibility(View.VISIBLE);
                view_buy.setVisibility(View.GONE);
                // Each chain starts at the nearer distance. dealData widens it to 1000 only for a
                // step that came back empty.
                info.setDistance(500);
                requestData(30, viewone, rendererone, datasetone, false, curReq);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

    }

    /**
     * Product-type tabs (tv_zz, tv_sp, tv_bg) and the sale/rent switch (tv_fangjia, tv_zujin).
     * onClick restyles them so the selected one shows white text.
     */
    private TextView tv_zz, tv_sp, tv_bg, tv_fangjia, tv_zujin;
    /**
     * ll_price_ershoufang wraps the header shown for resale or rent data, and ll_price_zujin the
     * header shown for new-house data. dealData and appendingSeriesDatasetForChartView toggle them
     * that way.
     */
    private LinearLayout ll_price_ershoufang, ll_price_zujin;

    /**
     * Styles the sale/rent switch and sets the chart titles for the current housingflag. A value
     * of 0 labels the distributions as covering 6 months and 1 as covering 3 months; any other
     * value leaves the views untouched. In sale mode it also resets pricetype to 2.
     */
    private void initTopbar() {
        switch (info.getHousingflag()) {
            case 0:
                tv_fangjia.setTextColor(getResources().getColor(R.color.white));
                // Clearing the background of the other button leaves only the selected one
                // highlighted.
                tv_zujin.setBackgroundResource(0);
                tv_zujin.setTextColor(getResources().getColor(R.color.basic));
                info.setPricetype(2);
                tv_sale_rent.setText("房价");
                tv_one_price.setText("房价走势");
                tv_dis.setText("房价分布（近6个月）");
                tv_dis_all.setText("总价分布（近6个月）");
                ll_all_price_title.setVisibility(View.VISIBLE);
                ll_all_price.setVisibility(View.VISIBLE);
                ll_dis_title.setVisibility(View.VISIBLE);
                ll_dis_title_all.setVisibility(View.VISIBLE);
                ll_dis.setVisibility(View.VISIBLE);
                ll_dis_all.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_zujin.setTextColor(getResources().getColor(R.color.white));
                tv_fangjia.setBackgroundResource(0);
                tv_fangjia.setTextColor(getResources().getColor(R.color.basic));
                tv_sale_rent.setText("租金");
                tv_one_price.setText("租金走势");
                tv_dis.setText("租金分布（近3个月）");
                tv_dis_all.setText("总价分布（近3个月）");
                ll_all_price_title.setVisibility(View.VISIBLE);
                ll_all_price.setVisibility(View.VISIBLE);
                ll_dis_title.setVisibility(View.VISIBLE);
                ll_dis_title_all.setVisibility(View.VISIBLE);
                ll_dis.setVisibility(View.VISIBLE);
                ll_dis_all.setVisibility(View.VISIBLE);
                break;
        }
    }

    private LinearLayout ll_dis_title, ll_nodata, ll_all_price_title, ll_all_price, ll_dis_title_all;
    private TextView tv_dis_nodata, tv_dis_nodata_all;
    private TextView tv_dis, tv_dis_all, tv_one_price, tv_avprice, tv_avprice_unit, tv_time, tv_time_new,
            tv_avprice_new, tv_avprice_unit_new, tv_all_nodata, tv_districk, tv_trend, tv_lpxq;
    private TextView tv_tongbi_title, tv_tongbi, tv_huanbi_title, tv_huanbi, tv_tongbi_title_new, tv_tongbi_new,
            tv_huanbi_title_new, tv_huanbi_new;
    /**
     * Starting query values recorded in onCreate.
     */
    private int orflag1, orflag2, orflag3;
    /**
     * Set to false when resale prices are still missing after the widened request at distance
     * 1000.
     */
    private boolean hasErshoufangData = true;
    private String second_fcjy = null;

    /**
     * Resets the state each chain relies on. It re-shows the chart 30 container and zeroes oneYMax
     * so the next Y axis is sized only from new data. Callers run it before initAChartEngine.
     */
    void clearFlg() {
        rl_one.setVisibility(View.VISIBLE);
        oneYMax = 0.0;
    }

    /**
     * 处理请求数据
     */
    void dealData(int type, ArrayList<DrawSectionEntity> list, boolean isTitle, int cReq) {
        // Drops the reply when a newer action has raised curReq since this chain began, so a slow
        // answer cannot draw into charts rebuilt for another selection. Retries and follow-up
        // requests pass on the same cReq, so they stay current.
        if (cReq != curReq) {
            return;
        }
        // A null or empty list for type 30 ends the whole chain at whatever phase it arrives,
        // including the new-house step and the title pass. It shows the 暂无数据 hint, and no 31, 34
        // or 36 request follows.
        if (type == 30 && (list == null || list.size() == 0)) {
            mLoadingView.hide();
            srl_center.setRefreshing(false);
            tv_zanwushuju.setVisibility(View.VISIBLE);
            return;
        }
        DrawSectionEntity data = null;
        boolean hasSource = false;
        // hasSource is true only when the first section's poly-bar list has at least one point
        // whose Y1 is non-empty. For example, Y1 values "", "", "8200" give true, while all ""
        // count as no data, the same as an empty list.
        if (list == null || list.size() == 0 || list.get(0).getmDrawPolyBar().getmDataList().isEmpty()) {
            hasSource = false;
        } else {
            data = list.get(0);
            ArrayList<DrawDataEntity> oDataList = data.getmDrawPolyBar().getmDataList();
            hasSource = false;
            if (!oDataList.isEmpty()) {
                for (int i = 0; i < oDataList.size(); i++) {
                    String ty = oDataList.get(i).getmY1();
                    if (!Util.isEmpty(ty)) {
                        hasSource = true;
                        break;
                    }
                }
            }

        }

        // 没有数据时，放大距离重新发起请求
        // 房价有数据,则对应的折线中添加一条线
        if (hasSource) {
            // Picks the header panel. New-house data (housingflag 0, pricetype 3) uses
            // ll_price_zujin; resale or rent data uses ll_price_ershoufang.
            if (type == 30) {
                if (info.getHousingflag() == 0 && info.getPricetype() == 3) {
                    ll_price_zujin.setVisibility(View.VISIBLE);
                } else {
                    ll_price_ershoufang.setVisibility(View.VISIBLE);
                }


                if (isvip) {
                    ll_trend.setVisibility(View.VISIBLE);
                }
                ll_nodata.setVisibility(View.GONE);
                srl_center.setVisibility(View.VISIBLE);
                tv_zanwushuju.setVisibility(View.GONE);
                // The series label follows the mode: 租金 when housingflag is 1, otherwise 新楼盘 for
                // pricetype 3 and 二手房 for anything else. The same rule labels charts 31, 34 and
                // 36.
                appendingSeriesDatasetForChartView("key_nearby", info.getHousingflag() == 1 ? "租金" : info.getPricetype() == 3 ? "新楼盘" : "二手房", data, viewone, rendererone, datasetone, 30, isTitle);
            } else if (type == 31) {
                // Data for a chart re-shows its title, body and container, in case an earlier
                // empty result hid them.
                tv_all_nodata.setVisibility(View.GONE);
                ll_all_price.setVisibility(View.VISIBLE);
                ll_all_price_title.setVisibility(View.VISIBLE);
                rl_two.setVisibility(View.VISIBLE);
                appendingSeriesDatasetForChartView("key_nearby", info.getHousingflag() == 1 ? "租金" : info.getPricetype() == 3 ? "新楼盘" : "二手房", data, viewtwo, renderertwo, datasettwo, 31, isTitle);
            } else if (type == 34) {
                tv_dis_nodata.setVisibility(View.GONE);
                ll_dis.setVisibility(View.VISIBLE);
                ll_dis_title.setVisibility(View.VISIBLE);
                rl_three.setVisibility(View.VISIBLE);
                appendingSeriesDatasetForChartView("key_nearby", info.getHousingflag() == 1 ? "租金" : info.getPricetype() == 3 ? "新楼盘" : "二手房", data, viewthree, rendererthree, datasetthree, 34, isTitle);
            } else if (type == 36) {
                tv_dis_nodata_all.setVisibility(View.GONE);
                ll_dis_all.setVisibility(View.VISIBLE);
                ll_dis_title_all.setVisibility(View.VISIBLE);
                rl_three_all.setVisibility(View.VISIBLE);
                appendingSeriesDatasetForChartView("key_nearby", info.getHousingflag() == 1 ? "租金" : info.getPricetype() == 3 ? "新楼盘" : "二手房", data, viewthree_all, rendererthree_all, datasetthree_all, 36, isTitle);
            }
        } else {
            // 处理房价无数据
            if (type == 30) {
                // 考虑特殊情况：新楼盘中的《房价走势》和《租金走势》没有数据
                if (info.getPricetype() == 3 && info.getHousingflag() == 0 || info.getHousingflag() == 1) {
                    // Each step gets one retry. At distance 500 the same request is sent again at
                    // 1000 with the same cReq, so it still counts as current. At 1000 the empty
                    // result is final.
                    if (info.getDistance() == 500) {
                        // 重新发请求，如果还是没有数据，则提示没有数据
                        info.setDistance(1000);
                        requestData(30, viewone, rendererone, datasetone, isTitle, cReq);
                        return;
                    }
                    // At 1000, with no new-house or rent data, the header and trend panels are
                    // cleared. The method returns before the chain section, so charts 31, 34 and
                    // 36 are not requested for this action.
                    srl_center.setRefreshing(false);
                    ll_nodata.setVisibility(View.VISIBLE);
                    ll_trend.setVisibility(View.GONE);
                    tv_avprice_unit.setText("");
                    tv_avprice.setText("");
                    ll_price_ershoufang.setVisibility(View.VISIBLE);
                    ll_price_ershoufang.setVisibility(View.GONE);
                    ll_price_zujin.setVisibility(View.GONE);
                    tv_zanwushuju.setVisibility(View.VISIBLE);
                    tv_time.setText("");
                    findViewById(R.id.ll_fenxiyangben).setVisibility(View.GONE);
                    return;
                }
                if (info.getDistance() == 500) {
                    // 重新发请求
                    info.setDistance(1000);
                    requestData(30, viewone, rendererone, datasetone, isTitle, cReq);
                    return;
                } else {
                    // Resale with no data at 1000 hides its header but, unlike the branch above,
                    // falls through, so the chain still goes on to the new-house request.
                    ll_price_ershoufang.setVisibility(View.GONE);
                    hasErshoufangData = false;
                }
            } else if (type == 31) {
                // For 31, 34 and 36, a retry at 1000 happens only when the incoming distance is
                // 500. The chain section resets distance to 500 before 34 and 36 but not before
                // 31, so 31 keeps whatever distance the type 30 step ended on.
                if (info.getDistance() == 500) {
                    // 重新发请求，如果还是没有数据，则提示没有数据
                    info.setDistance(1000);
                    requestData(31, viewtwo, renderertwo, datasettwo, false, cReq);
                    return;
                }
                // Final empty result for chart 31: show its no-data label and hide the chart with
                // its titles.
                tv_all_nodata.setVisibility(View.VISIBLE);
                ll_all_price.setVisibility(View.GONE);
                ll_all_price_title.setVisibility(View.GONE);
                rl_two.setVisibility(View.GONE);
            } else if (type == 34) {
                if (info.getDistance() == 500) {
                    // 重新发请求，如果还是没有数据，则提示没有数据
                    info.setDistance(1000);
                    requestData(34, viewthree, rendererthree, datasetthree, false, cReq);
                    return;
                }
                // Final empty result for chart 34: show its no-data label and hide the chart with
                // its titles.
                tv_dis_nodata.setVisibility(View.VISIBLE);
                ll_dis.setVisibility(View.GONE);
                ll_dis_title.setVisibility(View.GONE);
                rl_three.setVisibility(View.GONE);
            } else if (type == 36) {
                if (info.getDistance() == 500) {
                    // 重新发请求，如果还是没有数据，则提示没有数据
                    info.setDistance(1000);
                    requestData(36, viewthree_all, rendererthree_all, datasetthree_all, false, cReq);
                    return;
                }
                // Final empty result for chart 36: show its no-data label and hide the chart with
                // its titles.
                tv_dis_nodata_all.setVisibility(View.VISIBLE);
                ll_dis_all.setVisibility(View.GONE);
                ll_dis_title_all.setVisibility(View.GONE);
                rl_three_all.setVisibility(View.GONE);
            }

        }
        // 重新发起请求的部分
        if (type == 30) {
            // A title pass only fills the header texts. After resale it asks for the new-house
            // header; after that, or in rent mode, the chain ends here.
            if (isTitle) {
                if (info.getPricetype() == 2 && info.getHousingflag() == 0) {
                    info.setPricetype(3);
                    requestData(30, viewone,
                            rendererone,
                            datasetone, true, cReq);
                }
                return;
            } else {
                // Same grouping as above. After new-house or rent data, move on to chart 31 with
                // pricetype back at 2. After resale data, ask for new-house data on chart 30,
                // starting again at 500.
                if (info.getPricetype() == 3 && info.getHousingflag() == 0 || info.getHousingflag() == 1) {
                    info.setPricetype(2);
                    requestData(31, viewtwo,
                            renderertwo, datasettwo,
                            false, cReq);
                } else {
                    info.setDistance(500);
                    info.setPricetype(3);
                    requestData(30, viewone,
                            rendererone, datasetone,
                            false, cReq);
                }
            }
        } else if (type == 31) {
            // Each of charts 34 and 36 starts at distance 500, so an earlier widening to 1000 is
            // not carried over.
            info.setDistance(500);
            requestData(34, viewthree,
                    rendererthree,
                    datasetthree,
                    false, cReq);
        } else if (type == 34) {
            info.setDistance(500);
            requestData(36, viewthree_all, rendererthree_all, datasetthree_all, false, cReq);
        } else if (type == 36) {
            // 房价走势图的请求（默认）
            info.setPricetype(2);
            // The last chart step launches the title pass with resale prices at 500. It hides the
            // loading view at once, without waiting for the title replies.
            info.setDistance(500);
            requestData(30, viewone, rendererone, datasetone, true, cReq);
            mLoadingView.hide();
            // The refresh spinner is stopped 1500 ms later through a Handler on the calling
            // thread's looper. The timing is not tied to the title replies arriving.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    srl_center.setRefreshing(false);
                }
            }, 1500);
        }
    }

    /**
     * 发送请求
     */
    public synchronized void requestData(final int type, final GraphicalView view, final XYMultipleSeriesRenderer renderer, final XYMultipleSeriesDataset dataset, final boolean isTitle, final int cReq) {
        // Builds the query from info at call time, so pricetype, distance, producttype and
        // housingflag must already hold the values for this step. Any exception while building or
        // sending is logged and stops the spinner, which ends the chain.
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // A new client per request, with a timeout of 60000 ms, that is 60 s.
            client.setTimeout(60000);
            RequestParams params = new RequestParams();
            String url;
            // Default endpoint and basis, used unchanged by charts 30 and 31 for resale or rent.
            // The branches below switch the endpoint or the basis per chart type.
            url = "http://trend.example:8081/efdcthr/fyt_idata_supply_line.php";
            params.put("based", "price");
            // Type 30 in new-house mode (housingflag 0, pricetype 3) goes to its own endpoint and
            // adds position, isnew=1 and proptype. Other type 30 requests keep the default.
            if (type == 30) {
                if (info.getPricetype() == 3 && info.getHousingflag() == 0) {
                    url = "http://trend.example:8081/efdcthr/newha_price_supply_line.php";
                    params.put("position", info.getLocation());
                    params.put("isnew", 1);
                    params.put("proptype", info.getProducttype());
                }

            } else if (type == 31) {
                // Chart 31 uses the default endpoint with the total basis in place of price.
                params.put("based", "total");
            } else if (type == 34) {
                // Charts 34 and 36 always leave the default endpoint: one endpoint serves
                // new-house mode, with the same extra parameters as above, and another serves
                // resale or rent. Chart 36 also switches the basis to total.
                if (info.getPricetype() == 3 && info.getHousingflag() == 0) {
                    url = "http://trend.example:8081/efdcthr/newha_pirce_supply_bar.php";
                    params.put("position", info.getLocation());
                    params.put("isnew", 1);
                    params.put("proptype", info.getProducttype());
                } else {
                    url = "http://trend.example:8081/efdcthr/fyt_idata_supply_bar.php";
                }
            } else if (type == 36) {
                params.put("based", "total");
                if (info.getPricetype() == 3 && info.getHousingflag() == 0) {
                    url = "http://trend.example:8081/efdcthr/newha_pirce_supply_bar.php";
                    params.put("position", info.getLocation());
                    params.put("isnew", 1);
                    params.put("proptype", info.getProducttype());
                } else {
                    url = "http://trend.example:8081/efdcthr/fyt_idata_supply_bar.php";
                }
            }
            params.put("key", Util.getAppKey());
            params.put("location", info.getLocation());
            // tjtype marks the pass: 2 for the header-only title pass and 1 for a chart request.
            // The two passes therefore also get separate cache keys.
            if (isTitle) {
                params.put("tjtype", 2);
            } else {
                params.put("tjtype", 1);
            }
            params.put("producttype", info.getProducttype());
            params.put("matchrand", "a0b92382");
            // flag is housingflag shifted by one, so sale mode 0 is sent as 1 and rent mode 1 as
            // 2.
            params.put("flag", info.getHousingflag() + 1);
            params.put("city", info.getCitycode());
            params.put("sinceyear", "5");
            params.put("producttype", info.getProducttype());
            // New-house requests also carry producttype as proptype and pproptype, whatever the
            // chart type.
            if (info.getPricetype() == 3 && info.getHousingflag() == 0) {
                params.put("proptype", info.getProducttype());
                params.put("pproptype", info.getProducttype());
            }
            String finalkey;
            if (params != null) {
                // The cache key is the URL plus the serialised parameters. Any change in mode,
                // product type, distance, pass, location or city therefore reads and writes a
                // separate entry.
                finalkey = url + params.toString();
            } else {
                finalkey = url;
            }
            LC.n(url, params);
            // On a cache hit, dealData runs synchronously inside this call, so its follow-up
            // requests nest in the same call stack. When they also hit, the whole chain completes
            // before this call returns. When ACache.cache is null, every request goes to the
            // network.
            if (ACache.cache != null) {
                @SuppressWarnings("unchecked")
                ArrayList<DrawSectionEntity> cacheList = (ArrayList<DrawSectionEntity>) ACache.cache.getAsObject(finalkey);
                if (cacheList != null) {
                    dealData(type, cacheList, isTitle, cReq);
                    return;
                }
            }
            client.get(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The body is decoded with the platform default charset before XML parsing.
                    parser.startParser(new String(responseBody), new BaseXmlParser.IOnPullParserListener<DrawSectionEntity>() {

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFinished(ArrayList<DrawSectionEntity> results) {
                            try {
                                if (ACache.cache != null) {
                                    // 缓存14天
                                    ACache.cache.put(finalkey, results, 1209600);
                                }
                                dealData(type, results, isTitle, cReq);
                            } catch (Exception e) {
                                e.printStackTrace();
                                LC.e(e);
                                srl_center.setRefreshing(false);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] error_response, Throwable e) {
                    if (cReq != curReq) {
                        return;
                    }
                    mLoadingView.hide();
                    srl_center.setRefreshing(false);
                    ToastUtil.show(TrendActivity.this, "请求失败，请稍后重试");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            srl_center.setRefreshing(false);
        }
    }

    /**
     * Creates one chart view per type through HousingTrendingSeriesDatasetFactory from the current
     * dataset and renderer fields, and adds each to its container. Every caller runs
     * initAChartEngine first, which empties the containers; without that, a second view would be
     * stacked into each one.
     */
    public void setPageType(int type, int type2, int type3, int type3_all) {
        viewone = HousingTrendingSeriesDatasetFactory.getTrendingChartView(TrendActivity.this, type, datasetone, rendererone);
        rl_one.addView(viewone);
        viewtwo = HousingTrendingSeriesDatasetFactory.getTrendingChartView(TrendActivity.this, type2, datasettwo, renderertwo);
        rl_two.addView(viewtwo);
        viewthree = HousingTrendingSeriesDatasetFactory.getTrendingChartView(TrendActivity.this, type3, datasetthree, rendererthree);
        rl_three.addView(viewthree);
        viewthree_all = HousingTrendingSeriesDatasetFactory.getTrendingChartView(TrendActivity.this, type3_all, datasetthree_all, rendererthree_all);
        rl_three_all.addView(viewthree_all);
    }

    /**
     * 初始化图表相关内容
     */
    private void initAChartEngine() {
        // Replaces all four renderers and datasets with fresh objects and empties the four
        // containers, which discards every series drawn so far. Any exception is logged and the
        // remaining steps are skipped.
        try {
            rendererone = builderRenderer();
            renderertwo = builderRenderer();
            rendererthree = builderRenderer();
            rendererthree_all = builderRenderer();

            datasetone = new XYMultipleSeriesDataset();
            datasettwo = new XYMultipleSeriesDataset();
            datasetthree = new XYMultipleSeriesDataset();
            datasetthree_all = new XYMultipleSeriesDataset();
            datasetone.clear();
            datasettwo.clear();
            datasetthree.clear();
            datasetthree_all.clear();
            rl_one.removeAllViews();
            rl_two.removeAllViews();
            rl_three.removeAllViews();
            rl_three_all.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Builds the chart style shared by all four charts: blue background, labels and bars 12dp,
     * legend on, panning off, anti-aliasing, bar spacing 0.5, axis-title and legend text 10dp, Y
     * axis from 0. Sizes come from dimension resources in pixels, so they follow screen density,
     * and each call returns a new renderer with no series renderers yet.
     */
    private XYMultipleSeriesRenderer builderRenderer() {
        Resources res = getResources();
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        renderer.setBackgroundColor(Color.argb(255, 3, 112, 197));
        renderer.setLabelsTextSize(res.getDimensionPixelSize(R.dimen.dp_12));
        renderer.setLabelsColor(getResources().getColor(R.color.trend_lables));
        renderer.setShowLegend(true);
        int top = res.getDimensionPixelSize(R.dimen.dp_35);
        int right = res.getDimensionPixelSize(R.dimen.dp_15);
        int bottom = res.getDimensionPixelSize(R.dimen.dp_20);
        int left = res.getDimensionPixelSize(R.dimen.dp_25);
        renderer.setMargins(new int[]{right, top, left, bottom});
        renderer.setPanEnabled(false);
        renderer.setAntialiasing(true);
        renderer.setBarSpacing(0.5);
        renderer.setBarWidth(getResources().getDimensionPixelSize(R.dimen.dp_12));
        renderer.setAxisTitleTextSize(getResources().getDimensionPixelSize(R.dimen.dp_10));
        renderer.setLegendTextSize(getResources().getDimensionPixelSize(R.dimen.dp_10));
        renderer.setYAxisMin(0);
        return renderer;
    }

    /**
     * In a title pass for chart 30, it only fills the header (date, latest price, 环比 and 同比) from
     * the newest usable point, then returns without drawing. Otherwise it turns the section's
     * points into one XYSeries through HousingTrendingSeriesDatasetFactory, adds it with its own
     * line renderer to the given dataset and renderer, and repaints the view. A null or empty
     * point list draws nothing. Exceptions are logged and swallowed, so a failure leaves the chart
     * without that series but does not stop the chain.
     */
    private synchronized void appendingSeriesDatasetForChartView(String keyNearby, String type, DrawSectionEntity data, GraphicalView view, XYMultipleSeriesRenderer renderer, XYMultipleSeriesDataset dataset, int flagType, boolean isTitle) {
        try {
            XYSeriesRenderer xyr;
            String unit = data.getmDrawPolyBar().getmUnit();
            ArrayList<DrawDataEntity> list = data.getmDrawPolyBar().getmDataList();
            if (list == null || list.size() <= 0) {
                return;
            }
            // Rent data on the total chart 31 always uses 元/月 as the unit, whatever the section
            // reports.
            if (info.getHousingflag() == 1 && flagType == 31) {
                unit = "元/月";
            } // 设置特殊：单位元/月
            if (view_buy.getVisibility() == View.VISIBLE) {// 需要购买特权，隐藏滚轮
                srl_center.setRefreshing(false);

            }

            boolean hasSource = false;
            if (isTitle) {
                if (flagType == 30) {
                    // Walks from the last point down to index 1 and stops at the first point with
                    // a Y1 that is non-empty and not "0", and a non-empty X. With Y1 values
                    // ["7000", "7100", "0"], it skips index 2 and uses index 1.
                    for (int i = list.size() - 1; i > 0; i--) {
                        DrawDataEntity oneData = list.get(i);

                        try {
                            if (Util.isEmpty(oneData.getmY1()) || oneData.getmY1().equals("0") || Util.isEmpty(oneData.getmX().toString())) {
                                continue;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LC.e(e);
                            continue;
                        }
                        try {
                            // The date format pattern comes from a string resource, so the header
                            // date follows the app's locale resources.
                            SimpleDateFormat formatter = new SimpleDateFormat(getString(R.string.string_housing_date_format));
                            if (info.getPricetype() == 3 && info.getHousingflag() == 0) {
                                // 新楼盘显示的是，最近的数据
                                if (data.getmDrawTable() != null && data.getmDrawTable().getmRowList() != null && data.getmDrawTable().getmRowList().size() > 1 && data.getmDrawTable().getmRowList().get(1) != null && data.getmDrawTable().getmRowList().get(1).getmRow() != null && data.getmDrawTable().getmRowList().get(1).getmRow().size() >= 4) {
                                    String huanbi = data.getmDrawTable().getmRowList().get(1).getmRow().get(2);
                                    String tongbi = data.getmDrawTable().getmRowList().get(1).getmRow().get(3);
                                    if (Util.notEmpty(huanbi)) {
                                        String yue = "";
                                        // A leading + becomes ↑ in red; anything else has -
                                        // replaced by ↓ in green. For example, "+2.1%" becomes
                                        // "↑2.1%" in red, "-0.8%" becomes "↓0.8%" in green, and
                                        // "0.0%" stays as it is but turns green. replace acts on
                                        // every occurrence, not only the first character.
                                        if (huanbi.startsWith("+")) {
                                            yue = huanbi.replace("+", "↑");
                                            tv_huanbi_new.setTextColor(getResources().getColor(R.color.red_baifen));
                                        } else {
                                            yue = huanbi.replace("-", "↓");
                                            tv_huanbi_new.setTextColor(getResources().getColor(R.color.green_baifen));
                                        }
                                        // A one-character result, such as a bare "+" turned into
                                        // "↑", is not shown, and the view keeps its previous text.
                                        if (yue.length() > 1) {
                                            tv_huanbi_new.setText(yue);
                                            tv_huanbi_title_new.setText("环比:");
                                        }
                                    } else {
                                        tv_huanbi_new.setVisibility(View.GONE);
                                        tv_huanbi_title_new.setVisibility(View.GONE);
                                    }
                                    if (Util.notEmpty(tongbi)) {
                                        String yue = "";
                                        if (tongbi.startsWith("+")) {
                                            yue = tongbi.replace("+", "↑");
                                            tv_tongbi_new.setTextColor(getResources().getColor(R.color.red_baifen));
                                        } else {
                                            yue = tongbi.replace("-", "↓");
                                            tv_tongbi_new.setTextColor(getResources().getColor(R.color.green_baifen));
                                        }
                                        if (yue.length() > 1) {
                                            tv_tongbi_new.setText(yue);
                                            tv_tongbi_title_new.setText("同比:");
                                            tv_tongbi_new.setVisibility(View.VISIBLE);
                                            tv_tongbi_title_new.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        tv_tongbi_new.setVisibility(View.GONE);
                                        tv_tongbi_title_new.setVisibility(View.GONE);
                                    }
                                }

                                // Header line: the formatted date of the chosen point followed by
                                // the series label and 价格. The price goes through Util.form, and
                                // the unit comes from info for the current housingflag.
                                tv_time_new.setText(formatter.format(oneData.getmX()) + type + "价格");
                                tv_avprice_new.setText(Util.form((oneData.getmY1())));
                                tv_avprice_unit_new.setText(info.getRealPriceUnit(info.getHousingflag()));

                                tv_time_new.setVisibility(View.VISIBLE);
                                tv_avprice_new.setVisibility(View.VISIBLE);
                                tv_avprice_unit_new.setVisibility(View.VISIBLE);

                                // When Util.getMonth from the point's date to now is 12 or more,
                                // the whole new-house header is hidden, although hasSource is
                                // still set and the walk stops.
                                if (Util.getMonth(((Date) oneData.getmX()), new Date()) >= 12) {
                                    tv_time_new.setVisibility(View.GONE);
                                    tv_avprice_new.setVisibility(View.GONE);
                                    tv_avprice_unit_new.setVisibility(View.GONE);
                                    ll_price_zujin.setVisibility(View.GONE);
                                }
                                hasSource = true;
                                // Only the newest usable point feeds the header.
                                break;
                            } else {
                                // 环比和同比
                                if (data.getmDrawTable() != null && data.getmDrawTable().getmRowList() != null && data.getmDrawTable().getmRowList().size() > 1 && data.getmDrawTable().getmRowList().get(1) != null && data.getmDrawTable().getmRowList().get(1).getmRow() != null && data.getmDrawTable().getmRowList().get(1).getmRow().size() >= 4) {
                                    String huanbi = data.getmDrawTable().getmRowList().get(1).getmRow().get(2);
                                    String tongbi = data.getmDrawTable().getmRowList().get(1).getmRow().get(3);
                                    if (Util.notEmpty(huanbi)) {
                                        String yue = "";
                                        if (huanbi.startsWith("+")) {
                                            yue = huanbi.replace("+", "↑");
                                            tv_huanbi.setTextColor(getResources().getColor(R.color.red_baifen));
                                        } else {
                                            yue = huanbi.replace("-", "↓");
                                            tv_huanbi.setTextColor(getResources().getColor(R.color.green_baifen));
                                        }
                                        if (yue.length() > 1) {
                                            tv_huanbi.setText(yue);
                                            tv_huanbi_title.setText("环比:");
                                        }
                                    } else {
                                        tv_huanbi.setVisibility(View.GONE);
                                        tv_huanbi_title.setVisibility(View.GONE);
                                    }
                                    if (Util.notEmpty(tongbi)) {
                                        String yue = "";
                                        if (tongbi.startsWith("+")) {
                                            yue = tongbi.replace("+", "↑");
                                            tv_tongbi.setTextColor(getResources().getColor(R.color.red_baifen));
                                        } else {
                                            yue = tongbi.replace("-", "↓");
                                            tv_tongbi.setTextColor(getResources().getColor(R.color.green_baifen));
                                        }
                                        if (yue.length() > 1) {
                                            tv_tongbi.setText(yue);
                                            tv_tongbi_title.setText("同比:");
                                            tv_tongbi.setVisibility(View.VISIBLE);
                                            tv_tongbi_title.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        tv_tongbi.setVisibility(View.GONE);
                                        tv_tongbi_title.setVisibility(View.GONE);
                                    }
                                }


                                // Resale and rent headers use the same layout, but in the views
                                // without the _new suffix.
                                tv_time.setText(formatter.format(oneData.getmX()) + type + "价格");
                                tv_avprice.setText(Util.form((oneData.getmY1())));
                                tv_avprice_unit.setText(info.getRealPriceUnit(info.getHousingflag()));

                                tv_time.setVisibility(View.VISIBLE);
                                tv_avprice.setVisibility(View.VISIBLE);
                                tv_avprice_unit.setVisibility(View.VISIBLE);
                                // The threshold here is 2, against 12 for new-house data. At 2 or
                                // more, the resale or rent header is hidden.
                                int apartDay = Util.getMonth(((Date) oneData.getmX()), new Date());
                                // In rent mode the new-house header views are always hidden,
                                // whatever the date.
                                if (info.getHousingflag() == 1) {
                                    tv_time_new.setVisibility(View.GONE);
                                    tv_avprice_new.setVisibility(View.GONE);
                                    tv_avprice_unit_new.setVisibility(View.GONE);
                                    if (apartDay >= 2) {
                                        tv_time.setVisibility(View.GONE);
                                        tv_avprice.setVisibility(View.GONE);
                                        tv_avprice_unit.setVisibility(View.GONE);
                                        ll_price_ershoufang.setVisibility(View.GONE);
                                    }
                                } else if (apartDay >= 2) {
                                    tv_time.setVisibility(View.GONE);
                                    tv_avprice.setVisibility(View.GONE);
                                    tv_avprice_unit.setVisibility(View.GONE);
                                    ll_price_ershoufang.setVisibility(View.GONE);
                                }
                                hasSource = true;
                                break;
                            }
                        } catch (Exception e) {
                            // 处理该数据点出错时也视为已有数据，继续查找
                            hasSource = true;
                            e.printStackTrace();
                            LC.e(e);
                        }
                    }
                }
                // No usable point: hide the header for the mode being filled. Rent mode
                // (housingflag 1) matches neither condition, so nothing is hidden here.
                if (!hasSource) {
                    if (info.getPricetype() == 2 && info.getHousingflag() == 0) {
                        tv_time.setVisibility(View.GONE);
                        tv_avprice.setVisibility(View.GONE);
                        tv_avprice_unit.setVisibility(View.GONE);
                        tv_huanbi.setVisibility(View.GONE);
                        tv_huanbi_title.setVisibility(View.GONE);
                        tv_tongbi.setVisibility(View.GONE);
                        tv_tongbi_title.setVisibility(View.GONE);
                    } else if (info.getPricetype() == 3 && info.getHousingflag() == 0) {
                        ll_price_zujin.setVisibility(View.GONE);
                        tv_time_new.setVisibility(View.GONE);
                        tv_avprice_new.setVisibility(View.GONE);
                        tv_avprice_unit_new.setVisibility(View.GONE);
                        tv_huanbi_new.setVisibility(View.GONE);
                        tv_huanbi_title_new.setVisibility(View.GONE);
                        tv_tongbi_new.setVisibility(View.GONE);
                        tv_tongbi_title_new.setVisibility(View.GONE);
                    }
                }
                // A title pass never adds a series, so the chart drawn by the earlier chart pass
                // stays as it is.
                return;
            }

            // type is the series label (租金, 新楼盘 or 二手房), passed on to the factory with the chart
            // key. A null or empty series adds nothing and leaves the Y axis as it is.
            XYSeries series = HousingTrendingSeriesDatasetFactory.buildSeriesDataset(type, flagType, list, renderer);
            if (series != null && series.getItemCount() > 0) {
                mYTitle = unit;
                xyr = new XYSeriesRenderer();
                xyr.setLineWidth(getResources().getDimensionPixelSize(R.dimen.dp_1_5));
                xyr.setColor(getResources().getColor(R.color.trendline));
                // On chart 30 in sale mode, the new-house line gets its own colour so it can be
                // told apart from the resale line in the same chart.
                if (flagType == 30 && info.getPricetype() == 3 && info.getHousingflag() == 0) {
                    xyr.setColor(getResources().getColor(R.color.trendlinenew));
                }
                double max = series.getMaxY();
                // In sale mode chart 30 holds two series, so the Y maximum is the larger of both
                // plus StringUtils.getUnitValue of it as headroom. If the resale maximum is 9000
                // and the new-house maximum 12000, oneYMax ends at 12000 and the axis at 12000
                // plus that margin. No maximum is set here for other charts.
                if (flagType == 30 && info.getHousingflag() == 0) {//房价数据
                    oneYMax = oneYMax > max ? oneYMax : max;
                    renderer.setYAxisMax(oneYMax + StringUtils.getUnitValue((int) oneYMax));
                }
                // Series and series renderer are added together because AChartEngine pairs them by
                // position. Adding one without the other would give later series the wrong colour.
                dataset.addSeries(series);
                renderer.addSeriesRenderer(xyr);
                // The Y title is the unit of the most recently added series.
                renderer.setYTitle(unit);
                view.repaint();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    /**
     * Handles the tabs. Every reload branch first raises curReq so replies still in flight for the
     * old selection are dropped, clears the header texts, rebuilds the charts and restarts the
     * chain at distance 500. The whole body is in a try, so an error in one branch is logged and
     * the tap has no further effect.
     */
    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
            int viewId = v.getId();
            if (viewId == R.id.ll_back) {
                finish();
            } else if (viewId == R.id.tv_zz) {
                // The product-type tabs differ only in the producttype sent: 11 here, 22 for tv_sp
                // and 21 for tv_bg. They keep the current sale or rent mode and restart through
                // checkVIP.
                curReq = curReq + 1;
                tv_zz.setTextColor(getResources().getColor(R.color.white));
                tv_sp.setBackgroundResource(0);
                tv_sp.setTextColor(getResources().getColor(R.color.basic));
                tv_bg.setBackgroundResource(0);
                tv_bg.setTextColor(getResources().getColor(R.color.basic));
                tv_time.setText("");
                tv_avprice.setText("");
                tv_avprice_unit.setText("");
                tv_tongbi_title.setText("");
                tv_tongbi.setText("");
                tv_huanbi_title.setText("");
                tv_huanbi.setText("");
                tv_lpxq.setText("");
                tv_time_new.setText("");
                tv_avprice_new.setText("");
                tv_avprice_unit_new.setText("");
                tv_tongbi_title_new.setText("");
                tv_tongbi_new.setText("");
                tv_huanbi_title_new.setText("");
                tv_huanbi_new.setText("");

                clearFlg();
                initAChartEngine();
                setPageType(30, 31, 34, 36);
                // A finished sale chain leaves pricetype at 3 from its new-house title pass.
                // Restarting with 3 would send type 30 straight to chart 31 and skip the resale
                // and new-house line steps, so it is put back to 2.
                if (info.getPricetype() == 3 && info.getHousingflag() == 0) {
                    info.setPricetype(2);
                }
                info.setProducttype(11);
                srl_center.setRefreshing(true);
                checkVIP();
            } else if (viewId == R.id.tv_sp) {
                curReq = curReq + 1;
                tv_sp.setBackgroundColor(getResources().getColor(R.color.basic));
                tv_sp.setTextColor(getResources().getColor(R.color.white));
                tv_bg.setBackgroundResource(0);
                tv_bg.setTextColor(getResources().getColor(R.color.basic));
                tv_zz.setBackgroundResource(0);
                tv_zz.setTextColor(getResources().getColor(R.color.basic));
                tv_time.setText("");
                tv_avprice.setText("");
                tv_avprice_unit.setText("");
                tv_tongbi_title.setText("");
                tv_tongbi.setText("");
                tv_huanbi_title.setText("");
                tv_huanbi.setText("");
                tv_lpxq.setText("");
                tv_time_new.setText("");
                tv_avprice_new.setText("");
                tv_avprice_unit_new.setText("");
                tv_tongbi_title_new.setText("");
                tv_tongbi_new.setText("");
                tv_huanbi_title_new.setText("");
                tv_huanbi_new.setText("");
                clearFlg();
                initAChartEngine();
                setPageType(30, 31, 34, 36);
                if (info.getPricetype() == 3 && info.getHousingflag() == 0) {
                    info.setPricetype(2);
                }
                info.setProducttype(22);
                srl_center.setRefreshing(true);
                checkVIP();

            } else if (viewId == R.id.tv_bg) {
                curReq = curReq + 1;
                tv_bg.setTextColor(getResources().getColor(R.color.white));
                tv_sp.setBackgroundResource(0);
                tv_sp.setTextColor(getResources().getColor(R.color.basic));
                tv_zz.setBackgroundResource(0);
                tv_zz.setTextColor(getResources().getColor(R.color.basic));
                tv_time.setText("");
                tv_avprice.setText("");
                tv_avprice_unit.setText("");
                tv_tongbi_title.setText("");
                tv_tongbi.setText("");
                tv_huanbi_title.setText("");
                tv_huanbi.setText("");
                tv_lpxq.setText("");
                tv_time_new.setText("");
                tv_avprice_new.setText("");
                tv_avprice_unit_new.setText("");
                tv_tongbi_title_new.setText("");
                tv_tongbi_new.setText("");
                tv_huanbi_title_new.setText("");
                tv_huanbi_new.setText("");
                clearFlg();
                initAChartEngine();
                setPageType(30, 31, 34, 36);
                if (info.getPricetype() == 3 && info.getHousingflag() == 0) {
                    info.setPricetype(2);
                }
                info.setProducttype(21);
                srl_center.setRefreshing(true);
                checkVIP();
            } else if (viewId == R.id.tv_fangjia) {
                // Switches to sale mode with resale prices and requests chart 30 directly instead
                // of going through checkVIP. The new-house header container is shown, but its
                // three value views stay hidden until a title pass fills them.
                curReq = curReq + 1;
                tv_fangjia.setTextColor(getResources().getColor(R.color.white));
                tv_zujin.setBackgroundResource(0);
                tv_zujin.setTextColor(getResources().getColor(R.color.basic));
                info.setPricetype(2);
                tv_sale_rent.setText("房价");
                info.setHousingflag(0);
                tv_one_price.setText("房价走势");
                tv_dis.setText("房价分布（近6个月）");
                tv_dis_all.setText("总价分布（近6个月）");
                ll_all_price_title.setVisibility(View.VISIBLE);
                ll_all_price.setVisibility(View.VISIBLE);
                srl_center.setRefreshing(true);
                try {
                    view_buy.getVisibility();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    LC.e(e2);
                }

                clearFlg();
                tv_time.setText("");
                tv_avprice.setText("");
                tv_avprice_unit.setText("");
                tv_tongbi_title.setText("");
                tv_tongbi.setText("");
                tv_huanbi_title.setText("");
                tv_huanbi.setText("");
                tv_time_new.setText("");
                tv_avprice_new.setText("");
                tv_avprice_unit_new.setText("");
                tv_tongbi_title_new.setText("");
                tv_tongbi_new.setText("");
                tv_huanbi_title_new.setText("");
                tv_huanbi_new.setText("");
                tv_lpxq.setText("");
                ll_price_zujin.setVisibility(View.VISIBLE);
                tv_avprice_new.setVisibility(View.GONE);
                tv_time_new.setVisibility(View.GONE);
                tv_avprice_unit_new.setVisibility(View.GONE);


                initAChartEngine();
                // Distance is set after the charts are reset and before requestData, which is the
                // point where it is read.
                info.setDistance(500);
                setPageType(30, 31, 34, 36);
                requestData(30, viewone, rendererone, datasetone, false, curReq);
            } else if (viewId == R.id.tv_zujin) {
                // Switches to rent mode (housingflag 1, pricetype 1). The chain replaces pricetype
                // 1 with 2 after chart 30. The new-house header is hidden because rent mode never
                // fills it.
                curReq = curReq + 1;
                tv_zujin.setTextColor(getResources().getColor(R.color.white));
                tv_fangjia.setBackgroundResource(0);
                tv_fangjia.setTextColor(getResources().getColor(R.color.basic));
                tv_sale_rent.setText("租金");
                tv_one_price.setText("租金走势");
                tv_dis.setText("租金分布（近3个月）");
                tv_dis_all.setText("总价分布（近3个月）");

                info.setPricetype(1);
                info.setHousingflag(1);

                ll_all_price_title.setVisibility(View.VISIBLE);
                ll_all_price.setVisibility(View.VISIBLE);
                srl_center.setRefreshing(true);
                try {
                    view_buy.getVisibility();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    LC.e(e2);
                }
                tv_time.setText("");
                tv_avprice.setText("");
                tv_avprice_unit.setText("");
                tv_tongbi_title.setText("");
                tv_tongbi.setText("");
                tv_huanbi_title.setText("");
                tv_huanbi.setText("");
                tv_time_new.setText("");
                tv_avprice_new.setText("");
                tv_avprice_unit_new.setText("");
                tv_tongbi_title_new.setText("");
                tv_tongbi_new.setText("");
                tv_huanbi_title_new.setText("");
                tv_huanbi_new.setText("");
                tv_lpxq.setText("");
                ll_price_zujin.setVisibility(View.GONE);
                tv_avprice_new.setVisibility(View.GONE);
                tv_time_new.setVisibility(View.GONE);
                tv_avprice_unit_new.setVisibility(View.GONE);
                clearFlg();
                initAChartEngine();
                info.setDistance(500);
                setPageType(30, 31, 34, 36);
                requestData(30, viewone, rendererone, datasetone, false, curReq);
            } else if (viewId == R.id.tv_trend) {
                BasicInfo trend = (BasicInfo) info.clone();
                trend.setSecondflag(0);
                if (trend.getPricetype() == 3 && info.getHousingflag() == 0) {
                    trend.setPricetype(2);
                }
            } else if (viewId == R.id.tv_districk) {
                BasicInfo basic = (BasicInfo) info.clone();
                basic.setSecondflag(0);
                basic.setContent(info.getHaname() + "");
                basic.setHa(true);
                if (basic.getPricetype() == 3 && info.getHousingflag() == 0) {
                    basic.setPricetype(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

}
