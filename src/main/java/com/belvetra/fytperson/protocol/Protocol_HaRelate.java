/*
 * Loads the facilities around a housing community, HaRelateInfoList, for one city and id, from a
 * saved file and then over HTTP. The constructor requires both codes and registers loopListener.
 * It loads the saved file when a path is given and publishes the object as a successful result
 * even without a file, calling refresh only if loading throws. Each download deletes the saved
 * file, parses the first element of the reply, converts every facility item's location to WGS when
 * a corrector exists and saves the new list. loopListener then swaps that list into haRelate.
 */
package com.belvetra.fytperson.protocol;

import com.belvetra.fytperson.Data.HouseSource.CommItem;
import com.belvetra.fytperson.Data.HouseSource.HaRelateInfoList;
import com.belvetra.fytperson.Data.HouseSource.HaRelateInfoList.FacilityGroup;
import com.lib.GPS.LocationCorrector;
import com.lib.GPS.LocationCorrectorCreator;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.XmlToolkit;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 请求小区周边设施信息
 * 
 */
public class Protocol_HaRelate extends Protocol {
	public final static String URL = ".ixrelia.cn/webservice/fytharound.html";

	private LocationCorrectorCreator corrector = null;
	
	private HaRelateInfoList haRelate = null;

	public String id = null;
	public String cityCode = null;
	private String savedPath = null;

	public Protocol_HaRelate(String _cityCode, String _id, String _savedPath, LocationCorrectorCreator _corrector) {
		if (_cityCode == null || _cityCode.length() == 0)
			throw new NullPointerException("can not create Protocol_HouseInfo, param cityCode is empty!");
		if (_id == null || _id.length() == 0)
			throw new NullPointerException("can not create Protocol_HouseInfo, param id is empty!");

		cityCode = _cityCode;
		corrector = _corrector;

		id = _id;
		savedPath = _savedPath;

		// set default haRelate
		haRelate = new HaRelateInfoList();
		haRelate.cityCode = _cityCode;
		haRelate.id = _id;

		// regist the looper
		registExcuteListener(loopListener);

		// try load from saved file
		try {
			// The listener is already registered when the result is published below, the reverse
			// of Protocol_HaInfo's order.
			if (savedPath != null && savedPath.length() != 0) {
				haRelate.setSavePath(savedPath);
				haRelate.load();
			}
			// The result is published even without a saved path, carrying the empty default list.
			ExcuteResultData data = new ExcuteResultData();
			data.success = true;
			data.results = new Object[] { _cityCode, _id, haRelate }; // 设置可随意设置值
			publishExcuteResult(data);
		} catch (Exception e) {
			e.printStackTrace();
			refresh();
		}
	}

	/**
	 * 初命令进行一次刷新，不考虑本地文件中保存的内容
	 */
	public void refresh() {
		cancel();
		// No parameter is passed, because getUrl and resulveData read id, cityCode and savedPath
		// from fields.
		excute(null, null);
	}

	public HaRelateInfoList getHaRelateList() {
		return haRelate;
	}

	private ExcuteListener loopListener = new ExcuteListener() {
		@Override
		public void onPreExcuted(Protocol prot, ExcuteResultData result) {
			if (result.success) {
				try {
					// Index 2 holds the list, matching the {city, id, ha} order built in
					// resulveData; any failure reading it is only logged.
					haRelate = (HaRelateInfoList) result.results[2];
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onExcuted(Protocol prot, ExcuteResultData result) {
		}

		@Override
		public void onExcutting(Protocol prot) {
			// Do nothing
		}
	};

	@Override
	protected ExcuteResultData doBackGround(Object param) {
		// The saved file is deleted here, and resulveData writes a new one after parsing.
		GeneralToolkit.deleteFile(savedPath);
		return null;
	}

	@Override
	protected String getUrl(Object param) {
		StringBuffer urlBuffer = new StringBuffer("http://");
		urlBuffer.append(cityCode);
		urlBuffer.append(URL);
		if (id != null && id.length() != 0) {
			urlBuffer.append("?id=" + id);
		}
		return urlBuffer.toString();
	}

	@Override
	protected ExcuteResultData resulveData(Object param, String text) throws Exception {
		ExcuteResultData ret = new ExcuteResultData();

		String id = this.id;
		String city = cityCode;
		String savedPath = this.savedPath;

		LocationCorrector locc = null;
		if(corrector != null){
			corrector.changeDefaultCity(city);
			locc = corrector.getDefaultCorrector();
		}
		
		HaRelateInfoList ha = new HaRelateInfoList();
		ha.cityCode = city;

		Document doc = XmlToolkit.openDocumentFromString(text);
		Node root = null;
		NodeList nodelist = doc.getElementsByTagName("resultlist");
		if (nodelist != null) {
			int len = nodelist.getLength();
			for (int i = 0; i < len; i++) {
				root = nodelist.item(i);
				if (root.getNodeType() != Node.ELEMENT_NODE)
					continue;

				for (root = root.getFirstChild(); root != null; root = root.getNextSibling()) {
					if (root.getNodeType() != Node.ELEMENT_NODE)
						continue;

					ha.resolveXml(root);
					
					//convert house location by corrector!
					if(corrector != null){
						// Conversion runs only with a corrector, and then every item with a
						// location in every facility group is converted.
						Vector<FacilityGroup> facs = ha.getAllFacility();
						if(facs != null){
							for(FacilityGroup fac : facs){
								if(fac.items != null){
									for(CommItem item : fac.items)
										if(item.location != null)
											item.location.convertToWGS(locc);
								}
							}
						}
					}
					
					// Only the first element child of the first resultlist is parsed.
					break;
				}
				break;
			}
		}

		// Success is reported even when no resultlist was found.
		ret.success = true;
		ret.results = new Object[] { city, id, ha };

		// write to local
		if (ret.success) {
			if (savedPath != null && savedPath.length() != 0) {
				try {
					ha.setSavePath(savedPath);
					// A save failure is only logged and does not change the result.
					ha.save();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return ret;
	}

}
