/*
 * Shows the download progress and install screen for an update that UpdateService downloads. State
 * arrives in the launch intent as an UpdateIntentInfo. While the screen is resumed, one receiver
 * merges progress broadcasts into that object and redraws, and another closes the screen on a stop
 * broadcast. Both buttons and the back key, onStop and onDestroy unregister the receivers through
 * destroyReceiver, and both buttons also stop the service.
 */
package com.belvetra.general.softwareUpdate;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lib.Data.ResourceId;
import com.lib.receiver.ApkInstallActionReceiver;
import com.lib.service.UpdateIntentInfo;
import com.lib.toolkit.SystemFunctionToolkit;

/**
 * 显示更新通知对话框
 */

public class UpdateActivity extends Activity{

	private Button installBtn = null;
	private Button cancelBtn = null;
	
	
	/**
	 * ResourceId looks up layout, view and string ids by their "R.x.y" names at runtime instead of
	 * through compiled R constants.
	 */
	private ResourceId res = null;
	private UpdateIntentInfo updateIntent = null;
	
	private ProgressBar progress = null;
	private TextView infoText = null;
	
	private BroadcastReceiver updateReceiver  = null;
	private BroadcastReceiver stopReceiver = null;
	
	View.OnClickListener btnInstallClicked = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			destroyReceiver();
			// If savedPath is null, the click only stops the service and finishes.
			String apkPath = updateIntent.savedPath;
			
			// The service is stopped before the installer is launched.
			UpdateService.stopService(UpdateActivity.this);
			if(apkPath != null )
			{
				SystemFunctionToolkit.installApk(UpdateActivity.this,apkPath, true);	
				//send broadcast;
				ApkInstallActionReceiver.sendReadyToInstallApkBroadcast(UpdateActivity.this, "", apkPath);
			}
			finish();
		}

	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		res = new ResourceId();
		setContentView(res.getId(this,"R.layout.page_update"));
		
		
		progress = (ProgressBar)findViewById(res.getId(this, "R.id.progressBar"));
		infoText = (TextView)findViewById(res.getId(this, "R.id.txt_info"));
		installBtn = (Button)findViewById(res.getId(this, "R.id.btn_install"));
		
		installBtn.setOnClickListener(btnInstallClicked);
		// The install button stays hidden until updateView sees a finished download.
		installBtn.setVisibility(View.GONE);
		cancelBtn = (Button)findViewById(res.getId(this, "R.id.btn_cancel"));
		
		cancelBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				destroyReceiver();
				UpdateService.stopService(UpdateActivity.this);
				finish();
			}
			
		});
		
		//尝试获取info
		Intent it = this.getIntent();
		if(it != null)
		{
			updateIntent = UpdateIntentInfo.createFromIntent(it);
		}else
		{	
			// Falls back to the "info" serializable entry in the saved state bundle.
			updateIntent = (UpdateIntentInfo)savedInstanceState.getSerializable("info");
		}
		
		// updateIntent must be set by this point, because updateView dereferences it without a
		// check.
		updateView();
	}
	
	private void updateView()
	{
		// A non-empty error message takes priority over progress: only the message and the cancel
		// button are shown.
		if(updateIntent.errorMsg != null && updateIntent.errorMsg.length() != 0)
		{
			infoText.setText("下载失败: "+updateIntent.errorMsg);
			this.cancelBtn.setVisibility(View.VISIBLE);
			this.installBtn.setVisibility(View.GONE);
		}else
		{
			int total = updateIntent.getTotalLen();
			int download = updateIntent.getDownloadLen();
			//不管是否完成都更新进度条
			progress.setMax(total);
			// For example, total 2000 and download 500 leave the bar a quarter full.
			progress.setProgress(download);
			if(updateIntent.isDownloaded())
			{
				progress.setVisibility(View.GONE);
				this.installBtn.setText( this.getString(res.getId(this,"R.string.install")) );
				this.installBtn.setVisibility(View.VISIBLE);
				infoText.setText(this.getString( res.getId(this,"R.string.updateDownloaded")));
			}else
			{
				progress.setVisibility(View.VISIBLE);
				// The text is the base string, then a space and the percent if it is non-empty,
				// then a newline and the speed if it is non-null; an empty speed still adds the
				// newline.
				StringBuffer sb = new StringBuffer( this.getString(res.getId(this,"R.string.downloaddingUpdate")));
				String percent = updateIntent.getPercentText();
				if(percent != null && percent.length() != 0)
					sb.append(" "+ percent);
				percent = updateIntent.getSpeedText();
				if(percent != null)
					sb.append("\n"+percent);
				infoText.setText(sb.toString());
			}
		}
	}
	
	private void createUpdateReceiver()
	{
		// Each receiver is created once and reused until destroyReceiver sets the field back to
		// null.
		if(updateReceiver == null)
		{
			updateReceiver = new BroadcastReceiver()
			{
				@Override
				public void onReceive(Context context, Intent intent)
				{
					// Merges the broadcast into the shared updateIntent and redraws;
					// registerReceiver without a handler delivers this on the main thread.
					updateIntent.resolveIntent(intent);
					updateView();
				}			
			};
		}		
	}
	
	private void createStopReceiver()
	{
		if(stopReceiver == null)
		{
			stopReceiver = new BroadcastReceiver()
			{

				@Override
				public void onReceive(Context context, Intent intent)
				{
					UpdateActivity.this.finish();
				}
				
			};	
		}

	}
	
	@Override
	protected void onResume()
	{
		//尝试恢复信息 
		if(UpdateService.UPDATE_PROGRESS == null)
			UpdateService.restoreInfo(this);
		
		IntentFilter ifilt = new IntentFilter(UpdateService.UPDATE_PROGRESS);
		createUpdateReceiver();
		// onStop unregisters and nulls both receivers, so returning to the screen builds and
		// registers fresh instances here.
		this.registerReceiver(updateReceiver, ifilt);
		
		IntentFilter ifiltStop = new IntentFilter(UpdateService.UPDATE_STOP);
		createStopReceiver();
		this.registerReceiver(stopReceiver, ifiltStop);
		
		super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Unregisters before the default handling, which finishes the activity.
			destroyReceiver();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy()
	{
		destroyReceiver();
		super.onDestroy();
	}
	
	@Override
	protected void onStop()
	{
		destroyReceiver();
		super.onStop();
	}
	
	
	public void destroyReceiver()
	{	
		// unregisterReceiver throws for a receiver that is not registered; this catch absorbs
		// that.
		try{
			if(updateReceiver != null)
				this.unregisterReceiver(updateReceiver);
			
			if(stopReceiver != null)
			this.unregisterReceiver(stopReceiver);
			
			// Nulling the fields makes later calls from onStop or onDestroy skip the unregister
			// step.
			this.updateReceiver = null;
			this.stopReceiver = null;
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	protected void onPause()
	{

		
		// Receivers stay registered while paused and are only dropped in onStop.
		super.onPause();
	}	
}
