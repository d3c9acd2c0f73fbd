/*
 * Maps a list type to an item layout, and every type gets item_ol_ha_red.
 */
package com.aldelix.lib.choose.util;

import com.aldelix.lib.choose.R;
import com.ixlezo.util.Constants;

public class ItemLayoutUtil {
    public static int getItemLayout(Constants.Type type) {
        return R.layout.item_ol_ha_red;
    }
}
