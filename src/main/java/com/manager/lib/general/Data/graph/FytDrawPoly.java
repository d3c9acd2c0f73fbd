/*
 * A polyline series parsed from drawpoly XML, with a unit, a valid flag and an optional message.
 * While reading, it tracks the lowest and highest y1 and y2 values seen. It writes itself back in
 * the same shape, leaving out zero y values.
 */
package com.manager.lib.general.Data.graph;

import com.lib.data.XmlSerializer;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class FytDrawPoly implements XmlSerializer, Serializable
{
	public static final String TAG = "drawpoly";
	private static final long serialVersionUID = 6382701070139618081L;

	private Vector< PointValue > points = new Vector< PointValue >( );
	/**
	 * maxY and minY start at 0, so the range always includes 0; y values of 5 and 8 give minY 0
	 * and maxY 8. Only readFromXml widens them, and clear resets them.
	 */
	private float maxY = 0;
	private float minY = 0;
	
	public String unit = null ;
	public boolean valid = true;
	public String tag = TAG ;
	public String message = null ;
	
	/**
	 * message and tag are kept.
	 */
	public void clear( )
	{
		this.maxY = 0;
		this.minY = 0;
		this.unit = null;
		this.valid = true;
		this.points.clear( );
	}
	
	public int count( )
	{
		return this.points.size( ) ;
	}
	
	public boolean isEmpty( )
	{
		return this.points.isEmpty( ) ;
	}
	
	public float getMaxY( )
	{
		return this.maxY;
	}
	
	public float getMinY( )
	{
		return this.minY;
	}
	
	/**
	 * Returns the live Vector; points added through it do not update minY or maxY.
	 */
	public Vector< PointValue > getPoints( )
	{
		return this.points;
	}
	
	public PointValue getPointAt( int pos )
	{
		return this.points.elementAt( pos );
	}

	@Override
	public void readFromXml( Node node ) throws Exception
	{
		this.readFromXml( node , node.getNodeName( ) ) ;
	}
	
	@Override
	public void readFromXml( Node node , String tagName ) throws Exception
	{
		// Points are appended to any already held and the range only widens; call clear first to
		// replace the contents.
		this.tag = tagName ;
		
		NamedNodeMap attr = node.getAttributes( );
		this.unit = XmlToolkit.getAttributeValue( attr , "unit" );
		// valid falls back to true when the attribute is missing, because true is passed as the
		// default.
		this.valid = StringToolkit.getBooleanFromStr( XmlToolkit.getAttributeValue( attr , "valid" ) , true );

		Node chk = node.getFirstChild( );
		for( ; chk != null; chk = chk.getNextSibling( ) )
		{
			if( chk.getNodeType( ) != Node.ELEMENT_NODE ) continue;

			String name = chk.getNodeName( );
			if( name.equals( "data" ) )
			{
				PointValue pv = new PointValue( );
				Node nodeItr = chk.getFirstChild( );
				
				// Only y values actually present in a data element widen the range; a missing y1
				// or y2 leaves it unchanged.
				boolean hasY1 = false ; 
				boolean hasY2 = false ;

				for( ; nodeItr != null; nodeItr = nodeItr.getNextSibling( ) )
				{
					if( nodeItr.getNodeType( ) != Node.ELEMENT_NODE ) continue;
					name = nodeItr.getNodeName( );

					if( name.equals( "x" ) )
					{
						pv.x = XmlToolkit.getNodeValue( nodeItr );
					}
					else if( name.equals( "y1" ) )
					{
						pv.y1 = StringToolkit.getFloatFromString( XmlToolkit.getNodeValue( nodeItr ) , 0 );
						hasY1 = true ;
					}
					else if( name.equals( "y2" ) )
					{
						pv.y2 = StringToolkit.getFloatFromString( XmlToolkit.getNodeValue( nodeItr ) , 0 );
						hasY2 = true ;
					}
				}

				if( hasY1 )
				{
					if( this.minY > pv.y1 ) this.minY = pv.y1;
					if( this.maxY < pv.y1 ) this.maxY = pv.y1;
				}
				
				if( hasY2 )
				{
					if( this.minY > pv.y2 ) this.minY = pv.y2;
					if( this.maxY < pv.y2 ) this.maxY = pv.y2;
				}

				this.points.add( pv );
			}
			else if( name.equals( "message" ) )
			{
				this.message = XmlToolkit.getNodeValue( chk ) ;
			}
		}
	}

	@Override
	public void writeToXml( org.xmlpull.v1.XmlSerializer s ) throws Exception
	{
		s.startTag( null , this.tag );
		if( this.unit != null ) s.attribute( null , "unit" , this.unit );
		// valid is always written, and unit only when it is non-null.
		s.attribute( null , "valid" , Boolean.toString( this.valid ) );
		XmlToolkit.writeTag( s , "message" , this.message ) ;

		for( PointValue pv : this.points )
		{
			s.startTag( null , "data" );
			XmlToolkit.writeTag( s , "x" , pv.x );

			// A y value of 0 is omitted, so when the XML is read back that point has no y element
			// and does not affect the range.
			if( pv.y1 != 0 )
			{
				s.startTag( null , "y1" );
				s.text( Float.toString( pv.y1 ) );
				s.endTag( null , "y1" );
			}
			
			if( pv.y2 != 0 )
			{
				s.startTag( null , "y2" );
				s.text( Float.toString( pv.y2 ) );
				s.endTag( null , "y2" );
			}

			s.endTag( null , "data" );
		}

		s.endTag( null , this.tag );
	}
}
