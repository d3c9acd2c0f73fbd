/*
 * Shows one tab of housing market quotes for the located city or one of its districts, in sale
 * mode when the type string is "sale" and rent mode otherwise. The constructor binds views, fills
 * the shared BasicInfo from LocationManager's current location, builds an AChartEngine renderer
 * and dataset, and adds the chart view. It then starts the survey quote load through Network, the
 * price trend load through requestData and, in city mode, the district ranking load. Trend
 * responses are cached in ACache under the URL plus parameters, filtered by request id in
 * dealData, and appended to the shared dataset before the chart is repainted.
 */
package com.galnero.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnero.R;
import com.galnero.adapter.RankingListViewAdapter;
import com.galnero.adapter.TabPagerAdapter;
import com.galnero.entity.RankingInfoData;
import com.galnero.utils.HousingTrendingSeriesDatasetFactory;
import com.galnero.utils.RankingParser;
import com.lib.entity.BasicInfo;
import com.lib.entity.Condition;
import com.lib.entity.DrawDataEntity;
import com.lib.entity.DrawSectionEntity;
import com.lib.entity.LocationInfo;
import com.lib.entity.SurveyInfo;
import com.lib.entity.SurveyItemInfo;
import com.lib.map.LocationManager;
import com.lib.net.Network;
import com.lib.parse.BaseXmlParser;
import com.lib.parse.TrendMapParser;
import com.ixlezo.entity.ACache;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.StringUtils;
import com.lib.util.UIWorker;
import com.lib.util.Util;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Relies on the inherited mView, which ButterKnife binds in the constructor, and the inherited
 * mContext, used for resources, dialogs, the adapter and broadcasts.
 */
public class QuotesDetailView extends TabPagerAdapter.TabPagerView {
    private String mType;

    /**
     * Tapping this label runs qMarkClick, whose dialog explains the figure written to
     * tx_include_quote_shouzubi.
     */
    @BindView(R.id.tx_quote_q_mark)
    TextView tx_quote_q_mark;

    /**
     * Each *_pre field is a caption whose text the constructor switches between sale and rent
     * wording; the matching plain fields receive values in showQuoteInfo and setShouzubi.
     */
    @BindView(R.id.tx_include_quote_tongbi)
    TextView tx_include_quote_tongbi;
    @BindView(R.id.tx_include_quote_tongbi_pre)
    TextView tx_include_quote_tongbi_pre;
    @BindView(R.id.tx_include_quote_shouzubi)
    TextView tx_include_quote_shouzubi;
    @BindView(R.id.tx_include_quote_shouzubi_pre)
    TextView tx_include_quote_shouzubi_pre;
    @BindView(R.id.tx_include_quote_zaishou)
    TextView tx_include_quote_zaishou;
    @BindView(R.id.tx_include_quote_zaishou_pre)
    TextView tx_include_quote_zaishou_pre;
    @BindView(R.id.tx_include_quote_price)
    TextView tx_include_quote_price;
    @BindView(R.id.tx_include_quote_price_unit)
    TextView tx_include_quote_price_unit;
    @BindView(R.id.tx_include_quote_price_pre)
    TextView tx_include_quote_price_pre;

    /**
     * Visible only in sale mode; the constructor sets it to GONE for rent, so in rent mode the
     * ratio computed in showQuotes is still written but not shown.
     */
    @BindView(R.id.ll_inlcude_shouzubi)
    View ll_inlcude_shouzubi;
    /**
     * Whole quote block: showQuotes hides it when the survey lacks the current mode's item, and
     * showQuoteInfo makes it visible again.
     */
    @BindView(R.id.inlcude_quote_detail_info)
    View inlcude_quote_detail_info;

    /**
     * Host for the single trend chart; initAChartEngine empties it and setPageType adds viewone to
     * it.
     */
    @BindView(R.id.rl_one)
    RelativeLayout rl_one;

    @BindView(R.id.tv_one_price)
    TextView tv_one_price;
    @BindView(R.id.tv_one_price_unit)
    TextView tv_one_price_unit;
    @BindView(R.id.tx_include_quote_detail_title)
    TextView tx_include_quote_detail_title;

    /**
     * Hidden in district mode; in city mode the ranking success handler makes it visible once data
     * arrives.
     */
    @BindView(R.id.view_district_ranking)
    View view_district_ranking;
    /**
     * Backed by a RankingListViewAdapter that the constructor creates in city mode only; the
     * ranking handler casts getAdapter() back to that type.
     */
    @BindView(R.id.lv_include_quote_dstrict)
    FixedHeightListView lv_include_quote_dstrict;
    @BindView(R.id.tx_include_quote_dstrict_title)
    TextView tx_include_quote_dstrict_title;
    /**
     * Bound to R.id.tv_price despite the field name; set to the price or rent heading only in city
     * mode.
     */
    @BindView(R.id.tv_price)
    TextView tx_include_quote_price_title;

