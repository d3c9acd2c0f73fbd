/*
 * Declares the Ha detail requests. Each call starts an asynchronous request and returns at once.
 * Its outcome arrives later through the matching FilterListener method or onError, and only while
 * the weakly referenced listener is still alive.
 */
package com.aldelix.lib.choose.data;

import java.lang.ref.WeakReference;
import java.util.Map;

public interface HaDetailPresenter {
    //获取房源检索列表中的房源详情信息
    void getHaDetail(String city, String property, String haCode, WeakReference<FilterListener> view);


    /**
     * 收藏楼盘
     */
    void collectHaWithParams(Map<String, Object> params, WeakReference<FilterListener> view);

    /**
     * The implementation reports this response through onIntrestLoaded, not onCollected.
     */
    void collectHa(String city, String haCode, String id, WeakReference<FilterListener> view);

    //户型(获取某个楼盘的全部户型列表信息)
    void getHaLayouts(String city, String propNo, WeakReference<FilterListener> view);

    //获取某个楼盘的优惠活动
    void getPromotions(String city, String haCode, WeakReference<FilterListener> view);


    //获取指定房源项目的经纪人列表
    void getContacts(String city, String haCode, WeakReference<FilterListener> view);

    //删除楼盘搜藏
    void deleteHaCollect(Map<String, Object> params, WeakReference<FilterListener> view);


    //获取楼盘美图
    void getImages(String city, String haCode, WeakReference<FilterListener> view);



    //内容：获取房源在不同的交易类型下具体信息走势
    void getTrend(String city, String haCode, WeakReference<FilterListener> view);

}
