/*
 * Holds a city's code and name and its districts, indexed three ways: a Vector in insertion order,
 * a map from district code to district, and a map from district name to code. addDistract keeps
 * the three in step and replaces a district with the same code, while readFromXml and copy rebuild
 * them from a <city> element or from another CityInfo. writeToXml emits the same <city jm name>
 * element with <district jm> children that readFromXml parses.
 */
package com.belvetra.fytperson.Data;

import com.lib.data.XmlSerializer;
import com.lib.toolkit.XmlToolkit;

import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CityInfo implements XmlSerializer
{
	public static final String							NAME			= "city";

	public String										code			= null;
	public String										name			= null;
	public String										distCode		= "";
	public String										distName		= "";
	public ProvinceInfo									province		= null;

	public Vector<DistrictInfo>							districties		= new Vector<DistrictInfo>();
	private HashMap<String, DistrictInfo>				districtMap		= new HashMap<String, DistrictInfo>();
	/**
	 * Name-to-code index; a second district with an equal name replaces the first one's entry
	 * here.
	 */
	private HashMap<String, String>						districtNameMap	= new HashMap<String, String>();

	public PriceInfoGroup								prices			= null;

	public Vector<DistrictInfo> getAllDistrict()
	{
		return districties;
	}

	public void addDistrict( String code, String name )
	{
		DistrictInfo dist = new DistrictInfo();
		dist.name = name;
		dist.code = code;
		addDistract(dist);
	}
	
	/**
	 * Example: with code "01" named "A" stored, adding code "01" named "B" drops A from the Vector
	 * and from the name map, then appends B at the end; the district's city is set to this.
	 */
	public synchronized void addDistract(DistrictInfo dist)
	{
		if( dist != null )
		{
			dist.city = this;
			DistrictInfo remove = districtMap.remove(dist.code);
			if( remove != null )
			{
				districties.remove(remove);
				districtNameMap.remove( remove.name );
			}
			
			districtMap.put( dist.code, dist );
			districties.add(dist);
			districtNameMap.put( dist.name, dist.code );
		}
	}

	public DistrictInfo getDistrictAt( int index )
	{
		if( index >= 0 && index < districties.size() )
		{
			return districties.elementAt(index);
		}
		else
		{
			return null;
		}
	}
	
	public DistrictInfo getDistrict( String districtCode )
	{
		// A null or empty code returns null without a lookup.
		return districtCode == null || districtCode.length() == 0 ? null : districtMap.get(districtCode);
	}
	
	public DistrictInfo getDistrictByName( String name )
	{
		DistrictInfo ret = null;
		if( name != null && name.length() != 0 )
		{
			String code = districtNameMap.get(name);
			
			if( code != null )
			{
				ret = districtMap.get(code);
			}
		}
		
		return ret;
	}
	
	public String getDisctrictCodeByName( String name )
	{
		return name == null || name.length() == 0 ?  null : districtNameMap.get(name) ;
	}
	
	@Override
	public synchronized void readFromXml(Node node) throws Exception
	{
		// Only an element named city is parsed.
		readFromXml(node, NAME);
	}
	
	@Override
	public void readFromXml(Node cityNode, String name) throws Exception
	{
		// Clears the districts even when the node turns out not to match, leaving this city empty;
		// name and code are only replaced after the name check.
		this.clear();
		
		// 不是城市节点
		if( !cityNode.getNodeName().equals(name) )
		{
			return;
		}
		
		Element ele = (Element)cityNode;
		this.name = ele.getAttribute("name");
		this.code = ele.getAttribute("jm");
		
		Node subNode = cityNode.getFirstChild();
		String subNodeName = null;
		
		while (subNode != null)
		{
			subNodeName = subNode.getNodeName();
			
			if( subNode.getNodeType() == Node.ELEMENT_NODE )
			{
				// At the first district element, the inner loop takes over the rest of the
				// siblings, collecting every element named district and ignoring others, then
				// breaks so the outer loop stops.
				if (subNodeName.equalsIgnoreCase("district"))
				{
					while (subNode != null)
					{
						if (subNode.getNodeType() == Node.ELEMENT_NODE )
						{
							if( subNode.getNodeName().equals("district"))
							{
								DistrictInfo dist = new DistrictInfo();
								dist.city = this;
								
								Element distEle = (Element) subNode;
								dist.code = distEle.getAttribute("jm");
								dist.name= XmlToolkit.getNodeValue(distEle);
								
								// Added directly rather than through addDistract, so no
								// replacement by code happens here.
								this.districties.add(dist);
								this.districtMap.put( dist.code, dist );
								this.districtNameMap.put( dist.name, dist.code );
							}
						}

						subNode = subNode.getNextSibling();
					}
					break;
				}
			}

			subNode = subNode.getNextSibling();
		}

	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer xml) throws Exception
	{
		xml.startTag(null, NAME);
		xml.attribute(null, "jm", code);
		xml.attribute(null, "name", name);
		
		if( !districties.isEmpty() )
		{
			// Writes one sibling <district jm=...> per entry with the name as its text, the same
			// layout readFromXml expects.
			for( DistrictInfo info : districties )
			{
				xml.startTag(null, "district");
				xml.attribute(null, "jm", info.code);
				
				xml.text(info.name);
				
				xml.endTag(null, "district");
			}
		}
		
		xml.endTag(null, NAME);
	}
	
	/**
	 * Only the district collections are emptied; code, name and province stay.
	 */
	public synchronized void clear()
	{
		districties.clear();
		districtMap.clear();
		districtNameMap.clear();
	}
	
	/**
	 * Shares the source's DistrictInfo objects rather than copying them, so their city field still
	 * points at the source; code and name are not copied.
	 */
	public void copy( CityInfo city )
	{
		clear();
		
		if( city != null )
		{
			Vector<DistrictInfo> dists = city.getAllDistrict();
			
			if( dists != null && !dists.isEmpty() )
			{
				for( DistrictInfo dist : dists  )
				{
					districties.add(dist);
					districtMap.put(dist.code, dist);
					districtNameMap.put(dist.name, dist.code);
				}
			}
			
			province = city.province;
		}
	}
	
}
