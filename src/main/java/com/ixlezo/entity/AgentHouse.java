/*
 * Holds one agent-listed property for a sale or lease listing and turns its fields into display
 * text for data-bound views. Data comes in through the setters or the Parcel constructor. It goes
 * out through the getters, the two summary builders getAddress and getHouseDescribe, and
 * writeToParcel. The flag in saleOrLease decides what getIsSale returns and whether
 * getHouseDescribe shows the lease type. equals, hashCode, the parcel write and the parcel read
 * each cover all 30 fields, so a new field has to be added to all four; the setters only assign
 * and send no change notification through BaseObservable.
 */
package com.ixlezo.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;

import java.util.Objects;

public class AgentHouse extends BaseObservable implements Parcelable {

    /**
     * Defaults to "forsale" and is matched exactly against that string by getIsSale and
     * getHouseDescribe, so any other value, including a different letter case, counts as a lease.
     * It must not be null when those methods run, because equals is called on it.
     */
    private String saleOrLease = "forsale";//出售或者出租
    private String haCode;//楼盘代码
    private String haName;//楼盘名称
    private String dealCode;//委托代码
    private String propTypeCode;//物业类型代码
    private String distName;//行政区域名字
    private String streetName;//街道名字
    private String bldgArea;//建筑面积
    /**
     * Room counts: only br and lr appear in getHouseDescribe, and only when above zero. ba and cr
     * are stored, compared and parcelled but not shown there.
     */
    private int br;//几室
    private int lr;//几厅
    private int ba;//几卫
    private int cr;//几厨
    private String houseTypeDescribe; //户型
    private String floor;//楼层
    private double unitPrice;//单价
    private String unitPriceUnit;//单价单位
    private double totalPrice;//总价
    private String totalPriceUnit;//总价单位
    private String leaseType;//租赁方式
    private String city;//所在城市
    private String propType;//物业类型
    private String headline; //标题
    private String face;
    private String faceCode;
    private String flushTime;
    private String flushTimeDescribe;
    private String imageUrlLarge;
    private String imageUrlBig;
    /**
     * Only the value 1 makes getIsRecommendVisible return View.VISIBLE; 0, 2 or any other value
     * yields View.GONE.
     */
    private int isRecommend;
    private int rel;

    /**
     * Leaves every field null or zero except saleOrLease, which keeps its "forsale" default; the
     * setters fill in the rest.
     */
    public AgentHouse() {
    }


    /**
     * All string fields are compared through Objects.equals, so any of them may be null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AgentHouse)) return false;
        AgentHouse that = (AgentHouse) o;
        // Doubles go through Double.compare rather than ==, so two NaN prices count as equal and
        // 0.0 differs from -0.0. This matches how Objects.hash hashes the boxed values in
        // hashCode.
        return br == that.br &&
                lr == that.lr &&
                ba == that.ba &&
                cr == that.cr &&
                Double.compare(that.unitPrice, unitPrice) == 0 &&
                Double.compare(that.totalPrice, totalPrice) == 0 &&
                isRecommend == that.isRecommend &&
                rel == that.rel &&
                Objects.equals(city, that.city) &&
                Objects.equals(saleOrLease, that.saleOrLease) &&
                Objects.equals(haCode, that.haCode) &&
                Objects.equals(haName, that.haName) &&
                Objects.equals(dealCode, that.dealCode) &&
                Objects.equals(propTypeCode, that.propTypeCode) &&
                Objects.equals(propType, that.propType) &&
                Objects.equals(distName, that.distName) &&
                Objects.equals(streetName, that.streetName) &&
                Objects.equals(bldgArea, that.bldgArea) &&
                Objects.equals(houseTypeDescribe, that.houseTypeDescribe) &&
                Objects.equals(floor, that.floor) &&
                Objects.equals(unitPriceUnit, that.unitPriceUnit) &&
                Objects.equals(totalPriceUnit, that.totalPriceUnit) &&
                Objects.equals(face, that.face) &&
                Objects.equals(leaseType, that.leaseType) &&
                Objects.equals(faceCode, that.faceCode) &&
                Objects.equals(flushTime, that.flushTime) &&
                Objects.equals(flushTimeDescribe, that.flushTimeDescribe) &&
                Objects.equals(imageUrlLarge, that.imageUrlLarge) &&
                Objects.equals(imageUrlBig, that.imageUrlBig) &&
                Objects.equals(headline, that.headline);
    }

    /**
     * Joins the non-empty parts of haName, distName and streetName; only distName gets a leading
     * space, and streetName is appended directly after it. For haName "A", distName "B" and
     * streetName "C" the result is "A BC". With haName empty it is " BC", and with all three empty
     * it is an empty string.
     */
    public String getAddress() {
        StringBuilder address = new StringBuilder();

        if (!TextUtils.isEmpty(haName)) {
            address.append(haName);
        }
        if (!TextUtils.isEmpty(distName)) {
            address.append(" ").append(distName);
        }
        if (!TextUtils.isEmpty(streetName)) {
            address.append(streetName);
        }
        return address.toString();
    }

