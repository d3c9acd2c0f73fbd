/*
 * Shows a purchase web page for a city or nationwide membership, catches the page's buy links,
 * sends the user to a pay-mode chooser and then pays the matching service order through the
 * payment presenter. onCreate settles the city info and the city or nationwide mode, starts
 * loading the service orders, loads the page and registers two broadcast receivers. The mode set
 * by a caught link is read later in onActivityResult, and the orders stored by
 * onServiceOrdersLoaded must have arrived before any payment can start. A payment success or a
 * WeChat-pay broadcast refreshes the user and shows a wait dialog, and the membership broadcast
 * then closes the screen with result 1030.
 */
package cn.ixrelia.fytpersonal.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.ixrelia.creprice.basic.location.LocationManager2;
import cn.ixrelia.creprice.basic.broadcast.BroadcastUtil;
import com.ixlezo.entity.BasicInfo;
import com.ixlezo.entity.LocationInfo;
import cn.ixrelia.creprice.basic.util.Util;
import cn.ixrelia.creprice.basic.util.ToastUtil;
import cn.ixrelia.creprice.trend.activity.TrendBasicActivity;
import cn.ixrelia.fytpersonal.R;

import com.chenenyu.router.Router;
import com.seltarel.AccountManager;
import com.umeng.analytics.MobclickAgent;
import com.synerel.payment.view.PaymentView;
import com.synerel.payment.view.ServicesView;
import com.synerel.payment.bean.MyServicesBean;
import com.synerel.payment.bean.ServiceBean;
import com.synerel.payment.bean.ServiceOrderBean;
import com.synerel.payment.body.AttributeBody;
import com.synerel.payment.presenter.IPaymentPresenter;
import com.synerel.payment.presenter.impl.PaymentPresenter;
import com.synerel.payment.presenter.impl.ServicesPresenter;

import java.io.Serializable;
import java.util.List;

public class BuyDataActivity extends TrendBasicActivity implements PaymentView, ServicesView {
    /**
     * True means a city membership and false means nationwide. It picks the page that is shown and
     * which service order gets paid.
     */
    private boolean isCityMode = true;
    private VipBroadCastReceiver vipReceiver;
    // 网页显示
    private WebView webView;
    private LinearLayout backLayout;
    private ServicesPresenter vipPresenter = new ServicesPresenter(this);
    private PaymentPresenter payPresenter = new PaymentPresenter(this);

