/*
 * Holds fixed lookup tables for property listings: Chinese display labels, numeric or string
 * codes, and enums. It also holds the static converters that move a value between those forms.
 * Many enums have up to four mappings: enum to position in a label array, position back to enum,
 * enum to a numeric code, and code back to enum. A label lookup usually scans its array for an
 * exact match and then reuses the position converter. Unmatched or null input mostly gives null or
 * -1, but a few methods fall back to a default, throw, or index an array directly. The arrays are
 * shared static state, so their order must stay aligned with the switches and if-chains that index
 * them.
 */
package com.valrolio.data;

import android.text.TextUtils;

import com.lib.toolkit.StringToolkit;

import java.util.Iterator;
import java.util.Vector;

/**
 * All members are static except getAbilityByNumber and getPayAbilityNumber. Those two need a
 * DataType instance to call even though they read no instance state.
 */
public class DataType {

    public static final String LEVEL_HA = "1";
    public static final String LEVEL_DISTRICT = "2";
    public static final String LEVEL_CITY = "3";
    public static final String LEVEL_GPS = "4";
    public static final String LEVEL_TOWN = "5";
    public static final byte Br_oneRoom = 1; // 一居
    public static final byte Br_twoRoom = 2; // 二居
    public static final byte Br_threeRoom = 3; // 三居
    public static final byte Br_manyRoom = 4;
    /**
     * Unlike the other constants, Unknown is not final, so any code can reassign it. It holds -1,
     * the same sentinel many converters below return for unmatched input.
     */
    public static byte Unknown = -1;
    /**
     * Offer codes 0 to 2 equal the positions of the same labels in offerStr and offer_names, and
     * offer_ids repeats them as strings.
     */
    public static final byte Offer_persional = 0; // 个人
    public static final byte Offer_intro = 1; // 中介
    public static final byte Offer_developers = 2; // 开发商
    //地产类型
    public static final byte PropType_house = 11; // 住宅
    public static final byte PropType_buss = 22; // 商业
    public static final byte PropType_office = 21; // 办公
    public static final byte PropType_common_apartment = 12; // 普通公寓
    public static final byte PropType_commerce_residence = 13; // 商住楼
    public static final byte PropType_service_apartment = 16; // 服务公寓
    public static final byte PropType_hotel = 14; // 酒店(旅馆)
    public static final byte PropType_garage = 15; // 车库
    public static final byte PropType_carport = 41; // 车位
    public static final byte PropType_workshop = 31; // 仓储用房
    public static final byte PropType_other = 99; // 其他
    /**
     * BldCode_villa equals the 0x15 (21) code that getBuildingTypeCode gives EBuildingType.BieShu.
     */
    public static final byte BldCode_villa = 21;

    /**
     * getImageUploadDescIndex matches these lowercase tags without regard to case, and
     * getImageUploadType returns them as they are. Their order (prop, ha, layout) is the order of
     * ImageUploadTypeStr.
     */
    public static final String ImageUploadType_Prop = "prop"; // 房源图
    public static final String ImageUploadType_Ha = "ha"; // 小区图
    public static final String ImageUploadType_Layout = "layout"; // 户型图

    // 证件类型
    public static final String[] ShenFenStr = {"房产估价师", "土地估价师", "房产经纪人",
            "其他"};
    // 图片上传对应Id
    public static String[] ImageUploadTypeStr = {"房源图", "小区图", "户型图"};
    // 权属
    public static final String[] QuanShuStr = {"产权", "购房合同", "集体产权", "预定", "经济适用房",
            "拆迁补偿", "产权抵押中", "使用权", "直管房", "自管房", "公产", "公租房", "廉租房", "限价房",
            "房改房", "自建房"};
    // 出售出租公用的权属信息
    public static final String[] QuanShuStr_csfc = {"产权", "集体产权", "小产权", "其他"};
    // 付款方式
    public static final String[] Pay_sale_Str = {"不限", "面议", "押一付三", "押一付六", "季付", "半年付", "年付", "其他"};
    public static final String[] Pay_rent_Str = {"不限", "面议", "分期付款", "一次性付款", "转按揭", "按揭贷款", "其他"};
    // 交易状态
    public static final String[] trade_status = {"看房中", "未签约", "已签约", "已交房", "发放贷款", "拒绝贷款",
            "其它银行放款", "关闭交易", "已交房"};
    /**
     * trade_status_r lines up index by index with trade_status and differs from it only at index
     * 4.
     */
    public static final String[] trade_status_r = {"看房中", "未签约", "已签约", "已交房", "已交房", "拒绝贷款",
            "其它银行放款", "关闭交易", "已交房"};
    // 行业身份信息
    public static final String[] HangYeStr = {"房地产评估", "金融保险", "政府单位",
            "税务机构", "房产经纪", "担保/典当", "公正机构", "其他"};
    // 租赁日期
    public static final String[] LeaseDateStr = {"一个月", "三个月", "六个月", "一年"};
    // 装修情况
    public static final String[] DecoStr = {"毛坯房", "未装修", "局部装修", "一般装修",
            "精装修", "豪华装修"};
    // 出售出租公用的装修情况
    public static final String[] DecoStr_csfc = {"毛坯房", "未装修", "局部装修", "简单装修",
            "精装修", "豪华装修", "中档装修"};
    /**
     * Deco_names_choose and Deco_ids_choose are parallel: the id at position i belongs to the
     * label at position i. So 精装修 at position 4 is "5", and the trailing 其他 is "0".
     */
    public static final String[] Deco_names_choose = {"毛坯房", "未装修", "局部装修", "简单装修",
            "精装修", "豪华装修", "中档装修", "其他"};
    public static final String[] Deco_ids_choose = {"1", "2", "3", "4", "5", "6", "7", "0"};
    // 支付方式
    public static final String[] PaymentStr = {"月付", "季付", "半年付", "年付"};
    // 性别
    public static final String[] sex = {"男", "女"};
    /**
     * getRenewStrArrayIndex and getRenewByStrArrayIndex index RenewStr, so its five entries must
     * stay in ERenewHint order. It is not final and can be replaced at run time.
     */
    public static String[] RenewStr = {"一周", "一个月", "三个月", "六个月", "一年"};
    // 产权
    public static final String[] propRightStr = {"产权", "购房合同", "集体产权", "经济适用房", "使用权",
            "直管房", "自管房", "公产", "公租房", "廉价房", "限价房"};

    /**
     * propShadowArr holds the eleven codes getPropRightCode assigns, in propRightStr order, so
     * position i in propRightStr pairs with propShadowArr[i]. For example, position 4, 使用权, pairs
     * with 21.
     */
    public static final byte[] propShadowArr = {11, 12, 13, 14, 21, 22, 23, 24,
            25, 26, 27};
    //房屋类型
    public static final String[] propType = {"住宅", "商铺", "办公"};
    // 发布方
    public static final String[] offerStr = {"个人", "中介", "开发商"};
    /**
     * offer_names extends offerStr with a fourth entry. offer_ids gives each name's id at the same
     * position, so 银行 is "3".
     */
    public static final String[] offer_names = {"个人", "中介", "开发商", "银行"};
    public static final String[] offer_ids = {"0", "1", "2", "3"};

    // 朝向
    public static final String[] FacesStr = {"东向", "南向", "西向", "北向", "东南", "东北", "西南",
            "西北", "东西", "南北"};
    /**
     * Face_names_choose pairs by position with Face_ids_choose, so 南向 is "1" and 东向 is "2". Its
     * order differs from FacesStr, which getFaceByIndex reads, so a position taken from one array
     * must not be used on the other.
     */
    public static final String[] Face_names_choose = {"南向", "东向", "西向", "北向", "东南",
            "东北", "西南", "西北", "东西", "南北"};
    public static final String[] Face_ids_choose = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    // 支付能力
    public static final String[] payabilityStr = {"首付10万以下", "首付10-20万", "首付20-30万",
            "首付30-40万", "首付40万以上", "全额付款"};
    // 看房方式
    public static final String[] MeetStr = {"随时看房", "非工作时间", "电话预约"};
    // 合租方式
    public static final String[] ChummageStr = {"整租", "合租", "转租"};
    /**
     * ChummageStr_ids gives the id for each ChummageStr label at the same position; for example,
     * 合租 is "1".
     */
    public static final String[] ChummageStr_ids = {"0", "1", "2"};

