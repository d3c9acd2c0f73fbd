/*
 * Holds one named float, stored in XML as an element whose tag is the name and whose text is the
 * number.
 */
package com.manager.lib.general.Data.graph;

import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;

import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

public class FytBetaItem implements Serializable
{
	private static final long serialVersionUID = -8563779944813521753L;
	
	public String name = null ;
	public float value = 0;
	
	public FytBetaItem( )
	{ }
	
	public FytBetaItem( String n , float v )
	{
		this.name = n ;
		this.value = v ;
	}
	
	public void resolveXml( Node node ) throws Exception
	{
		this.name = node.getNodeName( ) ;
		// The tag becomes the name; 0 is passed as the fallback for text that does not parse as a
		// float.
		this.value = StringToolkit.getFloatFromString( XmlToolkit.getNodeValue( node ) , 0 ) ;
	}
	
	public void writeXml( XmlSerializer s ) throws Exception
	{
		s.startTag( null , this.name ) ;
		// Written with Float.toString; for example, 2.5f becomes "2.5".
		s.text( Float.toString( this.value ) ) ;
		s.endTag( null , this.name ) ;
	}
}
