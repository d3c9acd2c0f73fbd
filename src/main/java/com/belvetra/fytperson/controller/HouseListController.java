/*
 * Downloads a paged ResultItemList for a HouseCondition through Protocol_HouseList and merges the
 * pages into houselist. refresh() and downloadNext() give a cloned condition to the base
 * Controller's excute(int, Object). excute(ExcuteParam) builds a fresh protocol and starts it with
 * param.param. The listener handles only the current protocol's result. It replaces or appends the
 * list, syncs the page number back into the condition, reports Succeed or Failed, and destroys the
 * protocol. A non-null protocol means a request is in flight.
 */
package com.belvetra.fytperson.controller;

import android.content.Context;

import com.belvetra.fytperson.Data.Condition.HouseCondition;
import com.belvetra.fytperson.Data.HouseSource.ResultItemList;
import com.belvetra.fytperson.protocol.Protocol_HouseList;
import com.lib.GPS.LocationCorrectorCreator;
import com.lib.framework_controller.Data.ExcuteParam;
import com.lib.framework_controller.Data.ExcuteResult;
import com.lib.framework_controller.controller.Controller;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;

public class HouseListController extends Controller {
	public static final int MSG_HouseDownloadSuccess = 0;
	public static final int MSG_HouseDownloadFailed = 1;
	
	/**
	 * Set by refresh() and cleared by downloadNext(); a successful result clears the existing
	 * items first only while it is true.
	 */
	public boolean isRefresh = false;
	
	protected HouseCondition condition = null;
	private LocationCorrectorCreator locationCorrector = null;
	
	/**
	 * Non-null only during a download; every completion, cancel and release ends with
	 * destroyProtocol().
	 */
	protected Protocol_HouseList protocol = null;
	/**
	 * Null until the first success, which adopts the returned list object; later pages are
	 * appended into it.
	 */
	public ResultItemList houselist = null;
	
	public HouseListController(Context context) {
		super(context);
	}

	@Override
	protected void excute(ExcuteParam param) {
		// param.param must be a HouseCondition, or the cast fails.
		HouseCondition condition = (HouseCondition) param.param;
		createPrococol();
		protocol.startDownload(condition);
	}

	/**
	 * Empty; the download paths call super.excute explicitly and skip this override.
	 */
	@Override
	public void excute(int code, Object param) {

	}
	
	@Override
	protected void onCancel() {
		destroyProtocol();
	}
	
	@Override
	protected void onRelease() {
		destroyProtocol();
	}
	
	/**
	 * The first call keeps the caller's object; later calls copy into it, so anyone holding
	 * getCondition(false) sees the update.
	 */
	public void setCondition(HouseCondition condition){
		if(condition == null)
			throw new NullPointerException("can not set house list condition, param is null!");
		
		if(this.condition == null){
			this.condition = condition;
		}else if(this.condition != condition){
			this.condition.copy(condition);
		}
			
	}
	
	/**
	 * A clone is returned unless getCondition(false) is called, which returns the live object.
	 */
	public HouseCondition getCondition(boolean ...isClone){
		if(condition == null)
			return null;
		
		if(isClone == null || isClone.length == 0 || isClone[0])
			return (HouseCondition) condition.clone();
		else 
			return condition;		
	}
	
	/**
	 * With forceClean false, the old items stay visible until the new first page arrives and the
	 * listener clears them.
	 */
	public void refresh(boolean forceClean){
		if(condition == null)
			throw new NullPointerException("can not refresh house list, query condition is null!");
		
		cancel();
		isRefresh = true;
		if(forceClean && houselist != null)
			houselist.clear();
		
		if(condition != null)
			condition.page = 1;
		
		super.excute(MSG_HouseDownloadSuccess, condition.clone());
	}
	
	/**
	 * Returns false while a download runs or when the list is full; with no list yet it calls
	 * refresh(false) and returns true.
	 */
	public boolean downloadNext(){
		if(condition == null)
			throw new NullPointerException("can not refresh house list, query condition is null!");
		if(protocol != null)
			return false;
		
		if(houselist == null){
			refresh(false);
			return true;
		}
		
		if(houselist.isFull())
			return false;
		
		isRefresh = false;
		HouseCondition param = (HouseCondition) condition.clone();
		// Example: condition.page is 2 and houselist has items, so page 3 is requested; with an
		// empty list, page 2 is requested again.
		if(houselist.size() != 0)
			param.page += 1;
		super.excute(MSG_HouseDownloadSuccess, param);
		return true;
	}
	
	/**
	 * Destroying the old protocol first keeps a single registered protocol per controller.
	 */
	protected void createPrococol(){
		destroyProtocol();
		protocol = new Protocol_HouseList(getLocationCorrector());
		protocol.registExcuteListener(downloadListener);
	}
	
	protected LocationCorrectorCreator getLocationCorrector(){
		return locationCorrector;
	}
	
	public void setLocationCorrector(LocationCorrectorCreator corrector){
		locationCorrector = corrector;
	}
	
	protected void destroyProtocol(){
		if(protocol != null){
			protocol.cancel();
			protocol.unregistExcuteListener(downloadListener);
			protocol = null;
		}
	}
	
	private Protocol.ExcuteListener downloadListener = new Protocol.ExcuteListener() {
		@Override public void onPreExcuted(Protocol protocol,ExcuteResultData result) {}
		@Override public void onExcutting(Protocol protocol) {}
		@Override
		public void onExcuted(Protocol protocol,ExcuteResultData eResult) {
			// Results from a protocol already replaced or destroyed are dropped.
			if(protocol == HouseListController.this.protocol){
				if(eResult.success){
					ResultItemList list = (ResultItemList) eResult.result;
					if(houselist == null){
						houselist = list;
					}else{
						if(isRefresh)
						{
							houselist.clear();
							// The sort-once flag takes effect for one refresh result only, after
							// which both sort flags are cleared.
							if(condition.sortByNameAtOnece)
							{
								condition.sortByName = false;
								condition.sortByNameAtOnece = false;
							}
						}
						houselist.append(list);
						houselist.totalSize = list.getTotalSize();
					}
					
					Protocol_HouseList houseProtocol = (Protocol_HouseList) protocol;
					// Syncing the page from the protocol's condition makes the next page number
					// follow what was actually loaded.
					condition.page = houseProtocol.condition.page;
					
					ExcuteResult result = new ExcuteResult(0);
					result.putValue("list", list);
					excuteFinished(EOperationStatus.Succeed, result);
				}else{
					ExcuteResult result = new ExcuteResult(1);
					excuteFinished(EOperationStatus.Failed, result);
				}
				// Nulling the protocol after reporting is what lets downloadNext() start another
				// page.
				destroyProtocol();
			}
			
		}
	};

}
