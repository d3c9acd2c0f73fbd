/*
 * Caches controllers in a map keyed by an ID string and builds missing ones through the subclass's
 * createController factory. When no ID is given, a lookup uses the class's fully qualified name as
 * the key, so one class can be cached under several IDs. Deleting removes the entry and then calls
 * its release. gc asks every cached controller to drop listeners whose owner is null, then
 * requests a JVM collection.
 */
package com.lib.framework_controller;

import android.app.Application;

import com.lib.framework_controller.controller.Controller;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 控制器管理类
 */
public abstract class ControllerManager
{
	/********************** 保护成员 **********************/
	/** 应用程序对象 **/
	protected Application app;
	
	/** 控制器map表 **/
	private HashMap<String, Controller> controllers;

	/********************** 构造函数 **********************/
	/** 默认构造**/
	protected ControllerManager()
	{
		// With this constructor app stays null until a subclass assigns it.
		controllers = new HashMap<String, Controller>();
	}
	
	/** 构造
	 * @param app 应用程序对象 
	 * **/
	protected ControllerManager(Application app)
	{
		controllers = new HashMap<String, Controller>();
		this.app = app;
	}

	/**
	 * 获取控制器，不存在时新建
	 * 
	 * @param className
	 *            控制器的类名
	 * @param id
	 *            id名称，为空时使用类名
	 * @return 控制器；新建失败时返回NULL
	 */
	public Controller getController(Class<?> className, String ...id)
	{
		Controller result = null;
	
		if (className != null)
		{
			String name;
			//找ID
			if(id == null || id.length == 0 || id[0] == null)
			{
				// Only the first extra ID is used; any further varargs are ignored. For example,
				// getController(Foo.class) keys on Foo.class.getName(), while
				// getController(Foo.class, "a") keys on "a".
				name = className.getName();
			}
			else
			{
				name = id[0];
			}
			
			
			
			result = controllers.get(name);
			if (result == null)
			{
				try
				{
					// If the factory returns null or throws, the exception is printed and caught,
					// so nothing is cached and null is returned.
					result = this.createController(className, name);
					// The key is written back into the controller, so it knows the ID it is
					// registered under.
					result.id = name;
					controllers.put(name, result);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		
		return result;
	}

	
	/**
	 * 获取控制器，不存在时不新建
	 * 
	 * @param className
	 *            控制器的类名
	 * @param id
	 *            id名称，为空时使用类名
	 * @return 控制器|NULL
	 */
	public Controller getControllerNoCreate(Class<?> className, String ...id)
	{
		Controller result = null;
	
		if (className != null)
		{
			String name;
			//找ID
			if(id == null || id.length == 0 || id[0] == null)
			{
				name = className.getName();
			}
			else
			{
				name = id[0];
			}
			
			
			
			// Uses the same key rule as getController, but a miss returns null instead of creating
			// a controller.
			result = controllers.get(name);
		}
		
		return result;
	}
	
	/** 抽象方法：产生控制器 
	 * @param className 控制器类名 
	 * @param id 控制器ID
	 * **/
	protected abstract Controller createController(Class<?> className, String id);

	/**
	 * 删除控制器
	 * 	 
	 * @param idList
	 *            控制器的id
	 */
	public void deleteController(String ...  idList)
	{
		if(idList != null && idList.length != 0)
		{
			int len = idList.length;
			for(int i = 0; i < len; i++)
			{
				if (idList[i] != null)
				{
					// Null IDs are skipped, and the entry leaves the map before its release runs.
					Controller ctl = controllers.remove(idList[i]);
					if (ctl != null)
					{
						ctl.release();
					}
				}
			}
		}
	}

	/**
	 * 删除控制器
	 * 
	 * @param className
	 *            控制类类名
	 */
	public void deleteController(Class<?>  ... className)
	{
		if (className != null)
		{
			for(Class<?> c : className)
			{
				if(c != null)
				{
					// Only controllers stored under the default class-name key are found here;
					// those cached with a custom ID must be deleted through the String overload.
					String name = c.getName();
					Controller ctl = controllers.remove(name);
					if (ctl != null)
					{
						ctl.release();
					}
					
				}
			}
			
			System.gc();
		}
	}

	/**
	 * 回收Controller内存
	 */
	public void gc()
	{
		if (controllers == null || controllers.isEmpty())
		{
			return;
		}
		// 1.取出这些项
		Set<Map.Entry<String, Controller>> set = controllers.entrySet();
		// 2.循环处理
		for (Map.Entry<String, Controller> entry : set)
		{
			// 3.取出控制器
			Controller con = entry.getValue();
			// 4.回收
			con.gc();
		}
		
		System.gc();
	}
}
