/*
 * Holds one area's id and name plus its district code and name, written to and read back from an
 * <area> element with <name> and <dist> children, each carrying an id attribute and text.
 */
package com.belvetra.fytperson.Data;

import com.lib.toolkit.XmlToolkit;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

public class AreaInfo 
{
	public static final String	NAME			= "area";
	
	public String	id				= null;
	public String	name			= null;
	public String	districtName	= null;
	public String	districeCode	= null;

	/**
	 * 保存对象到XML
	 * @param serial
	 * @throws Exception
	 */
	public void saveToXml( XmlSerializer serial ) throws Exception
	{
		// A null serializer writes nothing rather than failing.
		if( serial != null )
		{
			serial.startTag(null, NAME);
			
			serial.startTag(null, "name");
			serial.attribute(null, "id", id);
			serial.text(name);
			serial.endTag(null, "name");
			
			serial.startTag(null, "dist");
			serial.attribute(null, "id", districeCode);
			serial.text(districtName);
			serial.endTag(null, "dist");
			
			serial.endTag(null, NAME);
		}
		
	}
	
	public void resolveXml( Node node )  throws Exception
	{
		// Non-element nodes, or elements not named area in any case, leave the fields untouched.
		if( node.getNodeType() != Node.ELEMENT_NODE || !node.getNodeName().equalsIgnoreCase(NAME))
			return;
		
		Node sub = node.getFirstChild();
		while( sub != null )
		{
			if( sub.getNodeType() != Node.ELEMENT_NODE )
			{
				sub = sub.getNextSibling();
				continue;
			}
			
			Element eleSub = (Element)sub;
			String subName = sub.getNodeName();
			String attriID = eleSub.getAttribute("id");
			String text = XmlToolkit.getNodeValue(sub);
			// Children are matched case-insensitively; unknown ones are skipped, and a repeated
			// name or dist child overwrites the earlier values.
			if( subName.equalsIgnoreCase("name") )
			{
				this.id = attriID;
				this.name = text;
			}
			else if( subName.equalsIgnoreCase("dist") )
			{
				districeCode = attriID;
				districtName = text;
			}
			
			sub = sub.getNextSibling();
		}
	}
}
