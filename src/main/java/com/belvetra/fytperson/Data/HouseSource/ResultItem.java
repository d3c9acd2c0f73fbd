/*
 * Holds one property listing's fields and converts them to and from two formats.
 * readFromXml(JSONObject) maps a flat JSON object key by key, readFromXml(Node) walks the child
 * elements of a DOM element, and writeToXml emits the element form. Subclasses supply three hooks:
 * the JSON hook runs before the base fields are filled, so the base assignments win on any field
 * both set; the DOM hook receives only child elements not matched here; the write hook runs just
 * before the closing tag. writeToXml names its outer element from tag, which only the DOM reader
 * assigns.
 */
package com.belvetra.fytperson.Data.HouseSource;

import com.belvetra.general.Data.DataType;
import com.belvetra.general.Data.ImageItem;
import com.belvetra.general.Data.LocationInfo;
import com.belvetra.general.Data.SimpleIDTagInfo;
import com.belvetra.general.Data.TextItem;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.StringToolkit;
import com.lib.util.Util;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

public abstract class ResultItem implements Serializable
{
	private static final long serialVersionUID = -4096608066279854417L;
	
	public String				cityCode = null;
	public String				cityName = null;
	public String				distCode = null;
	public String				distName = null;
	public String				id = null;
	public String				name = null;
	public SimpleIDTagInfo		street = null;
	public SimpleIDTagInfo		district = null;
	public String				address = null;
	public int					imageCount = 0;
	public LocationInfo			location = null;
	public float				distance = 0f;
	public String				detail = null;
	/**
	 * Starts as an empty Vector that both readers clear and refill rather than replace, so it
	 * stays non-null unless a caller assigns null to this public field.
	 */
	public Vector<ImageItem>	imageUrls = new Vector<ImageItem>();
	/**
	 * Stays null until the DOM reader meets an items element; from then on it and itemsMap are
	 * cleared and refilled together.
	 */
	public Vector<TextItem>		items = null;
	/**
	 * Maps each item name to its TextItem; with duplicate names the map keeps the last one while
	 * items keeps all of them.
	 */
	public HashMap<String, TextItem>
								itemsMap = null;
	public String				publishTime = null;
	public String				refreshTime = null;
	public Calendar				publishDate = null;
	public Calendar				refreshDate = null;
	/**
	 * Element name taken from the DOM root by readFromXml(Node) and reused as the outer tag by
	 * writeToXml; the JSON reader leaves it unchanged.
	 */
	public String				tag = null;
	
	public String 				bldgType;  //住宅类型
	public String 				indostru;  //房屋结构
	public String               goods = "";        //配套设施
	public String               pay = "";           //付款方式
	public String               meetingtime = "";   //看房时间
	public DataType.ERentType   rentType = null;      //求租类型
	public String               fwpt = "";    		//房屋配置
	public String				saleOrLease;
	public String				contact; // 联系人
	public String				tel; //联系电话
	public String				note; // 房源备注信息
	public String				infoLevel; // 信息级别
 
	public String 				myCollectionId; //收藏记录ID
	public String 				myCollectionyyk; //收藏息内容
	public String 				stno; //楼号
	public String imageUrl = "";
		
    protected abstract void onResolveUnknownNode(Node node, String nodeName) throws Exception;
    protected abstract void onResolveUnknownNode(JSONObject jObject) throws Exception;
	protected abstract void onWriteUnknownNodeToXml(XmlSerializer xml) throws Exception;

	/**
	 * Creates an empty SimpleIDTagInfo on first access, so callers, including the JSON reader that
	 * writes straight into its id and text, get an object rather than null.
	 */
	public SimpleIDTagInfo getStreet()
	{
		if (street == null)
			street = new SimpleIDTagInfo();
		return street;
	}
	
	public void setStreet(SimpleIDTagInfo street)
	{
		this.street = street;
	}
	
  	/**
  	 * Same lazy creation as getStreet; the JSON reader fills the district id and name through it,
  	 * not through the distCode and distName fields.
  	 */
  	public SimpleIDTagInfo getDistrict()
  	{
  		if (district == null)
  			district = new SimpleIDTagInfo();
  		return district;
  	}

	public void setDistrict(SimpleIDTagInfo district)
	{
		this.district = district;
	}

