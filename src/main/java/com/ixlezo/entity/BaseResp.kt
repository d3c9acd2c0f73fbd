package com.ixlezo.entity

/**
 * 通用请求返回
 */
data class BaseResp<T>(var status:Int=0, var errcode:String, var errmsg:String, var data:T)
