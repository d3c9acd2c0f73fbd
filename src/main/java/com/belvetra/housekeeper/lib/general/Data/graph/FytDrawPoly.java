/*
 * One chart series: a list of PointValue points (an x label and y1/y2 values) plus unit, valid
 * flag and message. They are parsed from a drawpoly element's data and message children and
 * written back in the same shape. While reading, minY and maxY track the extremes of the y1 and y2
 * values present, giving the range for scaling.
 */
package com.belvetra.housekeeper.lib.general.Data.graph;

import com.belvetra.housekeeper.lib.Data.XmlSerializer;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * 走势图数据分项
 * <p>
 * <table border="1">
 * <tr align="center">
 * <th>字段</th>
 * <th>表示意义</th>
 * <th>类型</th>
 * </tr>
 * <tr align="left">
 * <td>valid</td>
 * <td>是否完整,data列表内数据完整性。该属性盘于联动了解某些数据不全情况，当valid=false时，某些节点内的数据将无法取得
 * </td>
 * <td>xml attribute</td>
 * </tr>
 * <tr align="left">
 * <td>unit</td>
 * <td>单位，半角</td>
 * <td>xml attribute</td>
 * </tr>
 * <tr align="center">
 * <td>data</td>
 * <td>价格走势</td>
 * <td>走势集合</td>
 * </tr>
 * <tr align="left">
 * <td>x</td>
 * <td>X轴上的拐点</td>
 * <td>xml node</td>
 * </tr>
 * <tr align="left">
 * <td>y1/y2</td>
 * <td>Y轴上的拐点</td>
 * <td>xml node</td>
 * </tr>
 * <tr align="center">
 * <td>message</td>
 * <td>客户端提示信息</td>
 * <td>半角</td>
 * </tr>
 * 
 * </table>
 *
 * 
 */
public class FytDrawPoly implements XmlSerializer, Serializable {
	private static final long serialVersionUID = 6382701070139618081L;

	public static final String TAG = "drawpoly";

	/**
	 * XY值
	 * 
	 */
	private Vector<PointValue> points = new Vector<PointValue>();
	/**
	 * Both bounds start at 0 and only widen, so the range always includes 0: y values 5 and 9 give
	 * min 0, max 9.
	 */
	private float maxY = 0;
	private float minY = 0;
	/** 单位 */
	public String unit = null;
	/** 是否可用 */
	public boolean valid = true;

	public String tag = TAG;
	/** 提示信息 */
	public String message = null;

	/**
	 * Resets points, range, unit and valid to their defaults; tag and message are kept.
	 */
	public void clear() {
		maxY = minY = 0;
		unit = null;
		valid = true;

		points.clear();
	}

	public int count() {
		return points.size();
	}

	public boolean isEmpty() {
		return points.isEmpty();
	}

	public float getMaxY() {
		return maxY;
	}

	public float getMinY() {
		return minY;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public Vector<PointValue> getPoints() {
		return points;
	}

	public PointValue getPointAt(int i) {
		return points.elementAt(i);
	}

	@Override
	public void readFromXml(Node node) throws Exception {
		readFromXml(node, node.getNodeName());
	}

	@Override
	public void readFromXml(Node node, String tag) throws Exception {
		this.tag = tag;
		NamedNodeMap map = node.getAttributes();

		unit = XmlToolkit.getAttributeValue(map, "unit");
		// A missing valid attribute is read as true, through the fallback argument.
		valid = StringToolkit.getBooleanFromStr(
				XmlToolkit.getAttributeValue(map, "valid"), true);

		node = node.getFirstChild();
		while (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				String name = node.getNodeName();
				if (name.equals("data")) {
					PointValue pv = new PointValue();
					Node tmpNode = node.getFirstChild();
					// Only y1 and y2 children that actually appear take part in the range.
					boolean blY1 = false, blY2 = false;
					while (tmpNode != null) {
						if (tmpNode.getNodeType() == Node.ELEMENT_NODE) {
							name = tmpNode.getNodeName();
							if (name.equals("x")) {
								// x is kept as raw text, not parsed as a number.
								pv.x = XmlToolkit.getNodeValue(tmpNode);
							} else if (name.equals("y1")) {
								pv.y1 = StringToolkit.getFloatFromString(
										XmlToolkit.getNodeValue(tmpNode), 0);
								blY1 = true;
							} else if (name.equals("y2")) {
								pv.y2 = StringToolkit.getFloatFromString(
										XmlToolkit.getNodeValue(tmpNode), 0);
								blY2 = true;
							}
						}
						tmpNode = tmpNode.getNextSibling();
					}
					if (blY1) {
						if (minY > pv.y1) {
							minY = pv.y1;
						}
						if (maxY < pv.y1) {
							maxY = pv.y1;
						}
					}
					if (blY2) {
						if (minY > pv.y2) {
							minY = pv.y2;
						}
						if (maxY < pv.y2) {
							maxY = pv.y2;
						}
					}

					points.add(pv);// 数据量可能很大
				} else if (name.equals("message")) // 提示
				{
					// If several message children appear, the last one wins.
					message = XmlToolkit.getNodeValue(node);
				}
			}

			node = node.getNextSibling();
		}
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer xml) throws Exception {
		xml.startTag(null, tag);
		if (unit != null) {
			xml.attribute(null, "unit", unit);
		}

		// Always written, as "true" or "false".
		xml.attribute(null, "valid", Boolean.toString(valid));
		// The message is written before the data elements, wherever it appeared in the input.
		XmlToolkit.writeTag(xml, "message", message);

		for (PointValue pv : points) {
			xml.startTag(null, "data");
			XmlToolkit.writeTag(xml, "x", pv.x);
			// A zero y1 or y2 is written as an absent element.
			if (pv.y1 != 0) {
				xml.startTag(null, "y1");
				xml.text(Float.toString(pv.y1));
				xml.endTag(null, "y1");
			}
			if (pv.y2 != 0) {
				xml.startTag(null, "y2");
				xml.text(Float.toString(pv.y2));
				xml.endTag(null, "y2");
			}
			xml.endTag(null, "data");
		}

		xml.endTag(null, tag);
	}

}