    public int getBa() {
        return ba;
    }

    public String getBldgArea() {
        return bldgArea;
    }

    public int getBr() {
        return br;
    }

    public String getCity() {
        return city;
    }

    public int getCr() {
        return cr;
    }

    public String getDealCode() {
        return dealCode;
    }

    public String getDistName() {
        return distName;
    }

    public String getFace() {
        return face;
    }

    public String getFaceCode() {
        return faceCode;
    }

    public String getFloor() {
        return floor;
    }

    public String getFlushTime() {
        return flushTime;
    }

    public String getFlushTimeDescribe() {
        return flushTimeDescribe;
    }

    public String getHaCode() {
        return haCode;
    }

    public String getHaName() {
        return haName;
    }

    public String getHeadline() {
        return headline;
    }

    /**
     * Builds a " | "-separated summary of area, layout, floor, facing and, for leases only, lease
     * type, skipping each empty part. For a lease with bldgArea "89", br 3, lr 2, floor "5/18",
     * face "S" and leaseType "L" it yields "89m² | 3室2厅 | 5/18 | S | L"; the same data marked for
     * sale drops the last part. When bldgArea is empty the string starts with " | ".
     */
    public String getHouseDescribe() {
        boolean isSale = saleOrLease.equals("forsale");
        StringBuilder houseDescribe = new StringBuilder();
        if (!TextUtils.isEmpty(bldgArea)) {
            houseDescribe.append(bldgArea).append("m\u00b2");
        }
        // The separator is added once for the whole room group, so br 3 with lr 0 gives " | 3室",
        // and with both at zero nothing is added.
        if (br > 0 || lr > 0) {
            houseDescribe.append(" | ");
            if (br > 0) {
                houseDescribe.append(br + "室");
            }
            if (lr > 0) {
                houseDescribe.append(lr + "厅");
            }
        }
        if (!TextUtils.isEmpty(floor)) {
            houseDescribe.append(" | ").append(floor);
        }
        if (!TextUtils.isEmpty(face)) {
            houseDescribe.append(" | ").append(face);
        }
        // isSale is computed at the top, so leaseType is left out whenever saleOrLease is
        // "forsale", even if a lease type is set.
        if (!TextUtils.isEmpty(leaseType) && !isSale) {
            houseDescribe.append(" | ").append(leaseType);
        }
        return houseDescribe.toString();
    }

    public String getHouseTypeDescribe() {
        return houseTypeDescribe;
    }

    public String getImageUrlBig() {
        return imageUrlBig;
    }

