/*
 * Holds one search filter as raw selection values (codes, comma-separated code lists, numeric
 * pairs) next to display titles that callers fill in. The getTitle overloads and
 * getName_from_title turn raw values into text, while getDistName and getDistNames resolve
 * district codes through the shared static Util.provinces list. getMainDiscribe joins the stored
 * titles. isChange compares a subset of the raw fields against another Condition to decide whether
 * the filter moved. reset restores defaults using the city chosen in LocationHelper.locationInfo,
 * and clone gives a field-by-field copy.
 */
package com.lib.entity;

import com.ixlezo.location.LocationHelper;
import com.ixlezo.entity.CityInfo;
import com.ixlezo.entity.DistrictInfo;
import com.ixlezo.entity.ProvinceInfo;
import com.ixlezo.util.Util;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 选择条件实体类
 */
public class Condition implements Serializable, Cloneable
{

	/**
	 * Compared by isChange and set back to 0 by reset.
	 */
	private int locationFlag = 0;

	private String cityCode = "";
	private String cityName = "";
	private String distCode = "";
	private String distName = "";
	private String haCode = "";
	private String haName = "";
	private String salePhase;
	/**
	 * Starts at "11", the same value that reset() and reset(true) restore; reset(false) uses "22"
	 * instead.
	 */
	private String propType = "11";
	public static enum Type
	{
		Second_Hand, Rent, New
	}
	/**
	 * 物业类型
	 */
	private String             propType_title             = "住宅";

	/**
	 * The two numbers match the min/max form that getTitle(double, double, String) reads, where 0
	 * on one side leaves that side open; isChange compares both, and reset sets both to 0.
	 */
	private double totalPrice1;
	private double totalPrice2;
	private String totalPrice_title;

	private double bldgArea1;
	private double bldgArea2;
	private String bldgArea_title;

	private String bldgType;
	private String bldgType_title;
	private String br;
	/**
	 * 朝向
	 */
	private String face = "";
	/**
	 * 行业从属类型
	 */
	private String indostru = "";

	/**
	 * Compared by isChange and zeroed by reset; -1 on both sides is the case that getTitle(double,
	 * double, String) renders as its fixed not-provided text.
	 */
	private double floor1;
	private double floor2;
	private String floor_title;

	/**
	 * Unlike the string field br, these two ints are neither compared by isChange nor changed by
	 * reset.
	 */
	private int br1;
	private int br2;
	private String br_title;

	/**
	 * 租房类型 转租 合租 整租
	 */
	private String offer = "";

	private String intdeco;

	/**
	 * 配套
	 */
	private boolean peiTao;
	private String baozhangfang;
	/**
	 * 租金
	 */
	private String chummage                = "-1";
	private String indostru_title;

	/**
	 * beginTime starts at "6" and endTime starts empty; isChange does not compare them, and reset
	 * does not restore them.
	 */
	private String beginTime               = "6";

	private String endTime                 = "";

	private String face_title;
	private String intdeco_title;
	private String offer_title             = "";
	private String chummage_title          = "";

	/**
	 * Keeps its value across reset; only its setter changes it.
	 */
	private boolean            onlyNewHa                  = true;
	/** houseOb 用途 **/
	private String houseOb;
	private String haOb                    = null;
	private String haclcode                = null;
	private String keyword                 = null;
	private String buildingType            = null;

	/**
	 * Starts true, and reset sets it back to true.
	 */
	private boolean            isFirstOpen                = true;

	/**
	 * isChange and reset ignore the unit price fields, and getMainDiscribe leaves out
	 * unitPrice_title.
	 */
	private double unitPrice1;
	private double unitPrice2;
	private String unitPrice_title;

	/**
	 * isChange compares these with exact !=, so any tiny difference counts as a change; reset sets
	 * both to 0.
	 */
	private double longitude;
	private double latitude;

	// for nearby extra
	private int distance = 500;

	/**
	 * distance starts at 500; isChange does not compare it, and reset does not change it.
	 */
	public int getDistance()
	{
		return distance;
	}

