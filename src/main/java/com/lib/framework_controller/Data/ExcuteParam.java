package com.lib.framework_controller.Data;

/**
 * 执行参数
 * 
 */
public class ExcuteParam
{
	/** 操作码 **/
	public int optCode = 0;
	/** 参数 **/
	public Object param = null;
}
