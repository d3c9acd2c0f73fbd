/*
 * Unwraps a BaseResp, broadcasting re-login on a 401 "authorizationRequired" reply, yet returning
 * data whatever the status.
 */
package com.ixlezo.net

import com.ixlezo.broadcast.BroadcastHelper
import com.ixlezo.entity.BaseResp

fun <T> BaseResp<T>.dataConvert(): T {
    if (status != 200) {
        if (status == 401
            && "authorizationRequired" == errcode
        ) {
            BroadcastHelper.sendAction("action_re_login")
        }
    }
    return data
}
