/*
 * Shows a map of housing districts and, once zoomed in far enough, clustered estate markers,
 * opening an estate's details when one is tapped. onCreate builds the search Condition from the
 * intent or the current location, sets up the map and cluster manager in initMap, and starts a
 * district query whose result arrives in onDistList, which fits the camera and draws one sized and
 * coloured bubble per district. Map status changes reach refreshBubbles through
 * extMapStatusChanged; it picks the bubble type from the zoom level and either reloads estates
 * (onHaList, then showHaMarkers, then clustering) or redraws the cached districts. Condition,
 * bubbleType, lastCenter and distList are shared across these steps, and each district marker's
 * zIndex is its index in distList.
 */
package com.aldelix.lib.choose.acitivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.cofig.ChooseOptions;
import com.aldelix.lib.choose.data.HaListCallback;
import com.aldelix.lib.choose.data.HaListContract;
import com.aldelix.lib.choose.data.HaListModel;
import com.aldelix.lib.choose.fragment.HouseListFragment;
import com.aldelix.lib.choose.util.ItemLayoutUtil;
import com.aldelix.lib.choose.util.MapHelper;
import com.aldelix.lib.choose.util.MapHelper.BubbleType;
import com.aldelix.lib.choose.util.StringUtils;
import com.ixlezo.entity.DistSearchInfo;
import com.ixlezo.entity.DistSearchList;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.HaListInfo;
import com.ixlezo.entity.HaSuperListInfo;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.entity.LocationInfo;
import com.ixlezo.entity.StatisticsInfo;
import com.ixlezo.location.CoordTransform;
import com.ixlezo.location.CoordTransform.LatLngPoint;
import com.ixlezo.location.LocationHelper;
import com.ixlezo.util.Constants;
import com.ixlezo.util.LogUtils;
import com.ixlezo.util.Util;
import com.lib.activity.BasicActivity;
import com.lib.entity.Condition;
import com.lib.helper.DialogHelper;
import com.lib.helper.GeoUtils;
import com.mivenia.module.net.UrlParams;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HaListMapActivity extends BasicActivity implements HouseListFragment.HouseListCallback,
		BaiduMap.OnMapLoadedCallback, BaiduMap.OnMarkerClickListener, ClusterManager.ClusterMapStatusChangeListener, HaListCallback {
	/**
	 * Estates from the latest non-empty estate response; showHaMarkers turns them into cluster
	 * items.
	 */
	private List<HaInfo> haList = new ArrayList<HaInfo>();
	private BaiduMap baiduMap;
	private MapView mapView;
	private DialogHelper activityHelper = new DialogHelper(this);
	private GeoCoder geoCoder;
	private boolean sameCity;
	private Condition condition = new Condition();
	private View distView;

	/**
	 * Bubble type that was last applied; refreshBubbles compares the new zoom-derived type against
	 * it to detect a level change, then overwrites it.
	 */
	private MapHelper.BubbleType bubbleType = MapHelper.BubbleType.Bubble_DESTRICT;

	private MapHelper mapHelper = null;
	private HaListContract loader = new HaListModel();

	/**
	 * The loader gets only a weak reference, so holding it does not keep this activity reachable
	 * after it is destroyed.
	 */
	private WeakReference<HaListCallback> callbackRef = new WeakReference<HaListCallback>(this);
	private LayoutInflater inflater = null;
	/**
	 * Last district response, kept so refreshBubbles can redraw districts without a new request
	 * when zooming back out.
	 */
	DistSearchList distSearchList;
	/**
	 * Its order matters: a district marker's zIndex is used as an index into this list in
	 * onMarkerClick.
	 */
	ArrayList<DistSearchInfo> distList;
	/**
	 * Base district bubble size in dp, before scaling by house count in onDistList.
	 */
	int baseSize = 55;

	/**
	 * 上一次中心点的经纬度
	 */
	private LatLng lastCenter = new LatLng(0, 0);

	/**
	 * Receives map status changes and clusters estate items; it is also the marker click listener
	 * while at estate zoom level.
	 */
	private ClusterManager<HaClusterItem> clusterManager;

	/**
	 * Must run after setContentView, because it looks up the map view and creates the cluster
	 * manager that onCreate then registers as listener.
	 */
	private void initMap() {
		try {
			mapView = findViewById(R.id.mMapView);
			baiduMap = mapView.getMap();

			clusterManager = new ClusterManager<>(this, baiduMap);
			clusterManager.setClusterMapStatusChangeListener(this);

			baiduMap.showMapPoi(true);
			int layout = ItemLayoutUtil.getItemLayout(Constants.Type.New);
			LayoutInflater.from(this).inflate(layout, null);
			LocationInfo locationInfo = LocationHelper.locationInfo;
			String currentCityCode = locationInfo.getCityCode();
			String selectedCityCode_ = locationInfo.getSelectCityCode_choose();
			// When the device's city matches the selected city the map is only cleared; otherwise
			// the selected city name is geocoded and the map is centred on the result at the
			// current zoom.
			sameCity = currentCityCode.equals(selectedCityCode_);
			if (sameCity) {
				baiduMap.clear();
			} else {
				geoCoder = GeoCoder.newInstance();
				geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
					@Override
					public void onGetGeoCodeResult(GeoCodeResult result) {
						if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
							return;
						}
						if (sameCity) {
							baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(result.getLocation(),
									baiduMap.getMapStatus().zoom));
						} else {
							baiduMap.clear();
							baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(result.getLocation(),
									baiduMap.getMapStatus().zoom));
						}
					}

					@Override
					public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
						// 反地理编码查询结果回调函数
					}
				});
				String cityName = LocationHelper.locationInfo.getSelectCityName_choose();
				if (!Util.isBlankOrZero(cityName)) {
					cityName = LocationHelper.locationInfo.getSelectCityName_choose();
					// The city name is also sent as the geocode address, and this one name is
					// swapped for a different place name before the lookup.
					if (cityName.equals("阿里")) {
						cityName = "噶尔县";
					}
				}
				geoCoder.geocode(new GeoCodeOption().city(LocationHelper.locationInfo.getSelectCityName_choose())
						.address(cityName));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Load errors are ignored, so a failed request leaves the map as it was.
	 */
	@Override
	public void onError(String error) {
	}

	@Override
	public void onDistList(DistSearchList data) {
		LogUtils.logMessage("searchDistSuccess");
		distSearchList = data;
		// An empty or null response, or one without statistics, draws nothing and leaves the
		// previous districts in place.
		if (data != null && data.getItems() != null && data.getItems().size() > 0) {
			StatisticsInfo sts = data.getStatistics();
			if (sts == null)
				return;
			distList = data.getItems();
			fitDistBounds(data.getItems());

			// Prices are split into five equal bands between the minimum and maximum; for example
			// a range of 10000 to 20000 gives a step of 2000, and the helper maps a district's
			// price onto a band level.
			double salePriceStep = (sts.getMaxDataValue() - sts.getMinDataValue()) / 5.0;
			for (int index = 0; index < data.getItems().size(); index++) {
				DistSearchInfo distSearchInfo = data.getItems().get(index);

				distView = LayoutInflater.from(this).inflate(R.layout.map_ol_dist, null);
				//解析信息
				double[] gps = Util.parseDoubleArray(distSearchInfo.getGpsbd());
				// The value is read as latitude then longitude; entries that do not parse to
				// exactly two numbers get no marker.
				if( gps==null || gps.length!=2 ) continue;
				LatLng latLng = new LatLng(gps[0], gps[1]);
				TextView areaInfoText = (TextView) distView.findViewById(R.id.tv_name);
				areaInfoText.setText(distSearchInfo.getDistName());
				int bubblelevel = mapHelper.calcScaleSteps(distSearchInfo.getSalePrice(), sts.getMinDataValue(),
						salePriceStep);
				// A lone district gets fixed colour level 3 and size level 4 instead of levels
				// derived from the spread.
				if (data.getItems().size() == 1) {
					bubblelevel = 3;
				}

				double houseCntStep = (sts.getMaxCount() - sts.getMinCount()) / 5.0;
				areaInfoText.setBackgroundResource(mapHelper.getDistDrawable(bubblelevel));
				int cntlevel = mapHelper.calcScaleSteps(distSearchInfo.getCnt(), sts.getMinCount(), houseCntStep);
				if (data.getItems().size() == 1) {
					cntlevel = 4;
				}
				double mScale = mapHelper.getDistScale(cntlevel);
				RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) areaInfoText.getLayoutParams();
				// Width and height are the base size plus the base size times the scale; at a
				// density of 2 and a scale of 0.4 that is 110 + 44 = 154 px, making the bubble
				// round.
				linearParams.width = linearParams.height = (int) (Util.dpToPx(this, baseSize) + (Util.dpToPx(this, baseSize) * mScale));
				// The icon is rendered from the view after its text, background and size are set,
				// and recycled once the overlay holds it.
				distIcon = BitmapDescriptorFactory.fromView(distView);
				// The zIndex carries the list index so a tap can find this district again in
				// onMarkerClick.
				MarkerOptions markerOptions = new MarkerOptions().position(latLng).anchor(0.5f, 0.5f).icon(distIcon).zIndex(index);
				baiduMap.addOverlay(markerOptions);
				distIcon.recycle();
			}
			// Resetting the last centre makes the next distance check at estate level treat any
			// position as far away.
			lastCenter = new LatLng(0, 0);
			// After four seconds, on the first opening only, the camera zooms to 17 on the
			// position passed in for location flag 1 or 2, overriding the district fit.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					//execute the task
					if (condition.isFirstOpen()) {
						if (condition.getLocationFlag() == 1) {
							LatLng lt = new LatLng(condition.getLatitude(), condition.getLongitude());
							baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(lt, 17f));
						} else if (condition.getLocationFlag() == 2) {
							LatLng lt = new LatLng(condition.getLatitude(), condition.getLongitude());
							baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(lt, 17f));
						}
					}
				}
			}, 4000);
		}
	}

	private BitmapDescriptor distIcon = null;

	@Override
	public void onHaList(HaListInfo haListInfo) {
		// A null or empty estate list keeps the previous estates and markers.
		List<HaInfo> data = haListInfo != null ? haListInfo.getItems() : null;
		if (data != null && data.size() > 0) {
			haList = data;
			showHaMarkers();
		}
	}

	public void clearMap() {
		// Cluster items are dropped first so the next clustering pass does not redraw estates from
		// an earlier query.
		clusterManager.clearItems();
		baiduMap.clear();
		mapView.getOverlay().clear();
	}

	/**
	 * 绑定数据
	 */
	void fitDistBounds(ArrayList<DistSearchInfo> data) {
		List<Double> GPSLon = new ArrayList<Double>();
		List<Double> GPSLat = new ArrayList<Double>();
		//清空
		baiduMap.clear();
		LatLngBounds.Builder builder = new LatLngBounds.Builder();

		if (!Util.isListEmpty(data)) {
			for (int index = 0; index < data.size(); index++) {
				String strGpsBd = data.get(index).getGpsbd();
				if (Util.isBlankOrZero(strGpsBd)) {
					continue;
				}
				String[] arrayXY = strGpsBd.split(",");
				if (arrayXY == null || arrayXY.length != 2) {
					continue;
				}
				GPSLon.add(Util.parseDoubleOrZero(arrayXY[0]));
				GPSLat.add(Util.parseDoubleOrZero(arrayXY[1]));
				builder.include(new LatLng(Util.parseDoubleOrZero(arrayXY[0]),
						Util.parseDoubleOrZero(arrayXY[1])));
			}
			if (GPSLon.isEmpty()) {
				return;
			}
			maxLng = Collections.max(GPSLon);
			minLng = Collections.min(GPSLon);
			maxLat = Collections.max(GPSLat);
			minLat = Collections.min(GPSLat);

			double dist1 = GeoUtils.distance(maxLng, maxLat, minLng, maxLat);

			double dist2 = GeoUtils.distance(maxLng, maxLat, maxLng, minLat);
			// Bounds-based updates need the view size, so before the first layout (width 0) the
			// zoom is deferred until the view has been measured.
			if (mapView.getWidth() == 0) {
				mapView.post(new Runnable() {
					@Override
					public void run() {
						zoomToBounds(builder, data);
					}
				});
			} else {
				zoomToBounds(builder, data);
			}
		}

	}

	/**
	 * After fitting the bounds, zooms in to a fixed 14 when the fit is closer than 14.5 or there
	 * is a single district; otherwise zooms out by 0.3 to leave a margin, so a fit of 12.0 becomes
	 * 11.7.
	 */
	void zoomToBounds(LatLngBounds.Builder builder, ArrayList<DistSearchInfo> data) {
		MapStatusUpdate bounds = MapStatusUpdateFactory.newLatLngBounds(builder.build(), mapView.getWidth(),
				mapView.getHeight());
		baiduMap.setMapStatus(bounds);
		// 设置放大级别
		if (baiduMap.getMapStatus().zoom > 14.5 || data.size() == 1) {
			baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(14).build()));
		} else {
			MapStatusUpdate factory = MapStatusUpdateFactory.zoomBy(-0.3f);
			baiduMap.setMapStatus(factory);
		}
	}

	/**
	 * Extremes of the last district positions; the first part of each position goes into the
	 * longitude pair.
	 */
	private double maxLng, minLng, maxLat, minLat;

	/**
	 * Initial request: up to 40 districts, answered in onDistList.
	 */
	void loadHaList() {
		loader.loadDistList(buildQueryParams(40), callbackRef);
	}

	/**
	 * Estate request of up to 100 results for the current Condition, answered in onHaList; the map
	 * is cleared first so old markers do not linger.
	 */
	void reloadHaList() {
		clearMap();
		loader.loadHaList(buildQueryParams(100), callbackRef);
	}


	/**
	 * 搜索小区
	 */
	public Map<String, Object> buildQueryParams(int size) {

		Map<String, Object> params = UrlParams.createParams(Util.getApiKey());
		if (!TextUtils.isEmpty(condition.getPropType())) {
			params.put("proptype", condition.getPropType());// 物业性质
		}
		if (!TextUtils.isEmpty(condition.getHaName())) {
			// A keyword search is not limited by position: the location below is sent only without a
			// keyword.
			params.put("keyword", condition.getHaName());
			params.remove("gps");
			params.remove("coordtype");
		}
		if (Util.isNotBlankOrZero(condition.getDistCode())) {
			params.put("distcode", condition.getDistCode());

		}
		// Location filtering only applies to a search with no keyword and both coordinates
		// positive. The radius is 500 for a precise location (flag 1) and 1000 otherwise, sent as
		// "lng|lat|radius", URL-encoded.
		if (TextUtils.isEmpty(condition.getHaName()) && condition.getLatitude() > 0 && condition.getLongitude() > 0) {
			params.put("coordType", "bd09ll");
			if (condition.getLocationFlag() == 1) {
				String location = "";
				try {
					// For example longitude 116.4 and latitude 39.9 with flag 1 give
					// "116.4|39.9|500", encoded as "116.4%7C39.9%7C500".
					location = StringUtils.concat(condition.getLongitude(), "|",
							condition.getLatitude(), "|", 500);
					location = URLEncoder.encode(location, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				params.put("location", location);
			} else {
				String location = "";
				try {
					location = StringUtils.concat(condition.getLongitude(), "|",
							condition.getLatitude(), "|", 1000);
					location = URLEncoder.encode(location, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				params.put("location", location);
			}
		}

		// City, average-price search and version 2 are sent on every request.
		params.put("city", condition.getCityCode());
		params.put("searchAvgPrice", "1");
		params.put("ver", "2");
		if (!TextUtils.isEmpty(condition.getHaOb())) {
			params.put("ob", condition.getHaOb());
		}
		// The lower price bound is sent only above 0 and the upper only above 2.
		if (condition.getUnitPrice1() > 0)
			params.put("price1", condition.getUnitPrice1() + "");
		if (condition.getUnitPrice2() > 2)
			params.put("price2", condition.getUnitPrice2() + "");

		if (condition.isOnlyNewHa()) {
			params.put("ha_new", "1");
		}

		if (!TextUtils.isEmpty(condition.getBaozhangfang()))
			params.put("indemnificatory", condition.getBaozhangfang());
		if (!TextUtils.isEmpty(condition.getBldgType()))
			params.put("bldgtype", condition.getBldgType());
		return params;
	}

	@Override
	public void extMapStatusChangeStart(MapStatus mapStatus) {
	}

	/**
	 * Runs on each map status change and switches between district bubbles and estate clusters
	 * based on the zoom level.
	 */
	public void refreshBubbles() {
		baiduMap.hideInfoWindow();
		BubbleType bubble = mapHelper.getBubbleType(baiduMap.getMapStatus().zoom);


		//region  Bubble 小区展示 切换实时页面
		if (bubble == BubbleType.Bubble_HA && bubble != bubbleType) {
			condition.setFirstOpen(false);
			lastCenter = new LatLng(baiduMap.getMapStatus().target.latitude,
					baiduMap.getMapStatus().target.longitude);
			reloadHaList();
		} else if (bubble == BubbleType.Bubble_HA) {
			// While staying at estate level, estates are reloaded around the new centre only when
			// the screen was not opened for a fixed location (flags 1 and 2) and the centre moved
			// more than 500 from the last load.
			if (condition.getLocationFlag() != 1 && condition.getLocationFlag() != 2
					&& LocationHelper.distanceBetween(baiduMap.getMapStatus().target, lastCenter) > 500) {//屏幕距离大于500的请求数据
				condition.setLatitude(baiduMap.getMapStatus().target.latitude);
				condition.setLongitude(baiduMap.getMapStatus().target.longitude);
				lastCenter = new LatLng(baiduMap.getMapStatus().target.latitude,
						baiduMap.getMapStatus().target.longitude);
				reloadHaList();
			}
		} else if (bubble == BubbleType.Bubble_DESTRICT && bubble != bubbleType) {
			// On returning to district level the cached response is redrawn, which also refits the
			// camera to the districts.
			clearMap();
			onDistList(distSearchList);
		}
		//endregion


		//region 点击事件Marker  和  cluster区分
		if (bubble != BubbleType.Bubble_HA) {
			baiduMap.removeMarkerClickListener(clusterManager);
			baiduMap.setOnMarkerClickListener(this);
		} else {
			baiduMap.removeMarkerClickListener(this);
			baiduMap.setOnMarkerClickListener(clusterManager);
		}
		//endregion


		bubbleType = bubble;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		baiduMap.hideInfoWindow();
		// 如果 不是区属就地定位
		if (bubbleType == BubbleType.Bubble_HA)
			return true;
		double[] dptLatLng = Util.parseDoubleArray(distList.get(marker.getZIndex()).getGpsbd());
		LatLng lt = new LatLng(dptLatLng[0], dptLatLng[1]);

		condition.setLatitude(dptLatLng[0]);
		condition.setLongitude(dptLatLng[1]);
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(lt, 17f));
		return true;
	}

	@Override
	public void onMapLoaded() {

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_ha_list_map);
		ButterKnife.bind(this);

		bubbleType = BubbleType.Bubble_DESTRICT;
		findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		findViewById(R.id.iv_location).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LocationInfo mLocationInfo = LocationHelper.getInstance(HaListMapActivity.this).getLocationInfo();
				LatLngPoint point = CoordTransform.gcj02ToBd09(mLocationInfo.getLatitude(), mLocationInfo.getLongitude());

				condition.setLatitude(point.getLatitude());
				condition.setLongitude(point.getLongitude());
				LatLng lt = new LatLng(condition.getLatitude(), condition.getLongitude());
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(lt, 17f));
			}
		});
		Util.enabled = true;
		mapHelper = new MapHelper();
		Serializable conditionTemp = getIntent().getSerializableExtra("condition");
		// A Condition passed in by the caller is used as is; otherwise one is built from the
		// current location with property type "11", the selected city and the first orientation
		// option.
		if (conditionTemp != null) {
			condition = (Condition) conditionTemp;
		} else {
			LocationInfo locationInfo = LocationHelper.getInstance(getApplicationContext()).getLocationInfo();
			condition.setLatitude(((float) locationInfo.getLatitude()));
			condition.setLongitude(((float) locationInfo.getLongitude()));
			condition.setPropType("11");
			String cityCode = LocationHelper.getInstance(getApplicationContext()).getLocationInfo().getSelectCityCode_choose();
			condition.setCityCode(cityCode);
			condition.setHouseOb(ChooseOptions.orientations[0]);
		}
		// Flag 1 positions arrive in GCJ-02 and are converted to BD-09 to match the map's
		// coordinates.
		if (condition.getLocationFlag() == 1) {
			LatLngPoint latLngPoint = CoordTransform.gcj02ToBd09(condition.getLatitude(), condition.getLongitude());
			condition.setLatitude(latLngPoint.getLatitude());
			condition.setLongitude(latLngPoint.getLongitude());
		}
		initMap();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v1 = inflater.inflate(R.layout.map_ol_dist, null);

		distView = v1;
		condition.setSummaryCallBack(false);

		// For flag 2 the search position is taken from the first house in the passed list when its
		// position parses to two numbers.
		if (condition.getLocationFlag() == 2) {
			List<HouseInfo> handler = (List<HouseInfo>) getIntent().getSerializableExtra("list");
			if (handler != null && handler.size() > 0 && handler.get(0) != null) {
				HouseInfo houseInfo = handler.get(0);
				double[] mDoubleLanLng = Util.parseDoubleArray(houseInfo.getGps());
				if (mDoubleLanLng != null && mDoubleLanLng.length == 2) {
					condition.setLatitude(mDoubleLanLng[0]);
					condition.setLongitude(mDoubleLanLng[1]);
				}
			}
		}

		// Status changes go to the cluster manager, which was given this activity as its status
		// listener in initMap, so they end up in refreshBubbles.
		baiduMap.setOnMapStatusChangeListener(clusterManager);
		//设置缩放等级
		baiduMap.setMaxAndMinZoomLevel(21, 9);
		//对Marker的点击
		baiduMap.setOnMarkerClickListener(this);
		//设置地图加载完成以后回调的监听者
		baiduMap.setOnMapLoadedCallback(this);


		// add cluster click listener（集合点击监听）
		clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<HaClusterItem>() {
			@Override
			public boolean onClusterClick(Cluster<HaClusterItem> cluster) {
				List<HaClusterItem> items = (List<HaClusterItem>) cluster.getItems();
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				int i = 0;
				for (HaClusterItem item : items) {
					builder.include(item.getPosition());
					Log.i("map", "log: i=" + i + " pos=" + item.getPosition().toString());
					i++;
				}

				MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(builder.build(),
						mapView.getWidth(), mapView.getHeight());
				baiduMap.animateMapStatus(u);

				Log.i("map", "log: mBaiduMap.animateMapStatus(u)");
				return false;
			}
		});

		// add individual item click listener（点击某一特定坐标点）
		clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<HaClusterItem>() {
			@Override
			public boolean onClusterItemClick(HaClusterItem item) {
				HaInfo haInfo = item.getHaInfo();
				if (haList == null || haList.size() == 0)
					return true;
				Intent intent = new Intent(HaListMapActivity.this, HaDetailActivity.class);
				haInfo.setCityCode(condition.getCityCode());
				Bundle bundle = new Bundle();
				bundle.putSerializable("haInfo", haInfo);
				intent.putExtra("newPricePropTypeCode", condition.getPropType());
				intent.putExtras(bundle);
				//进入下一节页面
				startActivity(intent);
				//淡入淡出过渡
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				return true;
			}
		});

		mapView.onCreate(this, savedInstanceState);
		loadHaList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Overlays and cluster items are cleared before the map view is destroyed.
		clearMap();
		mapView.onDestroy();
		activityHelper.dismissLoading();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onHouseListChanged(List<HouseInfo> houseInfoList) {
		showHaMarkers();
	}

	/**
	 * Rebuilds cluster items from haList, skipping estates whose location is blank or not two
	 * comma-separated parts; a part that is not a number makes parseDouble throw
	 * NumberFormatException and ends the method.
	 */
	void showHaMarkers() {
		// This removes drawn overlays but not cluster items already in the cluster manager.
		baiduMap.clear();
		List<HaClusterItem> drawaleList = new ArrayList<HaClusterItem>();

		if (!Util.isListEmptyRaw(haList)) {
			for (int index = 0; index < haList.size(); index++) {
				String distGps = haList.get(index).getLocation();
				if (Util.isBlankOrZero(distGps)) {
					continue;
				}
				String[] arrayXY = distGps.split(",");
				if (arrayXY == null || arrayXY.length != 2) {
					continue;
				}

				drawaleList.add(new HaClusterItem(haList.get(index)));

				Double.parseDouble(arrayXY[0]);
				Double.parseDouble(arrayXY[1]);
			}
		}
		if (drawaleList.size() > 0) {
			clusterManager.addItems(drawaleList);
			clusterManager.cluster();
		}
	}

	private BitmapDescriptor bubbleIcon;

	/**
	 * Adapts an estate to the cluster library: its icon shows the estate name, and its position is
	 * read from the estate's location string.
	 */
	public class HaClusterItem implements ClusterItem {
		private final HaInfo haInfo;

		public HaClusterItem(HaInfo haInfo) {
			this.haInfo = haInfo;
		}

		@Override
		public BitmapDescriptor getBitmapDescriptor() {
			int layout = ItemLayoutUtil.getItemLayout(Constants.Type.New);
			View view = LayoutInflater.from(HaListMapActivity.this).inflate(layout, null);
			LinearLayout ll = view.findViewById(R.id.ll_avprice);
			ll.setVisibility(View.GONE);
			TextView name = (TextView) view.findViewById(R.id.tv_ol_title);
			name.setText(haInfo.getHaName());
			bubbleIcon = BitmapDescriptorFactory.fromView(view);
			return bubbleIcon;
		}

		@Override
		public HaInfo getHaInfo() {
			return haInfo;
		}

		@Override
		public LatLng getPosition() {
			// The location string holds longitude first, so the parts are swapped to build the
			// latitude-longitude point; unusable strings give null.
			String distGps = haInfo.getLocation();
			if (Util.isBlankOrZero(distGps))
				return null;

			String[] arrayXY = distGps.split(",");
			if (arrayXY == null || arrayXY.length != 2)
				return null;
			return new LatLng(Double.parseDouble(arrayXY[1]), Double.parseDouble(arrayXY[0]));
		}

		@Override
		public boolean getFlag() {
			return false;
		}

		@Override
		public HouseInfo getHouseInfo() {
			return null;
		}
	}

	@Override
	public void onHaSuperList(HaSuperListInfo haSuperListInfo) {
	}

	@Override
	public void onPromotions(HaListInfo promotionsList) {
	}

	@Override
	public boolean canCluster(MapStatus mapStatus) {
		// Clustering is allowed only at estate zoom level, judged from the map's current status
		// rather than the argument.
		return mapHelper.getBubbleType(baiduMap.getMapStatus().zoom) == BubbleType.Bubble_HA;
	}

	@Override
	public void extMapStatusChanged(MapStatus mapStatus) {
		refreshBubbles();
	}

}
