/*
 * Maps a listing type to a marker drawable and to an info-window resource. Any type other than
 * Second_Hand, Rent or New, including null, falls through to the blue marker.
 */
package com.aldelix.lib.choose.util;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.entity.EntranceItemView;

public class MapUtil {
    public static double ZOOM_DIVIDE = 16;

    /**
     * 根据房源类型返回标记图标
     */
    public static int getdescriptor(EntranceItemView.Type type, float zoom){
        // The branches compare enum references, so a null type reaches the else branch. The zoom
        // argument does not affect the result.
        if (type == EntranceItemView.Type.Second_Hand){
            return R.drawable.mark_yellow;
        }else if (type == EntranceItemView.Type.Rent){
            return R.drawable.mark_green;
        }else if (type == EntranceItemView.Type.New){
            return R.drawable.mark_blue;
        }else {
            return R.drawable.mark_blue;
        }
    }
    public static int getInfoWindow(EntranceItemView.Type type){
        if (type == EntranceItemView.Type.Second_Hand){
            return R.layout.item_ol_ha_red;
        }else if (type == EntranceItemView.Type.Rent){
            return R.layout.item_ol_ha_green;
        }else if (type == EntranceItemView.Type.New){
            return R.layout.item_ol_ha_blue;
        }else {
            return R.drawable.mark_blue;
        }
    }
}