	public void setDistance(int distance)
	{
		this.distance = distance;
	}
	/**
     *  详情页返回 回调
     */
    public boolean summaryCallBack = true;

	public int getLocationFlag()
	{
		return locationFlag;
	}

	public void setLocationFlag(int locationFlag)
	{
		this.locationFlag = locationFlag;
	}

	public String getCityCode()
	{
		return cityCode;
	}

	public void setCityCode(String cityCode)
	{
		this.cityCode = cityCode;
	}

	public String getDistCode()
	{
		return distCode;
	}

	public void setDistCode(String distCode)
	{
		this.distCode = distCode;
	}

	public String getHaCode()
	{
		return haCode;
	}

	public void setHaCode(String haCode)
	{
		this.haCode = haCode;
	}

	public String getPropType()
	{
		return propType;
	}

	public void setPropType(String propType)
	{
		this.propType = propType;
	}

	public String getTotalPrice_title()
	{
		return totalPrice_title;
	}

	public void setTotalPrice_title(String totalPrice_title)
	{
		this.totalPrice_title = totalPrice_title;
	}

	public String getIntdeco()
	{
		return intdeco;
	}

	public void setIntdeco(String intdeco)
	{
		this.intdeco = intdeco;
	}

	public String getBldgType()
	{
		return bldgType;
	}

	public void setBldgType(String bldgType)
	{
		this.bldgType = bldgType;
	}

	public String getBr()
	{
		return br;
	}

	public void setBr(String br)
	{
		this.br = br;
	}

	public String getFace()
	{
		return face;
	}

	public void setFace(String face)
	{
		this.face = face;
	}

	public String getIndostru()
	{
		return indostru;
	}

	public void setIndostru(String indostru)
	{
		this.indostru = indostru;
	}

	public double getFloor1()
	{
		return floor1;
	}

	public void setFloor1(double floor1)
	{
		this.floor1 = floor1;
	}

	public double getFloor2()
	{
		return floor2;
	}

	public void setFloor2(double floor2)
	{
		this.floor2 = floor2;
	}

	public double getUnitPrice1()
	{
		return unitPrice1;
	}

	public void setUnitPrice1(double unitPrice1)
	{
		this.unitPrice1 = unitPrice1;
	}

	public double getUnitPrice2()
	{
		return unitPrice2;
	}

	public void setUnitPrice2(double unitPrice2)
	{
		this.unitPrice2 = unitPrice2;
	}

	public double getTotalPrice1()
	{
		return totalPrice1;
	}

	public void setTotalPrice1(double totalPrice1)
	{
		this.totalPrice1 = totalPrice1;
	}

	public double getTotalPrice2()
	{
		return totalPrice2;
	}

	public void setTotalPrice2(double totalPrice2)
	{
		this.totalPrice2 = totalPrice2;
	}

	public double getBldgArea1()
	{
		return bldgArea1;
	}

	public void setBldgArea1(double bldgArea1)
	{
		this.bldgArea1 = bldgArea1;
	}

	public double getBldgArea2()
	{
		return bldgArea2;
	}

	public void setBldgArea2(double bldgArea2)
	{
		this.bldgArea2 = bldgArea2;
	}

	public String getCityName()
	{
		return cityName;
	}

	public void setCityName(String cityName)
	{
		this.cityName = cityName;
	}

	public String getDistName()
	{
		return distName;
	}

	public void setDistName(String distName)
	{
		this.distName = distName;
	}

	public String getHaName()
	{
		return haName;
	}

	public void setHaName(String haName)
	{
		this.haName = haName;
	}

	public String getPropType_title()
	{
		return propType_title;
	}

	public void setPropType_title(String propType_title)
	{
		this.propType_title = propType_title;
	}

	public String getBldgArea_title()
	{
		return bldgArea_title;
	}

	/**
	 * 户型
	 */
	public String getBr_title()
	{
		return br_title;
	}

