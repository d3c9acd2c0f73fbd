/*
 * Shows a pull-to-refresh list of sale or rental houses for one city and HA id, and opens a
 * house's detail screen when a row is tapped. Callers start it through showActivity, which packs
 * the arguments into intent extras that createByIntent or onRestore read back.
 * initViewAfterDataIniter takes a HouseListController from the sale or lease slot on the
 * application data, creating it if the slot is empty, and registers a listener that calls
 * updateView on every status change. updateView redraws the list, header and footer, and starts
 * the first load when the controller has not run yet. exit detaches the listener, cancels the
 * controller and releases it if the slot still holds it.
 */
package com.aldelix.fytperson.activities.nearList;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.detail.HouseDetailActivity;
import com.aldelix.fytperson.adapters.AdapterHouseInfo;
import com.aldelix.fytperson.classes.SetListGetState;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.core.controller.HouseListController;
import com.aldelix.fytperson.view.CustomListView;
import com.belvetra.fytperson.Data.Condition.GpsHouseCondition;
import com.belvetra.fytperson.Data.Condition.HouseCondition;
import com.belvetra.fytperson.Data.HouseSource.ResultItem;
import com.belvetra.fytperson.Data.HouseSource.ResultItemList;
import com.belvetra.general.Data.DataType;
import com.lib.activities.ActivityFramework;
import com.lib.framework_controller.controller.ControlListener;
import com.lib.framework_controller.controller.Controller;
import com.lib.widgets.pullToRefresh.ListItemFoot;
import com.lib.widgets.pullToRefresh.ListItemHeader;
import com.lib.widgets.pullToRefresh.PullToRefreshOperator;

/**
 * 附近房子列表界面
 */
@SuppressWarnings("rawtypes")
public class NearHouseListActivity extends ActivityFramework 
{
	/**
	 * Copied from controller.isRefresh on each updateView and passed to SetListGetState to choose
	 * the header and footer state.
	 */
	private boolean isRefresh;
	private CustomListView list = null;
	private String cityCode = null;
	private String haId = null;
	/**
	 * Search condition from the intent, or null until createCondition builds one; it is not
	 * written by onSaveStatus.
	 */
	private GpsHouseCondition condition = null;
	private String title = null;
	private boolean isSale = true;
	private FytpersonApplication app = null;
	private ControlListener listener = null;
	private ListItemFoot listFooter = null;
	private ListItemHeader listHeader = null;
	private HouseListController controller = null;
	private AdapterHouseInfo adapter = null;
	
	/**
	 * 通过HA Id显示房屋列表
	 * 
	 * @param context 原始Context对象
	 * @param cityCode 城市Id
	 * @param haId HA Id
	 * @param title 标题，可以为null
	 * @param isSale 是否为卖房houselist，true：卖房，false：租房
	 */
	public static void showActivity(Context context, String cityCode, String haId, String title, boolean isSale)
	{
		// Empty strings are rejected as well as null, so the list never loads without a city and
		// HA id.
		if(cityCode==null || cityCode.length()==0)
			throw new NullPointerException("can not show HouseListActivity, because of param cityCode is null!");
		if(haId==null || haId.length()==0)
			throw new NullPointerException("can not show HouseListActivity, because of param cityCode is null!");
		
		Intent intent = new Intent();
		intent.setClass(context, NearHouseListActivity.class);
		intent.putExtra("city", cityCode);
		intent.putExtra("ha", haId);
		intent.putExtra("isSale", isSale);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}
	
