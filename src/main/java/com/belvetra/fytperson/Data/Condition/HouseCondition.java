/*
 * Holds the filters for a house search and turns them into an HTTP GET query string through
 * toHttpParam(boolean). onCopy copies every field from another HouseCondition, and onClone relies
 * on it to build an independent instance. reset clears the search filters but keeps the city,
 * sale-or-lease choice and login token, so a new search stays in the same context. getPrice
 * creates the price holder lazily, and toHttpParam then reads that holder to add the price bounds.
 */
package com.belvetra.fytperson.Data.Condition;

import com.belvetra.fytperson.Data.PriceInfo;
import com.belvetra.general.Data.DataType;
import com.lib.Data.Condition.AbstractCondition;
import com.lib.toolkit.StringToolkit;
import com.lib.util.Util;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 房屋搜索分类条件
 * 
 */
public class HouseCondition extends AbstractCondition
{
	private static final long serialVersionUID = 5184848999304667239L;
	public boolean sortByName = false;		// 小区按字母排序
	public boolean sortByNameAtOnece = false;		// 小区立即按字母排序
	public String keyword = "";			// 关键字
	public boolean isSale = true;		// 是否出售
	public PriceInfo price = null;		// 价格信息
	public String bldgArea1 = "";		//建筑面积-始自
	public String bldgArea2 = "";		//建筑面积-至
	public String floor1 = "";			//楼层-始自
	public String floor2 = "";			//楼层-至
	public String address = "";			//地址
	public String beginTime = "";		//发布时间（往前推的月数）
	public int orderBy = 1;				//排序方式
	public int orderBy_poi = 0;			//小区排序方式
	public String cityCode = "";		// 城市编码
	public String city = "";			// 城市名称
	public String district = "";		// 区县名称
	public String districtCode = "";		// 区县代码
	public String ha = "";				// 小区编码
	public String hacode = "";			// 楼盘编号
	public DataType.EPropType propType = DataType.EPropType.House; // 房屋类型
	public int roomCount = 0;			// 几室;
	public String chummage = "";			// 租金
	public DataType.EOrderType orderType = null; // 排序类型
	public int offerType = -1; // 朝向，-1：无此条件
	public String userToken = ""; // 使用用户信息查询时的token
	public int locationflag; // 是否附近搜索
	/**
	 * Copied by onCopy, but neither reset nor read when the query is built here.
	 */
	public boolean ignoreKeywordWhenHaExist = false;

	// 租房接口上有的，但买房接口上没有的字段
	public boolean isPartnyLease = false; // 是否支持合租
	/**
	 * A value of 0 leaves the page parameter out of the query.
	 */
	public int page = 0;				// 分页参数
	public int pageCount = 30; // 每页记录数

	public HouseCondition(String filePath)
	{
		super(filePath);
	}

	@Override
	public String toHttpParam()
	{
		return "";
	}

	/**
	 * 
	 * 功能描述：构造搜索房屋条件
	 *
	 * @param has_dist 是否还需加入区县做条件
	 * @return 请求参数串
	 */
	public String toHttpParam(boolean has_dist)
	{
		// Parameters are appended in a fixed order. The area and floor bounds, orderBy and
		// pageSize are always sent, even when they are empty strings. Only the start date and
		// keyword are URL-encoded; the other values, such as district, chummage and ha, go in raw.
		StringBuffer sb = new StringBuffer();
		sb.append(StringToolkit.getHtmlGetParam("propType", DataType.getPropTypeNumber(propType), -1));// 房屋类型
		sb.append("&apiKey=YOUR_API_KEY");//API访问KEY码
		if(Util.notEmpty(userToken)){//登录用户使用token获取信息
			sb.append("&userToken="+userToken);
		}
		if (Util.notEmpty(cityCode))
		{
			sb.append("&city=" + cityCode);
		}
		// The district name, not districtCode, is sent, and only when the caller asks for it
		// through has_dist.
		if (Util.notEmpty(district)&&has_dist) {
			sb.append("&district=" + district);
		}
		if (isSale)
		{
			sb.append("&saleOrLease=forsale");
		} else
		{
			sb.append("&saleOrLease=lease");
		}
		// 建筑面积-始自
		sb.append("&bldgArea1=" + bldgArea1);
		// 建筑面积-至
		sb.append("&bldgArea2=" + bldgArea2);
		// 楼层-始自      
		sb.append("&floor1=" + floor1);
		// 楼层-至
		sb.append("&floor2=" + floor2);
		// 租金
		if (Util.notEmpty(chummage)&&!chummage.equals("不限")) {
			// "不限" means no limit, so it is left out just like an empty value.
			sb.append("&chummage=" + chummage);
		}
		// 发布时间
		if (Util.notEmpty(beginTime)) {
			Date dNow = new Date( );
			Date dBefore = new Date();
			
			// 取得beginTime个月前的时间
			Calendar calendar = Calendar.getInstance(); //得到日历
			calendar.setTime(dNow);//把当前时间赋给日历
			// beginTime is a month count held as text. For example, "3" moves the calendar three
			// months back from now; Calendar clamps the day, so May 31 becomes Feb 28 or 29.
			calendar.add(Calendar.MONTH, -Util.pareInt(beginTime)); //往前推beginTime个月
			dBefore = calendar.getTime();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss"); //设置时间格式
			String defaultStartDate = sdf.format(dBefore);
			System.out.println("前3个月的时间是："+defaultStartDate);
			
			// The formatted date contains a space and colons, so it is encoded before being
			// appended.
			sb.append("&beginTime=" + URLEncoder.encode(defaultStartDate));
		}
		// 价格,如果某边价格不大于0，则认为那一边不设
		if (price != null)
		{
			// Each bound is sent only when it is positive. For example, priceLow 100 and
			// priceHeight 0 yield only totalPrice1=100.
			if (price.priceLow > 0)
			{
				sb.append("&totalPrice1=" + price.priceLow);
			}
			if (price.priceHeight > 0)
			{
				sb.append("&totalPrice2=" + price.priceHeight);
			}
		}
		// 几室
		if (roomCount > 0)
		{
			sb.append("&br=" + roomCount);
		}
		// 小区编码
		if (ha != null && ha.length() != 0)
		{
			sb.append("&ha=" + ha);
		}

		// 朝向
		if (offerType >= 0)
		{
			// The default -1 means no orientation filter; 0 and above are sent.
			sb.append("&offer=" + offerType);
		}
		// 是否支持合租
		if (!isSale && isPartnyLease)
		{
			// The shared-lease flag applies only to rentals, so it is ignored when isSale is true.
			sb.append("&leasecode=1");
		}

		// 租房接口上有但买房接口上没有的的
		// 页码
		if (page > 0)
		{
			sb.append("&page=" + page);
		}
		// 排序方式
		sb.append("&orderBy=" + orderBy);
		// 每页显示多少条数据
		sb.append("&pageSize=" + pageCount);
		// 关键字查询
		if (keyword != null && keyword.length() != 0)
		{
			sb.append("&keyword=" + URLEncoder.encode(keyword));
		}
		// If the propType part adds nothing, the string would open with "&apiKey". The leading '&'
		// is dropped so the query starts with a parameter name.
		if (sb.indexOf("&") == 0)
		{
			sb.delete(0, 1);
		}
		return sb.toString();
	}

