/*
 * Requests a list of housing communities that match a CommCondition and returns them as a
 * CommList. startDownload stores the condition and passes it to excute, and getUrl turns it into
 * query parameters. resulveData parses the reply and sorts the items by name against the keyword
 * when asked. It then stamps each item with the condition's city code and converts locations with
 * that city's corrector.
 */
package com.belvetra.fytperson.protocol;

import com.belvetra.fytperson.Data.Condition.CommCondition;
import com.belvetra.fytperson.Data.HouseSource.CommList;
import com.belvetra.fytperson.Data.HouseSource.ResultItem;
import com.lib.GPS.LocationCorrector;
import com.lib.GPS.LocationCorrectorCreator;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.toolkit.XmlToolkit;

import java.util.Vector;

import org.w3c.dom.Document;

public class Protocol_HaList extends Protocol{
	public final static String URL = "api.creprice.cn/v1/rest/citybase/fythalist";
	
	public CommCondition condition = null;
	
	private LocationCorrectorCreator corrector = null;
	
	/**
	 * Leaves corrector null for subclasses.
	 */
	protected Protocol_HaList(){
		super();
	}
	
	/**
	 * Protocol_HaList
	 * @param _corrector	可以为空，但是为空的时候请求返回的数据都是经过GPS补偿的高德坐标，需要注意
	 */
	public Protocol_HaList(LocationCorrectorCreator _corrector){
		super();
		corrector = _corrector;
	}
	
	public boolean startDownload(CommCondition _condition){
		if(isRunning())
			return false;
		
		condition = _condition;
		
		excute(null, _condition);
		return true;
	}

	@Override
	protected ExcuteResultData doBackGround(Object param) {
		return null;
	}

	@Override
	protected String getUrl(Object param) {
		StringBuffer url = new StringBuffer();
		url.append("http://");
		
		CommCondition condition = (CommCondition)param;
		
		url.append(URL);
		
		String urlParam = condition.toHttpParam();
		if(urlParam != null && urlParam.length() != 0){
			if(urlParam.indexOf("?") == -1)
				url.append("?");
			url.append(urlParam);
		}
		
		return url.toString();
	}

	@Override
	protected ExcuteResultData resulveData(Object param, String text) throws Exception {
		CommCondition condition = (CommCondition)param;
		ExcuteResultData ret = new ExcuteResultData();
		// A stopped request returns an empty result with success left at its default.
		if(isRunning() == false)	//如果被停止，返回结果
			return ret;
		
		LocationCorrector locc = null;
		// Without a corrector, locc stays null and is still passed to convertToWGS below.
		if(corrector != null){
			corrector.changeDefaultCity(condition.cityCode);
			locc = corrector.getDefaultCorrector();
		}
		
		ret.success = true;
		CommList list = new CommList();
		Document doc = XmlToolkit.openDocumentFromString(text);
		list.resolveXml(doc);
		
		Vector<ResultItem> items = list.getAllItems();
		if(items != null && items.isEmpty() == false){
			//排序
			if(condition.sortByName)
				ResultItem.SortResultItems(items, condition.keyword);
			
			//convert the data to be correct
			for(ResultItem item : items){
				// Every item gets the request's city code.
				item.cityCode = condition.cityCode;
				if(item.location != null)
					item.location.convertToWGS(locc);
			}
		}
		ret.result = list;
		return ret;
	}
}
