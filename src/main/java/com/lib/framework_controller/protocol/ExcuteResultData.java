package com.lib.framework_controller.protocol;

/**
 * 协议调用结果信息
 */
public class ExcuteResultData {

	/** 请求是否成功 */
	public boolean success = true;
	/** 解析得到的数据结果集 */
	public Object[] results = null;
	/** 解析得到的结果 */
	public Object result = null;
	
	/** 错误代码 */
	public long errCode = 0;
	/** 错误信息 */
	public String errMsg = null;
	/** 错误异常 */
	public Exception exception = null;
	
	
}
