/*
 * Defines the vocabulary a real-estate listing client uses for its attributes: trade and sale
 * type, property use, building type, decoration, orientation, payment, lease term, viewing time,
 * reminder interval, sex and ownership. Each attribute has enums, Chinese display-string arrays
 * and numeric or short string codes, plus static converters among these forms. The enum is the
 * pivot: text lookups scan a display array for an exact match and hand the position to an
 * index-to-enum switch, so each array's order must stay in step with its switch and with the
 * matching enum-to-index chain. Indices and codes are kept apart; EPayment.month is index 0 in
 * PaymentStr but number 1. Decoration text goes through getDeco, which picks an array from the
 * global Constants.defaultClient on every call.
 */
package cn.ixrelia.creprice.basic.data;

import android.text.TextUtils;

import com.lib.data.DataType.ESex;
import com.lib.util.Constants;
import cn.ixrelia.creprice.basic.util.Util;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds constants and static helpers and declares no instance fields; only getAbilityByNumber and
 * getPayAbilityNumber need a DataType object to be called.
 */
public class DataType implements Serializable {

	/**
	 * 出售or租赁 
	 */
	public enum ETradeType{
		/**
		 * Declaration order matches TradeTypeStr, which getTradeTypeByStrArrIndex relies on: index
		 * 0 is Sale and the only other valid index, 1, is Rent.
		 */
		Sale,
		Rent
	}
	
	public enum EHouseAndCommType{
		
		GPS,
		District,
		Key
		
	}
	
	/** 页面上的"页面按钮" */
	public enum EDataItemType{
		
		Ha,
		SaleHouse,
		LeaseHouse
		
	}
	
	/** 排序的类型 */
	public enum EOrderType {
		
		/**
		 * Turned into a sort code by getOrderCode; PublishTime has no ascending or descending pair
		 * and maps to a single code.
		 */
		SizeAsc,	//面积 - 升序
		SizeDesc,	//面积 - 降序
		
		PriceAsc,	//单价 - 升序
		PriceDesc,	//单价 - 降序
		
		TotalPriceAsc, 	//总价 - 升序
		TotalPriceDesc, //总价 - 降序
		
		PublishTime, 		//发布时间
		DistanceAsc,		//距离 - 升序
		DistanceDesc,		//距离 - 降序
	}
	
	/**
	 * Converted by getCommOrderCode into two-character codes with a p or d prefix.
	 */
	public enum ECommOrderType {
		
		PriceAsc,	//单价 - 升序
		PriceDesc,	//单价 - 降序
		
		DistanceAsc,		//距离 - 升序
		DistanceDesc,		//距离 - 降序
	}
	
	//装修情况
	public enum EDecoration {
		
		/**
		 * Declaration order defines both numbering schemes: getDecoStrArrayIndex gives position 0
		 * to 5 and getDecoNumber gives position plus one. The if chains and switches list each
		 * value explicitly, so adding a constant means editing them and the decoration arrays
		 * together.
		 */
		nothing,			//毛坯房
		unDeco,						//未装修
		partDeco, 					//局部装修
		normalDeco,					//一般装修
		complexDeco,
		luxuryDeco,
			
	}
	
	public enum EBuildingType {
		/**
		 * Each constant has a display index into builddingTypeStr (0 to 8) and a code (11, 12, 13,
		 * 20, 21, 22, 23, 24, 99) handled by separate methods; the codes are not consecutive, so
		 * neither can be computed from ordinal().
		 */
		DuoCeng, 			//多层
		XiaoGaoCeng, 		//小高层
		GaoCeng, 			//高层
		PingFang, 			//平房
		BieShu, 			//别墅
		LianTiBieShu, 		//连体别墅
		DanTiBieShu, 		//单体别墅
		SiHeYuan,			//四合院
		QiTa,				//其他	
	}
	
	public enum EPropType {
		/**
		 * The bracketed numbers in the comments are the PropType_ byte codes below; only House,
		 * Business and Office have a slot in the propType display array, so getPropTypeIndex
		 * returns -1 for the rest.
		 */
		House, 				//住宅
		Business, 			//商铺
		Office, 			//办公
		common_apartment, 	//普通公寓 [12]
		service_apartment, 	//酒店式公寓 [16]
		commerce_residence, //商住 	[13],
		hotel, 				//旅馆 	[14]
		garage, 			//车库 	[15]
		workshop, 			//厂房库房 [31]
		carport, 			//车位 	[41]
		other, 				//其他 	[99]
	}

	/**
	 * Listed in the same order as offerStr and the Offer_ byte constants 0 to 2.
	 */
	public enum EOfferType {
		Personal, 	// 个人
		Intro, 		// 中介
		Developers, // 开发商
	}

	/**
	 * Exchanged as the strings forsale, lease and both through getSaleTypeByString and
	 * getSaleTypeString.
	 */
	public enum ESaleType {
		SALE, 
		LEASE,
		both,
	}
	
	public enum ERentType {
		Roommate,
		Entire,
	}

	/**
	 * Ordinal order equals FacesStr order, so getFaceStrArrayIndex returns the ordinal and
	 * getFaceNumber returns ordinal plus one, e.g. ES is index 4 and number 5.
	 */
	public enum EFace {
		East, 	//东
		South, 	//南
		West, 	//西
		North, 	//北
		ES, 	//东南
		EN,		//东北
		WS,		//西南
		WN,		//西北
		EW,		//东西
		SN;		//南北
	}

	/**
	 * Positions 0 to 5 match payabilityStr; the "number" used by getPayAbilityNumber is the same
	 * value as the index.
	 */
	public enum EPayAbility{
		Below10,		//10万以内, 
		Between1020,	//10-20万
		Between2030,	//20-30万
		Between3040,	//30-40万
		Above40,		//40万以上
		All;			//全额付款
	}
	
	/**
	 * Number 1 to 4 and index 0 to 3 into LeaseDateStr; oneYear is number 4 and index 3.
	 */
	public enum ELeaseDate{
		oneMonth, 	 	//一个月
		threeMonth,  	//三个月
		sixMonth, 		//六个月
		oneYear, 	 	//1年
	}
	
	/**
	 * Code and display index coincide here (0, 1, 2 into MeetStr), unlike most other attributes in
	 * this class.
	 */
	public enum EMeetTime{
		Anityime,		//随时看房
		Nowork,			//非工作时间
		Tel,			//电话预约
	}
	
	/**
	 * Index 0 to 4 into RenewStr and number 1 to 5; e.g. sixMonth is index 3 and number 4.
	 */
	public enum ERenewHint {
		oneWeek, 		//一周
		onMonth, 		//一个月
		threeMonth, 	//三个月
		sixMonth, 		//六个月
		onYear, 		//一年
	}
	
	/**
	 * Index into PaymentStr runs 0 to 3, the payment number 1 to 4.
	 */
	public enum EPayment {
		month, 		//月
		season,		//季
		halfYear, 	//半年
		year		//一年
	}

	/**
	 * Numeric property-use codes; getPropType reads them and getPropTypeNumber writes them back,
	 * so a new code needs a constant, an EPropType value and a branch in both methods.
	 */
	public final static byte PropType_house 			= 11;
	public final static byte PropType_common_apartment 	= 12;
	public final static byte PropType_commerce_residence= 13;
	public final static byte PropType_hotel 			= 14;
	public final static byte PropType_service_apartment = 16;
	public final static byte PropType_garage 			= 15;
	
	public final static byte PropType_workshop 			= 31;
	
	public final static byte PropType_carport 			= 41;
	
	public final static byte PropType_office 			= 21;
	public final static byte PropType_buss 				= 22;
	public final static byte PropType_other 			= 99; //其他房产类型

	/**
	 * Same value getBuildingTypeCode returns for EBuildingType.BieShu.
	 */
	public final static byte BldCode_villa = 21;

	/**
	 * Declared in the order of propRightStr, so display index equals ordinal; codes are 11 to 14
	 * for the first four values and 21 to 27 for the remaining seven.
	 */
	public enum EPropRight {
		ChanQuan, 					//产权
		GouFangHeTong, 				//购房合同
		JiTichanQuan, 				//集体产权
		JingJiShiYongFang,			//经济适用房
		ShiYong, 					//使用权
		ZhiGuan, 					//直管房
		ZiGuan,						//自管房
		GongChan,					//公产
		GongZu,						//公租房
		Lianjia,					//廉价
		XianJia						//限价
	}
	
	/* 信息提供方身份 */
	public final static String[] ShenFenStr 		 	= {"房产估价师", "土地估价师", "房产经纪人", "其他"};
	/**
	 * The Offer_ values equal positions in offerStr and offer_ids, and the Br_ values count
	 * bedrooms, with 4 standing for the many-rooms case.
	 */
	public final static byte
			Offer_persional 	= 0, 		// 信息提供方身份 : 个人
			Offer_intro 		= 1, 		// 信息提供方身份 : 中介
			Offer_developers 	= 2, 		// 信息提供方身份 : 开发商
		
