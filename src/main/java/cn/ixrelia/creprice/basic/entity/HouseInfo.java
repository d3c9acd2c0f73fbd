/*
 * Holds one house listing as mutable fields, and moves a core subset of them through XML and
 * between instances. writeToXml emits a houseinfo element that holds the core fields as child
 * elements and then the writePrivate output. loadNode runs the superclass load, then readXml finds
 * that houseinfo child, and readFromXml maps each element back by name; unknown names go to
 * resolvePrivateNode. The isPublishedMySelf flag travels as a private item through
 * onWritePrivateData and onResolvePrivateData, not as a field element. copy and clone_houseInfo
 * duplicate the core fields and give the target its own chummage array, images Vector and
 * privateData map; most other fields are plain storage behind getters and setters.
 */
package cn.ixrelia.creprice.basic.entity;

import cn.ixrelia.creprice.basic.data.DataType;
import com.lib.data.updateable.UpdateableObject;
import cn.ixrelia.creprice.basic.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

/**
 * The private fields below are reached only through their accessors, except dealCode, which
 * getWebUrl also reads. None of them take part in copy, clone_houseInfo or the XML methods.
 * Several of them share a name with an XML element that actually fills a different public field.
 */
public class HouseInfo extends UpdateableObject implements Serializable, Cloneable {
    /**
     * 0表示父节点
     */
    public static final int PARENT_ITEM = 0;
    /**
     * 1表示子节点
     */
    public static final int CHILD_ITEM = 1;
    /**
     * Nested listings are held by reference. clone_houseInfo, copy and readFromXml never set this
     * field, so a copy starts without children.
     */
    private ArrayList<HouseInfo> childBean;
    /**
     * Plain view flags. No copy or XML method reads or writes them, so a clone_houseInfo result
     * starts with both false.
     */
    private boolean isExpand = false;
    private boolean isMore = false;

    public ArrayList<HouseInfo> getChildBean() {
        return childBean;
    }

    public void setChildBean(ArrayList<HouseInfo> childBean) {
        this.childBean = childBean;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean isMore) {
        this.isMore = isMore;
    }

    /**
     * Nothing in this class checks that type holds PARENT_ITEM or CHILD_ITEM; setType stores any
     * int.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public HouseInfo() {
        // Stamps the creation time in milliseconds. clone_houseInfo and copy overwrite it with the
        // source's date, and copy(null) sets it to 0 rather than to the current time.
        date = System.currentTimeMillis();
    }

    @Override
    public Object clone() {
        HouseInfo o = null;
        try {
            o = (HouseInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // If the superclass clone throws CloneNotSupportedException, the trace is printed and
            // clone_houseInfo builds the copy instead. That copy carries only the fields
            // clone_houseInfo lists, and it has its own privateData, chummage and images
            // containers.
            e.printStackTrace();
            return clone_houseInfo();
        }
        return o;
    }

    /**
     * 克隆一个houseinfo
     */
    public HouseInfo clone_houseInfo() {
        // Starts from a fresh instance, so each field not assigned below keeps its initial value.
        // For example, haId, publishTime, refreshTime, floor_str, floorAndHeight, saleOrLease,
        // mainPic, childBean, type, the expand flags and all private fields are not carried over.
        // Unlike copy, this method also carries mID.
        HouseInfo info = new HouseInfo();
        info.isPublishedMySelf = isPublishedMySelf;
        info.isMarketHouse = isMarketHouse;
        info.isNetHouse = isNetHouse;
        info.decoration = decoration;
        info.face = face;
        info.bedRoomNum = bedRoomNum;
        info.hallNum = hallNum;
        info.bathNum = bathNum;
        info.kitchenNum = kitchenNum;
        info.price = price;
        info.saleType = saleType;
        info.originId = originId;
        info.houseId = houseId;
        info.headline = headline;
        info.haName = haName;
        info.distCode = distCode;
        info.cityName = cityName;
        info.cityCode = cityCode;
        info.distName = distName;
        info.streetName = streetName;
        info.sno = sno;
        info.u = u;
        info.area = area;
        info.floor = floor;
        info.bheight = bheight;
        info.year = year;
        info.propType = propType;
        info.propRight = propRight;
        info.buildNo = buildNo;
        info.unit = unit;
        info.roomno = roomno;
        info.buildType = buildType;
        info.goods = goods;
        info.meetTime = meetTime;
        info.note = note;
        info.date = date;
        info.mID = mID;
        info.imageCount = imageCount;
        // The new map gets the same entries, so later puts on either object do not reach the
        // other.
        if (this.privateData != null)
            info.privateData = new HashMap<String, String>(privateData);
        // The array is copied element by element, so replacing an entry in one object's chummage
        // does not change the other's.
        if (chummage == null) {
            info.chummage = null;
        } else {
            info.chummage = new String[chummage.length];
            System.arraycopy(chummage, 0, info.chummage, 0, chummage.length);
        }
        if (images != null) // 克隆图片信息
            info.images = new Vector<PictureInfo>(this.images);
        return info;
    }

