/*
 * Stores three sizes of image URL and moves them to and from XML. writeXml() emits an items
 * element with item children tagged by a name attribute, and resolveXml() reads that same shape
 * back.
 */
package com.belvetra.general.Data;

import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

public class ImageItem  implements Serializable{

	/**
	 * 图片信息储存类
	 */
	private static final long serialVersionUID = -7565811468995717704L;
	public static final String TAG = "items";
	
	public String smallUrl = null;
	public String bigUrl = null;
	public String largeUrl = null;
	
	/**
	 * All three URLs are reset first, so a size missing from the node stays null. Only direct
	 * children named item count, matched without regard to case; unknown names are ignored, and a
	 * repeated name keeps the last value.
	 */
	public void resolveXml(Node node) throws Exception{
		
		smallUrl = null; bigUrl = null; largeUrl = null;
		
		Node n = node.getFirstChild();
		while(n != null){
			if(n.getNodeType() == Node.ELEMENT_NODE){
				if(n.getNodeName().equalsIgnoreCase("item")){					
					Element e = (Element)n;
					String name = e.getAttribute("name");
					if(name.equalsIgnoreCase("big")){
						bigUrl = XmlToolkit.getNodeValue(n);
					}else if(name.equalsIgnoreCase("small")){
						smallUrl = XmlToolkit.getNodeValue(n);
					}else if(name.equalsIgnoreCase("large")){
						largeUrl = XmlToolkit.getNodeValue(n);
					}
				}
			}
			n = n.getNextSibling();
		}
	}
	
	/**
	 * Items are written in the order big, small, large, and a null or empty URL is omitted, so
	 * resolveXml() reads it back as null.
	 */
	public void writeXml(XmlSerializer xml) throws Exception{
		
		xml.startTag(null,TAG);
		
		if(bigUrl != null && bigUrl.length() != 0){
			XmlToolkit.writeTag(xml, "item", null,"name", "big", bigUrl);
		}
		
		if(smallUrl != null && smallUrl.length() != 0){
			XmlToolkit.writeTag(xml, "item", null,"name", "small", smallUrl);
		}
		
		if(largeUrl != null && largeUrl.length() != 0){
			XmlToolkit.writeTag(xml, "item", null,"name", "large", largeUrl);
		}
		
		xml.endTag(null,TAG);
	}
}
