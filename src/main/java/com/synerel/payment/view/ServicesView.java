package com.synerel.payment.view;

import com.synerel.payment.bean.MyServicesBean;
import com.synerel.payment.bean.ServiceOrderBean;

import java.util.List;

/**
 * Receives what ServicesPresenter loads: the orders that can be bought, one page of the user's
 * services, or a message when loading failed.
 */
public interface ServicesView {

    void onServiceOrdersLoaded(List<ServiceOrderBean> orders);

    void onMyServicesLoaded(MyServicesBean myServices);

    /**
     * ServicesPresenter never calls this; it always reports empty results instead.
     */
    void onMessage(String msg);
}
