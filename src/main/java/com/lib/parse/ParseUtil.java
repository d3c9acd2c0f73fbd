/*
 * Turns server responses, some JSON and some XML, into entity objects. parse is the entry point: a
 * body whose status code is outside 200–299 goes to getError, unless the code is -1. Any other
 * body is routed by request type to one reader, or returned as raw text for a few types. Readers
 * use Gson, org.json with the default-returning helpers near the end, or an XmlPullParser walked
 * event by event, and most catch their own failures and return null or a partly filled object.
 * Several public methods, most placed after the helpers, read list, image, layout and detail
 * bodies directly, and parse calls only some of them. No fields are kept; the only side effect is
 * getError opening LoginActivity on an authorization error.
 */
package com.lib.parse;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lib.app.MainApplication;
import com.lib.entity.AroundInfo;
import com.ixlezo.entity.AroundItem;
import com.lib.entity.AssessParam;
import com.lib.entity.AssessResultAll;
import com.lib.entity.CategoryInfo;
import com.lib.entity.CityListInfo;
import com.ixlezo.entity.CommunityOffer;
import com.ixlezo.entity.CosEntity;
import com.lib.entity.DetailHaEntity;
import com.ixlezo.entity.DetailHaItemEntity;
import com.lib.entity.DrawDataEntity;
import com.lib.entity.DrawPolyBarEntity;
import com.lib.entity.DrawRowEntity;
import com.lib.entity.DrawSectionEntity;
import com.lib.entity.DrawTableEntity;
import com.ixlezo.entity.ErrorInfo;
import com.lib.entity.EstateInfo;
import com.ixlezo.entity.EstateListInfo;
import com.lib.entity.EvaldemandResult;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.HaListInfo;
import cn.ixrelia.creprice.basic.entity.HistoryListInfo;
import com.lib.entity.HouseImageEntity;
import com.lib.entity.HouseInfo;
import com.lib.entity.HouseLayoutEntity;
import com.ixlezo.entity.HouseListInfo;
import com.ixlezo.entity.ImageEntity;
import com.lib.entity.IntrestHaEntity;
import com.ixlezo.entity.LayoutQuoteEntity;
import com.lib.entity.LogoInfo;
import com.lib.entity.NewsInfo;
import com.lib.entity.NewsListInfo;
import com.belvetra.housekeeper.entity.NoticeInfo;
import com.ixlezo.entity.OrderInfo;
import com.ixlezo.entity.OrderListInfo;
import com.ixlezo.entity.PinInfo;
import com.lib.entity.Pin_Verify_Info;
import com.ixlezo.entity.PriceRangeEntity;
import com.lib.entity.PriceSummaryInfo;
import com.lib.entity.Record;
import com.lib.entity.RecordListInfo;
import com.lib.entity.RectListAllInfo;
import com.lib.entity.Reg;
import com.lib.entity.RegListInfo;
import com.lib.entity.ResultInfo;
import com.lib.entity.Result_MsgInfo;
import com.ixlezo.entity.ScoreInfo;
import com.ixlezo.entity.ServiceHaInfo;
import com.lib.entity.SummaryInfo;
import com.lib.entity.SurveyInfo;
import com.lib.entity.TradeResultEntity;
import com.ixlezo.entity.UserInfo;
import com.lib.entity.UserSummaryInfo;
import com.ixlezo.entity.VersionInfo;
import com.aldelix.fytperson.map.LocationCorrect;
import com.lib.net.Network;
import com.lib.user.LoginActivity;
import com.lib.util.LC;
import com.lib.util.StringUtils;
import com.lib.util.Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds only static methods and no fields, so each call builds its own Gson or parser and no
 * result depends on an earlier call.
 */
