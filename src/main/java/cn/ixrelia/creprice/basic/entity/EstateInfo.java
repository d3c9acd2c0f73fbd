/*
 * Holds one property record as plain fields with matching getters and setters, plus a shallow
 * clone. Almost every value is kept as text exactly as set, with no parsing, checking or
 * defaulting beyond the field initializers, so price- and time-like values stay strings and
 * callers must convert them. Three fields hold references to other objects (two TradeItemEntity
 * and one AssessParam), and a clone shares these with the original rather than copying them.
 * Because the class is Serializable, default Java serialization writes every field, those three
 * references included.
 */
package cn.ixrelia.creprice.basic.entity;

import com.ixlezo.entity.TradeItemEntity;
import com.ixlezo.entity.AssessParam;

import com.lib.util.Constants;

import java.io.Serializable;

/**
 * 物业信息类
 *
 */
public class EstateInfo implements Serializable,Cloneable {
	/**
	 * The serialization runtime compares this value with the one stored in a stream, so keeping it
	 * at 1 lets data written before a field was added still be read, with the new field left at
	 * its default.
	 */
	private static final long serialVersionUID = 1L;

	//物业编辑 状态
	public Constants.EOperationStatus status = null;
	
	/**
	 * Like nearly every field here it starts as null and stays null until its setter runs; only
	 * mgtflag, zpflag and the three boolean flags start with other values.
	 */
	private String addtime;
	private String adduid;
	private String applycycle;
	private String applyprice;
	private String applytime;
	private String appraisalflag;
	private String assessdate;
	private String assessprice;
	private String assesstotal;
	private String billcode;
	private String buytime;
	
	private String citycode;
	private String code;
	
	private String company;
	private String companyid;
	private String companyname;
	
	private String confirmflag;
	private String confirmnote;
	private String ctype;
	private String delflag;
	
	private String distcode;
	
	private String evalprice;
	private String evaluate_rent_result;
	private String evaluate_rent_result_time;
	
	private String evaluate_result;
	private String evaluate_sale_result;
	private String evaluate_sale_result_time;
	private String exprice;
	
	private String gps;
	private String mgtcycle;
	/**
	 * Starts as the empty string rather than null, so getMgtflag returns "" on a fresh object.
	 */
	private String mgtflag = "";
	private String mgttime;
	private String mortgage;
	
	private String numcost;
	private String note;
	private String objectid;
	private String paystatus;
	private String price;
	private String ptype;
	
	//占位标志
	private int zpflag;
	
	private String readflag;
	private String rentDealCode;
	private String rentFabuPrice; //租金发布时价格
	private String rent_hq_time; //当前市场租金行情更新时间
	private String rent_hq_value; //当前市场租金行情
	/**
	 * Holds a reference that neither the setter nor clone copies, so one TradeItemEntity can end
	 * up shared by several EstateInfo objects.
	 */
	private TradeItemEntity rent_item;
	private String rentTradeId = null; //租金交易ID
	private String rentid;
	private String rentprice;
	private String renttime;
	private String reportid;
	private String saleDealCode;
	private String saleFabuPrice; //发布时价格
	private String sale_hq_time; //当前市场售价行情更新时间
	private String sale_hq_value; //当前市场售价行情
	private TradeItemEntity sale_item;
	private String saleid;
	private String saleprice;
	private String saletime;
	private String suitcode;
	private String suitname;
	/**
	 * Serializing an EstateInfo also writes this object and the two TradeItemEntity fields when
	 * they are non-null, which succeeds only if their classes are Serializable.
	 */
	private AssessParam term;
	private String thedate;
	private String updatetime;
	private String uid;
	private String updateuid;
	private String username;
	private String usertype;
	private String yyflag;
	private String zxrentname;
	private String zxrentprice;
	
	private String zxrenttime;
	private String zxrentunit;
	
