/*
 * Holds one user's settings in memory and persists them to a named SharedPreferences file: the
 * account id and password, the current city, two location slots, and four typed key-value maps.
 * load() first calls reset(), then refills the fields and maps from the file and calls the onLoad
 * hook. save() clears the file, writes the maps, then the named fields, then runs the onSave hook
 * and commits. Callers change values through the setters and put/remove methods between these
 * calls. Nothing reaches the file until save() runs.
 */
package com.lib.Data;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.lib.GPS.BDLocation;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.StringToolkit;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/***
 * \~chinese
 * 用户数据类
 * 
 * <p>
 * 用于配置用户相关数据，如账户，密码
 * 
 * 
 * \~english
 * A class to save user data
 */
@SuppressWarnings("deprecation")
public class UserConfigure {

	/**
	 * 用户ID
	 */
	private String uid = null;

	/**
	 * 用户密码
	 */
	private String pwd = null;

	/**
	 * 加密后的密码
	 */
	private String pwdEngypted = null;

	/**
	 * 用于存放数据的文件名称
	 */
	private String fileName = null;

	/**
	 * 当前城市编码
	 */
	private String cityCode = null;
	/**
	 * 当前城市名称
	 */
	private String cityName = null;

	/**
	 * app对象
	 */
	private Application app = null;

	/**
	 * 用户最后一次设定的位置数据
	 */
	private BDLocation lastLocation = null;
	/**
	 * 当前的位置数据
	 */
	private BDLocation currentLocation = null;

	/**
	 * Typed caches keyed by preference name; load() sorts each stored entry into the map that
	 * matches its runtime type, and save() writes each map back with the matching Editor put call.
	 */
	private HashMap<String, String> stringValues = new HashMap<String, String>();
	private HashMap<String, Long> longValues = new HashMap<String, Long>();
	private HashMap<String, Boolean> boolValues = new HashMap<String, Boolean>();
	private HashMap<String, Float> floatValues = new HashMap<String, Float>();

	/**
	 * 当前城市发生改变的时候是否询问用户新的位置数据
	 */
	public boolean isAskedWhenCityChanged = false;

	/**
	 * 
	 * 创建类的新实例
	 * 
	 * @param app_context
	 *            app的上下文
	 */
	protected UserConfigure(Context app_context) {
		if (app_context == null) {
			throw new NullPointerException("can not create "
					+ "UserConfigure, param context is null!");
		}
		// The protected constructor stores only the application and leaves fileName null, so the
		// file name comes from whatever the caller of load() and save() relies on.
		this.app = GeneralToolkit.getApplication(app_context);
	}

	/**
	 * 
	 * 创建类的新实例
	 * 
	 * @param app_context
	 *            app的上下文
	 * @param sharePrefrenceName
	 *            用于存放数据的文件名称
	 */
	public UserConfigure(Context app_context, String sharePrefrenceName) {
		// The name is checked before the context, so an empty name is reported even when the
		// context is also null.
		if (sharePrefrenceName == null || sharePrefrenceName.length() == 0) {
			throw new NullPointerException("can not create "
					+ "UserConfigure instance, param sharePrefrenceName can not be empty!");
		}
		if (app_context == null) {
			throw new NullPointerException("can not create "
					+ "UserConfigure, param context is null!");
		}
		this.app = GeneralToolkit.getApplication(app_context);
		this.fileName = sharePrefrenceName;
	}

	/**
	 * 
	 * 设置用户名密码
	 * 
	 * @param uid
	 *            用户ID
	 * @param pwd
	 *            密码
	 */
	public void setUserAndPassword(String uid, String pwd) {
		this.uid = uid;
		this.pwd = pwd;
		// The derived password is recomputed on every change; only the plain pwd is written by
		// save(), and load() rebuilds the derived one from it.
		this.pwdEngypted = this.engyptPassword(pwd);
	}

	/**
	 * 
	 * 设置当前用户所在城市
	 * 
	 * @param cityCode
	 *            城市编码
	 * @param cityName
	 *            城市名称
	 */
	public void setCity(String cityCode, String cityName) {
		this.cityCode = cityCode;
		this.cityName = cityName;
	}

	/**
	 * 
	 * 获取当前城市的编码
	 * 
	 * @return 当前城市的编码
	 */
	public String getCityCode() {
		return this.cityCode;
	}

	/**
	 * 设置位置数据
	 * 
	 * @param blocation
	 *            BD位置数据
	 * @param isNewest
	 *            该位置数据是否为最新
	 */
	public void setLocation(BDLocation blocation, boolean isNewest) {
		if (isNewest) {
			// Passing the same object again leaves lastLocation untouched. For example, with
			// current A, setLocation(B, true) gives last A and current B, while setLocation(B,
			// true) again keeps last A.
			if (this.currentLocation != null && this.currentLocation != blocation) {
				this.lastLocation = this.currentLocation;
			}
			this.currentLocation = blocation;
		} else {
			// A location that is not the newest goes only to lastLocation, which is the slot
			// save() persists; currentLocation is never written to the file.
			this.lastLocation = blocation;
		}
	}

