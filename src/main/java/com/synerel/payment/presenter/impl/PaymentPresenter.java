package com.synerel.payment.presenter.impl;

import android.app.Activity;

import com.synerel.payment.bean.ServiceOrderBean;
import com.synerel.payment.presenter.IPaymentPresenter;
import com.synerel.payment.view.PaymentView;

/**
 * Payment of a service order. No payment provider (Alipay, WeChat Pay) is reachable from this
 * build, so a payment never goes through: the view is told so and the order stays unpaid.
 */
public class PaymentPresenter implements IPaymentPresenter {

    private final PaymentView view;

    public PaymentPresenter(PaymentView view) {
        this.view = view;
    }

    @Override
    public void pay(Activity activity, String appId, String userToken, ServiceOrderBean order, PayMode payMode) {
        // A missing order gets only the message, not onPayFailed.
        if (order == null) {
            view.onMessage("暂无可购买的服务，请稍后再试");
            return;
        }
        view.onMessage("支付服务不可用");
        // The order number is null because no order was created, so onOrderCreated is never
        // called.
        view.onPayFailed(payMode, null);
    }
}
