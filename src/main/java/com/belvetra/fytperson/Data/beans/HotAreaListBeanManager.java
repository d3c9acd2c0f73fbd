/*
 * Caches one HotAreaListBean per sale/lease flag, city and district, in two nested maps keyed
 * first by city and then by district. The first request for a combination creates the bean, loads
 * its saved file, sets the condition fields, and starts a refresh when the data is stale. Later
 * requests return the same instance.
 */
package com.belvetra.fytperson.Data.beans;

import android.app.Application;
import android.content.Context;

import com.belvetra.fytperson.Data.Condition.AreaCondition;

import java.util.HashMap;

public class HotAreaListBeanManager
{
	private HotAreaListBeanManager()
	{
		;
	}
	
	public HotAreaListBeanManager(Context context)
	{
		if (context == null)
			throw new NullPointerException("can not create HotAreaListBeanManager, constructor param cotnext is null!");
		if (context instanceof Application)
			app = (Application)context;
		else
			app = (Application)context.getApplicationContext();
	}
	
	private Application app = null;
	/**
	 * city → district → bean for sale listings; data_lease holds the lease ones.
	 */
	private HashMap<String, HashMap<String, HotAreaListBean>> data_sale = new HashMap<String, HashMap<String, HotAreaListBean>>();
	private HashMap<String, HashMap<String, HotAreaListBean>> data_lease = new HashMap<String, HashMap<String, HotAreaListBean>>();
	
	/**
	 * Returns null for a null or empty city. A null district is stored under the key noLimit, and
	 * the file name is cityCode, an underscore, then districtCode.
	 */
	public HotAreaListBean getHotAreaList(String cityCode, String districtCode, boolean isSale)
	{
		if (cityCode == null || cityCode.length() == 0)
			return null;
		
		String distrit = districtCode == null ? "noLimit" : districtCode;
		HashMap<String, HotAreaListBean> citys = null;
		if (isSale)
			citys = data_sale.get(cityCode);
		else
			citys = data_lease.get(cityCode);
		
		if (citys == null)
		{
			citys = new HashMap<String, HotAreaListBean>();
			if (isSale)
				data_sale.put(cityCode, citys);
			else
				data_lease.put(cityCode, citys);
		}
		
		HotAreaListBean data = citys.get(distrit);
		if (data == null)
		{
			data = new HotAreaListBean(app, cityCode + "_" + districtCode);
			citys.put(distrit, data);
			
			try
			{
				// A failed load, for example when no file exists yet, is only printed; updateTime
				// is then 0, so the refresh below runs.
				data.load();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			// Set after load() because load resolves the condition from the file, which would
			// otherwise replace the requested city, district and flag.
			AreaCondition condition = data.getCondition();
			condition.cityCode = cityCode;
			condition.region = districtCode;
			condition.isSale = isSale;
			
			if (data.isOutOfDate() && !data.isDownloading())
				data.refresh();
		}
		
		return data;
	}
}
