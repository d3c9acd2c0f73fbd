/*
 * Lists seven product types; only their names and declaration order are defined here.
 */
package cn.ixrelia.creprice.basic.util;

public enum UserKeyConf$PRODUCT_TYPE {
    WEEK, YEAR, YEAR_ALL, LOCATION, HA, DISTRICT, CITY;

}
