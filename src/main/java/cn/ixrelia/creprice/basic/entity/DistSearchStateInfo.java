/*
 * Serializable wrapper whose single data field holds a DistSearchList, null until setData is
 * called.
 */
package cn.ixrelia.creprice.basic.entity;

import com.ixlezo.entity.DistSearchList;

import java.io.Serializable;

public class DistSearchStateInfo implements Serializable {
	
	private DistSearchList data;

	public DistSearchList getData() {
		return data;
	}

	public void setData(DistSearchList data) {
		this.data = data;
	}
	
	
}
