/*
 * Converts real-estate listing attributes among enum constants, Chinese display labels held in
 * static String arrays, positions in those arrays, and numeric or short string codes. Most
 * attributes have a family of one-way helpers: label to position by linear search, position to
 * enum by switch, enum back to position or code, and code back to enum, so a label usually travels
 * label, position, enum, code. The arrays are the shared state; each switch hard-codes positions,
 * so reordering or inserting into an array shifts what every matching helper returns. Two further
 * helpers build and parse room-count text such as "3室2厅1卫".
 */
package com.lib.data;

import android.text.TextUtils;

import com.lib.toolkit.StringToolkit;

import java.util.Iterator;
import java.util.Vector;

/**
 * All members are static except getPayAbilityNumber and getAbilityByNumber, which need an instance
 * of this class.
 */
public class DataType {

	public enum EDataItemType {
		Ha, SaleHouse, LeaseHouse
	}

	public enum EHouseAndCommType {
		GPS, District, Key
	}

	/**
	 * getOrderCode turns each constant into a sort code for a query string, for example PriceAsc
	 * becomes "5".
	 */
	public enum EOrderType {
		SizeAsc, SizeDesc, PriceAsc, PriceDesc, TotalPriceAsc, TotalPriceDesc, PublishTime, DistanceAsc, DistanceDesc;
	}

	/**
	 * getCommOrderCode gives these constants the codes p1, p2, d1 and d2; the two distance codes
	 * are the same strings getOrderCode uses.
	 */
	public enum ECommOrderType {
		PriceAsc, PriceDesc, DistanceAsc, DistanceDesc
	}

	public enum ELeaseDate {
		oneMonth, threeMonth, sixMonth, oneYear
	}

	/**
	 * Declaration order matches DecoStr positions 0–5, and getDecoNumber numbers them one higher,
	 * 1–6.
	 */
	public enum EDecoration {

		nothing, unDeco, partDeco, normalDeco, complexDeco, luxuryDeco

	}

	/**
	 * Position in PaymentStr is declaration order 0–3; getPaymentNumber numbers them 1–4.
	 */
	public enum EPayment {
		month, season, halfYear, year;
	}

	public enum ESex {
		Male, Femle
	}

	/**
	 * Position in RenewStr is declaration order 0–4; getRenewNumber numbers them 1–5.
	 */
	public enum ERenewHint {
		oneWeek, onMonth, threeMonth, sixMonth, onYear;
	}

	/**
	 * Declaration order matches propRightStr positions 0–10; getPropRightCode gives codes 11–14
	 * for the first four and 21–27 for the rest.
	 */
	public enum EPropRight {
		ChanQuan, // 产权
		GouFangHeTong, // 购房合同
		JiTichanQuan, // 集体产权
		JingJiShiYongFang, // 经济适用房
		ShiYong, // 使用权
		ZhiGuan, // 直管房
		ZiGuan, // 自管房
		GongChan, // 公产
		GongZu, // 公租房
		Lianjia, // 廉价房
		XianJia // 限价房
	}

	/**
	 * All eleven constants have a numeric code through the PropType_ constants, but only House,
	 * Business and Office have a position in the propType label array.
	 */
	public enum EPropType {
		House, Business, Office, // 住宅 商铺 办公
		common_apartment, // 普通公寓
		service_apartment, // 酒店式公寓
		commerce_residence, // 商住
		hotel, // 旅馆
		garage, // 车库
		workshop, // 厂房库房
		carport, // 车位
		other;
	}

	/**
	 * getSaleTypeString and getSaleTypeByString convert these to and from forsale, lease and both.
	 */
	public enum ESaleType {
		SALE, LEASE, both
	}

	/**
	 * Two numberings are used: a 0-based position in FacesStr (getFaceByIndex,
	 * getFaceStrArrayIndex) and a 1–10 number that is that position plus one (getFaceByNumber,
	 * getFaceNumber).
	 */
	public enum EFace {
		East, South, West, North, ES, EN, WS, WN, EW, SN
	}

	public enum EOfferType {
		Personal, Intro, Developers
	}

	public enum ERentType {
		Roommate, Entire
	}

	/**
	 * Declaration order matches builddingTypeStr positions 0–8; getBuildingTypeCode gives codes
	 * 11, 12, 13, 20–24 and 99 in the same order.
	 */
	public enum EBuildingType {
		DuoCeng, XiaoGaoCeng, GaoCeng, PingFang, BieShu, LianTiBieShu, DanTiBieShu, SiHeYuan, QiTa
	}

	public enum ETradeType {
		Sale, Rent
	}

	/**
	 * Declaration order matches payabilityStr positions 0–5.
	 */
	public enum EPayAbility {

		Below10, Between1020, Between2030, Between3040, Above40, All

	}

	/**
	 * For these three constants the array index and the numeric code are both 0–2 in declaration
	 * order.
	 */
	public enum EMeetTime {
		Anityime, Nowork, Tel
	}

	/**
	 * The three upload type strings map to positions 1, 2 and 0 of ImageUploadTypeStr through
	 * getImageUploadType and getImageUploadDescIndex.
	 */
	public static final String ImageUploadType_Ha = "ha";
	public static final String ImageUploadType_Layout = "layout";
	public static final String ImageUploadType_Prop = "prop";

	/**
	 * Index 0 gives the prop type, 1 the ha type and 2 the layout type, matching the labels in
	 * ImageUploadTypeStr; any other index returns null.
	 */
	public static String getImageUploadType(int index) {
		String uploadType = null;
		switch (index) {
		case 0:
			uploadType = ImageUploadType_Prop;
			break;
		case 1:
			uploadType = ImageUploadType_Ha;
			break;
		case 2:
			uploadType = ImageUploadType_Layout;
			break;
		}
		return uploadType;
	}

	/**
	 * Inverse of getImageUploadType, matched without regard to case, so "PROP" gives 0; null or an
	 * unknown type gives -1.
	 */
	public static int getImageUploadDescIndex(String type) {
		if (type == null) {
			return -1;
		}
		if (type.equalsIgnoreCase(ImageUploadType_Prop)) {
			return 0;
		}
		if (type.equalsIgnoreCase(ImageUploadType_Ha)) {
			return 1;
		}
		if (type.equalsIgnoreCase(ImageUploadType_Layout)) {
			return 2;
		}
		return -1;
	}

	// 身份
	public static final String[] ShenFenStr = { "房产估价师", "土地估价师", "房产经纪人",
			"其他" };
	/**
	 * Not final, so the array can be replaced at runtime; getImageUploadType relies on positions
	 * 0–2 staying in this order.
	 */
	public static String[] ImageUploadTypeStr = { "房源图", "小区图", "户型图" };

	/**
	 * Not final, unlike the byte constants below it.
	 */
	public static byte Unknown = -1;
	/**
	 * These byte values are the numeric property-type codes read by getPropType and written by
	 * getPropTypeNumber; several also fill propShadowArr.
	 */
	public static final byte PropType_commerce_residence = 13; // 商住
	public static final byte PropType_hotel = 14;
	public static final byte PropType_common_apartment = 12; // 普通公寓
	public static final byte PropType_garage = 15; // 车库
	public static final byte PropType_workshop = 31; // 厂房库房
	public static final byte PropType_carport = 41; // 车位
	public static final byte PropType_other = 99;
	public static final byte PropType_service_apartment = 16; // 酒店式公寓
	public static final byte PropType_house = 11; // 普通住宅
	public static final byte PropType_office = 21; // 办公
	public static final byte PropType_buss = 22; // 商业

	/**
	 * Same value that getBuildingTypeCode returns for EBuildingType.BieShu.
	 */
	public static final byte BldCode_villa = 21; // 别墅

