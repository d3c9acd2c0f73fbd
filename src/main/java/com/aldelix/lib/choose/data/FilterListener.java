/*
 * Lets HaDetailPresenterImpl report Ha detail results, with one method per kind of loaded data and
 * onError carrying a message. Callers hold it through a WeakReference, so nothing is delivered
 * once it has been collected.
 */
package com.aldelix.lib.choose.data;

import com.ixlezo.entity.HaContactItemEntity;
import com.ixlezo.entity.HaDetailEntityV3;
import com.ixlezo.entity.HaPromotions;
import com.ixlezo.entity.HaTrendData;
import com.ixlezo.entity.HouseLayoutEntity;
import com.ixlezo.entity.IntrestHaEntity;

import java.util.List;
import java.util.Map;

/**
 * 楼盘详情相关请求的回调方法
 */
public interface FilterListener {

    //房源详情数据获取成功
    void onDetailLoaded(HaDetailEntityV3 entity);


    //收藏成功
    void onCollected();

    //删除收藏成功
    void onCollectDeleted();

    //获取户型信息成功
    void onLayoutsLoaded(Map<Integer, List<HouseLayoutEntity>> layoutMap);

    void onPromotionsLoaded(HaPromotions promotions);



    //获取该房源的经纪人列表成功
    void onContactsLoaded(List<HaContactItemEntity> list);

    //获取图片成功
    void onImagesLoaded(List<String> images);


    /**
     * Called by collectHa with the map parsed from its response.
     */
    void onIntrestLoaded(Map<String, IntrestHaEntity> map);

    void onError(String error);

    void onTrendLoaded(HaTrendData data);



}
