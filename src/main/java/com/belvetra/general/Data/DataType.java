/*
 * Converts the rental and sale module's enum values to and from three outside forms. The first is
 * numeric codes, some 1-based and some banded such as 11 to 99. The second is 0-based positions in
 * the Chinese label arrays declared here, and the third is short request strings such as order or
 * sale-type words. Most forward methods have a matching inverse switch, and unknown input gives -1
 * for numbers and null for enums or strings, with a few defaults noted on their methods. Label
 * lookups scan the shared static arrays with exact equals and then pass the matched position
 * through an index-to-enum switch, so an array's order and its enum's order must change together.
 * The last methods build and parse room-layout text and lists of facilities.
 */
package com.belvetra.general.Data;

import com.lib.toolkit.StringToolkit;

import java.util.Vector;

/**
 * 用来存放租售数据模块相关的数据类型以及相关的转换
 */
public class DataType {
    
	
	
	public static enum EDataItemType{
		Ha,	// 小区/写字楼
		SaleHouse,// 待售房
		LeaseHouse // 待租房
	}
	
    /**
     * getSaleTypeString writes these as forsale, lease and both, and getSaleTypeByString reads
     * those words back without regard to case.
     */
    public static enum ESaleType{
      SALE, // 出售
      LEASE,// 出租
      both // 均可
    }
    
    /**
     * getPropTypeNumber gives each constant a banded code: 11 to 16 for House, the two apartment
     * kinds, commerce_residence, hotel and garage; 21 and 22 for Business and Office; 31 workshop,
     * 41 carport, 99 other. Only the first three constants have a position in the propType label
     * array.
     */
    public static enum EPropType{
      House, //住宅
      Business,// 商铺
      Office, // 办公
      common_apartment, // 普通公寓
      service_apartment,// 酒店式公寓
      commerce_residence,// 商务住宅
      hotel, // 酒店
      garage, // 车库
      workshop, // 厂房库房
      carport, //车位
      other // 其他
    }
	/** 房产朝向 */
	public static enum EFace{
		/**
		 * Compound constants sit in FacesStr in the same order as here, so ES reads 东南 and WN
		 * reads 西北; adding or moving a constant means moving the label and the switch cases with
		 * it.
		 */
		East,
		South,
		West,
		North,
		ES,
		EN,
		WS,
		WN,
		EW,
		SN
	}
	
	/** 求租类型  合租，整租。 */
	public static enum ERentType{
		Roommate, // 合租
		Entire // 整租
	}
	
	/** 会面时间 */
	public static enum EMeetTime{
		/**
		 * Order matches MeetStr, and getMeetTimeArrayIndex and getMeetingTimeCode both give 0 to 2
		 * in this order, so for meeting time the code and the array position are the same number.
		 */
		Anityime, // 任意时间
		Nowork,					///< 非工作时间，
		Tel // 只接受电话
	}		
	/** 委托类别： 个人， 中介， 开发商*/
	public static enum EOfferType{
	  /**
	   * Order matches offerStr and the Offer_persional, Offer_intro and Offer_developers values 0,
	   * 1 and 2.
	   */
	  Personal,
	  Intro,
	  Developers
	};
	
	/** 装修程度 */
	public static enum EDecoration{
	  /**
	   * Order matches DecoStr; getDecoNumber gives 1 to 6 and getDecoStrArrayIndex gives 0 to 5 in
	   * this order.
	   */
	  nothing,    // 毛坯房
	  unDeco,			///< 未装修
	  partDeco,		///< 局部装修，
	  normalDeco, ///< 简单装修
	  complexDeco,///< 精装修，
	  luxuryDeco // 豪华装修
	};
	
	public static enum ESex{
	  /**
	   * getSexNumber gives Male 1 and any other non-null value 2; getSexIndex gives 0 and 1, the
	   * positions of 男 and 女 in the sex array.
	   */
	  Male,
	  Femle
	}
	/** 支付方式 */
	public static enum EPayment{
	  /**
	   * Order matches PaymentStr; getPaymentNumber gives 1 to 4 and getPaymentStrArrayIndex 0 to
	   * 3.
	   */
	  month,
	  season,
	  halfYear,
	  year
	}
	/** 续租提示 */
	public static enum ERenewHint{
	  /**
	   * Order matches RenewStr; getRenewNumber gives 1 to 5 and getRenewStrArrayIndex 0 to 4.
	   */
	  oneWeek, // 一周
	  onMonth, // 一个月
	  threeMonth, // 三个月
	  sixMonth, // 六个月
	  onYear // 一年
	}
	
	/** 房产证类型 */
	public static enum EPropRight{
		/**
		 * Order matches propRightStr, which has eleven labels, and not the longer QuanShuStr.
		 * getPropRightCode gives 11 to 14 for the first four constants and 21 to 27 for the
		 * remaining seven.
		 */
		ChanQuan,	// 产权
		GouFangHeTong,	// 购房合同
		JiTichanQuan,	// 集体产权
		JingJiShiYongFang, // 经济适用房
		ShiYong,	// 使用权	
		ZhiGuan,	// 直管房
		ZiGuan, // 自管房
		GongChan, 	// 公产
		GongZu,	// 公租房
		Lianjia,
		XianJia	// 限价房
	}
	
	/** 支付能力 */
	public static enum EPayAbility{
		/**
		 * Order matches payabilityStr; the payabilityStr position and the value from
		 * getPayAbilityNumber are the same, 0 to 5.
		 */
		Below10,	//< 首付10万以下*/
		Between1020,		//< 首付10-20万*/
		Between2030,		//< 首付20-30万*/
		Between3040,		//< 首付30-40万*/
		Above40,		//< 首付40万以上*/
		All			//< 全额付款*/
	}
	
    /** 搜索类型，  */
	public static enum EHouseAndCommType{
	  GPS,
	  District,
	  Key
	}
	
    /** 建筑类型 */
	public static enum EBuildingType{
	  /**
	   * Order matches builddingTypeStr; getBuildingTypeCode gives 11, 12, 13, 20, 21, 22, 23, 24
	   * and 99 in this order.
	   */
	  DuoCeng,	// 多层*/
	  XiaoGaoCeng,	// 小高层*/
	  GaoCeng	,		//< 高层*/
	  PingFang,	 // 平房
	  BieShu,	 // 别墅
	  LianTiBieShu, // 连体别墅
	  DanTiBieShu,// 单体楼房
	  SiHeYuan, // 四合院
	  QiTa
	}

	/** 租期 */
	public static enum ELeaseDate{
	  /**
	   * Order matches LeaseDateStr; getLeaseDateNumber gives 1 to 4 and getLeaseDateArrayIndex 0
	   * to 3.
	   */
	  oneMonth,
	  threeMonth,
	  sixMonth,
	  oneYear
	}

	/** 房源搜索排序方式 */
	public static enum EOrderType{
	  /**
	   * getOrderCode turns each into a request string. In each size or price pair the Desc sort
	   * takes the lower digit: SizeDesc is "2" and SizeAsc is "3", PriceDesc "4" and PriceAsc "5".
	   */
	  SizeAsc,
	  SizeDesc,
	  PriceAsc,
	  PriceDesc,
	  TotalPriceAsc,
	  TotalPriceDesc,
	  PublishTime,
	  DistanceAsc,
	  DistanceDesc
	}

	/** 小区搜索排序方式 */
	public static enum ECommOrderType{
	  /**
	   * getCommOrderCode maps these to p1, p2, d1 and d2; the two distance codes are the same
	   * strings getOrderCode sends for house searches.
	   */
	  PriceAsc,
	  PriceDesc,
	  DistanceAsc,
	  DistanceDesc
	}

    /** 一室*/
	public final static byte Br_oneRoom =1;
    /** 二室 */
	public final static byte Br_twoRoom =2;		
    /** 三室*/
	public final static byte Br_threeRoom =3;		
    /** 多室*/
	public final static byte Br_manyRoom =4;

