/*
 * Base for controllers that run one operation at a time and report status changes to listeners
 * keyed by toString. excute(code, content) cancels current work, resets state, records the code
 * and content in lastParam, broadcasts Operatting, and hands lastParam to the subclass's excute.
 * The subclass later calls excuteFinished to store the result, set the final status and broadcast
 * again. Broadcasts skip listeners whose owner is null, and gc removes them; release runs gc
 * before onRelease. The controller also holds the current Activity, used for navigation and for
 * getContext.
 */
package com.lib.framework_controller.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.lib.framework_controller.Data.ExcuteParam;
import com.lib.framework_controller.Data.ExcuteResult;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

/**
 * 实体控制器（抽象类）
 */
public abstract class Controller
{
	/** 当前所在Activity **/
	protected Activity currentAct;
	/** 上下文 **/
	protected Application app;
	/** 自己的ID **/
	public String id;
	
	/** 状态常量 **/
	public static enum EOperationStatus
	{
		/** 无操作 **/
		NoOperation,
		/** 正在操作 **/
		Operatting,
		/** 成功 **/
		Succeed,
		/** 失败 **/
		Failed,
		/** 取消 **/
		Canceled,
	}

	/** 最后一次执行的操作 **/
	protected ExcuteParam lastParam;
	/** 最后一次执行的结果 **/
	protected ExcuteResult lastResult;
	/** 状态 **/
	protected EOperationStatus status = EOperationStatus.NoOperation;
	/** 状态改变通知集合 **/
    protected HashMap<String, ControlListener> listeners = new HashMap<String, ControlListener>();
    
    
	/** 构造函数 **/
	public Controller(Context context)
	{
		// Only the Application is kept from the passed context, so currentAct stays null until
		// setCurrentAct is called.
		this.setApplicationContent(context);
	}
	
	/** 收集垃圾：移除已没有拥有者的监听 */
	public void gc()
	{
		// 1.取出监听的key
		Set<String> keys = listeners.keySet();
		
		if(keys.isEmpty())
		{
			return;
		}
		
		//当前数量
		int size = keys.size();
		// Copying the keys to an array lets entries be removed inside the loop without a
		// ConcurrentModificationException from the live key set.
		String[] keyarr = new String[size];
		//存入数组
		keys.toArray(keyarr);
		//循环查找已经被回收的监听 
		
		
		
		for(int i = 0; i < size; i++)
		{
			//根据ID取监听
			ControlListener listener = listeners.get(keyarr[i]);
			//已经没有拥有者
			if(listener.owner == null)
			{
				//清理之
				listeners.remove(keyarr[i]);
			}
		}
			
	}
	/**
	 * 创建Handler用于线程消息处理
	 * @return Handler|NULL
	 */
	public Handler onCreateHandler()
	{
		return null;
	}
	
	/** 获取最后一次的请求参数 **/
	public ExcuteParam getLastParam()
	{
		return lastParam;
	}

	/** 获取最后一次的操作结果 **/
	public ExcuteResult getLastResult()
	{
		return lastResult;
	}

	/** 获取状态 **/
	public EOperationStatus getOperationStatus()
	{
		// A null status reads as NoOperation, matching the null check in cancel.
		return status == null ? EOperationStatus.NoOperation : status;
	}

	/**
	 * 设置上下文
	 * @param context 上下文
	 */
	public void setApplicationContent(Context context)
	{
		if (context != null)
		{
			if (context instanceof Application)
			{
				app = (Application) context;
			}
			else
			{
				// Any other context is reduced to its application; a null context leaves app
				// unchanged.
				app = (Application) context.getApplicationContext();
			}
		}
	}

	/**
	 * 获取上下文。如果有当前活动，获取当前活动；无当前活动，获取Application
	 */
	public Context getContext()
	{
		// With no current Activity, app must already be set, or this throws NullPointerException.
		return currentAct != null ? currentAct : this.app.getApplicationContext();
	}

	/** 添加执行监听 **/
	public void addExcuteListener(ControlListener addListener)
	{
		if(addListener == null)
		{
			throw new NullPointerException("can not set an null listener!\n[Controller]addExcuteListener");
		}
		// The default toString differs per instance, so separate listeners coexist; if toString is
		// overridden to return equal strings, a later listener replaces an earlier one.
		String name = addListener.toString();
		// 如果已存在相同的监听，移除之
		listeners.remove(name);
		// 存入
		listeners.put(name, addListener);
		
		
		
	}
	
	/**
	 * 设置当前活动
	 * 
	 * @param activity
	 *            活动
	 */
	public void setCurrentAct(Activity activity)
	{
		this.currentAct = activity;
	}

	/**
	 * 结束当前活动，并置空
	 */
	protected void finishCurrentAct()
	{
	
		if(this.currentAct != null)
		{
			this.currentAct.finish();
		}
		// 便于收集垃圾
		this.currentAct = null;
	}

	/**
	 * 设置参数
	 * @param code 操作码
	 * @param content 参数
	 */
	protected void setParam(int code, Object content)
	{
		// excute(code, content) calls clearStatus first, so each run creates a fresh ExcuteParam
		// and earlier results keep their own.
		if(lastParam == null)
		{
			lastParam = new ExcuteParam();
		}
		this.lastParam.optCode = code;
		
		this.lastParam.param = content;
	}

