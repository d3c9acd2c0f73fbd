/*
 * Holds one record's identity, location and price strings and turns the stored sale or lease price
 * into display text. The getRealAveragePrice, getRealPrice, getRealPriceNo and getRealPrice_noUnit
 * methods take a type where 0 selects the sale price and any other value the lease price.
 * mFunctionType, "11" by default, decides how a lease price is formatted, and getRealPriceUnit
 * supplies the matching unit. The unit strings are static, so the static setters change them for
 * every instance, and formatting goes through Util, PriceTextUtil or a DecimalFormat.
 */
package cn.ixrelia.creprice.basic.entity;

import cn.ixrelia.creprice.basic.util.PriceTextUtil;
import cn.ixrelia.creprice.basic.util.Util;

import java.io.Serializable;
import java.text.DecimalFormat;

/**
 * 小区对象封装
 */
public class HaEntity implements Serializable
{
	/**
	 * Changing this value stops instances serialized under the old value from being read back.
	 */
	private static final long serialVersionUID = 829703192859776342L;
	/* ID */
	private String mID;
	/* 街道名称 */
	private String mStreetName;
	/* 街道id */
	private String mStreetID;
	/* 区域名称 */
	private String mDistrictName;
	/* 区域id */
	private String mDistrictID;
	/* 小区名称 */
	private String mName;
	/* 均价 */
	private String mPrice;
	/* 升降幅 */
	private String mPricerise;
	/* 租价 */
	private String mLeaseprice;
	/* 租升降幅 */
	private String mLeasepricerise;
	/* 图片数量 */
	private String mImagecount;
	/* 均价 */
	private String mImageprice;
	/* 图片资源 */
	private String mImageurl;
	/* 是否有图片 有图片返回1, 无图时返回0	 */
	private String mImageurlValid;
	/* 地址 */
	private String mAddress;
	/* 售价 */
	private String mSalesum;
	/* 租价 */
	private String mLeasesum;
	/* 经纬度 */
	private String mLocation;
	/**
	 * Null until setPoint or setmPoint is called; getPoint and getmPoint both return this field.
	 */
	private CoordsPoint mPoint;
	/* 相对于查询点的距离 */
	private double mDistance;
	/* 小区类型 */
	private String mHatype;

	/* 均价新算法 */
	private String mPriceNEW;
	private String salePhase;
	/*1------- 新小区
	 *0------- 老小区
	 */
	private Boolean salePhaseIsNew;
	/**
	 * Each price formatter compares this with "11" to choose between the shared rent unit and its
	 * other lease branch.
	 */
	private String mFunctionType = "11";
	
	/*楼盘带回来的平均价格*/
	private String mAverageSalePrice;	
	/*楼盘带回来的平均租价[单位：元/月/平米]*/
	private String mAverageLeasePrice;
	
	/**
	 * Boxed like salePhaseIsNew, so getNewPrice returns null until setNewPrice is called.
	 */
	private Boolean isNewPrice;

	/**
	 * Static and mutable: the setters below change the unit for every instance at once, and as
	 * static fields these units are not part of serialized state.
	 */
	private static String mHousingPriceUnit = "元/m²";
	private static String mHousingRentPriceUnit = "元/月/m²"; 
	private String updateTime;
	
	/**
	 * Plain coordinate fields that are independent of mPoint; setting one does not update the
	 * other.
	 */
	private double latitude;
	private double longitude;
	
	public static String getmHousingPriceUnit() {
		return mHousingPriceUnit;
	}

	public static String getmHousingRentPriceUnit() {
		return mHousingRentPriceUnit;
	}

	public static void setmHousingPriceUnit(String mHousingPriceUnit) {
		HaEntity.mHousingPriceUnit = mHousingPriceUnit;
	}

	public static void setmHousingRentPriceUnit(String mHousingRentPriceUnit) {
		HaEntity.mHousingRentPriceUnit = mHousingRentPriceUnit;
	}
	
	
	
	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public Boolean getNewPrice() {
		return isNewPrice;
	}

	public CoordsPoint getPoint() {
		return mPoint;
	}