    /**
     * The city code and name are used for the page, the order lookup and the chooser. After
     * onCreate, both are non-empty.
     */
    private BasicInfo basicInfo = new BasicInfo();
    /**
     * Stays null until the services presenter calls back. Until then, findServiceOrder returns
     * null.
     */
    private List<ServiceOrderBean> serviceOrders;
    /**
     * Both orders stay null until the orders load. Until then, the pay methods show a "try later"
     * toast instead of paying.
     */
    private ServiceOrderBean cityServiceOrder;
    private ServiceOrderBean countryServiceOrder;
    /**
     * Set by the router's param injector from the "info" extra. It is used only when
     * getSerializableExtra returns null.
     */
    BasicInfo injectedInfo;
    boolean cityExtra = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_buy_data);
        super.onCreate(savedInstanceState);
        // Fills injectedInfo and cityExtra from the extras, so this call has to come before they
        // are read below.
        Router.injectParams(this);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        Intent intent = getIntent();
        basicInfo = (BasicInfo) intent.getSerializableExtra("info");
        if (basicInfo == null)
            basicInfo = injectedInfo;
        if (basicInfo == null)
            basicInfo = new BasicInfo();

        // The city falls back in this order: the current location's city, then the last known
        // city, then a fixed default. Code and name are always replaced together when either one
        // is empty, so a code from one source is never paired with a name from another.
        if (LocationManager2.currentLocation != null
                && (Util.isEmpty(basicInfo.getCityCode()) || Util.isEmpty(basicInfo.getCityName()))) {
            basicInfo.setCityCode(LocationManager2.currentLocation.getCityCode());
            basicInfo.setCityName(LocationManager2.currentLocation.getCityName());
        }
        if (LocationManager2.currentLocation != null
                && (Util.isEmpty(basicInfo.getCityCode()) || Util.isEmpty(basicInfo.getCityName()))) {
            basicInfo.setCityCode(LocationManager2.currentLocation.getCityCode_last());
            basicInfo.setCityName(LocationManager2.currentLocation.getCityName_last());
        }
        if (Util.isEmpty(basicInfo.getCityCode()) || Util.isEmpty(basicInfo.getCityName())) {
            basicInfo.setCityCode("bj");
            basicInfo.setCityName("北京");
        }
        // An extra of false stays false. Otherwise the injected cityExtra decides: with no extra,
        // the value here is true and is then replaced by cityExtra.
        isCityMode = intent.getBooleanExtra("isCity", true);
        if (isCityMode)
            isCityMode = cityExtra;
        // The result comes back asynchronously in onServiceOrdersLoaded, where the city and
        // nationwide orders are picked.
        vipPresenter.loadServices(Util.getAppId(), AccountManager.with(this).getUserInfo().getUserToken());
        try {
            backLayout = (LinearLayout) findViewById(R.id.back_layout);
            backLayout.setOnClickListener(this);
            webView = (WebView) findViewById(R.id.webView2);
            webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
            webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            // Clearing the cache and history means the buy page starts with no cached content and
            // no back stack.
            webView.clearCache(true);
            webView.clearHistory();


            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true); // 支持js

            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // 加载购买页面
            webView.loadUrl("https://www.datamall.example/app/appbuy.html?" +
                    "city=" + basicInfo.getCityCode() +
                    "&page=" + (isCityMode ? 1 : 2));
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The city link sets mode 1 and the nationwide link sets mode 2, matching the
                    // page number 1 or 2 sent when the page loaded. Returning true stops the
                    // WebView from loading these links.
                    if (url.endsWith("www.datamall.example/app/buy.vip.city")) {
                        isCityMode = true;
                        startChoosePayMode(1);
                        return true;
                    } else if (url.endsWith("www.datamall.example/app/buy.vip.country")) {
                        isCityMode = false;
                        startChoosePayMode(2);
                        return true;
                    } else {
                        // Any other URL is loaded in this same WebView.
                        view.loadUrl(url);
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            });


            vipReceiver = new VipBroadCastReceiver();
            // wxPayReceiver is set by its field initializer when the object is built, so it is
            // already non-null here.
            BroadcastUtil.register(vipReceiver, "action_get_vip");
            BroadcastUtil.register(wxPayReceiver, "action_wx_pay_finished");

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.back_layout) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 888 is the request code used by startChoosePayMode.
        if (requestCode == 888) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    // The flag from the chooser selects the payment: 0 means Alipay and anything
                    // else means WeChat. If the flag is missing, getInt returns 0, so Alipay is
                    // used.
                    int flag = data.getExtras().getInt("flag");
                    // A nationwide member is stopped here with a toast before either mode can pay.
                    if (AccountManager.with(this).isCountryVip()) {
                        ToastUtil.show("您已成功开通全国会员，无需再次购买会员！");
                        return;
                    }
                    // isCityMode at this point holds the value set by the last buy link that was
                    // caught.
                    if (isCityMode) {
                        payCityService(flag);
                    } else {
                        payCountryService(flag);
                    }
                }
            }
        }
    }

    // 有定位信息时打开支付方式选择页
    void startChoosePayMode(int dataFlag) {
        LocationInfo locationInfo = LocationManager2.getInstance(getApplicationContext()).getLocationInfo();
        // Since && binds tighter than ||, this stops when the info is null or when both the
        // current and the last city code are empty.
        if (locationInfo == null || Util.isEmpty(locationInfo.getCityCode())
                && Util.isEmpty(locationInfo.getCityCode_last())) {
            ToastUtil.show("请在获取当前定位信息后进行操作！");
            return;
        }
        Intent it = new Intent(this, ChoosePayModeActivity.class);
        Bundle gData = new Bundle();
        // The chooser receives a clone of basicInfo, together with the page mode (1 or 2) as
        // "num".
        gData.putSerializable("info", (Serializable) basicInfo.clone());
        gData.putInt("num", dataFlag);
        it.putExtras(gData);
        startActivityForResult(it, 888);
    }

    void payCityService(int way) {
        // The toast uses the city name, or the fixed word when the name is empty.
        if (AccountManager.with(this).isCityVip(basicInfo.getCityCode())) {
            ToastUtil.show("您已成功开通" + (Util.isEmpty(basicInfo.getCityName()) ? "本" :
                    basicInfo.getCityName()) + "城市会员，无需再次购买会员！");
            return;
        }
        if (cityServiceOrder == null) {
            ToastUtil.show("请稍后再试");
            return;
        }
        // Way 0 pays by Alipay; any other value pays by WeChat.
        if (way == 0) {
            payPresenter.pay(this, Util.getAppId(), AccountManager.getInstance().getUserInfo().getUserToken(),
                    cityServiceOrder, IPaymentPresenter.PayMode.ALI);
        } else {
            payPresenter.pay(this, Util.getAppId(), AccountManager.getInstance().getUserInfo().getUserToken(),
                    cityServiceOrder, IPaymentPresenter.PayMode.WE_CHAT);
        }

    }

    /**
     * Unlike the city path, there is no membership check here. The nationwide-member check in
     * onActivityResult runs before this.
     */
    void payCountryService(int way) {
        if (countryServiceOrder == null) {
            ToastUtil.show("请稍后再试");
            return;
        }
        if (way == 0) {
            payPresenter.pay(this, Util.getAppId(), AccountManager.getInstance().getUserInfo().getUserToken(),
                    countryServiceOrder, IPaymentPresenter.PayMode.ALI);
        } else {
            payPresenter.pay(this, Util.getAppId(), AccountManager.getInstance().getUserInfo().getUserToken(),
                    countryServiceOrder, IPaymentPresenter.PayMode.WE_CHAT);
        }
    }

    @Override
    public void onPaySuccess() {
        // The wait dialog stays open until VipBroadCastReceiver dismisses it.
        AccountManager.with(this).refreshUserInfo();
        loadingDialog.show("请稍等...");
    }

    @Override
    public void onServiceOrdersLoaded(List<ServiceOrderBean> result) {
        this.serviceOrders = result;
        // The city order is service "vip_19" for basicInfo's city. The nationwide order is
        // "vip_20", and its null city code lets any attribute satisfy the city test.
        cityServiceOrder = findServiceOrder("vip_19", basicInfo.getCityCode());
        countryServiceOrder = findServiceOrder("vip_20", null);
    }

    @Override
    public void onMyServicesLoaded(MyServicesBean myService) {

    }

    /**
     * Returns the first order that has a service with this code whose attributes include both the
     * city code and "1year". For example, with attributes ["bj","1year"] and city "bj": p=0 sets
     * cityFlag, p=1 sets yearFlag, and the enclosing order is returned.
     */
    ServiceOrderBean findServiceOrder(String serviceCode, String cityCode) {
        if (serviceOrders != null && serviceOrders.size() > 0) {
            for (int os = 0; os < serviceOrders.size(); os++) {
                ServiceOrderBean orderBean = serviceOrders.get(os);
                List<ServiceBean> serviceBeans = orderBean.getServices();
                if (serviceBeans != null && serviceBeans.size() > 0) {
                    for (int i = 0; i < serviceBeans.size(); i++) {
                        ServiceBean serviceBean = serviceBeans.get(i);
                        if (serviceCode.equalsIgnoreCase(serviceBean.getServiceCode())) {
                            List<AttributeBody> attributeBodies = serviceBean.getAttributes();
                            if (attributeBodies != null && attributeBodies.size() > 0) {
                                // The flags reset for each service but carry across that service's
                                // attributes, so the city and the year may come from different
                                // attributes.
                                boolean cityFlag = false;
                                boolean yearFlag = false;
                                for (int p = 0; p < attributeBodies.size(); p++) {
                                    // A null cityCode matches on the first attribute. An empty but
                                    // non-null code never matches, so it always results in null.
                                    if ((!Util.isEmpty(cityCode)
                                            && cityCode.equalsIgnoreCase(attributeBodies.get(p).getAttributeValue()))
                                            || cityCode == null) {
                                        cityFlag = true;
                                    }
                                    if ("1year".equalsIgnoreCase(attributeBodies.get(p).getAttributeValue())) {
                                        yearFlag = true;
                                    }
                                    if (cityFlag && yearFlag) {
                                        // The enclosing order is returned, not the service, and
                                        // the earliest match in the list wins.
                                        return serviceOrders.get(os);
                                    }
                                }
                            }
                        }
                    }

                } else {
                    // An order with no services is skipped, and the search goes on with the
                    // orders after it.
                    continue;
                }
            }
        }
        return null;
    }

    @Override
    public void onPayFailed(IPaymentPresenter.PayMode payMode, String orderNum) {
        // Logs a tracking event for a failed payment; onPayCancelled logs a different event id.
        trackEvent("202020");
    }

    @Override
    public void onPayConfirmed(IPaymentPresenter.PayMode payMode, String orderNum, String seviceCode) {

    }

    @Override
    public void onOrderCreated(IPaymentPresenter.PayMode payMode, String orderNum) {

    }

    @Override
    public void onPayCancelled() {
        trackEvent("202019");
    }

    @Override
    public void onMessage(String msg) {
        // Null or empty messages are dropped instead of being shown.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters both receivers that onCreate registered.
        BroadcastUtil.unregister(vipReceiver);
        BroadcastUtil.unregister(wxPayReceiver);
        super.onDestroy();
    }

    public class VipBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadingDialog.dismiss();
            // Result 1030 tells the calling activity that the membership purchase completed.
            BuyDataActivity.this.setResult(1030);
            finish();
        }
    }

    private BroadcastReceiver wxPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the WeChat-finished action refreshes the user and shows the dialog, the same
            // way onPaySuccess does.
            if (intent.getAction().equals("action_wx_pay_finished")) {
                AccountManager.with(BuyDataActivity.this).refreshUserInfo();
                loadingDialog.show("请稍等...");
            }
        }
    };

}
