/*
 * Models one property listing and moves it to and from XML. Its private fields are plain display
 * and paging values with getters and setters. A core set of public fields is cloned, copied and
 * written to XML. readFromXml walks the sibling elements inside a houseinfo element and maps each
 * tag name to a field, and writeToXml writes the same tag names back, so the output can be loaded
 * again through readXml or loadNode. copy and clone_houseInfo duplicate that core set and give the
 * chummage array, images Vector and privateData map their own containers.
 */
package com.lib.entity;

import com.ixlezo.entity.CommunityOffer;
import com.ixlezo.entity.ScoreInfo;
import com.lib.data.DataType;
import com.lib.data.XmlSerializer;
import com.lib.data.updateable.UpdateableObject;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * Two sets of fields share this class: private ones reached only through accessors and never
 * serialised, and public ones that readFromXml, writeToXml, copy and clone_houseInfo all work on.
 */
public class HouseInfo extends UpdateableObject implements Serializable, XmlSerializer, Cloneable
{
	private String label;//楼盘名称
	private String modifiedtime;//修改时间
	private String fac;//朝向
	private double totalPrice;//总价
	private String totalPriceUnit;//总价单位
	private String offer;//报盘类型
	private String buildYear;//建成年代
	private String infoLevel;
	private double newPrice;//新房价格
	private String address;//地址
	private String indostru;
	/**
	 * Set freely through setType; nothing in this class checks it against PARENT_ITEM or
	 * CHILD_ITEM.
	 */
	private int type;
	private String propRigh;//产权
	public String headline;
	private String tel;//电话
	private String brInfo;//列表/大图显示的户型
	private String fwpt;//配套信息
	public String saleOrLease;//售租信息
	private String ha;//楼盘id
	private String dealCode;
public String headPhoto;
public String agents_headPhoto;//经纪人头像路径
public String roomno;//房间号
private String pay;//付款方式
private String haCode;//楼盘id
private String structInfo;//结构信息
private String bldgType;//建筑类别
private String salePhase;//期属
private String isnew;//是否是新建商品房
/**
 * page, pageSize, totalSize and isMore are plain holders: they are not cloned, copied or written
 * to XML.
 */
private int page;//第xx页
private int pageSize;//每页xx条
private int totalSize;//一共xx条
private String haPropType;
private double distance;//距离
private String chummag;//周边配置
private String myCollectionyyk;//是否已经被收藏
/**
 * Stored and returned by reference, so changes made through the list returned by getChildBean are
 * seen by this object.
 */
private ArrayList<HouseInfo> childBean;
private boolean isExpand = false;
private String myCollectionID;//我收藏的房源的标识
private String createTime;//提交时间
private ScoreInfo scoreInfo;//评分
private String gps;//地图使用的gps
/**
 * agents and banks keep the caller's list itself, not a copy.
 */
private List<CommunityOffer> agents;//经纪人列表
private List<CommunityOffer> banks;
private double doublePrice;
private String bldgno;
private String stno;//门牌号
private String dist;//区域
private String streetNo;
private String street;//街道
private double bldgArea;
private String streetCode;
private String propTyp;
/**
 * br, lr, ba and cr are separate from bedRoomNum, hallNum, bathNum and kitchenNum. The XML tags
 * br, lr and ba fill only the latter fields, so these four change only through their setters.
 */
private int br;//房间数(室)
private int lr;//客厅数
private int ba;//浴室数（卫生间）
private int cr;//厨房数
private int code;//错误代码
private boolean isMore = false;//是否还有下一页
private int cnt;
private int haconfirmid;
private String haclcode;
private String intdeco;
private String priceUnit;
/**
 * unitPrice and unitprice are two distinct fields, each with its own getter and setter.
 */
private double unitPrice;
private String unitPriceUnit;//元平米
private double unitprice;
private double leasePrice;
private int totalProp;
private String flushTime;
private String haClName;
private String imageFile;
private String imageUrl;
private String[] imgUrls;
private String contact;
private String meetingTime;
private String city;
/**
 * Stamps the inherited date with the current time in milliseconds. clone_houseInfo then overwrites
 * it with the source's date, and copy(null) resets it to 0.
 */
public HouseInfo()
{ date  = System.currentTimeMillis(); //初始化时间
}
public String getLabel() {
	return label;
}
public String getHaClName() {
	return haClName;
}
public void setHaClName(String haClName) {
	this.haClName = haClName;
}
public String getBrInfo() {
	return brInfo;
}
public void setBrInfo(String brInfo) {
	this.brInfo = brInfo;
}
public void setLabel(String label) {
	this.label = label;
}
public String getModifiedtime() {
	return modifiedtime;
}
public void setModifiedtime(String modifiedtime) {
	this.modifiedtime = modifiedtime;
}
public int getTotalProp() {
	return totalProp;
}

public void setTotalProp(int totalProp) {
	this.totalProp = totalProp;
}
public double getUnitprice() {
	return unitprice;
}
public void setUnitprice(double unitprice) {
	this.unitprice = unitprice;
}

public boolean isMore() {
	return isMore;
}

public void setMore(boolean isMore) {
	this.isMore = isMore;
}

public int getPage() {
	return page;
}

public void setPage(int page) {
	this.page = page;
}

public int getPageSize() {
	return pageSize;
}

public void setPageSize(int pageSize) {
	this.pageSize = pageSize;
}

public int getTotalSize() {
	return totalSize;
}

public void setTotalSize(int totalSize) {
	this.totalSize = totalSize;
}

public String getHaPropType() {
	return haPropType;
}

public void setHaPropType(String haPropType) {
	this.haPropType = haPropType;
}

public String getStreetNo() {
	return streetNo;
}

public void setStreetNo(String streetNo) {
	this.streetNo = streetNo;
}

public String getImageFile() {
	return imageFile;
}

public void setImageFile(String imageFile) {
	this.imageFile = imageFile;
}

public String getStructInfo() {
	return structInfo;
}

public void setStructInfo(String structInfo) {
	this.structInfo = structInfo;
}

public String getIsnew() {
	return isnew;
}

public void setIsnew(String isnew) {
	this.isnew = isnew;
}

public String getSalePhase() {
	return salePhase;
}

public void setSalePhase(String salePhase) {
	this.salePhase = salePhase;
}

public double getNewPrice() {
	return newPrice;
}

public void setNewPrice(double newPrice) {
	this.newPrice = newPrice;
}

public double getLeasePrice() {
	return leasePrice;
}

public void setLeasePrice(double leasePrice) {
	this.leasePrice = leasePrice;
}

public int getCnt() {
	return cnt;
}

public void setCnt(int cnt) {
	this.cnt = cnt;
}

/**
 * Public constants, also returned by the static getParentItem and getChildItem.
 */
public static final int PARENT_ITEM = 0;
public static final int CHILD_ITEM = 1;
public int getType() {
	return type;
}

public void setType(int type) {
	this.type = type;
}

public boolean isExpand() {
	return isExpand;
}

public void setExpand(boolean isExpand) {
	this.isExpand = isExpand;
}

public ArrayList<HouseInfo> getChildBean() {
	return childBean;
}

public void setChildBean(ArrayList<HouseInfo> childBean) {
	this.childBean = childBean;
}

public String getHaclcode() {
	return haclcode;
}

public void setHaclcode(String haclcode) {
	this.haclcode = haclcode;
}

public int getHaconfirmid() {
	return haconfirmid;
}

public void setHaconfirmid(int haconfirmid) {
	this.haconfirmid = haconfirmid;
}

public String getCreateTime() {
	return createTime;
}

public void setCreateTime(String createTime) {
	this.createTime = createTime;
}

/**
 * Reads floor_str, which is declared further down with "" as its default, so this returns ""
 * rather than null until something is set.
 */
public String getFloor_str() {
	return floor_str;
}

public void setFloor_str(String floor_str) {
	this.floor_str = floor_str;
}

public String getFloorAndHeight() {
	return floorAndHeight;
}

public void setFloorAndHeight(String floorAndHeight) {
	this.floorAndHeight = floorAndHeight;
}

public String getAgents_headPhoto() {
	return agents_headPhoto;
}
public void setAgents_headPhoto(String agents_headPhoto) {
	this.agents_headPhoto = agents_headPhoto;
}
public ScoreInfo getScoreInfo() {
	return scoreInfo;
}

public void setScoreInfo(ScoreInfo scoreInfo) {
	this.scoreInfo = scoreInfo;
}

/**
 * Sets only the address field. getAddress never reads it and builds its result from cityName,
 * distName and streetName instead.
 */
public void setAddress(String address) {
	this.address = address;
}

public String getHaCode() {
	return haCode;
}

public void setHaCode(String haCode) {
	this.haCode = haCode;
}

public String getStreetCode() {
	return streetCode;
}

public void setStreetCode(String streetCode) {
	this.streetCode = streetCode;
}

public String getGps() {
	return gps;
}

public void setGps(String gps) {
	this.gps = gps;
}

public double getDistance() {
	return distance;
}

public void setDistance(double distance) {
	this.distance = distance;
}

public double getTotalPrice() {
	return totalPrice;
}

public void setTotalPrice(double totalPrice) {
	this.totalPrice = totalPrice;
}

public String getTotalPriceUnit() {
	return totalPriceUnit;
}

public void setTotalPriceUnit(String totalPriceUnit) {
	this.totalPriceUnit = totalPriceUnit;
}

public double getUnitPrice() {
	return unitPrice;
}

public void setUnitPrice(double unitPrice) {
	this.unitPrice = unitPrice;
}

public String getUnitPriceUnit() {
	return unitPriceUnit;
}

public void setUnitPriceUnit(String unitPriceUnit) {
	this.unitPriceUnit = unitPriceUnit;
}


public String getImageUrl() {
	return imageUrl;
}

public void setImageUrl(String imageUrl) {
	this.imageUrl = imageUrl;
}

public String getOffer() {
	return offer;
}

public void setOffer(String offer) {
	this.offer = offer;
}

public String getInfoLevel() {
	return infoLevel;
}

public void setInfoLevel(String infoLevel) {
	this.infoLevel = infoLevel;
}

public String getFlushTime() {
	return flushTime;
}

public void setFlushTime(String flushTime) {
	this.flushTime = flushTime;
}

public String getMyCollectionyyk() {
	return myCollectionyyk;
}

public void setMyCollectionyyk(String myCollectionyyk) {
	this.myCollectionyyk= myCollectionyyk;
}

public String getMyCollectionID() {
	return myCollectionID;
}

public void setMyCollectionID(String myCollectionID) {
	this.myCollectionID = myCollectionID;
}

public String getChummag() {
	return chummag;
}

public String getHeadPhoto() {
	return headPhoto;
}

public void setHeadPhoto(String headPhoto) {
	this.headPhoto = headPhoto;
}

public void setChummag(String chummag) {
	this.chummag = chummag;
}

public String getPropRigh() {
	return propRigh;
}

public void setPropRigh(String propRigh) {
	this.propRigh = propRigh;
}

public double getBldgArea() {
	return bldgArea;
}

public void setBldgArea(double bldgArea) {
	this.bldgArea = bldgArea;
}

/**
 * Writes br, not bedRoomNum. The XML round trip does not see this value.
 */
public void setBr(int br) {
	this.br = br;
}

public void setLr(int lr) {
	this.lr = lr;
}

public void setBa(int ba) {
	this.ba = ba;
}

public void setCr(int cr) {
	this.cr = cr;
}

public String getPropTyp() {
	return propTyp;
}

public void setPropTyp(String propTyp) {
	this.propTyp = propTyp;
}

public String getSaleOrLease() {
	return saleOrLease;
}

public void setSaleOrLease(String saleOrLease) {
	this.saleOrLease = saleOrLease;
}

public String getDealCode() {
	return dealCode;
}

public void setDealCode(String dealCode) {
	this.dealCode = dealCode;
}

public String getCity() {
	return city;
}

public void setCity(String city) {
	this.city = city;
}

public String getDist() {
	return dist;
}

public void setDist(String dist) {
	this.dist = dist;
}

public String getHa() {
	return ha;
}

public void setHa(String ha) {
	this.ha = ha;
}

public String getStreet() {
	return street;
}

public void setStreet(String street) {
	this.street = street;
}

public String getStno() {
	return stno;
}

public void setStno(String stno) {
	this.stno = stno;
}

public String getBldgno() {
	return bldgno;
}

public void setBldgno(String bldgno) {
	this.bldgno = bldgno;
}
public String getRoomno() {
	return roomno;
}

public void setRoomno(String roomno) {
	this.roomno = roomno;
}

public String getBldgType() {
	return bldgType;
}

public void setBldgType(String bldgType) {
	this.bldgType = bldgType;
}

public String getIndostru() {
	return indostru;
}

public void setIndostru(String indostru) {
	this.indostru = indostru;
}

public String getPriceUnit() {
	return priceUnit;
}

public void setPriceUnit(String priceUnit) {
	this.priceUnit = priceUnit;
}
public String getIntdeco() {
	return intdeco;
}
public void setIntdeco(String intdeco) {
	this.intdeco = intdeco;
}
public String getBuildYear() {
	return buildYear;
}

public void setBuildYear(String buildYear) {
	this.buildYear = buildYear;
}

public String getContact() {
	return contact;
}

public void setContact(String contact) {
	this.contact = contact;
}

public String getTel() {
	return tel;
}

public void setTel(String tel) {
	this.tel = tel;
}

public String getHeadline() {
	return headline;
}

public void setHeadline(String headline) {
	this.headline = headline;
}

public String getPay() {
	return pay;
}

public void setPay(String pay) {
	this.pay = pay;
}

public String getMeetingTime() {
	return meetingTime;
}

public void setMeetingTime(String meetingTime) {
	this.meetingTime = meetingTime;
}

public String getFwpt() {
	return fwpt;
}

public void setFwpt(String fwpt) {
	this.fwpt = fwpt;
}

/** 装修类型 */
	public DataType.EDecoration decoration = null;
	/**
	 * decoration is a public field; readFromXml maps the intdeco tag to it through
	 * DataType.getDecorationByNumber.
	 */
	public DataType.EDecoration getDecoration() {
		return decoration;
	}