	/**
	 * 返回小区的真实(可用)均价
	 *  如果是均价返回  9000元/m²
	 *  如果是租价返回   11000元/月/m²
	 */
	public String getRealAveragePrice(int type){
		// Type 0 formats mAverageSalePrice through Util.formatPriceString and appends the sale
		// unit; any other type parses mAverageLeasePrice as a float and formats it with grouping
		// and at most two decimals, so 11000.5 becomes "11,000.5" followed by the rent unit.
		String returnPrice = "";
		if(type == 0){
			returnPrice =  Util.formatPriceString(mAverageSalePrice) + mHousingPriceUnit;
		}else{
			try {
				float price = Float.parseFloat(mAverageLeasePrice);
				String priceUnit = "";
				if ("11".equals(mFunctionType)) {
					priceUnit = new DecimalFormat("##,###,###.##").format(price) + mHousingRentPriceUnit;
				} else {
					// This literal equals the initial value of mHousingRentPriceUnit, so the two
					// branches differ only after setmHousingRentPriceUnit has changed the shared
					// unit.
					priceUnit = new DecimalFormat("##,###,###.##").format(price) + "元/月/m²";
				}
				returnPrice = priceUnit;
			}catch(Exception e){
				// A null or non-numeric lease price makes Float.parseFloat throw; the raw string
				// is then passed to Util.formatPriceString instead.
				returnPrice = Util.formatPriceString(mAverageLeasePrice) + mHousingRentPriceUnit;
			}
		}
		
		return returnPrice;
	}
	
	/**返回小区的真实(可用)均价，小区均价为空时返回null
	 *  如果是均价返回  9000元/m²
	 *  如果是租价返回   11000元/月/m²
	 */
	public  String getRealPrice(int type){

		String returnPrice = "";
		// The emptiness check is on the sale price even when type asks for the lease price, so a
		// record with a lease price but no sale price still yields null.
		if(PriceTextUtil.isEmptyPrice( getmPrice())){  //小区均价为空
			return null;
		}else{
			if(type == 0){
				returnPrice =  Util.formatPriceString( getmPrice()) + mHousingPriceUnit;
			}else{
				try {
					float price = Float.parseFloat(getmLeaseprice());
		              // Groups digits by threes and keeps up to two fraction digits with none
		              // forced, using the default locale's symbols: 1234.5 gives "1,234.5" and 45
		              // gives "45".
		              DecimalFormat format = new DecimalFormat("##,###,###.##");
					if ("11".equals(mFunctionType)) {
						returnPrice = format.format(price) + mHousingRentPriceUnit;
					} else {
						// For other function types the parse above only validates the string; the
						// text comes from Util.formatPriceString, the same as the fallback below.
						returnPrice = Util.formatPriceString(getmLeaseprice()) + mHousingRentPriceUnit;
					}
				}catch(Exception e){
					returnPrice = Util.formatPriceString(getmLeaseprice()) + mHousingRentPriceUnit;;
				}
				
			}
		}
		return returnPrice;
			
	}
	/**返回小区的真实(可用)均价，小区均价为空时返回null
	 *  如果是均价返回  9000
	 *  如果是租价返回   11000
	 */
	public  String getRealPriceNo(int type){

		String returnPrice = "";
		if(PriceTextUtil.isEmptyPrice( getmPrice())){  //小区均价为空
			return null;
		}else{
			String priceUnit = "";
			if(type == 0){
				// The sale branch returns Util.formatPriceString output with no unit; pair it with
				// getRealPriceUnit(0) for display.
				returnPrice =  Util.formatPriceString( getmPrice());
			}else{
				try {
					float price = Float.parseFloat(getmLeaseprice());
		              DecimalFormat format = new DecimalFormat("##,###,###.##");
					if ("11".equals(mFunctionType)) {
						priceUnit = format.format(price) ;
					} else {
						// Unlike getRealPrice, a lease price outside function type "11" is divided
						// by 30 before formatting, so 90 becomes "3".
						priceUnit = format.format(price / 30) ;
					}
					returnPrice =priceUnit;
				}catch(Exception e){
					returnPrice = Util.formatPriceString(getmLeaseprice());
				}
				
			}
		}
		return returnPrice;
			
	}
	/**
	 * 获取实际价格单位
	 */
	public String getRealPriceUnit(int type) {
		String priceUnit = "";
		// Any type other than 0 is treated as lease; function type "11" gets the shared rent unit,
		// and every other value gets the "元/日/m²" literal, which setmHousingRentPriceUnit does not
		// change.
		if(type == 0){
			return mHousingPriceUnit;
		}else{
			if ("11".equalsIgnoreCase(mFunctionType)) {
				priceUnit = mHousingRentPriceUnit;
			} else {
				priceUnit = "元/日/m²";
			}
		}
		return priceUnit;
	}
	
