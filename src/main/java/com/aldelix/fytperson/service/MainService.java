/*
 * Background service that, each time it is started, warms local caches: it loads the province and
 * city list from shared preferences and refreshes it from the network when it is absent or stale,
 * logs the saved account in again, and then, on a worker thread, fetches supply statistics for
 * each city for sale and for lease. Each parsed result is stored under a "tjmap" key. The city
 * list lives in the static Util.provincelist, which loadCityInfo fills before getTJData reads it,
 * so the call order in onStartCommand matters. JSON replies become a map of four RectInfo lists,
 * and a preference flag stops the statistics crawl from running again once it has finished.
 */
package com.aldelix.fytperson.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.aldelix.fytperson.entity.CityInfo;
import com.ixlezo.entity.RectInfo;
import com.aldelix.fytperson.entity.UserInfo;
import com.aldelix.fytperson.manager.AccountManager;
import com.aldelix.fytperson.map.LocationManager;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.util.SharedPreferencesUtil;
import com.aldelix.fytperson.util.Util;
import com.lib.util.LC;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainService extends Service {
	boolean isFinsh = false;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service only works through being
		// started.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// loadCityInfo runs first because it assigns Util.provincelist from preferences
		// synchronously, and the thread started by getTJData reads that list. If the list is still
		// empty at that point, getTJData returns without setting its done flag and tries again on
		// the next start.
		loadCityInfo();
		reLogin();
		getTJData();
		LocationManager.getInstance(this).start();
		return super.onStartCommand(intent, flags, startId);
	}

	private void getTJData() {
		// The crawl sleeps between requests and makes blocking HTTP calls, so it runs on its own
		// thread rather than on the service's main thread.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The whole crawl is skipped once "initData" is set or when no provinces are
					// loaded. The flag is only written after the loops have gone through every
					// province.
					if (SharedPreferencesUtil.getBoolean(MainService.this, "initData")
							|| Util.provincelist == null || Util.provincelist.size() == 0) {
						return;
					}

					// For each province, all cities are checked for "forsale" first and then all
					// for "lease", with a 2 s pause before each city. For example, a province with
					// 5 cities takes at least 20 s even when everything is already cached.
					for (int i = 0; i < Util.provincelist.size(); i++) {
						ArrayList<CityInfo> cityInfos = Util.provincelist.get(i).getCitylist();
						if (cityInfos == null || cityInfos.size() == 0)
							continue;
						for (int j = 0; j < cityInfos.size(); j++) {
							Thread.sleep(2000);
							String citycode = cityInfos.get(j).getJm();
							Object obj = SharedPreferencesUtil.getObj(MainService.this, "tjmap" + citycode + "forsale");
							// Only cities with nothing stored under the key are fetched, so
							// results saved by an earlier unfinished run are not requested again.
							if (obj == null) {
								getSupply(citycode, "forsale");
							}
						}

						for (int j = 0; j < cityInfos.size(); j++) {
							Thread.sleep(2000);
							String citycode = cityInfos.get(j).getJm();
							Object obj = SharedPreferencesUtil.getObj(MainService.this, "tjmap" + citycode + "lease");
							if (obj == null) {
								getSupply(citycode, "lease");
							}
						}
					}
					LC.z("over-------------------tj:");
					// This is reached only if no exception escaped the loops. getSupply catches
					// its own errors, so a city whose request failed still counts as visited here.
					SharedPreferencesUtil.setBoolean(MainService.this, "initData", true);
				} catch (Exception e) {
					LC.e(e);
				}
			}
		});
		thread.start();
	}

	/**
	 * Fetches one city's statistics with a blocking HTTP GET and stores the parsed map under
	 * "tjmap" + citycode + saleOrLease, the same key that getTJData checks. It must be called off
	 * the main thread.
	 */
	void getSupply(String citycode, String saleOrLease) {
		try {
			String url = "http://test.api.example/v2/rest/ixrelia/params/supply?apiKey=" + Util.getAppKey()
					+ "&cityCode=" + citycode + "&saleOrLease=" + saleOrLease + "&propType=11";
			// 日志中不输出apiKey
			LC.n(url.substring(url.indexOf("&cityCode=")));

			HttpClient httpCient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			HttpResponse httpResponse = httpCient.execute(httpGet);

			// A non-200 reply leaves the body empty, which getSupply_get cannot parse, so null is
			// what gets stored for that key.
			String response = "";
			// 若状态码为200 ok
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				response = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
			}

			Serializable obj = getSupply_get(response);
			SharedPreferencesUtil.setObj(MainService.this, "tjmap" + citycode + saleOrLease, obj);
		} catch (Exception e) {
			LC.e(e);
		}
	}

	/**
	 * Builds a map keyed districtList, brList, areasizeList and totalPriceList from the JSON
	 * arrays of the same base names. District and br entries carry title, code and value; areasize
	 * and totalPrice entries carry title, start, end and value. It returns null when the text is
	 * not a JSON object or any of the four arrays is missing, since getJSONArray then throws.
	 */
	private static Serializable getSupply_get(String xml) {
		HashMap<String, ArrayList<RectInfo>> map = null;
		try {
			map = new HashMap<String, ArrayList<RectInfo>>();
			ArrayList<RectInfo> districtList = new ArrayList<RectInfo>();
			ArrayList<RectInfo> brList = new ArrayList<RectInfo>();
			ArrayList<RectInfo> areasizeList = new ArrayList<RectInfo>();
			ArrayList<RectInfo> totalPriceList = new ArrayList<RectInfo>();

			JSONObject jo = new JSONObject(xml);

			JSONArray items_district = jo.getJSONArray("district");
			if (items_district != null && items_district.length() > 0) {
				for (int i = 0; i < items_district.length(); i++) {
					// Each item has its own try, so one malformed entry is dropped while the rest
					// of its list is kept.
					try {
						JSONObject item = items_district.getJSONObject(i);
						RectInfo rectInfo = new RectInfo();
						rectInfo.setTitle(getString(item, "title"));
						rectInfo.setCode(getString(item, "code"));
						rectInfo.setValue(getInt(item, "value"));
						districtList.add(rectInfo);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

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

			JSONArray items_areasize = jo.getJSONArray("areasize");
			if (items_areasize != null && items_areasize.length() > 0) {
				for (int i = 0; i < items_areasize.length(); i++) {
					try {
						JSONObject item = items_areasize.getJSONObject(i);
						RectInfo rectInfo = new RectInfo();
						rectInfo.setTitle(getString(item, "title"));
						// start and end fall back to 0 when they are absent or not numeric.
						rectInfo.setStart(item.optDouble("start", 0));
						rectInfo.setEnd(item.optDouble("end", 0));
						rectInfo.setValue(getInt(item, "value"));
						areasizeList.add(rectInfo);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			JSONArray items_totalPrice = jo.getJSONArray("totalPrice");
			if (items_totalPrice != null && items_totalPrice.length() > 0) {
				for (int i = 0; i < items_totalPrice.length(); i++) {
					try {
						JSONObject item = items_totalPrice.getJSONObject(i);
						RectInfo rectInfo = new RectInfo();
						rectInfo.setTitle(getString(item, "title"));
						rectInfo.setStart(item.optDouble("start", 0));
						rectInfo.setEnd(item.optDouble("end", 0));
						rectInfo.setValue(getInt(item, "value"));
						totalPriceList.add(rectInfo);
					} catch (Exception e) {
						e.printStackTrace();
						LC.e(e);
					}
				}
			}

			map.put("districtList", districtList);
			map.put("brList", brList);
			map.put("areasizeList", areasizeList);
			map.put("totalPriceList", totalPriceList);
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
			// The partly filled map is discarded, so callers get either all four lists or null.
			map = null;
		}

		return map;
	}

	/**
	 * Returns an empty string when the object is null, the key is absent or reading fails. getInt
	 * below falls back to 0 the same way; for example, an item without "value" yields a RectInfo
	 * value of 0.
	 */
	static String getString(JSONObject jObject, String name) {
		try {
			if (jObject != null && jObject.has(name)) {
				return jObject.getString(name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	static int getInt(JSONObject jObject, String name) {
		try {
			if (jObject != null && jObject.has(name)) {
				return jObject.getInt(name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * Uses the same guarded lookup for nested objects and arrays, returning null instead of
	 * throwing.
	 */
	static JSONObject getJSONObject(JSONObject jObject, String name) {
		try {
			if (jObject != null && jObject.has(name)) {
				return jObject.getJSONObject(name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	static JSONArray getJSONArray(JSONObject jObject, String name) {
		try {
			if (jObject != null && jObject.has(name)) {
				return jObject.getJSONArray(name);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Runs only when a saved uid exists and resends it with the saved pwd. The reply replaces the
	 * stored UserInfo, so the login result must be a UserInfo or the cast in onAchieved throws.
	 */
	private void reLogin() {
		try {
			String uid = AccountManager.getInstance(this).getUserInfo().getUid();
			if (!Util.isEmpty(uid)) {
				RequestParams params = new RequestParams();
				params.put("apiKey", Util.getAppKey());
				params.put("uid", uid);
				params.put("pwd", AccountManager.getInstance(this).getUserInfo().getPwd());
				params.put("os", "android");
				Network.getData(params, Network.RequestID.login, new Network.IDataListener() {

					@Override
					public void onAchieved(Object obj) {
						AccountManager.getInstance(MainService.this).setUserInfo((UserInfo) obj);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * 加载城市列表
	 */
	public void loadCityInfo() {
		// Refreshing is the default, so a missing "citytime" timestamp forces a network fetch.
		// Otherwise Util.isCityListUpdate compares the current time with the stored time.
		boolean isUpdate = true;
		try {
			Date date = (Date) SharedPreferencesUtil.getObj(this, "citytime");
			if (date != null) {
				Date nowDate = new Date();
				isUpdate = Util.isCityListUpdate(nowDate, date);
			}

			// The cached list is installed before any refresh, so Util.provincelist is set even
			// when the request fails.
			Util.provincelist = (ArrayList) SharedPreferencesUtil.getObj(this, "citylistwith");
			if (Util.isListEmpty(Util.provincelist) || isUpdate) {
				RequestParams params = new RequestParams();
				params.put("apiKey", Util.getAppKey());
				Network.getData(params, Network.RequestID.city_list, new Network.IDataListener() {
					@Override
					public void onAchieved(Object obj) {
						// A null result leaves the cached list and its timestamp unchanged, so the
						// stale check is repeated on the next start.
						if (obj != null) {
							Util.provincelist = (ArrayList) obj;
							SharedPreferencesUtil.setObj(MainService.this, "citylistwith", obj);
							SharedPreferencesUtil.setObj(MainService.this, "citytime", new Date());
						}
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

}
