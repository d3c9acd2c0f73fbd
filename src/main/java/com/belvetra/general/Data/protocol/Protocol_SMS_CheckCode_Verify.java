/*
 * Sends a key, a phone number and a user-entered code to the server for checking. commit packs the
 * non-null arguments into a map, getUrl reads them back as GET parameters, and resulveData treats
 * only a server code of 1 as success. Any other reply is returned as an error code and message.
 */
package com.belvetra.general.Data.protocol;

import com.lib.Logger;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.network.NetResult;
import com.lib.toolkit.StringToolkit;

import java.util.HashMap;

/**
 * 请求服务器验证短信验证码
 */
public class Protocol_SMS_CheckCode_Verify extends Protocol {

	/**
	 * 提交验证码进行验证
	 */
	public void commit(String key, String mobilephone, String checkCode){
		// Only non-null arguments are put in the map, but getUrl reads all three keys, so a
		// missing argument reaches getHtmlGetParam as null.
		HashMap<String, String> params = new HashMap<String, String>();
		if (key != null)
			params.put("key", key);
		if (mobilephone != null)
			params.put("phone", mobilephone);
		if (checkCode != null)
			params.put("code", checkCode);
		
		excute(null, params);
	}

	@Override
	protected String getUrl(Object param) {
		StringBuffer sb = new StringBuffer("http://api.service.example/webservice/verifypin.html?matchrand=a0b92382");
		@SuppressWarnings("unchecked")
		HashMap<String, String> params = (HashMap<String, String>)param;
		sb.append(StringToolkit.getHtmlGetParam("key", params.get("key")));
		sb.append(StringToolkit.getHtmlGetParam("phone", params.get("phone")));
		// The code is stored under the map key code but sent as the query parameter pin.
		sb.append(StringToolkit.getHtmlGetParam("pin", params.get("code")));
		
		Logger.v(this, "ready to verify sms check code");
		
		return sb.toString();
	}

	@Override
	protected ExcuteResultData resulveData(Object param, String html)
			throws Exception {
		Logger.v(this, "ready to resolve sms check code: " + html);
		
		ExcuteResultData rslt = new ExcuteResultData();
		NetResult result = NetResult.createInstance(html);
		// An unparsable reply gives -97 with the raw reply as the message; code 1 gives success
		// with desc as the result; any other code is copied into errCode with desc as the message.
		if (result == null){
			rslt.success = false;
			rslt.errCode = -97L;
			rslt.errMsg = html;
		} else if (result.code == 1){		//	只有返回code==1才证明验证码输入正确
			rslt.success = true;
			rslt.result = result.desc;
		} else {
			rslt.success = false;
			rslt.errCode = result.code;
			rslt.errMsg = result.desc;
		}
		
		return rslt;
	}

	@Override
	protected ExcuteResultData doBackGround(Object params) {
		return null;
	}

}
