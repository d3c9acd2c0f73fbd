/*
 * Holds bar-chart data: readFromXml resets every field, takes type, title, unit and y1 from the
 * element's attributes, and turns each child element named "data" into a FytResultBarItem.
 * writeToXml writes those attributes and then asks each item to write itself. The min/max helpers
 * scan the items' y1 values.
 */
package com.manager.lib.general.Data.graph;

import com.lib.data.XmlSerializer;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class FytResultBar implements Serializable, XmlSerializer{
	private static final long serialVersionUID = -3348213424231380923L;
	
	public String type = null;//柱状图的形状类型 
	public String title = null;//图表名字
	public String unit = null;//x坐标单位
	public String y1 = null;//y轴的说明
	public String tag = null;
	public Vector< FytResultBarItem > items = new Vector< FytResultBarItem >();
	
	@Override
	public void readFromXml(Node featureNode) throws Exception {
		readFromXml(featureNode, featureNode.getNodeName());
		
	}
	@Override
	public void readFromXml(Node featureNode, String tagname) throws Exception {
		tag = tagname;
		 type = null;
		 title = null;
		 unit = null;
		 y1 = null;
		 items.clear();
		 NamedNodeMap nnm = featureNode.getAttributes();
		 if(nnm != null){
			 type = XmlToolkit.getAttributeValue(nnm, "type");
			 title = XmlToolkit.getAttributeValue(nnm, "title");
			 unit = XmlToolkit.getAttributeValue(nnm, "unit");
			 y1 = XmlToolkit.getAttributeValue(nnm, "y1");
		 }
		 Node node = featureNode.getFirstChild();
         while(node != null){
        	 if(node.getNodeType() != Node.ELEMENT_NODE)
             {
                 node = node.getNextSibling();
                 continue;
             }
             String name = node.getNodeName();
             // Only "data" children become items, and each item keeps "data" as its tag, so it is
             // written back as a "data" element.
             if(name.equals("data"))
             {
                 FytResultBarItem item = new FytResultBarItem();
                 item.readFromXml(node, name);
                 items.add(item);
             }
             node = node.getNextSibling();
		}
	}
	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer serializer) throws Exception {
		boolean ok = false;
		// With a null or empty tag, no wrapper element or attributes are written, but the items
		// are still written straight into the enclosing element.
		if(tag != null && tag.length() != 0)
		{
			ok = true;
			serializer.startTag(null, tag);
			//写出属性
			XmlToolkit.writeAttribute(serializer, "type", type);
			XmlToolkit.writeAttribute(serializer, "title", title);
			XmlToolkit.writeAttribute(serializer, "unit", unit);
			XmlToolkit.writeAttribute(serializer, "y1", y1);
		}
		if(items != null && !items.isEmpty())
        {
            for(FytResultBarItem item : items)
            {
                item.writeToXml(serializer);
            }
        }
		if(ok)
        {
            serializer.endTag(null, tag);
        }
	}
	/**
	 * The search starts at the first item; ties keep the earliest index.
	 */
	public int getMinYIndex(){
		if(items.isEmpty())
		{
			return -1;
		}
		int idx = 0;
		int cnt = 0;
		float tmp ;
		// The minimum starts at the first item, so index 0 is compared with itself; y1 values
		// {3,1,1} give index 1, because only a strictly smaller value moves it.
		float min = items.get(0).y1;
		for(FytResultBarItem vi : items)
        {
            tmp = vi.y1;
            if(tmp < min)
            {
                min = tmp;
                idx = cnt;
            }
            cnt++;
        }
        return idx;
	}
	/*
	 * 获取data中最大值的索引值
	 */
	public int getMaxYIndex(){
		if(items.isEmpty())
		{
			return -1;
		}
		int idx = 0;
		int cnt = 0;
		float tmp ;
		// The maximum starts at 0 rather than at the first item, so when every y1 is 0 or less
		// nothing exceeds it and index 0 is returned; {-5,-2} gives 0.
		float max = 0f;
		for(FytResultBarItem vi : items)
        {
            tmp = vi.y1;
            if(tmp > max)
            {
                max = tmp;
                idx = cnt;
            }
            cnt++;
        }
        return idx;
	}
	/*
	 * 获取data中最小值和最大值
	 */
	public float[] getMinAndMaxY(){
		if(items.isEmpty())
		{
			return null;
		}
		float[] minmax = new float[2];
		// Both bounds start at 0, so the returned range always includes 0: y1 values {2,5} give
		// {0,5}, and {-3,-1} give {-3,0}.
		minmax[0] = 0f;
		minmax[1] = 0f;
		for(FytResultBarItem vi : items)
        {
            if(vi.y1 < minmax[0])
            {
                minmax[0] = vi.y1;
            }
            if(vi.y1 > minmax[1])
            {
                minmax[1] = vi.y1;
            }
        }
        return minmax;
	}
	@Override
	public FytResultBar clone() {
		FytResultBar frb = new FytResultBar();
		frb.title = title;
		frb.tag = tag;
		frb.type = type;
		frb.unit = unit;
		frb.y1 = y1;
		// The new Vector holds the same FytResultBarItem objects, so changing an item through
		// either bar changes it in both.
		frb.items.addAll(items);
		return frb;
	}
}
