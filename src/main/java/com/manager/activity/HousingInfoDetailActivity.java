/*
 * Shows one housing estate's price market. It fetches the estate's detail record, then runs a
 * chain of chart requests whose responses fill six AChartEngine charts and the latest-price
 * headers. onCreate, pull-to-refresh and the selector clicks each reset chart state through
 * clearFlg, initAChartEngine and setPageType, then start the chain at type 30. Each dealData call
 * then picks the next request: 30, 31, 34, 36, then the average-price pass. The curReq counter
 * tags every chain so responses from an abandoned chain are dropped. Responses are cached by URL
 * plus parameters, and the user can also photograph and upload the estate.
 */
package com.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lib.account.AccountManager;
import com.lib.activity.BasicActivity;
import com.lib.entity.BasicInfo;
import com.lib.entity.CityInfo;
import com.lib.entity.DetailHaEntity;
import com.ixlezo.entity.DetailHaItemEntity;
import com.lib.entity.DetailImgEntity;
import com.lib.entity.DrawDataEntity;
import com.lib.entity.DrawSectionEntity;
import com.lib.entity.HaEntity;
import com.lib.map.LocationManager;
import com.lib.parse.BaseXmlParser;
import com.lib.parse.HousingInfoDataParser;
import com.lib.parse.HousingInfoDetailParser;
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
import com.manager.parse.HousingInfoDetailImageParser;
import com.manager.view.AdView;
import com.galnero.utils.HousingTrendingSeriesDatasetFactory;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Views register this activity as their click listener, so every tap arrives in onClick, which
 * first hands it to BasicActivity. Almost all state below is shared by the request chain
 * (requestData, dealData, appendingSeriesDatasetForChartView, drawview) and the click handlers
 * that restart it.
 */
public class HousingInfoDetailActivity extends BasicActivity {

    private TextView tv_more_data;
    protected HousingInfoDataParser mHouseingXmlParser;
    /**
     * Process-wide cache for getApplicationName; an empty value means the label has not been
     * resolved yet.
     */
    private static String mAppName = "";
    private LinearLayout ll_sale_rent, ll_function, ll_dis, ll_duibi, ll_all_price, ll_dis_all, ll_all_price_title, ll_dis_title,
            ll_dis_title_all, ll_price_zujin, ll_price_ershoufang, ll_trend;
    /**
     * Filled from the intent extra by setHousingImageUrls, each URL wrapped in a DetailImgEntity
     * stamped with today's date.
     */
    private ArrayList<DetailImgEntity> mHousingImageUrls = new ArrayList<DetailImgEntity>();
    private static Context mApplicationContext;
    private RelativeLayout housing_detail_id_location;
    private TextView tv_btype, tv_ptype, tv_avprice_unit_new, tv_avprice_new, tv_time_new, tv_sale;
    /**
     * First entity of the detail response, stored by dealHaData; while it is still null, the
     * tv_districk click shows a wait message and returns.
     */
    private DetailHaEntity mDetailHaEntity = null;
    private LinearLayout ll_type, ll_ptype, ll_sale, ll_btype;
    private BaseAdapter baseAdapter;
    public View view_buy;
    /**
     * Set in dealHaData: true when the estate reports images and its sale phase is non-empty and
     * not "售罄".
     */
    private boolean mIsNearFlag = false;
    private boolean isOpen = true;
    private boolean isOpen2 = false;
    private boolean isOpen3 = false;
    private int mLevel = 3;
    private BasicInfo info = new BasicInfo();
    private HousingInfoDetailParser mHousingDetailParser;
    private HousingInfoDetailImageParser mDetailImgParser;
    /**
     * Directory under external storage built in onCreate; tryingToTakeAPhotoForPrice puts each
     * captured photo file here.
     */
    private String mPhotosCacheDir;
    private LinearLayout ll_mom;
    private View v_esf, v_fj, v_xf;
    private TextView tv_zz, tv_sp, tv_bg, tv_title, tv_districk;
    private TextView tv_fj, tv_esf, tv_xf, tv_zujin, tv_fangjia, tv_lpxq;
    /**
     * Option labels; onClick points selects at houses for the function selector and at seconds for
     * the sale/rent selector.
     */
    private String[] houses = {"住宅", "商铺", "办公"};
    private String[] seconds = {"房价", "租金"};
    private String[] distances = {"1000m", "500m"};
    private TextView tv_function, tv_sale_rent;
    private ImageView iv_function, iv_sale_rent;
    /**
     * 0 after the function selector was tapped, 1 after the sale/rent selector.
     */
    private int selectFlg = 0;
    private String[] selects;
    private AdView adview;
    /**
     * When true, the next checkVIP call rebuilds the charts and starts a chart chain, then resets
     * it to false; every handler that wants a reload sets it before calling checkVIP.
     */
    private boolean isRequest = false;
    private boolean nohadata = false;
    /**
     * dealData shows ll_trend on type 30 data only while this is true.
     */
    private boolean isvip = true;
    private TextView tv_nodata;
    private TextView tv_zanwushuju;

