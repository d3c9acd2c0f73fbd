/*
 * Carries a protocol number and note that can travel either by Java serialization or as an Android
 * Parcel. writeToParcel and the Parcel constructor must stay in step with each other.
 */
package cn.ixrelia.creprice.basic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Protocol implements Parcelable, Serializable {

    private String protocolNo;

    private String protocolNote;

    public Protocol() {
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

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters here: the Parcel constructor reads protocolNo and then protocolNote, so
        // swapping these writes would swap the fields on the receiving side. Null strings survive
        // the round trip.
        dest.writeString(this.protocolNo);
        dest.writeString(this.protocolNote);
    }

    protected Protocol(Parcel in) {
        this.protocolNo = in.readString();
        this.protocolNote = in.readString();
    }

    /**
     * Android rebuilds Parcelable objects through this public static CREATOR field.
     */
    public static final Creator<Protocol> CREATOR = new Creator<Protocol>() {
        @Override
        public Protocol createFromParcel(Parcel source) {
            return new Protocol(source);
        }

        @Override
        public Protocol[] newArray(int size) {
            return new Protocol[size];
        }
    };
}
