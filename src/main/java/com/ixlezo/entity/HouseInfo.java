/*
 * Holds one property listing as a mutable bean: location, room layout, prices, publisher and agent
 * contacts, images and list-display state, filled field by field through public fields or setters
 * once server data is parsed. Several concepts are stored twice under different names, such as
 * bedRoomNum and br, headline and title, unitPrice and unitprice, and nothing here keeps each pair
 * in step. clone gives a shallow copy of every field. clone_houseInfo and copy move only a fixed
 * subset of the basic listing fields and give the target its own images Vector holding the same
 * PictureInfo objects. getAddress and getWebUrl are the only computed values; getWebUrl needs
 * saleOrLease and dealCode set first.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * class HouseInfo - 房源信息
 */
public class HouseInfo implements Serializable, Cloneable {
    // 分栏房源 父项、和子项标识
    public static final int PARENT_ITEM = 0;
    /**
     * The two row-kind values are also exposed through the static getParentItem and getChildItem;
     * nothing in this class reads them, so a caller decides which one applies to a given row, for
     * instance by checking whether childBean is present.
     */
    public static final int CHILD_ITEM = 1;

    //是否展开
    private boolean isExpand = false;
    //发布，是否需要审核
    private boolean needVerify = false;

    /**
     * Starts at 1 rather than 0, so a listing whose parsed data never sets this flag is treated as
     * showing its agent; callers compare the int value, not a boolean.
     */
    private int showAgent = 1;   //是否显示经纪人
    private String verificationCode; // 验证码

    //解析相关的参数

    private boolean isMore = false;
    /**
     * A plain double with no unit conversion here; it stays 0.0 until setDistance is called and is
     * not copied by copy or clone_houseInfo.
     */
    private double distance;
    /**
     * Defaults to 0 and is read only through getHaconfirmid; any non-zero value has to come from
     * the parser, since no method in this class sets it otherwise.
     */
    private int haconfirmid = 0; //是否信用房
    /**
     * The four room counts are public and can be written directly or through their setters; they
     * are separate from the private br, lr, ba and cr fields filled from the server, so updating
     * one set leaves the other unchanged.
     */
    public int bedRoomNum = 0;    //卧室
    public int hallNum = 0;    //客厅
    public int bathNum = 0;    //厕所
    public int kitchenNum = 0;    //厨房
    /**
     * A float, while the other price fields (newPrice, totalPrice, unitPrice, doublePrice,
     * minPrice, maxPrice) are doubles; this one is the only price copied by copy and
     * clone_houseInfo.
     */
    public float price = 0;// 价格
    public String originId = null; //原始id
    public String houseId = null;// 房源id
    public String haName = null;// // 小区名(楼盘名)
    public String haId = null;

    public String cityName = null;//房源所在城市
    public String cityCode = null;//城市code
    public String distName = null;//区县名字
    public String distCode = null;//区县code
    public String streetName = null;// // 街道
    public String unit = null;//单元
    public String buildNo = null;// // 楼号
    public String sno = null;// // 室号
    public String u = null;// // 钥匙
    public float area = 0;// // 面积
    /**
     * Starts as null, while copy(null) resets it to an empty string, so callers should handle both
     * null and "" as no floor.
     */
    public String floor; // 楼层
    /**
     * Initialised to an empty string and never touched by copy or clone_houseInfo, so after those
     * calls it keeps whatever value the target already had or the default "".
     */
    public String floor_str = "";// 楼层Str
    /**
     * An int, unlike the String floor, and copied by both copy and clone_houseInfo.
     */
    public int bheight = 0;// // 楼层
    public int year = 0;// // 几年
    public String goods = null;//房源亮点
    public String chummage;

    public String note = null; // 描述
    /**
     * The only collection that copy and clone_houseInfo duplicate: they build a new Vector over
     * the same PictureInfo objects, so adding or removing images on one listing does not affect
     * the other, but changing a PictureInfo does.
     */
    public Vector<PictureInfo> images = null;// 图片
    public String mainPic = null;
    public String roomno = null;  //房号

    public boolean isMarketHouse = false; //标记：是否为房产超市里的房源
    public boolean isPublishedMySelf = false; //标记：是否为我自己发布的二手房
    public boolean isNetHouse = false;     //标记：是否为网络来的二手房

    public String publishTime = null; //发布时间
    public String refreshTime = null; //刷新时间

