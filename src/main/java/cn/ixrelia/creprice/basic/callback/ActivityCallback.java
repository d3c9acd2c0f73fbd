package cn.ixrelia.creprice.basic.callback;

/**
 * Implemented by the activity that hosts a web trend page: the page asks it to hide (1997) or
 * show (1998) the bottom tab bar, for example around a screen capture.
 */
public interface ActivityCallback {

    /**
     * Receives 1997 or 1998, not one of View's visibility constants.
     */
    void onBottomBarVisibilityChanged(int visibility);
}