	/** 别墅的建筑类型代码 */
	public final static byte BldCode_villa = 21;

	/** 房产类型代码 */
	public final static byte PropType_house = 11;
	/**
	 * These are the values getPropTypeNumber returns and getPropType accepts, so
	 * getPropType(PropType_hotel) gives EPropType.hotel and getPropTypeNumber(EPropType.Business)
	 * equals PropType_buss.
	 */
	public final static byte PropType_common_apartment = 12;
	public final static byte PropType_commerce_residence = 13;
	public final static byte PropType_hotel = 14;
	public final static byte PropType_garage = 15;
	public final static byte PropType_service_apartment = 16;
	public final static byte PropType_buss = 21;
	public final static byte PropType_office = 22;
	public final static byte PropType_workshop = 31;
	public final static byte PropType_carport = 41;
	public final static byte PropType_other = 99;
	
	/** Image upload type names */
	public static final String ImageUploadType_Prop = "prop";
	/**
	 * getImageUploadDescIndex matches these three names case-insensitively to positions 0, 1 and 2
	 * of ImageUploadTypeStr, and getImageUploadType turns those positions back into these exact
	 * strings.
	 */
	public static final String ImageUploadType_Ha = "ha";
	public static final String ImageUploadType_Layout = "layout";
	
	/** 在没有其他值时， 默认使用未知 */
	public static byte Unknown = -1;
	
	/** 委托类别： 个人*/
    public final static byte Offer_persional=0;
	/** 委托类别： 中介*/
    public final static byte Offer_intro=1;
	/** 委托类别： 开发商*/
    public final static byte Offer_developers=2;
	
	/**
	 * Position follows getImageUploadDescIndex: 0 is the prop label, 1 the ha label, 2 the layout
	 * label.
	 */
	public static String[] ImageUploadTypeStr = {"房源图", "小区图", "户型图"};
	// ----------------- String arrays -----------------
	
    /** 产权类型*/
	public static final String[] QuanShuStr={
	  "产权", 
      "购房合同", 
      "集体产权",
      "预定",
      "经济适用房",
      "拆迁补偿",
      "产权抵押中",
  	  "使用权",
  	  "直管房",
  	  "自管房",
  	  "公产",
  	  "公租房",
      "廉租房",
      "限价房",
      "房改房",
      "自建房"
	};
    /** 产权证类型 */
	public static final String[] QuanShuStr_csfc={"产权", "集体产权",   "小产权", "其他"};
	public static final String[] Pay_sale_Str={"不限", "面议", "押一付三", "押一付六", "季付","半年付","年付","其他"};
	public static final String[] Pay_rent_Str={"不限", "面议", "分期付款", "一次性付款", "转按揭","按揭贷款","其他"};
	public static final String[] LeaseDateStr={"一个月", "三个月", "六个月", "一年"};
	/**
	 * Read by getDecorationByDesc and getDecoDescription; position i is the EDecoration that
	 * getDecoByStrArrayIndex(i) returns, so the six entries must stay in enum order.
	 */
	public static final String[] DecoStr={"毛坯房", "未装修", "局部装修", "一般装修", "精装修", "豪华装修"};
	public static final String[] DecoStr_csfc={"毛坯房", "未装修", "局部装修", "简单装修", "精装修", "豪华装修", "中档装修"};
	/**
	 * Positions line up with getPaymentByStrArrayIndex, from 0 for month to 3 for year.
	 */
	public static final String[] PaymentStr = {"月付", "季付", "半年付","年付"};
	/**
	 * getSexString indexes this with getSexIndex, and getSexByIndex checks its bounds against this
	 * length.
	 */
	public static final String[] sex = {"男","女"};
	/**
	 * Positions 0 to 4 match getRenewByStrArrayIndex and getRenewStrArrayIndex.
	 */
	public static String[] RenewStr = {"一周", "一个月", "三个月", "六个月", "一年"};
	/**
	 * getPropRightByText scans these labels and passes the matched position to
	 * getPropRightByStrIndex; getPropTypeStrIndex gives positions in this array for an EPropRight.
	 */
	public final static String[] propRightStr = {
	    "产权", 
	    "购房合同",
	    "集体产权",
		"经济适用房",
		"使用权",	
		"直管房",
		"自管房",
		"公产",
		"公租房",
        "廉价房",
        "限价房"};
	public final static byte[] propShadowArr={
	    11, // 产权
	    12, //购房合同 
	    13, // 集体产权
	    14, // 预定
	    21,	// 使用权	
        22, // 直管房
        23, // 自管房
        24, // 公产
        25, // 公租房
        26, // 廉租房
        27 // 限价
    };
	/** Desc array for property type */
	public final static String[] propType={"住宅", "商铺", "办公"};
	
	/** 和委托界面用的 xml 内容值类似*/
	public final static String[] offerStr ={"个人", "中介", "开发商"};
	/** 房产朝向 */
	public final static String[] FacesStr={"东向", "南向", "西向", "北向", "东南", "东北", "西南", "西北", "东西", "南北"};
    /** 支付能力 */
	public final static String[] payabilityStr={"首付10万以下", "首付10-20万", "首付20-30万", "首付30-40万", "首付40万以上","全额付款"};
	/** 会面时间 */
	public final static String[] MeetStr={"随时看房", "非工作时间", "电话预约"};
	/** 租户合租/整租 */
	public final static String[] ChummageStr={"整租", "合租", "转租"};
	/** 房产的结构 */
	public final static String[] JieGouStr={"平层", "错层", "复式", "阁楼", "团结户", "老式房", "地下室","跃层", "带阁楼","带车库","其他"};
	/**
	 * Holds the same six labels as DecoStr. getDeco returns this array object itself, so a caller
	 * that writes into it changes it for every other reader.
	 */
	public final static String[] DecoStr_fjgj={"毛坯房", "未装修", "局部装修", "一般装修", "精装修", "豪华装修"};

    /** 建筑类型 */
	public final static String[] builddingTypeStr={	"多层", "小高层", "高层", "平房","别墅","联体别墅","单体楼房","四合院","其他"};
	/**
	 * Leaves out 别墅, 联体别墅 and 四合院, so positions here differ from builddingTypeStr after position
	 * 3; only getBuildingTypeByStrIndexbieshu reads positions in this array.
	 */
	public final static String[] builddingTypeStrbieshu={	"多层", "小高层", "高层", "平房","单体楼房","其他"};

    /** 周边的配套设施 */
	public static String[] GoodsStr = {"煤气/天然气",
										"暖气",
										"车位/车库", "电梯",
										"有线电视",
										"宽带网"};
	

	// =========================== Functions ===========================
	