    /**
     * Kept separately from images, so it is not recomputed from images.size(); copy and
     * clone_houseInfo copy the stored number as is.
     */
    public int imageCount = 0; // 图片个数

    /**
     * Defaults to an empty string and is not built from floor and bheight here; whoever fills the
     * listing must set it.
     */
    public String floorAndHeight = ""; // 楼层和楼高
    public String headline;  //标题



    // 从后台抓下来的字段，有此属性的要mapping
    private int type;
    /**
     * type and code are plain ints stored from the server response; this class gives them no
     * meaning beyond get and set.
     */
    private int code;
    private String modifiedtime;
    private String address;
    private String city;
    private String dist;   // (望京，建国路，回龙观....)
    /**
     * Parallel to streetName but not linked to it; getAddress uses only streetName, so a value
     * parsed into this field does not show up there.
     */
    private String street;  // (望京街道，建外街道，回龙观...)，对应的是streetName
    private String location;     // (望京SOHO A座 15楼)
    private String pay;  //(全款、、、)   付款方式
    private String salePhase;    //购房所在阶段：期房，清盘，现房
    /**
     * Room counts as delivered by the server; structInfo and brInfo hold text forms of the layout,
     * and none of the three is derived from the others.
     */
    private int br; //室
    private int lr; //厅
    private int ba; //卫
    private int cr; //厨
    private String brInfo;
    private double newPrice; // 参考价格
    private double leasePrice;
    private String gps;
    private String houseTypeDescribe; //户型描述
    /**
     * Picture count from the server, held apart from both imageCount and images; the three can
     * disagree if only one is updated.
     */
    private int cnt;//图片张数
    private String contact; // 联系人
    private String tel; // 联系电话
    private String indostru; //房源户型 部分是装修
    private String propRigh;//产权类型
    /**
     * Public and distinct from the private propTyp declared further down; getPropType and
     * getPropTyp return different fields.
     */
    public String propType;
    private String buildYear; //建筑年代
    private String fac;  //朝向
    private String bldgType; //楼层
    /**
     * forsalePublish and leasePublish are public counters set by the parser or directly by
     * callers; nothing here derives them from childBean or other listings.
     */
    public int forsalePublish;//二手房数目
    public int leasePublish;//租房数目
    /**
     * Read by getWebUrl, which compares it to "forsale" and treats every other non-null value as a
     * lease listing; it must be set before that call.
     */
    public String saleOrLease; //出售还是出租
    /**
     * Appended unchanged as the final path segment of the URL built by getWebUrl.
     */
    private String dealCode; //房源码
    private String ha; //所属小区
    /**
     * Both lists hold CommunityOffer entries and are stored by reference: the setters and getters
     * neither copy nor wrap them, and neither list is copied by copy or clone_houseInfo.
     */
    private List<CommunityOffer> banks; //银行信息
    private List<CommunityOffer> agents; //经纪人信息
    private String comLogo; //银行logo url
    /**
     * page and pageSize travel with the listing as plain ints; no method here uses them to slice
     * any list.
     */
    private int page; //页码
    private int pageSize;
    private String offer;//房源报价
    private String offertm;//报价时间
    private String comName;//银行名
    private String comCode;//银行code
    private String userUid;// 发布者uid
    private String userType; // 发布者是经纪人还是本人
    private String userNickName;// 发布者昵称
    private String userIcon;// 头像url
    public String agents_headPhoto;
    public String headPhoto;// 头像
    private String infoLevel;//发布者楼别A,B,C
    private String userTel; // 发布者电话
    private String userTel1; // 发布者电话public
    private String comTel; // 发布者所属机构电话
    private String comTel1; // 发布者所属机构电话public
    private String createTime;//房源发布时间
    /**
     * Child rows of a grouped listing; the list is shared by reference through getChildBean and
     * setChildBean, and the shallow clone() shares it too.
     */
    private ArrayList<HouseInfo> childBean; //分栏房源子项
    /**
     * Stored independently of childBean.size(), so it can report a total larger than the number of
     * children currently loaded.
     */
    private int child_all_size;         //分栏房源孩子结点条数
    private String agentTel;//机构电话
    private int agentclass;
    private int dealclass;
    private String imageFile;


