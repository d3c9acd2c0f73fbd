package cn.ixrelia.fytpersonal.presenter.contract;

import cn.ixrelia.creprice.basic.entity.Protocol;
import cn.ixrelia.creprice.basic.entity.ProtocolState;

/**
 * Told the user's agreement record (onProtocolState) and the current agreement text
 * (onProtocol); each screen overrides the step it waits for.
 */
public interface ProtocolStateListener {

    /**
     * Empty defaults, so a screen can ignore the steps it does not wait for.
     */
    default void onProtocolState(ProtocolState state) {
    }

    default void onProtocol(Protocol protocol) {
    }
}
