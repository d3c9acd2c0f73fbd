/*
 * Turns raw HTTP response bodies into entity objects for the rest of the app. parseResponse is the
 * entry point: an HTTP 200 body goes straight to parseByRequestId, a 1000 code defers to the
 * body's own status field, and any other code goes to parseErrorBody. parseByRequestId switches on
 * Network.RequestID to pick one per-endpoint parser and returns the raw text for IDs it does not
 * handle. Many parsers expect an envelope of the form {status, data} and read data only when
 * status is 200. They read fields through the opt* helpers, which fall back to 0, "", false or
 * null instead of throwing. Every method is static and no state is kept between calls; failures
 * are printed and end as null or a partly filled result.
 */
package com.ixlezo.parser;

import android.text.TextUtils;

import com.ixrelia.lib.sdk.LocSDK3;
import com.google.gson.reflect.TypeToken;
import com.ixlezo.broadcast.BroadcastHelper;
import com.ixlezo.entity.AgentCommunityInfo;
import com.ixlezo.entity.AgentDealInfo;
import com.ixlezo.entity.AnalysisInfoResult;
import com.ixlezo.entity.AnalysisItemData;
import com.ixlezo.entity.AnalysisResult;
import com.ixlezo.entity.AroundItem;
import com.ixlezo.entity.AroundSummaryItem;
import com.ixlezo.entity.ArticleInfo;
import com.ixlezo.entity.ArticleListInfo;
import com.ixlezo.entity.AssessResultAll;
import com.ixlezo.entity.DistSearchStateInfo;
import com.ixlezo.entity.DistTrendResult;
import com.ixlezo.entity.DistrictTrend;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.FindAround;
import com.ixlezo.entity.FindResponse;
import com.ixlezo.entity.FindRoomType;
import com.ixlezo.entity.FindTrend;
import com.ixlezo.entity.HaContactItemEntity;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.HaListInfo;
import com.ixlezo.entity.HaPromotions;
import com.ixlezo.entity.HaSuperListInfo;
import com.ixlezo.entity.HouseImageEntity;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.entity.HouseLayoutEntity;
import com.ixlezo.entity.HouseListInfo;
import com.ixlezo.entity.ImageEntity;
import com.ixlezo.entity.IntrestHaEntity;
import com.ixlezo.entity.NewHaResult;
import com.ixlezo.entity.OrderListInfo;
import com.ixlezo.entity.PinInfo;
import com.ixlezo.entity.Pin_Verify_Info;
import com.ixlezo.entity.PriceRangeEntity;
import com.ixlezo.entity.Protocol;
import com.ixlezo.entity.ProtocolState;
import com.ixlezo.entity.ProvinceInfo;
import com.ixlezo.entity.RankingResult;
import com.ixlezo.entity.RectListAllInfo;
import com.ixlezo.entity.Route;
import com.ixlezo.entity.SuccessInfo;
import com.ixlezo.entity.SummaryInfo;
import com.ixlezo.entity.TrendInfoItem;
import com.ixlezo.entity.TrendResult;
import com.ixlezo.entity.UnrealityInfo;
import com.ixlezo.entity.UploadStatistics;
import com.ixlezo.entity.UserInfo;
import com.ixlezo.entity.VerifyAgentInfo;
import com.ixlezo.entity.VerifyHouseAgentResult;
import com.ixlezo.entity.VerifyNotifyResult;
import com.ixlezo.entity.VersionInfo;
import com.ixlezo.net.Network;
import com.ixlezo.util.GsonUtils;
import com.ixlezo.util.Util;

import java.io.Serializable;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/** 解析网络请求返回的数据 */
@SuppressWarnings("rawtypes")
public class ResponseParser {

