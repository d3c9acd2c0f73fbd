/*
 * Runs a request on an AsyncTask and reports its outcome to registered listeners. excute() stores
 * the context and parameter, bumps a run counter, cancels any earlier task, tells listeners the
 * run is starting, and starts a Task stamped with the counter. In the background the Task first
 * asks doBackGround for a result. Only when that is null does it fetch getUrl's text and pass it
 * to resulveData, turning failures into error results. Listeners hear onPreExcuted on the
 * background thread and onExcuted from onPostExecute, but only while the Task's stamp still equals
 * the counter.
 */
package com.lib.framework_controller.protocol;

import android.content.Context;
import android.os.AsyncTask;

import com.lib.network.Network;
import com.lib.util.LC;

import java.util.Vector;

/**
 * 异步访问服务器，并获得结果.<br>
 * 该类主要负责URL的请求，并不负责认证的逻辑处理<br>
 * <h3>使用说明</h3>
 * 1. 创建继承该类的实例，构造函数根据实际业务数据；<br>
 * 2. 调用该类父类公开函数{@link #excute(Context, Object)}，开启异步访问，一般在Activity中实现；<br>
 * 3. 访问完毕，请求的数据将被解析并得到所需的实体结果，此时将通过监听器发布结果<br>
 *
 */
public abstract class Protocol {
	
	/**无异常，协议解析成功 */
	public static final short SUCCESS = -100;
	/**发生异常，其他所有错误 **/
	public static final short ERR_UNKNOWN = -98;
	/**网络发生错误 **/
	public static final short ERR_NET_ERROR = -99;
	/**无异常，但无法解析返回的协议xml数据 */
	public static final short ERR_CANNOT_RESOLVEDATA = -97;

	
	protected Object param = null;
	
	/**
	 * Run counter. Each Task copies it when built, so a Task whose id no longer matches has been
	 * superseded, and publishPreExcutedResult and onPostExecute drop its result.
	 */
	private int excuteId = 0;
	protected Context context = null;
	
	private Task task = null;
	
	/** 上一次请求的结果数据 **/
	protected ExcuteResultData lastReult = null;
	
	/**
	 * 返回上下文
	 * @return
	 */
	public Context getContext() {
		return context;
	}
	
	private boolean isRunning = false;
	public boolean isRunning() {
		return isRunning;
	}
	
	/**
	 * 获得上次请求的结果数据.
	 * @return
	 */
	public ExcuteResultData getLastResult() {
		return lastReult;
	}
	/**
	 * 获得参数
	 * @return
	 */
	public Object getParam() {
		return param;
	}
	
	/**事件监听**/
	private Vector<ExcuteListener> listeners = null;
	/**
	 * 注册任务执行监听器
	 * @param l
	 */
	public void registExcuteListener(ExcuteListener l) {
		// Listeners are compared by identity, so registering the same instance twice keeps one
		// entry; the Vector is created on first use.
		if(l == null) { return; }
		if(listeners != null) {
			/** 1. 判断监听器是否存在，是的话退出 **/
			for(ExcuteListener item : listeners) {
				if(item == l) {
					return;
				}
			}
			
			/** 2. 不存在，则添加 **/
			listeners.add(l);
			
		}else {
			/** 这里初始化监听器列表 **/
			listeners = new Vector<Protocol.ExcuteListener>();
			listeners.add(l);
		}
	}
	
	/**
	 * 解绑任务执行监听器
	 * @param l
	 */
	public void unregistExcuteListener(ExcuteListener l) {
		if(listeners != null && l != null) {
			listeners.remove(l);
			if(listeners.isEmpty()) {
				listeners = null;
			}
		}
	}
	
	/**
	 * 解绑所有监听器
	 */
	public void unregistAllExcuteListener() {
		if(listeners != null) {
			listeners.clear();
			listeners = null;
		}
	}
	
