/*
 * Maps one listing element from a DOM tree onto public fields and writes part of it back through
 * an XmlSerializer. readFromXml handles the id, city, name, address, distance, gps, detail and
 * items children itself and hands every other element name to onResolveUnknownNode.
 * onWriteUnknownNodeToXml writes back only the fields that hook reads, not the ones readFromXml
 * handles directly. LocationInfo turns coordinate text into truncated floats, and landmark
 * children become HaArea entries in marks.
 */
package com.aldelix.lib.choose.entity;

import com.ixlezo.util.Util;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

public class HaItem implements Serializable {
	private static final long serialVersionUID = 8295031825402105960L;

	/**
	 * Holds two coordinate pairs: a plain longitude and latitude, and a separate WGS2000 pair;
	 * both pairs default to 0.
	 */
	public static class LocationInfo implements Serializable {
		private static final long serialVersionUID = 2236796187486447914L;
		public static final String TAG = "location";

		public float longitude = 0f;
		public float latitude = 0f;

		public float longitude_WGS2000 = 0f;
		public float latitude_WGS2000 = 0f; // 纬度

		/**
		 * 从"值1,值2"格式的字符串解析位置：第一个值作为纬度，第二个值作为经度，
		 * 均截断到三位小数，WGS2000坐标取相同的值。
		 */
		public static LocationInfo createFromUrl(String value) {
			if (!Util.isNotBlankOrZero(value))
				return null;
			// Parts that cannot be parsed become 0 through the default argument.
			float[] values =StringToolkit.spliteTextToFloatArr(value, ",", 0f);

			LocationInfo info = new LocationInfo();
			// Truncates toward zero to three decimals: 31.23456 * 1000 = 31234.56, the int cast
			// gives 31234, and dividing as a float gives 31.234; for -1.2349 the result is -1.234.
			info.latitude = (float)(int)(values[0] * 1000 )/1000;
			info.longitude_WGS2000 = info.longitude = (float)(int)(values[1] * 1000 )/1000;
			info.latitude_WGS2000 = info.latitude;
			return info;
		}

		/**
		 * Unlike the String overload, the first value here is longitude and the second is
		 * latitude, which matches the order writeXml produces. An empty node text gives null, and
		 * any exception during parsing is printed and also gives null.
		 */
		public static LocationInfo createFromUrl(Node gpsNode) {
			if (null == gpsNode)
				return null;

			String value = XmlToolkit.getNodeValue(gpsNode);
			if (value == null || value.length() == 0)
				return null;

			Node child = null;
			LocationInfo info = null;
			try
			{
				info = new LocationInfo();
				float[] values = StringToolkit.spliteTextToFloatArr(value, ",", 0f);
				info.longitude = (float)(int)(values[0] * 1000 )/1000;
				info.latitude = (float)(int)(values[1] * 1000 )/1000;

				// Scans the direct children for a wgs2000 element and reads its long and lati
				// attributes, defaulting to 0 when they cannot be parsed. If there are several,
				// the last one wins, and without one the WGS2000 pair stays 0.
				child = gpsNode.getFirstChild();
				while (child != null) {
					if (child.getNodeType() == Node.ELEMENT_NODE
							&& child.getNodeName().equalsIgnoreCase("wgs2000")) {
						Element elm = (Element) child;

						info.longitude_WGS2000 = StringToolkit.getFloatFromString(elm.getAttribute("long"),
								0f) * 1000/1000;
						info.latitude_WGS2000 = StringToolkit.getFloatFromString(elm.getAttribute("lati"),
								0f)* 1000/1000;
					}

					child = child.getNextSibling();
				}

				return info;
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return null;
		}

		/**
		 * Writes the text as "longitude,latitude" plus a wgs2000 child element, the shape the Node
		 * parser reads. readFromXml only picks up a gps element, so this fixed location tag is not
		 * read back by it.
		 */
		public void writeXml(XmlSerializer serializer) throws IOException {
			serializer.startTag(null, TAG);
			serializer.text(longitude + "," + latitude);

			String temp = null;
			serializer.startTag(null, "wgs2000");
			temp = Float.toString(longitude_WGS2000);
			serializer.attribute(null, "long", temp);
			temp = Float.toString(latitude_WGS2000);
			serializer.attribute(null, "lati", temp);
			serializer.endTag(null, "wgs2000");

			serializer.endTag(null, TAG);
		}

		/**
		 * Same output as the other overload, but under a caller-chosen tag; passing gps gives an
		 * element that readFromXml will parse.
		 */
		public void writeXml(XmlSerializer serializer, String tag)
				throws IOException {
			serializer.startTag(null, tag);
			serializer.text(longitude + "," + latitude);
			String temp = null;
			serializer.startTag(null, "wgs2000");
			temp = Float.toString(longitude_WGS2000);
			serializer.attribute(null, "long", temp);
			temp = Float.toString(latitude_WGS2000);
			serializer.attribute(null, "lati", temp);
			serializer.endTag(null, "wgs2000");

			serializer.endTag(null, tag);
		}
	}