public class ParseUtil {
	/**
	 * Returns null for an unknown type, for an unparseable body and for any exception a reader
	 * throws, so a null result alone does not tell these cases apart. The status check runs only
	 * when statusCode is not -1: a body with 404 goes to getError, while the same body with -1 or
	 * 204 is routed by type. getShenPiList and getEvaList declare throws Exception, and the catch
	 * around the switch absorbs that as well.
	 */
	public static Serializable parse(int statusCode, String response,
			Network.RequestID type) {
		// Checked before the status code, so an error response with an empty body returns null
		// rather than reaching getError and its login redirect.
		if (Util.isEmpty(response)) {
			return null;
		}
		try {
			if (statusCode != -1 && (statusCode < 200 || statusCode > 299)) {
				LC.n(response);
				return getError(response);
			}
			// Request types listed together share one reader, and each group ends in a return, so
			// control never runs from one group into the next.
			switch (type) {
			case around:
				return getAround(response);
			case updatesuit:
			case addevaluatinglog:
			case updatevalog:
			case client_feedback:
			case getuserinfo_php:
			case add_suits:
			case evaldemand_php:
			case dealhalist:
				// These types get the body text back unchanged as a String, leaving any parsing to
				// the caller.
				return response;
			case up_feedback:
				return getUpFeedback(response);
			case add_feedback:
				return getAddFeedback(response);
			case ixrelia_bank:
				// This case yields a bare String, the coCode value, rather than an entity.
				return getCoCode(response);
			case userSummary:
				return getUserSummary(response);
			case login_open:
			case bind_open:
			case password_reset:
			case password_reset_phone:	
			case account_info:
			case account_update:
			case user_login:
			case user_register:
			case reg_open:
				return getUserInfo(response);
			
			case send_phone_pin:
				LC.n(response);
				return getPin(response);
			case verify_phone_pin:
				return getPin_verify(response);
				
			case TRADE:
				return getTrade(response);
			case survey:
				return getSurvey(response);
			case summary:
				return getSummary(response);

			case addorder:
				return getAddorder(response);
			case article_video_comment:
			case article_comment:
				return getArticle_video_comment(response);
			case addusercert:
			case addcompanycert:
				return getResultJson(response);
			case get_feedback:
				return getFeedback(response);

			case getorder:
				return getorder(response);
			case delorder:
				return delorder(response);
			case decisiontree:
				return getDecisiontree(response);
			case getevaldemand:
				return getEvaldemand(response);

			case quick_evaluate:
				return getEvaList(response);

			case aupinfo:
			case addapplylog:
				return getAupinfo(response);
			
			case getevaluatinglog:
				return getEvaluatinglog(response);
			case getapplylist:
				return getShenPiList(response);
			case getfeelog:
				return getfeelog(response);
			case fyt_haimages:
				return getHaImages(response);

			case city_list:
				return getCityList(response);

			// ha_list and promotions differ only in where the first item's totalSize comes from:
			// the totalSize field for getHaList, the total field for getHaList_item.
			case ha_list:
				return getHaList(response);
			case promotions:
				return getHaList_item(response);
			case uniquehouselike:
				// getHouseList returns a List, so it is cast to meet parse's Serializable return
				// type; the list it builds is an ArrayList, which is Serializable.
				return (Serializable) getHouseList(response);
			case house_add:
			case house_query:
				return getHouse(response);
			case house_image_list:
				return getHouseImages(response);
			case fyt_idata_supply_line:
				return getSecondPriceList(response);
			case fythadetail:
				return getFythadetail(response);
			case service_Ha:
				return getserviceHa(response);
				
			case interestHa_add:
				return getMySheQu_add(response);
			case dealhouse:
				return getAssess(response);
			case poi_search_list:
				return getPoiSearch(response);
			case addressmore:
				return getAddressmore(response);
			case geo_search_list:
				return getGeoSearchList(response);
			case ixrelia_userInfo:
				return getcityhouse_userInfo(response);
			case uidserlist:
				return getUidserlist(response);
			case getinvitereg:
				return getinvitereg(response);
			case pricesummary:
				return getPricesummary(response);
			case addadvisorylog:
			case delpushuser:
				return getLog(response);
				
			case article_list://新闻
			case article_video_list:
			case article_comment_list:
			case article_video_comment_list:
				return getArticle_list(response);
			case notice:
				return getNotice(response);
			case userpermissions:
				return getPermissions(response);
			case adduser_html:
				return getResult(response);
			case bank_wangdian:
				return getWangDian(response);
			case bank_logo:
				return getBankLogo(response);	
			case update:
				return getVersionInfo(response);
			case image:
				return getImage(response);
			case apk_update:
				return getUpdate(response);
			case product_push://广播
				return getResult_Msg(response);
			case interestHa_query:
				return getMySheQu_qur(response);
				
				
			// Any request type without a case lands here and gets null, the same value a failed
			// parse gives.
			default:
				return null;
			}
		}

		catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
			return null;
		}
	}
	
	
	/**
	 * Maps the whole body with Gson, then copies the list-level page, pageSize and totalSize onto
	 * the first item only, so code that receives just the items can still read paging from element
	 * 0. For page 3, pageSize 20 and totalSize 95, item 0 ends with 3, 20 and 95 while the other
	 * items keep their own values. An empty items list returns the info with nothing copied, and
	 * any exception along the way gives null.
	 */
	public static Serializable getHaList(String response) {
		try {
			Gson gson = new Gson();
			HaListInfo haListInfo = gson.fromJson(response, HaListInfo.class);
			if (null != haListInfo && haListInfo.getItems().size() > 0) {
				haListInfo.getItems().get(0).setPage(haListInfo.getPage());
				haListInfo.getItems().get(0)
						.setPageSize(haListInfo.getPageSize());
				haListInfo.getItems().get(0)
						.setTotalSize(haListInfo.getTotalSize());
			}
			return haListInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
			return null;
		}
	}
	
		
	/**
	 * 小区列表，总数取自 total 字段
	 * @param response
	 * @return
	 */
	public static Serializable getHaList_item(String response) {
		// Differs from getHaList only in the source of the first item's totalSize. For page 2,
		// pageSize 10, total 57 and totalSize 0, item 0 ends with page 2, pageSize 10 and
		// totalSize 57, where getHaList would have given it 0. Any failure returns null.
		try {
			Gson gson = new Gson();
			HaListInfo haListInfo = gson.fromJson(response, HaListInfo.class);
			if (null != haListInfo && haListInfo.getItems().size() > 0) {
				haListInfo.getItems().get(0).setPage(haListInfo.getPage());
				haListInfo.getItems().get(0)
						.setPageSize(haListInfo.getPageSize());
				haListInfo.getItems().get(0)
						.setTotalSize(haListInfo.getTotal());
			}
			return haListInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
			return null;
		}
	}

	/**
	 * 获得生活配套的特殊点
	 */
	private static Serializable getAround(String response) {
		// Expects a JSON array whose elements each hold one key naming a category. That key maps
		// to an object with total, name and an items array of points, and only the first key of
		// each element is read. For
		// [{"school":{"total":1,"name":"n","items":[{"name":"a","lon":1.5,"lat":2.5}]}}] the
		// result has one AroundItem of type school holding one HaInfo at 1.5, 2.5. A category
		// without items throws, and everything already read is dropped in favour of null.
		try {
			AroundInfo info = new AroundInfo();
			// The body must be a JSON array; an object body throws at once and the method returns
			// null.
			JSONArray array = new JSONArray(response);
			ArrayList<AroundItem> aroundItems = new ArrayList<AroundItem>();
			for (int i = 0; i < array.length(); i++) {
				AroundItem item = new AroundItem();
				JSONObject temp = array.getJSONObject(i);
				String key = temp.keys().next();
				item.setType(key);

				JSONObject oo = temp.getJSONObject(key);
				item.setTotal(ParseUtil.getInt(oo, "total"));
				item.setName(ParseUtil.getString(oo, "name"));
				JSONArray arr = oo.getJSONArray("items");

				ArrayList<HaInfo> haList = new ArrayList<HaInfo>();

				for (int j = 0; j < arr.length(); j++) {
					HaInfo ha = new HaInfo();
					JSONObject haObj = arr.getJSONObject(j);
					ha.setName(ParseUtil.getString(haObj, "name"));
					ha.setCode(ParseUtil.getString(haObj, "code"));
					// lon and lat go through getDouble, so a point without coordinates is kept at
					// 0, 0 rather than skipped.
					ha.setLongitude(ParseUtil.getDouble(haObj, "lon"));
					ha.setLatitude(ParseUtil.getDouble(haObj, "lat"));
					ha.setDistance(ParseUtil.getString(haObj, "distance"));
					haList.add(ha);
				}
				item.setItems(haList);
				aroundItems.add(item);
			}
			info.setAroundItems(aroundItems);
			return info;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 解析小区合并的集合
	 * */
	public static List<HouseInfo> getHa4HouseList(String response) {
		// Builds one HouseInfo per element of items and marks each one type 0, where getHouseList
		// marks its entries 1. The list exists before the try, so a JSONException, such as a
		// missing items array or a non-object hascore, ends the loop but still returns the entries
		// already added. The result may be partial or empty, but it is never null.
		List<HouseInfo> houseInfos = new ArrayList<HouseInfo>();
		try {
			JSONObject object = new JSONObject(response);
			JSONArray array = object.getJSONArray("items");
			for (int j = 0; j < array.length(); j++) {
				JSONObject jsonObject = array.getJSONObject(j);
				HouseInfo houseInfo = new HouseInfo();
				// Only the first entry carries totalProp, unitprice and totalSize from the top
				// level; later entries keep HouseInfo's defaults for those three.
				if (j == 0) {
					houseInfo.setTotalProp(ParseUtil.getInt(object,
							"totalProp"));
					houseInfo.setUnitprice(ParseUtil.getInt(object,
							"unitprice"));
					houseInfo.setTotalSize(ParseUtil.getInt(object,
							"totalSize"));
				}
				houseInfo.setSaleOrLease(ParseUtil.getString(jsonObject,
						"saleOrLease"));
				houseInfo.setHaPropType(ParseUtil.getString(jsonObject,
						"haPropType"));
				houseInfo.setStreetCode(ParseUtil.getString(jsonObject,
						"streetCode"));
				houseInfo.setStreetNo(ParseUtil.getString(jsonObject,
						"streetNo"));
				houseInfo.setStreetName(ParseUtil.getString(jsonObject,
						"streetName"));
				houseInfo.setImageFile(ParseUtil.getString(jsonObject,
						"imageFile"));
				houseInfo.setStructInfo(ParseUtil.getString(jsonObject,
						"structInfo"));
				houseInfo.setBuildYear(ParseUtil.getString(jsonObject,
						"buildYear"));
				houseInfo.setCityCode(ParseUtil.getString(jsonObject,
						"cityCode"));
				houseInfo.setCityName(ParseUtil.getString(jsonObject,
						"cityName"));
				houseInfo.setDistCode(ParseUtil.getString(jsonObject,
						"distCode"));
				houseInfo.setDistName(ParseUtil.getString(jsonObject,
						"distName"));
				houseInfo.setHaName(ParseUtil.getString(jsonObject,
						"haName"));
				houseInfo.setHaCode(ParseUtil.getString(jsonObject,
						"haCode"));
				houseInfo.setHaclcode(ParseUtil.getString(jsonObject, "haclcode"));
				houseInfo.setHaconfirmid(ParseUtil.getInt(jsonObject, "haconfirmid"));
				houseInfo.setIsnew(ParseUtil.getString(jsonObject, "isnew"));
				// 价格
				houseInfo.setPrice(ParseUtil.getFloat(jsonObject, "price"));

				// 新售均价
				houseInfo.setNewPrice(ParseUtil.getDouble(jsonObject,
						"newPrice"));
				houseInfo.setLeasePrice(ParseUtil.getDouble(jsonObject,
						"leasePrice"));
				houseInfo.setCnt(ParseUtil.getInt(jsonObject, "cnt"));

				houseInfo.setSalePhase(ParseUtil.getString(jsonObject,
						"salePhase"));
				houseInfo.setGps(ParseUtil.getString(jsonObject, "gps"));
				houseInfo.setBrInfo(ParseUtil.getString(jsonObject,
						"brInfo"));
				houseInfo.setBldgType(ParseUtil.getString(jsonObject,
						"bldgType"));
				houseInfo.setHaPropType(ParseUtil.getString(jsonObject,
						"haPropType"));
				houseInfo.setHaClName(ParseUtil.getString(jsonObject, "haClName"));
				houseInfo.setType(0);
				
				// Skips a hascore that is absent or whose text reads null, so a JSON null value
				// never reaches getJSONObject; a score is attached only when hascore is an object.
				if (jsonObject.has("hascore") && null!=jsonObject.get("hascore") && 
						!jsonObject.getString("hascore").equals("null")) {
					JSONObject data = jsonObject.getJSONObject("hascore");
					JSONObject data2 = null;
					if (data instanceof JSONObject) {
						data2 = data;
					}
					if (null != data2) {
						ScoreInfo scoreInfo = new ScoreInfo();
						scoreInfo.setScore(ParseUtil.getFloat(data2,
								"score"));
						houseInfo.setScoreInfo(scoreInfo);
					}	
				}
				houseInfos.add(houseInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return houseInfos;
	}
	
	/**
	 * 解析城市列表
	 * @param response
	 * @return
	 */
	public static CityListInfo getCityList(String response) {
		// Maps the body with Gson and returns null on any failure; it is public and typed as
		// CityListInfo, so direct callers get the concrete type instead of Serializable.
		CityListInfo cityListInfo=null;
		try {
			Gson gson=new Gson();
			cityListInfo=gson.fromJson(response, CityListInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return cityListInfo;
	}

	private static Serializable getCityList_local(String response) {
		CityListInfo cityListInfo=null;
		try {
			Gson gson=new Gson();
			cityListInfo=gson.fromJson(response, CityListInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return cityListInfo;
	}
	
	/**
	 * Gson mapping of the product_push body; a failure leaves resultInfo null, and that null is
	 * what gets returned.
	 */
	private static Serializable getResult_Msg(String response) {
		Result_MsgInfo resultInfo = null;
		try {
			Gson gson = new Gson();
			resultInfo = gson.fromJson(response,Result_MsgInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultInfo;

	}

	/**
	 * Maps each element of items to an HaInfo. The catch inside the loop drops only the element
	 * that fails, for example one without an isnew value, since getBoolean throws where the
	 * ParseUtil helpers would return a default. A missing items array throws in the outer block
	 * and gives null, and an empty array gives an empty list.
	 */
	private static Serializable getMySheQu_qur(String response) {
		try {
			JSONObject jsonObj = new JSONObject(response);
			ArrayList<HaInfo> haInfos = new ArrayList<HaInfo>();

			JSONArray jsonArray = jsonObj.getJSONArray("items");
			if (null != jsonArray && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					try {
						HaInfo haInfo = new HaInfo();
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						haInfo.setCitycode(ParseUtil.getString(jsonObject,
								"cityCode"));
						// haCode fills the id and distCode the district id, the same setters
						// getAddressmore fills from its hacode and distcode tags.
						haInfo.setId(ParseUtil.getString(jsonObject, "haCode"));
						haInfo.setName(ParseUtil.getString(jsonObject, "haName"));
						haInfo.setDistrictid(ParseUtil.getString(jsonObject, "distCode"));
						haInfo.setDistrict(ParseUtil.getString(jsonObject,
								"distName"));
						haInfo.setStreetCode(ParseUtil.getString(jsonObject,
								"streetCode"));
						haInfo.setStreet(ParseUtil.getString(jsonObject,
								"streetName"));
						// salePrice and rentPrice are read as double and narrowed to float, so an
						// absent price becomes 0.
						haInfo.setPrice((float) ParseUtil.getDouble(jsonObject, "salePrice"));
						haInfo.setLeasePrice((float) ParseUtil.getDouble(jsonObject,
								"rentPrice"));
						haInfo.setAddress(ParseUtil.getString(jsonObject,
								"address"));
						haInfo.setBldgType(ParseUtil.getString(jsonObject,
								"bldgtype"));
						haInfo.setHaPropType(ParseUtil.getString(jsonObject,
								"haPropType"));
						haInfo.setSalePhase(ParseUtil.getString(jsonObject,
								"salePhase"));
						haInfo.setImageUrl(ParseUtil.getString(jsonObject,
								"imageurl"));
						haInfo.setIsNewPrice(jsonObject.getBoolean("isnew"));
						haInfos.add(haInfo);

					} catch (Exception e) {
						e.printStackTrace();
						LC.e(e);
					}
				}
			}
			return haInfos;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;

	}

	/**
	 * Keeps only the text of success and message elements, wherever they sit, and a repeated
	 * element overwrites the earlier value. resultInfo is created at START_DOCUMENT, which a pull
	 * parser reports first, so it exists before any tag is seen.
	 */
	private static Serializable getArticle_video_comment(String response) {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(response));
			int evevtType = parser.getEventType();
			ResultInfo resultInfo = null;
			while (evevtType != XmlPullParser.END_DOCUMENT) {

				switch (evevtType) {
				case XmlPullParser.START_DOCUMENT:
					resultInfo = new ResultInfo();
					break;

				case XmlPullParser.START_TAG:
					if ("success".equals(parser.getName())) {
						resultInfo.setSuccess(parser.nextText());
					} else if ("message".equals(parser.getName())) {
						resultInfo.setMessage(parser.nextText());
					}
					break;
				}
				evevtType = parser.next();
			}
			return resultInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * 新闻 视频的集合
	 * @param response
	 * @return
	 */
	private static Serializable getArticle_list(String response) {
		// Streams the XML into one NewsListInfo: count comes from the resultlist attribute, page
		// and pagesize from their elements, and every item element starts a fresh NewsInfo that
		// joins the list when the item closes. Field tags after an item closes keep filling that
		// last NewsInfo, which is already in the list. Article, video and both comment lists share
		// this reader, and each fills only the fields its own tags carry.
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(response));
			int evevtType = parser.getEventType();
			NewsListInfo listInfo = null;
			NewsInfo newsInfo = null;
			while (evevtType != XmlPullParser.END_DOCUMENT) {

				switch (evevtType) {
				case XmlPullParser.START_DOCUMENT:
					listInfo = new NewsListInfo();
					break;

				case XmlPullParser.START_TAG:
					if ("item".equals(parser.getName())) {
						newsInfo = new NewsInfo();
					} else if ("resultlist".equals(parser.getName())) {
						// count is an attribute, so it is read with getAttributeValue while the
						// parser still sits on the resultlist start tag.
						listInfo.setCount(Util.pareInt(parser
								.getAttributeValue(null, "count")));
					} else if ("page".equals(parser.getName())) {
						listInfo.setPage(Util.pareInt(parser.nextText()));
					} else if ("pagesize".equals(parser.getName())) {
						listInfo.setPagesize(Util.pareInt(parser.nextText()));
					} else if ("article_id".equals(parser.getName())) {
						newsInfo.setArticle_id(parser.nextText());
					} else if ("video_id".equals(parser.getName())) {
						newsInfo.setVideo_id(parser.nextText());
					} else if ("title".equals(parser.getName())) {
						newsInfo.setTitle(parser.nextText());
					} else if ("article_title".equals(parser.getName())) {
						newsInfo.setArticle_title(parser.nextText());
					} else if ("client".equals(parser.getName())) {
						newsInfo.setClient(parser.nextText());
					} else if ("author".equals(parser.getName())) {
						newsInfo.setAuthor(parser.nextText());
					} else if ("content".equals(parser.getName())) {
						newsInfo.setContent(""+parser.nextText());
					} else if ("expert".equals(parser.getName())) {
						newsInfo.setExpert(parser.nextText());
					} else if ("show".equals(parser.getName())) {
						newsInfo.setShow(parser.nextText());
					} else if ("article_img".equals(parser.getName())) {
						newsInfo.setArticle_img(parser.nextText());
					} else if ("city_name".equals(parser.getName())) {
						newsInfo.setCity_name(parser.nextText());
					} else if ("typeA".equals(parser.getName())) {
						newsInfo.setTypeA(parser.nextText());
					} else if ("typeB".equals(parser.getName())) {
						newsInfo.setTypeB(parser.nextText());
					} else if ("source".equals(parser.getName())) {
						newsInfo.setSource(parser.nextText());
					} else if ("comment_ago".equals(parser.getName())) {
						newsInfo.setComment_ago(parser.nextText());
					} else if ("comment_cnt".equals(parser.getName())) {
						newsInfo.setComment_cnt(parser.nextText());
					} else if ("uid".equals(parser.getName())) {
						newsInfo.setUid(parser.nextText());
					} else if ("booking_time".equals(parser.getName())) {
						newsInfo.setBooking_time(parser.nextText());
					} else if ("update_time".equals(parser.getName())) {
						newsInfo.setUpdate_time(parser.nextText());
					} else if ("flag".equals(parser.getName())) {
						newsInfo.setFlag(parser.nextText());
					} else if ("confirm_uid".equals(parser.getName())) {
						newsInfo.setConfirm_time(parser.nextText());
					} else if ("confirm_time".equals(parser.getName())) {
						newsInfo.setConfirm_time(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					// newsInfo is not cleared after being added, so it stays the current object
					// until the next item opens.
					if ("item".equals(parser.getName()) && null != newsInfo) {
						listInfo.getNewsList().add(newsInfo);
					}
					break;
				}
				evevtType = parser.next();
			}
			return listInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	// 估价
	private static Serializable getAssess(String response) {
		// Gson mapping into AssessResultAll for the dealhouse request; a malformed body is printed
		// and leaves data null.
		AssessResultAll data = null;
		try {
			data = new Gson().fromJson(response, AssessResultAll.class);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 获取手机号PIN码
	 */
	private static Serializable getPin(String response) {
		// Gson mapping; a malformed body is printed and the method returns null instead of
		// throwing.
		PinInfo pinInfo = null;
		try {
			pinInfo = new Gson().fromJson(response, PinInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pinInfo;
	}

	/**
	 * 手机ＰＩＮ验证
	 */
	private static Serializable getPin_verify(String response) {
		// Same Gson pattern as getPin, with Pin_Verify_Info as the target type.
		Pin_Verify_Info pin_verify_Info = null;
		try {
			pin_verify_Info = new Gson().fromJson(response,
					Pin_Verify_Info.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pin_verify_Info;
	}

	/**
	 * 登录，注册获得用户信息
	 */
	private static Serializable getUserInfo(String response) {
		// Serves every login, registration, password and account case in parse, so all of those
		// bodies are mapped onto the one UserInfo shape; a malformed body gives null.
		UserInfo data = null;
		try {
			data = new Gson().fromJson(response, UserInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Reads the eight counters of the count object. getJSONObject returns null for a missing
	 * count, and getInt returns 0 for a null object, so a body without count gives a SummaryInfo
	 * of zeros rather than null. Only a body that is not a JSON object gives null.
	 */
	private static Serializable getSummary(String response) {
		try {
			JSONObject jsonObj = new JSONObject(response);
			SummaryInfo summaryInfo = new SummaryInfo();
			JSONObject count = null;
			count = getJSONObject(jsonObj, "count");
			summaryInfo.setHa(getInt(count, "ha"));
			summaryInfo.setNewHa(getInt(count, "newHa"));
			summaryInfo.setPa(getInt(count, "pa"));
			summaryInfo.setOa(getInt(count, "oa"));
			summaryInfo.setForsale(getInt(count, "forsale"));
			summaryInfo.setLease(getInt(count, "lease"));
			summaryInfo.setForsaleToday(getInt(count, "forsaleToday"));
			summaryInfo.setLeaseToday(getInt(count, "leaseToday"));
			return summaryInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Gson mapping into SurveyInfo; failures are printed and give null.
	 */
	private static Serializable getSurvey(String response) {
		SurveyInfo surveyinfo = null;
		try {
			surveyinfo = new Gson().fromJson(response, SurveyInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return surveyinfo;
	}

	/**
	 * Gson mapping into RectListAllInfo for the decisiontree request; failures are printed and
	 * give null.
	 */
	private static Serializable getDecisiontree(String response) {
		RectListAllInfo rectListAllInfo = null;
		try {
			rectListAllInfo = new Gson().fromJson(response,
					RectListAllInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return rectListAllInfo;
	}

	/**
	 * Gson mapping into TradeResultEntity; failures are printed and give null.
	 */
	private static Serializable getTrade(String response) {
		TradeResultEntity trade = null;
		try {
			trade = new Gson().fromJson(response, TradeResultEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return trade;
	}

	/**
	 * Reads success and message and stops at the first end tag the loop itself sees. nextText
	 * consumes each read element through its own end tag, so for
	 * <r><success>1</success><message>m</message></r> the loop sees START_DOCUMENT, START_TAG r,
	 * then success and message. It then meets END_TAG r and stops with both fields set. An unread
	 * element holding only text, such as <x>y</x> placed before success, ends the loop at </x> and
	 * leaves the later fields unset.
	 */
	private static Serializable delorder(String response) {
		ResultInfo info = null;
		XmlPullParserFactory factory;
		try {
			String trimmed = response;
			// Trimming keeps whitespace from coming before an XML declaration, which XML does not
			// allow, so a body with a leading newline still parses.
			if (Util.notEmpty(response)) {
				trimmed = response.trim();
			}
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(trimmed));

			int evevtType = parser.getEventType();
			// 读到第一个结束标签即停止
			while (evevtType != XmlPullParser.END_TAG
					&& evevtType != XmlPullParser.END_DOCUMENT) {
				switch (evevtType) {
				case XmlPullParser.START_DOCUMENT:
					info = new ResultInfo();
					break;
				case XmlPullParser.START_TAG:
					if ("success".equals(parser.getName())) {
						info.setSuccess(parser.nextText());
					} else if ("message".equals(parser.getName())) {
						info.setMessage(parser.nextText());
					}
					break;
				}
				evevtType = parser.next();
			}
			return info;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Builds an OrderListInfo: success comes from its element, maxnum and count from the orderlist
	 * attributes, and each order element opens an OrderInfo that is appended to the current list
	 * when it closes. The list is created at resultlist and attached only when orderlist closes,
	 * so orders come back only when both tags are present and in that order.
	 */
	private static Serializable getorder(String response) {
		XmlPullParserFactory factory;
		try {
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(response));
			int evevtType = parser.getEventType();
			ArrayList<OrderInfo> orderlist = null;
			OrderListInfo orderListInfo = new OrderListInfo();
			OrderInfo orderInfo = null;
			while (evevtType != XmlPullParser.END_DOCUMENT) {
				switch (evevtType) {
				case XmlPullParser.START_DOCUMENT:
					break;

				case XmlPullParser.START_TAG:
					if ("resultlist".equals(parser.getName())) {
						// A new list at each resultlist discards any orders gathered under an
						// earlier one that had not yet been attached.
						orderlist = new ArrayList<OrderInfo>();
					} else if ("order".equals(parser.getName())) {
						orderInfo = new OrderInfo();
					} else if ("success".equals(parser.getName())) {
						orderListInfo.setSuccess(Util.pareInt(parser
								.nextText()));
					} else if ("orderlist".equals(parser.getName())) {
						orderListInfo.setMaxnum(Util.pareInt(parser
								.getAttributeValue(null, "maxnum")));
						orderListInfo.setCount(Util.pareInt(parser
								.getAttributeValue(null, "count")));
					} else if ("id".equals(parser.getName())) {
						orderInfo.setId(parser.nextText());
					} else if ("deal".equals(parser.getName())) {
						orderInfo.setDeal(parser.nextText());
					} else if ("bldgcode".equals(parser.getName())) {
						orderInfo.setBldgcode(parser.nextText());
					} else if ("face".equals(parser.getName())) {
						orderInfo.setFace(parser.nextText());
					} else if ("indostru".equals(parser.getName())) {
						orderInfo.setIndostru(parser.nextText());
					} else if ("intdeco".equals(parser.getName())) {
						orderInfo.setIntdeco(parser.nextText());
					} else if ("offercls".equals(parser.getName())) {
						orderInfo.setOffercls(parser.nextText());
					} else if ("proptype".equals(parser.getName())) {
						orderInfo.setProptype(parser.nextText());
					} else if ("urbanid".equals(parser.getName())) {
						orderInfo.setUrbanid(parser.nextText());
					} else if ("district".equals(parser.getName())) {
						orderInfo.setDistrict(parser.nextText());
					} else if ("distname".equals(parser.getName())) {
						orderInfo.setDistrictName(parser.nextText());
					} else if ("ha".equals(parser.getName())) {
						orderInfo.setHa(parser.nextText());
						
					} else if ("haname".equals(parser.getName())) {
						orderInfo.setHaname(parser.nextText());
					}else if("distance".equals(parser.getName())){
						orderInfo.setDistance(parser.nextText());
					} else if ("street".equals(parser.getName())) {
						orderInfo.setStreet(parser.nextText());
					} else if ("streetname".equals(parser.getName())) {
						orderInfo.setStreetname(parser.nextText());
					} else if ("price1".equals(parser.getName())) {
						orderInfo.setPrice1(parser.nextText());
					} else if ("price2".equals(parser.getName())) {
						orderInfo.setPrice2(parser.nextText());
					} else if ("bldgarea1".equals(parser.getName())) {
						orderInfo.setBldgarea1(parser.nextText());
					} else if ("bldgarea2".equals(parser.getName())) {
						orderInfo.setBldgarea2(parser.nextText());
					} else if ("bldgcode".equals(parser.getName())) {
						orderInfo.setBldgcode(parser.nextText());
					} else if ("br".equals(parser.getName())) {
						orderInfo.setBr(parser.nextText());
					} else if ("orderlr".equals(parser.getName())) {
						orderInfo.setOrderlr(parser.nextText());
					} else if ("floor1".equals(parser.getName())) {
						orderInfo.setFloor1(parser.nextText());
					} else if ("floor2".equals(parser.getName())) {
						orderInfo.setFloor2(parser.nextText());
					} else if ("keywords".equals(parser.getName())) {
						orderInfo.setKeywords(parser.nextText());
					} else if ("expire_time".equals(parser.getName())) {
						orderInfo.setExpire_time(parser.nextText());
					} else if ("x".equals(parser.getName())) {
						orderInfo.setX(parser.nextText());
					} else if ("y".equals(parser.getName())) {
						orderInfo.setY(parser.nextText());
					} else if ("location".equals(parser.getName())) {
						orderInfo.setLocation(parser.nextText());
					} else if ("title".equals(parser.getName())) {
						orderInfo.setTitle(parser.nextText());
					} else if ("updatetime".equals(parser.getName())) {
						orderInfo.setUpdatetime(parser.nextText());
					} else if ("contact".equals(parser.getName())) {
						orderInfo.setContact(parser.nextText());
					} else if ("tel".equals(parser.getName())) {
						orderInfo.setTel(parser.nextText());
					}
					break;

				case XmlPullParser.END_TAG:
					// Clearing orderInfo after adding it keeps a second closing order tag from
					// adding the same object twice.
					if ("order".equals(parser.getName()) && null != orderInfo) {
						orderlist.add(orderInfo);
						orderInfo = null;
					} else  if ("orderlist".equals(parser.getName())){
						orderListInfo.setOrderlist(orderlist);
					}
					break;
				}
				evevtType = parser.next();
			}
			return orderListInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Unlike getVersionInfo, the VersionInfo here exists only once a fyt element opens. A body
	 * without fyt returns null, and a version tag before fyt makes the call fail and return null.
	 * The five fields read are the same as in getVersionInfo.
	 */
	private static Serializable getUpdate(String response) {
		XmlPullParserFactory factory;
		try {
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(response));
			int evevtType = parser.getEventType();
			VersionInfo versionInfo = null;
			while (evevtType != XmlPullParser.END_DOCUMENT) {
				switch (evevtType) {
				case XmlPullParser.START_DOCUMENT:
					break;

				case XmlPullParser.START_TAG:
					if ("fyt".equals(parser.getName())) {
						versionInfo = new VersionInfo();
					} else if ("version".equals(parser.getName())) {
						versionInfo.setVersion(parser.nextText());
					} else if ("build".equals(parser.getName())) {
						versionInfo.setBuild(parser.nextText());
					} else if ("updatetime".equals(parser.getName())) {
						versionInfo.setUpdateTime(parser.nextText());
					} else if ("updateurl".equals(parser.getName())) {
						versionInfo.setVersionUrl(parser.nextText());
					} else if ("message".equals(parser.getName())) {
						versionInfo.setMessage(parser.nextText());
					}
					break;
				}
				evevtType = parser.next();
			}
			return versionInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * 解析银行网点信息
	 * @param response
	 * @return
	 */
	private static Serializable getWangDian(String response) {
		// Maps a top-level JSON array to one CategoryInfo per element. An empty array gives an
		// empty list, and only a JSONException, such as an object body, gives null. Missing keys
		// become empty strings through getString, and lon and lat stay as text for the caller to
		// convert.
		try {
			JSONArray jsonArray = new JSONArray(response);
			ArrayList<CategoryInfo> categoryInfos = new ArrayList<CategoryInfo>();
			if (null != jsonArray && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					CategoryInfo categoryInfo = new CategoryInfo();

					if (null != jsonObject) {
						categoryInfo.setCategoryCode(getString(jsonObject,
								"categoryCode"));
						categoryInfo.setCategoryName(getString(jsonObject,
								"categoryName"));
						categoryInfo.setBankType(getString(jsonObject,
								"bankType"));
						categoryInfo.setBankName(getString(jsonObject,
								"bankName"));
						categoryInfo
								.setAddress(getString(jsonObject, "address"));
						categoryInfo.setCategoryType(getString(jsonObject,
								"categoryType"));
						categoryInfo.setLon(getString(jsonObject, "lon"));
						categoryInfo.setLat(getString(jsonObject, "lat"));
						categoryInfos.add(categoryInfo);
					}

				}
			}
			return categoryInfos;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * One LogoInfo per array element, with code, name and file kept as strings; an empty array
	 * gives an empty list and a body that is not an array gives null.
	 */
	private static Serializable getBankLogo(String response) {
		try {
			JSONArray jsonArray = new JSONArray(response);
			ArrayList<LogoInfo> logoInfos = new ArrayList<LogoInfo>();
			if (null != jsonArray && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					LogoInfo logoInfo = new LogoInfo();

					if (null != jsonObject) {
						logoInfo.setLogoCode(getString(jsonObject, "logoCode"));
						logoInfo.setLogoName(getString(jsonObject, "logoName"));
						logoInfo.setLogoFile(getString(jsonObject, "logoFile"));
						logoInfos.add(logoInfo);
					}
				}
			}
			return logoInfos;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 解析服务小区
	 * 
	 * @param response
	 * @return
	 */
	private static Serializable getserviceHa(String response) {
		// One ServiceHaInfo per array element. Every field, including begintime, endtime, prices
		// and ranges, is stored as the text getString returns, so numbers are not checked here; a
		// body that is not an array gives null.
		try {
			JSONArray jsonArray = new JSONArray(response);
			ArrayList<ServiceHaInfo> haInfos = new ArrayList<ServiceHaInfo>();
			if (null != jsonArray && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					ServiceHaInfo haInfo = new ServiceHaInfo();

					if (null != jsonObject) {
						haInfo.setHaCode(getString(jsonObject, "haCode"));
						haInfo.setHaName(getString(jsonObject, "haName"));
						haInfo.setDistCode(getString(jsonObject, "distCode"));
						haInfo.setDistName(getString(jsonObject,
								"distName"));
						haInfo.setAddress(getString(jsonObject, "address"));
						haInfo.setBegintime(getString(jsonObject, "begintime"));
						haInfo.setEndtime(getString(jsonObject,"endtime"));
						haInfo.setSalePrice(getString(jsonObject,
								"salePrice"));
						haInfo.setSaleRange(getString(jsonObject, "saleRange"));
						haInfo.setRentPrice(getString(jsonObject,
								"rentPrice"));
						haInfo.setRentRange(getString(jsonObject, "rentRange"));
						
						haInfos.add(haInfo);
					}

				}
			}
			return haInfos;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 解析 小区详情
	 * 
	 * @param response
	 * @return
	 */

	private static Serializable getFythadetail(String response) {
		HousingInfoDetailParser parser = new HousingInfoDetailParser();
		parser.startParser(response,
				new BaseXmlParser.IOnPullParserListener<DetailHaEntity>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onFinished(
							ArrayList<DetailHaEntity> datas) {
					}
				});
		return null;
	}

	/**
	 * 解析图片
	 * 
	 * @param response
	 * @return
	 */
	private static Serializable getImage(String response) {
		// Reads a single image object; missing keys become empty strings, and only a body that is
		// not a JSON object gives null.
		ImageEntity imageEntity = null;

		try {
			JSONObject jsonObject = new JSONObject(response);
			imageEntity = new ImageEntity();
			imageEntity.setImageUrl(getString(jsonObject, "imageUrl"));
			imageEntity.setImageType(getString(jsonObject, "imageType"));
			imageEntity.setCreateTime(getString(jsonObject, "createTime"));
			return imageEntity;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * 获取合作code
	 * 
	 * @param response
	 * @return
	 */
	private static Serializable getCoCode(String response) {
		// jsonObject.getString throws when coCode is absent, unlike the getString helper, so a
		// missing key ends in null rather than an empty string.
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (null != jsonObject) {
				String cocode = jsonObject.getString("coCode");
				return cocode;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 获取个人信息  用户浏览 收藏  浏览房源 待售房源 待租房源
	 * 
	 * @param response
	 * @return
	 */
	private static Serializable getUserSummary(String response) {
		// Missing counters read as 0 through getInt. marketValue is read as an int too, so a
		// fractional value loses its fraction: 123.9 is stored as 123.
		try {
			JSONObject jsonObject = new JSONObject(response);
			UserSummaryInfo userSummaryInfo = new UserSummaryInfo();
			userSummaryInfo.setCollectionCount(getInt(jsonObject,
					"collectionCount"));
			userSummaryInfo.setPropertyCount(getInt(jsonObject, "propertyCount"));
			userSummaryInfo.setHouseCountLease(getInt(jsonObject,
					"houseCountLease"));
			userSummaryInfo.setHouseCountForsale(getInt(jsonObject,
					"houseCountForsale"));
			//资产
			userSummaryInfo.setMarketValue(getInt(jsonObject,"marketValue"));
			return userSummaryInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * 校验返回内容为JSON对象，返回空列表
	 * 
	 * @param response
	 * @return
	 */
	private static Serializable getMySheQu_add(String response) {
		// Only whether parsing succeeds matters here: a body that is a JSON object yields an empty
		// list and anything else yields null, so callers learn success or failure and nothing
		// more.
		try {
			new JSONObject(response);
			List<HaInfo> haInfos = new ArrayList<HaInfo>();
			return (Serializable) haInfos;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Reads only the first element of a JSON array into a UserInfo. An empty array returns a
	 * UserInfo with none of these fields set, and a body that is not an array returns null.
	 */
	private static Serializable getcityhouse_userInfo(String response) {
		try {
			UserInfo userInfo = new UserInfo();
			JSONArray jsonArray = new JSONArray(response);
			if (null != jsonArray && jsonArray.length() > 0) {
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				if (null != jsonObject) {
					userInfo.setUserRole(getString(jsonObject, "userRole"));
					userInfo.setIsCommunityBank(getString(jsonObject,
							"isCommunityBank"));
					userInfo.setCoCode(getString(jsonObject, "coCode"));
					userInfo.setCoLogo(getString(jsonObject, "coLogo"));
					userInfo.setCoName(getString(jsonObject, "coName"));
					userInfo.setCoGps(getString(jsonObject, "coGps"));
					userInfo.setCoAddr(getString(jsonObject, "coAddr"));
				}
			}
			return userInfo;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads only items[0]. Nested sections come from getJSONObject, which returns null when
	 * absent, and getString and getDouble then return "" and 0. So a missing saledata, rentdata,
	 * newhadata, rpn or payback block leaves its fields empty instead of failing. A missing items
	 * array throws and gives null, while an empty one returns a PriceSummaryInfo with nothing set.
	 */
	private static Serializable getPricesummary(String response) {
		try {
			JSONObject jsonObj = new JSONObject(response);
			PriceSummaryInfo summaryInfo = new PriceSummaryInfo();
			JSONArray items = jsonObj.getJSONArray("items");
			if (null != items && items.length() > 0) {
				JSONObject item = items.getJSONObject(0);
				// rpn and payback are read for their mardata value only.
				summaryInfo.setMardata(getString(getJSONObject(item, "rpn"), "mardata"));
				JSONObject saleData = getJSONObject(item, "saledata");
				JSONObject salePrice = getJSONObject(saleData, "price");
				summaryInfo.setS_month_mardata(getString(salePrice, "mardata"));
				summaryInfo.setS_month_unit(getString(salePrice, "unit"));
				summaryInfo.setS_month_link(getString(salePrice, "like"));
				JSONObject salePropcount = getJSONObject(saleData, "propcount");
				// The saledata propcount mardata is stored twice: as a double here and as text
				// through setPropcount_mardata further down.
				summaryInfo.setS_propcount_mardata(getDouble(salePropcount, "mardata"));
				summaryInfo.setS_propcount_unit(getString(salePropcount, "unit"));
				JSONObject rentData = getJSONObject(item, "rentdata");
				JSONObject rentPrice = getJSONObject(rentData, "price");
				summaryInfo.setR_month_mardata(getString(rentPrice, "mardata"));
				summaryInfo.setR_month_unit(getString(rentPrice, "unit"));
				summaryInfo.setR_month_link(getString(rentPrice, "like"));
				JSONObject rentPropcount = getJSONObject(rentData, "propcount");
				summaryInfo.setR_propcount_mardata(getDouble(rentPropcount, "mardata"));
				summaryInfo.setR_propcount_unit(getString(rentPropcount, "unit"));
				JSONObject newHaPrice = getJSONObject(getJSONObject(item, "newhadata"), "price");
				summaryInfo.setN_price_mardata(getString(newHaPrice, "mardata"));
				summaryInfo.setN_price_unit(getString(newHaPrice, "unit"));
				summaryInfo.setPayback(getString(getJSONObject(item, "payback"), "mardata"));
				JSONObject monthTotal = getJSONObject(saleData, "monthTotal");
				summaryInfo.setMonthtotal_mardata(getString(monthTotal, "mardata"));
				summaryInfo.setMonthtotal_unit(getString(monthTotal, "unit"));
				JSONObject propcount = getJSONObject(saleData, "propcount");
				// propcount, propvalue, monthTotal and price under saledata are kept as text with
				// their units; price is the same object already read into the s_month fields
				// above.
				summaryInfo.setPropcount_mardata(getString(propcount, "mardata"));
				summaryInfo.setPropcount_unit(getString(propcount, "unit"));
				JSONObject propvalue = getJSONObject(saleData, "propvalue");
				summaryInfo.setPropvalue_mardata(getString(propvalue, "mardata"));
				summaryInfo.setPropvalue_unit(getString(propvalue, "unit"));
				JSONObject price = getJSONObject(saleData, "price");
				summaryInfo.setPrice_mardata(getString(price, "mardata"));
				summaryInfo.setPrice_unit(getString(price, "unit"));
				summaryInfo.setPrice_like(getString(price, "like"));
				summaryInfo.setR_month_mardata(getString(rentPrice, "mardata"));
				summaryInfo.setR_month_unit(getString(rentPrice, "unit"));
				summaryInfo.setR_month_link(getString(rentPrice, "like"));
			}
			return summaryInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Copies page, pageSize and totalSize onto a HouseListInfo, then builds one HouseInfo per
	 * items element, where the inner catch drops only an element that fails. A missing items array
	 * gives null.
	 */
	private static Serializable getHouse(String response) {
		try {
			JSONObject jsonObj = new JSONObject(response);
			HouseListInfo houseListInfo = new HouseListInfo();
			houseListInfo.setPage(getInt(jsonObj, "page"));
			houseListInfo.setPageSize(getInt(jsonObj, "pageSize"));
			houseListInfo.setTotalSize(getInt(jsonObj, "totalSize"));
			JSONArray jsonArray = jsonObj.getJSONArray("items");
			ArrayList<HouseInfo> houseInfos = new ArrayList<HouseInfo>();
			if (null != jsonArray && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					try {
						HouseInfo houseInfo = new HouseInfo();
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						houseInfo.setSaleOrLease(getString(jsonObject, "saleOrLease"));
						houseInfo.setDealCode(getString(jsonObject, "dealCode"));
						houseInfo.setHaCode(getString(jsonObject, "haCode"));
						houseInfo.setHaName(getString(jsonObject, "haName"));
						houseInfo.setOriginId(getString(jsonObject, "originId"));
						houseInfo.setGps(getString(jsonObject, "gps"));
						houseInfo.setAddress(getString(jsonObject, "address"));
						houseInfo.setPropTyp(getString(jsonObject, "propType"));
						houseInfo.setFlushTime(getString(jsonObject, "flushTime"));
						houseInfo.setOffer(getString(jsonObject, "offer"));
						houseInfo.setCityCode(getString(jsonObject, "cityCode"));
						houseInfo.setCityName(getString(jsonObject, "cityName"));
						houseInfo.setDistCode(getString(jsonObject, "distCode"));
						houseInfo.setDistName(getString(jsonObject, "distName"));
						houseInfo.setCity(getString(jsonObject, "city"));
						houseInfo.setDist(getString(jsonObject, "dist"));
						houseInfo.setHa(getString(jsonObject, "ha"));
						houseInfo.setStreet(getString(jsonObject, "street"));
						houseInfo.setStno(getString(jsonObject, "stno"));
						houseInfo.setBldgno(getString(jsonObject, "bldgno"));
						houseInfo.setUnit(getString(jsonObject, "unit"));
						houseInfo.setRoomno(getString(jsonObject, "roomno"));
						houseInfo.setBldgType(getString(jsonObject, "bldgType"));
						houseInfo.setBldgArea(getDouble(jsonObject, "bldgArea"));
						houseInfo.setBr(getInt(jsonObject, "br"));
						houseInfo.setLr(getInt(jsonObject, "lr"));
						houseInfo.setBa(getInt(jsonObject, "ba"));
						houseInfo.setCr(getInt(jsonObject, "cr"));
						houseInfo.setIndostru(getString(jsonObject, "indostru"));
						// floor is read both ways: text such as 5/18 gives 0 from getInt but is
						// kept whole through setFloorAndHeight, while 7 gives 7 and "7".
						houseInfo.setFloor(getInt(jsonObject, "floor"));
						houseInfo.setFloorAndHeight(getString(jsonObject, "floor"));
						houseInfo.setBheight(getInt(jsonObject, "bheight"));
						// price is read both as int and as double: 12.5 gives 12 from getInt and
						// 12.5 from getDouble.
						houseInfo.setPrice(getInt(jsonObject, "price"));
						houseInfo.setDoublePrice(getDouble(jsonObject, "price"));
						houseInfo.setPriceUnit(getString(jsonObject, "priceUnit"));
						houseInfo.setFac(getString(jsonObject, "face"));
						houseInfo.setIntdeco(getString(jsonObject, "intdeco"));
						houseInfo.setBuildYear(getString(jsonObject, "buildYear"));
						houseInfo.setPropRigh(getString(jsonObject, "propRight"));
						houseInfo.setContact(getString(jsonObject, "contact"));
						houseInfo.setTel(getString(jsonObject, "tel"));
						houseInfo.setHeadline(getString(jsonObject, "headline"));
						houseInfo.setNote(getString(jsonObject, "note"));
						houseInfo.setGoods(getString(jsonObject, "goods"));
						houseInfo.setPay(getString(jsonObject, "pay"));
						houseInfo.setMeetingTime(getString(jsonObject, "meetingTime"));
						houseInfo.setChummag(getString(jsonObject, "chummage"));
						houseInfo.setFwpt(getString(jsonObject, "fwpt"));
						houseInfo.setFwpt(getString(jsonObject, "fwpt"));
						houseInfo.setPublishTime(getString(jsonObject, "publishTime"));
						houseInfo.setTotalPrice(getDouble(jsonObject, "totalPrice"));
						houseInfo.setTotalPriceUnit(getString(jsonObject, "totalPriceUnit"));
						houseInfo.setUnitPrice(getDouble(jsonObject, "unitPrice"));
						houseInfo.setUnitPriceUnit(getString(jsonObject, "unitPriceUnit"));
						houseInfos.add(houseInfo);
					} catch (Exception e) {
						e.printStackTrace();
						LC.e(e);
					}
				}
				// The list is attached only for a non-empty items array; for an empty one the
				// returned HouseListInfo carries paging but no list from here.
				houseListInfo.setHouseInfos(houseInfos);
			}
			return houseListInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Works in two passes. The XML walk collects the suit and data id attributes, ptype, and the
	 * raw query and push_para texts, and then query and push_para are read again as JSON. A
	 * failure in the walk is only printed, so fields read before it stay and the JSON step still
	 * runs on whatever was gathered.
	 */
	private static Serializable getEvaldemand(String response) {
		EvaldemandResult result = null;
		String query = null;
		String pushPara = null;
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(response));
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					result = new EvaldemandResult();
					break;
				case XmlPullParser.START_TAG:
					if ("suit".equals(parser.getName())) {
						// Attributes are scanned by name, and the loop stops at the first id, so a
						// second id attribute is ignored.
						for (int i = 0; i < parser.getAttributeCount(); i++) {
							if (parser.getAttributeName(i).equals("id")) {
								result.setSuitcode(parser.getAttributeValue(i));
								break;
							}
						}
					} else if ("data".equals(parser.getName())) {
						for (int i = 0; i < parser.getAttributeCount(); i++) {
							if (parser.getAttributeName(i).equals("id")) {
								result.setUuid(parser.getAttributeValue(i));
								break;
							}
						}
					} else if ("query".equals(parser.getName())) {
						query = parser.nextText();
						result.setQuery(query);
					} else if ("ptype".equals(parser.getName())) {
						result.setPtype(parser.nextText());
					} else if ("push_para".equals(parser.getName())) {
						pushPara = parser.nextText();
						result.setPush_para(pushPara);
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// result is non-null whenever query is non-empty, because query can only be set after
		// START_DOCUMENT has created result.
		if (!TextUtils.isEmpty(query)) {
			try {
				JSONObject queryObj = new JSONObject(query);
				// Only flag is taken from query; its other keys are ignored, and a query that is
				// not valid JSON is printed and leaves flag unset.
				if (queryObj.has("flag")) {
					result.setFlag(queryObj.getInt("flag"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (!TextUtils.isEmpty(pushPara)) {
			try {
				JSONObject pushObj = new JSONObject(pushPara);
				// Missing keys fall back to type 0 and null ranges: {"type":2} gives type 2 with
				// null price and total ranges, and {} gives 0 and two nulls.
				int pushType = pushObj.has("type") ? pushObj.getInt("type") : 0;
				String priceRange = pushObj.has("pricerange") ? pushObj.getString("pricerange") : null;
				String totalRange = pushObj.has("totalrange") ? pushObj.getString("totalrange") : null;
				result.setType(pushType);
				result.setPriceRange(priceRange);
				result.setTotalRange(totalRange);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same walk as getArticle_video_comment, but success goes into status and message into
	 * dataInfo, the fields that readers such as getLog fill from status and dataInfo tags.
	 */
	private static Serializable getResult(String response) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(response));
			int eventType = parser.getEventType();
			ResultInfo resultInfo = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					resultInfo = new ResultInfo();
					break;
				case XmlPullParser.START_TAG:
					if ("success".equals(parser.getName())) {
						resultInfo.setStatus(parser.nextText());
					} else if ("message".equals(parser.getName())) {
						resultInfo.setDataInfo(parser.nextText());
					}
					break;
				}
				eventType = parser.next();
			}
			return resultInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Creates one UserInfo and sets a flag to true for each item whose amcode equals one of four
	 * fixed codes; other codes are ignored, and flags are only ever set to true here. The object
	 * is returned when result closes, so a body that never closes result returns null. An item
	 * without an amcode attribute makes equals throw, and the catch returns null.
	 */
	private static Serializable getPermissions(String response) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(response));
			int eventType = parser.getEventType();
			UserInfo userInfo = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// getName is read before the switch and is null for START_DOCUMENT and text
				// events, which is why END_TAG compares with "result".equals(name).
				String name = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					userInfo = new UserInfo();
					break;
				case XmlPullParser.START_TAG:
					if (name.equalsIgnoreCase("item")) {
						// A null namespace makes getAttributeValue match amcode by its plain name.
						String amcode = parser.getAttributeValue(null, "amcode");
						if (amcode.equals("mou0000340450")) {
							userInfo.setHqzx(true);
						} else if (amcode.equals("mou0000018557")) {
							userInfo.setCsgj(true);
						} else if (amcode.equals("mou0000504979")) {
							userInfo.setZjpg(true);
						} else if (amcode.equals("mou0000840137")) {
							userInfo.setLszd(true);
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if ("result".equals(name)) {
						return userInfo;
					}
					break;
				}
				eventType = parser.next();
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Fills one NoticeInfo from id, title, noticelink, content and issuetime wherever they appear.
	 * A repeated element overwrites the earlier value, so with several notices the last values
	 * win.
	 */
	private static Serializable getNotice(String response) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(response));
			int eventType = parser.getEventType();
			NoticeInfo noticeInfo = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					noticeInfo = new NoticeInfo();
					break;
				case XmlPullParser.START_TAG:
					if ("id".equals(parser.getName())) {
						noticeInfo.setId(parser.nextText());
					} else if ("title".equals(parser.getName())) {
						noticeInfo.setTitle(parser.nextText());
					} else if ("noticelink".equals(parser.getName())) {
						noticeInfo.setNoticelink(parser.nextText());
					} else if ("content".equals(parser.getName())) {
						noticeInfo.setContent(parser.nextText());
					} else if ("issuetime".equals(parser.getName())) {
						noticeInfo.setIssuetime(parser.nextText());
					}
					break;
				}
				eventType = parser.next();
			}
			return noticeInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Reads status, dataInfo, suitcode and zxcode into one ResultInfo; addadvisorylog and
	 * delpushuser both arrive here.
	 */
	private static Serializable getLog(String response) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(response));
			int eventType = parser.getEventType();
			ResultInfo resultInfo = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					resultInfo = new ResultInfo();
					break;
				case XmlPullParser.START_TAG:
					if ("status".equals(parser.getName())) {
						resultInfo.setStatus(parser.nextText());
					} else if ("dataInfo".equals(parser.getName())) {
						resultInfo.setDataInfo(parser.nextText());
					} else if ("suitcode".equals(parser.getName())) {
						resultInfo.setSuitcode(parser.nextText());
					} else if ("zxcode".equals(parser.getName())) {
						resultInfo.setZxcode(parser.nextText());
					}
					break;
				}
				eventType = parser.next();
			}
			return resultInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Returns null when results is empty or when its first entry has a non-empty num; otherwise it
	 * builds one HaInfo per entry with a usable location. An entry whose location is missing or
	 * not numeric is dropped by the inner catch, and a body without results gives null.
	 */
	private static Serializable getPoiSearch(String response) {
		try {
			JSONArray results = new JSONObject(response).getJSONArray("results");
			ArrayList<HaInfo> haInfos = new ArrayList<HaInfo>();
			if (results.length() == 0) {
				return null;
			}
			if (results.getJSONObject(0).has("num")
					&& !Util.isEmpty(results.getJSONObject(0).getString("num"))) {
				return null;
			}
			int len = results.length();
			for (int i = 0; i < len; i++) {
				try {
					HaInfo haInfo = new HaInfo();
					JSONObject result = results.getJSONObject(i);
					JSONObject location = result.getJSONObject("location");
					double lat = location.getDouble("lat");
					double lng = location.getDouble("lng");
					// A value of exactly 0.0 in either coordinate counts as no position, so that
					// entry is skipped.
					if (lat != 0.0 && lng != 0.0) {
						// The point is converted in two LocationCorrect steps, and the second step
						// takes the first one's output, so their order cannot change.
						LocationCorrect.Point marsPoint = LocationCorrect.Baidu_to_Mars(lat, lng);
						LocationCorrect.Point wgsPoint = LocationCorrect.Mars_to_WGS(marsPoint.getLat(), marsPoint.getLng());
						haInfo.setLatitude(wgsPoint.getLat());
						haInfo.setLongitude(wgsPoint.getLng());
						String name = "";
						if (result.has("name")) {
							name = result.getString("name");
							haInfo.setName(name);
						}
						if (result.has("address")) {
							// The address gets the name appended after a space: address A and name
							// B give "A B". Without a name, the stored address ends in a single
							// space.
							haInfo.setAddress(result.getString("address") + " " + name);
						}
						haInfos.add(haInfo);
					}
				} catch (Exception e) {
					e.printStackTrace();
					LC.e(e);
				}
			}
			return haInfos;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Collects lat, lng and precise from anywhere in the document into one HaInfo. level is
	 * matched but ignored, and a repeated element overwrites the earlier value.
	 */
	private static Serializable getGeoSearchList(String response) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(response));
			int eventType = parser.getEventType();
			String precise = "";
			HaInfo haInfo = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					haInfo = new HaInfo();
					break;
				case XmlPullParser.START_TAG:
					if ("lat".equals(parser.getName())) {
						haInfo.setLatitude(Util.pareFloat(parser.nextText()));
					} else if ("lng".equals(parser.getName())) {
						haInfo.setLongitude(Util.pareFloat(parser.nextText()));
					} else if ("precise".equals(parser.getName())) {
						precise = parser.nextText();
					} else if ("level".equals(parser.getName())) {
					}
					break;
				}
				eventType = parser.next();
			}
			// 仅精确匹配且坐标有效时，转换为WGS坐标返回
			if (precise.equals("1") && Math.abs(haInfo.getLatitude()) > 0.01
					&& Math.abs(haInfo.getLongitude()) > 0.01) {
				// Example: precise 1 with lat 30.5 and lng 100.5 is converted and returned, while
				// lng 0.005 or precise 0 makes the method return null.
				LocationCorrect.Point marsPoint = LocationCorrect.Baidu_to_Mars(haInfo.getLatitude(), haInfo.getLongitude());
				LocationCorrect.Point wgsPoint = LocationCorrect.Mars_to_WGS(marsPoint.getLat(), marsPoint.getLng());
				haInfo.setLatitude(wgsPoint.getLat());
				haInfo.setLongitude(wgsPoint.getLng());
				return haInfo;
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Reads status, dataInfo and message into a ResultInfo for add_feedback; any failure is
	 * printed and gives null.
	 */
	private static Serializable getAddFeedback(String response) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(response));
			int eventType = parser.getEventType();
			ResultInfo resultInfo = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					resultInfo = new ResultInfo();
					break;
				case XmlPullParser.START_TAG:
					if ("status".equals(parser.getName())) {
						resultInfo.setStatus(parser.nextText());
					} else if ("dataInfo".equals(parser.getName())) {
						resultInfo.setDataInfo(parser.nextText());
					} else if ("message".equals(parser.getName())) {
						resultInfo.setMessage(parser.nextText());
					}
					break;
				}
				eventType = parser.next();
			}
			return resultInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Collects one image URL per items group into a Vector. Each item inside items is stored in a
	 * map under its name attribute, and when the group closes one size is chosen. A group holding
	 * small and big keeps big, and a group with only other names adds nothing.
	 */
	public static Serializable getHaImages(String response) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(response));
			int eventType = parser.getEventType();
			Vector<String> images = null;
			HashMap<String, String> sizes = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					images = new Vector<String>();
					break;
				case XmlPullParser.START_TAG:
					if ("items".equals(parser.getName())) {
						// A fresh map per group keeps sizes from one group out of the next.
						sizes = new HashMap<String, String>();
					} else if ("item".equals(parser.getName())) {
						sizes.put(parser.getAttributeValue(null, "name"), parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("items".equals(parser.getName())) {
						// 按 big、large、small 的顺序取一张
						if (sizes.containsKey("big")) {
							images.add(sizes.get("big"));
						} else if (sizes.containsKey("large")) {
							images.add(sizes.get("large"));
						} else if (sizes.containsKey("small")) {
							images.add(sizes.get("small"));
						}
						// Clearing the map closes the group, so an item read after it cannot join
						// the previous group; with no open group the put throws and the call
						// returns null.
						sizes = null;
					}
					break;
				}
				eventType = parser.next();
			}
			return images;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Builds a HistoryListInfo with count from resultlist, success and error texts, and one
	 * EstateInfo per item, appended when the item closes. The term text is JSON, URL-decoded as
	 * UTF-8 only when it contains a percent sign, so %7B%7D becomes {} while plain JSON passes
	 * through unchanged.
	 */
	private static Serializable getEvaluatinglog(String response) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(response));
			int eventType = parser.getEventType();
			HistoryListInfo historyListInfo = null;
			EstateInfo estateInfo = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					historyListInfo = new HistoryListInfo();
					break;
				case XmlPullParser.START_TAG:
					if ("resultlist".equals(parser.getName())) {
						historyListInfo.setCount(Util.pareInt(parser.getAttributeValue(null, "count")));
					} else if ("success".equals(parser.getName())) {
						historyListInfo.setSuccess(parser.nextText());
					} else if ("error".equals(parser.getName())) {
						historyListInfo.setError(parser.nextText());
					} else if ("item".equals(parser.getName())) {
						estateInfo = new EstateInfo();
					} else if ("term".equals(parser.getName())) {
						AssessParam param = new AssessParam();
						String term = parser.nextText();
						if (term.indexOf("%") != -1) {
							term = URLDecoder.decode(term, "UTF-8");
						}
						if (!Util.isEmpty(term)) {
							// nextValue must yield a JSONObject: a term that is an array or a bare
							// value fails the cast, and the whole call returns null. bldgtype,
							// proprt and strucode are read as strings and converted with
							// Util.pareInt, unlike the other integers, which use Util.getJsonInt.
							JSONObject termObj = (JSONObject) new JSONTokener(term).nextValue();
							param.setCity(Util.getJsonString(termObj, "city"));
							param.setBuildno(Util.getJsonString(termObj, "buildno"));
							param.setFacecode(Util.getJsonInt(termObj, "facecode"));
							param.setDist_code(Util.getJsonString(termObj, "dist_code"));
							param.setBldgarea(Util.getJsonFloat(termObj, "bldgarea"));
							param.setFloor(Util.getJsonInt(termObj, "floor"));
							param.setHacode(Util.getJsonString(termObj, "hacode"));
							param.setInt_deco(Util.getJsonString(termObj, "int_deco"));
							param.setHaname(Util.getJsonString(termObj, "haname"));
							param.setHeight(Util.getJsonInt(termObj, "height"));
							param.setLocation(Util.getJsonString(termObj, "location"));
							param.setProptype(Util.getJsonInt(termObj, "proptype"));
							param.setRoomno(Util.getJsonString(termObj, "roomno"));
							param.setUnit(Util.getJsonString(termObj, "unit"));
							param.setBldgtype(Util.pareInt(Util.getJsonString(termObj, "bldgtype")));
							param.setProprt(Util.pareInt(Util.getJsonString(termObj, "proprt")));
							param.setStrucode(Util.pareInt(Util.getJsonString(termObj, "strucode")));
							param.setBr(Util.getJsonInt(termObj, "br"));
							param.setLr(Util.getJsonInt(termObj, "lr"));
							param.setBa(Util.getJsonInt(termObj, "ba"));
							param.setBuildyear(Util.getJsonInt(termObj, "buildyear"));
							param.setTest_update(Util.getJsonInt(termObj, "test-update"));
							param.setGps(Util.getJsonString(termObj, "gps"));
							estateInfo.setTerm(param);
						}
					} else if ("suitcode".equals(parser.getName())) {
						estateInfo.setSuitcode(parser.nextText());
					} else if ("assessprice".equals(parser.getName())) {
						estateInfo.setAssessprice(parser.nextText());
					} else if ("assesstotal".equals(parser.getName())) {
						estateInfo.setAssesstotal(parser.nextText());
					} else if ("assessdate".equals(parser.getName())) {
						estateInfo.setAssessdate(parser.nextText());
					} else if ("reportid".equals(parser.getName())) {
						estateInfo.setReportid(parser.nextText());
					} else if ("evaluate_result".equals(parser.getName())) {
						estateInfo.setEvaluate_result(parser.nextText());
					} else if ("addtime".equals(parser.getName())) {
						estateInfo.setAddtime(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					// Clearing estateInfo after adding it keeps a repeated closing item tag from
					// adding the same object twice.
					if ("item".equals(parser.getName()) && null != estateInfo) {
						historyListInfo.getHistorylist().add(estateInfo);
						estateInfo = null;
					}
					break;
				}
				eventType = parser.next();
			}
			return historyListInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Reads status and dataInfo into a ResultInfo for up_feedback; failures are printed and give
	 * null.
	 */
	private static Serializable getUpFeedback(String response) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(response));
			int eventType = parser.getEventType();
			ResultInfo resultInfo = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					resultInfo = new ResultInfo();
					break;
				case XmlPullParser.START_TAG:
					if ("status".equals(parser.getName())) {
						resultInfo.setStatus(parser.nextText());
					} else if ("dataInfo".equals(parser.getName())) {
						resultInfo.setDataInfo(parser.nextText());
					}
					break;
				}
				eventType = parser.next();
			}
			return resultInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same item pattern as getEvaluatinglog, with status and the resultlist num and unread
	 * attributes at list level. The JSON parameters come from reportquery rather than term. It
	 * returns EstateListInfo, which parse passes on as its Serializable result.
	 */
	private static EstateListInfo getFeedback(String response) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(response));
			int eventType = parser.getEventType();
			EstateListInfo estateListInfo = null;
			EstateInfo estateInfo = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					estateListInfo = new EstateListInfo();
					break;
				case XmlPullParser.START_TAG:
					if ("status".equals(parser.getName())) {
						estateListInfo.setStatus(parser.nextText());
					} else if ("resultlist".equals(parser.getName())) {
						// num and unread are kept as attribute text and are not converted to
						// numbers.
						estateListInfo.setNum(parser.getAttributeValue(null, "num"));
						estateListInfo.setUnread(parser.getAttributeValue(null, "unread"));
					} else if ("item".equals(parser.getName())) {
						estateInfo = new EstateInfo();
					} else if ("objectid".equals(parser.getName())) {
						estateInfo.setObjectid(parser.nextText());
					} else if ("suitcode".equals(parser.getName())) {
						estateInfo.setSuitcode(parser.nextText());
					} else if ("reportid".equals(parser.getName())) {
						estateInfo.setReportid(parser.nextText());
					} else if ("suitname".equals(parser.getName())) {
						estateInfo.setSuitname(parser.nextText());
					} else if ("reportquery".equals(parser.getName())) {
						AssessParam param = new AssessParam();
						String term = parser.nextText();
						// Decoded and read exactly as term is in getEvaluatinglog, so the same
						// percent-sign rule and JSONObject cast apply.
						if (term.indexOf("%") != -1) {
							term = URLDecoder.decode(term, "UTF-8");
						}
						if (!Util.isEmpty(term)) {
							JSONObject termObj = (JSONObject) new JSONTokener(term).nextValue();
							param.setCity(Util.getJsonString(termObj, "city"));
							param.setBuildno(Util.getJsonString(termObj, "buildno"));
							param.setFacecode(Util.getJsonInt(termObj, "facecode"));
							param.setDist_code(Util.getJsonString(termObj, "dist_code"));
							param.setBldgarea(Util.getJsonFloat(termObj, "bldgarea"));
							param.setFloor(Util.getJsonInt(termObj, "floor"));
							param.setHacode(Util.getJsonString(termObj, "hacode"));
							param.setInt_deco(Util.getJsonString(termObj, "int_deco"));
							param.setHaname(Util.getJsonString(termObj, "haname"));
							param.setHeight(Util.getJsonInt(termObj, "height"));
							param.setLocation(Util.getJsonString(termObj, "location"));
							param.setProptype(Util.getJsonInt(termObj, "proptype"));
							param.setRoomno(Util.getJsonString(termObj, "roomno"));
							param.setUnit(Util.getJsonString(termObj, "unit"));
							param.setBldgtype(Util.pareInt(Util.getJsonString(termObj, "bldgtype")));
							param.setProprt(Util.pareInt(Util.getJsonString(termObj, "proprt")));
							param.setStrucode(Util.pareInt(Util.getJsonString(termObj, "strucode")));
							param.setBr(Util.getJsonInt(termObj, "br"));
							param.setLr(Util.getJsonInt(termObj, "lr"));
							param.setBa(Util.getJsonInt(termObj, "ba"));
							param.setBuildyear(Util.getJsonInt(termObj, "buildyear"));
							param.setTest_update(Util.getJsonInt(termObj, "test-update"));
							param.setGps(Util.getJsonString(termObj, "gps"));
							estateInfo.setTerm(param);
						}
					} else if ("evalprice".equals(parser.getName())) {
						estateInfo.setEvalprice(parser.nextText());
					} else if ("yyflag".equals(parser.getName())) {
						estateInfo.setYyflag(parser.nextText());
					} else if ("appraisalflag".equals(parser.getName())) {
						estateInfo.setAppraisalflag(parser.nextText());
					} else if ("exprice".equals(parser.getName())) {
						estateInfo.setExprice(parser.nextText());
					} else if ("note".equals(parser.getName())) {
						estateInfo.setNote(parser.nextText());
					} else if ("addtime".equals(parser.getName())) {
						estateInfo.setAddtime(parser.nextText());
					} else if ("confirmflag".equals(parser.getName())) {
						estateInfo.setConfirmflag(parser.nextText());
					} else if ("confirmnote".equals(parser.getName())) {
						estateInfo.setConfirmnote(parser.nextText());
					} else if ("readflag".equals(parser.getName())) {
						estateInfo.setReadflag(parser.nextText());
					} else if ("delflag".equals(parser.getName())) {
						estateInfo.setDelflag(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("item".equals(parser.getName()) && null != estateInfo) {
						estateListInfo.getEstateinfolist().add(estateInfo);
						estateInfo = null;
					}
					break;
				}
				eventType = parser.next();
			}
			return estateListInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * There is no START_DOCUMENT case: the HaListInfo and its list exist only after a result
	 * element opens, and the list is attached when data closes. ha, location and district each
	 * open a fresh HaInfo that later tags fill, and only some of these are kept when they close.
	 */
	private static Serializable getAddressmore(String response) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(response));
			int eventType = parser.getEventType();
			HaListInfo haListInfo = null;
			HaInfo haInfo = null;
			ArrayList<HaInfo> haList = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if ("result".equals(parser.getName())) {
						haListInfo = new HaListInfo();
						haList = new ArrayList<HaInfo>();
					} else if ("status".equals(parser.getName())) {
						haListInfo.setStatus(parser.nextText());
					} else if ("dataInfo".equals(parser.getName())) {
						haListInfo.setDataInfo(parser.nextText());
					} else if ("info".equals(parser.getName())) {
						haListInfo.setInfo(parser.nextText());
					} else if ("ha".equals(parser.getName())) {
						haInfo = new HaInfo();
					} else if ("location".equals(parser.getName())) {
						haInfo = new HaInfo();
					} else if ("district".equals(parser.getName())) {
						haInfo = new HaInfo();
					} else if ("city".equals(parser.getName())) {
						haInfo.setCityname(parser.nextText());
					} else if ("citycode".equals(parser.getName())) {
						haInfo.setCitycode(parser.nextText());
					} else if ("region".equals(parser.getName())) {
						haInfo.setDistrict(parser.nextText());
					} else if ("distname".equals(parser.getName())) {
						haInfo.setDistrict(parser.nextText());
					} else if ("distcode".equals(parser.getName())) {
						haInfo.setDistrictid(parser.nextText());
					} else if ("haname".equals(parser.getName())) {
						haInfo.setName(parser.nextText());
					} else if ("hacode".equals(parser.getName())) {
						haInfo.setId(parser.nextText());
					} else if ("lon".equals(parser.getName())) {
						haInfo.setLongitude(Util.pareFloat(parser.nextText()));
					} else if ("lat".equals(parser.getName())) {
						haInfo.setLatitude(Util.pareFloat(parser.nextText()));
					}
					break;
				// The size check runs at each closing tag, so while no ha has been added,
				// whichever qualifying location or district closes first is kept and later ones
				// are dropped; a ha that closes afterwards is still added beside it.
				case XmlPullParser.END_TAG:
					// 有小区时只取小区；否则取有坐标的位置，再否则取有名称的区县
					if ("ha".equals(parser.getName()) && null != haInfo) {
						haList.add(haInfo);
						haInfo = null;
					} else if ("location".equals(parser.getName()) && null != haInfo
							&& haList.size() == 0 && haInfo.getLatitude() > 0.0) {
						haList.add(haInfo);
						haInfo = null;
					} else if ("district".equals(parser.getName()) && null != haInfo
							&& haList.size() == 0 && !Util.isEmpty(haInfo.getDistrict())) {
						haList.add(haInfo);
						haInfo = null;
					} else if ("data".equals(parser.getName()) && null != haList) {
						haListInfo.setHaList(haList);
					}
					break;
				}
				eventType = parser.next();
			}
			return haListInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Builds chart sections from XML. A new DrawSectionEntity is started at each <drawsection>, so
	 * every section adds its own object to the list.
	 */
	private static Serializable getSecondPriceList(String response) {
		// The setup block returns null only when creating or feeding the parser fails; once the
		// loop starts, START_DOCUMENT creates the list, so later failures return a list that may
		// be empty.
		ArrayList<DrawSectionEntity> sections = null;
		DrawSectionEntity section;
		XmlPullParser parser;
		int eventType;
		try {
			// section is created before any drawsection so a table or chart tag outside a section
			// still has an object to attach to; that object joins sections only if a drawsection
			// end tag follows.
			section = new DrawSectionEntity();
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// With namespace processing on, getName returns the local name, so a prefixed tag
			// still matches these names.
			factory.setNamespaceAware(true);
			parser = factory.newPullParser();
			parser.setInput(new StringReader(response));
			eventType = parser.getEventType();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			LC.e(e);
			return null;
		}
		String currentTag = null;
		DrawTableEntity table = null;
		DrawPolyBarEntity polyBar = null;
		DrawRowEntity row = null;
		DrawDataEntity data = null;
		try {
			// The loop ends only by returning at END_DOCUMENT. An XmlPullParserException from next
			// or an IOException returns the sections gathered so far.
			while (true) {
				if (eventType == XmlPullParser.START_DOCUMENT) {
					sections = new ArrayList<DrawSectionEntity>();
				} else if (eventType == XmlPullParser.START_TAG) {
					String name = parser.getName();
					if (name.equalsIgnoreCase("drawsection")) {
						section = new DrawSectionEntity();
						section.setmCaption(parser.getAttributeValue(null, "caption"));
					} else if (name.equalsIgnoreCase("drawtable")) {
						// currentTag marks that a message belongs to a table, and it is cleared
						// when drawtable closes.
						currentTag = "drawtable";
						table = new DrawTableEntity();
						section.setmDrawTable(table);
					} else if (name.equalsIgnoreCase("drawpoly")
							|| name.equalsIgnoreCase("drawbar")) {
						// drawpoly and drawbar are handled alike, and unit, valid, validata, min
						// and max are kept as attribute text.
						polyBar = new DrawPolyBarEntity();
						section.setmDrawPolyBar(polyBar);
						polyBar.setmUnit(parser.getAttributeValue(null, "unit"));
						polyBar.setmValid(parser.getAttributeValue(null, "valid"));
						polyBar.setmValidata(parser.getAttributeValue(null, "validata"));
						polyBar.setmMin(parser.getAttributeValue(null, "min"));
						polyBar.setmMax(parser.getAttributeValue(null, "max"));
					} else if (name.equalsIgnoreCase("message")) {
						if (currentTag != null && currentTag.equalsIgnoreCase("drawtable")) {
							try {
								table.setmMessage(parser.nextText());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						try {
							polyBar.setmMessage(parser.nextText());
						} catch (XmlPullParserException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else if (name.equalsIgnoreCase("row")) {
						// A row or data point joins its parent only when the parent's list getter
						// returns non-null; otherwise it is filled but kept nowhere.
						row = new DrawRowEntity();
						if (table.getmRowList() != null) {
							table.getmRowList().add(row);
						}
					} else if (name.equalsIgnoreCase("col")) {
						if (row.getmRow() != null) {
							try {
								row.getmRow().add(parser.nextText());
							} catch (XmlPullParserException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					} else if (name.equalsIgnoreCase("data")) {
						data = new DrawDataEntity();
						if (polyBar.getmDataList() != null) {
							polyBar.getmDataList().add(data);
						}
					} else if (name.equalsIgnoreCase("x")) {
						try {
							String x = parser.nextText();
							// The pattern takes two to four digits, a dash or a dot, then one or
							// two digits: 1234-5 and 12.10 match and go through
							// StringUtils.strToDate with yyyy-MM, while Q3 or 123 is stored
							// unchanged.
							if (x.matches("^\\d{2,4}(-|\\.)\\d{1,2}$")) {
								data.setmX(StringUtils.strToDate(x, "yyyy-MM"));
							} else {
								data.setmX(x);
							}
						} catch (XmlPullParserException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else if (name.equalsIgnoreCase("y1")) {
						try {
							data.setmY1(parser.nextText());
						} catch (XmlPullParserException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else if (name.equalsIgnoreCase("y2")) {
						try {
							data.setmY2(parser.nextText());
						} catch (XmlPullParserException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else if (name.equalsIgnoreCase("cont")) {
						try {
							data.setmCont(parser.nextText());
						} catch (XmlPullParserException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else if (name.equalsIgnoreCase("proptype")) {
						try {
							data.setmPropType(parser.nextText());
						} catch (XmlPullParserException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else if (name.equalsIgnoreCase("bldgtype")) {
						try {
							data.setmBldgType(parser.nextText());
						} catch (XmlPullParserException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} else if (eventType == XmlPullParser.END_TAG) {
					String name = parser.getName();
					// Clearing currentTag here means a message read after the table closes is no
					// longer taken as the table's message.
					if (name.equalsIgnoreCase("drawtable")) {
						currentTag = null;
					} else if (name.equalsIgnoreCase("drawsection")) {
						// A section is added only at its closing tag, so a drawsection that never
						// closes is left out of the result.
						sections.add(section);
					}
				} else if (eventType == XmlPullParser.END_DOCUMENT) {
					return sections;
				}
				try {
					eventType = parser.next();
				} catch (XmlPullParserException e) {
					e.printStackTrace();
					return sections;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			LC.e(e);
			return sections;
		}
	}

	/**
	 * 解析以#分隔、字段以|分隔的小区点位
	 */
	private static Serializable getPointHaList(String response) {
		if (Util.isEmpty(response)) {
			return null;
		}
		ArrayList<HaInfo> haInfos = new ArrayList<HaInfo>();
		String[] points = response.split("#");
		if (points != null && points.length > 0) {
			for (int i = 0; i < points.length; i++) {
				String[] fields = points[i].split("\\|");
				if (fields != null && fields.length == 4) {
					String name = fields[0];
					String id = fields[1];
					float longitude = Float.parseFloat(fields[2]);
					float latitude = Float.parseFloat(fields[3]);
					HaInfo haInfo = new HaInfo();
					haInfo.setName(name);
					haInfo.setId(id);
					haInfo.setLongitude(longitude);
					haInfo.setLatitude(latitude);
					haInfos.add(haInfo);
				}
			}
		}
		return haInfos;
	}

	/**
	 * Reads status and dataInfo into a ResultInfo; aupinfo and addapplylog both arrive here, and
	 * failures are printed and give null.
	 */
	private static Serializable getAupinfo(String response) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(response));
			int eventType = parser.getEventType();
			ResultInfo resultInfo = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					resultInfo = new ResultInfo();
					break;
				case XmlPullParser.START_TAG:
					if ("status".equals(parser.getName())) {
						resultInfo.setStatus(parser.nextText());
					} else if ("dataInfo".equals(parser.getName())) {
						resultInfo.setDataInfo(parser.nextText());
					}
					break;
				}
				eventType = parser.next();
			}
			return resultInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds an EstateListInfo: status goes into success, and the infeelogs attributes give count
	 * and numbalance. Each item gives one EstateInfo of thedate, ctype, username, suitname and
	 * numcost texts, appended when it closes.
	 */
	private static Serializable getfeelog(String response) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(response));
			int eventType = parser.getEventType();
			EstateListInfo estateListInfo = null;
			EstateInfo estateInfo = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					estateListInfo = new EstateListInfo();
					break;
				case XmlPullParser.START_TAG:
					if ("item".equals(parser.getName())) {
						estateInfo = new EstateInfo();
					} else if ("status".equals(parser.getName())) {
						estateListInfo.setSuccess(parser.nextText());
					} else if ("infeelogs".equals(parser.getName())) {
						// count is converted with Util.pareInt, while numbalance stays as text.
						estateListInfo.setCount(Util.pareInt(parser.getAttributeValue(null, "count")));
						estateListInfo.setNumbalance(parser.getAttributeValue(null, "numbalance"));
					} else if ("thedate".equals(parser.getName())) {
						estateInfo.setThedate(parser.nextText());
					} else if ("ctype".equals(parser.getName())) {
						estateInfo.setCtype(parser.nextText());
					} else if ("username".equals(parser.getName())) {
						estateInfo.setUsername(parser.nextText());
					} else if ("suitname".equals(parser.getName())) {
						estateInfo.setSuitname(parser.nextText());
					} else if ("numcost".equals(parser.getName())) {
						estateInfo.setNumcost(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("item".equals(parser.getName()) && null != estateInfo) {
						estateListInfo.getEstateinfolist().add(estateInfo);
						estateInfo = null;
					}
					break;
				}
				eventType = parser.next();
			}
			return estateListInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Returns a RecordListInfo whenever the body is a JSON object: status and dataInfo from the
	 * top level, num and records from data. records is set only when the array is non-empty, and
	 * the inner catch drops a record that fails.
	 */
	private static Serializable getUidserlist(String response) {

		try {
			JSONObject jsonObj = new JSONObject(response);

			RecordListInfo listInfo = new RecordListInfo();

			listInfo.setStatus(getString(jsonObj, "status"));
			listInfo.setDataInfo(getString(jsonObj, "dataInfo"));
			JSONObject data = null;
			data = getJSONObject(jsonObj, "data");
			// A missing data object makes getInt return 0 and getJSONArray return null, so the
			// record loop is skipped.
			listInfo.setNum(getInt(data, "num"));
			ArrayList<Record> records = new ArrayList<Record>();
			JSONArray jsonArray = getJSONArray(data, "records");
			if (null != jsonArray && jsonArray.length() != 0) {
				int len = jsonArray.length();
				for (int j = 0; j < len; j++) {
					try {
						Record record = new Record();
						JSONObject data1 = null;
						data1 = jsonArray.getJSONObject(j);
						record.setGettime(getString(data1, "gettime"));
						record.setGettype(getString(data1, "gettype"));
						record.setTotalcs(getString(data1, "totalcs"));
						record.setValidtime(getString(data1, "validtime"));
						record.setValidcs(getString(data1, "validcs"));
						record.setRewardtype(getString(data1, "rewardtype"));
						records.add(record);
					} catch (Exception e) {
						e.printStackTrace();
						LC.e(e);
					}
				}
				listInfo.setRecords(records);
				return listInfo;
			}
			return listInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Unlike getUidserlist, returns null when reglist is missing or empty, even though status and
	 * dataInfo were read, so an empty list and a malformed body both give null.
	 */
	private static Serializable getinvitereg(String response) {

		try {
			JSONObject jsonObj = new JSONObject(response);

			RegListInfo listInfo = new RegListInfo();

			listInfo.setStatus(getString(jsonObj, "status"));
			listInfo.setDataInfo(getString(jsonObj, "dataInfo"));
			JSONObject data = null;
			data = getJSONObject(jsonObj, "data");
			listInfo.setCount(getInt(data, "count"));
			ArrayList<Reg> regs = new ArrayList<Reg>();
			JSONArray jsonArray = getJSONArray(data, "reglist");
			if (null != jsonArray && jsonArray.length() != 0) {
				int len = jsonArray.length();
				for (int j = 0; j < len; j++) {
					try {
						Reg reg = new Reg();
						JSONObject data1 = null;
						data1 = jsonArray.getJSONObject(j);
						reg.setRegtime(getString(data1, "regtime"));
						reg.setUid(getString(data1, "uid"));
						reg.setStatus(getString(data1, "status"));
						regs.add(reg);
					} catch (Exception e) {
						e.printStackTrace();
						LC.e(e);
					}
				}
				listInfo.setRegs(regs);
				return listInfo;
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Creates the VersionInfo at START_DOCUMENT, so unlike getUpdate it returns an object even
	 * when none of the five elements is present.
	 */
	private static Serializable getVersionInfo(String response) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(response));
			int eventType = parser.getEventType();
			VersionInfo versionInfo = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					versionInfo = new VersionInfo();
					break;
				case XmlPullParser.START_TAG:
					if ("version".equals(parser.getName())) {
						versionInfo.setVersion(parser.nextText());
					} else if ("build".equals(parser.getName())) {
						versionInfo.setBuild(parser.nextText());
					} else if ("updatetime".equals(parser.getName())) {
						versionInfo.setUpdateTime(parser.nextText());
					} else if ("updateurl".equals(parser.getName())) {
						versionInfo.setVersionUrl(parser.nextText());
					} else if ("message".equals(parser.getName())) {
						versionInfo.setMessage(parser.nextText());
					}
					break;
				}
				eventType = parser.next();
			}
			return versionInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * JSON counterpart of the status and dataInfo readers, reached for addusercert and
	 * addcompanycert; missing keys give empty strings, and a body that is not an object gives
	 * null.
	 */
	private static Serializable getResultJson(String response) {
		try {
			JSONObject jsonObj = new JSONObject(response);
			ResultInfo resultInfo = new ResultInfo();
			resultInfo.setStatus(getString(jsonObj, "status"));
			resultInfo.setDataInfo(getString(jsonObj, "dataInfo"));
			return resultInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * List-level figures come from applylist attributes, read with Util.pareInt or Util.pareFloat,
	 * with zszunit kept as text. Each item gives one EstateInfo appended when it closes, and term
	 * is decoded and read as in getEvaluatinglog.
	 */
	private static EstateListInfo getShenPiList(String response) throws Exception {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(response));
			int eventType = parser.getEventType();
			EstateListInfo estateListInfo = null;
			EstateInfo estateInfo = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					estateListInfo = new EstateListInfo();
					break;
				case XmlPullParser.START_TAG:
					if ("applylist".equals(parser.getName())) {
						estateListInfo.setCount(Util.pareInt(parser.getAttributeValue(null, "count")));
						estateListInfo.setSuits(Util.pareInt(parser.getAttributeValue(null, "suits")));
						estateListInfo.setZsz(Util.pareFloat(parser.getAttributeValue(null, "zsz")));
						estateListInfo.setZszunit(parser.getAttributeValue(null, "zszunit"));
						estateListInfo.setYpgts(Util.pareInt(parser.getAttributeValue(null, "ypgts")));
						estateListInfo.setValid(Util.pareInt(parser.getAttributeValue(null, "valid")));
						estateListInfo.setInvalid(Util.pareInt(parser.getAttributeValue(null, "invalid")));
						estateListInfo.setMrcs(Util.pareInt(parser.getAttributeValue(null, "mrcs")));
						estateListInfo.setPage(Util.pareInt(parser.getAttributeValue(null, "page")));
						estateListInfo.setPagesize(Util.pareInt(parser.getAttributeValue(null, "pagesize")));
						estateListInfo.setMrcount(Util.pareInt(parser.getAttributeValue(null, "mrcount")));
						estateListInfo.setMrzsz(Util.pareFloat(parser.getAttributeValue(null, "mrzsz")));
						estateListInfo.setMrypgts(Util.pareInt(parser.getAttributeValue(null, "mrypgts")));
						estateListInfo.setMrvalid(Util.pareInt(parser.getAttributeValue(null, "mrvalid")));
					} else if ("status".equals(parser.getName())) {
						estateListInfo.setStatus(parser.nextText());
					} else if ("item".equals(parser.getName())) {
						estateInfo = new EstateInfo();
					} else if ("billcode".equals(parser.getName())) {
						estateInfo.setBillcode(parser.nextText());
					} else if ("term".equals(parser.getName())) {
						AssessParam param = new AssessParam();
						String term = parser.nextText();
						if (term.indexOf("%") != -1) {
							term = URLDecoder.decode(term, "UTF-8");
						}
						if (!Util.isEmpty(term)) {
							JSONObject termObj = (JSONObject) new JSONTokener(term).nextValue();
							param.setCity(Util.getJsonString(termObj, "city"));
							param.setBuildno(Util.getJsonString(termObj, "buildno"));
							param.setFacecode(Util.getJsonInt(termObj, "facecode"));
							param.setDist_code(Util.getJsonString(termObj, "dist_code"));
							param.setBldgarea(Util.getJsonFloat(termObj, "bldgarea"));
							param.setFloor(Util.getJsonInt(termObj, "floor"));
							param.setHacode(Util.getJsonString(termObj, "hacode"));
							param.setInt_deco(Util.getJsonString(termObj, "int_deco"));
							param.setHaname(Util.getJsonString(termObj, "haname"));
							param.setHeight(Util.getJsonInt(termObj, "height"));
							param.setLocation(Util.getJsonString(termObj, "location"));
							param.setProptype(Util.getJsonInt(termObj, "proptype"));
							param.setRoomno(Util.getJsonString(termObj, "roomno"));
							param.setUnit(Util.getJsonString(termObj, "unit"));
							param.setBldgtype(Util.pareInt(Util.getJsonString(termObj, "bldgtype")));
							param.setProprt(Util.pareInt(Util.getJsonString(termObj, "proprt")));
							param.setStrucode(Util.pareInt(Util.getJsonString(termObj, "strucode")));
							param.setBr(Util.getJsonInt(termObj, "br"));
							param.setLr(Util.getJsonInt(termObj, "lr"));
							param.setBa(Util.getJsonInt(termObj, "ba"));
							param.setBuildyear(Util.getJsonInt(termObj, "buildyear"));
							param.setTest_update(Util.getJsonInt(termObj, "test-update"));
							param.setGps(Util.getJsonString(termObj, "gps"));
							estateInfo.setTerm(param);
						}
					} else if ("suitcode".equals(parser.getName())) {
						estateInfo.setSuitcode(parser.nextText());
					} else if ("price".equals(parser.getName())) {
						estateInfo.setPrice(parser.nextText());
					} else if ("paystatus".equals(parser.getName())) {
						estateInfo.setPaystatus(parser.nextText());
					} else if ("ptype".equals(parser.getName())) {
						estateInfo.setPtype(parser.nextText());
					} else if ("suitname".equals(parser.getName())) {
						estateInfo.setSuitname(parser.nextText());
					} else if ("citycode".equals(parser.getName())) {
						estateInfo.setCitycode(parser.nextText());
					} else if ("distcode".equals(parser.getName())) {
						estateInfo.setDistcode(parser.nextText());
					} else if ("code".equals(parser.getName())) {
						estateInfo.setCode(parser.nextText());
					} else if ("uid".equals(parser.getName())) {
						estateInfo.setUid(parser.nextText());
					} else if ("usertype".equals(parser.getName())) {
						estateInfo.setUsertype(parser.nextText());
					} else if ("buytime".equals(parser.getName())) {
						estateInfo.setBuytime(parser.nextText());
					} else if ("adduid".equals(parser.getName())) {
						estateInfo.setAdduid(parser.nextText());
					} else if ("addtime".equals(parser.getName())) {
						estateInfo.setAddtime(parser.nextText());
					} else if ("updateuid".equals(parser.getName())) {
						estateInfo.setUpdateuid(parser.nextText());
					} else if ("updatetime".equals(parser.getName())) {
						estateInfo.setUpdatetime(parser.nextText());
					} else if ("rentprice".equals(parser.getName())) {
						estateInfo.setRentprice(parser.nextText());
					} else if ("saleprice".equals(parser.getName())) {
						estateInfo.setSaleprice(parser.nextText());
					} else if ("saletime".equals(parser.getName())) {
						estateInfo.setSaletime(parser.nextText());
					} else if ("renttime".equals(parser.getName())) {
						estateInfo.setRenttime(parser.nextText());
					} else if ("mgtflag".equals(parser.getName())) {
						estateInfo.setMgtflag(parser.nextText());
					} else if ("mgttime".equals(parser.getName())) {
						estateInfo.setMgttime(parser.nextText());
					} else if ("mgtcycle".equals(parser.getName())) {
						estateInfo.setMgtcycle(parser.nextText());
					} else if ("mortgage".equals(parser.getName())) {
						estateInfo.setMortgage(parser.nextText());
					} else if ("saleid".equals(parser.getName())) {
						estateInfo.setSaleid(parser.nextText());
					} else if ("rentid".equals(parser.getName())) {
						estateInfo.setRentid(parser.nextText());
					} else if ("zpflag".equals(parser.getName())) {
						estateInfo.setZpflag(Util.pareInt(parser.nextText()));
					} else if ("company".equals(parser.getName())) {
						// The id attribute is read before nextText, because nextText moves the
						// parser past the start tag, after which that tag's attributes are no
						// longer available.
						estateInfo.setCompanyid(parser.getAttributeValue(null, "id"));
						estateInfo.setCompanyname(parser.nextText());
					} else if ("zxsaleprice".equals(parser.getName())) {
						estateInfo.setZxsaleprice(parser.nextText());
					} else if ("zxsaleunit".equals(parser.getName())) {
						estateInfo.setZxsaleunit(parser.nextText());
					} else if ("zxsaletime".equals(parser.getName())) {
						estateInfo.setZxsaletime(parser.nextText());
					} else if ("zxrentprice".equals(parser.getName())) {
						estateInfo.setZxrentprice(parser.nextText());
					} else if ("zxrentunit".equals(parser.getName())) {
						estateInfo.setZxrentunit(parser.nextText());
					} else if ("zxrenttime".equals(parser.getName())) {
						estateInfo.setZxrenttime(parser.nextText());
					} else if ("zxsalename".equals(parser.getName())) {
						estateInfo.setZxsalename(parser.nextText());
					} else if ("zxrentname".equals(parser.getName())) {
						estateInfo.setZxrentname(parser.nextText());
					} else if ("applytime".equals(parser.getName())) {
						estateInfo.setApplytime(parser.nextText());
					} else if ("applycycle".equals(parser.getName())) {
						estateInfo.setApplycycle(parser.nextText());
					} else if ("applyprice".equals(parser.getName())) {
						estateInfo.setApplyprice(parser.nextText());
					} else if ("company".equals(parser.getName())) {
						estateInfo.setCompany(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("item".equals(parser.getName()) && null != estateInfo) {
						estateListInfo.getEstateinfolist().add(estateInfo);
						estateInfo = null;
					}
					break;
				}
				eventType = parser.next();
			}
			return estateListInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Same as getShenPiList, except that the list attributes sit on resultlist and success
	 * replaces status. Items also carry saleTradeId, rentTradeId, saleDealCode and rentDealCode,
	 * and any failure is printed and gives null.
	 */
	private static EstateListInfo getEvaList(String response) throws Exception {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(response));
			int eventType = parser.getEventType();
			EstateListInfo estateListInfo = null;
			EstateInfo estateInfo = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					estateListInfo = new EstateListInfo();
					break;
				case XmlPullParser.START_TAG:
					if ("resultlist".equals(parser.getName())) {
						estateListInfo.setCount(Util.pareInt(parser.getAttributeValue(null, "count")));
						estateListInfo.setSuits(Util.pareInt(parser.getAttributeValue(null, "suits")));
						estateListInfo.setZsz(Util.pareFloat(parser.getAttributeValue(null, "zsz")));
						estateListInfo.setZszunit(parser.getAttributeValue(null, "zszunit"));
						estateListInfo.setYpgts(Util.pareInt(parser.getAttributeValue(null, "ypgts")));
						estateListInfo.setValid(Util.pareInt(parser.getAttributeValue(null, "valid")));
						estateListInfo.setInvalid(Util.pareInt(parser.getAttributeValue(null, "invalid")));
						estateListInfo.setMrcs(Util.pareInt(parser.getAttributeValue(null, "mrcs")));
						estateListInfo.setPage(Util.pareInt(parser.getAttributeValue(null, "page")));
						estateListInfo.setPagesize(Util.pareInt(parser.getAttributeValue(null, "pagesize")));
						estateListInfo.setMrcount(Util.pareInt(parser.getAttributeValue(null, "mrcount")));
						estateListInfo.setMrzsz(Util.pareFloat(parser.getAttributeValue(null, "mrzsz")));
						estateListInfo.setMrypgts(Util.pareInt(parser.getAttributeValue(null, "mrypgts")));
						estateListInfo.setMrvalid(Util.pareInt(parser.getAttributeValue(null, "mrvalid")));
					} else if ("success".equals(parser.getName())) {
						estateListInfo.setSuccess(parser.nextText());
					} else if ("item".equals(parser.getName())) {
						estateInfo = new EstateInfo();
					} else if ("billcode".equals(parser.getName())) {
						estateInfo.setBillcode(parser.nextText());
					} else if ("term".equals(parser.getName())) {
						AssessParam param = new AssessParam();
						String term = parser.nextText();
						if (term.indexOf("%") != -1) {
							term = URLDecoder.decode(term, "UTF-8");
						}
						if (!Util.isEmpty(term)) {
							JSONObject termObj = (JSONObject) new JSONTokener(term).nextValue();
							param.setCity(Util.getJsonString(termObj, "city"));
							param.setBuildno(Util.getJsonString(termObj, "buildno"));
							param.setFacecode(Util.getJsonInt(termObj, "facecode"));
							param.setDist_code(Util.getJsonString(termObj, "dist_code"));
							param.setBldgarea(Util.getJsonFloat(termObj, "bldgarea"));
							param.setFloor(Util.getJsonInt(termObj, "floor"));
							param.setHacode(Util.getJsonString(termObj, "hacode"));
							param.setInt_deco(Util.getJsonString(termObj, "int_deco"));
							param.setHaname(Util.getJsonString(termObj, "haname"));
							param.setHeight(Util.getJsonInt(termObj, "height"));
							param.setLocation(Util.getJsonString(termObj, "location"));
							param.setProptype(Util.getJsonInt(termObj, "proptype"));
							param.setRoomno(Util.getJsonString(termObj, "roomno"));
							param.setUnit(Util.getJsonString(termObj, "unit"));
							param.setBldgtype(Util.pareInt(Util.getJsonString(termObj, "bldgtype")));
							param.setProprt(Util.pareInt(Util.getJsonString(termObj, "proprt")));
							param.setStrucode(Util.pareInt(Util.getJsonString(termObj, "strucode")));
							param.setBr(Util.getJsonInt(termObj, "br"));
							param.setLr(Util.getJsonInt(termObj, "lr"));
							param.setBa(Util.getJsonInt(termObj, "ba"));
							param.setBuildyear(Util.getJsonInt(termObj, "buildyear"));
							param.setTest_update(Util.getJsonInt(termObj, "test-update"));
							param.setGps(Util.getJsonString(termObj, "gps"));
							estateInfo.setTerm(param);
						}
					} else if ("suitcode".equals(parser.getName())) {
						estateInfo.setSuitcode(parser.nextText());
					} else if ("price".equals(parser.getName())) {
						estateInfo.setPrice(parser.nextText());
					} else if ("paystatus".equals(parser.getName())) {
						estateInfo.setPaystatus(parser.nextText());
					} else if ("ptype".equals(parser.getName())) {
						estateInfo.setPtype(parser.nextText());
					} else if ("suitname".equals(parser.getName())) {
						estateInfo.setSuitname(parser.nextText());
					} else if ("citycode".equals(parser.getName())) {
						estateInfo.setCitycode(parser.nextText());
					} else if ("distcode".equals(parser.getName())) {
						estateInfo.setDistcode(parser.nextText());
					} else if ("code".equals(parser.getName())) {
						estateInfo.setCode(parser.nextText());
					} else if ("uid".equals(parser.getName())) {
						estateInfo.setUid(parser.nextText());
					} else if ("usertype".equals(parser.getName())) {
						estateInfo.setUsertype(parser.nextText());
					} else if ("buytime".equals(parser.getName())) {
						estateInfo.setBuytime(parser.nextText());
					} else if ("adduid".equals(parser.getName())) {
						estateInfo.setAdduid(parser.nextText());
					} else if ("addtime".equals(parser.getName())) {
						estateInfo.setAddtime(parser.nextText());
					} else if ("updateuid".equals(parser.getName())) {
						estateInfo.setUpdateuid(parser.nextText());
					} else if ("updatetime".equals(parser.getName())) {
						estateInfo.setUpdatetime(parser.nextText());
					} else if ("rentprice".equals(parser.getName())) {
						estateInfo.setRentprice(parser.nextText());
					} else if ("saleprice".equals(parser.getName())) {
						estateInfo.setSaleprice(parser.nextText());
					} else if ("saletime".equals(parser.getName())) {
						estateInfo.setSaletime(parser.nextText());
					} else if ("renttime".equals(parser.getName())) {
						estateInfo.setRenttime(parser.nextText());
					} else if ("mgtflag".equals(parser.getName())) {
						estateInfo.setMgtflag(parser.nextText());
					} else if ("mgttime".equals(parser.getName())) {
						estateInfo.setMgttime(parser.nextText());
					} else if ("mgtcycle".equals(parser.getName())) {
						estateInfo.setMgtcycle(parser.nextText());
					} else if ("mortgage".equals(parser.getName())) {
						estateInfo.setMortgage(parser.nextText());
					} else if ("saleid".equals(parser.getName())) {
						estateInfo.setSaleid(parser.nextText());
					} else if ("rentid".equals(parser.getName())) {
						estateInfo.setRentid(parser.nextText());
					} else if ("zpflag".equals(parser.getName())) {
						estateInfo.setZpflag(Util.pareInt(parser.nextText()));
					} else if ("company".equals(parser.getName())) {
						// Same ordering as in getShenPiList: the id attribute is read before
						// nextText leaves the start tag.
						estateInfo.setCompanyid(parser.getAttributeValue(null, "id"));
						estateInfo.setCompanyname(parser.nextText());
					} else if ("zxsaleprice".equals(parser.getName())) {
						estateInfo.setZxsaleprice(parser.nextText());
					} else if ("zxsaleunit".equals(parser.getName())) {
						estateInfo.setZxsaleunit(parser.nextText());
					} else if ("zxsaletime".equals(parser.getName())) {
						estateInfo.setZxsaletime(parser.nextText());
					} else if ("zxrentprice".equals(parser.getName())) {
						estateInfo.setZxrentprice(parser.nextText());
					} else if ("zxrentunit".equals(parser.getName())) {
						estateInfo.setZxrentunit(parser.nextText());
					} else if ("zxrenttime".equals(parser.getName())) {
						estateInfo.setZxrenttime(parser.nextText());
					} else if ("zxsalename".equals(parser.getName())) {
						estateInfo.setZxsalename(parser.nextText());
					} else if ("zxrentname".equals(parser.getName())) {
						estateInfo.setZxrentname(parser.nextText());
					} else if ("saleTradeId".equals(parser.getName())) {
						estateInfo.setSaleTradeId(parser.nextText());
					} else if ("rentTradeId".equals(parser.getName())) {
						estateInfo.setRentTradeId(parser.nextText());
					} else if ("saleDealCode".equals(parser.getName())) {
						estateInfo.setSaleDealCode(parser.nextText());
					} else if ("rentDealCode".equals(parser.getName())) {
						estateInfo.setRentDealCode(parser.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("item".equals(parser.getName()) && null != estateInfo) {
						estateListInfo.getEstateinfolist().add(estateInfo);
						estateInfo = null;
					}
					break;
				}
				eventType = parser.next();
			}
			return estateListInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Reads the images array into one HouseImageEntity per element; a missing images key gives
	 * null, and an empty array an empty list. The List is cast for parse, and the ArrayList behind
	 * it is Serializable.
	 */
	private static Serializable getHouseImages(String response) {
		try {
			JSONArray jsonArray = new JSONObject(response).getJSONArray("images");
			List<HouseImageEntity> images = new ArrayList<HouseImageEntity>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonobject = jsonArray.getJSONObject(i);
				HouseImageEntity hii = new HouseImageEntity();
				hii.setImageUrl(getString(jsonobject, "imageUrl"));
				hii.setImageType(getString(jsonobject, "imageType"));
				hii.setCreateTime(getString(jsonobject, "createTime"));
				hii.setImageUrlLarge(getString(jsonobject, "imageUrlLarge"));
				hii.setImageUrlMiddle(getString(jsonobject, "imageUrlMiddle"));
				hii.setImageUrlBig(getString(jsonobject, "imageUrlBig"));
				images.add(hii);
			}
			return (Serializable) images;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}
	
	/**
	 * Expects {"error":{...}}; a body without an error object gives null, so parse returns null
	 * for that failed request rather than an ErrorInfo. code defaults to 0 and message and detail
	 * to empty strings, and detailInfo is set only when it is an object.
	 */
	public static Serializable getError(String errorResult) {
		try {
			JSONObject error = new JSONObject(errorResult).getJSONObject("error");
			
			ErrorInfo errorInfo = new ErrorInfo();
			errorInfo.setCode(getInt(error, "code"));
			errorInfo.setMessage(getString(error, "message"));
			errorInfo.setDetail(getString(error, "detail"));
			if (error.has("detailInfo")) {
				try {
					errorInfo
							.setDetailInfo(error.getJSONObject("detailInfo"));
				} catch (JSONException e) {
				}
			}
			
			// Only a 401 whose message equals authorizationRequired, ignoring case, opens
			// LoginActivity; other 401 messages just return the ErrorInfo. The activity is started
			// from the application object, not from an Activity, which is why Android needs
			// FLAG_ACTIVITY_NEW_TASK.
			if (errorInfo.getCode() == 401) {
				if (Util.notEmpty(errorInfo.getMessage()) && errorInfo.getMessage().equalsIgnoreCase("authorizationRequired")) {
					Intent intent = new Intent(MainApplication.instance, LoginActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					MainApplication.instance.startActivity(intent);
				}
			}
			
			return errorInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}
	
	/**************************************************/
	static double getDouble(JSONObject jsonObject, String fieldKey) {
		// These helpers return a fixed default, 0 here, when the object is null, the key is absent
		// or the value cannot be converted, so readers can chain them over optional sections
		// without checks. org.json converts numeric text, so {"a":"3.5"} gives 3.5 and {"a":"x"}
		// gives 0. This one swallows the exception without printing it.
		try {
			if (null != jsonObject) {
				if (jsonObject.has(fieldKey)) {
					return jsonObject.getDouble(fieldKey);
				}
			}
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * Reads a double and narrows it, so 0.1 comes back as the nearest float, about 0.100000001;
	 * failures give 0 silently.
	 */
	static float getFloat(JSONObject jsonObject, String fieldKey) {
		try {
			if (null != jsonObject) {
				if (jsonObject.has(fieldKey)) {
					return (float) jsonObject.getDouble(fieldKey);
				}
			}
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * Returns the empty string rather than null for a null object or a missing key, so callers can
	 * call String methods on the result; a number comes back as its text, 5 as "5". Unlike the
	 * numeric helpers, it prints a failure.
	 */
	public static String getString(JSONObject jsonObject, String fieldKey) {
		try {
			if (null != jsonObject) {
				if (jsonObject.has(fieldKey)) {
					return jsonObject.getString(fieldKey);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	/**
	 * A fractional value is cut toward zero: 7.9 gives 7. Text such as "7" gives 7, and "abc"
	 * gives 0.
	 */
	public static int getInt(JSONObject jsonObject, String fieldKey) {
		try {
			if (null != jsonObject) {
				if (jsonObject.has(fieldKey)) {
					return jsonObject.getInt(fieldKey);
				}
			}
		} catch (Exception e) {
		}
		return 0;
	}

	/**
	 * Returns null for a missing key or a value that is not an object; readers pass that null
	 * straight into the other helpers, which then return their defaults.
	 */
	public static JSONObject getJSONObject(JSONObject jsonObject, String fieldKey) {

		try {
			if (null != jsonObject) {
				if (jsonObject.has(fieldKey)) {
					return jsonObject.getJSONObject(fieldKey);
				}
			}
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * Same contract as getJSONObject but for arrays, and it prints a failure; getUidserlist and
	 * getinvitereg rely on its null to skip their loops.
	 */
	public static JSONArray getJSONArray(JSONObject jsonObject, String fieldKey) {
		try {
			if (null != jsonObject) {
				if (jsonObject.has(fieldKey)) {
					return jsonObject.getJSONArray(fieldKey);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获得房源成交码
	 * @param response
	 * @return
	 */
	public static String getDealCode(String response) {
		// Returns the dealCode value as text, or null when the key is absent or the body is not a
		// JSON object.
		try {
			JSONObject jsonObj = new JSONObject(response);
			if (jsonObj.has("dealCode")) {
				String dealCode = jsonObj.getString("dealCode");
				
				return dealCode;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 解析 小区详情
	 * 
	 * @param response
	 * @return
	 */

	public static DetailHaEntity getHaDetail(String response) {
		// Removes paragraph tags and six HTML entity references before parsing. XML predefines
		// only five entities and these six are not among them, while a <p> inside an element would
		// make nextText throw, since it accepts only text before the end tag. The DetailHaEntity
		// appears only when resultlist opens. Any exception is printed, and whatever was built so
		// far is returned, or null if resultlist was never reached.
		String string = response.replace("<p>", "").replace("</p>", "")
				.replace("&ldquo;", "").replace("&rdquo;", "")
				.replace("&mdash;", "").replace("&middot;", "")
				.replace("&hellip;", "").replace("&nbsp;", "");

		DetailHaEntity haEntity = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = factory.newPullParser();
			xpp.setFeature(XmlPullParser.FEATURE_PROCESS_DOCDECL, true);
			xpp.setInput(new ByteArrayInputStream(string.getBytes()), "utf-8");
			int eventType = xpp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String name = xpp.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (name == null) {
						break;
					}
					if (name.equalsIgnoreCase("resultlist")) {
						// The type attribute of resultlist is kept as text on the new entity.
						haEntity = new DetailHaEntity();
						haEntity.setmType(xpp.getAttributeValue(null, "type"));
					} else if (name.equalsIgnoreCase("id")) {
						haEntity.setmId(xpp.nextText());
					} else if (name.equalsIgnoreCase("street")) {
						// street and district take their id from the attribute before nextText
						// reads the element text, as the attribute is gone once nextText moves on.
						haEntity.setmStreetId(xpp.getAttributeValue(null,
								"id"));
						haEntity.setmStreetValue(xpp.nextText());
					} else if (name.equalsIgnoreCase("district")) {
						haEntity.setmDistrictId(xpp.getAttributeValue(null,
								"id"));
						haEntity.setmDistrict(xpp.nextText());
					} else if (name.equalsIgnoreCase("name")) {
						haEntity.setmName(xpp.nextText());
					} else if (name.equalsIgnoreCase("incomehouse")) {
						haEntity.setmIncomehouse(xpp.nextText());
					}  else if (name.equalsIgnoreCase("imagecount")) {
						haEntity.setmImagecount(xpp.nextText());
					} else if (name.equalsIgnoreCase("imageurl")) {
						haEntity.setmImageurl(xpp.nextText());
					} else if (name.equalsIgnoreCase("phases")) {
						haEntity.setmPhasesT(xpp.getAttributeValue(null, "t"));
						haEntity.setmPhases(xpp.nextText());
					}else if (name.equalsIgnoreCase("price")) {
						// price and leaseprice go through getDouble(String), so empty or
						// non-numeric text gives 0.
						haEntity.setmPrice(getDouble(xpp.nextText()));
					} else if (name.equalsIgnoreCase("pricerise")) {
						haEntity.setmPricerise(xpp.nextText());
					} else if (name.equalsIgnoreCase("leaseprice")) {
						haEntity.setmLeaseprice(getDouble(xpp.nextText()));
					} else if (name.equalsIgnoreCase("leasepricerise")) {
						haEntity.setmLeasepricerise(xpp.nextText());
					} else if (name.equalsIgnoreCase("detail")) {
						try {
							haEntity.setmDetail(xpp.nextText());
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if (name.equalsIgnoreCase("pageview")) {
						haEntity.setmPageview(xpp.nextText());
					} else if (name.equalsIgnoreCase("salesum")) {
						haEntity.setmSalesum(xpp.nextText());
					} else if (name.equalsIgnoreCase("salephases")) {
						// Boolean.valueOf gives true only for the text true in any letter case,
						// and false for a missing attribute.
						haEntity.setmIsNew(Boolean.valueOf(xpp.getAttributeValue(null, "isnew")));						
						haEntity.setmSalePhases(xpp.nextText());
					} else if (name.equalsIgnoreCase("leasesum")) {
						haEntity.setmLeasesum(xpp.nextText());
					} else if (name.equalsIgnoreCase("location")) {
						haEntity.setmLocation(xpp.nextText());
					} else if (name.equalsIgnoreCase("phone")) {
						haEntity.setmCos(xpp.nextText());
					} else if (name.equalsIgnoreCase("item")) {
						DetailHaItemEntity haItemEntity = new DetailHaItemEntity();
						haItemEntity.setmName(xpp.getAttributeValue(null,
								"name"));
						haItemEntity.setmValue(xpp.nextText());
						haEntity.getmItemlist().add(haItemEntity);
						haEntity.getItemMap().put(haItemEntity.getmName(),
								haItemEntity);
					} else if (name.equalsIgnoreCase("newprice")) {
						// newprice takes its first attribute by position, whatever that attribute
						// is called.
						haEntity.setmNewPriceT(xpp.getAttributeValue(0));
						haEntity.setmNewPrice(xpp.nextText());
					} else if (name.equalsIgnoreCase("kpdate")) {
						haEntity.setmKpdate(xpp.nextText());
					} else if (name.equalsIgnoreCase("cos")) {
						// The cos, agents and banks branches each run their own event loop until
						// their closing tag. On entry eventType is still the START_TAG of that
						// element, so the first pass only reads its name. Here each co opens a new
						// CosEntity, and only the last one is stored through setCos.
						boolean isfor = true;
						CosEntity cosEntity = null;
						while (isfor) {
							name = xpp.getName();
							switch (eventType) {
							case XmlPullParser.START_TAG:
								if (name.equals("co")) {
									cosEntity = new CosEntity();
								} else if (name.equalsIgnoreCase("id")) {
									cosEntity.setId(xpp.nextText());
								} else if (name.equalsIgnoreCase("caption")) {
									cosEntity.setCaption(xpp.nextText());
								} else if (name.equalsIgnoreCase("phone")) {
									cosEntity.setPhone(xpp.nextText());
								} else if (name.equalsIgnoreCase("name")) {
									cosEntity.setName(xpp.nextText());
								} else if (name.equalsIgnoreCase("imageurl")) {
									cosEntity.setImageurl(xpp.nextText());
								}
								break;
							case XmlPullParser.END_TAG:
								if (name.equals("cos")) {
									if (cosEntity != null) {
										haEntity.setCos(cosEntity);
									}
									isfor = false;
								}
								break;
							}
							eventType = xpp.next();
						}
					}else if ( name.equals("agents")) {
						boolean isfor = true;
						// Each agent joins the list at its end tag, and the list is set on
						// haEntity only when agents closes.
						List<CommunityOffer> agents= new ArrayList<CommunityOffer>();
						CommunityOffer agentsEntity =null;
						
						while (isfor) {
							name = xpp.getName();
							switch (eventType) {
							case XmlPullParser.START_TAG:
								if (name.equalsIgnoreCase("agent")) {
									agentsEntity = new CommunityOffer();
								} else if (name.equalsIgnoreCase("uid")) {
									agentsEntity.setUid(xpp.nextText());
								} else if (name.equalsIgnoreCase("contactName")) {
									agentsEntity.setContactName(xpp.nextText());
								} else if (name.equalsIgnoreCase("phone")) {
									agentsEntity.setPhone(xpp.nextText());
								} else if (name.equalsIgnoreCase("logo")) {
									agentsEntity.setLogo(xpp.nextText());
								}else if (name.equalsIgnoreCase("coCode")) {
									agentsEntity.setCcCode(xpp.nextText());
								}else if (name.equalsIgnoreCase("coName")) {
									agentsEntity.setCoName(xpp.nextText());
								}
								break;
							case XmlPullParser.END_TAG:
								if (name.equals("agent")) {
									agents.add(agentsEntity);
								}else if (name.equals("agents")) {
									isfor = false;
									haEntity.setAgents(agents);
								}
								break;
							}
							eventType = xpp.next();
						}
					}else if ( name.equals("banks")) {
						boolean isfor = true;
						// Mirrors the agents loop for bank elements, and the list is set through
						// setBanks when banks closes.
						List<CommunityOffer> banks= new ArrayList<CommunityOffer>();
						CommunityOffer bankEntity =null;
						while (isfor) {
							name = xpp.getName();
							switch (eventType) {
							case XmlPullParser.START_TAG:
								if (name.equalsIgnoreCase("bank")) {
									bankEntity = new CommunityOffer();
								} else if (name.equalsIgnoreCase("uid")) {
									bankEntity.setUid(xpp.nextText());
								} else if (name.equalsIgnoreCase("contactName")) {
									bankEntity.setContactName(xpp.nextText());
								} else if (name.equalsIgnoreCase("phone")) {
									bankEntity.setPhone(xpp.nextText());
								} else if (name.equalsIgnoreCase("logo")) {
									bankEntity.setLogo(xpp.nextText());
								}else if (name.equalsIgnoreCase("coCode")) {
									bankEntity.setCcCode(xpp.nextText());
								}else if (name.equalsIgnoreCase("coName")) {
									bankEntity.setCoName(xpp.nextText());
								}
								break;
							case XmlPullParser.END_TAG:
								if (name.equals("bank")) {
									banks.add(bankEntity);
								}else if (name.equals("banks")) {
									isfor = false;
									haEntity.setBanks(banks);
								}
								break;
							}
							eventType = xpp.next();
						}
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				default:
					break;
				}
				eventType = xpp.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return haEntity;
	}

	/* 获取我的小区关注 */
	// 小区关注
	public static Map<String, IntrestHaEntity> getIntrestHa(String response) {
		// Keys the result by haCode, so two entries with the same haCode keep only the later one,
		// and entries without haCode share the key "". A missing items array gives an empty map,
		// and a failure part way through keeps the entries already put.
		Map<String, IntrestHaEntity> myCollectionMap = new HashMap<String, IntrestHaEntity>();
		IntrestHaEntity myCollection = null;

		try {
			JSONObject jsonobject = new JSONObject(response);
			JSONArray jsonArray = jsonobject.getJSONArray("items");

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject items = jsonArray.getJSONObject(i);
				myCollection = new IntrestHaEntity();
				myCollection.setCityCode(getString(items, "cityCode"));
				myCollection.setHaCode(getString(items, "haCode"));
				myCollection.setHaName(getString(items, "haName"));
				myCollection.setCreateTime(getString(items, "createTime"));
				myCollectionMap.put(myCollection.getHaCode(), myCollection);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return myCollectionMap;
	}

	/* 获取我的关注房源 */
	public static List<HouseInfo> getIntrestHouse(String response) {
		// House fields come from each element's house object, while myCollectionyyk and
		// myCollectionID come from the element itself. An element without a house object is
		// skipped by continue, and a JSONException elsewhere returns the entries built so far.
		List<HouseInfo> list = new ArrayList<HouseInfo>();
		JSONObject houseobject = null;
		try {
			JSONObject jsonobject = new JSONObject(response);
			JSONArray jsonArray = jsonobject.getJSONArray("items");

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject items = jsonArray.getJSONObject(i);
				try {
					houseobject = items.getJSONObject("house");

				} catch (Exception e) {
					e.printStackTrace();
					continue;
				}
				HouseInfo houseInfo = new HouseInfo();
				houseInfo.setSaleOrLease(getString(houseobject, "saleOrLease"));
				houseInfo.setDealCode(getString(houseobject, "dealCode"));
				houseInfo.setHaCode(getString(houseobject, "haCode"));
				houseInfo.setImageUrl(getString(houseobject, "imageUrl"));
				houseInfo.setHaName(getString(houseobject, "haName"));
				houseInfo.setDistName(getString(houseobject, "distName"));
				houseInfo.setStreetName(getString(houseobject, "streetName"));
				houseInfo.setAddress(getString(houseobject, "address"));
				houseInfo.setPropTyp(getString(houseobject, "propType"));
				houseInfo.setBldgArea(getDouble(houseobject, "bldgArea"));
				houseInfo.setCityCode(getString(houseobject, "cityCode"));
				houseInfo.setBr(getInt(houseobject, "br"));
				houseInfo.setBa(getInt(houseobject, "ba"));
				houseInfo.setCr(getInt(houseobject, "cr"));
				houseInfo.setLr(getInt(houseobject, "lr"));
				houseInfo.setFlushTime(getString(houseobject, "flushTime"));
				houseInfo.setMyCollectionyyk(getString(items, "myCollectionyyk"));
				houseInfo.setMyCollectionID(getString(items, "myCollectionID"));
				houseInfo.setHeadline(getString(houseobject, "headline"));
				houseInfo.setMeetingTime(getString(houseobject, "meetingTime"));
				houseInfo.setChummag(getString(houseobject, "chummage"));
				houseInfo.setFac(getString(houseobject, "face"));
				houseInfo.setCityName(getString(houseobject, "cityName"));
				houseInfo.setTotalPrice(getDouble(houseobject, "totalPrice"));
				houseInfo.setTotalPriceUnit(getString(houseobject, "totalPriceUnit"));//单位
				list.add(houseInfo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/* 房源列表 */
	public static List<HouseInfo> getHouseList(String response) {
		// As in getHa4HouseList, list-level values go only on the first entry, here page, pageSize
		// and totalSize, and every entry is marked type 1. A JSONException ends the loop and
		// returns the entries built so far, so the result is never null.
		List<HouseInfo> list = new ArrayList<HouseInfo>();
		JSONObject jsonobject = null;
		try {
			jsonobject = new JSONObject(response);
			JSONArray jsonArray = jsonobject.getJSONArray("items");

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject items = jsonArray.getJSONObject(i);
				HouseInfo houseInfo = new HouseInfo();
				if (i == 0) {
					houseInfo.setPage(getInt(jsonobject, "page"));// 分页
					houseInfo.setPageSize(getInt(jsonobject, "pageSize"));
					houseInfo.setTotalSize(getInt(jsonobject, "totalSize"));// 总量
				}
				houseInfo.setSaleOrLease(getString(items, "saleOrLease"));
				houseInfo.setDealCode(getString(items, "dealCode"));
				houseInfo.setImageUrl(getString(items, "imageUrl"));
				houseInfo.setHaName(getString(items, "haName"));
				houseInfo.setLabel(getString(items, "label"));
				houseInfo.setHaCode(getString(items, "haCode"));
				houseInfo.setHeadPhoto(getString(items, "headPhoto"));
				houseInfo.setDistName(getString(items, "distName"));
				houseInfo.setCityName(getString(items, "cityName"));
				houseInfo.setStreetName(getString(items, "streetName"));
				houseInfo.setAddress(getString(items, "address"));
				houseInfo.setPropTyp(getString(items, "propType"));
				houseInfo.setGps(getString(items, "gps"));
				houseInfo.setBldgArea(getDouble(items, "bldgArea"));
				houseInfo.setCityCode(getString(items, "cityCode"));
				houseInfo.setBr(getInt(items, "br"));
				// floor is kept only as text here, while getHouse and getSearchHouse also read it
				// as an int.
				houseInfo.setFloor_str(getString(items, "floor"));
				houseInfo.setBa(getInt(items, "ba"));
				houseInfo.setModifiedtime(getString(items, "modifiedTime"));
				houseInfo.setCr(getInt(items, "cr"));
				houseInfo.setLr(getInt(items, "lr"));
				houseInfo.setFlushTime(getString(items, "flushTime"));
				houseInfo.setContact(getString(items, "contact"));// 联系人名称
				houseInfo.setPrice(getFloat(items, "price"));// 价格
				houseInfo.setTel(getString(items, "tel"));
				houseInfo.setMyCollectionyyk(getString(items, "myCollectionyyk"));
				houseInfo.setMyCollectionID(getString(items, "myCollectionID"));
				houseInfo.setHeadline(getString(items, "headline"));
				houseInfo.setMeetingTime(getString(items, "meetingTime"));
				houseInfo.setChummag(getString(items, "chummage"));
				houseInfo.setFac(getString(items, "face"));// 朝向
				//总价
				houseInfo.setTotalPrice(getDouble(items, "totalPrice"));
				houseInfo.setTotalPriceUnit(getString(items, "totalPriceUnit"));//单位
				//单价
				houseInfo.setUnitPrice(getDouble(items, "unitPrice"));
				houseInfo.setUnitPriceUnit(getString(items, "unitPriceUnit"));//单位
				houseInfo.setType(1);
				list.add(houseInfo);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/* 房源图片列表获取第一张图片 */
	public static List<HouseImageEntity> getOneHouseImage(String response) {
		// Reads only items[0], so the result holds one entry or none; failures are caught and the
		// list is still returned, so it is never null.
		List<HouseImageEntity> list = new ArrayList<HouseImageEntity>();
		try {
			JSONObject obj = new JSONObject(response);
			JSONArray jsonArray = obj.getJSONArray("items");
			if (jsonArray.length() > 0) {
				JSONObject jsonobject = jsonArray.getJSONObject(0);
				HouseImageEntity hii = new HouseImageEntity();
				hii.setImageUrl(getString(jsonobject, "imageUrl"));
				hii.setImageType(getString(jsonobject, "imageType"));
				hii.setCreateTime(getString(jsonobject, "createTime"));
				hii.setImageUrlLarge(getString(jsonobject, "imageUrlLarge"));
				hii.setImageUrlMiddle(getString(jsonobject, "imageUrlMiddle"));
				hii.setImageUrlBig(getString(jsonobject, "imageUrlBig"));
				list.add(hii);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return list;
	}

	/**
	 * 获得房源图片
	 * @param response
	 * @return
	 */
	public static List<HouseImageEntity> getHouseImageItems(String response){
		// Unlike getOneHouseImage, returns one entry per element, and null when the body is not an
		// object or lacks items.
		List<HouseImageEntity> houseImageEntities = null;
		try {
			JSONObject obj = new JSONObject(response);
			JSONArray jsonArray = obj.getJSONArray("items");
			 houseImageEntities = new ArrayList<HouseImageEntity>();  
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonobject = jsonArray.getJSONObject(i);
				getString(jsonobject, "imageType");
					HouseImageEntity hii = new HouseImageEntity();
					hii.setImageUrl(getString(jsonobject, "imageUrl"));
					hii.setImageType(getString(jsonobject, "imageType"));
					hii.setCreateTime(getString(jsonobject, "createTime"));
					hii.setImageUrlLarge(getString(jsonobject, "imageUrlLarge"));
					hii.setImageUrlMiddle(getString(jsonobject, "imageUrlMiddle"));
					hii.setImageUrlBig(getString(jsonobject, "imageUrlBig"));
					houseImageEntities.add(hii);
			}
			return houseImageEntities;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null; 
	}
 		
		
	/**
	 * Same first-end-tag walk as delorder, with returnid read as well. An unread element holding
	 * only text, such as <x>y</x>, ends the loop at </x>, so returnid is set only when it comes
	 * before any such element.
	 */
	public static Serializable getAddorder(String response) {
		XmlPullParserFactory factory;
		try {
			String trimmed = response;
			// Trimmed for the same reason as in delorder, so a leading newline does not come
			// before the XML declaration.
			if (Util.notEmpty(response)) {
				trimmed = response.trim();
			}
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(new StringReader(trimmed));

			int evevtType = parser.getEventType();
			ResultInfo resultInfo = null;
			// 读到第一个结束标签即停止
			while (evevtType != XmlPullParser.END_TAG
					&& evevtType != XmlPullParser.END_DOCUMENT) {
				switch (evevtType) {
				case XmlPullParser.START_DOCUMENT:
					resultInfo = new ResultInfo();
					break;

				case XmlPullParser.START_TAG:
					if ("success".equals(parser.getName())) {
						resultInfo.setSuccess(parser.nextText());
					} else if ("message".equals(parser.getName())) {
						resultInfo.setMessage(parser.nextText());
					} else if ("returnid".equals(parser.getName())) {
						resultInfo.setReturnid(parser.nextText());
					}
					break;
				}
				evevtType = parser.next();
			}
			return resultInfo;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Expects a JSON array of objects with count, max, min and unit; an empty array gives an empty
	 * list, and a body that is not an array gives null.
	 */
	public static List<PriceRangeEntity> getPriceRange(String response) {
		try {
			JSONArray jsonArray = new JSONArray(response);
			List<PriceRangeEntity> priceRangeEntities = new ArrayList<PriceRangeEntity>();
			if (null != jsonArray && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					PriceRangeEntity rangeEntity = new PriceRangeEntity();
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					rangeEntity.setCout(getInt(jsonObject, "count"));
					rangeEntity.setMax(getDouble(jsonObject, "max"));
					rangeEntity.setMin(getDouble(jsonObject, "min"));
					rangeEntity.setUnit(getString(jsonObject, "unit"));
					priceRangeEntities.add(rangeEntity);
				}
			}
			return priceRangeEntities;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Used by getHaDetail for price text. Text that Util.isEmpty accepts gives 0 before any
	 * parsing, 12.5 gives 12.5, and abc prints the error and gives 0.
	 */
	public static double getDouble(String str)
	{
		try {
			if (Util.isEmpty(str)) {
				return 0D;
			}
			return Double.parseDouble(str);
		} catch (Exception e) {
			e.printStackTrace();
			return 0D;
		}
		
	}

	/**
	 * areaUnit and unit are read once from the top level and copied onto every row.
	 * jsonObject.getString throws when either is absent, before any row is read, so the result is
	 * then an empty list rather than null.
	 */
	public static List<LayoutQuoteEntity> getLayoutQuote(String response) {
		List<LayoutQuoteEntity> rowsEntities = new ArrayList<LayoutQuoteEntity>();
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONArray rows = null;
			String areaUnit = jsonObject.getString("areaUnit");
			String unit = jsonObject.getString("unit");
			rows = jsonObject.getJSONArray("rows");
			if (null != rows && rows.length() > 0) {
				for (int i = 0; i < rows.length(); i++) {
					LayoutQuoteEntity quoteEntity = new LayoutQuoteEntity();
					JSONObject jsonObject2 = rows.getJSONObject(i);
					quoteEntity.setAreaUnit(areaUnit);
					quoteEntity.setUnit(unit);
					quoteEntity.setPrice(getString(jsonObject2, "price"));
					quoteEntity.setRatio(getDouble(jsonObject2, "ratio"));
					quoteEntity.setRoom(getString(jsonObject2, "room"));
					quoteEntity.setStep(getString(jsonObject2, "step"));
					rowsEntities.add(quoteEntity);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rowsEntities;
	}

	/**
	 * Maps one layout object: missing counts and area become 0, and missing image URLs become
	 * empty strings. bldgarea is narrowed from double to float.
	 */
	private static HouseLayoutEntity parseLayout(JSONObject jsonObject) {
		HouseLayoutEntity houseLayoutEntity = new HouseLayoutEntity();
		houseLayoutEntity.setLr(getInt(jsonObject, "lr"));
		houseLayoutEntity.setBr(getInt(jsonObject, "br"));
		houseLayoutEntity.setCr(getInt(jsonObject, "cr"));
		houseLayoutEntity.setBa(getInt(jsonObject, "ba"));
		houseLayoutEntity.setBldgarea((float) getDouble(jsonObject, "bldgarea"));
		houseLayoutEntity.setImageUrlLarge(getString(jsonObject,
				"imageUrlLarge"));
		houseLayoutEntity.setImageUrlMiddle(getString(jsonObject,
				"imageUrlMiddle"));
		houseLayoutEntity
				.setImageUrlBig(getString(jsonObject, "imageUrlBig"));

		houseLayoutEntity
				.setImageUrlSmall(getString(jsonObject, "imageUrlSmall"));

		houseLayoutEntity.setImageUrlSizeable(getString(jsonObject,
				"imageUrlSizeable"));
		return houseLayoutEntity;
	}

	/**
	 * 解析户型图
	 * 
	 * @param response
	 * @return
	 */
	public static Map<Integer, List<HouseLayoutEntity>> getHouseLayouts(
			String response) {
		// Each top-level key must be integer text and maps to an array of layouts. The TreeMap
		// orders keys ascending whatever order they are read in, so {"3":[...],"1":[...]} iterates
		// 1 then 3. A non-numeric key throws at parseInt after its layouts were built, and the
		// catch returns the map with the keys already put.
		Map<Integer, List<HouseLayoutEntity>> layoutEntities = new TreeMap<Integer, List<HouseLayoutEntity>>(
				new Comparator<Integer>() {

					@Override
					public int compare(Integer lhs, Integer rhs) {
						return lhs - rhs;
					}
				});
		try {
			JSONObject jsonObject = new JSONObject(response);
			Iterator<String> keys = jsonObject.keys();
			while (keys.hasNext()) {
				String string = keys.next();
				JSONArray jsonArray = jsonObject.getJSONArray(string);

				List<HouseLayoutEntity> layouts = new ArrayList<HouseLayoutEntity>();

				for (int j = 0; j < jsonArray.length(); j++) {

					HouseLayoutEntity houseLayoutEntity = parseLayout(jsonArray
							.getJSONObject(j));

					layouts.add(houseLayoutEntity);
				}

				layoutEntities.put(Integer.parseInt(string), layouts);
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return layoutEntities;
	}

	/**
	 * 解析搜索房源
	 * 
	 * @param response
	 * @return
	 */
	public static List<HouseInfo> getSearchHouse(String response) {
		// Maps each items element to a HouseInfo, and the inner catch drops only an element that
		// fails; a missing items array gives null, and an empty one an empty list.
		try {
			JSONObject jsonObj = new JSONObject(response);
			JSONArray jsonArray = jsonObj.getJSONArray("items");

			ArrayList<HouseInfo> houseList = new ArrayList<HouseInfo>();
			if (null != jsonArray && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					try {
						HouseInfo houseInfo = new HouseInfo();
						JSONObject jsonObject = jsonArray.getJSONObject(i);

						houseInfo.setSaleOrLease(getString(jsonObject,
								"saleOrLease"));
						houseInfo
								.setDealCode(getString(jsonObject, "dealCode"));
						houseInfo.setHaCode(getString(jsonObject, "haCode"));
						houseInfo.setHaName(getString(jsonObject, "haName"));
						houseInfo
								.setOriginId(getString(jsonObject, "originId"));
						houseInfo.setGps(getString(jsonObject, "gps"));
						houseInfo.setAddress(getString(jsonObject, "address"));
						houseInfo.setPropTyp(getString(jsonObject, "propType"));
						houseInfo
								.setFlushTime(getString(jsonObject, "flushTime"));
						houseInfo.setOffer(getString(jsonObject, "offer"));
						houseInfo.setCityCode(getString(jsonObject, "cityCode"));
						houseInfo.setCityName(getString(jsonObject, "cityName"));
						houseInfo.setDistCode(getString(jsonObject, "distCode"));
						houseInfo.setDistName(getString(jsonObject, "distName"));
						houseInfo.setCity(getString(jsonObject, "city"));
						houseInfo.setDist(getString(jsonObject, "dist"));
						houseInfo.setHa(getString(jsonObject, "ha"));
						houseInfo.setStreet(getString(jsonObject, "street"));
						houseInfo.setStno(getString(jsonObject, "stno"));
						houseInfo.setBldgno(getString(jsonObject, "bldgno"));
						houseInfo.setUnit(getString(jsonObject, "unit"));
						houseInfo.setRoomno(getString(jsonObject, "roomno"));
						houseInfo.setBldgType(getString(jsonObject, "bldgType"));
						houseInfo.setBldgArea(getDouble(jsonObject, "bldgArea"));
						houseInfo.setBr(getInt(jsonObject, "br"));
						houseInfo.setLr(getInt(jsonObject, "lr"));
						houseInfo.setBa(getInt(jsonObject, "ba"));
						houseInfo.setCr(getInt(jsonObject, "cr"));
						houseInfo.setIndostru(getString(jsonObject, "indostru"));
						houseInfo.setLabel(getString(jsonObject, "label"));
						houseInfo.setFloor(getInt(jsonObject, "floor"));
						houseInfo.setFloorAndHeight(getString(jsonObject, "floor"));
						houseInfo.setBheight(getInt(jsonObject, "bheight"));
						houseInfo.setPrice(getInt(jsonObject, "price"));
						houseInfo.setDoublePrice(getDouble(jsonObject, "price"));
						houseInfo
								.setPriceUnit(getString(jsonObject, "priceUnit"));
						houseInfo.setFac(getString(jsonObject, "face"));
						houseInfo.setIntdeco(getString(jsonObject, "intdeco"));
						houseInfo.setBuildYear(getString(jsonObject,
								"buildYear"));
						houseInfo.setPropRigh(getString(jsonObject,
								"propRight"));
						houseInfo.setContact(getString(jsonObject, "contact"));
						houseInfo.setTel(getString(jsonObject, "tel"));
						houseInfo.setHeadline(getString(jsonObject, "headline"));
						houseInfo.setHeadPhoto(getString(jsonObject, "headPhoto"));
						houseInfo.setNote(getString(jsonObject, "note"));
						houseInfo.setGoods(getString(jsonObject, "goods"));
						houseInfo.setPay(getString(jsonObject, "pay"));
						houseInfo.setMeetingTime(getString(jsonObject,
								"meetingTime"));
						houseInfo.setChummag(getString(jsonObject, "chummage"));
						houseInfo.setFwpt(getString(jsonObject, "fwpt"));
						houseInfo.setFwpt(getString(jsonObject, "fwpt"));
						houseInfo.setPublishTime(getString(jsonObject,
								"publishTime"));
						//总价
						houseInfo.setTotalPrice(getDouble(jsonObject, "totalPrice"));
						houseInfo.setTotalPriceUnit(getString(jsonObject, "totalPriceUnit"));//单位
						//单价
						houseInfo.setUnitPrice(getDouble(jsonObject, "unitPrice"));
						houseInfo.setUnitPriceUnit(getString(jsonObject, "unitPriceUnit"));//单位
						houseInfo.setMyCollectionyyk(getString(jsonObject, "myCollectionyyk"));//收藏
						houseInfo.setMyCollectionID(getString(jsonObject, "myCollectionId"));//收藏
						
						houseInfo.setHaclcode(getString(jsonObject, "haclcode"));
						houseInfo.setHaconfirmid(getInt(jsonObject, "haconfirmid"));
						
						//房源图片
						String imgUrl= getString(jsonObject, "imageUrl");
						if(!TextUtils.isEmpty(imgUrl)){
							String[] result = null;
							// imageUrl holds comma-separated URLs: a.jpg,b.jpg gives two entries,
							// and an empty value leaves imgUrls unset.
							result = imgUrl.split(",");
							houseInfo.setImgUrls(result);
						}
						// agents and banks are read with getString, which returns the array's JSON
						// text, and getCommnityOffers parses that text again.
						if (jsonObject.has("agents")) {
							houseInfo.setAgents(getCommnityOffers(getString(jsonObject,"agents")));
						}
						if (jsonObject.has("banks")) {
							houseInfo.setBanks(getCommnityOffers(getString(jsonObject,"banks")));
						}
						
						houseList.add(houseInfo);
					} catch (Exception e) { 
						e.printStackTrace();
						LC.e(e);
					}
				}
			}
			return houseList;
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		return null;
	}

	/**
	 * Parses a JSON array of offers. The ccCode key fills setCcCode here, while getHaDetail fills
	 * the same setter from a coCode element. A JSONException stops the loop and returns the offers
	 * read so far, an empty list if the text is not an array.
	 */
	public static List<CommunityOffer> getCommnityOffers(String response) {
		JSONArray jsonArray = null;
		ArrayList<CommunityOffer> commnityOffers = new ArrayList<CommunityOffer>();
		try {
			jsonArray = new JSONArray(response);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				CommunityOffer offer = new CommunityOffer();
				offer.setUid(getString(jsonObject, "uid"));
				offer.setCcCode(getString(jsonObject, "ccCode"));
				offer.setCoName(getString(jsonObject, "coName"));
				offer.setContactName(getString(jsonObject, "contactName"));
				offer.setLogo(getString(jsonObject, "logo"));
				offer.setPhone(getString(jsonObject, "phone"));
				offer.setAdDeal(getInt(jsonObject, "adDeal"));
				offer.setHeadPhoto(getString(jsonObject, "headPhoto"));
				commnityOffers.add(offer);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return commnityOffers;
	}

	public static HouseInfo getHouseDetail(String response) {
		return null;
	}
	
}
