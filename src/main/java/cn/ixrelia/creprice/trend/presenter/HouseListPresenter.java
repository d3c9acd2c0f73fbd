/*
 * Builds request parameter maps from a BasicInfo point and passes the answers to the
 * HouseListCallback given at construction. requestNearby sends two maps in one
 * HaListNearbyRepository load and reports a list with a success flag. requestSurrounding sends one
 * map to AroundApiImpl and reports an AroundInfo. On failure, both call onRequestFailed before
 * their load callback. The presenter keeps no state besides the callback.
 */
package cn.ixrelia.creprice.trend.presenter;

import cn.ixrelia.creprice.trend.view.HouseListCallback;
import com.ixlezo.entity.AroundInfo;
import com.ixlezo.entity.BasicInfo;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.util.Util;
import com.lorvovia.lib.listing.AroundApiImpl;
import com.lorvovia.lib.listing.HaListNearbyRepository;
import com.lorvovia.lib.util.DataCallback;
import com.lorvovia.lib.util.HaListCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the estates of the nearby list around basicInfo's point: requestNearby by estate class
 * code (haclcode, e.g. "pa", "ob" or "pa,ob"), requestSurrounding by kind of surrounding
 * (ha/around, around the estate basicInfo.getHaid()). Points go out as "longitude,latitude". The radius is basicInfo's distance, 500 m when it has none.
 * page is the page asked for, counted from 1.
 */
public class HouseListPresenter {

	private final HouseListCallback callback;

	public HouseListPresenter(HouseListCallback callback) {
		this.callback = callback;
	}

	/**
	 * Any distance that is not positive falls back to 500, so 0 and -1 both give 500, while 800
	 * stays 800.
	 */
	private static int radius(BasicInfo info) {
		return info.getDistance() > 0 ? info.getDistance() : 500;
	}

	/**
	 * Note the argument order: code comes first here but after info in requestSurrounding.
	 * reqParams sends the point as "lng|lat|radius" and photoParams as "lng,lat" with a separate
	 * distance. For example, lng 121.4737, lat 31.2304 and distance 0 give the location
	 * "121.4737|31.2304|500".
	 */
	public void requestNearby(String code, BasicInfo info, int page) {
		double lat = Util.roundFourDecimals(info.getLatitude());
		double lng = Util.roundFourDecimals(info.getLongitude());
		Map<String, Object> reqParams = new HashMap<String, Object>();
		reqParams.put("apiKey", Util.getApiKey());
		reqParams.put("haclcode", code);
		reqParams.put("city", info.getCityCode());
		reqParams.put("ob", "d1");
		reqParams.put("percount", "200");
		reqParams.put("page", String.valueOf(page));
		reqParams.put("location", lng + "|" + lat + "|" + radius(info));
		Map<String, Object> photoParams = new HashMap<String, Object>();
		photoParams.put("apiKey", Util.getApiKey());
		photoParams.put("city", info.getCityCode());
		photoParams.put("gps", lng + "," + lat);
		photoParams.put("pageSize", "50");
		photoParams.put("page", String.valueOf(page));
		photoParams.put("distance", String.valueOf(radius(info)));
		new HaListNearbyRepository().load(reqParams, photoParams, new HaListCallback() {
			@Override
			public void onResult(ArrayList<HaInfo> houses, ErrorInfo saleError, ErrorInfo rentError) {
				// Success depends on saleError alone, since rentError is never read. On a sale
				// error the code is reported first, and onHouseListLoaded still runs with false
				// and whatever list came back.
				if (saleError != null) {
					callback.onRequestFailed(String.valueOf(saleError.getCode()));
				}
				callback.onHouseListLoaded(saleError == null, houses);
			}
		});
	}

	public void requestSurrounding(BasicInfo info, String code, int page) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("apiKey", Util.getApiKey());
		params.put("city", info.getCityCode());
		params.put("cityCode", info.getCityCode());
		params.put("gps", Util.roundFourDecimals(info.getLongitude()) + "," + Util.roundFourDecimals(info.getLatitude()));
		params.put("distance", String.valueOf(radius(info)));
		params.put("haCode", info.getHaid());
		params.put("resultType", code);
		params.put("page", String.valueOf(page));
		new AroundApiImpl().getAroundInfo(params, null, new DataCallback<AroundInfo>() {
			@Override
			public void onSuccess(AroundInfo data) {
				callback.onAroundLoaded(data);
			}

			@Override
			public void onError(ErrorInfo error) {
				// A null error still counts as a failure, reported with a null code.
				// onAroundLoaded(null) then follows, so the view gets a load call on this path
				// too.
				callback.onRequestFailed(error == null ? null : String.valueOf(error.getCode()));
				callback.onAroundLoaded(null);
			}
		});
	}
}
