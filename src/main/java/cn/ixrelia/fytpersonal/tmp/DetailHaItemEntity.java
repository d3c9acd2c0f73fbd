package cn.ixrelia.fytpersonal.tmp;

import java.io.Serializable;

/**
 * Name and value pair, both null until set.
 */
public class DetailHaItemEntity implements Serializable{

	private String mName;
	private String mValue;
	
	public String getmName() {
		return mName;
	}
	public String getmValue() {
		return mValue;
	}
	public void setmName(String mName) {
		this.mName = mName;
	}
	public void setmValue(String mValue) {
		this.mValue = mValue;
	}
	
	public DetailHaItemEntity() {
		super();
		mName = null;
		mValue = null;
	}
	@Override
	public String toString() {
		return "DetailHaItemEntity [mName=" + mName + ", mValue=" + mValue
				+ "]";
	}
}