	public void setDecoration(DataType.EDecoration decoration) {
		this.decoration = decoration;
	}

	/** 朝向 */
	public DataType.EFace face = null;
	
	public DataType.EFace getFace() {
		return face;
	}

	public void setFace(DataType.EFace face) {
		this.face = face;
	}

	/** 房屋卧室数量 */
	public int bedRoomNum = 0;
	
	/** 房屋厅数量 */
	public int hallNum = 0;
	
	// 洗手间数量
	public int bathNum = 0;

	// 厨房数量
	public int kitchenNum = 0;
	
	// 房源出售或出租的价格
	public float price = 0.0f;
	
	// 售租信息
	public DataType.ESaleType saleType = null;

	/**
	 * Filled from the originid tag and written back under the same name.
	 */
	public String originId = null;
	
	// PC端的房源内置编号
	public String houseId = null;
	
	// 楼盘名
	public String haName = null;
	
	// 楼盘id标识
	public String haId = null;
	
	// 城市名
	public String cityName = null;
	
	// 城市id标识
	public String cityCode = null;
	
	// 区域
	public String distName = null;
	
	// 区域id
	public String distCode = null;
	
	// 街道等
	public String streetName = null;
	
	/**
	 * unit, u, sno and buildNo are strings taken straight from the unit, u, stno and bldgno tags.
	 */
	public String unit = null;
	
