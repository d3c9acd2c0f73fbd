/*
 * Declares getHaList: a request parameter map goes in, a HaListInfo comes back through
 * DataCallback.
 */
package com.lorvovia.lib.api;

import com.lorvovia.lib.util.DataCallback;
import com.ixlezo.entity.HaListInfo;

import java.util.Map;

/**
 * @description 新机构列表或当前区市县数据列表
 */

public interface HaListApi {
    public void getHaList(final Map<String, Object> map, final DataCallback<HaListInfo> callback);
}