    // 楼栋结构
    public static final String[] JieGouStr = {"平层", "复式", "阁楼", "带阁楼", "团结户"};
    /**
     * JieGou_names_chooose and JieGou_ids_chooose are parallel. Their ids also account for
     * getJieGouStrByCode, whose codes 11, 13, 14, 15 and 21 select the same labels as here.
     */
    public static final String[] JieGou_names_chooose = {"平层", "错层", "复式", "阁楼", "团结户", "老式房",
            "地下室", "跃层", "带阁楼", "带车库", "带车位", "带地下室", "带储藏室", "其他"};
    public static final String[] JieGou_ids_chooose = {"11", "12", "13", "14", "15", "16", "17",
            "18", "21", "22", "23", "24", "25", "99"};

    // 装修情况_附加工具
    public static final String[] DecoStr_fjgj = {"毛坯房", "未装修", "局部装修", "一般装修",
            "精装修", "豪华装修"};


    // 楼栋类型
    public static final String[] builddingTypeStr = {"多层", "小高层", "高层", "平房", "别墅", "联体别墅", "单体楼房", "四合院", "其他"};
    /**
     * builddingTypeStrbieshu is a six-entry subset of builddingTypeStr without 别墅, 联体别墅 and 四合院,
     * so positions after 3 differ from the full list. It is read through
     * getBuildingTypeByStrIndexbieshu, not getBuildingTypeByStrIndex.
     */
    public static final String[] builddingTypeStrbieshu = {"多层", "小高层", "高层", "平房", "单体楼房", "其他"};

    /**
     * bldgType_ids_choose pairs by position with bldgType_names_choose. Its numbers are the
     * decimal forms of the codes getBuildingTypeCode returns; for example, 平房 at position 3 is
     * "20", which is 0x14.
     */
    public static final String[] bldgType_names_choose = {"多层", "小高层", "高层", "平房", "别墅",
            "联体别墅", "单体楼房", "四合院", "其他"};
    public static final String[] bldgType_ids_choose = {"11", "12", "13", "20", "21", "22", "23", "24", "99"};
    // 设备
    public static String[] GoodsStr = {"煤气/天然气", "暖气", "车位/车库", "电梯", "有线电视", "宽带网"};


    /**
     * The two entries of TradeTypeStr fix the range that getTradeTypeByStrArrIndex accepts.
     */
    public static final String[] TradeTypeStr = {"出售", "出租"};

    // 交易类型
    public static enum ETradeType {Sale, Rent}

    /**
     * Maps a picker position to a trade type. Anything outside 0 to TradeTypeStr.length-1 gives
     * null.
     */
    public static ETradeType getTradeTypeByStrArrIndex(int v)
    {
        ETradeType aTradType = null;

        if (v >= 0 && v < TradeTypeStr.length)
        {
            // Inside the range only 0 and 1 are possible, so any non-zero value here means Rent.
            aTradType = v == 0 ? ETradeType.Sale : ETradeType.Rent;
        }

        return aTradType;
    }

    public static enum EHouseAndCommType {GPS, District, Key}

    ;

    public static enum ESaleType
    {
        SALE, LEASE, both
    }

    /**
     * Matching ignores case, so "ForSale" and "FORSALE" both give SALE. Any other text, including
     * an empty string, gives null.
     */
    public static ESaleType getSaleTypeByString(String saleType)
    {
        if (saleType == null)
            return null;

        if (saleType.equalsIgnoreCase("forsale"))
            return ESaleType.SALE;
        if (saleType.equalsIgnoreCase("lease"))
            return ESaleType.LEASE;
        if (saleType.equalsIgnoreCase("both"))
            return ESaleType.both;

        return null;
    }

    /**
     * Inverse of getSaleTypeByString. Every non-null value other than SALE and LEASE, which can
     * only be both, falls through to "both", so each constant maps there and back.
     */
    public static String getSaleTypeString(ESaleType type)
    {
        if (type == null)
            return null;

        if (type == ESaleType.SALE)
            return "forsale";
        if (type == ESaleType.LEASE)
            return "lease";

        return "both";
    }

    public static enum EOfferType
    {
        Personal, Intro, Developers
    }

    //楼栋类型
    public enum EBuildingType
    {
        /**
         * Constant order matches builddingTypeStr and bldgType_names_choose, and the position
         * converters below rely on it. DanTiBieShu's label in those arrays is 单体楼房.
         */
        DuoCeng, XiaoGaoCeng, GaoCeng, PingFang, BieShu, LianTiBieShu, DanTiBieShu, SiHeYuan, QiTa,
    }

    /**
     * Converts a position in builddingTypeStr to an enum: case i returns the i-th constant, and
     * positions outside 0 to 8 leave the result null.
     */
    public static EBuildingType getBuildingTypeByStrIndex(int v)
    {
        EBuildingType aType = null;

        switch (v)
        {
            case 0:
                aType = EBuildingType.DuoCeng;
                break;
            case 1:
                aType = EBuildingType.XiaoGaoCeng;
                break;
            case 2:
                aType = EBuildingType.GaoCeng;
                break;
            case 3:
                aType = EBuildingType.PingFang;
                break;
            case 4:
                aType = EBuildingType.BieShu;
                break;
            case 5:
                aType = EBuildingType.LianTiBieShu;
                break;
            case 6:
                aType = EBuildingType.DanTiBieShu;
                break;
            case 7:
                aType = EBuildingType.SiHeYuan;
                break;
            case 8:
                aType = EBuildingType.QiTa;
                break;
        }

        return aType;
    }

    /**
     * Same idea for the shorter builddingTypeStrbieshu list. Positions 4 and 5 map to DanTiBieShu
     * and QiTa, where the full list has BieShu and LianTiBieShu. Anything outside 0 to 5 gives
     * null.
     */
    public static EBuildingType getBuildingTypeByStrIndexbieshu(int v)
    {
        EBuildingType aType = null;

        switch (v)
        {
            case 0:
                aType = EBuildingType.DuoCeng;
                break;
            case 1:
                aType = EBuildingType.XiaoGaoCeng;
                break;
            case 2:
                aType = EBuildingType.GaoCeng;
                break;
            case 3:
                aType = EBuildingType.PingFang;
                break;
            case 4:
                aType = EBuildingType.DanTiBieShu;
                break;
            case 5:
                aType = EBuildingType.QiTa;
                break;
        }

        return aType;
    }
    /**
     * Inverse of getBuildingTypeByStrIndex for the full list, with -1 for null. Its result must
     * not index builddingTypeStrbieshu: DanTiBieShu gives 6, past the end of that six-entry array.
     */
    public static int getBuildingTypeStrIndex(EBuildingType type)
    {
        int idx = -1;

        if (type != null)
        {
            if (type == EBuildingType.DuoCeng)
                idx = 0;
            else if (type == EBuildingType.XiaoGaoCeng)
                idx = 1;
            else if (type == EBuildingType.GaoCeng)
                idx = 2;
            else if (type == EBuildingType.PingFang)
                idx = 3;
            else if (type == EBuildingType.BieShu)
                idx = 4;
            else if (type == EBuildingType.LianTiBieShu)
                idx = 5;
            else if (type == EBuildingType.DanTiBieShu)
                idx = 6;
            else if (type == EBuildingType.SiHeYuan)
                idx = 7;
            else if (type == EBuildingType.QiTa)
                idx = 8;
        }

        return idx;
    }

	/*
	 * 楼栋代码
	 * 多层:11 小高层:12 高层:13 平房:20 别墅:21 联体别墅:22 单体楼房:23 四合院:24 其他:99
	 */

    public static EBuildingType getBuildingTypeByCode(int v)
    {
        // The hex case labels equal the decimal codes in the comment above and in
        // bldgType_ids_choose; for example, 0x14 is 20 for PingFang and 0x63 is 99 for QiTa. Any
        // unlisted code returns null.
        EBuildingType aType = null;
        switch (v)
        {
            case 0x0B:
                aType = EBuildingType.DuoCeng;
                break;
            case 0x0C:
                aType = EBuildingType.XiaoGaoCeng;
                break;
            case 0x0D:
                aType = EBuildingType.GaoCeng;
                break;
            case 0x14:
                aType = EBuildingType.PingFang;
                break;
            case 0x15:
                aType = EBuildingType.BieShu;
                break;
            case 0x16:
                aType = EBuildingType.LianTiBieShu;
                break;
            case 0x17:
                aType = EBuildingType.DanTiBieShu;
                break;
            case 0x18:
                aType = EBuildingType.SiHeYuan;
                break;
            case 0x63:
                aType = EBuildingType.QiTa;
                break;
        }

        return aType;
    }

