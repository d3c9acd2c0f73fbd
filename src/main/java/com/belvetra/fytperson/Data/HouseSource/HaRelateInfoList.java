/*
 * Keeps the communities near a community, grouped by facility type, and saves or loads them as an
 * XML file at savedPath. onSave writes a resultlist root that carries the city code, and writeXml
 * nests one relateha element inside it, holding a relateitem per group with that group's ha
 * entries. onLoad parses the file, takes the city code from the first relateha element or from its
 * parent, then passes that element to resolveXml. resolveXml rebuilds the groups and stamps every
 * item with the city code. Both onSave and onLoad print any failure, close their stream, then
 * rethrow the failure.
 */
package com.belvetra.fytperson.Data.HouseSource;

import com.lib.Data.SavableObject;
import com.lib.toolkit.GeneralToolkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * 存储小区附近的小区链表
 */
public class HaRelateInfoList extends SavableObject{
	public static final String TAG = "relateha";
	@Override
	public void onSave() throws Exception {
		File file = GeneralToolkit.createFile(savedPath, false, true);
		FileOutputStream fos = null;
		Exception fault = null;
		try{
			fos = new FileOutputStream(file);
			XmlSerializer xmlSerializer = XmlPullParserFactory.newInstance().newSerializer();
			xmlSerializer.setOutput(fos, "UTF-8");
			xmlSerializer.startTag(null, "resultlist");
			// The city attribute is written only when a code is set; on reload, onLoad then keeps
			// whatever cityCode the object already had.
			if(cityCode != null && cityCode.length() != 0)
				xmlSerializer.attribute(null, "city", cityCode);
			writeXml(xmlSerializer);
			xmlSerializer.endTag(null, "resultlist");
			xmlSerializer.flush();
		}catch(Exception fe){
			fe.printStackTrace();
			fault = fe;
		}finally{
			GeneralToolkit.closeOutputStream(fos);
		}
		// A failure is printed and kept in fault, then rethrown here after finally has closed the
		// stream, so callers of onSave still see it.
		if(fault != null) throw fault;
	}
	@Override
	public void onLoad() throws Exception {
		File file = new File(savedPath);
		FileInputStream fis = null;
		Exception fault = null;
		try{
			fis = new FileInputStream(file);
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(fis);
			// Only the first element with this tag is read, and the city is taken from that
			// element's attribute, or else from its parent's (onSave writes it on resultlist).
			NodeList propList = doc.getElementsByTagName(TAG);
			int len = propList.getLength();
			Node node;
			for(int i = 0; i < len; i++){
				node = propList.item(i);
				if(node.getNodeType() != Node.ELEMENT_NODE) continue;
				String refId = ((Element)node).getAttribute("city"); //读取城市编号
				if((refId == null || refId.length() == 0) && node.getParentNode() instanceof Element)
					refId = ((Element)node.getParentNode()).getAttribute("city");
				// cityCode has to be set before resolveXml runs, because resolveXml copies it into
				// every item it reads.
				if(refId != null && refId.length() != 0) cityCode = refId;
				resolveXml(node);
				break; //仅需要读取首个标签数据
			}
		}catch(Exception fe){
			fe.printStackTrace();
			fault = fe;
		}finally{
			GeneralToolkit.closeInputStream(fis);
		}
		if(fault != null) throw fault;
	}
	
	/**
	 * One facility type and the communities listed under it; resolveXml keeps a group only when it
	 * has at least one item.
	 */
	public class FacilityGroup{
		public String type = null; //设施类型
		public Vector<CommItem> items = new Vector<CommItem>(); //设施所属小区
	}
	public String id = null;
	public String cityCode = null;
	/**
	 * 附近小区链表
	 */
	private Vector<FacilityGroup> items = new Vector<FacilityGroup>();
	/**
	 * 清空所有数据
	 */
	public void clear(){
		items.clear();
		System.gc();
	}
	/**
	 * 获取指定设施的小区
	 * @param type
	 * @return
	 */
	public FacilityGroup getFacility(String type){
		// Linear search that returns the first group whose type equals the argument; a null or
		// unknown type gives null.
		for(FacilityGroup it : items){
			if(it.type != null && it.type.equals(type)) return it;
		}
		return null;
	}
	/**
	 * 查找附近设施小区
	 * @param index
	 * @return
	 */
	public FacilityGroup getFacilityAt(int index){
		if(items == null) return null;
		// elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to getTypeCount()
		// - 1.
		return items.elementAt(index);
	}
	/**
	 * 获取所有设施小区
	 * @return
	 */
	public Vector<FacilityGroup> getAllFacility(){
		// Returns the live vector, so a caller's changes alter this list and what onSave later
		// writes.
		return items;
	}
	/**
	 * 获取周边小区的设施类型
	 * @return
	 */
	public String[] getAllFacilityType(){
		String[] names = null;
		if(items != null || !items.isEmpty()){
			names = new String[items.size()];
			int i = 0;
			for(FacilityGroup it : items){
				names[i++] = it.type;
			}
		}
		return names;
	}
	/**
	 * 获取附近总设施的数量
	 * @return
	 */
	public int getTypeCount(){
		if(items == null) return 0;
		return items.size();
	}
	/**
	 * 获取周边小区的总数量
	 * @return
	 */
	public int totalSize(){
		// Adds up the item counts of all groups; for example, groups of 3 and 2 communities give
		// 5.
		int n = 0;
		if(items != null && !items.isEmpty()){
			for(FacilityGroup it : items){
				if(it.items == null) continue;
				n += it.items.size();
			}
		}
		return n;
	}
	/**
	 * 解析Xml周边小区
	 * @param node XML_Node
	 * @throws Exception
	 */
	public void resolveXml(Node node) throws Exception{
		// Existing groups are dropped first, so each call replaces the content instead of
		// appending to it.
		clear();
		for(Node c = node.getFirstChild(); c != null; c = c.getNextSibling()){
			if(c.getNodeType() != Node.ELEMENT_NODE) continue;
			// Child names are matched ignoring case, while writeXml emits them in lower case;
			// elements with any other name are skipped.
			if(!c.getNodeName().equalsIgnoreCase("relateitem")) continue;
			String type = ((Element)c).getAttribute("type");
			// A relateitem without a type attribute is skipped together with all its ha children.
			if(type == null || type.length() == 0) continue;
			FacilityGroup group = new FacilityGroup();
			group.type = type;
			
			for(Node sub = c.getFirstChild(); sub != null; sub = sub.getNextSibling()){
				if(sub.getNodeType() != Node.ELEMENT_NODE) continue;
				if(sub.getNodeName().equalsIgnoreCase("ha")){
					CommItem item = new CommItem();
					item.readFromXml(sub);
					// Set after readFromXml, so the list's city code replaces whatever the item
					// read for itself.
					item.cityCode = cityCode;
					group.items.add(item);
				}
			}
			if(!group.items.isEmpty())
				items.add(group);
		}
	}
	/**
	 * 序列化附近小区LIST
	 * @param out 
	 * @throws Exception
	 */
	public void writeXml(XmlSerializer out) throws Exception{
		// Emits one relateitem per group in list order; a group with no items is still written
		// here, but resolveXml drops it on reload.
		out.startTag(null, TAG);
		for(FacilityGroup it : items){
			out.startTag(null, "relateitem");
			//设施类型
			out.attribute(null, "type", it.type);
			Vector<CommItem> list = it.items;
			if(list != null && !list.isEmpty()){
				for(CommItem ha : list){
					ha.writeToXml(out);
				}
			}
			out.endTag(null, "relateitem");
		}
		out.endTag(null, TAG);
	}
}
