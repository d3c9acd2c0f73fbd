/*
 * Downloads a paged CommList for a CommCondition through Protocol_HaList and merges the pages into
 * one list. refresh() and downloadNext() pass a cloned condition to the base Controller's
 * excute(int, Object). excute(ExcuteParam) builds a fresh protocol and starts it with the
 * condition taken from param.param. The download listener accepts only the current protocol's
 * results. It sorts them by keyword if asked, replaces or appends the list, copies back the page
 * number, reports Succeed or Failed, and then drops the protocol. A non-null protocol marks a
 * download in flight.
 */
package com.belvetra.fytperson.controller;

import android.content.Context;

import com.belvetra.fytperson.Data.Condition.CommCondition;
import com.belvetra.fytperson.Data.HouseSource.CommList;
import com.belvetra.fytperson.protocol.Protocol_HaList;
import com.lib.GPS.LocationCorrectorCreator;
import com.lib.framework_controller.Data.ExcuteParam;
import com.lib.framework_controller.Data.ExcuteResult;
import com.lib.framework_controller.controller.Controller;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;

public class HaListController extends Controller {
	public static final int MSG_HouseDownloadSuccess = 0;
	public static final int MSG_HouseDownloadFailed = 1;
	
	/**
	 * True after refresh() and false after downloadNext(); on success it decides whether the old
	 * items are cleared before appending.
	 */
	public boolean isRefresh = false;
	
	private LocationCorrectorCreator locationCorrector = null;
	
	protected CommCondition condition = null;
	/**
	 * Non-null only while a download is running; destroyProtocol() runs after every completion,
	 * cancel or release.
	 */
	protected Protocol_HaList protocol = null;
	/**
	 * Stays null until the first successful result, whose list object is then adopted directly;
	 * later results are appended to it.
	 */
	public CommList haList = null;
	
	public HaListController(Context context) {
		super(context);
	}

	@Override
	protected void excute(ExcuteParam param) {
		// The param must carry a CommCondition, or the cast fails.
		CommCondition condition = (CommCondition) param.param;
		createPrococol();
		protocol.startDownload(condition);
	}

	/**
	 * Empty; refresh() and downloadNext() call super.excute explicitly, so they bypass this
	 * override.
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
	 * The first call keeps the caller's object itself; later calls copy fields into the existing
	 * object, so references from getCondition(false) stay current.
	 */
	public void setCondition(CommCondition condition){
		if(condition == null)
			throw new NullPointerException("can not set house list condition, param is null!");
		
		if(this.condition == null){
			this.condition = condition;
		}else if(this.condition != condition){
			this.condition.copy(condition);
		}
	}
	
	/**
	 * Returns a clone when called with no argument or with true; only getCondition(false) returns
	 * the live object.
	 */
	public CommCondition getCondition(boolean ...isClone){
		if(condition == null)
			return null;
		
		if(isClone == null || isClone.length == 0 || isClone[0])
			return (CommCondition) condition.clone();
		else
			return condition;
	}
	
	/**
	 * With forceClean false, old items stay in place until a successful result clears them,
	 * because isRefresh is set.
	 */
	public void refresh(boolean forceClean){
		if(condition == null)
			throw new NullPointerException("can not refresh house list, query condition is null!");
		
		cancel();

		if(forceClean && haList != null)
			haList.clear();
		isRefresh = true;
		if(condition != null)
			condition.page = 1;
		super.excute(MSG_HouseDownloadSuccess, condition.clone());
	}
	
	/**
	 * Returns false if a download is running or the list is full; the first call, with no list
	 * yet, becomes refresh(false).
	 */
	public boolean downloadNext(){
		if(condition == null)
			throw new NullPointerException("can not refresh house list, query condition is null!");
		if(protocol != null)
			return false;
		
		if(haList == null){
			refresh(false);
			return true;
		}
		
		if(haList.isFull())
			return false;
		
		isRefresh = false;
		CommCondition param = (CommCondition) condition.clone();
		// The page moves on only when items exist: if condition.page is 3 and the list holds
		// items, page 4 is requested; if the list is empty, page 3 is requested again.
		if(haList.size() != 0)
			param.page += 1;
		super.excute(MSG_HouseDownloadSuccess, param);
		return true;
	}
	
	/**
	 * The previous protocol is destroyed first, so only one protocol is ever registered with the
	 * listener.
	 */
	protected void createPrococol(){
		destroyProtocol();
		protocol = new Protocol_HaList(getLocationCorrector());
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
		@Override
		public void onPreExcuted(Protocol protocol,ExcuteResultData result) {
			// The list is sorted by the keyword before onExcuted merges it, whenever either sort
			// flag is set.
			if(result.success && (condition.sortByName || condition.sortByNameAtOnece)){
				CommList list = (CommList) result.result;
				if(list != null){
					list.sortByName(condition.keyword);
				}
			}
		}
		@Override public void onExcutting(Protocol protocol) {}
		@Override
		public void onExcuted(Protocol protocol,ExcuteResultData eResult) {
			// Results from a protocol that has since been replaced or destroyed are ignored.
			if(protocol == HaListController.this.protocol){
				if(eResult.success){
					CommList list = (CommList) eResult.result;
					if(haList == null){
						haList = list;
					}else{
						if(isRefresh){
							haList.clear();
							// sortByNameAtOnece applies once: after a refresh result has been
							// merged, both sort flags are cleared.
							if(condition.sortByNameAtOnece){
								condition.sortByName = false;
								condition.sortByNameAtOnece = false;
							}
						}
						haList.append(list);
						haList.totalSize = list.getTotalSize();
					}
					
					Protocol_HaList houseProtocol = (Protocol_HaList) protocol;
					// Taking the page from the protocol's own condition makes the next
					// downloadNext() count from the page actually loaded.
					condition.page = houseProtocol.condition.page;
					ExcuteResult result = new ExcuteResult(0);
					result.putValue("list", list);
					excuteFinished(EOperationStatus.Succeed, result);
					
				}else{
					ExcuteResult result = new ExcuteResult(1);
					excuteFinished(EOperationStatus.Failed, result);
				}
				// Clearing the protocol after reporting is what lets downloadNext() start the next
				// page.
				destroyProtocol();
			}
			
		}
	};
	
	/**
	 * Cancels its own work, then takes the other controller's status, flags, a clone of its
	 * condition and a copy of its list; the other condition must be non-null.
	 */
	public void copy(HaListController controller){
		if(controller != null){
			cancel();
			status = controller.status;
			isRefresh = controller.isRefresh;
			condition = (CommCondition) controller.condition.clone();
			if(haList == null){
				haList = new CommList();
			}
			haList.copy(controller.haList);
			sendStatusChangedNotice();
		}
	}
	public CommList getLastDownloadList(){
		return haList;
	}
}
