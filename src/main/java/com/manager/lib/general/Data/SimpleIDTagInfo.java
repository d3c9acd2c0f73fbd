/*
 * Holds one XML element's tag name, its id attribute and its text. It is filled from a DOM node
 * and written back through an XmlPull serializer under the same tag.
 */
package com.manager.lib.general.Data;

import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

public class SimpleIDTagInfo implements Serializable
{
	private static final long serialVersionUID = 2548246733239463389L;
	
	public String tag= null ;
	public String id =null ;
	public String text = null ;
	
	public void resolveXml( Node node ) throws Exception
	{
		this.tag = node.getNodeName( ) ;
		// The cast requires the node to be an Element; any other node type throws
		// ClassCastException.
		Element ele = ( Element )node ;
		
		this.id = ele.getAttribute( "id" ) ;
		this.text = XmlToolkit.getNodeValue( node ) ;
	}
	
	public void saveToXml( XmlSerializer s ) throws Exception
	{
		s.startTag( null , this.tag ) ;
		s.attribute( null , "id" , this.id ) ;
		
		// When text is null the element is written with no content, only its start and end tags.
		if( this.text != null ) s.text( this.text ) ;
		s.endTag( null , this.tag ) ;
	}
}