		Br_oneRoom 				= 1, 		// 卧室数 - 一室
		Br_twoRoom 				= 2, 		// 卧室数 - 二室
		Br_threeRoom 			= 3, 		// 卧室数 - 三室
		Br_manyRoom 			= 4; 		// 卧室数 - 多室
	
	/**
	 * Not final, so any code can reassign this shared sentinel.
	 */
	public static byte Unknown = -1;
	
	/**
	 * Order matches getImageUploadDescIndex, so a description can be turned into a label by index:
	 * "ha" gives 1 and 小区图.
	 */
	public static String[] ImageUploadTypeStr = {"房源图", "小区图", "户型图"};
	
	/** 网络连接 - 上传图片的图片描述 */
	public final static String
			ImageUploadType_Prop 	= "prop", 
			ImageUploadType_Ha 		= "ha", 
			ImageUploadType_Layout  = "layout";
	
	/** 房屋的权属 : 产权 , 购房合同等等? */
	public final static String[] QuanShuStr = { 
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
	
	public final static String[] QuanShuStr_csfc = { 
			"产权", 	
			"集体产权", 
			"小产权",
			"其他"
		};
	/**
	 * 房屋的付款方式 : 转让
	 */
	public final static String[] Pay_sale_Str = {"不限", "面议", "押一付三", "押一付六", "季付", "半年付", "年付", "其他"};
	
	public final static String[] Pay_rent_Str = {"不限", "面议", "分期付款", "一次性付款", "转按揭", "按揭贷款", "其他"};
	
	/** 
	 * 房屋的挂牌状态 : 出售
	 */
	public final static String[] trade_status 	= {"看房中", "未签约", "已签约", "已交房", "发放贷款", "拒绝贷款", "其它银行放款", "关闭交易", "已交房"};
	
	/** 
	 * 房屋的挂牌状态 : 出租
	 */
	public final static String[] trade_status_r = {"看房中", "未签约", "已签约", "已交房", "已交房", "拒绝贷款", "其它银行放款", "关闭交易", "已交房"};
	
	/**
	 * 房产行业
	 */
	public final static String[] HangYeStr = {"房地产评估", "金融保险", "政府单位", "税务机构", "房产经纪", "担保/典当", "公正机构", "其他"};
	
	/** 租赁 : 租期 */
	public final static String[] LeaseDateStr = {"一个月","三个月","六个月","一年"};
	
	/** 租赁 : 装修情况 */
	public final static String[]
			DecoStr_ld  = {"毛坯房", "简易装修", "普通装修", "中档装修", "精装修", "豪华装修"},
			DecoStr 	= {"毛坯房", "未装修", "局部装修", "一般装修", "精装修", "豪华装修"},
			DecoStr_csfc= {"毛坯房", "未装修", "局部装修", "简单装修", "精装修", "豪华装修","中档装修"},
			Deco_names_choose = {"毛坯房", "未装修", "局部装修", "简单装修", "精装修", "豪华装修", "中档装修" ,"其他"},
			Deco_ids_choose = {"1", "2", "3","4", "5", "6","7","0"},
			DecoStr_fjgj= {"毛坯房", "未装修", "局部装修", "一般装修", "精装修", "豪华装修"};
	
	/** 房屋的结构 : 平层, 错层.. */
	public static final String[] JieGouStr = {"平层","错层","复式","阁楼","团结户","老式房","地下室","跃层","带阁楼", "带车库", "其他"};
	
	/**
	 * Position i corresponds to getPaymentByStrArrayIndex(i) and to payment number i + 1, so 季付 is
	 * index 1 and number 2.
	 */
	public final static String[] PaymentStr = {"月付", "季付", "半年付", "年付"};
	
	//客户 : 性别 : 0 - 男, 1 - 女
	public final static String[] sex 	= {"男","女"};
	/** 更新提醒时间 */
	public static String[] RenewStr = {"一周", "一个月", "三个月", "六个月", "一年"};
	
	/** 产权 - 增加字符串描述 */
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
			"限价房"
		};

	/**
	 * Holds exactly the eleven codes getPropRightCode can return, 11 to 14 and 21 to 27.
	 */
	public final static byte[] propShadowArr = 
		new byte[]{11, 12, 13, 14, 21, 22, 23, 24, 25, 26, 27, };
	
	// ------------------- HouseInformation Start ----------------------

	public final static String[] propType = {"住宅", "商铺", "办公"};
	
	// ------------------- HouseInformation End ----------------------
	
	// ------------------- HouseQuery Start ----------------------

	// 系统区域
	public final static String
		LEVEL_HA 		= "1",
		LEVEL_DISTRICT  = "2",
		LEVEL_CITY 		= "3",
		LEVEL_GPS 		= "4",
		LEVEL_TOWN 		= "5"
		;
	
	/**
	 * offer_names and offer_ids pair by position, so 银行 carries id "3"; offerStr is the same list
	 * without that last entry.
	 */
	public final static String[]
			offerStr = {"个人", "中介", "开发商"},
			offer_names = {"个人", "中介", "开发商", "银行"},
			offer_ids = {"0", "1", "2", "3"};
	
	/** 房屋的朝向 */
	public final static String[] FacesStr = {"东向","南向","西向","北向","东南","东北","西南","西北","东西","南北"};

	/** 房屋的朝向 */
	public final static String[] Face_names_choose = {"南向","东向","西向","北向","东南","东北","西南","西北","东西","南北"}, 
	Face_ids_choose = {"1","2","3","4","5","6","7","8","9",  "10"};
	
	/**
	 * Positions 0 to 5 line up with getPayabilityFromStrIndex, which getPayabilityFromString calls
	 * after finding the text here.
	 */
	public final static String[]
			payabilityStr = {"首付10万以下", "首付10-20万", "首付20-30万", "首付30-40万", "首付40万以上", "全额付款"};
	
	/** 看楼时间 */
	public final static String[] MeetStr = {"随时看房", "非工作时间", "电话预约"};
	
	//房屋筛选, 合租, 整租..
	public final static String[] ChummageStr = {"整租", "合租", "转租"}, 
	/** 房屋筛选, 合租, 整租.. : 对应的代号 */
	ChummageStr_ids = {"0", "1", "2"};
	/** 房屋的结构 */
	public final static String[] JieGou_names_chooose = {"平层","错层","复式","阁楼", "团结户","老式房","地下室","跃层","带阁楼", "带车库", "带车位", "带地下室", "带储藏室", "其他"};
	
	/** 房屋的结构 */
	public final static String[] JieGou_ids_chooose = {"11","12","13","14","15","16","17","18","21","22","23","24","25","99"};

	/** 建筑类型 */
	public final static String[] builddingTypeStr = {"多层","小高层","高层","平房","别墅","联体别墅","单体楼房", "四合院","其他"};
	
	/** 建筑类型 */
	public final static String[] builddingTypeStrbieshu = {"多层","小高层","高层","平房","单体楼房","其他"};
	
	/** 房屋的建筑类型 - 选择用 */
	public final static String[] bldgType_names_choose = {"多层","小高层","高层","平房","别墅","联体别墅","单体楼房","四合院","其他"};
	
	/** 房屋的建筑类型 - 选择用 */
	public final static String[] bldgType_ids_choose = {"11","12","13","20","21","22","23","24","99",};

	/* 设施 */
	public static String[] GoodsStr 		= {"煤气/天然气", "暖气", "车位/车库", "电梯", "有线电视", "宽带网"};

	//交易类型: 出售, 出租
	public final static String[] TradeTypeStr = {"出售", "出租"};

	// ------------------- HouseQuery End ----------------------
	
	// ------------------ Static Function ------------------------
	
	public static EPropRight getPropRightByStrIndex(int position) {
		// Negative positions are turned away here; anything above 10 also returns null through the
		// default branch, so valid input is 0 to 10, the positions of propRightStr.
		if (position < 0) {
			return null;
		}
		switch(position) {
			case 0: return EPropRight.ChanQuan;
			case 1: return EPropRight.GouFangHeTong;
			case 2: return EPropRight.JiTichanQuan;
			case 3: return EPropRight.JingJiShiYongFang;
			case 4: return EPropRight.ShiYong;
			case 5: return EPropRight.ZhiGuan;
			case 6: return EPropRight.ZiGuan;
			case 7: return EPropRight.GongChan;
			case 8: return EPropRight.GongZu;
			case 9: return EPropRight.Lianjia;
			case 10: return EPropRight.XianJia;
			default: return null;
		}
	}
	