	/**
	 * Unwraps the envelope: data is handed to GsonUtils as an AgentDealInfo only when status
	 * equals 200; any other status, a missing data key or malformed JSON (the JSONException is
	 * caught) gives null.
	 */
	private static Serializable parseAgentDeal(String responseData) {
		AgentDealInfo info = null;
		try {
			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200) {
				info = GsonUtils.fromJson(response.getString("data"),
						AgentDealInfo.class);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * Same envelope rule as parseAgentDeal, but data must be a JSON array and is decoded as a
	 * list; a null list passes through the Serializable cast unchanged.
	 */
	private static Serializable parseAgentDeals(String responseData) {
		List<AgentDealInfo> data = null;
		Type collectionType = null;
		try {
			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200) {
				// The anonymous TypeToken subclass keeps the generic List<AgentDealInfo> type at
				// runtime, which a plain class literal cannot express because of erasure.
				collectionType = new TypeToken<List<AgentDealInfo>>() {
				}.getType();
				data = GsonUtils.fromJsonWithType(response.getString("data"),
						collectionType);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return (Serializable) data;
	}

	/**
	 * Decodes data as one AgentCommunityInfo when status is 200; otherwise, or on a JSONException,
	 * null is returned.
	 */
	private static Serializable parseAgentCommunity(String responseData) {
		AgentCommunityInfo info = null;
		try {
			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200) {
				info = GsonUtils.fromJson(response.getString("data"),
						AgentCommunityInfo.class);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info;

	}

	/**
	 * Unlike the agent parsers, this catches every Exception, so a failure inside GsonUtils also
	 * ends in null. An empty data string is skipped rather than decoded.
	 */
	private static Serializable parsePinInfo(String responseData) {
		PinInfo pinInfo = null;
		try {
			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200) {
				String data = response.getString("data");
				if (Util.isNotEmpty(data)) {
					pinInfo = GsonUtils.fromJson(data, PinInfo.class);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pinInfo;
	}

	/**
	 * Same shape as parsePinInfo: status must be 200 and data non-empty before decoding into
	 * Pin_Verify_Info, and any exception gives null.
	 */
	private static Serializable parsePinVerify(String responseData) {
		Pin_Verify_Info pinVerifyInfo = null;
		try {
			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200) {
				String data = response.getString("data");
				if (Util.isNotEmpty(data)) {
					pinVerifyInfo = GsonUtils.fromJson(data,
							Pin_Verify_Info.class);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pinVerifyInfo;
	}

	/**
	 * Builds the article page by hand instead of with Gson. When status is not 200 it still
	 * returns a fresh, empty ArticleListInfo rather than null; null comes back only when an
	 * exception is thrown, for example when data is missing or is not an object.
	 */
	private static Serializable parseArticleList(String responseData) {
		try {
			ArticleListInfo info = new ArticleListInfo();
			JSONObject response = new JSONObject(responseData);
			int status = optInt(response, "status");
			if (status == 200) {
				JSONObject data = response.getJSONObject("data");
				// Paging values come from the data object, not from the items; a missing key
				// leaves 0 through optInt.
				info.setPage(optInt(data, "page"));
				info.setPageSize(optInt(data, "pageSize"));
				info.setTotalSize(optInt(data, "totalSize"));
				// optJSONArray returns null for a missing or non-array items value, so the null
				// check is needed; with no items setItems is never called and the entity keeps its
				// own default list.
				JSONArray jsonArray = optJSONArray(data, "items");
				if (jsonArray != null && jsonArray.length() > 0) {
					List<ArticleInfo> lists = new ArrayList<ArticleInfo>();
					for (int i = 0, len = jsonArray.length(); i < len; i++) {
						ArticleInfo itemInfo = new ArticleInfo();
						JSONObject itemObj = jsonArray.getJSONObject(i);
						// Every article field goes through optString, so an absent key or a JSON
						// null becomes "" instead of aborting the whole page.
						itemInfo.setArticleId(optString(itemObj, "articleId"));
						itemInfo.setTitle(optString(itemObj, "title"));
						itemInfo.setContent(optString(itemObj, "content"));
						itemInfo.setExpert(optString(itemObj, "expert"));
						itemInfo.setShow(optString(itemObj, "show"));
						itemInfo.setArticleImg(optString(itemObj,
								"articleImg"));
						itemInfo.setCityName(optString(itemObj, "cityName"));
						itemInfo.setTypeA(optString(itemObj, "typeA"));
						itemInfo.setTypeB(optString(itemObj, "typeB"));
						itemInfo.setTypeACode(optString(itemObj, "typeACode"));
						itemInfo.setTypeBCode(optString(itemObj, "typeBCode"));
						itemInfo.setSource(optString(itemObj, "source"));
						itemInfo.setCommentAgo(optString(itemObj,
								"commentAgo"));
						itemInfo.setCommentCnt(optInt(itemObj, "commentCnt"));
						itemInfo.setUid(optString(itemObj, "uid"));
						itemInfo.setBookingTime(optString(itemObj, "bookingTime"));
						itemInfo.setUpdateTime(optString(itemObj, "updateTime"));
						itemInfo.setConfirmUid(optString(itemObj, "confirmUid"));
						itemInfo.setConfirmTime(optString(itemObj, "confirmTime"));
						itemInfo.setKeywords(optString(itemObj, "keywords"));
						itemInfo.setVideoId(optString(itemObj, "videoId"));
						itemInfo.setArticleTitle(optString(itemObj, "articleTitle"));
						itemInfo.setAuthor(optString(itemObj, "author"));
						lists.add(itemInfo);
					}
					info.setItems(lists);
				}
			}
			return info;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Unlike the rest of the class, this reads XML with a pull parser. It walks events until
	 * END_DOCUMENT and only reacts to START_TAG. A <fyt> element creates the VersionInfo and the
	 * child tags fill it in; if a second <fyt> appears, its new object replaces the first.
	 */
	private static Serializable parseVersionInfo(String xmlData) {
		try {
			XmlPullParser xmlPullParser = XmlPullParserFactory.newInstance()
					.newPullParser();
			xmlPullParser.setInput(new StringReader(xmlData));
			int eventType = xmlPullParser.getEventType();
			VersionInfo versionInfo = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// getName is null for text and end events; calling equals on the literal keeps
				// those null names from throwing.
				String nodeName = xmlPullParser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if ("fyt".equals(nodeName)) {
						versionInfo = new VersionInfo();
					} else if ("version".equals(nodeName)) {
						// If a child tag comes before any <fyt>, versionInfo is still null here;
						// the NullPointerException is caught below and the method returns null.
						versionInfo.setVersion(xmlPullParser.nextText());
					} else if ("build".equals(nodeName)) {
						versionInfo.setBuild(xmlPullParser.nextText());
					} else if ("updatetime".equals(nodeName)) {
						versionInfo.setUpdateTime(xmlPullParser.nextText());
					} else if ("updateurl".equals(nodeName)) {
						versionInfo.setVersionUrl(xmlPullParser.nextText());
					} else if ("message".equals(nodeName)) {
						versionInfo.setMessage(xmlPullParser.nextText());
					} else if ("isForce".equals(nodeName)) {
						versionInfo.setForce(xmlPullParser.nextText());
					}
					break;
				}
				// nextText leaves the parser on the matching END_TAG, so this next() moves past
				// the element the branch just consumed.
				eventType = xmlPullParser.next();
			}
			return versionInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads data.items into HaInfo entries for the around and traffic requests. Only status 200
	 * produces a result; a missing data object or items array throws and ends in null, and one
	 * malformed item discards the whole list.
	 */
	public static Serializable parseAroundItems(String responseData) {
		try {

			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200) {
				AroundItem listInfo = new AroundItem();
				JSONObject jsonobop = response.getJSONObject("data");
				JSONArray json = jsonobop.getJSONArray("items");
				ArrayList<HaInfo> list = new ArrayList<HaInfo>();
				for (int i = 0; i < json.length(); i++) {
					HaInfo houseInfo = new HaInfo();
					JSONObject jsonObject = json.getJSONObject(i);
					houseInfo.setHaName(optString(jsonObject, "name"));
					houseInfo.setHaCode(optString(jsonObject, "code"));
					houseInfo.setDirection(optString(jsonObject, "direction"));
					String gpsStr = optString(jsonObject, "gps");
					// The gps key is preferred; when it is absent or empty, bd09GPS is used as the
					// coordinate text.
					if (Util.isEmpty(gpsStr)) {
						gpsStr = optString(jsonObject, "bd09GPS");
					}
					houseInfo.setGps(gpsStr);
					houseInfo.setDistance(optString(jsonObject, "distance"));
					if (Util.isNotEmpty(houseInfo.getGps())) {
						// The text is split on a comma with longitude first: "121.4,31.2" gives
						// longitude 121.4 and latitude 31.2. Any other part count, for example
						// three values, leaves both coordinates unset.
						String gpsArray[] = houseInfo.getGps().split(",");
						if (gpsArray.length == 2) {
							String longitude = gpsArray[0];
							String latitude = gpsArray[1];
							houseInfo.setLongitude(Util.toDouble(longitude));
							houseInfo.setLatitude(Util.toDouble(latitude));
						}
					}
					// Routes are optional per item; when the key is absent the HaInfo keeps no
					// route list.
					if (jsonObject.has("routes")) {
						JSONArray routesJson = jsonObject.getJSONArray("routes");
						if (routesJson != null) {
							ArrayList<Route> routes = new ArrayList<Route>();
							for (int j = 0; j < routesJson
									.length(); j++) {
								JSONObject routeJson = routesJson
										.getJSONObject(j);
								Route route = new Route();
								route.setRouteCode(optString(routeJson,
										"routeCode"));
								route.setStreetName(optString(routeJson,
										"streetName"));
								route.setStreetNo(optString(routeJson,
										"streetNo"));
								route.setStreetCode(optString(routeJson,
										"streetCode"));
								route.setRouteName(optString(routeJson,
										"routeName"));
								routes.add(route);
							}
							houseInfo.setRoutes(routes);
						}
					}
					list.add(houseInfo);
				}
				listInfo.setItems(list);
				return listInfo;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads the value with getDouble and converts it with Util.toInt, so decimals and numeric
	 * strings are accepted as well as integers. A null object or a missing key returns 0 silently;
	 * a non-numeric value prints a stack trace and also returns 0. Because a missing status reads
	 * as 0, it fails every == 200 check in this class.
	 */
	public static int optInt(JSONObject json, String key) {
		int i = 0;
		try {
			if (json != null && json.has(key)) {
				i = Util.toInt(json.getDouble(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * getString turns numbers and booleans into text, and for a JSON null it gives the text
	 * "null", which is mapped to "" here. A string whose content is literally null therefore also
	 * comes back empty. A missing key or a null object gives "".
	 */
	public static String optString(JSONObject json, String key) {
		String i = "";
		try {
			if (json != null && json.has(key)) {
				i = json.getString(key);
				if (i.equals("null")) {
					i = "";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * getBoolean accepts true and false as well as the strings "true" and "false"; anything else
	 * prints a stack trace and returns false, which is also the result for a missing key.
	 */
	public static boolean optBoolean(JSONObject json, String key) {
		boolean i = false;
		try {
			if (json != null && json.has(key)) {
				i = json.getBoolean(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * Numeric strings are accepted by getDouble; a missing key or a non-numeric value yields 0.
	 */
	public static double optDouble(JSONObject json, String key) {
		double i = 0;
		try {
			if (json != null && json.has(key)) {
				i = json.getDouble(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * Reads a double and narrows it to float, so values beyond about seven significant digits lose
	 * precision; a missing key yields 0.
	 */
	static float optFloat(JSONObject jsonObject, String key) {
		double i = 0;
		try {
			if (jsonObject != null && jsonObject.has(key)) {
				i = jsonObject.getDouble(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (float) i;
	}

	/**
	 * Returns null when the key is missing or holds something other than an array, so callers must
	 * check for null before using the result.
	 */
	public static JSONArray optJSONArray(JSONObject json, String key) {
		try {
			if (json != null && json.has(key)) {
				return json.getJSONArray(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null when the key is missing or is not an object; optJSONArray(optJSONObject(x, k),
	 * key) is safe because both helpers accept a null object.
	 */
	public static JSONObject optJSONObject(JSONObject json, String key) {
		try {
			if (json != null && json.has(key)) {
				return json.getJSONObject(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 非2xx响应且服务端要求重新授权时返回false */
	public static boolean isAuthorized(int responseCode, String responseData) {
		// Only non-2xx codes are inspected, and 2xx returns true without parsing. The body is
		// decoded as an Error: a 401 code with the message authorizationRequired in any letter
		// case gives false. For example, HTTP 401 with a body code of 401 and message
		// "AuthorizationRequired" gives false, while HTTP 500 with code 500 gives true.
		if (responseCode < 200 || responseCode > 299) {
			com.ixlezo.entity.Error error = GsonUtils.fromJson(responseData,
					com.ixlezo.entity.Error.class);
			if (error != null && error.getCode() == 401 && Util.isNotEmpty(error.getMessage())
					&& error.getMessage().equalsIgnoreCase("authorizationRequired")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Decodes data into HaListInfo when status is 200 and returns null otherwise. The list's page,
	 * page size and total are then copied onto the first item, so code that holds only the items
	 * can still read the paging; an empty or null item list skips that step.
	 */
	public static Serializable parseHaList(String responseData) {
		try {

			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200) {
				HaListInfo listInfo = GsonUtils.fromJson(response.getString("data"),
						HaListInfo.class);
				// 页码、条数、总数
				if (listInfo != null && listInfo.getItems() != null
						&& listInfo.getItems().size() > 0) {
					listInfo.getItems().get(0)
							.setPage(listInfo.getPage());
					listInfo.getItems().get(0)
							.setPageSize(listInfo.getPageSize());
					listInfo.getItems().get(0)
							.setTotalSize(listInfo.getTotalSize());
				}
				return listInfo;
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

    /**
     * Same as parseHaList except that data must be a non-empty string and the first item's total
     * comes from getTotal() rather than getTotalSize().
     */
    public static Serializable parseHaListTotal(String responseData) {
        try {

            JSONObject response = new JSONObject(responseData);
            if (optInt(response, "status") == 200 && Util.isNotEmpty(response.getString("data"))) {
                HaListInfo listInfo = GsonUtils.fromJson(response.getString("data"), HaListInfo.class);
                // 页码、条数、总数
                if (listInfo != null && listInfo.getItems().size() > 0) {
                    listInfo.getItems().get(0).setPage(listInfo.getPage());
                    listInfo.getItems().get(0).setPageSize(listInfo.getPageSize());
                    listInfo.getItems().get(0).setTotalSize(listInfo.getTotal());
                }
                return listInfo;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

	/**
	 * Decodes data into SummaryInfo only when status is 200 and data is non-empty.
	 */
	public static Serializable parseSuitList(String responseData) {
		try {

			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200 && Util.isNotEmpty(response.getString("data"))) {
				return GsonUtils.fromJson(response.getString("data"), SummaryInfo.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Shared by the account, register, login, bind and password request IDs in parseByRequestId;
	 * it gives a UserInfo only for status 200 with a non-empty data string, and null otherwise.
	 */
	private static Serializable parseUserInfo(String responseData) {
		UserInfo userInfo = null;
		try {

			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200) {
				if (Util.isNotEmpty(response.getString("data")))
					userInfo = GsonUtils.fromJson(response.getString("data"), UserInfo.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userInfo;
	}

	/**
	 * data is read as text and re-parsed as a JSONArray, so it may arrive either as an array or as
	 * a string holding one. The count key is stored through setCout. An empty array gives an empty
	 * list; any status other than 200, or a parse error, gives null.
	 */
	public static List<PriceRangeEntity> parsePriceRanges(String json) {
		try {
			JSONObject response = new JSONObject(json);
			if (optInt(response, "status") == 200) {
				JSONArray priceRangeJsonArray = new JSONArray(
						response.getString("data"));
				List<PriceRangeEntity> priceRanges = new ArrayList<PriceRangeEntity>();
				if (priceRangeJsonArray.length() > 0) {
					for (int i = 0; i < priceRangeJsonArray
							.length(); i++) {
						PriceRangeEntity priceRangeEntity = new PriceRangeEntity();
						JSONObject jsonObject = priceRangeJsonArray
								.getJSONObject(i);
						priceRangeEntity.setCout(optInt(jsonObject, "count"));
						priceRangeEntity.setMax(optDouble(jsonObject, "max"));
						priceRangeEntity.setMin(optDouble(jsonObject, "min"));
						priceRangeEntity
								.setUnit(optString(jsonObject, "unit"));
						priceRanges.add(priceRangeEntity);
					}
				}
				return priceRanges;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The haCode inside data can be a single value or an array. Malformed input or a missing
	 * haCode throws a JSONException and leaves null; a status other than 200 also returns null.
	 */
	public static NewHaResult parseNewHa(String responseData) {
		NewHaResult listInfo = null;
		try {
			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200) {
				JSONObject jojo = response.getJSONObject("data");
				// haCode 可能是数组，也可能是单个值
				if (jojo.getString("haCode").startsWith("[")) {
					// getString on an array returns its serialized text, which is why the "["
					// prefix picks out the array form; the whole data object is then decoded by
					// Gson.
					listInfo = GsonUtils.fromJson(
							optString(response, "data"), NewHaResult.class);
				} else {
					// Scalar form: only status and haCode are copied by hand.
					// Collections.singletonList is immutable, so any later add to this haCode list
					// throws UnsupportedOperationException.
					listInfo = new NewHaResult();
					listInfo.setStatus(jojo.getString("status"));
					listInfo.setHaCode(Collections.singletonList(jojo.getString("haCode")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listInfo;
	}

	/**
	 * Decodes data into OrderListInfo for status 200. Because every Exception is caught here, a
	 * decoding failure also yields null.
	 */
	public static Serializable parseOrderList(String responseData) {
		OrderListInfo orderListInfo = null;
		try {
			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200) {
				orderListInfo = GsonUtils.fromJson(
						response.getString("data"), OrderListInfo.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderListInfo;
	}

	/**
	 * Decodes the data array into an ArrayList of UnrealityInfo for status 200; any other status
	 * or a JSONException gives null.
	 */
	public static Serializable parseUnrealityList(String responseData) {
		List<UnrealityInfo> list = null;
		Type collectionType = null;
		try {
			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200) {
				collectionType = new TypeToken<ArrayList<UnrealityInfo>>() {
				}.getType();
				list = GsonUtils.fromJsonWithType(
						response.getString("data"), collectionType);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return (Serializable) list;
	}

	/**
	 * Decodes the whole body as a SuccessInfo, with no envelope unwrapping and no status check.
	 */
	public static Serializable parseSuccess(String responseData) {
		SuccessInfo succInfo = null;
		try {
			succInfo = GsonUtils.fromJson(responseData, SuccessInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return succInfo;
	}


	/**
	 * Decodes data as ProtocolState for status 200, and returns null otherwise.
	 */
	public static Serializable parseProtocolState(String responseData) {
		ProtocolState protocol = null;
		try {
			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200) {
				protocol = GsonUtils.fromJson(response.getString(
						"data"), ProtocolState.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return protocol;
	}
	
	/**
	 * Returns data as text for status 200; an object or number in data comes back in its JSON text
	 * form, and a missing key gives null.
	 */
	public static Serializable parseStringData(String responseData) {
		try {
			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200) {
				return response.getString("data");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Decodes data as Protocol for status 200, and returns null otherwise.
	 */
	public static Serializable parseProtocol(String responseData) {
		Protocol protocol = null;
		try {
			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200) {
				protocol = GsonUtils.fromJson(response.getString("data"),
						Protocol.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return protocol;
	}

	/**
	 * Decodes the entire body as a RankingResult, with no status check.
	 */
	public static Serializable parseRanking(String responseData) {
		RankingResult result = null;
		try {
			result = GsonUtils.fromJson(responseData, RankingResult.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * No status check is made. data is decoded whenever it exists; if it is missing or unparsable,
	 * the exception is dropped without printing and null is returned.
	 */
	private static Serializable parseVerifyNotify(String responseData) {
		VerifyNotifyResult result = null;
		try {
			JSONObject obj = new JSONObject(responseData);
			result = GsonUtils.fromJson(obj.getString("data"),
					VerifyNotifyResult.class);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Same pattern as parseVerifyNotify, decoding data into VerifyHouseAgentResult with errors
	 * dropped quietly.
	 */
	private static Serializable parseVerifyHouseAgent(String responseData) {
		VerifyHouseAgentResult result = null;
		try {
			JSONObject obj = new JSONObject(responseData);
			result = GsonUtils.fromJson(obj.getString("data"),
					VerifyHouseAgentResult.class);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Same pattern again for VerifyAgentInfo: no status check, and null when data is missing or
	 * invalid.
	 */
	private static Serializable parseVerifyAgent(String responseData) {
		VerifyAgentInfo result = null;
		try {
			JSONObject obj = new JSONObject(responseData);
			result = GsonUtils.fromJson(obj.getString("data"),
					VerifyAgentInfo.class);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Decodes data as HaSuperListInfo when status is 200; any other status or a JSONException
	 * gives null.
	 */
	public static Serializable parseHaSuperList(String responseData) {
		HaSuperListInfo listInfo = null;
		try {
			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200) {
				listInfo = GsonUtils.fromJson(response.getString("data"),
						HaSuperListInfo.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listInfo;
	}

	/**
	 * Decodes data as RectListAllInfo for status 200, and catches every Exception.
	 */
	private static Serializable parseDecisionTree(String responseData) {

		RectListAllInfo rectListInfo = null;
		try {
			JSONObject obj = new JSONObject(responseData);
			if (optInt(obj, "status") == 200) {
				rectListInfo = GsonUtils.fromJson(obj.getString("data"),
						RectListAllInfo.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rectListInfo;
	}

	/**
	 * Decodes the whole body as DistSearchStateInfo and returns only its data payload; a null
	 * decode leaves the result null.
	 */
	public static Serializable parseDistList(String responseData) {
		Serializable distInfo = null;
		try {
			DistSearchStateInfo stateInfo = GsonUtils.fromJson(responseData,
					DistSearchStateInfo.class);
			if (stateInfo != null) {
				distInfo = stateInfo.getData();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return distInfo;
	}

	/**
	 * Decodes data as a single HouseInfo for status 200; any exception gives null.
	 */
	public static HouseInfo parseHouseInfo(String responseData) {
		HouseInfo houseInfo = null;
		try {
			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200) {
				houseInfo = GsonUtils.fromJson(response.getString("data"),
						HouseInfo.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return houseInfo;
	}
	
	/**
	 * The result list is created before the try block, so a non-200 status gives an empty list and
	 * an error partway through keeps the items parsed so far. data is passed as text through
	 * LocSDK3.getState, and its result must itself be JSON text with an items array.
	 */
	public static List<HouseInfo> parseFindHouses(String responseData) {
		List<HouseInfo> list = new ArrayList<HouseInfo>();
		try {
			JSONObject infosJson = new JSONObject(responseData);
			if (optInt(infosJson, "status") == 200) {
				
				String data = infosJson.getString("data");
				String result = LocSDK3.getState(null, data);
				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray = jsonObject.getJSONArray("items");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonobject = jsonArray.getJSONObject(i);
					HouseInfo houseInfo = new HouseInfo();

					// Paging values are read from the decoded outer object, not from the item, and
					// only the first entry carries them.
					if (i == 0) {
                        houseInfo.setPage(optInt(jsonObject, "page"));
                        houseInfo.setPageSize(optInt(jsonObject, "pageSize"));
                        houseInfo.setTotalSize(optInt(jsonObject, "totalSize"));
                    }
					
					houseInfo.setSaleOrLease(optString(jsonobject, "saleOrLease"));
					houseInfo.setDealCode(optString(jsonobject, "dealCode"));
					houseInfo.setImageUrl(optString(jsonobject, "imageUrl"));
					houseInfo.setHaName(optString(jsonobject,"haName"));
					houseInfo.setLabel(optString(jsonobject,"label"));
					houseInfo.setHaCode(optString(jsonobject,"haCode"));
					houseInfo.setHeadPhoto(optString(jsonobject,"headPhoto"));
					houseInfo.setDistName(optString(jsonobject,"distName"));
					houseInfo.setCityName(optString(jsonobject,"cityName"));
					houseInfo.setStreetName(optString(jsonobject,"streetName"));
					houseInfo.setAddress(optString(jsonobject,"address"));
					houseInfo.setPropTyp(optString(jsonobject,"propType"));
					houseInfo.setGps(optString(jsonobject,"gps"));
					houseInfo.setFlushTimeDescribe(optString(jsonobject,"flushTimeDescribe"));
					houseInfo.setHouseTypeDescribe(optString(jsonobject,"houseTypeDescribe"));
					houseInfo.setBldgArea(optDouble(jsonobject, "bldgArea"));
					houseInfo.setCityCode(optString(jsonobject, "cityCode"));
					houseInfo.setBr(optInt(jsonobject, "br"));
					houseInfo.setFloor_str(optString(jsonobject, "floor"));
					houseInfo.setBa(optInt(jsonobject, "ba"));
					houseInfo.setModifiedtime(optString(jsonobject, "modifiedTime"));
					houseInfo.setCr(optInt(jsonobject, "cr"));
					
					houseInfo.setLr(optInt(jsonobject, "lr"));
					
					houseInfo.setFlushTime(optString(jsonobject, "flushTime"));
					
					houseInfo.setContact(optString(jsonobject, "contact"));
					
					houseInfo.setPrice(optFloat(jsonobject,"price"));
					houseInfo.setTel(optString(jsonobject, "tel"));
					
					houseInfo.setMyCollectionyyk(optString(jsonobject, "myCollectionyyk"));
					
					houseInfo.setMyCollectionId(optString(jsonobject, "myCollectionId"));
					
					houseInfo.setHeadline(optString(jsonobject, "headline"));
					
					houseInfo.setMeetingTime(optString(jsonobject, "meetingTime"));
					houseInfo.setChummag(optString(jsonobject, "chummage"));
					
					houseInfo.setFac(optString(jsonobject, "face"));
					
					houseInfo.setTotalPrice(optDouble(jsonobject, "totalPrice"));
					houseInfo.setTotalPriceUnit(optString(jsonobject, "totalPriceUnit"));
					
					houseInfo.setUnitPrice(optDouble(jsonobject, "unitPrice"));
					houseInfo.setUnitPriceUnit(optString(jsonobject, "unitPriceUnit"));
					
					// imageUrl is written a second time here, so the value from imageUrlBig
					// replaces the one read from imageUrl, even when imageUrlBig is absent and
					// gives "".
					houseInfo.setImageUrl(optString(jsonobject, "imageUrlBig"));
					
					houseInfo.setChummage(optString(jsonobject, "chummage"));
					
					
					houseInfo.setForsalePublish(optInt(jsonobject,"forsalePublish"));
					
					houseInfo.setLeasePublish(optInt(jsonobject,"leasePublish"));
					
					// When offertm or areasize is present, the price and area are read again, and
					// the area from areasize replaces bldgArea. The floor text becomes getFloor()
					// and bheight joined by a slash: if getFloor() returns 5 and bheight is "18",
					// the result is "5/18".
					if (jsonobject.has("offertm") || jsonobject.has("areasize")) {
						houseInfo.setPrice(optFloat(jsonobject, "price"));
						houseInfo.setPriceUnit(optString(jsonobject, "priceUnit"));
						houseInfo.setOffertm(optString(jsonobject, "offertm"));
						houseInfo.setBldgArea(optDouble(jsonobject, "areasize"));
						houseInfo.setFloor_str(houseInfo.getFloor() + "/"
								+ optString(jsonobject, "bheight"));

					}
					// Entries built by this method are tagged type 1; parseHouseList tags its
					// entries 0.
					houseInfo.setType(1);
					list.add(houseInfo);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

    /**
     * Each item is decoded whole by Gson from its own JSON text. The lease price is copied into
     * newPrice, and the entry is tagged type 0. The list is created before the try block, so a
     * JSONException keeps whatever was already added.
     */
    public static List<HouseInfo> parseHouseList(String response) {
        List<HouseInfo> list = new ArrayList<HouseInfo>();
        try {
            JSONObject dataJsonObject = new JSONObject(response);
            if (optInt(dataJsonObject, "status") == 200) {
                JSONObject data = dataJsonObject.getJSONObject("data");
                JSONArray jsonArray = data.getJSONArray("items");
                for (int i = 0; i < jsonArray.length(); i++) {
                    // fromJson may return null for an item, and the next line would then throw a
                    // NullPointerException, which the JSONException catch does not handle.
                    HouseInfo houseInfo = GsonUtils.fromJson(jsonArray.getString(i), HouseInfo.class);
                    houseInfo.setNewPrice(houseInfo.getLeasePrice());
                    houseInfo.setType(0);
                    // Only the first entry carries the data-level totalProp, unitprice and
                    // totalSize values, read with optInt so missing keys become 0.
                    if (i == 0) {
                        houseInfo.setTotalProp(optInt(data, "totalProp"));
                        houseInfo.setUnitprice(optInt(data, "unitprice"));
                        houseInfo.setTotalSize(optInt(data, "totalSize"));
                    }
                    list.add(houseInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

	/**
	 * Returns data.fileName for status 200; a missing data object or fileName key throws a
	 * JSONException, which leaves the result null.
	 */
	public static String parseFileName(String responseData) {
		String fileName = null;
		try {
			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200) {
				JSONObject data = response.getJSONObject("data");
				if (data != null) {
					fileName = data.getString("fileName");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return fileName;
	}

	/**
	 * Decodes the data array into an ArrayList of HaInfo without checking status; a missing data
	 * key gives null.
	 */
	public static Serializable parseHaSimilar(String responseData) {
		List<HaInfo> data = null;
		Type collectionType = null;
		try {
			JSONObject response = new JSONObject(responseData);
			collectionType = new TypeToken<ArrayList<HaInfo>>() {
			}.getType();
			data = GsonUtils.fromJsonWithType(response.getString("data"),
					collectionType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return (Serializable) data;
	}

	/**
	 * Reads a top-level list of routes, each of which may hold nearby HaInfo entries under its own
	 * routes key. It gives null for any status other than 200, and one malformed entry throws and
	 * discards the whole list.
	 */
	public static Serializable parseAroundRoutes(String responseData) {
		try {
			JSONObject response = new JSONObject(responseData);
			int status = optInt(response, "status");
			if (status == 200) {
				JSONArray jaArray = response.getJSONArray("data");
				if (jaArray != null) {
					List<Route> list = new ArrayList<Route>();
					for (int i = 0; i < jaArray.length(); i++) {
						JSONObject jo = jaArray.getJSONObject(i);
						Route route = new Route();
						route.setRouteCode(optString(jo, "routeCode"));
						route.setStreetName(optString(jo, "streetName"));
						route.setStreetNo(optString(jo, "streetNo"));
						route.setStreetCode(optString(jo, "streetCode"));
						route.setRouteName(optString(jo, "routeName"));
						if (jo.has("routes")) {
							List<HaInfo> routes = new ArrayList<HaInfo>();
							JSONArray routeJsonArray = jo.getJSONArray("routes");
							for (int num = 0; num < routeJsonArray
									.length(); num++) {
								HaInfo houseInfo = new HaInfo();
								JSONObject jsonObject = routeJsonArray
										.getJSONObject(num);
								houseInfo.setHaName(optString(jsonObject, "name"));
								houseInfo.setHaCode(optString(jsonObject, "code"));
								houseInfo.setDirection(optString(jsonObject, "direction"));
								// Unlike parseAroundItems, coordinates here come only from
								// bd09GPS, with no fallback to a gps key; the split into longitude
								// then latitude follows the same two-part rule.
								houseInfo.setGps(optString(jsonObject, "bd09GPS"));
								houseInfo.setDistance(optString(jsonObject,
										"distance"));
								if (Util.isNotEmpty(houseInfo.getGps())) {
									String gpsArray[] = houseInfo.getGps()
											.split(",");
									if (gpsArray.length == 2) {
										String longitude = gpsArray[0];
										String latitude = gpsArray[1];
										houseInfo.setLongitude(Util
												.toDouble(longitude));
										houseInfo
												.setLatitude(Util.toDouble(latitude));
									}
								}
								routes.add(houseInfo);
							}
							route.setRoutes(routes);
						}
						list.add(route);
					}
					return (Serializable) list;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Works on an object the caller has already parsed; an empty object returns null. The three
	 * flags come from isAllow, isBuy and isTry. A missing rows array inside any analysis block
	 * throws a JSONException, which makes the whole method return null.
	 */
	public static Serializable parseAnalysisInfo(JSONObject analysisJson,
			String key) {
		try {
			if (analysisJson.length() > 0) {
				AnalysisInfoResult infoResult = new AnalysisInfoResult();
				infoResult.setAllow(optBoolean(analysisJson, "isAllow"));
				infoResult.setBuy(optBoolean(analysisJson, "isBuy"));
				infoResult.setTry(optBoolean(analysisJson, "isTry"));
				JSONArray infosArray = optJSONArray(analysisJson, key);
				JSONArray followArray = optJSONArray(
						optJSONObject(analysisJson, "follow"), key);
				// When the array under key has entries, only its first element becomes a one-item
				// supply list; otherwise the method falls back to a single supply object. With key
				// "k" and data {"k":[A,B]}, only A is parsed.
				if (infosArray != null && infosArray.length() > 0) {
					infoResult
							.setSupplyList(parseAnalysisResultList(infosArray.getJSONObject(0)));
				} else {
					JSONObject supplyJson = optJSONObject(analysisJson,
							"supply");
					if (supplyJson != null) {
						infoResult.setSupply(parseAnalysisResult(supplyJson));
					}
				}
				// The follow list comes from the array under the same key nested in the follow
				// object. If that array is absent or empty, the follow object itself is parsed as
				// a single result.
				if (followArray != null && followArray.length() > 0) {
					infoResult
							.setFollowList(parseAnalysisResultList(followArray.getJSONObject(0)));
				} else {
					JSONObject followJson = optJSONObject(analysisJson,
							"follow");
					if (followJson != null) {
						infoResult.setFollow(parseAnalysisResult(followJson));
					}
				}
				return infoResult;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Every top-level key becomes a map entry whose value is parsed by parseTrendItem. A value
	 * that is not a JSON object makes parseTrendItem return null, and that null is stored.
	 * Malformed outer JSON leaves the result null, while a failure in the loop returns a
	 * TrendResult whose infos were never set.
	 */
	@SuppressWarnings("unchecked")
	public static TrendResult parseTrendMap(String response) {
		TrendResult result = null;
		HashMap<String, TrendInfoItem> suppDislp = null;
		try {
			suppDislp = new HashMap<String, TrendInfoItem>();
			JSONObject responseJson = new JSONObject(response);
			result = new TrendResult();
			for (Iterator iterator = responseJson.keys(); iterator.hasNext();) {
				String key = (String) iterator.next();
				suppDislp.put(key,
						parseTrendItem(responseJson.getString(key)));
			}
			result.setInfos(suppDislp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Like parseTrendMap, except that the isAllow, isBuy and isTry keys are matched ignoring case
	 * and read as booleans instead of trend items. A non-boolean value under one of those keys
	 * throws, ending the loop before setInfos runs.
	 */
	@SuppressWarnings("unchecked")
	public static TrendResult parseTrendResult(String response) {
		TrendResult result = null;
		HashMap<String, TrendInfoItem> suppDislp = null;
		try {
			suppDislp = new HashMap<String, TrendInfoItem>();
			JSONObject responseJson = new JSONObject(response);
			result = new TrendResult();
			for (Iterator iterator = responseJson.keys(); iterator.hasNext();) {
				String key = (String) iterator.next();
				if ("isAllow".equalsIgnoreCase(key)) {
					result.setAllow(responseJson.getBoolean(key));
				} else if ("isBuy".equalsIgnoreCase(key)) {
					result.setBuy(responseJson.getBoolean(key));
				} else if ("isTry".equalsIgnoreCase(key)) {
					result.setBuy(responseJson.getBoolean(key));
				} else {
					suppDislp.put(key,
							parseTrendItem(responseJson.getString(key)));
				}
			}
			result.setInfos(suppDislp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Wraps one parsed result in a new single-entry list; the rows rule of parseAnalysisResult
	 * still applies and can throw.
	 */
	private static List<AnalysisResult> parseAnalysisResultList(
			JSONObject infoItems) throws JSONException {
		List<AnalysisResult> items = new ArrayList<AnalysisResult>();
		items.add(parseAnalysisResult(infoItems));
		return items;
	}

	/**
	 * The scalar fields default through the opt helpers, but rows is read with getJSONArray, so a
	 * block without a rows array throws a JSONException to the caller. Each row keeps its month
	 * text and its data and value numbers, with 0 for any missing number.
	 */
	private static AnalysisResult parseAnalysisResult(JSONObject analysisJson)
			throws JSONException {
		AnalysisResult analysisResult = new AnalysisResult();
		analysisResult.setHaCount(optInt(analysisJson, "haCount"));
		analysisResult.setUnit(optString(analysisJson, "unit"));
		analysisResult.setHaUnit(optString(analysisJson, "haUnit"));
		analysisResult.setTradeCount(optString(analysisJson, "tradeCount"));
		analysisResult.setTradeUnit(optString(analysisJson, "tradeUnit"));
		analysisResult.setMergeName(optString(analysisJson, "mergeName"));
		analysisResult.setMergeCode(optString(analysisJson, "mergeCode"));
		JSONArray rowsArray = analysisJson.getJSONArray("rows");

		List<AnalysisItemData> rows = new ArrayList<AnalysisItemData>();
		for (int i = 0; i < rowsArray.length(); i++) {
			JSONObject rowJson = rowsArray.getJSONObject(i);
			AnalysisItemData rowEntity = new AnalysisItemData();
			rowEntity.setMonth(optString(rowJson, "month"));
			rowEntity.setData(optDouble(rowJson, "data"));
			rowEntity.setValue(optDouble(rowJson, "value"));
			rows.add(rowEntity);
		}
		analysisResult.setRows(rows);
		return analysisResult;
	}

	/**
	 * Text that is not a JSON object gives null. newhaCount is read with getInt only when present,
	 * and it is the first field read: if it is not numeric, the exception stops the method and an
	 * empty TrendInfoItem is returned. JSON keys map to differently cased setters, for example
	 * dateRange to setDaterange.
	 */
	public static TrendInfoItem parseTrendItem(String response) {
		TrendInfoItem result = null;
		try {
			JSONObject trendJson = new JSONObject(response);
			result = new TrendInfoItem();
			if (trendJson.has("newhaCount")) {
				result.setNewhaCount(trendJson.getInt("newhaCount"));
			}
			result.setDaterange(optInt(trendJson, "dateRange"));
			result.setPrice(optDouble(trendJson, "price"));
			result.setMonth(optString(trendJson, "month"));
			result.setPricecount(optInt(trendJson, "priceCount"));
			result.setPricelike(optDouble(trendJson, "priceLike"));
			result.setPricelink(optDouble(trendJson, "priceLink"));
			result.setTotalmaxprice(optDouble(trendJson, "totalMaxPrice"));
			result.setTotalminprice(optDouble(trendJson, "totalMinPrice"));
			result.setTotalprice(optDouble(trendJson, "totalPrice"));
			result.setTotalunit(optString(trendJson, "totalUnit"));
			result.setUnit(optString(trendJson, "unit"));
			result.setUnitcount(optString(trendJson, "unitCount"));
			result.setPriceMax(optDouble(trendJson, "priceMax"));
			result.setPriceMin(optDouble(trendJson, "priceMin"));
			result.setUnitPrice(optDouble(trendJson, "unitPrice"));
			result.setUnitPriceUnit(optString(trendJson, "unitPriceUnit"));
			result.setTotalAvgPrice(optDouble(trendJson, "totalAvgPrice"));
			result.setTotalPriceUnit(optString(trendJson, "totalPriceUnit"));
			result.setPayBack(optInt(trendJson, "payBack"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Decodes the data array into a list of AroundSummaryItem for status 200; parseByRequestId
	 * casts this list to Serializable.
	 */
	public static List<AroundSummaryItem> parseAroundSummary(String responseData) {
		try {
			JSONObject response = new JSONObject(responseData);
			int status = optInt(response, "status");
			if (status == 200) {
				Type collectionType = new TypeToken<List<AroundSummaryItem>>() {
				}.getType();
				return GsonUtils.fromJsonWithType(response.getString("data"),
						collectionType);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Always returns a FindResponse, never null. Status, errcode and errmsg are copied before data
	 * is looked at, so callers should check getStatus. On malformed JSON the response keeps its
	 * default fields, and data is filled only for status 200.
	 */
	private static Serializable parseFindTrend(String responseData) {
		@SuppressWarnings("unchecked")
		FindResponse<FindTrend> trendResponse = new FindResponse();
		try {
			JSONObject response = new JSONObject(responseData);
			trendResponse.setStatus(optInt(response, "status"));
			trendResponse.setErrcode(optString(response, "errcode"));
			trendResponse.setErrmsg(optString(response, "errmsg"));
			if (trendResponse.getStatus() == 200) {
				JSONObject json = response.getJSONObject("data");
				FindTrend trend = new FindTrend();
				trend.setHaName(optString(json, "haName"));
				trend.setHaCode(optString(json, "haCode"));
				trend.setCityName(optString(json, "cityName"));
				trend.setDistName(optString(json, "distName"));
				trend.setDistance(optString(json, "distance"));
				trend.setSalePrice(optString(json, "salePrice"));
				trend.setSalePriceUnit(optString(json, "salePriceUnit"));
				trend.setSalePriceLike(optString(json, "salePriceLike"));
				trend.setSalePriceRange(optString(json, "salePriceRange"));
				trend.setSaleNewCount(optString(json, "saleNewCount"));
				trend.setSaleCityPrice(optString(json, "saleCityPrice"));
				trend.setSaleDistPrice(optString(json, "saleDistPrice"));
				trend.setLeasePrice(optString(json, "leasePrice"));
				trend.setLeasePriceUnit(optString(json, "leasePriceUnit"));
				trend.setLeasePriceLike(optString(json, "leasePriceLike"));
				trend.setLeasePriceRange(optString(json, "leasePriceRange"));
				trend.setLeaseNewCount(optString(json, "leaseNewCount"));
				trend.setLeaseCityPrice(optString(json, "leaseCityPrice"));
				trend.setLeaseDistPrice(optString(json, "leaseDistPrice"));
				trend.setPropType(optInt(json, "propType"));
				trendResponse.setData(trend);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return trendResponse;
	}

	/**
	 * Every layout field, including the room counts and the area, is kept as text; missing keys
	 * become "".
	 */
	private static HouseLayoutEntity parseHouseLayout(JSONObject jsonObject) {
		HouseLayoutEntity houseLayout = new HouseLayoutEntity();
		houseLayout.setLr(optString(jsonObject, "lr"));
		houseLayout.setBr(optString(jsonObject, "br"));
		houseLayout.setCr(optString(jsonObject, "cr"));
		houseLayout.setBa(optString(jsonObject, "ba"));
		houseLayout.setBldgarea(optString(jsonObject, "bldgarea"));
		houseLayout.setImageUrlLarge(optString(jsonObject, "imageUrlLarge"));
		houseLayout
				.setImageUrlMiddle(optString(jsonObject, "imageUrlMiddle"));
		houseLayout.setImageUrlBig(optString(jsonObject, "imageUrlBig"));
		houseLayout.setImageUrlSmall(optString(jsonObject, "imageUrlSmall"));
		houseLayout.setImageUrlSizeable(optString(jsonObject,
				"imageUrlSizeable"));
		return houseLayout;
	}

	/**
	 * The TreeMap orders groups by ascending integer key. The subtracting comparator is sound for
	 * the small values found here, but would overflow for values far apart. Each key of data must
	 * be a numeric string that maps to an array of layouts. A non-numeric key throws
	 * NumberFormatException, which is caught, and the groups already stored are returned.
	 */
	public static Map<Integer, List<HouseLayoutEntity>> parseHouseLayouts(String responseData) {
		Map<Integer, List<HouseLayoutEntity>> layouts = new TreeMap<Integer, List<HouseLayoutEntity>>(
				new Comparator<Integer>() {
					@Override
					public int compare(Integer lhs, Integer rhs) {
						return lhs.intValue() - rhs.intValue();
					}
				});
		try {
			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200) {
				JSONObject data = new JSONObject(response.getString("data"));
				Iterator<String> keys = data.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					JSONArray layoutArray = data.getJSONArray(key);
					List<HouseLayoutEntity> list = new ArrayList<HouseLayoutEntity>();
					for (int i = 0; i < layoutArray.length(); i++) {
						list.add(parseHouseLayout(layoutArray.getJSONObject(i)));
					}
					// 大于5的分组统一归入6
					if (Integer.parseInt(key) > 5) {
						// For example, keys "6", "7" and "9" all land under 6: whichever arrives
						// first becomes the stored list, and the later lists are appended to it in
						// the iteration order of keys().
						if (layouts.get(6) == null) {
							layouts.put(6, list);
							continue;
						}
						layouts.get(6).addAll(list);
						continue;
					}
					layouts.put(Integer.parseInt(key), list);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
		}
		return layouts;
	}

	/**
	 * Same response shape as parseFindTrend, but the error code is read from the key errorcode and
	 * data is decoded by Gson into FindAround.
	 */
	private static Serializable parseFindAround(String responseData) {
		FindResponse<FindAround> findAroundResponse = new FindResponse<FindAround>();
		try {
			JSONObject response = new JSONObject(responseData);
			findAroundResponse.setStatus(optInt(response, "status"));
			findAroundResponse.setErrcode(optString(response, "errorcode"));
			findAroundResponse.setErrmsg(optString(response, "errmsg"));
			if (findAroundResponse.getStatus() == 200) {
				findAroundResponse.setData(GsonUtils.fromJson(
						response.getString("data"), FindAround.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return findAroundResponse;
	}

	/**
	 * Same again for room types, with the error code read from the key errorCode.
	 */
	private static Serializable parseFindRoomType(String responseData) {
		FindResponse<FindRoomType> roomTypeResponse = new FindResponse<FindRoomType>();
		try {
			JSONObject response = new JSONObject(responseData);
			roomTypeResponse.setStatus(optInt(response, "status"));
			roomTypeResponse.setErrcode(optString(response, "errorCode"));
			roomTypeResponse.setErrmsg(optString(response, "errmsg"));
			if (roomTypeResponse.getStatus() == 200) {
				roomTypeResponse.setData(GsonUtils.fromJson(
						response.getString("data"), FindRoomType.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return roomTypeResponse;
	}

	/**
	 * Decodes the whole body with no envelope check and no try block, so whatever GsonUtils does
	 * with bad input reaches the caller unchanged.
	 */
	public static HaPromotions parsePromotions(String responseData) {
		return GsonUtils.fromJson(responseData, HaPromotions.class);
	}

	/**
	 * Accepts either the envelope or a bare page object: for status 200 the data object is used,
	 * otherwise the root object itself is treated as the page. totalSize, page and items are
	 * required, and a missing one gives null.
	 */
	private static Serializable parseHaCollect(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONObject response = new JSONObject(json);
			if (optInt(response, "status") == 200) {
				jsonObject = response.getJSONObject("data");
			}
			HaListInfo haListInfo = new HaListInfo();
			haListInfo.setTotalSize(jsonObject.getInt("totalSize"));
			haListInfo.setPage(jsonObject.getInt("page"));
			ArrayList<HaInfo> houseCollectInfoList = new ArrayList<HaInfo>();
			JSONArray jsonArray = jsonObject.getJSONArray("items");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					// Each item has its own try block, so one bad item, for example one without a
					// boolean isnew, is skipped while the rest are kept.
					try {
						HaInfo houseCollectInfo = new HaInfo();
						JSONObject items = jsonArray.getJSONObject(i);
						houseCollectInfo
								.setCityCode(optString(items, "cityCode"));
						houseCollectInfo.setHaCode(optString(items, "haCode"));
						houseCollectInfo.setHaName(optString(items, "haName"));
						houseCollectInfo
								.setDistCode(optString(items, "distCode"));
						houseCollectInfo
								.setDistName(optString(items, "distName"));
						houseCollectInfo
								.setStreetCode(optString(items, "streetCode"));
						houseCollectInfo.setStreet(optString(items, "streetName"));
						houseCollectInfo
								.setPriceWithUnit(optString(items, "salePrice"));
						houseCollectInfo
								.setLeasePriceWithUnit(optString(items, "rentPrice"));
						houseCollectInfo.setAddress(optString(items, "address"));
						houseCollectInfo.setBldgType(optString(items, "bldgtype"));
						houseCollectInfo
								.setHaPropType(optString(items, "haPropType"));
						houseCollectInfo
								.setSalePhase(optString(items, "salePhase"));
						houseCollectInfo.setImageFile(optString(items,
								"imageUrlLarge"));
						houseCollectInfo.setIsNewPrice(items.getBoolean("isnew"));
						houseCollectInfo
								.setUpdateTime(optString(items, "quotetime"));
						// newPrice is read twice, once as a number for comparisons and once as
						// text for display; a non-numeric newPrice gives 0 for the number.
						houseCollectInfo.setNewPrice(optDouble(items, "newPrice"));
						houseCollectInfo.setNewPriceWithUnit(optString(items,
								"newPrice"));
						houseCollectInfoList.add(houseCollectInfo);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			haListInfo.setItems(houseCollectInfoList);
			return haListInfo;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Reads a bare object and uses only the first element of items, and only when total is above
	 * 0; otherwise the result is null. The Throwable catch also covers NumberFormatException from
	 * the coordinate parsing, and in that case the partly filled haInfo is returned.
	 */
	public static HaInfo parseHaInfo(String json) {
		HaInfo haInfo = null;
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (optInt(jsonObject, "total") > 0) {
				JSONObject items = jsonObject.getJSONArray("items")
						.getJSONObject(0);
				haInfo = new HaInfo();
				haInfo.setHaCode(optString(items, "haCode"));
				haInfo.setHaName(optString(items, "haName"));
				haInfo.setDistCode(optString(items, "distCode"));
				haInfo.setDistName(optString(items, "distName"));
				haInfo.setStreetName(optString(items, "streetName"));
				haInfo.setStreetNo(optString(items, "streetNo"));
				haInfo.setHaClCode(optString(items, "haClCode"));
				haInfo.setHaClName(optString(items, "haClName"));
				haInfo.setStreetCode(optString(items, "streetCode"));
				String gps = optString(items, "gps");
				haInfo.setGps(gps);
				if (Util.isNotEmpty(gps)) {
					String gpsArray[] = gps.split(",");
					if (gpsArray.length == 2) {
						haInfo.setLongitude(Double
								.parseDouble(gpsArray[0]));
						haInfo.setLatitude(Double
								.parseDouble(gpsArray[1]));
					}
				}
				// The distance is stored as the text of a double, so 350 becomes "350.0" and a
				// missing value becomes "0.0".
				haInfo.setDistance("" + optDouble(items, "distance"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Throwable e) {
		}
		return haInfo;
	}

	/** 待审成功信息返回 */
	public static UploadStatistics parseUploadStatistics(String json) {
		// Expects a bare object with integer passed, refused and waiting counts; any missing or
		// non-numeric count gives null.
		try {
			JSONObject jsonItem = new JSONObject(json);
			UploadStatistics uploadStatistics = new UploadStatistics();
			uploadStatistics.setPassed(jsonItem.getInt("passed"));
			uploadStatistics.setRefused(jsonItem.getInt("refused"));
			uploadStatistics.setWaiting(jsonItem.getInt("waiting"));
			return uploadStatistics;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * An empty body gives null before anything else. With code 1000 the body's own status decides:
	 * {"status":200,...} is dispatched, while {"status":500,...} becomes an ErrorInfo from
	 * parseErrorBody. Every other code goes to parseErrorBody. A non-JSON body under code 1000
	 * throws, which is caught, and null is returned.
	 */
	public static Serializable parseResponse(int setResponseCode,
			String resultData, Network.RequestID requestID) {
		Serializable ret = null;
		try {
			if (Util.isEmpty(resultData)) {
				return null;
			}
			if (setResponseCode == 200) {
				ret = parseByRequestId(resultData, requestID);
			} else if (setResponseCode == 1000) {
				// 以响应体中的 status 字段判断是否成功
				JSONObject json = new JSONObject(resultData);
				if (json.has("status")
						&& json.getInt("status") == 200) {
					ret = parseByRequestId(resultData, requestID);
				} else {
					ret = parseErrorBody(resultData);
				}
			} else {
				ret = parseErrorBody(resultData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Each case passes the untouched response text to one parser. Switching on a null requestID
	 * throws NullPointerException, which parseResponse catches.
	 */
	static Serializable parseByRequestId(String resultData, Network.RequestID requestID) {
		Serializable ret = null;
		switch (requestID) {
		case login_ip:
			ret = parseSuccess(resultData);
			break;
		case ha_collect:
			ret = parseHaCollect(resultData);
			break;
		case verify_phone_pin:
			ret = parsePinVerify(resultData);
			break;
		case send_phone_pin:
			ret = parsePinInfo(resultData);
			break;
		case ha_summary:
			ret = (Serializable) parseAroundSummary(resultData);
			break;
		case find_trend:
			ret = parseFindTrend(resultData);
			break;
		case find_around:
			ret = parseFindAround(resultData);
			break;
		case find_room_type:
			ret = parseFindRoomType(resultData);
			break;
		// This request uses the paging variant parseHaListTotal, not parsePromotions.
		case get_promotions:
			ret = parseHaListTotal(resultData);
			break;
		case city_list:
			ret = parseCityList(resultData);
			break;
		case suit_list:
			ret = parseSuitList(resultData);
			break;
			
		case confirm_protocol:
			ret = parseStringData(resultData);
			break;
		case get_protocol:
			ret = parseProtocol(resultData);
			break;
			
		case protocol_state:
			ret = parseProtocolState(resultData);
			break;
			
        // All of these account and session requests decode the same UserInfo shape.
        case account_info:
        case password_reset_phone:
        case reg_open:
        case login_open:
        case bind_open:
        case account_update:
        case user_login:
        case password_update:
        case user_register:
            ret = parseUserInfo(resultData);
            break;
		case ha_around:
		case ha_traffic:
			ret = parseAroundItems(resultData);
			break;
		case get_ha_list:

			ret = parseHaList(resultData);
			break;
		case get_order:
			ret = parseOrderList(resultData);
			break;
		case get_deal_unreality:
			ret = parseUnrealityList(resultData);
			break;
		case deal_unreality:
			ret = parseDealUnreality(resultData);
			break;
		case dist_list:
		case dist_search:
			ret = parseDistList(resultData);
			break;

		case decision_tree:
			ret = parseDecisionTree(resultData);
			break;
		case ha_similar:
			ret = parseHaSimilar(resultData);
			break;
		case around_route:
			ret = parseAroundRoutes(resultData);
			break;
		// This case uses parseHouseListInfo, as get_release_house does below, so it returns a
		// HouseListInfo rather than a HaSuperListInfo.
		case ha_super_result:
			ret = parseHouseListInfo(resultData);
			break;

		case verify_agent:
			ret = parseVerifyAgent(resultData);
			break;
		case verify_house:
			ret = parseVerifyHouseAgent(resultData);
			break;
		case get_verify_notify:
			ret = parseVerifyNotify(resultData);
			break;
		case agent_show_deal:
			ret = parseAgentDeals(resultData);
			break;
		case agent_show_community:
			ret = parseAgentCommunity(resultData);
			break;
		case user_shop:
			ret = parseAgentDeal(resultData);
			break;

		case deal_house:
			ret = parseAssessResult(resultData);
			break;

		case get_release_house:
			ret = parseHouseListInfo(resultData);
			break;
		case article_list:
		case article_video_list:
			ret = parseArticleList(resultData);
			break;
		case get_ranking:
			ret = parseRanking(resultData);
			break;
		case apk_update:
			ret = parseVersionInfo(resultData);
			break;
		case house_like:
			ret = (Serializable) parseHouseLikes(resultData);
			break;
		default:
			// 其他请求直接返回原始数据
			ret = resultData;
			break;
		}
		return ret;
	}
	
	/**
	 * Does not check status; data.images is required. Each image keeps its URLs as text and its
	 * ismain flag as an int, and any error gives null.
	 */
	public static Serializable parseHouseImages(String responseData) {
		try {
			JSONObject response = new JSONObject(responseData);
			JSONObject data = response.getJSONObject("data");
			JSONArray imagesarray = data.getJSONArray("images");

			List<HouseImageEntity> result = new ArrayList<HouseImageEntity>();
			for (int i = 0; i < imagesarray.length(); i++) {
				JSONObject jo = imagesarray.getJSONObject(i);
				HouseImageEntity houseImageEntity = new HouseImageEntity();
				houseImageEntity.setImageUrl(optString(jo, "imageUrl"));
				houseImageEntity.setImageType(optString(jo, "imageType"));
				houseImageEntity.setCreateTime(optString(jo, "createTime"));
				houseImageEntity.setImageUrlLarge(optString(jo, "imageUrlLarge"));
				houseImageEntity.setImageUrlMiddle(optString(jo, "imageUrlMiddle"));
				houseImageEntity.setImageUrlBig(optString(jo, "imageUrlBig"));
				houseImageEntity.setImageFile(optString(jo, "imageFile"));
				houseImageEntity.setIsmain(optInt(jo, "ismain"));
				result.add(houseImageEntity);
			}
			return (Serializable) result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * The text must be a bare JSON array of contacts, not the status and data envelope.
	 */
	public static List<HaContactItemEntity> parseHaContacts(String text) {
		Type collectionType = new TypeToken<List<HaContactItemEntity>>() {
		}.getType();
		return GsonUtils.fromJsonWithType(text, collectionType);
	}
	
	/**
	 * Like parseHaContacts: a bare JSON array decoded into ImageEntity items.
	 */
	public static List<ImageEntity> parseImages(String text) {
		Type collectionType = new TypeToken<List<ImageEntity>>() {
		}.getType();
		return GsonUtils.fromJsonWithType(text, collectionType);
	}
	
	/**
	 * Decodes data as HouseListInfo for status 200, and returns null otherwise.
	 */
	public static Serializable parseHouseListInfo(String responseData) {
		HouseListInfo houseListInfo = null; // 房源list
		try {
			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200) {
				houseListInfo = GsonUtils.fromJson(
						response.getString("data"), HouseListInfo.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return houseListInfo;
	}
	/**
	 * Each top-level key maps to an array. Entries are numbered from 1 by their position in it,
	 * and price, unit and month are required strings. TextUtils.isEmpty treats null and "" alike.
	 * When hisHaCode is empty, the name and code come from each entry's distName and distCode.
	 * Otherwise the caller's name and code are stamped on every entry. A missing field throws a
	 * JSONException and stops the parse.
	 */
	public static DistTrendResult parseDistTrend(String response, String hisHaCode, String hisHaName) {
		DistTrendResult result = null;
		HashMap<String, List<DistrictTrend>> suppDislp = null;
		try {
			suppDislp = new HashMap<String, List<DistrictTrend>>();
			JSONObject responseJson = new JSONObject(response);
			result = new DistTrendResult(suppDislp);
			for (Iterator iterator = responseJson.keys(); iterator.hasNext();) {
				String key = (String) iterator.next();
				JSONArray suppArray = responseJson.getJSONArray(key);
				List<DistrictTrend> suppList = new ArrayList<DistrictTrend>();
				for (int i = 0; i < suppArray.length(); i++) {
					JSONObject obj = suppArray.getJSONObject(i);
					if (TextUtils.isEmpty(hisHaCode)) {
						suppList.add(new DistrictTrend(i + 1,
								obj.getString("distName")
								, obj.getString("distCode"), obj.getString("price"), obj.getString("unit"), obj.getString("month")));
					} else {
						suppList.add(new DistrictTrend(i + 1, hisHaName,
								hisHaCode, obj.getString("price"), obj.getString("unit"), obj.getString("month")));
					}
				}
				suppDislp.put(key, suppList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Delegates to parseErrorInfo unchanged.
	 */
	public static ErrorInfo parseErrorResponse(String responseData) {
		return parseErrorInfo(responseData);
	}

	/**
	 * Decodes the whole body as ErrorInfo; this does not broadcast a re-login, which
	 * parseErrorBody does.
	 */
	public static ErrorInfo parseErrorInfo(String responseData) {
		ErrorInfo errorInfo = null;
		try {
			errorInfo = GsonUtils.fromJson(responseData, ErrorInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return errorInfo;
	}

	/**
	 * Handles two body shapes: a nested error object with code, message, detail and detailInfo, or
	 * a flat object whose status, errcode and errmsg fill code, message and detail. A body that is
	 * not JSON gives null.
	 */
	public static Serializable parseErrorBody(String resultData) {
		try {
			JSONObject response = new JSONObject(resultData);
			ErrorInfo errorInfo = new ErrorInfo();
			if (response.has("error") && Util.isNotEmpty(response.getString("error"))) {
				JSONObject errorObject = response.getJSONObject("error");
				errorInfo.setCode(optInt(errorObject, "code"));
				errorInfo.setMessage(optString(errorObject, "message"));
				errorInfo.setDetail(optString(errorObject, "detail"));
				if (errorObject.has("detailInfo")
						&& Util.isNotEmpty(errorObject.getString("detailInfo"))) {
					// A detailInfo that is not an object only prints a stack trace; the code,
					// message and detail already set are kept.
					try {
						errorInfo
								.setDetailInfo(errorObject.getJSONObject("detailInfo"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				errorInfo.setCode(optInt(response, "status"));
				errorInfo.setMessage(optString(response, "errcode"));
				errorInfo.setDetail(optString(response, "errmsg"));
			}
			// Every call with code 401 and message authorizationRequired, in any letter case,
			// broadcasts action_re_login as a side effect. For example, a flat body with status
			// 401 and errcode "authorizationRequired" triggers it.
			if (errorInfo.getCode() == 401) {
				if (Util.isNotEmpty(errorInfo.getMessage())
						&& errorInfo.getMessage().equalsIgnoreCase("authorizationRequired")) {
					// 授权失效，通知重新登录
					BroadcastHelper.sendAction("action_re_login");
				}

			}
			return errorInfo;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Casts the result of parseErrorBody; a null result passes through the cast unchanged.
	 */
	public static ErrorInfo toErrorInfo(String resultData) {
		return (ErrorInfo) parseErrorBody(resultData);
	}

	/**
	 * Decodes data as AssessResultAll only for status 200 with a non-empty data string.
	 */
	private static Serializable parseAssessResult(String responseData) {
		try {
			JSONObject response = new JSONObject(responseData);
			if (optInt(response, "status") == 200 && Util.isNotEmpty(response.getString("data"))) {
				return GsonUtils.fromJson(
						response.getString("data"), AssessResultAll.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Does not check status. The items array inside data is read as text and decoded into an
	 * ArrayList of HouseInfo, and a missing data or items gives null.
	 */
	static public List<HouseInfo> parseHouseLikes(String responseData) {
		List<HouseInfo> data = null;
		Type collectionType = null;
		try {
			JSONObject response = new JSONObject(responseData);
			collectionType = new TypeToken<ArrayList<HouseInfo>>() {
			}.getType();
			data = GsonUtils.fromJsonWithType(
					response.getJSONObject("data").getString("items"),
					collectionType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Like parseHaCollect, this accepts either the envelope or a bare object holding items. The
	 * area and total price are kept as text with their units, and the collection id comes from the
	 * key myCollectionID. An error partway through keeps the entries already added.
	 */
	static public List<HouseInfo> parseHouseSearchResults(
			String responseData) {
		List<HouseInfo> list = new ArrayList<HouseInfo>();
		try {
			JSONObject jsobject = new JSONObject(responseData);
			JSONObject dataJsonObject = new JSONObject(responseData);
			if (optInt(dataJsonObject, "status") == 200) {
				jsobject = dataJsonObject.getJSONObject("data");
			}
			JSONArray jsonArray = jsobject.getJSONArray("items");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonobject = jsonArray.getJSONObject(i);
				HouseInfo houseInfo = new HouseInfo();
				houseInfo.setSaleOrLease(optString(jsonobject, "saleOrLease"));
				houseInfo.setDealCode(optString(jsonobject, "dealCode"));
				houseInfo.setHaCode(optString(jsonobject, "haCode"));
				houseInfo.setImageUrl(optString(jsonobject, "imageUrlLarge"));
				houseInfo.setHaName(optString(jsonobject, "haName"));
				houseInfo.setDistName(optString(jsonobject, "distName"));
				houseInfo.setStreetName(optString(jsonobject, "streetName"));
				houseInfo.setAddress(optString(jsonobject, "address"));
				houseInfo.setPropTyp(optString(jsonobject, "propType"));
				houseInfo.setCityCode(optString(jsonobject, "cityCode"));
				houseInfo.setLocation(optString(jsonobject, "location"));
				houseInfo.setBr(optInt(jsonobject, "br"));
				houseInfo.setBa(optInt(jsonobject, "ba"));
				houseInfo.setCr(optInt(jsonobject, "cr"));
				houseInfo.setLr(optInt(jsonobject, "lr"));
				houseInfo.setFlushTime(optString(jsonobject, "flushTime"));
				houseInfo.setMyCollectionyyk(optString(jsonobject, "myCollectionyyk"));
				houseInfo.setMyCollectionId(optString(jsonobject, "myCollectionID"));
				houseInfo.setHeadline(optString(jsonobject, "headline"));
				houseInfo.setTitle(optString(jsonobject, "title"));
				houseInfo.setInvalid(optBoolean(jsonobject, "invalid"));
				houseInfo.setMeetingTime(optString(jsonobject, "meetingTime"));
				houseInfo.setChummag(optString(jsonobject, "chummage"));
				houseInfo.setFac(optString(jsonobject, "face"));
				houseInfo.setCityName(optString(jsonobject, "cityName"));
				houseInfo.setBldgAreaWithUnit(optString(jsonobject, "bldgArea"));
				houseInfo.setTotalPriceWithUnit(optString(jsonobject, "totalPrice"));
				houseInfo.setHouseTypeDescribe(optString(jsonobject, "houseTypeDescribe"));
				list.add(houseInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Results are keyed by haCode in a HashMap, so their order is not kept. An item with a
	 * repeated haCode replaces the earlier one, and items without a haCode share the key "". Both
	 * the envelope and a bare object with items are accepted.
	 */
	public static Map<String, IntrestHaEntity> parseIntrestHas(String responseData) {
		Map<String, IntrestHaEntity> result = new HashMap<String, IntrestHaEntity>();
		try {
			JSONObject dataObject = new JSONObject(responseData);
			dataObject = new JSONObject(responseData);

			if (optInt(dataObject, "status") == 200) {
				dataObject = dataObject.getJSONObject("data");
			}
			JSONArray jsonArray = dataObject.getJSONArray("items");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject haJSONObject = jsonArray.getJSONObject(i);
				IntrestHaEntity intrestHaEntity = new IntrestHaEntity();
				intrestHaEntity.setCityCode(optString(haJSONObject, "cityCode"));
				intrestHaEntity.setHaCode(optString(haJSONObject, "haCode"));
				intrestHaEntity.setHaName(optString(haJSONObject, "haName"));
				intrestHaEntity.setCreateTime(optString(haJSONObject, "createTime"));
				result.put(intrestHaEntity.getHaCode(), intrestHaEntity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the literal text "success" for status 200, and null for any other status or for
	 * malformed JSON.
	 */
	public static Serializable parseDealUnreality(String responseData) {
		try {
			if (optInt(new JSONObject(responseData), "status") == 200) {
				return "success";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Uses the same LocSDK3.getState decoding as the single-argument overload, but each item keeps
	 * only br, the area and price ranges and platHouseCnt. The caller's haCode and saleOrLease are
	 * stamped on every entry, and page info is set on the first entry only.
	 */
	public static List<HouseInfo> parseFindHouses(String responseData,
			String haCode, String saleOrLease) {
		List<HouseInfo> list = new ArrayList<HouseInfo>();
		try {
			JSONObject infosJson = new JSONObject(responseData);
			if (optInt(infosJson, "status") == 200) {
				String data = infosJson.getString("data");
				String result = LocSDK3.getState(null, data);
				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray = jsonObject.getJSONArray("items");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					HouseInfo houseInfo = new HouseInfo();
					if (i == 0) {
						houseInfo.setPage(optInt(jsonObject, "page"));
						houseInfo.setPageSize(optInt(jsonObject, "pageSize"));
						houseInfo.setTotalSize(optInt(jsonObject, "totalSize"));
					}
					houseInfo.setHaCode(haCode);
					houseInfo.setSaleOrLease(saleOrLease);
					houseInfo.setBr(optInt(json, "br"));
					houseInfo.setMaxBldgArea(optDouble(json, "maxBldgArea"));
					houseInfo.setMinBldgArea(optDouble(json, "minBldgArea"));
					houseInfo.setMaxPrice(optDouble(json, "maxPrice"));
					houseInfo.setMinPrice(optDouble(json, "minPrice"));
					houseInfo.setPlatHouseCnt(optInt(json, "platHouseCnt"));
					houseInfo.setType(1);
					list.add(houseInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Decodes the data array into an ArrayList of ProvinceInfo without checking status; any
	 * exception gives null.
	 */
	public static Serializable parseCityList(String responseData) {
		List<ProvinceInfo> list = null;
		try {
			JSONObject responseServer = new JSONObject(responseData);
			Type collectionType = new TypeToken<ArrayList<ProvinceInfo>>() {
			}.getType();
			list = GsonUtils.fromJsonWithType(responseServer.getString("data"),
					collectionType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (Serializable) list;
	}
}
