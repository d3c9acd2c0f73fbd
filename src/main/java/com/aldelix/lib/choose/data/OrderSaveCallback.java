package com.aldelix.lib.choose.data;

/***
 * 保存-选房单 接口返回
 */
public interface OrderSaveCallback {
    // 保存-选房单 失败
    void onOrderError(String msg);
    // 保存-选房单 成功
    void onOrderSaved(String orderId);
}
