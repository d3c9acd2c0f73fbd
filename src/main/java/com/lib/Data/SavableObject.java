/*
 * Gives subclasses a save and load lifecycle around their onSave and onLoad hooks. It tracks an
 * EStatus, records the last exception and notifies registered listeners when each operation starts
 * and ends. syncLock is a busy flag shared by every path: acquireLock claims it atomically under
 * syncGuard, while load and loadAsync set it directly. loadAsync hands the work to ExcuteThread,
 * which picks onLoad or onSave from the status set before it starts. saveNow runs onSave under the
 * flag without touching status or listeners.
 */
package com.lib.Data;

import java.util.Vector;

/**
 * 可保存对象泛化类
 *
 */
public abstract class SavableObject {
	public static enum EStatus{
		Saving,
		Saved,
		SaveFailed,
		Loadding,
		Loaded,
		LoadFailed,
	};
	
	public static interface ActionListener{
		public abstract void operationStart(SavableObject sender, EStatus type);
		public abstract void operationEnded(SavableObject sender, EStatus type, Exception info);
	}
	
	private EStatus status = null;
	private Exception exception = null;
	/**
	 * Volatile, so changes made on background threads are seen by threads polling acquireLock.
	 */
	private volatile boolean syncLock = false;
	private final Object syncGuard = new Object();
	private ExcuteThread thread_load = null;
	private Vector<ActionListener> listeners = new Vector<ActionListener>();
	protected String savedPath = null;
	
	public void registerActionListener(ActionListener listener){
		if(listener != null && listeners.indexOf(listener) == -1){
			listeners.add(listener);
		}
	}
	
	public void unRegistActionListener(ActionListener listener){
		if(listener != null){
			listeners.remove(listener);
		}
	}
	
	/**
	 * Test-and-set under syncGuard, so only one caller can move the flag from false to true.
	 */
	private boolean acquireLock(){
		synchronized(syncGuard){
			if(syncLock){
				return false;
			}
			syncLock = true;
			return true;
		}
	}
	
	public EStatus getActionStatus(){
		return status;
	}
	
	public Exception getException(){
		return exception;
	}
	
	/**
	 * Refuses while Saving or Loadding, so a running operation's status cannot be wiped.
	 */
	public boolean resetStatus(){
		if(status == EStatus.Saving || status == EStatus.Loadding){
			return false;
		}
		
		status = null;
		exception = null;
		
		return true;
	}
	
	public void setSavePath(String path){
		savedPath = path;
	}
	
	public String getSavePath(){
		return savedPath;
	}
	
	/**
	 * 异步保存数据，save函数为阻塞函数
	 * @return
	 */
	public final boolean saveAsync(){
		// An earlier save does not stop this call; the new thread polls the lock until the earlier
		// one clears it.
		if(status == EStatus.Loadding){
			return false;
		}
		
		Thread thread = new Thread(){
			public void run(){
				try{
					while(!acquireLock()){
						//戌时尚未完成加载操作，继续等待
						Thread.sleep(100);
					}
				}catch(Exception ex){
					ex.printStackTrace();
				}
				
				syncLock = true;
				// The caller normally sets Saving before start, so this start notice is skipped
				// unless the status changed in between.
				if(status != EStatus.Saving){
					status = EStatus.Saving;
					sendNotice(true);
				}
				
				try{
					onSave();
					syncLock = false;
					status = EStatus.Saved;
					sendNotice(false);
				}catch(Exception ex){
					ex.printStackTrace();
					syncLock = false;
					status = EStatus.SaveFailed;
					sendNotice(false);
				}
			}
		};
		
		// Status and the start notice are set on the calling thread, so getActionStatus reports
		// Saving as soon as this returns.
		if(status != EStatus.Saving){
			status = EStatus.Saving;
			sendNotice(true);
		}
		
		thread.start();
		
		return true;
	}
	
