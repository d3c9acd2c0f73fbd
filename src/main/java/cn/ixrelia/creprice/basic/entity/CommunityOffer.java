/*
 * Stores a contact offer: uid, contact name, phone, logo and head photo strings, a cc code, a co
 * name, and an adDeal int that starts at 0. It can be built empty and filled by setters, or read
 * from an Android Parcel through the protected constructor. Its fields are package-visible, so
 * classes in the same package can set them directly.
 */
package cn.ixrelia.creprice.basic.entity;

import android.os.Parcel;

import java.io.Serializable;

public  class CommunityOffer implements Serializable{
    String uid;
    String contactName;
    String phone;
    String logo;
    String ccCode;
    String coName;
    int adDeal=0;

    public int getAdDeal() {
        return adDeal;
    }

    public String getCcCode() {
        return ccCode;
    }

    public String getCoName() {
        return coName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhone() {
        return phone;
    }

    public String getUid() {
        return uid;
    }

    public void setAdDeal(int adDeal) {
        this.adDeal = adDeal;
    }

    public void setCcCode(String ccCode) {
        this.ccCode = ccCode;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    String headPhoto;

    /**
     * Parcel reads are positional, so the parcel must hold six strings followed by one int in
     * exactly this order; headPhoto is not read and stays null.
     */
    protected CommunityOffer(Parcel in) {
        uid = in.readString();
        contactName = in.readString();
        phone = in.readString();
        logo = in.readString();
        ccCode = in.readString();
        coName = in.readString();
        adDeal = in.readInt();
    }

    public CommunityOffer() {
    }
}
