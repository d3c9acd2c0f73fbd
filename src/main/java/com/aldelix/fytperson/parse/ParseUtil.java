/*
 * Turns raw server responses into entity objects that the network layer hands back to the app. Two
 * public parse entry points switch on Network.RequestID: one takes an HTTP status and a byte body,
 * reading JSON on a 2xx status and an error object otherwise; the other takes response text and
 * routes it to XML pull readers, DOM readers or JSON readers. Each reader builds fresh entities
 * from the text it is given and returns null when the response as a whole cannot be read, while
 * the JSON list readers catch failures item by item and skip only the bad entries. Small static
 * getters read JSON values with defaults, so an absent key becomes zero, an empty string or null
 * rather than an exception. The comparison-data reader also makes a second network request for
 * trend data and attaches it according to the static Util.curParams and Util.flag.
 */
package com.aldelix.fytperson.parse;

import android.text.TextUtils;

import com.aldelix.fytperson.entity.CityInfo;
import com.aldelix.fytperson.entity.DetailHaEntity;
import com.aldelix.fytperson.entity.DistrictInfo;
import com.ixlezo.entity.ErrorInfo;
import com.aldelix.fytperson.entity.EstateListInfo;
import com.ixlezo.entity.HaInfo;
import com.aldelix.fytperson.entity.HouseInfo;
import com.aldelix.fytperson.entity.HouseListInfo;
import com.ixlezo.entity.ImageEntity;
import com.aldelix.fytperson.entity.MyCollectionInfo;
import com.aldelix.fytperson.entity.MyCollectionListInfo;
import cn.ixrelia.creprice.basic.entity.OrderInfo;
import cn.ixrelia.creprice.basic.entity.OrderListInfo;
import com.aldelix.fytperson.entity.PriceSummaryInfo;
import com.aldelix.fytperson.entity.ProvinceInfo;
import com.ixlezo.entity.RectInfo;
import com.aldelix.fytperson.entity.ResultInfo;
import com.aldelix.fytperson.entity.SummaryInfo;
import com.aldelix.fytperson.entity.UserInfo;
import com.aldelix.fytperson.entity.UserSummaryInfo;
import com.ixlezo.entity.VersionInfo;
import com.aldelix.fytperson.map.LocationCorrect;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.util.Util;
import com.belvetra.housekeeper.analyze.AssessInfoGroup;
import com.belvetra.housekeeper.entity.DrawDataEntity;
import com.belvetra.housekeeper.entity.DrawPolyBarEntity;
import com.belvetra.housekeeper.entity.DrawRowEntity;
import com.belvetra.housekeeper.entity.DrawSectionEntity;
import com.belvetra.housekeeper.entity.DrawTableEntity;
import com.belvetra.housekeeper.entity.EstateInfo;
import com.ixlezo.entity.HaListInfo;
import com.belvetra.housekeeper.entity.HistoryListInfo;
import com.belvetra.housekeeper.entity.NoticeInfo;
import com.belvetra.housekeeper.lib.Data.ExcuteResultData;
import com.belvetra.housekeeper.lib.Data.TrendParam;
import com.belvetra.housekeeper.lib.general.Data.graph.FytDraw;
import com.lib.entity.AssessParam;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;
import com.lib.util.LC;
import com.lib.util.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds no fields of its own: every reader creates its own JSONObject, pull parser or DOM document
 * per call. The only shared state it touches is the static Util.curParams and Util.flag, which
 * getComdata reads to decide whether and where to attach trend data.
 */
public class ParseUtil {

    /**
     * Any status from 200 to 299 inclusive counts as success, so a 204 body is still decoded and
     * dispatched. Request IDs with no case here leave the result null even on success. On any
     * other status a non-null body is read as a JSON error object by getError; with a null body
     * the method returns null.
     */
    public static Serializable parse(int status, byte[] data, Network.RequestID requestID) {
        Serializable mSerializable = null;
        if (status >= 200 && status <= 299) {
            // The bytes are decoded with the platform default charset, which on Android is UTF-8.
            String json = new String(data);
            switch (requestID) {
                case supply_get:
                    mSerializable = getSupply_get(json);
                    break;
                case userSummary:
                    mSerializable = getUserSummary(json);
                    break;
                case myCollection_add:
                    mSerializable = getMyCollection_add(json);
                    break;
                case myCollection_query:
                    mSerializable = getMyCollection_query(json);
                    break;
                case house_add:
                // Both request IDs return the same paged shape, with page, pageSize, totalSize and
                // an items array.
                case house_query:
                    mSerializable = getHouse(json);
                    break;
                case myCollection_delete:
                    mSerializable = getMyCollection_delete(json);
                    break;
                case interestHa_query:
                    mSerializable = getMySheQu_qur(json);
                    break;
                case interestHa_add:
                    mSerializable = getMySheQu_add(json);
                    break;
            }
        } else if (data != null) {
            String errString = new String(data);
            mSerializable = getError(errString);
        }
        return mSerializable;
    }


