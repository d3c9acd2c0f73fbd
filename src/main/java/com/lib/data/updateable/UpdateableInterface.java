package com.lib.data.updateable;

/**
 * Contract for data that records when it was last updated and refreshes itself once the update
 * interval has passed.
 */
public interface UpdateableInterface {
	
	/**
	 * 获取最后更新时间
	 */
	public long getLastUpdate();
	
	/**
	 * 获取更新时间的间隔
	 */
	public long getUpdateTimeDistance();
	
	/**
	 * 检查当前数据是否过期
	 */
	public boolean isOutOfData();
	
	/**
	 * 更新数据
	 * @param waitingCallback 是否需要等待异步回调数据更新完成
	 */
	public void update(boolean waitingCallback);
	
	/**
	 * 返回当前是否正在更新数据
	 */
	public boolean isUpdatting();
	
	/**
	 * 停止更新数据
	 */
	public void stopUpdate();
}
