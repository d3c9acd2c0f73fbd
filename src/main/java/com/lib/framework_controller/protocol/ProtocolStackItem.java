package com.lib.framework_controller.protocol;

/**
 * 可加入{@link ProtocolStack}的协议
 */
public abstract class ProtocolStackItem extends Protocol {
	
	/**
	 * Set by ProtocolStack.AddTask, and used as the key for removing the task.
	 */
	protected String id = null;
	/**返回该协议的ID，<br>
	 * 如果使用协议堆栈，该ID就是添加时候的ID
	 * @return
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * 开始请求协议数据，子类将在这里开始请求，默认<br>
	 * 以{@link #excute(android.content.Context, Object)}的形式开启任务.
	 */
	public abstract void start();
	
}