    /**
     * Builds a map with four fixed keys, each holding a list of RectInfo buckets. The district and
     * br arrays give title, code and value; the areasize and totalPrice arrays give title, a start
     * and end range, and value. Each of the four arrays must be present, because
     * JSONObject.getJSONArray throws when a key is missing and the outer catch then discards
     * everything. For example
     * {"district":[{"title":"A","code":"01","value":12}],"br":[],"areasize":[],"totalPrice":[]}
     * gives a one-entry districtList and three empty lists.
     */
    private static Serializable getSupply_get(String json) {
        HashMap<String, ArrayList<RectInfo>> rectListMap = null;
        try {
            // The map is created inside the try so that a failure anywhere falls through to the
            // catch, which sets it back to null rather than returning a half-filled map.
            rectListMap = new HashMap<>();
            ArrayList<RectInfo> districtList = new ArrayList<>();
            ArrayList<RectInfo> brList = new ArrayList<>();
            ArrayList<RectInfo> areasizeList = new ArrayList<>();
            ArrayList<RectInfo> totalPriceList = new ArrayList<>();


            JSONObject jo = new JSONObject(json);
            /**
             * 区县
             */
            JSONArray items_district = jo.getJSONArray("district");
            // An empty array skips the loop but its empty list is still put into the map, so
            // callers always find all four keys on success.
            if (items_district != null && items_district.length() > 0) {
                for (int i = 0; i < items_district.length(); i++) {
                    try {
                        JSONObject item = items_district.getJSONObject(i);
                        RectInfo rectInfo = new RectInfo();
                        rectInfo.setTitle(getString(item, "title"));
                        rectInfo.setCode(getString(item, "code"));
                        // getInt returns 0 when "value" is absent or not numeric, so a missing
                        // count reads as zero rather than failing the item.
                        rectInfo.setValue(getInt(item, "value"));
                        districtList.add(rectInfo);
                    } catch (Exception e) {
                        // A malformed entry, such as a non-object in the array, is logged and
                        // skipped; the remaining entries are still read.
                        e.printStackTrace();
                    }
                }
            }


            /**
             * 户型
             */
            JSONArray items_br = jo.getJSONArray("br");
            if (items_br != null && items_br.length() > 0) {
                for (int i = 0; i < items_br.length(); i++) {
                    try {
                        JSONObject item = items_br.getJSONObject(i);
                        RectInfo rectInfo = new RectInfo();
                        rectInfo.setTitle(getString(item, "title"));
                        rectInfo.setCode(getString(item, "code"));
                        rectInfo.setValue(getInt(item, "value"));
                        brList.add(rectInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            /**
             * 面积
             */
            JSONArray items_areasize = jo.getJSONArray("areasize");
            if (items_areasize != null && items_areasize.length() > 0) {
                for (int i = 0; i < items_areasize.length(); i++) {
                    try {
                        JSONObject item = items_areasize.getJSONObject(i);
                        RectInfo rectInfo = new RectInfo();
                        rectInfo.setTitle(getString(item, "title"));
                        // Range buckets carry start and end as doubles read with getDouble, which
                        // returns 0 for a missing bound.
                        rectInfo.setStart(getDouble(item, "start"));
                        rectInfo.setEnd(getDouble(item, "end"));
                        rectInfo.setValue(getInt(item, "value"));
                        areasizeList.add(rectInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            /**
             * 总价
             */
            JSONArray items_totalPrice = jo.getJSONArray("totalPrice");
            if (items_totalPrice != null && items_totalPrice.length() > 0) {
                for (int i = 0; i < items_totalPrice.length(); i++) {
                    try {
                        JSONObject item = items_totalPrice.getJSONObject(i);
                        RectInfo rectInfo = new RectInfo();
                        rectInfo.setTitle(getString(item, "title"));
                        rectInfo.setStart(getDouble(item, "start"));
                        rectInfo.setEnd(getDouble(item, "end"));
                        rectInfo.setValue(getInt(item, "value"));
                        totalPriceList.add(rectInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LC.e(e);
                    }
                }
            }

            // Callers look the lists up by these exact key strings, so renaming a key here must be
            // matched where the map is read.
            rectListMap.put("districtList", districtList);
            rectListMap.put("brList", brList);
            rectListMap.put("areasizeList", areasizeList);
            rectListMap.put("totalPriceList", totalPriceList);
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            // Clearing the reference makes any failure return null, even if some lists were
            // already filled.
            rectListMap = null;
        }


        return rectListMap;
    }

    /**
     * Reads paging fields from the top level and one HouseInfo per entry of "items". A missing
     * "items" key makes getJSONArray throw, which returns null for the whole response, while a bad
     * entry is only skipped. Missing scalar fields default to "" or 0 through the getters.
     */
    private static Serializable getHouse(String json) {
        HouseListInfo houseListInfo = null;
        try {
            JSONObject jo = new JSONObject(json);
            houseListInfo = new HouseListInfo();
            houseListInfo.setPage(getInt(jo, "page"));
            houseListInfo.setPageSize(getInt(jo, "pageSize"));
            // totalSize is taken as the server reports it and is not compared with the number of
            // items actually read.
            houseListInfo.setTotalSize(getInt(jo, "totalSize"));

            ArrayList<HouseInfo> houseInfos = new ArrayList<HouseInfo>();
            JSONArray items = jo.getJSONArray("items");
            if (items != null && items.length() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    try {
                        HouseInfo houseInfo = new HouseInfo();
                        final JSONObject item = items.getJSONObject(i);
                        // JSON key names and setter names differ in spelling for several fields
                        // (propType into setPropTyp, face into setFac, propRight into setPropRigh,
                        // chummage into setChummag); the key strings are the part that must match
                        // the server.
                        houseInfo.setSaleOrLease(getString(item, "saleOrLease"));
                        houseInfo.setDealCode(getString(item, "dealCode"));
                        houseInfo.setOriginId(getString(item, "originId"));
                        houseInfo.setPropTyp(getString(item, "propType"));
                        houseInfo.setCity(getString(item, "city"));
                        houseInfo.setDist(getString(item, "dist"));
                        houseInfo.setHa(getString(item, "ha"));
                        houseInfo.setStreet(getString(item, "street"));
                        houseInfo.setStno(getString(item, "stno"));
                        houseInfo.setBldgno(getString(item, "bldgno"));
                        houseInfo.setUnit(getString(item, "unit"));
                        houseInfo.setRoomno(getString(item, "roomno"));
                        houseInfo.setBldgType(getString(item, "bldgType"));
                        // Area is read as a double, while room counts, floor and height go through
                        // getInt.
                        houseInfo.setBldgArea(getDouble(item, "bldgArea"));
                        houseInfo.setBr(getInt(item, "br"));
                        houseInfo.setLr(getInt(item, "lr"));
                        houseInfo.setBa(getInt(item, "ba"));
                        houseInfo.setCr(getInt(item, "cr"));
                        houseInfo.setIndostru(getString(item, "indostru"));
                        houseInfo.setFloor(getInt(item, "floor"));
                        houseInfo.setBheight(getInt(item, "bheight"));
                        // Price goes through getInt, so a JSON value of 1234.5 is stored as 1234
                        // because the fraction is truncated.
                        houseInfo.setPrice(getInt(item, "price"));
                        houseInfo.setPriceUnit(getString(item, "priceUnit"));
                        houseInfo.setFac(getString(item, "face"));
                        houseInfo.setIntdeco(getString(item, "intdeco"));
                        houseInfo.setBuildYear(getString(item, "buildYear"));
                        houseInfo.setPropRigh(getString(item, "propRight"));
                        houseInfo.setContact(getString(item, "contact"));
                        houseInfo.setTel(getString(item, "tel"));
                        houseInfo.setHeadline(getString(item, "headline"));
                        houseInfo.setNote(getString(item, "note"));
                        houseInfo.setGoods(getString(item, "goods"));
                        houseInfo.setPay(getString(item, "pay"));
                        houseInfo.setMeetingTime(getString(item, "meetingTime"));
                        houseInfo.setChummag(getString(item, "chummage"));
                        houseInfo.setFwpt(getString(item, "fwpt"));

                        // An entry is added only after all its fields are set; if any getter chain
                        // throws, the partly built HouseInfo is dropped.
                        houseInfos.add(houseInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LC.e(e);
                    }
                }
                // The list is attached only when "items" is non-empty, so an empty array leaves
                // the HouseListInfo with whatever list it was constructed with.
                houseListInfo.setHouseInfos(houseInfos);
            }

            return houseListInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            return null;
        }
    }

    /**
     * Reads only the top-level myCollectionID into a new HouseInfo. An absent key gives an empty
     * string, so a missing ID and a successful response differ only in that string; unparsable
     * JSON gives null.
     */
    private static Serializable getMyCollection_delete(String json) {
        HouseInfo houseInfo = null;
        try {
            JSONObject jo = new JSONObject(json);
            houseInfo = new HouseInfo();
            houseInfo.setMyCollectionID(getString(jo, "myCollectionID"));
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            return null;
        }
        return houseInfo;
    }

    /**
     * Parses the body as a JSON object and, on success, returns an empty list without reading any
     * fields; text that is not a JSON object yields null instead.
     */
    private static Serializable getMySheQu_add(String json) {
        ArrayList<HaInfo> haInfos = null;
        try {
            JSONObject jo = new JSONObject(json);
            haInfos = new ArrayList<>();

        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            return null;
        }
        return haInfos;
    }

    /**
     * Reads the "items" array into HaInfo entries carrying createTime, haCode, cityCode and
     * haName. A missing "items" key fails the whole read with null, while an unreadable entry is
     * logged and skipped.
     */
    private static Serializable getMySheQu_qur(String json) {
        ArrayList<HaInfo> haInfos = null;
        try {
            JSONObject jo = new JSONObject(json);
            haInfos = new ArrayList<>();

            JSONArray items = jo.getJSONArray("items");
            if (items != null && items.length() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    try {
                        HaInfo houseInfo = new HaInfo();
                        final JSONObject item = items.getJSONObject(i);

                        houseInfo.setCreateTime(getString(item, "createTime"));
                        houseInfo.setHaCode(getString(item, "haCode"));
                        // The JSON key is cityCode but the setter is setCitycode, with a
                        // lower-case c.
                        houseInfo.setCitycode(getString(item, "cityCode"));
                        houseInfo.setHaName(getString(item, "haName"));

                        haInfos.add(houseInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LC.e(e);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            return null;
        }
        return haInfos;
    }

    /**
     * Same shape as the delete response: only the top-level myCollectionID is read, into a new
     * HouseInfo.
     */
    private static Serializable getMyCollection_add(String json) {
        HouseInfo houseInfo = null;
        try {
            JSONObject jo = new JSONObject(json);
            houseInfo = new HouseInfo();
            houseInfo.setMyCollectionID(getString(jo, "myCollectionID"));
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            return null;
        }
        return houseInfo;
    }

    /**
     * The result starts out as the raw text, so the request IDs whose case only breaks return the
     * response text unchanged, while an ID with no case gets null. Despite the parameter name,
     * several readers reached from here parse JSON (image, supply, summary, pricesummary,
     * poi_search_list). Any exception thrown by a reader, including the checked Exception declared
     * by getEvaList, is logged and turned into null.
     */
    public static Serializable parse(String xml, Network.RequestID requestID) {
        Serializable serializableObject = xml;
        try {
            switch (requestID) {
                // These four requests share one reply shape, status and dataInfo elements.
                case aupinfo:
                case register:
                case access_ubind:
                case addapplylog:
                    serializableObject = getAupinfo(xml);
                    break;
                // Both replies carry status, uid, passwd and dataInfo, read into a UserInfo.
                case access_login:
                case autoreg:
                    serializableObject = getAutoReg(xml);
                    break;
                case login:
                    serializableObject = getLogin(xml);
                    break;
                case image:
                    serializableObject = getImage(xml);
                    break;
                case supply:
                    serializableObject = getSupply(xml);
                    break;
                case delorder:
                    serializableObject = delorder(xml);
                    break;
                case getorder:
                    serializableObject = getorder(xml);
                    break;
                case addorder:
                    serializableObject = getAddorder(xml);
                    break;
                case summary:
                    serializableObject = getSummary(xml);
                    break;
                // Reads JSON, not XML, although the text arrives through the xml parameter.
                case pricesummary://黑箱获取成交均价
                    serializableObject = getPricesummary(xml);
                    break;
                case fythadetail:
                    serializableObject = getFythadetail(xml);
                    break;
                case userpermissions:
                    serializableObject = getPermissions(xml);
                    break;
                case getfeelog:
                    serializableObject = getfeelog(xml);
                    break;
                case add_feedback:
                    serializableObject = getAddFeedback(xml);
                    break;
                case up_feedback:
                    serializableObject = getUpFeedback(xml);
                    break;
                case get_feedback:
                    serializableObject = getFeedback(xml);
                    break;
                case comdata:
                    serializableObject = getComdata(xml);
                    break;
                // The result is a Vector of image URLs, one chosen per group of sizes.
                case fyt_haimages:
                    serializableObject = getHaImages(xml);
                    break;
                case quick_evaluate:
                    serializableObject = getEvaList(xml);
                    break;
                // These IDs fall through to a bare break, so the caller receives the response text
                // itself as the Serializable.
                case getuserinfo_php:
                case updatevalog:
                case addevaluatinglog:
                case ResetPassword:
                case client_feedback:
                case updatesuit:
                case add_suits:
                case dealhalist:
                    break;
                case getevaluatinglog://获取历史询价记录
                    serializableObject = getEvaluatinglog(xml);
                    break;

                // Produces a list of DrawSectionEntity objects, built for the chart and table
                // views.
                case fyt_idata_supply_line:
                    serializableObject = getSecondPriceList(xml);
                    break;
                case search_list:
                case search_list_new:
                    serializableObject = getSearchList(xml);
                    break;
                case addressmore:
                    serializableObject = getAddressmore(xml);
                    break;
                case city_list:
                    serializableObject = getCityList(xml);
                    break;
                case poi_search_list:
                    serializableObject = getPoiSearch(xml);
                    break;
                case geo_search_list:
                    serializableObject = getGeoSearchList(xml);
                    break;
                case article_video_comment:
                case article_comment:
                    serializableObject = getArticle_video_comment(xml);
                    break;
                case addadvisorylog:
                    serializableObject = getLog(xml);
                    break;
                // Clearing here keeps an unhandled request ID from returning the raw text the way
                // the bare-break cases do.
                default:
                    serializableObject = null;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            serializableObject = null;
        }
        return serializableObject;
    }

    /**
     * Expects an object with an "error" member holding code, message and detail. A body without
     * "error" makes getJSONObject throw, so the method returns null rather than an ErrorInfo with
     * default values.
     */
    private static Serializable getError(String json) {
        ErrorInfo errorInfo = null;
        try {
            JSONObject jo = new JSONObject(json);
            JSONObject jo_error = jo.getJSONObject("error");
            errorInfo = new ErrorInfo();
            errorInfo.setCode(getInt(jo_error, "code"));
            errorInfo.setMessage(getString(jo_error, "message"));
            errorInfo.setDetail(getString(jo_error, "detail"));
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            return null;
        }
        return errorInfo;
    }

    /**
     * Reads imageUrl, imageType and createTime from the top level of a JSON object; absent keys
     * become empty strings.
     */
    private static Serializable getImage(String json) {
        ImageEntity imageEntity = null;
        try {
            JSONObject jo = new JSONObject(json);
            imageEntity = new ImageEntity();
            imageEntity.setImageUrl(getString(jo, "imageUrl"));
            imageEntity.setImageType(getString(jo, "imageType"));
            imageEntity.setCreateTime(getString(jo, "createTime"));
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            return null;
        }

        return imageEntity;
    }

    /**
     * Each entry is flat: its own fields and the house fields sit side by side in the same object,
     * unlike the myCollection_query reply, which nests the house. The top-level counts are stored
     * into the paging setters: collectionCount into page, propertyCount into pageSize and
     * houseCount into totalSize, so readers of this result find them under those getters.
     */
    private static Serializable getSupply(String json) {
        MyCollectionListInfo myCollectionListInfo = null;
        try {
            JSONObject jo = new JSONObject(json);
            myCollectionListInfo = new MyCollectionListInfo();
            myCollectionListInfo.setPage(getInt(jo, "collectionCount"));
            myCollectionListInfo.setPageSize(getInt(jo, "propertyCount"));
            myCollectionListInfo.setTotalSize(getInt(jo, "houseCount"));

            ArrayList<MyCollectionInfo> myCollectionInfos = new ArrayList<MyCollectionInfo>();
            JSONArray items = jo.getJSONArray("items");
            if (items != null && items.length() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    try {
                        MyCollectionInfo myCollectionInfo = new MyCollectionInfo();
                        final JSONObject item = items.getJSONObject(i);
                        // myCollectionID is read from the same object twice, once for the
                        // MyCollectionInfo here and once for the nested HouseInfo below.
                        myCollectionInfo.setMyCollectionID(getString(item, "myCollectionID"));
                        myCollectionInfo.setYyk(getString(item, "yyk"));
                        myCollectionInfo.setNote(getString(item, "note"));
                        HouseInfo houseInfo = new HouseInfo();
                        houseInfo.setSaleOrLease(getString(item, "saleOrLease"));
                        houseInfo.setDealCode(getString(item, "dealCode"));
                        houseInfo.setOriginId(getString(item, "originId"));
                        houseInfo.setPropTyp(getString(item, "propType"));
                        houseInfo.setCityCode(getString(item, "cityCode"));
                        houseInfo.setCityName(getString(item, "cityName"));
                        houseInfo.setDistCode(getString(item, "distCode"));
                        houseInfo.setDistName(getString(item, "distName"));
                        houseInfo.setFac(getString(item, "face"));
                        // distance, unitPrice and totalPrice are read as doubles, while price a
                        // few lines below is read as an int.
                        houseInfo.setDistance(getDouble(item, "distance"));
                        houseInfo.setUnitPrice(getDouble(item, "unitPrice"));
                        houseInfo.setTotalPrice(getDouble(item, "totalPrice"));
                        houseInfo.setTotalPriceUnit(getString(item, "totalPriceUnit"));
                        houseInfo.setHaCode(getString(item, "haCode"));
                        houseInfo.setHaName(getString(item, "haName"));
                        houseInfo.setStreetCode(getString(item, "streetCode"));
                        houseInfo.setStreetName(getString(item, "streetName"));
                        houseInfo.setAddress(getString(item, "address"));
                        houseInfo.setGps(getString(item, "gps"));
                        houseInfo.setHa(getString(item, "ha"));
                        houseInfo.setStreet(getString(item, "street"));
                        houseInfo.setStno(getString(item, "stno"));
                        houseInfo.setBldgno(getString(item, "bldgno"));
                        houseInfo.setUnit(getString(item, "unit"));
                        houseInfo.setRoomno(getString(item, "roomno"));
                        houseInfo.setBldgType(getString(item, "bldgType"));
                        houseInfo.setBldgArea(getDouble(item, "bldgArea"));
                        houseInfo.setBr(getInt(item, "br"));
                        houseInfo.setLr(getInt(item, "lr"));
                        houseInfo.setBa(getInt(item, "ba"));
                        houseInfo.setCr(getInt(item, "cr"));
                        houseInfo.setIndostru(getString(item, "indostru"));
                        houseInfo.setFloor(getInt(item, "floor"));
                        houseInfo.setBheight(getInt(item, "bheight"));
                        houseInfo.setImageCount(getInt(item, "imageCount"));
                        houseInfo.setPrice(getInt(item, "price"));
                        houseInfo.setPriceUnit(getString(item, "priceUnit"));
                        houseInfo.setFac(getString(item, "face"));
                        houseInfo.setInfoLevel(getString(item, "infoLevel"));
                        houseInfo.setPublishTime(getString(item, "publishTime"));
                        houseInfo.setIntdeco(getString(item, "intdeco"));
                        houseInfo.setOffer(getString(item, "offer"));
                        houseInfo.setBuildYear(getString(item, "buildYear"));
                        houseInfo.setPropRigh(getString(item, "propRight"));
                        houseInfo.setFlushTime(getString(item, "flushTime"));
                        houseInfo.setMyCollectionyyk(getString(item, "myCollectionyyk"));
                        houseInfo.setMyCollectionID(getString(item, "myCollectionID"));
                        houseInfo.setContact(getString(item, "contact"));
                        houseInfo.setTel(getString(item, "tel"));
                        houseInfo.setHeadline(getString(item, "headline"));
                        houseInfo.setNote(getString(item, "note"));
                        houseInfo.setGoods(getString(item, "goods"));
                        houseInfo.setPay(getString(item, "pay"));
                        houseInfo.setMeetingTime(getString(item, "meetingTime"));
                        houseInfo.setChummag(getString(item, "chummage"));
                        houseInfo.setFwpt(getString(item, "fwpt"));
                        houseInfo.setImageUrl(getString(item, "imageUrl"));
                        myCollectionInfo.setHouse(houseInfo);
                        myCollectionInfos.add(myCollectionInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                        LC.e(e);
                    }
                }
                // As in getHouse, the list is only set when "items" has at least one entry.
                myCollectionListInfo.setItems(myCollectionInfos);
            }

            return myCollectionListInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            return null;
        }
    }

    /**
     * Same result type as getSupply, but each entry carries the house fields inside a nested
     * "house" object and the counts come from page, pageSize and totalSize. An entry without
     * "house" throws inside the per-item try and is dropped; that catch only prints the trace and
     * does not go through LC.
     */
    private static Serializable getMyCollection_query(String json) {
        MyCollectionListInfo myCollectionListInfo = null;
        try {
            JSONObject jo = new JSONObject(json);
            myCollectionListInfo = new MyCollectionListInfo();
            myCollectionListInfo.setPage(getInt(jo, "page"));
            myCollectionListInfo.setPageSize(getInt(jo, "pageSize"));
            myCollectionListInfo.setTotalSize(getInt(jo, "totalSize"));

            ArrayList<MyCollectionInfo> myCollectionInfos = new ArrayList<MyCollectionInfo>();
            JSONArray items = jo.getJSONArray("items");
            if (items != null && items.length() > 0) {
                for (int i = 0; i < items.length(); i++) {
                    try {
                        MyCollectionInfo myCollectionInfo = new MyCollectionInfo();
                        final JSONObject item = items.getJSONObject(i);
                        myCollectionInfo.setMyCollectionID(getString(item, "myCollectionID"));
                        myCollectionInfo.setYyk(getString(item, "yyk"));
                        myCollectionInfo.setNote(getString(item, "note"));
                        HouseInfo houseInfo = new HouseInfo();
                        // getJSONObject on the entry throws when "house" is missing or not an
                        // object, which skips this entry without touching the ones already added.
                        final JSONObject house = item.getJSONObject("house");
                        houseInfo.setSaleOrLease(getString(house, "saleOrLease"));
                        houseInfo.setDealCode(getString(house, "dealCode"));
                        houseInfo.setOriginId(getString(house, "originId"));
                        houseInfo.setPropTyp(getString(house, "propType"));
                        houseInfo.setCityCode(getString(house, "cityCode"));
                        houseInfo.setCityName(getString(house, "cityName"));
                        houseInfo.setDistCode(getString(house, "distCode"));
                        houseInfo.setDistName(getString(house, "distName"));
                        houseInfo.setFac(getString(house, "face"));
                        houseInfo.setDistance(getDouble(house, "distance"));
                        houseInfo.setUnitPrice(getDouble(house, "unitPrice"));
                        houseInfo.setTotalPrice(getDouble(house, "totalPrice"));
                        houseInfo.setTotalPriceUnit(getString(house, "totalPriceUnit"));
                        houseInfo.setHaCode(getString(house, "haCode"));
                        houseInfo.setHaName(getString(house, "haName"));
                        houseInfo.setStreetCode(getString(house, "streetCode"));
                        houseInfo.setStreetName(getString(house, "streetName"));
                        houseInfo.setAddress(getString(house, "address"));
                        houseInfo.setGps(getString(house, "gps"));
                        houseInfo.setHa(getString(house, "ha"));
                        houseInfo.setStreet(getString(house, "street"));
                        houseInfo.setStno(getString(house, "stno"));
                        houseInfo.setBldgno(getString(house, "bldgno"));
                        houseInfo.setUnit(getString(house, "unit"));
                        houseInfo.setRoomno(getString(house, "roomno"));
                        houseInfo.setBldgType(getString(house, "bldgType"));
                        houseInfo.setBldgArea(getDouble(house, "bldgArea"));
                        houseInfo.setBr(getInt(house, "br"));
                        houseInfo.setLr(getInt(house, "lr"));
                        houseInfo.setBa(getInt(house, "ba"));
                        houseInfo.setCr(getInt(house, "cr"));
                        houseInfo.setIndostru(getString(house, "indostru"));
                        houseInfo.setFloor(getInt(house, "floor"));
                        houseInfo.setBheight(getInt(house, "bheight"));
                        houseInfo.setImageCount(getInt(house, "imageCount"));
                        houseInfo.setPrice(getInt(house, "price"));
                        houseInfo.setPriceUnit(getString(house, "priceUnit"));
                        houseInfo.setFac(getString(house, "face"));
                        houseInfo.setInfoLevel(getString(house, "infoLevel"));
                        houseInfo.setPublishTime(getString(house, "publishTime"));
                        houseInfo.setIntdeco(getString(house, "intdeco"));
                        houseInfo.setOffer(getString(house, "offer"));
                        houseInfo.setBuildYear(getString(house, "buildYear"));
                        houseInfo.setPropRigh(getString(house, "propRight"));
                        houseInfo.setFlushTime(getString(house, "flushTime"));
                        houseInfo.setMyCollectionyyk(getString(house, "myCollectionyyk"));
                        houseInfo.setMyCollectionID(getString(house, "myCollectionID"));
                        houseInfo.setContact(getString(house, "contact"));
                        houseInfo.setTel(getString(house, "tel"));
                        houseInfo.setHeadline(getString(house, "headline"));
                        houseInfo.setNote(getString(house, "note"));
                        houseInfo.setGoods(getString(house, "goods"));
                        houseInfo.setPay(getString(house, "pay"));
                        houseInfo.setMeetingTime(getString(house, "meetingTime"));
                        houseInfo.setChummag(getString(house, "chummage"));
                        houseInfo.setFwpt(getString(house, "fwpt"));
                        houseInfo.setImageUrl(getString(house, "imageUrl"));
                        myCollectionInfo.setHouse(houseInfo);
                        myCollectionInfos.add(myCollectionInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                myCollectionListInfo.setItems(myCollectionInfos);
            }

            return myCollectionListInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            return null;
        }
    }

    /**
     * Reads five top-level counters into a UserSummaryInfo; marketValue also goes through getInt,
     * so a fractional value is truncated. Unparsable JSON gives null, while missing keys give
     * zeros.
     */
    private static Serializable getUserSummary(String json) {
        UserSummaryInfo userSummaryInfo = null;
        try {
            JSONObject jo = new JSONObject(json);
            userSummaryInfo = new UserSummaryInfo();
            userSummaryInfo.setCollectionCount(getInt(jo, "collectionCount"));
            userSummaryInfo.setPropertyCount(getInt(jo, "propertyCount"));
            userSummaryInfo.setHouseCountLease(getInt(jo, "houseCountLease"));
            userSummaryInfo.setHouseCountForsale(getInt(jo, "houseCountForsale"));
            userSummaryInfo.setMarketValue(getInt(jo, "marketValue"));
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            return null;
        }
        return userSummaryInfo;
    }


    /**
     * Walks the XML with a pull parser and gathers HaInfo records. A "result" element must open
     * before status, dataInfo or info, because those setters use haListInfo; an earlier one
     * throws, is caught below and yields null. Besides "ha" blocks, a "location" or "district"
     * block can supply a single fallback entry when no other entry has been collected yet.
     */
    private static Serializable getAddressmore(String xml) {
        try {
            HaListInfo haListInfo = null;
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            StringReader srReader = new StringReader(xml);
            xmlpull.setInput(srReader);
            int eventCode = xmlpull.getEventType();
            ArrayList<HaInfo> haInfos = null;
            HaInfo haInfo = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_TAG:
                        if ("result".equals(xmlpull.getName())) {
                            haListInfo = new HaListInfo();
                            haInfos = new ArrayList<>();
                        } else if ("status".equals(xmlpull.getName())) {
                            haListInfo.setStatus(xmlpull.nextText());
                        } else if ("dataInfo".equals(xmlpull.getName())) {
                            haListInfo.setDataInfo(xmlpull.nextText());
                        } else if ("info".equals(xmlpull.getName())) {
                            haListInfo.setInfo(xmlpull.nextText());
                        } else if ("ha".equals(xmlpull.getName())) {
                            // Each of ha, location and district starts a fresh HaInfo, replacing
                            // one that was never added, so a block nested inside another discards
                            // the fields read so far.
                            haInfo = new HaInfo();
                        } else if ("location".equals(xmlpull.getName())) {
                            haInfo = new HaInfo();
                        } else if ("district".equals(xmlpull.getName())) {
                            haInfo = new HaInfo();
                        } else if ("city".equals(xmlpull.getName())) {
                            // The field tags write into whichever HaInfo is current; a field that
                            // appears before any of the three opening blocks has none to write
                            // into, throws, and makes the method return null.
                            haInfo.setCityname(xmlpull.nextText());
                        } else if ("citycode".equals(xmlpull.getName())) {
                            haInfo.setCitycode(xmlpull.nextText());
                        } else if ("region".equals(xmlpull.getName())) {
                            // region and distname both fill the district; if both appear, the
                            // later one wins.
                            haInfo.setDistrict(xmlpull.nextText());
                        } else if ("distname".equals(xmlpull.getName())) {
                            haInfo.setDistrict(xmlpull.nextText());
                        } else if ("distcode".equals(xmlpull.getName())) {
                            haInfo.setDistrictid(xmlpull.nextText());
                        } else if ("haname".equals(xmlpull.getName())) {
                            haInfo.setName(xmlpull.nextText());
                        } else if ("hacode".equals(xmlpull.getName())) {
                            haInfo.setId(xmlpull.nextText());
                        } else if ("lon".equals(xmlpull.getName())) {
                            // Longitude and latitude pass through Util.pareFloat before being
                            // stored as numbers.
                            haInfo.setLongitude(Util.pareFloat(xmlpull.nextText()));
                        } else if ("lat".equals(xmlpull.getName())) {
                            haInfo.setLatitude(Util.pareFloat(xmlpull.nextText()));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // A ha block is always kept when it closes; the current reference is
                        // cleared so later fields cannot leak into it.
                        if ("ha".equals(xmlpull.getName()) && haInfo != null) {
                            haInfos.add(haInfo);
                            haInfo = null;
                        } else if ("location".equals(xmlpull.getName())
                                && haInfo != null
                                && haInfos.size() == 0
                                && haInfo.getLatitude() > 0) {
                            // A location block is kept only as the first entry and only with a
                            // positive latitude. For example a location block with lat 31.2 and no
                            // earlier ha gives a one-entry list, while one after any ha, or one
                            // with lat 0 or below, is dropped.
                            haInfos.add(haInfo);
                            haInfo = null;
                        } else if ("district".equals(xmlpull.getName())
                                && haInfo != null
                                && haInfos.size() == 0
                                && !Util.isEmpty(haInfo.getDistrict())) {
                            // A district block is kept under the same first-entry rule, and only
                            // when some district name was read.
                            haInfos.add(haInfo);
                            haInfo = null;
                        } else if ("data".equals(xmlpull.getName())) {
                            if (haInfos != null) {
                                // The list is attached to the result only when the closing data
                                // tag is seen; without one, getHaList reports whatever the result
                                // object started with.
                                haListInfo.setHaList(haInfos);
                            }
                        }
                        break;
                }
                eventCode = xmlpull.next();
            }
            // Null here means no result element was found in the text.
            return haListInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return null;
    }


    /**
     * Reads the comparison XML into an AssessInfoGroup and keeps the raw text in its content
     * field. If any success element holds a value other than 1, it returns an ExcuteResultData
     * carrying the error instead, so callers must check the returned type. On success it also
     * fetches trend data over the network, using Util.curParams, and stores it on the sale or
     * lease part chosen by Util.flag.
     */
    public static Serializable getComdata(String xml) {
        try {
            AssessInfoGroup assessInfoGroup = new AssessInfoGroup();
            assessInfoGroup.content = xml;
            Document doc = XmlToolkit.openDocumentFromString(xml);// 打开相应XML文档
            NodeList successNodeList = doc.getElementsByTagName("success");
            int n = successNodeList.getLength();
            // success elements are checked in document order, and the first one whose value is not
            // 1 ends the method with an error result.
            for (int i = 0; i < n; i++) {
                Node snode = successNodeList.item(i);
                if (snode.getNodeType() == Node.ELEMENT_NODE) {
                    // 说明存在错误提示
                    int typeVal = StringToolkit.getIntegerFromString(
                            XmlToolkit.getNodeValue(snode), 10, -1);
                    // The value is read with 10 and -1 passed to
                    // StringToolkit.getIntegerFromString; only a result of exactly 1 lets the loop
                    // continue to the next element.
                    if (typeVal != 1) {
                        // The error result replaces the assessment group entirely, so nothing from
                        // resultlist is read on this path.
                        ExcuteResultData data = new ExcuteResultData();
                        data.success = false;
                        data.errCode = typeVal;

                        // The message elements are searched across the whole document, not only
                        // near the failing success element; the first message element decides the
                        // text.
                        NodeList messageNodeList = doc
                                .getElementsByTagName("message");
                        int p = messageNodeList.getLength();
                        for (int k = 0; k < p; k++) {
                            Node mnode = messageNodeList.item(k);
                            if (mnode.getNodeType() == Node.ELEMENT_NODE) {
                                Node cNode = mnode.getFirstChild();
                                // An info child element inside message is preferred; its text
                                // becomes the error message and the method returns at once.
                                while (cNode != null) {
                                    if (cNode.getNodeType() == Node.ELEMENT_NODE
                                            && cNode.getNodeName().equals(
                                            "info")) {
                                        data.errMsg = XmlToolkit
                                                .getNodeValue(cNode);
                                        return data;
                                    }
                                    cNode = cNode.getNextSibling();
                                }
                                // With no info child, the message element's own text is used.
                                data.errMsg = XmlToolkit.getNodeValue(mnode);
                                return data;
                            }

                        }
                        // Without any message element, the error result is returned with its
                        // message left unset.
                        return data;
                    }
                }
            }

            // 寻找resultlist节点
            Node nodeResultList = null;
            // Only the Document's direct children are checked, so resultlist must be the root
            // element, matched without regard to case. A resultlist nested deeper is not found and
            // the group keeps its initial values.
            for (Node node = doc.getFirstChild(); node != null; node = node
                    .getNextSibling()) {
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    if (node.getNodeName().equalsIgnoreCase("resultlist")) {
                        nodeResultList = node;
                        break;
                    }
                }
            }
            if (nodeResultList != null) {
                assessInfoGroup.readFromXml(nodeResultList);
            }

            // The update time is stamped even when no resultlist was found, so a group with
            // default values still carries the current time.
            assessInfoGroup.setUpdateTime(System.currentTimeMillis());

            // 获取数据的趋势数据
            try {
                // The trend lookup has its own try, so a failed request is logged and the
                // assessment read above is still returned.
                TrendParam param = new TrendParam();
                FytDraw data = null;
                // Without Util.curParams no request is made and data stays null.
                if (Util.curParams != null) {
                    AssessParam curParams = Util.curParams;
                    param.ha = curParams.getHacode();
                    param.city = curParams.getCity();
                    // The property type is cast to a byte, so only values from -128 to 127 survive
                    // unchanged; 300, for example, would become 44.
                    param.productType = (byte) curParams.getProptype();
                    // Requests five years of history; it is sent as the sinceyear parameter by
                    // getTrendUrl.
                    param.year = 5;
                    String carParam = curParams.getGps();
                    if (!Util.isEmpty(carParam)) {
                        // gps is read as "longitude,latitude" and must split into exactly two
                        // parts; "121.5,31.2" gives longitude 121.5 and latitude 31.2, while any
                        // other shape leaves both at the TrendParam defaults.
                        String tmpParams[] = carParam.split(",");
                        if (tmpParams != null && tmpParams.length == 2) {
                            param.longitude = Util.pareFloat(tmpParams[0]);
                            param.latidude = Util.pareFloat(tmpParams[1]);
                        }
                    }
                    // The radius of 1000 is appended to the GPS location and is also used if
                    // queryTrendFromNetwork falls back to the area around the ha.
                    param.distance = 1000;
                    param.baseType = "price";
                    // An empty ha code means the lookup goes by coordinates; a non-empty one means
                    // it goes by ha and district.
                    param.type = Util.isEmpty(curParams.getHacode()) ? TrendParam.EType.GPS
                            : TrendParam.EType.Normal;
                    // Only 1 and 2 are passed through; any other Util.flag value is sent as 0.
                    if (Util.flag == 1) {
                        param.flag = 1;
                    } else if (Util.flag == 2) {
                        param.flag = 2;
                    } else {
                        param.flag = 0;
                    }
                    // The call blocks on a second HTTP request and may change param.type to
                    // HA_AROUND while falling back.
                    data = queryTrendFromNetwork(param);
                }
                // The result is attached to saleInfo for flag 1 and leaseInfo for flag 2; for any
                // other flag the fetched data is not stored on the group.
                if(Util.flag == 1){
                    assessInfoGroup.saleInfo.fytDraw = data;
                }else if(Util.flag == 2){
                    assessInfoGroup.leaseInfo.fytDraw = data;
                }
            } catch (Exception e) {
                e.printStackTrace();
                LC.e(e);
            }

            return assessInfoGroup;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
        return null;
    }

    /**
     * Builds the trend request from a TrendParam: city, base type, flag, product type and a fixed
     * tjtype=1, then either ha and region or an encoded location, then sinceyear and the app key.
     * A null param gives null instead of a request.
     */
    public static String getTrendUrl(TrendParam param) {
        if (param == null) {
            return null;
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append(StringToolkit.getHtmlGetParam("city", param.city)); // 城市
            buffer.append(StringToolkit.getHtmlGetParam("based", param.baseType));
            buffer.append(StringToolkit.getHtmlGetParam("flag", param.flag));
            buffer.append(StringToolkit.getHtmlGetParam("producttype",
                    param.productType));
            buffer.append("&tjtype=1");

            // A null type is handled the same as Normal, sending ha and region as plain
            // parameters.
            if (param.type == null || param.type == TrendParam.EType.Normal) {
                buffer.append(StringToolkit.getHtmlGetParam("ha", param.ha)); // 地段
                buffer.append(StringToolkit
                        .getHtmlGetParam("region", param.districtCode));
            } else {
                if (param.type == TrendParam.EType.GPS) {
                    // For a GPS lookup the location is "longitude|latitude|distance"; longitude
                    // 121.5, latitude 31.2 and distance 1000 give "121.5|31.2|1000". A negative
                    // distance leaves the third part off.
                    String location = Float.toString(param.longitude) + "|"
                            + Float.toString(param.latidude);
                    if (param.distance >= 0) {
                        location = location + "|"
                                + Integer.toString(param.distance);
                    }
                    // The encoding variant is used here because the location value contains '|'
                    // separators.
                    buffer.append(StringToolkit.getHtmlGetEncodeParam("location",
                            location));
                } else if (param.type == TrendParam.EType.HA_AROUND) {
                    // For HA_AROUND the location is "ha|distance"; ha code H1 with distance 1000
                    // gives "H1|1000".
                    String location = param.ha + "|"
                            + Integer.toString(param.distance);
                    buffer.append(StringToolkit.getHtmlGetEncodeParam("location",
                            location));
                }
            }
            buffer.append(StringToolkit.getHtmlGetParam("sinceyear",
                    param.year));
            // The key is appended as a literal piece with its own leading '&'.
            buffer.append("&key=" + Util.getAppKey());
            // 首个参数的 & 替换为 ?
            if (buffer.length() > 0) {
                // Only the first character is overwritten, so the code relies on the first
                // appended piece beginning with its separator. The length check always passes
                // here, since the literal tjtype piece is always appended.
                buffer.replace(0, 1, "?");
            }
            // The query string is appended to a fixed endpoint; no host or path is taken from
            // TrendParam.
            String url = "http://data.example:8081/efdcthr/fyt_idata_supply_line.php" + buffer.toString();
            return url;
        }
    }

    /**
     * Fetches trend XML and reads the first fytdraw element into a FytDraw; with no such element
     * it returns null. Request and parse errors are not caught here and reach the caller. When a
     * lookup by ha comes back empty, it retries once for the area around that ha.
     */
    public static FytDraw queryTrendFromNetwork(TrendParam param)
            throws Exception {
        FytDraw data = null;
        String testUrl = getTrendUrl(param);
        // The request string is logged through LC before the request is sent.
        LC.n(testUrl, null);
        String result = Network.HttpGetThrowException(testUrl);
        Document doc = XmlToolkit.openDocumentFromString(result);
        NodeList nodeList = doc.getElementsByTagName("fytdraw");
        if (nodeList != null) {
            int k = nodeList.getLength();
            for (int j = 0; j < k; j++) {
                // Non-element nodes are skipped; the loop ends at the first fytdraw element, so
                // later ones are ignored.
                Node node = nodeList.item(j);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    data = new FytDraw();
                    data.readFromXml(node);
                    // The fallback applies only when an ha code is set and the current lookup is
                    // not already HA_AROUND. For example ha H1 with type Normal and an empty
                    // result sets the type to HA_AROUND and calls again with location "H1|1000";
                    // that second call cannot recurse again, because its type is HA_AROUND.
                    if (!TextUtils.isEmpty(param.ha)
                            && param.type != TrendParam.EType.HA_AROUND) {
                        if (data.isEmpty()) { // 如果为空那么，再去找附近的参考数据
                            // This changes the caller's TrendParam, which keeps type HA_AROUND
                            // after the method returns.
                            param.type = TrendParam.EType.HA_AROUND;
                            return queryTrendFromNetwork(param);
                        }
                    }
                    // The flag lets the display tell data for the ha itself from data for the
                    // surrounding area.
                    data.isHAAround = (param.type == TrendParam.EType.HA_AROUND);
                    data.producttype = param.productType;
                    break;
                }
            }
        }
        return data;
    }


    /**
     * Reads ha entries under a resultlist into HaInfo objects. The list is created at the
     * resultlist start tag, so a ha that closes before any resultlist makes the add throw and the
     * method return null; with no resultlist at all it returns null as well.
     */
    private static Serializable getSearchList(String xml) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            StringReader srReader = new StringReader(xml);
            xmlpull.setInput(srReader);
            int eventCode = xmlpull.getEventType();
            ArrayList<HaInfo> haInfos = null;
            HaInfo haInfo = null;
            // parentTage records whether the last container opened was ha or haarea, so that only
            // the name of the ha itself is stored.
            String parentTage = "";
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_TAG:
                        if ("resultlist".equals(xmlpull.getName())) {
                            haInfos = new ArrayList<>();
                        } else if ("ha".equals(xmlpull.getName())) {
                            haInfo = new HaInfo();
                            parentTage = "ha";
                        } else if ("id".equals(xmlpull.getName())) {
                            haInfo.setId(xmlpull.nextText());
                        } else if ("street".equals(xmlpull.getName())) {
                            haInfo.setStreet(xmlpull.nextText());
                        } else if ("district".equals(xmlpull.getName())) {
                            // The id attribute must be read before nextText, because nextText
                            // moves the parser to the end tag, where the start tag's attributes
                            // are no longer available.
                            haInfo.setDistrictid(xmlpull.getAttributeValue(null, "id"));
                            haInfo.setDistrict(xmlpull.nextText());
                        } else if ("name".equals(xmlpull.getName())) {
                            // A name after an haarea start is ignored until the next ha resets the
                            // marker.
                            if (parentTage.equals("ha")) {
                                haInfo.setName(xmlpull.nextText());
                            }
                        } else if ("address".equals(xmlpull.getName())) {
                            haInfo.setAddress(xmlpull.nextText());
                        } else if ("haarea".equals(xmlpull.getName())) {
                            parentTage = "haarea";
                        } else if ("location".equals(xmlpull.getName())) {
                            haInfo.setLocation(xmlpull.nextText());
                        } else if ("distance".equals(xmlpull.getName())) {
                            haInfo.setDistance(xmlpull.nextText());
                        } else if ("lon".equals(xmlpull.getName())) {
                            haInfo.setLongitude(Util.pareFloat(xmlpull.nextText()));
                        } else if ("lat".equals(xmlpull.getName())) {
                            haInfo.setLatitude(Util.pareFloat(xmlpull.nextText()));
                        } else if ("imageurl".equals(xmlpull.getName())) {
                            haInfo.setImageUrl(xmlpull.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // The entry is added when ha closes, and the reference is cleared so the
                        // next entry starts fresh.
                        if ("ha".equals(xmlpull.getName()) && haInfo != null) {
                            haInfos.add(haInfo);
                            haInfo = null;
                        }
                        break;
                }
                eventCode = xmlpull.next();
            }
            return haInfos;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return null;
    }


    /**
     * Builds a province → city → district tree. Each province start creates a new city list, and
     * each city is added to it as soon as it opens. Districts are collected into a list that is
     * started once per city code and attached to the city when the city closes.
     */
    private static Serializable getCityList(String xml) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            StringReader srReader = new StringReader(xml);
            xmlpull.setInput(srReader);
            int eventCode = xmlpull.getEventType();
            ArrayList<ProvinceInfo> provincelist = null;
            ProvinceInfo provinceInfo = null;
            ArrayList<CityInfo> citylist = null;
            ArrayList<DistrictInfo> districtlist = null;
            CityInfo cityInfo = null;
            // preCity and currentCity hold city id codes; comparing them decides when a district
            // starts a new list.
            String preCity = "";
            String currentCity = "";
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        // The province list exists from the start of the document, so a response
                        // with no provinces yields an empty list rather than null.
                        provincelist = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("province".equals(xmlpull.getName())) {
                            provinceInfo = new ProvinceInfo();
                            citylist = new ArrayList<>();
                            provinceInfo.setName(xmlpull.getAttributeValue(null, "name"));
                        } else if ("city".equals(xmlpull.getName())) {
                            cityInfo = new CityInfo();
                            // The city's id attribute is both its code, stored via setJm, and the
                            // marker used to group its districts.
                            String code = xmlpull.getAttributeValue(null, "id");
                            currentCity = code;
                            cityInfo.setJm(code);
                            cityInfo.setName(xmlpull.getAttributeValue(null, "name"));
                            // The city is listed before its districts are known; the list attached
                            // at its end tag reaches the object already in the list.
                            citylist.add(cityInfo);
                        } else if ("district".equals(xmlpull.getName())) {
                            // The first district of a city starts a new list and later ones reuse
                            // it. For city 01 with districts a and b: preCity "" differs from
                            // "01", so a starts a list and preCity becomes "01"; b finds them
                            // equal and joins the same list.
                            if (!preCity.equals(currentCity)) {
                                preCity = currentCity;
                                districtlist = new ArrayList<>();
                            }
                            DistrictInfo districtInfo = new DistrictInfo();
                            districtInfo.setId(xmlpull.getAttributeValue(null, "id"));
                            // As elsewhere, the id attribute is taken before nextText moves the
                            // parser past the start tag.
                            districtInfo.setName(xmlpull.nextText());
                            districtlist.add(districtInfo);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // A province is added to the result only once at least one city has been
                        // read anywhere in the document.
                        if ("province".equals(xmlpull.getName()) && cityInfo != null) {
                            provinceInfo.setCitylist(citylist);
                            provincelist.add(provinceInfo);
                        } else if ("city".equals(xmlpull.getName())) {
                            // Setting preCity here means a district list is never restarted for
                            // the same city id.
                            preCity = currentCity;
                            cityInfo.setDistlist(districtlist);
                        }
                        break;
                }

                eventCode = xmlpull.next();
            }
            return provincelist;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return null;
    }

    /**
     * Reads success and message into a ResultInfo. Leading and trailing whitespace is trimmed
     * first, because an XML declaration that does not start the document makes a pull parser
     * reject it. Reading stops at the first closing tag the loop lands on, or at the end of the
     * document.
     */
    private static Serializable delorder(String xml) {
        try {
            if (Util.notEmpty(xml)) {
                xml = xml.trim();
            }

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            xmlpull.setInput(new StringReader(xml));

            int eventCode = xmlpull.getEventType();
            ResultInfo resultInfo = null;
            // nextText leaves the parser on the closing tag of the element it reads, and the
            // following next() steps over it, so success and message do not stop the loop. In
            // <result><success>1</success><message>ok</message></result> both are read and the
            // loop ends at </result>; an element this method does not read, such as
            // <other>x</other>, ends it at its own closing tag.
            while ((eventCode != XmlPullParser.END_TAG || xmlpull.getDepth() > xmlpull.getDepth()) && eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        // The ResultInfo exists from the first event, so a document with neither
                        // tag still returns an empty result rather than null.
                        resultInfo = new ResultInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("success".equals(xmlpull.getName())) {
                            resultInfo.setSuccess(xmlpull.nextText());
                        } else if ("message".equals(xmlpull.getName())) {
                            resultInfo.setMessage(xmlpull.nextText());
                        }
                        break;
                }
                eventCode = xmlpull.next();
            }
            return resultInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return null;
    }


    /**
     * Reads an order list: success and the orderlist attributes go to the list object, and each
     * order element becomes an OrderInfo added when it closes. The order list is only attached
     * when orderlist closes. An order that closes before any resultlist has no list to go into,
     * throws, and yields null.
     */
    private static Serializable getorder(String xml) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            StringReader srReader = new StringReader(xml);
            xmlpull.setInput(srReader);
            int eventCode = xmlpull.getEventType();
            // Unlike the readers that create their object at START_DOCUMENT, this one is created
            // up front, so success and orderlist can be set wherever they appear.
            OrderListInfo orderListInfo = new OrderListInfo();
            ArrayList<OrderInfo> orderinfolist = null;
            OrderInfo orderInfo = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_TAG:
                        if ("resultlist".equals(xmlpull.getName())) {
                            orderinfolist = new ArrayList<>();
                        } else if ("order".equals(xmlpull.getName())) {
                            orderInfo = new OrderInfo();
                        } else if ("success".equals(xmlpull.getName())) {
                            // success and the two orderlist attributes go through Util.pareInt
                            // before being stored as ints.
                            orderListInfo.setSuccess(Util.pareInt(xmlpull.nextText()));
                        } else if ("orderlist".equals(xmlpull.getName())) {
                            orderListInfo.setMaxnum(Util.pareInt(xmlpull.getAttributeValue(null, "maxnum")));
                            orderListInfo.setCount(Util.pareInt(xmlpull.getAttributeValue(null, "count")));
                        } else if ("id".equals(xmlpull.getName())) {
                            // The field tags assume an order element is open; one outside an order
                            // has no object to write into, throws, and the method returns null.
                            orderInfo.setId(xmlpull.nextText());
                        } else if ("deal".equals(xmlpull.getName())) {
                            orderInfo.setDeal(xmlpull.nextText());
                        } else if ("offercls".equals(xmlpull.getName())) {
                            orderInfo.setOffercls(xmlpull.nextText());
                        } else if ("proptype".equals(xmlpull.getName())) {
                            orderInfo.setProptype(xmlpull.nextText());
                        } else if ("urbanid".equals(xmlpull.getName())) {
                            orderInfo.setUrbanid(xmlpull.nextText());
                        } else if ("district".equals(xmlpull.getName())) {
                            orderInfo.setDistrict(xmlpull.nextText());
                        } else if ("distname".equals(xmlpull.getName())) {
                            orderInfo.setDistrictName(xmlpull.nextText());
                        } else if ("ha".equals(xmlpull.getName())) {
                            orderInfo.setHa(xmlpull.nextText());
                        } else if ("haname".equals(xmlpull.getName())) {
                            orderInfo.setHaname(xmlpull.nextText());
                        } else if ("distance".equals(xmlpull.getName())) {
                            orderInfo.setDistance(xmlpull.nextText());
                        } else if ("street".equals(xmlpull.getName())) {
                            orderInfo.setStreet(xmlpull.nextText());
                        } else if ("streetname".equals(xmlpull.getName())) {
                            orderInfo.setStreetname(xmlpull.nextText());
                        } else if ("price1".equals(xmlpull.getName())) {
                            orderInfo.setPrice1(xmlpull.nextText());
                        } else if ("price2".equals(xmlpull.getName())) {
                            orderInfo.setPrice2(xmlpull.nextText());
                        } else if ("bldgarea1".equals(xmlpull.getName())) {
                            orderInfo.setBldgarea1(xmlpull.nextText());
                        } else if ("bldgarea2".equals(xmlpull.getName())) {
                            orderInfo.setBldgarea2(xmlpull.nextText());
                        } else if ("bldgcode".equals(xmlpull.getName())) {
                            orderInfo.setBldgcode(xmlpull.nextText());
                        } else if ("br".equals(xmlpull.getName())) {
                            orderInfo.setBr(xmlpull.nextText());
                        } else if ("orderlr".equals(xmlpull.getName())) {
                            orderInfo.setOrderlr(xmlpull.nextText());
                        } else if ("floor1".equals(xmlpull.getName())) {
                            orderInfo.setFloor1(xmlpull.nextText());
                        } else if ("floor2".equals(xmlpull.getName())) {
                            orderInfo.setFloor2(xmlpull.nextText());
                        } else if ("keywords".equals(xmlpull.getName())) {
                            orderInfo.setKeywords(xmlpull.nextText());
                        } else if ("expire_time".equals(xmlpull.getName())) {
                            orderInfo.setExpire_time(xmlpull.nextText());
                        } else if ("x".equals(xmlpull.getName())) {
                            orderInfo.setX(xmlpull.nextText());
                        } else if ("y".equals(xmlpull.getName())) {
                            orderInfo.setY(xmlpull.nextText());
                        } else if ("location".equals(xmlpull.getName())) {
                            orderInfo.setLocation(xmlpull.nextText());
                        } else if ("title".equals(xmlpull.getName())) {
                            orderInfo.setTitle(xmlpull.nextText());
                        } else if ("updatetime".equals(xmlpull.getName())) {
                            orderInfo.setUpdatetime(xmlpull.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Finished orders are appended to the list from resultlist.
                        if ("order".equals(xmlpull.getName()) && orderInfo != null) {
                            orderinfolist.add(orderInfo);
                            orderInfo = null;
                        } else if ("orderlist".equals(xmlpull.getName())) {
                            // Attaching at the orderlist end tag means the orders must sit under
                            // an orderlist for the caller to see them.
                            orderListInfo.setOrderlist(orderinfolist);
                        }
                        break;
                }
                eventCode = xmlpull.next();
            }
            // The result is returned even without an orderlist, carrying only success and whatever
            // attributes were read.
            return orderListInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return null;
    }

    /**
     * Same reading rules as delorder: trimmed input, success and message, plus returnid. The walk
     * stops at the first closing tag it lands on that was not consumed by nextText.
     */
    private static Serializable getAddorder(String xml) {
        try {
            if (Util.notEmpty(xml)) {
                xml = xml.trim();
            }

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            xmlpull.setInput(new StringReader(xml));

            int eventCode = xmlpull.getEventType();
            ResultInfo resultInfo = null;
            while ((eventCode != XmlPullParser.END_TAG || xmlpull.getDepth() > xmlpull.getDepth()) && eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        resultInfo = new ResultInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("success".equals(xmlpull.getName())) {
                            resultInfo.setSuccess(xmlpull.nextText());
                        } else if ("message".equals(xmlpull.getName())) {
                            resultInfo.setMessage(xmlpull.nextText());
                        } else if ("returnid".equals(xmlpull.getName())) {
                            resultInfo.setReturnid(xmlpull.nextText());
                        }
                        break;
                }
                eventCode = xmlpull.next();
            }
            return resultInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return null;
    }

    /**
     * Reads eight counters from a nested "count" object. getJSONObject returns null when "count"
     * is missing, and getInt returns 0 for a null object, so such a reply gives a SummaryInfo with
     * every counter at 0 rather than null.
     */
    private static Serializable getSummary(String json) {
        SummaryInfo summaryInfo = null;
        try {
            JSONObject jo = new JSONObject(json);
            summaryInfo = new SummaryInfo();
            final JSONObject data = getJSONObject(jo, "count");
            summaryInfo.setHa(getInt(data, "ha"));
            summaryInfo.setNewHa(getInt(data, "newHa"));
            summaryInfo.setPa(getInt(data, "pa"));
            summaryInfo.setOa(getInt(data, "oa"));
            summaryInfo.setForsale(getInt(data, "forsale"));
            summaryInfo.setLease(getInt(data, "lease"));
            summaryInfo.setForsaleToday(getInt(data, "forsaleToday"));
            summaryInfo.setLeaseToday(getInt(data, "leaseToday"));
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            return null;
        }
        return summaryInfo;
    }


    /**
     * Reads only the first entry of "items": rpn.mardata, then mardata, unit and like from
     * saledata.price and from rentdata.price. Missing nested objects flow through as null and give
     * empty strings, so the result is still returned. A missing "items" key fails the whole read
     * with null, while an empty array returns an empty PriceSummaryInfo.
     */
    private static Serializable getPricesummary(String xml) {
        PriceSummaryInfo summaryInfo = null;
        try {
            JSONObject jo = new JSONObject(xml);
            summaryInfo = new PriceSummaryInfo();
            JSONArray statusdata = jo.getJSONArray("items");
            if (statusdata != null && statusdata.length() > 0) {
                // Entries after the first are ignored.
                JSONObject item = statusdata.getJSONObject(0);
                final JSONObject data_rpn = getJSONObject(item, "rpn");
                final JSONObject data_saledata = getJSONObject(item, "saledata");
                final JSONObject data_rentdata = getJSONObject(item, "rentdata");
                summaryInfo.setMardata(getString(data_rpn, "mardata"));

                final JSONObject price = getJSONObject(data_saledata, "price");
                summaryInfo.setS_month_mardata(getString(price, "mardata"));
                summaryInfo.setS_month_unit(getString(price, "unit"));
                // The JSON key is "like" and the value goes into the link setter; the same pairing
                // is used for the rent price below.
                summaryInfo.setS_month_link(getString(price, "like"));

                final JSONObject rentPrice = getJSONObject(data_rentdata, "price");
                summaryInfo.setR_month_mardata(getString(rentPrice, "mardata"));
                summaryInfo.setR_month_unit(getString(rentPrice, "unit"));
                summaryInfo.setR_month_link(getString(rentPrice, "like"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            return null;
        }
        return summaryInfo;
    }

    /**
     * Hands the text to a HousingInfoDetailParser with a listener whose callbacks contain no
     * statements, and returns null to parse.
     */
    private static Serializable getFythadetail(String json) {
        HousingInfoDetailParser mHousingDetailParser = new HousingInfoDetailParser();
        mHousingDetailParser.startParser(json, new BaseXmlParser.IOnPullParserListener<DetailHaEntity>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinished(ArrayList<DetailHaEntity> housingInfoData) {

            }
        });
        return null;
    }

    /**
     * Returns 0 when the object is null, the key is absent, or the value cannot be turned into a
     * number; numeric strings such as "3.5" are converted by JSONObject.getDouble.
     */
    static double getDouble(JSONObject jObject, String name) {
        double value = 0;
        try {
            if (jObject != null && jObject.has(name)) {
                value = jObject.getDouble(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns an empty string when the object is null, the key is absent or the read fails.
     * Non-string values are given as text, so 12 becomes "12".
     */
    static String getString(JSONObject jObject, String name) {
        String value = "";
        try {
            if (jObject != null && jObject.has(name)) {
                value = jObject.getString(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns 0 when the object is null, the key is absent or the value is not numeric. A
     * fractional value is truncated, so 12.7 or "12.7" both give 12.
     */
    static int getInt(JSONObject jObject, String name) {
        int value = 0;
        try {
            if (jObject != null && jObject.has(name)) {
                value = jObject.getInt(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns null when the object is null, the key is absent or the value is not an object.
     * Because the other getters accept a null object, a chain such as getString(getJSONObject(jo,
     * "x"), "y") gives "" when x is missing instead of throwing.
     */
    static JSONObject getJSONObject(JSONObject jObject, String name) {
        JSONObject value = null;
        try {
            if (jObject != null && jObject.has(name)) {
                value = jObject.getJSONObject(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns null when the object is null, the key is absent or the value is not an array.
     */
    static JSONArray getJSONArray(JSONObject jObject, String name) {
        JSONArray value = null;
        try {
            if (jObject != null && jObject.has(name)) {
                value = jObject.getJSONArray(name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Reads success and message into a ResultInfo over the whole document; repeated tags
     * overwrite, so the last one wins.
     */
    private static Serializable getArticle_video_comment(String xml) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            xmlpull.setInput(new StringReader(xml));
            int eventCode = xmlpull.getEventType();
            ResultInfo resultInfo = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        resultInfo = new ResultInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("success".equals(xmlpull.getName())) {
                            resultInfo.setSuccess(xmlpull.nextText());
                        } else if ("message".equals(xmlpull.getName())) {
                            resultInfo.setMessage(xmlpull.nextText());
                        }
                        break;
                }

                eventCode = xmlpull.next();
            }
            return resultInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return null;
    }

    /**
     * Reads status and dataInfo into a ResultInfo, which is created at the document start, so a
     * reply with neither tag returns an empty result. Parse errors are only printed here and the
     * method returns null.
     */
    private static Serializable getAupinfo(String xml) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            xmlpull.setInput(new StringReader(xml));
            int eventCode = xmlpull.getEventType();
            ResultInfo resultInfo = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        // 判断当前事件是否为文档开始事件
                        resultInfo = new ResultInfo();
                        break;
                    case XmlPullParser.START_TAG: // 判断当前事件是否是标签元素开始事件
                        if ("status".equals(xmlpull.getName())) {
                            resultInfo.setStatus(xmlpull.nextText());

                        } else if ("dataInfo".equals(xmlpull.getName())) {
                            resultInfo.setDataInfo(xmlpull.nextText());
                        }
                        break;
                }
                // 进入下一个元素并触发相应事件
                eventCode = xmlpull.next();
            }
            return resultInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads the login reply into a UserInfo and returns it when the result element closes.
     * Start-tag names are matched without regard to case, while the closing result must be
     * lower-case. If the document ends without a closing result, the method returns null even
     * though fields were read.
     */
    private static Serializable getLogin(String xml) {

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xml));
            int eventCode = xpp.getEventType();
            UserInfo userInfo = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                // The name is read before the switch; it is null for the document start and for
                // text events, but it is only dereferenced on START_TAG, and END_TAG compares it
                // in a null-tolerant way.
                String tagName = xpp.getName();
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        userInfo = new UserInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        if (tagName.equalsIgnoreCase("status")) {
                            userInfo.setStatus(xpp.nextText());
                        } else if (tagName.equalsIgnoreCase("dataInfo")) {
                            userInfo.setDataInfo(xpp.nextText());
                        } else if (tagName.equalsIgnoreCase("uid")) {
                            userInfo.setUid(xpp.nextText());

                        } else if (tagName.equalsIgnoreCase("userrole")) {
                            // userrole, wbbind, wxbind and uid_permission are converted with
                            // Util.pareInt; the rest are kept as text.
                            userInfo.setUserrole(Util.pareInt((xpp.nextText())));
                        } else if (tagName.equalsIgnoreCase("username")) {
                            userInfo.setUsername(xpp.nextText());

                        } else if (tagName.equalsIgnoreCase("tel")) {
                            userInfo.setTel(xpp.nextText());
                        } else if (tagName.equalsIgnoreCase("email")) {
                            userInfo.setEmail(xpp.nextText());
                        } else if (tagName.equalsIgnoreCase("wbbind")) {
                            userInfo.setWbbind(Util.pareInt(xpp.nextText()));
                        } else if (tagName.equalsIgnoreCase("wxbind")) {
                            userInfo.setWxbind(Util.pareInt(xpp.nextText()));
                        } else if (tagName.equalsIgnoreCase("uid_permission")) {
                            userInfo.setUid_permission(Util.pareInt(xpp.nextText()));
                        } else if (tagName.equalsIgnoreCase("pwd")) {
                            userInfo.setPwd(xpp.nextText());
                        } else if (tagName.equalsIgnoreCase("userToken")) {
                            userInfo.setUserToken(xpp.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("result".equals(tagName)) {
                            // The uid is logged before the object is returned.
                            LC.i("pare:userinfo:" + userInfo.getUid());
                            return userInfo;
                        }
                        break;
                }
                eventCode = xpp.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
        return null;
    }

    /**
     * Reads the auto-registration reply into a UserInfo and returns it at the closing result tag,
     * or null if that tag never arrives. The passwd element is stored through setPwd.
     */
    private static Serializable getAutoReg(String xml) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xml));

            int eventCode = xpp.getEventType();
            UserInfo userInfo = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                // 获取节点名称
                String tagName = xpp.getName();
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        userInfo = new UserInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        //判断标签名称
                        if (tagName.equalsIgnoreCase("status")) {
                            userInfo.setStatus(xpp.nextText());
                        } else if (tagName.equalsIgnoreCase("uid")) {
                            userInfo.setUid(xpp.nextText());
                        } else if (tagName.equalsIgnoreCase("passwd")) {
                            final String tmppasswd = xpp.nextText();
                            userInfo.setPwd(tmppasswd);
                        } else if (tagName.equalsIgnoreCase("dataInfo")) {
                            userInfo.setDataInfo(xpp.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("result".equals(tagName)) {
                            return userInfo;
                        }
                        break;
                }
                eventCode = xpp.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return null;
    }


    /**
     * Reads status and dataInfo from a JSON object; missing keys give empty strings, and text that
     * is not a JSON object gives null.
     */
    private static Serializable getResultJson(String json) {
        ResultInfo resultInfo = null;
        try {
            JSONObject jo = new JSONObject(json);
            resultInfo = new ResultInfo();
            resultInfo.setStatus(getString(jo, "status"));
            resultInfo.setDataInfo(getString(jo, "dataInfo"));
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
            return null;
        }
        return resultInfo;
    }

    /**
     * Reads version, build, updatetime, updateurl and message into a VersionInfo created at the
     * document start; if a tag repeats, its last value is kept.
     */
    private static Serializable getVersionInfo(String xml) {

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            xmlpull.setInput(new StringReader(xml));
            int eventCode = xmlpull.getEventType();
            VersionInfo versionInfo = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        versionInfo = new VersionInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("version".equals(xmlpull.getName())) {
                            versionInfo.setVersion(xmlpull.nextText());
                        } else if ("build".equals(xmlpull.getName())) {
                            versionInfo.setBuild(xmlpull.nextText());
                        } else if ("updatetime".equals(xmlpull.getName())) {
                            versionInfo.setUpdateTime(xmlpull.nextText());
                        } else if ("updateurl".equals(xmlpull.getName())) {
                            versionInfo.setVersionUrl(xmlpull.nextText());
                        } else if ("message".equals(xmlpull.getName())) {
                            versionInfo.setMessage(xmlpull.nextText());
                        }
                        break;
                }
                // 进入下一个元素并触发相应事件
                eventCode = xmlpull.next();
            }
            return versionInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return null;
    }

    /**
     * Maps success into status and message into dataInfo, so callers read both through the same
     * getters that status/dataInfo replies use.
     */
    private static Serializable getResult(String xml) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            xmlpull.setInput(new StringReader(xml));
            int eventCode = xmlpull.getEventType();
            ResultInfo resultInfo = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        // 判断当前事件是否为文档开始事件
                        resultInfo = new ResultInfo();
                        break;
                    case XmlPullParser.START_TAG: // 判断当前事件是否是标签元素开始事件
                        if ("success".equals(xmlpull.getName())) {
                            resultInfo.setStatus(xmlpull.nextText()); // 获取下一个元素的文本内容
                        } else if ("message".equals(xmlpull.getName())) {
                            resultInfo.setDataInfo(xmlpull.nextText()); // 获取下一个元素的文本内容
                        }
                        break;
                }
                eventCode = xmlpull.next(); // 进入下一个元素并触发相应事件
            }
            return resultInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return null;
    }


    /**
     * 解析用户权限
     */
    private static Serializable getPermissions(String xml) {

        // Reads the permission reply: each item element's amcode attribute is compared with four
        // fixed codes, and a match switches on one flag in the UserInfo. Codes not listed are
        // ignored, and several items can switch on several flags. The object is returned at the
        // closing result tag, or null if that tag never arrives.
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xml));
            int eventCode = xpp.getEventType();
            UserInfo userInfo = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                String tagName = xpp.getName();
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        userInfo = new UserInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        // getAttributeValue is called again for each comparison; the branches are
                        // exclusive, so one item sets at most one flag.
                        if (tagName.equalsIgnoreCase("item")) {
                            if (xpp.getAttributeValue(null, "amcode").equals("mou0000340450")) {//户情资讯
                                userInfo.setHqzx(true);
                            } else if (xpp.getAttributeValue(null, "amcode").equals("mou0000018557")) {
                                userInfo.setCsgj(true);
                            } else if (xpp.getAttributeValue(null, "amcode").equals("mou0000504979")) {//专家评估
                                userInfo.setZjpg(true);
                            } else if (xpp.getAttributeValue(null, "amcode").equals("mou0000840137")) {//楼市指导
                                userInfo.setLszd(true);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("result".equals(tagName)) {
                            return userInfo;
                        }
                }
                eventCode = xpp.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
        return null;
    }


    /**
     * Reads a fee log: status, the count and numbalance attributes of infeelogs, and one
     * EstateInfo per item. Entries go into the list the EstateListInfo exposes through
     * getEstateinfolist, when the item closes.
     */
    private static Serializable getfeelog(String xml) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            xmlpull.setInput(new StringReader(xml));
            int eventCode = xmlpull.getEventType();
            EstateListInfo mEstateListInfo = null;
            EstateInfo mEstateInfo = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        mEstateListInfo = new EstateListInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("item".equals(xmlpull.getName())) {
                            mEstateInfo = new EstateInfo();
                        } else if ("status".equals(xmlpull.getName())) {
                            mEstateListInfo.setSuccess(xmlpull.nextText());
                        } else if ("infeelogs".equals(xmlpull.getName())) {
                            // count is converted with Util.pareInt, while numbalance is kept as
                            // text.
                            mEstateListInfo.setCount(Util.pareInt(xmlpull.getAttributeValue(null, "count")));
                            mEstateListInfo.setNumbalance(xmlpull.getAttributeValue(null, "numbalance"));
                        } else if ("thedate".equals(xmlpull.getName())) {
                            // These fields assume an item is open; one outside an item throws and
                            // the method returns null.
                            mEstateInfo.setThedate(xmlpull.nextText());
                        } else if ("ctype".equals(xmlpull.getName())) {
                            mEstateInfo.setCtype(xmlpull.nextText());
                        } else if ("username".equals(xmlpull.getName())) {
                            mEstateInfo.setUsername(xmlpull.nextText());
                        } else if ("suitname".equals(xmlpull.getName())) {
                            mEstateInfo.setSuitname(xmlpull.nextText());
                        } else if ("numcost".equals(xmlpull.getName())) {
                            mEstateInfo.setNumcost(xmlpull.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("item".equals(xmlpull.getName()) && mEstateInfo != null) {
                            mEstateListInfo.getEstateinfolist().add(mEstateInfo);
                            mEstateInfo = null;
                        }
                        break;
                }
                eventCode = xmlpull.next();
            }
            return mEstateListInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return null;
    }

    /**
     * Reads a single notice; there is one NoticeInfo per document, so repeated id, title or
     * content tags overwrite each other and the last value is kept.
     */
    private static Serializable getNotice(String xml) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            xmlpull.setInput(new StringReader(xml));
            int eventCode = xmlpull.getEventType();
            NoticeInfo resultInfo = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        // 判断当前事件是否为文档开始事件
                        resultInfo = new NoticeInfo();
                        break;
                    case XmlPullParser.START_TAG: // 判断当前事件是否是标签元素开始事件
                        if ("id".equals(xmlpull.getName())) {
                            resultInfo.setId(xmlpull.nextText());

                        } else if ("title".equals(xmlpull.getName())) {
                            resultInfo.setTitle(xmlpull.nextText());
                        } else if ("noticelink".equals(xmlpull.getName())) {
                            resultInfo.setNoticelink(xmlpull.nextText());
                        } else if ("content".equals(xmlpull.getName())) {
                            resultInfo.setContent(xmlpull.nextText());
                        } else if ("issuetime".equals(xmlpull.getName())) {
                            resultInfo.setIssuetime(xmlpull.nextText());
                        }
                        break;
                }
                // 进入下一个元素并触发相应事件
                eventCode = xmlpull.next();
            }
            return resultInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return null;
    }


    /**
     * Reads status, dataInfo, suitcode and zxcode into one ResultInfo created at the document
     * start.
     */
    private static Serializable getLog(String xml) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            xmlpull.setInput(new StringReader(xml));
            int eventCode = xmlpull.getEventType();
            ResultInfo resultInfo = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        resultInfo = new ResultInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("status".equals(xmlpull.getName())) {
                            resultInfo.setStatus(xmlpull.nextText());

                        } else if ("dataInfo".equals(xmlpull.getName())) {
                            resultInfo.setDataInfo(xmlpull.nextText());
                        } else if ("suitcode".equals(xmlpull.getName())) {
                            resultInfo.setSuitcode(xmlpull.nextText());
                        } else if ("zxcode".equals(xmlpull.getName())) {
                            resultInfo.setZxcode(xmlpull.nextText());
                        }
                        break;
                }
                eventCode = xmlpull.next();
            }
            return resultInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return null;
    }


    /**
     * Reads a JSON "results" array of places into HaInfo entries with converted coordinates, a
     * name and an address. An empty array gives null rather than an empty list. Entries whose
     * location is missing or zero are skipped one by one.
     */
    private static Serializable getPoiSearch(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            final JSONArray jarray_results = jo.getJSONArray("results");
            ArrayList<HaInfo> list = new ArrayList<>();
            if (jarray_results.length() == 0) {
                return null;
            }
            // If the first entry carries a non-empty num value, the whole response yields null
            // instead of a list.
            if (jarray_results.getJSONObject(0).has("num")) {
                String value = jarray_results.getJSONObject(0).getString("num");
                if (!Util.isEmpty(value)) {
                    return null;
                }
            }
            final int count = jarray_results.length();
            for (int i = 0; i < count; i++) {
                try {
                    HaInfo entity = new HaInfo();
                    final JSONObject jresult = jarray_results.getJSONObject(i);
                    // An entry without a location object throws here and is skipped by the
                    // per-entry catch.
                    final JSONObject jlation = jresult.getJSONObject("location");
                    double lat = jlation.getDouble("lat");
                    double lng = jlation.getDouble("lng");
                    // A zero latitude or longitude is taken as having no position, and the entry
                    // is skipped.
                    if (lat == 0 || lng == 0) {
                        continue;
                    }
                    // Coordinates pass through LocationCorrect.Baidu_to_Mars and then Mars_to_WGS,
                    // and only the result of the second step is stored.
                    LocationCorrect.Point point = LocationCorrect.Baidu_to_Mars(lat, lng);
                    LocationCorrect.Point wPoint = LocationCorrect.Mars_to_WGS(point.getLat(), point.getLng());
                    entity.setLatitude(wPoint.getLat());
                    entity.setLongitude(wPoint.getLng());
                    // name starts empty so the address line below can use it even when the entry
                    // has no name.
                    String name = "";
                    if (jresult.has("name")) {
                        name = jresult.getString("name");
                        entity.setName(name);
                    }
                    if (jresult.has("address")) {
                        String address = jresult.getString("address");
                        // The stored address is the address followed by a space and the name;
                        // address "North Road" with name "Plaza" gives "North Road Plaza", and
                        // with no name it ends in a trailing space.
                        entity.setAddress(address + " " + name);
                    }

                    list.add(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                    LC.e(e);
                    continue;
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return null;
    }


    /**
     * Reads lat, lng and precise from a geocoding reply and returns a single HaInfo, or null. Only
     * a reply with precise equal to "1" and both coordinates more than 0.01 away from zero is
     * accepted, after the same two-step conversion used for place search. A reply with lat 0.005,
     * for example, returns null.
     */
    private static Serializable getGeoSearchList(String xml) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            xmlpull.setInput(new StringReader(xml));
            int eventCode = xmlpull.getEventType();
            HaInfo haInfo = null;
            // precise defaults to an empty string, so a reply without the tag fails the check
            // below.
            String precise = "";
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        haInfo = new HaInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("lat".equals(xmlpull.getName())) {
                            haInfo.setLatitude(Util.pareFloat(xmlpull.nextText()));
                        } else if ("lng".equals(xmlpull.getName())) {
                            haInfo.setLongitude(Util.pareFloat(xmlpull.nextText()));
                        } else if ("precise".equals(xmlpull.getName())) {
                            precise = xmlpull.nextText();
                        }
                        break;
                }
                eventCode = xmlpull.next();
            }
            if (precise.equals("1")) {
                if (Math.abs(haInfo.getLatitude()) > 0.01 && Math.abs(haInfo.getLongitude()) > 0.01) {
                    LocationCorrect.Point mPoint = LocationCorrect.Baidu_to_Mars(haInfo.getLatitude(), haInfo.getLongitude());
                    LocationCorrect.Point wPoint = LocationCorrect.Mars_to_WGS(mPoint.getLat(), mPoint.getLng());
                    haInfo.setLatitude(wPoint.getLat());
                    haInfo.setLongitude(wPoint.getLng());
                    return haInfo;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
        return null;
    }

    /**
     * Reads status, dataInfo and message into one ResultInfo; parse errors are only printed and
     * give null.
     */
    private static Serializable getAddFeedback(String xml) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            xmlpull.setInput(new StringReader(xml));
            int eventCode = xmlpull.getEventType();
            ResultInfo resultInfo = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        resultInfo = new ResultInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("status".equals(xmlpull.getName())) {
                            resultInfo.setStatus(xmlpull.nextText());

                        } else if ("dataInfo".equals(xmlpull.getName())) {
                            resultInfo.setDataInfo(xmlpull.nextText());
                        } else if ("message".equals(xmlpull.getName())) {
                            resultInfo.setMessage(xmlpull.nextText());
                        }
                        break;
                }
                eventCode = xmlpull.next();
            }
            return resultInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Collects one image URL per items group. Each item inside a group is stored by its name
     * attribute, and when the group closes the large image is preferred, then big, then small. A
     * group with none of these names adds nothing.
     */
    private static Serializable getHaImages(String xml) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            StringReader srReader = new StringReader(xml);
            xmlpull.setInput(srReader);
            int eventCode = xmlpull.getEventType();
            Vector<String> imageList = null;
            HashMap<String, String> map = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        imageList = new Vector<>();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("items".equals(xmlpull.getName())) {
                            // A new map per group keeps sizes from one group from filling in for
                            // another.
                            map = new HashMap<>();
                        } else if ("item".equals(xmlpull.getName())) {
                            // The name attribute is read before nextText moves off the start tag;
                            // a repeated name inside one group overwrites the earlier URL.
                            map.put(xmlpull.getAttributeValue(null, "name"), xmlpull.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("items".equals(xmlpull.getName())) {

                            // For a group holding small and big entries, the big URL is added;
                            // with only a small one, the small URL is added.
                            if (map.containsKey("large")) {
                                imageList.add(map.get("large"));
                            } else if (map.containsKey("big")) {
                                imageList.add(map.get("big"));
                            } else if (map.containsKey("small")) {
                                imageList.add(map.get("small"));
                            }

                            map = null;
                        }
                        break;
                }
                eventCode = xmlpull.next();
            }
            return imageList;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return null;
    }

    /**
     * Reads inquiry history: the count attribute of resultlist, success, error, and one EstateInfo
     * per item. An item's term holds a JSON object, possibly URL-encoded, that is unpacked into an
     * AssessParam. A term whose text is not a JSON object fails the cast and makes the whole
     * method return null.
     */
    private static Serializable getEvaluatinglog(String xml) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            xmlpull.setInput(new StringReader(xml));
            int eventCode = xmlpull.getEventType();
            HistoryListInfo mHistoryListInfo = null;
            EstateInfo mHistoryInfo = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        mHistoryListInfo = new HistoryListInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("resultlist".equals(xmlpull.getName())) {
                            // count is converted with Util.pareInt.
                            mHistoryListInfo.setCount(Util.pareInt(xmlpull.getAttributeValue(null, "count")));
                        } else if ("success".equals(xmlpull.getName())) {
                            mHistoryListInfo.setSuccess(xmlpull.nextText());
                        } else if ("error".equals(xmlpull.getName())) {
                            mHistoryListInfo.setError(xmlpull.nextText());
                        } else if ("item".equals(xmlpull.getName())) {
                            mHistoryInfo = new EstateInfo();
                        } else if ("term".equals(xmlpull.getName())) {
                            // A new AssessParam is created for each term, even if the term text
                            // turns out empty and nothing is stored.
                            AssessParam assessParam = new AssessParam();
                            String termJson = xmlpull.nextText();
                            // Decoding happens only when a '%' appears, so plain JSON is passed on
                            // untouched; URLDecoder would otherwise also turn any '+' into a
                            // space.
                            if (termJson.indexOf("%") != -1) {
                                termJson = URLDecoder.decode(termJson, "UTF-8");
                            }
                            if (!Util.isEmpty(termJson)) {
                                JSONTokener jsonParser = new JSONTokener(termJson);
                                // nextValue returns whatever JSON value comes first, and the cast
                                // requires it to be an object.
                                JSONObject jObject = (JSONObject) jsonParser
                                        .nextValue();
                                assessParam.setCity(Util.getJsonString(jObject, "city"));
                                assessParam.setBuildno(Util.getJsonString(jObject, "buildno"));
                                assessParam.setFacecode(Util.getJsonInt(jObject, "facecode"));
                                assessParam.setDist_code(Util.getJsonString(jObject, "dist_code"));
                                assessParam.setBldgarea(Util.getJsonFloat(jObject, "bldgarea"));
                                assessParam.setFloor(Util.getJsonInt(jObject, "floor"));
                                assessParam.setHacode(Util.getJsonString(jObject, "hacode"));
                                assessParam.setInt_deco(Util.getJsonString(jObject, "int_deco"));
                                assessParam.setHaname(Util.getJsonString(jObject, "haname"));
                                assessParam.setHeight(Util.getJsonInt(jObject, "height"));
                                assessParam.setLocation(Util.getJsonString(jObject, "location"));
                                assessParam.setProptype(Util.getJsonInt(jObject, "proptype"));
                                assessParam.setRoomno(Util.getJsonString(jObject, "roomno"));
                                assessParam.setUnit(Util.getJsonString(jObject, "unit"));
                                // bldgtype, proprt and strucode are read as strings and then
                                // converted with Util.pareInt, while the other numbers go through
                                // Util.getJsonInt.
                                assessParam.setBldgtype(Util.pareInt(Util.getJsonString(jObject, "bldgtype")));
                                assessParam.setProprt(Util.pareInt(Util.getJsonString(jObject, "proprt")));
                                assessParam.setStrucode(Util.pareInt(Util.getJsonString(jObject, "strucode")));
                                assessParam.setBr(Util.getJsonInt(jObject, "br"));
                                assessParam.setLr(Util.getJsonInt(jObject, "lr"));
                                assessParam.setBa(Util.getJsonInt(jObject, "ba"));
                                assessParam.setBuildyear(Util.getJsonInt(jObject, "buildyear"));
                                // The JSON key is spelled with a hyphen, "test-update".
                                assessParam.setTest_update(Util.getJsonInt(jObject, "test-update"));
                                assessParam.setGps(Util.getJsonString(jObject, "gps"));
                                mHistoryInfo.setTerm(assessParam);
                            }
                        } else if ("suitcode".equals(xmlpull.getName())) {
                            mHistoryInfo.setSuitcode(xmlpull.nextText());
                        } else if ("assessprice".equals(xmlpull.getName())) {
                            mHistoryInfo.setAssessprice(xmlpull.nextText());
                        } else if ("assesstotal".equals(xmlpull.getName())) {
                            mHistoryInfo.setAssesstotal(xmlpull.nextText());
                        } else if ("assessdate".equals(xmlpull.getName())) {
                            mHistoryInfo.setAssessdate(xmlpull.nextText());
                        } else if ("reportid".equals(xmlpull.getName())) {
                            mHistoryInfo.setReportid(xmlpull.nextText());
                        } else if ("evaluate_result".equals(xmlpull.getName())) {
                            mHistoryInfo.setEvaluate_result(xmlpull.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // A finished item goes into the list exposed by getHistorylist, and the
                        // reference is cleared.
                        if ("item".equals(xmlpull.getName()) && mHistoryInfo != null) {
                            mHistoryListInfo.getHistorylist().add(mHistoryInfo);
                            mHistoryInfo = null;
                        }
                        break;
                }

                eventCode = xmlpull.next();
            }
            return mHistoryListInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return null;
    }

    /**
     * Reads status and dataInfo into one ResultInfo; parse errors are only printed and give null.
     */
    private static Serializable getUpFeedback(String xml) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            xmlpull.setInput(new StringReader(xml));
            int eventCode = xmlpull.getEventType();
            ResultInfo resultInfo = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        resultInfo = new ResultInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("status".equals(xmlpull.getName())) {
                            resultInfo.setStatus(xmlpull.nextText());

                        } else if ("dataInfo".equals(xmlpull.getName())) {
                            resultInfo.setDataInfo(xmlpull.nextText());
                        }
                        break;
                }
                eventCode = xmlpull.next();
            }
            return resultInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads the feedback list: status, the num and unread attributes of resultlist, and one
     * EstateInfo per item, whose reportquery holds the same JSON term shape as in
     * getEvaluatinglog.
     */
    private static EstateListInfo getFeedback(String xml) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            xmlpull.setInput(new StringReader(xml));
            int eventCode = xmlpull.getEventType();

            EstateListInfo estatelListInfo = null;
            EstateInfo estateInfo = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        estatelListInfo = new EstateListInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("status".equals(xmlpull.getName())) {
                            estatelListInfo.setStatus(xmlpull.nextText());

                        } else if ("resultlist".equals(xmlpull.getName())) {
                            // num and unread are kept as the attribute text, not converted to
                            // numbers.
                            estatelListInfo.setNum(xmlpull.getAttributeValue(null, "num"));
                            estatelListInfo.setUnread(xmlpull.getAttributeValue(null, "unread"));
                        } else if ("item".equals(xmlpull.getName())) {
                            estateInfo = new EstateInfo();
                        } else if ("objectid".equals(xmlpull.getName())) {
                            estateInfo.setObjectid(xmlpull.nextText());
                        } else if ("suitcode".equals(xmlpull.getName())) {
                            estateInfo.setSuitcode(xmlpull.nextText());
                        } else if ("reportid".equals(xmlpull.getName())) {
                            estateInfo.setReportid(xmlpull.nextText());
                        } else if ("suitname".equals(xmlpull.getName())) {
                            estateInfo.setSuitname(xmlpull.nextText());
                        } else if ("reportquery".equals(xmlpull.getName())) {
                            AssessParam assessParam = new AssessParam();
                            // The same '%' rule as in getEvaluatinglog decides whether the text is
                            // URL-decoded before parsing.
                            String termJson = xmlpull.nextText();
                            if (termJson.indexOf("%") != -1) {
                                termJson = URLDecoder.decode(termJson, "UTF-8");
                            }
                            if (!Util.isEmpty(termJson)) {
                                JSONTokener jsonParser = new JSONTokener(termJson);
                                JSONObject jObject = (JSONObject) jsonParser.nextValue();
                                assessParam.setCity(Util.getJsonString(jObject, "city"));
                                assessParam.setBuildno(Util.getJsonString(jObject, "buildno"));
                                assessParam.setFacecode(Util.getJsonInt(jObject, "facecode"));
                                assessParam.setDist_code(Util.getJsonString(jObject, "dist_code"));
                                assessParam.setBldgarea(Util.getJsonFloat(jObject, "bldgarea"));
                                assessParam.setFloor(Util.getJsonInt(jObject, "floor"));
                                assessParam.setHacode(Util.getJsonString(jObject, "hacode"));
                                assessParam.setInt_deco(Util.getJsonString(jObject, "int_deco"));
                                assessParam.setHaname(Util.getJsonString(jObject, "haname"));
                                assessParam.setHeight(Util.getJsonInt(jObject, "height"));
                                assessParam.setLocation(Util.getJsonString(jObject, "location"));
                                assessParam.setProptype(Util.getJsonInt(jObject, "proptype"));
                                assessParam.setRoomno(Util.getJsonString(jObject, "roomno"));
                                assessParam.setUnit(Util.getJsonString(jObject, "unit"));
                                assessParam.setBldgtype(Util.pareInt(Util.getJsonString(jObject, "bldgtype")));
                                assessParam.setProprt(Util.pareInt(Util.getJsonString(jObject, "proprt")));
                                assessParam.setStrucode(Util.pareInt(Util.getJsonString(jObject, "strucode")));
                                assessParam.setBr(Util.getJsonInt(jObject, "br"));
                                assessParam.setLr(Util.getJsonInt(jObject, "lr"));
                                assessParam.setBa(Util.getJsonInt(jObject, "ba"));
                                assessParam.setBuildyear(Util.getJsonInt(jObject, "buildyear"));
                                assessParam.setTest_update(Util.getJsonInt(jObject, "test-update"));
                                assessParam.setGps(Util.getJsonString(jObject, "gps"));
                                estateInfo.setTerm(assessParam);
                            }
                        } else if ("evalprice".equals(xmlpull.getName())) {
                            estateInfo.setEvalprice(xmlpull.nextText());
                        } else if ("yyflag".equals(xmlpull.getName())) {
                            estateInfo.setYyflag(xmlpull.nextText());
                        } else if ("appraisalflag".equals(xmlpull.getName())) {
                            estateInfo.setAppraisalflag(xmlpull.nextText());
                        } else if ("exprice".equals(xmlpull.getName())) {
                            estateInfo.setExprice(xmlpull.nextText());
                        } else if ("note".equals(xmlpull.getName())) {
                            estateInfo.setNote(xmlpull.nextText());
                        } else if ("addtime".equals(xmlpull.getName())) {
                            estateInfo.setAddtime(xmlpull.nextText());
                        } else if ("confirmflag".equals(xmlpull.getName())) {
                            estateInfo.setConfirmflag(xmlpull.nextText());
                        } else if ("confirmnote".equals(xmlpull.getName())) {
                            estateInfo.setConfirmnote(xmlpull.nextText());
                        } else if ("readflag".equals(xmlpull.getName())) {
                            estateInfo.setReadflag(xmlpull.nextText());
                        } else if ("delflag".equals(xmlpull.getName())) {
                            estateInfo.setDelflag(xmlpull.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // A finished item is appended to the list exposed by getEstateinfolist.
                        if ("item".equals(xmlpull.getName()) && estateInfo != null) {
                            estatelListInfo.getEstateinfolist().add(estateInfo);
                            estateInfo = null;
                        }
                        break;
                }
                eventCode = xmlpull.next();
            }

            return estatelListInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }

        return null;
    }

    /**
     * Builds chart sections from the XML: each drawsection holds at most one table, made of rows
     * of column text, and one poly or bar chart made of data points. Fields are read into the most
     * recently opened table, row, chart or data point. Unlike most readers here, a parse error
     * does not discard the work: the catch below returns the sections gathered up to that point.
     */
    private static Serializable getSecondPriceList(String xml) {
        ArrayList<DrawSectionEntity> mInfoDataList = null;
        try {
            DrawSectionEntity dsEntity = null;
            DrawTableEntity t_TableEntity = null;
            DrawPolyBarEntity t_PolyBarEntity = null;
            DrawRowEntity t_RowEntity = null;
            DrawDataEntity t_DataEntity = null;
            String currentDraw = null;
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespaces enabled, getName gives the local name, so prefixed tags still match
            // the names below.
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xml));
            int eventType = xpp.getEventType();
            // A new section entity is started at each "drawsection", so every closing
            // "drawsection" adds its own object.
            dsEntity = new DrawSectionEntity();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    // The result list only exists once the document start has been seen; a failure
                    // before it leaves the method returning null.
                    mInfoDataList = new ArrayList<DrawSectionEntity>();
                } else if (eventType == XmlPullParser.START_TAG) {
                    String tagName = xpp.getName();
                    if (tagName.equalsIgnoreCase("drawsection")) {
                        dsEntity = new DrawSectionEntity();
                        // The section title comes from the caption attribute of drawsection.
                        dsEntity.setmCaption(xpp.getAttributeValue(null, "caption"));
                    } else if (tagName.equalsIgnoreCase("drawtable")) {
                        // currentDraw records that a table is open, which decides where message
                        // text goes.
                        currentDraw = "drawtable";
                        t_TableEntity = new DrawTableEntity();
                        dsEntity.setmDrawTable(t_TableEntity);
                    } else if (tagName.equalsIgnoreCase("drawpoly") || tagName.equalsIgnoreCase("drawbar")) {
                        // Poly and bar charts share one entity type; min, max, unit and the
                        // validity fields are kept as the attribute text.
                        t_PolyBarEntity = new DrawPolyBarEntity();
                        dsEntity.setmDrawPolyBar(t_PolyBarEntity);
                        t_PolyBarEntity.setmUnit(xpp.getAttributeValue(null, "unit"));
                        t_PolyBarEntity.setmValid(xpp.getAttributeValue(null, "valid"));
                        t_PolyBarEntity.setmValidata(xpp.getAttributeValue(null, "validata"));
                        t_PolyBarEntity.setmMin(xpp.getAttributeValue(null, "min"));
                        t_PolyBarEntity.setmMax(xpp.getAttributeValue(null, "max"));
                    } else if (tagName.equalsIgnoreCase("message")) {
                        // A message inside an open table belongs to the table; anywhere else it
                        // goes to the most recent chart.
                        if (currentDraw != null && currentDraw.equalsIgnoreCase("drawtable")) {
                            try {
                                t_TableEntity.setmMessage(xpp.nextText());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                t_PolyBarEntity.setmMessage(xpp.nextText());
                            } catch (XmlPullParserException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (tagName.equalsIgnoreCase("row")) {
                        t_RowEntity = new DrawRowEntity();
                        // A row is added only when the table provides a row list; otherwise the
                        // row is still filled by its col elements but never stored.
                        if (t_TableEntity.getmRowList() != null) {
                            t_TableEntity.getmRowList().add(t_RowEntity);
                        }
                    } else if (tagName.equalsIgnoreCase("col")) {
                        // Each col appends its text to the current row in document order.
                        if (t_RowEntity.getmRow() != null) {
                            try {
                                t_RowEntity.getmRow().add(xpp.nextText());
                            } catch (XmlPullParserException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (tagName.equalsIgnoreCase("data")) {
                        t_DataEntity = new DrawDataEntity();
                        // As with rows, a data point is stored only when the chart provides a list
                        // for it.
                        if (t_PolyBarEntity.getmDataList() != null) {
                            t_PolyBarEntity.getmDataList().add(t_DataEntity);
                        }
                    } else if (tagName.equalsIgnoreCase("x")) {
                        try {
                            String value = xpp.nextText();
                            // An x value of two to four digits, a dash or dot, and one or two
                            // digits, such as "12-3", is handed to StringUtils.strToDate with the
                            // pattern "yyyy-MM"; any other value, such as "Q1", is stored as the
                            // text.
                            if (value.matches("^\\d{2,4}(-|\\.)\\d{1,2}$")) {
                                t_DataEntity.setmX(StringUtils.strToDate(value, "yyyy-MM"));
                            } else {
                                t_DataEntity.setmX(value);
                            }
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (tagName.equalsIgnoreCase("y1")) {
                        try {
                            // y1, y2, cont, proptype and bldgtype are stored as text on the
                            // current data point, each in its own try so a failed read does not
                            // stop the walk.
                            t_DataEntity.setmY1(xpp.nextText());
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (tagName.equalsIgnoreCase("y2")) {
                        try {
                            t_DataEntity.setmY2(xpp.nextText());
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (tagName.equalsIgnoreCase("cont")) {
                        try {
                            t_DataEntity.setmCont(xpp.nextText());
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (tagName.equalsIgnoreCase("proptype")) {
                        try {
                            t_DataEntity.setmPropType(xpp.nextText());
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else if (tagName.equalsIgnoreCase("bldgtype")) {
                        try {
                            t_DataEntity.setmBldgType(xpp.nextText());
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    String tagName = xpp.getName();
                    if (tagName.equalsIgnoreCase("drawtable")) {
                        // Clearing the marker sends a later message element to the chart rather
                        // than the closed table.
                        currentDraw = null;
                    } else if (tagName.equalsIgnoreCase("drawsection")) {
                        // The section is added when it closes; one left unclosed by a parse error
                        // is not added.
                        mInfoDataList.add(dsEntity);
                    }
                }
                // A parse error while advancing ends the walk through the catch below.
                try {
                    eventType = xpp.next();
                } catch (XmlPullParserException e) {
                    throw e;
                }

            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            LC.e(e);
        } catch (IOException e) {
            e.printStackTrace();
            LC.e(e);
        }
        return mInfoDataList;
    }

    /**
     * Reads '#'-separated records of the form name|code|longitude|latitude into HaInfo entries.
     * Empty input per Util.isEmpty gives null; records without exactly four fields are skipped.
     * For "A|001|121.5|31.2#B|002" the result holds one entry, A with code 001.
     */
    private static Serializable getPointHaList(String xml) {
        if (Util.isEmpty(xml)) {
            return null;
        } else {
            ArrayList<HaInfo> haList = new ArrayList<>();
            String[] params = xml.split("#");
            if (params != null && params.length > 0) {
                for (int i = 0; i < params.length; i++) {
                    String[] details = params[i].split("\\|");
                    // The check is for exactly four parts, so a record with an extra field is
                    // skipped rather than partly read.
                    if (details != null && details.length == 4) {
                        String name = details[0];
                        String code = details[1];
                        // Float.parseFloat throws on a non-numeric coordinate, and nothing here
                        // catches it, so the exception reaches the caller.
                        float lng = Float.parseFloat(details[2]);
                        float lat = Float.parseFloat(details[3]);
                        HaInfo haInfo = new HaInfo();
                        haInfo.setName(name);
                        haInfo.setId(code);
                        haInfo.setLongitude(lng);
                        haInfo.setLatitude(lat);
                        haList.add(haInfo);
                    }
                }
            }

            return haList;
        }
    }

    /**
     * 审批列表
     */
    private static EstateListInfo getShenPiList(String xml) throws Exception {
        // Reads an approval list: summary attributes of applylist, status, and one EstateInfo per
        // item with its many fields, including the same JSON term shape as in getEvaluatinglog.
        // Every exception is caught here and gives null, even though the signature declares
        // Exception.
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            xmlpull.setInput(new StringReader(xml));
            int eventCode = xmlpull.getEventType();

            EstateListInfo mEstateListInfo = null;
            EstateInfo mEstateInfo = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        mEstateListInfo = new EstateListInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("applylist".equals(xmlpull.getName())) {
                            // Counts and pages are converted with Util.pareInt and the two totals
                            // with Util.pareFloat; zszunit is kept as text.
                            mEstateListInfo.setCount(Util.pareInt(xmlpull.getAttributeValue(null, "count")));
                            mEstateListInfo.setSuits(Util.pareInt(xmlpull.getAttributeValue(null, "suits")));
                            mEstateListInfo.setZsz(Util.pareFloat(xmlpull.getAttributeValue(null, "zsz")));
                            mEstateListInfo.setZszunit(xmlpull.getAttributeValue(null, "zszunit"));
                            mEstateListInfo.setYpgts(Util.pareInt(xmlpull.getAttributeValue(null, "ypgts")));
                            mEstateListInfo.setValid(Util.pareInt(xmlpull.getAttributeValue(null, "valid")));
                            mEstateListInfo.setInvalid(Util.pareInt(xmlpull.getAttributeValue(null, "invalid")));
                            mEstateListInfo.setMrcs(Util.pareInt(xmlpull.getAttributeValue(null, "mrcs")));
                            mEstateListInfo.setPage(Util.pareInt(xmlpull.getAttributeValue(null, "page")));
                            mEstateListInfo.setPagesize(Util.pareInt(xmlpull.getAttributeValue(null, "pagesize")));
                            mEstateListInfo.setMrcount(Util.pareInt(xmlpull.getAttributeValue(null, "mrcount")));
                            mEstateListInfo.setMrzsz(Util.pareFloat(xmlpull.getAttributeValue(null, "mrzsz")));
                            mEstateListInfo.setMrypgts(Util.pareInt(xmlpull.getAttributeValue(null, "mrypgts")));
                            mEstateListInfo.setMrvalid(Util.pareInt(xmlpull.getAttributeValue(null, "mrvalid")));
                        } else if ("status".equals(xmlpull.getName())) {
                            mEstateListInfo.setStatus(xmlpull.nextText());
                        } else if ("item".equals(xmlpull.getName())) {
                            mEstateInfo = new EstateInfo();
                        } else if ("billcode".equals(xmlpull.getName())) {
                            mEstateInfo.setBillcode(xmlpull.nextText());
                        } else if ("term".equals(xmlpull.getName())) {
                            AssessParam assessParam = new AssessParam();
                            // The term text is URL-decoded only when it contains a '%', then read
                            // as a JSON object.
                            String termJson = xmlpull.nextText();
                            if (termJson.indexOf("%") != -1) {
                                termJson = URLDecoder.decode(termJson, "UTF-8");
                            }
                            if (!Util.isEmpty(termJson)) {
                                JSONTokener jsonParser = new JSONTokener(termJson);
                                JSONObject jObject = (JSONObject) jsonParser
                                        .nextValue();
                                assessParam.setCity(Util.getJsonString(jObject, "city"));
                                assessParam.setBuildno(Util.getJsonString(jObject, "buildno"));
                                assessParam.setFacecode(Util.getJsonInt(jObject, "facecode"));
                                assessParam.setDist_code(Util.getJsonString(jObject, "dist_code"));
                                assessParam.setBldgarea(Util.getJsonFloat(jObject, "bldgarea"));
                                assessParam.setFloor(Util.getJsonInt(jObject, "floor"));
                                assessParam.setHacode(Util.getJsonString(jObject, "hacode"));
                                assessParam.setInt_deco(Util.getJsonString(jObject, "int_deco"));
                                assessParam.setHaname(Util.getJsonString(jObject, "haname"));
                                assessParam.setHeight(Util.getJsonInt(jObject, "height"));
                                assessParam.setLocation(Util.getJsonString(jObject, "location"));
                                assessParam.setProptype(Util.getJsonInt(jObject, "proptype"));
                                assessParam.setRoomno(Util.getJsonString(jObject, "roomno"));
                                assessParam.setUnit(Util.getJsonString(jObject, "unit"));
                                assessParam.setBldgtype(Util.pareInt(Util.getJsonString(jObject, "bldgtype")));
                                assessParam.setProprt(Util.pareInt(Util.getJsonString(jObject, "proprt")));
                                assessParam.setStrucode(Util.pareInt(Util.getJsonString(jObject, "strucode")));
                                assessParam.setBr(Util.getJsonInt(jObject, "br"));
                                assessParam.setLr(Util.getJsonInt(jObject, "lr"));
                                assessParam.setBa(Util.getJsonInt(jObject, "ba"));
                                assessParam.setBuildyear(Util.getJsonInt(jObject, "buildyear"));
                                assessParam.setTest_update(Util.getJsonInt(jObject, "test-update"));
                                assessParam.setGps(Util.getJsonString(jObject, "gps"));
                                mEstateInfo.setTerm(assessParam);
                            }
                        } else if ("suitcode".equals(xmlpull.getName())) {
                            mEstateInfo.setSuitcode(xmlpull.nextText());
                        } else if ("price".equals(xmlpull.getName())) {
                            mEstateInfo.setPrice(xmlpull.nextText());
                        } else if ("paystatus".equals(xmlpull.getName())) {
                            mEstateInfo.setPaystatus(xmlpull.nextText());
                        } else if ("ptype".equals(xmlpull.getName())) {
                            mEstateInfo.setPtype(xmlpull.nextText());
                        } else if ("suitname".equals(xmlpull.getName())) {
                            mEstateInfo.setSuitname(xmlpull.nextText());
                        } else if ("citycode".equals(xmlpull.getName())) {
                            mEstateInfo.setCitycode(xmlpull.nextText());
                        } else if ("distcode".equals(xmlpull.getName())) {
                            mEstateInfo.setDistcode(xmlpull.nextText());
                        } else if ("code".equals(xmlpull.getName())) {
                            mEstateInfo.setCode(xmlpull.nextText());
                        } else if ("uid".equals(xmlpull.getName())) {
                            mEstateInfo.setUid(xmlpull.nextText());
                        } else if ("usertype".equals(xmlpull.getName())) {
                            mEstateInfo.setUsertype(xmlpull.nextText());
                        } else if ("buytime".equals(xmlpull.getName())) {
                            mEstateInfo.setBuytime(xmlpull.nextText());
                        } else if ("adduid".equals(xmlpull.getName())) {
                            mEstateInfo.setAdduid(xmlpull.nextText());
                        } else if ("addtime".equals(xmlpull.getName())) {
                            mEstateInfo.setAddtime(xmlpull.nextText());
                        } else if ("updateuid".equals(xmlpull.getName())) {
                            mEstateInfo.setUpdateuid(xmlpull.nextText());
                        } else if ("updatetime".equals(xmlpull.getName())) {
                            mEstateInfo.setUpdatetime(xmlpull.nextText());
                        } else if ("rentprice".equals(xmlpull.getName())) {
                            mEstateInfo.setRentprice(xmlpull.nextText());
                        } else if ("saleprice".equals(xmlpull.getName())) {
                            mEstateInfo.setSaleprice(xmlpull.nextText());
                        } else if ("saletime".equals(xmlpull.getName())) {
                            mEstateInfo.setSaletime(xmlpull.nextText());
                        } else if ("renttime".equals(xmlpull.getName())) {
                            mEstateInfo.setRenttime(xmlpull.nextText());
                        } else if ("mgtflag".equals(xmlpull.getName())) {
                            mEstateInfo.setMgtflag(xmlpull.nextText());
                        } else if ("mgttime".equals(xmlpull.getName())) {
                            mEstateInfo.setMgttime(xmlpull.nextText());
                        } else if ("mgtcycle".equals(xmlpull.getName())) {
                            mEstateInfo.setMgtcycle(xmlpull.nextText());
                        } else if ("mortgage".equals(xmlpull.getName())) {
                            mEstateInfo.setMortgage(xmlpull.nextText());
                        } else if ("saleid".equals(xmlpull.getName())) {
                            mEstateInfo.setSaleid(xmlpull.nextText());
                        } else if ("rentid".equals(xmlpull.getName())) {
                            mEstateInfo.setRentid(xmlpull.nextText());
                        } else if ("zpflag".equals(xmlpull.getName())) {
                            // zpflag is the one item field converted to an int; the others are
                            // kept as text.
                            mEstateInfo.setZpflag(Util.pareInt(xmlpull.nextText()));
                        } else if ("company".equals(xmlpull.getName())) {
                            // For company, the id attribute is read before nextText moves past the
                            // start tag, then the element text becomes the company name.
                            mEstateInfo.setCompanyid(xmlpull.getAttributeValue(null, "id"));
                            mEstateInfo.setCompanyname(xmlpull.nextText());
                        } else if ("zxsaleprice".equals(xmlpull.getName())) {
                            mEstateInfo.setZxsaleprice(xmlpull.nextText());
                        } else if ("zxsaleunit".equals(xmlpull.getName())) {
                            mEstateInfo.setZxsaleunit(xmlpull.nextText());
                        } else if ("zxsaletime".equals(xmlpull.getName())) {
                            mEstateInfo.setZxsaletime(xmlpull.nextText());
                        } else if ("zxrentprice".equals(xmlpull.getName())) {
                            mEstateInfo.setZxrentprice(xmlpull.nextText());
                        } else if ("zxrentunit".equals(xmlpull.getName())) {
                            mEstateInfo.setZxrentunit(xmlpull.nextText());
                        } else if ("zxrenttime".equals(xmlpull.getName())) {
                            mEstateInfo.setZxrenttime(xmlpull.nextText());
                        } else if ("zxsalename".equals(xmlpull.getName())) {
                            mEstateInfo.setZxsalename(xmlpull.nextText());
                        } else if ("zxrentname".equals(xmlpull.getName())) {
                            mEstateInfo.setZxrentname(xmlpull.nextText());
                        } else if ("applytime".equals(xmlpull.getName())) {
                            mEstateInfo.setApplytime(xmlpull.nextText());
                        } else if ("applycycle".equals(xmlpull.getName())) {
                            mEstateInfo.setApplycycle(xmlpull.nextText());
                        } else if ("applyprice".equals(xmlpull.getName())) {
                            mEstateInfo.setApplyprice(xmlpull.nextText());
                        } else if ("company".equals(xmlpull.getName())) {
                            mEstateInfo.setCompany(xmlpull.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("item".equals(xmlpull.getName()) && mEstateInfo != null) {
                            // A finished item is added to the list exposed by getEstateinfolist,
                            // and the reference is cleared.
                            mEstateListInfo.getEstateinfolist().add(mEstateInfo);
                            mEstateInfo = null;
                        }
                        break;
                }
                eventCode = xmlpull.next();
            }
            return mEstateListInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
        return null;
    }

    /**
     * Reads the quick-evaluation list in the same way as getShenPiList, but the summary attributes
     * sit on resultlist and the outcome is in success rather than status. Every exception is
     * caught here and gives null.
     */
    private static EstateListInfo getEvaList(String xml) throws Exception {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlpull = factory.newPullParser();
            xmlpull.setInput(new StringReader(xml));
            int eventCode = xmlpull.getEventType();

            EstateListInfo mEstateListInfo = null;
            EstateInfo mEstateInfo = null;
            while (eventCode != XmlPullParser.END_DOCUMENT) {
                switch (eventCode) {
                    case XmlPullParser.START_DOCUMENT:
                        mEstateListInfo = new EstateListInfo();
                        break;
                    case XmlPullParser.START_TAG:
                        if ("resultlist".equals(xmlpull.getName())) {
                            // The attribute set and conversions match the applylist handling in
                            // getShenPiList.
                            mEstateListInfo.setCount(Util.pareInt(xmlpull.getAttributeValue(null, "count")));
                            mEstateListInfo.setSuits(Util.pareInt(xmlpull.getAttributeValue(null, "suits")));
                            mEstateListInfo.setZsz(Util.pareFloat(xmlpull.getAttributeValue(null, "zsz")));
                            mEstateListInfo.setZszunit(xmlpull.getAttributeValue(null, "zszunit"));
                            mEstateListInfo.setYpgts(Util.pareInt(xmlpull.getAttributeValue(null, "ypgts")));
                            mEstateListInfo.setValid(Util.pareInt(xmlpull.getAttributeValue(null, "valid")));
                            mEstateListInfo.setInvalid(Util.pareInt(xmlpull.getAttributeValue(null, "invalid")));
                            mEstateListInfo.setMrcs(Util.pareInt(xmlpull.getAttributeValue(null, "mrcs")));
                            mEstateListInfo.setPage(Util.pareInt(xmlpull.getAttributeValue(null, "page")));
                            mEstateListInfo.setPagesize(Util.pareInt(xmlpull.getAttributeValue(null, "pagesize")));
                            mEstateListInfo.setMrcount(Util.pareInt(xmlpull.getAttributeValue(null, "mrcount")));
                            mEstateListInfo.setMrzsz(Util.pareFloat(xmlpull.getAttributeValue(null, "mrzsz")));
                            mEstateListInfo.setMrypgts(Util.pareInt(xmlpull.getAttributeValue(null, "mrypgts")));
                            mEstateListInfo.setMrvalid(Util.pareInt(xmlpull.getAttributeValue(null, "mrvalid")));
                        } else if ("success".equals(xmlpull.getName())) {
                            // success is kept as the raw text through setSuccess.
                            mEstateListInfo.setSuccess(xmlpull.nextText());
                        } else if ("item".equals(xmlpull.getName())) {
                            mEstateInfo = new EstateInfo();
                        } else if ("billcode".equals(xmlpull.getName())) {
                            mEstateInfo.setBillcode(xmlpull.nextText());
                        } else if ("term".equals(xmlpull.getName())) {
                            AssessParam assessParam = new AssessParam();
                            // The term follows the same '%' decoding and JSON object reading as
                            // the other list readers.
                            String termJson = xmlpull.nextText();
                            if (termJson.indexOf("%") != -1) {
                                termJson = URLDecoder.decode(termJson, "UTF-8");
                            }
                            if (!Util.isEmpty(termJson)) {
                                JSONTokener jsonParser = new JSONTokener(termJson);
                                JSONObject jObject = (JSONObject) jsonParser
                                        .nextValue();
                                assessParam.setCity(Util.getJsonString(jObject, "city"));
                                assessParam.setBuildno(Util.getJsonString(jObject, "buildno"));
                                assessParam.setFacecode(Util.getJsonInt(jObject, "facecode"));
                                assessParam.setDist_code(Util.getJsonString(jObject, "dist_code"));
                                assessParam.setBldgarea(Util.getJsonFloat(jObject, "bldgarea"));
                                assessParam.setFloor(Util.getJsonInt(jObject, "floor"));
                                assessParam.setHacode(Util.getJsonString(jObject, "hacode"));
                                assessParam.setInt_deco(Util.getJsonString(jObject, "int_deco"));
                                assessParam.setHaname(Util.getJsonString(jObject, "haname"));
                                assessParam.setHeight(Util.getJsonInt(jObject, "height"));
                                assessParam.setLocation(Util.getJsonString(jObject, "location"));
                                assessParam.setProptype(Util.getJsonInt(jObject, "proptype"));
                                assessParam.setRoomno(Util.getJsonString(jObject, "roomno"));
                                assessParam.setUnit(Util.getJsonString(jObject, "unit"));
                                assessParam.setBldgtype(Util.pareInt(Util.getJsonString(jObject, "bldgtype")));
                                assessParam.setProprt(Util.pareInt(Util.getJsonString(jObject, "proprt")));
                                assessParam.setStrucode(Util.pareInt(Util.getJsonString(jObject, "strucode")));
                                assessParam.setBr(Util.getJsonInt(jObject, "br"));
                                assessParam.setLr(Util.getJsonInt(jObject, "lr"));
                                assessParam.setBa(Util.getJsonInt(jObject, "ba"));
                                assessParam.setBuildyear(Util.getJsonInt(jObject, "buildyear"));
                                assessParam.setTest_update(Util.getJsonInt(jObject, "test-update"));
                                assessParam.setGps(Util.getJsonString(jObject, "gps"));
                                mEstateInfo.setTerm(assessParam);
                            }
                        } else if ("suitcode".equals(xmlpull.getName())) {
                            mEstateInfo.setSuitcode(xmlpull.nextText());
                        } else if ("price".equals(xmlpull.getName())) {
                            mEstateInfo.setPrice(xmlpull.nextText());
                        } else if ("paystatus".equals(xmlpull.getName())) {
                            mEstateInfo.setPaystatus(xmlpull.nextText());
                        } else if ("ptype".equals(xmlpull.getName())) {
                            mEstateInfo.setPtype(xmlpull.nextText());
                        } else if ("suitname".equals(xmlpull.getName())) {
                            mEstateInfo.setSuitname(xmlpull.nextText());
                        } else if ("citycode".equals(xmlpull.getName())) {
                            mEstateInfo.setCitycode(xmlpull.nextText());
                        } else if ("distcode".equals(xmlpull.getName())) {
                            mEstateInfo.setDistcode(xmlpull.nextText());
                        } else if ("code".equals(xmlpull.getName())) {
                            mEstateInfo.setCode(xmlpull.nextText());
                        } else if ("uid".equals(xmlpull.getName())) {
                            mEstateInfo.setUid(xmlpull.nextText());
                        } else if ("usertype".equals(xmlpull.getName())) {
                            mEstateInfo.setUsertype(xmlpull.nextText());
                        } else if ("buytime".equals(xmlpull.getName())) {
                            mEstateInfo.setBuytime(xmlpull.nextText());
                        } else if ("adduid".equals(xmlpull.getName())) {
                            mEstateInfo.setAdduid(xmlpull.nextText());
                        } else if ("addtime".equals(xmlpull.getName())) {
                            mEstateInfo.setAddtime(xmlpull.nextText());
                        } else if ("updateuid".equals(xmlpull.getName())) {
                            mEstateInfo.setUpdateuid(xmlpull.nextText());
                        } else if ("updatetime".equals(xmlpull.getName())) {
                            mEstateInfo.setUpdatetime(xmlpull.nextText());
                        } else if ("rentprice".equals(xmlpull.getName())) {
                            mEstateInfo.setRentprice(xmlpull.nextText());
                        } else if ("saleprice".equals(xmlpull.getName())) {
                            mEstateInfo.setSaleprice(xmlpull.nextText());
                        } else if ("saletime".equals(xmlpull.getName())) {
                            mEstateInfo.setSaletime(xmlpull.nextText());
                        } else if ("renttime".equals(xmlpull.getName())) {
                            mEstateInfo.setRenttime(xmlpull.nextText());
                        } else if ("mgtflag".equals(xmlpull.getName())) {
                            mEstateInfo.setMgtflag(xmlpull.nextText());
                        } else if ("mgttime".equals(xmlpull.getName())) {
                            mEstateInfo.setMgttime(xmlpull.nextText());
                        } else if ("mgtcycle".equals(xmlpull.getName())) {
                            mEstateInfo.setMgtcycle(xmlpull.nextText());
                        } else if ("mortgage".equals(xmlpull.getName())) {
                            mEstateInfo.setMortgage(xmlpull.nextText());
                        } else if ("saleid".equals(xmlpull.getName())) {
                            mEstateInfo.setSaleid(xmlpull.nextText());
                        } else if ("rentid".equals(xmlpull.getName())) {
                            mEstateInfo.setRentid(xmlpull.nextText());
                        } else if ("zpflag".equals(xmlpull.getName())) {
                            mEstateInfo.setZpflag(Util.pareInt(xmlpull.nextText()));
                        } else if ("company".equals(xmlpull.getName())) {
                            mEstateInfo.setCompanyid(xmlpull.getAttributeValue(null, "id"));
                            mEstateInfo.setCompanyname(xmlpull.nextText());
                        } else if ("zxsaleprice".equals(xmlpull.getName())) {
                            mEstateInfo.setZxsaleprice(xmlpull.nextText());
                        } else if ("zxsaleunit".equals(xmlpull.getName())) {
                            mEstateInfo.setZxsaleunit(xmlpull.nextText());
                        } else if ("zxsaletime".equals(xmlpull.getName())) {
                            mEstateInfo.setZxsaletime(xmlpull.nextText());
                        } else if ("zxrentprice".equals(xmlpull.getName())) {
                            mEstateInfo.setZxrentprice(xmlpull.nextText());
                        } else if ("zxrentunit".equals(xmlpull.getName())) {
                            mEstateInfo.setZxrentunit(xmlpull.nextText());
                        } else if ("zxrenttime".equals(xmlpull.getName())) {
                            mEstateInfo.setZxrenttime(xmlpull.nextText());
                        } else if ("zxsalename".equals(xmlpull.getName())) {
                            mEstateInfo.setZxsalename(xmlpull.nextText());
                        } else if ("zxrentname".equals(xmlpull.getName())) {
                            mEstateInfo.setZxrentname(xmlpull.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("item".equals(xmlpull.getName()) && mEstateInfo != null) {
                            // Finished items go into the list exposed by getEstateinfolist; an
                            // item field after the last item has closed has no object to write
                            // into and makes the method return null.
                            mEstateListInfo.getEstateinfolist().add(mEstateInfo);
                            mEstateInfo = null;
                        }
                        break;
                }
                eventCode = xmlpull.next();
            }
            return mEstateListInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
        return null;
    }
}
