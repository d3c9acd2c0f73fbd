/*
 * Keeps a province, city and district list in memory as a province vector, a name-keyed province
 * map and a flat city vector, and builds a pinyin index from it. load() fills these from the
 * bundled cityList.xml asset and then loads or rebuilds the pinyin index. update() downloads a
 * whole new list through Protocol_CityList and copies it into the same collections.
 * updateCityInfo() queues one Protocol_CityInfo per city on a ProtocolStack, then merges each
 * downloaded city back in and saves. load, save, update and updateCityInfo refuse to start while a
 * load, save or list download is active, and results go to three listener lists.
 */
package com.belvetra.fytperson.Data.beans;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.belvetra.fytperson.Data.CityInfo;
import com.belvetra.fytperson.Data.DistrictInfo;
import com.belvetra.fytperson.Data.ProvinceInfo;
import com.belvetra.fytperson.protocol.Protocol_CityInfo;
import com.belvetra.fytperson.protocol.Protocol_CityList;
import com.belvetra.general.Data.PinyinCityList;
import com.lib.Data.PinyinInfo;
import com.lib.Logger;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.framework_controller.protocol.ProtocolStack;
import com.lib.framework_controller.protocol.ProtocolStackItem;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * 城市列表实现类, 包括：读写，获取，更新
 */
public class CityListBean{
	/**
	 * Callbacks for a whole-list download; onUpdateFinised is also sent by stopUpdate, and so by
	 * clear(), which means a cancelled download reports as finished.
	 */
	public interface UpdateListener{
		public void onUpdatingCityList(CityListBean citylist);
		public void onUpdateFinised(CityListBean citylist);
		public void onUpdateFailed(CityListBean citylist, String errMsg, Exception exp);
	}
	/**
	 * Callbacks for load() and for the asynchronous path of save(); the synchronous save(false)
	 * path notifies none of them.
	 */
	public interface SaveAndLoadListener{
		public void onLoadding(CityListBean cityList);
		public void onLoadFinished(CityListBean cityList);
		public void onLoadFaile(CityListBean cityList, String errMsg, Exception exp);
		public void onSaving(CityListBean cityList);
		public void onSavingFinised(CityListBean cityList);
		public void onSavingFaile(CityListBean citylist, String errMsg, Exception exp);
	}
	/**
	 * Per-city download callbacks; on success the city argument is the downloaded object, on
	 * failure it is the entry already in the list.
	 */
	public interface CityUpdateListener{
		public void onCityUpdating(CityListBean citylist, ProvinceInfo prov, CityInfo city);
		public void onCityUpdateFinished(CityListBean citylist, ProvinceInfo prov, CityInfo city);
		public void onCityUpdateFailed(CityListBean citylist, ProvinceInfo prov, CityInfo city, String errMsg, Exception exp);
	}
	
	/**
	 * File name handed to CityPriceInfoBean for its price data.
	 */
	private static final String priceBeanFile = "cityPrice.dat";
	
	/**
	 * Price data per city, loaded by load() and fed by downloaded city info that carries prices;
	 * stays null when the no-argument constructor is used.
	 */
	public CityPriceInfoBean priceBean = null;
	
	/**
	 * Leaves app and priceBean null; load() and the save paths dereference app, so setContext has
	 * to be called before them.
	 */
	protected CityListBean(){
		
	}
	
	/**
	 * Resolves the Application from the given context through GeneralToolkit and creates the price
	 * bean against it.
	 */
	public CityListBean(Context context){
		this.app = GeneralToolkit.getApplication(context);
		this.priceBean = new CityPriceInfoBean(app, priceBeanFile);
	}
	
	/**
	 * Folder passed to every Protocol_CityInfo that updateCityInfo creates; null unless set.
	 */
	public void setCityInfoCacheFloder(String floder){
		cityCacheFloder = floder;
	}
	/**
	 * 设置用于保存拼音索引的路径，包括SDCard和程序安装目录
	 * @param pathSdCard
	 */
	public void setPinyinSavedPath(String pathSdCard){
		// The value set here is overwritten by the first pinyin element of any XML parsed later by
		// resolveXmlStream.
		pinyinIndexPath = pathSdCard;
	}
	
	private static final String srcFileName = "cityList.xml";//assets 目录下的源数据
	private static final String updateFileName = "citylist.dat";//更新过的城市数据，缓存文件
	
	private Application app = null;
	private String pinyinIndexPath = null;
	
	/**
	 * Epoch milliseconds; 0 means never, which makes isOutOfDate and update treat the list as
	 * stale. load() reads it from preferences and then resets it to 0 after a successful asset
	 * parse.
	 */
	public long updateTime = 0;//系统上次更新城市列表的时间
	
	/**
	 * Kept in step: resolveXmlStream fills all three, sort orders the two vectors, and the update
	 * callback replaces their contents rather than the objects, so references returned by
	 * getAllProvinces and getAllCities stay current.
	 */
	private Vector<ProvinceInfo> provinces = new Vector<ProvinceInfo>();
	private Vector<CityInfo> cities = new Vector<CityInfo>();
	private HashMap<String, ProvinceInfo> provinceMap = new HashMap<String, ProvinceInfo>();
	
	/**
	 * Busy flags checked by load, save, update and updateCityInfo; together with isUpdating they
	 * keep these operations from overlapping.
	 */
	private boolean m_bIsLoadding = false;
	private boolean m_bIsSaving = false;
	
