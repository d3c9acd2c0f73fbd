/*
 * ServiceConnection that unwraps the PicSendNotifaction binder and keeps the service reference
 * while bound. It forwards connect and disconnect events to two abstract callbacks, and getService
 * returns null before connection and after disconnection.
 */
package com.lib.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public abstract class PicSendNoticeServiceConnector implements ServiceConnection{
	private PicSendNotifaction service;
	
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast works only for a PicSendNotifaction.PicBinder, which means a local bind in the
		// same process.
		this.service = ((PicSendNotifaction.PicBinder)service).getService();
		onPicServiceConnected(name, this.service);
	}

	public void onServiceDisconnected(ComponentName name) {
		// The subclass still receives the old reference here. The field is cleared only
		// afterwards.
		onPicServiceDisconnected(name, service);
		service = null;
	}
	
	public PicSendNotifaction getService(){
		return service;
	}
	
	public abstract void onPicServiceConnected(ComponentName name, PicSendNotifaction service);
	public abstract void onPicServiceDisconnected(ComponentName name, PicSendNotifaction service);

}
