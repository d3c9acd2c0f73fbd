/*
 * Queues ProtocolStackItem instances by string id and runs at most maxThreadCount of them at once,
 * first in, first out. AddTask records an item in allTasks and waitDownloadItems and hooks the
 * shared excuteListener. downloadNext moves the head of the queue into excutting and starts it.
 * When an item reports onPreExcuted, the listener removes it from excutting and allTasks and calls
 * downloadNext, so each finished item frees a slot. The collections are changed only while holding
 * this stack's monitor.
 */
package com.lib.framework_controller.protocol;

import com.lib.Logger;

import java.util.HashMap;
import java.util.Vector;

/**
 * 协议请求栈<br>
 * 你可以将<code>ProtocolStackItem</code>的子类对象实例压入该栈，该栈将异步以队列的形式完成所有的请求.<br>
 * 该类支持多线程请求；<br>
 * <h3>实现原理</h3><br>
 * 所有添加的协议采用Hash和Queue同时持有，<br>
 * <ul>
 * <li>Hash的目的可以根据ID快速获得协议实例，方便移除；</li>
 * <li>Queue用来放置待请求的协议，队列第一个（Index = 0的协议）项最开始请求，等待请求完毕后在转到下一个；</li>
 * <li>另设一个HashMap，用来存放正在请求的协议实例;</li>
 * </ul>
 * <br>
 * 
 * 
 */
public class ProtocolStack {
	
	/** 默认线程数量 */
	public static final int DEFAULT_THREAD_COUNT = 5;
	
	/** 最大线程数量 */
	private int maxThreadCount = DEFAULT_THREAD_COUNT;
	
	/** 待访问的栈 **/
	private Vector<ProtocolStackItem> waitDownloadItems = new Vector<ProtocolStackItem>();
	/** 所有的协议访问集合 **/
	private HashMap<String, ProtocolStackItem> allTasks = new HashMap<String, ProtocolStackItem>();
	
	/** 正在获取数据的协议 **/
	private HashMap<String, ProtocolStackItem> excutting = new HashMap<String, ProtocolStackItem>();
	
	/**
	 * Shared by every item. Completion is taken from onPreExcuted, which comes on the item's
	 * background thread, so the next item may start before the finished one reaches onPostExecute.
	 */
	private Protocol.ExcuteListener excuteListener = new Protocol.ExcuteListener() {
			
		@Override
		public void onPreExcuted(Protocol item, ExcuteResultData result) {
			//同步访问任务集合
			synchronized(ProtocolStack.this) {
				ProtocolStackItem sItem = (ProtocolStackItem) item;
				if(result.success) {
					Logger.v(ProtocolStack.this, "task excuted: " + sItem.getId() + "--->" + result.success);
				} else {
					Logger.v(ProtocolStack.this, "task excuted: " + sItem.getId() + "--->" + result.success + ": " + result.errMsg);
				}
				
				item.registExcuteListener(excuteListener);
				
				final String id = sItem.getId();
				excutting.remove(id);
				allTasks.remove(id);
			}
			
			Logger.v(ProtocolStack.this, "waitting task: " + waitDownloadItems.size() + " , excutting: " + excutting.size());
			// Called after the lock is released. downloadNext takes the lock itself and starts at
			// most one waiting item.
			downloadNext();
		}
		
		@Override
		public void onExcutting(Protocol item) {
		}
		
		@Override
		public void onExcuted(Protocol item, ExcuteResultData result) {
			
		}
	};
	
	public ProtocolStack() {
		super();
	}
	
	public ProtocolStack(int threadCount) {
		super();
		// Values of 0 or less keep the default of 5 threads.
		if(threadCount > 0)
			maxThreadCount = threadCount;
	}
	
	public int getMaxThreadCount() {
		return maxThreadCount;
	}
	
	public int getExcuttingCount() {
		return excutting.size();
	}
	
	public int getWailtCount() {
		return waitDownloadItems.size();
	}
	
	public int getCount() {
		return allTasks.size();
	}
	
