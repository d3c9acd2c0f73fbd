/*
 * Holds the fixed lookup tables and enums for property listings, plus static helpers that convert
 * between enum values, array positions, numeric codes and display names. These tables cover trade,
 * payment, decoration, direction, viewing time and property type. The helpers are stateless and
 * share nothing beyond the constant arrays. Index-based converters depend on a fixed position
 * order, so reordering an enum or a name array changes which value a given index or name maps to.
 * Most converters report unknown input with null or -1 rather than throwing.
 */
package data;

import android.text.TextUtils;

public class DataType {
	public enum ETradeType {
		Sale, Rent
	};
	public static final String propertyRightNames[] = {"产权","集体产权","小产权","其他"};

	public static final String paymentTypeNames[] = {"不限","面议","押一付三","押一付六","季付","半年付","年付","其他"};

	public enum EPayment {
		month, season, halfYear, year
	};

	public static final String decorationLevelNames[] = {"毛坯房","未装修","局部装修","简单装修","精装修","豪华装修","中档装修"};
	public static final String decorationLevelWithOtherNames[] = {"毛坯房","未装修","局部装修","简单装修","精装修","豪华装修","中档装修","其他"};
	/**
	 * Six constants whose positions 0 to 5 line up with the first six entries of
	 * decorationLevelNames; decorationFromIndex and decorationToIndex both depend on this order.
	 */
	public enum EDecoration {
		nothing, // 毛坯 
		unDeco, // 未装修		
		partDeco, // 局部装修
		normalDeco, // 简装		
		complexDeco, // 精装		
		luxuryDeco, // 豪装
	};
	public static final String digitCodes[] = {"1","2","3","4","5","6","7","0"};
	public static final String offerTypeNames[] = {"个人","中介","开发商","银行"};
	public  static  final String digitCodesShort[] = {"0","1","2","3"};
	public static final String directionNames[] = {"南向","东向","西向","北向","东南","东北","西南","西北","东西","南北"};
	public static final String directionNamesAlt[] = {"南向","东向","西向","北向","东南","东北","西南","西北","东西","南北"};
	public static final String floorCodes[] = {"1","2","3","4","5","6","7","8","9","10"};
	public static final String meetTimeNames[] = {"随时看房","非工作时间","电话预约"};
	/**
	 * Constant order matches meetTimeNames, which meetTimeFromIndex and meetTimeToIndex rely on to
	 * move between names, positions and constants.
	 */
	public enum EMeetTime {
		Anityime, // 随时看房
		Nowork, // 非工作
		Tel, // 电话 ；		
	};
	public static final String leaseTypeNames[] = {"整租","合租","转租"};
	public static final String rentTypeCodes[] = {"0","1","2"};
	public static final String buildingTypeNames[] = {"平层","复式","阁楼","带阁楼","团结户"};
	public static final String buildingTypeNamesFull[] = {"平层","错层","复式","阁楼","团结户","老式房","地下室","跃层","带阁楼","带车库","带车位","带地下室","带储藏室","其他"};

	public static final String propTypeCodes[] ={"11","12","13","14","15","16","17","18","21","22","23","24","25","99"};
	public static final String buildingStructureNames[] = {"多层","小高层","高层","平房","别墅","联体别墅","单体楼房","四合院","其他"};
	public static final String buildingStructureNamesAlt[] = {"多层","小高层","高层","平房","别墅","联体别墅","单体楼房","四合院","其他"};
	public static final String propTypeCodesShort[] ={"11","12","13","20","21","22","23","24","99"}; 

	public enum ERenewHint {
		oneWeek,
		onMonth,
		threeMonth,
		sixMonth, 
        onYear,
	}

	public enum ERentType {
		Roommate,
		Entire,
	};

	public enum EPayAbility {
		Below10,
		Between1020,
		Between2030,
		Between3040,
		Above40,
		All,
	};

	/**
	 * faceToIndex numbers these 0 to 9 in exactly this declaration order.
	 */
	public enum EFace {
		East,
		South,
		West,
		North,
		ES,
		EN,
		WS,
		WN,
		EW,
		SN,
	};