    /**
     * Text form of the layout, independent of br, lr, ba, cr and the four public room counts.
     */
    private String structInfo;// 房屋户型 2室1厅2卫1厨
    private double bldgArea;//建筑面积
    private double minBldgArea;
    private double maxBldgArea;
    private String totalPriceWithUnit;    //总价带单位
    private String bldgAreaWithUnit;    //建筑面积带单位
    /**
     * unitPrice and unitPriceUnit pair a number with its label, but this unitPrice is a different
     * field from the lower-case unitprice declared near the end of the class.
     */
    private double unitPrice;
    private String unitPriceUnit;    //单价带单位
    private double totalPrice;
    private String priceUnit;
    private String totalPriceUnit;

    private String bldgno;

    /**
     * Set through setMeetingTime, whose parameter is named benchMark; the value is stored
     * unchanged.
     */
    private String meetingTime;                //可看时间

    private String streetCode;//街道code
    private String streetNo;//路号
    private String haClName;//出售类别
    private String haPropType;

    private double maxPrice;
    private double minPrice;


    /**
     * Held by reference; a shallow clone shares the same ScoreInfo object.
     */
    private ScoreInfo hascore;

    private int totalProp;//物业费
    private int totalSize;//对应的条数

    private String label; // 房源标签（合住）
    /**
     * Separate from the public chummage field: setChummag and getChummag use this one, setChummage
     * and getChummage use the other, and only chummage is copied by copy and clone_houseInfo.
     */
    private String chummag;   // 合住、、、

    private int platHouseCnt;//平台房源数
    private String flushTime;//房源刷新时间
    private String flushTimeDescribe;//房源刷新时间

    private String myCollectionId;   //我的收藏
    private String myCollectionyyk;   //我的收藏


    /**
     * Relies on Object.clone, which copies every field value in one step; references such as
     * images, childBean, banks, agents and hascore then point to the same objects as in the
     * original, unlike clone_houseInfo, which gives the copy its own images Vector.
     */
    @Override
    public Object clone() {
        try {
            // Works because the class implements Cloneable; the cast is needed because
            // Object.clone returns Object.
            HouseInfo bean =(HouseInfo) super.clone();
            return bean;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // If the shallow clone throws, this falls back to the field-by-field copy, which
            // carries far fewer fields than a shallow clone would.
            return clone_houseInfo();
        }

    }

    /**
     * Builds a fresh HouseInfo and copies the basic listing fields one by one; fields left out,
     * such as cityName, cityCode, distName, haId, mainPic, floor_str and all the private server
     * fields, keep their constructor defaults in the result.
     */
    public HouseInfo clone_houseInfo() {
        HouseInfo other = new HouseInfo();
        other.isPublishedMySelf = isPublishedMySelf;
        other.isMarketHouse = isMarketHouse;
        other.isNetHouse = isNetHouse;
        other.bedRoomNum = bedRoomNum;
        other.hallNum = hallNum;
        other.bathNum = bathNum;
        other.kitchenNum = kitchenNum;
        other.price = price;
        other.originId = originId;
        other.houseId = houseId;
        other.headline = headline;
        other.haName = haName;
        other.distCode = distCode;
        other.streetName = streetName;
        other.sno = sno;
        other.u = u;
        other.area = area;
        other.floor = floor;
        other.bheight = bheight;
        other.year = year;
        other.buildNo = buildNo;
        other.unit = unit;
        other.roomno = roomno;
        other.goods = goods;
        other.note = note;
        other.imageCount = imageCount;
        other.chummage = chummage;

        // When the source has no images the copy keeps its default null, so callers cannot tell an
        // empty list from a missing one unless the source held an empty Vector.
        if (images != null) {
            other.images = new Vector<PictureInfo>(images);
        }
        return other;
    }

