/*
 * Application base that runs a staged startup and shutdown around abstract hooks. onCreate builds
 * the controller manager and calls onBeginInit. A background thread then waits half a second and
 * runs onInit, and a Handler posts back to mark the app initialized and call onInited and the
 * one-shot init listener. exit works only after initialization: it calls beforeExit, runs release
 * on a worker thread, and then, through a second Handler, calls onPrepareToKillProcess and kills
 * the process. A string-keyed map gives static code temporary storage.
 */
package com.lib.framework_controller;

import android.app.Application;
import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

/**
 * 应用程序类
 */
public abstract class MainApplication extends Application
{
	/** 启用测试代码的开关。
	 */
	public static boolean enableTestCode = false;
	/**
	 * When true, onCreate starts method tracing and the exit worker stops it.
	 */
	public static boolean enableDebug = false;

	// 默认构造
	public MainApplication(){}

	/**
	 * 初始化监听类
	 *
	 */
	public interface InitListener
	{
		/**
		 * Runs at most once, after onInited, on the thread that handles the init message.
		 */
		void onInited(MainApplication main);
	}

	//======================================= 常量 =======================================
	/** 正在初始化 **/
	private final byte STATUS_INITTING = 0;
	/** 已经初始化 **/
	private final byte STATUS_INTTED = 1;
	/** 正在退出 **/
	private final byte STATUS_EXITTING = 2;


	//=================================== 成员 ===================================
	/** 控制器管理类 **/
	public ControllerManager controllers;
	/** 程序的状态 **/
	private byte status = STATUS_INITTING;

	/** 内存数据 **/
	private HashMap<String, Object> memoryData = new HashMap<String, Object>();

	/** 初始化监听类 **/
	private InitListener initListener = null;
	/** 初始化消息处理者 **/
	private Handler initHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Status becomes initialized before onInited runs, so isInitting is already false and
			// exit can succeed from inside onInited or the listener.
			initThread = null;
			status = STATUS_INTTED;
			// 转到初始化结束的抽象方法
			onInited();
			// 消息接口不为空？
			if (initListener != null)
			{
				// 触发初始化结束事件
				initListener.onInited(MainApplication.this);
			}
			// 初始化已结束，释放监听与处理者
			initListener = null;
			// Nulling the handler makes the init thread's null check skip sending, and it releases
			// the listener reference.
			initHandler = null;
		}
	};
	
	/** 初始化线程 **/
	private Thread initThread = null;
	public boolean isInitting()
	{
		return status == STATUS_INITTING;
	}
	
	/** 设置初始化监听 **/
	public boolean setInitListener(InitListener listener)
	{
		// A listener can only be registered during initialization; after that false is returned,
		// because it would never be called.
		if(status == STATUS_INITTING)
		{
			initListener = listener;
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void onCreate()
	{
		if(enableDebug)
			Debug.startMethodTracing("photocollection", 20480000);

		// The manager exists before onBeginInit and onInit run, so both hooks can reach
		// controllers.
		controllers = createControllerManager();

		// 1.实例初始化线程
		initThread = new Thread()
		{
			@Override
			public void run()
			{
				try {
					// 延时0.5秒
					Thread.sleep(500);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 转到初始化抽象方法
				onInit();
				// 初始化结束后
				if (initHandler != null)
				{
					// 触发消息
					initHandler.sendEmptyMessage(0);
				}
			}
		};

		// 父类初始化之
		super.onCreate();
		// 转到初始化开始事件
		onBeginInit();
		// 启动线程
		initThread.start();
	}

	/** 抽象方法：产生控制器管理类的对象 **/
	protected abstract ControllerManager createControllerManager();

	/** 抽象方法：初始化开始时调用 **/
	protected abstract void onBeginInit();

	/** 抽象方法：正在初始化时候调用 **/
	protected abstract void onInit();

	/** 抽象方法：初始化完成后调用 **/
	protected abstract void onInited();

	/** 抽象方法：释放数据 **/
	protected abstract void release();

	/** 抽象方法：将要关闭时候调用 **/
	protected abstract void beforeExit();

	/** 正在退出 **/
	public boolean isExitting()
	{
		return status == STATUS_EXITTING;
	}
	
	/**
	 * 转换上下文为本对象
	 * @param context 上下文
	 * @return 本对象|NULL
	 */
	public static MainApplication getInstance(Context context)
	{
		// The application context is cast directly, so an application of another class raises
		// ClassCastException.
		if(context == null)
			return null;
		else
			return (MainApplication)context.getApplicationContext();
	}

	/** 退出程序 **/
	public boolean exit()
	{
		// Returns false while initializing or already exiting, so a repeated exit call does
		// nothing.
		boolean result = status == STATUS_INTTED;

		// 1.必须在完全初始化后方可调用
		if(result)
		{
			status = STATUS_EXITTING;
			// 2.转到退出事件
			beforeExit();

			// 3.清理数据
			new Thread()
			{
				@Override
				public void run()
				{
					// 清理数据
					release();
					if(enableDebug)
						Debug.stopMethodTracing();
					// 执行退出
					exitHandler.sendEmptyMessage(0);
				}
			}.start();
		}

		return result;
	}

	/** 直接退出程序（仅在初始化完成后有效） **/
	public void exitNow()
	{
		// Unlike exit, this runs release on the calling thread and skips beforeExit.
		if(status == STATUS_INTTED)
		{
			status = STATUS_EXITTING;
			release();
			// 转到退出事件
			onPrepareToKillProcess();
			// 结束进程，退出程序
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/** 处理程序退出消息 **/
	private Handler exitHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// 转到退出事件
			onPrepareToKillProcess();
			// 结束进程，退出程序
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	};

	/** 抽象方法：关闭进程前调用 **/
	protected abstract void onPrepareToKillProcess();

	/**
	 * 为静态方式提供暂时的数据存储
	 * @param key 存储用键
	 * @param object 对象
	 * @return boolean，成功与否：有相同键值返回false
	 * */
	public boolean putMemoryData(String key, Object object)
	{
		boolean result;
		// An existing key is never overwritten, even if its value is null; the caller must remove
		// it first to replace it.
		if(memoryData.containsKey(key))
		{
			result = false;
		}
		else
		{
			memoryData.put(key, object);
			result = true;
		}

		return result;
	}

	/**
	 * 获取内存数据
	 * @param key 索引键值
	 * @return 对象|NULL
	 */
	public Object getMemoryData(String key)
	{
		return key == null ? null : memoryData.get(key);
	}

	/**
	 * 删除内存数据
	 * @return 被删除的对象|NULL
	 * @param key 要删除数据的key
	 */
	public Object removeMemoryData(String key)
	{
		return memoryData.remove(key);
	}
}
