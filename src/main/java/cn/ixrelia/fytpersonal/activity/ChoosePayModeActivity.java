/*
 * Shows a one-year city or nationwide membership order and lets the user pick one of two payment
 * modes, then returns the choice to the calling activity. onCreate reads member type "num" and a
 * serialized BasicInfo "info" from the intent extras and fills the labels through showOrderInfo.
 * The option rows switch payMode and its icons. The pay button adds an int "flag" to that same
 * extras bundle, returns it with RESULT_OK and records tracking events. Missing extras show an
 * error toast and close the page.
 */
package cn.ixrelia.fytpersonal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlezo.entity.BasicInfo;
import cn.ixrelia.creprice.basic.util.ToastUtil;
import cn.ixrelia.creprice.trend.activity.TrendBasicActivity;
import cn.ixrelia.fytpersonal.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChoosePayModeActivity extends TrendBasicActivity implements View.OnClickListener {

    /**
     * getPayModeFlag maps ZFB to flag 0 and WX to flag 1; ZFB marks alipay_icon as selected and WX
     * marks wechat_icon.
     */
    public enum PayMode {
        ZFB, WX
    }

    private LinearLayout backLayout = null;
    private TextView memberTitleText = null, priceText = null, expiryText = null,
            orderInfoText = null;
    private ImageView alipayIcon = null, wechatIcon = null;
    private RelativeLayout alipayOption = null, wechatOption = null;
    private Button payButton = null;

    private PayMode payMode = PayMode.ZFB;
    /**
     * The incoming bundle is reused as the result, so the caller gets back "num" and "info" along
     * with "flag".
     */
    private Bundle extras = null;
    private int memberType = 0;
    public BasicInfo info = null;

    /**
     * Same as returnAlipayResult; both do nothing when extras is null.
     */
    private void returnWechatResult() {
        if (extras != null) {
            extras.putInt("flag", getPayModeFlag());
            Intent intent = new Intent();
            intent.putExtras(extras);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void returnAlipayResult() {
        if (extras != null) {
            extras.putInt("flag", getPayModeFlag());
            Intent intent = new Intent();
            intent.putExtras(extras);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    private void updatePayModeIcons(PayMode newPayMode) {
        if (newPayMode == PayMode.ZFB) {
            alipayIcon.setImageResource(R.drawable.g_land_pay_selected);
            wechatIcon.setImageResource(R.drawable.g_land_pay_unselected);
        } else {
            alipayIcon.setImageResource(R.drawable.g_land_pay_unselected);
            wechatIcon.setImageResource(R.drawable.g_land_pay_selected);
        }
    }

    /**
     * finish() only schedules closing, so the tracking calls after it still run: type 1 sends
     * 202016, type 2 sends 202017, and every confirm sends 202021.
     */
    private void confirmPay(PayMode payMode) {
        if (payMode == PayMode.ZFB) {
            returnAlipayResult();
        } else {
            returnWechatResult();
        }
        if (memberType == 1) {
            trackEvent("202016");
        } else if (memberType == 2) {
            trackEvent("202017");
        }
        trackEvent("202021");
    }

    private int getPayModeFlag() {
        int flag = 0;
        if (payMode == PayMode.ZFB) {
            flag = 0;
        } else {
            flag = 1;
        }
        return flag;
    }

    /**
     * Type 1 uses the city from bas and costs 98元; any other type uses nationwide text and 998元,
     * and bas is not read. For example, type 2 gives "全国城市会员" and a button label of "确认支付 ￥998元".
     */
    public void showOrderInfo(int vipType, BasicInfo bas, Context context) {
        String memberTitle = vipType == 1 ? bas.getCityName() + "城市会员" : "全国城市会员",
                price = vipType == 1 ? "98元" : "998元",
                expiry = "使用期限  " + getExpiryDate() + "到期 (使用期1年)",
                orderinfo = "订单信息  " + (vipType == 1 ? bas.getCityName() : "全国所有")
                        + "城市行情数据查询服务-1年";
        memberTitleText.setText(memberTitle);
        priceText.setText(price);
        expiryText.setText(expiry);
        orderInfoText.setText(orderinfo);
        payButton.setText("确认支付 \uffe5" + price);
    }

    /**
     * Adds one year to the current time with Date.setYear and formats it as yyyy-MM-dd.
     */
    public String getExpiryDate() {
        Date date = new Date();
        date.setYear(date.getYear() + 1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == backLayout) {
            finish();
        } else if (v == alipayOption) {
            // Tapping the mode that is already selected does nothing, so the icons are only
            // redrawn on a real change.
            if (payMode == PayMode.ZFB)
                return;
            payMode = PayMode.ZFB;
            updatePayModeIcons(payMode);
        } else if (v == wechatOption) {
            if (payMode == PayMode.WX)
                return;
            payMode = PayMode.WX;
            updatePayModeIcons(payMode);
        } else if (v == payButton) {
            confirmPay(payMode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_pay_mode);
        super.onCreate(savedInstanceState);
        backLayout = (LinearLayout) findViewById(R.id.btn_back_y);
        memberTitleText = (TextView) findViewById(R.id.member_title_text);
        priceText = (TextView) findViewById(R.id.price_text);
        expiryText = (TextView) findViewById(R.id.expiry_text);
        orderInfoText = (TextView) findViewById(R.id.order_info_text);
        alipayIcon = (ImageView) findViewById(R.id.alipay_icon);
        alipayOption = (RelativeLayout) findViewById(R.id.alipay_option);
        wechatIcon = (ImageView) findViewById(R.id.wechat_icon);
        wechatOption = (RelativeLayout) findViewById(R.id.wechat_option);
        payButton = (Button) findViewById(R.id.pay_button);

        backLayout.setOnClickListener(this);
        alipayOption.setOnClickListener(this);
        wechatOption.setOnClickListener(this);
        payButton.setOnClickListener(this);

        extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when "num" is missing, which shows the nationwide wording
            // and price.
            memberType = extras.getInt("num");
            info = (BasicInfo) extras.getSerializable("info");
            showOrderInfo(memberType, info, this);
        } else {
            ToastUtil.showToast("数据错误，请关闭页面，重新进行支付。");
            finish();
        }
    }

    /**
     * Only calls the base class; this page holds no resources of its own to release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
