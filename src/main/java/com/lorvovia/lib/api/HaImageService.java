package com.lorvovia.lib.api;

import com.lorvovia.lib.util.DataCallback;
import com.ixlezo.entity.ImageListInfo;

import java.util.Map;

/**
 * @desc 机构图片的列表数据服务接口<br>
 * 为业务服务
 */
public interface HaImageService {

	/**
	 * 获取机构的图片集合<br>
	 * 对外使用
	 * 
	 * @param requestParams
	 *            请求参数
	 */
	public void fetchHaImages(final Map<String, Object> requestParams,
			final DataCallback<ImageListInfo> callback);
}
