/*
 * Runs a subclass's onSave and onLoad either on the calling thread or on a background thread. It
 * tracks an EStatus and the last exception, and tells registered listeners when an operation
 * starts and when it ends. Each run of onSave or onLoad is wrapped by the syncLock flag, which
 * every save and load path waits on or sets. The in-progress states Saving and Loadding make save,
 * load and loadAsync refuse to start. saveNow is the exception: it waits on and sets the flag but
 * leaves status, exception and listeners untouched.
 */
package com.belvetra.housekeeper.lib.Data;

import java.util.Vector;

/**
 * <p>
 * 可保存的对象
 * <p>
 * 提供对象保存与读取的基本接口
 * 
 */
public abstract class SavableObject {

	/**
	 * 状态
	 * 
	 */
	public enum EStatus {
		Saving,
		Saved,
		SaveFailed,
		Loadding,
		Loaded,
		LoadFailed
	}

	public interface ActionListener {
		/**
		 * 操作开始
		 * 
		 * @param status
		 *            当前状态
		 * @param savable
		 *            对象
		 */
		void operationStart(SavableObject savable, EStatus status);

		/**
		 * 操作结束
		 * 
		 * @param status
		 *            当前状态
		 * @param savable
		 *            对象
		 * @param exception
		 *            异常对象，operationSatus=Saved|loaded时为空
		 * 
		 */
		void operationEnded(SavableObject savable, EStatus status,
				Exception exception);
	}

	/**
	 * Null until the first operation or after resetStatus. The guards in save, load and loadAsync
	 * read it to refuse a new start while Saving or Loadding.
	 */
	private EStatus status = null;
	protected String savedPath = null;
	/**
	 * Set to the onSave or onLoad failure by save, load, loadAsync and ExcuteThread, and cleared
	 * by resetStatus.
	 */
	private Exception exception = null;

	// 写锁
	private volatile boolean syncLock = false;

	/**
	 * Synchronized so that the check and the set are one step for every tryLock caller. load and
	 * the saveAsync worker retry with a sleep until it returns true.
	 */
	private synchronized boolean tryLock() {
		if (syncLock)
			return false;
		syncLock = true;
		return true;
	}

	/**
	 * The thread started by loadAsync; ExcuteThread sets it back to null when it finishes, on
	 * success or failure.
	 */
	private ExcuteThread thread_load = null;

	/**
	 * 线程
	 * 
	 */
	class ExcuteThread extends Thread {

		/**
		 * Chooses onSave or onLoad from the status the caller set before start(). The flag is
		 * released before the end notice, so a listener that starts another save or load from
		 * operationEnded can take it instead of waiting forever on its own thread.
		 */
		@Override
		public void run() {
			try {
				if (status == EStatus.Saving) {
					onSave();
					status = EStatus.Saved;
				} else if (status == EStatus.Loadding) {
					onLoad();
					status = EStatus.Loaded;
				}
				syncLock = false;
				thread_load = null;
				sendNotice(false);
			} catch (Exception ex) {
				ex.printStackTrace();
				exception = ex;
				if (status == EStatus.Saving) {
					status = EStatus.SaveFailed;
				} else if (status == EStatus.Loadding) {
					status = EStatus.LoadFailed;
				}
				syncLock = false;
				thread_load = null;
				sendNotice(false);
			}
		}
	}

	/**
	 * Vector gives synchronized add and remove. sendNotice iterates over an array copy, so a
	 * listener may register or unregister during a callback.
	 */
	private Vector<ActionListener> listeners = new Vector<ActionListener>();

	/**
	 * Null is ignored, and so is a listener already present (compared by equals).
	 */
	public void registerActionListener(ActionListener listener) {
		if (listener == null)
			return;
		if (listeners.indexOf(listener) == -1) {
			listeners.add(listener);
		}
	}

	public void unRegistActionListener(ActionListener listener) {
		if (listener == null)
			return;
		listeners.remove(listener);
	}

	protected abstract void onLoad() throws Exception;

	protected abstract void onSave() throws Exception;

	/**
	 * 当前状态
	 * 
	 * @return 内部状态
	 */
	public EStatus getActionStatus() {
		return status;
	}

	public Exception getException() {
		return exception;
	}

	/**
	 * 重置状态，异常信息
	 * 
	 * @return if true 当前状态为正在加载中时，false重置失败，其它true
	 */
	public boolean resetStatus() {
		// Refuses while Saving or Loadding so that a running operation keeps its state; in every
		// other case it returns true.
		if (status == EStatus.Saving || status == EStatus.Loadding) {
			return false;
		}
		status = null;
		exception = null;
		return true;
	}

	/**
	 * 设置保存路径：有些对象保存需要指定文件
	 * 
	 * @param path
	 */
	public void setSavePath(String path) {
		savedPath = path;
	}

	/**
	 * 返回保存路径
	 * 
	 * @return
	 */
	public String getSavePath() {
		return savedPath;
	}

