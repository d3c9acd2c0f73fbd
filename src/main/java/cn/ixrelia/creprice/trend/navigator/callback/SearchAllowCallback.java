package cn.ixrelia.creprice.trend.navigator.callback;

import cn.ixrelia.creprice.basic.entity.SearchAllowResult;

/**
 * Answers of TrendNavigator about a searched place: whether its trend may be shown (or the check
 * failed), and the address picked for it.
 */
public interface SearchAllowCallback {

    void onAllowResult(SearchAllowResult result);

    /**
     * Called when the check failed or its reply carried no usable answer.
     */
    void onAllowError();

    void onAddressPicked(String address);
}