	/**
	 * 根据 propRightStr 中的字符串来获取房屋的产权状态
	 * @param right
	 * @return
	 */
	public static EPropRight getPropRightByText(String right) {
		// Null and empty text short-circuit before the scan; otherwise the first exact match in
		// propRightStr gives an index that getPropRightByStrIndex turns into the enum, e.g. 公产 is
		// at 7 and yields GongChan.
		if (null == right || right.length() == 0) {
			return null;
		}
		
		int numOfRight = propRightStr.length;
		for (int i=0; i<numOfRight; i++) {
			if (propRightStr[i].equals(right)) {
				return DataType.getPropRightByStrIndex(i);
			}
		}
		return null;
	}
	
	/**
	 * 获取权属的编码
	 * @param right
	 * @return
	 */
	public static int getPropRightCode(EPropRight right) {
		// Inverse of getPropRightByCode; e.g. ZhiGuan gives 22, and null gives -1.
		if (right == null) {
			return -1;
		}
		if (right == EPropRight.ChanQuan) {
			return 11;
		}
		if (right == EPropRight.GouFangHeTong) {
			return 12;
		}
		if (right == EPropRight.JiTichanQuan) {
			return 13;
		}
		if (right == EPropRight.JingJiShiYongFang) {
			return 14;
		}
		if (right == EPropRight.ShiYong) {
			return 21;
		}
		if (right == EPropRight.ZhiGuan) {
			return 22;
		}
		if (right == EPropRight.ZiGuan) {
			return 23;
		}
		if (right == EPropRight.GongChan) {
			return 24;
		}
		if (right == EPropRight.GongZu) {
			return 25;
		}
		if (right == EPropRight.Lianjia) {
			return 26;
		}
		if (right == EPropRight.XianJia) {
			return 27;
		}
		return -1;
	}
	
	/**
	 * 获取权属的字符串索引
	 * @param right
	 * @return - -1 : 无效的权属
	 */
	public static int getPropTypeStrIndex(EPropRight right) {
		// Takes an EPropRight and returns its position in propRightStr, so propRightStr at that
		// index is the value's label for any non-null argument.
		if (right == null) {
			return -1;
		}
		
		if (right == EPropRight.ChanQuan) {
			return 0;
		}
		if (right == EPropRight.GouFangHeTong) {
			return 1;
		}
		if (right == EPropRight.JiTichanQuan) {
			return 2;
		}
		if (right == EPropRight.JingJiShiYongFang) {
			return 3;
		}
		if (right == EPropRight.ShiYong) {
			return 4;
		}
		if (right == EPropRight.ZhiGuan) {
			return 5;
		}
		if (right == EPropRight.ZiGuan) {
			return 6;
		}
		if (right == EPropRight.GongChan) {
			return 7;
		}
		if (right == EPropRight.GongZu) {
			return 8;
		}
		if (right == EPropRight.Lianjia) {
			return 9;
		}
		if (right == EPropRight.XianJia) {
			return 10;
		}
		return -1;
	}
	
	
	/**
	 * 根据介绍获取使用类型
	 * @param desc
	 * @return
	 */
	public static EPropType getPropTypeByDesc(String desc) {
		// Only the three labels in propType are recognised; other property-use labels such as 车库
		// return null here, while getProyTypeDesc(String) knows all of them.
		if ((null == desc) || (desc.length() == 0)) {
			return null;
		}
		int num = propType.length;
		for (int i=0; i<num; i++) {
			if (propType[i].equals(desc)) {
				return getPropTypeByStrIndex(i);
			}
		}
		return null;
	}

	/**
	 * 获取房屋的使用类型
	 * @param position
	 * @return - 
	 */
	public static EPropType getPropTypeByStrIndex(int position) {
		// Positions follow propType: 0 住宅, 1 商铺, 2 办公.
		switch (position) {
			case 0 : return EPropType.House; 		// - 住宅
			case 1 : return EPropType.Business; 	// - 商铺
			case 2 : return EPropType.Office; 	// - 办公
			default: return null;
		}
	}
	
	/**
	 * 获取房屋的使用类型 - 根据编码
	 * @param code
	 * @return - EPropType, null, invalid code.
	 */
	public static EPropType getPropType(int code) {
		// Compares the int against the byte constants, which widen without loss; e.g. 31 yields
		// workshop, and an unlisted code such as 23 yields null.
		if (code == PropType_buss) return EPropType.Business;
		else if (code == PropType_house) return EPropType.House;
		else if (code == PropType_office) return EPropType.Office;
		else if (code == PropType_common_apartment) return EPropType.common_apartment;
		else if (code == PropType_service_apartment) return EPropType.service_apartment;
		else if (code == PropType_commerce_residence) return EPropType.commerce_residence;
		else if (code == PropType_hotel) return EPropType.hotel;
		else if (code == PropType_garage) return EPropType.garage;
		else if (code == PropType_workshop) return EPropType.workshop;
		else if (code == PropType_carport) return EPropType.carport;
		else if (code == PropType_other) return EPropType.other;
		
		else return null;
	}
	
	/**
	 * Maps every EPropType label, but unmatched text, null included, falls through to House, so
	 * the result is never null and an unknown label gives the same answer as 住宅.
	 */
	public static EPropType getProyTypeDesc(String text) {
		//住宅, 商铺, 办公
		if ("住宅".equals(text)){
			return EPropType.House;
		} else if ("商铺".equals(text)){
			return EPropType.Business;
		} else if ("办公".equals(text)){
			return EPropType.Office;
		}
		else if ("普通公寓".equals(text)){
			return EPropType.common_apartment;
		}
		else if ("酒店式公寓".equals(text)){
			return EPropType.service_apartment;
		}
		else if ("商住".equals(text)){
			return EPropType.commerce_residence;
		}
		else if ("旅馆".equals(text)){
			return EPropType.hotel;
		}
		else if ("车库".equals(text)){
			return EPropType.garage;
		}
		else if ("车位".equals(text)){
			return EPropType.carport;
		}
		else if ("厂房库房".equals(text)){
			return EPropType.workshop;
		}
		else if ("其他".equals(text)){
			return EPropType.other;
		}
		return EPropType.House;
	}
	
	/** 根据EPropType获取描述 */
	public static String getProyTypeDesc(EPropType type) {
		// Inverse of the String overload for each EPropType value; null gives null here.
		if (type == EPropType.House) {
			return "住宅";
		}
		else if (type == EPropType.Business) {
			return "商铺";
		}
		else if (type == EPropType.Office) {
			return "办公";
		} 
		else if (type == EPropType.common_apartment)
		{
			return "普通公寓";
		}
		else if (type == EPropType.service_apartment)
		{
			return "酒店式公寓";
		}
		else if  (type == EPropType.commerce_residence)
		{
			return "商住";
		}
		else if (type == EPropType.hotel)
		{
			return "旅馆";
		}
		else if (type == EPropType.garage)
		{
			return "车库";
		}
		else if  (type == EPropType.workshop)
		{
			return "厂房库房";
		}
		else if  (type == EPropType.carport)
		{
			return "车位";
		}
		else if  (type == EPropType.other)
		{
			return "其他";
		}
		else {
			return null;
		}
	}
	
	/** 获取ImageUpload描述的索引 */
	public static int getImageUploadDescIndex(String desc){
		// Matching ignores case, so "HA" and "ha" both give 1; the index lines up with
		// ImageUploadTypeStr.
		if (desc == null) {
			return -1;
		}
		if (desc.equalsIgnoreCase(ImageUploadType_Prop)) {
			return 0;
		}
		else if (desc.equalsIgnoreCase(ImageUploadType_Ha)) {
			return 1;
		}
		else if (desc.equalsIgnoreCase(ImageUploadType_Layout)) {
			return 2;
		}
		return -1;
	}
	
	/** 根据Index, 获取ImageUpload描述 */
	public static String getImageUploadType(int index){
		// Inverse of getImageUploadDescIndex for 0 to 2; any other index gives null.
		switch(index){
			case 0: return ImageUploadType_Prop;
			case 1: return ImageUploadType_Ha;
			case 2: return ImageUploadType_Layout;
			default: return null;
		}
	}

	/** 获取付款方式 */
	public static EPayment getPaymentByStrArrayIndex(int index) {
		// Takes a position in PaymentStr, not the payment number; getPaymentByNumber covers the
		// 1-based form.
		switch(index) {
			case 0: return EPayment.month;
			case 1: return EPayment.season;
			case 2: return EPayment.halfYear;
			case 3: return EPayment.year;
			default: return null;
		}
	}
	
