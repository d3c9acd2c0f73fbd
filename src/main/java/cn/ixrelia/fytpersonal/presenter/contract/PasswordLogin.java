package cn.ixrelia.fytpersonal.presenter.contract;

/**
 * Logs in with an account name (or phone) and password; the result goes to the screen's
 * LoginResultListener.
 */
public interface PasswordLogin {

    /**
     * Returns before the result; the outcome arrives later through the listener.
     */
    void login(String username, String password);
}