	/**
	 * The values equal the positions of the matching labels in offerStr and the ids in offer_ids.
	 */
	public static final byte Offer_persional = 0;// 个人卖家
	public static final byte Offer_intro = 1; // 房产经纪人
	public static final byte Offer_developers = 2; // 房产开发商

	public static final byte Br_oneRoom = 1; // 一室
	public static final byte Br_twoRoom = 2; // 二室
	public static final byte Br_threeRoom = 3; // 三室
	public static final byte Br_manyRoom = 4; // 四室以上

	// 权属
	public static final String[] QuanShuStr = { "产权", "购房合同", "集体产权", "预定", "经济适用房",
			"拆迁补偿", "产权抵押中", "使用权", "直管房", "自管房", "公产", "公租房", "廉租房", "限价房",
			"房改房", "自建房" };
	// 权属
	public static final String[] QuanShuStr_csfc = { "产权", "集体产权", "小产权", "其他" };
	// 付款
	public static final String[] Pay_sale_Str = { "不限", "面议", "押一付三", "押一付六",
			"季付", "半年付", "年付", "其他" };
	// 付款
	public static final String[] Pay_rent_Str = { "不限", "面议", "分期付款", "一次性付款",
			"转按揭", "按揭贷款", "其他" };
	// 交易状态
	public static final String[] trade_status = { "看房中", "未签约", "已签约", "已交房",
			"发放贷款", "拒绝贷款", "其它银行放款", "关闭交易", "已交房" };
	// 交易状态（租房）
	public static final String[] trade_status_r = { "看房中", "未签约", "已签约",
			"已交房", "已交房", "拒绝贷款", "其它银行放款", "关闭交易", "已交房" };

	/**
	 * Gets the position from getBuildingTypeStrIndex and reads builddingTypeStr; DanTiBieShu gives
	 * position 6, and null gives -1 and so null.
	 */
	public static String getTypeDescription(EBuildingType buildingType) {
		int index = getBuildingTypeStrIndex(buildingType);
		if (index == -1) {
			return null;
		}
		return builddingTypeStr[index];
	}

	public static final String[] HangYeStr = { "房地产评估", "金融保险", "政府单位", "税务机构",
			"房产经纪", "担保/典当", "公证机构", "其他" };

	/**
	 * No bounds check: an index outside 0–7 throws ArrayIndexOutOfBoundsException.
	 */
	public static String getHangYeByIndex(int index) {
		return HangYeStr[index];
	}

	public static final String[] LeaseDateStr = { "一个月", "三个月", "六个月", "一年" };

	/**
	 * Maps QuanShuStr labels to numbers: the first seven labels give 11–17 and the next nine give
	 * 21–29, some through the PropType_ constants, so "使用权" yields PropType_office, 21. A label
	 * that matches nothing keeps the starting value 11, and a null argument throws because equals
	 * is called on it.
	 */
	public static int getQuanshuSel(String tempLoan) {
		int ret = PropType_house;
		if (tempLoan.equals("产权")) {
			ret = PropType_house;
		} else if (tempLoan.equals("购房合同")) {
			ret = PropType_common_apartment;
		} else if (tempLoan.equals("集体产权")) {
			ret = PropType_commerce_residence;
		} else if (tempLoan.equals("预定")) {
			ret = PropType_hotel;
		} else if (tempLoan.equals("经济适用房")) {
			ret = PropType_garage;
		} else if (tempLoan.equals("拆迁补偿")) {
			ret = PropType_service_apartment;
		} else if (tempLoan.equals("产权抵押中")) {
			ret = 17;
		} else if (tempLoan.equals("使用权")) {
			ret = PropType_office;
		} else if (tempLoan.equals("直管房")) {
			ret = PropType_buss;
		} else if (tempLoan.equals("自管房")) {
			ret = 23;
		} else if (tempLoan.equals("公产")) {
			ret = 24;
		} else if (tempLoan.equals("公租房")) {
			ret = 25;
		} else if (tempLoan.equals("廉租房")) {
			ret = 26;
		} else if (tempLoan.equals("限价房")) {
			ret = 27;
		} else if (tempLoan.equals("房改房")) {
			ret = 28;
		} else if (tempLoan.equals("自建房")) {
			ret = 29;
		}
		return ret;
	}

	// 装修
	public static final String[] DecoStr = { "毛坯房", "未装修", "局部装修", "一般装修",
			"精装修", "豪华装修" };
	public static final String[] DecoStr_csfc = { "毛坯房", "未装修", "局部装修", "简单装修",
			"精装修", "豪华装修", "中档装修" };
	// 装修
	public static final String[] Deco_names_choose = { "毛坯房", "未装修", "局部装修",
			"简单装修", "精装修", "豪华装修", "中档装修", "其他" };

	/**
	 * Read together with Deco_names_choose by position, so "其他" at position 7 pairs with "0".
	 */
	public static final String[] Deco_ids_choose = { "1", "2", "3", "4", "5",
			"6", "7", "0" };

	// 付款
	public static final String[] PaymentStr = { "月付", "季付", "半年付", "年付" };
	// 性别
	public static final String[] sex = { "男", "女" };
	// 续约提醒
	public static String[] RenewStr = { "一周", "一个月", "三个月", "六个月", "一年" };
	// 产权信息
	public static final String[] propRightStr = { "产权", "购房合同", "集体产权",
			"经济适用房", "使用权", "直管房", "自管房", "公产", "公租房", "廉价房", "限价房" };
	/**
	 * Parallel to propRightStr: element i equals getPropRightCode(getPropRightByStrIndex(i)), so
	 * position 4 (使用权) holds 21 and position 10 holds 27.
	 */
	public static final byte[] propShadowArr = { PropType_house,
			PropType_common_apartment, PropType_commerce_residence,
			PropType_hotel, PropType_office, PropType_buss, 23, 24, 25, 26, 27 };

	// 房子的类型
	public static final String[] propType = { "住宅", "商铺", "办公" };
	public static final String[] offerStr = { "个人", "中介", "开发商" };
	/**
	 * offer_names has one more entry than offerStr and pairs with offer_ids by position.
	 */
	public static final String[] offer_names = { "个人", "中介", "开发商", "银行" };
	public static final String[] offer_ids = { "0", "1", "2", "3" };

	// 朝向
	public static final String[] FacesStr = { "东向", "南向", "西向", "北向", "东南", "东北",
			"西南", "西北", "东西", "南北" };

