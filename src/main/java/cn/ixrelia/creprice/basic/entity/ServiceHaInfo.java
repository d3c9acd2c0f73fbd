/*
 * Carries one service entry identified by haCode and haName: its address and district, a begin and
 * end time, and sale and rent prices with their ranges. All eleven values are strings, stored and
 * returned unchanged, so prices and times are never parsed, compared or formatted here.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class ServiceHaInfo implements Serializable {
    /**
     * The literal 1 is widened to long; it does not share the larger constant used by several
     * sibling entities.
     */
    private static final long serialVersionUID = 1;
    private String address;
    /**
     * Nothing checks that begintime precedes endtime; both may hold any text, including null.
     */
    private String begintime;
    private String distCode;
    private String distName;
    private String endtime;
    private String haCode;
    private String haName;
    /**
     * Price and range are separate strings, so a range is not computed from its price and can
     * disagree with it.
     */
    private String rentPrice;
    private String rentRange;
    private String salePrice;
    private String saleRange;

    public String getAddress() {
        return this.address;
    }

    public String getBegintime() {
        return this.begintime;
    }

    public String getDistCode() {
        return this.distCode;
    }

    public String getDistName() {
        return this.distName;
    }

    public String getEndtime() {
        return this.endtime;
    }

    public String getHaCode() {
        return this.haCode;
    }

    public String getHaName() {
        return this.haName;
    }

    public String getRentPrice() {
        return this.rentPrice;
    }

    public String getRentRange() {
        return this.rentRange;
    }

    public String getSalePrice() {
        return this.salePrice;
    }

    public String getSaleRange() {
        return this.saleRange;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setHaCode(String haCode) {
        this.haCode = haCode;
    }

    public void setHaName(String haName) {
        this.haName = haName;
    }

    public void setRentPrice(String rentPrice) {
        this.rentPrice = rentPrice;
    }

    public void setRentRange(String rentRange) {
        this.rentRange = rentRange;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSaleRange(String saleRange) {
        this.saleRange = saleRange;
    }
}
