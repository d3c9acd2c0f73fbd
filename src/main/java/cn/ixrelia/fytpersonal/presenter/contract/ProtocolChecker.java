package cn.ixrelia.fytpersonal.presenter.contract;

import android.content.Context;

/**
 * The agreement requests of the account screens: the user's agreement record
 * (checkProtocol/checkToken), confirming an agreement number (the four-argument checkProtocol),
 * and attaching a screen that is shown the current agreement text.
 */
public interface ProtocolChecker {

    void attachView(LoginResultListener view);

    /**
     * In ProtocolPresenter, this and checkToken send the same agreement-record request.
     */
    void checkProtocol(String userToken, LoginResultListener listener);

    void checkToken(String userToken, LoginResultListener listener);

    /**
     * Despite the shared name, this confirms protocolNo rather than reading the record.
     */
    void checkProtocol(Context context, String userToken, String protocolNo, LoginResultListener listener);
}
