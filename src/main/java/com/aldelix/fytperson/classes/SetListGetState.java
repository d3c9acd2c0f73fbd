/*
 * Static helpers that switch a pull-to-refresh list's header and footer between loading, loaded
 * and failed looks. setHeaderAndFooterByControllerStatus maps the controller status to one of
 * these helpers and shows or hides an optional progress bar. No status, NoOperation and Operatting
 * count as loading, Succeed as loaded, and Failed as failed, using the result's error message when
 * a result is given. Failure text is built from string resources. Depending on isRefresh and the
 * adapter's item count, it goes to the footer button or a toast. The adapter, when one is given,
 * is then told to redraw.
 */
package com.aldelix.fytperson.classes;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.Activity_main;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.belvetra.general.Data.DataType.EDataItemType;
import com.lib.framework_controller.Data.ExcuteResult;
import com.lib.framework_controller.controller.Controller.EOperationStatus;
import com.lib.widgets.pullToRefresh.ListItemFoot;
import com.lib.widgets.pullToRefresh.ListItemHeader;

/**
 * 
 * @ClassName: SetListGetState
 * @Description: 列表加载时状态UI控制
 */
public class SetListGetState
{

	/**
	 * 
	 * 方法描述：正在获取数据时，更新列表UI <br>
	 * @param isFirstTimeGet 是否是第一次获取数据
	 * @param listItemHeader 列表头部
	 * @param listItemfoot 列表的尾部
	 */
	public static void setListGettingUI(Context context, boolean isFirstTimeGet, int dataSize,
			ListItemHeader listItemHeader, ListItemFoot listItemfoot) {
		// 第一次获取数据或已存在有列表数据
		if (isFirstTimeGet || dataSize != 0){
			// The header spinner is used on a first fetch or when data already exists; the footer
			// text needs both isFirstTimeGet false and dataSize 0.
			listItemHeader.setVisibility(View.VISIBLE);
			listItemHeader.showProgress(true);
			listItemfoot.setVisibility(View.GONE);
		}
		// 再次获取列表数据，将显示在footerView上
		else{
			listItemHeader.setVisibility(View.GONE);
			listItemfoot.setVisibility(View.VISIBLE);
			// The footer shows a "getting data" message from the string resources instead of a
			// button.
			listItemfoot.setInfoText(context.getString(R.string.gettingData));
			listItemfoot.showInfo(true);
		}
	}
	
	/**
	 * 
	 * 方法描述：成功获取数据时，更新列表UI <br>
	 * @param listItemHeader 列表头部
	 * @param listItemfoot 列表的尾部
	 * @param isDataFull 数据是否已加载完成
	 */
	public static void setListGettingSuccessUI(ListItemHeader listItemHeader, ListItemFoot listItemfoot, boolean isDataFull)
	{
		// The header spinner is stopped, reset and hidden before the footer state is chosen.
		listItemHeader.showProgress(false);
		listItemHeader.resetSize(false);
		listItemHeader.setVisibility(View.GONE);
		// 数据未获取完，显示列表尾部，否则不显示
		if (!isDataFull)
		{
			// While more data remains, the footer becomes a "show more" button.
			listItemfoot.setVisibility(View.VISIBLE);
			listItemfoot.setButtonText("点击显示更多");
			listItemfoot.showInfo(false);
		}
		else
		{
			listItemfoot.setVisibility(View.GONE);
		}
	}