	/** 根据Str, 获取付款方式 */
	public static EPayment getPaymentByStr(String payStr) {
		// Only null returns null; a non-null string is always turned into some EPayment.
		if (payStr == null) {
			return null;
		}
		int len = PaymentStr.length;
		// Starting at 0 is what makes a string not found in PaymentStr resolve to month.
		int index = 0;
		for (int i=0; i<len; i++) {
			if (PaymentStr[i].equals(payStr)) {
				index = i;
				break;
			}
		}
		return getPaymentByStrArrayIndex(index);
	}
	
	/** 获取付款方式, 1. month  2. season 3. Half year, 4, year */
	public static EPayment getPaymentByNumber(int num) {
		// 1-based counterpart of getPaymentByStrArrayIndex; getPaymentNumber is its inverse.
		switch(num) {
			case 1: return EPayment.month;
			case 2: return EPayment.season;
			case 3: return EPayment.halfYear;
			case 4: return EPayment.year;
			default: return null;
		}
	}
	
	/** 获取付款方式的字符串序号(根据EPayment类型) */
	public static int getPaymentStrArrayIndex(EPayment payment) {
		// Inverse of getPaymentByStrArrayIndex; the result indexes PaymentStr.
		if(payment == null) {
			return -1;
		}
		if (payment == EPayment.month) {
			return 0;
		}
		if (payment == EPayment.season) {
			return 1;
		}
		if (payment == EPayment.halfYear) {
			return 2;
		}
		if (payment == EPayment.year) {
			return 3;
		}
		return -1;
	}
	
	/** 获取付款方式的数字(1.月...4.年) */
	public static byte getPaymentNumber(EPayment payment) {
		// Returns the 1-based number, one more than getPaymentStrArrayIndex for the same value.
		if(payment == null) {
			return -1;
		}
		if (payment == EPayment.month) {
			return 1;
		}
		if (payment == EPayment.season) {
			return 2;
		}
		if (payment == EPayment.halfYear) {
			return 3;
		}
		if (payment == EPayment.year) {
			return 4;
		}
		return -1;
	}

	
	/** 获取建筑类型的描述 */
	public static String getTypeDescription(EBuildingType type){
		// getBuildingTypeStrIndex returns -1 for null because null matches none of its branches,
		// so a null type gives null here. Labels come from builddingTypeStr, so DanTiBieShu reads
		// 单体楼房 here but 单体别墅 from getBuildTypeByText2.
		int idx = getBuildingTypeStrIndex(type);
		if(idx == -1){
			return null;
		}
		return builddingTypeStr[idx];
	}
	
	/**
	 * 根据交易类型的序号, 获取交易类型
	 * @param position
	 * @return
	 */
	public static ETradeType getTradeTypeByStrArrIndex(int position) {
		// Bounds are checked against TradeTypeStr before the choice, so 0 gives Sale, 1 gives
		// Rent, and 2 or more returns null.
		if (position < 0) {
			return null;
		} else if (position >= TradeTypeStr.length) {
			return null;
		}
		if (position == 0) {
			return ETradeType.Sale;
		}
		return ETradeType.Rent;
	}
	
	/** 根据Str, 获取对应的EPayAbility */
	public static EPayAbility getPayabilityFromString(String payability){
		// Text is matched exactly against payabilityStr, so 首付20-30万 gives Between2030; the 首付
		// prefix has to be present.
		if(payability == null) {
			return null;
		}
		int len = payabilityStr.length;
		for(int i=0; i<len; i++){
			if(payability.equals(payabilityStr[i])){
				return getPayabilityFromStrIndex(i);
			}
		}
		return null;
	}
	
	/** 根据"X室X厅X卫X厨"形式的字符串, 转换为int[], 这个数组的长度固定为4:
	 *  int[0] = 卧室数
	 *  int[1] = 客厅数
	 *  int[2] = 卫生间数
	 *  int[3] = 厨房数 */
	public static int[] getRoomInfoFromText(String text){
		// Null returns null, while empty text returns an all-zero array of length 4, so callers
		// have two distinct empty results to handle.
		if( text == null){
			return null;
		}
		// Slots stay 0 for any part whose marker is absent.
		int ret[] = new int[4];
		
		int len = text.length();
		if (len == 0) {
			return ret;
		}
		
		// begin marks where the next number starts and moves only past a marker that was found.
		// Tracing 2室1厅1卫: 室 at 1 gives "2" and begin 2; 厅 at 3 gives "1" and begin 4; 卫 at 5 gives
		// "1"; no 厨 leaves ret[3] at 0.
		int begin = 0;
		// - 卧室
		int idx = text.indexOf("室");
		if (idx != -1) {
			String snum = text.substring(0, idx);
			// The text before the marker is parsed by Util.parseIntWithRadix with radix 10 and 0
			// as the third argument.
			ret[0] = Util.parseIntWithRadix(snum, 10, 0);
			begin = idx + 1;
		}
		
		//- 客厅
		idx = text.indexOf("厅", begin);
		if (idx != -1) {
			String snum = text.substring(begin, idx);
			ret[1] = Util.parseIntWithRadix(snum, 10, 0);
			begin = idx + 1;
		}
		
		//- 卫生间
		idx = text.indexOf("卫", begin);
		if (idx != -1) {
			String snum = text.substring(begin, idx);
			ret[2] = Util.parseIntWithRadix(snum, 10, 0);
			begin = idx + 1;
		}
		
		//- 厨房
		idx = text.indexOf("厨", begin);
		// Last marker, so begin is not advanced; any text after 厨 is ignored.
		if (idx != -1) {
			String snum = text.substring(begin, idx);
			ret[3] = Util.parseIntWithRadix(snum, 10, 0);
		}
		
		return ret;
	}
	
	
	/** 根据房间的数量获取房间详情的描述 */
	public static String getRoomText(int bedroomNumber, int larger, int bathroomNumber, int ktchen) {
		StringBuffer sb = new StringBuffer();
		// Builds the reverse of getRoomInfoFromText; counts of zero or less are dropped along with
		// their marker, e.g. (3, 2, 0, 1) gives 3室2厅1厨 and all zeros give an empty string.
		if(bedroomNumber > 0) {
			sb.append(bedroomNumber);
			sb.append("室");
		}
		if (larger > 0) {
			sb.append(larger);
			sb.append("厅");
		}
		if(bathroomNumber > 0) {
			sb.append(bathroomNumber);
			sb.append("卫");
		}
		if (ktchen > 0) {
			sb.append(ktchen);
			sb.append("厨");
		}
		return sb.toString();
	}
	
	/** 获取EDecoration的编号 - 1: 毛坯房, 6:豪华装修 */
	public static byte getDecoNumber(EDecoration decration){
		// Number is the declaration position plus one, 1 for nothing through 6 for luxuryDeco;
		// getDecorationByNumber reverses it.
		if (decration == null) { return -1; }
		if (decration == EDecoration.nothing) { return 1; }
		if (decration == EDecoration.unDeco) { return 2; }
		if (decration == EDecoration.partDeco) { return 3; }
		if (decration == EDecoration.normalDeco) { return 4; }
		if (decration == EDecoration.complexDeco) { return 5; }
		if (decration == EDecoration.luxuryDeco) { return 6; }
		return -1;
	}
	
	/** 获取EDecoration的Str序号 - 0: 毛坯房, 5:豪华装修 */
	public static int getDecoStrArrayIndex(EDecoration decration){
		// Index 0 to 5, valid for either array getDeco can return since each has six entries.
		if (decration == null) { return -1; }
		if (decration == EDecoration.nothing) { return 0; }
		if (decration == EDecoration.unDeco) { return 1; }
		if (decration == EDecoration.partDeco) { return 2; }
		if (decration == EDecoration.normalDeco) { return 3; }
		if (decration == EDecoration.complexDeco) { return 4; }
		if (decration == EDecoration.luxuryDeco) { return 5; }
		return -1;
	}
	
	/** 根据Description获取装修级别 */
	public static EDecoration getDecorationByDesc(String desc){
		// Labels are looked up in whichever array getDeco selects for the current client, so the
		// same text can match under one client and return null under the other; e.g. 简易装修 exists
		// only in DecoStr_ld.
		if(desc == null || desc.length() == 0){
			return null;
		}
		
		String[] strings = getDeco();
		int len = strings.length;
		for(int i=0; i<len; i++){
			if(strings[i].equals(desc)){
				return getDecoByStrArrayIndex(i);
			}
		}
		return null;
	}
	
	/** 根据编号获取装修类型 1... 6  */
	public static EDecoration getDecorationByNumber(int number){
		// Inverse of getDecoNumber; 0 and values above 6 return null.
		switch(number){
			case 1: return EDecoration.nothing;
			case 2: return EDecoration.unDeco;
			case 3: return EDecoration.partDeco;
			case 4: return EDecoration.normalDeco;
			case 5: return EDecoration.complexDeco;
			case 6: return EDecoration.luxuryDeco;
			default: return null;
		}
	}
	
	
	/** 根据装修级别获取描述 */
	public static  String getDecoDescription(EDecoration deco){
		// Picks the label by index from the client-dependent array, so unDeco reads 简易装修 for the
		// lvdi client and 未装修 otherwise.
		int idx = getDecoStrArrayIndex(deco);
		if(idx == -1){
			return null;
		}
		String[] strArr = getDeco();
		return strArr[idx];
	}
	
