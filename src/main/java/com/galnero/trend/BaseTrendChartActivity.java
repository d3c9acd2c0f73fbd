/*
 * Shows a housing price-trend screen for a city, city-wide, district, town, nearby or
 * single-estate page, with a sale/lease summary card pager and a line chart of supply and follow
 * series. onCreate builds the helpers, reads the query model `info` from the intent, binds the
 * views and calls loadData, which asks the presenter for two price surveys. When showTrendResult
 * has both survey answers, it fills the summary and calls refreshMainTrend, which requests chart
 * 30. Each chart answer reaches showAnalysisInfo, is split into supply and follow series for
 * handleResult, drawn by drawChartLine, and shown when messageHandler delivers a message to
 * handleMessage. The first supply answer of chart 30 chains more requests, and the shared
 * `requestId` counter, bumped on every refresh, makes answers from an older round be ignored.
 */
package com.galnero.trend;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.galnero.R;
import com.galnero.adapter.ScaleViewPager;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.ixlezo.entity.AnalysisInfoResult;
import com.ixlezo.entity.AnalysisItemData;
import com.ixlezo.entity.AnalysisResult;
import com.ixlezo.entity.BasicInfo;
import com.ixlezo.entity.CityInfo;
import com.ixlezo.entity.CityTrendItem;
import com.ixlezo.entity.TrendInfoItem;
import com.ixlezo.entity.TrendResult;
import com.ixlezo.location.LocationHelper;
import com.ixlezo.util.LogUtils;
import com.ixlezo.util.NumberUtil;
import com.ixlezo.util.PreferenceUtils;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.lib.activity.BasicActivity;
import com.lib.helper.DialogHelper;
import com.lib.helper.ToastUtils;
import com.lib.user.LoginActivity;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 城市行情 基类
 */
public abstract class BaseTrendChartActivity extends BasicActivity implements TrendView, BaseTrendChartConfig, WeakHandler.MessageListener {
    /**
     * Called first in onCreate, before the layout is set and before readIntentInfo, so a page type
     * set through setPageType or a defaultInfo assigned here is already in place when the intent
     * is read and the views are chosen.
     */
    public abstract void initConfig();

    /**
     * Fallback query model that readIntentInfo uses when the intent carries neither a "baseInfo"
     * nor an "info" extra; if it is also null, a model is built from location data.
     */
    BasicInfo defaultInfo;
    /**
     * Posted 500 ms after each pager page change to refresh the summary and switch sale/lease;
     * removed from the pager in onDestroy.
     */
    private Runnable updateRunnable;
    private ImageView indicatorZero;
    private ImageView indicatorOne;
    /**
     * The query model shared by every request on this screen; switchSaleRent, onRefresh and
     * onActivityResult change it in place, while chart requests get a clone so later edits do not
     * alter a request already sent.
     */
    public BasicInfo info = null;//数据模型
    /**
     * Delivers draw-finished messages to handleMessage; set to null in onDestroy, after which
     * handleResult stops posting messages.
     */
    public WeakHandler messageHandler = null;
    /**
     * Looked up with the same id as swipeRefreshCenter, so both fields refer to one view and
     * either can start or stop the spinner.
     */
    public SwipeRefreshLayout refreshLayout;
    private LineChart lineChart = null;
    private LineChart lineChart2 = null;
    /**
     * Builds the chart views, line data sets and remark entries used by resetChart and
     * drawChartLine.
     */
    private TrendChartBuilder chartHelper = null;
    /**
     * Loading dialog helper; showError dismisses it whenever an error arrives.
     */
    private DialogHelper loader = null;
    //房屋供给 和关注
    private CityTrendItem saleTrend = new CityTrendItem();
    /**
     * Card for the lease page (pager index 1), holding only the lease item.
     */
    private CityTrendItem leaseTrend = new CityTrendItem();
    private TextView szbValue;
    private TextView gpValue;
    private LinearLayout fenxiLayout;
    private TextView lpxqText;//楼盘小区总数
    private TextView xlpText;//新楼盘数
    private LinearLayout noDataLayout;//无数据图片
    private LinearLayout loadFailLayout;//加载失败
    private TextView reloadText;//重新加载
    private LinearLayout trendLayout;
    private ScrollView centerScrollView;
    protected TrendCardPagerAdapter pagerAdapter;
    private long lastBackTime;
    private ImageView backImage;
    private TextView zzText;
    private View titleLeftView;
    private TextView spText;
    private View titleRightView;
    /**
     * Sends the survey and trend requests; its answers return through the TrendView callbacks
     * showTrendResult, showAnalysisInfo, showMessage and showError.
     */
    private TrendPresenter presenter = null;
    /**
     * Generation counter for chart requests. Every refresh increments it before sending, and
     * showAnalysisInfo drops any answer tagged with another value, so stale series never reach the
     * new chart.
     */
    private int requestId = 0;
    /**
     * Set to true once a normal-price sale series for chart 30 has been drawn, and set to false
     * when that answer is empty; handleResult reads it to decide whether an empty new-estate
     * answer should hide the trend area.
     */
    private boolean hasFollowData = false;
    private ScaleViewPager viewPager;
    private TextView cityNameText;//切换城市
    private TextView distNameText;//切换区域
    private TextView cityRankText;//行情
    private TextView chartOneUnit;
    private RelativeLayout chartOneContainer;// 价格走势图例
    private TextView onePriceText;//房价走势 租金走势
    private TextView priceQuestion;//房价走势 问号
    private SwipeRefreshLayout swipeRefreshCenter;//刷新走势图
    /**
     * Estate count shown in lpxqText; the first series of a round sets it and merged-district
     * series add to it.
     */
    private int totalBuildingCount;
    /**
     * New-estate count shown in xlpText; it accumulates in the same way over merged-district
     * series.
     */
    private int newBuildingCount;
    /**
     * Running maximum y value of the main sale chart since the last refresh; every refresh path
     * sets it back to 0.
     */
    private double maxPrice = 0;//房价走势图表最大价格
    /**
     * Set from the "cityinfo" extra in onActivityResult.
     */
    private CityInfo selectedCity = null;//切换的城市
    private String selectedCityCode = null;//切换的城市code
    private ExecutorService executor = null;
    /**
     * Defaults to CITY until a subclass calls setPageType; it chooses the request level, the pager
     * adapter, the title layout and the summary format.
     */
    private BaseTrendChartConfig.PageType pageType = BaseTrendChartConfig.PageType.CITY;
    /**
     * Number of chart answers expected in the current round, set in handleResult to 3, 4 or those
     * plus 2; showAnalysisInfo compares finishedRequests against it to stop the spinner.
     */
    private int expectedRequests = 0;
    /**
     * Counts the current-round chart answers; reset on refresh, when the spinner stops, and when
     * follow-up requests are chained.
     */
    private int finishedRequests = 0;