	// 栋
	public String buildNo = null;
	
	// 门牌号
	public String sno = null;
	
	public String u = null;
	
	// 面积
	public float area = 0.0f;
	
	// 所在楼层
	public String floor_str = "";
	
	/** 所在楼层 */
	public int floor = 0;
	
	// 楼高
	public int bheight = 0;
	
	// 建成年代
	public int year = 0;
	
	/**
	 * propType, propRight and buildType are enums converted from integer codes on reading and back
	 * to codes on writing, with -1 passed on both sides.
	 */
	public DataType.EPropType propType = null;
	
	// 产证性质
	public DataType.EPropRight propRight = null;
	
	// 建筑类型
	public DataType.EBuildingType buildType = null;
	
	// 楼盘物业
	public String goods = null;
	
	// 看房时间
	public DataType.EMeetTime meetTime = null;
	
	// 备注留言
	public String note = null;
	
	// 周边配套(物业设施)
	public String[] chummage = null;
	
	// 图片路径列表
	public Vector<PictureInfo> images = null;
	
	/** 主显示图 */
	public String mainPic = null;
	
	/** 本信息是否是市场的 */
	public boolean isMarketHouse = false;
	
	/** 本信息是否是我自己的 */
	public boolean isPublishedMySelf = false;
	
	/**
	 * Copied by copy and clone_houseInfo, but neither read from nor written to XML.
	 */
	public boolean isNetHouse = false;
	
