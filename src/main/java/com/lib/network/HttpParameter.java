package com.lib.network;

/**
 * HTTP请求参数接口
 *
 */
public interface HttpParameter {

	/**
	 * 生成用于GET访问或POST添加到URL后的HTTP参数串 使得：地址+参数串 构成一个HTTP访问请求.
     * 生成时的文本编码格式为URL或POST指定的编码, 一般为 UTF-8.
	 */
	abstract public String toHttpParam();
	
	/**
	 * 解析返回的HTTP参数串
	 */
	abstract public void resolveHttpParamString(String httpParamString);
}