    /**
     * Inverse of getBuildingTypeByCode, with -1 for null. Each constant gets the code its case
     * reads, so getBuildingTypeByCode(getBuildingTypeCode(t)) returns t for every non-null t.
     */
    public static int getBuildingTypeCode(EBuildingType type)
    {
        int typeCode = -1;

        if (type != null)
        {
            if (type == EBuildingType.DuoCeng)
                typeCode = 0x0B;
            else if (type == EBuildingType.XiaoGaoCeng)
                typeCode = 0x0C;
            else if (type == EBuildingType.GaoCeng)
                typeCode = 0x0D;
            else if (type == EBuildingType.PingFang)
                typeCode = 0x14;
            else if (type == EBuildingType.BieShu)
                typeCode = 0x15;
            else if (type == EBuildingType.LianTiBieShu)
                typeCode = 0x16;
            else if (type == EBuildingType.DanTiBieShu)
                typeCode = 0x17;
            else if (type == EBuildingType.SiHeYuan)
                typeCode = 0x18;
            else if (type == EBuildingType.QiTa)
                typeCode = 0x63;
        }

        return typeCode;
    }

    /**
     * Exact, case-sensitive label match, with null for unknown text. Two types accept two
     * spellings each. This covers both the builddingTypeStr labels (联体别墅, 单体楼房) and the ones
     * getBuildTypeByText2 produces (连体别墅, 单体别墅).
     */
    public static EBuildingType getBuildTypeByText(String type)
    {
        if (type == null)
            return null;

        if (type.equals("多层"))
            return EBuildingType.DuoCeng;
        if (type.equals("小高层"))
            return EBuildingType.XiaoGaoCeng;
        if (type.equals("高层"))
            return EBuildingType.GaoCeng;
        if (type.equals("平房"))
            return EBuildingType.PingFang;
        if (type.equals("别墅"))
            return EBuildingType.BieShu;
        if (type.equals("连体别墅") || type.equals("联体别墅"))
            return EBuildingType.LianTiBieShu;
        if (type.equals("单体别墅") || type.equals("单体楼房"))
            return EBuildingType.DanTiBieShu;
        if (type.equals("其他"))
            return EBuildingType.QiTa;
        if (type.equals("四合院"))
            return EBuildingType.SiHeYuan;

        return null;
    }

    /**
     * Enum to label, the reverse of getBuildTypeByText. The labels for LianTiBieShu and
     * DanTiBieShu are not the builddingTypeStr ones, so use getTypeDescription when the text must
     * equal a picker entry.
     */
    public static String getBuildTypeByText2(EBuildingType type)
    {
        if (type == null)
            return null;
        if (type == EBuildingType.DuoCeng)
            return "多层";
        if (type == EBuildingType.XiaoGaoCeng)
            return "小高层";
        if (type == EBuildingType.GaoCeng)
            return "高层";
        if (type == EBuildingType.PingFang)
            return "平房";
        if (type == EBuildingType.BieShu)
            return "别墅";
        if (type == EBuildingType.LianTiBieShu)
            return "连体别墅";
        if (type == EBuildingType.DanTiBieShu)
            return "单体别墅";
        if (type == EBuildingType.QiTa)
            return "其他";
        if (type == EBuildingType.SiHeYuan)
            return "四合院";

        return null;
    }

    /**
     * Looks the label up through the array position, so it matches builddingTypeStr exactly. Null
     * gives null because the position comes back as -1.
     */
    public static String getTypeDescription(EBuildingType type)
    {
        String strDesc = null;
        int idx = getBuildingTypeStrIndex(type);
        if (idx != -1)
        {
            strDesc = builddingTypeStr[idx];
        }

        return strDesc;
    }

	/*
	 * 租赁方式
	 */
    public static enum ERentType
    {
        Roommate, Entire
    }

    public static enum EMeetTime
    {
        /**
         * Constant order is the order of MeetStr. The same values 0 to 2 serve both as array
         * position and as numeric code.
         */
        Anityime, Nowork, Tel
    }

    /**
     * Position in MeetStr for a picker, with -1 for null.
     */
    public static int getMeetTimeArrayIndex(EMeetTime time)
    {
        int idx = -1;

        if (time != null)
        {
            if (time == EMeetTime.Anityime)
                idx = 0;
            else if (time == EMeetTime.Nowork)
                idx = 1;
            else if (time == EMeetTime.Tel)
                idx = 2;
        }

        return idx;
    }

    /**
     * Gives the same 0 to 2 values as getMeetTimeArrayIndex, with -1 for null;
     * getMeetingTimeByCode reverses it.
     */
    public static int getMeetingTimeCode(EMeetTime time)
    {
        int typeCode = -1;

        if (time != null)
        {
            if (time == EMeetTime.Anityime)
                typeCode = 0;
            else if (time == EMeetTime.Nowork)
                typeCode = 1;
            else if (time == EMeetTime.Tel)
                typeCode = 2;
        }

        return typeCode;
    }

    /**
     * Codes outside 0 to 2 return null.
     */
    public static EMeetTime getMeetingTimeByCode(int typeCode)
    {
        EMeetTime time = null;
        switch (typeCode)
        {
            case 0x00:
                time = EMeetTime.Anityime;
                break;
            case 0x01:
                time = EMeetTime.Nowork;
                break;
            case 0x02:
                time = EMeetTime.Tel;
                break;
        }

        return time;
    }