	/** 根据字符串索引获取装修级别 */
	public static EDecoration getDecoByStrArrayIndex(int index){
		// Used by getDecorationByDesc; positions mean the same level in both arrays getDeco can
		// return.
		switch(index){
			case 0: return EDecoration.nothing;			//毛坯房
			case 1: return EDecoration.unDeco;						//未装修
			case 2: return EDecoration.partDeco; 					//局部装修
			case 3: return EDecoration.normalDeco;					//一般装修
			case 4: return EDecoration.complexDeco;
			case 5: return EDecoration.luxuryDeco;
			default: return null;
		}
	}
	
	/** 根据字符串索引, 获取对应的EPayAbility */
	public static EPayAbility getPayabilityFromStrIndex(int index){
		// Same mapping as the instance method getAbilityByNumber.
		switch (index){
			case 0: return EPayAbility.Below10;		//10万以内, 
			case 1: return EPayAbility.Between1020;	//10-20万
			case 2: return EPayAbility.Between2030;	//20-30万
			case 3: return EPayAbility.Between3040;	//30-40万
			case 4: return EPayAbility.Above40;	//- 40万以上
			case 5: return EPayAbility.All;		//- 全额付款
			default: return null;
		}
	}

	/** 获取租期, 1- 1个月, 2- 3个月, 3- 6个月, 4-1年 */
	public static ELeaseDate getLeaseDateByNumber(int number){
		// 1-based; getLeaseDateNumber is its inverse.
		switch(number){
			case 1: return ELeaseDate.oneMonth; 		//一个月
			case 2: return ELeaseDate.threeMonth;	//三个月
			case 3: return ELeaseDate.sixMonth;		//六个月
			case 4: return ELeaseDate.oneYear;		//1年
			default: return null;
		}
	}
	
	/** 获取租期的字符串索引 */
	public static int getLeaseDateArrayIndex(ELeaseDate leaseDate){
		// Null matches no branch and ends at -1; other results index LeaseDateStr.
		if (leaseDate == ELeaseDate.oneMonth) {
			return 0;
		} 
		if (leaseDate == ELeaseDate.threeMonth) {
			return 1;
		}
		if (leaseDate == ELeaseDate.sixMonth) {
			return 2;
		}
		if (leaseDate == ELeaseDate.oneYear) {
			return 3;
		}
		return -1;
	}
	
	/** 获取租期的编号 */
	public static byte getLeaseDateNumber(ELeaseDate leaseDate){
		// One more than getLeaseDateArrayIndex for each value, and -1 for null.
		if (leaseDate == ELeaseDate.oneMonth) {
			return 1;
		} 
		if (leaseDate == ELeaseDate.threeMonth) {
			return 2;
		}
		if (leaseDate == ELeaseDate.sixMonth) {
			return 3;
		}
		if (leaseDate == ELeaseDate.oneYear) {
			return 4;
		}
		return -1;
	}

	/**
	 * 根据SaleTypeString, 获取出租出售类型
	 * @param saleType
	 * @return
	 */
	public static ESaleType getSaleTypeByString(String saleType) {
		// Comparison ignores case, so FORSALE maps to SALE; the text for a sale is forsale, not
		// sale.
		if (saleType == null) {
			return null;
		}
		if ("forsale".equalsIgnoreCase(saleType)) {
			return ESaleType.SALE;
		}
		if ("lease".equalsIgnoreCase(saleType)) {
			return ESaleType.LEASE;
		}
		if ("both".equalsIgnoreCase(saleType)) {
			return ESaleType.both;
		}
		return null; 
	}
	
	/**
	 * 根据ESaleType获取出租出售的Description
	 * @param type
	 * @return
	 */
	public static String getSaleTypeString(ESaleType type) {
		// Writes the lowercase strings getSaleTypeByString reads back; any non-null value other
		// than SALE and LEASE becomes both.
		if(type == null) {
			return null;
		}
		if (type == ESaleType.SALE) {
			return "forsale";
		}
		if (type == ESaleType.LEASE) {
			return "lease";
		}
		return "both";
	}
	
	/** 根据租期的索引号, 获取租期 */
	public static ELeaseDate getLeaseDateByArrayIndex(int strIndex){
		// Index counterpart of getLeaseDateByNumber; values outside 0 to 3 match no case and reach
		// the null return.
		switch(strIndex){
			case 0: return ELeaseDate.oneMonth; 		//一个月
			case 1: return ELeaseDate.threeMonth;	//三个月
			case 2: return ELeaseDate.sixMonth;		//六个月
			case 3: return ELeaseDate.oneYear;		//1年
		}
		return null;
	}
	
	/** 根据AbilityStr的索引值, 获取Payability(参见EPayAbility) */
	public EPayAbility getAbilityByNumber(int number){
		// Same mapping as the static getPayabilityFromStrIndex, but as an instance method it needs
		// a DataType object to call.
		switch(number){
			case 0: return EPayAbility.Below10;		//10万以内, 
			case 1: return EPayAbility.Between1020;	//10-20万
			case 2: return EPayAbility.Between2030;	//20-30万
			case 3: return EPayAbility.Between3040;	//30-40万
			case 4: return EPayAbility.Above40;	//- 40万以上
			case 5: return EPayAbility.All;		//- 全额付款
			default: return null;
		}
	}
	
	/** 获取EPayAbility对应的字符串索引 */
	public static int getPayAbilitStrArrIndex(EPayAbility ability){
		// Position in payabilityStr; inverse of getPayabilityFromStrIndex.
		if(ability == null){
			return -1;
		}
		if(ability == EPayAbility.Below10){
			return 0;
		}else if (ability == EPayAbility.Between1020){
			return 1;
		}else if (ability == EPayAbility.Between2030){
			return 2;
		}else if (ability == EPayAbility.Between3040){
			return 3;
		}else if (ability == EPayAbility.Above40){
			return 4;
		}else if (ability == EPayAbility.All){
			return 5;
		}else{
			return -1;
		}
	}
	
	/**
	 * 获取EPayAbility对应的数字
	 * @param ability
	 * @return
	 */
	public int getPayAbilityNumber(EPayAbility ability){
		// Gives the same values as getPayAbilitStrArrIndex, null included, since null matches no
		// branch and yields -1.
		if(ability == EPayAbility.Below10){
			return 0;
		}else if (ability == EPayAbility.Between1020){
			return 1;
		}else if (ability == EPayAbility.Between2030){
			return 2;
		}else if (ability == EPayAbility.Between3040){
			return 3;
		}else if (ability == EPayAbility.Above40){
			return 4;
		}else if (ability == EPayAbility.All){
			return 5;
		}else{
			return -1;
		}
	}
	
	/**
	 * 根据看房时间, 获取字符串
	 * @return
	 */
	public static String getMeetingTimeDesc(EMeetTime meetTime){
		// A null time gives -1 from getMeetTimeArrayIndex and thus null; otherwise the label comes
		// from MeetStr.
		int idx = getMeetTimeArrayIndex(meetTime);
		if(idx == -1){
			return null;
		}
		return MeetStr[idx];
	}
	
	/** 获取看房时间的编码 */
	public static int getMeetingTimeCode(EMeetTime meetTime){
		// Codes equal MeetStr positions, so this returns what getMeetTimeArrayIndex returns.
		if(meetTime == null){ return -1; }
		if(meetTime == EMeetTime.Anityime){ return 0; }
		if(meetTime == EMeetTime.Nowork){ return 1; }
		if(meetTime == EMeetTime.Tel){ return 2; }
		return -1;
	}
	
	/**
	 * 根据编码, 获取看房时间
	 * @param meetingTime
	 * @return
	 */
	public static EMeetTime getMeetingTimeByCode(int meetingTime){
		// Inverse of getMeetingTimeCode for 0 to 2.
		if(meetingTime == 0){
			return EMeetTime.Anityime;
		}
		if(meetingTime == 1){
			return EMeetTime.Nowork;
		}
		if(meetingTime == 2){
			return EMeetTime.Tel;
		}
		return null;
	}
	
	/**
	 * 根据Description, 获取看房时间
	 * @param desc
	 * @return
	 */
	public static EMeetTime getMeetingTimeByDesc(String desc){
		// Exact match against MeetStr, then the position is converted; e.g. 电话预约 is at 2 and gives
		// Tel.
		if(desc == null || desc.length() == 0){
			return null;
		}
		
		int len = MeetStr.length;
		for(int i=0; i<len; i++){
			if(MeetStr[i].equals(desc)){
				return getMeetingTimeByStrArrIndex(i);
			}
		}
		return null;
	}
	
