/*
 * Drives a paged download of a CommList through Protocol_HaList, keeping one CommCondition as the
 * live query. refresh and downloadNext hand a cloned condition to the base class's excute(int,
 * Object). excute(ExcuteParam) casts its param to a condition, creates a fresh protocol and starts
 * it. The single downloadListener accepts only the current protocol's result, replaces or extends
 * haList, records the page reached and reports through excuteFinished, then destroys the protocol.
 * A null protocol therefore means no download is in flight, which downloadNext checks before
 * asking for more.
 */
package com.aldelix.fytperson.core.controller;

import android.content.Context;

import com.aldelix.fytperson.core.FytpersonApplication;
import com.belvetra.fytperson.Data.Condition.CommCondition;
import com.belvetra.fytperson.Data.HouseSource.CommList;
import com.belvetra.fytperson.protocol.Protocol_HaList;
import com.lib.GPS.LocationCorrectorCreator;
import com.lib.framework_controller.Data.ExcuteParam;
import com.lib.framework_controller.Data.ExcuteResult;
import com.lib.framework_controller.controller.Controller;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;

/**
 * 二手房列表控制器
 * 
 */
public class HaListController extends Controller {
	/** 消息代码：下载物业成功 */
	public static final int MSG_HouseDownloadSuccess = 0;
	/** 消息代码：下载物业失败 */
	public static final int MSG_HouseDownloadFailed = 1;
	/** 是否是第一页 */
	public boolean isRefresh = false;
	/** 下载二手房列表的条件 */
	protected CommCondition condition = null;
	/** 下载二手房列表的协议 */
	protected Protocol_HaList protocol = null;
	/** 下载的二手房列表 */
	public CommList haList = null;

	/**
	 * Page number for the next page request: refresh resets it to 1 and downloadNext raises it.
	 * For example, after pages 1 and 2 load it is 2, and the next call asks for page 3.
	 */
	private int time = 1;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 */
	public HaListController(Context context) {
		super(context);
	}

	/*
	 * 开始执行某项操作
	 */
	@Override
	protected void excute(ExcuteParam param) {
		// 设置查询条件
		CommCondition condition = (CommCondition) param.param;
		// createPrococol destroys any running protocol first, so a new request abandons the
		// previous download.
		createPrococol();
		protocol.startDownload(condition);
	}

	/**
	 * 开始执行某项操作
	 * 
	 * @param what
	 *            操作代码
	 * @param param
	 *            操作参数
	 */
	public void excute(int what, Object param) {
		super.excute(what, param);
	}

	/**
	 * 取消操作，销毁下载协议
	 */
	@Override
	protected void onCancel() {
		destroyProtocol();
	}

	/**
	 * 释放控制器资源
	 */
	@Override
	protected void onRelease() {
		destroyProtocol();
	}

	private Protocol.ExcuteListener downloadListener = new Protocol.ExcuteListener() {
		public void onPreExcuted(Protocol protocol, ExcuteResultData result) {
		}

		public void onExcutting(Protocol protocol) {
		}

		public void onExcuted(Protocol protocol, ExcuteResultData result) {
			// Results from a protocol that has since been replaced or destroyed are ignored.
			if (protocol == HaListController.this.protocol) {
				if (result.success) {
					CommList list = (CommList) result.result;
					// The first result becomes the list itself; later results are appended, after
					// a clear when isRefresh marks a reload from page 1.
					if (HaListController.this.haList == null) {
						HaListController.this.haList = list;
					} else {
						if (HaListController.this.isRefresh) {
							HaListController.this.haList.clear();
							// When sortByNameAtOnece is set, both sort flags are cleared after
							// this reload, so later requests go without them.
							if (HaListController.this.condition.sortByNameAtOnece) {
								HaListController.this.condition.sortByName = false;
								HaListController.this.condition.sortByNameAtOnece = false;
							}
						}
						HaListController.this.haList.append(list);
						HaListController.this.haList.totalSize = list
								.getTotalSize();
					}

					Protocol_HaList houseProtocol = (Protocol_HaList) protocol;
					// The live condition takes the page of the request that just succeeded; a
					// later failure resets time to this value.
					HaListController.this.condition.page = houseProtocol.condition.page;

					ExcuteResult er = new ExcuteResult(0);
					er.putValue("list", list);
					excuteFinished(EOperationStatus.Succeed, er);
				} else {
					// 下载二手房列表失败
					// time goes back to the last page loaded, so the failed page is asked again.
					HaListController.this.time = HaListController.this.condition.page;
					ExcuteResult er = new ExcuteResult(1);
					excuteFinished(EOperationStatus.Failed, er);

				}
				// Destroying the protocol leaves it null, which downloadNext takes as leave to
				// start the next request.
				destroyProtocol();
			}
		}
	};

