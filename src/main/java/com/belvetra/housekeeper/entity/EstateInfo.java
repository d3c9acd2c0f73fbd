/*
 * Holds one property record as a flat set of fields, filled by callers through paired getters and
 * setters. Nothing here parses, validates or links the fields, so prices, times, codes and flags
 * all stay exactly as the strings they were set to. Apart from mgtflag, which starts as an empty
 * string, and zpflag, which starts at 0, every field is null until set, so readers must handle
 * null. The object can be serialized and copied with clone, which makes a shallow copy that shares
 * the AssessParam term with the original.
 */
package com.belvetra.housekeeper.entity;

import com.aldelix.fytperson.util.Constants;
import com.lib.entity.AssessParam;

import java.io.Serializable;

public class EstateInfo implements Serializable, Cloneable{ //这个类对应房产
	/**
	 * Fixed at 1, so serialized instances stay readable across compatible edits; changing it makes
	 * streams written with the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;	//约定的唯一标示,serialVersionUID用来表明类的不同版本间的兼容性.
	/**
	 * Both static getters return the same serialVersionUID constant and touch no instance state.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * Returns the same constant as getSerialVersionUID; the two names differ only in letter case.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * These fields start null, and this class treats each as free text, so any code table or date
	 * format is applied and checked by callers.
	 */
	private String yyflag; //快速选房中的是否签约
	private String delflag; //快速选房中的删除标记
	private String ctype; //报告类型？码表见 cr_code
	private String buytime; //购买时间
	private String thedate; //业务日
	private String username;//评估师
	private String numcost;//字符串
	/**
	 * Amounts are kept as strings, not numbers, so callers must parse them and deal with null or
	 * malformed text themselves.
	 */
	private String price;//金额
	private String paystatus;//支付状态
	private String ptype; //支付方式
	private String confirmflag;
	private String confirmnote;
	private String adduid;
	private String updateuid;
	private String updatetime;
	private String addtime;


	/**
	 * The gps field is declared below its accessors; field order has no effect on them, and the
	 * value is stored exactly as set.
	 */
	public String getGps() {
		return gps;
	}

	public void setGps(String gps) {
		this.gps = gps;
	}

	private String gps;//房子网络定位时获取的位置

	/**
	 * 是否已读
	 * 0=未读
	 * 1=已读
	 */
	private String readflag;
	/** 评估价格 */
	private String evalprice;
	/** 评估状态 */
	private String appraisalflag;
	/** 异议状态 */
	private String exprice;
	/** 所属地 */
	private String suitname;
	/**
	 * A free-text note, stored and returned unchanged.
	 */
	private String note;

	/**
	 * companyname and companyid are stored separately with no check that they belong together;
	 * company, declared further down, is a third independent string.
	 */
	private String companyname;
	private String companyid;
	private String mortgage;//抵押物

	private String usertype;
	private String uid;
	private String code;
	private String billcode;
	private String citycode;
	private String distcode;
	private String suitcode;
	private String rentprice;
	private String rentid;
	private String saletime;
	private String saleprice;
	private String renttime;
	private String saleid;
	private String objectid;
	/**
	 * Five evaluation strings share one declaration, and each has its own getter and setter
	 * further down. The sale and rent results and their times are set independently, so nothing
	 * keeps a result and its time in step.
	 */
	private String  evaluate_result,evaluate_sale_result,evaluate_rent_result,evaluate_sale_result_time,evaluate_rent_result_time;
	/**
	 * Sale and rent market values with their times, again independent strings with no link
	 * enforced between a value and its time.
	 */
	private String  sale_hq_time,rent_hq_time,sale_hq_value,rent_hq_value;
	/**
	 * Object.clone copies only this reference, so an original and its clone share one AssessParam,
	 * and a change made through either shows in both.
	 */
	private AssessParam term;
	/**
	 * The only string field given a starting value: getMgtflag returns an empty string, not null,
	 * until setMgtflag is called, and setMgtflag still accepts null.
	 */
	private String  mgtflag="";//是否监管
	private String  mgttime;
	private String  mgtcycle;
	private String company;
	/**
	 * Public and also exposed through getStatus and setStatus, so code can change it directly
	 * without the setter; it starts null, and clone copies the same enum reference.
	 */
	public Constants.EOperationStatus status = null;
	
	/**
	 * Sale and rent names, prices, units and times form two parallel groups of four. A price and
	 * its unit are separate strings and are set one by one.
	 */
	private String zxsalename;
	private String zxsaleprice;
	private String zxsaleunit;
	private String zxsaletime;
	private String zxrentname;
	private String zxrentprice;
	private String zxrentunit;
	private String zxrenttime;
	
	
	//评估价格
	private String assessprice;
	/**
	 * assesstotal and assessdate sit beside assessprice but are set separately; nothing here
	 * derives the total from the price.
	 */
	private String assesstotal;
	private String assessdate;
	
	/**
	 * Report identifier, kept as a plain string like the other ids.
	 */
	private String reportid;
	private String applytime;//申请时间
	private String applycycle;//申请周期(查询报告完成剩余时间)
	private String applyprice;//申请人数

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getApplytime() {
		return applytime;
	}

