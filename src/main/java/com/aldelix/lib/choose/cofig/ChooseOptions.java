/*
 * Constant option tables for a filter screen, mostly as pairs of parallel arrays in which the
 * label at an index goes with the code or bound at the same index in its partner array.
 */
package com.aldelix.lib.choose.cofig;

public interface ChooseOptions {
    /**
     * usageNames and usageCodes both hold seven entries, and a label is matched to its code only
     * by position, so both must keep the same length and order.
     */
    String[] usageNames = {"不限", "住宅", "办公", "商铺", "普通公寓", "酒店式公寓", "商住"};
    String[] usageCodes = {"1000", "11", "21", "22", "12", "16", "13"};
    String[] residentialUsageNames = {"住宅", "办公", "商铺"};
    String[] residentialUsageCodes = {"11", "21", "22"};
    String[] leaseTypeNames = {"整租", "合租"};
    String[] leaseTypeNamesAlt = {"整租", "合租"};
    /**
     * Each price label pairs by index with a lower value in priceRangeValues and an upper value in
     * priceRangeValuesAlt: for "50-70" at index 1 these are "50" and "70", while the first and
     * last labels hold "0" on their open side.
     */
    String[] priceRangeNames = {"50以下", "50-70", "70-90", "90-110", "110-130", "130-150", "150-200", "200以上"};
    String[] priceRangeValues = {"0", "50", "70", "90", "110", "130", "150", "200"};
    String[] priceRangeValuesAlt = {"50", "70", "90", "110", "130", "150", "200", "0"};
    String[] roomNames = {"1室", "2室", "3室", "4室", "5室及以上"};
    String[] roomCodes = {"1", "2", "3", "4", "5"};
    String[] floorNames = {"6层以下", "6-12层", "12层以上"};
    String[] floorCodes = {"0", "6", "12"};
    String[] floorCodesAlt = {"6", "12", "0"};
    String[] developerTypes = {"个人", "中介", "开发商"};
    String[] developerCodes = {"0", "1", "2"};
    /**
     * These use the same lower/upper pairing as the price arrays but have nine entries, because
     * index 0 adds a label whose two bounds are both "0".
     */
    String[] areaRangeNames = {"不限", "500以下", "500-1000", "1000-2000", "2000-3000", "3000-4000", "4000-5000", "5000-8000", "8000以上"};
    String[] areaRangeValues = {"0", "0", "500", "1000", "2000", "3000", "4000", "5000", "8000"};
    String[] areaRangeValuesAlt = {"0", "500", "1000", "2000", "3000", "4000", "5000", "8000", "0"};
    String[] orientations = {"1", "7", "6", "5", "4", "3", "2"};
    String[] houseTypeNames = {"多层", "小高层", "高层", "平房", "别墅", "联体别墅", "单体楼房", "四合院", "其他"};
    String[] houseTypeCodes = {"11", "12", "13", "20", "21", "22", "23", "24", "99"};
    String[] saleStatusNames = {"未开盘", "预售", "在售"};
    String[] saleStatusCodes = {"0", "1", "2"};
    String[] buildingTypeNames = {"楼盘小区", "写字楼"};
    /**
     * buildingTypeNames and sourceKeys both hold two entries and line up by index.
     */
    String[] sourceKeys = {"pa", "ob"};
    String[] propertyTypeNames = {"廉租房", "公租房", "限价房", "经适房"};
    String[] propertyTypeCodes = {"1", "2", "3", "4"};
    String[] newHouseNames = {"新楼盘"};
}