    /**
     * Dataset shared with viewone: created in initAChartEngine, handed to the chart factory in
     * setPageType, then filled by appendingSeriesDatasetForChartView.
     */
    private XYMultipleSeriesDataset datasetone;
    /**
     * Request description shared by the trend and ranking requests; initBasicInfo fills it, and
     * requestData rewrites its price type for type 37.
     */
    private BasicInfo info = new BasicInfo();
    /**
     * Id passed with each requestData call and compared in dealData, which drops results carrying
     * a different id; nothing in this class changes it from 0.
     */
    private int curReq = 0;
    private TrendMapParser parser = new TrendMapParser();
    private int lastHousingFlag = 0;// 0是销售 1是租房
    private GraphicalView viewone;
    /**
     * Running maximum of the sale trend series; it only grows, so repeated loads never pull the Y
     * axis top below an earlier peak.
     */
    private double oneYMax = 0; // 最大坐标
    /**
     * Same running maximum for Series_second on the type 37 path, kept apart from oneYMax.
     */
    private double oneYMax_sec = 0;
    private double oneYMax_rent = 0;
    private XYMultipleSeriesRenderer rendererone;
    /**
     * Month pattern in the default locale, used for the X text labels on the type 37 path;
     * requestData builds its own Locale.US formatter.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
    /**
     * One series object reused across calls; the type 37 path clears it before refilling, so
     * points from an earlier response do not remain.
     */
    private XYSeries Series_second = new XYSeries("二手房");
    /**
     * True only when the constructor's type equals "sale" exactly; every other value, including a
     * different letter case, gives rent mode.
     */
    private boolean mIsSale = false;
    private boolean mIsCity;
    /**
     * Replaces any previously stored callback in mCallback.
     */
    public void setCallback(QuotesDetailCallback mCallback) {
        this.mCallback = mCallback;
    }

    private RankingParser mPriceRankingParser = new RankingParser();
    private static final String mDistrictUrl = "http://data.example:8081/efdcthr/all_district_price_ranking.php";
    /**
     * Sorted result of the latest ranking parse; its contents are copied into rankingInfoDatas,
     * the list the adapter is given.
     */
    private ArrayList<RankingInfoData> mRankingInfoList;
    private QuotesDetailCallback mCallback = null;
    /**
     * Still null when the constructor creates the adapter; requestDistrictRankingData then assigns
     * a new list, and the success handler passes that list to the adapter through
     * notifyDataSetChanged.
     */
    private ArrayList<RankingInfoData> rankingInfoDatas;
    /**
     * Constructor context; the rest of the class works through the inherited mContext.
     */
    private Context ctx;
    private boolean hasErshoufangData;

    @BindView(R.id.srl_center)
    SwipeRefreshLayout srl_center;