	@Override
	protected void onCopy(AbstractCondition aimCondition)
	{
		// A null target leaves this object unchanged, and a target of another class fails on the
		// cast. The price object is shared by reference, so changing its bounds through one copy
		// changes both.
		if (aimCondition != null)
		{
			HouseCondition condition = (HouseCondition) aimCondition;
			this.cityCode = condition.cityCode;
			this.city = condition.city;
			this.isSale = condition.isSale;
			this.price = condition.price;
			this.district = condition.district;
			this.districtCode = condition.districtCode;
			this.roomCount = condition.roomCount;
			this.propType = condition.propType;
			this.chummage = condition.chummage;
			this.offerType = condition.offerType;
			this.userToken = condition.userToken;
			this.locationflag = condition.locationflag;
			this.orderType = condition.orderType;
			this.isPartnyLease = condition.isPartnyLease;
			this.page = condition.page;
			this.pageCount = condition.pageCount;
			this.keyword = condition.keyword;
			this.bldgArea1 = condition.bldgArea1;
			this.bldgArea2 = condition.bldgArea2;
			this.floor1 = condition.floor1;
			this.floor2 = condition.floor2;
			this.address = condition.address;
			this.beginTime = condition.beginTime;
			this.orderBy = condition.orderBy;
			this.orderBy_poi = condition.orderBy_poi;
			this.ha = condition.ha;
			this.hacode = condition.hacode;
			this.sortByName = condition.sortByName;
			this.sortByNameAtOnece = condition.sortByNameAtOnece;
			this.ignoreKeywordWhenHaExist = condition.ignoreKeywordWhenHaExist;
		}
	}

	@Override
	public void reset()
	{
		// 城市、买卖类型与用户token不重置
		this.price = null;
		this.district = "";
		this.districtCode = "";
		this.roomCount = 0;
		this.propType = DataType.EPropType.House;
		this.orderType = null;
		this.offerType = -1;
		this.isPartnyLease = false;
		this.page = 0;
		this.keyword = "";
		this.sortByName = false;
		this.sortByNameAtOnece = false;
		this.locationflag = 0;
		this.bldgArea1 = ""; 
		this.bldgArea2 = "";
		this.floor1 = "";
		this.floor2 = "";
		this.beginTime = "";
		this.orderBy = 1;
		this.orderBy_poi = 0;
		this.chummage = "";
		this.ha = "";
		this.hacode = "";
	}

	/**
	 * 获取价格信息，为空时创建
	 * 
	 * @return 价格信息
	 */
	public PriceInfo getPrice()
	{
		// Creating the holder on demand lets callers set bounds without a null check. The new
		// object stays in price, so toHttpParam sends whatever bounds are set on it.
		if (price == null)
		{
			price = new PriceInfo();
		}
		return price;
	}

	/**
	 * 设置价格信息
	 */
	public void setPrice(PriceInfo price)
	{
		this.price = price;
	}

	@Override
	protected AbstractCondition onClone()
	{
		// The new instance reuses this condition's saved path and is filled through the base class
		// copy, so its field values match this one.
		HouseCondition condition = new HouseCondition(savedPath);
		condition.copy(this);
		return condition;
	}

	@Override
	protected void saveData(ObjectOutputStream os) throws Exception
	{
		
	}

	@Override
	protected void loadData(ObjectInputStream is) throws Exception
	{
		
	}

}