	/**
	 * 是否新上
	 */
	public boolean isNewPrice = false;
	

	public String phases_time = null; //期房时间
	/**
	 * 售价（房间售价）
	 */
	public float price = 0;

	/**
	 * 售价变化
	 * 注意字段名：price+rise
	 */
	public String priceRise = null;
	
	public float totalAreaSize = 0;
	public float totalPrice = 0;
	
	public float totalLeasePrice = 0;

	/**
	 * 租价（房间租价）
	 */
	public float leasePrice = 0;

	/**
	 * 租价变化
	 */
	public String leasePriceRise = null;

	/**
	 * 楼盘编号
	 */
	public String id = null;

	/**
	 * 所属城市
	 */
	public String cityCode = null;

	/**
	 * 图片链接
	 */
	public String imageUrl = null;

	/**
	 * 销售数量
	 */
	public int saleSum = 0;

	/**
	 * 出租数量
	 */
	public int leaseSum = 0;

	/**
	 * 期房数量
	 */
	public String phases = null;

	/**
	 * 物业类别
	 */
	public String bldgtype = null;

	public String name = null;

	private String address;
	private float distance;
	/**
	 * items keeps document order and itemsMap gives lookup by name; readFromXml rebuilds both
	 * together from the items element.
	 */
	private Vector<TextItem> items;
	public LocationInfo location;
	/**
	 * 附加信息
	 */
	@SuppressWarnings("unused")
	private String detail;
	private HashMap<String, TextItem> itemsMap;
	/**
	 * Name of the element last read by readFromXml.
	 */
	private String tag;

	/**
	 * 标签：楼盘标签
	 */
	public Vector<HaArea> marks = new Vector<>();

	/**
	 * Hook that readFromXml calls for element names it does not handle itself. The caller passes
	 * only element nodes, which is why the cast to Element holds. Numbers that cannot be parsed
	 * become 0, and the new attribute on price becomes false unless it parses as true.
	 */
	protected void onResolveUnknownNode(Node child, String typeName) {
		Element elm = (Element) child;
		String value = XmlToolkit.getNodeValue(child);
		if (typeName.equalsIgnoreCase("price")) {
			price = StringToolkit.getFloatFromString(value, 0f);
			String n = elm.getAttribute("new");
			isNewPrice = StringToolkit.getBooleanFromStr(n, false);
		} else if (typeName.equalsIgnoreCase("pricerise")) {
			priceRise = value;
		} else if (typeName.equalsIgnoreCase("leaseprice")) {
			leasePrice = StringToolkit.getFloatFromString(value, 0f);
		}else if (typeName.equals("leasepricerise")){
			leasePriceRise = value;
		}else if (typeName.equalsIgnoreCase("imageurl"))
			imageUrl = value;
		else if (typeName.equalsIgnoreCase("salesum")) {
			saleSum = StringToolkit.getIntegerFromString(value, 10, 0);
		} else if (typeName.equalsIgnoreCase("leasesum")) {
			leaseSum = StringToolkit.getIntegerFromString(value, 10, 0);
		} else if (typeName.equalsIgnoreCase("landmark")) {
			// Clearing first means a repeated landmark element replaces the marks instead of
			// adding to them; only haarea children become entries.
			marks.clear();

			Node markNode = child.getFirstChild();
			while (markNode != null) {
				if (markNode.getNodeType() == Node.ELEMENT_NODE) {
					if (markNode.getNodeName().equalsIgnoreCase("haarea")) {
						HaArea markInfo = new HaArea();
						markInfo.resolveNode(markNode);
						marks.add(markInfo);
					}
				}

				markNode = markNode.getNextSibling();
			}
		} else if (typeName.equalsIgnoreCase("phases")) {
			phases = value;
			// The t attribute also fills phases_time, so whichever of phases or phases_time comes
			// later in the document decides the final value.
			phases_time = elm.getAttribute("t");
		} else if (typeName.equalsIgnoreCase("phases_time")) {
			phases_time = value;
		} else if (typeName.equalsIgnoreCase("bldgtype")) {
			bldgtype = value;
		}else if (typeName != null) {
			typeName.length();
		}
	}

