/*
 * Records one execution under a key, with public param, status and result slots that hold null
 * until assigned.
 */
package com.lib.framework_controller.Data;

import com.lib.framework_controller.controller.Controller.EOperationStatus;

/**
 * 执行信息：一次执行的键值、参数、状态及结果
 */
public class ExcuteInfo
{
	/** 键值 **/
	private String id;
	/** 参数 **/
	public ExcuteParam param = null;
	/** 状态 **/
	public EOperationStatus status = null;
	/** 结果 **/
	public ExcuteResult result = null;

	public ExcuteInfo(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	/**
	 * Replaces the key given to the constructor.
	 */
	public void setId(String id)
	{
		this.id = id;
	}
}
