/*
 * Keeps an ordered collection of ResultItems together with a HashMap keyed by "cityCode_id"; the
 * Vector gives order and the map gives lookup, and the mutating methods update both. Adding an
 * item whose key is already present replaces the old entry instead of duplicating it. Mutations
 * set a changed flag, which the two resolveXml methods clear after refilling the list through the
 * subclass hooks onResolveXml and onResolveXmlC. totalSize holds the total given by the parsed
 * data and is raised to at least the loaded count after parsing.
 */
package com.belvetra.fytperson.Data.HouseSource;

import com.lib.toolkit.StringToolkit;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

public abstract class ResultItemList
{
	/**
	 * Total taken from the total attribute or the totalSize key; it may exceed items.size() when
	 * only part of the results is loaded.
	 */
	public int					totalSize = 0;
	
	protected Vector<ResultItem>
								items = new Vector<ResultItem> ();
	protected HashMap<String, ResultItem>
								itemMap = new HashMap<String, ResultItem>();
	/**
	 * Set by the mutating methods, cleared only by the resolveXml methods, and carried over by
	 * copy.
	 */
	private boolean				isDataChanged = false;
	
	public ResultItemList()
	{}
	
	public ResultItemList(ResultItemList other)
	{
		copy(other);
		isDataChanged = other.isDataChanged;
	}
	
	public synchronized void clear()
	{
		items.clear();
		itemMap.clear();
		isDataChanged = true;
	}
	
	public synchronized void add(ResultItem item)
	{
		addASync(item);
	}
	
	/**
	 * Unsynchronized core of add: removes any entry with the same key from both collections, then
	 * appends the new item, so a re-added item moves to the end. Callers must hold the lock, as
	 * add does.
	 */
	protected void	addASync(ResultItem item)
	{
		if(item != null) {
		    isDataChanged = true;
		
			// 如果原有，先删除
			ResultItem remove = itemMap.remove(createShadowId(item.cityCode, item.id));
			if(remove != null)
				items.remove(remove);
					
			items.add(item);
			itemMap.put(createShadowId(item.cityCode, item.id), item);
		}
	}
	
	/**
	 * Averages only positive latitudes, e.g. 31.2, 0 and 31.4 give (31.2 + 31.4) / 2 = 31.3. Every
	 * item is cast to CommItem, and with no positive latitude the float division 0/0 yields NaN.
	 */
	public float getLat() {
		float returnLat = 0;
		int effectLatSize = 0;
		Vector<ResultItem> dataList = items;
		for(int i=0;i<dataList.size();i++){
			CommItem item = (CommItem)(dataList.get(i));			
			if(null!=item.location){
				if(item.location.latitude > 0){
					effectLatSize++;
					returnLat +=item.location.latitude;
				}
			}			
		}
				
		return returnLat/effectLatSize;
	}
	/**
	 * Same averaging as getLat, over positive longitudes.
	 */
	public float getLng() {
		float returnLng = 0;
		int effectLngSize = 0;
		Vector<ResultItem> dataList = items;
		for(int i=0;i<dataList.size();i++){
			CommItem item = (CommItem)(dataList.get(i));			
			if(null!=item.location){
				if(item.location.longitude > 0){
					effectLngSize++;
					returnLng +=item.location.longitude;
				}
			}
			
		}
				
		return returnLng/effectLngSize;
	}
	
	
	
	
	/**
	 * The parameter shadows the field, hence this.items; each incoming item replaces any entry
	 * with the same key and is appended at the end in the incoming order.
	 */
	public synchronized void append(Vector<ResultItem> items)
	{
		if(items == null)
			return;
		
		isDataChanged = true;
			
		for(ResultItem item : items) {
			ResultItem existingItem = itemMap.remove(createShadowId(item.cityCode, item.id));
			if(existingItem != null)
				this.items.remove(existingItem);
			
			this.items.add(item);
			itemMap.put(createShadowId(item.cityCode, item.id), item);
		}
	}

	/**
	 * Builds the lookup key; String.valueOf turns a null city code into "null", e.g. ("A1", "42")
	 * gives "A1_42" and (null, "42") gives "null_42".
	 */
	protected String createShadowId(String cityCode, String id)
	{
		return new StringBuilder(String.valueOf(cityCode)).append("_").append(id).toString();
	}
	
	/**
	 * Passes the other list's Vector to the synchronized append; this method itself takes no lock.
	 */
	public void append(ResultItemList list)
	{
		isDataChanged = true;
		append(list.items);
	}

	/**
	 * Returns the live Vector; changes made through it bypass itemMap and the changed flag.
	 */
	public Vector<ResultItem> getAllItems()
	{
		return items;
	}
	
