package com.ixlezo.entity

/**
 * 通用错误返回
 */
data class ResponseInfo (var status:Int, var errcode:String, var errmsg:String)
