/*
 * Sends user or product feedback to a remote web service as one HTTP GET request. A caller gets a
 * FeedBackParam from createParam, fills it in and passes it to commit. commit checks the required
 * fields, cancels any request still running, then starts execution with the param. getUrl and
 * resulveData are overrides that turn that param into the request URL and turn the reply text into
 * an ExcuteResultData.
 */
package com.belvetra.general.Data.protocol;

import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.network.NetResult;
import com.lib.toolkit.StringToolkit;

/**
 * 用户、产品反馈的传输协议
 */
public class Protocol_ProductFeedback extends Protocol {

	/**
	 * 提交反馈信息
	 */
	public void commit(FeedBackParam fbParam){
		// Only sn, apiKey, clientName, osName and versionName are required; uid, pwd, contact and
		// advice may be null or empty.
		if (fbParam == null)
			throw new NullPointerException("can not commit feedback info, param can not be null!");
		if (fbParam.sn == null || fbParam.sn.length() == 0)
			throw new IllegalArgumentException("can not commit feedback info, sn is empty!");
		if (fbParam.apiKey == null || fbParam.apiKey.length() == 0)
			throw new IllegalArgumentException("can not commit feedback info, apikey is empty!");
		if (fbParam.clientName == null || fbParam.clientName.length() == 0)
			throw new IllegalArgumentException("can not commit feedback info, clientName is empty!");
		if (fbParam.osName == null || fbParam.osName.length() == 0)
			throw new IllegalArgumentException("can not commit feedback info, osName is empty!");
		if (fbParam.versionName == null || fbParam.versionName.length() == 0)
			throw new IllegalArgumentException("can not commit feedback info, versionName is empty!");
		
		// A new commit replaces a pending one, so only the latest feedback submission stays in
		// flight.
		if (isRunning())
			cancel();
		
		excute(null, fbParam);
	}

	@Override
	protected String getUrl(Object param) {
		FeedBackParam fbParam = (FeedBackParam)param;
		StringBuffer sb = new StringBuffer("https://api.service.example/webservice/clientfeedback_sec.html?matchrand=a0b92382");
		sb.append(StringToolkit.getHtmlGetParam("key", fbParam.apiKey));
		sb.append(StringToolkit.getHtmlGetParam("uid", fbParam.uid));
		sb.append(StringToolkit.getHtmlGetParam("pwd", fbParam.pwd));
		sb.append(StringToolkit.getHtmlGetParam("sn", fbParam.sn));
		// clientName, contact and advice go through the encoding variant; the other values are
		// appended as given.
		sb.append(StringToolkit.getHtmlGetEncodeParam("client", fbParam.clientName));
		// The osName value is sent under the key versionname, and versionName under version.
		sb.append(StringToolkit.getHtmlGetParam("versionname", fbParam.osName));
		sb.append(StringToolkit.getHtmlGetParam("version", fbParam.versionName));
		sb.append(StringToolkit.getHtmlGetEncodeParam("contact", fbParam.contact));
		sb.append(StringToolkit.getHtmlGetEncodeParam("remark", fbParam.advice));
		
		return sb.toString();
	}

	@Override
	protected ExcuteResultData resulveData(Object param, String html)
			throws Exception {
		ExcuteResultData rslt = new ExcuteResultData();
		NetResult result = NetResult.createInstance(html);
		// When no NetResult can be built from the reply, the result gets errCode -97 and the raw
		// reply text as its message.
		if (result == null){
			rslt.success = false;
			rslt.errCode = -97L;
			rslt.errMsg = html;
		} else if (result.code == 0){
			rslt.success = true;
			rslt.errMsg = result.desc;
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
	
	public FeedBackParam createParam(){
		return new FeedBackParam();
	}
	
	/**
	 * This is a non-static inner class, so each instance needs an enclosing protocol, which
	 * createParam supplies; osName defaults to "android".
	 */
	public class FeedBackParam{
		public String apiKey;
		public String uid;
		public String pwd;
		public String sn;
		public String clientName;
		public String osName = "android";
		public String versionName;
		public String contact;
		public String advice;
	}

}