  	/**
  	 * Lazily creates an empty LocationInfo; both readers may replace the field afterwards, and the
  	 * DOM reader sets it to null when no location or gps element is present.
  	 */
  	public LocationInfo getLocation()
  	{
  		if (location == null)
  			location = new LocationInfo();
  		return location;
  	}

	public void setLocation(LocationInfo location)
	{
		this.location = location;
	}

    public void readFromXml(JSONObject jObject) throws Exception
    {        	
        // The subclass hook runs first, so any base field it sets is overwritten by the
        // assignments below.
        onResolveUnknownNode(jObject);
        imageUrls.clear(); 
        
        // getString returns an empty string for a missing key, so absent fields become "" rather
        // than null.
        saleOrLease = getString(jObject, "saleOrLease");
   		//dealCode,
   		id = getString(jObject, "dealCode");
   		//cityCode,
   		cityCode = getString(jObject, "cityCode");
   		//cityName,
   		cityName = getString(jObject, "cityName");
   		//stno,
   		stno = getString(jObject, "stno");
   		//distCode,
   		getDistrict().id = getString(jObject, "distCode");
   		//distName,
   		getDistrict().text = getString(jObject, "distName");
   		//streetCode,
   		getStreet().id = getString(jObject, "streetCode");
   		//streetName,
   		getStreet().text = getString(jObject, "streetName");
   		//address,
   		address = getString(jObject, "address");
   		//bldgType,
   		bldgType = getString(jObject, "bldgType");
   		//indostru, 
   		indostru = getString(jObject, "indostru");
   		//contact,
   		contact = getString(jObject, "contact");
   		//myCollectionId,
   		myCollectionId = getString(jObject, "myCollectionId");
   		//myCollectionyyk,
   		myCollectionyyk = getString(jObject, "myCollectionyyk");
   		//headline, 
   		name = getString(jObject, "headline");
   		//tel,
   		tel = getString(jObject, "tel");
   		//publishTime, a trailing ".0" is cut off
   		publishTime = getString(jObject, "publishTime");
   		// Strips a fractional-second suffix before parsing, e.g. "...10:30:00.0" becomes
   		// "...10:30:00"; a value without the suffix is passed through unchanged.
   		if (Util.notEmpty(publishTime) && publishTime.endsWith(".0")) {
   			publishTime = publishTime.substring(0, publishTime.length()-2);
   		}   		
   		publishDate = GeneralToolkit.getCalendarFromDateTimeStr(publishTime, null);
   		
   		//flushTime,
   		refreshTime = getString(jObject, "flushTime");
 		// Same ".0" trimming as publishTime, applied to flushTime before it is parsed into
 		// refreshDate.
 		if (Util.notEmpty(refreshTime) && refreshTime.endsWith(".0")) 		
   			refreshTime = refreshTime.substring(0, refreshTime.length()-2);
   		refreshDate = GeneralToolkit.getCalendarFromDateTimeStr(refreshTime, null);
   		//note,
   		note = getString(jObject, "note");
   		//infoLevel,
   		infoLevel = getString(jObject, "infoLevel");

   		//goods
 		goods = getString(jObject, "goods");
		//pay
 		pay = getString(jObject, "pay");
		//meetingtime
 		meetingtime = getString(jObject, "meetingtime");
		//chummage 合租 | 整租
 		String rentTypeStr = getString(jObject, "chummage");
 		// A missing chummage key yields "" from getString, which falls through to the final else,
 		// so only the exact strings 合租 and 整租 set a rent type.
 		if (rentTypeStr == null)
 			rentType = null;
 		else if (rentTypeStr.equals("合租"))
 			rentType = DataType.ERentType.Roommate;
 		else if (rentTypeStr.equals("整租"))
 			rentType = DataType.ERentType.Entire;
 		else 
 			rentType = null;
		//fwpt 房屋配置
 		fwpt = getString(jObject, "fwpt");
		//imageUrl
 		imageUrl = getString(jObject, "imageUrl");
 		
		//distance
   		distance = (float)getDouble(jObject, "distance");
		// imageCount
   		imageCount = StringToolkit.getIntegerFromString(getString(jObject, "imageCount"), 10, 0);
   		//gps
   		location = LocationInfo.createFromUrl(getString(jObject, "gps"));
	}
    
