/*
 * Holds one record of company, user, sale-office and agent fields plus a nested list of further
 * AgentDealInfo records, and can travel either by Java serialization or as an Android Parcelable.
 * Getters and setters read and write the fields directly. For Parcel transport, writeToParcel
 * flattens the fields in a fixed order. The protected Parcel constructor, reached through CREATOR,
 * reads them back in that same order and recurses into the agents list.
 */
package com.ixlezo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class AgentDealInfo implements Serializable, Parcelable, Cloneable {
    private String comLogo;

    private String comName;

    private String comTel;

    private String comCode;

    private String userIcon;

    private String userNickName;

    private int certification;

    private int isAd;

    private int isAgent;

    private int phoneCertification;

    private int isCommunityAgent;

    private String regTime;

    private String promises;

    private String notice;

    private String comAddr;
    private String coBrief;
    private String coNotice;

    private String userTel;
    private String userUid;
    private String userSign;
    private String serviceType;

    private String saleOfficeTel;
    private String agentTel;
    private String saleOfficeIcon;
    private String saleOfficeName;
    private String agentAd;
    private String userType;
    private String cityCode;

    /**
     * Each element is itself an AgentDealInfo, so a record can hold a tree of records; both the
     * Parcel path and the Serializable path walk this list element by element.
     */
    private ArrayList<AgentDealInfo> agents;

    private  int show;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Public no-argument constructor; it leaves every String and the agents list null and every
     * int zero, which is also what a reader sees for any field never set.
     */
    public AgentDealInfo() {
    }


    public String getAgentAd() {
        return agentAd;
    }

    public String getAgentTel() {
        return agentTel;
    }

    public ArrayList<AgentDealInfo> getAgents() {
        return agents;
    }

    public int getCertification() {
        return certification;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCoBrief() {
        return coBrief;
    }

    public String getCoNotice() {
        return coNotice;
    }

    public String getComAddr() {
        return comAddr;
    }

    public String getComCode() {
        return comCode;
    }

    public String getComLogo() {
        return comLogo;
    }

    public String getComName() {
        return comName;
    }

    public String getComTel() {
        return comTel;
    }

    public int getIsAd() {
        return isAd;
    }

    public int getIsAgent() {
        return isAgent;
    }

    public int getIsCommunityAgent() {
        return isCommunityAgent;
    }

    public String getNotice() {
        return notice;
    }

    public int getPhoneCertification() {
        return phoneCertification;
    }

    public String getPromises() {
        return promises;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getSaleOfficeIcon() {
        return saleOfficeIcon;
    }

    public String getSaleOfficeName() {
        return saleOfficeName;
    }

    public String getSaleOfficeTel() {
        return saleOfficeTel;
    }

    public String getServiceType() {
        return serviceType;
    }


    public int getShow() {
        return show;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserSign() {
        return userSign;
    }

    public String getUserTel() {
        return userTel;
    }

    public String getUserUid() {
        return userUid;
    }

    public void setAgentAd(String agentAd) {
        this.agentAd = agentAd;
    }

    public void setAgentTel(String agentTel) {
        this.agentTel = agentTel;
    }

    public void setAgents(ArrayList<AgentDealInfo> agents) {
        this.agents = agents;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCoBrief(String coBrief) {
        this.coBrief = coBrief;
    }

    public void setCoNotice(String coNotice) {
        this.coNotice = coNotice;
    }

    public void setComAddr(String comAddr) {
        this.comAddr = comAddr;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public void setComLogo(String comLogo) {
        this.comLogo = comLogo;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public void setComTel(String comTel) {
        this.comTel = comTel;
    }

    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public void setIsAgent(int isAgent) {
        this.isAgent = isAgent;
    }

    public void setIsCommunityAgent(int isCommunityAgent) {
        this.isCommunityAgent = isCommunityAgent;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setPhoneCertification(int phoneCertification) {
        this.phoneCertification = phoneCertification;
    }

    public void setPromises(String promises) {
        this.promises = promises;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setSaleOfficeIcon(String saleOfficeIcon) {
        this.saleOfficeIcon = saleOfficeIcon;
    }

    public void setSaleOfficeName(String saleOfficeName) {
        this.saleOfficeName = saleOfficeName;
    }

    public void setSaleOfficeTel(String saleOfficeTel) {
        this.saleOfficeTel = saleOfficeTel;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }


    public void setShow(int show) {
        this.show = show;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }


    /**
     * Returns 0 because the flattened form holds only strings, ints and nested records of this
     * type, with no file descriptors that would need the CONTENTS_FILE_DESCRIPTOR flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed sequence that the Parcel constructor must mirror exactly,
     * because a Parcel stores no field names. Reordering, adding or removing one write without the
     * matching read shifts every later value. For example, if certification were written after
     * regTime, the reader would fill certification from the bytes of regTime, and every field
     * after it would be misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.comLogo);
        dest.writeString(this.comName);
        dest.writeString(this.comTel);
        dest.writeString(this.comCode);
        dest.writeString(this.userIcon);
        dest.writeString(this.userNickName);
        dest.writeInt(this.certification);
        dest.writeInt(this.isAd);
        dest.writeInt(this.isAgent);
        dest.writeInt(this.phoneCertification);
        dest.writeInt(this.isCommunityAgent);
        dest.writeString(this.regTime);
        dest.writeString(this.promises);
        dest.writeString(this.notice);
        dest.writeString(this.comAddr);
        dest.writeString(this.coBrief);
        dest.writeString(this.coNotice);
        dest.writeString(this.userTel);
        dest.writeString(this.userUid);
        dest.writeString(this.userSign);
        dest.writeString(this.serviceType);
        dest.writeString(this.saleOfficeTel);
        dest.writeString(this.agentTel);
        dest.writeString(this.saleOfficeIcon);
        dest.writeString(this.saleOfficeName);
        dest.writeString(this.agentAd);
        dest.writeString(this.userType);
        dest.writeString(this.cityCode);
        // writeTypedList writes the list size, or -1 for a null list, then each element with a
        // null marker followed by that element's own writeToParcel, so nested agents are flattened
        // recursively with this same layout.
        dest.writeTypedList(this.agents);
        // show is written after the nested list, so it is read only once all nested records have
        // been consumed.
        dest.writeInt(this.show);
    }

    /**
     * Rebuilds a record from a Parcel by reading in exactly the order writeToParcel wrote. It is
     * protected, so code outside the package and subclasses reaches it through CREATOR.
     */
    protected AgentDealInfo(Parcel in) {
        this.comLogo = in.readString();
        this.comName = in.readString();
        this.comTel = in.readString();
        this.comCode = in.readString();
        this.userIcon = in.readString();
        this.userNickName = in.readString();
        this.certification = in.readInt();
        this.isAd = in.readInt();
        this.isAgent = in.readInt();
        this.phoneCertification = in.readInt();
        this.isCommunityAgent = in.readInt();
        this.regTime = in.readString();
        this.promises = in.readString();
        this.notice = in.readString();
        this.comAddr = in.readString();
        this.coBrief = in.readString();
        this.coNotice = in.readString();
        this.userTel = in.readString();
        this.userUid = in.readString();
        this.userSign = in.readString();
        this.serviceType = in.readString();
        this.saleOfficeTel = in.readString();
        this.agentTel = in.readString();
        this.saleOfficeIcon = in.readString();
        this.saleOfficeName = in.readString();
        this.agentAd = in.readString();
        this.userType = in.readString();
        this.cityCode = in.readString();
        // createTypedArrayList reads the size written by writeTypedList and uses CREATOR for each
        // element, re-entering this constructor for every nested record. A size of -1 yields null,
        // so a null agents list comes back from the round trip as null.
        this.agents = in.createTypedArrayList(CREATOR);
        this.show = in.readInt();
    }

    /**
     * Factory that Android's Parcel machinery looks up by the name CREATOR to turn a Parcel back
     * into an AgentDealInfo; it must stay public static final under that name.
     */
    public static final Creator<AgentDealInfo> CREATOR = new Creator<AgentDealInfo>() {
        @Override
        public AgentDealInfo createFromParcel(Parcel source) {
            return new AgentDealInfo(source);
        }

        @Override
        public AgentDealInfo[] newArray(int size) {
            return new AgentDealInfo[size];
        }
    };

}