	/**
	 * 显示附近房屋列表
	 * 
	 * @param context 原始Context对象
	 * @param cityCode 城市Id
	 * @param haId HA Id
	 * @param title 标题，可以为null
	 * @param isSale 是否为卖房houselist，true：卖房，false：租房
	 * @param condition 搜索条件
	 */
	public static void showActivity(Context context, String cityCode, String haId, String title, boolean isSale, GpsHouseCondition condition)
	{
		if(cityCode==null || cityCode.length()==0)
			throw new NullPointerException("can not show HouseListActivity, because of param cityCode is null!");
		if(haId==null || haId.length()==0)
			throw new NullPointerException("can not show HouseListActivity, because of param cityCode is null!");
		
		Intent intent = new Intent();
		intent.setClass(context, NearHouseListActivity.class);
		intent.putExtra("city", cityCode);
		// The condition travels as a Serializable extra and is read back with getSerializableExtra
		// in createByIntent.
		intent.putExtra("condition", condition);
		intent.putExtra("ha", haId);
		intent.putExtra("isSale", isSale);
		intent.putExtra("title", title);
		context.startActivity(intent);
	}
	
	@Override
	protected void createByIntent(Intent intent) 
	{
		cityCode = intent.getStringExtra("city");
		haId = intent.getStringExtra("ha");
		// Null when the overload without a condition was used; createCondition then builds a fresh
		// one.
		condition = (GpsHouseCondition)intent.getSerializableExtra("condition");
		title = intent.getStringExtra("title");
		// A missing flag falls back to the sale list.
		isSale = intent.getBooleanExtra("isSale", true);
	}

	@Override
	protected void onRestore(Bundle data) 
	{
		// The condition is not restored here, so after a restore createCondition always builds a
		// new one from these fields.
		cityCode = data.getString("city");
		haId = data.getString("ha");
		title = data.getString("title");
		isSale = data.getBoolean("isSale", true);
	}

	@Override
	protected void onSaveStatus(Bundle data) 
	{
		data.putString("city", cityCode);
		data.putString("ha", haId);
		// Title is stored only when set; on restore getString then returns null and the title view
		// is shown empty.
		if(title != null)
			data.putString("title", title);
		data.putBoolean("isSale", isSale);
	}

