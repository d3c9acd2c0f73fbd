/*
 * Loads agreement texts, reporting results through a ProtocolCallback.
 */
package com.ixlezo.api;

import android.content.Context;

public interface ProtocolApi {
    void loadAllProtocols(Context context, String userToken, String type, ProtocolCallback callback);

    void loadProtocol(String protocolType, ProtocolCallback callback);
}