	private String zxsalename;
	private String zxsaleprice;
	private String zxsaletime;
	private String zxsaleunit;
	
	// 售价交易ID
	private String saleTradeId = null;
	
	//销售交易标志
	private boolean isTransData = false;
	
	//有发布
	private boolean isFabu = false;
	//租金交易标志
	private boolean isTransSale = false;
	/**
	 * These two spell FaBu with a capital B, while saleFabuPrice and rentFabuPrice use a lowercase
	 * b; the accessor names follow each field, so getSaleFaBuTime and getSaleFabuPrice are
	 * distinct methods.
	 */
	private String saleFaBuTime = null;
	private String  rentFaBuTime= null;
	/**
	 * Each getter returns the stored field as is, with no copy or null check, so a value never set
	 * comes back as null or as the field's initial value.
	 */
	public String getAddtime() {
		return addtime;
	}
	public String getAdduid() {
		return adduid;
	}
	public String getApplycycle() {
		return applycycle;
	}
	public String getApplyprice() {
		return applyprice;
	}
	public String getApplytime() {
		return applytime;
	}
	public String getAppraisalflag() {
		return appraisalflag;
	}
	public String getAssessdate() {
		return assessdate;
	}
	public String getAssessprice() {
		return assessprice;
	}
	public String getAssesstotal() {
		return assesstotal;
	}
	public String getBillcode() {
		return billcode;
	}
	public String getBuytime() {
		return buytime;
	}
	public String getCitycode() {
		return citycode;
	}
	public String getCode() {
		return code;
	}
	public String getCompany() {
		return company;
	}
	public String getCompanyid() {
		return companyid;
	}
	public String getCompanyname() {
		return companyname;
	}
	public String getConfirmflag() {
		return confirmflag;
	}
	public String getConfirmnote() {
		return confirmnote;
	}
	public String getCtype() {
		return ctype;
	}
	public String getDelflag() {
		return delflag;
	}
	public String getDistcode() {
		return distcode;
	}
	public String getEvalprice() {
		return evalprice;
	}
	public String getEvaluate_rent_result() {
		return evaluate_rent_result;
	}
	public String getEvaluate_rent_result_time() {
		return evaluate_rent_result_time;
	}
	public String getEvaluate_result() {
		return evaluate_result;
	}
	public String getEvaluate_sale_result() {
		return evaluate_sale_result;
	}
	public String getEvaluate_sale_result_time() {
		return evaluate_sale_result_time;
	}
	public String getExprice() {
		return exprice;
	}
	public String getGps() {
		return gps;
	}
	public String getMgtcycle() {
		return mgtcycle;
	}
	/**
	 * Returns "" rather than null until setMgtflag is called with some other value.
	 */
	public String getMgtflag() {
		return mgtflag;
	}
	public String getMgttime() {
		return mgttime;
	}
	public String getMortgage() {
		return mortgage;
	}
	public String getNumcost() {
		return numcost;
	}
	public String getNote() {
		return note;
	}
	public String getObjectid() {
		return objectid;
	}
	public String getPaystatus() {
		return paystatus;
	}
	public String getPrice() {
		return price;
	}
	public String getPtype() {
		return ptype;
	}
	
	/**
	 * Reads 0 when never set, since the field is an int.
	 */
	public int getZpflag() {
		return zpflag;
	}
	public String getReadflag() {
		return readflag;
	}
	public String getRentDealCode() {
		return rentDealCode;
	}
	
	/**
	 * Returns null unless setRentFaBuTime has run; note the capital B, unlike getRentFabuPrice.
	 */
	public String getRentFaBuTime() {
		return rentFaBuTime;
	}
	
	/**
	 * @return the rentFabuPrice
	 */
	public String getRentFabuPrice() {
		return rentFabuPrice;
	}
	
