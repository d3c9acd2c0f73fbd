/*
 * Downloads a paged house list for a HouseCondition and collects the pages into houselist.
 * setCondition must run first. refresh resets the shared condition to page 1, while downloadNext
 * asks for the page after condition.page; both hand a clone to the base Controller's excute, and
 * the protected excute(ExcuteParam) below starts a Protocol_HouseList for it. A non-null protocol
 * marks a download in flight. The listener merges or replaces the list, copies back the page the
 * protocol used, reports success or failure, then drops the protocol.
 */
package com.aldelix.fytperson.core.controller;

import android.content.Context;

import com.aldelix.fytperson.core.FytpersonApplication;
import com.belvetra.fytperson.Data.Condition.HouseCondition;
import com.belvetra.fytperson.Data.HouseSource.ResultItemList;
import com.belvetra.fytperson.protocol.Protocol_HouseList;
import com.lib.GPS.LocationCorrectorCreator;
import com.lib.framework_controller.Data.ExcuteParam;
import com.lib.framework_controller.Data.ExcuteResult;
import com.lib.framework_controller.controller.Controller;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;

/**
 * 房源列表获取类
 * 提供设置查询条件与下载房源列表的服务
 */
public class HouseListController extends Controller
{
	public static final int MSG_HouseDownloadSuccess = 0;
	public static final int MSG_HouseDownloadFailed = 1;

	public boolean isRefresh = false; //listener接收到proetocol返回数据之前，识别当前是否为刷新
	/**
	 * With no argument or true, returns a clone so callers cannot change the live query. Passing
	 * false returns the shared instance, so edits to it affect the next refresh or downloadNext.
	 * Returns null before setCondition.
	 */
	public HouseCondition getCondition(boolean... isClone)
	{
		if(condition == null)return null;
		if(isClone == null || isClone.length == 0 || isClone[0] == true)return (HouseCondition) condition.clone();
		return condition;
	}
	protected HouseCondition condition = null;
	protected Protocol_HouseList protocol = null;
	
	public ResultItemList houselist = null;
	
	/**
	 * Casts app to FytpersonApplication, so this controller only works inside that application
	 * class.
	 */
	protected LocationCorrectorCreator getLocationCorrector()
	{
		FytpersonApplication fapp = (FytpersonApplication) app;
		return fapp.data.locationCorrector;
	}
	/**
	 * Destroys any previous protocol first, so at most one protocol is registered with
	 * downloadListener at a time.
	 */
	protected void createPrococol()
	{
		destroyProtocol();
		protocol = new Protocol_HouseList(getLocationCorrector());
		protocol.registExcuteListener(downloadListener);
	}
	/**
	 * Setting protocol to null is what lets downloadNext start another page.
	 */
	protected void destroyProtocol()
	{
		if(protocol != null)
		{
			protocol.cancel();
			protocol.unregistExcuteListener(downloadListener);
			protocol = null;
		}
	}
	public HouseListController(Context context)
	{
		super(context);
	}
	
	/**
	 * 设置下载开始的第一次条件
	 * 即在调用downloadNext()或refresh()之前，必须调用此方法
	 * @param condition
	 */
	public void setCondition(HouseCondition condition)
	{
		// The first condition is kept by reference; later ones are copied into that same instance,
		// so a reference from getCondition(false) stays current. Passing the held instance again
		// changes nothing.
		if(condition == null)throw new NullPointerException("can not set house list condition, param is null!");
		if(this.condition == null)
			this.condition = condition;
		else if(this.condition != condition)this.condition.copy(condition);
	}
	/**
	 * 刷新第一页
	 * @param forceClean 是否马上就清空旧的列表数据，如果为false，则在第一页数据下载成功前都不会清空旧数据
	 */
	public void refresh(boolean forceClean)
	{
		if(condition == null)throw new NullPointerException("can not refresh house list, query condition is null!");
		
		// onCancel here destroys any running protocol, so a late result from it fails the
		// listener's p == protocol check.
		cancel();
		isRefresh = true;
		if(forceClean && houselist != null)houselist.clear();
		if(condition != null)condition.page = 1;
		// page is reset on the shared condition before cloning, so later downloadNext calls also
		// count from page 1.
		super.excute(0, condition.clone());
	}
	/**
	 * 下载下一页数据
	 * @return 如果有操作，则返回true, 如果没有操作, 则返回false
	 */
	public boolean downloadNext()
	{
		if(condition == null)throw new NullPointerException("can not refresh house list, query condition is null!");
		
		// The protocol is still set while excuteFinished callbacks run, because the listener
		// destroys it only afterwards, so a call from inside those callbacks returns false.
		if(protocol != null)return false;
		
		if(houselist == null)
		{
			refresh(false);//第一次加载
			return true;
		}
		else
		{
			if(!houselist.isFull())
			{
				isRefresh = false;
				HouseCondition param = (HouseCondition) condition.clone();
				// Example: condition.page 2 with 40 items held asks for page 3. condition.page
				// itself moves only when the listener copies the page back after success, so a
				// failed page is requested again next time.
				if(houselist.size() != 0)param.page++;//为0的话就加载第一页
				super.excute(0, param);
				return true;
			}
		}
		return false;
	}

	@Override
	protected void excute(ExcuteParam param)
	{
		// The protocol's condition is read back in the listener after a successful download.
		HouseCondition condition = (HouseCondition)param.param;
		createPrococol();
		protocol.startDownload(condition);
	}
	@Override
	public void excute(int code, Object param)
	{
		//禁用此函数
	}
	private Protocol.ExcuteListener downloadListener = new Protocol.ExcuteListener()
	{
		
		@Override
		public void onPreExcuted(Protocol p, ExcuteResultData result)
		{
		}
		@Override
		public void onExcutting(Protocol p)
		{
		}
		@Override
		public void onExcuted(Protocol p, ExcuteResultData result)
		{
			// Results from a protocol that was already replaced or destroyed are ignored.
			if(p == protocol)
			{
				if(result.success)
				{
					ResultItemList list = (ResultItemList)result.result;
					if(houselist == null)//首次刷新
					{
						// The first result object itself becomes houselist, so later appends also
						// change the list that was reported for that first download.
						houselist = list;
					}
					else
					{
						if(isRefresh)//此次执行为刷新第一页，所以清空旧的列表数据
						{
							houselist.clear();
							if(condition.sortByNameAtOnece)//只按拼音排序一次，之后恢复条件
							{
								condition.sortByName = false;
								condition.sortByNameAtOnece = false;
							}
						}
						houselist.append(list);
						houselist.totalSize = list.getTotalSize();//最后的size以最新返回的为准
					}
					
					Protocol_HouseList houseProtocol = (Protocol_HouseList) p;
					condition.page = houseProtocol.condition.page;//防止Protocol调整了page参数，这里同步成一样
					
					ExcuteResult er = new ExcuteResult(MSG_HouseDownloadSuccess);
					er.putValue("list", list);
					excuteFinished(EOperationStatus.Succeed, er);
				}
				else
				{
					ExcuteResult er = new ExcuteResult(MSG_HouseDownloadFailed);
					excuteFinished(EOperationStatus.Failed, er);
				}
				destroyProtocol();
			}
		}
	};
	
	/**
	 * Cancel and release both stop the in-flight download and unregister the listener.
	 */
	@Override
	protected void onCancel()
	{
		destroyProtocol();
	}
	
	@Override
	protected void onRelease()
	{
		destroyProtocol();
	}

}
