/*
 * Receives DistSearchModel's results: one error method and one success method for each of its
 * three searches, the error side taking a message string.
 */
package com.aldelix.lib.choose.data;

import com.ixlezo.entity.DistSearchList;
import com.ixlezo.entity.HouseInfo;

import java.util.List;

/***
 * 区域城市相关回调接口
 */
public interface DistSearchCallback {
    void onHaHousesError(String msg);

    void onHaHousesFound(List<HouseInfo> infos);

    void onSearchError(String msg);

    void onHousesFound(List<HouseInfo> houseInfos);

    void onDistError(String msg);

    void onDistFound(DistSearchList distInfos);
}
