package com.lib.util;

import android.Manifest;

/**
 * Shared constants and enums. The enums are matched by their constant names, so renaming or
 * reordering a value changes any stored or compared name or ordinal.
 */
public class Constants {
    public static final String[] requiredPermissions = {Manifest.permission.CALL_PHONE};
    public static enum EOperationStatus {
        NoOperation,
        Operatting,
        Succeed,
        Failed,
        Canceled,
    }

    /**
     * The default client must be a value of client, which holds only a subset of the names in
     * client_city.
     */
    public static client defaultClient = client.fangjiaguanjia;
    public static enum client_city {
        ixrelia,
        bank,
        intro,
        creprice,
        fangjiaguanjia,
        lvdi,
        jinzheng,
    }

    public static enum client {
        fangjiaguanjia,
        lvdi,
        jinzheng,
    }

    public enum RectBottom {
        nobottom,
        input,
        custom
    }

    public enum RectType {
        prop, totalprice, location, area, br, floor, face, deco, bldgType, strucode, rentcode, origincode
    }

    /**
     * Key under which a push message is passed along.
     */
    public static String pushMessageKey = "push_message";

    /** The client this build is. */
    public static client app_client = defaultClient;

    /** Broadcast actions. */
    public static final String LOGIN_IN = "com.lib.action.LOGIN_IN";
    public static final String GET_GPS_CITY = "com.lib.action.GET_GPS_CITY";
    public static final String GET_GPS_NO_LOCATION = "com.lib.action.GET_GPS_NO_LOCATION";
    public static final String GET_GPS_NAVIGATION = "com.lib.action.GET_GPS_NAVIGATION";
    public static final String HQ_TREND = "com.lib.action.HQ_TREND";

    /** Extra naming the page a push message opens, and its values. */
    public static final String EXTRA_PUSH_TO = "push_to";
    public static final String PUSH_TO_XFD = "xfd";
    public static final String PUSH_TO_FJYJ = "fjyj";
    /** Setting key: whether push messages are on. */
    public static final String OPEN_CLOSE_PUSH = "open_close_push";

    /** Unit appended to areas. */
    public static final String AREA_UNIT = "平米";

    /** Keys given, in order, to the pieces of a delimited string. */
    public static final String[] mGlobalKeys = {"key", "value"};

    /** The "category" request parameter naming a condition group: the group's name. */
    public static String getCategory(RectType type) {
        return type.name();
    }
}