	public String getFloor_title()
	{
		return floor_title;
	}

	public String getUnitPrice_title()
	{
		return unitPrice_title;
	}

	/**
	 * Picks the text by which sides are set. Both -1 gives a fixed not-provided string. min > 0
	 * with max 0 gives min, unit and 以上. min 0 with max > 0 gives max, unit and 以下. Both > 0 gives
	 * "min-max" with the unit once. Any other mix returns "", for example min 0 with max 0, or min
	 * -1 with max 5. Each number passes through Util.formatWanYi before joining.
	 */
	String getTitle(double min, double max, String unit)
	{
		if (min == -1 && max == -1)
		{
			return "楼层未提供";
		} else if (min > 0 && max == 0)
		{
			return Util.formatWanYi(min) + unit + "以上";
		} else if (min == 0 && max > 0)
		{
			return Util.formatWanYi(max) + unit + "以下";
		} else if (min > 0 && max > 0)
		{
			return Util.formatWanYi(min) + "-" + Util.formatWanYi(max) + unit;
		}
		return "";
	}

	/**
	 * Only the units 室 and 间 produce text; any other unit gives "". With those units, "0" maps to
	 * the not-provided string, "-1" maps to "", and anything else becomes value plus unit, so "3"
	 * with 室 gives "3室". Both arguments must be non-null because equals is called on them.
	 */
	String getTitle(String value, String unit)
	{
		if (unit.equals("室") || unit.equals("间"))
		{
			if (value.equals("0"))
			{
				return "户型未提供";
			} else if (value.equals("-1"))
			{
				return "";
			}
			return value + unit;
		}
		return "";
	}

	String getTitle(String value, String[] names, String[] vals, String unit)
	{
		// Splits on commas, maps each piece through getName_from_title and rejoins with commas,
		// keeping one slot per piece even when a lookup returns "". For example, "1,00" with vals
		// {"1","2"}, names {"A","B"} and unit "U" gives "A,U未提供". String.split drops trailing
		// empty pieces, so "1," is read as "1".
		String vs[] = value.split(",");
		String s = "";
		if (vs == null)
			return s;
		for (int i = 0; i < vs.length; i++)
		{
			if (i == vs.length - 1)
			{
				s += getName_from_title(vs[i], names, vals, unit);
			} else
			{
				s += getName_from_title(vs[i], names, vals, unit) + ",";
			}
		}

		return s;
	}

	public String getIntdeco_title()
	{
		return intdeco_title;
	}

	public void setIntdeco_title(String intdeco_title)
	{
		this.intdeco_title = intdeco_title;
	}

	public String getBldgType_title()
	{
		return bldgType_title;
	}

	public void setBldgType_title(String bldgType_title)
	{
		this.bldgType_title = bldgType_title;
	}

	public String getIndostru_title()
	{
		return indostru_title;
	}

	public void setIndostru_title(String indostru_title)
	{
		this.indostru_title = indostru_title;
	}

	public String getFace_title()
	{
		return face_title;
	}

	public void setFace_title(String face_title)
	{
		this.face_title = face_title;
	}

	public String getOffer()
	{
		return offer;
	}

	public void setOffer(String offer)
	{
		this.offer = offer;
	}

	public String getOffer_title()
	{
		return offer_title;
	}

	public void setOffer_title(String offer_title)
	{
		this.offer_title = offer_title;
	}

	public String getChummage()
	{
		return chummage;
	}

	public void setChummage(String chummage)
	{
		this.chummage = chummage;
	}

	public String getChummage_title()
	{
		return chummage_title;
	}

	public void setChummage_title(String chummage_title)
	{
		this.chummage_title = chummage_title;
	}

	public int getBr1()
	{
		return br1;
	}

	public void setBr1(int br1)
	{
		this.br1 = br1;
	}

	public int getBr2()
	{
		return br2;
	}

	public void setBr2(int br2)
	{
		this.br2 = br2;
	}

	public void setBr_title(String br_title)
	{
		this.br_title = br_title;
	}

