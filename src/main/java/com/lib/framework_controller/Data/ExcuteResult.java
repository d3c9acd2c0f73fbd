/*
 * Holds the outcome of one controller operation: its operation code, a name-to-value map of
 * results, the parameters that produced it, and an optional error text and exception.
 * getErrorMessage joins the error text and exception into one string.
 */
package com.lib.framework_controller.Data;

import com.lib.toolkit.StringToolkit;

import java.util.HashMap;

/**
 * 执行结果 
 */
public class ExcuteResult
{
	/** 创建时间 **/
	public long createTime = System.currentTimeMillis();
	/** 操作码 **/
	public int optCode = 0;
	/** 执行结果 **/
	public HashMap<String, Object> value = new HashMap<String, Object>();
	/** 参数 **/
	public ExcuteParam param = null;
	/** 错误说明 **/
	public String errorDescription = null;
	/** 异常 **/
	public Exception exception = null;
	
	public ExcuteResult(int optCode)
	{
		this.optCode = optCode;
	}
	
	/**
	 * 存入数据（可多次存入，不清空）
	 * @param name 名称
	 * @param value 值
	 */
	public Object putValue(String name, Object value)
	{
		// Null names or values are not stored and yield null; otherwise the value previously held
		// under that name is returned.
		return name == null || value == null ? null : this.value.put(name, value);
	}
	
	/** 取值 **/
	public Object getValue(String name)
	{
		return value == null ? null : this.value.get(name);
	}

	@Override
	protected void finalize() throws Throwable
	{
		if(this.value != null)
		{
			value.clear();
			value = null;
		}
		super.finalize();
	}
	
	/**
	 * 获取错误信息：错误说明及异常内容
	 * @return 错误信息
	 */
	public String getErrorMessage()
	{
		StringBuffer sb = new StringBuffer();
		if(errorDescription != null && errorDescription.length() != 0)
		{
			sb.append(errorDescription);
		}
		if(exception != null)
		{
			if(sb.length() != 0)
			{
				// For example, an error text of "timeout" plus an exception gives "timeout:" and a
				// newline, followed by the exception dump.
				sb.append(":\n");
			}
			sb.append(StringToolkit.dumpExceptionString(exception, true));
		}
		
		return sb.toString();
	}
}
