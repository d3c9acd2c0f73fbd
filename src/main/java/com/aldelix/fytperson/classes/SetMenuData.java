/*
 * Copies a menu array into allList and picks the items at indexes 0, 4 and 8 into specifiList;
 * each call appends to both lists.
 */
package com.aldelix.fytperson.classes;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @ClassName: SetMenuData
 * @Description: 设置菜单数据源
 */
public class SetMenuData
{
	/**
	 * 全部菜单
	 */
	public List<String> allList = new ArrayList<String>();

	/**
	 * 指定菜单
	 */
	public List<String> specifiList = new ArrayList<String>();

	/**
	 * 
	 * 方法描述：设置数据 <br>
	 */
	public void setDate(String[] menuItem)
	{
		// 设置全部菜单
		for (int i = 0; i < menuItem.length; i++)
		{
			allList.add(menuItem[i]);
		}
		// 设置指定菜单
		for (int i = 0; i < 9; i += 4)
		{
			// Needs at least nine items; a shorter array throws ArrayIndexOutOfBoundsException.
			specifiList.add(menuItem[i]);
		}

	}

}
