/*
 * What a house list screen shows: a list, an ended refresh, or an error.
 */
package cn.ixrelia.fytpersonal.view;

import com.ixlezo.entity.HouseListInfo;

public interface HouseListView  {

    void showHouseList(HouseListInfo houseListInfo);

    void hideRefreshing();

    void showError(String msg);

}
