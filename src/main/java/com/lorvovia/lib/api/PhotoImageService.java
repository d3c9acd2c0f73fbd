package com.lorvovia.lib.api;

import com.lorvovia.lib.util.DataCallback;
import com.ixlezo.entity.ImageListInfo;

import java.util.Map;

/**
 * @desc 图片列表页面的数据服务接口<br>
 * 为业务服务
 */
public interface PhotoImageService {

	/**
	 * 获取拍摄图片流集合<br>
	 * 对外使用
	 * 
	 * @param requestParams
	 *            请求参数
	 */
	public void fetchPhotoImages(final Map<String, Object> requestParams,
			final DataCallback<ImageListInfo> callback);
}
