/*
 * Receives getHouse's outcome: the loaded house or an error message.
 */
package com.aldelix.lib.choose.data;

import com.ixlezo.entity.HouseInfo;

public interface HouseAgentView {

    void onHouseLoaded(HouseInfo entity);

    void onFailure(String error);
}
