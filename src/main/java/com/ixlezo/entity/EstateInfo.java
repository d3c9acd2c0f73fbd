/*
 * Holds a flat, serializable, cloneable record of one estate valuation job. Nearly every value,
 * prices, times and status codes included, is stored as a String exactly as set. Alongside these
 * sit three nested objects (term, sale_item, rent_item), a status value and three boolean flags
 * for trade-interface data. Callers fill it through setters and read it through getters. No member
 * validates, converts or links fields, so keeping, for example, saleid and saleTradeId consistent
 * rests with the callers. clone gives a shallow copy that shares the nested objects with the
 * original.
 */
package com.ixlezo.entity;

import com.ixlezo.util.Constants;

import java.io.Serializable;

/**
 * 待处理审批的估价作业信息实体
 */
public class EstateInfo implements Serializable,Cloneable  {
    /**
     * Fixed at 1, so serialized instances stay readable after fields are added or removed. If this
     * value changes, instances serialized earlier fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String addtime;
    private String adduid;
    private String applycycle; // 期望评估时间
    /**
     * Amounts are held as text, so any arithmetic needs parsing by the caller, and null or an
     * empty string must be handled there before parsing.
     */
    private String applyprice; // 委估金额
    /**
     * Times are kept as text with no format enforced; comparing two of them as strings orders them
     * correctly only if both use the same fixed-width layout.
     */
    private String applytime; // 申请时间
    /**
     * Codes are two-character strings, so the leading zero matters: "01" and "1" are different
     * values, and comparisons should use equals, not numeric parsing.
     */
    private String appraisalflag;//01 通过 02拒绝 03取消 04退回
    private String assessdate; // 评估时间
    private String assessprice; // 评估价格
    private String assesstotal; // 最终价格
    private String billcode; // 流水号
    private String buytime;
    private String citycode;
    private String code; // 客户id
    private String company; // 客户公司
    private String companyid; // 客户单位id
    private String companyname; // 客户单位名称
    /**
     * Null until set, which matches none of the listed codes.
     */
    private String confirmflag; // 0 已审批 1 待审批 2 暂不处理
    private String confirmnote;
    private String ctype; // 押品类型
    private String delflag;
    private String distcode; // 行政区码
    private String evalprice; // 当前最终评估价格
    private String exprice; // 市场价格
    private String gps;
    private String mgtcycle; // 管理期限
    private String mgttime; // 接管时间
    private String mortgage;
    private String note;
    private String numcost;
    private String objectid;
    private String paystatus;
    private String price; // 购入金额
    private String ptype;
    private String readflag;
    private String rentid; // 租参id
    private String rentprice; // 租金
    private String renttime; // 建租时间
    private String reportid;
    /** 租参报告ID */
    private String reportid_rent;
    /** 售参报告ID */
    private String reportid_sale;
    private String saleid; // 售参id
    private String saleprice; // 售价
    private String saletime; // 建售时间
    private String suitcode; // 评估标准
    private String suitname; // 评估标准名称
    /**
     * Serialized together with this record, so writing a non-null term whose type is not
     * Serializable throws NotSerializableException.
     */
    private AssessParam term;
    private String thedate; // 购入时间
    private String uid;
    private String updatetime;
    private String updateuid;
    private String username; // 客户名称
    private String usertype; // 客户等级
    private String yyflag; // 押品状态（00-在押、01-拍卖）
    /**
     * The only numeric flag; it defaults to 0, while the string flags default to null.
     */
    private int zpflag; // 0 未转派 1 已转派
    private String zxrentname;
    private String zxrentprice; // 租金
    private String zxrenttime;
    private String zxrentunit;
    private String zxsalename;
    private String zxsaleprice; // 售价
    private String zxsaletime; // 失效时间
    private String zxsaleunit;

    /**
     * 租金摘牌交易编号
     */
    private String rentDealCode;

    /**
     * 发布价
     */
    private String rentFabuPrice;

    /**
     * 租金指标值
     */
    private String rent_hq_value;

    /**
     * 租金指标更新时间
     */
    private String rent_hq_time;

    /**
     * 售价摘牌交易编号
     */
    private String saleDealCode;

    /**
     * 发布价
     */
    private String saleFabuPrice;

    /**
     * 售价指标值
     */
    private String sale_hq_value;

    /**
     * 售价指标更新时间
     */
    private String sale_hq_time;

    private String evaluate_rent_result_time;

    private String evaluate_sale_result_time;
    /**
     * 出租评估结果
     */
    private String evaluate_rent_result;

    /**
     * 出售评估结果
     */
    private String evaluate_sale_result;

    private String evaluate_result;
    /**
     * Initialized to an empty string so getMgtflag does not return null unless null is set
     * explicitly; the empty string matches neither listed code.
     */
    private String mgtflag = ""; // 是否接管（0 未接管 1 已接管）
    /**
     * Public, so it can be read or written directly as well as through getStatus and setStatus; it
     * is null until set.
     */
    public Constants.EOperationStatus status = null;