    /**
     * Order matters here: views must be bound before any field is touched, mIsSale and mIsCity
     * must be set before initBasicInfo reads them, and initAChartEngine must create the renderer
     * and dataset before setPageType builds the chart from them and before requestData appends to
     * it. A null type throws NullPointerException on the first equals call.
     */
    public QuotesDetailView(Context context, int layoutResId, String type,
                            boolean isCity) {
        super(context, layoutResId, type);
        this.ctx = context;
        ButterKnife.bind(this, mView);

        if (type.equals("sale")) {
            mIsSale = true;
            tx_include_quote_price_pre.setText("房价:");
            tx_include_quote_zaishou_pre.setText("新增出售:");
            ll_inlcude_shouzubi.setVisibility(View.VISIBLE);
        } else {
            mIsSale = false;
            tx_include_quote_price_pre.setText("租金:");
            tx_include_quote_zaishou_pre.setText("新增出租:");
            ll_inlcude_shouzubi.setVisibility(View.GONE);
        }
        // Set before initBasicInfo, which picks level "3" for a city and "2" for a district from
        // this flag.
        mIsCity = isCity;
        initBasicInfo();
        if (mIsSale) {
            tx_include_quote_detail_title.setText("近1月二手房价格");
            tv_one_price.setText("房价走势");
            tv_one_price_unit.setText("单位: 元/" + Constants.AREA_UNIT);
        } else {
            tv_one_price.setText("租金走势");
            tx_include_quote_detail_title.setText("近1月租金价格");
            tv_one_price_unit.setText("单位: 元/月/" + Constants.AREA_UNIT);
        }

        initAChartEngine();
        setPageType();
        requestQuoteData();
        // Type 30 requests the price trend; isTitle false lets appendingSeriesDatasetForChartView
        // draw it instead of only scanning for the newest point.
        requestData(30, false, curReq);
        if (mIsCity) {
            // The cast requires mContext to be an Activity; any other Context throws
            // ClassCastException here.
            lv_include_quote_dstrict.setAdapter(new RankingListViewAdapter(
                    rankingInfoDatas, (Activity) mContext, false, false, info));
            requestDistrictRankingData();
            if (mIsSale) {
                tx_include_quote_price_title.setText("房价");
                // LocationManager.mLocationInfo must already hold a location here and in
                // initBasicInfo, or these reads throw NullPointerException.
                tx_include_quote_dstrict_title
                        .setText(LocationManager.mLocationInfo.getCityName()
                                + "各区县市住宅房价查询");
            } else {
                tx_include_quote_price_title.setText("租金");
                tx_include_quote_dstrict_title
                        .setText(LocationManager.mLocationInfo.getCityName()
                                + "各区县市住宅租金查询");
            }
        } else {
            view_district_ranking.setVisibility(View.GONE);
        }

        srl_center.setColorSchemeResources(R.color.basic);
        // Refresh repeats the quote and trend loads but not the ranking list; because a repeated
        // trend request with the same parameters is answered from ACache while the entry lasts, a
        // refresh may not reach the network at all.
        srl_center.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestQuoteData();
                requestData(30, false, curReq);
            }
        });
    }

    @OnClick(R.id.tx_quote_q_mark)
    void qMarkClick() {
        // The dialog text states the same formula showQuotes uses for the ratio; the button's
        // listener does nothing.
        new UIWorker(mContext).showAlertDialog("", "住宅房价(元/㎡)与住宅租金(元/月/㎡)的比值. 计算式为: 售租比=房价/租金/12,单位为年", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }, null, null);
    }

    /**
     * Fetches the per-district ranking: GET with the app key, the lower-cased city code, flag 1
     * for sale or 2 for rent, proptype from info and orderby 31, timing out after 30 seconds. On
     * success the XML is parsed by RankingParser, sorted ascending by code, copied into
     * rankingInfoDatas, handed to the adapter, and the section is shown; the failure handler does
     * nothing.
     */
    private void requestDistrictRankingData() {
        // A new list on each call; the success handler later hands this instance to the adapter.
        rankingInfoDatas = new ArrayList<RankingInfoData>();
        try {
            AsyncHttpClient aClient = new AsyncHttpClient();
            aClient.setTimeout(30 * 1000);
            RequestParams params = new RequestParams();
            params.put("key", Util.getAppKey());
            // A null city code throws here; the surrounding catch covers only building and sending
            // the request, not exceptions raised later inside the response callbacks.
            params.put("city", info.getCitycode().toLowerCase());
            if (mIsSale) {
                params.put("flag", "1");
            } else {
                params.put("flag", "2");
            }
            params.put("proptype", info.getProducttype());
            params.put("orderby", 31);

            LC.n(mDistrictUrl, params);
            aClient.get(mDistrictUrl, params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    // new String(byte[]) decodes the body with the platform default charset.
                    mPriceRankingParser.startParser(new String(arg2),
                            new BaseXmlParser.IOnPullParserListener<RankingInfoData>() {

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onFinished(
                                        ArrayList<RankingInfoData> list) {
                                    // Sorting is in place, so mRankingInfoList is the list
                                    // received from the parser, reordered.
                                    mRankingInfoList = handleSortHousingListByName(list, true);
                                    rankingInfoDatas.clear();
                                    rankingInfoDatas.addAll(mRankingInfoList);
                                    ((RankingListViewAdapter) lv_include_quote_dstrict
                                            .getAdapter())
                                            .notifyDataSetChanged(rankingInfoDatas);
                                    // Stops the refresh spinner even though a refresh does not
                                    // reload this list.
                                    srl_center.setRefreshing(false);
                                    view_district_ranking.setVisibility(View.VISIBLE);
                                }
                            });
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                                      Throwable arg3) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }


    }

    /**
     * Both modes set price type 2 and product type 11; only the housing flag differs, 0 for sale
     * and 1 for rent, and requestData sends it as flag = housing flag + 1.
     */
    private void initBasicInfo() {
        info.setLevel(mIsCity ? "3" : "2");
        if (mIsSale) {
            info.setHousingflag(0);
            info.setPricetype(2);
            info.setProducttype(11);
        } else {
            info.setHousingflag(1);
            info.setPricetype(2);
            info.setProducttype(11);
        }
        // Read once at construction, so info keeps this city afterwards, whereas requestQuoteData
        // rereads LocationManager on every call.
        info.setCitycode(LocationManager.mLocationInfo.getCityCode());
        info.setCityname(LocationManager.mLocationInfo.getCityName());
    }

    @Override
    public void setViewsProperty(String type) {
        // Only records the type in mType.
        mType = type;
    }

    public void setPageType() {
        try {
            // Builds the trend chart with code 30 and the renderer and dataset from
            // initAChartEngine, then adds it to rl_one. The append code later adds to those same
            // objects and repaints viewone. If building fails, viewone stays null and later
            // repaint calls throw into their callers' catch blocks.
            viewone = HousingTrendingSeriesDatasetFactory.getTrendingChartView(
                    mContext,
                    30,
                    datasetone, rendererone);
            rl_one.addView(viewone);
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Builds the shared chart renderer: an opaque blue background, text, margins and bar width
     * taken from dimension resources so they scale with screen density, panning off, antialiasing
     * on and the Y axis minimum pinned at 0; the maximum is set later from the data.
     */
    private XYMultipleSeriesRenderer builderRenderer() {
        Resources r = mContext.getResources();
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        renderer.setApplyBackgroundColor(true);// 背景颜色
        renderer.setBackgroundColor(Color.argb(0xFF, 0x03, 0x70, 0xc5));
        renderer.setLabelsTextSize(r
                .getDimensionPixelSize(R.dimen.dp_12));// 坐标轴刻度值字体大小
        renderer.setLabelsColor(mContext.getResources().getColor(
                R.color.trend_lables));// 设置坐标轴刻度值颜色

        // AChartEngine reads the four margins in the order top, left, bottom, right.
        int[] marginSizes = {r.getDimensionPixelSize(R.dimen.dp_15),
                r.getDimensionPixelSize(R.dimen.dp_35),
                r.getDimensionPixelSize(R.dimen.dp_25),
                r.getDimensionPixelSize(R.dimen.dp_20)};
        renderer.setMargins(marginSizes);
        // 设置可拖动
        renderer.setPanEnabled(false);
        // 设置是否锯齿
        renderer.setAntialiasing(true);
        // 设置图例是否适应屏幕
        renderer.setFitLegend(true);
        // 设置两个柱状图间隙
        renderer.setBarSpacing(0.5);// 柱状图
        renderer.setBarWidth(mContext.getResources().getDimensionPixelSize(
                R.dimen.dp_12));
        // 设置图形标题字体大小(标题是y轴上的说明)
        renderer.setAxisTitleTextSize(mContext.getResources()
                .getDimensionPixelSize(R.dimen.dp_10));
        renderer.setLegendTextSize(mContext.getResources()
                .getDimensionPixelSize(R.dimen.dp_10));
        renderer.setYAxisMin(0);
        return renderer;

    }

    // 从服务器获取数据
    public synchronized void requestData(int type, final boolean isTitle,
                                         final int requestId) {
        // Type codes choose the series through the based parameter: 30 price, 31 total, 32 area,
        // 33 count, 34 total comparison, while 37 keeps based=price and resets info's price type
        // to 2. ACache is checked first under the URL plus parameters; a hit goes straight to
        // dealData with no network call, otherwise the response is parsed, cached and passed to
        // dealData. The try covers only this synchronous part; callback errors are caught inside
        // onFinished.
        try {
            AsyncHttpClient aClient = new AsyncHttpClient();
            // Sixty-second timeout, twice that of the ranking request.
            aClient.setTimeout(60 * 1000);
            RequestParams params = new RequestParams();

            String urlmain = "http://data.example:8081/efdcthr/fyt_idata_supply_line.php";

            params.put("based", "price");

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM",
                    Locale.US);
            // The new-housing URL and isnew=1 apply only when price type is 3 and housing flag is
            // 0; with price type 2 from initBasicInfo, type 30 keeps the default price URL.
            if (type == 30) {// 价格走势

                if (info.getPricetype() != 3 || info.getHousingflag() != 0) {

                } else {
                    urlmain = "http://data.example:8081/efdcthr/newha_price_supply_line.php";
                    params.put("isnew", 1);
                    params.put("proptype", info.getProducttype());
                }
            } else if (type == 31) {// 总价走势

                params.put("based", "total");
            } else if (type == 32) {// 套均面积走势

                params.put("based", "area");
            } else if (type == 33) {// 日均成交走势

                params.put("based", "count");
            } else if (type == 34) {// 总价比较走势
                if (info.getPricetype() != 3 || info.getHousingflag() != 0) {
                    params.put("based", "total");
                } else {
                    urlmain = "http://data.example:8081/efdcthr/newha_pirce_supply_bar.php";
                    params.put("proptype", info.getProducttype());
                    params.put("isnew", 1);
                }
            } else if (type == 37) {
                // This changes the shared info, so later requests of any type also see price type
                // 2.
                info.setPricetype(2);
            }

            params.put("sinceyear", "5");
            params.put("key", Util.getAppKey());
            params.put("producttype", info.getProducttype());
            params.put("proptype", info.getProducttype());
            params.put("pproptype", info.getProducttype());
            params.put("matchrand", "a0b92382");
            // Housing flag 0 for sale becomes 1 and 1 for rent becomes 2, the same flag values the
            // ranking request sends.
            params.put("flag", info.getHousingflag() + 1);
            params.put("city", info.getCitycode());

            // tjtype 3 for title requests and 1 otherwise; it also becomes part of the cache key,
            // so title and chart results are cached separately.
            if (isTitle) {
                params.put("tjtype", 3);
            } else {
                params.put("tjtype", 1);
            }
            // The same URL and parameters give the same key, so a repeated request is served from
            // the cache until the entry expires.
            String cacheKey = urlmain;
            if (params != null) {
                cacheKey += params.toString();
            }
            LC.n(urlmain, params);
            if (ACache.cache != null) {
                // Unchecked cast; the entry is expected to be the list stored by the success
                // handler under this key.
                ArrayList<DrawSectionEntity> cacheResult = (ArrayList<DrawSectionEntity>) ACache.cache
                        .getAsObject(cacheKey);
                if (cacheResult != null) {
                    // On a hit dealData runs on the calling thread and the method returns before
                    // any HTTP client call.
                    dealData(type, cacheResult, isTitle, requestId);
                    return;
                }
            }
            final String finalCacheKey = cacheKey;
            aClient.get(urlmain, params, new AsyncHttpResponseHandler() {
                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2,
                                      Throwable arg3) {
                    // A failed request only stops the spinner; the chart keeps whatever it already
                    // showed.
                    srl_center.setRefreshing(false);
                }

                @Override
                public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                    Log.d("quote", new String(arg2));
                    parser.startParser(new String(arg2),
                            new BaseXmlParser.IOnPullParserListener<DrawSectionEntity>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onFinished(
                                        ArrayList<DrawSectionEntity> list) {
                                    try {
                                        if (ACache.cache != null) {
                                            // Cache lifetime 2*7*24*60*60 = 1,209,600, fourteen
                                            // days when counted in seconds; the list is stored
                                            // before dealData runs, so even a result dealData
                                            // ignores is cached.
                                            ACache.cache.put(finalCacheKey,
                                                    list, 2 * 7 * 24 * 60 * 60);
                                        }
                                        dealData(type, list, isTitle, requestId);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LC.e(e);
                                    } finally {

                                        // finally stops the spinner even if caching or drawing
                                        // throws.
                                        srl_center.setRefreshing(false);
                                    }

                                }
                            });
                }
            });
        } catch (Exception e) {
            // Reached for exceptions while building the request or during a cache hit, including
            // exceptions thrown by dealData on that path.
            e.printStackTrace();
            LC.e(e);
            srl_center.setRefreshing(false);
        }

    }

    /**
     * Drops results whose request id differs from curReq, stops quietly on an empty title response
     * for type 30, and otherwise draws only if the first section holds a non-empty Y1. Only type
     * 30 is drawn; other types fall through to stopping the spinner.
     */
    void dealData(int type, ArrayList<DrawSectionEntity> list, boolean isTitle,
                  int requestId) {
        if (requestId != curReq) {
            return;
        }

        if (type == 30 && (list == null || list.size() == 0) && isTitle) {
            srl_center.setRefreshing(false);
            return;
        }


        DrawSectionEntity entity = null;
        boolean isNotEmpty = false;
        // Only the first section is checked and its data list must be non-empty; a null poly bar
        // throws NullPointerException out of this method to the caller's catch.
        if (list != null && list.size() != 0
                && !list.get(0).getmDrawPolyBar().getmDataList()
                .isEmpty()) {
            entity = list.get(0);
            // 只要有一个不为空就可以了
            ArrayList<DrawDataEntity> datalist = entity.getmDrawPolyBar()
                    .getmDataList();
            if (!datalist.isEmpty()) {
                for (int i = 0; i < datalist.size(); i++) {
                    DrawDataEntity data = datalist.get(i);
                    // One usable point is enough: Y1 values "", "", "12000" set the flag at the
                    // third entry and stop the loop.
                    if (!Util.isEmpty(data.getmY1())) {
                        isNotEmpty = true;
                        break;
                    }
                }
            }

        }
        if (isNotEmpty) {
            if (type == 30) {
                srl_center.setVisibility(View.VISIBLE);
                // 价格走势;
                String prefixEx = "二手房";
                // Rent always gets the rent label, sale with price type 3 the new-housing label,
                // and other sale data the second-hand label, which also sets hasErshoufangData.
                if (info.getHousingflag() == 1) {
                    prefixEx = "租金";
                } else if (info.getPricetype() == 3) {
                    prefixEx = "新楼盘";
                } else {
                    prefixEx = "二手房";
                    hasErshoufangData = true;
                }
                appendingSeriesDatasetForChartView(prefixEx, entity,
                        viewone, rendererone, datasetone,

                        30, isTitle);
            }

        }
        // Also reached when nothing was drawn, so empty or non-type-30 results still end the
        // refresh.
        srl_center.setRefreshing(false);
    }

    // 最新报价
    private void requestQuoteData() {
        // Asks for the latest survey of the current location: city always, district only in
        // district mode, property type 11, and both sale and lease trade types, so one response
        // carries both prices the ratio in showQuotes needs.
        LocationInfo myLocation = LocationManager.mLocationInfo;
        String cityCode = myLocation.getCityCode();

        RequestParams params = new RequestParams();
        params.put("apiKey", Util.getAppKey());
        params.put("city", cityCode);
        params.put("propType", 11);
        if (!mIsCity) {
            params.put("district", myLocation.getDistCode());
        }
        params.put("tradeType", "forsale_live,lease_live");

        Network.getData(params, Network.RequestID.survey, new Network.IData_Code_Listener() {
            @Override
            public void onAchieved(int code, Object result) {
                // Any code other than 200 is ignored; the refresh spinner is not touched on this
                // path.
                if (code == 200) {
                    // This local shadows the BasicInfo field of the same name inside the callback.
                    SurveyInfo info = (SurveyInfo) result;
                    showQuotes(info);
                }
            }
        });
    }

    private void showQuotes(SurveyInfo info) {
        // && binds tighter than ||, so the block is hidden when the survey is null, when sale mode
        // lacks sale data, or when rent mode lacks lease data.
        if (info == null || info.getSaleLive() == null && mIsSale || info.getLeaseLive() == null && !mIsSale) {
            inlcude_quote_detail_info.setVisibility(View.GONE);
        } else {
            if (mIsSale) {
                showQuoteInfo(info.getSaleLive());
            } else {
                showQuoteInfo(info.getLeaseLive());
            }

            // The ratio needs both items even though only one is displayed; if the other is null,
            // getPrice throws, the catch swallows it and the ratio label keeps its previous text.
            try {
                double sale = Util.getDouble(info.getSaleLive().getPrice());
                double rent = Util.getDouble(info.getLeaseLive().getPrice());
                if (rent != 0) {
                    // Example: sale 36000 and rent 60 give 36000 / 60 / 12 = 50, shown as "50"; a
                    // rent of 0 shows "0" instead of dividing.
                    double shouzubi = sale / rent / 12;
                    setShouzubi(String.valueOf((int) Math.round(shouzubi)));
                } else {
                    setShouzubi("0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized void appendingSeriesDatasetForChartView(
            String prefixEx, DrawSectionEntity entity, GraphicalView viewone,
            XYMultipleSeriesRenderer rendererone,
            XYMultipleSeriesDataset datasetone,
            int type, boolean isTitle) {
        // The view, renderer and dataset parameters shadow the fields of the same names, and
        // dealData passes those fields. Title requests of type 30 only scan for the newest usable
        // point and return. Type 37 rebuilds Series_second with its own X labels. Other calls
        // build one series through the factory, add it only while the dataset is empty, and for
        // sale data with price type 2 swap in a second series. Exceptions outside the title scan
        // end the method after logging.
        try {
            String strUnitEx = entity.getmDrawPolyBar().getmUnit();
            ArrayList<DrawDataEntity> datalist = entity.getmDrawPolyBar()
                    .getmDataList();
            // A null or empty data list leaves the chart untouched.
            if (datalist != null && datalist.size() > 0) {
                if (info.getHousingflag() == 1/** 租房 */) {

                }
                if (type == 30 && isTitle) {
                    try {

                        // Walks from the newest point toward the start; index 0 is never visited
                        // because the loop stops at i > 0.
                        for (int i = datalist.size() - 1; i > 0; i--) {
                            DrawDataEntity data = datalist.get(i);
                            try {
                                // A point qualifies when Y1 is non-empty and not "0" and X is
                                // non-empty; the first qualifying point from the end stops the
                                // loop through break.
                                if (!Util.isEmpty(data.getmY1())
                                        && !data.getmY1().equals("0")
                                        && !Util.isEmpty(data.getmX()
                                        .toString())) {


                                    SimpleDateFormat sdfDate = new SimpleDateFormat(
                                            mContext.getString(R.string.string_housing_date_format));
                                    if (info.getPricetype() == 3
                                            && info.getHousingflag() == 0) {

                                        // These checks guard the indexed reads below: row 1 must
                                        // exist and hold at least four cells before cells 2 and 3
                                        // are taken.
                                        if (entity.getmDrawTable() != null
                                                && entity.getmDrawTable().getmRowList() != null
                                                && entity.getmDrawTable().getmRowList().size() > 1
                                                && entity.getmDrawTable().getmRowList().get(1) != null
                                                && entity.getmDrawTable().getmRowList().get(1).getmRow() != null
                                                && entity.getmDrawTable().getmRowList().get(1).getmRow().size() >= 4) {

                                            String ring = entity.getmDrawTable()
                                                    .getmRowList().get(1)
                                                    .getmRow().get(2);
                                            String same = entity.getmDrawTable()
                                                    .getmRowList().get(1)
                                                    .getmRow().get(3);
                                            if (Util.notEmpty(same)) {
                                                if (same.startsWith("+")) {
                                                    same.replace("+", "↑");
                                                } else {
                                                    same.replace("-", "↓");
                                                }
                                            }
                                        }

                                        int endData = Util.getMonth(
                                                (Date) data.getmX(),
                                                new Date());
                                        break;
                                    } else {

                                        if (entity.getmDrawTable() != null
                                                && entity.getmDrawTable().getmRowList() != null
                                                && entity.getmDrawTable().getmRowList().size() > 1
                                                && entity.getmDrawTable().getmRowList().get(1) != null
                                                && entity.getmDrawTable().getmRowList().get(1).getmRow() != null
                                                && entity.getmDrawTable().getmRowList().get(1).getmRow().size() >= 4) {

                                            String ring = entity.getmDrawTable()
                                                    .getmRowList().get(1)
                                                    .getmRow().get(2);
                                            String same = entity.getmDrawTable()
                                                    .getmRowList().get(1)
                                                    .getmRow().get(3);
                                            if (Util.notEmpty(same)) {
                                                if (same.startsWith("+")) {
                                                    same.replace("+", "↑");
                                                } else {
                                                    same.replace("-", "↓");
                                                }
                                            }
                                        }

                                        int endData = Util.getMonth(
                                                (Date) data.getmX(),
                                                new Date());

                                        if (info.getHousingflag() == 1) {

                                        }
                                        break;
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LC.e(e);
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        LC.e(e);
                    }
                }
                // Title requests never change the dataset or renderer.
                if (isTitle) {
                    return;
                }

                Series_second.clear();
                if (type == 37) {
                    if (info.getHousingflag() == 1) {
                    }
                    for (int i = 0; i < datalist.size(); i++) {
                        DrawDataEntity data = datalist.get(i);
                        if (StringUtils.isEmpty(data.getmY1())) {
                        } else {
                            // Commas are stripped before parsing, so "12,345" becomes 12345.0; a
                            // non-numeric value throws and the outer catch ends the whole method.
                            String y1 = data.getmY1().replaceAll(",", "");
                            if (info.getHousingflag() == 0) {
                                Series_second.add(i,
                                        Double.valueOf(y1).doubleValue());
                            }

                            Date xvalue = (Date) data.getmX();
                            // X labels go on five positions; with 13 points they are indices 0, 3,
                            // 6, 9 and 12, and only when that point has a Y1.
                            if (i == 0 || i == datalist.size() / 4
                                    || i == datalist.size() / 2
                                    || i == datalist.size() * 3 / 4
                                    || i == datalist.size() - 1) {
                                rendererone.addXTextLabel(i,
                                        sdf.format(xvalue.getTime()));
                            }
                        }
                    }

                    double tempMax1 = 0;
                    // For rent nothing is added to Series_second, so the max stays 0 and the block
                    // below is skipped.
                    if (info.getHousingflag() == 0) {
                        tempMax1 = Series_second.getMaxY();
                    }

                    if (info.getHousingflag() == 0 && Series_second != null
                            && Series_second.getItemCount() > 0) {

                        XYSeriesRenderer rx3 = new XYSeriesRenderer();
                        rx3.setLineWidth(mContext.getResources()
                                .getDimensionPixelSize(R.dimen.dp_1_5));// 曲折线宽
                        rx3.setColor(mContext.getResources().getColor(
                                R.color.trendline));// 曲折线颜色
                        oneYMax_sec = oneYMax_sec > tempMax1 ? oneYMax_sec
                                : tempMax1;
                        // The axis top is the running max plus StringUtils.getUnitValue of its
                        // integer part.
                        rendererone.setYAxisMax(oneYMax_sec
                                + StringUtils.getUnitValue((int) oneYMax_sec));
                        datasetone.addSeries(Series_second);

                        // Zero automatic X labels leaves only the text labels added in the loop
                        // above.
                        rendererone.setXLabels(0);
                        rendererone.addSeriesRenderer(rx3);
                        viewone.repaint();
                    }
                    // The type 37 path never reaches the factory series below.
                    return;
                }

                XYSeries seriesOne = HousingTrendingSeriesDatasetFactory
                        .buildSeriesDataset(prefixEx, type, datalist,
                                rendererone);
                if (seriesOne != null && seriesOne.getItemCount() > 0) {
                    XYSeriesRenderer rx = new XYSeriesRenderer();
                    rx.setLineWidth(mContext.getResources()
                            .getDimensionPixelSize(R.dimen.dp_1_5));// 曲折线宽
                    rx.setColor(mContext.getResources().getColor(
                            R.color.trendline));// 曲折线颜色
                    if (type == 30 && info.getPricetype() == 3) {
                        if (info.getHousingflag() == 1/** 租房 */) {

                        }
                    }
                    double tempMax = seriesOne.getMaxY();
                    if (type == 30 && info.getHousingflag() == 0) {
                        // The running max is raised only for sale data; rent series leave the Y
                        // maximum as the renderer already has it.
                        oneYMax = oneYMax > tempMax ? oneYMax : tempMax;
                        rendererone.setYAxisMax(oneYMax
                                + StringUtils.getUnitValue((int) oneYMax));
                    }
                    // Once a series is present, later calls such as a pull to refresh return here,
                    // after any Y maximum update and before the second-series block, so the chart
                    // keeps what the first call drew.
                    if (datasetone.getSeriesCount() > 0) {
                        return;
                    }
                    datasetone.addSeries(seriesOne);
                    if (type == 37) {
                        rendererone.setXLabels(0);
                    }
                    if (type == 37) {
                        if (info.getHousingflag() == 1/** 租房 */) {
                        }
                    }
                    rx.setColor(mContext.getResources().getColor(
                            R.color.trendline));
                    // Type 33 gets a BOUNDS_ALL fill in the support colour.
                    if (type == 33) {
                        XYSeriesRenderer.FillOutsideLine fillLine = new XYSeriesRenderer.FillOutsideLine(
                                XYSeriesRenderer.FillOutsideLine.Type.BOUNDS_ALL);
                        fillLine.setColor(mContext.getResources().getColor(
                                R.color.trend_support));
                        rx.addFillOutsideLine(fillLine);
                    }
                    rx.setColor(mContext.getResources().getColor(
                            R.color.trendline));
                    rendererone.addSeriesRenderer(rx);

                    viewone.repaint();
                }
                // Sale price trends with price type 2 also get a second series from
                // buildSeriesDataset2; clearing the dataset first leaves it as the only series,
                // while the renderer still holds the renderer added for the first one.
                if (type == 30 && info.getHousingflag() == 0
                        && info.getPricetype() == 2) {
                    XYSeries seriesOne2 = HousingTrendingSeriesDatasetFactory
                            .buildSeriesDataset2("价值", type, datalist,
                                    rendererone);
                    if (seriesOne2 != null && seriesOne2.getItemCount() > 0) {

                        // 曲线图绘制
                        XYSeriesRenderer rx2 = new XYSeriesRenderer();
                        rx2.setLineWidth(mContext.getResources()
                                .getDimensionPixelSize(R.dimen.dp_1_5));// 曲折线宽
                        datasetone.clear();
                        rx2.setColor(mContext.getResources().getColor(
                                R.color.trendlinenew_2));// 曲折线颜色
                        double tempMax = seriesOne2.getMaxY();
                        if (type == 30 && info.getHousingflag() == 0) {
                            oneYMax = oneYMax > tempMax ? oneYMax : tempMax;
                            rendererone.setYAxisMax(oneYMax
                                    + StringUtils.getUnitValue((int) oneYMax));
                        }

                        datasetone.addSeries(seriesOne2);
                        rendererone.addSeriesRenderer(rx2);
                        viewone.repaint();
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Creates a fresh renderer and dataset and empties rl_one, so the chart that setPageType adds
     * is its only child.
     */
    private void initAChartEngine() {
        try {

            rendererone = builderRenderer();
            datasetone = new XYMultipleSeriesDataset();
            datasetone.clear();
            rl_one.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    public void showQuoteInfo(SurveyItemInfo info) {
        // Writes the price and unit, the signed change with an arrow and the count label, then
        // makes the quote block visible, undoing any GONE set earlier by showQuotes.
        tx_include_quote_price.setText(Util.form(info.getPrice()));
        tx_include_quote_price_unit.setText(info.getUnit());
        double like = info.getPriceLike();
        // A change of exactly 0.0 hides the change and its caption but keeps their space, since
        // INVISIBLE still takes layout room.
        if (like == 0.0) {
            tx_include_quote_tongbi_pre.setVisibility(View.INVISIBLE);
            tx_include_quote_tongbi.setVisibility(View.INVISIBLE);
        } else {
            tx_include_quote_tongbi_pre.setVisibility(View.VISIBLE);
            tx_include_quote_tongbi.setVisibility(View.VISIBLE);
            if (like > 0) {
                tx_include_quote_tongbi.setText("↑" + Util.form(like) + "%");
            } else {
                // Negative values are negated before formatting, so -3.5 is shown as "↓" plus
                // Util.form(3.5) plus "%".
                tx_include_quote_tongbi.setText("↓" + Util.form(like * -1) + "%");
            }
        }
        String count = Util.form(info.getPriceCount()) + info.getUnitCount() + " >";
        tx_include_quote_zaishou.setText(count);
        // Each call installs a new listener, replacing the previous one.
        tx_include_quote_zaishou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("cn.ixrelia.fytpersonal.action.open.houselist");
                // The broadcast carries a Condition with the mode, the current city code, the
                // district code in district mode only, and property type "11", matching the
                // numeric 11 used in the requests.
                Condition condition = new Condition();
                condition.setSale(mIsSale);
                condition.setCityCode(LocationManager.mLocationInfo.getCityCode());
                if (!mIsCity) {
                    condition.setDistCode(LocationManager.mLocationInfo.getDistCode());
                }
                condition.setPropType("11");
                intent.putExtra("condition", condition);
                mContext.sendBroadcast(intent);
            }
        });
        inlcude_quote_detail_info.setVisibility(View.VISIBLE);
    }

    public void setShouzubi(String shouzubi) {
        // Writes the text as given; showQuotes passes the rounded ratio or "0".
        tx_include_quote_shouzubi.setText(shouzubi);
    }

    private ArrayList<RankingInfoData> handleSortHousingListByName(
            ArrayList<RankingInfoData> mHousingList, final boolean isAscending) {


        // Sorts by getmCode with String.compareTo, in place, and returns the same list; a null or
        // empty list comes back unchanged. Comparison is lexicographic, so "9" sorts after "10". A
        // null code throws inside compare; the catch logs it and the list is returned.
        try {

            if (mHousingList == null || mHousingList.size() == 0) {
                return mHousingList;
            }
            Collections.sort(mHousingList, new Comparator<RankingInfoData>() {

                @Override
                public int compare(RankingInfoData lhs, RankingInfoData rhs) {
                    if (isAscending) {
                        return lhs.getmCode().compareTo(rhs.getmCode());
                    } else {
                        return rhs.getmCode().compareTo(lhs.getmCode());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
        return mHousingList;
    }

    /**
     * Declares refetchData; an instance is stored through setCallback.
     */
    public interface QuotesDetailCallback {
        void refetchData();
    }
}
