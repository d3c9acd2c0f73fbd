package com.lib.data.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

/**
 * UI接口
 * 用于保存恢复信息
 */
public interface UiInterface {
	/**
	 * 设置UI风格(终端通用颜色等)
	 * @param context 上下文环境
	 */
	public void setDefaultUiStyle(Context context);
	
	/**
	 * 初始化UI
	 * @param context 上下文环境
	 */
	public void initUi(Context context);
	
	/**
	 * 应用在后台被杀死时调用，用于应用被杀死后重启时恢复界面状态
	 * @param store 键值对存储，存储内容用于在resumeOnRecreate中恢复
	 */
	public void saveOnBackgroundKill(Bundle store);
	/**
	 * 在重新创建Activity时，用于恢复控件内容。
	 * 一般在oncreate中调用initUI后调用此函数
	 * @param data 由saveOnBackgroundKill存储的内容
	 */
	public void resumeOnRecreate(Bundle data);
	
	/**
	 * Passes options menu preparation on to the UI part.
	 */
	public void onPrepareOptionMenu(Menu menu);
	
	/**
	 * Passes a selected options menu item on to the UI part.
	 */
	public void onOptionMenuItemSelected(MenuItem item);
}
