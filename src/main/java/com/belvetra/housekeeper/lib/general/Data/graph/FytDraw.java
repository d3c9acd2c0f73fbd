/*
 * Root of a trend-chart document: an ordered list of FytDrawSection read from child elements named
 * FytDrawSection.TAG, with other children skipped, and written back in the same order under the
 * stored tag. isHAAround and producttype are not read or written by these XML methods.
 */
package com.belvetra.housekeeper.lib.general.Data.graph;

import com.belvetra.housekeeper.lib.Data.XmlSerializer;

import java.io.Serializable;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * 走势图包数据
 *
 * 
 */
public class FytDraw implements Serializable, XmlSerializer {
	private static final long serialVersionUID = -4322120889237152997L;

	public static final String TAG = "fytdraw";

	public String tag = TAG;
	/** 片区周边 */
	public boolean isHAAround = false;
	public byte producttype;
	/** 数据分项 **/
	public Vector<FytDrawSection> sections = new Vector<FytDrawSection>();

	/**
	 * 是否为空，数据全为0
	 * 
	 * @return true 数据全为0
	 */
	public boolean isEmpty() {
		// True unless some FytDrawPoly in some section has a point with y1 above 0.1; tables and
		// y2 are not checked. A poly with y1 values 0 and 0.05 counts as empty, and a draw with no
		// sections does too.
		for (int i = 0; i < sections.size(); i++) {
			FytDrawSection sec = sections.elementAt(i);
			for (int j = 0; j < sec.count(); j++) {
				XmlSerializer item = sec.getItemAt(j);
				if (item instanceof FytDrawPoly) {
					FytDrawPoly poly = (FytDrawPoly) item;
					boolean b = true;
					for (int k = poly.count() - 1; k >= 0; k--) {
						if (poly.getPointAt(k).y1 > 0.1) {
							b = false;
							break;
						}
					}
					if (!b) {
						return false;
					}
				}
			}
		}
		return true;
	}

	@Override
	public void readFromXml(Node node) throws Exception {
		readFromXml(node, node.getNodeName());
	}

	@Override
	public void readFromXml(Node node, String tag) throws Exception {
		// Sections from any earlier read are discarded.
		sections.clear();
		this.tag = tag;

		node = node.getFirstChild();
		while (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				if (node.getNodeName().equals(FytDrawSection.TAG))// section
				{
					FytDrawSection sec = new FytDrawSection();

					sec.readFromXml(node);

					sections.add(sec);
				}
			}
			node = node.getNextSibling();
		}
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer xml) throws Exception {
		xml.startTag(null, tag);

		for (FytDrawSection sec : sections) {
			sec.writeToXml(xml);
		}

		xml.endTag(null, tag);
	}

}