	/**
	 * Maps a position 0 to 5 onto EDecoration in declaration order, e.g. 3 gives normalDeco; any
	 * other index, including negatives, returns null, so callers must null-check the result.
	 */
	public static EDecoration decorationFromIndex(int nIndex) {
		switch (nIndex) {
		case 0:
			return EDecoration.nothing;
		case 1:
			return EDecoration.unDeco;
		case 2:
			return EDecoration.partDeco;
		case 3:
			return EDecoration.normalDeco;
		case 4:
			return EDecoration.complexDeco;
		case 5:
			return EDecoration.luxuryDeco;
		}
		return null;
	}
	/**
	 * Inverse of decorationFromIndex, returning the same 0 to 5 position; null gives -1 so a
	 * missing value is never confused with index 0.
	 */
	public static int decorationToIndex(EDecoration nValue){
		if ( nValue == null ) return -1;
		if ( nValue == EDecoration.nothing ) return 0 ;
		if ( nValue == EDecoration.unDeco ) return 1 ;
		if ( nValue == EDecoration.partDeco ) return 2 ;
		if ( nValue == EDecoration.normalDeco ) return 3 ;
		if ( nValue == EDecoration.complexDeco ) return 4 ;
		if ( nValue == EDecoration.luxuryDeco ) return 5 ;
		return -1 ;
	}
	public enum ESaleType{
		SALE,
		LEASE,
		both,
	};
	public enum EOfferType {
		Personal, // 个人
		Intro, // 中介		
		Developers, // 开发商
		
	};
	
	/**
	 * Translates a Chinese facility label to its short code by exact whole-string match, e.g. 冰箱
	 * gives bx. Null or empty input returns null, while a non-empty label matching none of the
	 * fourteen entries returns an empty string, so absent and unknown input give two different
	 * results.
	 */
	public static String facilityCode(String strValue){
		if (TextUtils.isEmpty(strValue)) {
			return null;
		}
		if (strValue.equals("电视机")) {
			return "dsj";
		}
		if (strValue.equals("冰箱")) {
			return "bx";
		}
		if (strValue.equals("热水器")) {
			return "rshq";
		}
		if (strValue.equals("空调")) {
			return "kt";
		}
		if (strValue.equals("暖气")) {
			return "nq";
		}
		if (strValue.equals("宽带网")) {
			return "kd";
		}
		if (strValue.equals("家具")) {
			return "jj";
		}
		if (strValue.equals("洗衣机")) {
			return "xyj";
		}
		if (strValue.equals("煤气/天然气")) {
			return "mq";
		}
		if (strValue.equals("床")) {
			return "ch";
		}
		if (strValue.equals("有线电视")) {
			return "yxds";
		}
		if (strValue.equals("车位/车库")) {
			return "chw";
		}
		if (strValue.equals("电话")) {
			return "dh";
		}
		if (strValue.equals("电梯")) {
			return "dt";
		}
		return "";
	}

	/**
	 * Returns the EFace position as a byte, e.g. ES gives 4; null gives -1, which fits in a signed
	 * byte.
	 */
	public static byte faceToIndex(EFace face){
		if ( face == null ) return -1;
		if ( face == EFace.East ) return 0 ;
		if ( face == EFace.South ) return 1 ;
		if ( face == EFace.West ) return 2 ;
		if ( face == EFace.North ) return 3 ;
		if ( face == EFace.ES ) return 4 ;
		if ( face == EFace.EN ) return 5 ;
		if ( face == EFace.WS ) return 6 ;
		if ( face == EFace.WN ) return 7 ;
		if ( face == EFace.EW ) return 8 ;
		if ( face == EFace.SN ) return 9 ;
		return -1 ;
	}

	/**
	 * Produces the same values as meetTimeToIndex: 0 to 2 by declaration order, and -1 for null.
	 */
	public static int meetTimeToCode(EMeetTime time){
		if ( time == null ) return -1;
		if ( time == EMeetTime.Anityime ) return 0 ;
		if ( time == EMeetTime.Nowork ) return 1 ;
		if ( time == EMeetTime.Tel ) return 2 ;
		return -1 ;
	}

	// 按 meetTimeNames 中的名称查找
	public static EMeetTime meetTimeFromName(String strName){
		// Finds the name's position by exact match and turns that position into the enum, so the
		// array order must match the EMeetTime order; e.g. 电话预约 sits at index 2 and gives Tel.
		// Null, empty or unmatched names return null.
		if (strName != null && strName.length() != 0) {
			int length = meetTimeNames.length;
			for (int index = 0; index < length; index++) {
				if (meetTimeNames[index].equals(strName)) {
					return meetTimeFromIndex(index);
				}
			}
		}
		return null;
	}

	public static EMeetTime meetTimeFromIndex(int nIndex){
		// The bound comes from meetTimeNames, but only positions 0 to 2 have enum cases; anything
		// else returns null.
		if (nIndex >= 0 && nIndex < meetTimeNames.length) {
			switch (nIndex) {
			case 0:
				return EMeetTime.Anityime;
			case 1:
				return EMeetTime.Nowork;
			case 2:
				return EMeetTime.Tel;
			default:
				return null;
			}
		}
		return null;
	}

