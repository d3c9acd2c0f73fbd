/*
 * Records one protocol confirmation: product code, device name and id, unionUid, protocol number,
 * remote address and confirmTime, plus an int id. It can be sent as a Java Serializable or
 * flattened into an Android Parcel. The Parcel route writes the eight fields in a fixed order, and
 * the protected constructor reads them back in that same order. Serializable picks up a new field
 * automatically, but the field must be added by hand to writeToParcel, the Parcel constructor and
 * toString.
 */
package cn.ixrelia.creprice.basic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ProtocolState implements Parcelable, Serializable {

    private String productCode;
    private String deviceName;
    private String deviceId;
    private String unionUid;
    /**
     * Because this is an int, it reads 0 until set and a Parcel always carries a value for it,
     * while the String fields may travel as null.
     */
    private int id;
    private String protocolNo;
    private String remoteAddr;
    private String confirmTime;

    public ProtocolState() {
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getId() {
        return id;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProtocolNo() {
        return protocolNo;
    }

    public String getRemoteAddr() {
        return remoteAddr;
    }

    public String getUnionUid() {
        return unionUid;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProtocolNo(String protocolNo) {
        this.protocolNo = protocolNo;
    }

    public void setRemoteAddr(String remoteAddr) {
        this.remoteAddr = remoteAddr;
    }

    public void setUnionUid(String unionUid) {
        this.unionUid = unionUid;
    }

    /**
     * Includes remoteAddr and every other field, so logging this object prints all eight values.
     */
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productCode);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceId);
        dest.writeString(this.unionUid);
        // The int sits between unionUid and protocolNo, and the constructor reads it at the same
        // position. Moving it on only one side would misalign every later field.
        dest.writeInt(this.id);
        dest.writeString(this.protocolNo);
        dest.writeString(this.remoteAddr);
        dest.writeString(this.confirmTime);
    }

    /**
     * Must read in exactly the order writeToParcel wrote: productCode, deviceName, deviceId,
     * unionUid, id, protocolNo, remoteAddr, confirmTime.
     */
    protected ProtocolState(Parcel in) {
        this.productCode = in.readString();
        this.deviceName = in.readString();
        this.deviceId = in.readString();
        this.unionUid = in.readString();
        this.id = in.readInt();
        this.protocolNo = in.readString();
        this.remoteAddr = in.readString();
        this.confirmTime = in.readString();
    }

    public static final Creator<ProtocolState> CREATOR = new Creator<ProtocolState>() {
        @Override
        public ProtocolState createFromParcel(Parcel source) {
            return new ProtocolState(source);
        }

        @Override
        public ProtocolState[] newArray(int size) {
            // Returns an array of nulls for Parcel code to fill.
            return new ProtocolState[size];
        }
    };
}
