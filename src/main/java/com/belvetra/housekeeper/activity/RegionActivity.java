/*
 * Shows a region's housing-market page: up to five AChartEngine trend charts and a header with the
 * latest average unit price, all driven by a BasicInfo passed in the launching Intent. onCreate
 * binds views, sets labels and section visibility from the product and price types, and attaches
 * one chart view per container. onResume then starts a chain of HTTP requests. Chart 30 is filled
 * first, and each later chart is requested from the success callback of the one before it; the
 * chain ends with a second request for chart 30 that only updates the header. The two drop-down
 * menus rewrite info's product type, price type or housing flag and restart that chain, so info is
 * the state every request and label reads. The pull-to-refresh spinner is switched on at each
 * start and switched off when a request fails, when the first response parses to no sections, or
 * 1.5 seconds after the final header request is sent.
 */
package com.belvetra.housekeeper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.basic.BasicActivity;
import com.aldelix.fytperson.entity.BasicInfo;
import com.aldelix.fytperson.parse.BaseXmlParser;
import com.aldelix.fytperson.util.Util;
import com.belvetra.housekeeper.entity.DrawDataEntity;
import com.belvetra.housekeeper.entity.DrawSectionEntity;
import com.belvetra.housekeeper.parser.TrendMapParser;
import com.belvetra.housekeeper.widget.HousingTrendingSeriesDatasetFactory;
import com.lib.util.LC;
import com.lib.util.StringUtils;
import com.lib.util.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import cz.msebera.android.httpclient.Header;

/**
 * Requests and charts are keyed by page type 30 to 34, one type per chart. Each request carries
 * that chart's view, renderer and dataset, so each response lands in the chart it was requested
 * for.
 */
public class RegionActivity extends BasicActivity {

    /**
     * Market selection read by every request and label. onCreate replaces it with the Intent
     * extra; the popup menus then change its product type, price type and housing flag.
     */
    private BasicInfo info = new BasicInfo();
    private TextView tv_dis_nodata, tv_all_nodata, tv_supply_nodata, tv_dis_tr_nodata;
    private TextView tv_title;
    private LinearLayout ll_nodata, ll_trend;
    private TextView tv_time, tv_avprice_unit, tv_second, tv_dis_tr;
    private TextView tv_sale_rent, tv_avprice, tv_function;
    private ScrollView sv_center;
    private LinearLayout ll_function, ll_sale_rent, ll_dis_title_tr, ll_select;
    private LinearLayout ll_one_price_title, ll_all_price_title, ll_dis_title, ll_supply_title, ll_dis_tr;
    private LinearLayout ll_one_price, ll_all_price, ll_supply, ll_dis;
    private SwipeRefreshLayout srl_center;
    /**
     * The iv_ fields hold the open/close or drop-down arrow icons that sit next to the matching
     * section or menu header.
     */
    private ImageView iv_one_price, iv_all_price, iv_dis, iv_function, iv_supply, iv_sale_rent;

    /**
     * Containers for the five chart views, in page-type order 30 to 34. rl_two to rl_five are also
     * shown or hidden by the response handler, depending on whether their chart has data.
     */
    private RelativeLayout rl_one, rl_two, rl_three, rl_four, rl_five;

    private TextView tv_one_price;
    /**
     * Renderers, datasets and views are index-aligned: one, two, three, four and five belong to
     * pages 30, 31, 32, 33 and 34. A view draws whatever its dataset and renderer hold when
     * repaint is called.
     */
    private XYMultipleSeriesRenderer rendererone, renderertwo, rendererthree, rendererfour, rendererfive;
    private XYMultipleSeriesDataset datasetone, datasettwo, datasetthree, datasetfour, datasetfive;
    private GraphicalView viewone, viewtwo, viewthree, viewfour, viewfive;
    private TrendMapParser parser;
    private LayoutInflater layoutInflater;
    /**
     * Y-axis title last applied to a chart. It is written only when a non-title append produces a
     * non-empty series.
     */
    protected String mYTitle;
    /**
     * Expanded state of the four collapsible sections. The first starts open and the others start
     * closed; each flag is flipped when its title is clicked.
     */
    private boolean isOpen = true, isOpen2 = false, isOpen3 = false, isOpen4 = false;
    private boolean isRequest;

    /**
     * Rebuilt on every menu click, so its list always reads the selects array set just before it.
     */
    private PopMenu popMenu;

