/*
 * Holds one record of cityCode, haCode, haName, distName, location, sale and lease price strings
 * with their units and counts, and an imageFile string. It extends BaseObservable for data binding
 * and implements Parcelable. Getters and setters assign fields directly, and getAddress joins
 * distName and location into one string. equals and hashCode both use all sixteen fields.
 * writeToParcel and the protected Parcel constructor, reached through CREATOR, share one field
 * order, so a round trip restores an equal object.
 */
package com.ixlezo.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

public class AgentHa extends androidx.databinding.BaseObservable implements Parcelable{
  /**
   * Starts as an empty string only for objects made with the no-argument constructor; the Parcel
   * constructor overwrites it with whatever was written, including null.
   */
  private String cityCode="";
  private String haCode;
  private String haName;
  private String distName;
  private String location;
  private String saleUnitPrice;
  private String saleUnitPriceUnit;
  private String fn_saleUnitPrice;
  private String fn_leaseUnitPrice;
  /**
   * Only salePriceCount and leasePriceCount are ints; every price and unit is kept as a string, so
   * this class does no arithmetic or formatting on them.
   */
  private int salePriceCount;

  private String saleUnitPricemonth;
  private String leaseUnitPrice;
  private String leaseUnitPriceUnit;
  private int leasePriceCount;
  private String leaseUnitPricemonth;
  private String imageFile;

  public String getCityCode() {
    return cityCode;
  }

  public String getDistName() {
    return distName;
  }

  public String getFn_leaseUnitPrice() {
    return fn_leaseUnitPrice;
  }

  public String getFn_saleUnitPrice() {
    return fn_saleUnitPrice;
  }

  public String getHaCode() {
    return haCode;
  }

  public String getHaName() {
    return haName;
  }

  public String getImageFile() {
    return imageFile;
  }

  public int getLeasePriceCount() {
    return leasePriceCount;
  }

  public String getLeaseUnitPrice() {
    return leaseUnitPrice;
  }

  public String getLeaseUnitPriceUnit() {
    return leaseUnitPriceUnit;
  }

  public String getLeaseUnitPricemonth() {
    return leaseUnitPricemonth;
  }

  public String getLocation() {
    return location;
  }

  public int getSalePriceCount() {
    return salePriceCount;
  }

  public String getSaleUnitPrice() {
    return saleUnitPrice;
  }

  public String getSaleUnitPriceUnit() {
    return saleUnitPriceUnit;
  }

  public String getSaleUnitPricemonth() {
    return saleUnitPricemonth;
  }

  public void setCityCode(String cityCode) {
    this.cityCode = cityCode;
  }

  public void setDistName(String distName) {
    this.distName = distName;
  }

  public void setFn_leaseUnitPrice(String fn_leaseUnitPrice) {
    this.fn_leaseUnitPrice = fn_leaseUnitPrice;
  }

  public void setFn_saleUnitPrice(String fn_saleUnitPrice) {
    this.fn_saleUnitPrice = fn_saleUnitPrice;
  }

  public void setHaCode(String haCode) {
    this.haCode = haCode;
  }

  public void setHaName(String haName) {
    this.haName = haName;
  }

  public void setImageFile(String imageFile) {
    this.imageFile = imageFile;
  }

  public void setLeasePriceCount(int leasePriceCount) {
    this.leasePriceCount = leasePriceCount;
  }

  public void setLeaseUnitPrice(String leaseUnitPrice) {
    this.leaseUnitPrice = leaseUnitPrice;
  }

  public void setLeaseUnitPriceUnit(String leaseUnitPriceUnit) {
    this.leaseUnitPriceUnit = leaseUnitPriceUnit;
  }

