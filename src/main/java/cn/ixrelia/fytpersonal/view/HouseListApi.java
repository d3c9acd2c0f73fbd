/*
 * House list requests: paged listing, lookup by codes, and search by condition, district and
 * community name, each answering through a HouseListCallback.
 */
package cn.ixrelia.fytpersonal.view;

public interface HouseListApi {

    void listHouses(String token, String city, int page, int pageSize, HouseListCallback listCallback);

    void queryByCodes(String token, String city, String codes, HouseListCallback listCallback);

    void searchHouses(String token, String city, String condition, String district, String communityName, HouseListCallback listCallback);
}
