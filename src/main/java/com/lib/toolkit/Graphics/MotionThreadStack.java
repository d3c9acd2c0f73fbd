/*
 * Runs animation callbacks on one shared background thread instead of one per animation. start
 * adds a callback and launches the thread if none is held. The thread calls onMotionEvent on every
 * registered callback and then sleeps for the frame time. stop or clearMotion ends the thread once
 * the list is empty. The mutators are synchronized on the instance, while the thread reads the
 * same Vector and sleep time without that lock.
 */
package com.lib.toolkit.Graphics;

import java.util.Vector;

/**
 * java动画处理</br>
 * 该类维护一个线程栈，用于避免每个动画元素独立创建线程造成的运行效率低下的缺陷</br>
 * <font color='red'>注意，需要用到动画的类，必须维护一个线程栈的实例，哪怕是静态的，否则无效</font>
 */
public class MotionThreadStack {
	/** 线程休眠时间 */
	private int sleepTime = 1000;
	/** 事件列表 */
	private Vector<MotionInterface> events = new Vector<MotionThreadStack.MotionInterface>();
	/** 线程 */
	private MotionThread thread = null;
	
	public MotionThreadStack(int frameMiniTime){
		this.setFrameTime(frameMiniTime);
	}
	
	/**
	 * 设置动画帧时间
	 * @param frameMiniTime 动画帧时间(ms)
	 */
	public void setFrameTime(int frameMiniTime){
		// Zero or negative frame times are rejected, since the loop sleeps this long between
		// passes.
		if(frameMiniTime < 1){
			throw new IllegalArgumentException("animation time between two frames must bigger than 0");
		}else{
			this.sleepTime = frameMiniTime;
		}
	}
	
	/**
	 * 启动一个动画
	 * @param event 动画事件
	 */
	synchronized public void start(MotionInterface event){
		if (event != null) {			
			// A duplicate is not added twice, so each callback runs once per pass.
			if (!this.events.contains(event)) {
				this.events.add(event);
			}
			if (this.thread == null) {
				this.thread = new MotionThread();
				this.thread.running = true;
				this.thread.start();
			}
		}
	}
	/**
	 * 停止一个动画
	 * @param event 动画事件
	 */
	synchronized public void stop(MotionInterface event){
		if (event != null) {			
			this.events.remove(event);
			if (this.events.isEmpty() && this.thread != null) {
				// running = false lets the old thread finish its current pass and sleep before
				// exiting; dropping the reference lets the next start create a fresh thread.
				this.thread.running = false;
				this.thread = null;
			}
		}
	}
	/**
	 * 清空所有动画
	 */
	synchronized public void clearMotion(){
		this.events.clear();
		if (this.events.isEmpty() && this.thread != null) {
			this.thread.running = false;
			this.thread = null;
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		this.clearMotion();
		super.finalize();
	}
	
	/**
	 * 线程管理栈类
	 */
	private class MotionThread extends Thread{
		public boolean running = false;
		@Override
		public void run() {
			while(running){
				// 遍历事件队列
				try {
					for(MotionInterface event : MotionThreadStack.this.events){
						event.onMotionEvent();
					}
					// sleepTime is re-read on every pass, so setFrameTime takes effect on the next
					// frame.
					Thread.sleep(MotionThreadStack.this.sleepTime);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/** 本接口需要重写的方法 */
	public interface MotionInterface{
		/**
		 * 动画绘制接口</br>
		 * 需要实现的方法：判断该动画是否弃用；否则执行动画
		 */
		public void onMotionEvent();
	}	
}
