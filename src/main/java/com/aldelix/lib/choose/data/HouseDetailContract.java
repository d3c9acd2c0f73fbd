/*
 * Declares one house lookup whose result goes to a weakly referenced HouseAgentView.
 */
package com.aldelix.lib.choose.data;

import java.lang.ref.WeakReference;

/**
 * 查询房源详情
 */
public interface HouseDetailContract {

    void getHouse(String city, String id, String houseCode, String tradeType, String haRange,
                  WeakReference<HouseAgentView> view);

}
