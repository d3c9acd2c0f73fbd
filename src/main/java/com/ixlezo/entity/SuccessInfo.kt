package com.ixlezo.entity

import java.io.Serializable

/**
 * 成功信息返回
 */
data class SuccessInfo (var status:String, var errcode:String, var errmsg:String, var data:String):
    Serializable
