/*
 * Requests the per-module counts for a city's home page and parses the XML reply into a map of
 * CityCountItem keyed by item type. download stores the city code in downloadCity and passes it to
 * excute as the parameter. getUrl builds the address from that parameter, and resulveData turns
 * the reply text into an ExcuteResultData whose result is the map. doBackGround does no work and
 * returns null.
 */
package com.belvetra.fytperson.protocol;

import com.belvetra.fytperson.Data.CityCountItem;
import com.lib.Logger;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.toolkit.XmlToolkit;
import com.lib.util.LC;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 城市首页各模块数目信息协议
 *
 */
public class Protocol_CityCount extends Protocol {
	public final static String URL = ".ixrelia.cn/webservice/citycount.html";
	
	public String downloadCity = null;
	
	/**
	 * 开始下载数据	
	 * @return	true 启动下载 ，false 已经启动
	 */
	public boolean download(String cityCode){
		// Refuses a second request while one is running, so downloadCity keeps the code of the
		// request in flight.
		if(isRunning())
			return false;
		downloadCity = cityCode;
		
		excute(null, cityCode);
		return true;
	}
	
	@Override
	protected ExcuteResultData doBackGround(Object param) {
		return null;
	}

	@Override
	protected String getUrl(Object param) {
		String city = (String)param;
		
		StringBuffer sb = new StringBuffer();
		sb.append("http://");
		if(city != null)
			sb.append(city);
		sb.append(URL);
		
		return sb.toString();
	}

	@Override
	protected ExcuteResultData resulveData(Object param, String text) throws Exception {
		ExcuteResultData ret = new ExcuteResultData();
		
		Logger.v(this, "begin to resolve cityCount text: " + text);
		Document doc = XmlToolkit.openDocumentFromString(text);
		NodeList nodelist = doc.getElementsByTagName("resultlist");
		HashMap<String, CityCountItem> items = new HashMap<String, CityCountItem>();
		ret.result = items;

		CityCountItem item = null;
		Node root = null;
		Node node = null;
		String nodeName = null;
		String text1 = null;
		if (nodelist != null) {
			int len = nodelist.getLength();
			for (int i = 0; i < len; i++) {
				root = nodelist.item(i);
				if (root.getNodeType() != Node.ELEMENT_NODE)
					continue;
				root = root.getFirstChild();
				
				while (null != root) {
					if (root.getNodeType() == Node.ELEMENT_NODE) {
						nodeName = root.getNodeName();
						text1 = XmlToolkit.getNodeValue(root);
						// A success value of "1" marks success and any other text marks failure
						// with errCode -97; a success element with no text leaves the flag
						// unchanged.
						if(nodeName.equalsIgnoreCase("success")){
							if(text1 != null){
								if(text1.equalsIgnoreCase("1"))
									ret.success = true;
								else{
									ret.success = false;
									ret.errCode = -97;
								}
							}
						}
						else if (nodeName.equals("items")) {
							for (node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
								if (node.getNodeType() == Node.ELEMENT_NODE &&
									node.getNodeName().equalsIgnoreCase("item")) {
									item = new CityCountItem();
									item.resolveXml(node);
									// Items that share a type overwrite earlier ones in the map.
									items.put(item.type, item);
								}
							}
						}
					}
					root = root.getNextSibling();
				}
				// Only the first element-type resultlist is read, and later ones are ignored.
				break;
			}
		}
		LC.n("result" + ret);
		return ret;
	}
}
