package com.aldelix.lib.choose.api;

import com.aldelix.lib.choose.entity.BaseContact;
import com.aldelix.lib.choose.entity.HaRelateInfoList;
import com.aldelix.lib.choose.entity.RouteList;

import java.lang.ref.WeakReference;

/**
 * @filename SurroundingsCotact.java
 */
public class SurroundingsCotact extends BaseContact {
    /**
     * 周边环境和交通信息数据
     */
    public interface SurroundingsApi {
        /**
         * 获取设施信息
         * @param cityCode  城市码
         * @param callback  回调函数
         */
        void fetchEnvirontmentAround(String cityCode, String haCode, final WeakReference<SurroundingsCallback> callback);

        /**
         * 获取交通信息
         * @param cityCode  城市码
         * @param callback  回调函数
         */
        void fetchRouteAround(String cityCode, String haCode, final WeakReference<SurroundingsCallback> callback);
    }
    /**
     * 回调接口
     */
    public interface SurroundingsCallback {
        /**
         * 展示交通信息
         * @param date  要展示的数据
         */
        void showRouteList(RouteList date);

        /**
         * 展示周边环境具体信息列表
         * @param date  要展示的数据
         */
        void showEnvironmentArount(HaRelateInfoList date);

        /**
         * 错误消息
         */
        void onError(String msg);
    }
}