    /** 数据 */
    private String[] houses = {
            "住宅", "商铺", "办公"
    };
    /**
     * Menu labels. Their order must match the position switch in PopMenu's item listener: houses
     * positions 0, 1, 2 give product types 11, 22, 21, and these positions give price types 2, 3,
     * 1.
     */
    private String[] seconds = {
            "二手房", "新楼盘", "租金"
    };
    /**
     * Array shown by the current popup. It is set in onClick just before a PopMenu is built and
     * read by myBaseAdapter for its row count and texts.
     */
    private String[] selects;
    /**
     * Set to 0 when the product-type menu opens and to 1 when the price-type menu opens; the
     * item-click listener picks its branch from it.
     */
    private int selectFlg = 0;
    /**
     * Adapter of the most recently built popup.
     */
    private BaseAdapter baseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // 设置对应的布局文件
            setContentView(R.layout.activity_region);
            super.onCreate(savedInstanceState);
            // 获取上个页面传递过来的值
            info = (BasicInfo) getIntent().getSerializableExtra("info");
            // The level is fixed to 2 for this screen, whatever the caller passed.
            info.setLevel("2");
            tv_one_price = (TextView) findViewById(R.id.tv_one_price);
            tv_time = (TextView) findViewById(R.id.tv_time);
            tv_avprice = (TextView) findViewById(R.id.tv_avprice);
            tv_dis_nodata = (TextView) findViewById(R.id.tv_dis_nodata);
            tv_all_nodata = (TextView) findViewById(R.id.tv_all_nodata);
            tv_supply_nodata = (TextView) findViewById(R.id.tv_supply_nodata);
            tv_dis_tr_nodata = (TextView) findViewById(R.id.tv_dis_tr_nodata);
            sv_center = (ScrollView) findViewById(R.id.sv_center);
            tv_avprice_unit = (TextView) findViewById(R.id.tv_avprice_unit);
            tv_second = (TextView) findViewById(R.id.tv_second);
            tv_second.setOnClickListener(this);
            tv_dis_tr = (TextView) findViewById(R.id.tv_dis_tr);
            tv_title = (TextView) findViewById(R.id.tv_title);
            ll_dis_tr = (LinearLayout) findViewById(R.id.ll_dis_tr);
            // The title is the region name followed by the 行情 suffix; for example, a region named
            // X shows "X行情".
            tv_title.setText(info.getRegionname() + "行情");
            ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
            ll_trend = (LinearLayout) findViewById(R.id.ll_trend);
            ll_dis_title_tr = (LinearLayout) findViewById(R.id.ll_dis_title_tr);
            ll_select = (LinearLayout) findViewById(R.id.ll_select);
            // Kept so myBaseAdapter can inflate popup rows with it.
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            srl_center = (SwipeRefreshLayout) findViewById(R.id.srl_center);
            srl_center.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                @Override
                public void onRefresh() {
                    // Pulling down restarts the whole chain from chart 30. With no network it
                    // shows a toast and cancels the spinner, so the spinner does not keep running
                    // with no request behind it.
                    if (!Util.checkNetwork(RegionActivity.this)) {
                        ToastUtil.show(R.string.no_active_network);
                        srl_center.setRefreshing(false);
                    }
                    else {
                        srl_center.setRefreshing(true);
                        requestData(30, viewone, rendererone, datasetone, false);
                    }
                }
            });
            iv_one_price = (ImageView) findViewById(R.id.iv_one_price);
            iv_all_price = (ImageView) findViewById(R.id.iv_all_price);
            iv_dis = (ImageView) findViewById(R.id.iv_dis);
            iv_function = (ImageView) findViewById(R.id.iv_function);
            iv_supply = (ImageView) findViewById(R.id.iv_supply);
            ll_one_price = (LinearLayout) findViewById(R.id.ll_one_price);
            ll_all_price = (LinearLayout) findViewById(R.id.ll_all_price);
            ll_supply = (LinearLayout) findViewById(R.id.ll_supply);
            ll_dis = (LinearLayout) findViewById(R.id.ll_dis);
            ll_dis.setOnClickListener(this);

            ll_one_price_title = (LinearLayout) findViewById(R.id.ll_one_price_title);
            ll_all_price_title = (LinearLayout) findViewById(R.id.ll_all_price_title);
            ll_dis_title = (LinearLayout) findViewById(R.id.ll_dis_title);
            ll_supply_title = (LinearLayout) findViewById(R.id.ll_supply_title);

            tv_function = (TextView) findViewById(R.id.tv_function);
            tv_sale_rent = (TextView) findViewById(R.id.tv_sale_rent);
            iv_sale_rent = (ImageView) findViewById(R.id.iv_sale_rent);
            ll_function = (LinearLayout) findViewById(R.id.ll_function);
            ll_function.setOnClickListener(this);
            ll_sale_rent = (LinearLayout) findViewById(R.id.ll_sale_rent);
            ll_sale_rent.setOnClickListener(this);
            // One parser serves every request. Each parse gets its own listener, which captures
            // the page type and isTitle of its request.
            parser = new TrendMapParser();

            /** 初始化PageType对应的View对象 */
            rl_one = (RelativeLayout) findViewById(R.id.rl_one);
            rl_two = (RelativeLayout) findViewById(R.id.rl_two);
            rl_three = (RelativeLayout) findViewById(R.id.rl_three);
            rl_four = (RelativeLayout) findViewById(R.id.rl_four);
            rl_five = (RelativeLayout) findViewById(R.id.rl_five);
            // The order matters here. initTopbar needs info and the views found above, and
            // setPageType needs the renderers and datasets that initAChartEngine creates.
            initTopbar();
            initAChartEngine();
            // 30~34 依次对应五个图表的页面类型
            setPageType(30, 31, 32, 33, 34);
            // Only the spinner is shown here; the first request is sent from onResume through
            // checkVIP.
            srl_center.setRefreshing(true);
            isRequest = true;
        }
        catch (Exception e) {
            // A setup failure is logged, and every binding after the failing line is skipped.
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Left empty; all view binding happens in onCreate.
     */
    @Override
    public void initView() {

    }

    /**
     * Turns the spinner on and requests chart 30 in its non-title pass, which starts the full
     * chain. It is called from onResume and after a product-type menu choice.
     */
    void checkVIP() {
        try {
            srl_center.setRefreshing(true);
            requestData(30, viewone, rendererone, datasetone, false);
        }
        catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /** 初始化顶部按钮 */
    private void initTopbar() {
        // Product types 11, 21 and 22 map to the 住宅, 办公 and 商铺 labels; any other value leaves the
        // label as the layout set it.
        switch (info.getProducttype()) {
            case 11:
                tv_function.setText("住宅");
                break;
            case 21:
                tv_function.setText("办公");
                break;
            case 22:
                tv_function.setText("商铺");
                break;
        }
        // Price type 1 is rent, 2 is second-hand and 3 is new homes. Types 1 and 2 show the total,
        // distribution and supply sections and hide the ll_dis_tr section. Type 3 does the reverse
        // and also hides tv_second; any other value changes no visibility.
        switch (info.getPricetype()) {
            case 1:
                tv_sale_rent.setText("租金");
                tv_dis_tr.setText("租金分布（近3个月）");
                ll_all_price_title.setVisibility(View.VISIBLE);
                ll_all_price.setVisibility(View.VISIBLE);
                ll_dis_title.setVisibility(View.VISIBLE);
                ll_dis.setVisibility(View.VISIBLE);
                ll_supply_title.setVisibility(View.VISIBLE);
                ll_supply.setVisibility(View.VISIBLE);
                ll_dis_title_tr.setVisibility(View.GONE);
                ll_dis_tr.setVisibility(View.GONE);
                break;
            case 2:
                tv_sale_rent.setText("二手房");
                tv_dis_tr.setText("房价分布（近6个月）");
                ll_all_price_title.setVisibility(View.VISIBLE);
                ll_all_price.setVisibility(View.VISIBLE);
                ll_dis_title.setVisibility(View.VISIBLE);
                ll_dis.setVisibility(View.VISIBLE);
                ll_supply_title.setVisibility(View.VISIBLE);
                ll_supply.setVisibility(View.VISIBLE);
                ll_dis_title_tr.setVisibility(View.GONE);
                ll_dis_tr.setVisibility(View.GONE);
                break;
            case 3:
                tv_sale_rent.setText("新楼盘");
                tv_dis_tr.setText("房价分布（近6个月）");
                ll_all_price_title.setVisibility(View.GONE);
                ll_all_price.setVisibility(View.GONE);
                ll_dis_title.setVisibility(View.GONE);
                ll_dis.setVisibility(View.GONE);
                ll_supply_title.setVisibility(View.GONE);
                ll_supply.setVisibility(View.GONE);
                ll_dis_title_tr.setVisibility(View.VISIBLE);
                ll_dis_tr.setVisibility(View.VISIBLE);
                tv_second.setVisibility(View.INVISIBLE);
                break;
        }
        // Housing flag 1 overrides the labels set above with the rent texts, so price type 2 with
        // flag 1 still reads 租金.
        if (info.getHousingflag() == 1) {
            tv_sale_rent.setText("租金");
            tv_dis_tr.setText("租金分布（近3个月）");
        }
    }

    /** 区域行情http请求 */
    public synchronized void requestData(final int type, final GraphicalView view,
            final XYMultipleSeriesRenderer renderer, final XYMultipleSeriesDataset dataset, final boolean isTitle) {
        // Sends one GET request for the given page type and parses the response on success.
        // Depending on the type, the next request is made from inside that callback, so the charts
        // load one after another, not in parallel. With isTitle true the request asks for tjtype
        // 3, and the response only refreshes the header text.
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // The timeout is 90000 ms, which is 90 seconds per request.
            client.setTimeout(90000);
            RequestParams params = new RequestParams();
            // The default endpoint with based=price serves chart 30. Charts 31 to 34 override
            // based below, and new-home pages switch endpoint.
            String url = "http://trend-data.example:8081/efdcthr/fyt_idata_supply_line.php";
            params.put("based", "price");
            // Chart 30 for price type 3 (new homes) uses the new-home line endpoint with isnew=1.
            // Other price types keep the default endpoint and based=price.
            if (type == 30) {
                if (info.getPricetype() == 3) {
                    // 区域房价走势
                    url = "http://trend-data.example:8081/efdcthr/newha_price_supply_line.php";
                    params.put("isnew", 1);
                    params.put("proptype", info.getProducttype());
                }
            }
            else if (type == 31) {
                // The based value is overwritten per type: 31 gives total, 32 gives area and 33
                // gives count.
                params.put("based", "total");
            }
            else if (type == 32) {
                params.put("based", "area");
            }
            else if (type == 33) {
                params.put("based", "count");
            }
            else if (type == 34) {
                // Chart 34 uses the new-home bar endpoint and adds the region code only for price
                // type 3. Otherwise it falls back to based=total on the default endpoint.
                if (info.getPricetype() == 3) {
                    url = "http://trend-data.example:8081/efdcthr/newha_pirce_supply_bar.php";
                    params.put("proptype", info.getProducttype());
                    params.put("isnew", 1);
                    params.put("region", info.getRegioncode());
                }
                else {
                    params.put("based", "total");
                }

            }
            params.put("key", Util.getAppKey());// 服务端授权
            params.put("producttype", info.getProducttype());
            params.put("matchrand", "MATCHRAND_PLACEHOLDER");
            // The flag sent is the housing flag plus one, so flag 0 sends 1 and flag 1 (rent)
            // sends 2.
            params.put("flag", info.getHousingflag() + 1);
            params.put("city", info.getCitycode());
            params.put("proptype", info.getProducttype());
            params.put("pproptype", info.getProducttype());
            params.put("region", info.getRegioncode());
            params.put("sinceyear", "5");
            params.put("producttype", info.getProducttype());
            params.put("proptype", info.getProducttype());
            params.put("pproptype", info.getProducttype());
            // tjtype 3 marks the header-only pass; tjtype 1 asks for chart data.
            if (isTitle) {
                params.put("tjtype", 3);
            }
            else {
                params.put("tjtype", 1);
            }

            // Logs the URL together with its parameters before sending.
            LC.n(url, params);
            client.get(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    // The body is decoded with the platform's default charset before XML parsing
                    // starts.
                    parser.startParser(new String(responseBody),
                            new BaseXmlParser.IOnPullParserListener<DrawSectionEntity>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onFinished(ArrayList<DrawSectionEntity> trendInfo) {
                                    try {
                                        // An empty or null result for chart 30 stops the spinner
                                        // and ends the chain here. For other types, the emptiness
                                        // of the first section's data list decides what happens.
                                        if (type == 30 && (trendInfo == null || trendInfo.size() == 0)) {
                                            srl_center.setRefreshing(false);
                                            return;
                                        }
                                        // Only the first section's poly/bar data list is used.
                                        // When it is not empty, its chart is made visible and
                                        // appended; when it is empty, the page type's no-data
                                        // state is applied.
                                        if (!trendInfo.get(0).getmDrawPolyBar().getmDataList().isEmpty()) {
                                            final DrawSectionEntity seriesDataset = trendInfo.get(0);
                                            if (!seriesDataset.getmDrawPolyBar().getmDataList().isEmpty()) {
                                                if (type == 30) {
                                                    ll_nodata.setVisibility(View.GONE);
                                                    srl_center.setVisibility(View.VISIBLE);
                                                    sv_center.setVisibility(View.VISIBLE);
                                                    // When chart 30 has data, the scroll content is
                                                    // revealed and the page-wide no-data view is hidden.
                                                    // The unit from the response becomes the Y-axis
                                                    // title unless appendingSeriesDatasetForChartView
                                                    // overrides it.
                                                    appendingSeriesDatasetForChartView("key_nearby", "", seriesDataset
                                                            .getmDrawPolyBar().getmUnit(), seriesDataset
                                                            .getmDrawPolyBar().getmDataList(), viewone, rendererone,
                                                            datasetone, 30, isTitle);
                                                }
                                                else if (type == 31) {
                                                    tv_all_nodata.setVisibility(View.GONE);
                                                    rl_two.setVisibility(View.VISIBLE);
                                                    appendingSeriesDatasetForChartView("key_nearby", "", seriesDataset
                                                            .getmDrawPolyBar().getmUnit(), seriesDataset
                                                            .getmDrawPolyBar().getmDataList(), viewtwo, renderertwo,
                                                            datasettwo, 31, isTitle);
                                                }
                                                else if (type == 32) {
                                                    tv_dis_nodata.setVisibility(View.GONE);
                                                    rl_three.setVisibility(View.VISIBLE);
                                                    appendingSeriesDatasetForChartView("key_nearby", "", seriesDataset
                                                            .getmDrawPolyBar().getmUnit(), seriesDataset
                                                            .getmDrawPolyBar().getmDataList(), viewthree, rendererthree,
                                                            datasetthree, 32, isTitle);
                                                }
                                                else if (type == 33) {
                                                    tv_supply_nodata.setVisibility(View.GONE);
                                                    rl_four.setVisibility(View.VISIBLE);
                                                    appendingSeriesDatasetForChartView("key_nearby", "", seriesDataset
                                                            .getmDrawPolyBar().getmUnit(), seriesDataset
                                                            .getmDrawPolyBar().getmDataList(), viewfour, rendererfour,
                                                            datasetfour, 33,
                                                            isTitle);
                                                }
                                                else if (type == 34) {
                                                    tv_dis_tr_nodata.setVisibility(View.GONE);
                                                    rl_five.setVisibility(View.VISIBLE);
                                                    appendingSeriesDatasetForChartView("key_nearby", "", seriesDataset
                                                            .getmDrawPolyBar().getmUnit(), seriesDataset
                                                            .getmDrawPolyBar().getmDataList(), viewfive, rendererfive,
                                                            datasetfive, 34, isTitle);
                                                }
                                            }
                                        }
                                        else {
                                            // When chart 30 has no data, the whole page is swapped
                                            // for the no-data view. The method returns before any
                                            // follow-up request, so charts 31 to 34 are not
                                            // requested.
                                            if (type == 30) {
                                                srl_center.setVisibility(View.INVISIBLE);
                                                ll_nodata.setVisibility(View.VISIBLE);
                                                return;
                                            }
                                            else if (type == 31) {
                                                tv_all_nodata.setVisibility(View.VISIBLE);
                                                rl_two.setVisibility(View.GONE);
                                            }
                                            else if (type == 34) {
                                                tv_dis_tr_nodata.setVisibility(View.VISIBLE);
                                                rl_five.setVisibility(View.GONE);
                                            }
                                            else if (type == 33) {
                                                tv_supply_nodata.setVisibility(View.VISIBLE);
                                                rl_four.setVisibility(View.GONE);
                                            }
                                            else if (type == 32) {
                                                tv_dis_nodata.setVisibility(View.GONE);
                                                rl_three.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        // The chain runs 30, then 34 for new homes or 31
                                        // otherwise, then 32, 33 and finally 30 again with isTitle
                                        // true; 34 also leads to that title pass. The title pass
                                        // of 30 fails the !isTitle check, so nothing follows it
                                        // and the chain always stops there.
                                        if (type == 30) {
                                            if (!isTitle) {
                                                if (info.getPricetype() == 3) {
                                                    requestData(34, viewfive,
                                                            rendererfive, datasetfive, false);
                                                }
                                                else {
                                                    requestData(31, viewtwo,
                                                            renderertwo, datasettwo, false);
                                                }
                                            }
                                        }
                                        else if (type == 31) {
                                            requestData(32, viewthree,
                                                    rendererthree, datasetthree, false);
                                        }
                                        else if (type == 32) {
                                            requestData(33, viewfour, rendererfour,
                                                    datasetfour, false);
                                        }
                                        else if (type == 33
                                                || type == 34) {
                                            requestData(30, viewone, rendererone, datasetone,
                                                    true);
                                            // The spinner is stopped by a 1.5-second timer, not
                                            // when the header request returns.
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    srl_center.setRefreshing(false);
                                                }
                                            }, 1500);
                                        }
                                    }
                                    catch (Exception e) {
                                        // An exception while handling a response is logged, the
                                        // spinner is stopped and the chain ends. One example is an
                                        // empty section list for a type other than 30.
                                        e.printStackTrace();
                                        LC.e(e);
                                        srl_center.setRefreshing(false);
                                    }

                                }
                            });

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    // A failed request only stops the spinner. No later chart is requested, so the
                    // charts after it keep whatever data they last had.
                    srl_center.setRefreshing(false);

                }

            });
        }
        catch (Exception e) {
            e.printStackTrace();
            // Errors while building or sending the request are logged, and the spinner is stopped.
            LC.e(e);
            srl_center.setRefreshing(false);
        }

    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Every resume, including the first one after onCreate, reloads all charts starting at
            // chart 30.
            checkVIP();
            isRequest = false;
        }
        catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

    }

    private void initAChartEngine() {
        try {

            // Each chart gets its own renderer and dataset, so an append for one page type leaves
            // the other charts untouched.
            rendererone = builderRenderer();
            renderertwo = builderRenderer();
            rendererthree = builderRenderer();
            rendererfour = builderRenderer();
            rendererfive = builderRenderer();

            datasetone = new XYMultipleSeriesDataset();
            datasettwo = new XYMultipleSeriesDataset();
            datasetthree = new XYMultipleSeriesDataset();
            datasetfour = new XYMultipleSeriesDataset();
            datasetfive = new XYMultipleSeriesDataset();
        }
        catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

    }

    /**
     * Builds the look shared by all five charts: background, label size and colour, no legend,
     * panning, antialiasing, bar spacing and width, axis-title and legend text size, and a Y axis
     * starting at zero. Sizes come from dimension resources, so they follow the screen density.
     */
    private XYMultipleSeriesRenderer builderRenderer() {
        Resources res = getResources();
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        renderer.setApplyBackgroundColor(true);
        renderer.setBackgroundColor(Color.argb(255, 3, 112, 197));
        renderer.setLabelsTextSize(res.getDimensionPixelSize(R.dimen.dp_12));
        renderer.setLabelsColor(getResources().getColor(com.fytlib.R.color.trend_lables));
        renderer.setShowLegend(false);
        // AChartEngine reads the margins in the order top, left, bottom, right.
        renderer.setMargins(new int[] {
                res.getDimensionPixelSize(R.dimen.dp_10),
                res.getDimensionPixelSize(R.dimen.dp_30),
                res.getDimensionPixelSize(R.dimen.dp_13),
                res.getDimensionPixelSize(R.dimen.dp_15)
        });
        renderer.setPanEnabled(true);
        renderer.setAntialiasing(true);
        renderer.setBarSpacing(0.5);
        renderer.setBarWidth(getResources().getDimensionPixelSize(R.dimen.dp_12));
        renderer.setAxisTitleTextSize(getResources().getDimensionPixelSize(R.dimen.dp_10));
        renderer.setLegendTextSize(getResources().getDimensionPixelSize(R.dimen.dp_10));
        // The Y axis starts at zero, so values are drawn from a zero baseline, not from the data
        // minimum.
        renderer.setYAxisMin(0);
        return renderer;
    }

    /**
     * 切换页面，添加对应的图表View
     */
    public void setPageType(int typeone, int typetwo, int typethree, int typefour, int typefive) {
        // Asks the factory for one chart view per page type, bound to that type's dataset and
        // renderer, and adds it to its container. Later data reaches the screen by changing those
        // dataset and renderer objects and calling repaint; the views themselves are not replaced.
        try {

            viewone = HousingTrendingSeriesDatasetFactory
                    .getTrendingChartView(this, typeone, datasetone, rendererone);
            rl_one.addView(viewone);
            viewtwo = HousingTrendingSeriesDatasetFactory
                    .getTrendingChartView(this, typetwo, datasettwo, renderertwo);
            rl_two.addView(viewtwo);
            viewthree = HousingTrendingSeriesDatasetFactory.getTrendingChartView(this, typethree, datasetthree,
                    rendererthree);
            rl_three.addView(viewthree);
            viewfour = HousingTrendingSeriesDatasetFactory.getTrendingChartView(this, typefour, datasetfour,
                    rendererfour);
            rl_four.addView(viewfour);
            viewfive = HousingTrendingSeriesDatasetFactory.getTrendingChartView(this, typefive, datasetfive,
                    rendererfive);
            rl_five.addView(viewfive);
        }
        catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * 设置到对应的 DatasetSeries
     * @param pageKey PageType 对应的key
     * @param title 线条标题
     * @param yTitle y轴标题
     * @param seriesDatasetList 数据
     */
    private synchronized void appendingSeriesDatasetForChartView(String pageKey, String title, String yTitle,
            ArrayList<DrawDataEntity> seriesDatasetList, GraphicalView view, XYMultipleSeriesRenderer renderer,
            XYMultipleSeriesDataset dataset, int mPageType, boolean isTitle) {
        // Updates either the header (the title pass of chart 30) or one chart's series (any
        // non-title pass). A null or empty list does nothing.
        try {
            // 处理数据
            if (seriesDatasetList == null || seriesDatasetList.size() <= 0) {
                return;
            }
            // Y轴
            if (info.getHousingflag() == 1 && mPageType == 31) {
                yTitle = "元/月";
            }
            if (mPageType == 33) {
                yTitle = "套";
            }
            if (mPageType == 30 && isTitle) {
                try {
                    // Walks from the last entry down to index 1 and stops at the first entry with
                    // both a Y value and an X. For example, with 60 entries whose last Y is empty,
                    // entry 58 fills the header.
                    for (int i = seriesDatasetList.size() - 1; i > 0; i--) {
                        DrawDataEntity de = seriesDatasetList.get(i);
                        try {
                            if (!Util.isEmpty(de.getmY1()) && !Util.isEmpty(de.getmX().toString())) {
                                // The date pattern comes from a string resource.
                                // SimpleDateFormat.format accepts a Date or a Number, so X must be
                                // one of these or the entry is skipped through the catch below.
                                SimpleDateFormat format = new SimpleDateFormat(
                                        getString(R.string.string_housing_date_format));
                                tv_time.setText(format.format(de.getmX()) + "平均单价");
                                tv_avprice.setText(StringUtils.strToENNum(de.getmY1()));
                                // The unit text comes from info for the current housing flag, so
                                // it follows a menu change from sale to rent.
                                tv_avprice_unit.setText(info.getRealPriceUnit(info.getHousingflag()));
                                break;
                            }
                        }
                        catch (Exception e) {
                            // A bad entry is logged, and the scan goes on with the entry before
                            // it.
                            e.printStackTrace();
                            LC.e(e);
                        }

                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    LC.e(e);
                }
            }
            // Only the chart pass touches the dataset. The title pass leaves chart 30 as the first
            // request drew it.
            if (!isTitle) {
                XYSeries seriesDataset = HousingTrendingSeriesDatasetFactory.buildSeriesDataset(title, mPageType,
                        seriesDatasetList, renderer);
                // An empty built series is ignored, which leaves the chart's previous content in
                // place.
                if (seriesDataset.getItemCount() > 0) {
                    mYTitle = yTitle;
                    // Clearing first leaves only the newly built series in the dataset after each
                    // reload.
                    dataset.clear();
                    dataset.addSeries(seriesDataset);
                    // A new series renderer, with line width and colour from resources, is added
                    // to the chart's renderer on each successful append.
                    XYSeriesRenderer xyRenderer = new XYSeriesRenderer();
                    xyRenderer.setLineWidth(getResources().getDimensionPixelSize(R.dimen.dp_1_5));
                    // The supply chart 33 gets an area fill across its bounds; the other charts
                    // are plain lines.
                    if (mPageType == 33) {
                        XYSeriesRenderer.FillOutsideLine fillLine = new XYSeriesRenderer.FillOutsideLine(
                                XYSeriesRenderer.FillOutsideLine.Type.BOUNDS_ALL);
                        fillLine.setColor(getResources().getColor(com.fytlib.R.color.trend_support));// 中间条形的颜色
                        xyRenderer.addFillOutsideLine(fillLine);
                    }
                    xyRenderer.setColor(getResources().getColor(com.fytlib.R.color.trendline));
                    renderer.addSeriesRenderer(xyRenderer);
                    renderer.setYTitle(yTitle);
                    // repaint makes the existing view draw the new dataset.
                    view.repaint();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

    }

    @Override
    public void onClick(View v) {
        try {
            // One handler serves every view that registered this activity as its click listener.
            switch (v.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.ll_function:
                    // selectFlg and selects must be set before PopMenu is built, because its item
                    // listener and adapter read them. The arrow and text colour mark the open menu
                    // until the dismiss listener resets them.
                    selectFlg = 0;
                    iv_function.setImageResource(R.drawable.all_down);
                    tv_function.setTextColor(getResources().getColor(com.fytlib.R.color.color_buy_price_old));
                    selects = houses;
                    popMenu = new PopMenu(this);
                    popMenu.showAsDropDown(v);
                    break;
                case R.id.ll_sale_rent:
                    selectFlg = 1;
                    iv_sale_rent.setImageResource(R.drawable.all_down);
                    tv_sale_rent.setTextColor(getResources().getColor(com.fytlib.R.color.color_buy_price_old));
                    selects = seconds;
                    popMenu = new PopMenu(this);
                    popMenu.showAsDropDown(v);
                    break;
                case R.id.tv_second:
                    BasicInfo lb = (BasicInfo) info.clone();
                    lb.setSecondflag(3);
                    break;
                case R.id.ll_one_price_title:
                    // Each section title toggles its body between GONE and VISIBLE and swaps the
                    // open/close icon. The flag is inverted only after the branch, so the branch
                    // sees the state from before the click.
                    if (isOpen) {
                        iv_one_price.setImageResource(R.drawable.open);
                        ll_one_price.setVisibility(View.GONE);
                    }
                    else {
                        iv_one_price.setImageResource(R.drawable.close);
                        ll_one_price.setVisibility(View.VISIBLE);
                    }
                    isOpen = !isOpen ? true : false;
                    break;
                case R.id.ll_all_price_title:
                    if (isOpen2) {
                        iv_all_price.setImageResource(R.drawable.open);
                        ll_all_price.setVisibility(View.GONE);
                    }
                    else {
                        iv_all_price.setImageResource(R.drawable.close);
                        ll_all_price.setVisibility(View.VISIBLE);
                    }
                    isOpen2 = !isOpen2 ? true : false;
                    break;
                case R.id.ll_dis_title:
                    // The distribution title turns white when it opens. The supply title turns
                    // rank_two when it closes and white when it opens.
                    if (isOpen3) {
                        iv_dis.setImageResource(R.drawable.open);
                        ll_dis.setVisibility(View.GONE);
                    }
                    else {
                        ll_dis_title.setBackgroundColor(getResources().getColor(com.fytlib.R.color.white));
                        iv_dis.setImageResource(R.drawable.close);
                        ll_dis.setVisibility(View.VISIBLE);
                    }
                    isOpen3 = !isOpen3 ? true : false;
                    break;
                case R.id.ll_supply_title:
                    if (isOpen4) {
                        ll_supply_title.setBackgroundColor(getResources().getColor(com.fytlib.R.color.rank_two));
                        iv_supply.setImageResource(R.drawable.open);
                        ll_supply.setVisibility(View.GONE);
                    }
                    else {
                        ll_supply_title.setBackgroundColor(getResources().getColor(com.fytlib.R.color.white));
                        iv_supply.setImageResource(R.drawable.close);
                        ll_supply.setVisibility(View.VISIBLE);
                    }
                    isOpen4 = !isOpen4 ? true : false;
                    break;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Drop-down list that changes info's product or price type from the selects entries and then
     * reloads the charts. A new one is built for each menu click.
     */
    public class PopMenu {
        private PopupWindow popupWindow;

        public PopMenu(Context context)

        {
            try {
                LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.popmenu, null);
                ListView lv_select = (ListView) view.findViewById(R.id.lv_select);
                // The popup is dismissed first, so the dismiss listener restores both menu headers
                // before the reload starts.
                lv_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                        dismiss();
                        switch (selectFlg) {
                            case 0:
                                // Product menu positions map to product types: 0 gives 11 (住宅), 1
                                // gives 22 (商铺) and 2 gives 21 (办公). After that, checkVIP restarts
                                // the chain.
                                switch (arg2) {
                                    case 0:
                                        info.setProducttype(11);
                                        tv_function.setText("住宅");
                                        break;
                                    case 1:
                                        info.setProducttype(22);
                                        tv_function.setText("商铺");
                                        break;
                                    case 2:
                                        info.setProducttype(21);
                                        tv_function.setText("办公");
                                        break;
                                }
                                checkVIP();
                                srl_center.setRefreshing(true);
                                return;
                            case 1:
                                // Price menu positions: 0 is second-hand (price type 2, flag 0), 1
                                // is new homes (price type 3, flag 0) and 2 is rent (price type 1,
                                // flag 1). Each also sets the chart-one title and the same section
                                // visibility initTopbar sets for that type, then reloads from
                                // chart 30.
                                switch (arg2) {
                                    case 0:
                                        info.setPricetype(2);
                                        tv_sale_rent.setText("二手房");
                                        info.setHousingflag(0);
                                        tv_one_price.setText("房价走势");
                                        ll_all_price_title.setVisibility(View.VISIBLE);
                                        ll_all_price.setVisibility(View.VISIBLE);
                                        ll_dis_title.setVisibility(View.VISIBLE);
                                        ll_dis.setVisibility(View.VISIBLE);
                                        ll_supply_title.setVisibility(View.VISIBLE);
                                        ll_supply.setVisibility(View.VISIBLE);
                                        ll_dis_title_tr.setVisibility(View.GONE);
                                        ll_dis_tr.setVisibility(View.GONE);
                                        srl_center.setRefreshing(true);
                                        requestData(30, viewone, rendererone, datasetone, false);
                                        return;
                                    case 1:
                                        info.setPricetype(3);
                                        tv_sale_rent.setText("新楼盘");
                                        tv_one_price.setText("房价走势");
                                        info.setHousingflag(0);
                                        ll_all_price_title.setVisibility(View.GONE);
                                        ll_all_price.setVisibility(View.GONE);
                                        ll_dis_title.setVisibility(View.GONE);
                                        ll_dis.setVisibility(View.GONE);
                                        ll_supply_title.setVisibility(View.GONE);
                                        ll_supply.setVisibility(View.GONE);
                                        ll_dis_title_tr.setVisibility(View.VISIBLE);
                                        ll_dis_tr.setVisibility(View.VISIBLE);
                                        tv_second.setVisibility(View.INVISIBLE);
                                        srl_center.setRefreshing(true);
                                        requestData(30, viewone, rendererone, datasetone, false);
                                        return;
                                    case 2:
                                        tv_sale_rent.setText("租金");
                                        tv_one_price.setText("租金走势");
                                        info.setPricetype(1);
                                        info.setHousingflag(1);
                                        ll_all_price_title.setVisibility(View.VISIBLE);
                                        ll_all_price.setVisibility(View.VISIBLE);
                                        ll_dis_title.setVisibility(View.VISIBLE);
                                        ll_dis.setVisibility(View.VISIBLE);
                                        ll_supply_title.setVisibility(View.VISIBLE);
                                        ll_supply.setVisibility(View.VISIBLE);
                                        ll_dis_title_tr.setVisibility(View.GONE);
                                        ll_dis_tr.setVisibility(View.GONE);
                                        srl_center.setRefreshing(true);
                                        requestData(30, viewone, rendererone, datasetone, false);
                                        return;
                                }
                                // Reached only when the position is outside 0 to 2.
                                srl_center.setRefreshing(true);
                                requestData(30, viewone, rendererone, datasetone, false);
                                return;
                        }
                        // Reached only when selectFlg is neither 0 nor 1.
                        srl_center.setRefreshing(true);
                        requestData(30, viewone, rendererone, datasetone, false);
                    }
                });
                // The adapter reads selects when it draws, so it shows the array chosen for this
                // popup.
                baseAdapter = new myBaseAdapter();
                lv_select.setAdapter(baseAdapter);
                // Full width; the height wraps the list.
                popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // A background drawable is set so touches outside the popup can dismiss it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        // Restores the idle colour and arrow on both menu headers, whichever menu
                        // was open.
                        tv_function.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
                        tv_sale_rent.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
                        iv_function.setImageResource(R.drawable.down_jz);
                        iv_sale_rent.setImageResource(R.drawable.down_jz);
                    }
                });
            }
            catch (Exception e) {
                e.printStackTrace();
                LC.e(e);
            }

        }

        public void showAsDropDown(View parent)

        {
            try {
                // Focusable and outside-touchable are set after the window is shown, and update()
                // applies them to the window that is already visible.
                popupWindow.showAsDropDown(parent);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
            }
            catch (Exception e) {
                e.printStackTrace();
                LC.e(e);
            }
        }

        /**
         * Closing the window fires the dismiss listener set in the constructor.
         */
        public void dismiss() {
            popupWindow.dismiss();
        }

        /**
         * Lists selects as single-text rows using the view-holder pattern. getItem and getItemId
         * both return the position.
         */
        class myBaseAdapter extends BaseAdapter {

            @Override
            public int getCount() {

                return selects.length;
            }

            @Override
            public Object getItem(int position) {

                return position;
            }

            @Override
            public long getItemId(int position) {

                return position;
            }

            @SuppressLint({
                    "InflateParams",
                    "ViewHolder"
            })
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                try {
                    // A row is inflated only when no recycled view is given; a recycled row
                    // already carries its holder in its tag.
                    if (convertView == null) {
                        convertView = layoutInflater.inflate(R.layout.listview_item, null);
                        ViewHolder viewHolder = new ViewHolder();
                        viewHolder.title = (TextView) convertView.findViewById(R.id.title);
                        convertView.setTag(viewHolder);
                    }
                    ViewHolder viewHolder = (ViewHolder) convertView.getTag();
                    viewHolder.title.setText(selects[position]);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    LC.e(e);
                }
                return convertView;
            }

            /**
             * Caches the row's title view, so findViewById runs only once per inflated row.
             */
            class ViewHolder {

                TextView title;
            }
        }

    }

}