	/**
	 * Uses the same 1–10 numbering as getFaceByNumber; 0, negatives and values above 10 return
	 * null.
	 */
	public static EFace getFaceByIndex2(int index) {
		EFace face = null;
		switch (index) {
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

	public static final String[] Face_names_choose = { "南向", "东向", "西向", "北向",
			"东南", "东北", "西南", "西北", "东西", "南北" };
	/**
	 * Read together with Face_names_choose by position.
	 */
	public static final String[] Face_ids_choose = { "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "10" };

	// 首付能力
	public static final String[] payabilityStr = { "首付10万以下", "首付10-20万",
			"首付20-30万", "首付30-40万", "首付40万以上", "全额付款" };

	// 见面时间
	public static final String[] MeetStr = { "随时看房", "非工作时间", "电话预约" };

	// 整合合租
	public static final String[] ChummageStr = { "整租", "合租", "转租" };
	/**
	 * Paired with ChummageStr by position.
	 */
	public static final String[] ChummageStr_ids = { "0", "1", "2" };

	// 房屋户型
	public static final String[] JieGouStr = { "平层", "复式", "阁楼", "带阁楼", "团结户" };
	// 房屋户型
	public static final String[] JieGou_names_chooose = { "平层", "错层", "复式",
			"阁楼", "团结户", "老式房", "地下室", "跃层", "带阁楼", "带车库", "带车位", "带地下室",
			"带储藏室", "其他", };
	// 房屋户型
	public static final String[] JieGou_ids_chooose = { "11", "12", "13", "14",
			"15", "16", "17", "18", "21", "22", "23", "24", "25", "99" };

	/**
	 * Only five codes are recognised, each mapped to a JieGouStr entry; 21 gives position 3,
	 * "带阁楼", the same label paired with "21" in the choose arrays. Any other code returns null.
	 */
	public static String getJieGouStrByCode(int code) {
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

	// 装修
	public static final String[] DecoStr_fjgj = { "毛坯房", "未装修", "局部装修", "一般装修",
			"精装修", "豪华装修" };

	// 住宅类型
	public static final String[] builddingTypeStr = { "多层", "小高层", "高层",
			"平房", "别墅", "联体别墅", "单体楼房", "四合院", "其他" };

	/**
	 * Six labels read by getBuildingTypeByStrIndexbieshu, so position 4 here corresponds to
	 * DanTiBieShu rather than to BieShu.
	 */
	public static final String[] builddingTypeStrbieshu = { "多层", "小高层",
			"高层", "平房", "单体楼房", "其他" };

	// 住宅类型
	public static final String[] bldgType_names_choose = { "多层", "小高层", "高层",
			"平房", "别墅", "联体别墅", "单体楼房", "四合院", "其他" };
	/**
	 * These ids equal getBuildingTypeCode for the constant at the same position, for example "20"
	 * for 平房 and "99" for 其他.
	 */
	public static final String[] bldgType_ids_choose = { "11", "12", "13", "20",
			"21", "22", "23", "24", "99" };

	// 配套设施
	public static String[] GoodsStr = { "煤气/天然气", "暖气", "车位/车库", "电梯",
			"有线电视", "宽带网" };

	// 出租/出售
	public static final String[] TradeTypeStr = { "出售", "出租" };

	/**
	 * Null or empty input returns null before the switch, because a switch on a null String throws
	 * NullPointerException. The switch also covers furniture and appliance labels that are not in
	 * GoodsStr; a non-empty label matching no case returns the value equipCode was initialised
	 * with, not null.
	 */
	public static String getEquipCode(String desc) {
		if (TextUtils.isEmpty(desc)) {
			return null;
		}
		String equipCode = "";
		switch (desc) {
		case "煤气/天然气":
			equipCode = "mq";
			break;
		case "暖气":
			equipCode = "nq";
			break;
		case "电梯":
			equipCode = "dt";
			break;
		case "有线电视":
			equipCode = "yxds";
			break;
		case "宽带网":
			equipCode = "kd";
			break;
		case "家具":
			equipCode = "jj";
			break;
		case "电话":
			equipCode = "dh";
			break;
		case "电视机":
			equipCode = "dsj";
			break;
		case "空调":
			equipCode = "kt";
			break;
		case "床":
			equipCode = "ch";
			break;
		case "洗衣机":
			equipCode = "xyj";
			break;
		case "冰箱":
			equipCode = "bx";
			break;
		case "热水器":
			equipCode = "rshq";
			break;

		case "车位/车库":
			equipCode = "chw";
			break;

		}
		return equipCode;
	}

	/**
	 * Returns null for null input; SizeDesc gives "2", TotalPriceAsc gives "7", PublishTime gives
	 * "9" and the distance orders give "d1" or "d2".
	 */
	public static String getOrderCode(EOrderType orderType) {
		if (orderType == null) {
			return null;
		}
		String code = null;
		if (orderType == EOrderType.SizeDesc) {
			code = "2";
		} else if (orderType == EOrderType.SizeAsc) {
			code = "3";
		} else if (orderType == EOrderType.PriceDesc) {
			code = "4";
		} else if (orderType == EOrderType.PriceAsc) {
			code = "5";
		} else if (orderType == EOrderType.TotalPriceDesc) {
			code = "6";
		} else if (orderType == EOrderType.TotalPriceAsc) {
			code = "7";
		} else if (orderType == EOrderType.PublishTime) {
			code = "9";
		} else if (orderType == EOrderType.DistanceAsc) {
			code = "d1";
		} else if (orderType == EOrderType.DistanceDesc) {
			code = "d2";
		}
		return code;
	}

	/**
	 * Returns null for null input, otherwise one of the four codes listed on ECommOrderType.
	 */
	public static String getCommOrderCode(ECommOrderType orderType) {
		if (orderType == null) {
			return null;
		}
		String code = null;
		if (orderType == ECommOrderType.PriceAsc) {
			code = "p1";
		} else if (orderType == ECommOrderType.PriceDesc) {
			code = "p2";
		} else if (orderType == ECommOrderType.DistanceAsc) {
			code = "d1";
		} else if (orderType == ECommOrderType.DistanceDesc) {
			code = "d2";
		}
		return code;
	}

	/**
	 * Returns the shared array itself, so writing into the result changes DecoStr_fjgj for every
	 * caller.
	 */
	public static String[] getDeco() {
		return DecoStr_fjgj;
	}

	/**
	 * Positions follow builddingTypeStrbieshu, which has no 别墅 entries: position 4 gives
	 * DanTiBieShu and 5 gives QiTa; anything else returns null.
	 */
	public static EBuildingType getBuildingTypeByStrIndexbieshu(int index) {
		EBuildingType ret = null;
		switch (index) {
		case 0: {
			ret = EBuildingType.DuoCeng;
			break;
		}
		case 1: {
			ret = EBuildingType.XiaoGaoCeng;
			break;
		}
		case 2: {
			ret = EBuildingType.GaoCeng;
			break;
		}
		case 3: {
			ret = EBuildingType.PingFang;
			break;
		}

		case 4: {
			ret = EBuildingType.DanTiBieShu;
			break;
		}
		case 5: {
			ret = EBuildingType.QiTa;
			break;
		}
		}
		return ret;
	}

	/**
	 * Its labels are the ones getBuildTypeByText accepts, so text produced here parses back to the
	 * same constant; null returns null.
	 */
	public static String getBuildTypeByText2(EBuildingType buildingType) {
		if (buildingType == null) {
			return null;
		}
		String ret = null;
		if (buildingType == EBuildingType.DuoCeng) {
			ret = "多层";
		} else if (buildingType == EBuildingType.XiaoGaoCeng) {
			ret = "小高层";
		} else if (buildingType == EBuildingType.GaoCeng) {
			ret = "高层";
		} else if (buildingType == EBuildingType.PingFang) {
			ret = "平房";
		} else if (buildingType == EBuildingType.BieShu) {
			ret = "别墅";
		} else if (buildingType == EBuildingType.LianTiBieShu) {
			ret = "连体别墅";
		} else if (buildingType == EBuildingType.DanTiBieShu) {
			ret = "单体别墅";
		} else if (buildingType == EBuildingType.QiTa) {
			ret = "其他";
		} else if (buildingType == EBuildingType.SiHeYuan) {
			ret = "四合院";
		}
		return ret;
	}

	/**
	 * This index is 0-based and follows EFace declaration order, which starts East, South, and so
	 * on, as FacesStr does.
	 */
	public static EFace getFaceByIndex(int index) {
		// Any index outside 0–9, including the -1 that getFaceByDesc passes when no label matches,
		// leaves this null.
		EFace face = null;
		switch (index) {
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

	/**
	 * Inverse of getFaceByIndex; null returns -1.
	 */
	public static byte getFaceStrArrayIndex(EFace face) {
		if (face == null) {
			return -1;
		}
		if (face == EFace.East) {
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
		}
		return -1;
	}

	/**
	 * Exact search of FacesStr, then getFaceByIndex: "东南" is at position 4 and gives ES. Null,
	 * empty or unknown text gives null.
	 */
	public static EFace getFaceByDesc(String desc) {
		if (desc == null || desc.length() == 0) {
			return null;
		}
		int size = FacesStr.length;
		int index = -1;
		for (int i = 0; i < size; i++) {
			if (FacesStr[i].equals(desc)) {
				index = i;
				break;
			}
		}

		return getFaceByIndex(index);
	}

	/**
	 * The number is the FacesStr position plus one, so 5 gives ES; numbers outside 1–10 return
	 * null.
	 */
	public static EFace getFaceByNumber(int number) {
		EFace face = null;
		switch (number) {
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
	 * Inverse of getFaceByNumber; null returns -1.
	 */
	public static byte getFaceNumber(EFace face) {
		if (face == null) {
			return -1;
		}
		if (face == EFace.East) {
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
		}
		return -1;

	}

	/**
	 * Null returns null; any value other than SALE or LEASE, which leaves only both, gives "both".
	 */
	public static String getSaleTypeString(ESaleType st) {
		if (st == null) {
			return null;
		}
		String ret = null;

		if (st == ESaleType.SALE) {
			ret = "forsale";
		} else if (st == ESaleType.LEASE) {
			ret = "lease";
		} else {
			ret = "both";
		}
		return ret;
	}

	/**
	 * Case-insensitive, so "ForSale" gives SALE; null or unknown text returns null.
	 */
	public static ESaleType getSaleTypeByString(String st) {
		if (st == null) {
			return null;
		}
		ESaleType ret = null;

		if (st.equalsIgnoreCase("forsale")) {
			ret = ESaleType.SALE;
		} else if (st.equalsIgnoreCase("lease")) {
			ret = ESaleType.LEASE;
		} else if (st.equalsIgnoreCase("both")) {
			ret = ESaleType.both;
		}

		return ret;
	}

	/**
	 * Only House, Business and Office have a propType position; every other constant and null give
	 * -1.
	 */
	public static int getPropTypeIndex(EPropType pt) {
		if (pt == null) {
			return -1;
		}
		int ret = -1;
		if (pt == EPropType.Business) {
			ret = 1;
		} else if (pt == EPropType.House) {
			ret = 0;
		} else if (pt == EPropType.Office) {
			ret = 2;
		}
		return ret;
	}

	/**
	 * Positions 0–2 of propType; any other index returns null.
	 */
	public static EPropType getPropTypeByStrIndex(int index) {
		EPropType propType = null;
		switch (index) {
		case 0:
			propType = EPropType.House;
			break;
		case 1:
			propType = EPropType.Business;
			break;
		case 2:
			propType = EPropType.Office;
			break;
		}
		return propType;
	}

	/**
	 * Exact match only; null or unknown text returns null.
	 */
	public static EBuildingType getBuildTypeByText(String text) {
		if (text == null) {
			return null;
		}
		EBuildingType buildingType = null;
		if (text.equals("多层")) {
			buildingType = EBuildingType.DuoCeng;
		} else if (text.equals("小高层")) {
			buildingType = EBuildingType.XiaoGaoCeng;
		} else if (text.equals("高层")) {
			buildingType = EBuildingType.GaoCeng;
		} else if (text.equals("平房")) {
			buildingType = EBuildingType.PingFang;
		} else if (text.equals("别墅")) {
			buildingType = EBuildingType.BieShu;
		} else if (text.equals("连体别墅")) {
			buildingType = EBuildingType.LianTiBieShu;
		} else if (text.equals("单体别墅")) {
			buildingType = EBuildingType.DanTiBieShu;
		} else if (text.equals("其他")) {
			buildingType = EBuildingType.QiTa;
		} else if (text.equals("四合院")) {
			buildingType = EBuildingType.SiHeYuan;
		}
		return buildingType;
	}

	/**
	 * Null returns -1; the codes line up with bldgType_ids_choose.
	 */
	public static int getBuildingTypeCode(EBuildingType buildingType) {
		if (buildingType == null) {
			return -1;
		}
		int code = -1;
		if (buildingType == EBuildingType.DuoCeng) {
			code = 11;
		} else if (buildingType == EBuildingType.XiaoGaoCeng) {
			code = 12;
		} else if (buildingType == EBuildingType.GaoCeng) {
			code = 13;
		} else if (buildingType == EBuildingType.PingFang) {
			code = 20;
		} else if (buildingType == EBuildingType.BieShu) {
			code = 21;
		} else if (buildingType == EBuildingType.LianTiBieShu) {
			code = 22;
		} else if (buildingType == EBuildingType.DanTiBieShu) {
			code = 23;
		} else if (buildingType == EBuildingType.SiHeYuan) {
			code = 24;
		} else if (buildingType == EBuildingType.QiTa) {
			code = 99;
		}
		return code;
	}

	/**
	 * Inverse of getBuildingTypeCode; any code not listed returns null.
	 */
	public static EBuildingType getBuildingTypeByCode(int code) {
		EBuildingType buildingType = null;
		switch (code) {
		case 11:
			buildingType = EBuildingType.DuoCeng;
			break;
		case 12:
			buildingType = EBuildingType.XiaoGaoCeng;
			break;
		case 13:
			buildingType = EBuildingType.GaoCeng;
			break;
		case 20:
			buildingType = EBuildingType.PingFang;
			break;
		case 21:
			buildingType = EBuildingType.BieShu;
			break;
		case 22:
			buildingType = EBuildingType.LianTiBieShu;
			break;
		case 23:
			buildingType = EBuildingType.DanTiBieShu;
			break;
		case 24:
			buildingType = EBuildingType.SiHeYuan;
			break;
		case 99:
			buildingType = EBuildingType.QiTa;
			break;
		}
		return buildingType;
	}

	/**
	 * No null check is needed: null matches no branch and returns -1.
	 */
	public static int getBuildingTypeStrIndex(EBuildingType buildingType) {
		int index = -1;
		if (buildingType == EBuildingType.DuoCeng) {
			index = 0;
		} else if (buildingType == EBuildingType.XiaoGaoCeng) {
			index = 1;
		} else if (buildingType == EBuildingType.GaoCeng) {
			index = 2;
		} else if (buildingType == EBuildingType.PingFang) {
			index = 3;
		} else if (buildingType == EBuildingType.BieShu) {
			index = 4;
		} else if (buildingType == EBuildingType.LianTiBieShu) {
			index = 5;
		} else if (buildingType == EBuildingType.DanTiBieShu) {
			index = 6;
		} else if (buildingType == EBuildingType.SiHeYuan) {
			index = 7;
		} else if (buildingType == EBuildingType.QiTa) {
			index = 8;
		}
		return index;
	}

	/**
	 * Inverse of getBuildingTypeStrIndex over positions 0–8; other indexes return null.
	 */
	public static EBuildingType getBuildingTypeByStrIndex(int index) {
		EBuildingType buildingType = null;
		switch (index) {
		case 0:
			buildingType = EBuildingType.DuoCeng;
			break;
		case 1:
			buildingType = EBuildingType.XiaoGaoCeng;
			break;
		case 2:
			buildingType = EBuildingType.GaoCeng;
			break;
		case 3:
			buildingType = EBuildingType.PingFang;
			break;
		case 4:
			buildingType = EBuildingType.BieShu;
			break;
		case 5:
			buildingType = EBuildingType.LianTiBieShu;
			break;
		case 6:
			buildingType = EBuildingType.DanTiBieShu;
			break;
		case 7:
			buildingType = EBuildingType.SiHeYuan;
			break;
		case 8:
			buildingType = EBuildingType.QiTa;
			break;
		}
		return buildingType;
	}

	public static int getMeetTimeArrayIndex(EMeetTime meetTime) {
		if (meetTime == null) {
			return -1;
		}
		if (meetTime == EMeetTime.Anityime) {
			return 0;
		} else if (meetTime == EMeetTime.Nowork) {
			return 1;
		} else if (meetTime == EMeetTime.Tel) {
			return 2;
		}
		return -1;
	}

	/**
	 * The range check against MeetStr.length returns null for -1, the value getMeetingTimeByDesc
	 * passes when nothing matches.
	 */
	public static EMeetTime getMeetingTimeByStrArrIndex(int index) {
		if (index < 0 || index >= MeetStr.length) {
			return null;
		}

		EMeetTime meetTime = null;
		switch (index) {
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

	/**
	 * Null gives index -1 and so null, which keeps MeetStr from being read at -1.
	 */
	public static String getMeetingTimeDesc(EMeetTime meetTime) {
		int index = getMeetTimeArrayIndex(meetTime);
		if (index == -1) {
			return null;
		}
		return MeetStr[index];
	}

	/**
	 * Exact search of MeetStr, then conversion of the position; "电话预约" at position 2 gives Tel.
	 */
	public static EMeetTime getMeetingTimeByDesc(String desc) {
		if (desc == null || desc.length() == 0) {
			return null;
		}
		int index = -1;
		int size = MeetStr.length;
		for (int i = 0; i < size; i++) {
			if (MeetStr[i].equals(desc)) {
				index = i;
				break;
			}
		}

		return getMeetingTimeByStrArrIndex(index);
	}

	/**
	 * Same values as getMeetTimeArrayIndex.
	 */
	public static int getMeetingTimeCode(EMeetTime meetTime) {
		if (meetTime == null) {
			return -1;
		} else if (meetTime == EMeetTime.Anityime) {
			return 0;
		} else if (meetTime == EMeetTime.Nowork) {
			return 1;
		} else if (meetTime == EMeetTime.Tel) {
			return 2;
		}
		return -1;
	}

	public static EMeetTime getMeetingTimeByCode(int code) {
		EMeetTime meetTime = null;
		switch (code) {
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

	/**
	 * Exact search of payabilityStr; unknown text leaves index at -1, which
	 * getPayabilityFromStrIndex turns into null.
	 */
	public static EPayAbility getPayabilityFromString(String payability) {
		if (payability == null) {
			return null;
		}
		EPayAbility ability = null;
		int size = payabilityStr.length;
		int index = -1;
		for (int i = 0; i < size; i++) {
			if (payability.equals(payabilityStr[i])) {
				index = i;
				break;
			}
		}
		ability = getPayabilityFromStrIndex(index);
		return ability;
	}

	/**
	 * Null returns -1; the six constants give 0–5 in declaration order.
	 */
	public static int getPayAbilitStrArrIndex(EPayAbility payAbility) {
		if (payAbility == null) {
			return -1;
		} else if (payAbility == EPayAbility.Below10) {
			return 0;
		} else if (payAbility == EPayAbility.Between1020) {
			return 1;
		} else if (payAbility == EPayAbility.Between2030) {
			return 2;
		} else if (payAbility == EPayAbility.Between3040) {
			return 3;
		} else if (payAbility == EPayAbility.Above40) {
			return 4;
		} else if (payAbility == EPayAbility.All) {
			return 5;
		}
		return -1;
	}

	public static EPayAbility getPayabilityFromStrIndex(int index) {
		EPayAbility payAbility = null;
		switch (index) {
		case 0:
			payAbility = EPayAbility.Below10;
			break;
		case 1:
			payAbility = EPayAbility.Between1020;
			break;
		case 2:
			payAbility = EPayAbility.Between2030;
			break;
		case 3:
			payAbility = EPayAbility.Between3040;
			break;
		case 4:
			payAbility = EPayAbility.Above40;
			break;
		case 5:
			payAbility = EPayAbility.All;
			break;

		}
		return payAbility;
	}

	/**
	 * Below10 to Above40 give 0–4; any other value, null included, gives -1.
	 */
	public int getPayAbilityNumber(EPayAbility payability) {
		if (payability == EPayAbility.Below10) {
			return 0;
		} else if (payability == EPayAbility.Between1020) {
			return 1;
		} else if (payability == EPayAbility.Between2030) {
			return 2;
		} else if (payability == EPayAbility.Between3040) {
			return 3;
		} else if (payability == EPayAbility.Above40) {
			return 4;
		}
		return -1;
	}

	/**
	 * Accepts 0–5; other numbers return null.
	 */
	public EPayAbility getAbilityByNumber(int number) {
		EPayAbility payAbility = null;
		switch (number) {
		case 0:
			payAbility = EPayAbility.Below10;
			break;
		case 1:
			payAbility = EPayAbility.Between1020;
			break;
		case 2:
			payAbility = EPayAbility.Between2030;
			break;
		case 3:
			payAbility = EPayAbility.Between3040;
			break;
		case 4:
			payAbility = EPayAbility.Above40;
			break;
		case 5:
			payAbility = EPayAbility.All;
			break;

		}
		return payAbility;
	}

	/**
	 * Null, empty or unknown text leaves index -1, and getPropRightByStrIndex returns null for it.
	 */
	public static EPropRight getPropRightByText(String propRightDesc) {
		if (propRightDesc == null || propRightDesc.length() == 0) {
			return null;
		}
		EPropRight propRight = null;
		int size = propRightStr.length;
		int index = -1;
		for (int i = 0; i < size; i++) {
			if (propRightStr[i].equals(propRightDesc)) {
				index = i;
				break;
			}
		}
		propRight = getPropRightByStrIndex(index);
		return propRight;
	}

	/**
	 * Negative indexes return null at once; indexes above 10 fall through the switch and also give
	 * null.
	 */
	public static EPropRight getPropRightByStrIndex(int index) {
		EPropRight propRight = null;
		if (index < 0) {
			return null;
		}

		switch (index) {
		case 0:
			propRight = EPropRight.ChanQuan;
			break;

		case 1:
			propRight = EPropRight.GouFangHeTong;
			break;

		case 2:
			propRight = EPropRight.JiTichanQuan;
			break;

		case 3:
			propRight = EPropRight.JingJiShiYongFang;
			break;

		case 4:
			propRight = EPropRight.ShiYong;
			break;

		case 5:
			propRight = EPropRight.ZhiGuan;
			break;

		case 6:
			propRight = EPropRight.ZiGuan;
			break;

		case 7:
			propRight = EPropRight.GongChan;
			break;
		case 8:
			propRight = EPropRight.GongZu;
			break;
		case 9:
			propRight = EPropRight.Lianjia;
			break;

		case 10:
			propRight = EPropRight.XianJia;
			break;

		}

		return propRight;
	}

	/**
	 * Null or an unlisted constant gives -1; ChanQuan gives 11 and ShiYong gives 21.
	 */
	public static int getPropRightCode(EPropRight propRight) {
		if (propRight == null) {
			return -1;
		}
		int code = -1;
		if (propRight == EPropRight.ChanQuan) {
			code = 11;
		} else if (propRight == EPropRight.GouFangHeTong) {
			code = 12;
		} else if (propRight == EPropRight.JiTichanQuan) {
			code = 13;
		} else if (propRight == EPropRight.JingJiShiYongFang) {
			code = 14;
		} else if (propRight == EPropRight.ShiYong) {
			code = 21;
		} else if (propRight == EPropRight.ZhiGuan) {
			code = 22;
		} else if (propRight == EPropRight.ZiGuan) {
			code = 23;
		} else if (propRight == EPropRight.GongChan) {
			code = 24;
		} else if (propRight == EPropRight.GongZu) {
			code = 25;
		} else if (propRight == EPropRight.Lianjia) {
			code = 26;
		} else if (propRight == EPropRight.XianJia) {
			code = 27;
		}
		return code;
	}

	/**
	 * Inverse of getPropRightCode; codes 15–20 and any other unlisted value give null.
	 */
	public static EPropRight getPropRightByCode(int code) {
		EPropRight propRight = null;
		switch (code) {
		case 11:
			propRight = EPropRight.ChanQuan;
			break;
		case 12:
			propRight = EPropRight.GouFangHeTong;
			break;
		case 13:
			propRight = EPropRight.JiTichanQuan;
			break;
		case 14:
			propRight = EPropRight.JingJiShiYongFang;
			break;
		case 21:
			propRight = EPropRight.ShiYong;
			break;
		case 22:
			propRight = EPropRight.ZhiGuan;
			break;
		case 23:
			propRight = EPropRight.ZiGuan;
			break;
		case 24:
			propRight = EPropRight.GongChan;
			break;
		case 25:
			propRight = EPropRight.GongZu;
			break;

		case 26:
			propRight = EPropRight.Lianjia;
			break;
		case 27:
			propRight = EPropRight.XianJia;
			break;

		}
		return propRight;
	}

	/**
	 * Despite taking an EPropRight, it returns that constant's position in propRightStr; null
	 * gives -1.
	 */
	public static int getPropTypeStrIndex(EPropRight propRight) {
		if (propRight == null) {
			return -1;
		}
		int index = -1;

		if (propRight == EPropRight.ChanQuan) {
			index = 0;
		} else if (propRight == EPropRight.GouFangHeTong) {
			index = 1;
		} else if (propRight == EPropRight.JiTichanQuan) {
			index = 2;
		} else if (propRight == EPropRight.JingJiShiYongFang) {
			index = 3;
		} else if (propRight == EPropRight.ShiYong) {
			index = 4;
		} else if (propRight == EPropRight.ZhiGuan) {
			index = 5;
		} else if (propRight == EPropRight.ZiGuan) {
			index = 6;
		} else if (propRight == EPropRight.GongChan) {
			index = 7;
		} else if (propRight == EPropRight.GongZu) {
			index = 8;
		} else if (propRight == EPropRight.Lianjia) {
			index = 9;
		} else if (propRight == EPropRight.XianJia) {
			index = 10;
		}

		return index;
	}

	/**
	 * Recognises all eleven property-type labels, including ones absent from the propType array. A
	 * null desc throws because equals is called on it, and unknown text returns House, the
	 * starting value of ret.
	 */
	public static EPropType getProyTypeDesc(String desc) {
		EPropType ret = EPropType.House;
		if (desc.equals("住宅")) {
			return EPropType.House;
		}
		if (desc.equals("商铺")) {
			return EPropType.Business;
		}
		if (desc.equals("办公")) {
			return EPropType.Office;
		}
		if (desc.equals("普通公寓")) {
			return EPropType.common_apartment;
		}
		if (desc.equals("酒店式公寓")) {
			return EPropType.service_apartment;
		}
		if (desc.equals("商住")) {
			return EPropType.commerce_residence;
		}
		if (desc.equals("旅馆")) {
			return EPropType.hotel;
		}
		if (desc.equals("车库")) {
			return EPropType.garage;
		}
		if (desc.equals("车位")) {
			return EPropType.carport;
		}
		if (desc.equals("厂房库房")) {
			return EPropType.workshop;
		}
		if (desc.equals("其他")) {
			return EPropType.other;
		}
		return ret;
	}

	/**
	 * Reverse of the String overload; null or an unlisted value returns null.
	 */
	public static String getProyTypeDesc(EPropType propType) {
		if (propType == EPropType.House) {
			return "住宅";
		}
		if (propType == EPropType.Business) {
			return "商铺";
		}
		if (propType == EPropType.Office) {
			return "办公";
		}
		if (propType == EPropType.common_apartment) {
			return "普通公寓";
		}
		if (propType == EPropType.service_apartment) {
			return "酒店式公寓";
		}
		if (propType == EPropType.commerce_residence) {
			return "商住";
		}
		if (propType == EPropType.hotel) {
			return "旅馆";
		}
		if (propType == EPropType.garage) {
			return "车库";
		}
		if (propType == EPropType.workshop) {
			return "厂房库房";
		}
		if (propType == EPropType.carport) {
			return "车位";
		}
		if (propType == EPropType.other) {
			return "其他";
		}
		return null;
	}

	/**
	 * The int code is compared with the byte constants by widening, so 31 gives workshop; unlisted
	 * codes return null.
	 */
	public static EPropType getPropType(int code) {
		EPropType propType = null;
		if (code == PropType_buss) {
			propType = EPropType.Business;
		} else if (code == PropType_house) {
			propType = EPropType.House;
		} else if (code == PropType_office) {
			propType = EPropType.Office;
		} else if (code == PropType_common_apartment) {
			propType = EPropType.common_apartment;
		} else if (code == PropType_service_apartment) {
			propType = EPropType.service_apartment;
		} else if (code == PropType_commerce_residence) {
			propType = EPropType.commerce_residence;
		} else if (code == PropType_hotel) {
			propType = EPropType.hotel;
		} else if (code == PropType_garage) {
			propType = EPropType.garage;
		} else if (code == PropType_workshop) {
			propType = EPropType.workshop;
		} else if (code == PropType_carport) {
			propType = EPropType.carport;
		} else if (code == PropType_other) {
			propType = EPropType.other;
		}
		return propType;
	}

	/**
	 * Null returns -1; otherwise the matching PropType_ constant, for example 41 for carport.
	 */
	public static int getPropTypeNumber(EPropType propType) {
		if (propType == null) {
			return -1;
		}
		int ret = -1;
		if (propType == EPropType.Business) {
			ret = PropType_buss;
		} else if (propType == EPropType.House) {
			ret = PropType_house;
		} else if (propType == EPropType.Office) {
			ret = PropType_office;
		} else if (propType == EPropType.common_apartment) {
			ret = PropType_common_apartment;
		} else if (propType == EPropType.service_apartment) {
			ret = PropType_service_apartment;
		} else if (propType == EPropType.commerce_residence) {
			ret = PropType_commerce_residence;
		} else if (propType == EPropType.hotel) {
			ret = PropType_hotel;
		} else if (propType == EPropType.garage) {
			ret = PropType_garage;
		} else if (propType == EPropType.workshop) {
			ret = PropType_workshop;
		} else if (propType == EPropType.carport) {
			ret = PropType_carport;
		} else if (propType == EPropType.other) {
			ret = PropType_other;
		}
		return ret;
	}

	/**
	 * Only the three labels in propType are found, so "车库" returns null here even though
	 * getProyTypeDesc(String) knows it.
	 */
	public static EPropType getPropTypeByDesc(String desc) {
		if (desc == null || desc.length() == 0) {
			return null;
		}
		int index = -1;
		int size = propType.length;
		for (int i = 0; i < size; i++) {
			if (propType[i].equals(desc)) {
				index = i;
				break;
			}
		}

		return getPropTypeByStrIndex(index);
	}

	/**
	 * Positions 0–5 of DecoStr; other indexes return null.
	 */
	public static EDecoration getDecoByStrArrayIndex(int index) {
		EDecoration decoration = null;
		switch (index) {
		case 0:
			decoration = EDecoration.nothing;
			break;
		case 1:
			decoration = EDecoration.unDeco;
			break;
		case 2:
			decoration = EDecoration.partDeco;
			break;
		case 3:
			decoration = EDecoration.normalDeco;
			break;

		case 4:
			decoration = EDecoration.complexDeco;
			break;

		case 5:
			decoration = EDecoration.luxuryDeco;
			break;
		}
		return decoration;
	}

	/**
	 * Null or unknown decoration gives -1 from getDecoStrArrayIndex and so null, instead of
	 * indexing DecoStr with -1.
	 */
	public static String getDecoDescription(EDecoration decoration) {
		int index = getDecoStrArrayIndex(decoration);
		if (index == -1) {
			return null;
		}
		return DecoStr[index];
	}

	/**
	 * Exact search of PaymentStr, then conversion of the position through
	 * getPaymentByStrArrayIndex; null returns null.
	 */
	public static EPayment getPaymentByStr(String paymentStr) {
		if (paymentStr == null) {
			return null;
		}
		int index = 0;
		int size = PaymentStr.length;
		for (int i = 0; i < size; i++) {
			if (PaymentStr[i].equals(paymentStr)) {
				index = i;
				break;
			}
		}
		return getPaymentByStrArrayIndex(index);
	}

	/**
	 * Null gives -1, Male gives 1 and any other value, which can only be Femle, gives 2.
	 */
	public static byte getSexNumber(ESex sex) {
		if (sex == null) {
			return -1;
		}
		byte number = -1;
		if (sex == ESex.Male) {
			number = 1;
		} else {
			number = 2;
		}

		return number;
	}

	/**
	 * No null check is needed: null matches no branch and gives -1.
	 */
	public static int getLeaseDateArrayIndex(ELeaseDate leaseDate) {
		if (leaseDate == ELeaseDate.oneMonth) {
			return 0;
		} else if (leaseDate == ELeaseDate.threeMonth) {
			return 1;
		} else if (leaseDate == ELeaseDate.sixMonth) {
			return 2;
		} else if (leaseDate == ELeaseDate.oneYear) {
			return 3;
		}
		return -1;
	}

	/**
	 * Numbers are array position plus one: 1 gives oneMonth, 4 gives oneYear, and anything else
	 * null.
	 */
	public static ELeaseDate getLeaseDateByNumber(int num) {
		ELeaseDate date = null;
		switch (num) {

		case 1:
			date = ELeaseDate.oneMonth;
			break;

		case 2:
			date = ELeaseDate.threeMonth;
			break;

		case 3:
			date = ELeaseDate.sixMonth;
			break;

		case 4:
			date = ELeaseDate.oneYear;
			break;

		}

		return date;
	}

	public static ELeaseDate getLeaseDateByArrayIndex(int index) {
		ELeaseDate leaseDate = null;
		switch (index) {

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

	/**
	 * Position in LeaseDateStr plus one; null gives -1.
	 */
	public static byte getLeaseDateNumber(ELeaseDate leaseDate) {
		if (leaseDate == ELeaseDate.oneMonth) {
			return 1;
		} else if (leaseDate == ELeaseDate.threeMonth) {
			return 2;
		} else if (leaseDate == ELeaseDate.sixMonth) {
			return 3;
		} else if (leaseDate == ELeaseDate.oneYear) {
			return 4;
		}
		return -1;
	}

	/**
	 * Always the DecoStr position plus one, so luxuryDeco gives 6; null gives -1.
	 */
	public static byte getDecoNumber(EDecoration decoration) {
		if (decoration == null) {
			return -1;
		}
		if (decoration == EDecoration.nothing) {
			return 1;
		} else if (decoration == EDecoration.unDeco) {
			return 2;
		} else if (decoration == EDecoration.partDeco) {
			return 3;
		} else if (decoration == EDecoration.normalDeco) {
			return 4;
		} else if (decoration == EDecoration.complexDeco) {
			return 5;
		} else if (decoration == EDecoration.luxuryDeco) {
			return 6;
		}
		return -1;
	}

	/**
	 * Exact search of DecoStr; unknown text leaves -1, which getDecoByStrArrayIndex returns as
	 * null.
	 */
	public static EDecoration getDecorationByDesc(String desc) {
		if (desc == null || desc.length() == 0) {
			return null;
		}
		int size = DecoStr.length;
		int index = -1;
		for (int i = 0; i < size; i++) {
			if (DecoStr[i].equals(desc)) {
				index = i;
				break;
			}
		}
		return getDecoByStrArrayIndex(index);
	}

	public static int getDecoStrArrayIndex(EDecoration decoration) {
		if (decoration == null) {
			return -1;
		}
		if (decoration == EDecoration.nothing) {
			return 0;
		} else if (decoration == EDecoration.unDeco) {
			return 1;
		} else if (decoration == EDecoration.partDeco) {
			return 2;
		} else if (decoration == EDecoration.normalDeco) {
			return 3;
		} else if (decoration == EDecoration.complexDeco) {
			return 4;
		} else if (decoration == EDecoration.luxuryDeco) {
			return 5;
		}
		return -1;
	}

	/**
	 * Inverse of getDecoNumber over 1–6; other numbers return null.
	 */
	public static EDecoration getDecorationByNumber(int number) {

		EDecoration decoration = null;
		switch (number) {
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
		}
		return decoration;
	}

	/**
	 * Null gives -1; month to year give 1–4.
	 */
	public static byte getPaymentNumber(EPayment payment) {
		if (payment == null) {
			return -1;
		}
		byte p = -1;
		if (payment == EPayment.month) {
			p = 1;
		} else if (payment == EPayment.season) {
			p = 2;
		} else if (payment == EPayment.halfYear) {
			p = 3;
		} else if (payment == EPayment.year) {
			p = 4;
		}
		return p;
	}

	public static EPayment getPaymentByNumber(int paymentNumber) {
		EPayment payment = null;

		switch (paymentNumber) {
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
		}

		return payment;
	}

	/**
	 * Positions 0–3 of PaymentStr; other indexes return null.
	 */
	public static EPayment getPaymentByStrArrayIndex(int index) {

		EPayment payment = null;

		switch (index) {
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

	public static int getPaymentStrArrayIndex(EPayment payment) {
		if (payment == null) {
			return -1;
		}
		int i = -1;
		if (payment == EPayment.month) {
			i = 0;
		} else if (payment == EPayment.season) {
			i = 1;
		} else if (payment == EPayment.halfYear) {
			i = 2;
		} else if (payment == EPayment.year) {
			i = 3;
		}
		return i;
	}

	/**
	 * Exact match against the two labels in sex; null or other text returns null.
	 */
	public static ESex getSexFromString(String sexStr) {
		if (sexStr == null) {
			return null;
		}
		ESex sex = null;

		if (sexStr.equals("男")) {
			sex = ESex.Male;
		} else if (sexStr.equals("女")) {
			sex = ESex.Femle;
		}

		return sex;

	}

	/**
	 * getSexIndex only returns 0 or 1 for a non-null sex, so the read from the sex array stays in
	 * range.
	 */
	public static String getSexString(ESex sex) {

		if (sex == null) {
			return null;
		}
		int index = getSexIndex(sex);
		return DataType.sex[index];
	}

	public static ESex getSexByNumber(int i) {
		ESex s = null;
		switch (i) {
		case 1:
			s = ESex.Male;
			break;
		case 2:
			s = ESex.Femle;
			break;
		}
		return s;
	}

	public static int getSexIndex(ESex sex) {
		if (sex == null) {
			return -1;
		}
		if (sex == ESex.Male) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * The two range checks make any index outside 0 to sex.length - 1 return null; inside that
	 * range, 0 is Male and anything else Femle.
	 */
	public static ESex getSexByIndex(int index) {
		if (index < 0) {
			return null;
		}

		if (index >= sex.length) {
			return null;
		}

		if (index == 0) {
			return ESex.Male;
		} else {
			return ESex.Femle;
		}
	}

	/**
	 * Position in RenewStr plus one; null gives -1.
	 */
	public static byte getRenewNumber(ERenewHint renewHint) {
		if (renewHint == null) {
			return -1;
		}
		byte b = -1;
		if (renewHint == ERenewHint.oneWeek) {
			b = 1;
		} else if (renewHint == ERenewHint.onMonth) {
			b = 2;
		} else if (renewHint == ERenewHint.threeMonth) {
			b = 3;
		} else if (renewHint == ERenewHint.sixMonth) {
			b = 4;
		} else if (renewHint == ERenewHint.onYear) {
			b = 5;
		}
		return b;
	}

	/**
	 * Inverse of getRenewNumber over 1–5; other numbers return null.
	 */
	public static ERenewHint getRenewByNumber(int number) {

		ERenewHint renewHint = null;
		switch (number) {
		case 1:
			renewHint = ERenewHint.oneWeek;
			break;
		case 2:
			renewHint = ERenewHint.onMonth;
			break;
		case 3:
			renewHint = ERenewHint.threeMonth;
			break;
		case 4:
			renewHint = ERenewHint.sixMonth;
			break;
		case 5:
			renewHint = ERenewHint.onYear;
			break;
		}

		return renewHint;
	}

	public static byte getRenewStrArrayIndex(ERenewHint renewHint) {

		if (renewHint == null) {
			return -1;
		}

		byte b = -1;
		if (renewHint == ERenewHint.oneWeek) {
			b = 0;
		} else if (renewHint == ERenewHint.onMonth) {
			b = 1;
		} else if (renewHint == ERenewHint.threeMonth) {
			b = 2;
		} else if (renewHint == ERenewHint.sixMonth) {
			b = 3;
		} else if (renewHint == ERenewHint.onYear) {
			b = 4;
		}

		return b;
	}

	/**
	 * Positions 0–4 of RenewStr; other indexes return null.
	 */
	public static ERenewHint getRenewByStrArrayIndex(int index) {
		ERenewHint renewHint = null;

		switch (index) {
		case 0:
			renewHint = ERenewHint.oneWeek;
			break;
		case 1:
			renewHint = ERenewHint.onMonth;
			break;
		case 2:
			renewHint = ERenewHint.threeMonth;
			break;
		case 3:
			renewHint = ERenewHint.sixMonth;
			break;
		case 4:
			renewHint = ERenewHint.onYear;
			break;
		}

		return renewHint;
	}

	/**
	 * Splits desc with StringToolkit.spliteText and replaces each piece that exactly equals a
	 * GoodsStr label with that label's position, in input order. Unmatched pieces are dropped and
	 * repeated pieces are kept, so pieces 暖气, 电梯 give {1, 3}. Null or empty desc, a null split
	 * result or no matches at all return null rather than an empty array.
	 */
	public static int[] getGoodsArray(String desc, String split) {
		if (desc == null || desc.length() == 0) {
			return null;
		}

		String[] strs = StringToolkit.spliteText(desc, split);
		if (strs == null) {
			return null;
		}

		// The match count is unknown until the loop ends, so positions are gathered in a growable
		// list before copying to an array.
		Vector<Integer> goodsInts = new Vector<Integer>();
		int strCount = strs.length;
		int size = GoodsStr.length;
		for (int i = 0; i < strCount; i++) {
			for (int j = 0; j < size; j++) {
				if (strs[i].equals(GoodsStr[j])) {
					goodsInts.add(new Integer(j));
					break;
				}
			}
		}
		if (goodsInts.isEmpty()) {
			return null;
		}

		int[] goodsA = new int[goodsInts.size()];
		int k = 0;
		Iterator<Integer> it = goodsInts.iterator();
		while (it.hasNext()) {
			goodsA[k] = it.next();
			k++;
		}
		return goodsA;

	}

	/**
	 * Inverse of getGoodsArray: each position is replaced by its GoodsStr label and the separator
	 * follows every label, including the last, so {1, 3} with "," gives "暖气,电梯,". A null separator
	 * becomes a space, an empty array gives an empty string, and a position outside GoodsStr
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static String getGoods(int[] goods, String split) {
		if (goods == null) {
			return null;
		}
		if (split == null) {
			split = " ";
		}
		int count = goods.length;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < count; i++) {
			int index = goods[i];
			sb.append(GoodsStr[index]);
			sb.append(split);
		}
		return sb.toString();
	}

	/**
	 * Index 0 gives Sale and 1 Rent; anything outside TradeTypeStr returns null.
	 */
	public static ETradeType getTradeTypeByStrArrIndex(int i) {
		if (i < 0 || i >= TradeTypeStr.length) {
			return null;
		}

		if (i == 0) {
			return ETradeType.Sale;
		} else {
			return ETradeType.Rent;
		}
	}

	/**
	 * Appends each positive count with its unit in the order room, living room, bathroom, kitchen
	 * and skips zero or negative counts, so (3, 2, 1, 0) gives "3室2厅1卫" and all zeros give an
	 * empty string.
	 */
	public static String getRoomText(int room, int livingRoom, int bathroom,
			int kitchen) {
		StringBuffer sb = new StringBuffer();
		if (room > 0) {
			sb.append(room);
			sb.append("室");
		}
		if (livingRoom > 0) {
			sb.append(livingRoom);
			sb.append("厅");
		}
		if (bathroom > 0) {
			sb.append(bathroom);
			sb.append("卫");
		}
		if (kitchen > 0) {
			sb.append(kitchen);
			sb.append("厨");
		}
		return sb.toString();
	}

	/**
	 * Inverse of getRoomText, returning counts in the same order; null text returns null and empty
	 * text returns all zeros.
	 */
	public static int[] getRoomInfoFromText(String txt) {
		if (txt == null) {
			return null;
		}
		int[] roomInfo = new int[4];
		if (txt.length() == 0) {
			return roomInfo;
		}

		// index marks where the next number starts: it moves past each unit found, so every search
		// begins after the previous unit. When a unit is missing index stays put, so "2厅1卫" reads
		// "2" before 厅 as the living-room count.
		int index = 0;
		int tempIndex = txt.indexOf("室");
		if (tempIndex != -1) {
			String str = txt.substring(0, tempIndex);
			// Each text segment is converted by StringToolkit.getIntegerFromString and stored; a
			// missing unit leaves its slot at 0.
			roomInfo[0] = StringToolkit.getIntegerFromString(str, 10, 0);
			index = tempIndex + 1;
		}
		tempIndex = txt.indexOf("厅", index);
		if (tempIndex != -1) {
			String str = txt.substring(index, tempIndex);
			roomInfo[1] = StringToolkit.getIntegerFromString(str, 10, 0);
			index = tempIndex + 1;
		}

		tempIndex = txt.indexOf("卫", index);
		if (tempIndex != -1) {
			String str = txt.substring(index, tempIndex);
			roomInfo[2] = StringToolkit.getIntegerFromString(str, 10, 0);
			index = tempIndex + 1;
		}

		tempIndex = txt.indexOf("厨", index);
		if (tempIndex != -1) {
			String str = txt.substring(index, tempIndex);
			roomInfo[3] = StringToolkit.getIntegerFromString(str, 10, 0);
		}
		return roomInfo;
	}

}
