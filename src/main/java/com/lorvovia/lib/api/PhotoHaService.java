package com.lorvovia.lib.api;

import com.lorvovia.lib.util.DataCallback;
import com.ixlezo.entity.HaListInfo;

import java.util.Map;

/**
 * @desc 拍摄机构列表页面的数据服务接口<br>
 * 为业务服务
 */
public interface PhotoHaService {
	/**
	 * 获取拍摄机构流集合
	 * 
	 * @param requestParams
	 *            请求参数
	 */
	public void fetchPhotoHa(final Map<String, Object> requestParams,
			final DataCallback<HaListInfo> payback);

}
