/*
 * Holds the city directory: provinces, cities and optional districts, each keyed by a short code
 * ("jm") or by a display name. Init() fills it from the saved copy in app storage, or from the
 * bundled citylist.xml asset when nothing was saved. updateCityList() downloads a fresh list into
 * a mirror on a background task, saves it, copies it back on the main thread and notifies the
 * registered listeners. downloadDistrictList() fetches one city's districts the same way and
 * merges them into distinctMap. save() writes the same XML shape that loadCity() reads, so each
 * save can be restored by the next Init().
 */
package com.belvetra.general.Data;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Xml;

import com.lib.Logger;
import com.lib.network.Network;
import com.lib.toolkit.StringToolkit;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

public class CityList
{   
    /***********数据类定义*********************/
    class stCityInfo{	    	
    	String cityname;
    	String cityjm;
    }
    
    /***********常量定义***********************/
    static final int CITY_VERSION = 1001;  	
    /**
     * Name of the private app file that save() writes and restoreCityList() reads back.
     */
    static final String CITYFILENAME = "newCityList.dat";
    
    /*
     *<root time="...">
     *    <province name="湖南">
     *         <city name="长沙市" jm="changsha" />
     *         ...
     *     </province>
     *</root>
     */
    
    //省份名称，城市列表
    private long lastUpdateTime = System.currentTimeMillis();
    /**
     * City display name to city jm code, filled by loadCity(); its keys also feed allCityName.
     */
    public HashMap<String,String> CityCodeMap = new HashMap<String,String>();
    /**
     * Reverse of CityCodeMap: city jm code to display name.
     */
    public HashMap<String,String> CityNameMap = new HashMap<String, String>();
    /**
     * Province name to that province's city names, sorted with StringToolkit.SortCHSString when
     * loaded.
     */
    public HashMap<String,Vector<String>> provinceMap = new HashMap<String, Vector<String>>();
    /**
     * City jm code to the name of the province it was listed under.
     */
    public HashMap<String,String> cityProvinceMap = new HashMap<String,String>();
    /**
     * Every key of CityCodeMap, sorted; rebuildAllCityNameList() rebuilds it after each load.
     */
    public ArrayList<String> allCityName = new ArrayList<String>();
    
    /**
     * City jm code to a map of district name to district jm code; clear() leaves this map as it
     * is, so district data outlives a rebuild of the other maps.
     */
    private HashMap<String,HashMap<String, String>> distinctMap = new HashMap<String,HashMap<String, String>>();
    
    /**
     * Listeners are kept after they are notified, so each one hears about every later refresh
     * until it is removed.
     */
    private Vector<onRefreshResultListener> listeners = new Vector<CityList.onRefreshResultListener>();
    
    /**
     * Set when a download starts and reset only in onPostExecute, so at most one list download
     * runs at a time.
     */
    private boolean isUpdatting = false;
    /**
     * Kept so that the failure path of updateCityList() can call Init() again from onPostExecute.
     */
    private Context context = null;  
    
    public interface onRefreshResultListener{
    	void onCityListRefreshed(CityList list);
    	void onCityListRefreshFailed();
    }
    
    public long getLastUpdateTime(){
    	return lastUpdateTime;
    }
    
    /**
     * True only when the code has a district map with at least one entry.
     */
    public boolean hasDistricts(String cityjm){
    	if(cityjm == null || cityjm.length() == 0){
    		return false;
    	}
    	HashMap<String, String> subItem = distinctMap.get(cityjm);
    	if(subItem == null || subItem.isEmpty()){
    		return false;
    	}
    	return true;
    }

    public ArrayList<String> getAllCityName(){
      return allCityName;  
    }
    
    /**
     * Text up to the last "市" is used as the lookup key: "长沙市" is looked up as "长沙", and a name
     * without that character is looked up unchanged.
     */
    public String getCityCode(String strCityName){  
    	if(strCityName == null){
    		return null;
    	}
    	int index = strCityName.lastIndexOf("市");
        if(index == -1){
        	return CityCodeMap.get(strCityName);
        }else{
        	strCityName = strCityName.substring(0,index);
            return CityCodeMap.get(strCityName);
        }
    }
    
    public String getCityName(String strCityCode){
        return CityNameMap.get(strCityCode);
    }