	public static String getTypeDescription(EBuildingType type){
	  // getBuildingTypeStrIndex gives -1 for null as well as for an unknown constant, so a null
	  // type returns null instead of throwing.
	  int index = getBuildingTypeStrIndex(type);
	  return index == -1 ? null : builddingTypeStr[index];
	}
	/** 
	  * DESCRIPTION:
	  *    
    * 根据要上传的图片的类型 {@link #ImageUploadType_Prop} 来得到类型在
    * {ImageUploadTypeStr} 中的索引值。
    * 
    * @return 如果非法， return -1;
    */
	public static int getImageUploadDescIndex(String imageUploadType){
	  // Stays -1 for a null argument or any name other than the three upload types.
	  int index = -1;
	  if(null != imageUploadType){
		// equalsIgnoreCase, so "PROP" or "Prop" also gives 0.
		if(imageUploadType.equalsIgnoreCase(ImageUploadType_Prop)){
		  index = 0;
		}
		else if(imageUploadType.equalsIgnoreCase(ImageUploadType_Ha)){
		  index = 1;
		}
		else if(imageUploadType.equalsIgnoreCase(ImageUploadType_Layout)){
		  index = 2;
		}
	  }
	  
	  return index;
	}
	/**
	 * Maps a 产权 label from QuanShuStr to its numeric code. Any unlisted text
	 * keeps the starting value 11, so an unknown label cannot be told apart from "产权". qs must not
	 * be null because equals is called on it.
	 */
	public static int getQuanshuSel(String qs)
	{
	  int qsh = 11;
	  if(qs.equals("产权")){
		qsh = 11;
	  } else if(qs.equals("购房合同")){
		qsh = 12;
	  } else if(qs.equals("集体产权")) {
		qsh = 13;
	  } else if(qs.equals("预定")) {
		qsh = 14;
	  } else if(qs.equals("经济适用房")){
		qsh = 15;
	  } else if(qs.equals("拆迁补偿")){
        qsh = 16;
	  } else if(qs.equals("产权抵押中")){
		qsh = 17;
	  } else if(qs.equals("使用权")){
		// The second group starts at 21, so QuanShuStr position 7, 使用权, gives 21 and not 18; codes
		// 15 to 17 belong to 经济适用房, 拆迁补偿 and 产权抵押中.
		qsh = 21;
	  } else if(qs.equals("直管房")){
		qsh = 22;
	  } else if(qs.equals("自管房")){
		qsh = 23;
	  }else if(qs.equals("公产")){
       	qsh = 24;
	  } else if(qs.equals("公租房")){
		qsh = 25;
	  } else if(qs.equals("廉租房")){
		qsh = 26;
	  } else if(qs.equals("限价房")){
		qsh = 27;
	  }else if(qs.equals("房改房")){
		qsh = 28;
	  }else if(qs.equals("自建房")){
		qsh = 29;
	  }
	  return qsh;
	}
	public static String getImageUploadType(int index){
	  // Inverse of getImageUploadDescIndex; any index outside 0 to 2 leaves the result null.
	  String type = null;
	  switch (index){
	  case 0:
		type = ImageUploadType_Prop;
		break;
	  case 1:
		type = ImageUploadType_Ha;
		break;
	  case 2:
		type = ImageUploadType_Layout;
		break;
	  }
	  return type;
	}
	
    /**
      * Description:
      * 
      *    Get order code for search upload. 
      *
      * @return
      *     a string value for upload. It will return null if
      * order type is null.
      */
	static public String getOrderCode(EOrderType orderType){
	  String order = null;
	  if(null != orderType){
		// Branch order does not matter because each test compares against one constant;
		// PublishTime gives "9" and the two distance sorts give the letter codes d1 and d2.
		if(orderType == EOrderType.SizeDesc)
		  order = "2";
		else if(orderType == EOrderType.SizeAsc)
		  order = "3";
		else if(orderType == EOrderType.PriceDesc)
		  order = "4";
		else if(orderType == EOrderType.PriceAsc)
		  order = "5";
		else if(orderType == EOrderType.TotalPriceDesc)
		  order = "6";
		else if(orderType == EOrderType.TotalPriceAsc)
		  order = "7";
		else if(orderType == EOrderType.PublishTime)
		  order = "9";
		else if(orderType == EOrderType.DistanceAsc)
		  order = "d1";
		else if(orderType == EOrderType.DistanceDesc)
  		  order = "d2";  
	  }
	  return order;  
	}
	
	static public String getCommOrderCode(ECommOrderType orderType){
	  String order = null;
	  if(null != orderType){
		// A null argument skips every test and returns null; PriceDesc, for example, gives "p2".
		if(orderType == ECommOrderType.PriceAsc)
		  order = "p1";
		else if(orderType == ECommOrderType.PriceDesc)
		  order = "p2";
		else if(orderType == ECommOrderType.DistanceAsc)
		  order = "d1";
		else if(orderType == ECommOrderType.DistanceDesc)
		  order = "d2";  
	  }
	  return order;  
	}
	
	public static byte getLeaseDateNumber(ELeaseDate data){
		// There is no explicit null check: null fails every comparison and falls through to -1.
		// The int constants all fit in a byte, so the nested ternary already has type byte and
		// needs no cast.
		return (data == ELeaseDate.oneMonth) ? 1 :
		       (data == ELeaseDate.threeMonth) ? 2 : 
		       (data == ELeaseDate.sixMonth) ? 3 :
		       (data == ELeaseDate.oneYear) ? 4 : (byte)-1;
	}
	public static ELeaseDate getLeaseDateByNumber(int i){
	  // Inverse of getLeaseDateNumber for 1 to 4; every other value, including -1, gives null.
	  ELeaseDate leaseDate = null;
	  switch (i){
	  case 1:
		leaseDate = ELeaseDate.oneMonth;
		break;
	  case 2:
		leaseDate = ELeaseDate.threeMonth;
		break;
	  case 3:
		leaseDate = ELeaseDate.sixMonth;
		break;
	  case 4:
		leaseDate = ELeaseDate.oneYear;
		break;
	  }
	  return leaseDate;
	}

    public static int getLeaseDateArrayIndex(ELeaseDate data){
        // 0-based position in LeaseDateStr, one less than getLeaseDateNumber: sixMonth gives 2,
        // and LeaseDateStr[2] is 六个月. Null gives -1.
        return (data == ELeaseDate.oneMonth) ? 0 :
			   (data == ELeaseDate.threeMonth) ? 1 : 
			   (data == ELeaseDate.sixMonth) ? 2 :
			   (data == ELeaseDate.oneYear) ? 3 : -1;	  
	}
	public static ELeaseDate getLeaseDateByArrayIndex(int i){
	  // Inverse of getLeaseDateArrayIndex; positions outside 0 to 3 give null.
	  ELeaseDate leaseDate = null;
	  switch (i){
	  case 0:
		leaseDate = ELeaseDate.oneMonth;
		break;
	  case 1:
		leaseDate = ELeaseDate.threeMonth;
		break;
      case 2:
		leaseDate = ELeaseDate.sixMonth;
		break;
	  case 3:
		leaseDate = ELeaseDate.oneYear;
		break;
	  } 
	  return leaseDate;  
	}
	
	public static byte getDecoNumber(EDecoration decoration)
	{
		// 1-based code, one more than the DecoStr position: normalDeco gives 4 while
		// getDecoStrArrayIndex gives 3. Every value fits the byte cast.
		return (byte)((decoration == null) ? -1 :
			(decoration == EDecoration.nothing) ? 1 :
			(decoration == EDecoration.unDeco) ? 2 :
			(decoration == EDecoration.partDeco) ? 3 :
			(decoration == EDecoration.normalDeco) ? 4 :
			(decoration == EDecoration.complexDeco) ? 5 :
			(decoration == EDecoration.luxuryDeco) ? 6 : -1);
	}
	


	public static EDecoration getDecorationByDesc(String decoDesc)
	{
		EDecoration decoration = null;
		// Null or empty text returns null before scanning the labels.
		if(decoDesc == null || decoDesc.length() == 0)
			return decoration;

		int i = 0;
		int len = DecoStr.length;
		// Exact equals against each DecoStr label; the first matching position goes through
		// getDecoByStrArrayIndex, so 精装修 at position 4 gives complexDeco. Text with no match
		// leaves the result null.
		for(i = 0; i < len; i++){
			if(DecoStr[i].equals(decoDesc)){
				decoration = getDecoByStrArrayIndex(i);
				break;
			}
		}
		return decoration;
	}
	public static EDecoration getDecorationByNumber(int value)
	{
		// Inverse of getDecoNumber; values outside 1 to 6, including -1, give null.
		EDecoration decoration = null;

		switch(value)
		{
			case 1:
				decoration = EDecoration.nothing;
				break;
			case 2:
				decoration = EDecoration.unDeco;
				break;
			case 3:
				decoration = EDecoration.partDeco;
				break;
			case 4:
				decoration = EDecoration.normalDeco;
				break;
			case 5:
				decoration = EDecoration.complexDeco;
				break;
			case 6:
				decoration = EDecoration.luxuryDeco;
				break;
			default:
				break;
		}
		return decoration;
	}
    