	/**
	 * 保存，异步
	 * 
	 * @return true 触发保存事件。false 无法保存
	 */
	public final boolean saveAsync() {
		// Refuses only while loading. If status is already Saving, no new start notice is sent
		// here, and the new worker queues behind the current save on tryLock.
		if (status == EStatus.Loadding)
			return false;
		final Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					// Polls every 100 ms until tryLock wins.
					while (!tryLock())
						Thread.sleep(100);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// If an earlier save finished while this worker waited, status is Saved or
				// SaveFailed again, so it re-enters Saving and announces a fresh start.
				if (status != EStatus.Saving) {
					status = EStatus.Saving;
					sendNotice(true);
				}

				// 执行保存
				try {
					onSave();
					// The flag is released once onSave has finished.
					syncLock = false;
					status = EStatus.Saved;
					sendNotice(false);
				} catch (Exception ex) {
					ex.printStackTrace();
					syncLock = false;
					status = EStatus.SaveFailed;
					sendNotice(false);
				}
			}
		};
		// 事件触发
		if (status != EStatus.Saving) {
			status = EStatus.Saving;
			sendNotice(true);
		}
		thread.start();
		return true;
	}

	/**
	 * 保存
	 * 
	 * @return true 触发保存事件。false 无法保存
	 * @throws Exception
	 */
	public final boolean save() throws Exception {
		// Returns false only when busy. A failing onSave is caught, so the caller learns of it
		// through getActionStatus, getException or the listeners, not through the return value.
		if (status == EStatus.Loadding || status == EStatus.Saving)
			return false;
		// Clears any earlier exception so getException reflects only this run.
		resetStatus();
		try {
			// 加锁后再保存
			while (syncLock) {
				try {
					Thread.sleep(300);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			syncLock = true;

			// 事件触发
			status = EStatus.Saving;
			sendNotice(true);

			// 执行保存
			onSave();

			// 事件结束触发
			syncLock = false;
			status = EStatus.Saved;
			sendNotice(false);
		} catch (Exception ex) {
			ex.printStackTrace();
			// 保存异常
			exception = ex;
			syncLock = false;
			status = EStatus.SaveFailed;
			// 事件触发
			sendNotice(false);
		}
		return true;
	}

	/**
	 * 立即保存
	 * 
	 * @return
	 */
	synchronized public boolean saveNow() {
		// 加锁后再保存
		while (syncLock) {
			// Polls every 10 ms. The method holds this object's monitor, the same one tryLock
			// uses, so load and the saveAsync worker block until it returns.
			try {
				Thread.sleep(10);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// onSave failures are printed and reported only as false; status and listeners are not
		// touched.
		try {
			syncLock = true;
			onSave();
		} catch (Exception e) {
			e.printStackTrace();
			syncLock = false;
			return false;
		}
		syncLock = false;
		return true;
	}

	/**
	 * Like save, but the onLoad exception is rethrown after it is recorded and the end notice is
	 * sent, so the caller sees the failure in both places.
	 */
	public final boolean load() throws Exception {
		if (status == EStatus.Loadding || status == EStatus.Saving)
			return false;
		resetStatus();
		try {
			// 加锁后再加载
			while (!tryLock()) {
				try {
					Thread.sleep(300);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// 事件触发
			status = EStatus.Loadding;
			sendNotice(true);

			// 执行加载
			onLoad();

			// 事件结束触发
			syncLock = false;
			status = EStatus.Loaded;
			sendNotice(false);
		} catch (Exception ex) {
			ex.printStackTrace();
			// 加载异常
			exception = ex;
			syncLock = false;
			status = EStatus.LoadFailed;
			sendNotice(false);
			throw ex;
		}
		return true;
	}

	/**
	 * 加载，异步
	 * 
	 * @return true 触发加载事件。false 无法加载
	 */
	public boolean loadAsync() {
		// Status is set to Loadding and the start notice sent on the caller's thread before
		// ExcuteThread starts, so run() sees Loadding and calls onLoad.
		if (status == EStatus.Loadding || status == EStatus.Saving)
			return false;

		resetStatus();
		try {
			// 加锁后再加载
			syncLock = true;

			// 事件触发
			status = EStatus.Loadding;
			sendNotice(true);
			thread_load = new ExcuteThread();

			// 执行加载
			thread_load.start();

		} catch (Exception ex) {
			ex.printStackTrace();
			// 加载异常
			exception = ex;
			syncLock = false;
			status = EStatus.LoadFailed;
			// 事件触发
			sendNotice(false);
		}
		return true;
	}

	/**
	 * End notices pass the current exception, which resetStatus cleared at the start of save, load
	 * and loadAsync.
	 */
	private void sendNotice(boolean isStart) {
		if (!listeners.isEmpty()) {
			ActionListener[] _listeners = new ActionListener[listeners.size()];
			listeners.toArray(_listeners);
			if (isStart) // begin
			{
				for (ActionListener item : _listeners) {
					item.operationStart(this, status);
				}
			} else // end
			{
				for (ActionListener item : _listeners) {
					item.operationEnded(this, status, exception);
				}
			}
		}
	}

}
