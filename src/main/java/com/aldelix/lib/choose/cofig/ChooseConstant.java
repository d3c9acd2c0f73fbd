/*
 * Shared constants for list paging, divider height, a default value, a 500 m search range and a
 * search result request code.
 */
package com.aldelix.lib.choose.cofig;

public interface ChooseConstant {

    String NO_DATA_TIP = "加载完毕";

    int PAGE_NUM = 10;

    int DIVIDER_HEIGHT = 1;

    String DEFAULT_YYK = "3";//默认营业款

    int RANGE_500 = 500;//500米范围内的所有项目

    int REQUEST_SEARCH = 66; //项目搜索返回码
}