    /**
     * The order matters: the saved file is tried first, and the bundled asset is parsed only if
     * that left CityCodeMap empty. Any exception is printed and leaves whatever data was loaded
     * before it.
     */
    public void Init(Context c)
    {
    	context = c;
    	try{
        //加载默认配置数据
	    	restoreCityList(c);
	    	
	    	if(CityCodeMap.isEmpty()){
	    		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder db2 = factory.newDocumentBuilder();
				Document doc = db2.parse(c.getAssets().open("citylist.xml"));
				loadCity(doc);
	    	}   
	    	// Needed for the asset path, because loadCity() does not rebuild the sorted name list
	    	// itself.
	    	rebuildAllCityNameList();
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    /**
     * A listener is added even when a download is already running, so callers that arrive during
     * it are notified when that download finishes.
     */
    public void updateCityList(final Context context,onRefreshResultListener listener){
    	this.context = context;
    	if(listener != null && listeners.indexOf(listener) == -1){
    		listeners.add(listener);
    	}
    	if(isUpdatting == false){
    		isUpdatting = true;
		    	Logger.v(this,"refresh cityList");
		    	// The download parses into this mirror, not into this object, so the live maps are
		    	// not changed off the main thread. putAll copies references, so the province
		    	// vectors and district maps are shared with the mirror.
		    	final CityList copy = mirror();
		    	new AsyncTask<Context, Void, CityList>(){
		    		// Set when the download, parse or save throws, so onPostExecute knows to
		    		// reload from storage.
		    		boolean reload = false;
					@Override
					protected CityList doInBackground(Context ... params) {
						try{
							String url = "http://qd.dataservice.example/webservice/citylist.html";
							String text = Network.HttpGet(url);
							Logger.v(CityList.class, "download city: "+text);
							
							// A null or empty response returns null without setting reload, and
							// the listeners get onCityListRefreshFailed.
							if(text != null && text.length() != 0){
								Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes())); 
								copy.rebuildListByXml(doc);
								
								// Stamped after the parse, because loadCity() may have replaced
								// the time with the value from the downloaded root element.
								copy.lastUpdateTime = System.currentTimeMillis();
								copy.save(params[0]);
								return copy;
							}							
						}catch(Exception e){
							e.printStackTrace();
							reload = true;
						}
						return null;
					}
					
					// Runs on the main thread: the mirror's contents are copied into this object,
					// and this object, not the mirror, is passed to onCityListRefreshed.
					protected void onPostExecute(CityList result){
						isUpdatting = false;
						// After a failure the current data is reloaded from the saved file or the
						// asset before the listeners hear of the failure.
						if(reload){
							Init(CityList.this.context);
						}
						if(result != null){
							copy(result);
							result = CityList.this;
						}
						if(!listeners.isEmpty()){
							for(onRefreshResultListener item : listeners){
								// Each callback has its own catch, so one listener that throws
								// does not stop the others from being notified.
								try{
									if(result != null){		
										item.onCityListRefreshed(result);
									}else{
										item.onCityListRefreshFailed();
									}
								}catch(Exception e){
									e.printStackTrace();
								}
							}
						}
						super.onPostExecute(result);
					}
		    	}.execute(context);
    	}
    }
    
    /**
     * Clears the name, province and city maps, reads the document, then re-sorts allCityName;
     * district maps are not cleared first, so loaded ones are added on top.
     */
    private void rebuildListByXml(Document d) throws Exception{
    	clear();
		loadCity(d);
		rebuildAllCityNameList();
    }
    
    public void addRefreshResultListener(onRefreshResultListener listener){
    	if(listener != null && listeners.indexOf(listener) == -1){
    		listeners.add(listener);
    	}
    }
    
    public interface OnDistrictDownloadListener{
    	void onDistrictDownloadSuccess(String cityjm);
    	void onDistrictDownloadFailed(String cityjm);
    }
    
