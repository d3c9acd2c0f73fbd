package com.aldelix.lib.choose.cofig;

public interface TJConstant {


    /**
     * NULL marks that no filter tab is selected.
     */
    public static enum TJ_TYPE {
        NULL,//未选择
        PROP,//物业
        PRICE,//出售或单价或租金
        REGION,//区域
        MORE_HOUSE_LIST,//更多出售或出租房源
        MORE_HA_LIST//更多小区列表
    }
}
