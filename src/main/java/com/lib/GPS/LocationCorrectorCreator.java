/*
 * Builds location correctors whose data is loaded from an asset file named by folder, city code
 * and extension, and keeps one default corrector that is reused whenever its id matches the
 * requested city code, ignoring case. getCorrector returns that default on a match and otherwise
 * loads a new corrector. changeDefaultCity loads new data into the existing default object, so
 * every holder of that object sees the new city's data. clone copies the settings with a cloned
 * default, which is then a separate object.
 */
package com.lib.GPS;

import android.content.Context;

import com.lib.toolkit.GeneralToolkit;

/**
 * 偏移修正器生成器
 * <h1>注意：</h1><h2>
 * 在装载默认偏移修正器发生改变后，如果复制了新的对象，请重新调用setDefaultCorrector函数，将生成器中默认偏移修正器赋值给复制后的对象!</h2>
 *
 */
public class LocationCorrectorCreator {
	/**
	 * 创建一个空生成器，此函数不应该被调用。
	 */
	protected LocationCorrectorCreator() {};
	/**
	 * 创建生成器
	 * @param context context对象
	 * @param folder 源数据所在的文件夹,说明：所有偏移基础数据的文件都应该放在同一目录下，并以地区名称命名
	 * @param subExtName 文件名称后缀，修正数据文件的后缀
	 * @param defaultCorrector 用于存放获取的修正数据,可以为null
	 */
	public LocationCorrectorCreator(Context context, String folder, String subExtName, LocationCorrector defaultCorrector) {
		if(context==null)
			throw new NullPointerException("can not create LocationCorrectorCreator, param context is null!");
		
		this.context = GeneralToolkit.getApplication(context);
		this.floder = folder;
		this.extName = subExtName;
		this.defaultCorrector = defaultCorrector;
	}
	
	/**
	 * 设置默认偏移修正器
	 * @param defaultCorrector
	 */
	public void setDefaultCorrector(LocationCorrector defaultCorrector) {
		this.defaultCorrector = defaultCorrector;
	}
	/**
	 * 提取默认偏移修正器
	 * @return
	 */
	public LocationCorrector getDefaultCorrector() {
		return defaultCorrector;
	}
	/**
	 * 提取偏移修正器
	 * @param cityCode 偏移修正器地区id,此id是{@link #createFilePath(String)}文件名中的一个组成部分
	 * @return 返回偏移修正器，这里不会自动检测默认偏移修正器是否能使用，需要用户进行判断
	 */
	public LocationCorrector getCorrector(String cityCode) {
		LocationCorrector ct = null;
		// A new corrector is loaded when there is no default, the default has no id, or its id
		// differs ignoring case; for example a default with id "BJ" is returned for "bj", while
		// "SH" gets a fresh corrector.
		if(defaultCorrector==null||defaultCorrector.getId()==null||defaultCorrector.getId().equalsIgnoreCase(cityCode)==false) {
			ct = new LocationCorrector();
			ct.loadFromAssets(context, createFilePath(cityCode));
			ct.setId(cityCode);
		}
		else
			ct = defaultCorrector;
		
		return ct;
	}
	/**
	 * 换置默认偏移修正器，会自动进行判断并进行装载，这个函数应该在检测到地区变化的时候才会调用
	 * @param cityCode
	 */
	public void changeDefaultCity(String cityCode) {
		// With no default, getCorrector always loads a new corrector, which becomes the default.
		if(defaultCorrector==null)
			defaultCorrector = getCorrector(cityCode);
		else if(defaultCorrector.getId()==null||defaultCorrector.getId().equalsIgnoreCase(cityCode)==false) {
			{
				// The existing object is reloaded rather than replaced, so references obtained
				// earlier from getDefaultCorrector now hold the new city.
				defaultCorrector.loadFromAssets(context, createFilePath(cityCode));
				defaultCorrector.setId(cityCode);
			}
		}
	}
	
	/**
	 * 生成偏移数据文件路径
	 * @param cityCode
	 * @return
	 */
	private String createFilePath(String cityCode) {
		// No separator is added between parts, so the folder must end with one: "gps/" + "bj" +
		// ".dat" gives "gps/bj.dat", but "gps" gives "gpsbj.dat".
		StringBuffer sbuf = new StringBuffer();
		if(floder!=null)
			sbuf.append(floder);
		sbuf.append(cityCode);
		if(extName!=null)
			sbuf.append(extName);
	
		return sbuf.toString();
	}
	
	/**
	 * 复制生成器，默认偏移修正器为null时返回null
	 */
	@Override
	public LocationCorrectorCreator clone() {
		// Without a default corrector no copy is made and null is returned.
		return defaultCorrector!=null?new LocationCorrectorCreator(context,floder,extName,defaultCorrector.clone()):null;
	}
	
	private Context context = null;
	private String floder = null;
	private String extName = null;
	
	private LocationCorrector defaultCorrector = null;
}
