/*
 * Keeps named float values both in a map keyed by name, for lookup, and in a Vector, for order.
 * Each add and remove method updates both so they hold the same items. Values are read from XML
 * child elements whose tag is the item name, and written back the same way, with zero values left
 * out.
 */
package com.manager.lib.general.Data.graph;

import com.lib.data.XmlSerializer;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Node;

public class FytBeta implements Serializable , XmlSerializer
{
	private static final long serialVersionUID = -7220951477144199387L;
	
	public String tag = null ;
	
	/**
	 * Lookup index; it must hold exactly the same items as the items Vector, one per name.
	 */
	private HashMap< String,FytBetaItem > itemsMap = new HashMap< String,FytBetaItem >( ) ;
	private Vector< FytBetaItem > items = new Vector< FytBetaItem >( ) ;
	
	public synchronized void clear( )
	{
		this.itemsMap.clear( ) ;
		this.items.clear( ) ;
	}
	
	/**
	 * Orders items by descending value, so for values 1, 5 and 3 the order becomes 5, 3, 1; the
	 * map is unaffected.
	 */
	public void sort( )
	{
		Collections.sort( this.items , new Comparator< FytBetaItem >( )
		{
			@Override
			public int compare( FytBetaItem o1 , FytBetaItem o2 )
			{
				if( o1.value == o2.value ) return 0 ;
				if( o1.value > o2.value ) return -1 ;
				return 1 ;
			}
		} ) ;
	}
	
	public int size( )
	{
		return this.items.size( ) ;
	}
	
	public boolean isEmpty( )
	{
		return this.items.isEmpty( ) ;
	}
	
	public FytBetaItem getItem( String name )
	{
		if( name == null ) return null ;
		return itemsMap.get( name ) ;
	}
	
	/**
	 * Returns def when name is null or no item has that name.
	 */
	public float getItemValue( String name , float def )
	{
		if( name == null ) return def ;
		FytBetaItem item = this.itemsMap.get( name ) ;
		if( item == null ) return def ;
		return item.value ;
	}
	
	/**
	 * Any earlier item with the same name is dropped, and the new item goes to the end of the
	 * order. Removing the item itself first keeps it from being listed twice if it was already
	 * present.
	 */
	public synchronized void addItem( FytBetaItem item )
	{
		if( item == null ) return ;
		
		FytBetaItem old = this.itemsMap.remove( item.name ) ;
		if( old != null ) this.items.remove( old ) ;
		this.items.remove( item ) ;
		this.itemsMap.put( item.name , item ) ;
		this.items.add( item ) ;
	}
	
	public synchronized FytBetaItem addItem( String name , float value )
	{
		// removeItem has already dropped any same-named item, so the next two lines find nothing;
		// the new item is appended at the end.
		this.removeItem( name ) ;
		
		FytBetaItem item = this.itemsMap.remove(name) ;
		if( item != null ) this.items.remove( item ) ; 
		
		item = new FytBetaItem( name , value ) ;
		this.itemsMap.put( name , item ) ;
		this.items.add( item ) ;
		return item ;
	}
	
	/**
	 * Throws ArrayIndexOutOfBoundsException when pos is out of range.
	 */
	public FytBetaItem getItemAt( int pos )
	{
		return this.items.elementAt( pos ) ;
	}
	
	public synchronized FytBetaItem removeAt( int pos )
	{
		FytBetaItem item = this.items.remove( pos ) ;
		this.itemsMap.remove( item.name ) ;
		return item ;
	}
	
	public synchronized FytBetaItem removeItem( String name )
	{
		FytBetaItem item = this.itemsMap.remove( name ) ;
		if( item != null ) this.items.remove( item ) ;
		return item ;
	}
	
	public synchronized boolean removeItem( FytBetaItem item )
	{
		if( item == null ) return false ;
		boolean ret = this.items.remove( item ) ;
		
		if( item.name != null ) this.itemsMap.remove( item.name ) ;
		return ret ;
	}
	
	/**
	 * Returns the live Vector, so changes made through it bypass the map and break the pairing
	 * between the two.
	 */
	public Vector< FytBetaItem > getAll( )
	{
		return this.items ;
	}
	
	@Override
	public void readFromXml(Node node) throws Exception
	{
		this.readFromXml( node , node.getNodeName() ) ;
	}

	@Override
	public void readFromXml(Node node, String tagName) throws Exception
	{
		this.tag = tagName ;
		Node chk = node.getFirstChild( ) ;
		
		this.clear( ) ;
		for( ; chk != null ; chk = chk.getNextSibling( ) )
		{
			if( chk.getNodeType( ) != Node.ELEMENT_NODE ) continue ;
			
			FytBetaItem item = new FytBetaItem( ) ;
			item.resolveXml( chk ) ;
			
			// When names repeat, the first element with a given name wins and later ones are
			// skipped.
			if( this.itemsMap.containsKey( item.name ) ) continue ;
			this.itemsMap.put( item.name , item ) ;
			this.items.add( item ) ;
		}
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer s) throws Exception
	{
		// With a null or empty tag, the items are written straight into the enclosing element with
		// no wrapper.
		boolean apt = ( this.tag != null && this.tag.length( ) != 0 ) ;
		if( apt ) s.startTag( null , this.tag ) ;
		
		for( FytBetaItem item : this.items )
		{
			// Zero values are not written, so an item with value 0 is absent when the XML is read
			// back.
			if( item.value == 0 ) continue ;
			item.writeXml( s ) ;
		}
		
		if( apt ) s.endTag( null , this.tag ) ;
	}
}