    /**
     * isJm says whether city is already a jm code or a display name to look up in CityCodeMap. The
     * code becomes the host prefix of the district URL, and the result is merged only in
     * onPostExecute.
     */
    public void downloadDistrictList(final Context context,final String city,final boolean isJm,final OnDistrictDownloadListener listener){  	    	
    	try{
    		String cityjm = null;
    		if(isJm){
    			cityjm = city; 
    		}else{
    			cityjm = CityCodeMap.get(city);
    		}
	    	new AsyncTask<Object, Void, Boolean>(){
	    		
	    		OnDistrictDownloadListener listener = null;
	    		String cityCode = null;
	    		Context ctx = null;
	    		HashMap<String, String> districts = null;
				@Override
				protected Boolean doInBackground(Object ... params) {
					try{		
						listener = (OnDistrictDownloadListener)params[2];
						cityCode = (String)params[0];
						StringBuffer url = new StringBuffer();
						url.append("http://");
						url.append(params[0]);
						url.append(".dataservice.example/webservice/fytcity.html");					
						Logger.v(CityList.class, "download district: " + url.toString());		
						String districtText = Network.HttpGet(url.toString());
						
						// The byte order mark is stripped before the null check and before
						// parsing.
						districtText = StringToolkit.trimBomFromUTF8(districtText);
						if(districtText == null){
							return false;
						}
						Logger.v(CityList.class, "district downloaded: \n"+districtText);
						
						// A throwaway CityList does the parsing, so this object's distinctMap is
						// changed only on the main thread.
						CityList parsed = new CityList();
						parsed.addDistrictToCity((String)params[0],districtText);
						// This can be null when the response has no district entries, because
						// addDistrictToCity() skips an empty map.
						districts = parsed.distinctMap.get((String)params[0]);
						ctx = (Context)params[1];
					}catch(Exception e){
						e.printStackTrace();
						return false;
					}
					return true;
				}
				
				// Success still saves and calls onDistrictDownloadSuccess when districts is null,
				// because addDistrictToCity() returns early on a null map. A failed save turns the
				// result into failure.
				protected void onPostExecute(Boolean b){
					if(b){
						try{
							addDistrictToCity(cityCode,districts);
							lastUpdateTime = System.currentTimeMillis();
							save(ctx);
						}catch(Exception e){
							e.printStackTrace();
							b = false;
						}
					}
					if(listener != null){
						if(b){
							listener.onDistrictDownloadSuccess(cityCode);
						}else{
							listener.onDistrictDownloadFailed(cityCode);
						}
					}
					super.onPostExecute(b);
				}
	    	}.execute(cityjm,context,listener);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    public void remveRefreshResultListener(onRefreshResultListener listener){
    	if(listener != null){
    		listeners.remove(listener);
    	}
    }
    
    /**
     * Only CityCodeMap keys are used, so a city name that appears twice in the XML is listed once.
     */
    private void rebuildAllCityNameList(){
    	allCityName.clear();
    	if(CityCodeMap != null && !CityCodeMap.isEmpty()){
    		allCityName.addAll(CityCodeMap.keySet());
    	}
    	StringToolkit.SortCHSString(allCityName);
    }
    
    /**
     * Reads the root time attribute, then each province's city elements and any attributed child
     * nodes of those cities as districts. It fills the maps in place without clearing them first,
     * and any exception is silently swallowed, keeping whatever was added before it.
     */
    public void loadCity(Document d)
    {
    	try {
    		// Only the first root element that has a time attribute counts; the loop breaks there
    		// even when the value is empty.
    		NodeList rootlst = d.getElementsByTagName("root");
    		if(rootlst != null){
    			int rlen = rootlst.getLength();
    			for(int r = 0; r < rlen; r++){
    				Node rn = rootlst.item(r);
    				if(rn.getNodeType() == Node.ELEMENT_NODE){
    					NamedNodeMap rattr = rn.getAttributes();
    					if(rattr != null){
    						rn = rattr.getNamedItem("time");
    						if(rn != null){
    							String time = rn.getNodeValue();
    							if(time != null && time.length() != 0){
	    							lastUpdateTime = Long.parseLong(time);
    							}
    							break;
    						}
    					}
    				}
    			}
    		}
            NodeList lst = d.getElementsByTagName("province");            
            for (int i=0;i<lst.getLength();i++)
            {
                Node nodep = lst.item(i);
                
                String pname = null;
	            NamedNodeMap pattrs = nodep.getAttributes();			  
	            Node nname = pattrs.getNamedItem("name");
	    		if(nname!=null)
	    		{
	    		   pname = nname.getNodeValue();
	    		}   	
	    		// A province without a name attribute is skipped together with all its cities.
	    		if(pname == null)
	    		{
	    			continue;
	    		}
                if (nodep.getNodeType() == Node.ELEMENT_NODE)
                {
                	Element e = (Element)nodep;
                    // getElementsByTagName searches all descendants, not only direct children of
                    // the province.
                    NodeList citylst = e.getElementsByTagName("city");
                    
                    Vector<String> cities = new Vector<String>();
                    for (int j=0;j<citylst.getLength();j++)
                    {
                        Node city = citylst.item(j);
                        if (city.getNodeType() == Node.ELEMENT_NODE)
                        {
                            NamedNodeMap attrs = city.getAttributes();
                            stCityInfo ci = new stCityInfo();
                            // A city missing either attribute throws here, and the outer catch
                            // then ends the whole load.
                            ci.cityjm = attrs.getNamedItem("jm").getNodeValue();
                            ci.cityname = attrs.getNamedItem("name").getNodeValue();
                            if(ci.cityjm != null && ci.cityname != null){
                            cities.add(ci.cityname);
                            
                            cityProvinceMap.put(ci.cityjm, pname);
                            CityCodeMap.put(ci.cityname,ci.cityjm);
                            CityNameMap.put(ci.cityjm,ci.cityname);
                            
                            // Child nodes of a city are read as districts whatever their tag,
                            // which matches the area elements written by save(). Text nodes have
                            // no attributes and are skipped by the check below.
                            NodeList dists = city.getChildNodes();
                            
                            if(dists != null && dists.getLength() != 0){
                            HashMap<String, String> distmap = new HashMap<String, String>();
                            int dlen = dists.getLength(); 
                            for(int l = 0; l < dlen; l++){
                            	NamedNodeMap dattrs = dists.item(l).getAttributes();
                            	if(dattrs == null || dattrs.getLength() == 0){
                            		continue;
                            	}
                            	Node djm = dattrs.getNamedItem("jm");
                            	Node dname = dattrs.getNamedItem("name");
                            	String dstrjm = null;
                            	String dstrname = null;
                            	if(djm != null){
                            		dstrjm = djm.getNodeValue();
                            	}
                            	if(dname != null){
                            		dstrname = dname.getNodeValue();
                            	}
                            	// A district is kept only when both name and jm are non-empty; a
                            	// repeated name keeps its last code.
                            	if(dstrname != null && dstrjm != null && dstrjm.length() != 0 && dstrname.length() != 0){
                            		distmap.put(dstrname, dstrjm);
                            	}
                            }
                            // A city whose children give no valid district keeps any district map
                            // it already had.
                            if(!distmap.isEmpty()){
                            	distinctMap.put(ci.cityjm, distmap);
                            }
                            }
                            }
                        }
                        // A province with no valid cities is not added to provinceMap, so save()
                        // will not write it.
                        if(!cities.isEmpty()){
                        	StringToolkit.SortCHSString(cities);
                        	provinceMap.put(pname, cities);
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {        	
        }
    }
    
    /**
     * On any failure, such as a missing file or bad XML, the partly filled maps are cleared, and
     * Init() then falls back to the asset.
     */
    void restoreCityList(Context ctx){
    	long start = System.currentTimeMillis();
    	try{
	    	FileInputStream fis = ctx.openFileInput(CITYFILENAME);
	    	
	    	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    	DocumentBuilder db2 = factory.newDocumentBuilder();
			Document doc = db2.parse(fis);
			rebuildListByXml(doc);
			
	        fis.close();    
        }catch(Exception e){
        	e.printStackTrace();
        	clear();
        }      
        Logger.v(this, "city list restore time: "+((System.currentTimeMillis()-start)/1000f)+"s");
    }
    
    /**
     * Reads each district element's element children: the text of the first child is the district
     * name and the jm attribute is its code. A child without text or without jm throws to the
     * caller.
     */
    public void addDistrictToCity(String cityjm,String xmlText) throws Exception{
    	if(cityjm == null || cityjm.length() == 0)
    		return;
    	
    	if(xmlText == null || xmlText.length() == 0){
    		return;
    	}
    	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    	DocumentBuilder db2 = factory.newDocumentBuilder();
		Document doc = db2.parse(new ByteArrayInputStream(xmlText.getBytes()));  	

		NodeList n3 = doc.getElementsByTagName("district");      
		 
		int n3_len = n3.getLength();
		Element e; Node m;
		HashMap<String, String> map = new HashMap<String, String>();
		for(int i = 0; i < n3_len; i++){
			m = n3.item(i);
			e = (Element)m;
			NodeList n4 = e.getChildNodes();
			int n4len = n4.getLength();
			for(int j = 0; j < n4len; j++){
				
				Node item = n4.item(j);
				if(item.getNodeType() == Node.ELEMENT_NODE){
				String name = item.getFirstChild().getNodeValue();
				
				boolean b = (item.getNodeName().equalsIgnoreCase("area"));
				
				NamedNodeMap attrs = item.getAttributes();
				Node key = attrs.getNamedItem("jm");
				String code = key.getNodeValue();
				if(name != null && code != null){
					map.put(name, code);
				}
				}
			}
		}
		
		addDistrictToCity(cityjm,map);
    }
    
    /**
     * A null or empty map leaves existing districts untouched. An existing map is refilled in
     * place rather than replaced, so every reference to it sees the new entries.
     */
    public void addDistrictToCity(String cityjm,HashMap<String, String> map ){
    	if(cityjm == null || cityjm.length() == 0){
    		return;
    	}
    	if(map == null || map.isEmpty()){
    		return;
    	}
    	HashMap<String, String> m = distinctMap.get(cityjm);
    	if(m == null){
    		distinctMap.put(cityjm, map);
    	}else{
    		m.clear();
    		m.putAll(map);
    	}
    }
    
    public String getDistrictCode(String cityjm,String name){
    	if(cityjm == null || name == null){
    		return null;
    	}
    	String result = null;
    	HashMap<String, String> m = distinctMap.get(cityjm);
    	if(m != null){
    		result = m.get(name);
    	}
    	return result;
    }
    
    /**
     * Writes root with the time stamp, then provinces in sorted order, each city with its jm and
     * name, and each district as an area element with jm and name. This is the layout loadCity()
     * reads.
     */
    private void save(Context context) throws Exception{
    	long start = System.currentTimeMillis();
    	FileOutputStream fos = context.openFileOutput(CITYFILENAME, Context.MODE_PRIVATE);
		XmlSerializer serial = Xml.newSerializer();
		serial.setOutput(fos, "UTF-8");
		serial.startDocument("UTF-8", true);
		
		serial.startTag(null, "root");
		serial.attribute(null, "time", Long.toString(lastUpdateTime));
		Vector<String> province = getAllProvinceName();
		if(!province.isEmpty()){
			Iterator<String> itor = province.iterator();
			while(itor.hasNext()){
				String pname = itor.next();
				serial.startTag(null, "province");
				serial.attribute(null, "name", pname);
				Vector<String> cities  = getCitiesFromProvince(pname);
				if(cities != null && !cities.isEmpty()){
					Iterator<String> citor = cities.iterator();
					while(citor.hasNext()){
						String cityName = citor.next();
						String cityCode = CityCodeMap.get(cityName);
						serial.startTag(null, "city");
						if(cityCode != null){
							serial.attribute(null, "jm", cityCode);
						}
						if(cityName != null){
							serial.attribute(null, "name", cityName);
						}
						
						// A city whose name is missing from CityCodeMap gets no jm attribute and,
						// with a null key, no districts.
						HashMap<String, String> dists = distinctMap.get(cityCode);
						if(dists != null){							
							Set<Entry<String,String>> dset = dists.entrySet();
							Iterator<Entry<String, String>> ditor = dset.iterator();
							while(ditor.hasNext()){
								Entry<String, String> ditem = ditor.next();
								serial.startTag(null, "area");			
								serial.attribute(null, "jm", ditem.getValue());
								serial.attribute(null, "name", ditem.getKey());
								serial.endTag(null, "area");
							}
						}								
						serial.endTag(null, "city");
					}
				}				
				serial.endTag(null, "province");
			}
		}    		
		serial.endTag(null, "root");
		serial.flush();
		fos.close();
        Logger.v(this, "city list save time: "+((System.currentTimeMillis()-start)/1000f)+"s");
    }
       
   
    /**
     * Only the province, city and name collections are emptied; distinctMap and lastUpdateTime are
     * kept.
     */
    private void clear()
    {    	
    	provinceMap.clear();
    	cityProvinceMap.clear();
    	allCityName.clear();
    	CityCodeMap.clear();
    	CityNameMap.clear();
    	System.gc();
    }
    
    public Vector<String> getCitiesFromProvince(String provinceName)
    {
    	if(provinceName == null){
    		return null;
    	}
    	return provinceMap.get(provinceName);
    }
    
    public String getProvinceName(String cityjm){
    	if(cityjm == null){
    		return null;
    	}
    	return cityProvinceMap.get(cityjm);
    }
    
    public Vector<String> getAllProvinceName()
    {
    	Set<String> set = provinceMap.keySet();
    	Vector<String> result = new Vector<String>();
    	if(set != null && !set.isEmpty()){
        	result.addAll(set);
    	}
    	StringToolkit.SortCHSString(result);
    	return result;
    }
    
    //根据拼音代码查询名称
    public String getDistrictName(String cityjm,String areajm){
    	// Looks up a district name from its code by scanning the values; if two districts share a
    	// code, whichever the HashMap iterates to first is returned.
    	if(cityjm == null){
    		return null;
    	}
    	if(areajm == null){
    		return null;
    	}
    	HashMap<String, String> map = distinctMap.get(cityjm);
    	if(map == null){
    		return null;
    	}
    	
    	Set<Entry<String, String>> items = map.entrySet();
    	Iterator<Entry<String, String>> itor = items.iterator();
    	while(itor.hasNext()){
    		Entry<String, String> item = itor.next();
    		if(item.getValue().equals(areajm)){
    			return item.getKey();
    		}
    	}
    	return null;
    }
    
    /**
     * Returns two parallel vectors, codes at index 0 and names at index 1, filled in the same
     * iteration order. The outer vector is empty when the code is null or the city has no
     * districts.
     */
    public Vector<Vector<String>> getDistrictList(String cityCode){
    	Vector<Vector<String>> result = new Vector<Vector<String>>();
    	if(cityCode == null){
    		return result;
    	}
    	HashMap<String, String> dists = distinctMap.get(cityCode);
		if(dists != null){
			
			Set<Entry<String,String>> set = dists.entrySet();
			Iterator<Entry<String, String>> itor = set.iterator();
			Vector<String> code = new Vector<String>();
			Vector<String> name = new Vector<String>();
			while(itor.hasNext()){
				Entry<String, String> item = itor.next();
				code.add(item.getValue());
				name.add(item.getKey());
			}
			result.add(code);
			result.add(name);
			return result;
		}
    	
    	return result;
    }
    
    /**
     * Copies every map, the listeners, the flag and the context into a new CityList. On an
     * exception it returns null, which updateCityList() does not check before use.
     */
    public CityList mirror(){
    	CityList list = null;
    	try{
	    	list = new CityList();
	    	list.lastUpdateTime = lastUpdateTime;
	    	if(CityCodeMap != null)
	    		list.CityCodeMap.putAll(CityCodeMap);
	    	if(CityNameMap != null)
	    		list.CityNameMap.putAll(CityNameMap);
	    	if(provinceMap != null)
	    		list.provinceMap.putAll(provinceMap);
	    	if(cityProvinceMap != null)
	    		list.cityProvinceMap.putAll(cityProvinceMap);
	    	if(allCityName != null)
	    		list.allCityName.addAll(allCityName);
	    	if(distinctMap != null)
	    		list.distinctMap.putAll(distinctMap);
	    	if(listeners != null)
	    		list.listeners.addAll(listeners);
	    	list.isUpdatting = isUpdatting;
	    	list.context = context;
    	}catch(Exception e){
    		e.printStackTrace();
    		list = null;
    	}
    	
    	return list;
    }
    
    /**
     * Replaces this object's data with item's but keeps this object's listeners, flag and context.
     * A null item changes nothing.
     */
    public void copy(CityList item){
    	if(item != null){
    		clear();
	    	lastUpdateTime = item.lastUpdateTime;
	    	if(item.CityCodeMap != null)
	    		CityCodeMap.putAll(item.CityCodeMap);
	    	if(item.CityNameMap != null)
	    		CityNameMap.putAll(item.CityNameMap);
	    	if(item.provinceMap != null)
	    		provinceMap.putAll(item.provinceMap);
	    	if(item.cityProvinceMap != null)
	    		cityProvinceMap.putAll(item.cityProvinceMap);
	    	if(item.allCityName != null)
	    		allCityName.addAll(item.allCityName);
	    	// putAll adds on top of the existing district maps, because clear() does not empty
	    	// distinctMap.
	    	if(item.distinctMap != null)
	    		distinctMap.putAll(item.distinctMap);
    	}
    }
}
