/*
 * Root of a chart document: an ordered list of FytDrawSection, read from child elements named
 * drawsection and written back under this object's tag. isEmpty searches every section's polylines
 * for a point worth drawing.
 */
package com.manager.lib.general.Data.graph;

import com.lib.data.XmlSerializer;

import java.io.Serializable;
import java.util.Vector;

import org.w3c.dom.Node;

public class FytDraw implements Serializable , XmlSerializer
{
	public static final String TAG = "fytdraw" ;
	private static final long serialVersionUID = -4322120889237152997L;
	/**
	 * Not read or written by the XML methods here.
	 */
	public byte producttype ;
	
	public String tag = TAG ;
	public boolean isHAAround=false ;
	public Vector< FytDrawSection > sections = new Vector< FytDrawSection >( ) ;
	
	/**
	 * Returns false as soon as any FytDrawPoly in any section has a point whose y1 exceeds 0.1;
	 * tables and y2 are ignored. For example, y1 values of 0 and 0.05 count as empty, while 0.2
	 * does not.
	 */
	public boolean isEmpty( )
	{
		for( int i = 0 ; i < this.sections.size( ) ; i ++ )
		{
			FytDrawSection section = this.sections.elementAt( i ) ;
			for( int j = 0 ; j < section.count( ) ; j ++ )
			{
				XmlSerializer xs = section.getItemAt( j ) ;
				if( ( xs instanceof FytDrawPoly ) == false ) continue ;
				
				FytDrawPoly poly = ( FytDrawPoly )xs ;
				boolean found = false ;
				
				// Scans points from last to first and stops at the first match.
				for( int k = poly.count( ) -1 ; k >= 0 ; k -- )
				{
					PointValue point = poly.getPointAt( k ) ;
					if( point.y1 > 0.1 )
					{
						found = true ;
						break ;
					}
				}
				
				if( found == false ) continue ;
				return false ;
			}
		}
		
		return true ;
	}
	
	@Override
	public void readFromXml( Node node ) throws Exception
	{
		this.readFromXml( node , node.getNodeName( ) ) ;
	}
	
	@Override
	public void readFromXml( Node node , String tagName ) throws Exception
	{
		// Clearing first makes a read replace any sections already held rather than add to them.
		this.sections.clear( ) ;
		this.tag = tagName ;
		Node chk = node.getFirstChild( ) ;
		
		for( ; chk != null ; chk = chk.getNextSibling( ) )
		{
			if( chk.getNodeType( ) != Node.ELEMENT_NODE ) continue ;
			String name = chk.getNodeName( ) ;
			
			// Child elements with any other name are ignored.
			if( name.equals( FytDrawSection.TAG ) )
			{
				FytDrawSection item = new FytDrawSection( ) ;
				item.readFromXml( chk ) ;
				
				this.sections.add( item ) ;
			}
		}
	}
	
	@Override
	public void writeToXml( org.xmlpull.v1.XmlSerializer s ) throws Exception
	{
		s.startTag( null , this.tag ) ;
		for( FytDrawSection section : this.sections ) section.writeToXml( s ) ;
		s.endTag( null , this.tag ) ;
	}
}
