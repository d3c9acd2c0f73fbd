/*
 * Rental filter options kept as parallel arrays. Each STR_ array holds display labels, and its
 * matching value array holds what is sent for the option at the same index, so both must keep the
 * same length and order. A range uses two arrays, one for the start and one for the end, and an
 * end of "0" marks an open upper bound.
 */
package com.aldelix.lib.choose.cofig;

/**
 * Extends TJConstant, so TJ_TYPE can also be reached through this interface.
 */
public interface TJConstant_Rent extends TJConstant {


    //物业
    public static final String[] STR_PROP = { "住宅", "商铺", "办公", "普通公寓", "酒店式公寓" ,"商住"};
    /**
     * The values are not in ascending order; for example, 商铺 at index 1 maps to 22, while 办公 at
     * index 2 maps to 21.
     */
    public static final String[] VALUE_PROP = { "11", "22", "21", "12", "16" ,"13"};

    public static final String[] STR_PROP_HA = { "住宅", "商铺", "办公"};//筛选栏 用于楼盘过滤物业类型
    public static final String[] VALUE_PROP_HA = { "11",  "22","21"};

    //物业 end
    //租赁方式
    public static final String[] STR_CHUMMAGE = { "整租" ,"合租"};
    /**
     * The values are the labels themselves.
     */
    public static final String[] VALUE_CUMMAGE = { "整租" ,"合租"};
    //面积
    public static final String[] STR_AREA = { "50以下", "50-70", "70-90","90-110","110-130", "130-150", "150-200" , "200以上"};

    public static final String[] VALUE1_AREA = { "0", "50" , "70",  "90" ,"110","130","150" , "200"};//加上start number
    /**
     * Example: 200以上 at index 7 takes start 200 and end 0, meaning no upper limit, while 50以下 at
     * index 0 takes start 0 and end 50.
     */
    public static final String[] VALUE2_AREA = { "50", "70" , "90",  "110" ,"130","150","200","0"};//加上end number

    //户型
    public static final String[] STR_LAYOUT = { "1室", "2室", "3室","4室","5室及以上"  };
    public static final String[] VALUE_LAYOUT = { "1", "2", "3", "4" , "5" };

    //楼层
    public static final String[] STR_FLOOR = { "6层以下", "6-12层", "12层以上" };
    public static final String[] VALUE1_FLOOR = { "0", "6", "12"};//min
    /**
     * 12层以上 gives a min of 12 and a max of 0, the same open-ended rule as area.
     */
    public static final String[] VALUE2_FLOOR = { "6", "12", "0"};//max


    //委托人
    public static final String[] STR_OFFER = { "个人", "中介", "开发商" };
    public static final String[] VALUE_OFFER = { "0", "1", "2"};

    //出租
    //租金
    public static final String[] STR_RENT_PRICE = { "500以下", "500-1000" ,"1000-2000",  "2000-3000" ,"3000-4000","4000-5000","5000-8000" , "8000以上"};

    public static final String[] VALUE1_RENT_PRICE = { "0", "500", "1000","2000","3000","4000" , "5000" , "8000"};//加上start number
    /**
     * Same start and end scheme as area: 8000以上 pairs 8000 with 0.
     */
    public static final String[] VALUE2_RENT_PRICE = { "500", "1000" , "2000",  "3000" ,"4000","5000","8000","0"};//加上end number
    //租金 end

    //排序
    public static final String[] STR_RANK = { "更新时间", "总价由低到高", "总价由高到低", "单价由低到高", "单价由高到低", "面积由小到大", "面价由大到小" };
    /**
     * After the first entry, the codes run down as the labels go on: 总价由低到高 maps to 7 and 面价由大到小
     * maps to 2.
     */
    public static final String[] VALUE_RANK = { "1", "7", "6", "5", "4", "3", "2" };
    //排序 end

    //房源标签
    //住宅，
    public static final String[] STR_TYPES = { "多层", "小高层", "高层", "平房", "别墅" ,"联体别墅","单体楼房","其他","四合院"};
    /**
     * The value order is not sorted: 其他 is 99, and the last label, 四合院, is 24.
     */
    public static final String[] STR_TYPES_Value = { "11","12", "13", "20", "21" ,"22","23","99","24" };
    //保障房
    public static final String[] STR_BaozhangFang = { "廉租房", "公租房", "限价房", "经适房" };
    public static final String[] STR_BaozhangFang_Value = { "1", "2", "3", "4"};
    //新盘
    public static final String[] STR_New = { "新盘" };
    //房源标签 ends
}
