/*
 * Pairs a community code with its name plus an urbanId, as a serializable bean.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

/*
 * 小区信息
 */
public class DistrictInfo implements Serializable {

	// 小区ID
	private String distCode;

	// 楼盘名称
	private String distName;

	private String urbanId;
	
	public DistrictInfo() {
		super();
	}

	public String getDistCode() {
		return distCode;
	}

	public String getDistName() {
		return distName;
	}
	
	public String getUrbanId() {
		return urbanId;
	}

	public void setDistCode(String distCode) {
		this.distCode = distCode;
	}

	public void setDistName(String distName) {
		this.distName = distName;
	}
	
	public void setUrbanId(String urbanId) {
		this.urbanId = urbanId;
	}

	/**
	 * Sets code and name only, so urbanId stays null until setUrbanId; the no-argument constructor
	 * leaves all three null.
	 */
	public DistrictInfo(String distCode, String distName) {
		super();
		this.distCode = distCode;
		this.distName = distName;
	}


}