	/**
	 * 执行完成后调用
	 * @param status 服务状态
	 * @param result 服务结果
	 * @param param 调用服务时的参数
	 */
	protected void excuteFinished(EOperationStatus status, ExcuteResult result, ExcuteParam param)
	{
		this.status = status;
		// A caller finishing an older run can pass that run's param; otherwise the latest
		// lastParam is attached. result must be non-null.
		if (param == null)
		{
			result.param = this.lastParam;
		}
		else
		{
			result.param = param;
		}
		this.lastResult = result;
		sendStatusChangedNotice();
	}
	/**
	 * 执行完成后调用
	 * @param status 服务状态
	 * @param result 服务结果 
	 */
	protected void excuteFinished(EOperationStatus status, ExcuteResult result)
	{
		this.status = status;
		result.param = this.lastParam;
		this.lastResult = result;
		sendStatusChangedNotice();
	}
	// ------------------------- 抽象方法 -------------------------
	/** 执行请求 
	 * @param param 请求参数**/
	protected abstract void excute(ExcuteParam param);
	
	/** 发送状态改变通知 **/
	protected void sendStatusChangedNotice()
	{
		Collection<ControlListener> set = listeners.values();
		
		if(set == null || set.isEmpty())
		{
			return;
		}
		//当前数量
		int len = set.size();
		
		
		
		// Listeners are copied to an array first, so a callback that adds or removes listeners
		// does not disturb the loop. An exception from one listener is printed, and the remaining
		// listeners still run.
		ControlListener[] array = new ControlListener[len];
		//存入数组
		set.toArray(array);
		
		for(int i = 0; i < len; i++)
		{
			if(array[i] != null && array[i].owner != null)  
			{
				try
				{
					array[i].onStatusChanged(this, status);
					
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 回收资源(也就析构）
	 */
	public void release()
	{
	
		// gc only prunes owner-less listeners; listeners that still have an owner stay registered
		// after release.
		this.gc();
		// 1.释放资源
		this.onRelease();
	}

	/** 监听器移除，便于重复监听 **/
	public void removeListener(ControlListener _listener)
	{
		if(_listener != null)
		{
			listeners.remove(_listener.toString());
		}
	}
	
	/** 清空listener 
	 * 注：非必须，除非用于程序整体退出
	 * **/
	public void clearListener()
	{
		this.listeners.clear();
	}
	
	/**
	 * 跳转到下一个activity
	 * 
	 * @param nextAct
	 * 			下一个activity 的类名
	 * @param intent
	 *            意图
	 */
	public void changeToNextActivity(Class<?> nextAct, Intent intent)
	{

		// 1.创立意图
		if (intent == null)
		{
			intent = new Intent();
		}
		// 2.设置class
		if (this.currentAct != null)
		{
			intent.setClass(this.currentAct, nextAct);
		}
		else
		{
			intent.setClass(this.app, nextAct);
		}
		// 3.跳转
		if (currentAct != null)
		{
			currentAct.startActivity(intent);
		}
		else
		{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Starting from the Application context, outside any Activity, requires
			// FLAG_ACTIVITY_NEW_TASK.
			app.startActivity(intent);
		}

		// The previous Activity is finished and currentAct becomes null, so later calls fall back
		// to the Application context.
		finishCurrentAct();
	}

	/** 抽象方法：被回收时释放资源 **/
	protected abstract void onRelease();

	/**
	 * 析构函数
	 */
	@Override
	protected void finalize() throws Throwable
	{
		try
		{
			// release also runs when the object is finalized, so onRelease runs again if release
			// was already called, for example through ControllerManager.deleteController.
			release();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		// 转到父类析构
		super.finalize();
	}
	
	

	/** 执行抽象方法 **/
	public void excute(int code, Object content)
	{
	
		// 重新执行，操作初始化
		onCancel();
		// 清理状态
		clearStatus();

		// 初始化参数
		setParam(code, content);

		// 设置状态，发送状态改变通知
		status = EOperationStatus.Operatting;
		// Listeners see Operatting before the subclass starts. If the subclass finishes
		// synchronously, a second notice with the final status follows at once.
		sendStatusChangedNotice();
		excute(lastParam);
	}
	
	/** 清理状态 **/
	public void clearStatus()
	{
		this.status = EOperationStatus.NoOperation;
		
		lastParam = null;
		lastResult = null;
	}

	/**
	 * 撤销当前操作
	 */
	public void cancel()
	{
		// Cancelling an idle controller sends no notice. Otherwise listeners receive NoOperation,
		// because clearStatus resets the status before the broadcast.
		if (this.status == null || this.status == EOperationStatus.NoOperation)
		{
			return;
		}
		// 1.调用取消
		onCancel();
		// 2.改变状态,清空参数结果
		clearStatus();
		// 3.发送状态改变通知
		sendStatusChangedNotice();
	}

	/** 通知撤销当前操作。为了便于触发通知Request操作终止 **/
	protected abstract void onCancel();

}
