/*
 * Receives HouseCollectModel's results; onCollectListLoaded gets null when the requested page is
 * past the last one.
 */
package com.aldelix.lib.choose.data;

import com.ixlezo.entity.HouseInfo;

import java.util.List;

/**
 * 收藏功能
 */
public interface HouseCollectCallback {
    void onCollectAdded(String collectionID);

    void onCollectDeleted(int position);

    void onCollectListLoaded(List<HouseInfo> houseInfoList);

    void onError(String msg);

}
