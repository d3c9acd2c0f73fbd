/*
 * Holds one property-certificate record as a flat bean of mostly String fields, set and read
 * through accessors with no validation or parsing, so prices, dates and flags stay as the text
 * they were given. Sale and rent data run in parallel groups: deal code, trade id, trade item,
 * listing price and time, published average, and evaluation result. The class is Serializable and
 * Cloneable, and clone copies fields shallowly, so the TradeItemEntity, AssessParam and status
 * references are shared between the copy and the original.
 */
package com.lib.entity;

import com.lib.util.Constants;

import java.io.Serializable;

/**
 * 房产证Info
 * 
 */
public class EstateInfo implements Serializable, Cloneable {

	/**
	 * Fixed at 1L so that serialized instances keep matching this class as fields change; changing
	 * the value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Reads the isFabu flag declared further down next to isTransData and isTransSale; all three
	 * start false and change only through their setters.
	 */
	public boolean isFabu() {
		return isFabu;
	}

	/**
	 * Sale and rent listing prices are kept as text; nothing here checks that they are numeric or
	 * ties them to the isFabu flag.
	 */
	private String saleFabuPrice;
	private String rentFabuPrice;

	public String getSaleFabuPrice() {
		return saleFabuPrice;
	}

	public void setSaleFabuPrice(String saleFabuPrice) {
		this.saleFabuPrice = saleFabuPrice;
	}

	public String getRentFabuPrice() {
		return rentFabuPrice;
	}

	public void setRentFabuPrice(String rentFabuPrice) {
		this.rentFabuPrice = rentFabuPrice;
	}

	public void setFabu(boolean isFabu) {
		this.isFabu = isFabu;
	}

	public boolean isTransData() {
		return isTransData;
	}

	public void setTransData(boolean isTransData) {
		this.isTransData = isTransData;
	}

	public boolean isTransSale() {
		return isTransSale;
	}

	public void setTransSale(boolean isTransSale) {
		this.isTransSale = isTransSale;
	}

	/**
	 * Both listing dates are free-form strings with no enforced format, so comparing them as text
	 * orders them correctly only if callers use a sortable format.
	 */
	private String saleFaBuTime, rentFaBuTime;// 放盘日期

	public String getSaleFaBuTime() {
		return saleFaBuTime;
	}

	public void setSaleFaBuTime(String saleFaBuTime) {
		this.saleFaBuTime = saleFaBuTime;
	}

	public String getRentFaBuTime() {
		return rentFaBuTime;
	}

	public void setRentFaBuTime(String rentFaBuTime) {
		this.rentFaBuTime = rentFaBuTime;
	}

	/**
	 * Trade items are held by reference, and clone does not copy them, so a change made through a
	 * cloned EstateInfo's item is visible from the original too.
	 */
	private TradeItemEntity sale_item;
	private TradeItemEntity rent_item;

	public TradeItemEntity getSale_item() {
		return sale_item;
	}

	public void setSale_item(TradeItemEntity sale_item) {
		this.sale_item = sale_item;
	}

	public TradeItemEntity getRent_item() {
		return rent_item;
	}

	public void setRent_item(TradeItemEntity rent_item) {
		this.rent_item = rent_item;
	}

	/**
	 * Sale and rent each carry a deal code and a trade id; nothing here links them to sale_item or
	 * rent_item, so callers keep the four consistent themselves.
	 */
	private String saleDealCode;

	public String getSaleDealCode() {
		return saleDealCode;
	}

	public void setSaleDealCode(String saleDealCode) {
		this.saleDealCode = saleDealCode;
	}

	/**
	 * The explicit null matches the default, so getSaleTradeId returns null until the setter is
	 * called.
	 */
	private String saleTradeId = null;

	public String getSaleTradeId() {
		return saleTradeId;
	}

	public void setSaleTradeId(String saleTradeId) {
		this.saleTradeId = saleTradeId;
	}

	private String rentDealCode;

	public String getRentDealCode() {
		return rentDealCode;
	}

	public void setRentDealCode(String rentDealCode) {
		this.rentDealCode = rentDealCode;
	}

	private String rentTradeId = null;

	public String getRentTradeId() {
		return rentTradeId;
	}

	public void setRentTradeId(String rentTradeId) {
		this.rentTradeId = rentTradeId;
	}

	/**
	 * The apply fields keep the request's company, time, cycle and price as text, and ctype holds
	 * the collateral type named in its comment.
	 */
	private String company;
	private String applytime;
	private String applycycle;
	private String applyprice;
	private String thedate;
	private String ctype;// 押品类型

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

	/**
	 * The zx sale and rent groups each split one value into a name, price, unit and time, all held
	 * as separate strings.
	 */
	private String username;
	private String numcost;
	/**
	 * Defaults to 0 when never set, which cannot be told apart from an explicitly stored 0.
	 */
	private int zpflag;// 申请时是否购买过照片
	private String companyid;// 评估公司id
	private String companyname;// 评估公司名称
	private String zxsalename;
	private String zxrentname;
	private String zxsaleprice;
	private String zxsaleunit;
	private String zxsaletime;
	private String zxrentprice;
	private String zxrentunit;
	private String zxrenttime;
	/**
	 * Latitude and longitude share one string; splitting it into coordinates is left to callers.
	 */
	private String gps;// 经纬度
	/**
	 * Each hq pair keeps an archive time together with its published value, with sale and rent
	 * stored separately.
	 */
	private String sale_hq_time;// 公示均价的归档时间
	private String sale_hq_value;// 公示价格
	private String rent_hq_time;// 公示均价的归档时间
	private String rent_hq_value;// 公示价格
	/**
	 * The average, total and date of the appraisal are all text; the total is never computed from
	 * the average here.
	 */
	private String assessprice;// 均值
	private String assesstotal;// 总价
	private String assessdate;// 估价日期

