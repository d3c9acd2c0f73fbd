package com.synerel.payment.view;

import com.synerel.payment.presenter.IPaymentPresenter;

/**
 * Receives the steps of a payment: order created, paid and confirmed, failed or cancelled, and
 * messages for the user.
 */
public interface PaymentView {

    void onOrderCreated(IPaymentPresenter.PayMode payMode, String orderNum);

    void onPayConfirmed(IPaymentPresenter.PayMode payMode, String orderNum, String serviceCode);

    void onPaySuccess();

    /**
     * orderNum is null when no order was created, as PaymentPresenter passes it.
     */
    void onPayFailed(IPaymentPresenter.PayMode payMode, String orderNum);

    void onPayCancelled();

    void onMessage(String msg);
}