	private Vector<SaveAndLoadListener> saveLoadListeners = new Vector<CityListBean.SaveAndLoadListener>();
	private Vector<UpdateListener> updateListeners = new Vector<CityListBean.UpdateListener>();
	private Vector<CityUpdateListener> cityUpdateListeners = new Vector<CityListBean.CityUpdateListener>();
	
	/**
	 * Non-null only while a whole-list download is active; cleared by the update callback and by
	 * stopUpdate.
	 */
	private Protocol_CityList m_updateProtocol = null;
	/**
	 * Queued per-city downloads keyed by the province_city id from getCityUpdateTaskId.
	 */
	private ProtocolStack cityUpdateStack = new ProtocolStack();
	
	/**
	 * The current asynchronous save; its onPostExecute only acts while it is still this object.
	 */
	private SaveThread saveThread = null;
	
	private PinyinCityList pinyinList = new PinyinCityList();
	
	/**
	 * Set when replaceCity changed a city, reset once the cache file has been written.
	 */
	private boolean m_bIsCityUpdated = false;
	
	private String cityCacheFloder = null;

	/**
	 * Listener for the whole-list download protocol.
	 */
	private Protocol.ExcuteListener m_updateListener = new Protocol.ExcuteListener() {
		
		// Works on the downloaded CityListBean held in data.result: gives it this bean's pinyin
		// path, writes it to the cache file and builds its pinyin index. Any exception marks the
		// result failed with errCode -98 and the exception text.
		@Override
		public void onPreExcuted(Protocol protocol, ExcuteResultData data) {
			if(data.success){
				CityListBean update = (CityListBean) data.result;
				update.setPinyinSavedPath(pinyinIndexPath);
				try {
					update.setPinyinSavedPath(pinyinIndexPath);
					update.saveToTempFile();
					update.createPinyinList();
				} catch (Exception e) {
					e.printStackTrace();
					data.success = false;
					data.errCode = -98;
					data.errMsg = e.toString(); 
				}
			}
		}
		
		@Override
		public void onExcutting(Protocol protocol) {
			
		}
		
		@Override
		public void onExcuted(Protocol protocol, ExcuteResultData data) {
			// Only the active list protocol changes this bean; any other protocol just loses its
			// listeners at the end.
			if(protocol == m_updateProtocol){
				try {
					// Listeners are copied to an array first so a listener can add or remove
					// itself inside its callback without disturbing the loop.
					UpdateListener[] listeners = null;
					if(!updateListeners.isEmpty()){
						listeners = new UpdateListener[updateListeners.size()];
						updateListeners.toArray(listeners);
					}
					
					if(data.success){
						//获取到更新数据，替换原来的对象，并保存数据
						Logger.d(CityListBean.class, "cityList Download Success");
						CityListBean citylist = (CityListBean) data.result;
						
						// Clear-then-add keeps the same Vector and map objects for callers holding
						// them, while pinyinList is swapped for the downloaded bean's index.
						provinces.clear();
						cities.clear();
						provinceMap.clear();
						
						provinces.addAll(citylist.provinces);
						cities.addAll(citylist.cities);
						provinceMap.putAll(citylist.provinceMap);
						pinyinList = citylist.getPinyinIndexor();
						updateTime = citylist.updateTime;
						
						if(listeners != null)
							for(UpdateListener item : listeners)
								if(item != null)
									item.onUpdateFinised(CityListBean.this);
						
					}else{
						Logger.d(CityListBean.class, "cityList Download failed: " + data.errMsg);
						if(listeners != null)
							for(UpdateListener item : listeners)
								if(item != null)
									if(data.errCode == -99){
										item.onUpdateFailed(CityListBean.this, "请检查网络连接", null);
									}else{
										item.onUpdateFailed(CityListBean.this, data.errMsg, null);
									}
									
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				//TODO 异常通知fail
				m_updateProtocol.unregistAllExcuteListener();
				m_updateProtocol = null;
			}
			protocol.unregistAllExcuteListener();
		}
	};
	
	/**
	 * Listener shared by every per-city protocol; the province and city code are read from the
	 * Protocol_CityInfo itself.
	 */
	private Protocol.ExcuteListener m_cityUpdateListener = new Protocol.ExcuteListener() {
		
		// On success, attaches the province found by name, merges the city through replaceCity and
		// saves synchronously. That save returns false without writing while a load, save or list
		// update is active, and its exceptions are only printed. Prices in the result go to
		// priceBean whether or not data.success is set.
		@Override
		public void onPreExcuted(Protocol protocol, ExcuteResultData data) {
			Protocol_CityInfo cityProtocol = (Protocol_CityInfo) protocol;
			String province = cityProtocol.province;
			String cityCode = cityProtocol.cityCode;
			if(data.success){
				if(data.success){
					CityInfo city = (CityInfo) data.result;
					city.province = getProvinceByName(cityProtocol.province);
					Logger.d(CityListBean.class, "city info download success: " + cityProtocol.province + " , " + cityProtocol.cityCode);
					replaceCity(cityProtocol.province, cityProtocol.cityCode, city);
					try {
						save(false);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
				
			}
			
			CityInfo city = (CityInfo) data.result;
			if(city != null && city.prices != null && priceBean != null)
				priceBean.update(province, cityCode, city.prices);
			
		}
		
		@Override
		public void onExcutting(Protocol protocol) {
			
		}
		
		// Looks up the province and the current list entry before reporting, so a failure can
		// still pass the city being updated. Only this listener is unregistered, so any others on
		// the protocol stay attached.
		@Override
		public void onExcuted(Protocol protocol, ExcuteResultData data) {
			try {
				CityUpdateListener[] listeners = null;
				if(!cityUpdateListeners.isEmpty()){
					listeners = new CityUpdateListener[cityUpdateListeners.size()];
					cityUpdateListeners.toArray(listeners);
				}
				Protocol_CityInfo catchedProtocol = (Protocol_CityInfo) protocol;
				
				ProvinceInfo prov = getProvinceByName(catchedProtocol.province);
				CityInfo cityTarget = getCityInfo(catchedProtocol.province, catchedProtocol.cityCode);
				if(data.success){
					CityInfo city = (CityInfo) data.result;
					city.province = getProvinceByName(catchedProtocol.province);
					Logger.d(CityListBean.class, "city info download success: " + catchedProtocol.province + " , " + catchedProtocol.cityCode);
					if(listeners != null)
						for(CityUpdateListener item : listeners)
							if(item != null)
								item.onCityUpdateFinished(CityListBean.this, prov, city);
					
				}else{
					Logger.d(CityListBean.class, "city info download failed: " + catchedProtocol.province + " , " + catchedProtocol.cityCode + " : " + data.errMsg);
					//TODO 异常通知fail
					if(listeners != null)
						for(CityUpdateListener item : listeners)
							if(item != null)
								item.onCityUpdateFailed(CityListBean.this, prov, cityTarget, data.errMsg, null);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			protocol.unregistExcuteListener(this);
		}
	};
	
	/**
	 * After a list update this returns a different PinyinCityList instance from the one returned
	 * before it.
	 */
	public PinyinCityList getPinyinIndexor(){
		return pinyinList;
	}
	
	/**
	 * 解析城市列表xml数据
	 * @param xmlData 来自城市列表服务器的xml数据
	 * @throws Exception
	 */
	public void resolveXml(String xmlData) throws Exception{
		// The string becomes bytes through getBytes() with the platform default charset before
		// parsing.
		ByteArrayInputStream is = new ByteArrayInputStream(xmlData.getBytes());
		resolveXmlStream(is);
	}
	
	/**
	 * Replaces the list with the content of an XML stream. clear() runs first, which cancels list
	 * and city downloads and sends onUpdateFinised to update listeners. The first pinyin element,
	 * if any, sets the pinyin index path. Provinces are kept in document order, and a later
	 * province whose name was already seen is dropped with its cities. The flat city list is then
	 * rebuilt from the kept provinces and everything is sorted. On failure the stream is closed
	 * before the exception is rethrown.
	 */
	public void resolveXmlStream(InputStream is) throws Exception{
		try{
			clear();
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();      
			DocumentBuilder builder = factory.newDocumentBuilder();      
			Document document = builder.parse(is);
			
			Node node = null;
			NodeList firstChilds = document.getElementsByTagName("pinyin");
			if(firstChilds != null){
				int len = firstChilds.getLength();
				int i = 0;
				for(i = 0; i < len; i ++){
					node = firstChilds.item(i);
					if(node.getNodeType() != Node.ELEMENT_NODE)
						continue;
					
					this.pinyinIndexPath = XmlToolkit.getNodeValue(node);
					break;
				}
			}
			
			ProvinceInfo prjInfo;
			//读出省份信息
			NodeList versionChilds = document.getElementsByTagName("province");
			if(versionChilds != null){
				int len = versionChilds.getLength();
				int i = 0;
				for(i = 0; i < len; i ++){
					node = versionChilds.item(i);
					if(node.getNodeType() != Node.ELEMENT_NODE || !node.getNodeName().equalsIgnoreCase("province"))
						continue;
					
					prjInfo = new ProvinceInfo();
					prjInfo.readFromXml(node);
					if(!provinceMap.containsKey(prjInfo.name)){
						provinces.add(prjInfo);
						provinceMap.put(prjInfo.name, prjInfo);
					}
				}
			}
			
			// clear() does not touch this vector, so it is emptied here before flattening.
			cities.clear();
			Vector<CityInfo> items = null;
			for(ProvinceInfo item : provinces){
				items = item.getAllCity();
				if(items == null || items.isEmpty())
					continue;
				
				cities.addAll(items);
			}
			
			sort();
		}catch(Exception exp){
			GeneralToolkit.closeInputStream(is);
			throw exp;
		}
	}
	
	/**
	 * 将list排序
	 */
	public void sort(){
		// Orders by name with a Chinese-locale Collator, so the order follows Chinese collation
		// rather than UTF-16 code order; comparator results are clamped to -1, 0 or 1.
		final Collator myCollator = Collator.getInstance(Locale.CHINA);
		Comparator<ProvinceInfo> comp = new Comparator<ProvinceInfo>() {
			@Override
			public int compare(ProvinceInfo item1, ProvinceInfo item2) {
				int value = myCollator.compare(item1.name, item2.name);
				if(value < 0)
					return -1;
				else if(value > 0)
					return 1;
				return 0;
			}
		};
		
		Collections.sort(provinces, comp);
		
		Comparator<CityInfo> cityComp = new Comparator<CityInfo>() {

			@Override
			public int compare(CityInfo item1, CityInfo item2) {
				int value = myCollator.compare(item1.name, item2.name);
				if(value < 0)
					return -1;
				else if(value > 0)
					return 1;
				return 0;
			}
		};
		// Inside this loop the local cities is each province's own vector, sorted in place; after
		// the loop, cities again means the flat field.
		for(ProvinceInfo item : provinces){
			Vector<CityInfo> cities = item.getAllCity();
			if(cities != null)
				Collections.sort(cities, cityComp);
		}
		Collections.sort(cities, cityComp);
	}
	
	/**
	 * 设置上下文，不需要手动调用
	 * @param context
	 */
	public void setContext(Context context){
		this.app = GeneralToolkit.getApplication(context);
	}
	/**
	 * 添加保存加载动作监听器
	 * @param listener
	 */
	public void addSaveAndLoadListener(SaveAndLoadListener listener){
		// Ignores null and adds a listener only once, compared by identity; if the scan throws,
		// the trace is printed and the listener is still added. addUpdateListener and
		// addCityUpdateListener follow the same rules.
		if(listener == null)
			return ;
		
		try{
			for(SaveAndLoadListener item : saveLoadListeners)
				if(item == listener)
					return;
		}catch(Exception exp){
			exp.printStackTrace();
		}
		
		saveLoadListeners.add(listener);
	}
	/**
	 * 移除保存加载动作监听器
	 * @param listener
	 */
	public void removeSaveAndLoadListener(SaveAndLoadListener listener){
		if(listener == null)
			return;
		try {
			saveLoadListeners.remove(listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void addUpdateListener(UpdateListener listener){
		if(listener == null)
			return;
		
		try{
			for(UpdateListener item : updateListeners)
				if(item == listener)
					return;
		}catch(Exception exp){
			exp.printStackTrace();
		}
		
		updateListeners.add(listener);
	}
	
	public void removeUpdateListener(UpdateListener listener){
		if(listener == null)
			return;
		try {
			updateListeners.remove(listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void addCityUpdateListener(CityUpdateListener listener){
		if(listener == null)
			return;
		try{
			for(CityUpdateListener item : cityUpdateListeners)
				if(item == listener)
					return;
		}catch(Exception e){
			e.printStackTrace();
		}
		cityUpdateListeners.add(listener);
	}
	public void removeCityUpdateListener(CityUpdateListener listener){
		if(listener == null)
			return;
		try {
			cityUpdateListeners.remove(listener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean isLoadding(){
		return m_bIsLoadding;
	}
	
	public boolean isSaving(){
		return m_bIsSaving;
	}
	
	public boolean isUpdating(){
		// True only while a list download exists and reports itself running.
		return m_updateProtocol != null && m_updateProtocol.isRunning();
	}
	
	public boolean isCityUpdated(){
		return m_bIsCityUpdated;
	}
	
	/**
	 * 加载安装包里面的城市列表
	 * @return false:加载城市列表的操作被取消，true:成功执行加载操作
	 */
	public synchronized boolean load(){
		// Reads the stored update time first, even when the call is then refused. Returns false
		// only when a load, save or list update is active; a failed asset parse still returns
		// true, after onLoadFaile.
		SharedPreferences sp = app.getSharedPreferences("cityList", Context.MODE_PRIVATE);
		updateTime = sp.getLong("update", 0);
		
		if(m_bIsLoadding){
			Logger.d(this, "system is loadding citylist, please use function load after load operation finished!");
			return false;
		}
		if(m_bIsSaving){
			Logger.d(this, "system is saving citylist, please use function load after save operation finished!");
			return false;
		}
		if(isUpdating()){
			Logger.d(this, "system is updating citylist, please use function load after update operation finished!");
			return false;
		}
		cityUpdateStack.removeAll();
		m_bIsLoadding = true;
		try{
			// A failure loading price data is printed and does not stop the city list load.
			if(!priceBean.isLoaded()){
				priceBean.load();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		/*******通知外部load动作开始执行********/
		try{
			for(SaveAndLoadListener item : saveLoadListeners)
				item.onLoadding(this);
		}catch(Exception exp){
			exp.printStackTrace();
			Logger.v(this, "failed: load citylist from cache file, " + exp.toString());
		}
		/*******************************************************************/
		
		Exception loadExp = null;
		try{
			// Only the bundled asset is read here, not the cache file; resetting updateTime to 0
			// then marks the list stale, so the next update(false) downloads.
			loadFromOriginalFile();
			updateTime = 0;
		}catch(Exception exp){
			loadExp = exp;
			exp.printStackTrace();
			Logger.v(this, "load citylist from cache file");
		}
		m_bIsLoadding = false;
		
		/*******通知外部加载结束********/
		try{
			if(loadExp == null){
				for(SaveAndLoadListener item : saveLoadListeners)
					item.onLoadFinished(this);
			}else{
				for(SaveAndLoadListener item : saveLoadListeners)
					item.onLoadFaile(this, loadExp.toString(), loadExp);
			}
		}catch(Exception exp){
			exp.printStackTrace();
		}
		/*************************************************************************/
		try{
			// Without a configured path the index is read from the private file
			// citylist.dat_pinyin, otherwise from pinyinIndexPath with the flag set to true. Any
			// failure rebuilds the index from the loaded provinces and saves it.
			if(pinyinIndexPath == null || pinyinIndexPath.length() == 0)
				pinyinList.load(app, updateFileName + "_pinyin", false);
			else
				pinyinList.load(app, pinyinIndexPath, true);
		}catch(Exception e){
			e.printStackTrace();
			createPinyinList();
		}
		return true;
	}
	
	/**
	 * Builds one PinyinInfo per city name, grouped by province in province order, then lets
	 * PinyinCityList derive its city data, sorts it and writes it through savePinyin. Runs on the
	 * SaveThread background thread as well as on the calling thread.
	 */
	private void createPinyinList(){
		pinyinList.clear();
		Vector<PinyinInfo> pinyins = null;
		Vector<CityInfo> cities = null;
		PinyinInfo py = null;
		for(ProvinceInfo prov : provinces){
			cities = prov.getAllCity();
			pinyins = new Vector<PinyinInfo>();
			for(CityInfo city : cities){
				py = new PinyinInfo(city.name, true);
				pinyins.add(py);
			}
			pinyinList.addProvince(prov.name, pinyins);
			
		}
		
		pinyinList.initCityFromExistData();
		pinyinList.sort();
		
		savePinyin();
	}
	
	/**
	 * Uses the same path choice as load(), so a rebuilt index is found there next time; save
	 * errors are only printed.
	 */
	private void savePinyin(){
		try{
			if(this.pinyinIndexPath == null || pinyinIndexPath.length() == 0)
				pinyinList.save(app, updateFileName + "_pinyin", false);
			else
				pinyinList.save(app, pinyinIndexPath, true);
		}catch(Exception exp){
			exp.printStackTrace();
		}
	}
	
	/**
	 * 判断城市列表缓存是否过期，以便于进行更新操作
	 * @return
	 */
	public boolean isOutOfDate(){
		// Stale after 7 days: 60*60*24*7*1000 = 604,800,000 ms. With updateTime 0 the difference
		// is the whole current epoch time, so the result is true.
		return System.currentTimeMillis() - this.updateTime >= 60L * 60 * 24 * 7 * 1000;
	}
	/**
	 * 从缓存文件中加载城市列表
	 * @throws Exception
	 */
	private void loadFromTempFile() throws Exception{
		// Reads citylist.dat from the app's private files through openFileInput and parses it with
		// resolveXmlStream.
		Logger.v(this, "load citylist from cache file");
		InputStream is = null;
		try{
			is = app.openFileInput(updateFileName);
			resolveXmlStream(is);
		}catch(Exception exp){
			GeneralToolkit.closeInputStream(is);
			throw exp;
		}
	}
	/**
	 * 从安装包里面加载城市列表
	 * @throws Exception
	 */
	private void loadFromOriginalFile() throws Exception{
		// A FileNotFoundException is rethrown as it is; any other failure is printed and the
		// stream closed before rethrowing.
		Logger.v(this, "load citylist from original file");
		InputStream is = null;
		try{
			is = app.getResources().getAssets().open(srcFileName);
			resolveXmlStream(is);
		}catch(FileNotFoundException fnfe){
			//文件不存在
			throw fnfe;
		}catch(Exception exp){
			exp.printStackTrace();
			GeneralToolkit.closeInputStream(is);
			throw exp;
		}
	}
	/**
	 * 保存城市列表到缓存文件，如果不相应此动作，请先初始化加载保存动作的嵌套
	 * 此方法可以用于对城市列表进行单独的修改，如更改区域状态
	 * 此方法没有检测城市列表是否数据完整，在调用方法前，请自行保证城市数据的完整性
	 * @return true表示保存操作开始执行，false表示被中断了
	 */
	public synchronized boolean save(boolean async) throws Exception{
		// With async true it returns once SaveThread starts; that task writes the file, rebuilds
		// the pinyin index and reports to SaveAndLoadListeners when done. With async false it
		// writes only the cache file on this thread, clears m_bIsSaving on success and failure
		// alike, and rethrows any error. Returns false when a load, save or list update is active.
		if(m_bIsLoadding){
			Logger.d(this, "system is loadding citylist, please use function save after load operation finished!");
			return false;
		}
		if(m_bIsSaving){
			Logger.d(this, "system is saving citylist, please use function save after save operation finished!");
			return false;
		}
		if(isUpdating()){
			Logger.d(this, "system is updating citylist, please use function save after update operation finished!");
			return false;
		}
		
		m_bIsSaving = true;
		
		if(async){
			saveThread = new SaveThread();
			saveThread.start();
		}else
			try {
				saveToTempFile();
				m_bIsSaving = false;
			} catch (Exception e) {
				e.printStackTrace();
				m_bIsSaving = false;
				throw e;
			}
		return true;
	}
	
	/**
	 * 保存城市列表到缓存文件，此方法不进行检测是否处于加载、保存、更新动作中
	 * 因此可以用于在加载的时候创建缓存文件动作
	 * @throws Exception
	 */
	private void saveToTempFile() throws Exception{
		// Writes a root element holding the pinyin tag that resolveXmlStream reads back, followed
		// by each province's own XML. The update time is stored and m_bIsCityUpdated reset only
		// after the stream has been closed without error.
		FileOutputStream os = null;
		try{
			File file = GeneralToolkit.createFileInAppDataDir(app, updateFileName, true);
			os = new FileOutputStream(file);
			XmlSerializer seria = XmlPullParserFactory.newInstance().newSerializer();
			seria.setOutput(os, "UTF-8");
			seria.startTag(null, "root");
			
			XmlToolkit.writeTag(seria, "pinyin", this.pinyinIndexPath);
			
			if( provinces != null && !provinces.isEmpty()){
				for (ProvinceInfo info: provinces){
					info.writeToXml(seria);
				}
			}
			seria.endTag(null, "root");
			seria.flush();
			
			GeneralToolkit.closeOutputStream(os);
			os = null;
			
			writeUpdateTime();
			m_bIsCityUpdated = false;
		}catch(Exception exp){
			exp.printStackTrace();
			GeneralToolkit.closeOutputStream(os);
			throw exp;
		}
	}
	
	/**
	 * 保存上次更新的时间
	 */
	private void writeUpdateTime(){
		// commit() writes synchronously, so the stored value is persisted when this returns.
		SharedPreferences sp =  app.getSharedPreferences("cityList", Context.MODE_PRIVATE);
		sp.edit().putLong("update", updateTime).commit();
	}
	/**
	 * 清除数据
	 */
	public void clear(){
		// Cancels the list download, which notifies update listeners as finished, and drops queued
		// city downloads before emptying provinces and the map; the flat cities vector is left as
		// it is.
		stopUpdate();
		stopUpdateCity();
		provinces.clear();
		provinceMap.clear();
		System.gc();
	}
	/**
	 * 正在更新的城市，停止更新，并从更新列表中删除
	 * @param province
	 * @param city
	 * @return
	 */
	public ProtocolStackItem stopUpdateCity(String province, String city){
		// The task id is built as in updateCityInfo, so the same province and city strings must be
		// given. Returns the removed item, or null when no task had that id.
		String taskId = getCityUpdateTaskId(province, city);
		ProtocolStackItem protocolPos = cityUpdateStack.removeTask(taskId);
		if(protocolPos != null){
			protocolPos.cancel();
			protocolPos.unregistExcuteListener(m_cityUpdateListener);
		}
		return protocolPos;
	}
	
	public boolean isUpdateCityInfo(String province, String city){
		// True while a task with that id sits in the stack, whether or not its download has begun.
		String taskId = getCityUpdateTaskId(province, city);
		ProtocolStackItem protocolPos = cityUpdateStack.getTask(taskId);
		if(protocolPos != null)
			return true;
		else
			return false;
	}
	/**
	 * 停止所有城市的信息更新
	 */
	public void stopUpdateCity(){
		// Removes every queued task in one call; no cancel or unregister call is made in this
		// method.
		cityUpdateStack.removeAll();
	}
	/**
	 * 停止列表更新
	 */
	public void stopUpdate(){
		// Listeners are removed before cancel, so m_updateListener does not handle the cancelled
		// download. onUpdateFinised then goes to every update listener even when no download was
		// active.
		if(m_updateProtocol != null){
			m_updateProtocol.unregistAllExcuteListener();
			m_updateProtocol.cancel();
			m_updateProtocol = null;
		}
		
		/*******通知外部，更新已经取消********/
		try{
			for(UpdateListener item : updateListeners)
				item.onUpdateFinised(this);
		}catch(Exception exp){
			exp.printStackTrace();
		}
		/*************************************************************************/
	}
	
	/**
	 * 获取上次更新的时间
	 * @return
	 */
	public long getLastUpdateTime(){
		return updateTime;
	}
	
	/**
	 * 更新城市列表
	 * @return false:更新操作被取消，true:成功执行更新操作
	 */
	public boolean update(boolean forceUpdate){
		// Returns true whenever no load, save or list update blocks it, including when the list is
		// still fresh and nothing starts. Example: updateTime three days ago and forceUpdate false
		// give about 259,200,000 ms, below 604,800,000, so no download begins.
		if(m_bIsLoadding){
			Logger.d(this, "system is loadding citylist, please use function update after load operation finished!");
			return false;
		}
		if(m_bIsSaving){
			Logger.d(this, "system is saving citylist, please use function update after save operation finished!");
			return false;
		}
		if(isUpdating()){
			Logger.d(this, "system is updating citylist, please use function update after update operation finished!");
			return false;
		}
		
		long distance = System.currentTimeMillis() - this.updateTime;
		if(forceUpdate || distance >= 60L * 60 * 24 * 7 * 1000){
			Logger.d(CityListBean.class, "updatting cityList!");
			
			try {
				GeneralToolkit.deleteFile(updateFileName + "_pinyin");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The listener is registered before startDownload so the protocol's callbacks reach
			// m_updateListener.
			m_updateProtocol = new Protocol_CityList();
			m_updateProtocol.registExcuteListener(m_updateListener);	
			m_updateProtocol.startDownload(app);
		}
		return true;
	}
	/**
	 * 更新城市信息
	 * @param province
	 * @param city
	 * @return false:更新操作被取消，true:成功执行更新操作
	 */
	public boolean updateCityInfo(String province, String city) {
		// The city must already be in the list, looked up by code, and a second request for the
		// same province and city is refused while one is queued. The protocol is queued on
		// cityUpdateStack and its results arrive through m_cityUpdateListener.
		if(m_bIsLoadding){
			Logger.d(this, "system is loadding citylist, please use function district update after load operation finished!");
			return false;
		}
		if(m_bIsSaving){
			Logger.d(this, "system is saving citylist, please use function district after save operation finished!");
			return false;
		}
		if(isUpdating()){
			Logger.d(this, "system is updating citylist, please use function district after update operation finished!");
			return false;
		}
		
		CityInfo cityInfo = getCityInfo(province, city);
		if(cityInfo == null){
			Logger.d(this, "city " + province + " , " + city + "doesn't not exist, please update citylist first and try again!");
			return false;
		}
		
		String taskId = getCityUpdateTaskId(province, city);
		ProtocolStackItem cur = this.cityUpdateStack.getTask(taskId);
		if(cur != null){
			Logger.d(this, "system is updating city " + province + " , " + city + " , please use function district after update operation finished!");
			return false;
		}
		
		Protocol_CityInfo protocol = new Protocol_CityInfo(province, city, cityCacheFloder);
		protocol.registExcuteListener(m_cityUpdateListener);
		
		cityUpdateStack.AddTask(taskId, protocol);
		return true;
	}
	
	/**
	 * Example: province "P" and city "C" give the task id "P_C".
	 */
	private String getCityUpdateTaskId(String province, String city){
		return province + "_" + city;
	}
	
	/**
	 * 获取省份列表
	 * @return
	 */
	public Vector<ProvinceInfo> getAllProvinces(){
		return provinces;
	}
	
	/**
	 * 获得index位置的省份信息
	 * @param index 从0开始
	 * @return 返回位置处的省份信息，当index超越范围时，返回为null
	 */
	public ProvinceInfo getProvinceAt(int index){
		if(index < 0 || index >= provinces.size())
			return null;
		else
			return provinces.elementAt(index);
	}
	
	/**
	 *根据省份名称获取其信息
	 * @param name 为要查找的省份名称
	 */
	public ProvinceInfo getProvinceByName(String name){
		// The name goes through StringToolkit.trimText with the 省 suffix before the map lookup,
		// whereas getCityInfo looks the province up without this step.
		if(name == null)
			return null;
		return provinceMap.get(StringToolkit.trimText(name, "省"));
	}
	
	/**
	 * 通过city的code值获取city信息，它可以自动识别省份信息，并查找对应城市
	 * @param cityCode 城市代码
	 * @return 返回code的城市，返回为null表示没有找到要找的
	 */
	public CityInfo getCityInfo(String province, String cityCode){
		// With an empty province every province is searched in sorted order and the first city
		// with the code wins; a non-empty province must match a map key exactly.
		if(cityCode == null || cityCode.length() == 0)
			return null;
		if(province == null || province.length() == 0){
			for(ProvinceInfo item: provinces){
				CityInfo city = item.getCity(cityCode);
				if(city != null)
					return city;
			}
			return null;
		}else{
			ProvinceInfo prov = provinceMap.get(province);
			if(prov == null)
				return null;
			else
				return prov.getCity(cityCode);
		}
	}
	
	/**
	 * 用城市名称查找城市
	 * 如果省份为Null，遍历全部省份的全部城市并返回。代价比较大，一般不建议如此操作。
	 * 通过此方法获取到城市之后，不必遍历对应区县进行查找。
	 * @param province 城市所属省份名称
	 * @param cityName 
	 * @return 返回name的城市对象，如果没有找到，返回为null
	 */
	public CityInfo getCityInfoByName(String province, String cityName){
		// For a named province the map is tried with the name trimmed of 省 and then, failing that,
		// trimmed of 市.
		if(cityName == null || cityName.length() == 0)
			return null;
		if(province == null || province.length() == 0){
			for(ProvinceInfo item: provinces){
				CityInfo city = item.getCityByName(cityName);
				if(city != null)
					return city;
			}
			return null;
		}else{
			ProvinceInfo prov = provinceMap.get(StringToolkit.trimText(province, "省"));
			if(prov == null)
				prov = provinceMap.get(StringToolkit.trimText(province, "市"));
			if(prov == null)
				return null;
			else
				return prov.getCityByName(cityName);
		}
	}
	
	/**
	 * 获取全部城市
	 * @return
	 */
	public Vector<CityInfo> getAllCities(){
		// Returns the live flat vector, so changes to it change the bean's list.
		return cities;
	}
	
	/**
	 * 根据区县代码获取区县信息所在的对象
	 * 当可以确定区县代码的时候，推荐使用此方法
	 * @param distCode
	 * @return 返回code的区县对象，返回为null表示没有找到要找的
	 */
	public DistrictInfo getDistrictInfo(String province, String cityCode, String distCode){
		// The search narrows by what is given: a city code through getCityInfo, else a province
		// name through getProvinceByName, else every city of every province; the first district
		// with the code is returned.
		if(distCode == null || distCode.length() == 0)
			return null;
		DistrictInfo district;
		if(cityCode == null || cityCode.length() == 0){
			if(province == null || province.length() == 0){
				for(ProvinceInfo prov : provinces){
					Vector<CityInfo> cities = prov.getAllCity();
					if(cities == null || cities.isEmpty())
						continue;
					for(CityInfo city : cities){
						district = city.getDistrict(distCode);
						if(district != null)
							return district;
					}
					
				}
			}else{
				ProvinceInfo prov = getProvinceByName(province);
				if(prov == null)
					return null;
				Vector<CityInfo> cities = prov.getAllCity();
				if(cities == null || cities.isEmpty())
					return null;
				for(CityInfo city : cities){
					district = city.getDistrict(distCode);
					if(district != null)
						return district;
				}
			}
			return null;
		}else{
			CityInfo city = getCityInfo(province, cityCode);
			if(city == null)
				return null;
			
			return city.getDistrict(distCode);
		}
	}
	
	/**
	 * 根据区县名称获取区县对象
	 * @param province 区县所属省份，如果没有明确的区县所属省份，可以传null，但这是不推荐的。
	 * 如果无效，遍历所有对应区县都进行检查，代价比较大
	 * @param city 区县所属城市代码，只有在明确知道区县所属城市的情况下，才可以传值，否则必须传null
	 * 在此参数不为null的情况下，可以用CityInfo的getDistrictByName获取区县信息
	 * @param distName 为区县名称
	 * @return 返回查找到的区县，如果没有找到，返回null
	 */
	public DistrictInfo getDistrictInfoByName(String province, String city, String distName){
		// Same narrowing as getDistrictInfo but by district name; a province name is trimmed of 省
		// here and again inside getProvinceByName.
		if(distName == null || distName.length() == 0)
			return null;
		DistrictInfo district;
		if(city == null || city.length() == 0){
			if(province == null || province.length() == 0){
				for(ProvinceInfo prov : provinces){
					Vector<CityInfo> cities = prov.getAllCity();
					if(cities == null || cities.isEmpty())
						continue;
					
					for(CityInfo cityInfo : cities){
						district = cityInfo.getDistrictByName(distName);
						if(district != null)
							return district;
					}
				}
			}else{
				ProvinceInfo prov = getProvinceByName(StringToolkit.trimText(province, "省"));
				if(prov == null)
					return null;
				Vector<CityInfo> cities = prov.getAllCity();
				if(cities == null || cities.isEmpty())
					return null;
				
				for(CityInfo cityInfo : cities){
					district = cityInfo.getDistrictByName(distName);
					if(district != null)
						return district;
				}
			}
			return null;
		}else{
			CityInfo cityInfo = getCityInfo(province, city);
			if(cityInfo == null)
				return null;
			return cityInfo.getDistrictByName(distName);
		}
	}
	/**
	 * 用aimCity替换CityList中对应的city对象
	 * 如果给出的省份信息不足以，无法找到city，那么传入的city不会被添加
	 * 如果aimCity的code有变化，那么会将原先其code对应的城市删除
	 * 如果修改的是city内部的信息，那么必须调用此方法，以便于对外的接口调用保持持续更新
	 * 此方法没有检测city是否有效
	 * @param province 城市所属省份
	 * @param city 城市代码，城市的code可能发生变化，此code是替换前原始城市的code
	 * @param aimCity 替换对象
	 */
	private synchronized void replaceCity(String province, String city, CityInfo aimCity){
		// prov is found by name with 省 trimmed, origionCity by the new code through getCityInfo.
		// With a province, ProvinceInfo.replaceCity gets the old code and the new object; without
		// one, an existing city with the new code copies the new data and loses its province link.
		// m_bIsCityUpdated is set when either lookup found something.
		ProvinceInfo prov = getProvinceByName(province);
		CityInfo origionCity = getCityInfo(province, aimCity.code);
		if(prov != null)
			prov.replaceCity(city, aimCity);
		else if(origionCity != null){
			origionCity.copy(aimCity);
			origionCity.province = null;
		}
		
		if(origionCity != null || prov != null){
			m_bIsCityUpdated = true;
		}
	}
	
	/**
	 * AsyncTask behind save(true); start() refuses a second execute on the same task, which
	 * AsyncTask does not allow.
	 */
	private class SaveThread extends AsyncTask<Void, Void, Exception>{

		private boolean isRunning = false;
		
		public boolean start(){
			if(isRunning)
				return false;
			else{
				isRunning = true;
				execute();
				
				return true;
			}
		}
		/**
		 * Only clears the flag; onPostExecute then skips resetting m_bIsSaving and notifying
		 * listeners.
		 */
		public void stop(){
			isRunning = false;
		}
		
		/**
		 * The pinyin index is rebuilt even when writing the cache file fails, so it matches the
		 * in-memory list; the error is returned for onPostExecute.
		 */
		@Override
		protected Exception doInBackground(Void... params) {
			try {
				saveToTempFile();		
				createPinyinList();
				return null;
			} catch (Exception e) {
				e.printStackTrace();
				
				createPinyinList();
				return e;
			}
		}

		/**
		 * Runs on the main thread. Acts only while still running and still the current saveThread,
		 * then clears the save state and reports success or failure to SaveAndLoadListeners.
		 */
		@Override
		protected void onPostExecute(Exception result) {
			try{
				if(isRunning && saveThread == this){
					m_bIsSaving = false;
					saveThread = null;
					/*******通知外部保存结束********/
					if(result == null){
						for(SaveAndLoadListener item : saveLoadListeners)
							item.onSavingFinised(CityListBean.this);
					}else{
						for(SaveAndLoadListener item : saveLoadListeners)
							item.onSavingFaile(CityListBean.this, result.toString(), result);
							
					}
				}
				
			}catch(Exception exp){
				exp.printStackTrace();
			}
			isRunning = false;
			super.onPostExecute(result);
		}
		
		
	}
}