	private String saleid;
	private String rentid;

	/**
	 * These sale and rent price and date pairs are distinct from the listing prices saleFabuPrice
	 * and rentFabuPrice and from the zx prices.
	 */
	private String saleprice;// 出售价
	private String saletime;// 出售日期
	private String rentprice;// 出租价
	private String renttime;// 出租日期
	private String evaluate_sale_result_time;
	private String evaluate_rent_result_time;
	private String evaluate_sale_result;
	private String evaluate_rent_result;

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

	public String getGps() {
		return gps;
	}

	public void setGps(String gps) {
		this.gps = gps;
	}

	public String getEvaluate_sale_result_time() {
		return evaluate_sale_result_time;
	}

	public void setEvaluate_sale_result_time(
			String evaluate_sale_result_time) {
		this.evaluate_sale_result_time = evaluate_sale_result_time;
	}

	public String getEvaluate_rent_result_time() {
		return evaluate_rent_result_time;
	}

	public void setEvaluate_rent_result_time(
			String evaluate_rent_result_time) {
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
	 * The overall evaluation result is kept apart from evaluate_sale_result and
	 * evaluate_rent_result; its accessors sit just above.
	 */
	private String evaluate_result;// 评估结果

	/**
	 * Public and also exposed through getStatus and setStatus, so code can write it directly
	 * without the setter. It starts null until an operation status is assigned, and clone shares
	 * the enum reference, which changes nothing because enum constants are singletons.
	 */
	public Constants.EOperationStatus status = null;// 用来 标识 当前的操作状态

	private String objectid;// 标识 获取文件的id

	private String reportid;// 报告id
	private String evalprice;// 估价结果
	private String yyflag;// 预约标记
	private String appraisalflag;// 估价失败标记
	private String exprice;// 当前展示的估价结果
	private String note;// 预约备注/修改备注
	private String confirmflag;// 客户确认标记
	private String confirmnote;// 客户失败原因
	private String readflag;// 是否已看
	private String delflag;// 删除标记
	private String billcode;// 平台接收成功后返回的编号
	/**
	 * The assessment parameters are held by reference, so a clone and its original see the same
	 * AssessParam object.
	 */
	private AssessParam term;// 估价参数
	private String suitcode;// 合作方评估产品
	/**
	 * The fee amount is text, held next to paystatus and ptype; nothing here checks that the
	 * payment status fits the amount.
	 */
	private String price;// 评估费金额
	private String paystatus;// 支付状态
	private String ptype;// 支付方式
	private String suitname;// 合作方评估产品名称
	private String citycode;// 城市编码
	private String distcode;// 区县编码

	/**
	 * Identity and audit fields of the certificate record: its code, the owner uid and user type,
	 * the purchase time, and who added and last updated it and when.
	 */
	private String code;// 房产证id
	private String uid;// 用户id
	private String usertype;// 用户类别
	private String buytime;// 购买时间
	private String adduid;// 房产证表添加人
	private String addtime;// 房产证表添加时间
	private String updateuid;// 房产证表最后修改人
	private String updatetime;// 房产证表最后修改时间

	/**
	 * This is the only String field that starts as an empty string instead of null, so getMgtflag
	 * returns "" on a fresh instance and a null check won't treat it as unset.
	 */
	private String mgtflag = "";// 房产证物业标记
	private String mgttime;// 房产证物业时间
	private String mgtcycle;// 房产证物业缴费周期
	private String mortgage;// 房产证抵押状态

	/**
	 * These flags have their accessors near the top of the class; they start false and, being
	 * primitives, are copied by value on clone.
	 */
	private boolean isFabu = false;
	private boolean isTransData = false;
	private boolean isTransSale = false;

	public Constants.EOperationStatus getStatus() {
		return status;
	}

	public void setStatus(Constants.EOperationStatus status) {
		this.status = status;
	}

	public String getObjectid() {
		return objectid;
	}

	public void setObjectid(String objectid) {
		this.objectid = objectid;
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

	/**
	 * 浅克隆, 关联对象与原对象共用; 失败时返回null
	 */
	@Override
	public EstateInfo clone() {
		// Stays null if super.clone throws, and that null is what the method then returns.
		EstateInfo estateInfo = null;
		try {
			// Object.clone allocates a new instance and copies every field value. Since this class
			// implements Cloneable it does not throw CloneNotSupportedException here, and the
			// String fields need no deeper copy because Strings are immutable.
			estateInfo = (EstateInfo) super.clone();
		} catch (Exception e) {
			// Any exception is printed and swallowed, leaving estateInfo null, so callers must
			// handle a null result.
			e.printStackTrace();
		}
		return estateInfo;
	}

	/**
	 * Both static getters return the same constant 1L; their names differ only in capitalization.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