	/**
	 * 根据索引, 获取看房时间类型
	 * @param idx
	 * @return
	 */
	public static EMeetTime getMeetingTimeByStrArrIndex(int idx){
		// The range test mirrors the switch; both reject anything outside 0 to 2.
		if(idx < 0 || idx >= MeetStr.length){
			return null;
		}
		switch(idx){
			case 0: return EMeetTime.Anityime;
			case 1: return EMeetTime.Nowork;
			case 2: return EMeetTime.Tel;
			default: return null;
		}
	}
	
	/**
	 * 根据看房时间类型, 获取字符串索引
	 * @param meetTime
	 * @return
	 */
	public static int getMeetTimeArrayIndex(EMeetTime meetTime){
		if(meetTime == null){
			return -1;
		}
		
		if(meetTime == EMeetTime.Anityime){
			return 0;
		}
		
		if(meetTime == EMeetTime.Nowork){
			return 1;
		} 
		
		if(meetTime == EMeetTime.Tel){
			return 2;
		}
		
		return -1;
	}
	
	/** 根据ERenewHint, 获取字符串索引 */
	public static byte getRenewStrArrayIndex(ERenewHint hint){
		// Position in RenewStr, 0 to 4, returned as a byte.
		if(hint == null){
			return -1;
		}
		if(hint == ERenewHint.oneWeek){
			return 0;
		}
		if(hint ==ERenewHint.onMonth){
			return 1;
		}
		if(hint == ERenewHint.threeMonth){
			return 2;
		}
		if(hint == ERenewHint.sixMonth){
			return 3;
		}	
		if(hint == ERenewHint.onYear){
			return 4;
		}
		return -1;
	}
	
	/** 根据ERenewHint, 获取编号 */
	public static byte getRenewNumber(ERenewHint hint){
		// Number 1 to 5, one more than getRenewStrArrayIndex.
		if(hint == null){
			return -1;
		}
		if(hint == ERenewHint.oneWeek){
			return 1;
		}
		if(hint ==ERenewHint.onMonth){
			return 2;
		}
		if(hint == ERenewHint.threeMonth){
			return 3;
		}
		if(hint == ERenewHint.sixMonth){
			return 4;
		}
		if(hint == ERenewHint.onYear){
			return 5;
		}
		return -1;
	}
	
	/** 根据字符串索引, 获取ERenewHint */
	public static ERenewHint getRenewByStrArrayIndex(int strIndex){
		// Inverse of getRenewStrArrayIndex; unmatched values fall out of the switch to the null
		// return.
		switch(strIndex){
			case 0: return ERenewHint.oneWeek;
			case 1: return ERenewHint.onMonth;
			case 2: return ERenewHint.threeMonth;
			case 3: return ERenewHint.sixMonth;
			case 4: return ERenewHint.onYear;
		}
		return null;
	}
	
	/** 根据编号, 获取ERenewHint */
	public static ERenewHint getRenewByNumber(int number){
		// Inverse of getRenewNumber.
		switch(number){
			case 1: return ERenewHint.oneWeek;
			case 2: return ERenewHint.onMonth;
			case 3: return ERenewHint.threeMonth;
			case 4: return ERenewHint.sixMonth;
			case 5: return ERenewHint.onYear;
		}
		return null;
	}
	
	/** 根据索引, 获取Sex (0: 男, 1: 女) */
	public static ESex getSexByIndex(int index){
		// Bounded by the length of the sex array, so 0 gives Male, 1 gives Femle, and anything
		// else null.
		if(index < 0){
			return null;
		}
		if(index >= sex.length){
			return null;
		}
		if(index == 0){
			return ESex.Male;
		}else{
			return ESex.Femle;
		}
	}
	
	/**
	 * 根据Number, 获取Sex
	 * @param number
	 * @return
	 */
	public static ESex getSexByNumber(int number){
		// 1-based codes, unlike getSexByIndex: 1 gives Male and 2 gives Femle.
		if(number == 1){
			return ESex.Male;
		}
		if(number == 2){
			return ESex.Femle;
		}
		return null;
	}
	
	/**
	 * 根据String, 获取Sex
	 * @param sex
	 * @return
	 */
	public static ESex getSexFromString(String sex){
		// Exact match on the two labels of the sex array.
		if(sex == null){
			return null;
		}
		if("男".equals(sex)){
			return ESex.Male;
		}
		if("女".equals(sex)){
			return ESex.Femle;
		}
		return null;
	}
	
	/** 获取Sex - 男, 女 */
	public static String getSexString(ESex sex){
		// The index comes from getSexIndex, which returns 0 or 1 for any non-null value.
		if(sex == null){
			return null;
		}
		return DataType.sex[getSexIndex(sex)];
	}
	
	/** 获取Sex对应的编号 (1:男, 2:女) */
	public static byte getSexNumber(ESex sex){
		// Any non-null value other than Male counts as 2.
		if(sex == null){
			return -1;
		}
		if (sex == ESex.Male) {
			return 1;
		} else {
			return 2;
		}
	}
	
	/** 获取Sex对应的字符串Index (0:男, 1... 女) */
	public static int getSexIndex(ESex sex){
		// Any non-null value other than Male counts as 1, the position of 女 in the sex array.
		if(sex == null){
			return -1;
		}
		if (sex == ESex.Male) {
			return 0;
		} else {
			return 1;
		}
	}
	
	/**
	 * Labels per building type; for LianTiBieShu and DanTiBieShu they differ from builddingTypeStr
	 * (连体别墅 and 单体别墅 here, 联体别墅 and 单体楼房 there).
	 */
	public static String getBuildTypeByText2(EBuildingType bdtype ) {
		if (bdtype == null) {
			return null;
		}
		else if (bdtype == EBuildingType.DuoCeng) {
			return "多层";
		}
		else if (bdtype == EBuildingType.XiaoGaoCeng) {
			return "小高层";
		}
		else if (bdtype == EBuildingType.GaoCeng) {
			return "高层";
		}
		else if (bdtype == EBuildingType.PingFang) {
			return "平房";
		}
		else if (bdtype == EBuildingType.BieShu) {
			return "别墅";
		}
		else if (bdtype == EBuildingType.LianTiBieShu) {
			return "连体别墅";
		}
		else if (bdtype == EBuildingType.DanTiBieShu) {
			return "单体别墅";
		}
		else if (bdtype == EBuildingType.QiTa) {
			return "其他";
		}
		else if (bdtype == EBuildingType.SiHeYuan) {
			return "四合院";
		}
		return null;
	}
	
	/**
	 * Accepts both spellings of the two variant labels, so text from getBuildTypeByText2 and from
	 * builddingTypeStr both parse: 单体楼房 and 单体别墅 each give DanTiBieShu.
	 */
	public static EBuildingType getBuildTypeByText(String text) {
		if (text == null) {
			return null;
		}
		else if ("多层".equals(text)) {
			return EBuildingType.DuoCeng;
		}
		else if ("小高层".equals(text)) {
			return EBuildingType.XiaoGaoCeng;
		}
		else if ("高层".equals(text)) {
			return EBuildingType.GaoCeng;
		}
		else if ("平房".equals(text)) {
			return EBuildingType.PingFang;
		}
		else if ("别墅".equals(text)) {
			return EBuildingType.BieShu;
		}
		else if ("连体别墅".equals(text) || "联体别墅".equals(text)) {
			return EBuildingType.LianTiBieShu;
		}
		else if ("单体别墅".equals(text) || "单体楼房".equals(text)) {
			return EBuildingType.DanTiBieShu;
		}
		else if ("其他".equals(text)) {
			return EBuildingType.QiTa;
		}
		else if ("四合院".equals(text)) {
			return EBuildingType.SiHeYuan;
		}
		return null;
	}
	
	/** 根据buildingType, 获取编码 */
	public static int getBuildingTypeCode(EBuildingType bdType){
		// Codes match bldgType_ids_choose position by position; e.g. PingFang gives 20 and QiTa
		// gives 99.
		if (bdType == null) {
			return -1;
		}
		else if (bdType == EBuildingType.DuoCeng) {
			return 11;
		}
		else if (bdType == EBuildingType.XiaoGaoCeng) {
			return 12;
		}
		else if (bdType == EBuildingType.GaoCeng) {
			return 13;
		}
		else if (bdType == EBuildingType.PingFang) {
			return 20;
		}
		else if (bdType == EBuildingType.BieShu) {
			return 21;
		}
		else if (bdType == EBuildingType.LianTiBieShu) {
			return 22;
		}
		else if (bdType == EBuildingType.DanTiBieShu) {
			return 23;
		}
		else if (bdType == EBuildingType.SiHeYuan) {
			return 24;
		}
		else if (bdType == EBuildingType.QiTa) {
			return 99;
		}
		return -1;
	}
	