    public static int getDecoStrArrayIndex(EDecoration deco){
	  // 0-based position in DecoStr; null or an unmatched value gives -1.
	  return (deco == null) ? -1 :
			 (deco == EDecoration.nothing) ? 0 :
             (deco == EDecoration.unDeco) ? 1 :
             (deco == EDecoration.partDeco) ? 2 :
             (deco == EDecoration.normalDeco) ? 3 :
             (deco == EDecoration.complexDeco) ? 4 :
             (deco == EDecoration.luxuryDeco) ? 5 : -1;  
	}
    public static EDecoration getDecoByStrArrayIndex(int i){
      // Inverse of getDecoStrArrayIndex; positions outside 0 to 5 give null.
      EDecoration deco = null;
      switch (i){
	  case 0:
		deco = EDecoration.nothing;
		break;
	  case 1:
		deco = EDecoration.unDeco;
		break;
	  case 2:
		deco = EDecoration.partDeco;
		break;
	  case 3:
		deco = EDecoration.normalDeco;
		break;
      case 4:
		deco = EDecoration.complexDeco;
		break;
	  case 5:
		deco = EDecoration.luxuryDeco;
		break;  
	  }
      return deco;
	}
	
	public static String getDecoDescription(EDecoration deco){
	  // Null turns into index -1 and so into a null result; otherwise the DecoStr label is
	  // returned, for example luxuryDeco gives 豪华装修.
	  int index = getDecoStrArrayIndex(deco);
	  return (index == -1) ? null : DecoStr[index];		
	}
	
	public static byte getPaymentNumber(EPayment payment)
	{
		// 1-based code, one more than the PaymentStr position: season gives 2 while
		// getPaymentStrArrayIndex gives 1.
		return (byte)((payment == null) ? -1 :
			(payment == EPayment.month) ? 1 :
			(payment == EPayment.season) ? 2 :
			(payment == EPayment.halfYear) ? 3 :
			(payment == EPayment.year) ? 4 : -1);
	}
	public static EPayment getPaymentByStr(String paymentStr)
	{
		EPayment payment = null;
		int index = 0;
		// Null text returns null without scanning.
		if(paymentStr != null){
		    int len = PaymentStr.length;
		    for(int i = 0; i < len; i ++){
			    // Exact match against PaymentStr, and the matched position goes through
			    // getPaymentByStrArrayIndex: 半年付 at position 2 gives halfYear.
			    if(PaymentStr[i].equals(paymentStr))
		    	{
				index = i;
				break;
			    }
		        }
		    return getPaymentByStrArrayIndex(index);
		}
		return payment;
	}
	
	public static EPayment getPaymentByNumber(int value)
	{
		// Inverse of getPaymentNumber for 1 to 4; any other value gives null.
		EPayment payment = null;
		switch(value)
		{
			case 1:
				payment = EPayment.month;
				break;
			case 2:
				payment = EPayment.season;
				break;
			case 3:
				payment = EPayment.halfYear;
				break;
			case 4:
				payment = EPayment.year;
				break;
			default:
				break;
		}	
		return payment;		
	}
    
	public static int getPaymentStrArrayIndex(EPayment payment){
		// 0-based position in PaymentStr; null or an unmatched value gives -1.
		return (payment == null) ? -1 :
			   (payment == EPayment.month) ? 0 :
			   (payment == EPayment.season) ? 1 :
			   (payment == EPayment.halfYear) ? 2 :
			   (payment == EPayment.year) ? 3 : -1;  
	}
    public static EPayment getPaymentByStrArrayIndex(int i){
      // Inverse of getPaymentStrArrayIndex; positions outside 0 to 3 give null.
      EPayment payment = null;
      switch (i){
	  case 0:
		payment = EPayment.month;
		break;
	  case 1:
		payment = EPayment.season;
		break;
	  case 2:
		payment = EPayment.halfYear;
		break;
      case 3:
		payment = EPayment.year;
		break;
	  }
      return payment;
	}
	
	public static byte getSexNumber(ESex sex)
	{
		// Any non-null value that is not Male gives 2, which getSexByNumber reads back as Femle;
		// null gives -1.
		return (byte)(sex == null ? -1 : 
			(sex == ESex.Male) ? 1 : 2);
	}

 	
	public static ESex getSexFromString(String sexStr)
	{
		ESex sex = null;
		// Only the exact labels 男 and 女 from the sex array match; null and any other text give
		// null.
		if(sexStr == null)
			return sex;
		if(sexStr.equals("男"))
			sex = ESex.Male;
		else if(sexStr.equals("女"))
			sex = ESex.Femle;
		
		return sex;
	}
	
	public static String getSexString(ESex sex)
	{
		// For non-null input getSexIndex is 0 or 1, both inside the two-entry sex array, so the
		// lookup cannot go out of range.
		return (sex != null) ? DataType.sex[getSexIndex(sex)] : null;
	}

	public static ESex getSexByNumber(int value)
	{
		// Inverse of getSexNumber for 1 and 2; other values give null.
		ESex sex = null;
		switch(value)
		{
			case 1:
				sex = ESex.Male;
				break;
			case 2:
				sex = ESex.Femle;
				break;
			default:
				break;
		}
		return sex;
	}
	public static int getSexIndex(ESex sex)
	{
		return (sex == null) ? -1 :(sex == ESex.Male) ? 0 : 1;
	}
	
	public static ESex getSexByIndex(int i)
	{
		ESex sex = null;
		// The bounds check against sex.length, which is 2, rejects negatives and anything from 2
		// up; inside it 0 is Male and 1 Femle.
		if(i >= 0 && i < DataType.sex.length){
			sex = (i == 0) ? ESex.Male : ESex.Femle;
		}
		return sex;
	}
	
	public static byte getRenewNumber(ERenewHint data){
	  // 1-based code: threeMonth gives 3, one more than its RenewStr position 2. Null gives -1.
	  return (byte)((data == null) ? -1 :
      	  (data == ERenewHint.oneWeek) ? 1 :
		  (data == ERenewHint.onMonth) ? 2 :
		  (data == ERenewHint.threeMonth) ? 3 :
	      (data == ERenewHint.sixMonth) ? 4 :
          (data == ERenewHint.onYear) ? 5 : -1);
	}
	
	public static ERenewHint getRenewByNumber(int value){
	  // Inverse of getRenewNumber for 1 to 5; other values give null.
	  ERenewHint renew = null;
	  switch (value){
	  case 1:
		renew = ERenewHint.oneWeek;
		break;
	  case 2:
		renew = ERenewHint.onMonth;
		break;
      case 3:
		renew = ERenewHint.threeMonth;
		break;
	  case 4:
		renew = ERenewHint.sixMonth;
		break;
      case 5:
		renew = ERenewHint.onYear;
		break;
	  }
	  return renew;
	}
	
    public static byte getRenewStrArrayIndex(ERenewHint data){
	  // Returns a byte, unlike the int array-position methods for the other enums; values are 0 to
	  // 4, or -1 for null.
	  return (byte)((data == null) ? -1 :
      	(data == ERenewHint.oneWeek) ? 0 :
		(data == ERenewHint.onMonth) ? 1 :
		(data == ERenewHint.threeMonth) ? 2 :
        (data == ERenewHint.sixMonth) ? 3 :
        (data == ERenewHint.onYear) ? 4 : -1); 	
	}
	
