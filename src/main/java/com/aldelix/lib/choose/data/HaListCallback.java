/*
 * Receives HaListModel's results: one method per load, with a single onError shared by the HTTP
 * loads. onPromotions may receive null.
 */
package com.aldelix.lib.choose.data;

import com.ixlezo.entity.DistSearchList;
import com.ixlezo.entity.HaListInfo;
import com.ixlezo.entity.HaSuperListInfo;

public interface HaListCallback {
    void onHaList(HaListInfo info);

    void onError(String msg);

    void onHaSuperList(HaSuperListInfo info);

    void onDistList(DistSearchList distInfos);

    void onPromotions(HaListInfo info);
}