    /**
     * 售价参数实体
     */
    private TradeItemEntity sale_item;

    /**
     * 租价参数实体
     */
    private TradeItemEntity rent_item;

    /**
     * 交易接口生成的售价id
     */
    private String saleTradeId = null;
    /**
     * 交易接口生成的租价id
     */
    private String rentTradeId = null;

    /**
     * 是否是交易接口摘牌
     */
    private boolean isTransData = false;

    /**
     * 是否是交易接口提交发布
     */

    private boolean isFabu = false;

    /**
     * 是否是交易接口摘牌(售)
     */
    private boolean isTransSale = false;

    /**
     * 售参交易发布时间
     */
    private String saleFaBuTime = null;

    /**
     * 租参交易发布时间
     */
    private String rentFaBuTime = null;


    /**
     * Accessors from here on return the stored field directly, with no copying, defaulting or
     * conversion.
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

    public String getMgtflag() {
        return mgtflag;
    }

    public String getMgttime() {
        return mgttime;
    }

    public String getMortgage() {
        return mortgage;
    }

    public String getNote() {
        return note;
    }

    public String getNumcost() {
        return numcost;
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

    public String getReadflag() {
        return readflag;
    }

    public String getRentDealCode() {
        return rentDealCode;
    }

    public String getRentFaBuTime() {
        return rentFaBuTime;
    }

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
     * Returns the held reference, so changes made through it affect this record and any clone that
     * shares it.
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

    public String getReportid_rent() {
        return reportid_rent;
    }

    public String getReportid_sale() {
        return reportid_sale;
    }

    public String getSaleDealCode() {
        return saleDealCode;
    }

    public String getSaleFaBuTime() {
        return saleFaBuTime;
    }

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

    /**
     * Returns the held reference, shared in the same way as getRent_item.
     */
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
     * Same value as the public status field.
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

    /**
     * Returns the held AssessParam reference, shared with any clone.
     */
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

    /**
     * Returns whatever int was last set, not only 0 or 1.
     */
    public int getZpflag() {
        return zpflag;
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
     * @return 是否是交易发布过来的数据
     */
    public boolean isFabu() {
        // Bean-style tools see this flag as the property fabu, since the getter is isFabu and the
        // setter is setFabu.
        return isFabu;
    }

    /**
     * @return 是否是交易平台摘牌的数据
     */
    public boolean isTransData() {
        return isTransData;
    }

    /**
     * False unless setTransSale(true) was called.
     */
    public boolean isTransSale() {
        return isTransSale;
    }

    /**
     * Setters from here on store the argument as given; none checks format or range, so
     * setConfirmflag("9") or setApplyprice("") is accepted unchanged.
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

    /**
     * @param isFabu 是否是发布过来的估价对象
     */
    public void setFabu(boolean isFabu) {
        // Replaces the flag without touching isTransData or isTransSale; the three flags are
        // independent.
        this.isFabu = isFabu;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setMgtcycle(String mgtcycle) {
        this.mgtcycle = mgtcycle;
    }

    /**
     * Passing null here undoes the empty-string default.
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

    public void setReadflag(String readflag) {
        this.readflag = readflag;
    }

    public void setRentDealCode(String rentDealCode) {
        this.rentDealCode = rentDealCode;
    }

    public void setRentFaBuTime(String rentFaBuTime) {
        this.rentFaBuTime = rentFaBuTime;
    }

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
     * Stores the reference without copying, so later changes to the passed object show through
     * getRent_item.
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

    public void setReportid_rent(String reportid_rent) {
        this.reportid_rent = reportid_rent;
    }

    public void setReportid_sale(String reportid_sale) {
        this.reportid_sale = reportid_sale;
    }

    public void setSaleDealCode(String saleDealCode) {
        this.saleDealCode = saleDealCode;
    }

    public void setSaleFaBuTime(String saleFaBuTime) {
        this.saleFaBuTime = saleFaBuTime;
    }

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

    /**
     * Stores the reference without copying, like setRent_item.
     */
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
     * Stores the reference without copying.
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

    /**
     * Accepts any int; no check limits it to the two codes on the field.
     */
    public void setZpflag(int zpflag) {
        this.zpflag = zpflag;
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
     * Makes a shallow copy. Strings are immutable, so those fields are unaffected, but term,
     * sale_item, rent_item and status stay shared. Changing a TradeItemEntity through one copy
     * therefore shows in the other.
     */
    @Override
    public EstateInfo clone() {
        EstateInfo estate = null;
        try {
            // Object.clone copies every field value into a new instance. It works without throwing
            // here because the class implements Cloneable.
            estate = (EstateInfo) super.clone();
        } catch (Exception e) {
            // A failure prints the stack trace, and the method then returns null, so callers would
            // need a null check if Cloneable were ever dropped.
            e.printStackTrace();
        }
        return estate;
    }

    /**
     * Returns the same constant as getSerialversionuid below; the two differ only in letter case.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Same value as getSerialVersionUID.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    
   
    
    
}
