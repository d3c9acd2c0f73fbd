/*
 * Receives the parsed price ranges from PriceRangeModel, only after a 200 reply.
 */
package com.aldelix.lib.choose.data;

import com.ixlezo.entity.PriceRangeEntity;

import java.util.List;

/***
 * 获取价格区间接口回调
 */
public interface PriceRangeCallback {
    void onPriceRangesLoaded(List<PriceRangeEntity> list);
}
