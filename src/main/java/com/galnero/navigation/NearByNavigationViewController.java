/*
 * Links location fixes, map marker clicks and housing request results to a NearByNavigationView.
 * It keeps the last fix and two capped histories of average prices, one for sale and one for
 * lease. Each entry pairs the last fix with an average taken from the parsed result. When a
 * request finishes, the list goes to the view's handler, and the history for the view's current
 * category is sent to be charted.
 */
package com.galnero.navigation;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.lib.app.MainApplication;
import com.lib.entity.HaEntity;
import com.lib.map.LocationManager;

import java.util.ArrayList;

public class NearByNavigationViewController extends HousingInfoRequestController implements BDLocationListener,
		BaiduMap.OnMarkerClickListener, AsyncHttpRequestControllerBase.SimpleOnHttpRequestListener {

	/**
	 * Back reference used for every callback; this controller is created by that view's
	 * constructor.
	 */
	NearByNavigationView mNavigationView;

	private BDLocation mLocation = null;

	/**
	 * Sale history; the lease history follows. Each entry pairs the fix at the time with an
	 * average price string.
	 */
	private ArrayList<HousingOverlay> mPriceList = new ArrayList<HousingOverlay>();
	private ArrayList<HousingOverlay> mRentPriceList = new ArrayList<HousingOverlay>();

	/**
	 * Each history is trimmed to this size before an append, so it holds at most 51 entries.
	 */
	private final int mConfigListSize = 50;

	private String mCityName = "";

	public NearByNavigationViewController(NearByNavigationView navigationview) {
		mNavigationView = navigationview;

		// Registers this controller with the superclass as the listener for its own requests.
		mRequestListener = this;
		setCityInfo(MainApplication.instance);
	}

	public void setCityInfo(Context pContext) {
		if (LocationManager.getInstance(pContext) != null
				&& LocationManager.getInstance(pContext).getLocationInfo() != null) {
			mCityName = LocationManager.getInstance(pContext).getLocationInfo().getCityName();
		}
	}

	public BDLocation getLocation() {
		return mLocation;
	}

	/**
	 * Appends the current sale and lease averages from the parser to their histories, then sends
	 * the list for the view's category. Averages starting with "--" or "0" are not added. For
	 * example, a list of 50 is not trimmed and grows to 51; on the next call it is trimmed back to
	 * 50, then grows to 51 again.
	 */
	public void notifyToUpdateTrendingChart() {
		if (mHouseingXmlParser == null) {
			return;
		}
		while (mPriceList.size() > mConfigListSize) {
			mPriceList.remove(0);
		}
		if (mHouseingXmlParser.getmHaSumMap() != null && mHouseingXmlParser.getmHaSumMap().get("forsale") != null) {
			String averagePrice = mHouseingXmlParser.getmHaSumMap().get("forsale").getmFold();

			if (averagePrice != null && !averagePrice.startsWith("--") && !averagePrice.startsWith("0")) {
				HousingOverlay overlay = new HousingOverlay(mLocation, averagePrice);
				mPriceList.add(overlay);
			}
		}

		while (mRentPriceList.size() > mConfigListSize) {
			mRentPriceList.remove(0);
		}
		if (mHouseingXmlParser.getmHaSumMap() != null && mHouseingXmlParser.getmHaSumMap().get("lease") != null) {
			String averagePrice = mHouseingXmlParser.getmHaSumMap().get("lease").getmFold();

			if (averagePrice != null && !averagePrice.startsWith("--") && !averagePrice.startsWith("0")) {
				HousingOverlay overlay = new HousingOverlay(mLocation, averagePrice);
				mRentPriceList.add(overlay);
			}
		}

		// Category 0 charts the sale history; any other value charts the lease history.
		mNavigationView.notifyToUpdateTrendingChart(mNavigationView.getHousingFlag() == 0 ? mPriceList : mRentPriceList);
	}

	@Override
	public void onReceiveLocation(BDLocation pLocation) {
		// The fix is kept for the recentre button and new history entries, then passed on to
		// update the map.
		mLocation = pLocation;
		mNavigationView.updateNavigationMap(pLocation);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returns false without handling the click.
		return false;
	}

	/**
	 * One point in the price history, holding the fix and average string at the time it was
	 * recorded.
	 */
	public class HousingOverlay {

		BDLocation location;
		String averagePrice;

		public HousingOverlay(BDLocation location, String averagePrice) {
			this.location = location;
			this.averagePrice = averagePrice;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onRequestFinished(int flag, Object obj) {
		// Results are used only when flag is positive. The list goes to the view's handler, then
		// the history is either extended, when the view marked the location as moved, or redrawn
		// unchanged. The mark is cleared after one extension, so a single move adds one entry per
		// category.
		if (flag > 0) {
			mNavigationView.sendMessage(NearByNavigationView.MSG_TYPE_START_COORDS_CONVERSION, (ArrayList<HaEntity>) obj);
			if (mNavigationView.needUpdateTrendingData()) {
				notifyToUpdateTrendingChart();
				mNavigationView.setneedUpdateTrendingData(false);
			} else {
				mNavigationView.notifyToUpdateTrendingChart(mNavigationView.getHousingFlag() == 0 ? mPriceList
						: mRentPriceList);
			}
		}
	}

	@Override
	public void onRequestStarted() {
	}
}
