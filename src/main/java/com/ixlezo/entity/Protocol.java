/*
 * Value object for a protocol the user has confirmed, made of a protocol number and a note, that
 * can pass between Android components as a Parcelable or through Java serialization. writeToParcel
 * and the Parcel constructor must handle the fields in the same order, number then note, because
 * Parcel reads are positional.
 */
package com.ixlezo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 用户已经确认过的协议，列表对象。
 */

public class Protocol implements Parcelable, Serializable {
	private String protocolNo;
	private String protocolNote;
	
	public Protocol() {
		super();
	}

	public String getProtocolNo() {
		return protocolNo;
	}

	public String getProtocolNote() {
		return protocolNote;
	}

	public void setProtocolNo(String protocolNo) {
		this.protocolNo = protocolNo;
	}

	public void setProtocolNote(String protocolNote) {
		this.protocolNote = protocolNote;
	}
	
	@Override
	public String toString() {
		return "Protocol{" +
				"protocolNo='" + protocolNo + '\'' +
				", protocolNote='" + protocolNote + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(protocolNo);
		parcel.writeString(protocolNote);
	}

	/**
	 * Android looks up this static CREATOR field by name to rebuild single instances and arrays
	 * from a Parcel.
	 */
	public static final Creator<Protocol> CREATOR = new Creator<Protocol>() {
		@Override
		public Protocol createFromParcel(Parcel parcel) {
			return new Protocol (parcel);
		}

		@Override
		public Protocol[] newArray(int i) {
			return new Protocol[i];
		}
	};

	protected Protocol(Parcel in){
		protocolNo = in.readString();
		protocolNote = in.readString();
	}
}
