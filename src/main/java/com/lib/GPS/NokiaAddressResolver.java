/*
 * Turns a Location into an AddressInfo. Its longitude and latitude are sent in an HTTP GET to a
 * reverse-geocoding service, and the XML reply is parsed. Only the first address element is used:
 * city, district, province and the thoroughfare name are copied out and joined into one address
 * string. Null is returned when the reply is null or empty, fails to parse, or holds no address
 * element.
 */
package com.lib.GPS;

import android.location.Location;

import com.lib.network.Network;
import com.lib.toolkit.NodeInfo;
import com.lib.toolkit.XmlToolkit;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class NokiaAddressResolver {

	/**
	 * 根据gps获得地址
	 * <h1>从网络请求gps信息，所以函数需在工作线程中执行</h1>
	 * @param location
	 * @return 获得答复不成功，返回null
	 */
	public static AddressInfo resoloveAddress(Location location) {
		AddressInfo addr = null;
		StringBuffer url = new StringBuffer("http://loc.desktop.maps.svc.ovi.com/geocoder/rgc/1.0?referer=qtlocationapi&token=YOUR_TOKEN&long=");
		// Longitude goes into the query before latitude, and lg=chi is passed as the language
		// parameter.
		url.append(location.getLongitude()).append("&lat=").append(location.getLatitude()).append("&lg=chi");
		
		String szInfo = Network.HttpGet(url.toString(), 15000);
		if(szInfo!=null&&szInfo.length()!=0) {
			try {
	            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance(); 
	            // 禁止解析外部实体
	            try {
	            	// Rejecting documents that carry a DOCTYPE blocks entity declarations. If the
	            	// parser does not support this feature, entity references are left unexpanded
	            	// instead.
	            	dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	            } catch(ParserConfigurationException e) {
	            	dbFactory.setExpandEntityReferences(false);
	            }
	            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
	            
	            InputSource is=new InputSource();
	            is.setCharacterStream(new StringReader(szInfo));
	            Document doc = dBuilder.parse(is); 
	            
	            NodeList nodes = doc.getElementsByTagName("address");
	            if(nodes!=null) {
	            	int len = nodes.getLength();
	            	Node node = null;
	            	for(int p = 0;p<len;++p) {
	            		node = nodes.item(p);
	            		if(node.getNodeType()!=Node.ELEMENT_NODE)
	            			continue;
	            		
	            		addr = new AddressInfo();
	            		NodeInfo nInfo = XmlToolkit.resolveNode(node);
	            		
	            		addr.cityName = nInfo.getChildValue("city");
	            		addr.districtName = nInfo.getChildValue("district");
	            		// When no city is given, the district takes its place and the district is
	            		// cleared. For example, city null and district "D" become city "D",
	            		// district null, so "D" appears only once in the joined address.
	            		if(addr.cityName==null) {
	            			addr.cityName = addr.districtName;
	            			addr.districtName = null;
	            		}
	            		addr.province = nInfo.getChildValue("province");
	            		
	            		NodeInfo streeInfo = nInfo.getChild("thoroughfare");
	            		if(streeInfo!=null) 
	            			addr.street = XmlToolkit.resolveNode(streeInfo.node).getChildValue("name");
	            		
	            		// The URL buffer is reused to build the address. Non-null parts are
	            		// appended with no separators in the order province, city, district,
	            		// street, and all-null parts give "".
	            		url.delete(0, url.length());
	            		if(addr.province!=null)
	            			url.append(addr.province);
	            		if(addr.cityName!=null)
	            			url.append(addr.cityName);
	            		if(addr.districtName!=null)
	            			url.append(addr.districtName);
	            		if(addr.street!=null)
	            			url.append(addr.street);
	            		addr.address = url.toString();
	            		
	            		// Only the first element node is read.
	            		break;
	            	}
	            }
			}
            catch(Exception e) {
            	e.printStackTrace();
            }
		}
		
		return addr;
	}
}
