package com.synerel.payment.presenter;

import android.app.Activity;

import com.synerel.payment.bean.ServiceOrderBean;

/**
 * Pays for a service order with Alipay or WeChat Pay.
 */
public interface IPaymentPresenter {

    enum PayMode {
        ALI,
        WE_CHAT
    }

    /**
     * payMode chooses the provider; PaymentPresenter hands it back to the view on failure.
     */
    void pay(Activity activity, String appId, String userToken, ServiceOrderBean order, PayMode payMode);
}
