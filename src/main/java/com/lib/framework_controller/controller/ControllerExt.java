package com.lib.framework_controller.controller;

import android.content.Context;

import com.lib.framework_controller.Data.ExcuteInfo;
import com.lib.framework_controller.Data.ExcuteParam;
import com.lib.framework_controller.Data.ExcuteResult;

import java.util.HashMap;
import java.util.Vector;

/**
 * 实体控制器扩展类
 * 
 */
public abstract class ControllerExt extends Controller
{
	/** 默认构造 **/
	public ControllerExt(Context context)
	{
		super(context);
	}

	/** 执行信息 **/
	private HashMap<String, ExcuteInfo> excuteInfoMap = new HashMap<String, ExcuteInfo>();
	/** 监听器 **/
	private Vector<ControlListenerEx> listeners = new Vector<ControlListenerEx>();

	/**
	 * 获取执行信息的数量
	 * 
	 * @return 集合的大小
	 */
	public int getExcuteInfoSize()
	{
		return excuteInfoMap.size();
	}

	/**
	 * 放入数据。当key已存在则覆盖。
	 * 
	 * @param key
	 *            键值
	 * @param param
	 *            参数
	 * @param status
	 *            状态
	 * @param result
	 *            操作结果
	 * @return 信息对象
	 */
	protected ExcuteInfo putExcuteInfo(String key, ExcuteParam param, EOperationStatus status, ExcuteResult result)
	{
		// 1.可以获取则获取，不可以则新建
		ExcuteInfo info = excuteInfoMap.get(key);
		if (info == null)
		{
			// New infos are stored under key; an existing one gets setId(key) again so its id
			// matches its key.
			info = new ExcuteInfo(key);
			excuteInfoMap.put(key, info);
		}
		else
		{
			info.setId(key);
		}

		// 2.存入
		info.param = param;
		info.status = status;
		info.result = result;

		// 3.返回
		return info;
	}

	/**
	 * 移除信息（及时回收，特殊用途）。
	 * 
	 * @param key
	 *            键值。不应为空
	 * @return 被移除的执行信息
	 */
	protected ExcuteInfo removeExcuteInfo(String key)
	{
		return excuteInfoMap.remove(key);
	}
	
	/**
	 * 移除 信息
	 * @param info 信息
	 * @return 是否移除了 
	 */
	public boolean removeExcuteInfo(ExcuteInfo info)
	{
		String key = info.getId();
		boolean result; 
		if (key == null || key.length() == 0)
		{
			result = false;
		}
		else
		{
			// Only removes when this exact info is still in the map; containsValue scans every
			// entry.
			result = excuteInfoMap.containsValue(info);
			if (result)
			{
				excuteInfoMap.remove(key);
			}
		}
		
		return result;
	}

	/**
	 * 获取执行信息
	 * 
	 * @param key
	 *            键值
	 * @return 执行信息|NULL
	 */
	public ExcuteInfo getExcuteInfo(String key)
	{
		return excuteInfoMap.get(key);
	}

	/**
	 * 清空信息
	 */
	public void clearExcuteInfo()
	{
		excuteInfoMap.clear();
	}

	/**
	 * 添加监听器
	 * 
	 * @param listener
	 */
	public synchronized void addExcuteListenerEx(ControlListenerEx listener)
	{
		if (!listeners.contains(listener))
		{
			listeners.add(listener);
		}

	}

	/**
	 * 移除监听器
	 * 
	 * @param listener
	 */
	public synchronized void removeListenerEx(ControlListenerEx listener)
	{
		listeners.remove(listener);
	}

	/**
	 * 发送执行事件
	 * 
	 * @param info
	 *            信息
	 */
	protected void sendExcuteEvent(ExcuteInfo info)
	{
		// 对info 做非空
		if (info != null)
		{
			// One listener throwing ends the loop, so the listeners after it get no event for this
			// info.
			try
			{
				// 循环通知
				for (ControlListenerEx listener : new Vector<ControlListenerEx>(listeners))
				{
					// 触发事件
					if (listener.owner != null)
						listener.onExcuteEvent(this, info);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
