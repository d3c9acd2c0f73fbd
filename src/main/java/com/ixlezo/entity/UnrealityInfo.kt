package com.ixlezo.entity

import java.io.Serializable

/**
 * 非理性升值返回信息
 */
data class UnrealityInfo (var commitTime:String, var flag:Int, var confirmComment:String):
    Serializable
