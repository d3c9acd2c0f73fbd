package cn.ixrelia.fytpersonal.service;

/**
 * Told the states of the apk download (DownloadWcsApkService's binder), e.g. "cancel".
 */
public interface MessageCallback {

    /**
     * The message's type is not fixed; check it before casting.
     */
    void onMessage(Object message);
}