	/**
	 * Removes the given object from the Vector and the key's entry from the map, and returns that
	 * map entry, or null if the key was absent.
	 */
	public synchronized ResultItem delete(ResultItem item)
	{
		if(item == null)
			return null;
		
		isDataChanged = true;

		// 原有item
		items.remove(item);
		
		ResultItem existItem = itemMap.remove(createShadowId(item.cityCode, item.id));

		return existItem;
	}

	/**
	 * The flag is set only when the item was found; an absent item leaves the list unchanged.
	 */
	public synchronized void moveToFirst(ResultItem item)
	{
		boolean removed = items.remove(item);
		if (removed) {
			isDataChanged = true;
			items.insertElementAt(item, 0);
		}
	}

	/**
	 * A null or empty id is ignored and returns null; otherwise the keyed item is removed from
	 * both collections.
	 */
	public synchronized ResultItem delete(String cityCode, String id)
	{
		ResultItem item = null;
		if(id != null && id.length() != 0) {
			item = itemMap.remove(createShadowId(cityCode, id));
			if(item != null) {
				isDataChanged = true;
				items.remove(item);
			}
		}
		
		return item;		
	}
	
	/**
	 * Any entry with the same key is removed first, and the index is then clamped against the
	 * reduced size: with 3 items left, 7 becomes 3 (append) and -2 becomes 0.
	 */
	public synchronized void insert(ResultItem item, int index)
	{
		if(item == null)
			return;
		
		ResultItem existingItem = itemMap.remove(createShadowId(item.cityCode, item.id));
		if(existingItem != null)
			items.remove(existingItem);
		
		isDataChanged = true;
		
		if(index < 0)
			index = 0;
		else if(index > items.size())
			index = items.size();			
		
		itemMap.put(createShadowId(item.cityCode, item.id), item);
		items.insertElementAt(item, index);
	}
	
	public synchronized ResultItem getItem(String cityCode, String id)
	{
		if(id == null)
			return null;
		return itemMap.get(createShadowId(cityCode, id));
	}

