/*
 * Holds a province's name and its cities, reads and writes them as XML, and looks cities up by
 * position, code or name. Three collections describe the same cities and must change together: the
 * list keeps the XML order, one map goes from code to city, and the other goes from name to code.
 * readFromXml and clear rebuild or empty all three, and replaceCity adds, updates or removes one
 * city across them.
 */
package com.belvetra.fytperson.Data;

import com.lib.data.XmlSerializer;
import com.lib.toolkit.StringToolkit;

import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 省市信息
 */
public class ProvinceInfo implements XmlSerializer {
    public static final String NAME = "province";
    public String name = null;			//省份名称
    private Vector<CityInfo> cities = new Vector<CityInfo>();
    private HashMap<String, CityInfo> citiesMap = new HashMap<String, CityInfo>();
    private HashMap<String, String> cityNameMap = new HashMap<String, String>();
    
	@Override
	public void readFromXml(Node node) throws Exception {
		this.readFromXml(node, NAME);
	}

	@Override
	public void readFromXml(Node node, String xmlName) throws Exception {
    	// Clearing comes first, so a node with a different name leaves the province empty instead
    	// of keeping the old cities.
    	clear();
    	if(!node.getNodeName().equals(xmlName))
    		return;
    	
    	Element element = (Element) node;
    	this.name = element.getAttribute("name");
    	node = node.getFirstChild();
    	
    	while(node != null) {
    		// Text, comments and elements with other names between the city entries are skipped.
    		if(node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals("city")) {
    			CityInfo cityInfo = new CityInfo();
    			// The back reference is set before reading, so the city already points to this
    			// province while it parses.
    			cityInfo.province = this;
    			cityInfo.readFromXml(node);
    			cities.add(cityInfo);
    			// A repeated code or name keeps both entries in the list, while the maps keep only
    			// the last one read.
    			citiesMap.put(cityInfo.code, cityInfo);
    			cityNameMap.put(cityInfo.name, cityInfo.code);
    		}
    		node = node.getNextSibling();
    	}
	}

	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer serializer) throws Exception {
		serializer.startTag(null, NAME);
		serializer.attribute(null, "name", this.name);
		// Each city writes its own element inside the province tag, in list order.
		if(!this.cities.isEmpty())
			for(CityInfo city : cities)
				city.writeToXml(serializer);
		serializer.endTag(null, NAME);
	}

	/**
	 * 获取所有城市
	 * @return
	 */
	public Vector<CityInfo> getAllCity() {
		// The live Vector is returned, not a copy, so adding or removing through it bypasses the
		// two maps.
		return this.cities;
	}
	
	/**
	 * 获取指定位置的城市
	 * @param position
	 * @return
	 */
	public CityInfo getCityAt(int position) {
		return ((position < 0 || position >= this.cities.size())
						? null
						: this.cities.elementAt(position));
	}
	
	/**
	 * 根据ID获取对应的城市
	 * @param code
	 * @return
	 */
	public CityInfo getCity(String code) {
		return ((code == null)
					? null
					: this.citiesMap.get(code));
	}
	
	/**根据城市名获取城市的ID*/
	public String getCityCode(String cityName) {
		// A null or empty name returns null without a lookup. Any other name is passed through
		// StringToolkit.trimText with "市" before it is looked up in the name map.
		return ((cityName == null || cityName.length() == 0)
					? null
					: this.cityNameMap.get(StringToolkit.trimText(cityName, "市"))
				);
	}
	
	/**根据城市名获取城市信息*/
	public CityInfo getCityByName(String cityName) {
		CityInfo ret = null;
		
		if(cityName != null && cityName.length() != 0) {
			// The lookup takes two steps, name to code and then code to city. An unknown name
			// gives null.
			String code = this.cityNameMap.get(StringToolkit.trimText(cityName, "市"));
			if(code != null)
				ret = this.citiesMap.get(code);
		}
		return ret;
	}
	
	/**
	 * 增加或者替换指定城市
	 * @param cityCode
	 * @param city
	 */
	public synchronized void replaceCity(String cityCode, CityInfo city) {
		// A null or empty code does nothing. A null city removes the entry from all three
		// collections, and a new code adds the city to all three. A known code copies the new
		// values into the existing object, so its list position and any references to it stay
		// valid.
		if(cityCode != null && cityCode.length() != 0)
			if(city == null) {	//移除城市
				CityInfo src = this.citiesMap.remove(cityCode);
				if(src != null) {
					this.cities.remove(src);
					this.cityNameMap.remove(src.name);
				}
			} else {
				CityInfo src = this.citiesMap.get(cityCode);
				city.province = this;
				if(src == null) {
					this.citiesMap.put(cityCode, city);
					this.cities.add(city);
					this.cityNameMap.put(city.name, city.code);
				} else
					src.copy(city);
			}
	}
	
	/**重置*/
	public void clear() {
		this.cities.clear();
		this.citiesMap.clear();
		this.cityNameMap.clear();
	}
}
