package com.lorvovia.lib.api;

import com.lorvovia.lib.util.DataCallback;
import com.ixlezo.entity.HaListInfo;

import java.util.Map;

/**
 * @desc 拍摄机构列表页面的数据服务接口<br>
 * 为业务服务
 */
public interface HaListPhotoService {
	/**
	 * 获取机构流列表
	 * 
	 * @param requestParams
	 *            请求参数
	 */
	public void fetchHaListPhoto(final Map<String, Object> requestParams,
			final DataCallback<HaListInfo> payback);

}
