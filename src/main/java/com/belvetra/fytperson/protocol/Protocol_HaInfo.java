/*
 * Loads a housing community's detail record, HaInfo, for one city and id, first from a saved file
 * and then through an HTTP request. The constructor requires both codes. When a path is given, it
 * loads the saved file and publishes it as a successful result, falling back to refresh when
 * loading fails. Each download deletes the saved file, parses the first element of the reply into
 * a new HaInfo, converts its location to WGS when a corrector exists and saves it again.
 * loopListener then swaps the new object into ha for getHaInfo.
 */
package com.belvetra.fytperson.protocol;

import com.belvetra.fytperson.Data.HouseSource.HaInfo;
import com.lib.GPS.LocationCorrectorCreator;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.XmlToolkit;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 请求小区详细信息
 *
 */
public class Protocol_HaInfo extends Protocol {
	public static final String URL = ".ixrelia.cn/webservice/fythadetail.html";

	private HaInfo ha = null;
	
	public String id = null;
	public String cityCode = null;
	private String savedPath = null;
	
	private LocationCorrectorCreator corrector = null;
	
	public Protocol_HaInfo(String _cityCode, String _id, String _savedPath, LocationCorrectorCreator _corrector){
		if(_cityCode == null || _cityCode.length() == 0)
			throw new NullPointerException("can not create Protocol_HouseInfo, param cityCode is empty!");
		if(_id == null || _id.length() == 0)
			throw new NullPointerException("can not create Protocol_HouseInfo, param id is empty!");
		
		cityCode = _cityCode;
		corrector = _corrector;
		
		context = GeneralToolkit.getApplication(context);
		
		id = _id;
		savedPath = _savedPath;
		
		ha = new HaInfo();
		ha.cityCode = _cityCode;
		ha.id = id;
		if(_savedPath != null && _savedPath.length() != 0){
			try{
				ha.setSavedPath(_savedPath);
				ha.load();
				ExcuteResultData data = new ExcuteResultData();
				data.success = true;
				data.results = new Object[]{_cityCode, _id, ha};		//设置可随意设置值
				// The cached result is stored as lastReult and published before loopListener is
				// registered, and ha already holds the loaded data.
				lastReult = data;
				publishExcuteResult(data);
			}catch(Exception e){
				e.printStackTrace();
				refresh();
			}
		}
		
		registExcuteListener(loopListener);
	}
	
	/**
	 * 初命令进行一次刷新，不考虑本地文件中保存的内容
	 */
	public void refresh(){
		// Cancels any running request first, so a refresh replaces a request in flight.
		cancel();
		excute(null, param);
	}
	
	public HaInfo getHaInfo(){
		return ha;
	}
	
	private ExcuteListener loopListener = new ExcuteListener() {
		@Override
		public void onPreExcuted(Protocol prot, ExcuteResultData result) {
			if(result.success){
				try{
					// Index 2 holds the HaInfo, matching the {city, id, ha} order built in
					// resulveData; any failure reading it is only logged.
					ha = (HaInfo)result.results[2];
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		
		@Override
		public void onExcuted(Protocol prot, ExcuteResultData result) {
			
		}
		
		@Override
		public void onExcutting(Protocol prot) {
			
		}
	};

	@Override
	protected ExcuteResultData doBackGround(Object param) {
		GeneralToolkit.deleteFile(savedPath);
		return null;
	}

	@Override
	protected String getUrl(Object param) {
		String id = this.id;
		String city = cityCode;
		String savedPath = this.savedPath;
		
		// The saved file is deleted before each request, so a failed download leaves no old copy
		// behind.
		GeneralToolkit.deleteFile(savedPath);
		
		StringBuffer urlBuffer = new StringBuffer("http://");
		urlBuffer.append(city);
		urlBuffer.append(URL);
		urlBuffer.append("?ver=2");
		if(id != null && id.length() != 0)
			urlBuffer.append("&id=" + id);
		return urlBuffer.toString();
	}

	@Override
	protected ExcuteResultData resulveData(Object param, String text)
			throws Exception {
		ExcuteResultData ret = new ExcuteResultData();
		
		String id = this.id;
		String city = cityCode;
		String savedPath = this.savedPath;
		
		HaInfo ha = new HaInfo();
		ha.cityCode = cityCode;
		
		// The corrector is switched to this city before any coordinates are converted.
		if(corrector != null)
			corrector.changeDefaultCity(city);
		
		Document doc = XmlToolkit.openDocumentFromString(text);
		Node root = null;
		NodeList nodelist = doc.getElementsByTagName("resultlist");
		if(nodelist != null){
			int len = nodelist.getLength();
			for(int i=0; i<len; i++){
				root = nodelist.item(i);
				if(root.getNodeType() != Node.ELEMENT_NODE)
					continue;
				
				for(root = root.getFirstChild(); root != null; root = root.getNextSibling()){
					if(root.getNodeType() != Node.ELEMENT_NODE)
						continue;
					
					ha.readFromXml(root);
					
					//convert 
					if(ha.location != null && corrector != null)
						ha.location.convertToWGS(corrector.getDefaultCorrector());
					// Only the first element child of the first resultlist is read.
					break;
				}
				break;
			}
		}
		
		// Success is set even when no resultlist was found, which leaves an empty HaInfo.
		ret.success = true;
		ret.results = new Object[]{city, id, ha};
		
		//write to local
		if(ret.success){
			if(savedPath != null && savedPath.length() != 0){
				try{
					ha.setSavedPath(savedPath);
					ha.save();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
				
		return ret;
	}

}
