package com.lib.framework_controller.controller;

import com.lib.framework_controller.Data.ExcuteInfo;

/**
 * 实体控制器的协调类，在此完成Activity与Controller的交互
 */
public abstract class ControlListenerEx
{
	
	/** 记录拥有者。为空时不再收到通知
	 * **/
	public Object owner;
	
	/**
	 * 执行事件
	 * @param source 触发事件的Controller
	 * @param info 执行信息
	 */
	public abstract void onExcuteEvent(ControllerExt source, ExcuteInfo info);
}