	public void setApplytime(String applytime) {
		this.applytime = applytime;
	}

	public String getApplycycle() {
		return applycycle;
	}

	public void setApplycycle(String applycycle) {
		this.applycycle = applycycle;
	}

	public String getApplyprice() {
		return applyprice;
	}

	public void setApplyprice(String applyprice) {
		this.applyprice = applyprice;
	}

	public String getThedate() {
		return thedate;
	}

	public void setThedate(String thedate) {
		this.thedate = thedate;
	}

	public String getCtype() {
		return ctype;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNumcost() {
		return numcost;
	}

	public void setNumcost(String numcost) {
		this.numcost = numcost;
	}

	/**
	 * Unlike the string flags this is an int, so an unset value reads as 0 rather than null, and
	 * clone copies the number itself.
	 */
	private int zpflag;
	
	public int getZpflag() {
		return zpflag;
	}
	
	public void setZpflag(int zpflag) {
		this.zpflag = zpflag;
	}
	
	public String getCompanyid() {
		return companyid;
	}
	public void setCompanyid(String companyid) {
		this.companyid = companyid;
	}
	public String getCompanyname() {
		return companyname;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	public String getZxsalename() {
		return zxsalename;
	}
	public void setZxsalename(String zxsalename) {
		this.zxsalename = zxsalename;
	}
	public String getZxrentname() {
		return zxrentname;
	}
	public void setZxrentname(String zxrentname) {
		this.zxrentname = zxrentname;
	}
	public String getZxsaleprice() {
		return zxsaleprice;
	}
	public void setZxsaleprice(String zxsaleprice) {
		this.zxsaleprice = zxsaleprice;
	}
	public String getZxsaleunit() {
		return zxsaleunit;
	}
	public void setZxsaleunit(String zxsaleunit) {
		this.zxsaleunit = zxsaleunit;
	}
	public String getZxsaletime() {
		return zxsaletime;
	}
	public void setZxsaletime(String zxsaletime) {
		this.zxsaletime = zxsaletime;
	}
	public String getZxrentprice() {
		return zxrentprice;
	}
	public void setZxrentprice(String zxrentprice) {
		this.zxrentprice = zxrentprice;
	}

	public String getZxrentunit() {
		return zxrentunit;
	}

	public void setZxrentunit(String zxrentunit) {
		this.zxrentunit = zxrentunit;
	}

	public String getZxrenttime() {
		return zxrenttime;
	}

	public void setZxrenttime(String zxrenttime) {
		this.zxrenttime = zxrenttime;
	}

	public String getEvaluate_sale_result_time() {
		return evaluate_sale_result_time;
	}

	public void setEvaluate_sale_result_time(String evaluate_sale_result_time) {
		this.evaluate_sale_result_time = evaluate_sale_result_time;
	}

	public String getEvaluate_rent_result_time() {
		return evaluate_rent_result_time;
	}

	public void setEvaluate_rent_result_time(String evaluate_rent_result_time) {
		this.evaluate_rent_result_time = evaluate_rent_result_time;
	}

	public String getEvaluate_sale_result() {
		return evaluate_sale_result;
	}

	public void setEvaluate_sale_result(String evaluate_sale_result) {
		this.evaluate_sale_result = evaluate_sale_result;
	}

	public String getEvaluate_rent_result() {
		return evaluate_rent_result;
	}

	public void setEvaluate_rent_result(String evaluate_rent_result) {
		this.evaluate_rent_result = evaluate_rent_result;
	}


	public String getSaleid() {
		return saleid;
	}

	public void setSaleid(String saleid) {
		this.saleid = saleid;
	}

	public String getRentid() {
		return rentid;
	}

	public void setRentid(String rentid) {
		this.rentid = rentid;
	}

	public String getSale_hq_time() {
		return sale_hq_time;
	}
	
	public void setSale_hq_time(String sale_hq_time) {
		this.sale_hq_time = sale_hq_time;
	}
	public String getSale_hq_value() {
		return sale_hq_value;
	}
	public void setSale_hq_value(String sale_hq_value) {
		this.sale_hq_value = sale_hq_value;
	}
	public String getRent_hq_time() {
		return rent_hq_time;
	}
	public void setRent_hq_time(String rent_hq_time) {
		this.rent_hq_time = rent_hq_time;
	}
	public String getRent_hq_value() {
		return rent_hq_value;
	}
	public void setRent_hq_value(String rent_hq_value) {
		this.rent_hq_value = rent_hq_value;
	}
	public String getAssessprice() {
		return assessprice;
	}
	public void setAssessprice(String assessprice) {
		this.assessprice = assessprice;
	}
	public String getAssesstotal() {
		return assesstotal;
	}
	public void setAssesstotal(String assesstotal) {
		this.assesstotal = assesstotal;
	}
	public String getAssessdate() {
		return assessdate;
	}
	public void setAssessdate(String assessdate) {
		this.assessdate = assessdate;
	}
	
	public String getEvaluate_result() {
		return evaluate_result;
	}
	public void setEvaluate_result(String evaluate_result) {
		this.evaluate_result = evaluate_result;
	}
	/**
	 * Returns the public status field directly; it is null until a caller assigns it by either
	 * route.
	 */
	public Constants.EOperationStatus getStatus() {
		return status;
	}

	public void setStatus(Constants.EOperationStatus status) {
		this.status = status;
	}

	/**
	 * The spaces before the parentheses do not change the method names, so these accessors work
	 * like the rest.
	 */
	public String  getObjectid () {
		return objectid ;
	}

	public void setObjectid (String  objectid ) {
		this.objectid  = objectid ;
	}
	
	public String getReportid() {
		return reportid;
	}
	
	public void setReportid(String reportid) {
		this.reportid = reportid;
	}

	public String getEvalprice() {
		return evalprice;
	}

	public void setEvalprice(String evalprice) {
		this.evalprice = evalprice;
	}

	public String getYyflag() {
		return yyflag;
	}

	public void setYyflag(String yyflag) {
		this.yyflag = yyflag;
	}

	public String getAppraisalflag() {
		return appraisalflag;
	}

	public void setAppraisalflag(String appraisalflag) {
		this.appraisalflag = appraisalflag;
	}

	public String getExprice() {
		return exprice;
	}

	public void setExprice(String exprice) {
		this.exprice = exprice;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}



	public String getConfirmflag() {
		return confirmflag;
	}

	public void setConfirmflag(String confirmflag) {
		this.confirmflag = confirmflag;
	}

	public String getConfirmnote() {
		return confirmnote;
	}

	public void setConfirmnote(String confirmnote) {
		this.confirmnote = confirmnote;
	}

	public String getReadflag() {
		return readflag;
	}

	public void setReadflag(String readflag) {
		this.readflag = readflag;
	}

	public String getDelflag() {
		return delflag;
	}

	public void setDelflag(String delflag) {
		this.delflag = delflag;
	}

	public String getBillcode() {
		return billcode;
	}

	public void setBillcode(String billcode) {
		this.billcode = billcode;
	}

	/**
	 * Returns the shared AssessParam reference, so changes made through it affect this object and
	 * any clone made from it.
	 */
	public AssessParam getTerm() {
		return term;
	}

	public void setTerm(AssessParam term) {
		this.term = term;
	}

	public String getSuitcode() {
		return suitcode;
	}

	public void setSuitcode(String suitcode) {
		this.suitcode = suitcode;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPaystatus() {
		return paystatus;
	}

	public void setPaystatus(String paystatus) {
		this.paystatus = paystatus;
	}

	public String getPtype() {
		return ptype;
	}

	public void setPtype(String ptype) {
		this.ptype = ptype;
	}

	public String getSuitname() {
		return suitname;
	}

	public void setSuitname(String suitname) {
		this.suitname = suitname;
	}

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public String getDistcode() {
		return distcode;
	}

	public void setDistcode(String distcode) {
		this.distcode = distcode;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsertype() {
		return usertype;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public String getBuytime() {
		return buytime;
	}

	public void setBuytime(String buytime) {
		this.buytime = buytime;
	}

	public String getAdduid() {
		return adduid;
	}

	public void setAdduid(String adduid) {
		this.adduid = adduid;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getUpdateuid() {
		return updateuid;
	}

	public void setUpdateuid(String updateuid) {
		this.updateuid = updateuid;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getSaleprice() {
		return saleprice;
	}

	public void setSaleprice(String saleprice) {
		this.saleprice = saleprice;
	}

	public String getSaletime() {
		return saletime;
	}

	public void setSaletime(String saletime) {
		this.saletime = saletime;
	}

	public String getRentprice() {
		return rentprice;
	}

	public void setRentprice(String rentprice) {
		this.rentprice = rentprice;
	}

	public String getRenttime() {
		return renttime;
	}

	public void setRenttime(String renttime) {
		this.renttime = renttime;
	}

	/**
	 * Can return an empty string for an object never given a flag, so a test for null alone misses
	 * the unset case.
	 */
	public String getMgtflag() {
		return mgtflag;
	}

	public void setMgtflag(String mgtflag) {
		this.mgtflag = mgtflag;
	}

	public String getMgttime() {
		return mgttime;
	}

	public void setMgttime(String mgttime) {
		this.mgttime = mgttime;
	}

	public String getMgtcycle() {
		return mgtcycle;
	}

	public void setMgtcycle(String mgtcycle) {
		this.mgtcycle = mgtcycle;
	}

	public String getMortgage() {
		return mortgage;
	}

	public void setMortgage(String mortgage) {
		this.mortgage = mortgage;
	}

	/*克隆*/
	@Override
	public EstateInfo clone(){
	    EstateInfo info = null;
        try {
        	// Succeeds because the class implements Cloneable; if it threw, the catch would print
        	// the stack trace and the method would return null.
        	info=(EstateInfo) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
	}

}
