/*
 * Supplies a city's district list and price data, reading a cached XML file first and falling back
 * to an HTTP download that is then written back to the cache. start packs province, cityCode and
 * tempFloder into an array that doBackGround receives as its parameter. getUrl and resulveData
 * return null, so all loading runs in doBackGround. The cache file lives at
 * tempFloder/city_province_cityCode and carries a save timestamp, and a file a week old or older
 * is ignored. Both cached and downloaded XML go through resolveCity, which splits child elements
 * between resolveAreas and resolvePrice.
 */
package com.belvetra.fytperson.protocol;

import com.belvetra.fytperson.Data.CityInfo;
import com.belvetra.fytperson.Data.DistrictInfo;
import com.belvetra.fytperson.Data.PriceInfoGroup;
import com.belvetra.fytperson.Data.PriceInfoGroup.EPriceType;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.ProtocolStackItem;
import com.lib.network.Network;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.File;
import java.io.FileOutputStream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * 从本地Sotrage中读取城市信息的协议，优先跟网络读取
 *
 */
public class Protocol_CityInfo extends ProtocolStackItem {
	public final static String URL_CITYINFO = ".ixrelia.cn/webservice/fytcity.html";
	
	public String province = null;
	public String cityCode = null;
	public String tempFloder = null;
	
	/**
	 * One week in milliseconds: 3600 * 24 * 7 * 1000 = 604,800,000.
	 */
	private final long TIME_OUTOFDATE = 3600 * 24 * 7 * 1000L;

	/**
	 * 创建一个请求城市信息的协议，优先读取Storage中的缓存
	 * @param 						_province	指定省	
	 * @param 						_cityCode	指定城市代码
	 * @param _tempFloder	Storage中保存的目录，实际保存文件名为 city_province_cityCode  
	 */
	public Protocol_CityInfo(String _province, String _cityCode, String _tempFloder){
		province = _province;
		cityCode = _cityCode;
		tempFloder = _tempFloder;
	}
	
	/**
	 * 开始下载
	 * @return	true： 开始下载， false ：已经在下载
	 */
	public boolean startDownload(String _province, String _cityCode, String _tempFloder){
		// While a load is running the call is refused and the fields keep their current values.
		if(isRunning())
			return false;
		
		province = _province;
		cityCode = _cityCode;
		tempFloder = _tempFloder;
		
		start();
		
		return true;
	}
	
	@Override
	public void start() {
		// doBackGround reads the array in this order: index 0 is the province, 1 the city code and
		// 2 the folder.
		String[] param = new String[]{province, cityCode, tempFloder};
		excute(null, param);
	}
	
	@Override
	protected String getUrl(Object param) {
		return null;
	}

	@Override
	protected ExcuteResultData resulveData(Object param, String text)
			throws Exception {
		return null;
	}
	