	/**
	 * The price element is always written with its new attribute, but its text only when price is
	 * non-zero. leaseprice is written only when non-zero, salesum and leasesum go through
	 * writeTagBiggerThanNumber with 0 as the bound, and landmark is written only when marks is
	 * non-empty, with each HaArea under its own tag.
	 */
	protected void onWriteUnknownNodeToXml(XmlSerializer serializer)
			throws IOException {

		serializer.startTag(null, "price");
		serializer.attribute(null, "new", Boolean.toString(this.isNewPrice));
		if (this.price != 0)
			serializer.text(Float.toString(this.price));

		serializer.endTag(null, "price");

		XmlToolkit.writeTag(serializer, "pricerise", priceRise);
		if (this.leasePrice != 0){
			XmlToolkit.writeTag(serializer, "leaseprice", leasePrice);
		}

		XmlToolkit.writeTag(serializer, "leasepricerise", leasePriceRise);


		XmlToolkit.writeTag(serializer, "imageurl", imageUrl);
		XmlToolkit.writeTagBiggerThanNumber(serializer, "salesum", saleSum, 0, 10);
		XmlToolkit.writeTagBiggerThanNumber(serializer, "leasesum", leaseSum, 0, 10);

		XmlToolkit.writeTag(serializer, "phases", phases);
		XmlToolkit.writeTag(serializer, "phases_time", phases_time);
		XmlToolkit.writeTag(serializer, "bldgtype", bldgtype);
		
		if (!marks.isEmpty())
		{
			serializer.startTag(null, "landmark");
			for(HaArea area : marks)
				area.saveToXml(serializer);
			
			serializer.endTag(null, "landmark");
		}
	}

	/**
	 * location is reset before the scan so an element without gps leaves no old location behind.
	 * Other fields are not reset and keep earlier values when their child is missing. An
	 * imagecount child is matched and then ignored.
	 */
	public void readFromXml(Node hospital) {
		tag = hospital.getNodeName();

		Node child = hospital.getFirstChild();
		location = null;
		while (child != null) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				String typeName = child.getNodeName();
				if (typeName.equalsIgnoreCase("id"))
					id = XmlToolkit.getNodeValue(child);
				else if (typeName.equalsIgnoreCase("citycode"))
					cityCode = XmlToolkit.getNodeValue(child);
				else if (typeName.equalsIgnoreCase("name"))
					name = XmlToolkit.getNodeValue(child);
				else if (typeName.equalsIgnoreCase("address"))
					address = XmlToolkit.getNodeValue(child);
				else if (typeName.equalsIgnoreCase("imagecount")){
				}

				else if (typeName.equalsIgnoreCase("distance")) {
					String dis = XmlToolkit.getNodeValue(child);
					distance = StringToolkit.getFloatFromString(dis, 0.0f);
				}

				else if (typeName.equalsIgnoreCase("gps")) {
					location = LocationInfo.createFromUrl(child);
				} else if (typeName.equalsIgnoreCase("detail")) {
					detail = XmlToolkit.getNodeValue(child);
				}
				else if (typeName.equalsIgnoreCase("items")) {
					if (items == null)
						items = new Vector<>();
					else
						items.clear();

					if (itemsMap == null)
						itemsMap = new HashMap<>();
					else
						itemsMap.clear();

					// Only direct children named exactly item that have a non-empty name attribute
					// are kept; a missing attribute yields an empty string from getAttribute and
					// is dropped. Two items with the same name both go into the vector, but the
					// later one replaces the earlier one in the map.
					Node itemNode = child.getFirstChild();
					while (itemNode != null) {
						if (itemNode.getNodeType() == Node.ELEMENT_NODE) {
							if (itemNode.getNodeName().equals("item")) {
								TextItem item = new TextItem();
								item.name = ((Element) itemNode)
										.getAttribute("name");
								item.value = XmlToolkit.getNodeValue(itemNode);

								if (item.name != null && item.name.length() != 0) {
									items.add(item);

									itemsMap.put(item.name, item);
								}
							}
						}

						itemNode = itemNode.getNextSibling();
					}
				} 
				else {
					onResolveUnknownNode(child, typeName);
				}
			}

			child = child.getNextSibling();
		}
	}
}