    /**
     * Estate location taken from the intent; if the screen was opened from search and this is
     * empty, chart loading waits until dealHaData supplies it.
     */
    private String location = "";
    private TextView tv_trend, tv_time, tv_avprice, tv_avprice_unit;
    private TextView tv_one_price;
    private TextView tv_all_nodata, tv_dis_nodata, tv_dis_nodata_all;
    private TextView tv_dis_all, tv_dis;
    private ProgressView mLoadingView;
    private ImageView iv_all_price, iv_dis, iv_dis_all, iv_one_price;
    private TextView tv_distance;
    private ImageView iv_distance;
    private RelativeLayout rl_one, rl_one_mon, rl_one_mon_new, rl_two, rl_three, rl_three_all;
    /**
     * Recreated by initAChartEngine; setPageType hands the current instances to the chart factory,
     * so the datasets must be replaced before the views are rebuilt or new views would keep
     * showing old series.
     */
    private XYMultipleSeriesDataset datasetone, datasetone_mon, datasetone_mon_new, datasettwo, datasetthree,
            datasetthree_all;
    /**
     * Which type 30 chart container the comparison toggle shows: 0 for rl_one, 1 for rl_one_mon, 2
     * for rl_one_mon_new.
     */
    private int curFlg = 0;
    private ImageView iv_duibi;
    /**
     * flg becomes true once the labelled type 30 series is drawn; monflg and monnewflg decide
     * whether the toggle may move to the month views. clearFlg resets all three.
     */
    private boolean flg = false;
    private boolean monflg = false;
    private boolean monnewflg = false;
    /**
     * Released in onDestroy; the locals of the same names inside
     * appendingSeriesDatasetForChartView shadow these fields.
     */
    private ArrayList<DrawDataEntity> list0 = new ArrayList<DrawDataEntity>();
    private ArrayList<DrawDataEntity> list1 = new ArrayList<DrawDataEntity>();
    private boolean oneFlag = true;
    private boolean onemonflg = true;
    private boolean onemonnewflg = true;
    private boolean twoflg = true;
    private boolean threeflg = true;
    private GraphicalView viewone, viewone_mon, viewone_mon_new, viewtwo, viewthree, viewthree_all;
    private XYMultipleSeriesRenderer rendererone, rendererone_mon, rendererone_mon_new, renderertwo, rendererthree,
            rendererthree_all;
    private TrendMapParser parser;
    protected String mYTitle;
    private boolean haflag;
    private boolean firstflg = false;
    private SwipeRefreshLayout srl_center;
    /**
     * Running maximum y value across type 30 series, so successive series share one axis top;
     * clearFlg sets it back to 0.
     */
    private double oneYMax = 0;
    private boolean isCreate;
    private boolean isFromSearch = false;
    /**
     * Counts uploads started from one camera result; a nonzero value makes onActivityResult reject
     * a new batch.
     */
    private int mPhotosListSize = 0;
    private LinearLayout ll_nodata;
    /**
     * Becomes false when the pricetype 2 sale request returns no values; if the following
     * pricetype 3 request is also empty, dealData shows the no-data panel and ends the chain.
     */
    private boolean hasErshoufangData = true;
    /**
     * Generation number of the current chart chain. Every request carries the value it was started
     * with, and dealData drops a response whose value no longer matches, so incrementing this
     * abandons any chain still in flight.
     */
    private int curReq = 0;
    private String second_fcjy = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole setup sits in one try block, so a failure such as a missing "info" extra is
        // logged and the activity stays only partly set up.
        try {
            setContentView(R.layout.activity_house_info_detail);
            super.onCreate(savedInstanceState);
            Intent intent = getIntent();
            // The intent's BasicInfo replaces the default instance; producttype 11 is the value
            // the tv_zz tab also sets, so the screen always opens on that tab.
            info = (BasicInfo) intent.getSerializableExtra("info");
            info.setProducttype(11);
            isFromSearch = intent.getBooleanExtra("isFromSearch", false);
            info.setLevel("1");
            // Sale listings (housingflag 0) start on pricetype 2, the first of the two sale
            // variants the type 30 step requests.
            if (info.getHousingflag() == 0) {
                info.setPricetype(2);
            }
            // Photos go under external storage in a per-package folder; Util.ensureCacheDir is
            // called so the camera has a directory to write into.
            mPhotosCacheDir = Environment.getExternalStorageDirectory().getPath() + "/" + Util.getPackageName(this)
                    + "/Cache/Photos/";
            Util.ensureCacheDir(mPhotosCacheDir);
            location = info.getHaFJlocation();
            mLoadingView = (ProgressView) findViewById(R.id.account_login_id_login_progress);
            tv_title = (TextView) findViewById(R.id.tv_title);
            tv_fangjia = (TextView) findViewById(R.id.tv_fangjia);
            tv_lpxq = (TextView) findViewById(R.id.tv_lpxq);
            tv_zujin = (TextView) findViewById(R.id.tv_zujin);
            tv_dis_nodata = (TextView) findViewById(R.id.tv_dis_nodata);
            tv_dis_nodata_all = (TextView) findViewById(R.id.tv_dis_nodata_all);
            tv_all_nodata = (TextView) findViewById(R.id.tv_all_nodata);
            view_buy = findViewById(R.id.view_buy);
            tv_title.setText(info.getHaname() + "行情");
            ll_mom = (LinearLayout) findViewById(R.id.ll_mom);
            mHousingDetailParser = new HousingInfoDetailParser();
            mDetailImgParser = new HousingInfoDetailImageParser();
            tv_fj = (TextView) findViewById(R.id.tv_fj);
            tv_esf = (TextView) findViewById(R.id.tv_esf);
            tv_xf = (TextView) findViewById(R.id.tv_xf);
            v_fj = findViewById(R.id.v_fj);
            v_esf = findViewById(R.id.v_esf);
            v_xf = findViewById(R.id.v_xf);
            tv_fj.setOnClickListener(this);
            tv_esf.setOnClickListener(this);
            tv_xf.setOnClickListener(this);
            v_fj.setOnClickListener(this);
            v_esf.setOnClickListener(this);
            v_xf.setOnClickListener(this);
            tv_fangjia.setOnClickListener(this);
            tv_zujin.setOnClickListener(this);
            tv_zz = (TextView) findViewById(R.id.tv_zz);
            tv_sp = (TextView) findViewById(R.id.tv_sp);
            tv_bg = (TextView) findViewById(R.id.tv_bg);
            tv_zz.setOnClickListener(this);
            tv_sp.setOnClickListener(this);
            tv_bg.setOnClickListener(this);
            tv_fj.setTextColor(getResources().getColor(R.color.basic));
            v_fj.setBackgroundColor(getResources().getColor(R.color.basic));
            tv_time = (TextView) findViewById(R.id.tv_time);
            tv_time_new = (TextView) findViewById(R.id.tv_time_new);
            tv_avprice = (TextView) findViewById(R.id.tv_avprice);
            tv_avprice_new = (TextView) findViewById(R.id.tv_avprice_new);
            tv_avprice_unit = (TextView) findViewById(R.id.tv_avprice_unit);
            ll_price_zujin = (LinearLayout) findViewById(R.id.ll_price_zujin);
            ll_price_ershoufang = (LinearLayout) findViewById(R.id.ll_price_ershoufang);
            tv_avprice_unit_new = (TextView) findViewById(R.id.tv_avprice_unit_new);
            // Unchecked cast of the image URL list; a missing extra leaves mHousingImageUrls
            // empty.
            setHousingImageUrls((ArrayList<String>) intent
                    .getSerializableExtra("BundleKeyDetailRealHousingImageUrls"));
            adview = (AdView) findViewById(R.id.adview_images);
            housing_detail_id_location = (RelativeLayout) findViewById(R.id.housing_detail_id_location);
            housing_detail_id_location.setOnClickListener(this);
            mHouseingXmlParser = new HousingInfoDataParser();
            tv_districk = (TextView) findViewById(R.id.tv_districk);
            tv_districk.setOnClickListener(this);
            tv_trend = (TextView) findViewById(R.id.tv_trend);
            tv_nodata = (TextView) findViewById(R.id.tv_nodata);
            tv_zanwushuju = (TextView) findViewById(R.id.tv_zanwushuju);
            tv_trend.setOnClickListener(this);
            srl_center = (SwipeRefreshLayout) findViewById(R.id.srl_center);
            srl_center.setColorSchemeResources(R.color.basic);
            // Refresh order matters: reload the detail record, clear toggle state and oneYMax,
            // build fresh renderers and datasets, then rebuild the views on them. Pricetype goes
            // back from 3 to 2 so the chain begins with the pricetype 2 sale request, and curReq
            // is incremented before the new chain so responses from the old one are ignored.
            srl_center.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (Util.checkNetwork(HousingInfoDetailActivity.this)) {
                        srl_center.setRefreshing(true);
                        requestData();
                        clearFlg();
                        initAChartEngine();
                        setPageType(30, 31, 34, 36);
                        if (info.getHousingflag() == 0 && info.getPricetype() == 3) {
                            info.setPricetype(2);
                        }
                        curReq++;
                        requestData(30, false, curReq);
                    } else {
                        ToastUtil.show(R.string.no_active_network);
                        srl_center.setRefreshing(false);
                    }
                }
            });
            // The spinner stays on until the chain ends: the delayed runnable after type 36, an
            // empty average response, a no-data result or a request failure.
            srl_center.setRefreshing(true);
            ll_type = (LinearLayout) findViewById(R.id.ll_type);
            ll_ptype = (LinearLayout) findViewById(R.id.ll_ptype);
            ll_sale = (LinearLayout) findViewById(R.id.ll_sale);
            ll_btype = (LinearLayout) findViewById(R.id.ll_btype);
            tv_ptype = (TextView) findViewById(R.id.tv_ptype);
            tv_sale = (TextView) findViewById(R.id.tv_sale);
            tv_btype = (TextView) findViewById(R.id.tv_btype);
            ll_function = (LinearLayout) findViewById(R.id.ll_function);
            ll_sale_rent = (LinearLayout) findViewById(R.id.ll_sale_rent);
            ll_trend = (LinearLayout) findViewById(R.id.ll_trend);
            ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
            tv_function = (TextView) findViewById(R.id.tv_function);
            tv_sale_rent = (TextView) findViewById(R.id.tv_sale_rent);
            tv_distance = (TextView) findViewById(R.id.tv_distance);
            tv_more_data = (TextView) findViewById(R.id.tv_more_data);
            tv_more_data.setOnClickListener(this);
            tv_one_price = (TextView) findViewById(R.id.tv_one_price);
            iv_function = (ImageView) findViewById(R.id.iv_function);
            tv_dis = (TextView) findViewById(R.id.tv_dis);
            tv_dis_all = (TextView) findViewById(R.id.tv_dis_all);
            iv_sale_rent = (ImageView) findViewById(R.id.iv_sale_rent);
            iv_distance = (ImageView) findViewById(R.id.iv_distance);

            ll_sale_rent.setOnClickListener(this);
            ll_function.setOnClickListener(this);
            iv_one_price = (ImageView) findViewById(R.id.iv_one_price);
            iv_all_price = (ImageView) findViewById(R.id.iv_all_price);
            iv_dis = (ImageView) findViewById(R.id.iv_dis);
            iv_dis_all = (ImageView) findViewById(R.id.iv_dis_all);
            iv_duibi = (ImageView) findViewById(R.id.iv_duibi);
            ll_duibi = (LinearLayout) findViewById(R.id.ll_duibi);
            ll_duibi.setOnClickListener(this);
            ll_all_price = (LinearLayout) findViewById(R.id.ll_all_price);
            ll_dis = (LinearLayout) findViewById(R.id.ll_dis);
            ll_dis_all = (LinearLayout) findViewById(R.id.ll_dis_all);
            ll_all_price_title = (LinearLayout) findViewById(R.id.ll_all_price_title);
            ll_dis_title = (LinearLayout) findViewById(R.id.ll_dis_title);
            ll_dis_title_all = (LinearLayout) findViewById(R.id.ll_dis_title_all);
            // Runs after the tabs, titles and section layouts above are found, because it styles
            // those views and sets their texts.
            initTopbar();
            parser = new TrendMapParser();
            rl_one = (RelativeLayout) findViewById(R.id.rl_one);
            rl_one_mon = (RelativeLayout) findViewById(R.id.rl_one_mon);
            rl_one_mon_new = (RelativeLayout) findViewById(R.id.rl_one_mon_new);
            rl_two = (RelativeLayout) findViewById(R.id.rl_two);
            rl_three = (RelativeLayout) findViewById(R.id.rl_three);
            rl_three_all = (RelativeLayout) findViewById(R.id.rl_three_all);
            // Charts exist before any request, so the first dealData call already has datasets and
            // views to fill.
            initAChartEngine();
            setPageType(30, 31, 34, 36);
            haflag = true;
            mLoadingView = (ProgressView) findViewById(R.id.account_login_id_login_progress);
            // With isRequest true and firstflg still false, checkVIP skips its own detail request
            // (the next line already makes it), marks firstflg, and starts the chart chain; later
            // checkVIP calls reload the detail too.
            isRequest = true;
            requestData();
            checkVIP();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the camera result for request code 1001, started by tryingToTakeAPhotoForPrice,
        // and uploads the single file named in Util.mPhotoCacheFileName.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK) {
                if (requestCode == 1001) {
                    if (Util.checkNetwork(this)) {

                        if (Util.hasSDCard()) {
                            ArrayList<String> list = new ArrayList<String>();
                            list.add(Util.mPhotoCacheFileName);
                            // A nonzero mPhotosListSize means a batch is still being counted, so a
                            // new one is refused with an in-progress toast.
                            if (list == null || mPhotosListSize > 0) {
                                Toast.makeText(this, "正在上传照片", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            mPhotosListSize = list.size();
                            if (mPhotosListSize == 0) {
                                return;
                            }
                            Toast.makeText(this, "正在上传", Toast.LENGTH_LONG).show();
                            // Each path starts one asynchronous upload and the counter drops per
                            // started upload, so it is back at 0 when the loop ends, not when the
                            // uploads finish.
                            for (String image_path : list) {
                                doUploadingAPhoto(image_path, info.getHaid());
                                mPhotosListSize--;
                            }
                        }
                    } else {
                        // No network: warn and make sure the refresh spinner is not left running.
                        ToastUtil.show(R.string.no_active_network);
                        srl_center.setRefreshing(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
    /**
     * Posts one photo as a multipart form to the city's upload service, with the estate id in
     * haid; nothing happens when the file does not exist.
     */
    private void doUploadingAPhoto(final String image_path, String haid) {
        try {
            File file = new File(image_path);
            if (file.exists()) {
                try {
                    RequestParams params = new RequestParams();
                    try {
                        // The EXIF capture time is sent as photo_time; if the file's EXIF cannot
                        // be read the error is logged and the upload continues without that field.
                        String timestr = new ExifInterface(image_path).getAttribute(ExifInterface.TAG_DATETIME);
                        params.put("photo_time", timestr);
                    } catch (IOException e) {
                        e.printStackTrace();
                        LC.e(e);
                    }
                    AsyncHttpClient client = new AsyncHttpClient();
                    // The 60 000 ms timeout is for the whole upload; the loading view stays up
                    // until onFailure or the parser's onFinished hides it.
                    client.setTimeout(60000);
                    showOrHideLoading(true, "正在上传...");
                    params.put("uid", AccountManager.getInstance(this).getUserInfo().getUserId());
                    params.put("hacode", haid);
                    params.put("imagefile", file, "application/octet-stream");
                    params.put("key", Util.getAppKey());
                    params.put("matchrand", "YOUR_MATCHRAND");
                    StringBuilder url = new StringBuilder();
                    // The host is built from the city code, so each city's upload goes to its own
                    // host.
                    url.append("http://").append(info.getCitycode()).append(".portal.example").append(
                            "/webservice/uploadimagefile_sec.html");
                    LC.n(url.toString(), params);
                    client.post(url.toString(), params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                            showOrHideLoading(false, "正在上传...");
                            Toast.makeText(HousingInfoDetailActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(final int statusCode, Header[] headers, final byte[] responseBody) {
                            // The body is run through the detail parser, but success is judged
                            // from the raw text in onFinished: it is split on "=", and it counts
                            // only with at least two pieces and a first piece of "0". For example
                            // "0=x" gives ["0","x"] and succeeds, while a bare "0" gives one piece
                            // and fails.
                            mHousingDetailParser.startParser(new String(responseBody),
                                    new BaseXmlParser.IOnPullParserListener<DetailHaEntity>() {
                                        @Override
                                        public void onStart() {
                                        }
                                        @Override
                                        public void onFinished(ArrayList<DetailHaEntity> data) {
                                            showOrHideLoading(false, "正在上传...");
                                            String str = new String(responseBody);
                                            boolean success = false;
                                            if (!Util.isEmpty(str)) {
                                                String[] strs = str.split("=");
                                                if (strs != null && strs.length > 1 && strs[0].equals("0")) {
                                                    success = true;
                                                }
                                            }
                                            // A success toast needs both HTTP 200 and the "0="
                                            // body; any other combination shows the failure toast.
                                            if (statusCode == 200 && success) {
                                                ArrayList<DetailImgEntity> list = new ArrayList<DetailImgEntity>();
                                                DetailImgEntity entity = new DetailImgEntity();
                                                entity.setmItem_large(Util.mPhotoCacheFileName);
                                                list.add(entity);
                                                Toast.makeText(HousingInfoDetailActivity.this, "上传成功", Toast.LENGTH_SHORT)
                                                        .show();
                                            } else {
                                                Toast.makeText(HousingInfoDetailActivity.this, "上传失败", Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        }
                                    });
                        }
                    });
                } catch (Exception e) {
                    LC.e(e);
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    @Override
    protected void onDestroy() {
        // After the superclass teardown, references to lists, parsers, the ad view and the detail
        // entity are passed to Util.setNull; any exception there is only logged.
        super.onDestroy();
        try {
            nohadata = false;
            Util.setNull(mHousingImageUrls);
            Util.setNull(mHousingDetailParser);
            Util.setNull(mDetailImgParser);
            Util.setNull(adview);
            Util.setNull(mDetailHaEntity);
            Util.setNull(mHouseingXmlParser);
            Util.setNull(parser);
            Util.setNull(baseAdapter);
            Util.setNull(list0);
            Util.setNull(list1);
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Entry point for after a payment: marks a reload so checkVIP refetches the detail and
     * restarts the chart chain.
     */
    public void checkVIPAfterPay() {
        isRequest = true;
        checkVIP();
    }

    /**
     * Hides the purchase view, and when isRequest is set shows the spinner, reloads the detail
     * (except on the very first call), rebuilds the charts and starts a type 30 chain with the
     * current curReq. Callers that switch tabs increment curReq first, so the old chain's
     * responses are dropped.
     */
    void checkVIP() {
        try {
            isvip = true;
            if (!isvip) {
                ll_trend.setVisibility(View.GONE);
                view_buy.setVisibility(View.VISIBLE);
            } else {
                view_buy.setVisibility(View.GONE);
            }
            if (isRequest) {
                srl_center.setRefreshing(true);
                if (firstflg) {
                    requestData();
                } else {
                    firstflg = true;
                }
                isRequest = false;
                // Opened from search with no location yet: stop before the chain; dealHaData
                // starts it once the detail response supplies a location.
                if (isFromSearch && Util.isEmpty(location)) {
                    return;
                }
                clearFlg();
                initAChartEngine();
                setPageType(30, 31, 34, 36);
                requestData(30, false, curReq);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Styles the producttype tab (11, 22 or 21) and the sale/rent texts from info. The sale branch
     * also forces pricetype 2, and its distribution titles say six months where the rent ones say
     * three.
     */
    private void initTopbar() {
        try {
            switch (info.getProducttype()) {
                case 11:
                    tv_zz.setTextColor(getResources().getColor(R.color.white));
                    tv_sp.setBackgroundResource(0);
                    tv_sp.setTextColor(getResources().getColor(R.color.basic));
                    tv_bg.setBackgroundResource(0);
                    tv_bg.setTextColor(getResources().getColor(R.color.basic));
                    break;
                case 22:
                    tv_sp.setBackgroundColor(getResources().getColor(R.color.basic));
                    tv_sp.setTextColor(getResources().getColor(R.color.white));
                    tv_bg.setBackgroundResource(0);
                    tv_bg.setTextColor(getResources().getColor(R.color.basic));
                    tv_zz.setBackgroundResource(0);
                    tv_zz.setTextColor(getResources().getColor(R.color.basic));
                    break;
                case 21:
                    tv_bg.setTextColor(getResources().getColor(R.color.white));
                    tv_sp.setBackgroundResource(0);
                    tv_sp.setTextColor(getResources().getColor(R.color.basic));
                    tv_zz.setBackgroundResource(0);
                    tv_zz.setTextColor(getResources().getColor(R.color.basic));
                    break;
            }
            switch (info.getHousingflag()) {
                case 0:
                    tv_fangjia.setTextColor(getResources().getColor(R.color.white));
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
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Rebuilds only the three type 30 renderers and leaves every dataset as it is.
     */
    private void initAChartEngineOne() {
        try {
            rendererone = builderRenderer();
            rendererone.setShowLegend(true);
            rendererone_mon = builderRenderer();
            rendererone_mon.setShowLegend(true);
            rendererone_mon_new = builderRenderer();
            rendererone_mon_new.setShowLegend(true);
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Replaces all six renderers and datasets, dropping every drawn series; setPageType must
     * follow so the chart views are rebuilt on these new objects.
     */
    private void initAChartEngine() {
        try {
            rendererone = builderRenderer();
            rendererone.setShowLegend(true);
            rendererone_mon = builderRenderer();
            rendererone_mon.setShowLegend(true);
            rendererone_mon_new = builderRenderer();
            rendererone_mon_new.setShowLegend(true);
            renderertwo = builderRenderer();
            renderertwo.setShowLegend(true);
            rendererthree = builderRenderer();
            rendererthree_all = builderRenderer();
            rendererthree.setShowLegend(true);
            rendererthree_all.setShowLegend(true);
            datasetone = new XYMultipleSeriesDataset();
            datasetone_mon = new XYMultipleSeriesDataset();
            datasetone_mon_new = new XYMultipleSeriesDataset();
            datasettwo = new XYMultipleSeriesDataset();
            datasetthree = new XYMultipleSeriesDataset();
            datasetthree_all = new XYMultipleSeriesDataset();
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Common renderer style for all charts: blue background, margins in top, left, bottom, right
     * order from dimension resources, panning off, y axis starting at 0. The legend is off here
     * and callers switch it on.
     */
    private XYMultipleSeriesRenderer builderRenderer() {
        Resources res = getResources();
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        try {
            renderer.setApplyBackgroundColor(true);
            renderer.setBackgroundColor(Color.argb(255, 3, 112, 197));
            renderer.setLabelsTextSize(res.getDimensionPixelSize(R.dimen.dp_12));
            renderer.setLabelsColor(getResources().getColor(R.color.trend_lables));
            renderer.setShowLegend(false);
            // padding 设置
            renderer.setMargins(new int[] { res.getDimensionPixelSize(R.dimen.dp_10), res.getDimensionPixelSize(R.dimen.dp_30),
                    res.getDimensionPixelSize(R.dimen.dp_20), res.getDimensionPixelSize(R.dimen.dp_25) });// 上、左、下、右
            renderer.setPanEnabled(false);
            renderer.setAntialiasing(true);
            renderer.setBarSpacing(0.5);
            renderer.setBarWidth(getResources().getDimensionPixelSize(R.dimen.dp_12));
            renderer.setAxisTitleTextSize(getResources().getDimensionPixelSize(R.dimen.dp_10));
            renderer.setLegendTextSize(getResources().getDimensionPixelSize(R.dimen.dp_10));
            renderer.setYAxisMin(0.0d);
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return renderer;
    }

    /**
     * Swaps each chart view for a new one from the factory, bound to the current dataset and
     * renderer. The two month comparison views always use factory type 50; the other four take the
     * given types, which every caller passes as 30, 31, 34 and 36.
     */
    public void setPageType(int type, int secondtype, int threetype, int alltype) {
        rl_one.removeView(viewone);
        viewone = HousingTrendingSeriesDatasetFactory.getTrendingChartView(HousingInfoDetailActivity.this, type, datasetone,
                rendererone);
        rl_one.addView(viewone);
        rl_one_mon.removeView(viewone_mon);
        viewone_mon = HousingTrendingSeriesDatasetFactory.getTrendingChartView(HousingInfoDetailActivity.this, 50,
                datasetone_mon, rendererone_mon);
        rl_one_mon.addView(viewone_mon);
        rl_one_mon_new.removeView(viewone_mon_new);
        viewone_mon_new = HousingTrendingSeriesDatasetFactory.getTrendingChartView(HousingInfoDetailActivity.this, 50,
                datasetone_mon_new, rendererone_mon_new);
        rl_one_mon_new.addView(viewone_mon_new);
        rl_two.removeView(viewtwo);
        viewtwo = HousingTrendingSeriesDatasetFactory.getTrendingChartView(HousingInfoDetailActivity.this, secondtype,
                datasettwo, renderertwo);
        rl_two.addView(viewtwo);
        rl_three.removeView(viewthree);
        viewthree = HousingTrendingSeriesDatasetFactory.getTrendingChartView(HousingInfoDetailActivity.this, threetype,
                datasetthree, rendererthree);
        rl_three.addView(viewthree);
        rl_three_all.removeView(viewthree_all);
        viewthree_all = HousingTrendingSeriesDatasetFactory.getTrendingChartView(HousingInfoDetailActivity.this, alltype,
                datasetthree_all, rendererthree_all);
        rl_three_all.addView(viewthree_all);
    }

    /**
     * Fills one chart from a section's poly-bar data. time is either a series label such as "二手房",
     * or the sentinel "0" or "1" used by the recursive calls that build the year-by-year
     * comparison charts. The average pass (isavg) for type 30 only updates the latest-price
     * headers; other calls draw series through drawview.
     */
    private void appendingSeriesDatasetForChartView(String title, String time, DrawSectionEntity entity,
            GraphicalView graphicalView, XYMultipleSeriesRenderer renderer, XYMultipleSeriesDataset dataset, int type,
            boolean isavg) {
        try {
            // The server's unit becomes the y-axis title; a missing or empty data list leaves the
            // chart untouched.
            String y = entity.getmDrawPolyBar().getmUnit();
            ArrayList<DrawDataEntity> list = entity.getmDrawPolyBar().getmDataList();
            if (!(list != null && list.size() > 0)) {
                return;
            }
            String title1 = y;
            // Rent total-price charts (type 31) use a monthly-rent unit in place of the server's
            // unit.
            if (info.getHousingflag() == 1 && type == 31) {
                title1 = "元/月";
            }
            // "0" and "1" select the year-by-year comparison charts
            final boolean isYearFlag = (!time.equals("0")) && (!time.equals("1"));
            try {
                // Average pass for type 30: find the latest usable value, write it into the
                // header, then return without drawing.
                if (type == 30 && !time.equals("0") && !time.equals("1") && isavg) {
                    boolean nohasnew = true;
                    // Scans from the end of the list down to index 1 (index 0 is never checked)
                    // and stops at the first value that is non-empty, not "0" and has a date.
                    for (int j = list.size() - 1; j > 0; j--) {
                        DrawDataEntity en = list.get(j);
                        try {
                            String strvalue = en.getmY1();
                            if (!Util.isEmpty(strvalue) && !strvalue.equals("0") && !Util.isEmpty(en.getmX().toString())) {
                                nohasnew = false;
                                SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.string_housing_date_format));
                                // New-house sale (pricetype 3, housingflag 0) writes into the _new
                                // header fields.
                                if (info.getPricetype() == 3 && info.getHousingflag() == 0) {
                                    String m = "↑";
                                    String n = "↓";
                                    if (null != entity.getmDrawTable() && null != entity.getmDrawTable().getmRowList()
                                            && entity.getmDrawTable().getmRowList().size() > 1
                                            && entity.getmDrawTable().getmRowList().get(1) != null) {
                                        if (entity.getmDrawTable().getmRowList().get(1).getmRow() != null
                                                && entity.getmDrawTable().getmRowList().get(1).getmRow().size() >= 4) {
                                            m = entity.getmDrawTable().getmRowList().get(1).getmRow().get(2);
                                            n = entity.getmDrawTable().getmRowList().get(1).getmRow().get(3);
                                            if ((Util.notEmpty(m))) {
                                                if (m.startsWith("+")) {
                                                    m = m.replace("+", "↑");
                                                } else {
                                                    m = m.replace("-", "↓");
                                                }
                                            }
                                            if ((Util.notEmpty(n))) {
                                                if (n.startsWith("+")) {
                                                    n = n.replace("+", "↑");
                                                } else {
                                                    n = n.replace("-", "↓");
                                                }
                                            }
                                        }
                                    }
                                    // Header reads as the formatted date followed by the label and
                                    // "价格", and the value goes through Util.form.
                                    tv_time_new.setText(sdf.format(en.getmX()) + time + "价格");
                                    tv_avprice_new.setText(Util.form(en.getmY1()));
                                    tv_avprice_unit_new.setText(info.getRealPriceUnit(info.getHousingflag()));
                                    tv_time_new.setVisibility(View.VISIBLE);
                                    tv_avprice_new.setVisibility(View.VISIBLE);
                                    tv_avprice_unit_new.setVisibility(View.VISIBLE);
                                    // The header is hidden when the value is 12 or more months
                                    // older than today, as measured by Util.getMonth.
                                    int month = Util.getMonth((Date) en.getmX(), new Date());
                                    if (month >= 12) {
                                        tv_time_new.setVisibility(View.GONE);
                                        tv_avprice_new.setVisibility(View.GONE);
                                        tv_avprice_unit_new.setVisibility(View.GONE);
                                        ll_price_zujin.setVisibility(View.GONE);
                                    }
                                } else {
                                    String m = "↑";
                                    String n = "↓";
                                    if (null != entity.getmDrawTable() && null != entity.getmDrawTable().getmRowList()
                                            && entity.getmDrawTable().getmRowList().size() > 1
                                            && entity.getmDrawTable().getmRowList().get(1) != null) {
                                        if (entity.getmDrawTable().getmRowList().get(1).getmRow() != null
                                                && entity.getmDrawTable().getmRowList().get(1).getmRow().size() >= 4) {
                                            m = entity.getmDrawTable().getmRowList().get(1).getmRow().get(2);
                                            n = entity.getmDrawTable().getmRowList().get(1).getmRow().get(3);
                                            if ((Util.notEmpty(m))) {
                                                if (m.startsWith("+")) {
                                                    m = m.replace("+", "↑");
                                                } else {
                                                    m = m.replace("-", "↓");
                                                }
                                            }
                                            if ((Util.notEmpty(n))) {
                                                if (n.startsWith("+")) {
                                                    n = n.replace("+", "↑");
                                                } else {
                                                    n = n.replace("-", "↓");
                                                }
                                            }
                                        }
                                    }
                                    // Other cases write the primary header fields.
                                    tv_time.setText(sdf.format(en.getmX()) + time + "价格");
                                    tv_avprice.setText(Util.form(en.getmY1()));
                                    tv_avprice_unit.setText(info.getRealPriceUnit(info.getHousingflag()));
                                    tv_time.setVisibility(View.VISIBLE);
                                    tv_avprice.setVisibility(View.VISIBLE);
                                    tv_avprice_unit.setVisibility(View.VISIBLE);
                                    int month = Util.getMonth((Date) en.getmX(), new Date());
                                    // Rent hides the _new header and hides its own when the value
                                    // is 3 or more months old; sale hides it at 2 or more months.
                                    if (info.getHousingflag() == 1) {
                                        tv_time_new.setVisibility(View.GONE);
                                        tv_avprice_new.setVisibility(View.GONE);
                                        tv_avprice_unit_new.setVisibility(View.GONE);
                                        if (month >= 3) {
                                            tv_time.setVisibility(View.GONE);
                                            tv_avprice.setVisibility(View.GONE);
                                            tv_avprice_unit.setVisibility(View.GONE);
                                            ll_price_ershoufang.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (month >= 2) {
                                            tv_time.setVisibility(View.GONE);
                                            tv_avprice.setVisibility(View.GONE);
                                            tv_avprice_unit.setVisibility(View.GONE);
                                            ll_price_ershoufang.setVisibility(View.GONE);
                                        }
                                    }
                                }
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LC.e(e);
                        }
                    }
                    // No usable value was found: pricetype 2 sale hides the primary header, and
                    // new-house sale hides the whole _new panel.
                    if (nohasnew && isavg) {
                        if (info.getPricetype() == 2 && info.getHousingflag() == 0) {
                            tv_time.setVisibility(View.GONE);
                            tv_avprice.setVisibility(View.GONE);
                            tv_avprice_unit.setVisibility(View.GONE);
                            return;
                        } else if (info.getPricetype() == 3 && info.getHousingflag() == 0) {
                            ll_price_zujin.setVisibility(View.GONE);
                            tv_time_new.setVisibility(View.GONE);
                            tv_avprice_new.setVisibility(View.GONE);
                            tv_avprice_unit_new.setVisibility(View.GONE);
                        }
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LC.e(e);
            }
            // When the purchase view is showing, the spinner is stopped here as well.
            if (view_buy.getVisibility() == View.VISIBLE) {
                srl_center.setRefreshing(false);
            }
            // Average-pass calls for the other chart types end here without drawing anything.
            if (isavg) {
                return;
            }
            // Sentinel path: split the series into one line per year. "0" picks the colour set for
            // the rl_one_mon chart and "1" the _new colour set for rl_one_mon_new.
            if (time.equals("0") || time.equals("1")) {
                ArrayList<DrawDataEntity> list0 = new ArrayList<DrawDataEntity>();
                ArrayList<DrawDataEntity> list1 = new ArrayList<DrawDataEntity>();
                ArrayList<DrawDataEntity> list2 = new ArrayList<DrawDataEntity>();
                ArrayList<DrawDataEntity> list3 = new ArrayList<DrawDataEntity>();
                ArrayList<DrawDataEntity> list4 = new ArrayList<DrawDataEntity>();
                ArrayList<DrawDataEntity> list5 = new ArrayList<DrawDataEntity>();
                int colorzero = getResources().getColor(time.equals("0") ? R.color.colorzero
                        : R.color.colorzero_new);
                int colorone = getResources().getColor(time.equals("0") ? R.color.colorone
                        : R.color.colorone_new);
                int colortwo = getResources().getColor(time.equals("0") ? R.color.colortwo
                        : R.color.colortwo_new);
                int colorthree = getResources().getColor(time.equals("0") ? R.color.colorthree
                        : R.color.colorthree_new);
                int colorfour = getResources().getColor(time.equals("0") ? R.color.colorfour
                        : R.color.colorfour_new);
                int colorfive = getResources().getColor(time.equals("0") ? R.color.colorfive
                        : R.color.colorfive_new);
                int maxyear = 0;
                boolean isYear = true;
                // group the values by year (newest first), keyed by month
                for (int i = list.size() - 1; i > 0; i--) {
                    DrawDataEntity en2 = list.get(i).clone();
                    try {
                        String strvalue = en2.getmY1();
                        if (Util.isEmpty(strvalue) || Util.isEmpty(en2.getmX().toString())) {
                            continue;
                        }
                        Date mdate = (Date) en2.getmX();
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(mdate);
                        int year = cal.get(Calendar.YEAR);
                        // maxyear is the year of the first valid point met when walking from the
                        // end of the list; every later point is placed relative to it.
                        if (isYear) {
                            isYear = false;
                            maxyear = year;
                        }
                        int month = cal.get(Calendar.MONTH) + 1;
                        en2.setmX(month);
                        // Example: with maxyear Y, a March point from Y-2 has its x replaced by 3
                        // and goes into list2. Points older than Y-5, or newer than Y, match no
                        // branch and are dropped.
                        if (maxyear == year) {
                            list0.add(en2);
                        } else if (maxyear - 1 == year) {
                            list1.add(en2);
                        } else if (maxyear - 2 == year) {
                            list2.add(en2);
                        } else if (maxyear - 3 == year) {
                            list3.add(en2);
                        } else if (maxyear - 4 == year) {
                            list4.add(en2);
                        } else if (maxyear - 5 == year) {
                            list5.add(en2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LC.e(e);
                    }
                }
                // Each non-empty year becomes its own series, titled with the year and given that
                // year's colour. isYearFlag is false on this path, so drawview takes its month
                // branch.
                if (list0.size() > 0) {
                    drawview("" + maxyear, title1, list0, graphicalView, renderer, dataset, type, colorzero, isYearFlag);
                }
                if (list1.size() > 0) {
                    drawview("" + (maxyear - 1), title1, list1, graphicalView, renderer, dataset, type, colorone,
                            isYearFlag);
                }
                if (list2.size() > 0) {
                    drawview("" + (maxyear - 2), title1, list2, graphicalView, renderer, dataset, type, colortwo,
                            isYearFlag);
                }
                if (list3.size() > 0) {
                    drawview("" + (maxyear - 3), title1, list3, graphicalView, renderer, dataset, type, colorthree,
                            isYearFlag);
                }
                if (list4.size() > 0) {
                    drawview("" + (maxyear - 4), title1, list4, graphicalView, renderer, dataset, type, colorfour,
                            isYearFlag);
                }
                if (list5.size() > 0) {
                    drawview("" + (maxyear - 5), title1, list5, graphicalView, renderer, dataset, type, colorfive,
                            isYearFlag);
                }
            } else {
                // Label path: draw the full dated series on the given chart and mark flg. For type
                // 30 the method then calls itself with sentinel "1" to fill the new-house
                // comparison chart, or "0" to fill the rl_one_mon chart for the other cases.
                flg = true;
                drawview(time, title1, list, graphicalView, renderer, dataset, type, getResources().getColor(R.color.trendline),
                        isYearFlag);
                if (type == 30 && (info.getPricetype() == 3 && info.getHousingflag() == 0)) {
                    appendingSeriesDatasetForChartView("key_nearby", "1", entity, viewone_mon_new, rendererone_mon_new,
                            datasetone_mon_new, 30, isavg);
                } else {
                    if (type == 30) {
                        appendingSeriesDatasetForChartView("key_nearby", "0", entity, viewone_mon, rendererone_mon,
                                datasetone_mon, 30, isavg);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Adds one series to a chart and repaints it. Dated series (isYearFlag) are built by the
     * factory; month-keyed series from the year split are built here with x values 1 to 12.
     */
    private void drawview(String time, String title, ArrayList<DrawDataEntity> list, GraphicalView graphicalView,
            XYMultipleSeriesRenderer renderer, XYMultipleSeriesDataset dataset, int type, int color, boolean isYearFlag) {
        try {
            if (isYearFlag) {
                XYSeries series1;
                // Rent data on the type 30 chart is titled "租金" in place of the label passed as
                // time.
                series1 = HousingTrendingSeriesDatasetFactory.buildSeriesDataset(type == 30 && info.getHousingflag() == 1 && isYearFlag ? "租金" : time, type, list, renderer);
                if (series1 != null && series1.getItemCount() > 0) {
                    mYTitle = title;
                    XYSeriesRenderer r1 = new XYSeriesRenderer();
                    r1.setLineWidth(getResources().getDimensionPixelSize(R.dimen.dp_1_5));
                    r1.setColor(getResources().getColor(R.color.trendline));
                    if (type == 30 && (info.getPricetype() == 3 && info.getHousingflag() == 0) && isYearFlag) {
                        r1.setColor(getResources().getColor(R.color.trendlinenew));
                    }
                    if (type == 30 && (info.getHousingflag() == 1) && isYearFlag) {
                        r1.setColor(getResources().getColor(R.color.trendline));
                    }
                    // Type 30 charts that are not rent share oneYMax. Example: if the first series
                    // peaks at 8000 and the next at 7500, the axis stays at 8000 plus
                    // StringUtils.getUnitValue(8000) for both.
                    double tmaxy = series1.getMaxY();
                    if (type == 30 && info.getHousingflag() != 1) {
                        oneYMax = oneYMax > tmaxy ? oneYMax : tmaxy;
                        renderer.setYAxisMax(oneYMax + StringUtils.getUnitValue((int) oneYMax));
                    }
                    dataset.addSeries(series1);
                    renderer.addSeriesRenderer(r1);
                    renderer.setYTitle(title);
                    graphicalView.repaint();
                }
            } else {
                // x values are months here
                XYSeries series1 = new XYSeries(time);
                // x must already be an Integer month, as the year split leaves it; a zero x or an
                // empty y is skipped, and thousands separators are removed, so "12,345" becomes
                // 12345.
                for (DrawDataEntity en : list) {
                    double x = ((Integer) en.getmX()).intValue();
                    if (x != 0.0 && !StringUtils.isEmpty(en.getmY1())) {
                        series1.add(x, Util.pareDouble(en.getmY1().replaceAll(",", "")));
                    }
                }
                double tmaxy = series1.getMaxY();
                // This branch tests pricetype, not housingflag; any other chart sizes its axis
                // from this series alone, its maximum plus one getUnitValue step.
                if (type == 30 && info.getPricetype() != 1) {
                    oneYMax = oneYMax > tmaxy ? oneYMax : tmaxy;
                    renderer.setYAxisMax(oneYMax + StringUtils.getUnitValue((int) oneYMax));
                } else {
                    renderer.setYAxisMax(tmaxy + StringUtils.getUnitValue((int) tmaxy));
                }
                // The axis maximum is set before this check, but the series and its renderer are
                // added only when at least one point survived.
                if (series1 != null && series1.getItemCount() > 0) {
                    mYTitle = title;
                    dataset.addSeries(series1);
                    XYSeriesRenderer r1 = new XYSeriesRenderer();
                    r1.setLineWidth(getResources().getDimensionPixelSize(R.dimen.dp_1_5));
                    r1.setColor(color);
                    if (type == 30 && (info.getPricetype() == 3 && info.getHousingflag() == 0) && isYearFlag) {
                        r1.setColor(getResources().getColor(R.color.trendlinenew));
                    }
                    renderer.addSeriesRenderer(r1);
                    renderer.setYTitle(title);
                    graphicalView.repaint();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Applies the detail response: hides the loading view, keeps the first entity, and fills the
     * use, type and sale-phase rows. An empty or null list returns right after the loading view is
     * hidden.
     */
    void dealHaData(ArrayList<DetailHaEntity> haentitylist) {
        mLoadingView.hide();
        if (null == haentitylist || haentitylist.size() <= 0) {
            return;
        }
        boolean showptype = false;
        boolean showbtype = false;
        boolean showsale = false;
        DetailHaEntity entity = haentitylist.get(0);
        mDetailHaEntity = entity;
        // Opened from search without a location: checkVIP skipped the chart chain, so it is
        // started here now that a location is known.
        if (isFromSearch && Util.isEmpty(location)) {
            location = entity.getmLocation();
            clearFlg();
            initAChartEngine();
            setPageType(30, 31, 34, 36);
            requestData(30, false, curReq);
        }
        location = entity.getmLocation();
        ArrayList<DetailHaItemEntity> itemlist = entity.getmItemlist();
        if (null != itemlist && itemlist.size() > 0) {
            // Only items named "用途" and "类型" with non-empty values fill rows; any other names are
            // ignored.
            for (int i = 0; i < itemlist.size(); i++) {
                DetailHaItemEntity itementity = itemlist.get(i);
                String strname = itementity.getmName();
                String strvalue = itementity.getmValue();
                if (Util.isEmpty(strname) || Util.isEmpty(strvalue)) {
                    continue;
                }
                if (strname.equals("用途")) {
                    tv_ptype.setText(strvalue);
                    ll_ptype.setVisibility(View.VISIBLE);
                    showptype = true;
                } else if (strname.equals("类型")) {
                    tv_btype.setText(strvalue);
                    ll_btype.setVisibility(View.VISIBLE);
                    showbtype = true;
                }
            }
        }
        String salephase = entity.getmSalePhases();
        if (!Util.isEmpty(salephase)) {
            tv_sale.setText(entity.getmSalePhases());
            ll_sale.setVisibility(View.VISIBLE);
            showsale = true;
        }
        // The type row is hidden when none of its three parts was filled.
        if (!showptype && !showbtype && !showsale &&
                !showptype && !showbtype && !showsale) {
            ll_type.setVisibility(View.GONE);
        }

        // Integer.parseInt throws on a non-numeric image count; both callers of this method catch
        // and log it. An empty or zero count hides the image ad view.
        if (!StringUtils.isEmpty(entity.getmImagecount()) && (Integer.parseInt(entity.getmImagecount()) > 0)) {
            String salephase1 = mDetailHaEntity.getmSalePhases();
            // A non-empty sale phase other than "售罄" marks the estate as near and shows
            // tv_districk; otherwise tv_districk gets the latest-listings text.
            if (!Util.isEmpty(salephase1) && !salephase1.trim().equals("售罄")) {
                mIsNearFlag = true;
                if (null != tv_districk) {
                    tv_districk.setVisibility(View.VISIBLE);
                }
            } else {
                mIsNearFlag = false;
                if (null != tv_districk) {
                    if (info.getHousingflag() == 1) {
                        tv_districk.setText("最新房源 >");
                    } else {
                        tv_districk.setText("最新房源 >");
                    }
                }
            }
        } else {
            adview.setVisibility(View.GONE);
        }

    }

    /**
     * Fetches the estate's detail record for info.getHaid(). The cache key is the URL plus the
     * parameter string; on a hit dealHaData runs at once and no network call is made.
     */
    public void requestData() {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(90000);
            StringBuilder url = new StringBuilder();
            url.append("http://").append(info.getCitycode()).append(".portal.example").append("/webservice/fythadetail.html");
            RequestParams params = new RequestParams();
            params.put("id", info.getHaid());
            params.put("ver", "2");
            String keystring = url.toString() + (params != null ? params.toString() : "");
            if (null != ACache.cache) {
                @SuppressWarnings("unchecked")
                ArrayList<DetailHaEntity> lenghtlist = (ArrayList<DetailHaEntity>) ACache.cache
                        .getAsObject(keystring);
                if (lenghtlist != null) {
                    dealHaData(lenghtlist);
                    return;
                }
                LC.n(url.toString(), params);
            }
            final String urlfinalk = keystring;
            client.get(url.toString(), params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                    mHousingDetailParser.startParser(new String(responseBody),
                            new BaseXmlParser.IOnPullParserListener<DetailHaEntity>() {
                                @Override
                                public void onStart() {
                                }
                                @Override
                                public void onFinished(ArrayList<DetailHaEntity> entityList) {
                                    try {
                                        if (null != ACache.cache) {
                                            // Each parsed response is stored under the same key
                                            // with a retention value of 1209600 handed to ACache,
                                            // before it is applied.
                                            ACache.cache.put(urlfinalk, entityList, 1209600);
                                        }
                                        dealHaData(entityList);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LC.e(e);
                                    }
                                }
                            });
                }

                // A failed detail request is ignored; the charts load independently through the
                // other requestData.
                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Handles one chart response and starts the next request of the same chain, passing reqId on
     * unchanged.
     */
    void dealData(final int type, ArrayList<DrawSectionEntity> list, final boolean isavg, int reqId) {
        // ignore responses that belong to an outdated request chain
        if (reqId != curReq) {
            return;
        }
        // An empty average response for type 30 ends the chain here with the spinner stopped, so
        // no second average request is made.
        if (type == 30 && (null == list || list.size() == 0) && isavg) {
            srl_center.setRefreshing(false);
            return;
        }
        boolean hasdata = false;
        DrawSectionEntity entity = null;
        // Data counts as present when the first section's list is non-empty and at least one y
        // value in it is non-empty.
        if (null != list && list.size() != 0 && !list.get(0).getmDrawPolyBar().getmDataList().isEmpty()) {
            entity = list.get(0);
            ArrayList<DrawDataEntity> datalist = entity.getmDrawPolyBar().getmDataList();
            if (!datalist.isEmpty()) {
                for (int j = 0; j < datalist.size(); j++) {
                    String strvalue = datalist.get(j).getmY1();
                    if (!Util.isEmpty(strvalue)) {
                        hasdata = true;
                        break;
                    }
                }
            }
        }
        if (hasdata) {
            // Type 30 with data picks the header panel (new-house or other), shows the trend area
            // and the comparison toggle, and passes the label "二手房", "租金" or "新楼盘" as time so the
            // header text and series title use it.
            if (type == 30) {
                if (info.getHousingflag() == 0 && info.getPricetype() == 3) {
                    ll_price_zujin.setVisibility(View.VISIBLE);
                } else {
                    ll_price_ershoufang.setVisibility(View.VISIBLE);
                }
                if (isvip) {
                    ll_trend.setVisibility(View.VISIBLE);
                }
                iv_duibi.setVisibility(View.VISIBLE);
                ll_nodata.setVisibility(View.GONE);
                srl_center.setVisibility(View.VISIBLE);
                tv_zanwushuju.setVisibility(View.GONE);
                String strroom = "二手房";
                if (info.getHousingflag() == 1) {
                    strroom = "租金";
                } else if (info.getPricetype() == 3) {
                    strroom = "新楼盘";
                } else {
                    // Sale data at pricetype 2 re-arms hasErshoufangData for this chain.
                    hasErshoufangData = true;
                }
                tv_districk.setVisibility(View.VISIBLE);
                tv_title.setText(info.getHaname() + "行情");
                appendingSeriesDatasetForChartView("key_nearby", strroom, entity, viewone, rendererone, datasetone, type,
                        isavg);
            } else if (type == 31) {
                tv_all_nodata.setVisibility(View.GONE);
                ll_all_price_title.setVisibility(View.VISIBLE);
                ll_all_price.setVisibility(View.VISIBLE);
                rl_two.setVisibility(View.VISIBLE);
                appendingSeriesDatasetForChartView("key_nearby",
                        (info.getHousingflag() == 1)
                                ? "租金"
                                : info.getPricetype() == 3
                                        ? "新楼盘"
                                        : "二手房",
                        entity, viewtwo, renderertwo, datasettwo, type, isavg);
            } else if (type == 34) {
                tv_dis_nodata.setVisibility(View.GONE);
                ll_dis.setVisibility(View.VISIBLE);
                ll_dis_title.setVisibility(View.VISIBLE);
                rl_three.setVisibility(View.VISIBLE);
                appendingSeriesDatasetForChartView("key_nearby",
                        (info.getHousingflag() == 1)
                                ? "租金"
                                : info.getPricetype() == 3
                                        ? "新楼盘"
                                        : "二手房",
                        entity, viewthree, rendererthree, datasetthree, type, isavg);
            } else if (type == 36) {
                tv_dis_nodata_all.setVisibility(View.GONE);
                ll_dis_title_all.setVisibility(View.VISIBLE);
                ll_dis_all.setVisibility(View.VISIBLE);
                rl_three_all.setVisibility(View.VISIBLE);
                appendingSeriesDatasetForChartView("key_nearby",
                        (info.getHousingflag() == 1)
                                ? "租金"
                                : info.getPricetype() == 3
                                        ? "新楼盘"
                                        : "二手房",
                        entity, viewthree_all, rendererthree_all, datasetthree_all, type, isavg);
            }
        } else {
            // Empty type 30: at pricetype 2 for sale, hide the sale header, record the gap and let
            // the chain go on to pricetype 3.
            if (type == 30) {
                if (info.getHousingflag() == 0 && info.getPricetype() == 2) {
                    ll_price_ershoufang.setVisibility(View.GONE);
                    hasErshoufangData = false;
                } else {
                    // If pricetype 3 is also empty after an empty pricetype 2, or a rent request
                    // is empty, show the no-data panel and return; the chain stops, so 31, 34 and
                    // 36 are never requested.
                    if ((info.getHousingflag() == 0 && !hasErshoufangData) || info.getHousingflag() == 1) {
                        srl_center.setRefreshing(false);
                        iv_duibi.setVisibility(View.INVISIBLE);
                        tv_nodata.setText("抱歉，小区案例不足，暂无价格数据");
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
                }
            } else if (type == 31) {
                // Empty types 31, 34 and 36 only swap their section for its no-data text; the
                // chain still continues.
                tv_all_nodata.setVisibility(View.VISIBLE);
                ll_all_price.setVisibility(View.GONE);
                ll_all_price_title.setVisibility(View.GONE);
                rl_two.setVisibility(View.GONE);
            } else if (type == 34) {
                tv_dis_nodata.setVisibility(View.VISIBLE);
                ll_dis.setVisibility(View.GONE);
                ll_dis_title.setVisibility(View.GONE);
                rl_three.setVisibility(View.GONE);
            } else if (type == 36) {
                tv_dis_nodata_all.setVisibility(View.VISIBLE);
                ll_dis_title_all.setVisibility(View.GONE);
                ll_dis_all.setVisibility(View.GONE);
                rl_three_all.setVisibility(View.GONE);
            }
        }

        // Routing with the pricetypes it sets. Sale: 30 at p2, 30 at p3, 31 at p2, 34, 36, average
        // 30 at p2, average 30 at p3, then stop. Rent: 30, 31, 34, 36, average 30, then stop. Each
        // step sets info's pricetype before requesting, because requestData builds its endpoint
        // from it.
        if (type == 30) {
        	
            if (isavg) {
                if (info.getPricetype() == 2 && info.getHousingflag() == 0) {
                    info.setPricetype(3);
                    requestData(30, true, reqId);
                }
            } else {
                if ((info.getPricetype() == 3 && info.getHousingflag() == 0) || info.getHousingflag() == 1) {
                    info.setPricetype(2);
                    requestData(31, false, reqId);
                } else {
                    info.setPricetype(3);
                    requestData(type, false, reqId);
                }
            }
        } else if (type == 31) {
            requestData(34, false, reqId);
        } else if (type == 34) {
            requestData(36, false, reqId);
        } else if (type == 36) {
            requestData(30, true, reqId);
            // The spinner goes off 1 500 ms after the type 36 response, whether or not the average
            // pass has answered yet.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    srl_center.setRefreshing(false);
                }
            }, 1500);
        }
    }

    /**
     * Builds and sends one chart request. The type picks the endpoint (line or bar) and based
     * (price or total); isavg picks tjtype. The response is cached and handed to dealData with the
     * reqId captured here.
     */
    public void requestData(final int type, final boolean isavg, final int reqId) {
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(80000);
            StringBuilder url = new StringBuilder();
            RequestParams params = new RequestParams();
            // Default is the line endpoint with based=price. Type 30 for new-house sale switches
            // to the single-estate endpoint with isnew and hacode, 31 sends based=total, 34 uses
            // the bar endpoint, and 36 the bar endpoint with based=total.
            url.append("http://stats.example:8081/efdcthr/fyt_idata_supply_line.php");
            params.put("based", "price");
            if (type == 30) {
                if (info.getPricetype() == 3 && info.getHousingflag() == 0) {
                    url.setLength(0);
                    url.append("http://stats.example:8081/efdcthr/newha_single_supply_line.php");
                    params.put("hacode", info.getHaid());
                    params.put("isnew", 1);
                    params.put("proptype", info.getProducttype());
                    params.put("ha", info.getHaid());
                } else {
                    params.put("ha", info.getHaid());
                }
            } else if (type == 31) {
                params.put("based", "total");
                params.put("ha", info.getHaid());
            } else if (type == 34) {
                url.setLength(0);
                url.append("http://stats.example:8081/efdcthr/fyt_idata_supply_bar.php");
                params.put("ha", info.getHaid());
            } else if (type == 36) {
                url.setLength(0);
                url.append("http://stats.example:8081/efdcthr/fyt_idata_supply_bar.php");
                params.put("based", "total");
                params.put("ha", info.getHaid());
            }
            // tjtype 2 asks for the average series used by the header pass; 1 asks for the chart
            // series.
            if (isavg) {
                params.put("tjtype", 2);
            } else {
                params.put("tjtype", 1);
            }
            params.put("key", Util.getAppKey());
            params.put("producttype", info.getProducttype());
            params.put("matchrand", "YOUR_MATCHRAND");
            // The server's flag is housingflag plus one: sale sends 1, rent sends 2.
            params.put("flag", info.getHousingflag() + 1);
            params.put("city", info.getCitycode());
            // Five years back matches the year split in appendingSeriesDatasetForChartView, which
            // keeps maxyear down to maxyear minus 5.
            params.put("sinceyear", "5");
            params.put("producttype", info.getProducttype());
            params.put("proptype", info.getProducttype());
            params.put("pproptype", info.getProducttype());
            // Every parameter is part of the key, so the pricetype 3 variant and each tjtype are
            // cached separately. A cache hit calls dealData synchronously, which may issue the
            // next request at once, so a fully cached chain runs in one call stack.
            String keystring = url.toString() + (params != null ? params.toString() : "");
            LC.n(url.toString(), params);
            if (null != ACache.cache) {
                @SuppressWarnings("unchecked")
                ArrayList<DrawSectionEntity> lenghtlist = (ArrayList<DrawSectionEntity>) ACache.cache
                        .getAsObject(keystring);
                if (lenghtlist != null) {
                    dealData(type, lenghtlist, isavg, reqId);
                    return;
                }
            }
            final String urlfinalk = keystring;
            client.get(url.toString(), params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
                    parser.startParser(new String(responseBody),
                            new BaseXmlParser.IOnPullParserListener<DrawSectionEntity>() {
                                @Override
                                public void onStart() {
                                }
                                @Override
                                public void onFinished(ArrayList<DrawSectionEntity> entityList) {
                                    try {
                                        if (null != ACache.cache) {
                                            ACache.cache.put(urlfinalk, entityList, 1209600);
                                        }
                                        dealData(type, entityList, isavg, reqId);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LC.e(e);
                                        srl_center.setRefreshing(false);
                                    }
                                }
                            });
                }

                // A network failure stops the spinner and ends the chain, because dealData is
                // never reached to request the next step.
                @Override
                public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                    srl_center.setRefreshing(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            srl_center.setRefreshing(false);
        }
    }

    /**
     * URL-encodes only runs of characters in the U+4E00 to U+9FA5 range and leaves everything else
     * as it is. With UTF-8, "a房b" becomes "a%E6%88%BFb". The encoded text holds only %, letters
     * and digits, so appendReplacement reads no group references in it.
     */
    public static String encode(String src, String charset) throws UnsupportedEncodingException {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]+");
        Matcher m = p.matcher(src);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(b, URLEncoder.encode(m.group(0), charset));
        }
        m.appendTail(b);
        return b.toString();
    }

    /**
     * False for a null entity; a price of "--" or an empty price also counts as no new price.
     */
    private boolean haveNewPrice(DetailHaEntity entity) {
        return null != entity
                && !entity.getmNewPrice().equalsIgnoreCase("--")
                && !StringUtils.isEmpty(entity.getmNewPrice());
    }

    /**
     * Shows head and value joined, so head "A" and value "5" display "A5"; an empty value hides
     * the view.
     */
    private void setCtrlVisibility(TextView view, String head, String value) {
        if (!StringUtils.isEmpty(value)) {
            String data = head + value;
            view.setVisibility(View.VISIBLE);
            view.setText(data);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves the app label once and keeps it in the static field. If the package lookup fails or
     * gives no info, a fixed fallback label is stored; any other Throwable stores the fallback and
     * is rethrown.
     */
    public static String getApplicationName() {
        if (StringUtils.isEmpty(mAppName)) {
            PackageManager pm = null;
            ApplicationInfo info = null;
            try {
                pm = mApplicationContext.getPackageManager();
                info = pm.getApplicationInfo(mApplicationContext.getPackageName(), 0);
                if (info != null) {
                    mAppName = (String) pm.getApplicationLabel(info);
                    return mAppName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                mAppName = "FangJiaHangQing";
                throw e;
            }
            mAppName = "FangJiaHangQing";
        }
        return mAppName;
    }

    /**
     * Replaces the image list. Each URL gets today's date in yyyy-MM-dd as its photo time, and a
     * null or empty input leaves the list empty.
     */
    public void setHousingImageUrls(ArrayList<String> histories) {
        try {
            mHousingImageUrls.clear();
            if (null != histories && !histories.isEmpty()) {
                for (String url : histories) {
                    DetailImgEntity entity = new DetailImgEntity();
                    entity.setmItem_large(url);
                    entity.setmPhototime(getCurrentTime("yyyy-MM-dd"));
                    mHousingImageUrls.add(entity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the current time with a new SimpleDateFormat on each call, using the default locale
     * and time zone.
     */
    public static String getCurrentTime(String format) {
        Date dt = new Date();
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(dt);
    }

    /**
     * Opens the camera only when the device is within 500 of the estate, measured by
     * LocationManager.GetDistance from the estate's longitude and latitude to the current WGS
     * position. Otherwise it shows a not-near message.
     */
    public void tryingToTakeAPhotoForPrice() {
        double distance = LocationManager.GetDistance(info.getLongitude(), info.getLatitude(),
                LocationManager.getWGSLng(), LocationManager.getWGSLat());
        if (distance < 500) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The file name is the MD5 of the current time; it is kept in the static
            // Util.mPhotoCacheFileName, which onActivityResult and the upload success path read
            // back.
            Util.mPhotoCacheFileName = mPhotosCacheDir
                    + StringUtils.MD5(getCurrentTime("yyyy-MM-dd hh:mm:ss")) + ".jpeg";
            intent.putExtra("output", Uri.fromFile(new File(Util.mPhotoCacheFileName)));
            startActivityForResult(intent, 1001);
        } else {
            String msg = this.getString(R.string.string_format_not_near_housing, info.getHaname());
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing if the loading view is null.
     */
    public void showOrHideLoading(boolean ishow, String msg) {
        if (null != mLoadingView) {
            if (ishow) {
                mLoadingView.show(msg);
            } else {
                mLoadingView.hide();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        try {
            int viewId = v.getId();
            // Comparison toggle cycles 0 to 1 to 2 and back to 0, skipping any view whose flag is
            // false. Example: with monflg false and monnewflg true it goes 0 to 2 to 0; with
            // neither set it stays on 0.
            if (viewId == R.id.ll_duibi) {
                if (curFlg == 0) {
                    if (monflg) {
                        rl_one.setVisibility(View.GONE);
                        rl_one_mon.setVisibility(View.VISIBLE);
                        rl_one_mon_new.setVisibility(View.GONE);
                        curFlg = 1;
                    } else {
                        if (monnewflg) {
                            rl_one.setVisibility(View.GONE);
                            rl_one_mon.setVisibility(View.GONE);
                            rl_one_mon_new.setVisibility(View.VISIBLE);
                            curFlg = 2;
                        }
                    }
                } else {
                    if (curFlg == 1) {
                        if (monnewflg) {
                            rl_one.setVisibility(View.GONE);
                            rl_one_mon.setVisibility(View.GONE);
                            rl_one_mon_new.setVisibility(View.VISIBLE);
                            curFlg = 2;
                        } else {
                            if (flg) {
                                rl_one_mon_new.setVisibility(View.GONE);
                                rl_one_mon.setVisibility(View.GONE);
                                rl_one.setVisibility(View.VISIBLE);
                                curFlg = 0;
                            }
                        }
                    } else {
                        if (curFlg == 2) {
                            rl_one.setVisibility(View.VISIBLE);
                            rl_one_mon.setVisibility(View.GONE);
                            rl_one_mon_new.setVisibility(View.GONE);
                            curFlg = 0;
                        }
                    }
                }
            } else if (viewId == R.id.ll_back) {
                this.finish();
            } else if (viewId == R.id.housing_detail_id_location) {
                if (!Util.checkNetwork(HousingInfoDetailActivity.this)) {
                    ToastUtil.show(R.string.no_active_network);
                }
            } else if (viewId == R.id.tv_more_data) {
                // Starts a type 30 chain with the current curReq, without incrementing it or
                // rebuilding the charts.
                nohadata = true;
                srl_center.setVisibility(View.VISIBLE);
                srl_center.setRefreshing(true);
                requestData(30, false, curReq);
            } else if (viewId == R.id.tv_trend) {
                BasicInfo mbasic = (BasicInfo) info.clone();
                mbasic.setContent("" + info.getHaname());
                mbasic.setHa(true);
                if (mbasic.getPricetype() == 3 && this.info.getHousingflag() == 0) {
                    mbasic.setPricetype(1);
                }
            } else if (viewId == R.id.tv_districk) {
                if (mDetailHaEntity == null) {
                    ToastUtil.show("正在加载小区数据中，请稍等一下");
                    return;
                }
                BasicInfo basicInfo = (BasicInfo) info.clone();
                basicInfo.setSecondflag(1);
                if (basicInfo.getPricetype() == 3 && this.info.getHousingflag() == 0) {
                    basicInfo.setPricetype(2);
                }
            } else if (viewId == R.id.ll_function) {
                // Incrementing curReq abandons the chain in flight, so its late responses no
                // longer change the screen.
                curReq++;
                selectFlg = 0;
                iv_function.setImageResource(R.drawable.all_down);
                tv_function.setTextColor(getResources().getColor(
                        R.color.color_buy_price_old));
                selects = houses;
            } else if (viewId == R.id.ll_sale_rent) {
                curReq++;
                selectFlg = 1;
                iv_sale_rent.setImageResource(R.drawable.all_down);
                tv_sale_rent.setTextColor(getResources().getColor(
                        R.color.color_buy_price_old));
                selects = seconds;
            } else if (viewId == R.id.tv_fj || viewId == R.id.v_fj) {
                tv_fj.setTextColor(getResources().getColor(R.color.basic));
                v_fj.setBackgroundColor(getResources().getColor(R.color.basic));
                tv_esf.setTextColor(getResources().getColor(R.color.default_text));
                v_esf.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_xf.setTextColor(getResources().getColor(R.color.default_text));
                v_xf.setBackgroundColor(getResources().getColor(R.color.gray));
                rl_one.setVisibility(View.VISIBLE);
                rl_one_mon.setVisibility(View.GONE);
                rl_one_mon_new.setVisibility(View.GONE);
            } else if (viewId == R.id.tv_esf || viewId == R.id.v_esf) {
                tv_fj.setTextColor(getResources().getColor(R.color.default_text));
                v_fj.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_esf.setTextColor(getResources().getColor(R.color.basic));
                v_esf.setBackgroundColor(getResources().getColor(R.color.basic));
                tv_xf.setTextColor(getResources().getColor(R.color.default_text));
                v_xf.setBackgroundColor(getResources().getColor(R.color.gray));
                rl_one.setVisibility(View.GONE);
                rl_one_mon.setVisibility(View.VISIBLE);
                rl_one_mon_new.setVisibility(View.GONE);
            } else if (viewId == R.id.tv_xf || viewId == R.id.v_xf) {
                tv_fj.setTextColor(getResources().getColor(R.color.default_text));
                v_fj.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_esf.setTextColor(getResources().getColor(R.color.default_text));
                v_esf.setBackgroundColor(getResources().getColor(R.color.gray));
                tv_xf.setTextColor(getResources().getColor(R.color.basic));
                v_xf.setBackgroundColor(getResources().getColor(R.color.basic));
                rl_one.setVisibility(View.GONE);
                rl_one_mon.setVisibility(View.GONE);
                rl_one_mon_new.setVisibility(View.VISIBLE);
                curFlg = 0;
            } else if (viewId == R.id.tv_zz) {
                curReq++;
                tv_zz.setTextColor(getResources().getColor(R.color.white));
                tv_sp.setBackgroundResource(0);
                tv_sp.setTextColor(getResources().getColor(R.color.basic));
                tv_bg.setBackgroundResource(0);
                tv_bg.setTextColor(getResources().getColor(R.color.basic));
                tv_time.setText("");
                tv_avprice.setText("");
                tv_avprice_unit.setText("");
                tv_lpxq.setText("");
                tv_time_new.setText("");
                tv_avprice_new.setText("");
                tv_avprice_unit_new.setText("");
                clearFlg();
                isRequest = true;
                initAChartEngine();
                setPageType(30, 31, 34, 36);
                if (info.getPricetype() == 3 && info.getHousingflag() == 0) {
                    info.setPricetype(2);
                }
                HousingInfoDetailActivity.this.info.setProducttype(11);
                srl_center.setRefreshing(true);
                checkVIP();
            } else if (viewId == R.id.tv_sp) {
                curReq++;
                tv_sp.setBackgroundColor(getResources().getColor(R.color.basic));
                tv_sp.setTextColor(getResources().getColor(R.color.white));
                tv_bg.setBackgroundResource(0);
                tv_bg.setTextColor(getResources().getColor(R.color.basic));
                tv_zz.setBackgroundResource(0);
                tv_zz.setTextColor(getResources().getColor(R.color.basic));
                tv_time.setText("");
                tv_avprice.setText("");
                tv_avprice_unit.setText("");
                tv_lpxq.setText("");
                tv_time_new.setText("");
                tv_avprice_new.setText("");
                tv_avprice_unit_new.setText("");
                clearFlg();
                isRequest = true;
                initAChartEngine();
                setPageType(30, 31, 34, 36);
                if (info.getPricetype() == 3 && info.getHousingflag() == 0) {
                    info.setPricetype(2);
                }
                HousingInfoDetailActivity.this.info.setProducttype(22);
                srl_center.setRefreshing(true);
                checkVIP();
            } else if (viewId == R.id.tv_bg) {
                curReq++;
                tv_bg.setTextColor(getResources().getColor(R.color.white));
                tv_sp.setBackgroundResource(0);
                tv_sp.setTextColor(getResources().getColor(R.color.basic));
                tv_zz.setBackgroundResource(0);
                tv_zz.setTextColor(getResources().getColor(R.color.basic));
                tv_time.setText("");
                tv_avprice.setText("");
                tv_avprice_unit.setText("");
                tv_lpxq.setText("");
                tv_time_new.setText("");
                tv_avprice_new.setText("");
                tv_avprice_unit_new.setText("");
                clearFlg();
                isRequest = true;
                initAChartEngine();
                setPageType(30, 31, 34, 36);
                if (info.getPricetype() == 3 && info.getHousingflag() == 0) {
                    info.setPricetype(2);
                }
                HousingInfoDetailActivity.this.info.setProducttype(21);
                srl_center.setRefreshing(true);
                checkVIP();
            } else if (viewId == R.id.tv_fangjia) {
                curReq++;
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
                ll_dis_title.setVisibility(View.VISIBLE);
                ll_dis_title_all.setVisibility(View.VISIBLE);
                ll_dis.setVisibility(View.VISIBLE);
                ll_dis_all.setVisibility(View.VISIBLE);
                srl_center.setRefreshing(true);
                try {
                    view_buy.getVisibility();
                } catch (Exception e) {
                    e.printStackTrace();
                    LC.e(e);
                }
                clearFlg();
                tv_time.setText("");
                tv_avprice.setText("");
                tv_avprice_unit.setText("");
                tv_lpxq.setText("");
                tv_time_new.setText("");
                tv_avprice_new.setText("");
                tv_avprice_unit_new.setText("");
                isRequest = true;
                ll_price_zujin.setVisibility(View.VISIBLE);
                tv_avprice_new.setVisibility(View.GONE);
                tv_time_new.setVisibility(View.GONE);
                tv_avprice_unit_new.setVisibility(View.GONE);
                initAChartEngine();
                setPageType(30, 31, 34, 36);
                requestData();
                requestData(30, false, curReq);
            } else if (viewId == R.id.tv_zujin) {
                curReq++;
                tv_zujin.setTextColor(getResources().getColor(R.color.white));
                tv_fangjia.setBackgroundResource(0);
                tv_fangjia.setTextColor(getResources().getColor(R.color.basic));
                info.setPricetype(1);
                info.setHousingflag(1);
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
                srl_center.setRefreshing(true);

                tv_time.setText("");
                tv_avprice.setText("");
                tv_avprice_unit.setText("");
                tv_lpxq.setText("");
                tv_time_new.setText("");
                tv_avprice_new.setText("");
                tv_avprice_unit_new.setText("");
                try {
                    view_buy.getVisibility();
                } catch (Exception e) {
                    e.printStackTrace();
                    LC.e(e);
                }
                ll_price_zujin.setVisibility(View.GONE);
                tv_avprice_new.setVisibility(View.GONE);
                tv_time_new.setVisibility(View.GONE);
                tv_avprice_unit_new.setVisibility(View.GONE);
                clearFlg();
                isRequest = true;
                initAChartEngine();
                setPageType(30, 31, 34, 36);
                requestData();
                requestData(30, false, curReq);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Resets the comparison flags, shows rl_one and zeroes oneYMax; it must run before a new
     * chain, or the axis maximum and the toggle state from the previous data would carry over.
     */
    void clearFlg() {
        oneFlag = true;
        onemonflg = true;
        onemonnewflg = true;
        twoflg = true;
        threeflg = true;
        rl_one.setVisibility(View.VISIBLE);
        rl_one_mon.setVisibility(View.GONE);
        rl_one_mon_new.setVisibility(View.GONE);
        flg = false;
        monflg = false;
        monnewflg = false;
        curFlg = 0;
        oneYMax = 0;
    }

    /**
     * Deep copy by serializing the list to bytes and reading it back; NotSerializableException is
     * thrown if any element or anything it references is not Serializable.
     */
    public ArrayList<DrawDataEntity> deepCopy(ArrayList<DrawDataEntity> src)
            throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        return (ArrayList<DrawDataEntity>) in.readObject();
    }

    /**
     * Holds four values together; as a non-static inner class, each instance also keeps a
     * reference to its enclosing activity.
     */
    public class HousingArgmenuts {
        public boolean isVip;
        public HaEntity housingEntity;
        public String showingPrice;
        public CityInfo cityInfo;

        HousingArgmenuts(CityInfo cityInfo, HaEntity housingEntity, String showingPrice, boolean isVip) {
            this.cityInfo = cityInfo;
            this.housingEntity = housingEntity;
            this.showingPrice = showingPrice;
            this.isVip = isVip;
        }
    }

}
