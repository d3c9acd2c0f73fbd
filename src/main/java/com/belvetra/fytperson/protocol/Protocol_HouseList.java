/*
 * Downloads sale or lease house listings. startDownload passes the condition to excute. getUrl
 * chooses the endpoint from condition.isSale and appends the condition's parameters. resulveData
 * parses the reply into SaleHouseList or LeaseHouseList, optionally sorts it, and stamps each item
 * with the city and WGS coordinates. Both overrides cast their params back to the HouseCondition
 * given to excute.
 */
package com.belvetra.fytperson.protocol;

import com.belvetra.fytperson.Data.Condition.HouseCondition;
import com.belvetra.fytperson.Data.HouseSource.LeaseHouseList;
import com.belvetra.fytperson.Data.HouseSource.ResultItem;
import com.belvetra.fytperson.Data.HouseSource.ResultItemList;
import com.belvetra.fytperson.Data.HouseSource.SaleHouseList;
import com.lib.GPS.LocationCorrector;
import com.lib.GPS.LocationCorrectorCreator;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;

import java.util.Vector;

public class Protocol_HouseList extends Protocol
{
	public final static String URL_SALE = ".estatedata.example/webservice/fytforsalelist.html";
	public final static String URL_LEASE = ".estatedata.example/webservice/fytleaselist.html";
	
	public HouseCondition condition = null;
	
	protected Protocol_HouseList()
	{
		super();
	}
	
	private LocationCorrectorCreator corrector = null;
	
	public Protocol_HouseList(LocationCorrectorCreator correctorCreator)
	{
		super();
		this.corrector = correctorCreator;
	}
	
	/**
	 * Always returns true and never checks whether a request is already running, unlike the
	 * hot-area download.
	 */
	public boolean startDownload(HouseCondition condition)
	{
		this.condition = condition;
		
		excute(null, condition);
		
		return true;
	}

	
	@Override
	protected ExcuteResultData doBackGround(Object params) 
	{
		return null;
	}

	@Override
	protected String getUrl(Object params) 
	{
		HouseCondition condition = (HouseCondition) params;
		
		StringBuffer url = new StringBuffer("http://" + condition.cityCode + (condition.isSale ? URL_SALE : URL_LEASE));
		
		String szTemp = condition.toHttpParam();
		if ( szTemp != null && szTemp.length() != 0 )
		{
			// A "?" is added only when the parameter string lacks one. For example, "page=2"
			// becomes "?page=2", while "?page=2" is appended as is.
			if ( -1 == szTemp.indexOf("?") )
			{
				url.append("?");
			}
			
			url.append(szTemp);
		}
		
		return url.toString();
	}

	@Override
	protected ExcuteResultData resulveData(Object params, String data)	throws Exception 
	{
		HouseCondition condition = (HouseCondition) params;
		ExcuteResultData result = new ExcuteResultData();
		
		LocationCorrector locc = null;
		if ( corrector != null )
		{
			// This changes the default city on the shared creator before taking its corrector.
			corrector.changeDefaultCity(condition.cityCode);
			locc = corrector.getDefaultCorrector();
		}
		
		result.success = true;
		
		ResultItemList list = null;
		if ( condition.isSale )
		{
			list = new SaleHouseList();
		}
		else
		{
			list = new LeaseHouseList();
		}
		
		list.resolveXml(data);
		
		Vector<ResultItem> items = list.getAllItems();
		
		if ( items != null && items.isEmpty() == false )
		{
			// 排序
			if ( condition.sortByName )
			{
				// Items are sorted in place against condition.keyword, and only when sortByName is
				// set.
				ResultItem.SortResultItems(items, condition.keyword);
			}
			
			// 更新坐标系
			for ( ResultItem item : items )
			{
				// Each item is given the request's city code, overwriting whatever value was
				// parsed.
				item.cityCode = condition.cityCode;
				if ( item.location != null )
				{
					item.location.convertToWGS(locc);
				}
			}
		}
		
		// The list goes into the single result field, not the results array that the other
		// protocols here fill.
		result.result = list;
		
		return result;
	}

}