    @Override
    protected boolean onResolvePrivateData(String key, String value) {
        // Claims the ad_pubMine key by returning true. Only a case-insensitive "true" sets the
        // flag: "TRUE" sets it, while "yes", "" or null clear it. Every other key is left to the
        // superclass.
        if ("ad_pubMine".equals(key)) {
            if (value != null && "true".equalsIgnoreCase(value))
                this.isPublishedMySelf = true;
            else
                this.isPublishedMySelf = false;
            return true;
        }
        return super.onResolvePrivateData(key, value);
    }

    @Override
    protected void onWritePrivateData(XmlSerializer s) throws IOException {
        // A false flag writes no item at all. Output from a false flag therefore carries no
        // ad_pubMine, and the field keeps whatever value it already had, which is false on a new
        // instance.
        if (this.isPublishedMySelf) {
            s.startTag(null, "item");
            s.attribute(null, "name", "ad_pubMine");
            s.attribute(null, "value", "true");
            s.endTag(null, "item");
        }
    }

    public String[] getChummage() {
        // Returns the internal array itself, so a caller that edits it changes this object.
        return chummage;
    }

    public void setChummage(String[] chummage) {
        // Stores the caller's array without copying it, unlike copy and clone_houseInfo, which
        // allocate their own array.
        this.chummage = chummage;
    }

    /**
     * Of the several price fields, only this float takes part in copy, clone_houseInfo and XML.
     * unitprice, unitPrice, totalPrice, doublePrice, newPrice and leasePrice are separate storage.
     */
    public float price; // 物件单价
    public String publishTime = null; // 发布时间
    public String refreshTime = null; // 刷新时间
    public DataType.EDecoration decoration; // 房屋装修
    public DataType.EFace face; // 朝向
    /**
     * The XML element br fills this field, not the private br field below; likewise lr fills
     * hallNum and ba fills bathNum.
     */
    public int bedRoomNum; // 房屋户型 - 室
    public int hallNum; // 房屋户型 - 厅
    public int bathNum; // 房屋户型 - 卫
    /**
     * kitchenNum has no XML element. readFromXml and writeToXml skip it, while copy and
     * clone_houseInfo carry it.
     */
    public int kitchenNum; // 房屋户型 - 厨
    public DataType.ESaleType saleType; // 租售类型
    public String originId; // 物件来源ID
    public String houseId; // 物件本地ID
    public String headline; // 物件标题
    public String haName; // 物件小区
    public String haId; // 小区ID
    public String cityName; // 城市名称
    public String cityCode; // 城市代号
    public String distName; // 地区
    public String distCode; // 地区ID
    public String streetName; // 道路
    public String sno; // 门牌号
    public String unit; // 单元
    public String roomno; // 房号
    public String u; // 产权
    public float area; // 面积
    /**
     * floor_str and floorAndHeight start as empty strings, not null. They are independent of the
     * int floor below, and no copy or XML method touches them.
     */
    public String floor_str = "";// 楼层
    public String floorAndHeight = "";
    public int floor; // 楼层
    public int bheight;// 楼高
    public int year; // 建造年代
    public DataType.EPropType propType; // 物业类别
    public DataType.EPropRight propRight; // 产权类别
    public DataType.EBuildingType buildType; // 房屋类型
    public String buildNo; // 楼号
    public String goods; // 家具设备
    public DataType.EMeetTime meetTime; // 见面时间
    public String note; // 物件介绍
    public String[] chummage; // 费用描述
    /**
     * getImages and setImages share this Vector by reference. copy and readFromXml clear the old
     * Vector before dropping it, so any other holder of it sees it emptied.
     */
    public Vector<PictureInfo> images; // 房屋图片
    public String mainPic;
    public boolean isMarketHouse = false; // 是否是市场的房源
    public boolean isPublishedMySelf = false; // 是否为自己发布的
    public boolean isNetHouse = false; // 是否是网络的房源
    /**
     * This count is copied by copy and clone_houseInfo, but nothing here keeps it in step with
     * images.size().
     */
    public int imageCount = 0; // 图片个数
    public String headPhoto;
    public String agents_headPhoto; // 经纪人头像
    /**
     * Only getWebUrl reads this string. It is separate from saleType, which is the value the XML
     * param element sets.
     */
    public String saleOrLease;