	/**
	 * Linear scan comparing rebuilt keys; returns the first matching position, or -1 for an empty
	 * id or no match.
	 */
	public int indexOf(String cityCode, String id)
	{
		try {
			if(id == null || id.length() == 0)
				return -1;
			
			String shadowId = createShadowId(cityCode, id);
			int count = 0;
			for(ResultItem item : items) {
				if(createShadowId(item.cityCode, item.id).equals(shadowId))
					return count;
				
				count++;
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return -1;
	}

	/**
	 * Matches by key, not identity, so a different object with the same cityCode and id is found.
	 */
	public int indexOf(ResultItem resultItem)
	{
		try {
			if(resultItem == null)
				return -1;
			
			String shadowId = createShadowId(resultItem.cityCode, resultItem.id);
			int count = 0;
			for(ResultItem item : items) {
				if(createShadowId(item.cityCode, item.id).equals(shadowId))
					return count;
				
				count++;
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		return -1;
	}
	
	/**
	 * Throws ArrayIndexOutOfBoundsException for an index outside 0 to size() - 1.
	 */
	public ResultItem getItemAt(int index)
	{
		return items.elementAt(index);
	}
	
	public int size()
	{
		return items == null ? 0 : items.size();
	}
	
	/**
	 * Never below the loaded count: totalSize 100 with 20 loaded gives 100, and totalSize 0 with 5
	 * loaded gives 5.
	 */
	public int getTotalSize()
	{
		int size = size();
		return totalSize < size ? size : totalSize;
	}
	
	/**
	 * True once the loaded count reaches totalSize, and whenever totalSize is 0.
	 */
	public boolean isFull()
	{
		return totalSize <= items.size();
	}
	
	public abstract void onResolveXml(Node node) throws Exception;
	public abstract void onResolveXmlC(JSONArray jObject) throws Exception;

	/**
	 * Clears the list, then handles only the first resultlist element, whose total attribute seeds
	 * totalSize before the subclass fills items. With no such element the list stays empty and
	 * totalSize stays 0.
	 */
	public synchronized void resolveXml(Document doc) throws Exception
	{
		items.clear();
		itemMap.clear();
		totalSize = 0;

		NodeList propertyList = doc.getElementsByTagName("resultlist");
		if(propertyList != null) {
			int length = propertyList.getLength();
			for (int iLoop = 0; iLoop < length; iLoop++) {
				Node documentElement = propertyList.item(iLoop);
				// Element?
				if (documentElement.getNodeType() == Node.ELEMENT_NODE) {
					
					String total = ((Element)documentElement).getAttribute("total");
					totalSize = StringToolkit.getIntegerFromString(total, 10, 0);

					onResolveXml(documentElement);
					
					if(totalSize < items.size())
						totalSize = items.size();
					
					isDataChanged = false;
					return;
				}
			}
		}
		
		isDataChanged = false;
	}
	
	/**
	 * totalSize comes from the totalSize key, or 0 if it is absent; items is read with
	 * JSONObject.getJSONArray, which throws JSONException when the key is missing, unlike the
	 * getJSONArray helper.
	 */
	public synchronized void resolveXml(String xml) throws Exception
	{
		items.clear();
		itemMap.clear();
		JSONObject jObject = new JSONObject(xml);
		if (jObject != null)
		{
			totalSize = getInt(jObject, "totalSize");
			onResolveXmlC(jObject.getJSONArray("items"));
		}
		if(totalSize < items.size())
			totalSize = items.size();
				
		isDataChanged = false;
	}
	/**
	 * Writes a resultlist element with a total attribute, the shape resolveXml(Document) reads;
	 * this method is not synchronized.
	 */
	public void writeXml(XmlSerializer xml) throws Exception
	{
		xml.startTag(null, "resultlist");
		xml.attribute(null, "total", Integer.toString(totalSize));
		
		for(ResultItem item : items) {
			item.writeToXml(xml);
		}
    	
    	xml.endTag(null, "resultlist");
	}
	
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
	 * Orders items by keyword relevance; the keyword must be non-null, and an empty keyword is
	 * treated like no keyword.
	 */
	private class NameSorter implements Comparator<ResultItem>
	{
        String keyword = null;
        Collator myCollator = Collator.getInstance(Locale.CHINA);
        
		public NameSorter(String keyword)
		{
			this.keyword = keyword;
			if(keyword.length() == 0)
				this.keyword = null;
		}
		
		@Override
		public int compare(ResultItem item1, ResultItem item2)
		{
			int result;
			
			// Without a keyword, plain collation order under the Chinese locale, normalised to -1,
			// 0 or 1.
			if(keyword == null) {
                result = myCollator.compare(item1.name, item2.name);
                if(result < 0)
                	result = -1;
                else if(result > 0)
                	result = 1;
                else
                	result = 0;
			}
			else {
				int index1 = item1.name.indexOf(keyword);
				int index2 = item2.name.indexOf(keyword);
				int length1 = item1.name.length();
				int length2 = item2.name.length();
				
				// names containing the keyword come first
				if(index1 == -1) {
					if(index2 != -1)
						return 1;
					
                    result = myCollator.compare(item1.name, item2.name);
				}
				else if(index2 == -1) {
					return -1;
				}
				else {
					// When both names contain the keyword, an earlier match wins, then a shorter
					// name, then collation; e.g. with keyword 园, 园林 (index 0) sorts before 花园小区
					// (index 1).
					if(index1 < index2)
						return -1;
					if(index1 > index2)
						return 1;
					
					if(length1 < length2)
						return -1;
					if(length1 > length2)
						return 1;

	                result = myCollator.compare(item1.name, item2.name);
				}
				
                if(result < 0)
                	result = -1;
                else if(result > 0)
                	result = 1;
			}
			
			return result;
		}

	}
	
	/**
	 * Sorts in place by name alone, using Chinese-locale collation; a null list is ignored, and
	 * being static the method does not touch any changed flag.
	 */
	public static void		sortResultItem(List<ResultItem> items)
	{
		if(items == null)
			return;
		
		Comparator<ResultItem> comp = new Comparator<ResultItem>() {
			Collator myCollator = Collator.getInstance(Locale.CHINA);
			
			@Override
			public int compare(ResultItem s1, ResultItem s2)
			{
				int result = 0;

                result = myCollator.compare(s1.name, s2.name);
                if(result < 0)
                	result = -1;
                else if(result > 0)
                	result = 1;
                
				return result;
			}
		};

		Collections.sort(items, comp);
	}
	
	/**
	 * Shallow copy: afterwards both lists share the same ResultItem objects. Copying from null or
	 * from itself does nothing, and the flag set by clear is overwritten with the other list's.
	 */
	public void copy(ResultItemList other)
	{
		if(other != null && other != this) {
			clear();
			items.addAll(other.items);
			itemMap.putAll(other.itemMap);
			totalSize = other.totalSize;
			isDataChanged = other.isDataChanged;
		}
	}
	
	/**
	 * Marks the list changed and sorts only the Vector; itemMap needs no update because keys do
	 * not depend on order. An empty list returns without touching the flag.
	 */
	public void	sortByName(String keyword)
	{
		if(items == null || items.isEmpty())
			return;
		
		isDataChanged = true;
		NameSorter sorter = new NameSorter(keyword);
		Collections.sort(items, sorter);
	}

	public boolean isDataSetChanged()
	{
		return isDataChanged;
	}
}
