/*
 * Holds the detail attributes of a house, such as room counts, build year, decoration, facing,
 * facilities, property right, building type, property type and viewing time. It moves them to and
 * from an items XML element. readXml walks the child elements, keys each one by its element name
 * or, for item and subitem, by its name attribute, and maps the text of known labels onto fields
 * through DataType lookups. writeXml emits the same labels as item elements, so a written element
 * can be read back by readXml.
 */
package com.belvetra.fytperson.Data.HouseSource;

import com.belvetra.general.Data.DataType;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

//houseitem 的详细内容信息
public class HouseDetailItemsInfo implements Serializable{
	public static final String TAG = "items";
	private static final long serialVersionUID = 7808896078114148351L;
	public short year = 0;
	public short bedNum = 0, hallNum = 0, bathNum = 0, kitchen = 0;
	public DataType.EDecoration decoration = null;
	public DataType.EFace face = null;
	public String goods = null;
	public DataType.EPropRight propRight = null;
	public DataType.EBuildingType buildType = null;
	public DataType.EPropType propType = null;
	public DataType.EMeetTime meetTime = null;
	public HouseDetailItemsInfo(){}
	
	//解析XMl数据
	public void readXml(Node node){
		if(node == null) return;
		try{
			NodeList itemList = node.getChildNodes(); //获取所有子项
			if(itemList != null){
				Node item;
				int n = itemList.getLength();
				for(int i = 0; i < n; i++){
					item = itemList.item(i);
					// Text, comment and other non-element children are skipped.
					if(item.getNodeType() != Node.ELEMENT_NODE) continue;
					String name = item.getNodeName();
					String text = null;
					// For item and subitem the label comes from the name attribute; any other
					// element uses its own tag name as the label.
					if(name.equals("subitem") || name.equals("item")){
						name = XmlToolkit.getAttributeValue(item.getAttributes(), "name");
					}
					text = XmlToolkit.getNodeValue(item); //获取内容
					// Empty values are skipped, so the field keeps its previous value instead of
					// being reset.
					if(text == null || text.length() == 0) continue;
					if(name == null) continue;
					
					//房屋属性解析
					if(name.equals("\u6237\u578b")){
						//需要解析 居室数值
						int[] number = DataType.getRoomInfoFromText(text);
						// Indices 0 to 2 are always read, so getRoomInfoFromText must return at
						// least three counts; a fourth count, when present, is the kitchen.
						bedNum = (short)number[0];
						hallNum = (short)number[1];
						bathNum = (short)number[2];
						if(number.length > 3)
							kitchen = (short)number[3];
					}
					else if(name.equals("\u623f\u5c4b\u7c7b\u578b")) //物业类型
						propType = DataType.getPropTypeByDesc(text);
					else if(name.equals("\u623f\u5c4b\u6743\u5c5e")){ //房屋权属
						// When StringToolkit.isContainsCharacter reports true, the text is looked
						// up as a description. Otherwise it is parsed as a base-10 integer with -1
						// as the fallback and looked up as a code. Decoration, facing and viewing
						// time follow the same pattern.
						if(StringToolkit.isContainsCharacter(text)){
							propRight = DataType.getPropRightByText(text);
						}
						else{
							propRight = DataType.getPropRightByCode(StringToolkit.getIntegerFromString(text, 10, -1));
						}
					}
					else if(name.equals("\u5efa\u7b51\u7c7b\u578b")){
						// Same choice as for the property right, with the two branches in the
						// opposite order.
						if(!StringToolkit.isContainsCharacter(text)){
							buildType = DataType.getBuildingTypeByCode(StringToolkit.getIntegerFromString(text, 10, -1));
						}
						else{
							buildType = DataType.getBuildTypeByText(text);
						}
					}
					else if(name.equals("\u5efa\u7b51\u5e74\u4ee3")){ //年代信息
						// The year is parsed as a base-10 short with 0 as the fallback.
						year = StringToolkit.getShortFromString(text, 10, 0);
					}
					else if(name.equals("\u88c5\u4fee\u7a0b\u5ea6")){ //装修程度
						if(StringToolkit.isContainsCharacter(text)){
							decoration = DataType.getDecorationByDesc(text);
						}
						else{
							decoration = DataType.getDecorationByNumber(StringToolkit.getIntegerFromString(text, 10, -1));
						}
					}
					else if(name.equals("\u623f\u5c4b\u671d\u5411")) {//方向
						if(StringToolkit.isContainsCharacter(text)){
							face = DataType.getFaceByDesc(text);
						}
						else{
							face = DataType.getFaceByNumber(StringToolkit.getIntegerFromString(text, 10, -1));
						}
					}
					else if(name.equals("\u914d\u5957\u8bbe\u65bd")) //配套设施
						goods = text;
					else if(name.equals("\u770b\u623f\u65f6\u95f4")) { //看房时间
						if(StringToolkit.isContainsCharacter(text)){
							meetTime = DataType.getMeetingTimeByDesc(text);
						}
						else{
							meetTime = DataType.getMeetingTimeByCode(StringToolkit.getIntegerFromString(text, 10, -1));
						}
					}
				}
			}
		}
	    catch(Exception fe){
	    	// An exception ends the loop early; fields parsed before it keep their values, and
	    	// nothing reaches the caller.
	    	fe.printStackTrace();
	    }
	}
	//输出房源信息到XML
	public void writeXml(XmlSerializer out) throws Exception{
		// All nine labels are written whether or not their field was set, each as an item element
		// whose name attribute carries the label. Building type, decoration, facing, property
		// right and viewing time go out as integer codes, the year as a number, and the room
		// layout, property type and facilities as text.
		out.startTag(null, TAG);
		
		//写入户型信息
		XmlToolkit.writeTag(out, "item", null, "name", "\u6237\u578b", 
				DataType.getRoomText(bedNum, hallNum, bathNum,kitchen));
		//写入物业类型
		XmlToolkit.writeTag(out, "item", null, "name", "\u623f\u5c4b\u7c7b\u578b", 
				DataType.getProyTypeDesc(propType));
		
		//写入建筑类型
		XmlToolkit.writeTag(out, "item", null, "name", "\u5efa\u7b51\u7c7b\u578b", 
				Integer.toString(DataType.getBuildingTypeCode(buildType)));
		
		//写入建筑年代
		XmlToolkit.writeTag(out, "item", null, "name", "\u5efa\u7b51\u5e74\u4ee3", Short.toString(year));
		//写入装修程度
		XmlToolkit.writeTag(out, "item", null, "name", "\u88c5\u4fee\u7a0b\u5ea6", 
				Integer.toString(DataType.getDecoNumber(decoration)));
		//写入房屋朝向
		XmlToolkit.writeTag(out, "item", null, "name", "\u623f\u5c4b\u671d\u5411", 
				Integer.toString(DataType.getFaceNumber(face)));
		//写入配套设施
		XmlToolkit.writeTag(out, "item", null, "name", "\u914d\u5957\u8bbe\u65bd", goods);
		//写入房屋权属
		XmlToolkit.writeTag(out, "item", null, "name", "\u623f\u5c4b\u6743\u5c5e", 
				Integer.toString(DataType.getPropRightCode(propRight)));
		//写入看房时间
		XmlToolkit.writeTag(out, "item", null, "name", "\u770b\u623f\u65f6\u95f4", 
				Integer.toString(DataType.getMeetingTimeCode(meetTime)));
		
		out.endTag(null, TAG);
	}
}