    /**
     * getAddress never returns this field; it builds its result from cityName, distName and
     * streetName instead.
     */
    private String address;
    private int cr;
    private String dealCode;
    /**
     * This field and stno are not filled by the bldgno and stno XML elements; those fill buildNo
     * and sno.
     */
    private String bldgno;
    private String stno;// 门牌号
    private String offer;
    private String city;// 地区名称
    private String dist;// 县镇地区
    private String haCode;// 小区ID
    private String ha;// 小区名称
    private String haclcode;
    private String infoLevel;
    private double distance;
    /**
     * This field differs from unitPrice (declared further down) only in letter case. They are two
     * separate fields, each with its own getter and setter.
     */
    private double unitprice;
    private String meetingTime;// 见面时间
    private String propTyp;
    private int br;
    private int pageSize;
    private int ba;
    private String brInfo;
    private int cnt;// 记录总数
    private int page;
    private String haClName;// 小区群
    private String haPropType;// 小区物业类型
    private double leasePrice;// 租金单价
    /**
     * Holds an inner ScoreInfo, which can only be created through an existing HouseInfo.
     */
    private ScoreInfo hascore;
    private int code;
    private String totalPriceUnit;// 总价单位
    private String unitPriceUnit;// 单价单位
    private String tel;// 电话
    private String priceUnit;// 单价单位
    /**
     * Independent of images; no method here converts between the two.
     */
    private String[] imgUrls;
    private String streetNo;// 道路门牌
    private String contact;// 联系人
    private double totalPrice;// 总价
    private String modifiedtime;// 修改时间
    private String salePhase;// 分期销售
    private double newPrice;// 住宅开盘价
    private String buildYear;// 建造年代
    private double doublePrice;
    private String pay;
    private String imageFile;
    private String imageUrl;
    private String myCollectionID;
    /**
     * This single String is separate from the chummage array that copy and the XML methods use.
     */
    private String chummag;
    private int lr;
    private String street;
    private String fac;
    private String structInfo;
    private int totalProp;
    private String indostru;
    private int totalSize;
    private String fwpt;
    private String streetCode;
    private String flushTime;
    private String myCollectionyyk;
    private String isnew;
    /**
     * The intdeco XML element fills the decoration enum, not this String. Likewise bldgtype fills
     * buildType rather than bldgType, and propright fills propRight rather than propRigh.
     */
    private String intdeco;
    private String label;
    private int haconfirmid = 0;
    private String createTime;
    private String bldgType;
    private double bldgArea;
    private String propRigh;
    private String gps;

    public int getHaconfirmid() {
        return haconfirmid;
    }