    public String getImageUrlLarge() {
        return imageUrlLarge;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    /**
     * Returns a View visibility constant instead of a boolean, so a layout can bind it straight to
     * a visibility attribute.
     */
    public int getIsRecommendVisible() {
        return (isRecommend == 1) ? View.VISIBLE : View.GONE;
    }

    public boolean getIsSale() {
        return saleOrLease.equals("forsale");
    }

    public String getLeaseType() {
        return leaseType;
    }

    public int getLr() {
        return lr;
    }

    public String getPropType() {
        return propType;
    }

    public String getPropTypeCode() {
        return propTypeCode;
    }

    public int getRel() {
        return rel;
    }

    public String getSaleOrLease() {
        return saleOrLease;
    }

    public String getStreetName() {
        return streetName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getTotalPriceUnit() {
        return totalPriceUnit;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public String getUnitPriceUnit() {
        return unitPriceUnit;
    }

    @Override
    public int hashCode() {

        // Hashes the same 30 fields that equals compares, so equal objects always get equal hash
        // codes; a field added to equals must be added here too.
        return Objects.hash(city, saleOrLease, haCode, haName, dealCode, propTypeCode, propType, distName, streetName, bldgArea, br, lr, ba, cr, houseTypeDescribe, floor, unitPrice, unitPriceUnit, totalPrice, totalPriceUnit, face, leaseType, faceCode, flushTime, flushTimeDescribe, imageUrlLarge, imageUrlBig, headline, isRecommend, rel);
    }

    public void setBa(int ba) {
        this.ba = ba;
    }

    public void setBldgArea(String bldgArea) {
        this.bldgArea = bldgArea;
    }

    public void setBr(int br) {
        this.br = br;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCr(int cr) {
        this.cr = cr;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setFaceCode(String faceCode) {
        this.faceCode = faceCode;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setFlushTime(String flushTime) {
        this.flushTime = flushTime;
    }

    public void setFlushTimeDescribe(String flushTimeDescribe) {
        this.flushTimeDescribe = flushTimeDescribe;
    }

    public void setHaCode(String haCode) {
        this.haCode = haCode;
    }

    public void setHaName(String haName) {
        this.haName = haName;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setHouseTypeDescribe(String houseTypeDescribe) {
        this.houseTypeDescribe = houseTypeDescribe;
    }

    public void setImageUrlBig(String imageUrlBig) {
        this.imageUrlBig = imageUrlBig;
    }

    public void setImageUrlLarge(String imageUrlLarge) {
        this.imageUrlLarge = imageUrlLarge;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setLeaseType(String leaseType) {
        this.leaseType = leaseType;
    }

    public void setLr(int lr) {
        this.lr = lr;
    }

    public void setPropType(String propType) {
        this.propType = propType;
    }

    public void setPropTypeCode(String propTypeCode) {
        this.propTypeCode = propTypeCode;
    }

    public void setRel(int rel) {
        this.rel = rel;
    }

    public void setSaleOrLease(String saleOrLease) {
        this.saleOrLease = saleOrLease;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalPriceUnit(String totalPriceUnit) {
        this.totalPriceUnit = totalPriceUnit;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUnitPriceUnit(String unitPriceUnit) {
        this.unitPriceUnit = unitPriceUnit;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.city);
        parcel.writeString(this.saleOrLease);
        parcel.writeString(this.haCode);
        parcel.writeString(this.haName);
        parcel.writeString(this.dealCode);
        parcel.writeString(this.propTypeCode);
        parcel.writeString(this.propType);
        parcel.writeString(this.distName);
        parcel.writeString(this.streetName);
        parcel.writeString(this.bldgArea);
        parcel.writeInt(this.br);
        parcel.writeInt(this.lr);
        parcel.writeInt(this.ba);
        parcel.writeInt(this.cr);
        parcel.writeString(this.houseTypeDescribe);
        parcel.writeString(this.floor);
        parcel.writeDouble(this.unitPrice);
        parcel.writeString(this.unitPriceUnit);
        parcel.writeDouble(this.totalPrice);
        parcel.writeString(this.totalPriceUnit);
        parcel.writeString(this.face);
        parcel.writeString(this.leaseType);
        parcel.writeString(this.faceCode);
        parcel.writeString(this.flushTime);
        parcel.writeString(this.flushTimeDescribe);
        parcel.writeString(this.imageUrlLarge);
        parcel.writeString(this.imageUrlBig);
        parcel.writeString(this.headline);
        parcel.writeInt(this.isRecommend);
        parcel.writeInt(this.rel);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them, because a Parcel carries no
     * field names. Moving or skipping one read shifts every later value into the wrong field. The
     * parcelled saleOrLease replaces the "forsale" default, so a null written out comes back as
     * null.
     */
    protected AgentHouse(Parcel in) {
        this.city = in.readString();
        this.saleOrLease = in.readString();
        this.haCode = in.readString();
        this.haName = in.readString();
        this.dealCode = in.readString();
        this.propTypeCode = in.readString();
        this.propType = in.readString();
        this.distName = in.readString();
        this.streetName = in.readString();
        this.bldgArea = in.readString();
        this.br = in.readInt();
        this.lr = in.readInt();
        this.ba = in.readInt();
        this.cr = in.readInt();
        this.houseTypeDescribe = in.readString();
        this.floor = in.readString();
        this.unitPrice = in.readDouble();
        this.unitPriceUnit = in.readString();
        this.totalPrice = in.readDouble();
        this.totalPriceUnit = in.readString();
        this.face = in.readString();
        this.leaseType = in.readString();
        this.faceCode = in.readString();
        this.flushTime = in.readString();
        this.flushTimeDescribe = in.readString();
        this.imageUrlLarge = in.readString();
        this.imageUrlBig = in.readString();
        this.headline = in.readString();
        this.isRecommend = in.readInt();
        this.rel = in.readInt();
    }

    /**
     * Required by the Parcelable contract: the framework calls createFromParcel to rebuild an
     * instance through the Parcel constructor, and newArray to allocate typed arrays.
     */
    public static final Creator<AgentHouse> CREATOR = new Creator<AgentHouse>() {
        public AgentHouse createFromParcel(Parcel source) {
            return new AgentHouse(source);
        }

        public AgentHouse[] newArray(int size) {
            return new AgentHouse[size];
        }
    };
}
