/*
 * Holds one area-based listing filter (city, sale or rent, region, map type, page) and moves it
 * between three forms: an XML element read by resolveFromXml, attributes written by saveToXml, and
 * a query string built by toHttpParam. equalsWith compares two filters field by field, and clone
 * and copy duplicate one. The attribute names are the same for reading and saving, so a saved
 * filter reads back into the same values.
 */
package com.belvetra.fytperson.Data.Condition;

import com.belvetra.fytperson.Data.EAreaType;
import com.lib.toolkit.StringToolkit;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

/**
 * 区域筛选条件
 */
public class AreaCondition {
    public static final String NAME = "areacondition";	//节点名称，常量
    public static final int PAGESIZE = 30;
    
    public String cityCode = null;	//城市ID
    public boolean isSale = false;	//是否是出售
    public String region = null;	//设定的区域
    public EAreaType type = null;	//地图类型
    public int page = 0;			//需要请求的页面
    
    /**从XML节点中读取*/
    public boolean resolveFromXml(Node node) throws Exception {
    	boolean ret = true;
    	
    	// Both checks must pass: the name test ignores case, and the node must be an element.
    	// Otherwise no field is changed and false is returned.
    	if(node.getNodeName().equalsIgnoreCase(NAME)
				&& node.getNodeType() == Node.ELEMENT_NODE) {
    		Element element = (Element)node;
    		
    		this.isSale = StringToolkit.getBooleanFromStr(element.getAttribute("sale"), false);
    		this.region = element.getAttribute("region");
    		this.page = StringToolkit.getIntegerFromString(element.getAttribute("page"), 10, 0);
    		this.cityCode = element.getAttribute("city");
    		try {
    			// DOM getAttribute returns an empty string for a missing attribute, and valueOf
    			// rejects it. An absent or unknown type therefore ends as null instead of failing
    			// the whole read.
    			String val = element.getAttribute("type");
    			this.type = EAreaType.valueOf(val);
			} catch (Exception e) {
				this.type = null;
				e.printStackTrace();
			}
    	} else
    		ret = false;
    	return ret;
    }
    
    /**保存到XML*/
    public void saveToXml(XmlSerializer serializer) throws Exception {
    	// Only attributes are written here. The caller must call startTag for the element before
    	// this method and endTag after it.
    	serializer.attribute(null, "sale", Boolean.toString(this.isSale));
    	if(this.region != null)
    		serializer.attribute(null, "region", this.region);
    	serializer.attribute(null, "page", Integer.toString(this.page));
    	if(this.type != null)
    		serializer.attribute(null, "type", this.type.name());
    	if(this.cityCode != null && this.cityCode.length() != 0)
    		serializer.attribute(null, "city", this.cityCode);
    }
    
    /**转成请求参数*/
    public String toHttpParam() {
    	// Each part begins with '&', and the flag part is always present, so the delete at the end
    	// always removes a leading separator. For example, isSale true, no region or type and page
    	// 2 give "flag=1&page=2&pagesize=30".
    	StringBuffer sb = new StringBuffer();
    	
    	//关于房源类型
    	if(this.isSale)
    		sb.append("&flag=1");
    	else
    		sb.append("&flag=2");
    	if(this.region != null && this.region.length() != 0)
    		sb.append(StringToolkit.getHtmlGetParam("region", this.region));
    	if(this.type != null)
    		sb.append("&hacl=" + this.type.name().toLowerCase());
    	
    	//关于页数
    	sb.append("&page=" + this.page);
    	sb.append("&pagesize=" + PAGESIZE);
    	
    	sb.delete(0, 1);
    	return sb.toString();
    }
    
    /**判断跟传入的对象区域条件是否相等*/
    public boolean equalsWith(AreaCondition dstCon) {
    	// type is compared by reference, which is exact for enum constants. Strings that may be
    	// null are compared through StringToolkit.stringEquals.
    	return (dstCon != null && type == dstCon.type
                    && isSale == dstCon.isSale
					&& StringToolkit.stringEquals(cityCode, dstCon.cityCode)
                    && StringToolkit.stringEquals(region, dstCon.region)
                    && page == dstCon.page);	
    }
    
    @Override
    public AreaCondition clone() {
    	AreaCondition con = new AreaCondition();
    	con.copy(this);
    	return con;
    }
    
    /**
     * A null source leaves this object unchanged. The strings are shared rather than duplicated,
     * which is harmless because Java strings cannot change.
     */
    public void copy(AreaCondition srcCon) {
    	if(srcCon != null) {
    		this.isSale = srcCon.isSale;
        	this.type = srcCon.type;
        	this.region = srcCon.region;
        	this.page = srcCon.page;
        	this.cityCode = srcCon.cityCode;
    	}
    }
}
