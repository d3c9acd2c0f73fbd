package cn.ixrelia.fytpersonal.util;

import cn.ixrelia.creprice.basic.entity.FocusItemEntity;

/**
 * Which followed items the app can open: estates (HA), places (GPS) and areas (AREA); other kinds
 * (such as MACRO) are shown on the PC site only.
 */
public class FocusItemUtil {

    public static boolean isSupported(FocusItemEntity item) {
        String type = item.getCollectType();
        // The constants come first, so a null collect type returns false instead of throwing.
        return "HA".equals(type) || "GPS".equals(type) || "AREA".equals(type);
    }
}
