/*
 * Saves a house order from caller-built parameters, reporting to a weakly held OrderSaveCallback.
 */
package com.aldelix.lib.choose.data;

import java.lang.ref.WeakReference;
import java.util.Map;

/***
 * 保存-选房单 接口
 */
public interface OrderSaveContract {
    void saveHouseOrder(Map<String, Object> params, final WeakReference<OrderSaveCallback> callback);
}