	/**返回小区的真实(可用)均价，小区均价为空时返回null
	 *  如果是均价返回  9000
	 *  如果是租价返回   11000
	 */
	public  String getRealPrice_noUnit(int type){

		String returnPrice = "";
		if(PriceTextUtil.isEmptyPrice( getmPrice())){  //小区均价为空
			return null;
		}else{
			if(type == 0){
				// Sale text and fallback lease text come from PriceTextUtil.formatPriceNoUnit
				// rather than Util.formatPriceString, so no unit is attached; only function type
				// "11" uses the local DecimalFormat.
				returnPrice =  PriceTextUtil.formatPriceNoUnit(getmPrice());
			}else{
				try {
					float price = Float.parseFloat(getmLeaseprice());
		              DecimalFormat format = new DecimalFormat("##,###,###.##");
					if ("11".equals(mFunctionType)) {
						returnPrice = format.format(price);
					} else {
						returnPrice = PriceTextUtil.formatPriceNoUnit(getmLeaseprice());
					}
				}catch(Exception e){
					returnPrice = PriceTextUtil.formatPriceNoUnit(getmLeaseprice());
				}
				
			}
		}
		return returnPrice;
			
	}

	public String getSalePhase() {
		return salePhase;
	}

	public Boolean getSalePhaseIsNew() {
		return salePhaseIsNew;
	}
	 
	/**
	 * 获取更新日期
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	public String getmAddress() {
		return mAddress;
	}
	
	public String getmAverageLeasePrice() {
		return mAverageLeasePrice;
	}
	
	
	public String getmAverageSalePrice() {
		return mAverageSalePrice;
	}

	/**
	 * Boxes the primitive field, so the result is never null and is 0.0 until setmDistance is
	 * called.
	 */
	public Double getmDistance() {
		return mDistance;
	}

	public String getmDistrictID() {
		return mDistrictID;
	}

	public String getmDistrictName() {
		return mDistrictName;
	}

	public String getmFunctionType() {
		return mFunctionType;
	}

	public String getmHatype() {
		return mHatype;
	}

	public String getmID() {
		return mID;
	}

	public String getmImagecount() {
		return mImagecount;
	}

	public String getmImageprice() {
		return mImageprice;
	}

	public String getmImageurl() {
		return mImageurl;
	}

	public String getmImageurlValid() {
		return mImageurlValid;
	}
	/**
	 * 租价
	 */
	public String getmLeaseprice() {
		return mLeaseprice;
	}

	/**
	 * 租价升降幅
	 */
	public String getmLeasepricerise() {
		return mLeasepricerise;
	}

	public String getmLeasesum() {
		return mLeasesum;
	}

	public String getmLocation() {
		return mLocation;
	}

	public String getmName() {
		return mName;
	}

	public CoordsPoint getmPoint() {
		return mPoint;
	}

	/**
	 * 均价
	 */
	public String getmPrice() {
		return mPrice;
	}

	/** 新均价返回 */
	public String getmPriceNEW() {
		return mPriceNEW;
	}

	/**
	 * 均价升降幅
	 */
	public String getmPricerise() {
		return mPricerise;
	}

	/**
	 * 售价
	 */
	public String getmSalesum() {
		return mSalesum;
	}

	public String getmStreetID() {
		return mStreetID;
	}

