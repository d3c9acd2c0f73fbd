package com.lorvovia.lib.api;

import com.lorvovia.lib.util.DataCallback;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.NewHaResult;

/**
 * @description 新机构相关接口
 */

public interface HaApi {
    /**
     * 上传机构图片
     *
     * @param userToken
     * @param city
     * @param haInfo
     * @param filePath
     * @param taskId
     * @param callback
     */
    public void uploadHaPhoto(final String userToken, final String city, final HaInfo haInfo, String filePath,
                              String taskId, final DataCallback callback);

    /**
     * desc 增加机构图片信息
     *
     * @param userToken
     * @param city
     * @param haInfo
     * @param filePath
     * @param taskId
     * @param photoTime
     * @param remark
     * @param callback
     */
    public void uploadHaImages(final String userToken, final String city, final HaInfo haInfo, boolean isPostPricingTask, String filePath,
                               String taskId, String photoTime, String remark, final DataCallback callback);

    /***
     * 新增机构
     *
     * @param apiKey       api
     * @param userToken    用户令牌
     * @param city         城市编码或城市名
     * @param dist         区、市、县
     * @param haName       机构名称
     * @param gps          经纬度
     * @param location     中心点地址
     * @param taskId       任务编码 拍摄场所为空
     * @param remark
     * @param callback
     */
    public void postPhotoHa(final String apiKey, final String userToken, final String city, final String dist, final String haName, final String gps,
                            final String location, final String taskId, final String remark, final DataCallback<NewHaResult> callback);
}