	/**
	 * 
	 * 方法描述：获取失败时，更新列表UI <br>
	 * @param error
	 * @param isDataFull
	 * @param listItemHeader
	 * @param listItemfoot
	 * @param isRefresh
	 * @param ListAdapter
	 */
	public static void setListGettingFailedUI(Context context, String error, boolean isDataFull, ListItemHeader listItemHeader,
			ListItemFoot listItemfoot, boolean isRefresh, BaseAdapter ListAdapter)
	{
		// E.g. an error "timeout" gives the listgetFailed text, then "[timeout]", a comma, and
		// then a refresh or next-page prompt.
		StringBuffer sb = new StringBuffer(FytpersonApplication.getInstance().getString(R.string.listgetFailed));
		sb.append("");
		if (error != null && error.length() != 0)
		{
			sb.append("[");
			sb.append(error);
			sb.append("]");
		}
		sb.append(",");
		if (Activity_main.itemType == EDataItemType.SaleHouse
				|| Activity_main.itemType == EDataItemType.LeaseHouse)
		{
			// A full list prompts a refresh; otherwise the prompt offers the next page.
			if (isDataFull)
			{
				sb.append(FytpersonApplication.getInstance().getString(R.string.clickToRefresh));
			}
			else
			{
				sb.append(FytpersonApplication.getInstance().getString(R.string.clickToShowNextPage));
			}
		}
		else
		{
			if (isDataFull)
			{
				sb.append(FytpersonApplication.getInstance().getString(R.string.clickToRefresh));
			}
			else
			{
				sb.append(FytpersonApplication.getInstance().getString(R.string.clickToShowNextPage));
			}
		}

		// On a refresh with an empty list the message goes to the footer button; with items
		// already shown, a toast appears and the header stays visible.
		if (isRefresh)
		{
			if (ListAdapter.getCount() == 0)
			{
				listItemHeader.showProgress(false);
				listItemHeader.setVisibility(View.GONE);
				listItemfoot.setVisibility(View.VISIBLE);
				listItemfoot.setButtonText(sb.toString());
				listItemfoot.showInfo(false);
			}
			else
			{
				Toast.makeText(context, "刷新失败，下拉列表刷新", Toast.LENGTH_LONG).show();
				listItemHeader.showProgress(false);
				listItemHeader.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			// Failures that are not refreshes always put the message on the footer button.
			listItemHeader.showProgress(false);
			listItemHeader.setVisibility(View.GONE);
			listItemfoot.setVisibility(View.VISIBLE);
			listItemfoot.setButtonText(sb.toString());
			listItemfoot.showInfo(false);
		}
	}
	/**
	 * 
	 * 方法描述：根据获取数据状态统一设置ListView的状态 <br>
	 * @param ListAdapter Adapter
	 * @param listItemHeader 列表的头部
	 * @param listItemfoot 列表的尾部
	 * @param headerSize 已有数据的条数
	 * @param isDataFull 数据是否请求完成
	 * @param operationStatus 当前状态
	 * @param result 返回信息
	 */
	public static void setHeaderAndFooterByControllerStatus(Context context, BaseAdapter ListAdapter, ListItemHeader listItemHeader,
			ListItemFoot listItemfoot, int headerSize, boolean isDataFull,
			EOperationStatus operationStatus, ExcuteResult result, LinearLayout progressbar, boolean isRefresh)
	{
		// A null status is treated the same as an operation in progress.
		if (operationStatus == null || operationStatus == EOperationStatus.NoOperation
				|| operationStatus == EOperationStatus.Operatting)
		{
			if (progressbar != null)
			{
				progressbar.setVisibility(View.GONE);
			}
			// A headerSize of zero or below counts as a first fetch.
			if (headerSize <= 0)
			{
				//正在获取数据
				setListGettingUI(context, true, headerSize, listItemHeader, listItemfoot);
			}
			else
			{
				//正在获取数据
				setListGettingUI(context, false, headerSize, listItemHeader, listItemfoot);
			}

		}
		else if (operationStatus == EOperationStatus.Succeed)
		{
			//成功
			if (progressbar != null)
			{
				
				// After success the progress bar is shown only when headerSize is exactly 0.
				if (headerSize == 0) 
				{
					progressbar.setVisibility(View.VISIBLE);
				}
				else
				{
					progressbar.setVisibility(View.GONE);
				}
			}
			setListGettingSuccessUI(listItemHeader, listItemfoot, isDataFull);
		}
		else if (operationStatus == EOperationStatus.Failed)
		{
			//失败
			if (progressbar != null)
			{
				progressbar.setVisibility(View.GONE);
			}
			// The result's error message is used when a result exists; otherwise the failure text
			// has no bracketed detail.
			if (result != null)
			{
				setListGettingFailedUI(context, result.getErrorMessage(), isDataFull, listItemHeader,
						listItemfoot, isRefresh, ListAdapter);
			}
			else
			{
				setListGettingFailedUI(context, null, isDataFull, listItemHeader, listItemfoot, isRefresh,
						ListAdapter);
			}
		}
		if (ListAdapter != null)
		{
			// Redraws the list so the header and footer changes and any new data appear together.
			ListAdapter.notifyDataSetChanged();
		}
	}
	

}
