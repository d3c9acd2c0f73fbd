/*
 * Checks a server for a newer app version and drives the dialogs and toasts that follow, including
 * downloads run by UpdateService. checkUpdate decides, from a stored timestamp and an interval,
 * whether to start a check; the base Controller's excute leads to createProtocolAndStart, and the
 * protocol's listener stores lastVer, records the outcome through excuteFinished and calls
 * updateView. Three broadcast receivers, registered by the public constructor, feed download
 * progress, stop and install events into updateInfo, updateView or exit. Dialogs need a UI context
 * set through setUiContext or updateView, and release must unregister the receivers.
 */
package com.belvetra.general.softwareUpdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.lib.framework_controller.Data.ExcuteParam;
import com.lib.framework_controller.Data.ExcuteResult;
import com.lib.framework_controller.controller.Controller;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.receiver.ApkInstallActionReceiver;
import com.lib.service.UpdateIntentInfo;
import com.lib.toolkit.SystemFunctionToolkit;

public class UpdateController extends Controller
{
	/**
	 * Callbacks for the user's final choice; the cancel callback receives the version's mustUpdate
	 * flag so the caller knows the app is about to exit.
	 */
	public interface ActionListener
	{
		void onCancelInstanllClick(boolean isMustUpdate);
		void onInstallClick();
	}
	
	/**
	 * Preferences and key under which lastUpdateTime is persisted between runs.
	 */
	private SharedPreferences config = null;
	private String timeKey = null;
	private long lastUpdateTime = 0;
	/**
	 * Minimum milliseconds between automatic checks.
	 */
	private long checkTime = 0;
	
	/**
	 * 1000 * 60 * 60 * 24 = 86,400,000 ms, one day, used when the constructor gets a non-positive
	 * interval.
	 */
	private final long DEFAULT_CHECK_TIME = 1000 * 60 * 60 * 24;
	
	private Protocol_Update updateProtocol = null;
	private String updateUrl = null;
	private Context uiContext = null;
	private FytUpdateBean currentVer = null;
	private FytUpdateBean lastVer = null;
	private int iconId = 0;
	
	private UpdateIntentInfo updateInfo = null;
	
	private ActionListener actionListener = null;
	
	/**
	 * The one dialog tracked for cancelling when the context changes or another dialog replaces
	 * it.
	 */
	private Dialog lastDialog = null;
	
	/**
	 * Overwritten on every checkUpdate call from showNoticeIfUpdatting, and gates the "latest
	 * version" toast and the download dialogs.
	 */
	private boolean showUpdatingDialog = false;
	
	private boolean isDebug = false;
	private boolean isMustUpdateWhenDebug = false;
	private String debugUpdateFileUrl = null;
	
	public void enableDebug(boolean enable, boolean isMustUpdate, String apkUrl)
	{
		isDebug = enable;
		isMustUpdateWhenDebug = isMustUpdate;
		debugUpdateFileUrl = apkUrl;
	}
	
	public void setActionListener(ActionListener listener)
	{
		actionListener = listener;
	}
	
	/**
	 * A null context clears the reference and closes the tracked dialog. Application and Service
	 * contexts are rejected because Android dialogs need an activity-based window.
	 */
	public void setUiContext(Context context)
	{
		if (context == null)
		{
			uiContext = null;
			cancelLastDialog();
		}
		else
		{
			if (context instanceof Application)
			{
				throwNoneUiContextException(context);
			}
			
			if (context instanceof Service)
			{
				throwNoneUiContextException(context);
			}
			
			uiContext = context;
		}	
	}
	
	private void throwNoneUiContextException(Context context)
	{
		throw new IllegalArgumentException("can not set ui context, the context must be view.getContext(), activity, fragment or dialog's context, current is: " + context.getClass().getName());
	}
	