	/** 根据buildingType, 获取索引值 */
	public static int getBuildingTypeStrIndex(EBuildingType bdType){
		// Position in builddingTypeStr; also returns -1 for null because no branch matches it.
		if (bdType == EBuildingType.DuoCeng) {
			return 0;
		}
		else if (bdType == EBuildingType.XiaoGaoCeng) {
			return 1;
		}
		else if (bdType == EBuildingType.GaoCeng) {
			return 2;
		}
		else if (bdType == EBuildingType.PingFang) {
			return 3;
		}
		else if (bdType == EBuildingType.BieShu) {
			return 4;
		}
		else if (bdType == EBuildingType.LianTiBieShu) {
			return 5;
		}
		else if (bdType == EBuildingType.DanTiBieShu) {
			return 6;
		}
		else if (bdType == EBuildingType.SiHeYuan) {
			return 7;
		}
		else if (bdType == EBuildingType.QiTa) {
			return 8;
		}
		return -1;
	}
	
	/** 根据数字, 获取房屋的建筑类型 */
	public static EBuildingType getBuildingTypeByCode(int code){
		// Inverse of getBuildingTypeCode; values between the listed codes, such as 14, give null.
		switch(code){
			case 11: return EBuildingType.DuoCeng;
			case 12: return EBuildingType.XiaoGaoCeng;
			case 13: return EBuildingType.GaoCeng;
			case 20: return EBuildingType.PingFang;
			case 21: return EBuildingType.BieShu;
			case 22: return EBuildingType.LianTiBieShu;
			case 23: return EBuildingType.DanTiBieShu;
			case 24: return EBuildingType.SiHeYuan;
			case 99: return EBuildingType.QiTa;
			default: return null;
		}		
	}
	
	/** 根据字符串Index, 获取房屋的建筑类型 */
	public static EBuildingType getBuildingTypeByStrIndex(int strIdx){
		// Inverse of getBuildingTypeStrIndex for builddingTypeStr positions 0 to 8.
		switch(strIdx){
			case 0: return EBuildingType.DuoCeng;
			case 1: return EBuildingType.XiaoGaoCeng;
			case 2: return EBuildingType.GaoCeng;
			case 3: return EBuildingType.PingFang;
			case 4: return EBuildingType.BieShu;
			case 5: return EBuildingType.LianTiBieShu;
			case 6: return EBuildingType.DanTiBieShu;
			case 7: return EBuildingType.SiHeYuan;
			case 8: return EBuildingType.QiTa;
			default: return null;
		}
	}
	
	/**
	 * Index variant for the shorter builddingTypeStrbieshu list: position 4 is 单体楼房 and maps to
	 * DanTiBieShu, position 5 is 其他 and maps to QiTa, so the same index means different types in
	 * the two lists.
	 */
	public static EBuildingType getBuildingTypeByStrIndexbieshu(int strIdx){
		switch(strIdx){
			case 0: return EBuildingType.DuoCeng;
			case 1: return EBuildingType.XiaoGaoCeng;
			case 2: return EBuildingType.GaoCeng;
			case 3: return EBuildingType.PingFang;
			case 4: return EBuildingType.DanTiBieShu;
			case 5: return EBuildingType.QiTa;
			default: return null;
		}
	} 
	
	/** 根据字符串, 获取EFace */
	public static EFace getFaceByDesc(String desc){
		// Exact match in FacesStr, then the index; e.g. 西北 is at 7 and yields WN.
		if(desc == null || desc.length() == 0){
			return null;
		}
		
		int num = FacesStr.length;
		for(int i=0; i<num; i++){
			if (FacesStr[i].equals(desc)) {
				return getFaceByIndex(i);
			}
		}
		return null;
	}
	
	/** 根据FacesStr的索引, 获取朝向 */
	public static EFace getFaceByIndex(int num){
		// Zero-based over FacesStr order; values outside 0 to 9 fall out of the switch to null.
		switch(num){
		case 0:return EFace.East;
		case 1:return EFace.South;
		case 2:return EFace.West;
		case 3:return EFace.North;
		case 4:return EFace.ES;
		case 5:return EFace.EN;
		case 6:return EFace.WS;
		case 7:return EFace.WN;
		case 8:return EFace.EW;
		case 9:return EFace.SN;
		}
		return null;
	}
	
	/** 根据从1开始的索引, 获取朝向 */
	public static EFace getFaceByIndex2(int num){
		// Same mapping as getFaceByNumber; both are 1-based.
		switch(num){
		case 1:return EFace.East;
		case 2:return EFace.South;
		case 3:return EFace.West;
		case 4:return EFace.North;
		case 5:return EFace.ES;
		case 6:return EFace.EN;
		case 7:return EFace.WS;
		case 8:return EFace.WN;
		case 9:return EFace.EW;
		case 10:return EFace.SN;
		}
		return null;
	}

	/** 根据EFace的编号, 获取EFace */
	public static EFace getFaceByNumber(int num) {
		// Inverse of getFaceNumber for 1 to 10.
		switch(num){
		case 1: return EFace.East;
		case 2: return EFace.South;
		case 3: return EFace.West;
		case 4: return EFace.North;
		case 5: return EFace.ES;
		case 6: return EFace.EN;
		case 7: return EFace.WS;
		case 8: return EFace.WN;
		case 9: return EFace.EW;
		case 10: return EFace.SN;
		}
		return null;
	}

	
	/** 根据EFace, 获取对应朝向的数字[1, 10] */
	public static byte getFaceNumber(EFace face) {
		// Number is the FacesStr position plus one.
		if (face == null) {
			return -1;
		} else if (face == EFace.East) {
			return 1;
		} else if (face == EFace.South) {
			return 2;
		} else if (face == EFace.West) {
			return 3;
		} else if (face == EFace.North) {
			return 4;
		} else if (face == EFace.ES) {
			return 5;
		} else if (face == EFace.EN) {
			return 6;
		} else if (face == EFace.WS) {
			return 7;
		} else if (face == EFace.WN) {
			return 8;
		} else if (face == EFace.EW) {
			return 9;
		} else if (face == EFace.SN) {
			return 10;
		} else {
			return -1;
		}
	}

	/** 根据EFace, 获取对应方向的字符串数组的Index[0, 9] */
	public static byte getFaceStrArrayIndex(EFace face) {
		// Position in FacesStr; getFaceByIndex reverses it.
		if (face == null) {
			return -1;
		} else if (face == EFace.East) {
			return 0;
		} else if (face == EFace.South) {
			return 1;
		} else if (face == EFace.West) {
			return 2;
		} else if (face == EFace.North) {
			return 3;
		} else if (face == EFace.ES) {
			return 4;
		} else if (face == EFace.EN) {
			return 5;
		} else if (face == EFace.WS) {
			return 6;
		} else if (face == EFace.WN) {
			return 7;
		} else if (face == EFace.EW) {
			return 8;
		} else if (face == EFace.SN) {
			return 9;
		} else {
			return -1;
		}
	}

	/**
	 * 根据编码获取产权类型
	 * 
	 * @param code
	 *            : int, 产权编码
	 * @return
	 */
	public static EPropRight getPropRightByCode(int code) {

		// Inverse of getPropRightCode; codes outside 11 to 14 and 21 to 27 give null.
		switch (code) {
			case 11: return EPropRight.ChanQuan;
			case 12: return EPropRight.GouFangHeTong;
			case 13: return EPropRight.JiTichanQuan;
			case 14: return EPropRight.JingJiShiYongFang;
			case 21: return EPropRight.ShiYong;
			case 22: return EPropRight.ZhiGuan;
			case 23: return EPropRight.ZiGuan;
			case 24: return EPropRight.GongChan;
			case 25: return EPropRight.GongZu;
			case 26: return EPropRight.Lianjia;
			case 27: return EPropRight.XianJia;
			default: return null;
		}
	}
	
	/**
	 * 获取房屋建筑使用类型字符串数组的索引
	 * @param propType
	 * @return
	 */
	public static int getPropTypeIndex(EPropType propType) {
		// Position in propType; only the three types listed there have one.
		if (propType == null) {
			return -1;
		}
		if (propType == EPropType.Business) {
			return 1;
		}
		if (propType == EPropType.House) {
			return 0;
		}
		if (propType == EPropType.Office) {
			return 2;
		}
		return -1;
	}
	