	@Override
	protected void initView() 
	{	
		app = (FytpersonApplication)getApplication();
		setContentView(R.layout.activity_houselist);
		ImageButton backBtn = (ImageButton)findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				exit();
			}});
		list = (CustomListView)findViewById(R.id.list);
		// Header and footer are kept so the click handler can ignore taps on them and
		// SetListGetState can update their state.
		listFooter = list.getFooter();
		listHeader = list.getHeader();
		listHeader.setProgressText(getString(R.string.refreshing));
		listHeader.setUpdateText(getString(R.string.releaseToRefresh), getString(R.string.pullUpToRefresh), false);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) 
			{
				// Taps on the pull header or the load-more footer are not house rows and are
				// skipped.
				if(view != listHeader.getView() && view != listFooter)
				{
					// Rows are offset by one for the header at position 0, so tapping the first
					// house gives position 1 and reads item 0.
					ResultItem item = adapter.houseList.getItemAt(position - 1);
					if(isSale)
						HouseDetailActivity.showDetailActivity(NearHouseListActivity.this, cityCode, item.id, DataType.EDataItemType.SaleHouse, item);
					else
						HouseDetailActivity.showDetailActivity(NearHouseListActivity.this, cityCode, item.id, DataType.EDataItemType.LeaseHouse, item);
				}
			}});
		list.setOnPullToRefreshListener(new PullToRefreshOperator.OnRefreshNoticeListener() 
		{
			@Override
			public void onRefreshNotice(ListView list, ListItemHeader header) 
			{
				// A pull only asks the controller to reload; controller is assigned in
				// initViewAfterDataIniter, so this relies on that having run first.
				controller.refresh(false);
			}
		});
	}

	@Override
	protected Dialog createDialog(int id) 
	{
		return null;
	}

	@Override
	protected void initViewAfterDataIniter(boolean isResumed, Bundle resumeData, Intent intent) 
	{
		//title
		TextView titleText = (TextView)findViewById(R.id.title);
		if(title != null)
			titleText.setText(title);
		else
			titleText.setText("");
		
		//listener
		if(listener == null)
		{
			// Created only once, so repeated calls to initViewAfterDataIniter reuse the same
			// listener object.
			listener = new ControlListener()
			{
				@Override
				public void onStatusChanged(Controller controller, Controller.EOperationStatus status) 
				{
					updateView();
				}
			};
			listener.owner = this;
		}
		
		//controller
		if(isSale)
		{
			// The controller lives on the application data, so a controller already in the slot is
			// reused together with the list it holds.
			if(app.data.saleHouseListController_ha == null)
				app.data.saleHouseListController_ha = new HouseListController(app);
			controller = app.data.saleHouseListController_ha;
		}
		else
		{
			if(app.data.leaseHouseListController_ha == null)
				app.data.leaseHouseListController_ha = new HouseListController(app);
			controller = app.data.leaseHouseListController_ha;
		}
		
		//adapter
		if(adapter == null)
		{
			// The adapter is bound to the controller's current list; updateList swaps it in later
			// if the controller replaces that list.
			adapter = new AdapterHouseInfo(this, controller.houselist);
			list.setAdapter(adapter);
		}
		
		try
		{
			// A failure to register the listener is only printed; the view is still drawn once
			// below.
			controller.addExcuteListener(listener);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		updateView();
	}

	private void updateView()
	{
		Controller.EOperationStatus status = controller.getOperationStatus();
		ResultItemList list = controller.houselist;
		int listSize = 0;
		// With no list yet the size is 0 and the list counts as full, so no load-more footer is
		// requested.
		boolean bFull = true;
		if(list != null)
		{
			listSize = list.size();
			bFull = list.isFull();
		}
		updateList();
		//header foot
		isRefresh = controller.isRefresh;
		SetListGetState.setHeaderAndFooterByControllerStatus(this, adapter, listHeader, listFooter, listSize, bFull, status, controller.getLastResult(), null, isRefresh);
		
		// Null or NoOperation means no request has run, so the condition is set and the first load
		// starts; any other status only redraws.
		if(status == null || status == Controller.EOperationStatus.NoOperation)
		{
			controller.setCondition(createCondition());
			controller.refresh(false);
		}
	}
	
	private HouseCondition createCondition()
	{
		// This writes into the condition object taken from the intent, or into a new one when the
		// intent supplied none.
		if(condition == null)
			condition = new GpsHouseCondition(app.data.conditionFloder + "condition_tmp");
		// These fields are overwritten on every call, so city, sale flag and HA id from the
		// activity replace those in a condition passed by the caller.
		condition.cityCode = cityCode;
		condition.isSale = isSale;
		condition.ha = haId;
		return condition;
	}
	
	private void updateList()
	{
		ResultItemList list = controller.houselist;
		// Comparison is by reference: a new list object from the controller is handed to the
		// adapter, the same object is only redrawn.
		if(adapter.getList() != list)
			adapter.replaceList(list);
		else
			adapter.notifyDataSetChanged();
	}

	@Override
	public void exit() 
	{
		if(controller != null)
		{
			// The owner is cleared and the request cancelled before the listener is removed, so no
			// further callback reaches this activity.
			listener.owner = null;
			controller.cancel();
			controller.removeListener(listener);
			listener = null;
		}
		if(isSale)
		{
			// Release happens only when the slot still holds this activity's controller, so a
			// controller stored there by someone else is left alone.
			if(app.data.saleHouseListController_ha != null && app.data.saleHouseListController_ha == controller)
			{
				app.data.saleHouseListController_ha.release();
				app.data.saleHouseListController_ha = null;
			}
		}
		else
		{
			if(app.data.leaseHouseListController_ha != null && app.data.leaseHouseListController_ha == controller)
			{
				app.data.leaseHouseListController_ha.release();
				app.data.leaseHouseListController_ha = null;
			}
		}
		super.exit();
	}
}
