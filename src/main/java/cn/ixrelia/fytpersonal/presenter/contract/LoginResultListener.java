package cn.ixrelia.fytpersonal.presenter.contract;

import com.ixlezo.entity.UserInfo;

import cn.ixrelia.creprice.basic.entity.ErrorInfo;
import cn.ixrelia.creprice.basic.entity.Protocol;
import cn.ixrelia.creprice.basic.entity.ProtocolState;

/**
 * Told the results of the account screens' requests: the agreement record and text, the
 * agreement confirmed, a password login, and messages. The screens name the same step
 * differently, so each step is offered under each of their names; the presenters call all of
 * a step's names, and a screen overrides the one it uses.
 */
public interface LoginResultListener extends ProtocolStateListener {

    /**
     * ProtocolPresenter calls this right after onProtocolState, with the same state.
     */
    default void onProtocolStateChanged(ProtocolState state) {
    }

    default void onProtocolLoaded(Protocol protocol) {
    }

    /** The agreement was confirmed on the server. */
    default void onAgreementAccepted() {
    }

    /**
     * Called right after onAgreementAccepted when a confirmation succeeds.
     */
    default void finishWithResult() {
    }

    /** A request failed; the message is the server's text (or the network error). */
    default void onAgreementError(String message) {
    }

    /**
     * Gets the same message as onAgreementError and onMessage.
     */
    default void onProtocolError(String message) {
    }

    default void onMessage(String message) {
    }

    /**
     * Called first on every failed agreement request, before the message callbacks.
     */
    default void onRequestFailed() {
    }

    default void onLoginSuccess(UserInfo userInfo) {
    }

    default void onLoginFailure(ErrorInfo error) {
    }

    /** A request of the presenter ended (its progress can go). */
    default void onDismiss() {
    }

    /** A short hint to show while a request runs. */
    default void onHint(String hint) {
    }
}