	/** 获取getPropType的编号 */
	public static int getPropTypeNumber(EPropType type){
		// Inverse of getPropType, returning the PropType_ value for each EPropType, e.g. garage
		// gives 15.
		if(type == null){
			return -1;
		}
		if (type == EPropType.Business) {
			return 22;
		}
		if (type == EPropType.House) {
			return 11;
		}
		if (type == EPropType.Office) {
			return 21;
		}
		if (type == EPropType.common_apartment)
		{
			return 12;
		}
		if (type == EPropType.service_apartment)
		{
			return 16;
		}
		if  (type == EPropType.commerce_residence)
		{
			return 13;
		}
		if (type == EPropType.hotel)
		{
			return 14;
		}
		if (type == EPropType.garage)
		{
			return 15;
		}
		if  (type == EPropType.workshop)
		{
			return 31;
		}
		if  (type == EPropType.carport)
		{
			return 41;
		}
		if  (type == EPropType.other)
		{
			return 99;
		}
		return -1;
	}

	/** 根据排序类型, 获取排序编码 */
	public static String getOrderCode(EOrderType orderType) {
		// Descending sorts take the lower number of each pair, e.g. SizeDesc "2" and SizeAsc "3",
		// PriceDesc "4" and PriceAsc "5"; distance orders use "d1" and "d2".
		if (orderType == null) {
			return null;
		} else if (orderType == EOrderType.SizeDesc) {
			return "2";
		} else if (orderType == EOrderType.SizeAsc) {
			return "3";
		} else if (orderType == EOrderType.PriceDesc) {
			return "4";
		} else if (orderType == EOrderType.PriceAsc) {
			return "5";
		} else if (orderType == EOrderType.TotalPriceDesc) {
			return "6";
		} else if (orderType == EOrderType.TotalPriceAsc) {
			return "7";
		} else if (orderType == EOrderType.PublishTime) {
			return "9";
		} else if (orderType == EOrderType.DistanceAsc) {
			return "d1";
		} else if (orderType == EOrderType.DistanceDesc) {
			return "d2";
		} else {
			return null;
		}
	}
	
	/**
	 * Price orders use "p1" ascending and "p2" descending; the distance codes equal those of
	 * getOrderCode.
	 */
	public static String getCommOrderCode(ECommOrderType orderType) {
		if (orderType == null) {
			return null;
		} else if (orderType == ECommOrderType.PriceDesc) {
			return "p2";
		} else if (orderType == ECommOrderType.PriceAsc) {
			return "p1";
		} else if (orderType == ECommOrderType.DistanceAsc) {
			return "d1";
		} else if (orderType == ECommOrderType.DistanceDesc) {
			return "d2";
		} else {
			return null;
		}
	}
	
	/** 
	 *  获取房屋的装修程度
	 *  - 根据客户端修改, 分成两个客户端
	 * */
	public static String[] getDeco(){
		// Reads the global Constants.defaultClient on every call, so changing it at run time
		// switches the labels used by getDecorationByDesc and getDecoDescription; only the lvdi
		// client gets DecoStr_ld.
		if(Constants.defaultClient == Constants.client.lvdi ) {
			return DecoStr_ld;
		}
		return DecoStr_fjgj;
	}

	/**
	 * Maps a name from QuanShuStr to its code. Null or unknown text keeps the starting value 11,
	 * the same code as "产权".
	 */
	public static int getQuanshuSel(String quan) {
		// The first seven entries of QuanShuStr get 11 to 17 and the remaining nine get 21 to 29,
		// e.g. 房改房 gives 28.
		int sel = 11;
		if("产权".equals(quan)) {
			sel = 11;
		}
		else if("购房合同".equals(quan)) {
			sel = 12;
		}
		else if("集体产权".equals(quan)) {
			sel = 13;
		}
		else if("预定".equals(quan)) {
			sel = 14;
		}
		else if ("经济适用房".equals(quan)) {
			sel = 15;
		}
		else if ("拆迁补偿".equals(quan)) {
			sel = 16;
		}
		else if ("产权抵押中".equals(quan)) {
			sel = 17;
		}
		else if("使用权".equals(quan)) {
			sel = 21;
		}
		else if ("直管房".equals(quan)) {
			sel = 22;
		}
		else if ("自管房".equals(quan)) {
			sel = 23;
		}
		else if ("公产".equals(quan)) {
			sel = 24;
		}
		else if ("公租房".equals(quan)) {
			sel = 25;
		}
		else if ("廉租房".equals(quan)) {
			sel = 26;
		}
		else if ("限价房".equals(quan)) {
			sel = 27;
		}
		else if ("房改房".equals(quan)) {
			sel = 28;
		}
		else if ("自建房".equals(quan)) {
			sel = 29;
		}
		return sel;
	}
	
	public static String getGoods(int[] goods, String splitter) {
		
		// Every element of goods must be a valid index into GoodsStr (0 to 5), or the lookup
		// throws ArrayIndexOutOfBoundsException.
		if(goods == null) {
			return null;
		}
		
		// A null splitter falls back to a single space.
		if (splitter == null) {
			splitter = " ";
		}
		
		int countOfGoods = goods.length;
		StringBuffer sb = new StringBuffer();
		// The splitter follows every item including the last, so {0, 3} gives 煤气/天然气 and 电梯 each
		// followed by a space; an empty array gives an empty string.
		for(int i=0; i<countOfGoods; i++) {
			sb.append(DataType.GoodsStr[goods[i]]);
			sb.append(splitter);
		}
		
		return sb.toString();
	}
	
	/**
	 * 把goods字符串(此字符串的格式, 为GoodsStr的元素, 按照splitter分离)
	 * 转换为数组
	 * @param goods
	 * @return
	 */
	public static int[] getGoodsArray(String goods, String splitter) {
		// Null or empty text returns null, as does text in which no piece is recognised.
		if ((goods == null) || (goods.length() == 0)) {
			return null;
		}
		
		//1. 分解goods字符串,
		String[] subs = Util.splitString(goods, splitter);
		
		//2. 遍历这个数组, 根据GoodsStr,
		if (null == subs) {
			return null;
		}
		// Collects matched positions in input order; a repeated item is added once per occurrence.
		Vector<Integer> vgoods = new Vector<Integer>(); //存放商品Index
		int countOfSubs = subs.length;
		int countOfGoodsStrings = DataType.GoodsStr.length;
		for (int i=0; i<countOfSubs; i++) {
			// Pieces not found in GoodsStr are skipped; comparison is exact equality.
			for (int j=0; j<countOfGoodsStrings; j++) {
				if (subs[i].equals(DataType.GoodsStr[j])) {
					vgoods.add(new Integer(j));
					// Setting j to the bound ends the inner loop after the first match.
					j = countOfGoodsStrings; // 跳出查找j的条件, 因为商品已经找到!
				}
			}
		//3. 找到GoodsStr中的所有元素, 并添加到新的数组中
		}
		// Returns null rather than an empty array when nothing matched.
		if (vgoods.isEmpty()) {
			return null;
		}
		
		//4. 形成与GoodsStr索引相对应的数组
		int[] ret = new int[vgoods.size()];
		int idx = 0;
		for(Integer item : vgoods) {
			ret[idx++] = item.intValue();
		}
		return ret;
	}
	
	/** 根据索引, 获取行业 */
	public static String getHangYeByIndex(int index) {
		// No bounds check: the index must be 0 to 7 or the array access throws.
		return HangYeStr[index];
	}

	/** 根据房屋结构的编码, 获取结构的描述 */
	public static String getJieGouStrByCode(int code) {
		// Only codes 11, 13, 14, 21 and 15 have a label here, taking JieGouStr positions 0 to 4 in
		// that order; every other code returns null.
		if (code == 11) {
			return JieGouStr[0];
		}
		if (code == 13) {
			return JieGouStr[1];
		}
		if (code == 14) {
			return JieGouStr[2];
		}
		if (code == 21) {
			return JieGouStr[3];
		}
		if (code == 15) {
			return JieGouStr[4];
		}
		return null;
	}

	public static String getEquipCode(String string) {
		// TextUtils.isEmpty treats null and empty alike, returning null for both.
		if (TextUtils.isEmpty(string)) {
			return null;
		}
		
		// A switch on String matches with equals; GoodsStr's six labels are covered along with
		// further appliances and furniture.
		switch(string) {
		case "煤气/天然气":
			return "mq";
		case "暖气":
			return "nq";
		case "车位/车库":
			return "chw";
		case "电梯":
			return "dt";
		case "有线电视":
			return "yxds";
		case "宽带网":
			return "kd";
		case "冰箱":
			return "bx";
		case "洗衣机":
			return "xyj";
		case "空调":
			return "kt";
		case "电视机":
			return "dsj";
		case "热水器":
			return "rshq";
		case "床":
			return "ch";
		case "家具":
			return "jj";
		case "电话":
			return "dh";
		}
		// Unlisted non-empty text gives an empty string, not null, so callers can tell unknown
		// input from empty input.
		return "";
	}
	
}