	/**
	 * 
	 * 获取最后一次设定的位置数据
	 * 
	 * @return BD位置数据
	 */
	public BDLocation getLastLocation() {
		return this.lastLocation;
	}

	/**
	 * 
	 * 获取当前的位置数据
	 * 
	 * @return BD位置数据
	 */
	public BDLocation getCurrentLocation() {
		return this.currentLocation;
	}

	/**
	 * 
	 * 获取当前城市的名称
	 * 
	 * @return 当前城市的名称
	 */
	public String getCityName() {
		return this.cityName;
	}

	/**
	 * 
	 * 获取用户的ID
	 * 
	 * @return 用户ID
	 */
	public String getUser() {
		return uid;
	}

	/**
	 * 
	 * 获取密码
	 * 
	 * @param isEngyped
	 *            密码是否加密后的密码
	 * @return 密码
	 */
	public String getPassWord(boolean isEngyped) {
		return isEngyped ? this.pwdEngypted : this.pwd;
	}

	/**
	 * 
	 * 将密码置空
	 */
	public void resetPassword() {
		this.pwd = null;
		this.pwdEngypted = null;
	}

	/**
	 * 
	 * 加载配置数据
	 */
	public void load() {
		// reset() clears the maps first, so keys dropped since the last load do not survive. It
		// leaves cityCode and cityName alone, but the lines below overwrite both.
		this.reset();
		synchronized (this) {
			SharedPreferences sp = app.getSharedPreferences(fileName,
					Context.MODE_PRIVATE);
			uid = sp.getString("user", null);
			pwd = sp.getString("pwd", null);
			pwdEngypted = this.engyptPassword(pwd);
			lastLocation = BDLocation.fromString(sp.getString("location", null));
			cityCode = sp.getString("cityCode", null);
			cityName = sp.getString("cityName", null);
			// getAll() also returns the entries read above, such as "user" and "cityCode", so they
			// land in stringValues as well.
			Map<String, ?> map = sp.getAll();
			if (map == null || map.isEmpty()) {
				// An empty file returns here, before onLoad is called.
				return;
			}
			Iterator<String> itor = map.keySet().iterator();
			while (itor.hasNext()) {
				String key = itor.next();
				Object value = map.get(key);

				if (value instanceof String) {
					stringValues.put(key, (String) value);
				} else if (value instanceof Boolean) {
					boolValues.put(key, (Boolean) value);
				} else if (value instanceof Long) {
					longValues.put(key, (Long) value);
				} else if (value instanceof Float) {
					floatValues.put(key, (Float) value);
				}
			}
			// onLoad runs last, so a subclass sees the fields and maps already filled.
			this.onLoad(sp);
		}
	}

	/**
	 * 
	 * 保存用户配置数据
	 */
	public synchronized void save() {
		SharedPreferences sp = app.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		// Clearing first makes the file mirror memory exactly: any key no longer held in a map is
		// dropped from the file.
		edit.clear();
		this.saveMap(edit, this.boolValues);
		this.saveMap(edit, this.stringValues);
		this.saveMap(edit, this.longValues);
		this.saveMap(edit, this.floatValues);
		// The named fields are written after the maps, so their values replace any copy of the
		// same key that load() put in stringValues.
		GeneralToolkit.saveSharedPrefrenceString(edit, "cityCode", cityCode);
		GeneralToolkit.saveSharedPrefrenceString(edit, "cityName", cityName);
		GeneralToolkit.saveSharedPrefrenceString(edit, "user", uid);
		GeneralToolkit.saveSharedPrefrenceString(edit, "pwd", pwd);
		// When lastLocation is null, no "location" entry is written, and the next load() reads it
		// back as null.
		if (lastLocation != null) {
			GeneralToolkit.saveSharedPrefrenceString(edit, "location",
					lastLocation.toStringParam());
		}
		// onSave runs after every built-in value, so a subclass can add keys or overwrite them
		// before commit() writes synchronously.
		this.onSave(edit);
		edit.commit();
	}

	/**
	 * 
	 * 保存数据时候触发
	 * 
	 * 一般没有什么用，如果需要保存其他的配置，可以重载此方法（使用 putLong(),putFloat(),putBoolean(),putString()方法存储）
	 * 
	 * @param editor
	 *            存储文件对象
	 */
	protected void onSave(SharedPreferences.Editor editor) {
	}

	/**
	 * 
	 * 在加载的时候触发
	 * 
	 * @param sp
	 *            数据存储文件对象
	 */
	protected void onLoad(SharedPreferences sp) {
	}

