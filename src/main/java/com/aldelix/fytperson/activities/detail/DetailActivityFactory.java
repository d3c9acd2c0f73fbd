/*
 * Base activity for the Ha, sale and lease detail screens; subclasses supply the data binding, the
 * contact and the list adapter. showDetailActivity checks its arguments, packs them as intent
 * extras and starts HaDetailActivity or HouseDetailActivity. createByIntent or onRestore reads
 * those extras back into cityCode, id, type and listItem, and initView builds the title bar, the
 * contact bar and the content list. initViewAfterDataIniter then builds the adapter through
 * createAdapter and routes its navigation callbacks to PeripheryEnvironmentActivity. The loading,
 * failure and dial dialogs are shown by id through showStatusDialog and built in onCreateDialog
 * from errorText and dialTels, which are kept in saved state so the dialogs can be rebuilt.
 */
package com.aldelix.fytperson.activities.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.PeripheryEnvironmentActivity;
import com.aldelix.fytperson.adapters.AbstractDetailAdapter;
import com.aldelix.fytperson.core.Data.DetailManager;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.ixlezo.entity.ErrorInfo;
import com.aldelix.fytperson.manager.AccountManager;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.util.Util;
import com.belvetra.fytperson.Data.HouseSource.HouseContactInfo;
import com.belvetra.general.Data.DataType;
import com.belvetra.general.Data.LocationInfo;
import com.lib.activities.ActivityFramework;
import com.lib.toolkit.Graphics.ImageLoadAndDownloader;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.SystemFunctionToolkit;
import com.lib.widgets.dialog.DialDialog;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.Vector;

/**
 * 详情界面容器类，供详情界面继承
 * 处理共同UI对象和事件，需要子类处理差异性数据和界面
 */
public abstract class DetailActivityFactory extends ActivityFramework implements ImageLoadAndDownloader.EventListener
{
	/**
	 * Dialog ids passed to showStatusDialog and matched in onCreateDialog; each value is distinct,
	 * so each id selects exactly one branch there.
	 */
	private static final short DLG_DOWNLOAD = 0;
	private static final short	DLG_DOWNLOAD_FAILED = 1;
	private static final short	DLG_DIAL = 2;
	
	/**
	 * Message for the download-failed dialog, set by showFailedDialog and kept across save and
	 * restore so the dialog text can be rebuilt.
	 */
	private String errorText = null;
	private String dialDlgText = null;
	/**
	 * Phone numbers given to DialDialog when the DLG_DIAL dialog is built; set by showDialDialog
	 * just before that dialog is shown.
	 */
	private Vector<String> dialTels = null;
	
	// 额外数据
	protected final static String PARAM_CITY = "dac_city";
	/** an id of House or Ha, must input, value type is String **/
	protected final static String PARAM_ID = "dac_id";
	/** DataType.EDataItemType, must input, value type is enum **/
	protected final static String PARAM_TYPE = "dac_type";
	/** a ListItem of House or Ha,  value type is Serializable **/
	protected final static String PARAM_SRC = "dac_listitem";
	
	// 控件ID
	protected ImageButton backBtn = null;
	protected TextView title = null;
	
	/**
	 * 列表框
	 */
	protected ListView getContentList(){ return contentList; }
	/**
	 * Null until initView looks it up; getContentList returns this same reference.
	 */
	protected ListView contentList = null;
	
	// 全局数据
	protected FytpersonApplication app = null;
	
	// 原始数据
	protected DataType.EDataItemType	type = null;
	/**
	 * Optional source item; it may be null and is written to the intent and the saved state only
	 * when non-null.
	 */
	protected Serializable			listItem = null;
	protected String id = null;
	protected String cityCode = null;
	
	private ViewGroup contactGroup = null;
	private TextView contactName = null;
	private ImageView iv_fenxiang;	
	private ImageButton dialButton = null;
	
	protected AbstractDetailAdapter	adapter = null;
	protected DetailManager detailManager = null;

