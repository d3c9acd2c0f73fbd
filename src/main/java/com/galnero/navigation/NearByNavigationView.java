/*
 * Shows nearby housing on a map, with a line chart of average-price history and a title holding
 * the current average price. Every constructor creates a NearByNavigationViewController, which
 * receives location fixes and request results and calls back into this view. Housing results
 * arrive through sendMessage on mHandler, which updates the title and draws one marker per priced
 * entity. Trend lists are posted to the same handler and become both map markers and chart points.
 * onCreate must run to start location updates, and detaching unregisters them and destroys the
 * map; starting a new request clears the map and is ignored while one is still loading.
 */
package com.galnero.navigation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter.CoordType;
import com.galnero.R;
import com.galnero.navigation.NearByNavigationViewController.HousingOverlay;
import com.lib.app.MainApplication;
import com.lib.entity.CityInfo;
import com.lib.entity.HaEntity;
import com.lib.entity.LocationInfo;
import com.lib.map.LocationManager;
import com.lib.util.StringUtils;
import com.lib.util.Util;

import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class NearByNavigationView extends LinearLayout {

	private MapView mMapView;

	private BaiduMap mBaiduMap;

	private GraphicalView mChartView;

	private RelativeLayout mChartViewWrapper;

	private TextView mNearbyPriceView;

	/**
	 * The handler's own copy of the last result list, cloned from the message object so that
	 * clearing it never touches the caller's list.
	 */
	private ArrayList<HaEntity> mHousingInfoList;

	private PowerManager.WakeLock wakeLock;

	/**
	 * True until a fix has moved the camera; it starts true and onInfoDataRequestStarted sets it
	 * back to true, so the first fix after each new request recentres the map.
	 */
	private boolean mIsFirstLocation = true;

	/**
	 * Category of price to show: 0 uses the sale price and 1 uses the lease price. It also picks
	 * which history list the controller sends to the chart.
	 */
	private int mHousingFlag;

	private CityInfo mCityInfo;

	private BitmapDescriptor mHousingOverlayBmp = BitmapDescriptorFactory
			.fromResource(R.drawable.navigation_position);

	private XYMultipleSeriesRenderer mChartSeriesRenderer = new XYMultipleSeriesRenderer();

	private XYMultipleSeriesDataset mChartSeriesDataset = new XYMultipleSeriesDataset();

	/**
	 * Position of the last flag-200 update. It starts at (0,0), so the first such update is
	 * measured against that point.
	 */
	private LatLng mUpdatedLocation = new LatLng(0, 0);

	/**
	 * Set when the location moved far enough that the controller should append new averages to the
	 * trend history on the next finished request.
	 */
	private boolean mNeedUpdatedTrendingPrice = false;

	/**
	 * Guards onInfoDataRequestStarted against overlapping requests; the handler clears it when a
	 * result message arrives.
	 */
	private boolean mIsStillLoading = false;

	public static final int MSG_TYPE_START_COORDS_CONVERSION = 1;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == MSG_TYPE_START_COORDS_CONVERSION) {
				// The loading guard is cleared even when the message carries no list, so a later
				// request can start.
				mIsStillLoading = false;
				if (msg.obj != null) {
					showNearbyPrice(mNavigationController
							.getRealAveragePrice(mHousingFlag));
					// The previous copy is emptied before it is replaced by a shallow clone of the
					// new result list.
					if (mHousingInfoList != null) {
						mHousingInfoList.clear();
					}
					mHousingInfoList = (ArrayList<HaEntity>) ((ArrayList<HaEntity>) msg.obj)
							.clone();
					showHousingEntityOverlaysOnMap(mHousingInfoList,
							mHousingFlag);
				}
			}
		}
	};

	private NearByNavigationViewController mNavigationController;

	public NearByNavigationView(Context context) {
		super(context);
		mNavigationController = new NearByNavigationViewController(this);
	}

	public NearByNavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mNavigationController = new NearByNavigationViewController(this);
	}

	public NearByNavigationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mNavigationController = new NearByNavigationViewController(this);
	}

	/**
	 * Configures the shared renderer and creates the chart view bound to mChartSeriesDataset. The
	 * dataset stays empty until showChartRendererEngine fills it, and with no wrapper in the
	 * layout no chart is built.
	 */
	private void constructCharView() {
		if (mChartViewWrapper == null) {
			return;
		}
		mChartSeriesRenderer.setPanEnabled(false);
		mChartSeriesRenderer.setBackgroundColor(Color.argb(255, 225, 244, 255));
		mChartSeriesRenderer.setLabelsColor(Color.argb(255, 0, 51, 102));
		mChartSeriesRenderer.setLabelsTextSize(getContext().getResources()
				.getDimensionPixelSize(R.dimen.dp_12));
		mChartSeriesRenderer.setGridColor(Color.argb(255, 153, 204, 255));
		mChartSeriesRenderer.setMarginsColor(Color.argb(255, 225, 244, 255));
		// Only the lower Y bound is fixed here; showChartRendererEngine sets the upper bound from
		// the data each time.
		mChartSeriesRenderer.setYAxisMin(0);
		mChartSeriesRenderer.setXTitle("km");
		Resources res = getContext().getResources();
		mChartSeriesRenderer.setAxisTitleTextSize(res
				.getDimensionPixelSize(R.dimen.dp_15));
		mChartSeriesRenderer.setLabelsColor(Color.parseColor("#99ccff"));
		mChartSeriesRenderer.setXLabelsColor(Color.GRAY);
		mChartSeriesRenderer.setYLabelsColor(0, Color.GRAY);
		// achartengine reads the margins array as top, left, bottom, right.
		int[] margins = {
				res.getDimensionPixelSize(R.dimen.dp_5),
				res.getDimensionPixelSize(R.dimen.dp_15),
				res.getDimensionPixelSize(R.dimen.dp_2),
				res.getDimensionPixelSize(R.dimen.dp_10) };
		mChartSeriesRenderer.setMargins(margins);
		mChartSeriesRenderer.setShowGridY(true);
		// The chart keeps references to the same dataset and renderer, so later changes to them
		// show after repaint.
		mChartView = ChartFactory.getLineChartView(getContext(),
				mChartSeriesDataset, mChartSeriesRenderer);
		mChartViewWrapper.addView(mChartView);
	}

	public void receiveLocation(BDLocation location) {
		mNavigationController.onReceiveLocation(location);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initSubviews();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (mMapView != null) {
			if (visibility == View.VISIBLE) {
				mMapView.onResume();
			} else {
				mMapView.onPause();
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Undoes the registration made in onCreate so the controller stops receiving fixes.
		// Nulling the map fields makes later map calls that check them return early.
		LocationManager.getInstance(getContext()).unregisterLocationListener(
				mNavigationController);
		if (mMapView != null) {
			mMapView.onDestroy();
			mMapView = null;
			mBaiduMap = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * 初始化视图
	 */
	private void initSubviews() {
		ViewGroup map_group = (ViewGroup) findViewById(R.id.fragment_navigation_id_map_group);
		final RelativeLayout bt_change = (RelativeLayout) findViewById(R.id.rl_change);
		if (map_group != null) {
			mMapView = new MapView(getContext(), new BaiduMapOptions()
					.zoomControlsEnabled(false));
			if (mMapView != null) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				map_group.addView(mMapView, params);
				// The map is added after the layout's children, so the change button is brought
				// back above it.
				map_group.bringChildToFront(bt_change);

				mBaiduMap = mMapView.getMap();
				if (mBaiduMap != null) {
					// The my-location layer must be on for setMyLocationData to draw the position
					// dot; marker clicks go to the controller.
					mBaiduMap.setMyLocationEnabled(true);
					mBaiduMap.setOnMarkerClickListener(mNavigationController);
				}
			}
		}

		mChartViewWrapper = (RelativeLayout) findViewById(R.id.fragment_navigation_id_chartview);
		if (mChartViewWrapper != null) {
			constructCharView();
		}

		mNearbyPriceView = (TextView) findViewById(R.id.fragment_navigation_id_title);

		View location_button = findViewById(R.id.fragment_navigation_id_location);
		if (location_button != null) {
			location_button.setOnClickListener(new OnClickListener() { // 重新回到定位点

						@Override
						public void onClick(View clickedView) {
							// Recentres on the controller's last fix; before any fix arrives, or
							// after the map is destroyed, a click does nothing.
							BDLocation locfromSystem = mNavigationController
									.getLocation();
							if (locfromSystem == null || mBaiduMap == null) {
								return;
							}
							// The fix is converted as COMMON coordinates, marked with a fixed
							// direction of 100 and shown at zoom 17.
							LatLng currentLat = LocationManager.gps2BaiduCoords(
									new LatLng(locfromSystem.getLatitude(),
											locfromSystem.getLongitude()),
									CoordType.COMMON);
							MyLocationData locData = new MyLocationData.Builder()
									.accuracy(locfromSystem.getRadius())
									.direction(100)
									.latitude(currentLat.latitude)
									.longitude(currentLat.longitude).build();
							mBaiduMap.setMyLocationData(locData);
							MapStatusUpdate u = MapStatusUpdateFactory
									.newLatLngZoom(currentLat, 17.0f);
							mBaiduMap.animateMapStatus(u);
						}
					});
		}

		View hide_trendingpage = findViewById(R.id.nearby_navigation_id_hide_trending_page);
		// Toggles the chart and turns the button 180 degrees; fillAfter keeps it turned. Clicks
		// while the wrapper is INVISIBLE change nothing.
		if (hide_trendingpage != null) { // 是否显示或隐藏趋势折线图
			hide_trendingpage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mChartViewWrapper.getVisibility() == View.VISIBLE) {
						RotateAnimation rotate = new RotateAnimation(0.0f,
								180.0f, v.getWidth() / 2, v.getHeight() / 2);
						rotate.setDuration(200);
						rotate.setFillAfter(true);
						v.startAnimation(rotate);

						mChartViewWrapper.setVisibility(View.GONE);
					} else if (mChartViewWrapper.getVisibility() == View.GONE) {
						RotateAnimation rotate = new RotateAnimation(180.0f,
								0.0f, v.getWidth() / 2, v.getHeight() / 2);
						rotate.setDuration(200);
						rotate.setFillAfter(true);
						v.startAnimation(rotate);

						mChartViewWrapper.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}

	/**
	 * 显示指定区域的平均价格并设置标题
	 * 
	 * @param nearbyPrice
	 */
	private void showNearbyPrice(String nearbyPrice) {
		// The price is inserted into a format string resource; with no title view nothing is
		// shown.
		if (mNearbyPriceView != null) {
			mNearbyPriceView.setText(getContext().getResources().getString(
					R.string.string_title_navigation_price, nearbyPrice));
		}
	}

	/**
	 * 移动地图界面到定位点
	 * 
	 * @param locFromSystem
	 */
	public void updateNavigationMap(BDLocation locFromSystem) {
		// Called by the controller for every fix. Each fix moves the position dot, but only the
		// first after a reset animates the camera to zoom 17.
		if (mMapView == null || locFromSystem == null) {
			return;
		}
		LatLng currentLat = LocationManager.gps2BaiduCoords(new LatLng(
				locFromSystem.getLatitude(), locFromSystem.getLongitude()),
				CoordType.COMMON);
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(locFromSystem.getRadius()).direction(100)
				.latitude(currentLat.latitude).longitude(currentLat.longitude)
				.build();
		mBaiduMap.setMyLocationData(locData);
		if (mIsFirstLocation) {
			mIsFirstLocation = false;
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(
					currentLat, 17.0f);
			mBaiduMap.animateMapStatus(u);
		}
	}

	/**
	 * 将房源信息模型添加到地图窗口显示
	 * 
	 * @param infoArrayList
	 *            房源信息模型列表
	 * @param info_flag
	 *            需要显示房源类别
	 */
	private void showHousingEntityOverlaysOnMap(
			ArrayList<HaEntity> infoArrayList, int info_flag) {
		if (mBaiduMap == null) {
			return;
		}

		// Entities without a usable price for the chosen category are skipped, so only priced
		// entries get markers.
		for (HaEntity info : infoArrayList) {

			// 小区缩略图上对应的价格，1表示出租(leaseprice) 0表示出售(price)
			if (info_flag == 1
					&& (StringUtils.isEmpty(info.getmLeaseprice()) || info
							.getmLeaseprice().equalsIgnoreCase("--"))) {
				continue;
			} else if (info_flag == 0
					&& (StringUtils.isEmpty(info.getmPrice()) || info
							.getmPrice().equalsIgnoreCase("--"))) {
				continue;
			}

			// The location string is split on a comma; when it can't be turned into a LatLng the
			// entity is skipped.
			LatLng locobj = LocationManager.locStr2LatLng(info.getmLocation(),
					",");
			if (locobj == null) {
				continue;
			}

			// Entity positions are converted as GPS coordinates, unlike the fixes, which are
			// converted as COMMON.
			MarkerOptions makerOpts = new MarkerOptions()
					.position(
							LocationManager.gps2BaiduCoords(locobj,
									CoordType.GPS)).icon(mHousingOverlayBmp)
					.zIndex(9).draggable(true);
			if (makerOpts == null || mBaiduMap == null) {
				continue;
			}
			Marker marker = (Marker) (mBaiduMap.addOverlay(makerOpts));
			// The entity travels with its marker as extra info under this key, so a click handler
			// can read it back.
			Bundle bundle = new Bundle();
			bundle.putSerializable("BundleKeyMapOverlayHousingInfo", info);
			marker.setExtraInfo(bundle);
		}
	}

	/**
	 * May be called from any thread; the message is handled on mHandler's thread.
	 */
	public void sendMessage(int msgType, Object param) {
		mHandler.obtainMessage(msgType, param).sendToTarget();
	}

	public int getHousingFlag() {
		return mHousingFlag;
	}

	/**
	 * 修改折线图数据并刷新视图
	 * 
	 * @param trendingList
	 */
	public void notifyToUpdateTrendingChart(
			final ArrayList<HousingOverlay> trendingList) {
		// A null or empty list is ignored; otherwise markers and chart are redrawn on the
		// handler's thread.
		if (trendingList == null || trendingList.size() <= 0) {
			return;
		}
		// 修改折线图数据
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				showHousingOverlayOnMapView(trendingList);
				showChartRendererEngine(trendingList);
			}
		});
	}

	/**
	 * 在地图界面显示房源平均价格覆盖物
	 * 
	 * @param trendingList
	 */
	private void showHousingOverlayOnMapView(
			ArrayList<HousingOverlay> trendingList) {
		// Adds one marker per history entry without removing earlier ones; only
		// onInfoDataRequestStarted clears the map.
		if (trendingList == null || trendingList.isEmpty()) {
			return;
		}
		BitmapDescriptor priceOverlayBitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.self_position);
		for (HousingOverlay overlay : trendingList) {
			LatLng locobj = LocationManager
					.gps2BaiduCoords(new LatLng(overlay.location.getLatitude(),
							overlay.location.getLongitude()), CoordType.COMMON);
			MarkerOptions makerOpts = new MarkerOptions().position(locobj)
					.icon(priceOverlayBitmap).zIndex(9).draggable(true);
			if (makerOpts == null || mBaiduMap == null) {
				continue;
			}
			mBaiduMap.addOverlay(makerOpts);
		}
	}

	/**
	 * 更新图表数据模型并在视图上显示出来
	 * 
	 * @param trendingList
	 *            价格走势列表数据
	 */
	private void showChartRendererEngine(
			ArrayList<HousingOverlay> trendingList) {
		if (trendingList == null || trendingList.isEmpty()) {
			return;
		}
		// The chart is rebuilt from scratch each time: the old series renderer and series are
		// dropped before the new ones are added.
		mChartSeriesRenderer.removeAllRenderers();
		mChartSeriesDataset.clear();
		XYSeries priceSeries = new XYSeries("");

		double maxPrice = 0;
		// Point i takes x = i and y = the parsed average, so the oldest entry is at x = 0.
		for (int i = 0; i < trendingList.size(); i++) {
			double averPrice = Util.pareDouble(trendingList.get(i).averagePrice);
			maxPrice = Math.max(maxPrice, averPrice);
			priceSeries.add(i, averPrice);
		}
		// Headroom from StringUtils.getUnitValue on the integer part of the maximum keeps the
		// highest point below the top edge.
		maxPrice = maxPrice + StringUtils.getUnitValue((int) maxPrice);
		mChartSeriesRenderer.setYAxisMax(maxPrice);
		mChartSeriesDataset.addSeries(priceSeries);
		// With 20 entries the X range runs from -0.5 to 20, leaving a small gap before the first
		// point at 0.
		mChartSeriesRenderer.setXAxisMin(-(trendingList.size() / 40.0));
		mChartSeriesRenderer.setXAxisMax(trendingList.size());

		XYSeriesRenderer renderer = new XYSeriesRenderer();
		renderer.setColor(Color.argb(255, 242, 83, 2));
		renderer.setLineWidth(getContext().getResources().getDimensionPixelSize(
				R.dimen.dp_3));
		renderer.setPointStyle(PointStyle.CIRCLE);
		renderer.setPointStrokeWidth(getContext().getResources()
				.getDimensionPixelSize(R.dimen.dp_8));
		mChartSeriesRenderer.addSeriesRenderer(renderer);
		// Redraws the chart view that shares this dataset and renderer.
		mChartView.repaint();
	}

	public CityInfo getCityInfo() {
		return mCityInfo;
	}

	public boolean needUpdateTrendingData() {
		return mNeedUpdatedTrendingPrice;
	}

	public void setneedUpdateTrendingData(boolean newStatus) {
		mNeedUpdatedTrendingPrice = newStatus;
	}

	/**
	 * Creates and acquires a screen-dim wake lock only when none is held by this view, so repeated
	 * calls take one lock.
	 */
	public void acquireWakeLock() {
		if (wakeLock == null) {
			PowerManager pm = (PowerManager) MainApplication.instance
					.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
					this.getClass().getCanonicalName());
			wakeLock.acquire();
		}
	}

	public void releaseWakeLock() {
		// The field is nulled after release so the next acquireWakeLock creates a fresh lock.
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	/**
	 * Must be called for the controller to receive fixes; onDetachedFromWindow is its counterpart.
	 */
	public void onCreate() {
		// 注册LocationListener监听器
		LocationManager.getInstance(getContext()).registerLocationListener(
				mNavigationController);
	}

	public void onLocationInfoUpdate(int flag, int position,
			LocationInfo objlocInfo) {
		// The category is stored even when flag is zero or less and the rest is skipped.
		mHousingFlag = position;
		if (flag <= 0) {
			return;
		}
		// For flag 200, a move greater than 100 as returned by gps2m from the last stored position
		// marks the trend data for update; otherwise it is marked as not needing one. The new
		// position is stored in both cases.
		if (flag == 200) {
			if (LocationManager.gps2m(mUpdatedLocation.latitude,
					mUpdatedLocation.longitude, objlocInfo.getLatitude(),
					objlocInfo.getLongitude()) > 100) {
				mNeedUpdatedTrendingPrice = true;
			} else {
				mNeedUpdatedTrendingPrice = false;
			}
			mUpdatedLocation = new LatLng(objlocInfo.getLatitude(),
					objlocInfo.getLongitude());
		}
	}

	/**
	 * 开始执行房源请求
	 * 
	 * @param requestinfo
	 * @param cityinfo
	 * @param position
	 */
	public void onInfoDataRequestStarted(HousingRequestInfo requestinfo,
			CityInfo cityinfo, int position) {
		// Stores the category before delegating, so the result handler filters by it.
		mHousingFlag = position;
		onInfoDataRequestStarted(requestinfo, cityinfo);
	}

	/**
	 * 开始执行房源请求
	 * 
	 * @param requestinfo
	 * @param cityinfo
	 */
	public void onInfoDataRequestStarted(HousingRequestInfo requestinfo,
			CityInfo cityinfo) {
		// Calls made while a request is loading are dropped, including their city info.
		if (!mIsStillLoading) {
			mCityInfo = cityinfo;
			mIsStillLoading = true;
			// Resetting the first-location flag makes the next fix recentre the map.
			mIsFirstLocation = true;
			if (mBaiduMap != null) {
				// Clearing the map removes every overlay, both entity markers and trend markers.
				mBaiduMap.clear();
			}
			if (mHousingInfoList != null) {
				mHousingInfoList.clear();
			}
			mNavigationController.startRequestHousingInfo(requestinfo,
					cityinfo.getCityCode());
		}
	}
}