	/**
	 * Matches child element names case-insensitively, except flush, which must match exactly;
	 * non-element children are skipped. Fields whose element is absent keep their previous values,
	 * apart from location, which is reset to null first.
	 */
	public void readFromXml(Node documentElement) throws Exception
	{
        tag = documentElement.getNodeName();

        imageUrls.clear();

        Node nodeItem = documentElement.getFirstChild();
        location = null;
        String itemName;
        while (nodeItem != null) {
            if (nodeItem.getNodeType() == Node.ELEMENT_NODE) {
            	itemName = nodeItem.getNodeName();
            	if(itemName.equalsIgnoreCase("id")) {
            		id = XmlToolkit.getNodeValue(nodeItem);
            	} else if(itemName.equalsIgnoreCase("citycode")) {
            		cityCode = XmlToolkit.getNodeValue(nodeItem);
            	} else if (itemName.equalsIgnoreCase("street")){
            		// A street or district element replaces the previous object with a freshly
            		// parsed one instead of updating it in place.
            		street = new SimpleIDTagInfo();
            		street.resolveXml(nodeItem);
            	} else if (itemName.equalsIgnoreCase("district")) {
            		district = new SimpleIDTagInfo();
            		district.resolveXml(nodeItem);
            	} else if(itemName.equalsIgnoreCase("name")) {
            		name = XmlToolkit.getNodeValue(nodeItem);
            	} else if(itemName.equalsIgnoreCase("address")) {
            		address = XmlToolkit.getNodeValue(nodeItem);
            	} else if(itemName.equalsIgnoreCase("imagecount")) {
            		imageCount = StringToolkit.getIntegerFromString(XmlToolkit.getNodeValue(nodeItem), 10, 0);
            	} else if (itemName.equalsIgnoreCase("distance")) {
            		distance = StringToolkit.getFloatFromString(XmlToolkit.getNodeValue(nodeItem), 0f);
            	} else if (itemName.equalsIgnoreCase("location") || itemName.equalsIgnoreCase("gps")){
            		location = LocationInfo.createFromUrl(nodeItem);
            	} else if(itemName.equalsIgnoreCase("detail")) {
            		detail = XmlToolkit.getNodeValue(nodeItem);
            	} else if(itemName.equalsIgnoreCase("images")) {
            		// Only child elements named image, in any case, become ImageItems; they are
            		// appended to imageUrls, which was cleared at the start of the read.
            		Node imageNode = nodeItem.getFirstChild();
                    while(imageNode != null) {
    					// 元素节点？
    					if (imageNode.getNodeType() == Node.ELEMENT_NODE) {
    						String imageNodeName = imageNode.getNodeName();
    						if (imageNodeName.equalsIgnoreCase("image")){
    							ImageItem img = new ImageItem();
    							img.resolveXml(imageNode);
    							imageUrls.add(img);
    						}
    					}
    					imageNode = imageNode.getNextSibling();
                    }
            	} else if (itemName.equalsIgnoreCase("items")){
            		// Reuses existing collections when present, so references to them held
            		// elsewhere see them emptied and refilled.
            		if(items == null)
            			items = new Vector<TextItem>();
            		else
            			items.clear();
            		if(itemsMap == null)
            			itemsMap = new HashMap<String, TextItem>();
            		else
            			itemsMap.clear();
                    Node node = nodeItem.getFirstChild();
                    while(node != null) {
    					if (node.getNodeType() == Node.ELEMENT_NODE) {
    						if (node.getNodeName().equals("item")) {
        						TextItem item = new TextItem();
        						item.name = ((Element)node).getAttribute("name");
        						item.value = XmlToolkit.getNodeValue(node);
        						// Items with a missing or empty name attribute are dropped; the
        						// DOM getAttribute returns an empty string for an absent
        						// attribute.
        						if(item.name != null && item.name.length() != 0) {
        							items.add(item);
        							itemsMap.put(item.name, item);
        						}
    						}
    					}
    					node = node.getNextSibling();
    				}
            	} else if (itemName.equalsIgnoreCase("publish")) {
            		publishTime = XmlToolkit.getNodeValue(nodeItem);
            		publishDate = GeneralToolkit.getCalendarFromDateTimeStr(publishTime, null);
            	} else if (itemName.equals("flush")) {
            		refreshTime = XmlToolkit.getNodeValue(nodeItem);
            		refreshDate = GeneralToolkit.getCalendarFromDateTimeStr(refreshTime, null);
				} else {
                    // Child elements not matched above go to the subclass hook together with their
                    // name.
                    onResolveUnknownNode(nodeItem, itemName);
                }
            }
            nodeItem = nodeItem.getNextSibling(); // 下一个节点（根节点的平级节点）
        }
	}
	