    public static ERenewHint getRenewByStrArrayIndex(int value){
      // Inverse of getRenewStrArrayIndex; positions outside 0 to 4 give null.
      ERenewHint renew = null;
      switch (value){
	  case 0:
		renew = ERenewHint.oneWeek;
		break;
	  case 1:
		renew = ERenewHint.onMonth;
		break;
	  case 2:
		renew = ERenewHint.threeMonth;
		break;
	  case 3:
		renew = ERenewHint.sixMonth;
		break;
      case 4:
		renew = ERenewHint.onYear;
		break;
	  }
      return renew;
	}
    
	
	public static int getPropTypeStrIndex(EPropRight type)
	{
		// Gives the position of an EPropRight in propRightStr, 0 to 10, or -1 for null: GongZu is
		// 8, and propRightStr[8] is 公租房.
		int index = -1;
		if(type != null)
		{
			if(type == EPropRight.ChanQuan)
				index = 0;
			else if(type == EPropRight.GouFangHeTong)
				index = 1;
			else if(type == EPropRight.JiTichanQuan)
				index = 2;
			else if(type == EPropRight.JingJiShiYongFang)
				index = 3;
			else if(type == EPropRight.ShiYong)
				index = 4;
			else if(type == EPropRight.ZhiGuan)
				index = 5;			
			else if(type == EPropRight.ZiGuan)
				index = 6;				
			else if(type == EPropRight.GongChan)
				index = 7;
			else if(type == EPropRight.GongZu)
				index = 8;
			else if(type == EPropRight.Lianjia)
				index = 9;
			else if(type == EPropRight.XianJia)
				index = 10;
		}
		return index;
	}
		
	public static EPropRight getPropRightByText(String type){	  
	  int i = 0;
	  EPropRight pro = null;
	  // Null or empty text returns null before the scan.
	  if(type == null || type.length() == 0)
	    return pro;
	  
	  int len = propRightStr.length;
	  // Exact equals on each propRightStr label; the first match goes through
	  // getPropRightByStrIndex, so 直管房 at position 5 gives ZhiGuan. No match leaves null.
	  for(i = 0; i < len; i ++){
		if(propRightStr[i].equals(type)){
		  pro = getPropRightByStrIndex(i);
		  break;
		}
	  }
	  
	  return pro;
	}
	
	public static EPropRight getPropRightByStrIndex(int value)
	{
	  // Positions 0 to 10 of propRightStr map to the enum in declaration order; any other value
	  // gives null.
	  EPropRight type = null;
	  if(value >= 0){		  
		switch(value)
		{
			case 0:
				type = EPropRight.ChanQuan;
				break;
			case 1:
				type = EPropRight.GouFangHeTong;				
				break;
			case 2:
				type = EPropRight.JiTichanQuan;
				break;
			case 3:
				type = EPropRight.JingJiShiYongFang;
				break;
			case 4:
				type = EPropRight.ShiYong;
				break;
			case 5:
				type = EPropRight.ZhiGuan;
				break;
			case 6:
				type = EPropRight.ZiGuan;
				break;
			case 7:
			    type = EPropRight.GongChan;
			    break;
			case 8:
				type = EPropRight.GongZu;
				break;
			case 9:
				type = EPropRight.Lianjia;
				break;
			case 10:
				type = EPropRight.XianJia;
				break;
		}
	  }
		return type;
	}
	
    public static int getPropRightCode(EPropRight propRight){
	  // Codes 11 to 14 cover the first four constants and 21 to 27 the remaining seven;
	  // getPropRightByCode reverses them, for example ZiGuan is 23. Null stays -1.
	  int value = -1;
	  if(null != propRight){
	    if(propRight == EPropRight.ChanQuan)
		  value = 11;
	    else if(propRight == EPropRight.GouFangHeTong)
	      value = 12;
	    else if(propRight == EPropRight.JiTichanQuan)
	      value = 13;
	    else if(propRight == EPropRight.JingJiShiYongFang)
	      value = 14;
	    else if(propRight == EPropRight.ShiYong)
	  	  value = 21;
	    else if(propRight == EPropRight.ZhiGuan)
		  value = 22;
		else if(propRight == EPropRight.ZiGuan)
	      value = 23;
		else if(propRight == EPropRight.GongChan)
		  value = 24;
		else if(propRight == EPropRight.GongZu)
	      value = 25;
		else if(propRight == EPropRight.Lianjia)
		  value = 26;
		else if(propRight == EPropRight.XianJia)
		  value = 27;
      }
	  return value;
	}
    public static EPropRight getPropRightByCode(int value){
      // Values outside 11 to 14 and 21 to 27, such as 15 or -1, give null.
      EPropRight right = null;
      switch (value){
	  case 11:
		right = EPropRight.ChanQuan;
		break;
	  case 12:
		right = EPropRight.GouFangHeTong;
		break;
	  case 13:
		right = EPropRight.JiTichanQuan;
		break;
	  case 14:
		right = EPropRight.JingJiShiYongFang;
		break;
	  case 21:
		right = EPropRight.ShiYong;
		break;
	  case 22:
		right = EPropRight.ZhiGuan;
		break;
      case 23:
		right = EPropRight.ZiGuan;
		break; 
	  case 24:
		right = EPropRight.GongChan;
		break;
	  case 25:
		right = EPropRight.GongZu;
		break; 
      case 26:
		right = EPropRight.Lianjia;
		break; 
		case 27:
		right = EPropRight.XianJia;
		break; 
	  }
      return right;
	}
	
    public static int getPropTypeNumber(EPropType proType)
	{
		// Returns the same values as the PropType_ constants, so House is 11 and carport 41; null
		// stays -1.
		int value = -1;
		if(proType != null)
		{
			if(proType == EPropType.Business){
			  value = 21;
			}
			else if(proType == EPropType.House){
   			  value = 11;
			}
			else if(proType == EPropType.Office){
			  value = 22;
			}
			else if(proType == EPropType.common_apartment){
			    value = 12;	
			}
			else if(proType == EPropType.service_apartment){
				value = 16;
			}
			else if(proType == EPropType.commerce_residence){
				value = 13;
			}
			else if(proType == EPropType.hotel){
				value = 14;
			}
			else if(proType == EPropType.garage){
				value = 15;
			}
			else if(proType == EPropType.workshop){
			    value = 31;
			}
			else if(proType == EPropType.carport){
			    value = 41;
			}
			else if(proType == EPropType.other){
				value = 99;
			}
		}
		return value;
	}
		
	public static EPropType getPropType(int value)
	{
		// Inverse of getPropTypeNumber; any value outside the eleven codes, including -1, gives
		// null.
		EPropType type = null;
		if(value == 21)
			type = EPropType.Business;
		else if(value == 11)
			type = EPropType.House;
		else if(value == 22)
			type = EPropType.Office;
		
		else if(value == 12)
			type = EPropType.common_apartment;
		else if(value == 16)
			type = EPropType.service_apartment;
		else if(value == 13)
			type = EPropType.commerce_residence;
		else if(value == 14)
			type = EPropType.hotel;
		else if(value == 15)
			type = EPropType.garage;
		else if(value == 31)
		    type = EPropType.workshop;
		else if(value == 41)
		    type = EPropType.carport;
		else if(value == 99)
			type = EPropType.other;
		
		return type;
	}
	
	public static EPropType getPropTypeByDesc(String propTypeDesc)
	{
		// Only the three-entry propType array is searched, so labels such as 车库, which
		// getProyTypeDesc(EPropType) can produce, return null here; getProyTypeDesc(String) reads
		// all eleven.
		EPropType type = null;
		if(propTypeDesc == null || propTypeDesc.length() == 0 ) {
            return type;
        }	
			
		int i = 0;
		int len = propType.length;
		for(i = 0; i < len; i ++){
			if(propType[i].equals(propTypeDesc)){
				type = getPropTypeByStrIndex(i);
				break;
			}
		}
		return type;
	}
	
