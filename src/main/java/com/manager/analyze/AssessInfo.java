/*
 * Holds one assessment result for either sale or lease, the kind taken from the element name
 * forsale or lease. readFromXml reads the id, city, summary, beta, results, resultbar and fytdraw
 * children into their own fields and objects. writeToXml writes them back in a fixed order inside
 * a forsale or lease element.
 */
package com.manager.analyze;

import com.lib.data.XmlSerializer;
import com.lib.toolkit.XmlToolkit;
import com.manager.lib.general.Data.graph.FytBeta;
import com.manager.lib.general.Data.graph.FytDraw;
import com.manager.lib.general.Data.graph.FytResultBar;

import java.io.Serializable;

import org.w3c.dom.Node;

public class AssessInfo implements Serializable, XmlSerializer {

	private static final long serialVersionUID = -7950036173762059908L;
	
	public	boolean isSale = false;
	public	String id;
	public	String cityCode;
	public float latitude = 0F;
	public float longitude = 0F;
	
	public	AssesInfoSummary summary;
	public	FytBeta			beta;
	public	AssesHouseInfoList houseList;
	public	FytResultBar 	bar;
	public FytDraw fytDraw;
	
	public	String realPrice1;
	public	String realPrice2;

	/**
	 * Protected, so instances come from subclasses or from classes in this package, such as
	 * AssessInfoGroup.
	 */
	protected AssessInfo() {
	}

	@Override
	public void readFromXml(Node root) throws Exception {
		String tag = root.getNodeName();
		readFromXml(root, tag);
	}

	@Override
	public void readFromXml(Node root, String tag) throws Exception {
		if(tag.equalsIgnoreCase("forsale"))
			isSale = true;
		else
			isSale = false;
		
		// Cleared first so that a section absent from this input does not keep a value from an
		// earlier read.
		summary = null;
		beta = null;
		houseList = null;
		bar = null;
		
		// The previous id and city are kept as fallbacks for when the element's value is null or
		// empty.
		String _id = id;
		String _cityCode = cityCode;
		for (Node node = root.getFirstChild(); node != null; node = node
				.getNextSibling()) {
			if (node.getNodeType() != Node.ELEMENT_NODE)
				continue;
			tag = node.getNodeName();
			if(tag.equals("id")) {
				id = XmlToolkit.getNodeValue(node);
				if(id == null || id.length() == 0)
					id = _id;
			} else if(tag.equals("city")) {
				cityCode = XmlToolkit.getNodeValue(node);
				if(cityCode == null || cityCode.length() == 0)
					cityCode = _cityCode;
			}
			else if(tag.equals("summary")) {
				summary = new AssesInfoSummary();
				summary.readFromXml(node, tag);
			} else if(tag.equals("beta")) {
				beta = new FytBeta();
				beta.readFromXml(node, tag);
			} else if(tag.equals("results")){
				houseList = new AssesHouseInfoList();
				// The list falls back to this city when its own city attribute is empty, so it
				// only sees the city element's value if that element comes before results in the
				// input.
				houseList.city = cityCode;
				houseList.readFromXml(node, tag);
			} else if(tag.equals("resultbar")) {
				bar = new FytResultBar();
				bar.readFromXml(node, tag);
				// The first bar item takes the summary's minimum unit price once all children are
				// read; it is skipped when there is no summary or the bar has no item.
			}
			else if(tag.equals("fytdraw")) {
				fytDraw = new FytDraw();
				fytDraw.readFromXml(node);
			}
		}
		if(bar != null && summary != null && bar.items != null && !bar.items.isEmpty())
			bar.items.get(0).x = summary.unitPrice_min;
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer serializer) throws Exception {
		
		// Unlike the nested sections, this element is always written, because its name carries
		// isSale; id and city are passed to XmlToolkit.writeTag without a null check.
		if(isSale)
			serializer.startTag(null, "forsale");
		else
			serializer.startTag(null, "lease");
		
		XmlToolkit.writeTag(serializer, "id", id);
		XmlToolkit.writeTag(serializer, "city", cityCode);

		if(summary != null)
			summary.writeToXml(serializer);
		if(beta != null)
			beta.writeToXml(serializer);
		if(houseList != null)
			houseList.writeToXml(serializer);
		if(bar != null)
			bar.writeToXml(serializer);
		if(fytDraw != null)
			fytDraw.writeToXml(serializer);
		
		if(isSale)
			serializer.endTag(null, "forsale");
		else
			serializer.endTag(null, "lease");
	}
}