	protected void publishExcuteResult(ExcuteResultData result) {
		if(listeners == null || listeners.isEmpty()) { return; }
		
		try {
			if(!listeners.isEmpty()) {
				// Callbacks run over a snapshot array, so a listener may unregister itself during
				// the callback. An exception from one listener is printed and skips the listeners
				// after it.
				ExcuteListener[] ls = new ExcuteListener[listeners.size()];
				listeners.toArray(ls);
				for(ExcuteListener item : ls) {
					if(item != null) {
						item.onExcuted(this, result);
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void publishPreExcutedResult(ExcuteResultData result) {
		// Runs on the background thread and stays silent for a null result, or when task is no
		// longer the run most recently started by excute().
		if(listeners == null || listeners.isEmpty() || task == null || task.id != excuteId || result == null) { return; }
		
		try {
			if(!listeners.isEmpty()) {
				ExcuteListener[] ls = new ExcuteListener[listeners.size()];
				listeners.toArray(ls);
				for(ExcuteListener item : ls) {
					if(item != null) {
						item.onPreExcuted(this, result);
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 执行异步访问函数.<br>
	 * 该函数访问完毕后结果数据将在后台线程中解析，并且得到最后的结果对象，该结果对象将调用{@link #publishExcuteResult(ExcuteResultData)}来发布。<br>
	 * 如果需要异步在后台线程完成,请重写{@link #doBackGround(Object)}和{@link #getUrl(Object)}来完成请求及解析工作.
	 * @param context
	 * @param param
	 */
	protected synchronized void excute(Context context, Object param) {
		this.context = context;
		this.param = param;
		
		// Bumped before the new Task is built, so only the new Task carries the current value and
		// older ones fail the id checks.
		excuteId++;
		
		// cancel() also clears lastReult, so getLastResult returns null while the new run is in
		// flight.
		cancel();
		isRunning = true;
		
		try {
			if(listeners != null && !listeners.isEmpty()) {
				ExcuteListener[] ls = new ExcuteListener[listeners.size()];
				listeners.toArray(ls);
				for(ExcuteListener item : ls) {
					if(item != null) {
						item.onExcutting(this);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		// A fresh Task per run, because an AsyncTask instance can be executed only once.
		task = new Task();
		task.execute(param);
	}
	
	/**
	 * 出错时候的初始化结果，请在解析数据的过程中发生异常时使用
	 * @param result
	 * @param errorcode
	 * @param exp 不能为null
	 */
	protected void initErrorResult(ExcuteResultData result, int errorcode, Exception exp) {
		// Only success, errCode and errMsg are set, and exception is left as it was. A null exp
		// throws NullPointerException when result is non-null.
		if(result != null) {
			result.success = false;
			result.errCode = errorcode;
			result.errMsg = exp.toString();
		}
	}
	
	/**
	 * 取消任务，中断请求及数据解析。<br>
	 * {@link #excute(Context, Object)}执行的异步任务将被中断。
	 */
	public void cancel() {
		try {
			if(task != null) {
				// A cancelled AsyncTask does not reach onPostExecute, so no onExcuted follows for
				// it.
				task.cancel(true);
				task = null;
				
				isRunning = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		lastReult = null;
	}
	
	/**
	 * 从URL中读取文本，在执行任务时中请从{@link #getUrl(Object)}读取.
	 * @param url
	 * @return
	 * @throws Exception
	 */
	protected final String downloadText(String url) throws Exception {
		LC.n(url);
		return Network.HttpGetThrowException(url);
	}
	
	/**
	 * 根据 url 请求的参数请求,<br>
	 * 重写该函数在后台完成请求及解析数据，返回需要的结果对象数据.
	 * @param param
	 * @return
	 */
	protected abstract ExcuteResultData doBackGround(Object param);
	
	/**
	 * 获得请求URL，在该函数中你可以根据参数{@link #excute(Context, Object)}生成合适的url地址给{@link #downloadText(String)}请求.
	 * @param param
	 * @return
	 */
	protected abstract String getUrl(Object param);
	
	/**
	 * 根据请求的数据集，根据我们的数据格式标准，从中解析出标准的数据结构，并返回给{@link #publishExcuteResult(ExcuteResultData)}发布.
	 * @param param
	 * @param data
	 * @return
	 * @throws Exception
	 */
	protected abstract ExcuteResultData resulveData(Object param, String data) throws Exception;
	
	/**
	 * 重写该函数来自定义函数结果处理，如果返回true，则不调用{@link #publishExcuteResult(ExcuteResultData)}
	 * @param param
	 * @param result
	 * @return
	 */
	protected boolean postResult(Object param, ExcuteResultData result) {
		return false;
	}
	
	protected class Task extends AsyncTask<Object, Object, ExcuteResultData> {
		
		private int id = 0;
		Task() {
			id = excuteId;
		}
		
		@Override
		protected ExcuteResultData doInBackground(Object... params) {
			
			// Reads the outer param field, which holds the value given to excute(). A non-null
			// result here skips getUrl, downloadText and resulveData.
			ExcuteResultData result = doBackGround(param);
			if(result == null) {
				/** 由子类实现返回需要的URL地址 **/
				String url = getUrl(param);
				
				String text = null;
				result = new ExcuteResultData();
				try {
					text = downloadText(url);
				} catch (Exception e) {
					result = new ExcuteResultData();
					result.success = false;
					result.errCode = ERR_NET_ERROR;
					result.exception = e;
					result.errMsg = e.toString();
					
					// The early return below keeps the shared onPreExcuted call further down from
					// running a second time.
					publishPreExcutedResult(result);
					
					/** 网络访问出错 **/
					return result;
				}
				
				try {
					// A null from resulveData is ignored by both publishPreExcutedResult and
					// onPostExecute, so listeners get no result and isRunning stays true.
					result = resulveData(param, text);
					
				} catch (Exception e) {
					result = new ExcuteResultData();
					result.success = false;
					result.errCode = ERR_CANNOT_RESOLVEDATA;
					result.errMsg = e.toString();
					result.exception = e;
				}
			}
			
			publishPreExcutedResult(result);
			
			return result;
		}
		
		protected void onProgressUpdate(Object ... values) {
			Protocol.this.onProgressUpdate(values);
			super.onProgressUpdate(values);
		}
		
		public void publicProgress(Object ... values) {
			publishProgress(values);
		}
		
		@Override
		protected void onPostExecute(ExcuteResultData result) {
			/** 如果取消了任务，或者任务执行时发生错误，那么此时我们直接忽略本次请求 **/
			if(id == excuteId && result != null) {
				// lastReult and isRunning are updated before postResult, so an override can
				// already read getLastResult(). Returning true skips publishExcuteResult.
				lastReult = result;
				
				isRunning = false;
				
				if(!postResult(param, result)) {
					/** 发布结果 */
					publishExcuteResult(result);
				}
			}
			
			super.onPostExecute(result);
		}
	};
	
	protected void onProgressUpdate(Object... values) {
		
	}
	
	/**
	 * 在后台任务中发布进度，进度将在{@link #onProgressUpdate(Object...)}中回调
	 * @param values
	 */
	protected void publishProgress(Object... values) {
		// Progress sent while no task exists, before excute() or after cancel(), is dropped.
		if(task != null) {
			task.publicProgress(values);
		}
	}
	
	/**
	 * onExcutting runs on the thread calling excute(), onPreExcuted on the background thread, and
	 * onExcuted from onPostExecute.
	 */
	public static interface ExcuteListener {
		
		/**
		 * 协议结果获取完毕
		 * @param item
		 * @param result
		 */
		void onExcuted(Protocol item, ExcuteResultData result);
		
		/**
		 * 正在执行协议获取
		 */
		void onExcutting(Protocol item);

		/**
		 * 协议结果获取完毕-- 后台线程通知，此时是协议正式数据刷新UI之前. 
		 * @param result
		 */
		void onPreExcuted(Protocol item, ExcuteResultData result);
	}
	
	
	
}