	public static String getProyTypeDesc(EPropType prop){
            
        // Covers all eleven constants, unlike the propType array; commerce_residence gives 商住 and
        // hotel gives 旅馆, and a null argument matches nothing and returns null.
        String desc = null;

        if (prop == EPropType.House)
            desc = "住宅";
        else if (prop == EPropType.Business)
            desc = "商铺";
        else if (prop == EPropType.Office)
            desc = "办公";
        else if (prop == EPropType.common_apartment)
            desc = "普通公寓";
        else if (prop == EPropType.service_apartment)
            desc = "酒店式公寓";
        else if (prop == EPropType.commerce_residence)
            desc = "商住";
        else if (prop == EPropType.hotel)
            desc = "旅馆";
        else if (prop == EPropType.garage)
            desc = "车库";
        else if (prop == EPropType.workshop)
            desc = "厂房库房";
        else if (prop == EPropType.carport)
            desc = "车位";
        else if (prop == EPropType.other)
            desc = "其他";

        return desc;
		
	}
	public static EPropType getProyTypeDesc(String pro){
		// Reverse of the EPropType overload. Text outside the eleven labels reaches the final else
		// and gives House. equals is called on pro, so a null argument throws.
		EPropType prop = null;
		if(pro.equals("住宅"))
			   prop = EPropType.House;
		else if(pro.equals("商铺"))
			   prop = EPropType.Business;
		else if(pro.equals("办公"))
			   prop = EPropType.Office;
		else if(pro.equals("普通公寓")) {
			   prop = EPropType.common_apartment;
		} else if(pro.equals("酒店式公寓")){
			   prop = EPropType.service_apartment;
		} else if(pro.equals("商住")){
			   prop = EPropType.commerce_residence;
		} else if(pro.equals("旅馆")){
			   prop = EPropType.hotel;
		} else if(pro.equals("车库")){
			   prop = EPropType.garage;
		} else if(pro.equals("车位")) {
            prop = EPropType.carport;
		} else if(pro.equals("厂房库房")) {
            prop = EPropType.workshop;
		} else if(pro.equals("其他")) {
            prop = EPropType.other;
		} else {
			 prop = EPropType.House;
		}
		
		return prop;
	}
    public static int getPropTypeIndex(EPropType propType){
	  // Only House, Business and Office have positions, 0, 1 and 2 in propType; every other
	  // constant and null give -1.
	  int index = -1;
	  if(propType != null){
	    if(propType == EPropType.Business)
		  index = 1; 
	    else if(propType == EPropType.House)
		  index = 0;
	    else if(propType == EPropType.Office)
		index = 2;
	  }
      return index;	
	}	
    public static EPropType getPropTypeByStrIndex(int index){
       // Inverse of getPropTypeIndex; positions outside 0 to 2 give null.
       EPropType prop = null;
       switch(index){
       case 0:
    	 prop = EPropType.House;
         break;
       case 1:
    	 prop = EPropType.Business;
         break;
       case 2:
    	 prop = EPropType.Office;
         break;
       }
       return prop;
	}

	
	public static String getSaleTypeString(ESaleType saleType)
	{
		// Any non-null value that is neither SALE nor LEASE gives both; null gives null.
		String type = null;
		if(saleType != null){
			type = (saleType == ESaleType.SALE) ? "forsale" : 
				(saleType == ESaleType.LEASE) ? "lease" : "both";
		}
		return type;
	}
	
	public static ESaleType getSaleTypeByString(String typeStr){
		// Case-insensitive, so "ForSale" gives SALE; null or unmatched text gives null.
		ESaleType type = null;
		if(null != typeStr){
			if(typeStr.equalsIgnoreCase("forsale"))
				type = ESaleType.SALE;
			else if(typeStr.equalsIgnoreCase("lease"))
				type = ESaleType.LEASE;
			else if(typeStr.equalsIgnoreCase("both"))
				type = ESaleType.both;
		}
		return type;
	}

	/**
	 * Codes are 1 to 10 in enum order; FacesStr positions are the code minus one.
	 */
	public static byte getFaceNumber(EFace face)
	{
		byte value = -1;
		if(face != null)
		{
			if(face == EFace.East)
				value = 1;
			else if(face == EFace.South)
				value = 2;
			else if(face == EFace.West)
				value = 3;
			else if(face == EFace.North)
				value = 4;
			else if(face == EFace.ES)
				value = 5;
			else if(face == EFace.EN)
				value = 6;
			else if(face == EFace.WS)
				value = 7;
			else if(face == EFace.WN)
				value = 8;
			else if(face == EFace.EW)
				value = 9;
			else if(face == EFace.SN)
				value = 10;
		}
		return value;
	}
	
	public static EFace getFaceByNumber(int value)
	{
		// Inverse of getFaceNumber: 5 gives ES, while 0 or 11 give null.
		EFace face = null;
		switch(value)
		{
			case 1:
				face = EFace.East;
				break;
			case 2:
				face = EFace.South;
				break;
			case 3:
				face = EFace.West;
				break;
			case 4:
				face = EFace.North;
				break;
			case 5:
				face = EFace.ES;
				break;
			case 6:
				face = EFace.EN;
				break;
			case 7:
				face = EFace.WS;
				break;
			case 8:
				face = EFace.WN;
				break;
			case 9:
				face = EFace.EW;
				break;
			case 10:
				face = EFace.SN;
				break;
		}
		return face;
	}
	
	/**
	 * getFaceByIndex follows enum order, as FacesStr does.
	 */
	public static EFace getFaceByDesc(String face)
	{
		EFace faceEnum = null;
		// Null or empty text returns null before the scan.
		if(face == null || face.length() == 0)
			return faceEnum;
		
		int i = 0;
		int len = FacesStr.length;
		for(i = 0; i < len; i ++){
			// Exact equals on each FacesStr label: 西北 at position 7 gives WN through
			// getFaceByIndex. No match leaves null.
			if(FacesStr[i].equals(face)){
				faceEnum = getFaceByIndex(i);
				break;
			}
		}
		
		return faceEnum;
	}
    /**
     * Indexes follow enum order, as FacesStr does. FacesStr[getFaceStrArrayIndex(South)] is
     * "南向".
     */
    public static byte getFaceStrArrayIndex(EFace face){
	  return (byte)((face == null) ? -1 :
		(face == EFace.East) ? 0 :
		(face == EFace.South) ? 1 :
		(face == EFace.West) ? 2 :
	    (face == EFace.North) ? 3 :
		(face == EFace.ES) ? 4 :
        (face == EFace.EN) ? 5 :
        (face == EFace.WS) ? 6 :
        (face == EFace.WN) ? 7 :
        (face == EFace.EW) ? 8 :
        (face == EFace.SN) ? 9 : -1);	
	}

	public static EFace getFaceByIndex(int index)
	{
		// Turns a FacesStr position into the enum; the position is one less than getFaceNumber's
		// code, so index 1 and code 2 both give South. Other indexes give null.
		EFace face = null;
		switch(index)
		{
			case 0:
				face = EFace.East;
				break;
			case 1:
				face = EFace.South;
				break;
			case 2:
				face = EFace.West;
				break;
			case 3:
				face = EFace.North;
				break;
			case 4:
				face = EFace.ES;
				break;
			case 5:
				face = EFace.EN;
				break;
			case 6:
				face = EFace.WS;
				break;
			case 7:
				face = EFace.WN;
				break;
			case 8:
				face = EFace.EW;
				break;
			case 9:
				face = EFace.SN;
				break;
		}
		return face;
	}
	
	/** 支付能力 */
	public static EPayAbility getPayabilityFromString(String str)
	{
		EPayAbility pay = null;
		// Null returns null; otherwise exact match against payabilityStr, so 首付20-30万 at position
		// 2 gives Between2030.
		if(str != null){
			int i = 0;
			int len = payabilityStr.length;
			
			for(i = 0; i < len; i ++){
				if(str.equals(payabilityStr[i])){
					pay = getPayabilityFromStrIndex(i);
					break;
				}
			}
		}

		return pay;
	}
	