	/**
	 * Rebuilds the UI from the current state: status and lastResult from the base controller,
	 * lastVer and updateInfo. It closes any tracked dialog first, so repeated calls from receivers
	 * show at most one tracked dialog.
	 */
	public void updateView(Context context)
	{
		cancelLastDialog();
		
		try
		{
			setUiContext(context);
			
			// Nothing is known yet: no version result and no failure to report.
			if (lastVer == null && status != EOperationStatus.Failed)
			{
				return;
			}
			
			if (status == EOperationStatus.Succeed)
			{
				if (lastVer.hasNewVersion(currentVer))
				{
					// This dialog is not stored in lastDialog, so cancelLastDialog does not close
					// it.
					AlertDialog.Builder builder = new AlertDialog.Builder(context);

					builder.setTitle("新版本  " + lastVer.version);
					
					builder.setMessage(lastVer.description)
							.setCancelable(false)
							.setPositiveButton("更新", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// Resetting status and lastResult on either button keeps later
									// updateView calls from showing this dialog again.
									status = EOperationStatus.NoOperation;
									lastResult = null;

									Intent intent = new Intent();
									// 系统默认的action，用来打开默认的浏览器
									intent.setAction("android.intent.action.VIEW");
									Uri content_url = Uri.parse(lastVer.updateurl);
									intent.setData(content_url);
									
									// Starting an activity from a non-Activity context requires
									// FLAG_ACTIVITY_NEW_TASK.
									if (!(context instanceof Activity))
									{
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									}
									context.startActivity(intent);
								}
							})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									status = EOperationStatus.NoOperation;
									lastResult = null;

									dialog.cancel();
								}
							});
					AlertDialog alert = builder.create();
					alert.show();
				}
				else if (showUpdatingDialog)
				{
					Toast.makeText(context, "当前软件已为最新版本!", Toast.LENGTH_LONG).show();
				}
			}
			else if (status == EOperationStatus.Failed)
			{
				Toast.makeText(context, createFailedString(), Toast.LENGTH_LONG).show();
				
				// Clearing status after the toast means the failure is reported once; later calls
				// fall through to the early return or the download branch.
				status = null;
				lastResult = null;
			}
			else if (updateInfo != null)
			{
				if (showUpdatingDialog || lastVer.mustUpdate)
				{
					if (updateInfo.errorMsg != null && updateInfo.errorMsg.length() != 0)
					{
						AlertDialog dlg = new AlertDialog.Builder(context).create();

						dlg.setTitle(app.getApplicationInfo().labelRes);

						dlg.setCanceledOnTouchOutside(false);

						String msg = "更新文件下载失败: " + updateInfo.errorMsg;
						if (updateInfo.forceInstall)
						{
							msg += "\n应用程序即将退出!";
						}
						dlg.setMessage(msg);
						
						SystemFunctionToolkit.shieldDialogBackKey(dlg);

						dlg.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) 
							{
								UpdateService.stopService(app);
								
								if (actionListener != null)
								{
									actionListener.onCancelInstanllClick(lastVer.mustUpdate);
								}
								
								if (lastVer.mustUpdate)
								{
									exit();
								}
							}
						});

						lastDialog = dlg;
						dlg.show();
					}
					else if (updateInfo.isDownloaded())
					{
						// Built from uiContext, which setUiContext has just set to context.
						final AlertDialog dlg = new AlertDialog.Builder(uiContext).create();
						
						lastDialog = dlg;
						dlg.setTitle(app.getApplicationInfo().labelRes);
						dlg.setMessage("更新文件下载完毕，点击安装!");
						SystemFunctionToolkit.shieldDialogBackKey(dlg);
						dlg.setCanceledOnTouchOutside(false);
						dlg.setButton(AlertDialog.BUTTON_POSITIVE, "安装", new DialogInterface.OnClickListener() {
				
							@Override
							public void onClick(DialogInterface dialog, int which) 
							{
								SystemFunctionToolkit.installApk(lastDialog.getContext(), updateInfo.savedPath, true);
								
								UpdateService.stopService(app);
								
								if (actionListener != null)
								{
									actionListener.onInstallClick();
								}
								
								exit();
							}
						});
						
						// A cancel button is offered only for optional updates, so a mandatory
						// update leaves install as the one choice.
						if (!lastVer.mustUpdate)
						{
							dlg.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
								
								@Override
								public void onClick(DialogInterface dialog, int which) 
								{
									UpdateService.stopService(app);
									
									if (actionListener != null)
									{
										actionListener.onInstallClick();
									}
								}
							});
						}
						
						dlg.show();
					}
					else if (isUpdatting())
					{
						if (lastVer != null && lastVer.mustUpdate)
						{
							showForceUpdatting();
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void cancelLastDialog()
	{
		try
		{
			if (lastDialog != null)
			{
				lastDialog.cancel();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		lastDialog = null;
	}
	
	/**
	 * The progress dialog stored here is the one boradCastReceiver later updates with the download
	 * percentage.
	 */
	private void showForceUpdatting()
	{
		cancelLastDialog();
		
		ProgressDialog pdlg = new ProgressDialog(uiContext);
		
		pdlg.setTitle(app.getApplicationInfo().labelRes);
		pdlg.setMessage("正在下载更新文件，请稍后...");
		SystemFunctionToolkit.shieldDialogBackKey(pdlg);
		pdlg.setCanceledOnTouchOutside(false);
		pdlg.setButton(AlertDialog.BUTTON_POSITIVE, "取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				UpdateService.stopService(app);
				
				if (actionListener != null)
				{
					actionListener.onCancelInstanllClick(lastVer.mustUpdate);
				}
				
				if (lastVer.mustUpdate)
				{
					exit();
				}
			}
		});
		
		lastDialog = pdlg;
		pdlg.show();
	}
	
	/**
	 * Example: optCode -99 with a null errorDescription gives the prefix, then ": ", then the
	 * network-error text, then "!". Any code other than -99 or -97 gets the generic text.
	 */
	private String createFailedString()
	{
	    StringBuffer sb = new StringBuffer("自动更新检查失败");
	    
	    if (lastResult == null)
	    {
	        sb.append("!");
	    }
	    else
	    {
	        sb.append(": ");
	        if (lastResult.optCode == -99)
	        {
	            sb.append("网络发生错误，请检查网络连接");
	        }
	        else if (lastResult.optCode == -97)
	        {
	            sb.append("解析更新数据失败");
	        }
	        else
	        {
	            sb.append("其他错误");
	        }
	        
	        if (lastResult.errorDescription != null)
	        {
	            sb.append("\n" + lastResult.errorDescription);
	        }
	        else
	        {
	            sb.append("!");
	        }
	    }
	    
	    return sb.toString();
	}
	
	/**
	 * Leaves all fields at defaults and registers no receivers.
	 */
	protected UpdateController(Context context)
	{
		super(context);
	}
	
	/**
	 * Validates its arguments, registers the progress, stop and install receivers on the
	 * application context and reads the saved check time. Example: checkDistance 3600 gives
	 * checkTime 3,600,000 ms; 0 or a negative value gives one day.
	 */
	public UpdateController(Context context, SharedPreferences sp, String lastTimeKey, String updateUrl, int checkDistance, int noticeIconId)
	{
		super(context);
		
		if (context == null)
		{
			throw new NullPointerException("can not create UpdateController, param context is null!");
		}
		
		if (sp == null)
		{
			throw new NullPointerException("can not create UpdateController, param sp is null!");
		}
		
		if (lastTimeKey == null || lastTimeKey.length() == 0)
		{
			throw new NullPointerException("can not create UpdateController, param lastTimeKey is empty!");
		}
		
		if (updateUrl == null || updateUrl.length() == 0)
		{
			throw new NullPointerException("can not create UpdateController, param updateUrl is empty!");
		}
		
		UpdateService.setServiceInfo(context, noticeIconId);
		
		IntentFilter filter = new IntentFilter(UpdateService.UPDATE_PROGRESS);
		app.registerReceiver(boradCastReceiver, filter);
		
		IntentFilter filter1 = new IntentFilter(UpdateService.UPDATE_STOP);
		app.registerReceiver(stopReceiver, filter1);
		
		updateInfo = new UpdateIntentInfo();
		
		IntentFilter filter2 = new IntentFilter(ApkInstallActionReceiver.getBroadcastFilterName(app));
		app.registerReceiver(apkInstallReceiver, filter2);
		
		currentVer = FytUpdateBean.createFromApp(context);
		
		config = sp;
		timeKey = lastTimeKey;
		this.updateUrl = updateUrl;
		iconId = noticeIconId;
		// A missing key yields 0, so the first checkUpdate always finds the interval elapsed.
		lastUpdateTime = sp.getLong(lastTimeKey, 0);
		if (checkDistance > 0)
		{
			checkTime = checkDistance * 1000;
		}
		else
		{
			checkTime = DEFAULT_CHECK_TIME;
		}
	}
	
	/**
	 * forceUpdate cancels any running check and the download service, then starts a fresh check.
	 * Otherwise a running check only gets a toast, and a new check starts only once the interval
	 * has passed since lastUpdateTime.
	 */
	public void checkUpdate(boolean forceUpdate, boolean showNoticeIfUpdatting, boolean showStartNotice)
	{
		showUpdatingDialog = showNoticeIfUpdatting;
		if (forceUpdate)
		{
			destroyProtocol();
			stopUpdateService();
			excute(0, null);
			
			if (showNoticeIfUpdatting && uiContext != null)
			{
				Toast.makeText(uiContext, "正在检查更新，请稍后....", Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			if (isUpdatting())
			{
				if (showStartNotice && uiContext != null)
				{
					Toast.makeText(uiContext, "正在检查更新，请稍后....", Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
			    if (System.currentTimeMillis() - lastUpdateTime >= checkTime)
			    {
			        excute(0, null);
			    }
			    else if ((showNoticeIfUpdatting || showStartNotice) && uiContext != null)
			    {
					Toast.makeText(uiContext, "您的软件为最新，无需更新!", Toast.LENGTH_SHORT).show();
			    }
			}
		}
	}
	
	/**
	 * True while a check protocol is in flight or the download service is running.
	 */
	public boolean isUpdatting()
	{
		return updateProtocol != null || SystemFunctionToolkit.isServiceRunning(app, UpdateService.class);
	}
	
	private void stopUpdateService()
	{
		try
		{
			Intent intent = new Intent();
			intent.setClass(app, UpdateService.class);
			app.stopService(intent);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Reached through the base controller's excute; the parameter is unused here.
	 */
	@Override
	protected void excute(ExcuteParam param) 
	{
		createProtocolAndStart();
	}

	@Override
	protected void onCancel() 
	{
		destroyProtocol();
	}

	/**
	 * Pairs with the registrations in the public constructor.
	 */
	@Override
	protected void onRelease() 
	{
		destroyProtocol();
		app.unregisterReceiver(boradCastReceiver);
		app.unregisterReceiver(stopReceiver);
		app.unregisterReceiver(apkInstallReceiver);
	}
	
	private void createProtocolAndStart()
	{
		updateProtocol = new Protocol_Update();
		updateProtocol.registExcuteListener(listener);
		updateProtocol.checkUpdate(app, updateUrl, true);
	}
	
	private void destroyProtocol()
	{
		if (updateProtocol != null)
		{
			updateProtocol.cancel();
			updateProtocol.unregistAllExcuteListener();
			updateProtocol = null;
		}
	}
	
	private Protocol.ExcuteListener listener = new Protocol.ExcuteListener()
	{
		
		@Override
		public void onPreExcuted(Protocol protocol, ExcuteResultData result) 
		{
		}
		
		@Override
		public void onExcutting(Protocol protocol) 
		{
		}
		
		@Override
		public void onExcuted(Protocol protocol, ExcuteResultData result) 
		{
			// Dropping the protocol first makes isUpdatting reflect only the download service when
			// updateView runs below.
			destroyProtocol();
			
			if (result.success)
			{
				ExcuteResult eresult = new ExcuteResult(0);
				
				// The new-version data is expected at index 3 of the results array.
				lastVer = (FytUpdateBean) result.results[3];
				eresult.putValue("newVer", lastVer);
				eresult.putValue("currentVer", currentVer);
				eresult.putValue("needToUpdate", lastVer.hasNewVersion(currentVer));
				
				// 如果不是强制更新模式，就更新上次更新的时间
				if (!lastVer.mustUpdate)
				{
				    // A mandatory update leaves the timestamp unchanged, so the next checkUpdate
				    // checks again whatever the interval; the unchanged value is still written
				    // back.
				    lastUpdateTime = System.currentTimeMillis();
				}
				config.edit().putLong(timeKey, lastUpdateTime).commit();
				
				excuteFinished(EOperationStatus.Succeed, eresult);
				
				updateView(uiContext);
			}
			else
			{
				ExcuteResult eresult = new ExcuteResult((int) result.errCode);
				
				eresult.errorDescription = result.errMsg;
				
				excuteFinished(EOperationStatus.Failed, eresult);
				
				updateView(uiContext);
			}
		}
	};
	
	public Context getUiContext() 
	{
		return uiContext;
	}

	/**
	 * Clears only if the same context is still current, so a context set later by another screen
	 * is kept.
	 */
	public void removeUiContext(Context context) 
	{
		if (uiContext == context)
		{
			cancelLastDialog();
			uiContext = null;
		}
		
	}

	/**
	 * While downloading without error it only updates the text of a tracked ProgressDialog; a
	 * finished download or an error hands over to updateView to show the install or error dialog.
	 */
	private BroadcastReceiver boradCastReceiver = new BroadcastReceiver() 
 	{

		@Override
		public void onReceive(Context context, Intent intent) 
		{
			updateInfo.resolveIntent(intent);
			
			if (!updateInfo.isDownloaded() 
					&& ( updateInfo.errorMsg == null
							|| updateInfo.errorMsg.length() == 0 ) )
			{
				if (lastDialog != null && lastDialog instanceof ProgressDialog)
				{
					ProgressDialog pdlg = (ProgressDialog) lastDialog;
					try
					{
						pdlg.setMessage("正在下载更新文件 " + updateInfo.getPercentText() + "，请稍后...");
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			else
			{
				updateView(uiContext);
			}
		}
 		
	};
	
	/**
	 * When the download service stops, a mandatory update exits the app; otherwise the download
	 * state is cleared and the view refreshed.
	 */
	private BroadcastReceiver stopReceiver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (actionListener != null)
			{
				actionListener.onCancelInstanllClick(lastVer.mustUpdate);
			}
			
			if (lastVer.mustUpdate)
			{
				exit();
			}
			else
			{
				updateInfo.reset();
				updateView(uiContext);
			}
		}
		
	};
	
	/**
	 * The install broadcast notifies the listener and ends the app.
	 */
	private BroadcastReceiver apkInstallReceiver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (actionListener != null)
			{
				actionListener.onInstallClick();
			}
			
			exit();
		}
		
	};
	
	/**
	 * Releases the protocol and receivers before the program exits.
	 */
	private void exit()
	{
		onRelease();
		SystemFunctionToolkit.exitProgram();
	}
}
