/*
 * Outcomes of a HouseListApi request: a loaded list, server, network or other errors, completion,
 * and a retry signal.
 */
package cn.ixrelia.fytpersonal.view;

import com.ixlezo.entity.HouseListInfo;

public interface HouseListCallback {

    void onListLoaded(HouseListInfo houseList);

    void onServerError(String msg);

    void onNetworkError(String msg);

    void onError(String msg);

    void onFinished();

    void onRetry();
}