	/**
	 * 
	 * 将map数据存储到文件中
	 * 
	 * @param editor
	 *            存储文件对象
	 * @param map
	 *            要存储的数据
	 */
	private void saveMap(SharedPreferences.Editor editor,
			HashMap<String, ?> map) {
		if (map == null || map.isEmpty()) {
			return;
		}
		try {
			// The loop walks a shallow clone, so it iterates over a fixed copy of the key set. Any
			// exception is printed and the remaining entries of that map are skipped.
			@SuppressWarnings("unchecked")
			HashMap<String, ?> clone = (HashMap<String, ?>) map.clone();
			Iterator<String> itor = clone.keySet().iterator();
			while (itor.hasNext()) {
				String key = itor.next();
				Object obj = clone.get(key);
				if (obj instanceof String) {
					editor.putString(key, (String) obj);
				} else if (obj instanceof Boolean) {
					editor.putBoolean(key, (Boolean) obj);
				} else if (obj instanceof Long) {
					editor.putLong(key, (Long) obj);
				} else if (obj instanceof Float) {
					editor.putFloat(key, (Float) obj);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 
	 * 重置所有配置
	 */
	synchronized public void reset() {
		uid = null;
		pwd = null;
		pwdEngypted = null;
		lastLocation = null;
		currentLocation = null;
		boolValues.clear();
		stringValues.clear();
		longValues.clear();
		floatValues.clear();
	}

	/**
	 * 
	 * 获取加密后的密码
	 * 
	 * @param pwd
	 *            密码
	 * @return 加密后的密码
	 */
	public String engyptPassword(String pwd) {
		// The result depends only on pwd, and load() calls this with a null pwd when the file has
		// no "pwd" entry.
		return StringToolkit.getMD5String(pwd);
	}

	/**
	 * 
	 * 存储一个Long型数据
	 * 
	 * @param key
	 *            数据标识
	 * @param value
	 *            值
	 */
	public void putLong(String key, long value) {
		// Values written here stay in memory until save() runs.
		longValues.put(key, new Long(value));
	}

	/**
	 * 
	 * 获取用putLong()方法存储的Long型数据
	 * 
	 * @param key
	 *            数据标识
	 * @param defaultValue
	 *            默认值
	 * @return 数据
	 */
	public long getLong(String key, long defaultValue) {
		Long val = longValues.get(key);
		return val != null ? val.longValue() : defaultValue;
	}

	/**
	 * 
	 * 存储一个float型数据
	 * 
	 * @param key
	 *            数据标识
	 * @param value
	 *            数据
	 */
	public void putFloat(String key, float value) {
		Float val = new Float(value);
		floatValues.put(key, val);
	}

	/**
	 * 
	 * 获取一个用putFloat()方法放入的float型数据
	 * 
	 * @param key
	 *            数据标识
	 * @param defaultValue
	 *            默认值
	 * @return 数据
	 */
	public double getFloat(String key, float defaultValue) {
		Float val = floatValues.get(key);
		// The stored float is widened to double for the return, and a missing key returns
		// defaultValue widened the same way.
		return val == null ? defaultValue : val.doubleValue();
	}

	/**
	 * 
	 * 存入bool型数据
	 * 
	 * @param key
	 *            数据标识
	 * @param value
	 *            数据
	 */
	public void putBoolean(String key, boolean value) {
		Boolean bool = new Boolean(value);
		boolValues.put(key, bool);
	}

	/**
	 * 
	 * 获取bool型数据
	 * 
	 * @param key
	 *            数据标识
	 * @param defaultValue
	 *            默认值
	 * @return 数据
	 */
	public boolean getBoolean(String key, boolean defaultValue) {
		Boolean val = boolValues.get(key);
		return val != null ? val.booleanValue() : defaultValue;
	}

	/**
	 * 
	 * 存储字符串型数据
	 * 
	 * @param key
	 *            数据标识
	 * @param value
	 *            数据
	 */
	public void putString(String key, String value) {
		// A null or empty value deletes the key rather than storing it, so getString later returns
		// the caller's default for that key.
		if (value == null || value.length() == 0) {
			stringValues.remove(key);
		} else {
			stringValues.put(key, value);
		}
	}

	/**
	 * 
	 * 获取字符串型数据
	 * 
	 * @param key
	 *            数据标识
	 * @param defaultValue
	 *            默认值
	 * @return 数据
	 */
	public String getString(String key, String defaultValue) {
		String val = stringValues.get(key);
		return val != null ? val : defaultValue;
	}

	/**
	 * 
	 * 删除Long数据
	 * 
	 * @param key
	 *            数据标识
	 */
	public void removeLong(String key) {
		longValues.remove(key);
	}

	/**
	 * 
	 * 删除float数据
	 * 
	 * @param key
	 *            数据标识
	 */
	public void removeFloat(String key) {
		floatValues.remove(key);
	}

	/**
	 * 
	 * 删除bool型数据
	 * 
	 * @param key
	 *            数据标识
	 */
	public void removeBoolean(String key) {
		boolValues.remove(key);
	}

	/**
	 * 
	 * 删除字符串型数据
	 * 
	 * @param key
	 */
	public void removeString(String key) {
		stringValues.remove(key);
	}

}