	@Override
	protected ExcuteResultData doBackGround(Object param) {
		ExcuteResultData ret = new ExcuteResultData();

		String[] params = (String[])param;
		CityInfo city = loadFromLocalStorage(params[0], params[1], params[2]);
		if(city != null){
			ret.success = true;
			// The city code comes from the request parameter, not from the cached file.
			city.code = params[1];
			ret.result = city;
		}else{
			String url = null;
			String text = null;
			try{
				StringBuffer sb = new StringBuffer();
				sb.append("http://");
				// An empty or null city code puts the literal text "null" into the host name.
				if(params[1] != null && params[1].length() != 0)
					sb.append(params[1]);
				else
					sb.append("null");
				sb.append(URL_CITYINFO);
				url = sb.toString();
				
				text = Network.HttpGetThrowException(url);
			}catch(Exception e){
				// A network failure returns at once with errCode -99, and nothing is cached.
				ret.success = false;
				ret.errCode = -99;
				ret.errMsg = e.toString();
				e.printStackTrace();
				return ret;
			}
			
			try{
				ret.success = true;
				city = new CityInfo();
				city.code = params[1];
				ret.result = city;
				
				Document doc = XmlToolkit.openDocumentFromString(text);
				if(doc == null){
					ret.success = false;
					ret.errCode = -97;
				}
				for(Node node = doc.getFirstChild(); node != null; node = node.getNextSibling()){
					if(node.getNodeType() != Node.ELEMENT_NODE)
						continue;
					if(node.getNodeName().equalsIgnoreCase("city")){
						resolveCity(city, node);
						break;
					}
				}
				
				// The city is cached after each parse that does not throw, so a load within the
				// next week reads the file instead of the network.
				saveToStorage(params[0], params[1], params[2], city);
			}catch(Exception e){
				// A parse failure resets success to false with errCode -97, while result still
				// holds the partly filled city.
				ret.success = false;
				ret.errCode = -97;
				ret.errMsg = e.toString();
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	/**
	 * 从本地存储中读取city信息
	 */
	private CityInfo loadFromLocalStorage(String _province, String _cityCode, String _tempFloder){
		CityInfo city = null;
		String filePath = null;
		// Both folder and city code must be non-empty; otherwise null is returned and the caller
		// downloads.
		if(_tempFloder != null && _tempFloder.length() != 0){
			if(_cityCode != null && _cityCode.length() != 0){
				filePath = _tempFloder;
				// Adds a trailing slash when it is missing: folder "/data/tmp", province "sd" and
				// code "qd" give "/data/tmp/city_sd_qd".
				if(filePath.lastIndexOf("/") != (filePath.length() -1))
					filePath += "/";
				filePath += "city_" + _province + "_" + _cityCode;
				
				try{
					city = null;
					File file = new File(filePath);
					if(file.exists()){
						Document doc = XmlToolkit.openFile(file);
						
						Node root = null;
						NodeList nodelist = doc.getElementsByTagName("resultlist");
						if(nodelist != null){
							int len = nodelist.getLength();
							for(int i=0; i<len; i++){
								root = nodelist.item(i);
								if(root.getNodeType() != Node.ELEMENT_NODE)
									continue;
								
								//judge if the city info data is out of date
								String text = ((Element)root).getAttribute("date");
								// The date attribute holds the millisecond time written by
								// saveToStorage. Once the difference reaches TIME_OUTOFDATE,
								// returning null sends the caller to the network.
								Long date = StringToolkit.getLongFromString(text, 10, 0L);
								long diff = System.currentTimeMillis() - date;
								if(diff >= TIME_OUTOFDATE)
									return null;
								for(Node node = root.getFirstChild(); node != null; node = node.getNextSibling()){
									if(node.getNodeType() != Node.ELEMENT_NODE)
										continue;
									if(node.getNodeName().equalsIgnoreCase("city")){
										city = new CityInfo();
										resolveCity(city, node);
										// Returns on the first city element; if none is found,
										// city stays null.
										return city;
									}
								}
							}
						}
					}
				}catch(Exception e){
					// Any read or parse failure is treated as a cache miss.
					city = null;
					e.printStackTrace();
				}
			}
		}
		return city;
	}
	
	private void resolveCity(CityInfo city, Node node) throws Exception{
		Node root = node;
		for(Node child = root.getFirstChild(); child != null; child = child.getNextSibling()){
			// Each child is tried as an areas element first, and anything resolveAreas rejects is
			// offered to resolvePrice, which ignores unknown names.
			if(resolveAreas(city, child))
				continue;
			resolvePrice(city, child);
		}
	}
	
	/**
	 * 把city info 保存到storage中
	 */
	private void saveToStorage(String _province, String _cityCode, String _tempFloder, CityInfo city){
		if(_tempFloder == null || _tempFloder.length() == 0)
			return;
		if(_cityCode == null || _cityCode.length() == 0)
			return;
		if(city == null)
		return;

		String filePath = _tempFloder;
		if(filePath.lastIndexOf("/") != (filePath.length() -1))
			filePath += "/";
		filePath += "city_" + _province + "_" + _cityCode;

		FileOutputStream fos = null;
		try{
			File file = GeneralToolkit.createFile(filePath, false, true);
			fos = new FileOutputStream(file);
			XmlSerializer serial = XmlPullParserFactory.newInstance().newSerializer();
			serial.setOutput(fos, "UTF-8");
			// The file wraps the city XML in a resultlist element stamped with the current time,
			// which is the layout loadFromLocalStorage reads back.
			serial.startTag(null, "resultlist");
			serial.attribute(null, "date", Long.toString(System.currentTimeMillis()));
			city.writeToXml(serial);
			serial.endTag(null, "resultlist");
			serial.flush();
		}catch(Exception e){
			e.printStackTrace();
		}
		// Runs after the try so the stream is closed even when writing failed.
		GeneralToolkit.closeOutputStream(fos);
	}
	
	//areas
	private boolean resolveAreas(CityInfo city, Node node) throws Exception{
		if(city == null || node == null)
			return false;
		
		if(!node.getNodeName().equalsIgnoreCase("areas"))
			return false;
		// Only an element named "areas" is read for its district children.
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return false;

		for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling()){
			if(child.getNodeType() == Node.ELEMENT_NODE
				&& child.getNodeName().equalsIgnoreCase("district")){
				DistrictInfo d = new DistrictInfo();
				Element element = (Element)child;
				d.city = city;
				// A district's code comes from its jm attribute and its name from the element
				// text.
				d.code = element.getAttribute("jm");
				d.name = XmlToolkit.getNodeValue(child);
				city.addDistract(d);
			}
		}
		return true;
	}
	
	//price
	private boolean resolvePrice(CityInfo city, Node node) throws Exception{
		if(city == null || node == null)
			return false;
		if(node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		
		boolean resolve = false;
		String nodeName = node.getNodeName();
		EPriceType type = null;
		// Names are matched case-sensitively, unlike the areas check; any other element returns
		// false and is skipped.
		if(nodeName.equals("saleprice")){
			type = EPriceType.SALE;
			resolve = true;
		}else if(nodeName.equals("leaseprice")){
			type = EPriceType.LEASE;
			resolve = true;
		}else if(nodeName.equals("totalprice")){
			type = EPriceType.TOTAL;
			resolve = true;
		}
		
		if(resolve){
			// The group is created on first use, so sale, lease and total prices accumulate in one
			// PriceInfoGroup.
			if(city.prices == null)
				city.prices = new PriceInfoGroup();
			city.prices.resolvePrice(node, type);
		}
		
		return resolve;
	}
}