    public void setHaconfirmid(int haconfirmid) {
        this.haconfirmid = haconfirmid;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIntdeco() {
        return intdeco;
    }

    public void setIntdeco(String intdeco) {
        this.intdeco = intdeco;
    }

    public String getIsnew() {
        return isnew;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public String getMyCollectionyyk() {
        return myCollectionyyk;
    }

    public void setMyCollectionyyk(String myCollectionyyk) {
        this.myCollectionyyk = myCollectionyyk;
    }

    public String getFlushTime() {
        return flushTime;
    }

    public void setFlushTime(String flushTime) {
        this.flushTime = flushTime;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public String getFwpt() {
        return fwpt;
    }

    public void setFwpt(String fwpt) {
        this.fwpt = fwpt;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public String getIndostru() {
        return indostru;
    }

    public void setIndostru(String indostru) {
        this.indostru = indostru;
    }

    public int getTotalProp() {
        return totalProp;
    }

    public void setTotalProp(int totalProp) {
        this.totalProp = totalProp;
    }

    public String getStructInfo() {
        return structInfo;
    }

    public void setStructInfo(String structInfo) {
        this.structInfo = structInfo;
    }

    public String getFac() {
        return fac;
    }

    public void setFac(String fac) {
        this.fac = fac;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public int getLr() {
        return lr;
    }

    public void setLr(int lr) {
        this.lr = lr;
    }

    public int getBa() {
        return ba;
    }

    public void setBa(int ba) {
        this.ba = ba;
    }

    public String getChummag() {
        return chummag;
    }

    public void setChummag(String chummag) {
        this.chummag = chummag;
    }

    public int getBr() {
        return br;
    }

    public void setBr(int br) {
        this.br = br;
    }

    public String getStreetNo() {
        return streetNo;
    }

    public void setStreetNo(String streetNo) {
        this.streetNo = streetNo;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMyCollectionID() {
        return myCollectionID;
    }

    public void setMyCollectionID(String myCollectionID) {
        this.myCollectionID = myCollectionID;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getImageFile() {
        return imageFile;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public double getDoublePrice() {
        return doublePrice;
    }

    public void setDoublePrice(double doublePrice) {
        this.doublePrice = doublePrice;
    }

    public double getBldgArea() {
        return bldgArea;
    }

    public void setBldgArea(double bldgArea) {
        this.bldgArea = bldgArea;
    }

    public String getBldgType() {
        return bldgType;
    }

    public void setBldgType(String bldgType) {
        this.bldgType = bldgType;
    }

    public String getSaleOrLease() {
        return saleOrLease;
    }

    public void setSaleOrLease(String saleOrLease) {
        this.saleOrLease = saleOrLease;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPropRigh() {
        return propRigh;
    }

    public void setPropRigh(String propRigh) {
        this.propRigh = propRigh;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getBuildYear() {
        return buildYear;
    }

    public void setBuildYear(String buildYear) {
        this.buildYear = buildYear;
    }

    public String getTotalPriceUnit() {
        return totalPriceUnit;
    }

    public void setTotalPriceUnit(String totalPriceUnit) {
        this.totalPriceUnit = totalPriceUnit;
    }

    public String getUnitPriceUnit() {
        return unitPriceUnit;
    }

    public void setUnitPriceUnit(String unitPriceUnit) {
        this.unitPriceUnit = unitPriceUnit;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public String getSalePhase() {
        return salePhase;
    }

    public void setSalePhase(String salePhase) {
        this.salePhase = salePhase;
    }

    public double getLeasePrice() {
        return leasePrice;
    }

    public void setLeasePrice(double leasePrice) {
        this.leasePrice = leasePrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getModifiedtime() {
        return modifiedtime;
    }

    public void setModifiedtime(String modifiedtime) {
        this.modifiedtime = modifiedtime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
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

    public String getHaClName() {
        return haClName;
    }

    public void setHaClName(String haClName) {
        this.haClName = haClName;
    }

    public String getHaPropType() {
        return haPropType;
    }

    public void setHaPropType(String haPropType) {
        this.haPropType = haPropType;
    }

    public String getAddress() {
        // Joins cityName, distName and streetName with no separator, skipping any that are null or
        // empty. For example, "A", null and "B" give "AB", and three missing parts give "".
        StringBuffer buffer = new StringBuffer();
        if (cityName != null && cityName.length() > 0) {
            buffer.append(cityName);
        }
        if (distName != null && distName.length() > 0) {
            buffer.append(distName);
        }
        if (streetName != null && streetName.length() > 0) {
            buffer.append(streetName);
        }
        return buffer.toString();
    }

    public void setAddress(String address) {
        // This value is stored, but getAddress above never reads it.
        this.address = address;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getUnitPrice() {
        // Reads unitPrice (capital P), declared near setYear; getUnitprice below reads the
        // lowercase field.
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(double unitprice) {
        this.unitprice = unitprice;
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

    public String getAgents_headPhoto() {
        return agents_headPhoto;
    }

    public void setAgents_headPhoto(String agents_headPhoto) {
        this.agents_headPhoto = agents_headPhoto;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getDealCode() {
        return dealCode;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public String getHaclcode() {
        return haclcode;
    }

    public void setHaclcode(String haclcode) {
        this.haclcode = haclcode;
    }

    public String getBrInfo() {
        return brInfo;
    }

    public void setBrInfo(String brInfo) {
        this.brInfo = brInfo;
    }

    public String getStno() {
        return stno;
    }

    public void setStno(String stno) {
        this.stno = stno;
    }

    public int getCr() {
        return cr;
    }

    public void setCr(int cr) {
        this.cr = cr;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ScoreInfo getHascore() {
        return hascore;
    }

    public void setHascore(ScoreInfo hascore) {
        this.hascore = hascore;
    }

    public DataType.EPropType getPropType() {
        return propType;
    }

    public void setPropType(DataType.EPropType propType) {
        this.propType = propType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public DataType.EMeetTime getMeetTime() {
        return meetTime;
    }

    public void setMeetTime(DataType.EMeetTime meetTime) {
        this.meetTime = meetTime;
    }

    public String getMeetingTime() {
        return meetingTime;
    }

    public void setMeetingTime(String meetingTime) {
        this.meetingTime = meetingTime;
    }

    public String getHaCode() {
        return haCode;
    }

    public void setHaCode(String haCode) {
        this.haCode = haCode;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getPropTyp() {
        return propTyp;
    }

    public void setPropTyp(String propTyp) {
        this.propTyp = propTyp;
    }

    public DataType.EPropRight getPropRight() {
        return propRight;
    }

    public void setPropRight(DataType.EPropRight propRight) {
        this.propRight = propRight;
    }

    public DataType.EBuildingType getBuildType() {
        return buildType;
    }

    public void setBuildType(DataType.EBuildingType buildType) {
        this.buildType = buildType;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setBheight(int bheight) {
        this.bheight = bheight;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * This field is distinct from unitprice; see getUnitPrice and getUnitprice.
     */
    private double unitPrice;// 单价

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public float getArea() {
        return area;
    }

    public void setArea(float area) {
        this.area = area;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getBuildNo() {
        return buildNo;
    }

    public void setBuildNo(String buildNo) {
        this.buildNo = buildNo;
    }

    public String getRoomno() {
        return roomno;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    /**
     * 克隆房屋基本信息，不克隆createTime和publishTime和預約看房時間(meetingTime)
     */
    public void copy(HouseInfo houseInfo) {
        if (this == houseInfo) {
            return;
        }
        if (houseInfo == null) {
            // A null source resets each core field to zero, false or null, including date, which
            // becomes 0. publishTime, refreshTime, haId, mID and the private fields are left as
            // they were.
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
            date = 0L;
            imageCount = 0;
            privateData = null;
            if (images != null) {
                // Clearing before dropping empties the Vector for any other holder, such as a
                // caller of getImages.
                images.clear();
                images = null;
            }
            goods = null;
        } else {
            // Carries the same field set that the null branch resets; mID is not copied here,
            // unlike in clone_houseInfo.
            isPublishedMySelf = houseInfo.isPublishedMySelf;
            isMarketHouse = houseInfo.isMarketHouse;
            isNetHouse = houseInfo.isNetHouse;
            decoration = houseInfo.decoration;
            face = houseInfo.face;
            bedRoomNum = houseInfo.bedRoomNum;
            hallNum = houseInfo.hallNum;
            bathNum = houseInfo.bathNum;
            kitchenNum = houseInfo.kitchenNum;
            price = houseInfo.price;
            saleType = houseInfo.saleType;
            originId = houseInfo.originId;
            houseId = houseInfo.houseId;
            headline = houseInfo.headline;
            haName = houseInfo.haName;
            distCode = houseInfo.distCode;
            streetName = houseInfo.streetName;
            sno = houseInfo.sno;
            u = houseInfo.u;
            area = houseInfo.area;
            floor = houseInfo.floor;
            bheight = houseInfo.bheight;
            year = houseInfo.year;
            propType = houseInfo.propType;
            propRight = houseInfo.propRight;
            buildNo = houseInfo.buildNo;
            unit = houseInfo.unit;
            roomno = houseInfo.roomno;
            meetTime = houseInfo.meetTime;
            note = houseInfo.note;
            buildType = houseInfo.buildType;
            goods = houseInfo.goods;
            cityName = houseInfo.cityName;
            cityCode = houseInfo.cityCode;
            distName = houseInfo.distName;
            date = houseInfo.date;
            imageCount = houseInfo.imageCount;
            if (chummage != null) {
                // Dropping the old array first means a source with no chummage leaves this object
                // with none. The old array itself is not modified, so earlier holders keep its
                // contents.
                chummage = null;
            }
            if (houseInfo.privateData == null)
                privateData = null;
            else {
                // privateData is copied into a map this object owns. An existing map that is not
                // the source's own is refilled in place, so anyone holding it sees the new contents.
                if (privateData == null || privateData == houseInfo.privateData)
                    privateData = new HashMap<String, String>(
                            houseInfo.privateData);
                else {
                    privateData.clear();
                    privateData.putAll(houseInfo.privateData);
                }
            }
            if (houseInfo.chummage != null) {
                // A fresh array sized to the source's array, so later edits to one side's entries
                // do not reach the other.
                chummage = new String[houseInfo.chummage.length];
                System.arraycopy(houseInfo.chummage, 0, chummage, 0,
                        houseInfo.chummage.length);
            }
            // The old Vector is cleared before it is let go, unless it is also the source's, so
            // any other holder of the same Vector sees it empty.
            if (images != null && images != houseInfo.images) {
                images.clear();
                images = null;
            }
            if (houseInfo.images != null) {
                // This object gets its own Vector even when it shared the source's, which was
                // skipped by the check above. The PictureInfo elements are still shared.
                images = new Vector<PictureInfo>();
                images.addAll(houseInfo.images);
            }
        }
    }

    public DataType.EDecoration getDecoration() {
        return decoration;
    }

    public void setDecoration(DataType.EDecoration decoration) {
        this.decoration = decoration;
    }

    public DataType.EFace getFace() {
        return face;
    }

    public void setFace(DataType.EFace face) {
        this.face = face;
    }

    public int getBedRoomNum() {
        return bedRoomNum;
    }

    public void setBedRoomNum(int bedRoomNum) {
        this.bedRoomNum = bedRoomNum;
    }

    public int getHallNum() {
        return hallNum;
    }

    public void setHallNum(int hallNum) {
        this.hallNum = hallNum;
    }

    public int getBathNum() {
        return bathNum;
    }

    public void setBathNum(int bathNum) {
        this.bathNum = bathNum;
    }

    public int getKitchenNum() {
        return kitchenNum;
    }

    public void setKitchenNum(int kitchenNum) {
        this.kitchenNum = kitchenNum;
    }

    public DataType.ESaleType getSaleType() {
        return saleType;
    }

    public void setSaleType(DataType.ESaleType saleType) {
        this.saleType = saleType;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getHaName() {
        return haName;
    }

    public void setHaName(String haName) {
        this.haName = haName;
    }

    public String getDistCode() {
        return distCode;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public int getFloor() {
        return floor;
    }

    public int getBheight() {
        return bheight;
    }

    public int getYear() {
        return year;
    }

    public void setImages(Vector<PictureInfo> images) {
        this.images = images;
    }

    public Vector<PictureInfo> getImages() {
        return images;
    }

    public void setImgUrls(String[] imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String[] getImgUrls() {
        return imgUrls;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getInfoLevel() {
        return infoLevel;
    }

    public void setInfoLevel(String infoLevel) {
        this.infoLevel = infoLevel;
    }

    public String getWebUrl() {
        // Builds the listing page address: exactly "forsale" in saleOrLease selects the sale path,
        // and any other value, including null, selects the lease path. cityCode goes before the
        // host name and dealCode becomes the page name. StringBuffer.append writes a null String
        // as the text "null".
        StringBuffer wrUrl =new StringBuffer();
        if("forsale".equals(saleOrLease)){
            wrUrl.append("http://");
            wrUrl.append(cityCode);
            wrUrl.append(".listings.example/forsale/");
            wrUrl.append(dealCode);
            wrUrl.append(".html");
        }else{
            wrUrl.append("http://");
            wrUrl.append(cityCode);
            wrUrl.append(".listings.example/lease/");
            wrUrl.append(dealCode);
            wrUrl.append(".html");
        }
        return wrUrl.toString();
    }

    public String getFloorAndHeight() {
        return floorAndHeight;
    }

    public void setFloorAndHeight(String floorAndHeight) {
        this.floorAndHeight = floorAndHeight;
    }

    public String getFloor_str() {
        return floor_str;
    }

    public void setFloor_str(String floor_str) {
        this.floor_str = floor_str;
    }

    public void setHaId(String haId) {
        this.haId = haId;
    }


    public String getHaId() {
        return haId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public boolean isMarketHouse() {
        return isMarketHouse;
    }

    public void setMarketHouse(boolean isMarketHouse) {
        this.isMarketHouse = isMarketHouse;
    }

    public boolean isNetHouse() {
        return isNetHouse;
    }

    public void setNetHouse(boolean isNetHouse) {
        this.isNetHouse = isNetHouse;
    }

    public boolean isPublishedMySelf() {
        return isPublishedMySelf;
    }

    public void setPublishedMySelf(boolean isPublishedMySelf) {
        this.isPublishedMySelf = isPublishedMySelf;
    }

    public void writeXml(XmlSerializer s, boolean z) throws IOException {
        // The boolean argument is ignored; this always does the same as writeToXml.
        writeToXml(s);
    }

    public void readFromXml(Node node, String qname) {
    }

    @Override
    protected void writeXml(XmlSerializer s) {
    }

    @Override
    public void combileData(UpdateableObject object) {
    }

    @Override
    public void loadNode(Node node) {
        // The superclass state is loaded first, then readXml overwrites the house fields from the
        // same node.
        super.loadNode(node);
        readXml(node);
    }

    @Override
    public void readXml(Node node) {
        // 找到 houseinfo 节点后从其第一个子节点开始解析
        for (Node child = node.getFirstChild(); child != null;
                child = child.getNextSibling()) {
            // Only the first direct child element named houseinfo is used. If there is none,
            // nothing changes. If houseinfo has no children, readFromXml receives null and resets
            // the object through copy(null).
            if (child.getNodeType() == Node.ELEMENT_NODE
                    && "houseinfo".equals(child.getNodeName())) {
                readFromXml(child.getFirstChild());
                return;
            }
        }
    }

    public void readFromXml(final Node node) {
        if (node == null) {
            // Resetting through copy(null) means an empty houseinfo leaves the core fields zeroed
            // and date at 0.
            this.copy(null);
            return;
        }

        // Walks the given node and the siblings after it, not its children. A field whose element
        // is absent keeps its prior value, so reading into a reused instance can mix old and new
        // data.
        for (Node child = node; child != null;
                child = child.getNextSibling()) {
            if (child.getNodeType() != Node.ELEMENT_NODE)
                continue;
            String eleName = child.getNodeName();
            // getTextContent returns the concatenated text of all descendants, so nested markup
            // inside a field element is flattened into one string.
            String v = child.getTextContent();
            if ("param".equals(eleName)) {
                // Only "forsale" and "lease" map to an enum value. Any other text, including
                // different letter case, sets saleType to null.
                if (v == null)
                    saleType = null;
                else if ("forsale".equals(v))
                    saleType = DataType.ESaleType.SALE;
                else if ("lease".equals(v))
                    saleType = DataType.ESaleType.LEASE;
                else
                    saleType = null;
            } else if ("originid".equals(eleName)) {
                originId = v;
            } else if ("localid".equals(eleName)) {
                this.houseId = v;
            } else if ("headline".equals(eleName)) {
                headline = v;
            } else if ("haname".equals(eleName)) {
                haName = v;
            } else if ("dist_code".equals(eleName)) {
                distCode = v;
            } else if ("street_name".equals(eleName)) {
                this.streetName = v;
            } else if ("stno".equals(eleName)) {
                sno = v;
            } else if ("bldgno".equals(eleName)) {
                buildNo = v;
            } else if ("unit".equals(eleName)) {
                unit = v;
            } else if ("roomno".equals(eleName)) {
                roomno = v;
            } else if ("price".equals(eleName)) {
                price = StringToolkit.toFloat(v, 0.0f);
            } else if ("u".equals(eleName)) {
                u = v;
            } else if ("br".equals(eleName)) {
                bedRoomNum = StringToolkit.toInt(v, 10, 0);
            } else if ("lr".equals(eleName)) {
                hallNum = StringToolkit.toInt(v, 10, 0);
            } else if ("ba".equals(eleName)) {
                bathNum = StringToolkit.toInt(v, 10, 0);
            } else if ("area".equals(eleName)) {
                area = StringToolkit.toFloat(v, 0.0f);
            } else if ("floor".equals(eleName)) {
                floor = StringToolkit.toInt(v, 10, 0);
            } else if ("bheight".equals(eleName)) {
                bheight = StringToolkit.toInt(v, 10, 0);
            } else if ("buildyear".equals(eleName)) {
                year = StringToolkit.toInt(v, 10, 0);
            } else if ("propright".equals(eleName)) {
                // Enum fields are read as integers, passing -1 as the final argument to toInt, and
                // then mapped through the DataType lookup that matches the code writeToXml
                // emitted.
                propRight = DataType.getPropRightByCode(StringToolkit.toInt(v,
                        10, -1));
            } else if ("proptype".equals(eleName)) {
                propType = DataType.getPropType(StringToolkit.toInt(v, 10, -1));
            } else if ("face".equals(eleName)) {
                face = DataType.getFaceByNumber(StringToolkit.toInt(v, 10, -1));
            } else if ("intdeco".equals(eleName)) {
                decoration = DataType.getDecorationByNumber(StringToolkit
                        .toInt(v, 10, -1));
            } else if ("bldgtype".equals(eleName)) {
                buildType = DataType.getBuildingTypeByCode(StringToolkit.toInt(
                        v, 10, -1));
            } else if ("goods".equals(eleName)) {
                goods = v;
            } else if ("city_code".equals(eleName)) {
                cityCode = v;
            } else if ("city_name".equals(eleName)) {
                cityName = v;
            } else if ("dist_name".equals(eleName)) {
                distName = v;
            } else if ("published".equals(eleName)) {
                // The published element sets isMarketHouse, not isPublishedMySelf; that flag comes
                // back only through the ad_pubMine private item.
                isMarketHouse = StringToolkit.toBoolean(v, false);
            } else if ("meetingtime".equals(eleName)) {
                if (v == null)
                    meetTime = null;
                else
                    meetTime = DataType.getMeetingTimeByCode(StringToolkit
                            .toInt(v, 10, -1));
            } else if ("note".equals(eleName)) {
                note = v;
            } else if ("chummage".equals(eleName)) {
                // Mirrors the join with "/" in writeToXml.
                chummage = StringToolkit.split(v, "/");
            } else if ("imagelist".equals(eleName)) {
                // The previous Vector is cleared and dropped even when the new list turns out
                // empty.
                if (this.images != null) {
                    images.clear();
                    images = null;
                }
                Node imagenode = child.getFirstChild();
                // An imagelist element with no child nodes leaves images null rather than an empty
                // Vector.
                if (imagenode != null) {
                    images = new Vector<PictureInfo>();
                    Node n = imagenode;
                    while (n != null) {
                        if (n.getNodeType() == Node.ELEMENT_NODE) {
                            String imgPath = XmlToolkit.readText(n);
                            eleName = n.getNodeName();
                            if ("image".equals(eleName)) {
                                // Only image elements with non-empty text become entries. For
                                // example, three image children, one of them blank, give a Vector
                                // of two.
                                if (imgPath != null && imgPath.length() != 0) {
                                    // Each PictureInfo is built with this object's current mID, so
                                    // loadNode's superclass step runs before this point.
                                    PictureInfo info = new PictureInfo(mID);
                                    info.path = imgPath;
                                    images.add(info);
                                }
                            }
                        }
                        n = n.getNextSibling();
                    }
                }
            } else {
                // Any element name not matched above, including whatever writePrivate produced,
                // goes to resolvePrivateNode.
                resolvePrivateNode(child);
            }
        }
    }

    public void writeToXml(XmlSerializer s) throws IOException {
        s.startTag(null, "houseinfo");
        // param is written only when saleType is set. On reload, a missing param leaves saleType
        // at its prior value.
        if (saleType != null) {
            XmlToolkit.writeString(s, "param",
                    DataType.getSaleTypeString(saleType));
        }
        XmlToolkit.writeString(s, "originid", originId);
        XmlToolkit.writeString(s, "localid", houseId);
        XmlToolkit.writeString(s, "headline", headline);
        XmlToolkit.writeString(s, "haname", haName);
        XmlToolkit.writeString(s, "dist_code", distCode);
        XmlToolkit.writeString(s, "street_name", streetName);
        XmlToolkit.writeString(s, "stno", sno);
        XmlToolkit.writeString(s, "bldgno", buildNo);
        // Enum fields go out as DataType codes and return through the matching DataType lookups in
        // readFromXml, so each pair of mappings must agree.
        XmlToolkit.writeInt(s, "bldgtype",
                DataType.getBuildingTypeCode(buildType), -1, 10);
        XmlToolkit.writeString(s, "unit", unit);
        XmlToolkit.writeString(s, "roomno", roomno);
        XmlToolkit.writeFloat(s, "price", price);
        XmlToolkit.writeString(s, "u", u);
        XmlToolkit.writeInt(s, "br", bedRoomNum);
        XmlToolkit.writeInt(s, "lr", hallNum);
        XmlToolkit.writeInt(s, "ba", bathNum);
        XmlToolkit.writeString(s, "city_code", cityCode);
        XmlToolkit.writeString(s, "city_name", cityName);
        XmlToolkit.writeString(s, "dist_name", distName);
        XmlToolkit.writeFloat(s, "area", area, 0.0, false);
        XmlToolkit.writeInt(s, "floor", floor, -100, 10);
        XmlToolkit.writeInt(s, "bheight", bheight, 0, 10);
        XmlToolkit.writeInt(s, "buildyear", year, 0, 10);
        XmlToolkit.writeInt(s, "propright", DataType.getPropRightCode(propRight),
                -1, 10);
        XmlToolkit.writeInt(s, "proptype", DataType.getPropTypeNumber(propType),
                -1, 10);
        XmlToolkit.writeInt(s, "face", DataType.getFaceNumber(face), -1, 10);
        XmlToolkit.writeInt(s, "intdeco", DataType.getDecoNumber(decoration), -1,
                10);
        XmlToolkit.writeString(s, "goods", goods);
        XmlToolkit.writeInt(s, "meetingtime",
                DataType.getMeetingTimeCode(meetTime), -1, 10);
        XmlToolkit.writeString(s, "note", note);
        XmlToolkit.writeString(s, "chummage",
                StringToolkit.join(chummage, "/"));
        // Always written, as the literal text true or false, and read back into isMarketHouse.
        s.startTag(null, "published");
        if (isMarketHouse) {
            s.text("true");
        } else {
            s.text("false");
        }
        s.endTag(null, "published");
        // An empty images Vector writes no imagelist, so after a reload images is left unchanged
        // (null on a new instance) rather than empty.
        if (images != null && !images.isEmpty()) {
            s.startTag(null, "imagelist");
            for (PictureInfo pic : images) {
                XmlToolkit.writeString(s, "image", pic.path);
            }
            s.endTag(null, "imagelist");
        }
        // The private output is written before houseinfo closes, so it sits among the field
        // elements, where readFromXml passes unrecognised names to resolvePrivateNode.
        writePrivate(s);
        s.endTag(null, "houseinfo");
    }

    /**
     * As a non-static inner class, each ScoreInfo holds a reference to its enclosing HouseInfo.
     * Serializing a ScoreInfo therefore also serializes that HouseInfo.
     */
    public class ScoreInfo implements Serializable {
        public float score;

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }
    }

    /**
     * These static getters return the same constants as PARENT_ITEM and CHILD_ITEM.
     */
    public static int getParentItem() {
        return PARENT_ITEM;
    }

    public static int getChildItem() {
        return CHILD_ITEM;
    }

    /**
     * The lists are stored and returned by reference. Copy and XML methods ignore them.
     */
    private List<CommunityOffer> banks;
    private List<CommunityOffer> agents;

    public List<CommunityOffer> getBanks() {
        return banks;
    }

    public void setBanks(List<CommunityOffer> banks) {
        this.banks = banks;
    }

    public List<CommunityOffer> getAgents() {
        return agents;
    }

    public void setAgents(List<CommunityOffer> agents) {
        this.agents = agents;
    }

    public String getBldgno() {
        // Returns the private bldgno field, which is unrelated to buildNo and to the bldgno XML
        // element.
        return bldgno;
    }

    public void setBldgno(String bldgno) {
        this.bldgno = bldgno;
    }

}
