package com.lib.framework_controller.Data;

/**
 * 网络列表抽象类
 * 
 */
public abstract class NetList
{
	/** 页码 **/
	public int page = 1;

	/** 总数。Integer.MAX_VALUE代表取不到 **/
	protected int totalCount = Integer.MAX_VALUE;

	/** 列表状态 **/
	public EStatus status = EStatus.noAction;

	/** 当前错误说明。当status为refreshFailed，appendFailed时可使用 **/
	public String description = null;
	/** 错误码 **/
	public int errCode = 0;

	/**
	 * 取得总数。当为Integer.MAX_VALUE时，返回0
	 */
	public int getTotalCount()
	{
		// Integer.MAX_VALUE marks an unknown total; callers get 0 rather than that marker.
		return totalCount == Integer.MAX_VALUE ? 0 : totalCount;
	}

	/** 列表状态 **/
	public static enum EStatus
	{
		/** 正在刷新 **/
		refreshing,
		/** 正在追加 **/
		appendding,
		/** 刷新成功 **/
		refreshSuccess,
		/** 刷新失败 **/
		refreshFailed,
		/** 追加成功 **/
		appendSuccess,
		/** 追加失败 **/
		appendFailed,
		/** 无操作 **/
		noAction,
	}

	/** 得到当前list的数量 **/
	public abstract int size();

	/** 判断是否已经加载到最后了 **/
	public abstract boolean isFull();

	/**
	 * 设置新总数
	 * 
	 * @param val
	 *            总数；小于0时设为Integer.MAX_VALUE
	 */
	public void setTotal(int val)
	{
		// Zero is a valid total; any negative value resets to unknown.
		if (val > -1)
		{
			totalCount = val;
		}
		else
		{
			totalCount = Integer.MAX_VALUE;
		}
	}
	
	/**
	 * 是空的吗？
	 * @return 是空的吗？
	 */
	public abstract boolean isEmpty();

	/**
	 * 回到最初状态。页码回到1，总数还原到Integer.MAX_VALUE
	 */
	public final void clear()
	{
		// The fields are reset before onClear, so subclasses see page 1 and an unknown total while
		// they clear.
		totalCount = Integer.MAX_VALUE;
		
		page = 1;
		
		onClear();
	}
	
	/**
	 * 通知被清空
	 */
	protected abstract void onClear();
}
