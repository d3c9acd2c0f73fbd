/*
 * Downloads the city list from one fixed address, parses it into a CityListBean, saves it and
 * returns it as the result. startDownload keeps the Application context the bean is built with,
 * then calls excute.
 */
package com.belvetra.fytperson.protocol;

import android.app.Application;
import android.content.Context;

import com.belvetra.fytperson.Data.beans.CityListBean;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;

/**
 * city list
 */
public class Protocol_CityList extends Protocol {
	public final static String URL_CITYLIST = "http://qd.ixrelia.cn/webservice/citylist.html";

	private Application app = null;

	/**
	 * 开始下载数据
	 * 
	 * @return true 启动下载 ，false 已经启动
	 */
	public boolean startDownload(Context context) {
		if (isRunning())
			return false;
		// An Activity context is replaced by its Application, so the stored reference is the
		// application-wide one.
		if (context instanceof Application) {
			app = (Application) context;
		} else {
			app = (Application) context.getApplicationContext();
		}

		excute(null, URL_CITYLIST);
		return true;
	}

	@Override
	protected ExcuteResultData doBackGround(Object param) {
		return null;
	}

	@Override
	protected String getUrl(Object param) {
		return URL_CITYLIST;
	}

	@Override
	protected ExcuteResultData resulveData(Object param, String text) throws Exception {
		ExcuteResultData ret = new ExcuteResultData();

		ret.success = true;
		CityListBean cityListBean = new CityListBean(app);
		// updateTime is stamped with the download time before parsing and saving.
		cityListBean.updateTime = System.currentTimeMillis();
		cityListBean.resolveXml(text);
		cityListBean.save(true);
		ret.success = true;
		ret.result = cityListBean;
		return ret;
	}
}