	@Override
	protected void initView(){
		// The application is fetched first because detailManager below is read from app.data.
		app = (FytpersonApplication) getApplication();

		// 设置内容
		setContentView(R.layout.layout_detail);
		title = (TextView) findViewById(R.id.titleText);
		backBtn = (ImageButton) findViewById(R.id.leftTitleBtn);
		
		// 联系人部分
		contactGroup = (ViewGroup) findViewById(R.id.contact);
		// The contact views are looked up inside contactGroup, so their ids resolve within that
		// bar only.
		contactName = (TextView) contactGroup.findViewById(R.id.nameText);
		iv_fenxiang = (ImageView) contactGroup
				.findViewById(R.id.iv_fenxiang);
		dialButton = (ImageButton) contactGroup.findViewById(R.id.dialBtn);
		// 事件
		View.OnClickListener clickListener = new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// One listener serves all four views and branches on the clicked view's id: back
				// exits, while the dial button and the name both open the dial dialog.
				int id = v.getId();
				if(id == R.id.leftTitleBtn){
					exit();
				}else if(id == R.id.dialBtn
						|| id == R.id.nameText){
					showDialDialog();				
				}

			}
		};
		iv_fenxiang.setOnClickListener(clickListener);
		backBtn.setOnClickListener(clickListener);
		dialButton.setOnClickListener(clickListener);
		contactName.setOnClickListener(clickListener);

		// 列表框			
		contentList = (ListView) findViewById(R.id.contentList);
				
		// Cached so subclasses can reach the shared detail data through detailManager.
		detailManager = app.data.detailManager;
	}
	
	@Override
	protected Dialog createDialog(int id){ return null; }

	@Override
	protected void onRestore(Bundle data){
		// Reads the same keys that onSaveStatus writes; a key skipped there because its value was
		// null reads back as null here, which restores the same state.
		cityCode = data.getString(PARAM_CITY);
		id = data.getString(PARAM_ID);
		type = (DataType.EDataItemType) data.getSerializable(PARAM_TYPE);
		listItem = data.getSerializable(PARAM_SRC);
		
		dialDlgText = data.getString("dac_dialText");
		dialTels = (Vector<String>) data.getSerializable("dac_tels");
		errorText = data.getString("dac_error");
	}
	@Override
	protected void onSaveStatus(Bundle data){
		data.putString(PARAM_CITY, cityCode);
		data.putString(PARAM_ID, id);
		data.putSerializable(PARAM_TYPE, type);
		// Optional values are written only when set. A String is Serializable, so the dial text
		// stored with putSerializable is read back by getString in onRestore.
		if( listItem != null){ data.putSerializable(PARAM_SRC, listItem); }
		if(dialTels!=null){ data.putSerializable("dac_tels", dialTels); }
		if(dialDlgText!=null){ data.putSerializable("dac_dialText", dialDlgText); }
		if(errorText!=null){ data.putString("dac_error", errorText); }
	}
	@Override
	protected void createByIntent(Intent intent){
		cityCode = intent.getStringExtra(PARAM_CITY);
		id = intent.getStringExtra(PARAM_ID);
		type = (DataType.EDataItemType) intent.getSerializableExtra(PARAM_TYPE);
		listItem = intent.getSerializableExtra(PARAM_SRC);
	}
	
	@Override
	protected void initViewAfterDataIniter(boolean isResumed, Bundle resumeData, Intent intent){
		// The adapter and its listener are created once per instance; a later call reuses them,
		// but bindData, the title and updateUiByDataChanged still run each time.
		if( adapter==null ){
			adapter = createAdapter(cityCode, id, type, listItem);
			contentList.setAdapter(adapter);
			adapter.setEventListener(new AbstractDetailAdapter.EventListener(){

				@Override
				public void onDataUpdated(){
				}
				@Override
				public void showStation(String type, String value, LocationInfo loc)
				{
					// A blank type or value ends the callback without navigating.
					if( type==null || type.length()==0
							|| value==null || value.length()==0 ){ return; }
					// Without a location the coordinates are sent as 0.0 and 0.0. The first number
					// passed differs per callback: 1 here, 0 in showEnv, 3 in showLocation.
					if(loc != null){
						PeripheryEnvironmentActivity.showEnviroment(DetailActivityFactory.this
								, 1, type, value
								, loc.latitude_WGS2000, loc.longitude_WGS2000);
					}else{
						PeripheryEnvironmentActivity.showEnviroment(DetailActivityFactory.this
								, 1, type, value
								, 0.0F, 0.0F);
					}
				}

				@Override
				public void showEnv(String type, String value, LocationInfo loc)
				{
					if( type==null || type.length()==0
							|| value==null || value.length()==0 ){ return; }
					if(loc != null){
						PeripheryEnvironmentActivity.showEnviroment(DetailActivityFactory.this
								, 0, type, value
								, loc.latitude_WGS2000, loc.longitude_WGS2000);
					}else{
						PeripheryEnvironmentActivity.showEnviroment(DetailActivityFactory.this
								, 0, type, value
								, 0.0F, 0.0F);
					}
				}

				@Override
				public void showLocation(String type, String value, LocationInfo loc)
				{
					if( type==null || type.length()==0
							|| value==null || value.length()==0 ){ return; }
					if(loc != null){
						PeripheryEnvironmentActivity.showEnviroment(DetailActivityFactory.this
								, 3, type, value
								, loc.latitude_WGS2000, loc.longitude_WGS2000);
					}else{
						PeripheryEnvironmentActivity.showEnviroment(DetailActivityFactory.this
								, 3, type, value
								, 0.0F, 0.0F);
					}
				}
			});
		}
		
		// Data is bound before the UI update, so updateUiByDataChanged sees the bound data; the
		// title comes from type alone.
		bindData();
		title.setText(getTitleText());
		updateUiByDataChanged();
	}
	

	/**
	 * Posts a myCollection_add request with flag as "yyk". The saleOrLease value comes from type:
	 * SaleHouse sends "forsale", LeaseHouse sends "lease " and any other type sends an empty
	 * string.
	 */
	void add(int flag){
		String isSale = "";
		if (type == DataType.EDataItemType.SaleHouse) {
			isSale = "forsale";
		} else if (type == DataType.EDataItemType.LeaseHouse) {
			isSale = "lease ";
		}

		RequestParams rp = new RequestParams();
		rp.put("apiKey", Util.getAppKey());
		rp.put("yyk", flag);
		rp.put("cityCode", cityCode);
		rp.put("dealCode", id);
		rp.put("saleOrLease", isSale);
		rp.put("userToken", AccountManager.getInstance(this).getUserInfo().getUserToken());
		Network.postData(rp, com.aldelix.fytperson.network.Network.RequestID.myCollection_add, new Network.IData_Code_Listener() {
			@Override
			public void onAchieved(int status_code, Object data) {
				// A status outside 200 to 299 means the payload is treated as an ErrorInfo.
				if (status_code < 200 || status_code > 299) {
					ErrorInfo errorInfo = (ErrorInfo) data;
					
				}

			}
		});

	}
	/**
	 * 拨打电话
	 */
	public void showDialDialog(){
		// A null contact or an empty phone list shows a toast and nothing else. Otherwise the
		// dialog text uses name, falling back to caption: name "" with caption "Agent" gives the
		// makedial string followed by ": Agent".
		HouseContactInfo contactinfo = getContactinfo();
		if(contactinfo==null || contactinfo.tel==null
				||contactinfo.tel.isEmpty() ){
			// 提示无电话可拨打
			Toast.makeText(this, getString(R.string.contactNoPhonesAlert)
					, Toast.LENGTH_SHORT).show();
		}else{
			String nameText = contactinfo.name;
			if(nameText==null || nameText.length()==0){ nameText = contactinfo.caption; }
			if(nameText!=null && nameText.length()!=0){
				dialDlgText = getString(R.string.makedial)
						+ ": " + nameText;
			}else{
				dialDlgText = getString(R.string.makedial);
			}
			dialTels = contactinfo.tel;
			// dialTels is set before the dialog is shown because onCreateDialog reads it when it
			// builds the DialDialog.
			showStatusDialog(DLG_DIAL);
			if (type == DataType.EDataItemType.SaleHouse
					|| type == DataType.EDataItemType.LeaseHouse) {
				// Only sale and lease listings send the request, with flag 2.
				add(2);
			}		

			
		}
	}
	/**
	 * 获取标题内容
	 */
	public String getTitleText(){
		// Any type other than these three yields null, which initViewAfterDataIniter passes
		// straight to setText.
		if( type==DataType.EDataItemType.Ha ){ return getString(R.string.haDetail); }
		if( type==DataType.EDataItemType.SaleHouse ){ return getString(R.string.saleDetail); }
		if( type==DataType.EDataItemType.LeaseHouse ){ return getString(R.string.leaseDetail); }
		return null;
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// The adapter is resumed and the contact bar is refreshed on every resume, so contact
		// changes made while paused are shown.
		if(adapter!=null){ adapter.onResume(); }
		updateContact();
	}
	
	@Override
	protected void onPause(){
		// The adapter is paused before the superclass pause runs, the reverse of the order in
		// onResume.
		if(adapter!=null){ adapter.onPause(); }
		super.onPause();
	}
	
	@Override
	protected void onDestroy(){
		// app is fetched again here because it may still be null if the activity is destroyed
		// before initView has run.
		if( app == null ){ app = (FytpersonApplication) getApplication(); }
		HouseContactInfo contact = getContactinfo();
		// The contact's image is removed from the shared downloader and this activity stops
		// listening to it, so the downloader keeps no reference to it after destroy.
		if(contact != null){ app.data.contactImageDownloader.removeImage(
				contact.imageUrl, true); }
		app.data.contactImageDownloader.removeEventListener(this);
		if(adapter!=null){ adapter.release(); }
		// Subclass unbinding runs after the adapter is released; the adapter is then cleared.
		debindData();
		adapter = null;
		super.onDestroy();
	}
	
	/**
	 * 绑定数据
	 */
	protected abstract void bindData();

	/**
	 * 数据刷新或初次绑定以后，更新UI
	 */
	protected abstract void updateUiByDataChanged();
	
	/**
	 * 当数据刷新时，重新加载数据
	 */
	protected abstract void reLoadData();
	
	/**
	 * 取消原数据绑定
	 */
	protected abstract void debindData();
	
	/**
	 * 获取数据中的联系人
	 */
	public abstract HouseContactInfo getContactinfo();
	
	/**
	 * 更新联系人图片（空实现）
	 */
	private void updateContactImage(){
		
	}
	
	/**
	 * 更新联系人
	 */
	public void updateContact(){
		// The contact bar is always made visible; only the dial button depends on whether a
		// contact exists.
		HouseContactInfo contactinfo = getContactinfo();
		updateContactImage();

		// 联系人
		contactGroup.setVisibility(View.VISIBLE);
		if(contactinfo == null){
			dialButton.setVisibility(View.GONE);
		}else{
			dialButton.setVisibility(View.VISIBLE);
			// 名字
			if( contactinfo.name!=null && contactinfo.name.length()!=0 ){
				// A missing or empty name leaves a single space in the label instead of the
				// prefixed name.
				contactName.setText("联系 " + contactinfo.name);
			}else{
				contactName.setText(" ");
			}
			if(contactinfo.tel != null && !contactinfo.tel.isEmpty()){
				StringBuffer sb = new StringBuffer();
				for(String phone : contactinfo.tel){
					sb.append(phone);
					sb.append(" ");
				}
			}
		}
	}
	
	
	/**
	 * 生成适配器
	 */
	protected abstract AbstractDetailAdapter createAdapter(String cityCode
			, String id, DataType.EDataItemType type, Serializable listItem);
	
	/**
	 * 启动Activity
	 */
	public static void showDetailActivity(Context context, String cityCode, String id
		, DataType.EDataItemType type, Serializable listItem){
		// Each precondition throws NullPointerException, for an empty cityCode or id as well as
		// for a null one.
		if(context == null){ throw new NullPointerException(
				"can not create DetailActivityFactory, param context is empty!"); }
		if(cityCode==null || cityCode.length()==0){ throw new NullPointerException(
				"can not create DetailActivityFactory, param cityCode is empty!"); }
		if(id==null || id.length()==0){ throw new NullPointerException(
				"can not create DetailActivityFactory, param id is empty!"); }
		if(type==null){ throw new NullPointerException(
				"can not create DetailActivityFactory, param type is empty!"); }
		
		Intent intent = new Intent();
		Class<?> aim;
		// Only Ha opens HaDetailActivity; every other type, sale and lease included, opens
		// HouseDetailActivity.
		if( type == DataType.EDataItemType.Ha ){
			aim = HaDetailActivity.class;
		}else{
			aim = HouseDetailActivity.class;
		}
		intent.setClass(context, aim);
		intent.putExtra(PARAM_CITY, cityCode);
		intent.putExtra(PARAM_ID, id);
		intent.putExtra(PARAM_TYPE, type);
		if(listItem!=null){ intent.putExtra(PARAM_SRC, listItem); }
		context.startActivity(intent);
	}
	
	protected void showLoaddingDialog(){ showStatusDialog(DLG_DOWNLOAD); }
	/**
	 * The error text is stored before the dialog is requested so that onCreateDialog can include
	 * it in the message.
	 */
	protected void showFailedDialog(String strError) {
		errorText = strError;
		showStatusDialog(DLG_DOWNLOAD_FAILED);
	}
	
	@Override
	protected Dialog onCreateDialog(int id){
		Dialog dialog = null;
		if(id == DLG_DOWNLOAD){			
			ProgressDialog progress = new ProgressDialog(this);
			progress.setTitle(getString(R.string.app_name));
			progress.setMessage(getString(R.string.loaddingText));
			progress.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Back on the loading dialog exits the activity; returning false leaves the
					// key event unconsumed.
					if(keyCode == KeyEvent.KEYCODE_BACK){ exit(); }
					return false;
				}
			});			
			progress.setButton(ProgressDialog.BUTTON_POSITIVE, getString(com.fytlib.R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel dismisses the loading dialog first and then exits.
                    cancelLastDlg();
                    exit();
                }
            });
			
			dialog = progress;
		}else if( id == DLG_DOWNLOAD_FAILED){
			AlertDialog alert = new AlertDialog.Builder(this).create();
			dialog = alert;
			alert.setTitle(getString(R.string.app_name));
			SystemFunctionToolkit.shieldDialogBackKey(alert);
			// With errorText "timeout" the message is the downloadFaied string followed by ":
			// timeout"; null or empty text ends the message with "!" instead.
			if(errorText!=null && errorText.length()!=0){			
				alert.setMessage(getString(R.string.downloadFaied) + ": " + errorText);
			}else{
				alert.setMessage(getString(R.string.downloadFaied) + "!");
			}
			
			// 重试按钮
			alert.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.retry),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which){
						cancelLastDlg();
						// Retry dismisses the dialog and leaves reloading to the subclass, which
						// can show the loading or failed dialog again.
						reLoadData();
					}
				});
			// 返回按钮
			alert.setButton(AlertDialog.BUTTON_NEGATIVE, getString(com.fytlib.R.string.back),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which){
						cancelLastDlg();
						exit();
					}
				});
		}else if(id == DLG_DIAL){
			DialDialog dialog_dial = new DialDialog(this);
			dialog = dialog_dial;
			dialog_dial.setPhones(dialTels);
		}else{
			// Unknown ids fall through to the superclass.
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public void onImageEvent(ImageLoadAndDownloader.ImageInfo info) {		
		// Only an event whose URL equals the current contact's image URL triggers a refresh;
		// events for other images are ignored.
		HouseContactInfo contactinfo = getContactinfo();
		// 联系人图片
		if(contactinfo != null && contactinfo.imageUrl != null
				&&  StringToolkit.stringEquals(contactinfo.imageUrl, info.url) ){
			updateContactImage(); // 刷新联系人图片
		}
	}
	/**
	 * Image removal and cache clearing need no action here.
	 */
	@Override
	public void onImageRemoved(ImageLoadAndDownloader.ImageInfo info) {}
	@Override
	public void onClear() {}
}