	public String getmStreetName() {
		return mStreetName;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	
	public void setNewPrice(Boolean isNewPrice) {
		this.isNewPrice = isNewPrice;
	}

	/** 设置point */
	public CoordsPoint setPoint(double latitude, double longitude){
		// Each call builds a new CoordsPoint and replaces the previous one; the latitude and
		// longitude fields keep their own values.
		mPoint = new CoordsPoint(latitude, longitude);
		return mPoint;
	}
	/**
	 * 设置真实均价 /租价
	 * @param realPrice
	 * @param type 1=租价，0＝均价
	 */
	public void setRealAveragePrice(String realPrice, int type){
		// Only types 1 and 0 store anything, and any other type is ignored without an error, while
		// the getters above read the lease field for every type but 0.
		if(type == 1)
			mAverageLeasePrice = realPrice;
		else if(type == 0)
			mAverageSalePrice = realPrice;
	}

	public void setSalePhase(String salePhase) {
		this.salePhase = salePhase;
	}

	public void setSalePhaseIsNew(Boolean salePhaseIsNew) {
		this.salePhaseIsNew = salePhaseIsNew;
	}

	/**
	 * 设置更新日期
	 */
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setmAddress(String mAddress) {
		this.mAddress = mAddress;
	}

	/* 设置平均租价 */
	public void setmAverageLeasePrice(String mAverageLeasePrice) {
		this.mAverageLeasePrice = mAverageLeasePrice;
	}

	/* 设置平均售价 */
	public void setmAverageSalePrice(String mAverageSalePrice) {
		this.mAverageSalePrice = mAverageSalePrice;
	}
	
	public void setmDistance(double mDistance) {
		this.mDistance = mDistance;
	}

	public void setmDistrictID(String mDistrictID) {
		this.mDistrictID = mDistrictID;
	}

	public void setmDistrictName(String mDistrictName) {
		this.mDistrictName = mDistrictName;
	}

	/* 设置功能类型 */
	public void setmFunctionType(String mFunctionType) {
		this.mFunctionType = mFunctionType;
	}

	public void setmHatype(String mHatype) {
		this.mHatype = mHatype;
	}

	public void setmID(String mID) {
		this.mID = mID;
	}

	public void setmImagecount(String mImagecount) {
		this.mImagecount = mImagecount;
	}

	public void setmImageprice(String mImageprice) {
		this.mImageprice = mImageprice;
	}

	public void setmImageurl(String mImageurl) {
		this.mImageurl = mImageurl;
	}

	public void setmImageurlValid(String mImageurlValid) {
		this.mImageurlValid = mImageurlValid;
	}

	public void setmLeaseprice(String mLeaseprice) {
		this.mLeaseprice = mLeaseprice;
	}

	public void setmLeasepricerise(String mLeasepricerise) {
		this.mLeasepricerise = mLeasepricerise;
	}

	public void setmLeasesum(String mLeasesum) {
		this.mLeasesum = mLeasesum;
	}

	public void setmLocation(String mLocation) {
		this.mLocation = mLocation;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public void setmPoint(CoordsPoint mPoint) {
		this.mPoint = mPoint;
	}

	public void setmPrice(String mPrice) {
		this.mPrice = mPrice;
	}

	/* 设置新算法均价 */
	public void setmPriceNEW(String mPriceNEWValue) {
		this.mPriceNEW = mPriceNEWValue;
	}

	public void setmPricerise(String mPricerise) {
		this.mPricerise = mPricerise;
	}

	public void setmSalesum(String mSalesum) {
		this.mSalesum = mSalesum;
	}

	public void setmStreetID(String mStreetID) {
		this.mStreetID = mStreetID;
	}

	public void setmStreetName(String mStreetName) {
		this.mStreetName = mStreetName;
	}

	@Override
	public String toString() {
		// Lists the identity, price, image, address, location, distance and mHatype fields, but
		// not the point, sale phase, function type, average prices, update time or coordinates;
		// two labels read mDdistrictID and mLeasepricepise, so search logs for them as written.
		return "HaEntity [mID=" + mID + ", mStreetName=" + mStreetName
				+ ", mStreetID=" + mStreetID + ", mDistrictName="
				+ mDistrictName + ", mDdistrictID=" + mDistrictID + ", mName="
				+ mName + ", mPrice=" + mPrice + ", mPriceNEW=" + mPriceNEW + ", mPricerise="
				+ mPricerise + ", mLeaseprice=" + mLeaseprice
				+ ", mLeasepricepise=" + mLeasepricerise + ", mImagecount="
				+ mImagecount + ", mImageprice=" + mImageprice
				+ ", mImageurl=" + mImageurl + ", mImageurlValid="
				+ mImageurlValid + ", mAddress=" + mAddress + ", mSalesum="
				+ mSalesum + ", mLeasesum=" + mLeasesum + ", mLocation="
				+ mLocation + ", mDistance=" + mDistance + ", mHatype="
				+ mHatype + "]";
	}

}