	public void setUnitPrice_title(String unitPrice_title)
	{
		this.unitPrice_title = unitPrice_title;
	}

	public void setBldgArea_title(String bldgArea_title)
	{
		this.bldgArea_title = bldgArea_title;
	}

	public void setFloor_title(String floor_title)
	{
		this.floor_title = floor_title;
	}

	public String getBeginTime()
	{
		return beginTime;
	}

	public void setBeginTime(String beginTime)
	{
		this.beginTime = beginTime;
	}

	public String getEndTime()
	{
		return endTime;
	}

	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}

	public boolean isPeiTao()
	{
		return peiTao;
	}

	public void setPeiTao(boolean peiTao)
	{
		this.peiTao = peiTao;
	}

	public double getLongitude()
	{
		return longitude;
	}

	public void setLongitude(double longitude)
	{
		this.longitude = longitude;
	}

	public double getLatitude()
	{
		return latitude;
	}

	public void setLatitude(double latitude)
	{
		this.latitude = latitude;
	}

	public String getBaozhangfang()
	{
		return baozhangfang;
	}

	public void setBaozhangfang(String baozhangfang)
	{
		this.baozhangfang = baozhangfang;
	}
	private String from_page = "";

	public String getFrom_page()
	{
		return from_page;
	}

	public void setFrom_page(String from_page)
	{
		this.from_page = from_page;
	}

	public String getHaOb()
	{
		return haOb;
	}

	public void setHaOb(String haOb)
	{
		this.haOb = haOb;
	}

	public String getHaclcode()
	{
		return haclcode;
	}

	public void setHaclcode(String haclcode)
	{
		this.haclcode = haclcode;
	}

	public String getKeyword()
	{
		return keyword;
	}

	public void setKeyword(String keyword)
	{
		this.keyword = keyword;
	}

	public String getBuildingType()
	{
		return buildingType;
	}

	public void setBuildingType(String buildingType)
	{
		this.buildingType = buildingType;
	}

	@Override
	public Object clone()
	{
		// super.clone copies every field into a new object, so the copy shares the same String
		// references. Because the class implements Cloneable, the catch branch is not reached and
		// the result is non-null.
		Condition condition = null;
		try
		{
			condition = (Condition) super.clone();
		} catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
		return condition;
	}

	/**
	 * 与给定条件比较，判断筛选条件是否有变化
	 */
	public boolean isChange(Condition condition)
	{
		// A null argument, or one whose cityCode Util.isBlankOrZero accepts, counts as no change
		// before any field is compared.
		if (condition == null || Util.isBlankOrZero(condition.cityCode))
			return false;

		if (!(condition.propType == null && propType == null || condition.propType.equals(propType)))
			return true;
		// Each string check treats two nulls as equal and otherwise requires equals to match; the
		// first differing field returns true.
		if (!(condition.cityCode == null && cityCode == null
				|| condition.cityCode != null && condition.cityCode.equals(cityCode)))
			return true;
		if (!(condition.distCode == null && distCode == null
				|| condition.distCode != null && condition.distCode.equals(distCode)))
			return true;
		// Numbers and flags are compared exactly, so 100.0 against 100.00001 counts as a change.
		if (condition.locationFlag != locationFlag || condition.isSale != isSale
				|| condition.totalPrice1 != totalPrice1 || condition.totalPrice2 != totalPrice2
				|| condition.bldgArea1 != bldgArea1 || condition.bldgArea2 != bldgArea2)
			return true;
		if (!(condition.bldgType == null && bldgType == null
				|| condition.bldgType != null && condition.bldgType.equals(bldgType)))
			return true;
		if (!(condition.br == null && br == null || condition.br != null && condition.br.equals(br)))
			return true;
		if (!(condition.face == null && face == null || condition.face != null && condition.face.equals(face)))
			return true;
		if (!(condition.indostru == null && indostru == null
				|| condition.indostru != null && condition.indostru.equals(indostru)))
			return true;
		if (!(condition.intdeco == null && intdeco == null
				|| condition.intdeco != null && condition.intdeco.equals(intdeco)))
			return true;
		if (condition.floor1 != floor1 || condition.floor2 != floor2)
			return true;
		if (!(condition.haCode == null && haCode == null
				|| condition.haCode != null && condition.haCode.equals(haCode)))
			return true;
		if (condition.latitude != latitude || condition.longitude != longitude)
			return true;
		if (!(condition.chummage == null && chummage == null
				|| condition.chummage != null && condition.chummage.equals(chummage)))
			return true;
		if (!(condition.offer == null && offer == null
				|| condition.offer != null && condition.offer.equals(offer)))
			return true;

		// Names, titles, unit prices, br1, br2, keyword, salePhase and the other fields not
		// checked above never make this return true.
		return false;
	}

	public boolean isSale()
	{
		return isSale;
	}

	public void setSale(boolean isSale)
	{
		this.isSale = isSale;
	}

	/**
	 * isChange compares this flag, but reset leaves it unchanged.
	 */
	private boolean isSale = false;
	// 新房
	/**
	 * 新房贷
	 */
	private String id_xfd          = "";
	private String title_xfd       = "";

	public String getId_xfd()
	{
		return id_xfd;
	}

	public void setId_xfd(String id_xfd)
	{
		this.id_xfd = id_xfd;
	}

	public String getTitle_xfd()
	{
		return title_xfd;
	}

	public void setTitle_xfd(String title_xfd)
	{
		this.title_xfd = title_xfd;
	}

	public String getHouseOb()
	{
		return houseOb;
	}

	public void setHouseOb(String houseOb)
	{
		this.houseOb = houseOb;
	}

	public String getSalePhase()
	{
		return salePhase;
	}

	public void setSalePhase(String salePhase)
	{
		this.salePhase = salePhase;
	}
	
	public boolean isFirstOpen()
    {
        return isFirstOpen;
    }

    public void setFirstOpen(boolean isFirstOpen)
    {
        this.isFirstOpen = isFirstOpen;
    }

    public boolean isOnlyNewHa()
    {
        return onlyNewHa;
    }

    public void setOnlyNewHa(boolean onlyNewHa)
    {
        this.onlyNewHa = onlyNewHa;
    }


    /**
     * summaryCallBack is also a public field, so writes can bypass the setter; reset sets it back
     * to true.
     */
    public boolean isSummaryCallBack()
    {
        return summaryCallBack;
    }

    public void setSummaryCallBack(boolean summaryCallBack)
    {
        this.summaryCallBack = summaryCallBack;
    }

	/**
	 * 获取选择的行政区域数组
	 */
	ArrayList<DistrictInfo> getDists(String mCityCode)
	{
		// Returns null when the stored cityCode is blank or zero according to Util.isBlankOrZero.
		if (Util.isBlankOrZero(cityCode))
		{
			return null;
		}

		ArrayList<ProvinceInfo> provinces = Util.provinces;
		// A null list, or one holding at most one province, also returns null, so a
		// single-province list is never searched.
		if (provinces == null || provinces.size() <= 1)
			return null;

		// Scans each province's cities in order and returns the district list of the first city
		// whose code matches cityCode, ignoring case; returns null when none matches.
		for (int i = 0; i < Util.provinces.size(); i++)
		{
			ArrayList<CityInfo> citys = Util.provinces.get(i).getCitys();
			for (int j = 0; j < citys.size(); j++)
			{
				if (citys.get(j).getCode().equalsIgnoreCase(cityCode))
				{
					return citys.get(j).getDists();
				}
			}
		}

		return null;
	}

	/**
	 * 根据行政区域Code获取名称
	 * 
	 * @param distCode
	 * @return 区域Name
	 */
	String getDistName(String distCode)
	{
		// Resolves through getDists, so it searches only the districts of the stored cityCode. It
		// returns "" when that list is unavailable or when no district code matches the argument,
		// ignoring case.
		ArrayList<DistrictInfo> dists = getDists(cityCode);
		if (dists == null)
			return "";
		for (int i = 0; i < dists.size(); i++)
		{
			if (distCode.equalsIgnoreCase(dists.get(i).getDistCode()))
			{
				return dists.get(i).getDistName();
			}
		}
		return "";
	}

	String getDistNames(String distCode)
	{
		// Uses the same comma split and rejoin as the list form of getTitle, so "a,b" gives the
		// two district names joined by a comma, with "" in place of any unknown code.
		String vs[] = distCode.split(",");
		String s = "";
		if (vs == null)
			return s;
		for (int i = 0; i < vs.length; i++)
		{
			if (i == vs.length - 1)
			{
				s += getDistName(vs[i]);
			} else
			{
				s += getDistName(vs[i]) + ",";
			}
		}

		return s;
	}

	String getName_from_title(String title, String[] names, String[] vals, String none)
	{
		// The code "00" short-circuits to none followed by 未提供. Otherwise vals is searched from
		// the start and the name at the same index is returned, so the first duplicate wins. names
		// must reach at least the matching index, and unmatched titles give "".
		if (title.equals("00"))
			return none + "未提供";
		for (int i = 0; i < vals.length; i++)
		{
			if (vals[i].equals(title))
			{
				return names[i];
			}
		}
		return "";
	}

	/**
	 * The filter summary of the older list screen: the chosen titles (use, price, area, rooms,
	 * floor, face, decoration, building type) joined by "/".
	 */
	public String getMainDiscribe() {
		// Null or empty titles are skipped, and a slash goes only between kept titles, so "A", ""
		// and "B" give "A/B" with no doubled or trailing slash. indostru_title, offer_title and
		// chummage_title are not included.
		StringBuilder sb = new StringBuilder();
		for (String t : new String[]{propType_title, totalPrice_title, bldgArea_title, br_title,
				floor_title, face_title, intdeco_title, bldgType_title}) {
			if (t != null && t.length() > 0) {
				if (sb.length() > 0) sb.append("/");
				sb.append(t);
			}
		}
		return sb.toString();
	}

	/** The older screens' reset: property type back to "11" (住宅). */
	public void reset() {
		reset(true);
	}

	public void reset(boolean isOnly)
	{
		// LocationHelper.locationInfo is dereferenced directly, so it must be set before reset
		// runs; the city is taken from its chosen-city values rather than cleared.
		cityCode = LocationHelper.locationInfo.getSelectCityCode_choose();
		cityName = LocationHelper.locationInfo.getSelectCityName_choose();

		distCode = "";
		distName = "";
		salePhase = "";

		// The flag decides only propType: true gives "11", and false gives "22".
		if (isOnly)
		{
			propType = "11";
		} else
		{
			propType = "22";
		}

		totalPrice1 = 0;
		totalPrice2 = 0;
		bldgArea1 = 0;
		bldgArea2 = 0;
		bldgType = "";
		br = "";
		face = "";
		indostru = "";
		intdeco = "";
		floor1 = 0;
		floor2 = 0;

		// Every title, including propType_title, becomes "" even though propType_title starts as
		// 住宅, so getMainDiscribe returns "" right after a reset.
		propType_title = "";
		totalPrice_title = "";
		bldgArea_title = "";
		br_title = "";
		floor_title = "";
		face_title = "";
		intdeco_title = "";
		bldgType_title = "";
		indostru_title = "";

		haCode = "";
		haName = "";

		longitude = 0;
		latitude = 0;

		// chummage goes back to its starting value "-1" rather than "".
		chummage = "-1";
		offer = "";

		// Fields not assigned here keep their values, among them isSale, distance, keyword, br1,
		// br2, the unit prices, beginTime, endTime, offer_title, chummage_title, onlyNewHa and the
		// xfd fields.
		locationFlag = 0;
		summaryCallBack = true;
		isFirstOpen = true;
	}
}
