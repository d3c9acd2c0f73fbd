/*
 * Runs an update check through the Protocol base class. checkUpdate resolves the installed
 * PackageInfo on the calling thread, and if the package is not found it publishes a
 * localPackageErr result without starting the background step. Otherwise it hands the package
 * info, the notice flag and the URL to excute. doBackGround then fetches the XML over HTTP, parses
 * it into a FytUpdateBean and returns the inputs plus the online bean as results.
 */
package com.belvetra.general.softwareUpdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.network.Network;

public class Protocol_Update extends Protocol
{
	/**
	 * 本地包无法找到
	 */
	public static final byte localPackageErr = 0x0;
	/**
	 * 网络异常
	 */
	public static final byte netErr = 0x1;
	/**
	 * 外部SD卡不存在
	 */
	public static final byte externCardNotExist = 0x2;
	public void checkUpdate(Context context,String updateXmlUrl,boolean isShowNoUpdateNotice)
	{
		//检测程序包
		PackageInfo packInfo = null;
		try
		{
			packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		}catch(PackageManager.NameNotFoundException e)
		{

			e.printStackTrace();
			ExcuteResultData resultData = new ExcuteResultData();
			resultData.success = false;
			resultData.errCode = localPackageErr;
			resultData.errMsg = e.toString();
			publishExcuteResult(resultData);
			return;
		}

		// The array order (packInfo, flag, URL) must match the index casts in doBackGround, which
		// read positions 0, 1 and 2.
		this.excute(context, new Object[]{packInfo,new Boolean(isShowNoUpdateNotice),updateXmlUrl});
	}
	@Override
	protected ExcuteResultData doBackGround(Object data) 
	{
		ExcuteResultData resultData = new ExcuteResultData();
		
		Object [] dataobj = (Object[])data;
		PackageInfo packInfo = (PackageInfo)dataobj[0];
		Boolean isShowNoUpdateNotice = (Boolean)dataobj[1];
		String updateXmlUrl = (String)dataobj[2];
		
		String strUpdateXmlDoc = null;
		try
		{
			strUpdateXmlDoc = Network.HttpGetThrowException(updateXmlUrl);
		}catch(Exception e)
		{
			e.printStackTrace();
			resultData.success = false;
			// An HTTP fetch failure is reported with errCode -99 and the exception text as errMsg.
			resultData.errCode = -99;
			resultData.errMsg = e.toString();
			return resultData;
		}
		
		try
		{
			FytUpdateBean online = FytUpdateBean.createFromXml(strUpdateXmlDoc);
			
			// success is set even when createFromXml returned null for an empty or unparseable
			// document, so results[3] can be null.
			resultData.success = true;
			// Results layout: [0] installed PackageInfo, [1] show-notice flag, [2] XML URL, [3]
			// parsed online bean.
			resultData.results = new Object []{packInfo,isShowNoUpdateNotice,updateXmlUrl,online};
			
		}catch(Exception e)
		{
			e.printStackTrace();
			resultData.success = false;
			// A failure while building the result is reported with errCode -97.
			resultData.errCode = -97;
			resultData.errMsg = e.toString();	
		}
		return resultData;
	}
	
	@Override
	protected String getUrl(Object data)
	{
		// Returns no URL; the fetch is done inside doBackGround through Network instead.
		return null;
	}
	@Override
	protected ExcuteResultData resulveData(Object data, String xmlDoc)
			throws Exception 
	{
		return null;
	}
}
