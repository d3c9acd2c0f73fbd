/*
 * Fetches a price trend chart for the conditions given in a TrendParam. queryTrend cancels any
 * earlier run and starts a new one, and doBackGround calls queryTrendFromNetwork. That method
 * builds the URL with getTrendUrl, downloads the reply and parses the first fytdraw element into a
 * FytDraw. Failures are returned as error codes instead of thrown: socket errors give -99 and
 * anything else gives -97.
 */
package com.belvetra.general.Data.protocol;

import com.belvetra.housekeeper.lib.general.Data.graph.FytDraw;
import com.lib.Logger;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.network.Network;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 查指定楼盘指定条件的价格趋势
 */
public class Protocol_Trend extends Protocol{

	public void queryTrend(TrendParam param){
		// A null param is rejected before any running task is cancelled.
		if (param == null)
			throw new NullPointerException("can not query trend data, param is null!");

		//	先停掉前次任务
		cancel();

		//	开启任务
		excute(null, param);
	}

	/**
	 * 向网络端请求行情趋势图
	 */
	public static FytDraw queryTrendFromNetwork(TrendParam param)throws Exception{
		// Stays null when the reply has no fytdraw element, so the caller gets success with a null
		// result.
		FytDraw draw = null;

		String url = getTrendUrl(param);
		Logger.v(Protocol_Trend.class, "ready to downlad trend data: " + url);
		String html = Network.HttpGetThrowException(url);

		Logger.v(Protocol_Trend.class, "start to resolve trend data: " + url + " ----> \n" + html);
		Document document = XmlToolkit.openDocumentFromString(html);
		NodeList list = document.getElementsByTagName("fytdraw");
		if (list != null) {
			int len = list.getLength();
			Node root;
			// Only the first element-type match is parsed; any later matches are ignored.
			for (int i = 0; i < len; i++) {
				root = list.item(i);
				
				if (root.getNodeType() == Node.ELEMENT_NODE) {
					draw = new FytDraw();
					draw.readFromXml(root);
					break;
				}
			}
		}

		return draw;
	}
	
	public static String getTrendUrl(TrendParam param){
		if (param == null)
			return null;
		
		// Every appended piece starts with '&', and the first character is later swapped for '?'
		// to open the query string.
		StringBuffer sb = new StringBuffer();
		sb.append(StringToolkit.getHtmlGetParam("city", param.city));
		sb.append(StringToolkit.getHtmlGetParam("based", param.baseType));
		sb.append(StringToolkit.getHtmlGetParam("flag", param.flag));
		sb.append(StringToolkit.getHtmlGetParam("producttype", param.productType));
		
		// A null type is handled like Normal and sends the house code and district.
		if (param.type == null || param.type == TrendParam.EType.Normal){
			sb.append(StringToolkit.getHtmlGetParam("ha", param.ha));
			sb.append(StringToolkit.getHtmlGetParam("region", param.districtCode));
		} else if (param.type == TrendParam.EType.GPS){
			sb.append("&location=");
			// Written as longitude|latitude, plus |distance when distance is 0 or more; 121.5,
			// 31.2 and 1000 give 121.5|31.2|1000.
			sb.append(Float.toString(param.longitude) + "|" + Float.toString(param.latidude));
			if (param.distance >= 0)
				sb.append("|" + Integer.toString(param.distance));
		} else if (param.type == TrendParam.EType.HA_AROUND){
			sb.append("&location=");
			// HA_AROUND sends the house code and distance inside location, and sends no region.
			sb.append(param.ha + "|" + Integer.toString(param.distance));
		}
		
		sb.append(StringToolkit.getHtmlGetParam("sinceyear", param.year));
		
		//	首个参数的 '&' 换成 '?'
		if (sb.length() > 0)
			sb.replace(0, 1, "?");
		return "http://chart.service.example:8081/efdc/fyt_idata_supply_line.php" + sb.toString();
	}
	
	@Override
	protected String getUrl(Object param) {
		return getTrendUrl((TrendParam)param);
	}

	@Deprecated
	@Override
	protected ExcuteResultData resulveData(Object param, String html) throws Exception {
		return null;
	}

	@Override
	protected ExcuteResultData doBackGround(Object params) {
		ExcuteResultData result = new ExcuteResultData();
		// Set to true up front and cleared only in the catch blocks below.
		result.success = true;
		
		try {
			FytDraw data = queryTrendFromNetwork((TrendParam)params);
			result.result = data;
		}catch (java.net.SocketException e){
			result.success = false;
			result.errCode = -99L;
			result.errMsg = e.toString();
		} catch (java.net.SocketTimeoutException e) {
			// SocketTimeoutException does not extend SocketException, so this branch can be
			// reached; it gives the same -99 as a socket error.
			result.success = false;
			result.errCode = -99L;
			result.errMsg = e.toString();
		} catch (Exception e) {
			// Catches every other failure, including XML parsing errors and a null result from XML
			// reading.
			result.success = false;
			result.errCode = -97L;
			result.errMsg = e.toString();
		}
		
		return result;
	}
}
