/*
 * Base for trend screens that host a WebTrendFragment. A subclass's initViews sets the page type,
 * and onCreate then builds a BasicInfo and passes it and the type to the fragment as arguments.
 * initBasicInfo takes the BasicInfo from the "baseInfo" extra, the "info" extra or the
 * router-injected routerInfo, in that order, and otherwise builds a default from cached, located
 * or stored city data. The page type then sets the info's level and controls back-press handling:
 * the CITY page needs a second press within two seconds to exit.
 */
package cn.ixrelia.creprice.trend.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentTransaction;

import cn.ixrelia.creprice.R;
import com.ixlezo.entity.BasicInfo;
import cn.ixrelia.creprice.basic.location.LocationManager2;
import cn.ixrelia.creprice.basic.util.LocalStorage;
import cn.ixrelia.creprice.basic.util.PageTracker;
import cn.ixrelia.creprice.basic.util.ToastUtil;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.creprice.trend.fragment.WebTrendFragment;
import com.galnero.trend.BaseTrendChartConfig;

import com.chenenyu.router.Router;

public abstract class WebTrendActivity extends BuyActivity implements BaseTrendChartConfig {

    public BasicInfo basicInfo = null;
    /**
     * Assigned by the generated router injector from the "info" extra, so it stays non-private. It
     * is read only as the last source in initBasicInfo.
     */
    BasicInfo routerInfo;

    private String pageTitle = "城市行情页面";
    private PageType pageType = PageType.CITY;

    private void initBasicInfo() {
        // Only selected fields are copied from "baseInfo" into a fresh object: latitude and
        // longitude go into the bd fields, location into HaFJlocation, plus the ha, city, distance
        // and summary type fields.
        BasicInfo info = (BasicInfo) getIntent().getSerializableExtra("baseInfo");

        if (info != null) {
            basicInfo = new BasicInfo();
            basicInfo.setBdlatitude(info.getLatitude());
            basicInfo.setBdlongitude(info.getLongitude());
            basicInfo.setHaFJlocation(info.getLocation());

            basicInfo.setHaid(info.getHaid());
            basicInfo.setHaname(info.getHaname());

            basicInfo.setCityName(info.getCityName());
            basicInfo.setCityCode(info.getCityCode());
            basicInfo.setDistance(info.getDistance());
            basicInfo.setSummaryType(info.getSummaryType());

        } else if ((basicInfo = (BasicInfo) getIntent().getSerializableExtra("info")) == null) {
            basicInfo = routerInfo;
        }

        if (basicInfo == null) {

            basicInfo = new BasicInfo();
            // Util.defaultText and defaultSuffix are static city code and name values. When either
            // is empty, they are refilled from the current location, then from the stored
            // "citycode" and "cityname", then from the location's last city, each step running
            // only if a gap remains.
            if (Util.isEmptyValue(Util.defaultText) || Util.isEmptyValue(Util.defaultSuffix)) {
                if (LocationManager2.currentLocation != null) {
                    Util.defaultText = LocationManager2.currentLocation.getCityCode();
                    Util.defaultSuffix = LocationManager2.currentLocation.getCityName();
                }

                if (Util.isEmptyValue(Util.defaultText) || Util.isEmptyValue(Util.defaultSuffix)) {
                    Util.defaultText = LocalStorage.loadString(this, "citycode");
                    Util.defaultSuffix = LocalStorage.loadString(this, "cityname");
                }

                if (LocationManager2.currentLocation != null
                        && (Util.isEmptyValue(Util.defaultText) || Util.isEmptyValue(Util.defaultSuffix))) {
                    Util.defaultText = LocationManager2.currentLocation.getCityCode_last();
                    Util.defaultSuffix = LocationManager2.currentLocation.getCityName_last();
                }
            }

            basicInfo.setCityCode(Util.defaultText);
            basicInfo.setCityName(Util.defaultSuffix);

            // An empty code or the value "ncc" falls back to "bj" and its city name.
            if (Util.isEmptyValue(basicInfo.getCityCode()) || "ncc".equals(basicInfo.getCityCode())) {
                basicInfo.setCityCode("bj");
                basicInfo.setCityName("北京");
            }
            basicInfo.setHousingflag(0);
            basicInfo.setPricetype(2);// 二手房
            basicInfo.setProducttype(11);// 住宅
            // This null check guards the district and town fields.
            if (LocationManager2.currentLocation != null) {
                basicInfo.setRegionname(LocationManager2.currentLocation.getDistName());
                basicInfo.setRegioncode(LocationManager2.currentLocation.getDistCode());
                basicInfo.setTowname(LocationManager2.currentLocation.getTownName());
            }
        }

        // The level is set on whichever BasicInfo was chosen, including one from an extra. CITY
        // and CITY_ONE give "3", DISTRICT "2", HA "1", NEAR "4" and TOWN "5"; other types leave
        // the level unchanged.
        if (pageType == PageType.CITY || pageType == PageType.CITY_ONE) {
            basicInfo.setLevel("3");
        } else if (pageType == PageType.DISTRICT) {
            basicInfo.setLevel("2");
        } else if (pageType == PageType.HA) {
            basicInfo.setLevel("1");
        } else if (pageType == PageType.NEAR) {
            basicInfo.setLevel("4");
        } else if (pageType == PageType.TOWN) {
            basicInfo.setLevel("5");
        }
    }

    protected void setPageType(PageType pageType) {
        this.pageType = pageType;
    }

    @Override
    public void onPurchaseDone() {
        super.onPurchaseDone();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Time of the last first press on the CITY page. Because it starts at 0, the first press
     * always shows the toast.
     */
    private long lastBackPressTime2;

    @Override
    public void onBackPressed() {
        if (pageType == PageType.CITY) {
            // For example, presses at t and t+1500 ms exit through super.onBackPressed, finish and
            // ExitHelper.onExit. A second press at t+2500 ms only shows the toast again and
            // restarts the window. Other page types finish at once.
            if (System.currentTimeMillis() - lastBackPressTime2 > 2000) {
                ToastUtil.showToast(WebTrendActivity.this, "再按一次退出程序");
                lastBackPressTime2 = System.currentTimeMillis();
            } else {
                super.onBackPressed();
                finish();
                ExitHelper.onExit();
            }
        } else {
            finish();
        }
    }

    public abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // enableSlowWholeDocumentDraw must be called before any WebView is created, so it runs
        // before the layout and the fragment exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }

        // initViews runs before setContentView and super.onCreate so that the subclass's page type
        // is set before initBasicInfo and the fragment arguments read it.
        initViews();
        setContentView(R.layout.activity_trend_web);
        super.onCreate(savedInstanceState);
        try {
            // Injection comes before initBasicInfo so that routerInfo is available as its last
            // source. If injection fails, the error is printed and routerInfo stays null.
            Router.injectParams(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PageTracker.setEnabled(false);
        initBasicInfo();

        // Create the trend fragment with its arguments.
        Bundle args = new Bundle();
        args.putSerializable("info", basicInfo);
        args.putSerializable("type", pageType);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.trend_fragment, WebTrendFragment.factory.newInstance(args));
        transaction.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pageTitle is private and never reassigned, so every page type reports under the same
        // name.
        PageTracker.onPageEnd(pageTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageStart(pageTitle);
    }


}
