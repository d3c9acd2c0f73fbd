/*
 * Value object for one online-signing submission record: product code, device name and id, a union
 * user id, a numeric id, protocol number, remote address, confirm time and protocol type. It can
 * be passed as a Parcelable or written with Java serialization. Parcel writing and reading follow
 * one fixed field order, with the int id sitting between the strings, so both sides must change
 * together.
 */
package com.ixlezo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 网签提交状态，列表对象。
 */

public class ProtocolState implements Parcelable, Serializable {
	private String productCode;
	private String deviceName;
	private String deviceId;
	private String unionUid;
	private int id;
	private String protocolNo;
	private String remoteAddr;
	private String confirmTime;
	private String protocolType;
	
	/**
	 * The no-arg constructor leaves every string null and id at 0, so an instance can be built
	 * field by field through the setters.
	 */
	public ProtocolState() {
		super();
	}

	public String getProductCode() {
		return productCode;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getUnionUid() {
		return unionUid;
	}

	public int getId() {
		return id;
	}

	public String getProtocolNo() {
		return protocolNo;
	}

	public String getRemoteAddr() {
		return remoteAddr;
	}

	public String getConfirmTime() {
		return confirmTime;
	}
	public String getProtocolType() {
		return protocolType;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setUnionUid(String unionUid) {
		this.unionUid = unionUid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setProtocolNo(String protocolNo) {
		this.protocolNo = protocolNo;
	}

	public void setRemoteAddr(String remoteAddr) {
		this.remoteAddr = remoteAddr;
	}

	public void setConfirmTime(String confirmTime) {
		this.confirmTime = confirmTime;
	}
	public void setProtocolType(String protocolType) {
		this.protocolType = protocolType;
	}
	
	@Override
	public String toString() {
		return "ProtocolState{" +
				"productCode='" + productCode + '\'' +
				", deviceName='" + deviceName + '\'' +
				", deviceId='" + deviceId + '\'' +
				", unionUid='" + unionUid + '\'' +
				", id=" + id +
				", protocolNo='" + protocolNo + '\'' +
				", remoteAddr='" + remoteAddr + '\'' +
				", confirmTime='" + confirmTime + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		// This order is the parcel layout: eight strings with the int id in fifth place. The
		// Parcel constructor reads in exactly this order, and any mismatch shifts every later
		// field.
		parcel.writeString(productCode);
		parcel.writeString(deviceName);
		parcel.writeString(deviceId);
		parcel.writeString(unionUid);
		parcel.writeInt(id);
		parcel.writeString(protocolNo);
		parcel.writeString(remoteAddr);
		parcel.writeString(confirmTime);
		parcel.writeString(protocolType);
	}

	/**
	 * Android looks up this static field by name to rebuild ProtocolState objects and arrays; it
	 * delegates to the protected Parcel constructor.
	 */
	public static final Creator<ProtocolState> CREATOR = new Creator<ProtocolState>() {
		@Override
		public ProtocolState createFromParcel(Parcel parcel) {
			return new ProtocolState (parcel);
		}

		@Override
		public ProtocolState[] newArray(int i) {
			return new ProtocolState[i];
		}
	};

	/**
	 * Reads the fields in the same sequence writeToParcel writes them, so adding a field means
	 * putting it at the same position in both methods.
	 */
	protected ProtocolState(Parcel in){
		productCode = in.readString();
		deviceName = in.readString();
		deviceId = in.readString();
		unionUid = in.readString();
		id = in.readInt();
		protocolNo = in.readString();
		remoteAddr = in.readString();
		confirmTime = in.readString();
		protocolType = in.readString();
	}
}
