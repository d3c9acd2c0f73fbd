package com.synerel.payment.presenter.impl;

import com.synerel.payment.bean.MyServicesBean;
import com.synerel.payment.bean.ServiceOrderBean;
import com.synerel.payment.view.ServicesView;

import java.util.ArrayList;

/**
 * Loads the services that can be bought and the user's own services. No payment service is
 * reachable from this build, so nothing is on sale and the user owns no paid service (unpaid).
 */
public class ServicesPresenter {

    private final ServicesView view;

    public ServicesPresenter(ServicesView view) {
        this.view = view;
    }

    public void loadServices(String appId, String userToken) {
        // Reports an empty list right away on the calling thread, whatever appId and token are
        // given.
        view.onServiceOrdersLoaded(new ArrayList<ServiceOrderBean>());
    }

    public void loadMyServices(String userToken, int page, int pageSize, String prefix) {
        // Echoes the requested page with an empty list. pageSize and prefix have no effect.
        view.onMyServicesLoaded(new MyServicesBean(page, null, new ArrayList<>()));
    }
}