	/**
	 * 添加任务到栈中.<br>
	 * 如果不指定协议ID，则无法点对点移除协议，如果要移除，那么在移除前你需要保存ID<br>
	 * ！！如果该ID已经存在于栈中，那么本方法什么也不做，返回false<br>
	 * 
	 * @param id
	 * @param task
	 * @return 返回是否加入该栈（如果ID重复则并不添加进栈）
	 * @throws NullPointerException ID 或者任务为空
	 */
	public boolean AddTask(String id, ProtocolStackItem task) {
		if(id == null || id.length() == 0) {
			throw new NullPointerException("can not add task to stack, param id is empty!");
		}
		if(task == null) {
			throw new NullPointerException("can not add task to stack, param task is null!");
		}
		
		/** 记录任务 **/
		Logger.v(this, "add task: " + id);
		
		// The id is written to the item before the duplicate check, so even a rejected call
		// changes task.getId().
		task.id = id;
		
		synchronized (this) {
			if(allTasks.containsKey(id)) {
				/** 已经包含有ID */
				return false;
			}
			allTasks.remove(id);
			allTasks.put(id, task);
			// With the default limit of 5, seven AddTask calls start items 1 to 5 at once. Items 6
			// and 7 wait until two earlier items report completion.
			waitDownloadItems.add(task);
			
			task.registExcuteListener(excuteListener);
		}
		
		//当前线程少于最大线程数，那么开启一个新线程
		downloadNext();
		
		return true;
	}
	
	/**
	 * 获得指定ID的项，并不指向{@link #removeTask(String)}，如果要移除，请保持{@link #AddTask(String, ProtocolStackItem)}的ID
	 * @param id
	 */
	public ProtocolStackItem getTask(String id) {
		return allTasks.get(id);
	}
	
	/**
	 * 从栈中删除给定ID号的任务<br>
	 * 该ID号必须是{@link #AddTask(String, ProtocolStackItem)}放置的ID<br>
	 * 如果本ID在栈中存在，那么则停止本任务的执行.<br>
	 * 否则将继续执行后面的任务<br>
	 * 
	 * @param id 本ID应该是放置到本栈中的ID
	 */
	public synchronized ProtocolStackItem removeTask(String id) {
			
		Logger.v(this, "remove task: " +id);
		
		if(id == null || id.length() == 0) { return null; }
		
		allTasks.remove(id);
		
		final ProtocolStackItem item = excutting.remove(id);
		
		if(item != null) {
			//获得以正在连接的线程，那么停止就好
			item.cancel();
			item.unregistExcuteListener(excuteListener);
			
		} else {
			//正在排队等待获取的协议
			int i = 0;
			for(ProtocolStackItem s : waitDownloadItems) {
				// Ids are never null here because AddTask rejects them. Returning right after
				// remove(i) means the loop does not go on over the changed Vector.
				if(s.id.equals(id)) {
					waitDownloadItems.remove(i);
					s.cancel();
					s.unregistExcuteListener(excuteListener);
					return s;
				}
				
				i++;
			}
		}
			
		// Returns the cancelled running item, or null when the id was neither running nor waiting.
		return item;
	}
	
	/**
	 * 删除所有任务，取消接收结果及停止请求
	 */
	public synchronized void removeAll() {
		Logger.v(this, "remove all task ");
		
		// Items are copied into arrays before cancelling, then each collection is cleared in one
		// step.
		int size = excutting.size();
		if(size > 0) {
			ProtocolStackItem[] items = new ProtocolStackItem[size];
			excutting.values().toArray(items);
			for(ProtocolStackItem item : items) {
				item.cancel();
				item.unregistExcuteListener(excuteListener);
			}
			
			excutting.clear();
		}
		
		size = waitDownloadItems.size();
		if(size > 0) {
			ProtocolStackItem[] items = new ProtocolStackItem[size];
			waitDownloadItems.toArray(items);
			for(ProtocolStackItem item : items) {
				item.cancel();
				item.unregistExcuteListener(excuteListener);
			}
			
			waitDownloadItems.clear();
		}
		
		allTasks.clear();
	}
	
	/**
	 * 当前一项任务完成后寻找下一项任务<br>
	 * 协议是否成功不影响<br>
	 *
	 */
	private synchronized void downloadNext() {
		// With the queue empty or every slot busy this does nothing. A later completion or AddTask
		// calls it again.
		if(waitDownloadItems.isEmpty() || excutting.size() >= maxThreadCount) { return; }
		
		/** 取出栈中第一个未请求完毕的协议 **/
		final ProtocolStackItem task = waitDownloadItems.remove(0);
		
		Logger.v(this, "start task: " + task.id);
		excutting.put(task.id, task);
		/** 请求 **/
		task.start();
	}
}
