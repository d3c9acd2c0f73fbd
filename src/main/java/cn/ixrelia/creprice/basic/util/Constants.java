package cn.ixrelia.creprice.basic.util;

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

}