    /**
     * Sends each series of a list answer to handleResult with its own clone of the query model,
     * flagged as supply or follow. Only index 0 goes as the first series; the rest are marked as
     * merged districts so they draw dashed and add to the counts. Example: a supply list of three
     * gives one first, non-merged series and two merged ones, and only the first can trigger
     * follow-up requests in handleResult.
     */
    private void loadAnalysisList(boolean hasFollowData, List<AnalysisResult> resultList, int what, int requestId, BasicInfo baseInfo, boolean isSale) {
        for (int i = 0; i < resultList.size(); i++) {
            BasicInfo info = (BasicInfo) baseInfo.clone();
            info.setSupply(isSale);
            if (i > 0) {
                info.setMergeDist(true);
                handleResult(hasFollowData, what, resultList.get(i), info, requestId, false, false);
            } else {
                handleResult(hasFollowData, what, resultList.get(i), info, requestId, true, false);
            }
        }
    }

    /**
     * Puts the sale-trend icon on the left of the given text view.
     */
    public static void setSaleIcon(TextView view) {
        Util.setLeftDrawable(view, R.drawable.ic_fjzs);
    }

    /**
     * Fills the three summary values from the sale item when isSale is true, otherwise from the
     * lease item; if the chosen item is null, every value shows "-". HA and NEAR pages show a
     * total-price range, and other pages show an average total price.
     */
    private void updatePriceSummary(boolean isSale, TrendInfoItem item, TrendInfoItem item2) {
        // Example of the range format: min 120.4 and max 350.6 are rounded to 120 and 351, each
        // passed through Util.formatWan, and joined with "-". When both bounds are 0, the value is
        // just "-".
        if (pageType == PageType.HA || pageType == PageType.NEAR) {
            if (isSale && item != null) {
                avgPriceTip.setText("总价区间");
                //如果单位不为空,标题赋值
                if (Util.isNotBlankOrZero(item.getTotalunit())) {
                    // The unit label is only written when a unit is present, so otherwise it keeps
                    // whatever text it had before.
                    avgPriceUnit.setText(" (" + item.getTotalunit() + ")");
                }
                //价格为空显示 -
                if (item.getTotalminprice() == 0 && item.getTotalmaxprice() == 0) {
                    avgPriceText.setText("-");
                } else {
                    //值直接拼接字符串 最小值n-最大值n
                    avgPriceText.setText(Util.formatWan(roundPrice(item.getTotalminprice())) + "-" + Util.formatWan(roundPrice(item.getTotalmaxprice())));
                }
                // Payback shows only when positive, and the listing count shows whenever it is
                // non-zero; otherwise each shows "-".
                szbValue.setText(item.getPayBack() > 0 ? String.valueOf(item.getPayBack()) : "-");
                gpValue.setText(item.getPricecount() != 0 ? String.valueOf(item.getPricecount()) : "-");
            } else if (!isSale && item2 != null) {
                avgPriceTip.setText("总价区间");
                //如果单位不为空,标题赋值
                if (Util.isNotBlankOrZero(item2.getTotalunit())) {
                    avgPriceUnit.setText(" (" + item2.getTotalunit() + ")");
                }
                //价格为空显示 -
                if (item2.getTotalminprice() == 0 && item2.getTotalmaxprice() == 0) {
                    avgPriceText.setText("-");
                } else {
                    //值直接拼接字符串 最小值n-最大值n
                    avgPriceText.setText(Util.formatWan(roundPrice(item2.getTotalminprice())) + "-" + Util.formatWan(roundPrice(item2.getTotalmaxprice())));
                }
                szbValue.setText(item2.getPayBack() > 0 ? String.valueOf(item2.getPayBack()) : "-");
                gpValue.setText(item2.getPricecount() != 0 ? String.valueOf(item2.getPricecount()) : "-");
            } else {
                avgPriceText.setText("-");
                gpValue.setText("-");
                szbValue.setText("-");
            }
        } else {
            if (isSale && item != null) {
                // Outside HA/NEAR, the unit is placed inside the title itself, e.g. "平均总价(万)", or
                // the bare title is used when the unit is empty.
                if (TextUtils.isEmpty(item.getTotalunit())) {
                    avgPriceTip.setText("平均总价");
                } else {
                    avgPriceTip.setText("平均总价(" + item.getTotalunit() + ")");
                }
                //平均总价
                avgPriceText.setText(item.getTotalprice() == 0 ? "-" : (roundPrice(item.getTotalprice())) + "");
                //挂盘
                gpValue.setText(item.getPricecount() == 0 ? "-" : item.getPricecount() + "");
                szbValue.setText(item.getPayBack() > 0 ? String.valueOf(item.getPayBack()) : "-");

            } else if (!isSale && item2 != null) {
                if (TextUtils.isEmpty(item2.getTotalunit())) {
                    avgPriceTip.setText("平均总价");
                } else {
                    avgPriceTip.setText("平均总价(" + item2.getTotalunit() + ")");
                }
                //平均总价
                avgPriceText.setText(item2.getTotalprice() == 0 ? "-" : Util.formatWan(roundPrice(item2.getTotalprice())));
                //挂盘
                gpValue.setText(item2.getPricecount() == 0 ? "-" : item2.getPricecount() + "");
                szbValue.setText(item2.getPayBack() > 0 ? String.valueOf(item2.getPayBack()) : "-");

            } else {
                avgPriceText.setText("-");
                gpValue.setText("-");
                szbValue.setText("-");
            }
        }
    }

    private void switchByProductType(int productType) {
        switch (productType) {
            case 11:
                clearView(zzText);
                break;
            case 21:
            case 22:
                clearView(spText);
                break;
        }
    }

