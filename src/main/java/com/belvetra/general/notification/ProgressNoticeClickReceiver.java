package com.belvetra.general.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class ProgressNoticeClickReceiver extends BroadcastReceiver
{
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		
		String id=intent.getStringExtra("id");
		// Broadcasts without a non-empty id are ignored. noticeId is -1 when the extra is absent.
		if(id!=null&&id.length()!=0)
		{
			
			int noticeId=intent.getIntExtra("noticeId", -1);
			onReceive(noticeId,id,intent);
		}
	
	}

	
	/**
	 * when user click the notice, the method will be invoked;
	 * @param id
	 */
	protected abstract void onReceive(int noticeId,String id,Intent intent);
	
	
}
