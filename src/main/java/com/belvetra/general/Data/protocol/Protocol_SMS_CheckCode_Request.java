/*
 * Asks the server to send an SMS check code for a key and a phone number. request starts the call
 * with a two-element array, getUrl turns that array into GET parameters, and resulveData maps the
 * server reply to success or to an error code and message.
 */
package com.belvetra.general.Data.protocol;

import com.lib.Logger;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.network.NetResult;
import com.lib.toolkit.StringToolkit;

/**
 * 请求服务器发送短信验证码
 */
public class Protocol_SMS_CheckCode_Request extends Protocol {

	/**
	 * 请求发送验证码的短信
	 */
	public void request(String key, String mobilephone){
		// A call that is still running is cancelled first, so only the newest request is active.
		if (isRunning())
			cancel();
		
		excute(null, new String[]{key, mobilephone});
	}

	@Override
	protected String getUrl(Object param) {
		// The cast must match the array built in request, with the key first and the phone second.
		String[] args = (String[])param;
		StringBuffer sb = new StringBuffer("http://api.service.example/webservice/sendpin.html?matchrand=a0b92382");
		sb.append(StringToolkit.getHtmlGetParam("key", args[0]));
		// The phone is added only when the array has a second element, while the key is always
		// read from the first.
		if (args.length > 1)
			sb.append(StringToolkit.getHtmlGetParam("phone", args[1]));
		
		Logger.v(this, "ready to request sms check code");
		
		return sb.toString();
	}

	@Override
	protected ExcuteResultData resulveData(Object param, String html)
			throws Exception {
		Logger.v(this, "ready to resolve sms request check code: " + html);
		
		ExcuteResultData rslt = new ExcuteResultData();
		NetResult result = NetResult.createInstance(html);
		// When the reply cannot be parsed into a NetResult, the error code is -97 and the raw
		// reply is kept as the message.
		if (result == null){
			rslt.success = false;
			rslt.errCode = -97L;
			rslt.errMsg = html;
		} else if (result.code == 1){		//	只有返回code==1才是真正将短信发送出去了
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
