/*
 * Declares the contracts between the detail-data APIs and the receivers of their results, grouped
 * as API interfaces paired with callback interfaces. Each API method takes a WeakReference to its
 * callback, so a pending request never keeps the receiver reachable. HouseDetailInfoApi mostly
 * reports through HouseDetailCallback, but its image call reports through HaDetailInfoCallback.
 */
package com.aldelix.lib.choose.api;

import com.lib.entity.DetailHaEntity;
import com.lib.entity.HouseImageEntity;
import com.lib.entity.HouseInfo;
import com.lib.entity.HouseLayoutEntity;
import com.lib.entity.IntrestHaEntity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public interface DetailInfoContact {
    /**
     * Each call reports either a matching success method or onError on HaDetailInfoCallback.
     */
    interface HaDetailInfoApi {
        void getHaDetail(String cityName, String haId, WeakReference<HaDetailInfoCallback> haDetailInfoCallback);

        void getHaImage(String cityName, String haId, WeakReference<HaDetailInfoCallback> callback);

        /**
         * Takes a ready-made parameter map; HaDetailInfoApiImpl sends it as given, without adding
         * its own key parameters.
         */
        void collectHa(Map<String, String> params, WeakReference<HaDetailInfoCallback> callback);

        void unCollectHa(Map<String, String> params, WeakReference<HaDetailInfoCallback> callback);

        void getCollectHa(String cityCode, String userToken, WeakReference<HaDetailInfoCallback> callback);

        void getHouseLayout(String city, String ha, WeakReference<HaDetailInfoCallback> callback);
    }

    interface HaDetailInfoCallback {
        void onShowHaDetail(DetailHaEntity detailHaEntities);

        void onShowHaImages(List<String> haImages);

        void onError(String msg);

        void onCollectSuccess();

        void onUnCollectSuccess();

        /**
         * Delivers the parsed result of getCollectHa as a String-keyed map.
         */
        void getIntrestHaSuccess(Map<String, IntrestHaEntity> map);

        /**
         * HaDetailInfoApiImpl passes null here when the layout request returns a status other than
         * 200, then follows with onError.
         */
        void onShowHouseLayout(Map<Integer, List<HouseLayoutEntity>> layouts);
    }

    interface HouseImageApi {
        void getHouseImage(int pageNum, String cityCode, String yyk, String dealCode, String saleOrLease, WeakReference<HouseImageCallback> weakReference);
    }

    interface HouseDetailInfoApi {
        void getHaDetail(String cityName, String haId, WeakReference<HouseDetailCallback> callback);

        void getHouseDetail(String cityCode, String yyk, String dealCode, String saleOrLease, WeakReference<HouseDetailCallback> callback);

        /**
         * Results go to an HaDetailInfoCallback rather than a HouseDetailCallback.
         */
        void getHouseImage(String cityName, String haId, WeakReference<HaDetailInfoCallback> callback);

        void subscribeHouse(String userToken, String cityCode, String yyk, String dealCode, String saleorlease, String nickName, String phoneNumber, WeakReference<HouseDetailCallback> callback);
    }

    interface HouseImageCallback {
        /**
         * The page number is delivered alongside the list it belongs to.
         */
        void showHouseImages(int page, List<HouseImageEntity> houseImageEntities);

        void showHouseImagesError(String errorMsg);

    }

    interface HouseDetailCallback {
        void onShowHouseDetail(HouseInfo houseInfo);

        void onShowHouseError(String msg);

        void onSubscribeHouseSuccess();

        void onSubscribeHouseError(String error);

        void onShowHaDetail(DetailHaEntity entity);
    }
}