	/** 消息发布时间（申请并发布成功时间）*/
	public String publishTime = null;
	
	/** 刷新时间 */
	public String refreshTime = null;
	
	/** 照片数 */
	public int imageCount = 0;
	
	public String floorAndHeight = "";

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setOriginId(String originId) {
		this.originId = originId;
	}

	public void setHaName(String haName) {
		this.haName = haName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setDistName(String distName) {
		this.distName = distName;
	}

	public void setDistCode(String distCode) {
		this.distCode = distCode;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public void setBheight(int bheight) {
		this.bheight = bheight;
	}

	public void setGoods(String goods) {
		this.goods = goods;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
	
	/**
	 * Builds a new HouseInfo from a fixed set of fields plus the inherited date, mID and
	 * privateData. Fields outside that set, such as label, totalPrice, mainPic, publishTime or
	 * saleOrLease, keep the new object's defaults. Enum, String and PictureInfo references are
	 * shared with the source; only the containers are new.
	 */
	public HouseInfo clone_houseInfo() {
		HouseInfo hi = new HouseInfo();
		
		hi.isPublishedMySelf = isPublishedMySelf;
		hi.isMarketHouse = isMarketHouse;
		hi.isNetHouse = isNetHouse;
		
		hi.decoration = decoration;
		hi.face = face;
		
		hi.bedRoomNum = bedRoomNum;
		hi.hallNum = hallNum;
		hi.bathNum = bathNum;
		hi.kitchenNum = kitchenNum;
		
		hi.price = price;
		hi.saleType = saleType;
		
		hi.originId = originId;
		hi.houseId = houseId;
     	hi.headline = headline;
		hi.haName = haName;
		
       hi.distCode = distCode;
		hi.cityName = cityName;
		hi.cityCode = cityCode;
		hi.distName = distName;
		hi.streetName = streetName;
		hi.sno = sno;
		hi.u = u;
		hi.area = area;
		hi.floor = floor;
		hi.bheight = bheight;
		hi.year = year;
		hi.propType = propType;
		hi.propRight = propRight;
		hi.buildNo = buildNo;
		hi.unit = unit;
		hi.roomno = roomno;
		hi.buildType = buildType;
		hi.goods = goods;
		hi.meetTime = meetTime;
		hi.note = note;
		hi.date = date;
		hi.mID = mID;
		hi.imageCount = imageCount;
		
		// When the source map is null, the new object's privateData is left as the constructor
		// produced it.
		if(privateData != null) {
			hi.privateData = new HashMap<String, String>(privateData);
		}
		
		if(chummage == null) {
			hi.chummage = null;
		} else {
			hi.chummage = new String[chummage.length];
			System.arraycopy(chummage, 0, hi.chummage, 0, chummage.length);
		}
		
		if(images != null) {
			hi.images = new Vector<PictureInfo>(images);
		}
		
		return hi;
	}
	
	/**
	 * Returns super.clone(). clone_houseInfo runs only if that throws CloneNotSupportedException,
	 * after the stack trace is printed.
	 */
	public Object clone() {
		try {
			return super.clone();
		}
		catch(CloneNotSupportedException e) {
			e.printStackTrace();
			return clone_houseInfo();
		}
	}
	
	@Override
	public void combileData(UpdateableObject uo) {
	}

	public String getFac() {
		return fac;
	}

	public void setFac(String fac) {
		this.fac = fac;
	}

	public int getBr() {
		return br;
	}

	public int getLr() {
		return lr;
	}

	public int getBa() {
		return ba;
	}

	public int getCr() {
		return cr;
	}

	/**
	 * Joins cityName, distName and streetName with no separator, skipping any that are null or
	 * empty. For example, "A", "" and "C" give "AC", and three nulls give an empty string. The
	 * address field is ignored.
	 */
	public String getAddress() {
		StringBuffer address = new StringBuffer();				
			if (cityName != null && cityName.length()>0) {
                address.append(cityName);
            }	
			if (distName != null && distName.length()>0) {
	                address.append(distName);
	        }
			if (streetName != null && streetName.length()>0) {				
                address.append(streetName);
            }

		return address.toString();
	}

	/**
	 * Copying onto itself returns at once, so the container rebuilding below never empties the
	 * object's own data.
	 */
	public void copy(HouseInfo hi) {
		if(this == hi)
			return;
		
		// A null source resets the core fields to null, 0 or false and empties the current images
		// Vector before dropping it. Any other holder of that Vector sees it cleared. mID and the
		// private display fields are left as they are.
		if(hi == null) {
			isMarketHouse = false;
			isPublishedMySelf = false;
			isNetHouse = false;
			 
			decoration = null;
			face = null;
			
			bedRoomNum = 0;
			hallNum = 0;
			bathNum = 0;
			kitchenNum = 0;
			
			price = 0;
			saleType = null;
			
			originId = null;
			houseId = null;
			headline = null;
			
			haName = null;
		    distCode = null;
			streetName = null;
			sno = null;
			u = null;
			area = 0;
			floor = 0;
			bheight = 0;
			
			year = 0;
			propType = null;
			propRight = null;
			buildNo = null;
			unit = null;
			roomno = null;
			meetTime = null;
			note = null;
			chummage = null;
			
			buildType = null;

			cityName = null;	
			cityCode = null;
			distName = null;	
			date = 0;
			imageCount = 0;
			privateData = null;
					
			if(images != null) {
				images.clear();
				images = null;
			}
			
			goods = null;
		} 
		else {
			// Field-by-field copy of the same set that clone_houseInfo uses, except that mID is
			// not copied here.
			isPublishedMySelf = hi.isPublishedMySelf;
			isMarketHouse = hi.isMarketHouse;
			isNetHouse = hi.isNetHouse;
			
			decoration = hi.decoration;
			face = hi.face;
			
			bedRoomNum = hi.bedRoomNum;
			hallNum = hi.hallNum;
			bathNum = hi.bathNum;
			kitchenNum = hi.kitchenNum;
			
			price = hi.price;
			saleType = hi.saleType;
			
			originId = hi.originId;
			houseId = hi.houseId;
			headline = hi.headline;
			
			haName = hi.haName;
			distCode = hi.distCode;
			streetName = hi.streetName;
			sno = hi.sno;
			u = hi.u;
			area = hi.area;
			floor = hi.floor;
			bheight = hi.bheight;
			
			year = hi.year;
			propType = hi.propType;
			propRight = hi.propRight;
			buildNo = hi.buildNo;
			unit = hi.unit;
			roomno = hi.roomno;
			meetTime = hi.meetTime;
			note = hi.note;
					
			buildType = hi.buildType;
			
			goods = hi.goods;
			cityName = hi.cityName;	
			cityCode = hi.cityCode;
			distName = hi.distName;
			date = hi.date;
			imageCount = hi.imageCount;
		
			// Dropping the array first means that if the source has no chummage, the result is
			// null, not the old array.
			if(chummage != null) {
				chummage = null;
			}
			if(hi.privateData == null) {
				privateData = null;
			} else {
				// The existing map is reused when there is one and it is not the source's own map,
				// so any other holder of the old privateData map also sees the new contents.
				if(privateData == null || privateData == hi.privateData) {
					privateData = new HashMap<String, String>(hi.privateData);
				} else {
					privateData.clear();
					privateData.putAll(hi.privateData);
				}
			}
			if(hi.chummage != null) {
				int n = hi.chummage.length;
				chummage = new String[n];
				System.arraycopy(hi.chummage, 0, chummage, 0, n);
			}
			
			// The list is replaced rather than refilled, so a list handed out earlier is emptied,
			// unless it is also the source's list, and no longer tied to this object. The new
			// Vector holds the same PictureInfo objects as the source.
			if(images != null && images != hi.images) {
				images.clear();
				images = null;
			}
			if(hi.images != null) {
				images = new Vector<PictureInfo>();
				images.addAll(hi.images);
			}
		}
	}
		
	@Override
	public void readFromXml(Node node, String cityCode) throws Exception {		
	}

	/**
	 * Reads sibling elements starting at the given node, which is the first child of a houseinfo
	 * element. A null node resets the object through copy(null). Otherwise, fields whose tags are
	 * missing keep their current values, and non-element nodes such as whitespace text are
	 * skipped.
	 */
	@Override
	public void readFromXml(Node node) throws Exception {
		
		if(node == null) {
			copy(null);
			return;
		}
		
		String name, value;
		Node child;
		
		while(node != null) {
			
			if(node.getNodeType() != Node.ELEMENT_NODE) {
				node = node.getNextSibling();
				continue;
			}
			
			name = node.getNodeName();
			value = node.getTextContent();
			
			// Only the exact texts forsale and lease set saleType; any other text sets it to null.
			if(name.equals("param")) {
				if(value == null) {
					saleType = null;
				} else if(value.equals("forsale")) {
					saleType = DataType.ESaleType.SALE;
				} else if(value.equals("lease")) {
					saleType = DataType.ESaleType.LEASE;
				} else {
					saleType = null;
				}
				
			}else if(name.equals("originid")) {
				originId = value;
				
			} else if(name.equals("localid")) {
				houseId = value;
				
			} else if(name.equals("headline")) {
				headline = value;
				
			} else if(name.equals("haname")) {
				 haName= value;
				
			} else if(name.equals("dist_code")) {
				distCode = value;
				
			} else if(name.equals("street_name")) {
				streetName = value;
				
			} else if(name.equals("stno")) {
				sno = value;
				
			} else if(name.equals("bldgno")) {
				buildNo = value;
				
			} else if(name.equals("unit")) {
				unit = value;
				
			} else if(name.equals("roomno")) {
				roomno = value;
				
			} else if(name.equals("price")) {
				// Numbers are parsed with a fallback of 0 for plain counts and sizes.
				price = StringToolkit.getFloatFromString(value, 0.0f);
				
			} else if(name.equals("u")) {
				u = value;
				
			} else if(name.equals("br")) {
				// The br, lr and ba tags fill bedRoomNum, hallNum and bathNum. No tag fills
				// kitchenNum.
				bedRoomNum = StringToolkit.getIntegerFromString(value, 10, 0);
			} else if(name.equals("lr")) {
				hallNum = StringToolkit.getIntegerFromString(value, 10, 0);
			}else if(name.equals("ba")) {
				bathNum = StringToolkit.getIntegerFromString(value, 10, 0);
				
			} else if(name.equals("area")) {
				area = StringToolkit.getFloatFromString(value, 0.0f);
				
			} else if(name.equals("floor")) {
				floor = StringToolkit.getIntegerFromString(value, 10, 0);
				
			} else if(name.equals("bheight")) {
				bheight = StringToolkit.getIntegerFromString(value, 10, 0);
				
			} else if(name.equals("buildyear")) {
				year = StringToolkit.getIntegerFromString(value, 10, 0);
				
			} else if(name.equals("propright")) {
				// Enum codes are parsed with -1 as the fallback and then converted by the matching
				// DataType lookup.
				propRight = DataType.getPropRightByCode(StringToolkit.getIntegerFromString(value, 10, -1));
				
			} else if(name.equals("proptype")) {
				propType = DataType.getPropType(StringToolkit.getIntegerFromString(value, 10, -1));
				
			} else if(name.equals("face")) {
				face = DataType.getFaceByNumber(StringToolkit.getIntegerFromString(value, 10, -1));
				
			} else if(name.equals("intdeco")) {
				decoration = DataType.getDecorationByNumber(StringToolkit.getIntegerFromString(value, 10, -1));
				
			} else if(name.equals("bldgtype")) {
				buildType = DataType.getBuildingTypeByCode(StringToolkit.getIntegerFromString(value, 10, -1));
				
			} else if(name.equals("goods")) {
				goods = value;
				
			} else if(name.equals("city_code")) {
				cityCode = value;

			} else if(name.equals("city_name")) {
				cityName = value;
				
			} else if(name.equals("dist_name")) {
				distName = value;
				
			} else if(name.equals("published")) {
				// The published tag fills isMarketHouse, with false passed as the fallback.
				isMarketHouse = StringToolkit.getBooleanFromStr(value, false);
				
			} else if(name.equals("meetingtime")) {
				if(value == null) {
					meetTime = null;
				} else {
					// A meetingtime value passes through the same -1 fallback as the other enum
					// codes.
					meetTime = DataType.getMeetingTimeByCode(StringToolkit.getIntegerFromString(value, 10, -1));
				}
				
			} else if(name.equals("note")) {
				note = value;
				
			} else if(name.equals("chummage")) {
				chummage = StringToolkit.spliteText(value, "/");
				
			} else if(name.equals("imagelist")) {
				// Old images are discarded first, so an imagelist element with no children leaves
				// images null. Image entries with empty text are skipped, and each PictureInfo is
				// built with the current mID, so mID should be set before this runs.
				if(images != null) {
					images.clear();
					images = null;
				}
				child = node.getFirstChild();
				if(child == null) {
					;
				} else {
					images = new Vector<PictureInfo>();
					while(child != null) {
						if(child.getNodeType() == Node.ELEMENT_NODE) {
							name = child.getNodeName();
							value = XmlToolkit.getNodeValue(child);
							if(name.equals("image") && value != null && value.length() != 0) {
								PictureInfo picture = new PictureInfo(mID);
								picture.path = value;
								images.add(picture);
							}
						}
						child = child.getNextSibling();
					}
				}
				
			} else {
				// Any tag not matched above goes to the inherited resolvePrivateNode.
				resolvePrivateNode ( node );
			}
			
			node = node.getNextSibling();
		}
	}
	
	/**
	 * Writes one houseinfo element whose child tags match the names readFromXml accepts. param is
	 * written only when saleType is set, and imagelist only when there is at least one image.
	 * published is always written. kitchenNum, isNetHouse and the private display fields have no
	 * tag.
	 */
	@Override
	public void writeToXml(org.xmlpull.v1.XmlSerializer xml) throws Exception {
		xml.startTag(null, "houseinfo");
		if(saleType != null) {
			XmlToolkit.writeTag(xml, "param", DataType.getSaleTypeString(saleType));
		}
		XmlToolkit.writeTag(xml, "originid", originId);
		XmlToolkit.writeTag(xml, "localid", houseId);
		XmlToolkit.writeTag(xml, "headline", headline);
		XmlToolkit.writeTag(xml, "haname", haName);
		XmlToolkit.writeTag(xml, "dist_code", distCode);
		XmlToolkit.writeTag(xml, "street_name", streetName);
		XmlToolkit.writeTag(xml, "stno", sno);
		XmlToolkit.writeTag(xml, "bldgno", buildNo);
		// Like the other enum codes, bldgtype goes through writeTagBiggerThanNumber with -1, the
		// same value readFromXml passes as its fallback.
		XmlToolkit.writeTagBiggerThanNumber(xml, "bldgtype", DataType.getBuildingTypeCode(buildType), -1, 10);
		XmlToolkit.writeTag(xml, "unit", unit);
		XmlToolkit.writeTag(xml, "roomno", roomno);
		
		XmlToolkit.writeTag(xml, "price", price);
		XmlToolkit.writeTag(xml, "u", u);
		XmlToolkit.writeTag(xml, "br", bedRoomNum);
		XmlToolkit.writeTag(xml, "lr", hallNum);
		XmlToolkit.writeTag(xml, "ba", bathNum);
		
		XmlToolkit.writeTag( xml, "city_code" ,cityCode );
		XmlToolkit.writeTag( xml, "city_name" ,cityName );
		XmlToolkit.writeTag( xml, "dist_name" ,distName );
		
		// area goes through writeTagBiggerThanDoubleNumber with 0 and false.
		XmlToolkit.writeTagBiggerThanDoubleNumber ( xml, "area" ,area ,0,false  );
		XmlToolkit.writeTagBiggerThanNumber(xml, "floor", floor, -100, 10);
		XmlToolkit.writeTagBiggerThanNumber(xml, "bheight", bheight, 0, 10);
		XmlToolkit.writeTagBiggerThanNumber(xml, "buildyear", year, 0, 10);
		
		XmlToolkit.writeTagBiggerThanNumber(xml, "propright", DataType.getPropRightCode(propRight), -1, 10);
		XmlToolkit.writeTagBiggerThanNumber(xml, "proptype", DataType.getPropTypeNumber(propType), -1, 10);
		XmlToolkit.writeTagBiggerThanNumber(xml, "face", DataType.getFaceNumber(face), -1, 10);
		XmlToolkit.writeTagBiggerThanNumber(xml, "intdeco", DataType.getDecoNumber(decoration), -1, 10);
		XmlToolkit.writeTag(xml, "goods", goods);
		XmlToolkit.writeTagBiggerThanNumber(xml, "meetingtime", DataType.getMeetingTimeCode(meetTime), -1, 10);
		
		XmlToolkit.writeTag(xml, "note", note);
		XmlToolkit.writeTag(xml, "chummage", StringToolkit.combineStrArrayToString(chummage, "/"));
		
		xml.startTag(null, "published");
		if(isMarketHouse) {
			xml.text("true");
		} else {
			xml.text("false");
		}
		xml.endTag(null, "published");
		
		if(images != null && !images.isEmpty()) {
			xml.startTag(null, "imagelist");
			for(PictureInfo image : images) {
				XmlToolkit.writeTag(xml, "image", image.path);
			}
			xml.endTag(null, "imagelist");
		}
		
		// Private items are written last, just before the houseinfo element is closed.
		writePrivate ( xml );
		xml.endTag(null, "houseinfo");
	}

	/**
	 * isParent is not used; this writes exactly what writeToXml writes.
	 */
	public void writeXml(org.xmlpull.v1.XmlSerializer xml , boolean isParent) throws Exception {
		writeToXml (xml );
	}

	@Override
	protected void writeXml(org.xmlpull.v1.XmlSerializer serializer) {

	}

	/**
	 * Searches the children of node for the first houseinfo element, reads its contents and
	 * returns, so any later houseinfo elements are ignored. If none is found, nothing changes. An
	 * empty houseinfo passes null to readFromXml, which resets the object. Exceptions from reading
	 * are printed and swallowed.
	 */
	@Override
	public void readXml(Node node) {
		Node child = node.getFirstChild();
		while(child != null) {
			if(child.getNodeType() == Node.ELEMENT_NODE) {
				if(child.getNodeName().equals("houseinfo")) {
					try {
						readFromXml(child.getFirstChild());
					} catch (Exception e) {
						e.printStackTrace();
					}
					return;
				}
			}
			child = child.getNextSibling();
		}
	}
	
	/**
	 * The superclass loads its part of the node before this class reads the houseinfo contents.
	 */
	@Override
	public void loadNode(Node node) {
		super.loadNode(node);
		
		readXml(node);
	}

	/**
	 * Writes the ad_pubMine item only when isPublishedMySelf is true, with the value true. A false
	 * flag produces no item.
	 */
	@Override
	protected void onWritePrivateData(org.xmlpull.v1.XmlSerializer xml)
			throws java.io.IOException {
		if ( isPublishedMySelf ) {
			xml.startTag(null, "item");
			xml.attribute(null, "name", "ad_pubMine");
			xml.attribute(null, "value", "true");
			xml.endTag(null, "item");
		}
	}

	/**
	 * For the key ad_pubMine, a value equal to true in any letter case sets the flag and any other
	 * value, including null, clears it, and true is returned. All other keys go to the superclass.
	 * When the item is absent, the flag keeps its current value.
	 */
	@Override
	protected boolean onResolvePrivateData(String key, String value) {
		if(key.equals("ad_pubMine")) {
			if(value != null && value.equalsIgnoreCase("true")) {
				isPublishedMySelf = true;
			} else {
				isPublishedMySelf = false;
			}
			return true;
		}
		
		return super.onResolvePrivateData(key, value);
	}
	public double getDoublePrice() {
		return doublePrice;
	}

	public void setDoublePrice(double doublePrice) {
		this.doublePrice = doublePrice;
	}
	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}
	public void setAgents(List<CommunityOffer> agentss) {
		this.agents = agentss;
	}

	public List<CommunityOffer> getAgents() {

        return agents;
	}
	public void setBanks(List<CommunityOffer> bankss) {
		this.banks = bankss;
	}

	public List<CommunityOffer> getBanks() {
		return banks;
	}
	/**
	 * Requires saleOrLease to be non-null, since equals is called on it. The exact value forsale
	 * picks the forsale path, and any other value picks the lease path. cityCode is used as the
	 * first label of the host and dealCode as the page name, followed by .html. saleType is not
	 * consulted.
	 */
	public String getWebUrl(){
		StringBuffer webUrl = new StringBuffer();

			if(saleOrLease.equals("forsale"))
			{
                webUrl.append("http://") ;
                webUrl.append(cityCode) ;
                webUrl.append(".listings.example/forsale/" ) ;
                webUrl.append(dealCode) ;
                webUrl.append(".html") ;
			}
			else
			{			
				webUrl.append("http://") ;
                webUrl.append(cityCode) ;
                webUrl.append(".listings.example/lease/" ) ;
                webUrl.append(dealCode) ;
                webUrl.append(".html") ;
			}
		 return webUrl.toString();
	}
	public void setImgUrls(String[] imgUrls) {
		this.imgUrls = imgUrls;
	}

	public String[] getImgUrls() {
		return imgUrls;
	}
	/**
	 * Static accessors for CHILD_ITEM and PARENT_ITEM.
	 */
	public static int getChildItem() {
		return CHILD_ITEM;
	}

	public static int getParentItem() {
		return PARENT_ITEM;
	}
}
