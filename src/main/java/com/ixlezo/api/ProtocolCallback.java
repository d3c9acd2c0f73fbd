/*
 * Receives protocol or privacy results, request completion, or an error message.
 */
package com.ixlezo.api;

import com.ixlezo.entity.Protocol;

public interface ProtocolCallback {

    void onProtocolLoaded(Protocol protocol);

    void onPrivacyLoaded(Protocol privacy);

    void onRequestEnded();

    void onError(String errorMsg);
}