    /**
     * Returns 0 when the object is null, the key is absent or the value cannot be read as a
     * double; the exception is printed, not thrown.
     */
    static double getDouble(JSONObject jObject, String name)
    {
        try {
            return (jObject != null && jObject.has(name) ? jObject.getDouble(name) : 0);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }
    
    /**
     * Same pattern as getDouble, yielding "" on a null object, missing key or read failure, which
     * is why JSON-read string fields default to "".
     */
    static String getString(JSONObject jObject, String name)
    {
        try {
            return (jObject != null && jObject.has(name) ? jObject.getString(name) : "");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    static int getInt(JSONObject jObject, String name)
    {
        try {
            return (jObject != null && jObject.has(name) ? jObject.getInt(name) : 0);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }
    
    /**
     * Like getJSONArray below, returns null rather than throwing when the object or key is missing
     * or the value has the wrong type.
     */
    static JSONObject getJSONObject(JSONObject jObject, String name)
    {
        try {
            return (jObject != null && jObject.has(name) ? jObject.getJSONObject(name) : null);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    static JSONArray getJSONArray(JSONObject jObject, String name)
    {
        try {
            return (jObject != null && jObject.has(name) ? jObject.getJSONArray(name) : null);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

	/**
	 * Returns null for a null or empty name and before any items element has been read; otherwise
	 * the entry stored under that exact name.
	 */
	public TextItem getTextItem(String name)
	{
		if(name == null || name.length() == 0 || itemsMap == null)
			return null;
		return itemsMap.get(name);
	}
	/**
	 * Sorts the given list in place with a Sorter built from the keyword; the ordering rules live
	 * in Sorter.
	 */
	static public void SortResultItems(List<ResultItem> items, String keyWord)
	{
		Sorter sorter = new Sorter(keyWord);
		Collections.sort(items, sorter);
	}

	public void writeToXml(XmlSerializer xml) throws Exception
	{
		xml.startTag(null, tag);
		
		XmlToolkit.writeTag(xml, "id", id);
		XmlToolkit.writeTag(xml, "citycode", cityCode);
		XmlToolkit.writeTag(xml, "name", name);
		// Street, district and location write their own elements and are skipped when null.
		if(street != null)
			street.saveToXml(xml);
		if(district != null)
			district.saveToXml(xml);
		XmlToolkit.writeTag(xml, "address", address);
		if(location != null)
			location.writeXml(xml);
		if(detail != null)
			XmlToolkit.writeTag(xml, "detail", detail);
		// imagecount and distance are omitted at their default of 0, and the DOM reader then
		// leaves those fields unchanged.
		if(imageCount > 0)
			XmlToolkit.writeTag(xml, "imagecount", imageCount);
		if(distance != 0f)
			XmlToolkit.writeTag(xml, "distance", distance);
		// publish and flush carry the raw strings, not the parsed Calendars, so the reader parses
		// them again.
		XmlToolkit.writeTag(xml, "publish", publishTime);
		XmlToolkit.writeTag(xml, "flush", refreshTime);
		if(items != null && !items.isEmpty()) {
			xml.startTag(null, "items");
			
			for(TextItem item : items) {
				// Each entry becomes an item element with a name attribute and the value as text,
				// the shape the DOM reader's items branch parses.
				XmlToolkit.writeTag(xml, "item", null, "name", item.name, item.value);
			}
			
			xml.endTag(null, "items");
		}
		if(imageUrls != null && !imageUrls.isEmpty()) {
			xml.startTag(null, "images");
			
			for(ImageItem image : imageUrls) {
				xml.startTag(null, "image");
				image.writeXml(xml);
				xml.endTag(null, "image");
			}
			
			xml.endTag(null, "images");
		}
		
		// The subclass writes its extra elements last, still inside the outer element.
		onWriteUnknownNodeToXml(xml);
		
		xml.endTag(null, tag);
	}
}
