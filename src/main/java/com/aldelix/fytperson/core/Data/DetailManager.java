/*
 * Keeps at most one live detail object per kind (house, Ha, Ha relate, route), each paired with a
 * string key built from the request's city and id. A getter builds the key; if it differs from the
 * stored key, it replaces the stored object with a new one whose cache path is that kind's cache
 * folder plus the key, otherwise it returns the stored instance. The stop methods cancel the held
 * object and clear both key and object, so the next getter call constructs a fresh one.
 */
package com.aldelix.fytperson.core.Data;

import android.content.Context;

import com.aldelix.fytperson.core.FytpersonApplication;
import com.belvetra.fytperson.Data.HouseSource.HouseItem;
import com.belvetra.fytperson.protocol.Protocol_HaInfo;
import com.belvetra.fytperson.protocol.Protocol_HaRelate;
import com.belvetra.fytperson.protocol.Protocol_HouseInfo;
import com.belvetra.fytperson.protocol.Protocol_Route;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.StringToolkit;

public final class DetailManager {
	/**
	 * Only the Context constructor sets this; every getter reads app.data when it builds a new
	 * object.
	 */
	private FytpersonApplication app = null;

	private Protocol_HouseInfo houseDetail = null;
	private Protocol_HaInfo haDetail = null;
	private Protocol_HaRelate haRelateDetail = null;
	private Protocol_Route routeDetail = null;

	/**
	 * Keys of the objects above; null means nothing is held, so the next getter call with a valid
	 * key always builds a new object.
	 */
	private String currentHouseId = null;
	private String currentHaId = null;
	private String currentHaRelateId = null;
	private String currentRouteId = null;

	protected DetailManager() {
	}

	public DetailManager(Context context) {
		if (context == null)
			throw new NullPointerException("can not create DetailManager, param context can not null!");
		else
			app = (FytpersonApplication) GeneralToolkit.getApplication(context);
	}

	/**
	 * Example: city "sh", houseId "123", isSale true gives "sh_123_true", so sale and rent of the
	 * same house get separate keys and cache paths. Null or empty city or id yields null, which
	 * the getter returns as its result.
	 */
	private String makeHouseDetailId(String city, String houseId, boolean isSale) {
		if (city == null || city.length() == 0 || houseId == null || houseId.length() == 0)
			return null;
		return city + "_" + houseId + "_" + isSale;
	}

	private String makeHaDetailId(String city, String haId) {
		if (city == null || city.length() == 0 || haId == null || haId.length() == 0)
			return null;
		return city + "_" + haId;
	}

	public Protocol_HaInfo getHaDetail(final String city, final String haId) {
		String currentId = makeHaDetailId(city, haId);

		if (currentId == null || currentId.length() == 0) {
			return null;
		} else {
			// A new object is built only when the key changed; repeated calls with the same
			// arguments return the same instance to every caller.
			if (!StringToolkit.stringEquals(currentHaId, currentId)) {
				currentHaId = currentId;
				haDetail = new Protocol_HaInfo(city, haId, app.data.CachedHaFloder + currentId,
						app.data.locationCorrector.clone());
			}

			return haDetail;
		}
	}

	public Protocol_HaRelate getHaRelateDetail(final String city, final String haId) {
		String currentId = makeHaDetailId(city, haId);

		if (currentId == null || currentId.length() == 0) {
			return null;
		} else {
			// The suffix keeps relate keys apart from plain Ha keys in the shared CachedHaFloder,
			// e.g. "sh_88_relate" versus "sh_88".
			currentId += "_relate";
			if (!StringToolkit.stringEquals(currentHaRelateId, currentId)) {
				currentHaRelateId = currentId;
				haRelateDetail = new Protocol_HaRelate(city, haId, app.data.CachedHaFloder + currentId,
						app.data.locationCorrector.clone());
			}

			return haRelateDetail;
		}
	}

	public Protocol_HouseInfo getHouseDetail(final String city, final String houseId, final boolean isSale,
			final HouseItem listItem) {
		String currentId = makeHouseDetailId(city, houseId, isSale);

		if (currentId == null || currentId.length() == 0) {
			return null;
		} else {

			if (!StringToolkit.stringEquals(currentHouseId, currentId)) {
				currentHouseId = currentId;
				// listItem is used only when a new object is built; on a key match the passed
				// listItem is not looked at.
				houseDetail = new Protocol_HouseInfo(city, houseId, isSale, listItem, app.data.CachedHouseFloder
						+ currentId, app.data.locationCorrector.clone());
			}

			return houseDetail;
		}
	}

	public Protocol_Route getRoute(final String originCityCode, final String id) {
		// Key example: origin code "010" and id "5" give "010_5".
		if (originCityCode == null || originCityCode.length() == 0 || id == null || id.length() == 0)
			return null;

		String currentId = originCityCode + "_" + id;

		if (!StringToolkit.stringEquals(currentRouteId, currentId)) {
			currentRouteId = currentId;
			// Unlike the other getters, this passes app.data.locationCorrector itself rather than
			// a clone.
			routeDetail = new Protocol_Route(originCityCode, id, app.data.CachedRouteFloder + currentId,
					app.data.locationCorrector);
		}

		return routeDetail;
	}

	/**
	 * Clearing the key as well as the object makes a later call with the same city and id build a
	 * new object instead of returning the cancelled one.
	 */
	public void stopHaDetailDownload() {
		if (haDetail != null) {
			haDetail.cancel();
		}
		currentHaId = null;
		haDetail = null;
	}

	public void stopHaRalateDetailDownload() {
		if (haRelateDetail != null) {
			haRelateDetail.cancel();
		}
		currentHaRelateId = null;
		haRelateDetail = null;
	}

	public void stopHouseDetailDownload() {
		if (houseDetail != null) {
			houseDetail.cancel();
		}
		currentHouseId = null;
		houseDetail = null;
	}

	public void stopRouteDownload() {
		if (routeDetail != null) {
			routeDetail.cancel();
		}
		currentRouteId = null;
		routeDetail = null;
	}

}