  public void setLeaseUnitPricemonth(String leaseUnitPricemonth) {
    this.leaseUnitPricemonth = leaseUnitPricemonth;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public void setSalePriceCount(int salePriceCount) {
    this.salePriceCount = salePriceCount;
  }

  public void setSaleUnitPrice(String saleUnitPrice) {
    this.saleUnitPrice = saleUnitPrice;
  }

  public void setSaleUnitPriceUnit(String saleUnitPriceUnit) {
    this.saleUnitPriceUnit = saleUnitPriceUnit;
  }

  public void setSaleUnitPricemonth(String saleUnitPricemonth) {
    this.saleUnitPricemonth = saleUnitPricemonth;
  }

  /**
   * Equal only when o is an AgentHa or a subclass, its two counts match by value, and its fourteen
   * strings match through Objects.equals, which treats two nulls as equal. A null o fails the
   * instanceof check and gives false.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AgentHa)) return false;
    AgentHa agentHa = (AgentHa) o;
    return salePriceCount == agentHa.salePriceCount &&
      leasePriceCount == agentHa.leasePriceCount &&
      Objects.equals(cityCode, agentHa.cityCode) &&
      Objects.equals(haCode, agentHa.haCode) &&
      Objects.equals(haName, agentHa.haName) &&
      Objects.equals(distName, agentHa.distName) &&
      Objects.equals(location, agentHa.location) &&
      Objects.equals(saleUnitPrice, agentHa.saleUnitPrice) &&
      Objects.equals(saleUnitPriceUnit, agentHa.saleUnitPriceUnit) &&
      Objects.equals(fn_saleUnitPrice, agentHa.fn_saleUnitPrice) &&
      Objects.equals(fn_leaseUnitPrice, agentHa.fn_leaseUnitPrice) &&
      Objects.equals(saleUnitPricemonth, agentHa.saleUnitPricemonth) &&
      Objects.equals(leaseUnitPrice, agentHa.leaseUnitPrice) &&
      Objects.equals(leaseUnitPriceUnit, agentHa.leaseUnitPriceUnit) &&
      Objects.equals(leaseUnitPricemonth, agentHa.leaseUnitPricemonth) &&
      Objects.equals(imageFile, agentHa.imageFile);
  }

  /**
   * Hashes exactly the fields equals compares, so equal objects share a hash. Since any setter
   * changes the hash, an instance must not be modified while it is a HashMap key or HashSet
   * element.
   */
  @Override
  public int hashCode() {
    return Objects.hash(cityCode, haCode, haName, distName, location, saleUnitPrice, saleUnitPriceUnit, fn_saleUnitPrice, fn_leaseUnitPrice, salePriceCount, saleUnitPricemonth, leaseUnitPrice, leaseUnitPriceUnit, leasePriceCount, leaseUnitPricemonth, imageFile);
  }

  /**
   * Returns 0 since only strings and ints are written, with no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes strings and the two ints in a fixed order that the Parcel constructor reads back one
   * for one. salePriceCount is the tenth value and leasePriceCount the fourteenth; moving either
   * write without its read would misalign every later field.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.cityCode);
    dest.writeString(this.haCode);
    dest.writeString(this.haName);
    dest.writeString(this.distName);
    dest.writeString(this.location);
    dest.writeString(this.saleUnitPrice);
    dest.writeString(this.saleUnitPriceUnit);
    dest.writeString(this.fn_saleUnitPrice);
    dest.writeString(this.fn_leaseUnitPrice);
    dest.writeInt(this.salePriceCount);
    dest.writeString(this.saleUnitPricemonth);
    dest.writeString(this.leaseUnitPrice);
    dest.writeString(this.leaseUnitPriceUnit);
    dest.writeInt(this.leasePriceCount);
    dest.writeString(this.leaseUnitPricemonth);
    dest.writeString(this.imageFile);
  }

  /**
   * No-argument constructor: cityCode starts as an empty string, every other String is null, and
   * both counts are zero.
   */
  public AgentHa() {
  }

  /**
   * 获取小区地址
   */
  public String getAddress() {
    // Starts from an empty string, so the result is never null. For example, distName "East" with
    // location "Road 5" gives "East Road 5", and distName alone gives "East". Location alone gives
    // " Road 5" with a leading space, and both empty or null give "".
    String address = "";
    if (!TextUtils.isEmpty(distName)) {
      address += distName;
    }
    if (!TextUtils.isEmpty(location)) {
      address += " " + location;
    }
    return address;
  }

  /**
   * Reads all sixteen values in the order writeToParcel wrote them; it is reached through CREATOR
   * when a Parcel is unpacked.
   */
  protected AgentHa(Parcel in) {
    this.cityCode = in.readString();
    this.haCode = in.readString();
    this.haName = in.readString();
    this.distName = in.readString();
    this.location = in.readString();
    this.saleUnitPrice = in.readString();
    this.saleUnitPriceUnit = in.readString();
    this.fn_saleUnitPrice = in.readString();
    this.fn_leaseUnitPrice = in.readString();
    this.salePriceCount = in.readInt();
    this.saleUnitPricemonth = in.readString();
    this.leaseUnitPrice = in.readString();
    this.leaseUnitPriceUnit = in.readString();
    this.leasePriceCount = in.readInt();
    this.leaseUnitPricemonth = in.readString();
    this.imageFile = in.readString();
  }

  /**
   * Public static factory named CREATOR that Parcel code uses to rebuild AgentHa objects and to
   * allocate arrays of them.
   */
  public static final Creator<AgentHa> CREATOR = new Creator<AgentHa>() {
    @Override
    public AgentHa createFromParcel(Parcel source) {
      return new AgentHa(source);
    }

    @Override
    public AgentHa[] newArray(int size) {
      return new AgentHa[size];
    }
  };
}
