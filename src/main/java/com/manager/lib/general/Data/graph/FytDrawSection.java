/*
 * A captioned group of drawing items, FytDrawPoly and FytDrawTable, kept in document order behind
 * the XmlSerializer interface. Reading takes child elements named drawpoly or drawtable and
 * ignores the rest; writing emits them in the same order inside this object's tag.
 */
package com.manager.lib.general.Data.graph;

import com.lib.data.XmlSerializer;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class FytDrawSection implements Serializable , XmlSerializer
{
	public static final String TAG = "drawsection";
	private static final long serialVersionUID = 5016569159157982782L;
	
	public String tag = TAG ;
	
	private Vector< XmlSerializer > items = new Vector< XmlSerializer >( ) ;
	public String caption = null;
	
	public void clear( )
	{
		this.items.clear( ) ;
		this.caption = null;
	}

	@Override
	public void readFromXml( Node node ) throws Exception
	{
		this.readFromXml( node , node.getNodeName( ) ) ;
	}
	
	@Override
	public void readFromXml( Node node , String tagName ) throws Exception
	{
		// Clearing first makes a read replace the items and caption rather than add to them.
		this.clear( ) ;
		this.tag = tagName ;
		NamedNodeMap attr = node.getAttributes( );
		Node chk = node.getFirstChild( );
		
		this.caption = XmlToolkit.getAttributeValue( attr , "caption" );
		
		for( ; chk != null; chk = chk.getNextSibling( ) )
		{
			String name = chk.getNodeName( );
			if( chk.getNodeType( ) != Node.ELEMENT_NODE ) continue;
			
			if( name.equals( FytDrawPoly.TAG ) )
			{
				FytDrawPoly poly = new FytDrawPoly( );
				poly.readFromXml( chk );
				this.items.add( poly ) ;
			}
			else if( name.equals( FytDrawTable.TAG ) )
			{
				FytDrawTable table = new FytDrawTable( );
				table.readFromXml( chk );
				this.items.add( table ) ;
			}
		}
	}
	
	@Override
	public void writeToXml( org.xmlpull.v1.XmlSerializer s ) throws Exception
	{
		s.startTag( null , this.tag );
		if( this.caption != null ) s.attribute( null , "caption" , this.caption );
		
		// With no items, only the start tag, the optional caption attribute and the end tag are
		// written.
		if( this.items.isEmpty( ) == false )
		{
			for( XmlSerializer item : this.items ) item.writeToXml( s ) ;
		}
		s.endTag( null , this.tag );
	}
	
	public int count( )
	{
		return this.items.size( ) ;
	}
	
	/**
	 * Items filled by readFromXml are FytDrawPoly or FytDrawTable, so callers test with
	 * instanceof, as FytDraw.isEmpty does; an out-of-range index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public XmlSerializer getItemAt( int idx )
	{
		return this.items.elementAt( idx ) ;
	}
}