    /**
     * Turns one analysis answer into a line data set and adds it to the chart for `what`, then
     * rescales the axes to cover every data set drawn so far. An answer with no rows draws
     * nothing, and any exception is caught and printed so one bad series does not stop the others.
     */
    private void drawChartLine(String seriesName, AnalysisResult analysisResult, int what,
                               BasicInfo baseInfo) {
        try {
            String unit = analysisResult.getUnit();
            List<AnalysisItemData> list = analysisResult.getRows();
            if (list != null && list.size() > 0) {
                LineChart lineChart = getLineChart(what);
                // Locks the chart object so series drawn into the same chart add their data sets
                // and rescale the axes one at a time.
                synchronized (lineChart) {
                    //what 37 的供给数据不绘制
                    if (what != 37 || !baseInfo.isSupply()) {
                        // Colour choice: trendline for supply, the follow colour for follow
                        // series, and the new-estate colour whenever price type is 3, which
                        // overrides both.
                        int color;
                        color = getResources().getColor(R.color.trendline);
                        color = baseInfo.isSupply() ? color : getResources().getColor(R.color.line_chart_follow_color);
                        //新楼盘走势 使用新色
                        color = baseInfo.getPricetype() == 3 ? getResources().getColor(R.color.trendlinenew) : color;

                        //定义单位信息
                        String formatUnit = chartHelper.buildMarkerLabel(unit);//单位格式化
                        // A merge name, when present, is put before the series label, so a merged
                        // district's supply line is labelled with that name followed by "供给".
                        String name = !Util.isBlankOrZero(analysisResult.getMergeName()) ? analysisResult.getMergeName() + seriesName : seriesName;
                        LineDataSet ls = chartHelper.createLineDataSet(lineChart, name, list, formatUnit, color);
                        // The builder can return null; the series is then dropped and the chart is
                        // left unchanged.
                        if (ls == null) return;
                        double maxYValue = ls.getYMax();
                        LineData lineData = lineChart.getLineData();
                        if (lineData == null) {
                            lineData = new LineData();
                            lineChart.setData(lineData);
                        }
                        if (what == 30 && baseInfo.getHousingflag() == 0) {
                            maxPrice = maxPrice > maxYValue ? maxPrice : maxYValue;
                            lineChart.getAxisLeft().setAxisMaximum(NumberUtil.formatAxisMax((int) maxPrice));
                        }
                        if (what == 33) {
                            //支撑位
                            ls.setDrawFilled(true);
                            ls.setFillColor(getResources().getColor(R.color.trend_support));
                        }
                        chartHelper.addRemarkEntries(getApplicationContext(), ls, lineData);
                        //合并区域 虚线显示
                        if (baseInfo.isMergeDist()) {
                            ls.enableDashedLine(12f, 6f, 2f);
                            ls.setFormLineDashEffect(new DashPathEffect(new float[]{6, 3}, 0));
                            ls.setFormLineWidth(2f);
                            //重制图例
                            Legend legend = lineChart.getLegend();
                            legend.setXEntrySpace(1f);
                            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//图例水平居中
                            //count 超过4个次标签位置重叠
                            if (lineData.getDataSetCount() / 2 > 4) {
                                legend.setWordWrapEnabled(true);
                            } else {
                                legend.setMaxSizePercent(0.5f);
                            }
                        }
                        // After adding the set, the y axis runs from 0 to a rounded-up maximum of
                        // all sets with 5 evenly forced labels, and the x axis runs from 0 to the
                        // largest x with 6 labels.
                        lineData.addDataSet(ls);
                        lineChart.getAxisLeft().setAxisMaximum(NumberUtil.formatAxisMax((int) (lineData.getYMax())));
                        lineChart.getAxisLeft().setAxisMinimum(0f);
                        lineChart.getAxisLeft().setLabelCount(5, true);
                        lineChart.getXAxis().setAxisMinimum(0f);
                        lineChart.getXAxis().setAxisMaximum(lineData.getXMax());//x轴的最大值
                        lineChart.getXAxis().setLabelCount(6, true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the presenter's outstanding requests, then requests chart 30 with a clone of `info`,
     * tagged with the current requestId. Callers increment requestId and reset the chart first, so
     * the answer lands in a fresh round.
     */
    private void refreshMainTrend() {
        presenter.cancel();//取消请求
        requestTrendChart((BasicInfo) info.clone(), 30, requestId);//刷新主体走势
    }

    /**
     * Hides the container for `what` when one exists; a null container is skipped.
     */
    private void hideChart(BasicInfo info, int what, int requestId) {
        if (getChartContainer(what) != null) {
            getChartContainer(what).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears the no-data and load-fail layouts and makes the chart container INVISIBLE, which
     * keeps its space in the layout, until the answer is drawn; the answer comes back through
     * showAnalysisInfo.
     */
    private void requestTrendChart(BasicInfo info, int what, int requestId) {
        loadFailLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        if (getChartContainer(what) != null) {
            getChartContainer(what).setVisibility(View.INVISIBLE);
        }
        presenter.loadTrend(info, what, requestId);
    }

    /**
     * Starts the spinner and resets responseCount, so showTrendResult can tell when both survey
     * answers have arrived. The two tags sent here are the exact strings that showTrendResult
     * compares to decide which card an answer fills.
     */
    private void loadData() {
        swipeRefreshCenter.setRefreshing(true);
        responseCount = 0;
        // The city-wide page clears the region code on the shared model so the surveys cover the
        // whole city.
        if (pageType == PageType.CITY_ONE) {
            info.setRegioncode("");
        }
        presenter.loadPriceSurvey(info, "forsale_live,newha_history");
        presenter.loadPriceSurvey(info, "lease_live");

    }

    /**
     * Builds `info` from the intent in priority order: a "baseInfo" extra copied field by field
     * into a new model, then an "info" extra, then defaultInfo, then a model built from location
     * data. It finishes by setting the request level from the page type: CITY and CITY_ONE get
     * "3", DISTRICT "2", HA "1", NEAR "4" and TOWN "5".
     */
    private void readIntentInfo() {

        BasicInfo baseInfo = (BasicInfo) getIntent().getSerializableExtra("baseInfo");
        if (baseInfo != null) {
            info = new BasicInfo();
            info.setBdlatitude(baseInfo.getLatitude());
            info.setBdlongitude(baseInfo.getLongitude());
            info.setHaFJlocation(baseInfo.getLocation());
            info.setHaid(baseInfo.getHaid());
            info.setHaname(baseInfo.getHaname());
            info.setCityName(baseInfo.getCityName());
            info.setCityCode(baseInfo.getCityCode());
            info.setDistance(baseInfo.getDistance());
            info.setSummaryType(baseInfo.getSummaryType());
        } else {
            info = (BasicInfo) getIntent().getSerializableExtra("info");
            if (info == null) {
                // defaultInfo may itself be null, which the block below handles.
                this.info = defaultInfo;
            }
        }
        if (info == null) {
            info = new BasicInfo();
            info.setHousingflag(0);
            // Only the price type and housing flag are taken from a "tag_info" extra.
            BasicInfo tmp = (BasicInfo) getIntent().getSerializableExtra("tag_info");
            if (tmp != null) {
                info.setPricetype(tmp.getPricetype());
                info.setHousingflag(tmp.getHousingflag());
            }
            //行情 定位 获取定位城市code
            if (Util.isBlankOrZero(Util.cityCode) || Util.isBlankOrZero(Util.cityName)) {
                Util.cityCode = LocationHelper.locationInfo.getCityCode();
                Util.cityName = LocationHelper.locationInfo.getCityName();
                if (Util.isBlankOrZero(Util.cityCode) || Util.isBlankOrZero(Util.cityName)) {
                    Util.cityCode = PreferenceUtils.getString(this, "citycode");
                    Util.cityName = PreferenceUtils.getString(this, "cityname");
                }
                if (Util.isBlankOrZero(Util.cityCode) || Util.isBlankOrZero(Util.cityName)) {
                    Util.cityCode = LocationHelper.locationInfo.getCityCode_last();
                    Util.cityName = LocationHelper.locationInfo.getCityName_last();
                }
            }

            info.setCityCode(Util.cityCode);
            info.setCityName(Util.cityName);
            //如果定位城市 是空 或者ncc 则初始 北京
            if (Util.isBlankOrZero(info.getCityCode()) || "ncc".equals(info.getCityCode())) {
                info.setCityCode("bj");
                info.setCityName("北京");
            }
            // The price type is set to 2 after the "tag_info" copy, so only that extra's housing
            // flag carries through.
            info.setPricetype(2);
            if (LocationHelper.locationInfo != null) {
                info.setRegionname(LocationHelper.locationInfo.getDistName());
                info.setRegioncode(LocationHelper.locationInfo.getDistCode());
                info.setTowname(LocationHelper.locationInfo.getTownName());
            }

        }
        if (pageType == PageType.CITY || pageType == PageType.CITY_ONE) {
            info.setLevel("3");
        } else if (pageType == PageType.DISTRICT) {
            info.setLevel("2");
        } else if (pageType == PageType.HA) {
            info.setLevel("1");
        } else if (pageType == PageType.NEAR) {
            info.setLevel("4");
        } else if (pageType == PageType.TOWN) {
            info.setLevel("5");
        }
    }

    private TextView avgPriceTip; // 均价 字段标题
    private TextView avgPriceUnit; // 均价单位
    private TextView avgPriceText;


    /**
     * Binds the chart-area views and installs the pull-to-refresh handler, which reloads only the
     * main chart and not the price surveys. It must run after chartHelper is created and
     * chartOneContainer is bound, because it ends with resetChart.
     */
    private void bindBottomViews() {

        lpxqText = (TextView) findViewById(R.id.tv_lpxq);
        xlpText = (TextView) findViewById(R.id.tv_xlp);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_nodata);
        loadFailLayout = (LinearLayout) findViewById(R.id.ll_load_fail);
        reloadText = (TextView) findViewById(R.id.tv_reload_data);
        reloadText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        reloadText.getPaint().setAntiAlias(true);//抗锯齿
        reloadText.setOnClickListener(this);
        trendLayout = (LinearLayout) findViewById(R.id.ll_trend);
        chartOneUnit = (TextView) findViewById(R.id.tv_chart_one_unit);//单位
        chartOneContainer = (RelativeLayout) findViewById(R.id.rl_one);
        priceQuestion = (TextView) findViewById(R.id.tx_price_ques);
        priceQuestion.setOnClickListener(this);
        swipeRefreshCenter = (SwipeRefreshLayout) findViewById(R.id.srl_center);
        centerScrollView = (ScrollView) findViewById(R.id.sv_center);
        onePriceText = (TextView) findViewById(R.id.tv_one_price);
        fenxiLayout = (LinearLayout) findViewById(R.id.ll_fenxiyangben);
        swipeRefreshCenter.setColorSchemeResources(R.color.basic);
        swipeRefreshCenter.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //如果没网,停止刷新
                if (!Util.isNetworkAvailable(BaseTrendChartActivity.this)) {
                    ToastUtils.showToastResIn(BaseTrendChartActivity.this, R.string.no_active_network);
                    refreshLayout.setRefreshing(false);
                    return;
                }
                refreshLayout.setRefreshing(true);
                // Incrementing requestId makes showAnalysisInfo ignore any answers still in flight
                // from the previous round.
                requestId = requestId + 1;
                maxPrice = 0;
                finishedRequests = 0;
                // A sale page left in new-estate mode goes back to price type 2, because the main
                // chart always starts from normal prices and handleResult chains the new-estate
                // request itself.
                if (info.getPricetype() == 3 && info.getHousingflag() == 0) {
                    info.setPricetype(2);
                }
                resetChart();
                clearPending();
                clearTaskQueue();

                refreshMainTrend();
            }
        });
        // Creates the first chart so a result arriving before any refresh has a chart to draw
        // into.
        resetChart();
    }

    /**
     * Counts the calls to checkTitleOverflow from the three layout listeners.
     */
    private int titlePassCount = 0;

    /**
     * Runs its check once, on the third global-layout callback overall, when the title views have
     * been laid out. If the city, district and rank texts together are wider than the screen minus
     * 60 dp, both side title views are shown. Example: a 1080 px screen at density 3 leaves 1080 −
     * 180 = 900 px. Later callbacks push the count past 3, so the check never repeats.
     */
    private void checkTitleOverflow() {
        titlePassCount++;
        if (titlePassCount != 3) return;
        int leftWidth = cityNameText.getWidth() + distNameText.getWidth() + cityRankText.getWidth();
        int maxWidth = Util.getScreenWidth(this) - Util.dpToPx(this, 60f);
        if (leftWidth > maxWidth) {
            titleLeftView.setVisibility(View.VISIBLE);
            titleRightView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the header and summary views and sets up the two-card pager. It needs `info` to be set
     * already, because it reads the product type and housing flag.
     */
    private void initTopViews() {
        backImage = (ImageView) findViewById(R.id.img_back);
        zzText = (TextView) findViewById(R.id.tv_zz);
        spText = (TextView) findViewById(R.id.tv_sp);
        TextView bgText = (TextView) findViewById(R.id.tv_bg);
        cityRankText = (TextView) findViewById(R.id.tx_city_rank);
        viewPager = (ScaleViewPager) findViewById(R.id.scaleViewPager);
        indicatorZero = (ImageView) findViewById(R.id.img_circle_indicator_0);
        indicatorOne = (ImageView) findViewById(R.id.img_circle_indicator_1);
        avgPriceTip = (TextView) findViewById(R.id.tx_av_total_price_tip);
        avgPriceUnit = (TextView) findViewById(R.id.tv_av_total_price_unit);//单位
        avgPriceText = (TextView) findViewById(R.id.tx_av_total_price);
        TextView szbTip = (TextView) findViewById(R.id.tx_szb_tip);
        szbValue = (TextView) findViewById(R.id.tx_szb_value);
        TextView gpTip = (TextView) findViewById(R.id.tx_gp_tip);
        gpValue = (TextView) findViewById(R.id.tx_gp_value);
        //头部切换城市
        cityNameText = (TextView) findViewById(R.id.tv_city_name);
        distNameText = (TextView) findViewById(R.id.tv_dist_name);
        LinearLayout titleCapture = (LinearLayout) findViewById(R.id.ll_capture_top);

        //设置切换view
        if (pageType == PageType.NEAR || pageType == PageType.HA || pageType == PageType.TOWN) {
            pagerAdapter = new TrendCardPagerAdapter();
        } else {
            pagerAdapter = new TrendCardPagerAdapter(true);
        }
        // The order of the cards fixes the page indexes: 0 is sale and 1 is lease, which match
        // housing flags 0 and 1.
        pagerAdapter.addItem(saleTrend);
        pagerAdapter.addItem(leaseTrend);
        viewPager.setAdapter(pagerAdapter);
        //延迟刷新
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable reads the pager's current item when it runs, not the position that
                // was selected, so after several quick swipes the final page decides sale or
                // lease.
                TrendInfoItem saleItem = saleTrend.getSaleInfo();
                TrendInfoItem leaseItem = leaseTrend.getLeaseInfo();
                if (viewPager.getCurrentItem() == 0) {
                    updatePriceSummary(true, saleItem, leaseItem);
                    switchSaleRent(true);
                } else {
                    updatePriceSummary(false, saleItem, leaseItem);
                    switchSaleRent(false);
                }
            }
        };
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    indicatorZero.setImageResource(R.drawable.circle_indicator_slelct);
                    indicatorOne.setImageResource(R.drawable.circle_indicator_normal);
                    pagerAdapter.selectSellTab();
                } else {
                    indicatorZero.setImageResource(R.drawable.circle_indicator_normal);
                    indicatorOne.setImageResource(R.drawable.circle_indicator_slelct);
                    pagerAdapter.selectLeaseTab();
                }
                // The summary update and the sale/lease switch run 500 ms after the selection
                // instead of inside the callback.
                viewPager.postDelayed(updateRunnable, 500);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        backImage.setOnClickListener(this);
        switchByProductType(info.getProducttype());

        // A non-zero housing flag makes the setCurrentItem call below select page 1; the delayed
        // switchSaleRent then sees switchPending, skips its chart reload and clears the flag. Flag
        // 0 selects nothing new, so no pending skip is needed.
        switchPending = info.getHousingflag() == 0 ? false : true;
        viewPager.setCurrentItem(info.getHousingflag());
        //视图观察监听
        titleLeftView = findViewById(R.id.view_title_left);
        titleRightView = findViewById(R.id.view_title_right);
        titleLeftView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkTitleOverflow();
            }
        });
        titleRightView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkTitleOverflow();
            }
        });
        cityRankText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkTitleOverflow();
            }
        });

    }


    /**
     * Sets the shared model to sale (price type 2, housing flag 0) or lease (price type 1, housing
     * flag 1) and changes the chart title. Unless a skip is pending, it starts a new round: it
     * increments requestId, starts the spinner, resets the chart and requests chart 30.
     */
    private void switchSaleRent(boolean isSale) {
        lpxqText.setText("");
        xlpText.setText("");
        if (isSale) {
            info.setPricetype(2);
            info.setHousingflag(0);

            setSaleIcon(onePriceText);//销售价格走势
            onePriceText.setText("房价走势");
        } else {
            setRentIcon(onePriceText);
            info.setPricetype(1);
            info.setHousingflag(1);
            onePriceText.setText("租金走势");
        }
        if (!switchPending) {
            requestId++;
            refreshLayout.setRefreshing(true);
            maxPrice = 0;
            resetChart();
            clearPending();
            trendLayout.setVisibility(View.VISIBLE);
            refreshMainTrend();
        } else {
            switchPending = false;
        }

    }


    private void clearView(TextView view) {
    }



    /**
     * When true, the next switchSaleRent changes the model but skips its chart reload once.
     */
    private boolean switchPending = false;
    /**
     * Passed in onCreate as the executor's work queue and emptied by clearTaskQueue; it has no
     * capacity bound.
     */
    private LinkedBlockingQueue taskQueue = new LinkedBlockingQueue<>();
    /**
     * Counts the survey answers since the last loadData; the summary and chart reload happen on
     * the second one.
     */
    private int responseCount = 0;

    /**
     * Handles one supply or follow series. The first parameter tells whether the answer had any
     * rows; it is not the field of the same name. With data, it shows the trend layouts, updates
     * the estate and new-estate counts, picks the series label, draws the series and posts a
     * redraw message. Without data for chart 30, it may show the no-data or load-fail state and
     * return. Finally, the first supply series of chart 30 chains the round's next requests.
     */
    private void handleResult(boolean hasFollowData, int what, AnalysisResult analysisResult,
                              BasicInfo baseInfo, int requestId, boolean isFirst, boolean noFollowData) {
        if (hasFollowData) {
            if (analysisResult != null) {
                if (what == 30 && baseInfo.getHousingflag() == 0 && baseInfo.getPricetype() != 3) {
                    if (baseInfo.isSupply()) {
                        baseInfo.isMergeDist();
                    }
                    if (baseInfo.isSupply()) {
                        baseInfo.isMergeDist();
                    }
                    noDataLayout.setVisibility(View.GONE);
                    loadFailLayout.setVisibility(View.GONE);
                    fenxiLayout.setVisibility(View.VISIBLE);
                    trendLayout.setVisibility(View.VISIBLE);
                }
                // Only chart 30 updates the counts and labels and is drawn here; other codes with
                // data pass straight on to the chaining check below.
                if (what == 30) {
                    if (baseInfo.getHousingflag() == 1) {
                        noDataLayout.setVisibility(View.GONE);
                        loadFailLayout.setVisibility(View.GONE);
                        fenxiLayout.setVisibility(View.VISIBLE);
                        trendLayout.setVisibility(View.VISIBLE);
                    }
                    // Estate counts apply outside HA/NEAR, or to new-estate or follow series; an
                    // HA/NEAR normal-price supply series shows the trade count and unit instead.
                    // Example: a first series with 120 estates followed by a merged one with 30
                    // shows "楼盘小区150个".
                    if ((pageType != PageType.NEAR && pageType != PageType.HA) || baseInfo.getPricetype() == 3
                            || !baseInfo.isSupply()) {
                        if (baseInfo.getPricetype() != 3 && baseInfo.isSupply()) {
                            if (baseInfo.isMergeDist()) {
                                totalBuildingCount += analysisResult.getHaCount();
                                lpxqText.setText(" 楼盘小区" + totalBuildingCount + "个");
                            } else {
                                totalBuildingCount = analysisResult.getHaCount();
                                lpxqText.setText(" 楼盘小区" + analysisResult.getHaCount() + "个");
                            }
                        }
                    } else {
                        //房产交易
                        lpxqText.setText(" 房产交易" + chartActivityHelper.formatCount(analysisResult.getTradeCount()) + analysisResult.getTradeUnit());
                    }
                    String name = "供给";
                    // The label depends on the mode: a lease series is "供给" or "关注"; a sale series
                    // with price type 3 is "新楼盘"; a normal sale series is "供给" or "关注", and
                    // drawing it records that normal data exists.
                    if (baseInfo.getHousingflag() == 1) {
                        name = baseInfo.isSupply() ? "供给" : "关注";
                    } else if (baseInfo.getPricetype() == 3) {
                        //新楼盘 附近和小区页不展示个数
                        if (newBuildingCount > 0 || analysisResult.getHaCount() > 0) {
                            if (pageType != PageType.NEAR && pageType != PageType.HA) {
                                newBuildingCount = baseInfo.isMergeDist() ? newBuildingCount + analysisResult.getHaCount() : analysisResult.getHaCount();
                                if (newBuildingCount > 0) {
                                    xlpText.setText("  |  新楼盘" + newBuildingCount + "个");
                                }
                            }
                        }
                        name = "新楼盘";
                    } else {
                        name = baseInfo.isSupply() ? "供给" : "关注";
                        this.hasFollowData = true;
                    }
                    if (getChartContainer(what) != null) {
                        getChartContainer(what).setVisibility(View.VISIBLE);
                    }
                    getUnitTextView(what).setText(analysisResult.getUnit());
                    drawChartLine(name, analysisResult, what, baseInfo);

                    // arg1 0 tells handleMessage to refresh the line chart for this code; the
                    // message is skipped after onDestroy has cleared the handler.
                    if (messageHandler != null) {
                        Message message = messageHandler.obtainMessage();
                        message.arg1 = 0;
                        message.what = what;
                        message.sendToTarget();
                    }
                }
            }
        } else if (what == 30) {
            // An empty normal-price sale answer only records that no normal data exists and falls
            // through; the screen stays up so the new-estate request can still fill it.
            if (baseInfo.getPricetype() != 3 && baseInfo.getHousingflag() == 0) {
                this.hasFollowData = false;
            } else {
                // An empty lease answer, or an empty new-estate answer with no earlier normal
                // data, ends the round. The spinner stops and the trend area is hidden;
                // noFollowData (a null answer) shows load-fail, and an answer without rows shows
                // no-data. Returning here means no follow-up requests are sent.
                if ((baseInfo.getHousingflag() == 0 && !this.hasFollowData) || baseInfo.getHousingflag() == 1) {
                    refreshLayout.setRefreshing(false);
                    noDataLayout.setVisibility(noFollowData ? View.GONE : View.VISIBLE);
                    loadFailLayout.setVisibility(!noFollowData ? View.GONE : View.VISIBLE);
                    fenxiLayout.setVisibility(View.GONE);
                    trendLayout.setVisibility(View.GONE);
                    return;
                }
                if (baseInfo.getPricetype() == 3) {
                    baseInfo.getHousingflag();
                }
            }
        }
        // Chaining runs only for the first supply series of chart 30. A normal-price sale series
        // re-requests chart 30 as new estates (price type 3). A new-estate or lease series resets
        // price type 2 on this model, zeroes finishedRequests and requests the side charts.
        if (baseInfo.isSupply() && isFirst && what == 30) {
            if ((baseInfo.getPricetype() == 3 && baseInfo.getHousingflag() == 0) || baseInfo.getHousingflag() == 1) {

                fenxiLayout.setVisibility(View.VISIBLE);
                finishedRequests = 0;
                baseInfo.setPricetype(2);
                // Trace for a city-level sale page with product type 11: code 37 is requested and
                // 4 answers are expected. Otherwise 3 are expected, and HA/NEAR pages with product
                // type 11 add 2 more, giving 5.
                if (baseInfo.getProducttype() == 11 && baseInfo.getHousingflag() == 0
                        && chartActivityHelper.isCityLevel(this.pageType)) {
                    requestTrendChart((BasicInfo) baseInfo.clone(), 37, requestId);
                    expectedRequests = 4;
                } else {
                    expectedRequests = 3;
                }
                if ((pageType == PageType.NEAR || pageType == PageType.HA) && baseInfo.getProducttype() == 11) {
                    expectedRequests += 2;
                }
                requestTrendChart((BasicInfo) baseInfo.clone(), 31, requestId);
                requestTrendChart((BasicInfo) baseInfo.clone(), 33, requestId);
                // City-level pages also request code 32; other pages hide the containers for 34
                // and 36.
                if (chartActivityHelper.isCityLevel(this.pageType)) {
                    requestTrendChart((BasicInfo) baseInfo.clone(), 32, requestId);
                } else {
                    hideChart((BasicInfo) baseInfo.clone(), 34, requestId);
                    hideChart((BasicInfo) baseInfo.clone(), 36, requestId);
                }

            } else {
                //新楼盘
                baseInfo.setPricetype(3);
                requestTrendChart((BasicInfo) baseInfo.clone(), 30, requestId);
            }
        }


    }

    /**
     * Puts the rent-trend icon on the left of the given text view.
     */
    public static void setRentIcon(TextView view) {
        Util.setLeftDrawable(view, R.drawable.ic_zujzs);
    }

    /**
     * 设置页面类型
     */
    protected void setPageType(BaseTrendChartConfig.PageType pageType) {
        this.pageType = pageType;
    }

    /**
     * Handles a presenter failure. One exact token-error text logs the user out: the saved user is
     * cleared, the login screen opens with CLEAR_TOP and this activity finishes. Any other text
     * empties both cards, sets the summary to "-", shows the error and switches to the load-fail
     * layout.
     */
    @Override
    public void showMessage(String errorMsg) {
        //token验证失败 退出登录
        if (Util.isNotBlankOrZero(errorMsg) && "User Token is Not specific or invalid, your input:hello".equals(errorMsg)) {
            UserSession.getInstance().saveUserInfo(null);//置空
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        leaseTrend.setLeaseInfo(null);
        saleTrend.setSaleInfo(null);
        saleTrend.setNewHaInfo(null);
        pagerAdapter.clearItems();
        // Passing null items makes updatePriceSummary write "-" into all three values.
        updatePriceSummary(info.getHousingflag() == 0, null, null);

        showError(errorMsg);
        noDataLayout.setVisibility(View.GONE);
        loadFailLayout.setVisibility(View.VISIBLE);
        fenxiLayout.setVisibility(View.GONE);
        trendLayout.setVisibility(View.GONE);
    }

    /** An error text from the presenter (the analysis answer was a message, not data). */
    @Override
    public void onResult(String errorMsg) {
        showError(errorMsg);
    }

    /**
     * Every error stops the spinner and dismisses the loading dialog; the toast is skipped only
     * for messages containing the "查询不唯一或者为空" text.
     */
    @Override
    public void showError(String errorMsg) {
        if (!errorMsg.contains("查询不唯一或者为空")) {
            ToastUtils.showToastIn(this, errorMsg);
        }
        swipeRefreshCenter.setRefreshing(false);
        loader.dismissLoading();
    }


    /**
     * Stores one survey answer in the matching card, by tag. The second answer since loadData that
     * carries data refreshes the summary, scrolls to the top, starts a new chart round and
     * requests chart 30. If the second answer has no items and is not allowed, the spinner stops
     * and the product type is set to 11 instead.
     */
    @Override
    public void showTrendResult(TrendResult result, String tag) {
        responseCount++;
        if (result != null) {
            HashMap<String, TrendInfoItem> itemHashMap = null;
            if (result.getInfos() != null && result.getInfos().size() > 0) {
                itemHashMap = result.getInfos();
                if (tag.equals("forsale_live,newha_history")) {
                    //key newha_history forsale_live
                    TrendInfoItem newhaItem = itemHashMap.get("newhaHistory");
                    TrendInfoItem saleItem = itemHashMap.get("saleLive");
                    saleTrend.setSaleInfo(saleItem);
                    // The new-estate item is kept only for product type 11; otherwise the sale
                    // card's new-estate slot is cleared.
                    saleTrend.setNewHaInfo(info.getProducttype() == 11 ? newhaItem : null);
                } else {
                    //key lease_live
                    TrendInfoItem leaseItem = itemHashMap.get("leaseLive");
                    leaseTrend.setLeaseInfo(leaseItem);
                }
                //已收到两条价格概况的响应
                if (responseCount == 2) {
                    pagerAdapter.clearItems();
                    updatePriceSummary(info.getHousingflag() == 0, saleTrend.getSaleInfo(), leaseTrend.getLeaseInfo());
                    chartActivityHelper.scrollToTop(centerScrollView);
                    // Starting a new round here means that any chart answers from before the
                    // surveys finished are dropped.
                    requestId = requestId + 1;
                    lpxqText.setText("");
                    xlpText.setText("");
                    maxPrice = 0;
                    resetChart();
                    refreshLayout.setRefreshing(true);
                    clearPending();
                    switchByProductType(info.getProducttype());
                    clearTaskQueue();
                    refreshMainTrend();

                }

            } else if (!result.isAllow() && responseCount == 2) {
                swipeRefreshCenter.setRefreshing(false);//关闭刷新
                info.setProducttype(11);
            }
        }
    }


    /**
     * Called through messageHandler after a series is drawn. It makes the chart re-read its data,
     * redraw and become visible, since resetChart leaves each new chart INVISIBLE.
     */
    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (message.arg1 == 0) {
            LineChart chart = getLineChart(what);
            chart.notifyDataSetChanged();
            chart.invalidate();
            chart.setVisibility(View.VISIBLE);
        } else {
            BarChart chart = getBarChart(what);
            chart.notifyDataSetChanged();
            chart.invalidate();
            chart.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Handles one chart answer, but only if it belongs to the current round. An answer counts as
     * data if the single follow or supply result has rows or either list is non-empty. List
     * answers go through loadAnalysisList, follow before supply; single answers go supply first,
     * as the first series, then follow. An empty answer goes to handleResult with a null result.
     */
    @Override
    public void showAnalysisInfo(int what, AnalysisInfoResult result, int requestId, BasicInfo baseInfo) {
        if (requestId == this.requestId) {
            finishedRequests = finishedRequests + 1;
            LogUtils.logMessage("curFinishedReqCount" + ":" + finishedRequests + "---totalRequestCount" + ":" + expectedRequests);

            //已收到走势的所有响应
            if (finishedRequests > expectedRequests - 3) {
                swipeRefreshCenter.setRefreshing(false);//关闭刷新
                finishedRequests = 0;
            }

            //是否有走势数据
            boolean hasFollowData = result != null
                    && (((result.getFollow() != null && !Util.isListEmptyRaw(result.getFollow().getRows()))
                    || (result.getSupply() != null && !Util.isListEmptyRaw(result.getSupply().getRows()))) || !Util.isListEmptyRaw(result.getFollowList()) || !Util.isListEmptyRaw(result.getSupplyList()));
            if (hasFollowData) {
                if (result.getFollow() == null && result.getSupply() == null) {
                    // Follow lists are skipped only for the new-estate main chart (code 30 with
                    // price type 3), which draws supply alone.
                    if (what != 30 || what == 30 && baseInfo.getPricetype() != 3) {
                        //关注
                        if (!Util.isListEmptyRaw(result.getFollowList())) {
                            List<AnalysisResult> resultList = result.getFollowList();
                            loadAnalysisList(hasFollowData, resultList, what, requestId, baseInfo, false);
                        }
                    }
                    //供给
                    if (!Util.isListEmptyRaw(result.getSupplyList())) {
                        List<AnalysisResult> resultList = result.getSupplyList();
                        loadAnalysisList(hasFollowData, resultList, what, requestId, baseInfo, true);
                    }
                } else {
                    BasicInfo tempInfo = (BasicInfo) baseInfo.clone();
                    tempInfo.setSupply(true);
                    //供给
                    handleResult(hasFollowData, what, result.getSupply(), tempInfo, requestId, true, false);
                    //关注  新楼盘走势不加载关注
                    if (!(what == 30 && baseInfo.getPricetype() == 3)) {
                        tempInfo = (BasicInfo) baseInfo.clone();
                        tempInfo.setSupply(false);
                        handleResult(hasFollowData, what, result.getFollow(), tempInfo, requestId, false, false);
                    }
                }
            } else {
                //关注和供给均无数据
                handleResult(hasFollowData, what, null, baseInfo, requestId, true, result == null);
            }

        }
    }

    /**
     * Maps a chart code to its unit label; only code 30 has one here, and handleResult calls this
     * only for code 30.
     */
    protected TextView getUnitTextView(int what) {
        if (what == 30) {
            return chartOneUnit;
        }
        return null;
    }


    /**
     * Maps a chart code to the container whose visibility is toggled; only code 30 has one here,
     * and other codes return null, which callers skip.
     */
    protected View getChartContainer(int what) {
        if (what == 30) {
            return chartOneContainer;
        }
        return null;
    }

    /**
     * Rounds half up before truncating to int, e.g. 120.5 becomes 121 and 120.49 becomes 120.
     */
    public int roundPrice(double totalPrice) {
        return (int) Math.round(totalPrice);
    }

    /**
     * Code 30 is the main chart and code 41 the second line chart, which only exists on HA/NEAR
     * pages with product type 11; other codes return null.
     */
    protected LineChart getLineChart(int what) {
        if (what == 30) {
            return lineChart;
        } else if (what == 41) {
            return lineChart2;
        }
        return null;
    }

    private BarChart getBarChart(int what) {

        return null;
    }

    /**
     * Returns the redraw handler, which is null after onDestroy.
     */
    public WeakHandler getHelper() {
        return messageHandler;
    }

    /**
     * Replaces the main chart with a fresh, empty, INVISIBLE one in chartOneContainer, so no
     * series from the previous round survive. HA/NEAR pages with product type 11 also rebuild the
     * code-41 chart, which is not added to a container here. Any failure, such as running before
     * the views are bound, is caught and printed.
     */
    protected void resetChart() {
        try {
            if (pageType == PageType.HA || pageType == PageType.NEAR) {
                chartOneContainer.removeAllViews();
                lineChart = chartHelper.createChart(this, 30);
                chartOneContainer.addView(lineChart);
                lineChart.setVisibility(View.INVISIBLE);
                if (info.getProducttype() == 11) {
                    lineChart2 = chartHelper.createChart(this, 41);
                    lineChart2.setVisibility(View.INVISIBLE);
                }
            } else {
                chartOneContainer.removeAllViews();
                lineChart = chartHelper.createChart(this, 30);
                chartOneContainer.addView(lineChart);
                lineChart.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearPending() {
    }


    /**
     * Drops the executor's queued tasks that have not started; tasks already running carry on.
     */
    private void clearTaskQueue() {
        try {
            if (taskQueue != null && !taskQueue.isEmpty()) {
                taskQueue.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the top-level CITY page, a second back press within 2000 ms leaves, and any other press
     * shows a toast and restarts the timer. Example: presses at t and t+1500 exit; presses at t
     * and t+2500 toast twice. Since lastBackTime starts at 0, the first press always toasts. Other
     * page types finish at once.
     */
    @Override
    public void onBackPressed() {
        //一级城市行情页,点击两次退出程序
        if (pageType == PageType.CITY) {
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                ToastUtils.showToastIn(this, "再按一次退出程序");
                lastBackTime = System.currentTimeMillis();
                return;
            } else {
                super.onBackPressed();
                finish();
            }

        } else {
            finish();
        }
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinish() {
    }

    /**
     * Back finishes the activity, the question mark opens the price explanation dialog with a
     * close button, and the reload link reruns both surveys through loadData.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == backImage) {
            finish();
        } else if (v == priceQuestion) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            View view = inflater.inflate(R.layout.price_dialog, null);
            alertDialog.setView(view);
            alertDialog.setNegativeButton("关闭", null);
            alertDialog.create().show();
        } else if (v == cityNameText) {
            //切换城市

        } else if (v == distNameText) {


        } else if (v == reloadText) {
            //重新加载
            loadData();
        }
    }

    /**
     * 返回城市数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 carries a chosen city in the "cityinfo" extra; a null result Intent is
        // ignored.
        if (requestCode == 11) {
            if (data == null) {
                return;
            }
            selectedCity = (CityInfo) data.getSerializableExtra("cityinfo");
            cityNameText.setVisibility(View.GONE);
            distNameText.setVisibility(View.GONE);
            selectedCityCode = selectedCity.getCode();
            String cityName = selectedCity.getName();
            // The picked city's code, name and district id replace those in the shared model
            // before everything is reloaded from the surveys.
            info.setCityCode(selectedCityCode);
            info.setCityName(selectedCity.getName());
            info.setRegioncode(selectedCity.getDistId());
            chartActivityHelper.scrollToTop(centerScrollView);
            resetChart();
            refreshLayout.setRefreshing(true);
            cityRankText.setText(info.getCityName() + "行情");

            loadData();
        }

    }


    /**
     * Setup order matters: the helpers come before initConfig, the layout before the view lookups,
     * readIntentInfo before initTopViews and bindBottomViews (both read `info`), and loadData
     * last. Any exception is caught and printed, leaving the screen only partly built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            messageHandler = new WeakHandler(this);
            chartActivityHelper = new ChartActivityHelper(this);
            initConfig();//数据初始化
            setContentView(R.layout.activity_base_trend_chart);
            super.onCreate(savedInstanceState);
            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_center);
            refreshLayout.setColorSchemeResources(R.color.basic);
            loader = new DialogHelper(this);
            presenter = new TrendPresenter(this);
            chartHelper = new TrendChartBuilder(getApplicationContext());//图表构造
            // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor never grows past its core
            // size, so the maximum of twice the core is never reached; taskQueue is the same queue
            // that clearTaskQueue empties.
            executor = new ThreadPoolExecutor(THREAD_POOL_SIZE, THREAD_POOL_SIZE * 2, 0L,
                    TimeUnit.MILLISECONDS,
                    taskQueue);
            com.chenenyu.router.Router.build("router/find/city_trend")
                    .getIntent(this);
            readIntentInfo();
            initTopViews();
            bindBottomViews();
            updateTitle();
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pending redraw messages are removed and the handler is set to null, so later results post
     * nothing. The pool is shut down with interruption, and the delayed pager update is cancelled
     * so it cannot touch destroyed views.
     */
    @Override
    protected void onDestroy() {
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        super.onDestroy();
        //销毁线程池
        if (!executor.isShutdown()) {
            executor.shutdownNow();
        }
        if (viewPager != null) {
            viewPager.removeCallbacks(updateRunnable);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 88) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        }
    }

    /**
     * Sets the header from the page type. CITY prefers the town name, then the region, then the
     * city, and shows the matching city/region switch texts. All other types show the back button
     * and hide the bottom bar. NEAR shows the address cut to 10 characters, or the
     * current-location string when it is empty; HA shows the estate name cut to 10 characters.
     */
    private void updateTitle() {
        if (pageType == PageType.CITY) {
            String title = info.getCityName();
            if (!TextUtils.isEmpty(info.getTowname())) {
                title = info.getTowname();
                showCityAndRegion();
            } else if (!TextUtils.isEmpty(info.getRegionname())) {
                title = info.getRegionname();
                showCityName();
            }
            cityRankText.setText(title + "行情");
        } else if (pageType == BaseTrendChartConfig.PageType.CITY_ONE) {
            cityRankText.setText(info.getCityName() + "行情");
            backImage.setVisibility(View.VISIBLE);
            //隐藏底部栏
            findViewById(R.id.rl_bottom).setVisibility(View.GONE);
        } else if (pageType == BaseTrendChartConfig.PageType.DISTRICT) {
            showCityName();
            cityRankText.setText(info.getRegionname() + "行情");
            backImage.setVisibility(View.VISIBLE);
            //隐藏底部栏
            findViewById(R.id.rl_bottom).setVisibility(View.GONE);
        } else if (pageType == BaseTrendChartConfig.PageType.TOWN) {
            showCityAndRegion();
            backImage.setVisibility(View.VISIBLE);
            cityRankText.setText(info.getTowname() + "行情");
            //隐藏底部栏
            findViewById(R.id.rl_bottom).setVisibility(View.GONE);
        } else if (pageType == BaseTrendChartConfig.PageType.NEAR) {
            if (NumberUtil.isEmpty(info.getAddr())) {
                cityRankText.setText(getResources().getString(R.string.cur_location));
            } else {
                cityRankText.setText(Util.truncateText(info.getAddr(), 10));
            }
            backImage.setVisibility(View.VISIBLE);
            //隐藏底部栏
            findViewById(R.id.rl_bottom).setVisibility(View.GONE);
            setupSpinner(pageType);
        } else if (pageType == BaseTrendChartConfig.PageType.HA) {
            cityRankText.setText(Util.truncateText(info.getHaname(), 10));
            backImage.setVisibility(View.VISIBLE);
            //隐藏底部栏
            findViewById(R.id.rl_bottom).setVisibility(View.GONE);
            setupSpinner(pageType);
        }
    }

    /**
     * Created in onCreate before initConfig; used for city-level checks, count formatting and
     * scrolling to the top.
     */
    private ChartActivityHelper chartActivityHelper = null;


    /**
     * 设置tab标题下拉框
     *
     * @param pageType
     */
    private void setupSpinner(BaseTrendChartConfig.PageType pageType) {
        // HA pages whose summary type is "pa" or "ob", in any case, use RANGE_LABELS; every other
        // page uses DISTANCE_RANGES.
        boolean isPaOrOb = BaseTrendChartConfig.PageType.HA == pageType && !Util.isBlankOrZero(info.getSummaryType())
                && (info.getSummaryType().equalsIgnoreCase("pa") || info.getSummaryType().equalsIgnoreCase("ob"));
        String ranges[] = isPaOrOb ? BaseTrendChartConfig.RANGE_LABELS : BaseTrendChartConfig.DISTANCE_RANGES;
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.item_ha_trend, ranges);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.ha_spinner_dropdown_item);
    }

    /**
     * Shows the city name as a clickable text only when the name is not blank; otherwise the view
     * keeps its current state.
     */
    private void showCityName() {
        //切换城市
        if (!Util.isBlankOrZero(info.getCityName())) {
            cityNameText.setVisibility(View.VISIBLE);
            cityNameText.setText(info.getCityName());
            cityNameText.setOnClickListener(this);
        }
    }

    /**
     * Shows the city and the region texts independently, each only when its name is not blank, and
     * makes each clickable.
     */
    private void showCityAndRegion() {
        //切换城市
        if (!Util.isBlankOrZero(info.getCityName())) {
            cityNameText.setVisibility(View.VISIBLE);
            cityNameText.setText(info.getCityName());
            cityNameText.setOnClickListener(this);
        }
        //切换区域
        if (!Util.isBlankOrZero(info.getRegionname())) {
            distNameText.setVisibility(View.VISIBLE);
            distNameText.setText(info.getRegionname());
            distNameText.setOnClickListener(this);
        }
    }
}