	/**
	 * Returns the constant's position in meetTimeNames order so it can index that array directly;
	 * null gives -1, which callers must check before indexing.
	 */
	public static int meetTimeToIndex(EMeetTime time){
		if ( time == null ) return -1;
		if ( time == EMeetTime.Anityime ) return 0 ;
		if ( time == EMeetTime.Nowork ) return 1 ;
		if ( time == EMeetTime.Tel ) return 2 ;
		return -1 ;
	}

	public enum ESex {
		Male, Femle
	};
	public enum EPropRight {
		ChanQuan,
		GouFangHeTong,
		JiTichanQuan,
		JingJiShiYongFang,
		ShiYong,
		ZhiGuan,
		ZiGuan,
		GongChan,
		GongZu ,
		Lianjia,
		XianJia,
	};

	
	
	public enum EBuildingType {
		DuoCeng,
		XiaoGaoCeng,
		GaoCeng,
		PingFang,
		BieShu,
		LianTiBieShu,
		DanTiBieShu,
		SiHeYuan,
		QiTa,
	};
	/**
	 * Declaration order does not follow the numeric codes in the trailing comments, so a code must
	 * be converted with propTypeFromCode rather than by ordinal.
	 */
	public enum EPropType {
		House,//	11	住宅
		Business,//	22	商铺
		Office,//	21	办公
		common_apartment, // 12	普通公寓
		service_apartment,// 16	酒店式公寓
		commerce_residence,// 13	商住
		hotel,// 14	旅馆
		garage,// 15	车库
		workshop,// 31	厂房库房
		carport,// 41	车位
		other,// 99	其他
		
	};
	/**
	 * Compares the code against each value listed beside EPropType, e.g. 22 gives Business. Any
	 * code outside that set, including 0, returns null. Because each code is distinct, the order
	 * of the checks does not affect the result.
	 */
	public static EPropType propTypeFromCode(int nType) {
		if (nType==22) {
			return EPropType.Business;
		}
		if (nType==11) {
			return EPropType.House;
		}
		if (nType==21) {
			return EPropType.Office;
		}
		if (nType==12) {
			return EPropType.common_apartment;
		}
		if (nType==16) {
			return EPropType.service_apartment;
		}
		if (nType==13) {
			return EPropType.commerce_residence;
		}
		if (nType==14) {
			return EPropType.hotel;
		}
		if (nType==15) {
			return EPropType.garage;
		}
		if (nType==31) {
			return EPropType.workshop;
		}
		if (nType==41) {
			return EPropType.carport;
		}
		if (nType==99) {
			return EPropType.other;
		}
		return null;
	}
	
	/**
	 * Returns the Chinese display name for each EPropType constant; null input fails every
	 * comparison and returns null.
	 */
	public static String propTypeName(EPropType value ){ 
		if (value==EPropType.House) {
			return "住宅";
		}
		if (value==EPropType.Business) {
			return "商铺";
		}
		if (value==EPropType.Office) {
			return "办公";
		}
		if (value==EPropType.common_apartment) {
			return "普通公寓";
		}
		if (value==EPropType.service_apartment) {
			return  "酒店式公寓";
		}
		if (value==EPropType.commerce_residence) {
			return "商住";
		}	
		if (value==EPropType.hotel) {
			return "旅馆";
		}	
		if (value==EPropType.garage) {
			return "车库";
		}	

		if (value==EPropType.workshop) {
			return "厂房库房";
		}	

		if (value==EPropType.carport) {
			return "车位";
		}	

		if (value==EPropType.other) {
			return "其他";
		}	

		
		return null;
	}
		
	public enum EHouseAndCommType {
		GPS, 		District, 		Key,	
	};

	public enum EDataItemType {
		Ha, 		SaleHouse, 		LeaseHouse,	
	};

	public enum EOrderType {
		SizeAsc, // 净用途面积从小到大排序
		SizeDesc, // 从大到小
		PriceAsc, // 租金从小到大
		PriceDesc, // 从大到小
		TotalPriceAsc, // 售价从小到大
		TotalPriceDesc, // 从大到小
		PublishTime, // 发布时间
		DistanceAsc, // 升序
		DistanceDesc, // 降序
		
	};
	
	/**
	 * Shares constant names with EOrderType but is a separate type, so a value of one cannot be
	 * passed where the other is expected without converting, for example by name.
	 */
	public enum ECommOrderType {
		PriceAsc, // 租金从小到大
		PriceDesc, // 从大到小
		DistanceAsc, // 升序
		DistanceDesc, // 降序		
	};
	
	public enum ELeaseDate {
		oneMonth,
		threeMonth,
		sixMonth,
		oneYear,
	};
	
}