	public static int getPayAbilitStrArrIndex(EPayAbility pay)
	{
		// 0-based position in payabilityStr; null or an unmatched value gives -1.
		return pay == null ? -1 :(pay == EPayAbility.Below10) ? 0 :
			(pay == EPayAbility.Between1020) ? 1 : (pay == EPayAbility.Between2030) ? 2 :
			(pay == EPayAbility.Between3040) ? 3 : (pay == EPayAbility.Above40) ? 4 : (pay == EPayAbility.All) ? 5 : -1;
	}

	public static EPayAbility getPayabilityFromStrIndex(int index)
	{
		EPayAbility result = null;
		switch(index)
		{
		case 0:
			result = EPayAbility.Below10;
			break;
		case 1:
			result = EPayAbility.Between1020;
			break;
		case 2:
			result = EPayAbility.Between2030;
			break;
		case 3:
			result = EPayAbility.Between3040;
			break;
		case 4:
			result = EPayAbility.Above40;
			break;
        // The last case needs no break because no case follows it; indexes outside 0 to 5 give
        // null.
        case 5:
        	result = EPayAbility.All;
		}
		
		return result;
	}

	/**
	 * This is an instance method, unlike the static mappers around it. All returns 5 here, matching
	 * getAbilityByNumber, so All round-trips.
	 */
	public int getPayAbilityNumber(EPayAbility pay){
	  // Null fails every comparison and gives -1.
	  return (pay == EPayAbility.Below10) ? 0 :
				(pay == EPayAbility.Between1020) ? 1 :
				(pay == EPayAbility.Between2030) ? 2 :
				(pay == EPayAbility.Between3040) ? 3 :
				(pay == EPayAbility.Above40) ? 4 :
				(pay == EPayAbility.All) ? 5 : -1;
	}
	/**  根据value值返回 EPayAbility. */
	public EPayAbility getAbilityByNumber(int value){
	  // Numbers 0 to 5 are the payabilityStr positions, so this returns what
	  // getPayabilityFromStrIndex returns for the same value.
	  EPayAbility result = null;
	  switch (value){
	  case 0:
		result = EPayAbility.Below10;
		break;
	  case 1:
		result = EPayAbility.Between1020;
		break;
	  case 2:
		result = EPayAbility.Between2030;
		break;
	  case 3:
		result = EPayAbility.Between3040;
		break;
	  case 4:
		result = EPayAbility.Above40;
		break;
      case 5:
        result = EPayAbility.All;
	  }
	  
	  return result;
	}
	
    public static int getMeetTimeArrayIndex(EMeetTime meetTime){
	  // 0-based position in MeetStr; null or an unmatched value gives -1.
	  return (meetTime == null) ? -1 :
			 (meetTime == EMeetTime.Anityime) ? 0 :
			 (meetTime == EMeetTime.Nowork) ? 1 :
			 (meetTime == EMeetTime.Tel) ? 2 : -1;  
	}
    
    public static EMeetTime getMeetingTimeByStrArrIndex(int i){
      EMeetTime meetTime = null;
      // The range check against MeetStr.length, which is 3, and the switch accept the same values,
      // so i outside 0 to 2 gives null.
      if(i >= 0 && i < MeetStr.length){
    	 switch (i){
      	 case 0:
      		meetTime = EMeetTime.Anityime;
      		break;
      	 case 1:
      	    meetTime = EMeetTime.Nowork;
      	    break;
      	 case 2:
      	   meetTime = EMeetTime.Tel;
      	   break;
      	 }
      }
           
      return meetTime;
	}
    public static int getMeetingTimeCode(EMeetTime meetTime){
	  // Codes equal the MeetStr positions from getMeetTimeArrayIndex, so Tel is 2 in both; null
	  // stays -1.
	  int value = -1;
	  if(null != meetTime){
	    if(meetTime == EMeetTime.Anityime)
		  value = 0;
	    else if(meetTime == EMeetTime.Nowork)
	       value = 1;
	    else if(meetTime == EMeetTime.Tel)
	       value = 2;
	  }
	  
	  return value;
	}
    public static EMeetTime getMeetingTimeByCode(int code){
	  // Inverse of getMeetingTimeCode for 0 to 2; other codes give null.
	  EMeetTime meetTime = null;
	  switch (code){
	  case 0:
		meetTime = EMeetTime.Anityime;
		break;
	  case 1:
		meetTime = EMeetTime.Nowork;
		break;
      case 2:
	    meetTime = EMeetTime.Tel;
	    break;
	  }
	  return meetTime;
	}
    public static EMeetTime getMeetingTimeByDesc(String meetDesc){
	  EMeetTime time = null;
	  if(meetDesc == null || meetDesc.length() == 0)
		return time;		
	  int i = 0;
	  int len = MeetStr.length;
	  // Exact equals on each MeetStr label: 电话预约 at position 2 gives Tel. Null, empty or unmatched
	  // text gives null.
	  for(i = 0; i < len; i ++){
		if(MeetStr[i].equals(meetDesc)){
		  time = getMeetingTimeByStrArrIndex(i);
		  break;
		}
	  }
	  return time;
	}
	public static String getMeetingTimeDesc(EMeetTime meetingTime){
		// A null or unmatched value gives index -1 and a null result; Nowork gives 非工作时间.
		int index = getMeetTimeArrayIndex(meetingTime);
		return (index == -1) ? null : MeetStr[index];  
	}
	
    public static String[] getDeco(){
	  return DecoStr_fjgj;
	}
    public static EBuildingType getBuildingTypeByStrIndexbieshu(int index){
    	// Reads positions of builddingTypeStrbieshu: index 4 is 单体楼房 and gives DanTiBieShu, index
    	// 5 gives QiTa, and indexes above 5 give null.
    	EBuildingType build = null;
     	switch (index){
     	case 0:
    	   build = EBuildingType.DuoCeng;
    	   break;
    	case 1:
    	   build = EBuildingType.XiaoGaoCeng;
    	   break;
    	case 2:
    	   build = EBuildingType.GaoCeng;
    	   break;
    	case 3:
    	   build = EBuildingType.PingFang;
    	   break;
    	case 4:
    	   build = EBuildingType.DanTiBieShu;
    	   break;
    	case 5:
     	   build = EBuildingType.QiTa;
     	   break;
    	 }
     	return build;
	}
    