	/**
	 * 设置查询条件
	 * 
	 * @param condition
	 *            查询条件
	 */
	public void setCondition(CommCondition condition) {
		if (condition == null) {
			throw new NullPointerException(
					"can not set house list condition, param is null!");
		} else if (this.condition == null) {
			// The first condition is kept by reference; later ones are copied into it, so the live
			// object stays the same instance.
			this.condition = condition;
		} else if (this.condition != condition) {
			this.condition.copy(condition);
		}
	}

	/**
	 * 获取查询条件
	 * 
	 * @return 查询条件
	 */
	public CommCondition getCondition(boolean... isClone) {
		if (this.condition == null)
			return null;
		// With no argument or true a clone is returned; only false hands out the live condition.
		return isClone == null || isClone.length == 0 || isClone[0] ? (CommCondition) this.condition
				.clone() : this.condition;
	}

	/**
	 * 刷新列表
	 * 
	 * @param forceCleanCahce
	 *            是否强制清空已缓存数据
	 */
	public void refresh(boolean forceCleanCahce) {
		if (this.condition == null)
			throw new NullPointerException(
					"can not refresh house list, query condition is null!");
		cancel();
		// Paging restarts at page 1, and isRefresh makes the result replace the list even when it
		// is not cleared here.
		time = 1;
		if (forceCleanCahce && this.haList != null)
			this.haList.clear();
		this.isRefresh = true;
		if (this.condition != null)
			this.condition.page = 1;

		super.excute(HaListController.MSG_HouseDownloadSuccess, this.condition
				.clone());
	}

	/**
	 * 下载下一页列表
	 */
	public boolean downloadNext() {
		boolean result = false;
		if (this.condition == null)
			throw new NullPointerException(
					"can not refresh house list, query condition is null!");
		// A running protocol, or a list that reports itself full, makes the call return false
		// without requesting anything.
		if (this.protocol == null) {
			if (this.haList == null) {
				this.refresh(false);
				result = true;
			} else if (!this.haList.isFull()) {
				isRefresh = false;
				CommCondition param = (CommCondition) this.condition.clone();
				// For an empty list the request repeats the condition's page; otherwise the page
				// comes from the incremented time counter.
				if (this.haList.size() != 0) {
					param.page++;
					time++;
					param.page = time;
				}
				excute(HaListController.MSG_HouseDownloadSuccess, param);
				result = true;
			}
		}
		return result;
	}

	/**
	 * 创建物业列表下载协议
	 */
	protected void createPrococol() {
		destroyProtocol();
		// getLocationCorrector is the hook the GPS subclasses override so their protocols get a
		// cloned corrector.
		protocol = new Protocol_HaList(getLocationCorrector());
		protocol.registExcuteListener(downloadListener);
	}

	protected LocationCorrectorCreator getLocationCorrector() {
		FytpersonApplication app = (FytpersonApplication) this.app;
		return app.data.locationCorrector;
	}

	/**
	 * 销毁物业列表下载协议
	 */
	protected void destroyProtocol() {
		if (protocol != null) {
			protocol.cancel();
			protocol.unregistExcuteListener(downloadListener);
			protocol = null;
		}
	}

	/**
	 * 从其他控制器复制数据
	 * 
	 * @param controller
	 *            源控制器
	 */
	public void copy(HaListController controller) {
		if (controller != null) {
			cancel();

			this.status = controller.status;
			this.isRefresh = controller.isRefresh;
			this.time = controller.time;
			// The source controller's condition must be non-null, since it is cloned without a
			// check; the list is copied into this controller's own CommList.
			this.condition = (CommCondition) controller.condition.clone();

			if (this.haList == null)
				this.haList = new CommList();
			this.haList.copy(controller.haList);

			sendStatusChangedNotice();
		}
	}

	/**
	 * 获得最近一次查询的得到的物业列表
	 * 
	 * @return 物业列表
	 */
	public CommList getLastDownloadList() {
		return this.haList;
	}
}
