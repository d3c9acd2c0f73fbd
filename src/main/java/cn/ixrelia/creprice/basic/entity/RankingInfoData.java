/*
 * Holds one row of a ranking list: key, region code, price, like, link and rpn strings, monthly
 * rent and sale prices, a sort letter, the checked, selected and allow flags, and mIndex. Fields
 * change only through their setters and the public mIndex, and nothing here derives one field from
 * another. The fixed serialVersionUID keeps serialized rows readable across compatible field
 * changes.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class RankingInfoData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mKey = null;
    private String mCode = null;
    private String mPrice = null;
    private String mLike = null;
    private String mLink = null;
    private String mRpn = null;
    /**
     * Checked and selected are separate flags, both false by default, and setting one never
     * changes the other.
     */
    private boolean mChecked = false;
    private boolean mSelected = false;

    public String getMonth() {
        return month;
    }

    public String getRentprice() {
        return rentprice;
    }

    public String getSaleprice() {
        return saleprice;
    }

    /**
     * month, rentprice and saleprice start null and are set only through their setters.
     */
    private String month;
    
    private String rentprice;
    
    private String saleprice;

    /**
     * 所在列表数据位置
     */
    public int mIndex = 0;


    /**
     * 获取数据项key
     */
    public String getmKey() {
        return mKey;
    }

    /**
     * 获取地区Code
     */
    public String getmCode() {
        return mCode;
    }

    /**
     * 获取单价
     */
    public String getmPrice() {
        return mPrice;
    }

    /**
     * 获取同比
     */
    public String getmLike() {
        return mLike;
    }

    /**
     * 获取环比
     */
    public String getmLink() {
        return mLink;
    }

    /**
     * 获取租售比
     */
    public String getmRpn() {
        return mRpn;
    }

    /**
     * 该项目是否被勾选
     */
    public boolean isChecked() {
        return mChecked;
    }

    /**
     * 该项目是否被选中
     */

    public boolean isSelected(){
        return mSelected;
    }

    /**
     * 勾选该项
     */
    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    /**
     * 设置该项目是否被选中
     */
    public void setSelected(boolean selected){
          this.mSelected = selected;
    }
    /**
     * 设置数据项key
     */
    public void setmKey(String  key) {
        mKey = key;
    }

    /**
     * 设置地区Code
     */
    public void setmCode(String code) {
        mCode = code;
    }

    /**
     * 设置单价
     */
    public void setmPrice(String price) {
        mPrice = price;
    }

    /**
     * 设置同比
     */
    public void setmLike(String like) {
        mLike = like;
    }

    /**
     * 设置环比
     */
    public void setmLink(String link) {
        mLink = link;
    }

    /**
     * 设置租售比
     */
    public void setmRpn(String rpn) {
        mRpn = rpn;
    }
    
    /**
     * setMonth, setRentprice and setSaleprice store their text as given, with no format check.
     */
    public void setMonth(String month){
    	this.month = month;
    }
    
    public void setRentprice(String rentprice){
    	this.rentprice = rentprice;
    }
    
    public void setSaleprice(String saleprice){
    	this.saleprice = saleprice;
    }

    /** Index letter of the name in the ranking's letter bar. */
    private String sortLetters;
    /** Whether the user may open this row (otherwise it asks to buy the data first). */
    private boolean allow;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Defaults to false, so a row reports not allowed until setAllow(true) is called.
     */
    public boolean isAllow() {
        return allow;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }


    /**
     * Prints only mKey, mCode, mPrice, mLike and mLink under the label shown. mRpn, month, the two
     * prices, sortLetters and the flags are left out of the string.
     */
    public String toString() {
        return "CprItemEntity [mKey=" + mKey + ", mCode=" + mCode + ", mPrice=" + mPrice + ", mLike=" + mLike + ", mLink=" + mLink + "]";
    }
}