	/**
	 * 同步保存数据，该函数为阻塞函数
	 * @return 是否立即执行保存数据的操作，如果前一个保存或加载操作还未进行，则该次操作将被忽略，从而返回false
	 * @throws Exception
	 */
	public final boolean save() throws Exception{
		// Returns false at once when busy. Past this check it returns true even when onSave fails;
		// the failure goes into status and exception instead.
		if(status == EStatus.Loadding || status == EStatus.Saving){
			return false;
		}
		
		resetStatus();
		
		try{
			while(!acquireLock()){
				//戌时尚未完成加载操作，继续等待
				try{
					Thread.sleep(300);
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
			
			syncLock = true;
			status = EStatus.Saving;
			sendNotice(true);
			onSave();
			syncLock = false;
			status = EStatus.Saved;
			sendNotice(false);
		}catch(Exception ex){
			ex.printStackTrace();
			exception = ex;
			syncLock = false;
			status = EStatus.SaveFailed;
			sendNotice(false);
		}
		
		return true;
	}
	
	/**
	 * 立即保存数据，该函数为同步执行函数，执行过程中外部不会执行任何读写操作
	 * @return
	 */
	public synchronized boolean saveNow(){
		// Polls every 10 ms for the busy flag. Being synchronized, concurrent saveNow calls also
		// run one at a time. Returns false only when onSave throws.
		while(!acquireLock()){
			//戌时尚未完成加载操作，继续等待
			try{
				Thread.sleep(10);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		
		try{
			syncLock = true;
			onSave();
		}catch(Exception ex){
			ex.printStackTrace();
			syncLock = false;
			return false;
		}
		
		syncLock = false;
		
		return true;
	}
	
	/**
	 * 同步加载数据，该函数为阻塞函数
	 * @return 是否立即执行加载操作，如果前一个保存或加载操作还未进行，则该次操作将被忽略
	 * @throws Exception
	 */
	public final boolean load() throws Exception{
		// Unlike save, this sets the flag directly without waiting on acquireLock. A failure is
		// rethrown after listeners hear LoadFailed.
		if(status == EStatus.Loadding || status == EStatus.Saving){
			return false;
		}
		
		resetStatus();
		
		try{
			syncLock = true;
			status = EStatus.Loadding;
			sendNotice(true);
			onLoad();
			syncLock = false;
			status = EStatus.Loaded;
			sendNotice(false);
		}catch(Exception ex){
			ex.printStackTrace();
			exception = ex;
			syncLock = false;
			status = EStatus.LoadFailed;
			sendNotice(false);
			throw ex;
		}
		
		return true;
	}
	
	/**
	 * 用异步线程方式执行加载操作
	 * @return 是否进行加载动作
	 */
	public boolean loadAsync(){
		if(status == EStatus.Loadding || status == EStatus.Saving){
			return false;
		}
		
		resetStatus();
		
		try{
			syncLock = true;
			status = EStatus.Loadding;
			sendNotice(true);
			// The start notice goes out before the thread starts, and the thread relies on status
			// already being Loadding to choose onLoad.
			thread_load = new ExcuteThread();
			thread_load.start();
		}catch(Exception ex){
			ex.printStackTrace();
			exception = ex;
			syncLock = false;
			status = EStatus.LoadFailed;
			sendNotice(false);
		}
		
		return true;
	}
	
	private void sendNotice(boolean isStart){
		if(!listeners.isEmpty()){
			// Listeners are copied to an array first, so a callback that registers or unregisters
			// listeners does not disturb the loop.
			ActionListener[] listenerArray = new ActionListener[listeners.size()];
			listeners.toArray(listenerArray);
			if(isStart){
				for(ActionListener item:listenerArray){
					item.operationStart(this, status);
				}
			}else{
				for(ActionListener item:listenerArray){
					item.operationEnded(this, status, exception);
				}
			}
		}
	}
	
	/**
	 * The final status, the cleared busy flag and a null thread_load are all in place before the
	 * end notice reaches listeners.
	 */
	class ExcuteThread extends Thread{
		public void run(){
			try{
				if(status == EStatus.Saving){
					onSave();
					status = EStatus.Saved;
				}else if(status == EStatus.Loadding){
					onLoad();
					status = EStatus.Loaded;
				}
				syncLock = false;
				thread_load = null;
				sendNotice(false);
			}catch(Exception ex){
				ex.printStackTrace();
				exception = ex;
				if(status == EStatus.Saving){
					status = EStatus.SaveFailed;
				}else if(status == EStatus.Loadding){
					status = EStatus.LoadFailed;
				}
				syncLock = false;
				
				thread_load = null;
				sendNotice(false);
			}
		}
	};
	
	protected abstract void onLoad() throws Exception;
	protected abstract void onSave() throws Exception;
}
