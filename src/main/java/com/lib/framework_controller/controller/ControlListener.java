package com.lib.framework_controller.controller;

/**
 * 实体控制器的协调类，在此完成Activity与Controller的交互
 */
public abstract class ControlListener
{
	
	/** 记录拥有者。为空时不再收到通知，并在gc时被移除
	 * **/
	public Object owner;
	
	/**
	 * 状态改变事件
	 * @param source 触发事件的Controller
	 * @param status 操作的状态
	 */
	public abstract void onStatusChanged(Controller source, Controller.EOperationStatus status);
}
