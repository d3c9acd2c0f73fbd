/*
 * Groups a sale and a lease assessment with an update time and date for XML storage. readFromXml
 * takes the update and date attributes, falling back to the current time when update is missing or
 * not positive, and builds an AssessInfo for each forsale or lease child. writeToXml writes the
 * attributes, a type element and both assessments inside the group tag.
 */
package com.manager.analyze;

import com.lib.data.DataType;
import com.lib.data.XmlSerializer;
import com.lib.entity.AssessParam;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.Calendar;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class AssessInfoGroup implements Serializable, XmlSerializer {

	public DataType.ESaleType type;
	public long updateTime = 0L;
	public String updateDate;
	public AssessParam param;
	private boolean writeParam = true;
	
	public String content;
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	public AssessInfo leaseInfo;
	public AssessInfo saleInfo;
	public String tag;
	
	/**
	 * A time of 0 or less clears updateDate; a positive time is formatted by
	 * StringToolkit.getDateStr with "-" as the separator.
	 */
	public void setUpdateTime(final long updateTime) {
		this.updateTime = updateTime;
		if(updateTime <= 0L)
			updateDate = null;
		else {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(updateTime);
			if (updateTime >= 0L)
				updateDate = StringToolkit.getDateStr(c, "-");
			else
				updateDate = null;
		}
	}
	
	public AssessInfoGroup() {
		type = DataType.ESaleType.both;
	}
	
	@Override
	public void readFromXml(Node root) throws Exception {
		String tag = root.getNodeName();
		readFromXml(root, tag);
	}

	@Override
	public void readFromXml(Node root, String tag) throws Exception {
		this.tag = tag;
		NamedNodeMap attrs = root.getAttributes();
		// When the parsed time is positive, the date attribute is taken as written, even if it is
		// missing or does not match the time.
		updateTime = StringToolkit.getLongFromString2(XmlToolkit.getAttributeValue(attrs, "update"),10,0L);
		if(updateTime <= 0L)
			setUpdateTime(System.currentTimeMillis());
		else
			updateDate = XmlToolkit.getAttributeValue(attrs, "date");
		
		
 		// Other children, such as the type element that writeToXml produces, are skipped, so type
 		// keeps its earlier value, both after construction.
 		for (Node node = root.getFirstChild(); node != null; node = node
				.getNextSibling()) {
			if (node.getNodeType() != Node.ELEMENT_NODE)
				continue;
			tag = node.getNodeName();
			if (tag.equals("forsale")) {
				saleInfo = new AssessInfo();
				saleInfo.readFromXml(node, tag);
			} else if (tag.equals("lease")) {
				leaseInfo = new AssessInfo();
				leaseInfo.readFromXml(node, tag);
			}
		}
	}
	
	/**
	 * The flag is kept in the field after this call returns.
	 */
	public void writeToXml(org.xmlpull.v1.XmlSerializer serializer, boolean writeParam) throws Exception {
		this.writeParam = writeParam;
		writeToXml(serializer);
	}
	
	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer serializer)
			throws Exception {
		
		boolean writeHead = (tag != null) && (tag.length() != 0);
		if (writeHead)
			serializer.startTag(null, tag);

		// The attributes must be written right after startTag, before any child element; without
		// a tag there is no element of this group to hold them, so they are not written.
		if (writeHead)
			serializer.attribute(null, "update", Long.toString(updateTime));
		
		if (writeHead && updateDate != null && updateDate.length() != 0) {
			serializer.attribute(null, "date", updateDate);
		}
		
		// The type element is written even without a group tag, since this step does not depend on
		// writeHead.
		if (type != null) {
			XmlToolkit.writeTag(serializer, "type", type.name());
		}

		if (saleInfo != null) {
			saleInfo.writeToXml(serializer);
		}

		if (leaseInfo != null) {
			leaseInfo.writeToXml(serializer);
		}
		
		// The closing tag is written whenever a tag was opened.
		if(writeHead)
			serializer.endTag(null, tag);
	}

}