    public static EMeetTime getMeetingTimeByStrArrIndex(int index)
    {
        EMeetTime meetTime = null;

        // The length check against MeetStr and the switch both limit the input to 0 to 2; anything
        // else returns null.
        if (index >= 0 && index < MeetStr.length)
        {
            switch (index)
            {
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

    /**
     * Scans MeetStr for an exact match and converts the position of the first match; for example,
     * 电话预约 at position 2 gives Tel. Null, empty or unmatched text gives null.
     */
    public static EMeetTime getMeetingTimeByDesc(String strDesc)
    {
        EMeetTime meetTime = null;

        if (strDesc != null && strDesc.length() != 0)
        {
            int arrLen = MeetStr.length;

            for (int i = 0; i < arrLen; i++)
            {
                if (MeetStr[i].equals(strDesc))
                {
                    meetTime = getMeetingTimeByStrArrIndex(i);
                    break;
                }
            }
        }

        return meetTime;
    }

    /**
     * Enum to its MeetStr label through the array position, with null for null.
     */
    public static String getMeetingTimeDesc(EMeetTime time)
    {
        String strDesc = null;
        int idx = getMeetTimeArrayIndex(time);
        if (idx != -1)
        {
            strDesc = MeetStr[idx];
        }

        return strDesc;
    }

    /**
     * Converts a position in FacesStr to an enum. The cases follow FacesStr order (东向 first), not
     * Face_names_choose order. Positions outside 0 to 9 give null.
     */
    public static EFace getFaceByIndex(int idx)
    {
        EFace f = null;
        switch (idx)
        {
            case 0:
                f = EFace.East;
                break;
            case 1:
                f = EFace.South;
                break;
            case 2:
                f = EFace.West;
                break;
            case 3:
                f = EFace.North;
                break;
            case 4:
                f = EFace.ES;
                break;
            case 5:
                f = EFace.EN;
                break;
            case 6:
                f = EFace.WS;
                break;
            case 7:
                f = EFace.WN;
                break;
            case 8:
                f = EFace.EW;
                break;
            case 9:
                f = EFace.SN;
                break;
        }

        return f;
    }

    /**
     * Exact-match search over FacesStr, then getFaceByIndex on the match; for example, 西南 at
     * position 6 gives WS. Null, empty or unmatched text gives null.
     */
    public static EFace getFaceByDesc(String strDesc)
    {
        EFace aFace = null;

        if (strDesc != null && strDesc.length() != 0)
        {
            int arrLen = FacesStr.length;
            for (int i = 0; i < arrLen; i++)
            {
                if (FacesStr[i].equals(strDesc))
                {
                    aFace = getFaceByIndex(i);
                    break;
                }
            }
        }

        return aFace;
    }

    public static enum EFace
    {
        /**
         * Declared in FacesStr order, so ordinal() equals the FacesStr position and the numeric
         * code is one more than that.
         */
        East, South, West, North, ES, EN, WS, WN, EW, SN
    }

    /**
     * Reads HangYeStr directly with no range check, so v must be 0 to 7. Any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getHangYeByIndex(int v)
    {
        return HangYeStr[v];
    }

    /**
     * Numeric code to enum. Codes are positions plus one, so 1 is East and 10 is SN; 0 or anything
     * above 10 gives null.
     */
    public static EFace getFaceByNumber(int v)
    {
        EFace f = null;
        switch (v)
        {
            case 1:
                f = EFace.East;
                break;
            case 2:
                f = EFace.South;
                break;
            case 3:
                f = EFace.West;
                break;
            case 4:
                f = EFace.North;
                break;
            case 5:
                f = EFace.ES;
                break;
            case 6:
                f = EFace.EN;
                break;
            case 7:
                f = EFace.WS;
                break;
            case 8:
                f = EFace.WN;
                break;
            case 9:
                f = EFace.EW;
                break;
            case 10:
                f = EFace.SN;
                break;
        }

        return f;
    }

    /**
     * Uses the same 1 to 10 mapping as getFaceByNumber, so it must not be passed a zero-based
     * FacesStr position. Passing 0 gives null, and passing 1 gives East, although position 1 in
     * FacesStr is 南向.
     */
    public static EFace getFaceByIndex2(int v)
    {
        EFace f = null;
        switch (v)
        {
            case 1:
                f = EFace.East;
                break;
            case 2:
                f = EFace.South;
                break;
            case 3:
                f = EFace.West;
                break;
            case 4:
                f = EFace.North;
                break;
            case 5:
                f = EFace.ES;
                break;
            case 6:
                f = EFace.EN;
                break;
            case 7:
                f = EFace.WS;
                break;
            case 8:
                f = EFace.WN;
                break;
            case 9:
                f = EFace.EW;
                break;
            case 10:
                f = EFace.SN;
                break;
        }

        return f;
    }

    /**
     * Enum to its 1-to-10 code as a byte, with -1 for null; getFaceByNumber and getFaceByIndex2
     * reverse it.
     */
    public static byte getFaceNumber(EFace f)
    {
        byte idx = -1;

        if (f != null)
        {
            if (f == EFace.East)
                idx = 1;
            else if (f == EFace.South)
                idx = 2;
            else if (f == EFace.West)
                idx = 3;
            else if (f == EFace.North)
                idx = 4;
            else if (f == EFace.ES)
                idx = 5;
            else if (f == EFace.EN)
                idx = 6;
            else if (f == EFace.WS)
                idx = 7;
            else if (f == EFace.WN)
                idx = 8;
            else if (f == EFace.EW)
                idx = 9;
            else if (f == EFace.SN)
                idx = 10;
        }

        return idx;
    }

    /**
     * Enum to its zero-based FacesStr position as a byte, with -1 for null. For the same non-null
     * value it is one less than getFaceNumber.
     */
    public static byte getFaceStrArrayIndex(EFace f)
    {
        byte idx = -1;

        if (f != null)
        {
            if (f == EFace.East)
                idx = 0;
            else if (f == EFace.South)
                idx = 1;
            else if (f == EFace.West)
                idx = 2;
            else if (f == EFace.North)
                idx = 3;
            else if (f == EFace.ES)
                idx = 4;
            else if (f == EFace.EN)
                idx = 5;
            else if (f == EFace.WS)
                idx = 6;
            else if (f == EFace.WN)
                idx = 7;
            else if (f == EFace.EW)
                idx = 8;
            else if (f == EFace.SN)
                idx = 9;
        }

        return idx;
    }

    public static enum EPayAbility
    {
        /**
         * Constant order follows payabilityStr, from the lowest down-payment band to full payment.
         */
        Below10, Between1020, Between2030, Between3040, Above40, All
    }

    /**
     * Position in payabilityStr, with -1 for null.
     */
    public static int getPayAbilitStrArrIndex(EPayAbility pa)
    {
        int idx = -1;

        if (pa != null)
        {
            if (pa == EPayAbility.Below10)
                idx = 0;
            else if (pa == EPayAbility.Between1020)
                idx = 1;
            else if (pa == EPayAbility.Between2030)
                idx = 2;
            else if (pa == EPayAbility.Between3040)
                idx = 3;
            else if (pa == EPayAbility.Above40)
                idx = 4;
            else if (pa == EPayAbility.All)
                idx = 5;
        }

        return idx;
    }

    /**
     * Reverse of getPayAbilitStrArrIndex; positions outside 0 to 5 give null.
     */
    public static EPayAbility getPayabilityFromStrIndex(int idx)
    {
        EPayAbility payability = null;

        switch (idx)
        {
            case 0:
                payability = EPayAbility.Below10;
                break;
            case 1:
                payability = EPayAbility.Between1020;
                break;
            case 2:
                payability = EPayAbility.Between2030;
                break;
            case 3:
                payability = EPayAbility.Between3040;
                break;
            case 4:
                payability = EPayAbility.Above40;
                break;
            case 5:
                payability = EPayAbility.All;
                break;
        }

        return payability;
    }

    /**
     * Exact-match search over payabilityStr; for example, 全额付款 at position 5 gives All. Null or
     * unmatched text gives null. An empty string is not rejected up front, but no entry is empty,
     * so it also ends as null.
     */
    public static EPayAbility getPayabilityFromString(String strPayability)
    {
        EPayAbility payability = null;

        if (strPayability != null)
        {
            int arrLen = payabilityStr.length;
            for (int i = 0; i < arrLen; i++)
            {
                if (strPayability.equals(payabilityStr[i]))
                {
                    payability = getPayabilityFromStrIndex(i);
                    break;
                }
            }
        }

        return payability;
    }

    /**
     * Same 0 to 5 mapping as getPayabilityFromStrIndex, but declared as an instance method, so a
     * DataType object is needed to call it.
     */
    public EPayAbility getAbilityByNumber(int number)
    {
        EPayAbility payability = null;

        switch (number)
        {
            case 0:
                payability = EPayAbility.Below10;
                break;
            case 1:
                payability = EPayAbility.Between1020;
                break;
            case 2:
                payability = EPayAbility.Between2030;
                break;
            case 3:
                payability = EPayAbility.Between3040;
                break;
            case 4:
                payability = EPayAbility.Above40;
                break;
            case 5:
                payability = EPayAbility.All;
                break;
        }

        return payability;
    }

    /**
     * This is also an instance method. All gives 5, null gives -1.
     */
    public int getPayAbilityNumber(EPayAbility pa)
    {
        // No separate null check is needed: every == comparison fails for null, which leaves this
        // default.
        int number = -1;

        if (pa == EPayAbility.Below10)
            number = 0;
        else if (pa == EPayAbility.Between1020)
            number = 1;
        else if (pa == EPayAbility.Between2030)
            number = 2;
        else if (pa == EPayAbility.Between3040)
            number = 3;
        else if (pa == EPayAbility.Above40)
            number = 4;
        else if (pa == EPayAbility.All)
            number = 5;

        return number;
    }

    /**
     * Gets the label from DecoStr through the array position, with null for null. The text comes
     * from DecoStr, not DecoStr_csfc or DecoStr_fjgj, so normalDeco reads 一般装修.
     */
    public static String getDecoDescription(EDecoration deco)
    {
        String strDecoration = null;
        int iDeco = getDecoStrArrayIndex(deco);

        if (iDeco != -1)
            strDecoration = DecoStr[iDeco];

        return strDecoration;
    }

    public static enum EDecoration
    {
        /**
         * Constant order follows DecoStr. The position equals ordinal(), and the numeric code is
         * one more.
         */
        nothing, unDeco, partDeco, normalDeco, complexDeco,
        luxuryDeco
    }

    /**
     * Converts a position in DecoStr to an enum; anything outside 0 to 5 gives null.
     */
    public static EDecoration getDecoByStrArrayIndex(int idx)
    {
        EDecoration deco = null;

        switch (idx)
        {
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

    /**
     * Enum to DecoStr position, with -1 for null; getDecoByStrArrayIndex reverses it.
     */
    public static int getDecoStrArrayIndex(EDecoration deco)
    {
        int idx = -1;

        if (deco != null)
        {
            if (deco == EDecoration.nothing)
                idx = 0;
            else if (deco == EDecoration.unDeco)
                idx = 1;
            else if (deco == EDecoration.partDeco)
                idx = 2;
            else if (deco == EDecoration.normalDeco)
                idx = 3;
            else if (deco == EDecoration.complexDeco)
                idx = 4;
            else if (deco == EDecoration.luxuryDeco)
                idx = 5;
        }

        return idx;
    }

    /**
     * Exact-match search over DecoStr; for example, 精装修 at position 4 gives complexDeco. Labels
     * found only in DecoStr_csfc, such as 简单装修 or 中档装修, give null, as do null and empty input.
     */
    public static EDecoration getDecorationByDesc(String strDesc)
    {
        EDecoration deco = null;

        if (strDesc != null && strDesc.length() != 0)
        {
            int arrLen = DecoStr.length;
            for (int i = 0; i < arrLen; i++)
            {
                if (DecoStr[i].equals(strDesc))
                {
                    deco = getDecoByStrArrayIndex(i);
                    break;
                }
            }
        }

        return deco;
    }

    /**
     * Returns the static DecoStr_fjgj array itself, so a caller that writes into it changes the
     * list for every other user.
     */
    public static String[] getDeco()
    {
        return DecoStr_fjgj;
    }

    /**
     * Enum to numeric code 1 to 6, which is the DecoStr position plus one, as a byte; null gives
     * -1.
     */
    public static byte getDecoNumber(EDecoration deco)
    {
        byte iDeco = -1;

        if (deco != null)
        {
            if (deco == EDecoration.nothing)
                iDeco = 1;
            else if (deco == EDecoration.unDeco)
                iDeco = 2;
            else if (deco == EDecoration.partDeco)
                iDeco = 3;
            else if (deco == EDecoration.normalDeco)
                iDeco = 4;
            else if (deco == EDecoration.complexDeco)
                iDeco = 5;
            else if (deco == EDecoration.luxuryDeco)
                iDeco = 6;
        }

        return iDeco;
    }

    /**
     * Reverse of getDecoNumber. Zero, negative values or anything above 6 give null.
     */
    public static EDecoration getDecorationByNumber(int number)
    {
        EDecoration deco = null;
        switch (number)
        {
            case 1:
                deco = EDecoration.nothing;
                break;
            case 2:
                deco = EDecoration.unDeco;
                break;
            case 3:
                deco = EDecoration.partDeco;
                break;
            case 4:
                deco = EDecoration.normalDeco;
                break;
            case 5:
                deco = EDecoration.complexDeco;
                break;
            case 6:
                deco = EDecoration.luxuryDeco;
                break;
        }

        return deco;
    }

    // 设备名称对应的代码，未知名称返回空串
    public static String getEquipCode(String strEquip)
    {
        // TextUtils.isEmpty catches both null and the empty string. Both return null, not the
        // empty string an unlisted name gets.
        if (TextUtils.isEmpty(strEquip))
            return null;

        // A string switch compares with equals, so the name must match exactly. Every label in
        // GoodsStr has a case here; for example, 车位/车库 gives "chw".
        switch (strEquip)
        {
            case "床":
                return "ch";
            case "冰箱":
                return "bx";
            case "家具":
                return "jj";
            case "暖气":
                return "nq";
            case "电梯":
                return "dt";
            case "电话":
                return "dh";
            case "空调":
                return "kt";
            case "宽带网":
                return "kd";
            case "洗衣机":
                return "xyj";
            case "热水器":
                return "rshq";
            case "电视机":
                return "dsj";
            case "车位/车库":
                return "chw";
            case "有线电视":
                return "yxds";
            case "煤气/天然气":
                return "mq";
            default:
                return "";
        }
    }

    /**
     * Joins the GoodsStr labels at the given positions and appends the separator after every item,
     * including the last. So {0, 3} with "," gives "煤气/天然气,电梯,". A null separator becomes one
     * space, and an empty array gives an empty string.
     */
    public static String getGoods(int[] goods, String separator)
    {
        if (goods == null)
            return null;

        if (separator == null)
            separator = " ";

        int arrLen = goods.length;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < arrLen; i++)
        {
            // There is no range check: each value in goods must be 0 to GoodsStr.length-1, or the
            // array read throws ArrayIndexOutOfBoundsException.
            sb.append(GoodsStr[goods[i]]);
            sb.append(separator);
        }

        return sb.toString();
    }

    /**
     * Reverse of getGoods. It passes the text and separator to StringToolkit.spliteText and turns
     * each returned piece that exactly equals a GoodsStr label into that label's position. Pieces
     * with no match are skipped and repeats are kept, in input order. Returns null for null or
     * empty text, a null result from spliteText, or no matches at all.
     */
    public static int[] getGoodsArray(String strGoods, String separator)
    {
        if (strGoods == null || strGoods.length() == 0)
            return null;

        String[] items = StringToolkit.spliteText(strGoods, separator);
        if (items == null)
            return null;

        // A Vector collects the matches because their count is unknown until the scan ends. They
        // are then copied into an int array of exactly that size.
        Vector<Integer> indexes = new Vector<>();
        int itemLen = items.length;
        int goodsLen = GoodsStr.length;
        for (int i = 0; i < itemLen; i++)
        {
            for (int j = 0; j < goodsLen; j++)
            {
                if (items[i].equals(GoodsStr[j]))
                {
                    indexes.add(j);
                    // Stops at the first matching label; GoodsStr holds no duplicate labels, so
                    // one piece adds at most one position.
                    break;
                }
            }
        }

        if (indexes.isEmpty())
            return null;

        int[] goods = new int[indexes.size()];
        int idx = 0;
        Iterator<Integer> iterator = indexes.iterator();
        while (iterator.hasNext())
        {
            goods[idx] = iterator.next();
            idx++;
        }

        return goods;
    }

    /**
     * Converts a position in LeaseDateStr to an enum; anything outside 0 to 3 gives null.
     */
    public static ELeaseDate getLeaseDateByArrayIndex(int idx)
    {
        ELeaseDate leaseDate = null;

        switch (idx)
        {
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

    public static enum ELeaseDate
    {
        /**
         * Order follows LeaseDateStr, and numeric codes are positions plus one.
         */
        oneMonth, threeMonth, sixMonth, oneYear
    }

    /**
     * Enum to LeaseDateStr position, with -1 for null.
     */
    public static int getLeaseDateArrayIndex(ELeaseDate leaseDate)
    {
        int idx = -1;

        if (leaseDate != null)
        {
            if (leaseDate == ELeaseDate.oneMonth)
                idx = 0;
            else if (leaseDate == ELeaseDate.threeMonth)
                idx = 1;
            else if (leaseDate == ELeaseDate.sixMonth)
                idx = 2;
            else if (leaseDate == ELeaseDate.oneYear)
                idx = 3;
        }

        return idx;
    }

    /**
     * Numeric code 1 to 4 to enum; for example, 3 gives sixMonth. Zero or other values give null.
     */
    public static ELeaseDate getLeaseDateByNumber(int number)
    {
        ELeaseDate leaseDate = null;
        switch (number)
        {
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

    /**
     * Enum to code 1 to 4 as a byte, with -1 for null. This is the inverse of
     * getLeaseDateByNumber, not of the array-position methods.
     */
    public static byte getLeaseDateNumber(ELeaseDate leaseData)
    {
        byte idx = -1;

        if (leaseData != null)
        {
            if (leaseData == ELeaseDate.oneMonth)
                idx = 1;
            else if (leaseData == ELeaseDate.threeMonth)
                idx = 2;
            else if (leaseData == ELeaseDate.sixMonth)
                idx = 3;
            else if (leaseData == ELeaseDate.oneYear)
                idx = 4;
        }

        return idx;
    }

    // 未匹配的描述按月付处理
    public static EPayment getPaymentByStr(String strPayment)
    {
        // Starting at 0 makes an unmatched label resolve to position 0. Only a null argument
        // escapes that and returns null.
        int idx = 0;

        if (strPayment == null)
            return null;

        int arrLen = PaymentStr.length;

        for (int i = 0; i < arrLen; i++)
        {
            if (PaymentStr[i].equals(strPayment))
            {
                idx = i;
                break;
            }
        }

        // For example, 半年付 is found at position 2 and gives halfYear, while text not in PaymentStr
        // keeps position 0.
        return getPaymentByStrArrayIndex(idx);
    }

    public static enum EPayment
    {
        /**
         * Order follows PaymentStr, and numeric codes are positions plus one.
         */
        month, season, halfYear, year
    }

    /**
     * Enum to PaymentStr position, with -1 for null.
     */
    public static int getPaymentStrArrayIndex(EPayment payment)
    {
        int idx = -1;

        if (payment != null)
        {
            if (payment == EPayment.month)
                idx = 0;
            else if (payment == EPayment.season)
                idx = 1;
            else if (payment == EPayment.halfYear)
                idx = 2;
            else if (payment == EPayment.year)
                idx = 3;
        }

        return idx;
    }

    /**
     * Anything outside 0 to 3 gives null.
     */
    public static EPayment getPaymentByStrArrayIndex(int idx)
    {
        EPayment payment = null;

        switch (idx)
        {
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

    /**
     * Numeric code 1 to 4 to enum; zero or any other value gives null.
     */
    public static EPayment getPaymentByNumber(int number)
    {
        EPayment payment = null;

        switch (number)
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
        }

        return payment;
    }

    /**
     * Inverse of getPaymentByNumber as a byte, with -1 for null.
     */
    public static byte getPaymentNumber(EPayment payment)
    {
        byte idx = -1;

        if (payment != null)
        {
            if (payment == EPayment.month)
                idx = 1;
            else if (payment == EPayment.season)
                idx = 2;
            else if (payment == EPayment.halfYear)
                idx = 3;
            else if (payment == EPayment.year)
                idx = 4;
        }

        return idx;
    }

    public static enum EDataItemType
    {
        Ha, // 小区
        SaleHouse, // 出售地产
        LeaseHouse, // 出租地产
    }

    public static enum EPropRight
    {
        /**
         * Order follows propRightStr and propShadowArr, and getPropRightByStrIndex and
         * getPropTypeStrIndex rely on it.
         */
        ChanQuan, GouFangHeTong, JiTichanQuan,
        JingJiShiYongFang, ShiYong, ZhiGuan, ZiGuan, GongChan, GongZu,
        Lianjia, XianJia,
    }

    /**
     * Matching ignores case, so "HA" gives 1. The result indexes ImageUploadTypeStr; null or an
     * unknown tag gives -1.
     */
    public static int getImageUploadDescIndex(String uploadType)
    {
        int idx = -1;

        if (uploadType != null)
        {
            if (uploadType.equalsIgnoreCase(ImageUploadType_Prop))
                idx = 0;
            else if (uploadType.equalsIgnoreCase(ImageUploadType_Ha))
                idx = 1;
            else if (uploadType.equalsIgnoreCase(ImageUploadType_Layout))
                idx = 2;
        }

        return idx;
    }

    /**
     * Reverse of getImageUploadDescIndex, returning the lowercase constant; anything outside 0 to
     * 2 gives null.
     */
    public static String getImageUploadType(int idx)
    {
        String imageUploadType = null;

        switch (idx)
        {
            case 0:
                imageUploadType = ImageUploadType_Prop;
                break;
            case 1:
                imageUploadType = ImageUploadType_Ha;
                break;
            case 2:
                imageUploadType = ImageUploadType_Layout;
                break;
        }

        return imageUploadType;
    }

    /**
     * Price and distance orders map to a letter followed by 1 for ascending or 2 for descending.
     * Null gives null.
     */
    public static String getCommOrderCode(ECommOrderType orderType)
    {
        String strOrder = null;
        if (orderType == null)
            return null;

        if (orderType == ECommOrderType.PriceAsc)
            strOrder = "p1";
        else if (orderType == ECommOrderType.PriceDesc)
            strOrder = "p2";
        else if (orderType == ECommOrderType.DistanceAsc)
            strOrder = "d1";
        else if (orderType == ECommOrderType.DistanceDesc)
            strOrder = "d2";
        return strOrder;
    }

    /**
     * Returns the code as a string. Size, unit price and total price use digits, with the
     * descending code one below the ascending one (SizeDesc 2, SizeAsc 3). PublishTime uses 9, and
     * the distance orders share getCommOrderCode's d1 and d2.
     */
    public static String getOrderCode(EOrderType orderType)
    {
        if (orderType == null)
            return null;
        String strOrder = null;

        if (orderType == EOrderType.SizeDesc)
            strOrder = "2";
        else if (orderType == EOrderType.SizeAsc)
            strOrder = "3";
        else if (orderType == EOrderType.PriceDesc)
            strOrder = "4";
        else if (orderType == EOrderType.PriceAsc)
            strOrder = "5";
        else if (orderType == EOrderType.TotalPriceDesc)
            strOrder = "6";
        else if (orderType == EOrderType.TotalPriceAsc)
            strOrder = "7";
        else if (orderType == EOrderType.PublishTime)
            strOrder = "9";
        else if (orderType == EOrderType.DistanceAsc)
            strOrder = "d1";
        else if (orderType == EOrderType.DistanceDesc)
            strOrder = "d2";

        return strOrder;
    }

    public static enum ECommOrderType
    {
        PriceAsc, PriceDesc, DistanceAsc, DistanceDesc
    }

    public static enum EOrderType
    {
        SizeAsc, SizeDesc, PriceAsc, PriceDesc, TotalPriceAsc,
        TotalPriceDesc, PublishTime, DistanceAsc, DistanceDesc
    }

    /**
     * Converts a position in propRightStr to an enum. The early return covers negative values, and
     * the switch leaves null for anything above 10.
     */
    public static EPropRight getPropRightByStrIndex(int idx)
    {
        if (idx < 0)
            return null;

        EPropRight propRight = null;
        switch (idx)
        {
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
     * Exact-match search over propRightStr; for example, 公产 at position 7 gives GongChan. Null,
     * empty or unmatched text gives null.
     */
    public static EPropRight getPropRightByText(String strText)
    {
        EPropRight propRight = null;
        if (strText == null || strText.length() == 0)
            return null;

        int arrLen = propRightStr.length;
        for (int i = 0; i < arrLen; i++)
        {
            if (propRightStr[i].equals(strText))
            {
                propRight = getPropRightByStrIndex(i);
                break;
            }
        }

        return propRight;
    }

    /**
     * Numeric code to enum. Codes 11 to 14 cover the first four rights and 21 to 27 the remaining
     * seven, as listed in propShadowArr. Codes 15 to 20 and all others give null.
     */
    public static EPropRight getPropRightByCode(int code)
    {
        EPropRight propRight = null;

        switch (code)
        {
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
     * Takes an EPropRight and returns its position in propRightStr (0 to 10), or -1 for null.
     */
    public static int getPropTypeStrIndex(EPropRight right)
    {
        int idx = -1;

        if (right != null)
        {
            if (right == EPropRight.ChanQuan)
                idx = 0;
            else if (right == EPropRight.GouFangHeTong)
                idx = 1;
            else if (right == EPropRight.JiTichanQuan)
                idx = 2;
            else if (right == EPropRight.JingJiShiYongFang)
                idx = 3;
            else if (right == EPropRight.ShiYong)
                idx = 4;
            else if (right == EPropRight.ZhiGuan)
                idx = 5;
            else if (right == EPropRight.ZiGuan)
                idx = 6;
            else if (right == EPropRight.GongChan)
                idx = 7;
            else if (right == EPropRight.GongZu)
                idx = 8;
            else if (right == EPropRight.Lianjia)
                idx = 9;
            else if (right == EPropRight.XianJia)
                idx = 10;
        }

        return idx;
    }

    /**
     * Inverse of getPropRightByCode, with -1 for null; for example, ZiGuan at position 6 gives 23.
     */
    public static int getPropRightCode(EPropRight right)
    {
        int code = -1;

        if (right != null)
        {
            if (right == EPropRight.ChanQuan)
                code = 11;
            else if (right == EPropRight.GouFangHeTong)
                code = 12;
            else if (right == EPropRight.JiTichanQuan)
                code = 13;
            else if (right == EPropRight.JingJiShiYongFang)
                code = 14;
            else if (right == EPropRight.ShiYong)
                code = 21;
            else if (right == EPropRight.ZhiGuan)
                code = 22;
            else if (right == EPropRight.ZiGuan)
                code = 23;
            else if (right == EPropRight.GongChan)
                code = 24;
            else if (right == EPropRight.GongZu)
                code = 25;
            else if (right == EPropRight.Lianjia)
                code = 26;
            else if (right == EPropRight.XianJia)
                code = 27;
        }

        return code;
    }

    /**
     * Enum to display label; null matches no branch and returns null. The String overload accepts
     * each label back, so the two map each constant there and back.
     */
    public static String getProyTypeDesc(EPropType type)
    {
        if (type == EPropType.House)
            return "住宅";
        else if (type == EPropType.Business)
            return "商铺";
        else if (type == EPropType.Office)
            return "办公";
        else if (type == EPropType.common_apartment)
            return "普通公寓";
        else if (type == EPropType.service_apartment)
            return "酒店式公寓";
        else if (type == EPropType.commerce_residence)
            return "商住";
        else if (type == EPropType.hotel)
            return "旅馆";
        else if (type == EPropType.garage)
            return "车库";
        else if (type == EPropType.workshop)
            return "厂房库房";
        else if (type == EPropType.carport)
            return "车位";
        else if (type == EPropType.other)
            return "其他";
        else
            return null;
    }

    /**
     * Overload that takes the label. It calls equals on the argument, so null throws
     * NullPointerException. Any unlisted label, including the empty string, falls back to House.
     */
    public static EPropType getProyTypeDesc(String type)
    {
        if (type.equals("住宅"))
            return EPropType.House;
        else if (type.equals("商铺"))
            return EPropType.Business;
        else if (type.equals("办公"))
            return EPropType.Office;
        else if (type.equals("普通公寓"))
            return EPropType.common_apartment;
        else if (type.equals("酒店式公寓"))
            return EPropType.service_apartment;
        else if (type.equals("商住"))
            return EPropType.commerce_residence;
        else if (type.equals("旅馆"))
            return EPropType.hotel;
        else if (type.equals("车库"))
            return EPropType.garage;
        else if (type.equals("车位"))
            return EPropType.carport;
        else if (type.equals("厂房库房"))
            return EPropType.workshop;
        else if (type.equals("其他"))
            return EPropType.other;
        else
            return EPropType.House;
    }

    /**
     * Only House, Business and Office have picker positions (see propType), but every constant has
     * a numeric code through the PropType_ constants.
     */
    public static enum EPropType
    {
        House,
        Business,
        Office,
        common_apartment,
        service_apartment,
        commerce_residence,
        hotel,
        garage,
        workshop,
        carport,
        other
    }

    /**
     * Enum to code, using the PropType_ byte constants widened to int; for example, garage gives
     * 15. Null gives -1.
     */
    public static int getPropTypeNumber(EPropType type)
    {
        int number = -1;

        if (type != null)
        {
            if (type == EPropType.Business)
                number = PropType_buss;
            else if (type == EPropType.House)
                number = PropType_house;
            else if (type == EPropType.Office)
                number = PropType_office;
            else if (type == EPropType.common_apartment)
                number = PropType_common_apartment;
            else if (type == EPropType.service_apartment)
                number = PropType_service_apartment;
            else if (type == EPropType.commerce_residence)
                number = PropType_commerce_residence;
            else if (type == EPropType.hotel)
                number = PropType_hotel;
            else if (type == EPropType.garage)
                number = PropType_garage;
            else if (type == EPropType.workshop)
                number = PropType_workshop;
            else if (type == EPropType.carport)
                number = PropType_carport;
            else if (type == EPropType.other)
                number = PropType_other;
        }

        return number;
    }

    /**
     * Reverse of getPropTypeNumber. Codes that are not among the PropType_ constants give null; 23
     * is one example.
     */
    public static EPropType getPropType(int typeCode)
    {
        EPropType propType = null;

        if (typeCode == PropType_buss)
            propType = EPropType.Business;
        else if (typeCode == PropType_house)
            propType = EPropType.House;
        else if (typeCode == PropType_office)
            propType = EPropType.Office;
        else if (typeCode == PropType_common_apartment)
            propType = EPropType.common_apartment;
        else if (typeCode == PropType_service_apartment)
            propType = EPropType.service_apartment;
        else if (typeCode == PropType_commerce_residence)
            propType = EPropType.commerce_residence;
        else if (typeCode == PropType_hotel)
            propType = EPropType.hotel;
        else if (typeCode == PropType_garage)
            propType = EPropType.garage;
        else if (typeCode == PropType_workshop)
            propType = EPropType.workshop;
        else if (typeCode == PropType_carport)
            propType = EPropType.carport;
        else if (typeCode == PropType_other)
            propType = EPropType.other;

        return propType;
    }

    /**
     * Only positions 0 to 2 of propType are mapped; any other position gives null.
     */
    public static EPropType getPropTypeByStrIndex(int typeStrIndex)
    {
        EPropType propType = null;
        switch (typeStrIndex)
        {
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
     * Inverse of getPropTypeByStrIndex. The other eight property types have no picker position and
     * return -1, as null does.
     */
    public static int getPropTypeIndex(EPropType type)
    {
        int idx = -1;
        if (type == null)
            return -1;

        if (type == EPropType.Business)
            idx = 1;
        else if (type == EPropType.House)
            idx = 0;
        else if (type == EPropType.Office)
            idx = 2;
        return idx;
    }

    /**
     * Exact-match search over propType, so only 住宅, 商铺 and 办公 resolve. Labels such as 车库 give null
     * here, though the String overload of getProyTypeDesc accepts them.
     */
    public static EPropType getPropTypeByDesc(String strDesc)
    {
        EPropType aType = null;

        if (strDesc != null && strDesc.length() != 0)
        {
            int arrLen = propType.length;

            for (int i = 0; i < arrLen; i++)
            {
                if (propType[i].equals(strDesc))
                {
                    aType = getPropTypeByStrIndex(i);
                    break;
                }
            }
        }

        return aType;
    }

    /**
     * Enum to RenewStr position as a byte, with -1 for null.
     */
    public static byte getRenewStrArrayIndex(ERenewHint hint)
    {
        byte idx = -1;

        if (hint != null)
        {
            if (hint == ERenewHint.oneWeek)
                idx = 0;
            else if (hint == ERenewHint.onMonth)
                idx = 1;
            else if (hint == ERenewHint.threeMonth)
                idx = 2;
            else if (hint == ERenewHint.sixMonth)
                idx = 3;
            else if (hint == ERenewHint.onYear)
                idx = 4;
        }

        return idx;
    }

    /**
     * Converts a position in RenewStr to an enum; anything outside 0 to 4 gives null.
     */
    public static ERenewHint getRenewByStrArrayIndex(int idx)
    {
        ERenewHint hint = null;
        switch (idx)
        {
            case 0:
                hint = ERenewHint.oneWeek;
                break;
            case 1:
                hint = ERenewHint.onMonth;
                break;
            case 2:
                hint = ERenewHint.threeMonth;
                break;
            case 3:
                hint = ERenewHint.sixMonth;
                break;
            case 4:
                hint = ERenewHint.onYear;
                break;
        }

        return hint;
    }

    /**
     * Numeric code 1 to 5, which is the position plus one, to enum; anything else gives null.
     */
    public static ERenewHint getRenewByNumber(int number)
    {
        ERenewHint hint = null;
        switch (number)
        {
            case 1:
                hint = ERenewHint.oneWeek;
                break;
            case 2:
                hint = ERenewHint.onMonth;
                break;
            case 3:
                hint = ERenewHint.threeMonth;
                break;
            case 4:
                hint = ERenewHint.sixMonth;
                break;
            case 5:
                hint = ERenewHint.onYear;
                break;
        }

        return hint;
    }

    /**
     * Inverse of getRenewByNumber as a byte; the early return keeps -1 for null.
     */
    public static byte getRenewNumber(ERenewHint hint)
    {
        byte number = -1;
        if (hint == null)
            return number;

        if (hint == ERenewHint.oneWeek)
            number = 1;
        else if (hint == ERenewHint.onMonth)
            number = 2;
        else if (hint == ERenewHint.threeMonth)
            number = 3;
        else if (hint == ERenewHint.sixMonth)
            number = 4;
        else if (hint == ERenewHint.onYear)
            number = 5;

        return number;
    }

    public static enum ERenewHint
    {
        /**
         * Order follows RenewStr, from one week to one year.
         */
        oneWeek, onMonth, threeMonth, sixMonth, onYear
    }

    public static ESex getSexByIndex(int idx)
    {
        // The two range checks bound idx to the sex array, so past them only 0 (Male) and 1
        // (Femle) remain.
        if (idx < 0)
        {
            return null;
        }

        if (idx >= sex.length)
        {
            return null;
        }

        return idx == 0 ? ESex.Male : ESex.Femle;
    }

    /**
     * Numeric code 1 is Male and 2 is Femle; 0 and all other values give null.
     */
    public static ESex getSexByNumber(int number)
    {
        ESex s = null;
        switch (number)
        {
            case 1:
                s = ESex.Male;
                break;
            case 2:
                s = ESex.Femle;
                break;
        }

        return s;
    }

    public static byte getSexNumber(ESex sex)
    {
        byte number = -1;
        if (sex == null)
        {
            return number;
        }

        // The (byte) cast on 1 makes the conditional's type byte, and the constant 2 fits in a
        // byte, so the result is assigned without a further cast.
        number = sex == ESex.Male ? (byte) 1 : 2;

        return number;
    }

    /**
     * Exact match on the two labels in the sex array; null or any other text gives null.
     */
    public static ESex getSexFromString(String strSex)
    {
        ESex s = null;

        if (strSex == null)
        {
            return null;
        }

        if (strSex.equals("男"))
        {
            s = ESex.Male;
        } else if (strSex.equals("女"))
        {
            s = ESex.Femle;
        }

        return s;
    }

    public static String getSexString(ESex sex)
    {
        String strValue = null;
        if (sex == null)
        {
            return null;
        }

        // The parameter named sex hides the static array of the same name, so the array is reached
        // as DataType.sex. getSexIndex returns 0 or 1 here, both in range.
        strValue = DataType.sex[getSexIndex(sex)];

        return strValue;
    }

    /**
     * Position in the sex array. Any non-null value other than Male can only be Femle and gets 1.
     */
    public static int getSexIndex(ESex sex)
    {
        int idx = -1;
        if (sex == null)
        {
            return idx;
        }

        return sex == ESex.Male ? 0 : 1;
    }

    public static enum ESex
    {
        Male, Femle
    }

    // 解析形如"3室2厅1卫1厨"的文本，依次为室、厅、卫、厨的数量
    public static int[] getRoomInfoFromText(String strRoomInfo)
    {
        // Null gives null, while an empty string gives {0, 0, 0, 0}. A count whose marker is
        // missing also stays 0.
        if (strRoomInfo == null)
        {
            return null;
        }

        // Slots are room, hall, toilet and kitchen, in the order of getRoomText's parameters.
        int[] szRoomInfo = new int[4];

        if (strRoomInfo.length() != 0)
        {
            // nStartPos moves past each marker that is found, so every count is read from the text
            // between the previous marker found and the next one. For example, "3室2厅1卫" passes
            // "3", "2" and "1" to getIntegerFromString and leaves the kitchen at 0.
            int nStartPos = 0;
            int nCharPos = strRoomInfo.indexOf("室");
            if (nCharPos != -1)
            {
                szRoomInfo[0] = StringToolkit.getIntegerFromString(strRoomInfo.substring(
                        nStartPos, nCharPos), 10, 0);
                nStartPos = nCharPos + 1;
            }

            // If 室 was missing, nStartPos is still 0, so for "2厅1卫" the hall reads "2" and the
            // toilet reads "1", with room left at 0.
            nCharPos = strRoomInfo.indexOf("厅", nStartPos);
            if (nCharPos != -1)
            {
                szRoomInfo[1] = StringToolkit.getIntegerFromString(strRoomInfo.substring(
                        nStartPos, nCharPos), 10, 0);
                nStartPos = nCharPos + 1;
            }

            nCharPos = strRoomInfo.indexOf("卫", nStartPos);
            if (nCharPos != -1)
            {
                szRoomInfo[2] = StringToolkit.getIntegerFromString(strRoomInfo.substring(
                        nStartPos, nCharPos), 10, 0);
                nStartPos = nCharPos + 1;
            }

            nCharPos = strRoomInfo.indexOf("厨", nStartPos);
            // The kitchen step does not move nStartPos, because nothing is parsed after it.
            if (nCharPos != -1)
            {
                szRoomInfo[3] = StringToolkit.getIntegerFromString(strRoomInfo.substring(
                        nStartPos, nCharPos), 10, 0);
            }
        }

        return szRoomInfo;
    }

    /**
     * Inverse of getRoomInfoFromText: each count above zero is written followed by its marker. So
     * (3, 2, 0, 1) gives "3室2厅1厨", and all zeros give an empty string.
     */
    public static String getRoomText(int room, int hall, int toilet, int kitchen)
    {
        StringBuffer sb = new StringBuffer();

        if (room > 0)
        {
            sb.append(String.valueOf(room));
            sb.append("室");
        }

        if (hall > 0)
        {
            sb.append(String.valueOf(hall));
            sb.append("厅");
        }

        if (toilet > 0)
        {
            sb.append(String.valueOf(toilet));
            sb.append("卫");
        }

        if (kitchen > 0)
        {
            sb.append(String.valueOf(kitchen));
            sb.append("厨");
        }

        return sb.toString();
    }

    /**
     * The hex codes are 11, 13, 14, 21 and 15, the same ids JieGou_ids_chooose gives to 平层, 复式,
     * 阁楼, 带阁楼 and 团结户. That is why each case picks that label from JieGouStr; any other code, such
     * as 12, gives null.
     */
    public static String getJieGouStrByCode(int code)
    {
        String strJieGou = null;
        switch (code)
        {
            case 0x0B:
                strJieGou = JieGouStr[0];
                break;
            case 0x0D:
                strJieGou = JieGouStr[1];
                break;
            case 0x0E:
                strJieGou = JieGouStr[2];
                break;
            case 0x15:
                strJieGou = JieGouStr[3];
                break;
            case 0x0F:
                strJieGou = JieGouStr[4];
                break;
        }
        return strJieGou;
    }

    // 未匹配的权属按产权(11)处理
    public static int getQuanshuSel(String str)
    {
        // Codes 11 to 17 cover the first seven QuanShuStr labels and 21 to 29 the last nine, so
        // every entry of QuanShuStr has a code. str must not be null, because equals is called on
        // it.
        int quanshuSel = 11;
        if (str.equals("产权"))
        {
            quanshuSel = 11;
        } else if (str.equals("购房合同"))
        {
            quanshuSel = 12;
        } else if (str.equals("集体产权"))
        {
            quanshuSel = 13;
        } else if (str.equals("预定"))
        {
            quanshuSel = 14;
        } else if (str.equals("经济适用房"))
        {
            // These codes form their own scheme: 经济适用房 gets 15 here, while getPropRightCode gives
            // JingJiShiYongFang 14, so the two sets of codes must not be mixed.
            quanshuSel = 15;
        } else if (str.equals("拆迁补偿"))
        {
            quanshuSel = 16;
        } else if (str.equals("产权抵押中"))
        {
            quanshuSel = 17;
        } else if (str.equals("使用权"))
        {
            quanshuSel = 21;
        } else if (str.equals("直管房"))
        {
            quanshuSel = 22;
        } else if (str.equals("自管房"))
        {
            quanshuSel = 23;
        } else if (str.equals("公产"))
        {
            quanshuSel = 24;
        } else if (str.equals("公租房"))
        {
            quanshuSel = 25;
        } else if (str.equals("廉租房"))
        {
            quanshuSel = 26;
        } else if (str.equals("限价房"))
        {
            quanshuSel = 27;
        } else if (str.equals("房改房"))
        {
            quanshuSel = 28;
        } else if (str.equals("自建房"))
        {
            quanshuSel = 29;
        }
        return quanshuSel;
    }

}