    /**
     * Overwrites this instance in place from b, either copying a fixed subset of fields or, when b
     * is null, resetting that same subset to defaults; fields outside the subset, including haId,
     * mainPic and every private server field, keep their current values in both branches.
     */
    public void copy(HouseInfo b) {
        // Copying from itself is skipped on purpose: the images handling below clears this.images
        // before reading b.images, so on the same object it would empty the list and then copy
        // nothing.
        if (this == b) {//对象是否是相同的引用
            return;
        }

        // Null means reset: numbers go to 0, flags to false, strings to null, with floor the one
        // exception.
        if (b == null) {
            this.isMarketHouse = false;
            this.isPublishedMySelf = false;
            this.isNetHouse = false;
            this.bedRoomNum = 0;
            this.hallNum = 0;
            this.bathNum = 0;
            this.kitchenNum = 0;
            this.price = 0;
            this.originId = null;
            this.houseId = null;
            this.headline = null;
            this.haName = null;
            this.distCode = null;
            this.streetName = null;
            this.sno = null;
            this.u = null;
            this.area = 0;
            // Reset to an empty string rather than null, so after copy(null) getFloor returns ""
            // while a new instance returns null.
            this.floor = "";
            this.bheight = 0;
            this.year = 0;
            this.buildNo = null;
            this.unit = null;
            this.roomno = null;
            this.note = null;
            this.chummage = null;

            cityName = null;
            cityCode = null;
            distName = null;
            imageCount = 0;

            // clear() empties the Vector object itself before the reference is dropped, so any
            // other holder of the same Vector, for example a listing produced by clone() or one
            // that received it through setImages, sees it emptied too.
            if (images != null) {
                images.clear();
                images = null;
            }
            goods = null;

        } else {
            // Each field is assigned from b in turn; string and other object fields share their
            // values with b, while numbers and booleans are copied.
            this.isPublishedMySelf = b.isPublishedMySelf;
            this.isMarketHouse = b.isMarketHouse;
            this.isNetHouse = b.isNetHouse;
            this.bedRoomNum = b.bedRoomNum;
            this.hallNum = b.hallNum;
            this.bathNum = b.bathNum;
            this.kitchenNum = b.kitchenNum;
            this.price = b.price;
            this.originId = b.originId;
            this.houseId = b.houseId;
            this.headline = b.headline;
            this.haName = b.haName;
            this.distCode = b.distCode;
            this.streetName = b.streetName;
            this.sno = b.sno;
            this.u = b.u;
            this.area = b.area;
            this.floor = b.floor;
            this.bheight = b.bheight;
            this.year = b.year;
            this.buildNo = b.buildNo;
            this.unit = b.unit;
            this.roomno = b.roomno;
            this.note = b.note;
            this.goods = b.goods;

            this.cityName = b.cityName;
            this.cityCode = b.cityCode;
            this.distName = b.distName;
            this.imageCount = b.imageCount;
            this.chummage = b.chummage;

            // The old list is cleared and released before b's images are read; after this step
            // images stays null whenever b.images is null.
            if (images != null) {
                images.clear();
                images = null;
            }
            // A new Vector receives all of b's PictureInfo objects via addAll, so the two listings
            // hold separate lists with the same elements; with b holding three pictures, this ends
            // up with a new three-element Vector.
            if (b.images != null) {
                this.images = new Vector<PictureInfo>();
                this.images.addAll(b.images);
            }
        }

    }

    /**
     * Joins a fixed scheme and domain with cityCode as the host's first label, then a forsale or
     * lease path, then dealCode and ".html"; for cityCode "bj" and dealCode "123" on a sale
     * listing, the path ends in forsale/123.html. A null cityCode or dealCode is appended by
     * StringBuffer as the text "null".
     */
    public String getWebUrl() {
        StringBuffer sb = new StringBuffer();
        // equals is called on saleOrLease, so the field must be non-null; only the exact
        // lower-case "forsale" picks the sale path, and every other value, including "FORSALE",
        // builds a lease URL.
        if (saleOrLease.equals("forsale")) {
            sb.append("http://");
            sb.append(cityCode);
            sb.append(".listings.example/forsale/");
            sb.append(dealCode);
            sb.append(".html");
        } else {
            sb.append("http://");
            sb.append(cityCode);
            sb.append(".listings.example/lease/");
            sb.append(dealCode);
            sb.append(".html");
        }
        return sb.toString();
    }

    /**
     * Returns the raw display string, which is "" until set; it is not derived from floor or
     * bheight.
     */
    public String getFloor_str() {

        return floor_str;
    }

    public void setFloor_str(String floor_str) {
        this.floor_str = floor_str;
    }

