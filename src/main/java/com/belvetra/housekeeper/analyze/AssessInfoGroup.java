/*
 * Pairs a sale and a lease AssessInfo with an update timestamp and its formatted date, read from
 * and written to one XML element. Reading takes the update and date attributes, then builds
 * saleInfo from a forsale child and leaseInfo from a lease child. Writing emits them in that order
 * after a type element.
 */
package com.belvetra.housekeeper.analyze;

import com.belvetra.general.Data.DataType;
import com.belvetra.housekeeper.lib.Data.XmlSerializer;
import com.lib.entity.AssessParam;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.Calendar;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class AssessInfoGroup implements Serializable, XmlSerializer{
	private long updateTime=0;
	private String updateDate;
	
	public DataType.ESaleType type = DataType.ESaleType.both;
	public AssessParam param;
	public AssessInfo saleInfo;
	public AssessInfo leaseInfo;
	public String content;
	public String tag;
	
	private boolean writeParam=true;
	
	public String getContent() {
		return content;
	}
	
	public void setContent(String c){
		content=c;
	}
	
	/**
	 * A value of zero or below clears the date. A positive value is formatted by StringToolkit
	 * with "-" as separator, from a Calendar in the default time zone.
	 */
	public void setUpdateTime(long value){
		updateTime=value;
		if(value<=0)updateDate=null;
		else{
			Calendar cal=Calendar.getInstance();
			cal.setTimeInMillis(value);
			if(value>=0) updateDate=StringToolkit.getDateStr(cal, "-");
			else updateDate=null;
		}
	}
	
	@Override
	public void readFromXml(Node node) throws Exception {
		readFromXml(node, node.getNodeName());
	}

	@Override
	public void readFromXml(Node node, String tag) throws Exception {
		this.tag=tag;
		NamedNodeMap map=node.getAttributes();
		// When the update value comes out zero or below, the current time is stamped and its date
		// derived. Otherwise the date attribute is taken as it is, even if absent.
		updateTime=StringToolkit.getLongFromString(XmlToolkit.getAttributeValue(map, "update"),10, 0);
		if(updateTime<=0)
			setUpdateTime(System.currentTimeMillis());
		else updateDate=XmlToolkit.getAttributeValue(map, "date");
		for(Node n=node.getFirstChild();n!=null;n=n.getNextSibling()){
			if(n.getNodeType()!=Node.ELEMENT_NODE)continue;
			String name=n.getNodeName();
			// Each of the sale and lease objects is replaced only when its child is present;
			// otherwise the earlier one remains.
			if(name.equals("forsale")){
				saleInfo=new AssessInfo();
				saleInfo.readFromXml(n,name);
			}else if(name.equals("lease")){
				leaseInfo=new AssessInfo();
				leaseInfo.readFromXml(n,name);
			}
		}
	}
	
	public void writeToXml(org.xmlpull.v1.XmlSerializer xml, boolean wParam) throws Exception{
		this.writeParam=wParam;
		writeToXml(xml);
	}
	
	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer xml) throws Exception {
		boolean writeTag=(tag!=null && tag.length()!=0);
		if(writeTag) xml.startTag(null, tag);
		// Attributes can only be written right after startTag, so without a tag they are not
		// written.
		if(writeTag) xml.attribute(null, "update", Long.toString(updateTime));
		if(writeTag && updateDate!=null && updateDate.length()!=0)
			xml.attribute(null, "date", updateDate);
		// type is written as its enum constant name and defaults to both; readFromXml does not
		// read it back.
		if(type!=null) XmlToolkit.writeTag(xml,"type", type.name());
		if(saleInfo!=null) saleInfo.writeToXml(xml);
		if(leaseInfo!=null) leaseInfo.writeToXml(xml);
		// The closing tag is written whenever a tag was opened; param
		// itself is never written.
		if(writeTag) xml.endTag(null, tag);
	}
}