	/**
	 * Besides the builddingTypeStr labels, "单体别墅" and "连体别墅" are also matched here, and
	 * unmatched text returns null.
	 */
	public static EBuildingType getBuildTypeByText(String typeStr)
	{
		EBuildingType type = null;
		// Null text skips every branch and returns null.
		if(typeStr != null)
		{
			if(typeStr.equals("多层"))
				type = EBuildingType.DuoCeng;
			else if(typeStr.equals("小高层"))
				type = EBuildingType.XiaoGaoCeng;
			else if(typeStr.equals("高层"))
				type = EBuildingType.GaoCeng;
			else if(typeStr.equals("平房"))
				type = EBuildingType.PingFang;
			else if(typeStr.equals("别墅"))
				type = EBuildingType.BieShu;
			else if(typeStr.equals("连体别墅") || typeStr.equals("联体别墅"))
				type = EBuildingType.LianTiBieShu;
			else if(typeStr.equals("单体别墅") || typeStr.equals("单体楼房"))
				type = EBuildingType.DanTiBieShu;
			else if(typeStr.equals("其他"))
				type = EBuildingType.QiTa;	
			else if(typeStr.equals("四合院"))
				type = EBuildingType.SiHeYuan;
		}
		
		return type;
	}
    public static int getBuildingTypeCode(EBuildingType buildType){
	  // BieShu gives 21, the value of BldCode_villa; PingFang is 20 and QiTa 99, and null stays
	  // -1.
	  int code = -1;
	  if(null != buildType){
		if(buildType == EBuildingType.DuoCeng)
		  code = 11;
		else if(buildType == EBuildingType.XiaoGaoCeng)
    	  code = 12;
        else if(buildType == EBuildingType.GaoCeng)
    	  code = 13;
		else if(buildType == EBuildingType.PingFang)
		  code = 20;
        else if(buildType == EBuildingType.BieShu)
    	  code = 21;
        else if(buildType == EBuildingType.LianTiBieShu)
    	  code = 22;
        else if(buildType == EBuildingType.DanTiBieShu)
    	  code = 23;
        else if(buildType == EBuildingType.SiHeYuan)
    	  code = 24;
        else if(buildType == EBuildingType.QiTa)
    	  code = 99;
	  }
	  
	  return code;
	}
	public static EBuildingType getBuildingTypeByCode(int code){
	  // Inverse of getBuildingTypeCode; values outside the nine codes give null.
	  EBuildingType build = null;
	  switch(code){
	  case 11:
		 build = EBuildingType.DuoCeng;
		 break;
	  case 12:
		 build = EBuildingType.XiaoGaoCeng;
		 break;
      case 13:
		 build = EBuildingType.GaoCeng;
		 break;
	  case 20:
		 build = EBuildingType.PingFang;
		 break;
      case 21:
		 build = EBuildingType.BieShu;
		 break;
	  case 22:
		 build = EBuildingType.LianTiBieShu;
		 break;
      case 23:
		 build = EBuildingType.DanTiBieShu;
		 break;
	  case 24:
		 build = EBuildingType.SiHeYuan;
		 break;
      case 99:
		 build = EBuildingType.QiTa;
		 break;
	  }
	  return build;
		
	}
	public static int getBuildingTypeStrIndex(EBuildingType buildType)
	{
		// Needs no null check: null matches no branch and gives -1. Positions follow
		// builddingTypeStr, so SiHeYuan is 7 and reads 四合院.
		return (buildType == EBuildingType.DuoCeng) ? 0 :
			(buildType == EBuildingType.XiaoGaoCeng) ? 1 :
			(buildType == EBuildingType.GaoCeng) ? 2 :
			(buildType == EBuildingType.PingFang) ? 3 :
			(buildType == EBuildingType.BieShu) ? 4 :
			(buildType == EBuildingType.LianTiBieShu) ? 5 :
			(buildType == EBuildingType.DanTiBieShu) ? 6 : 
			(buildType == EBuildingType.SiHeYuan) ? 7 : 
			(buildType == EBuildingType.QiTa) ? 8 : -1;
	}
	
	public static EBuildingType getBuildingTypeByStrIndex(int index)
	{
		// Inverse of getBuildingTypeStrIndex for positions 0 to 8; others give null.
		EBuildingType type = null;
		switch(index)
		{
			case 0:
				type = EBuildingType.DuoCeng;
				break;
			case 1:
				type = EBuildingType.XiaoGaoCeng;
				break;
			case 2:
				type = EBuildingType.GaoCeng;
				break;
			case 3:
				type = EBuildingType.PingFang;
				break;
			case 4:
				type = EBuildingType.BieShu;
				break;
			case 5:
				type = EBuildingType.LianTiBieShu;
				break;
			case 6:
				type = EBuildingType.DanTiBieShu;
				break;
			case 7:
				type = EBuildingType.SiHeYuan;
				break;
			case 8:
				type = EBuildingType.QiTa;
				break;
		}
		
		return type;
	}
	
	/** Return null: invalid parameters. Otherwise, return the array */
	public static int[] getGoodsArray(String str, String separate)
	{
		int[] result = null;
		if(str == null || str.length() == 0)
			return result;
		
		// Splitting is done by StringToolkit.spliteText with the given separator; if it returns
		// null the method returns null.
		String[] goods = StringToolkit.spliteText(str, separate);
		if(goods != null)
		{
			Vector<Integer> vec = new Vector<Integer>();
			int len1 = goods.length;
			int len2 = GoodsStr.length;
			int i = 0, j = 0;
			for(i = 0; i < len1; i ++){
				// Each piece is compared with every GoodsStr label, and on a match its position is
				// stored and j = len2 ends the inner loop. Unmatched pieces are dropped, and a
				// repeated piece is stored again.
				for(j = 0; j < len2; j ++){
					if(goods[i].equals(GoodsStr[j])){
						vec.add(new Integer(j));
						j = len2; // break
					}
				}
			}
			
			// When no piece matches, the result stays null and no empty array is made; the pieces
			// 暖气 and 电梯 give {1, 3}.
			if(!vec.isEmpty())
			{
				result = new int[vec.size()];
				int index = 0;
				for(Integer value : vec)
				{
					result[index] = value;
					index ++;
				}
			}
		}
		
		return result;
	}

    /** 根据goods 返回以分隔符连接的配套设施字符串。*/
	public static String getGoods(int[] goods, String separate)
	{
		// Null goods returns null, and an empty array gives an empty string.
		if(goods == null)
			return null;
		
		// A null separator becomes a single space.
		String add = separate;
		if(add == null)
			add = " ";
		
		int len = goods.length;
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < len; i ++)
		{
			// Each value must be a GoodsStr position from 0 to 5, or the array access throws. The
			// separator follows every item, the last one too, so {1, 3} with "," gives 暖气,电梯,.
			sb.append(GoodsStr[goods[i]]);
			sb.append(add);
		}
		
		return sb.toString();
	}
	
	static public String getRoomText(int bedRoomNumber, int hallNumber, int bathRoomNumber, int kitchenNumber){
	  // Counts of 0 or below are left out: (3, 2, 1, 0) gives 3室2厅1卫, and all zeros give an empty
	  // string. getRoomInfoFromText parses this form back.
	  StringBuffer sb = new StringBuffer();
	  if(bedRoomNumber > 0){
		sb.append(bedRoomNumber);
	    sb.append("室");
	  }
	  
	  if(hallNumber > 0){
	    sb.append(hallNumber);
		sb.append("厅");
	  }
	  
	  if(bathRoomNumber > 0){
		sb.append(bathRoomNumber);
		sb.append("卫");
	  }
	  
	  if(kitchenNumber > 0){
   		sb.append(kitchenNumber);
   		sb.append("厨");
	  }
	  	  
	  return sb.toString();
	}
	
    /** 
      * 把类似于1室2厅3卫4厨的字符串转换为对应的值
      * 返回的值的顺序为{室， 厅， 卫， 厨}
      */
	public static int[] getRoomInfoFromText(String text){
	  int[] value = null;
	  int index = 0;
	  // Null text gives null; empty text gives {0, 0, 0, 0}.
	  if(null == text)
	    return value;
	  else{
	    value = new int[4];
	    if(text.length() == 0)
	      return value;
	  }
	  // The bedroom count is read from everything before 室; if 室 is absent value[0] stays 0.
	  index = text.indexOf("室");
	  if(index != -1)
		value[0] = StringToolkit.getIntegerFromString(text.substring(0, index), 10, 0);
	  
	  // 未找到"室"时 index 为 -1，加一后从头开始
	  index += 1; 
	  // Each later search starts just past the last marker found. A missing marker leaves index
	  // unchanged, so in 3室2卫 the 卫 search starts right after 室 and the text "2" goes to value[2].
	  int end = text.indexOf("厅", index);
	  if(end != -1){
		value[1] = StringToolkit.getIntegerFromString(text.substring(index, end), 10, 0);
		index = end + 1;
	  }
	  
	  end = text.indexOf("卫", index);
	  if(end != -1){
   		value[2] = StringToolkit.getIntegerFromString(text.substring(index, end), 10, 0);
   		index = end + 1;
	  }
	  
	  // The kitchen count is the text between the last marker found and 厨; anything after 厨 is
	  // ignored.
	  end = text.indexOf("厨", index);
	  if(end != -1){
   		value[3] = StringToolkit.getIntegerFromString(text.substring(index, end), 10, 0);
	  }
	  
	  return value;
	}
	
}