    /**
     * Built from cityName, distName and streetName, not from the address field that setAddress
     * writes. Each part is appended only when non-null and non-empty, with no separator:
     * "Beijing", null and "Wangjing" give "BeijingWangjing", and three empty parts give "".
     */
    public String getAddress() {
        StringBuffer sb = new StringBuffer();

        if (cityName != null && cityName.length() > 0)
            sb.append(cityName);
        if (distName != null && distName.length() > 0)
            sb.append(distName);
        if (streetName != null && streetName.length() > 0)
            sb.append(streetName);
        return sb.toString();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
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

    /**
     * Returns the live Vector, not a copy, so changes made by the caller show up in this listing
     * and in any other listing that shares the same Vector.
     */
    public Vector<PictureInfo> getImages() {
        return images;
    }

    /**
     * Stores the caller's Vector by reference; a later copy() on this listing clears that same
     * Vector before replacing it.
     */
    public void setImages(Vector<PictureInfo> images) {
        this.images = images;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public boolean isMarketHouse() {
        return isMarketHouse;
    }

    public void setMarketHouse(boolean isMarketHouse) {
        this.isMarketHouse = isMarketHouse;
    }

    public boolean isPublishedMySelf() {
        return isPublishedMySelf;
    }

    public void setPublishedMySelf(boolean isPublishedMySelf) {
        this.isPublishedMySelf = isPublishedMySelf;
    }

    public boolean isNetHouse() {
        return isNetHouse;
    }

    public void setNetHouse(boolean isNetHouse) {
        this.isNetHouse = isNetHouse;
    }

    public void setBedRoomNum(int bedRoomNum) {
        this.bedRoomNum = bedRoomNum;
    }

    public void setHallNum(int hallNum) {
        this.hallNum = hallNum;
    }

    public void setBathNum(int bathNum) {
        this.bathNum = bathNum;
    }

    public void setKitchenNum(int kitchenNum) {
        this.kitchenNum = kitchenNum;
    }

    public void setPrice(float price) {
        this.price = price;
    }


    public int getBedRoomNum() {
        return bedRoomNum;
    }

    public int getHallNum() {
        return hallNum;
    }

    public int getBathNum() {
        return bathNum;
    }

    public int getKitchenNum() {
        return kitchenNum;
    }

    public float getPrice() {
        return price;
    }

    /** Listings of one estate merged into this one on the older list map (HouseListActivity). */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String getFloorAndHeight() {
        return floorAndHeight;
    }

    public void setFloorAndHeight(String floorAndHeight) {
        this.floorAndHeight = floorAndHeight;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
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

    public String getHaId() {
        return haId;
    }

    public void setHaId(String haId) {
        this.haId = haId;
    }

    public String getDistCode() {
        return distCode;
    }


    /**
     * 所属区 , 区县code
     *
     * @param distCode
     */
    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public float getArea() {
        return area;
    }

    public void setArea(float area) {
        this.area = area;
    }

    public int getBheight() {
        return bheight;
    }

    public void setBheight(int bheight) {
        this.bheight = bheight;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns the stored list itself; adding or removing children through it changes this listing,
     * but child_all_size is not updated along with it.
     */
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getOffertm() {
        return offertm;
    }

    public void setOffertm(String offertm) {
        this.offertm = offertm;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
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

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public int getBr() {
        return br;
    }

    public void setBr(int br) {
        this.br = br;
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

    public int getCr() {
        return cr;
    }

    public void setCr(int cr) {
        this.cr = cr;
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

    public String getSalePhase() {
        return salePhase;
    }

    public void setSalePhase(String salePhase) {
        this.salePhase = salePhase;
    }

    public String getIndostru() {
        return indostru;
    }

    public void setIndostru(String indostru) {
        this.indostru = indostru;
    }

    public String getPropRigh() {
        return propRigh;
    }

    public void setPropRigh(String propRigh) {
        this.propRigh = propRigh;
    }

    public String getPropType() {
        return propType;
    }

    public void setPropType(String propType) {
        this.propType = propType;
    }

    public String getBuildYear() {
        return buildYear;
    }

    public void setBuildYear(String buildYear) {
        this.buildYear = buildYear;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getFac() {
        return fac;
    }

    public void setFac(String fac) {
        this.fac = fac;
    }

    public int getForsalePublish() {
        return forsalePublish;
    }

    public void setForsalePublish(int forsalePublish) {
        this.forsalePublish = forsalePublish;
    }

    public int getLeasePublish() {
        return leasePublish;
    }

    public void setLeasePublish(int leasePublish) {
        this.leasePublish = leasePublish;
    }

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

    public String getComLogo() {
        return comLogo;
    }

    public void setComLogo(String comLogo) {
        this.comLogo = comLogo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getBldgType() {
        return bldgType;
    }

    public void setBldgType(String bldgType) {
        this.bldgType = bldgType;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getUserUid() {
        return userUid;
    }

    public void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getAgents_headPhoto() {
        return agents_headPhoto;
    }

    public void setAgents_headPhoto(String agents_headPhoto) {
        this.agents_headPhoto = agents_headPhoto;
    }

    public String getInfoLevel() {
        return infoLevel;
    }

    public void setInfoLevel(String infoLevel) {
        this.infoLevel = infoLevel;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getTotalProp() {
        return totalProp;
    }

    public void setTotalProp(int totalProp) {
        this.totalProp = totalProp;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getChummag() {
        return chummag;
    }

    /**
     * Writes the private chummag field even though the parameter is named chummage; it does not
     * touch the public chummage field.
     */
    public void setChummag(String chummage) {
        this.chummag = chummage;
    }

    public String getChummage() {
        return chummage;
    }

    public void setChummage(String chummage) {
        this.chummage = chummage;
    }

    public int getDealclass() {
        return dealclass;
    }

    public void setDealclass(int dealclass) {
        this.dealclass = dealclass;
    }

    public int getAgentclass() {
        return agentclass;
    }

    public void setAgentclass(int agentclass) {
        this.agentclass = agentclass;
    }

    public String getAgentTel() {
        return agentTel;
    }

    public void setAgentTel(String agentTel) {
        this.agentTel = agentTel;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getComTel() {
        return comTel;
    }

    public void setComTel(String comTel) {
        this.comTel = comTel;
    }

    public String getStructInfo() {
        return structInfo;
    }

    public void setStructInfo(String structInfo) {
        this.structInfo = structInfo;
    }

    public double getBldgArea() {
        return bldgArea;
    }

    public void setBldgArea(double bldgArea) {
        this.bldgArea = bldgArea;
    }

    public double getMinBldgArea() {
        return minBldgArea;
    }

    public void setMinBldgArea(double minBldgArea) {
        this.minBldgArea = minBldgArea;
    }

    public double getMaxBldgArea() {
        return maxBldgArea;
    }

    public void setMaxBldgArea(double maxBldgArea) {
        this.maxBldgArea = maxBldgArea;
    }

    public String getTotalPriceWithUnit() {
        return totalPriceWithUnit;
    }

    public void setTotalPriceWithUnit(String totalPriceWithUnit) {
        this.totalPriceWithUnit = totalPriceWithUnit;
    }

    public String getBldgAreaWithUnit() {
        return bldgAreaWithUnit;
    }

    public void setBldgAreaWithUnit(String bldgAreaWithUnit) {
        this.bldgAreaWithUnit = bldgAreaWithUnit;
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

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getTotalPriceUnit() {
        return totalPriceUnit;
    }

    public void setTotalPriceUnit(String totalPriceUnit) {
        this.totalPriceUnit = totalPriceUnit;
    }

    public String getBrInfo() {
        return brInfo;
    }

    public void setBrInfo(String brInfo) {
        this.brInfo = brInfo;
    }

    public int getChild_all_size() {
        return child_all_size;
    }

    public void setChild_all_size(int child_all_size) {
        this.child_all_size = child_all_size;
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

    public String getComTel1() {
        return comTel1;
    }

    public void setComTel1(String comTel1) {
        this.comTel1 = comTel1;
    }

    public String getUserTel1() {
        return userTel1;
    }

    public void setUserTel1(String userTel1) {
        this.userTel1 = userTel1;
    }

    public String getMeetingTime() {
        return meetingTime;
    }

    /**
     * The parameter is named benchMark, but the value goes straight into meetingTime.
     */
    public void setMeetingTime(String benchMark) {
        this.meetingTime = benchMark;
    }

    public String getBldgno() {
        return bldgno;
    }

    public void setBldgno(String bldgno) {
        this.bldgno = bldgno;
    }

    public String getModifiedtime() {
        return modifiedtime;
    }

    public void setModifiedtime(String modifiedtime) {
        this.modifiedtime = modifiedtime;
    }


    public int getShowAgent() {
        return showAgent;
    }

    public void setShowAgent(int showAgent) {
        this.showAgent = showAgent;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public String getStreetNo() {
        return streetNo;
    }

    public void setStreetNo(String streetNo) {
        this.streetNo = streetNo;
    }

    public String getHaClName() {
        return haClName;
    }

    public void setHaClName(String haClName) {
        this.haClName = haClName;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getHaPropType() {
        return haPropType;
    }

    public void setHaPropType(String haPropType) {
        this.haPropType = haPropType;
    }

    public boolean isNeedVerify() {
        return needVerify;
    }

    public void setNeedVerify(boolean needVerify) {
        this.needVerify = needVerify;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    /**
     * doublePrice is a separate double price; setting it does not change the float price field or
     * the other price fields.
     */
    public double getDoublePrice() {
        return doublePrice;
    }

    public void setDoublePrice(double doublePrice) {
        this.doublePrice = doublePrice;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }




    /**
     * Declared after the methods that use it; Java field order does not matter for access, and the
     * default is 0.0.
     */
    private double doublePrice;

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public String getHa() {
        return ha;
    }

    public void setHa(String ha) {
        this.ha = ha;
    }

    public String getHaCode() {
        return haCode;
    }

    public void setHaCode(String haCode) {
        this.haCode = haCode;
    }

    /**
     * Code of the estate, held apart from haId and ha; none of the three is filled from the others
     * here.
     */
    private String haCode;              //小区code

    public String getStno() {
        return stno;
    }

    public void setStno(String stno) {
        this.stno = stno;
    }

    /**
     * Not linked to buildNo or bldgno, which hold similar data; each has its own getter and
     * setter.
     */
    private String stno;//个人房源楼号

    public int getPlatHouseCnt() {
        return platHouseCnt;
    }

    public void setPlatHouseCnt(int platHouseCnt) {
        this.platHouseCnt = platHouseCnt;
    }

    public String getFlushTime() {
        return flushTime;
    }

    public void setFlushTime(String flushTime) {
        this.flushTime = flushTime;
    }

    public String getFwpt() {
        return fwpt;
    }

    public void setFwpt(String fwpt) {
        this.fwpt = fwpt;
    }

    private String fwpt; // 房屋平台

    public String getFlushTimeDescribe() {
        return flushTimeDescribe;
    }

    public void setFlushTimeDescribe(String flushTimeDescribe) {
        this.flushTimeDescribe = flushTimeDescribe;
    }

    public String getMyCollectionId() {
        return myCollectionId;
    }

    public void setMyCollectionId(String myCollectionId) {
        this.myCollectionId = myCollectionId;
    }

    public String getMyCollectionyyk() {
        return myCollectionyyk;
    }

    public void setMyCollectionyyk(String myCollectionyyk) {
        this.myCollectionyyk = myCollectionyyk;
    }

    public int getHaconfirmid() {
        return haconfirmid;
    }

    public void setHaconfirmid(int haconfirmid) {
        this.haconfirmid = haconfirmid;
    }

    public String getHaclcode() {
        return haclcode;
    }

    public void setHaclcode(String haclcode) {
        this.haclcode = haclcode;
    }

    /**
     * A plain String with no checks; it keeps its value under copy and clone_houseInfo and is
     * shared by clone().
     */
    private String haclcode;



    public ScoreInfo getHascore() {
        return hascore;
    }

    public void setHascore(ScoreInfo hascore) {
        this.hascore = hascore;
    }



    private String intdeco;             //装修


    public String getIntdeco() {
        return intdeco;
    }

    public void setIntdeco(String intdeco) {
        this.intdeco = intdeco;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;               //标题



    public String getPropTyp() {
        return propTyp;
    }

    public void setPropTyp(String propTyp) {
        this.propTyp = propTyp;
    }

    private String propTyp;//房屋用途


    public String getIsnew() {
        return isnew;
    }

    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    private String isnew;               //新的标签


    /**
     * A different field from unitPrice: getUnitprice and getUnitPrice return separate values, and
     * setting one leaves the other unchanged.
     */
    public double getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(double unitprice) {
        this.unitprice = unitprice;
    }

    private double unitprice;           //单价


    /**
     * Defaults to false; no method in this class sets it, so only a caller or parser marks a
     * listing invalid.
     */
    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    private boolean invalid;


    public String getHouseTypeDescribe() {
        return houseTypeDescribe;
    }

    public void setHouseTypeDescribe(String houseTypeDescribe) {
        this.houseTypeDescribe = houseTypeDescribe;
    }

    /**
     * Getter and setter follow the JavaBean naming for a boolean field isMore, so the property
     * name is "more".
     */
    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public String getImageFile() {
        return imageFile;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private String imageUrl;            //图片url

    /**
     * Static accessors for the row-kind constants, so callers can read them through a method call
     * instead of the public static fields.
     */
    public static int getChildItem() {
        return CHILD_ITEM;
    }

    public static int getParentItem() {
        return PARENT_ITEM;
    }


}
