/*
 * A serializable bag of values keyed by string that ignores null keys and null values. Because
 * nulls are never stored, a null from the map means the key is absent and get can return its
 * default instead.
 */
package com.lib.Data;

import java.io.Serializable;
import java.util.HashMap;

public class SerialObject implements Serializable{
	private static final long serialVersionUID = 1;
	private HashMap<String, Object> map = new HashMap<String, Object>();
	
	public void put(String key, Object value){
		if(key == null || value == null){
			return;
		}
		
		map.remove(key);
		map.put(key, value);
	}
	
	public Object get(String key, Object defaultValue){
		if(key == null){
			return defaultValue;
		}
		
		Object ret = map.get(key);
		if(ret == null){
			ret = defaultValue;
		}
		
		return ret;
	}
	
	public Object remove(String key){
		if(key == null){
			return null;
		}
		
		return map.remove(key);
	}
	
	public void clear(){
		map.clear();
		System.gc();
	}
}
