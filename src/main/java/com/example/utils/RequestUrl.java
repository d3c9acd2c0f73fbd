/*
 * Holds fixed HTTP endpoint addresses as static string constants, such as the image upload
 * address.
 */
package com.example.utils;

public class RequestUrl {
	private static final String test = "http://test.lotfinder.example/";
	public static final String upload = "http://test.api.valuation.example/v2/rest/housing/house/image";//测试上传接口
}