	public String getRentTradeId() {
		return rentTradeId;
	}
	public String getRent_hq_time() {
		return rent_hq_time;
	}
	public String getRent_hq_value() {
		return rent_hq_value;
	}
	/**
	 * Returns the live object rather than a copy, so changes made through it show up in this
	 * instance and in any clone taken from it.
	 */
	public TradeItemEntity getRent_item() {
		return rent_item;
	}
	public String getRentid() {
		return rentid;
	}
	public String getRentprice() {
		return rentprice;
	}
	public String getRenttime() {
		return renttime;
	}
	public String getReportid() {
		return reportid;
	}
	public String getSaleDealCode() {
		return saleDealCode;
	}
	public String getSaleFaBuTime() {
		return saleFaBuTime;
	}
	
	/**
	 * @return the saleFabuPrice
	 */
	public String getSaleFabuPrice() {
		return saleFabuPrice;
	}
	public String getSaleTradeId() {
		return saleTradeId;
	}
	public String getSale_hq_time() {
		return sale_hq_time;
	}
	public String getSale_hq_value() {
		return sale_hq_value;
	}
	public TradeItemEntity getSale_item() {
		return sale_item;
	}
	public String getSaleid() {
		return saleid;
	}
	public String getSaleprice() {
		return saleprice;
	}
	public String getSaletime() {
		return saletime;
	}
	/**
	 * The status field is public, so code can also read and assign it directly without this getter
	 * or setStatus; both routes touch the same field.
	 */
	public Constants.EOperationStatus getStatus() {
		return status;
	}
	public String getSuitcode() {
		return suitcode;
	}
	public String getSuitname() {
		return suitname;
	}
	public AssessParam getTerm() {
		return term;
	}
	public String getThedate() {
		return thedate;
	}
	public String getUid() {
		return uid;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public String getUpdateuid() {
		return updateuid;
	}
	public String getUsername() {
		return username;
	}
	public String getUsertype() {
		return usertype;
	}
	public String getYyflag() {
		return yyflag;
	}
	public String getZxrentname() {
		return zxrentname;
	}
	public String getZxrentprice() {
		return zxrentprice;
	}
	
	public String getZxrenttime() {
		return zxrenttime;
	}
	public String getZxrentunit() {
		return zxrentunit;
	}
	public String getZxsalename() {
		return zxsalename;
	}
	public String getZxsaleprice() {
		return zxsaleprice;
	}
	public String getZxsaletime() {
		return zxsaletime;
	}
	public String getZxsaleunit() {
		return zxsaleunit;
	}
	/**
	 * Boolean accessors drop the "is" of the field name: isFabu() and setFabu() pair with the
	 * field isFabu, and the same holds for isTransData and isTransSale.
	 */
	public boolean isFabu() {
		return isFabu;
	}
	public boolean isTransData() {
		return isTransData;
	}
	public boolean isTransSale() {
		return isTransSale;
	}
	/**
	 * Each setter stores its argument unchanged, null and empty strings included; nothing here
	 * validates formats or keeps related fields, such as a price and its time, in step.
	 */
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public void setAdduid(String adduid) {
		this.adduid = adduid;
	}
	public void setApplycycle(String applycycle) {
		this.applycycle = applycycle;
	}
	public void setApplyprice(String applyprice) {
		this.applyprice = applyprice;
	}
	public void setApplytime(String applytime) {
		this.applytime = applytime;
	}
	public void setAppraisalflag(String appraisalflag) {
		this.appraisalflag = appraisalflag;
	}
	public void setAssessdate(String assessdate) {
		this.assessdate = assessdate;
	}
	public void setAssessprice(String assessprice) {
		this.assessprice = assessprice;
	}
	public void setAssesstotal(String assesstotal) {
		this.assesstotal = assesstotal;
	}
	public void setBillcode(String billcode) {
		this.billcode = billcode;
	}
	public void setBuytime(String buytime) {
		this.buytime = buytime;
	}
	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	public void setConfirmflag(String confirmflag) {
		this.confirmflag = confirmflag;
	}
	public void setConfirmnote(String confirmnote) {
		this.confirmnote = confirmnote;
	}
	public void setCtype(String ctype) {
		this.ctype = ctype;
	}
	public void setDelflag(String delflag) {
		this.delflag = delflag;
	}
	public void setDistcode(String distcode) {
		this.distcode = distcode;
	}
	public void setEvalprice(String evalprice) {
		this.evalprice = evalprice;
	}
	public void setEvaluate_rent_result(String evaluate_rent_result) {
		this.evaluate_rent_result = evaluate_rent_result;
	}
	public void setEvaluate_rent_result_time(String evaluate_rent_result_time) {
		this.evaluate_rent_result_time = evaluate_rent_result_time;
	}
	public void setEvaluate_result(String evaluate_result) {
		this.evaluate_result = evaluate_result;
	}
	public void setEvaluate_sale_result(String evaluate_sale_result) {
		this.evaluate_sale_result = evaluate_sale_result;
	}
	public void setEvaluate_sale_result_time(String evaluate_sale_result_time) {
		this.evaluate_sale_result_time = evaluate_sale_result_time;
	}
	public void setExprice(String exprice) {
		this.exprice = exprice;
	}
	public void setFabu(boolean isFabu) {
		this.isFabu = isFabu;
	}
	public void setGps(String gps) {
		this.gps = gps;
	}
	public void setMgtcycle(String mgtcycle) {
		this.mgtcycle = mgtcycle;
	}
	/**
	 * Passing null here replaces the "" default, after which getMgtflag returns null.
	 */
	public void setMgtflag(String mgtflag) {
		this.mgtflag = mgtflag;
	}
	public void setMgttime(String mgttime) {
		this.mgttime = mgttime;
	}
	public void setMortgage(String mortgage) {
		this.mortgage = mortgage;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setNumcost(String numcost) {
		this.numcost = numcost;
	}
	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}
	public void setPaystatus(String paystatus) {
		this.paystatus = paystatus;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setPtype(String ptype) {
		this.ptype = ptype;
	}
	
	/**
	 * Any int is accepted, since no range is enforced.
	 */
	public void setZpflag(int zpflag) {
		this.zpflag = zpflag;
	}
	public void setReadflag(String readflag) {
		this.readflag = readflag;
	}
	public void setRentDealCode(String rentDealCode) {
		this.rentDealCode = rentDealCode;
	}
	public void setRentFaBuTime(String rentFaBuTime) {
		this.rentFaBuTime = rentFaBuTime;
	}
	
	/**
	 * @param rentFabuPrice the rentFabuPrice to set
	 */
	public void setRentFabuPrice(String rentFabuPrice) {
		this.rentFabuPrice = rentFabuPrice;
	}
	
	public void setRentTradeId(String rentTradeId) {
		this.rentTradeId = rentTradeId;
	}
	public void setRent_hq_time(String rent_hq_time) {
		this.rent_hq_time = rent_hq_time;
	}
	public void setRent_hq_value(String rent_hq_value) {
		this.rent_hq_value = rent_hq_value;
	}
	/**
	 * Stores the caller's reference without copying it, so later changes to that TradeItemEntity
	 * are visible through this object.
	 */
	public void setRent_item(TradeItemEntity rent_item) {
		this.rent_item = rent_item;
	}
	public void setRentid(String rentid) {
		this.rentid = rentid;
	}
	public void setRentprice(String rentprice) {
		this.rentprice = rentprice;
	}
	public void setRenttime(String renttime) {
		this.renttime = renttime;
	}
	public void setReportid(String reportid) {
		this.reportid = reportid;
	}
	public void setSaleDealCode(String saleDealCode) {
		this.saleDealCode = saleDealCode;
	}
	public void setSaleFaBuTime(String saleFaBuTime) {
		this.saleFaBuTime = saleFaBuTime;
	}
	/**
	 * @param saleFabuPrice the saleFabuPrice to set
	 */
	public void setSaleFabuPrice(String saleFabuPrice) {
		this.saleFabuPrice = saleFabuPrice;
	}
	public void setSaleTradeId(String saleTradeId) {
		this.saleTradeId = saleTradeId;
	}
	public void setSale_hq_time(String sale_hq_time) {
		this.sale_hq_time = sale_hq_time;
	}
	public void setSale_hq_value(String sale_hq_value) {
		this.sale_hq_value = sale_hq_value;
	}
	public void setSale_item(TradeItemEntity sale_item) {
		this.sale_item = sale_item;
	}
	public void setSaleid(String saleid) {
		this.saleid = saleid;
	}
	public void setSaleprice(String saleprice) {
		this.saleprice = saleprice;
	}
	public void setSaletime(String saletime) {
		this.saletime = saletime;
	}
	/**
	 * Writes the same public field that callers may also assign directly.
	 */
	public void setStatus(Constants.EOperationStatus status) {
		this.status = status;
	}
	public void setSuitcode(String suitcode) {
		this.suitcode = suitcode;
	}
	public void setSuitname(String suitname) {
		this.suitname = suitname;
	}
	/**
	 * Keeps the caller's AssessParam reference, so a clone of this object points to the same one.
	 */
	public void setTerm(AssessParam term) {
		this.term = term;
	}
	public void setThedate(String thedate) {
		this.thedate = thedate;
	}
	public void setTransData(boolean isTransData) {
		this.isTransData = isTransData;
	}
	public void setTransSale(boolean isTransSale) {
		this.isTransSale = isTransSale;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	public void setUpdateuid(String updateuid) {
		this.updateuid = updateuid;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}
	public void setYyflag(String yyflag) {
		this.yyflag = yyflag;
	}
	public void setZxrentname(String zxrentname) {
		this.zxrentname = zxrentname;
	}
	public void setZxrentprice(String zxrentprice) {
		this.zxrentprice = zxrentprice;
	}
	
	public void setZxrenttime(String zxrenttime) {
		this.zxrenttime = zxrenttime;
	}
	public void setZxrentunit(String zxrentunit) {
		this.zxrentunit = zxrentunit;
	}
	
	public void setZxsalename(String zxsalename) {
		this.zxsalename = zxsalename;
	}
	public void setZxsaleprice(String zxsaleprice) {
		this.zxsaleprice = zxsaleprice;
	}
	public void setZxsaletime(String zxsaletime) {
		this.zxsaletime = zxsaletime;
	}
	public void setZxsaleunit(String zxsaleunit) {
		this.zxsaleunit = zxsaleunit;
	}
	/**
	 * Returns a field-by-field copy made by Object.clone. Primitive fields get their own copies,
	 * while every reference field, including rent_item, sale_item, term and status, points to the
	 * same object as in the original. Sharing the String fields does no harm because strings are
	 * immutable.
	 */
	@Override
	public EstateInfo clone(){
    	// Stays null if super.clone() throws, and that null is then what the method returns.
    	Object o = null;    
        try    
        {    
             // Because the class implements Cloneable, Object.clone does not throw
             // CloneNotSupportedException here; the copy has the runtime class of this object, so
             // a subclass instance clones as that subclass.
             o = super.clone();
        }
        catch(Exception e)    
        {    
        	// The failure is only printed and not rethrown, so a caller sees it solely as a null
        	// result.
        	e.printStackTrace();  
        }    
    
        // Casting null to EstateInfo yields null, and the covariant return type lets callers use
        // the copy without a cast of their own.
        return (EstateInfo) o;
    }
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialVersionUID() {
		// Both static getters return the same constant 1 and differ only in capitalization.
		return serialVersionUID;
	}
	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		// Same value as getSerialVersionUID.
		return serialVersionUID;
	}
}
