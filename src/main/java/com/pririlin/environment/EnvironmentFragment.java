/*
 * Shows a Baidu map around one center item and pairs it with a horizontal strip and a vertical
 * list, in one of two modes chosen by the isEnvironment argument. In environment mode it fetches a
 * summary of nearby categories and picks a default one. It then loads that category's items into
 * haCache and haItems and draws their markers fitted to the view. In route mode it fetches nearby
 * routes and shows the stops of the selected route on the map and in the list. Shared state links
 * the parts: selectedIndex, haItems (read by HaListAdapter) and markerShadows, which maps marker
 * titles back to items. Arguments are read in setArguments and must be set before onCreateView,
 * and the host must implement DataListener.
 */
package com.pririlin.environment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.ixlezo.broadcast.BroadcastHelper;
import com.ixlezo.entity.AroundItem;
import com.ixlezo.entity.AroundSummaryItem;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.Route;
import com.ixlezo.location.LocationHelper;
import com.ixlezo.net.Network;
import com.ixlezo.util.AroundSummaryUtils;
import com.ixlezo.util.LogUtils;
import com.ixlezo.util.Util;
import com.valrolio.view.HorizontalListView;
import com.pririlin.R;
import com.pririlin.entity.MarkerShadow;
import com.lib.fragment.BaseFragment;
import com.lib.helper.DialogHelper;
import com.lib.toolkit.Graphics.DrawableHelper;

import data.DataType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EnvironmentFragment extends BaseFragment {

	private String cityCode;
	/**
	 * Replaced in onCreateView before initMap reads it: 16 in environment mode, 17 in route mode.
	 */
	private int zoomLevel = 19;

	private boolean isEnvironment = true;
	HorizontalListView horizontalList;
	private TextureMapView mapView;
	private BaiduMap baiduMap;
	/**
	 * Search center, and the item whose location marker is drawn. onCreateView and requestSummary
	 * read its city code without a null check, so it must be non-null when the view is created.
	 */
	private HaInfo centerHa = null;
	private Activity activity2;
	private DialogHelper loader = null;

	private DataListener dataListener;
	/**
	 * Keyed by summary type code. An empty result is stored as an empty list, so choosing the same
	 * category again uses the cache instead of the network.
	 */
	private HashMap<String, ArrayList<HaInfo>> haCache = new HashMap<String, ArrayList<HaInfo>>();
	private ArrayList<AroundSummaryItem> summaryItems = new ArrayList<AroundSummaryItem>();
	private ArrayList<Route> allRoutes = new ArrayList<Route>();
	/**
	 * Null means the full route list. selectRoute points it at allRoutes, and item clicks and map
	 * taps set it back to null.
	 */
	private ArrayList<Route> displayedRoutes;
	private ArrayList<HaInfo> routeHas = new ArrayList<HaInfo>();
	private HaInfo selectedHa;
	private HashMap<String, IconStyle> iconStyles = new HashMap<String, IconStyle>();
	/**
	 * Keyed by item code, which is also each marker's title, so click listeners can find the item
	 * behind a marker. A later entry with the same code replaces the earlier one.
	 */
	private HashMap<String, MarkerShadow> markerShadows = new HashMap<String, MarkerShadow>();
	/**
	 * Indexes summaryItems in environment mode and the route list in route mode. A map tap in
	 * route mode sets it to -1, which means no cell is highlighted.
	 */
	private int selectedIndex;

	private BaseAdapter currentAdapter;
	private ListView haListView;
	private HaListAdapter haAdapter;

	private AroundSummaryItem summaryItem;
	/**
	 * Static, so all instances share it. It is reset to 1000 by the five-argument factory and by
	 * onDestroy, and sent as the "distance" request parameter.
	 */
	private static int searchDistance = 1000;

	/**
	 * Same bundle as the four-argument factory, but it first resets the shared search distance to
	 * 1000.
	 */
	public static EnvironmentFragment newInstance(int selectIndex,
												  boolean isEnvironment, HaInfo info, String cityCode, AroundSummaryItem aroundSummaryItem) {
		searchDistance = 1000;
		EnvironmentFragment fragment = new EnvironmentFragment();
		Bundle args = new Bundle();
		args.putBoolean("isEnvironment", isEnvironment);
		args.putSerializable("HaInfo", info);
		args.putString("cityCode", cityCode);
		args.putSerializable("summaryItem", aroundSummaryItem);
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Leaves searchDistance at whatever value an earlier instance left.
	 */
	public static EnvironmentFragment newInstance(boolean isEnvironment,
												  HaInfo info, String cityCode, AroundSummaryItem aroundSummaryItem) {
		EnvironmentFragment fragment = new EnvironmentFragment();
		Bundle args = new Bundle();
		args.putBoolean("isEnvironment", isEnvironment);
		args.putSerializable("HaInfo", info);
		args.putString("cityCode", cityCode);
		args.putSerializable("summaryItem", aroundSummaryItem);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		isEnvironment = args.getBoolean("isEnvironment");
		centerHa = (HaInfo) args.getSerializable("HaInfo");
		cityCode = args.getString("cityCode");
		summaryItem = (AroundSummaryItem) args.getSerializable("summaryItem");

	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Throws ClassCastException when the host context does not implement DataListener.
		dataListener = (DataListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View rtn = inflater.inflate(R.layout.fragment_environment, null);

		loader = new DialogHelper(getActivity());
		mapView = (TextureMapView) rtn.findViewById(R.id.mapView);
		horizontalList = (HorizontalListView) rtn.findViewById(R.id.hlv_list);

		// Dismissed by the summary, around and route callbacks, and again in onDestroy.
		loader.showLoading();

		// Cleared because the view, and with it the icon registration below, can be created more
		// than once per fragment.
		iconStyles.clear();
		activity2 = getActivity();

		FragmentActivity activity;
		activity = getActivity();
		if (dataListener == null) {
			dataListener = (DataListener) activity;
		}

		if (isEnvironment) {
			zoomLevel = 16;
		} else { // route
			zoomLevel = 17;
		}
		initMap();
		if (isEnvironment) {

			int green = R.drawable.jiaoyu_orange;
			int green_selected = R.drawable.jiaoyu_orange_click;
			int haMarker = R.drawable.marker_orange_ha;
			// These keys must equal the getType values of the summary items. A type with no style
			// gets a blank strip cell, and showHaMarkersInBounds draws no markers for it.
			this.registerIconStyle("ed", green, green_selected, haMarker);
			this.registerIconStyle("hp", R.drawable.yiliao_orange, R.drawable.yiliao_orange_click, haMarker);
			this.registerIconStyle("sa", R.drawable.shangye_orange, R.drawable.shangye_orange_click, haMarker);
			this.registerIconStyle("ht", R.drawable.bingguan_orange, R.drawable.bingguan_orange_click, haMarker);
			this.registerIconStyle("rg", R.drawable.canyin_orange, R.drawable.canyin_orange_click, haMarker);
			this.registerIconStyle("gz", R.drawable.gonggong_orange, R.drawable.gonggong_orange_click, haMarker);
			this.registerIconStyle("cz", R.drawable.matou_orange, R.drawable.matou_orange_click, haMarker);
			this.registerIconStyle("se", R.drawable.fuwu_orange, R.drawable.fuwu_orange_click, haMarker);
			this.registerIconStyle("dm", R.drawable.diming_orange, R.drawable.diming_orange_click, haMarker);
			this.registerIconStyle("ot", R.drawable.qita_orange, R.drawable.qita_orange_click, haMarker);
			this.registerIconStyle("pa", R.drawable.loupan_orange, R.drawable.loupan_orange_click, haMarker);
			this.registerIconStyle("ob", R.drawable.xiezilou_orange, R.drawable.xiezilou_orange_click, haMarker);

			currentAdapter = createAroundAdapter();
			horizontalList.setScrollbarFadingEnabled(false);
			horizontalList.setAdapter(currentAdapter);
			// itemClickListener is a field initializer, so it is already set by the time
			// onCreateView runs.
			if (itemClickListener != null) {
				horizontalList.setOnItemClickListener(itemClickListener);
			}

			// Removing before setting keeps the same listener from being registered twice when the
			// view is recreated.
			this.baiduMap.removeMarkerClickListener(haMarkerListener);
			this.baiduMap.setOnMarkerClickListener(haMarkerListener);

			// Starts the chain requestSummary, selectDefaultSummary, loadAroundHa, cacheHaList,
			// showHaMarkersInBounds.
			this.requestSummary();
		} else { // 地铁公交

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("apiKey", Util.getApiKey());
			params.put("cityCode", centerHa.getCityCode());
			params.put("gps", centerHa.getBdlocation());
			params.put("distance", searchDistance);
			params.put("coordType", "bd09ll");
			Network.get(Network.RequestID.around_route, params,
					new Network.Callback() {

						@SuppressWarnings("unchecked")
						@Override
						public void onResult(int retCode, Object responseObject) {
							// Touches haAdapter, which is assigned near the end of onCreateView,
							// so this relies on the callback arriving after onCreateView returns.
							loader.dismissLoading();
							haItems.clear();
							if (retCode == 200) {
								ArrayList<Route> routes = (ArrayList<Route>) responseObject;
								// With no routes, or an empty first route, it returns with haItems
								// empty and allRoutes unchanged, and the strip keeps its earlier
								// adapter.
								if (routes == null || routes.size() == 0) {
									return;
								}
								if (routes.get(0).getRoutes() == null
										|| routes.get(0).getRoutes().size() == 0) {
									return;
								}
								if (routes.get(0).getRoutes() != null && routes.get(0).getRoutes().size() > 0) {
									// The first route's stops fill the list at once;
									// selectRoute(0) below refills them and draws their markers.
									haItems.addAll(routes.get(0).getRoutes());
								}
								haAdapter.notifyDataSetChanged();
								allRoutes.clear();
								allRoutes.addAll(routes);
								currentAdapter = createRouteAdapter();
								horizontalList.setAdapter(currentAdapter);
								horizontalList.setOnItemClickListener(itemClickListener);
								selectedIndex = 0;
								selectRoute(selectedIndex);
							}
						}
					});
			this.baiduMap.removeMarkerClickListener(routeMarkerListener);
			this.baiduMap.setOnMarkerClickListener(routeMarkerListener);
		}

		haListView = (ListView) rtn.findViewById(R.id.lv_list);
		haAdapter = new HaListAdapter();
		haListView.setAdapter(haAdapter);
		return rtn;

	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		// TextureMapView needs the fragment's destroy, pause and resume calls forwarded to it.
		mapView.onDestroy();
		super.onDestroyView();

	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onPause() {
		mapView.onPause();
		// The map is hidden while paused and shown again in onResume.
		mapView.setVisibility(View.INVISIBLE);
		super.onPause();
	}

	@Override
	public void onResume() {
		mapView.onResume();
		mapView.setVisibility(View.VISIBLE);
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resets the shared distance so the next instance starts from 1000.
		searchDistance = 1000;
		loader.dismissLoading();
	}

	/**
	 * Returns "" for index -1, a null or empty summary list, a null entry or a null name. It reads
	 * summaryItems whatever the mode.
	 */
	public String getSelectedName() {
		if (selectedIndex == -1) {
			return "";
		}

		if (summaryItems == null || summaryItems.size() == 0) {
			return "";
		}
		if (summaryItems.get(selectedIndex) == null) {
			return "";
		}
		if (summaryItems.get(selectedIndex).getName() == null) {
			return "";
		}
		return summaryItems.get(selectedIndex).getName();
	}

	/**
	 * Called after the chosen category changes, from selectDefaultSummary and from strip clicks.
	 * cacheHaList draws markers only when a listener is set.
	 */
	public static interface DataListener {
		public void onDataChanged();
	}

	/**
	 * Reinstalls the map-tap handler on every call; a negative index installs only that. Otherwise
	 * it clears markers, redraws the location marker, loads the chosen route's stops into haItems
	 * and draws them.
	 */
	private void selectRoute(int index) {

		baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				//地图点击事件处理
				selectedHa = null;
				// Markers stay on the map; only the strip and selection state are reset.
				displayedRoutes = null;
				selectedIndex = -1 ;

				currentAdapter.notifyDataSetChanged();
			}
			@Override
			public boolean onMapPoiClick(MapPoi mapPoi) {
				return false;
			}
		});

		if (index < 0) {
			return;
		}
		// clearMarkers iterates markerShadows to remove the overlays, so it must run before the
		// map is cleared, or the old markers stay drawn.
		this.clearMarkers();
		this.markerShadows.clear();
		this.addLocationMarker();
		this.selectedIndex = index;

		if (displayedRoutes == null){
			displayedRoutes = allRoutes ;
		}
		if (displayedRoutes.isEmpty()){
			return;
		}
		// The index must be below the list size; after a strip click it is the clicked cell's
		// position in the same list.
		Route r = displayedRoutes.get(selectedIndex);
		routeHas = r.getRoutes();
		haItems.clear();
		LogUtils.logError("555");
		haItems.addAll(routeHas);
		haAdapter.notifyDataSetChanged();
		this.showRouteHaMarkers(routeHas);
	}

	BaiduMap.OnMarkerClickListener routeMarkerListener = new BaiduMap.OnMarkerClickListener() {

		@Override
		public boolean onMarkerClick(Marker marker) {
			// A click on a stop marker marks its item as selected and redraws the route, so that
			// stop gets the clicked background.
			if (markerShadows.get(marker.getTitle()) != null) {
				selectedHa = markerShadows.get(marker.getTitle()).haItem;
				selectRoute(selectedIndex);
			}
			Bundle bundle = marker.getExtraInfo();
			if(bundle!=null){
				// With no map status, the click is consumed without moving the camera.
				if (baiduMap.getMapStatus() == null) {
					return true;
				}
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(
						marker.getPosition(), baiduMap.getMapStatus().zoom);
				baiduMap.setMapStatus(u);

				final HaInfo haInfo = (HaInfo) bundle.getSerializable("data");
				if (haInfo != null) {
					// Posted so the selection runs after the list has handled the refresh queued
					// by selectRoute.
					haListView.post(new Runnable() {
						@Override
						public void run() {
							// indexOfHa falls back to 0 when no row has this code, so the first
							// row is highlighted then.
							int i = indexOfHa(haInfo);
							haAdapter.setSelectedPosition(i);
							haListView.setSelection(i);
						}
					});
				}
			}
			// Returning true consumes the click, so the SDK does not apply its own marker
			// handling.
			return true;
		}
	};

	/**
	 * Draws each stop except the one whose name matches selectedHa with the normal background,
	 * then selectedHa with the clicked background, and fits the camera to a bounds that includes
	 * every stop.
	 */
	private void showRouteHaMarkers(ArrayList<HaInfo> has) {
		if (has == null || has.isEmpty() ) {
			return;
		}
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (HaInfo haItem : has) {
			// Matches by name, not code. With no selected item or no name, every stop is drawn
			// normally and the call after the loop returns at once.
			if (selectedHa == null || selectedHa.getName() == null
					|| haItem.getName().equals(selectedHa.getName()) == false) {
				this.addSimpleHaMarker(haItem, R.drawable.marker_ha_orange_);
			}
			builder = builder.include(new LatLng(haItem.getLatitude(), haItem.getLongitude()));
		}
		this.addSimpleHaMarker(selectedHa, R.drawable.marker_ha_click_orange_);
		LatLngBounds bounds = builder.build();
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(bounds,
				this.mapView.getWidth(), this.mapView.getHeight());
		baiduMap.setMapStatus(u);
	}

	/**
	 * The location marker is not put into markerShadows, so clearMarkers does not remove it, and
	 * marker listeners find no shadow for it.
	 */
	private void addLocationMarker() {
		if (centerHa == null || centerHa.getBdlocation() == null) {
			return;
		}

		// 获取传过来的经纬度
		String loc[] = centerHa.getBdlocation().split(",");
		// bdlocation is read as "longitude,latitude": "121.47,31.23" gives LatLng(31.23, 121.47).
		// Any value that does not split into exactly two parts draws nothing.
		if (loc.length != 2) {
			return;
		}

		String gps = loc[0];
		String latStr = loc[1];
		String longgStr = gps;
		LatLng point = new LatLng(Util.parseDouble(latStr), Util.parseDouble(longgStr));
		// 构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.ha_location_orange);

		Bundle bundle = new Bundle();
		bundle.putSerializable("data", centerHa);
		// 构建MarkerOption，用于在地图上添加Marker

		OverlayOptions option = new MarkerOptions().position(point).icon(bitmap).extraInfo(bundle);

		// 在地图上添加Marker，并显示
		baiduMap.addOverlay(option);

	}

	/**
	 * Renders the name label into a bitmap marker and registers it in markerShadows under the
	 * item's code.
	 */
	private void addSimpleHaMarker(HaInfo haItem, int backgroundResId) {
		if (haItem == null) {
			return;
		}

		LatLng center = new LatLng(haItem.getLatitude(), haItem.getLongitude());

		View haView = LayoutInflater.from(getActivity()).inflate(
				R.layout.exist_ha_ol, null);
		TextView tvRoomName = (TextView) haView.findViewById(R.id.tv_ha_name);
		tvRoomName.setText(haItem.getHaName());
		tvRoomName.setBackgroundResource(backgroundResId);

		Bundle bundle = new Bundle();
		// the marker only carries the code and position of the item
		HaInfo data = new HaInfo();
		// Listeners that read "data" from these markers get only code, latitude and longitude,
		// which is enough for indexOfHa's match on code.
		data.setHaCode(haItem.getHaCode());
		data.setLatitude(haItem.getLatitude());
		data.setLongitude(haItem.getLongitude());
		bundle.putSerializable("data", data);

		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(haView);
		OverlayOptions options = new MarkerOptions().position(center)
				.icon(bitmap).title(haItem.getHaCode()).extraInfo(bundle);

		Marker m = (Marker) baiduMap.addOverlay(options);

		MarkerShadow ms = new MarkerShadow();
		// The title is the code, so marker.getTitle() can be used as the key into markerShadows.
		m.setTitle(haItem.getHaCode());
		ms.cityCode = this.cityCode;
		ms.id = haItem.getHaCode();
		ms.marker = m;
		ms.haItem = haItem;
		this.markerShadows.put(haItem.getHaCode(), ms);
	}

	/**
	 * Removes the overlays but keeps the map entries; callers clear markerShadows themselves when
	 * needed.
	 */
	private void clearMarkers() {
		for (MarkerShadow m : markerShadows.values()) {
			m.marker.remove();
		}
	}

	private class IconStyle {
		public Drawable selectedIcon = null;
		public Drawable normalIcon = null;
		public int markerResId;
	}

	private void registerIconStyle(String key, int resId, int resId_Pressed, int resId_Marker) {

		IconStyle ss = new IconStyle();

		// markerResId holds the pressed resource, and showHaMarkersInBounds passes it on as resId.
		ss.markerResId = resId_Pressed;
		// Drawables are loaded with getActivity(), so this only works while the fragment is
		// attached.
		ss.normalIcon = DrawableHelper.getDrawable(getActivity(), resId);
		ss.selectedIcon = DrawableHelper.getDrawable(getActivity(), resId_Pressed);

		iconStyles.put(key, ss);

	}

	/**
	 * Applies the zoom first. When the center location parses, it then animates to it; otherwise
	 * the map stays at its default center with that zoom.
	 */
	private void initMap() {

		baiduMap = mapView.getMap();
		mapView.showZoomControls(false);

		float mZoomLevel = zoomLevel;
		MapStatus mMapStatus = new MapStatus.Builder().zoom(mZoomLevel).build();
		// 构建地图位置
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		// 使用MapStatusUpdate对地图的状态进行更该(对地图的放大缩小进行设置)
		baiduMap.setMapStatus(mMapStatusUpdate);

		if (centerHa == null  || !Util.isNotEmpty(centerHa.getBdlocation())) {
			return;
		}

		// 获取传过来的经纬度
		String loc[] = centerHa.getBdlocation().split(",");

		if (loc == null || loc.length!= 2) {
			return;
		}
		String gps = loc[0];
		String latStr = loc[1];
		String longgStr = gps;
		LatLng point = new LatLng(Util.parseDouble(latStr), Util.parseDouble(longgStr));
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(point);
		baiduMap.animateMapStatus(u);
	}

	/**
	 * Returns when the fragment is detached. Each item gets the plain marker_orange_ha icon,
	 * except the one whose code equals selcodeCode. That one is drawn from the label view with "
	 * >" and flagged isOPen, so a second click on it opens the detail.
	 */
	void addSelectableHaMarker(HaInfo haItem, String selcodeCode,
			int markerResId) {

		if ( getActivity() == null){
			return ;
		}

		LatLng center = new LatLng(haItem.getLatitude(),
				haItem.getLongitude());

		View haView = LayoutInflater.from(getActivity()).inflate(
				R.layout.exist_ha_ol, null); /*自定义的view*/
		TextView tvRoomName = (TextView) haView.findViewById(R.id.tv_ha_name);


		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.marker_orange_ha);
		tvRoomName.setBackgroundResource(R.drawable.marker_ha_click_orange_);
		tvRoomName.setText(haItem.getHaName()  + "  >");

		// Uses equals on the item's code, so every item needs a non-null code.
		if (haItem.getHaCode().equals(selcodeCode)) {

			bitmap = BitmapDescriptorFactory.fromView(haView);
		}

		Bundle bundle = new Bundle();

		bundle.putSerializable("data", haItem);

		OverlayOptions options = new MarkerOptions().position(center)
				.icon(bitmap).title(haItem.getHaCode()).extraInfo(bundle);

		Marker m = (Marker) baiduMap.addOverlay(options);

		MarkerShadow ms = new MarkerShadow();
		ms.cityCode = haItem.getCityCode();
		if (haItem.getCityCode() == null
				|| haItem.getCityCode().length() == 0) {
			// An item with no city code gets the fragment's city code.
			ms.cityCode = this.cityCode;
		}
		ms.id = haItem.getHaCode();
		ms.marker = m;
		ms.haItem = haItem;
		ms.type = DataType.EDataItemType.Ha;
		if (haItem.getHaCode()
				.equals(selcodeCode)) {
			ms.isOPen = true;
		}else{
			ms.isOPen = false;
		}
		m.setTitle(haItem.getHaCode());
		this.markerShadows.put(m.getTitle(), ms);

	}

	/**
	 * One cell per summary item. The selected cell shows the selected icon with a red name, and a
	 * type with no registered style shows a blank cell. getItem returns the position, not the
	 * item.
	 */
	protected BaseAdapter createAroundAdapter() {
		return new BaseAdapter() {
			@Override
			public int getCount() {
				if (summaryItems == null) {
					return 0;
				}
				return summaryItems.size();
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public View getView(int position, View view, ViewGroup viewgroup) {
				if (view == null) {
					view = ((LayoutInflater) getActivity()
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.item_env_near, null);
				}
				ViewGroup itemView = (ViewGroup) view;
				ImageView iconView = (ImageView) itemView.findViewById(R.id.btn);
				TextView nameView = (TextView) view.findViewById(R.id.tv_item_name);
				IconStyle style = iconStyles.get(summaryItems.get(position).getType());
				if (position == getSelectedIndex()) {
					if (style == null) {
						iconView.setImageDrawable(null);
						nameView.setText("");
					} else {
						iconView.setImageDrawable(style.selectedIcon);
						nameView.setText(summaryItems.get(position).getName());
						nameView.setTextColor(getResources().getColor(com.lib.R.color.red_color));
					}
				} else if (style == null) {
					iconView.setImageDrawable(null);
					nameView.setText("");
				} else {
					iconView.setImageDrawable(style.normalIcon);
					nameView.setText(summaryItems.get(position).getName());
					nameView.setTextColor(getResources().getColor(com.lib.R.color.black_color));
				}
				return itemView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}
		};
	}

	/**
	 * Count comes from allRoutes when no stop is selected and from displayedRoutes otherwise.
	 * After selectRoute both names refer to the same list.
	 */
	protected BaseAdapter createRouteAdapter() {
		return new BaseAdapter() {
			@Override
			public int getCount() {
				if (selectedHa == null) {
					return allRoutes.size();
				}
				return displayedRoutes.size();
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public View getView(int position, View view, ViewGroup viewgroup) {
				if (view == null) {
					// Uses activity2, captured in onCreateView, rather than getActivity().
					view = ((LayoutInflater) activity2
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
							.inflate(R.layout.item_env_traffic, null);
				}
				TextView routeView = (TextView) view.findViewById(R.id.tv_item_traffic);
				if (displayedRoutes != null) {
					routeView.setText(displayedRoutes.get(position).getRouteName());
				} else {
					routeView.setText(allRoutes.get(position).getRouteName());
				}
				// When selectedIndex is -1, no cell gets the highlight color.
				if (position == selectedIndex) {
					routeView.setTextColor(activity2.getResources().getColor(R.color.router_orange));
				} else {
					routeView.setTextColor(activity2.getResources().getColor(R.color.env_des_color));
				}
				return view;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}
		};
	}

	/**
	 * A first click on an item marker redraws the category with that item open, centers it at the
	 * current zoom and scrolls the list to it. A click on the open marker broadcasts a detail
	 * request with the item from the marker's bundle.
	 */
	BaiduMap.OnMarkerClickListener haMarkerListener = new BaiduMap.OnMarkerClickListener() {

		@Override
		public boolean onMarkerClick(Marker marker) {

			if (markerShadows == null
					|| markerShadows.get(marker.getTitle()) == null) {
				// Markers with no shadow, such as the location marker, are consumed with no
				// action.
				return true;
			}

			if (markerShadows.get(marker.getTitle()).isOPen ) {

				Intent intent = new Intent();
				intent.setAction("cn.ixrelia.fytpersonal.action.open.hadetail");
				Bundle bundle = marker.getExtraInfo();
				HaInfo ha = null;
				if (bundle != null){
					ha = (HaInfo) bundle.getSerializable("data");
				}
				// The city code is replaced with the currently chosen city from LocationHelper
				// before sending.
				ha.setCityCode(LocationHelper.locationInfo.getSelectCityCode_choose());
				if (Util.isEmpty(ha.getHaCode())) {
					ha.setHaCode(ha.getHaCode());
					ha.setHaName(ha.getHaName());
				}

				// peiTao is false when the first strip entry is selected and true otherwise.
				if (selectedIndex == 0) {
					intent.putExtra("peiTao", false);
				} else {
					intent.putExtra("peiTao", true);
				}

				intent.putExtra("haInfo", ha);
				BroadcastHelper.sendIntent(intent);
				return true;

			}

			// An empty or unknown code would leave no marker open; here the clicked marker's code
			// becomes the open one.
			showHaMarkersInBounds(marker.getTitle());

            //获取marker中的经纬度
            Bundle bundle = marker.getExtraInfo();
            if(bundle!=null){
            	if (baiduMap.getMapStatus() == null) {
					return true;
				}
            	MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(
            			marker.getPosition(), baiduMap.getMapStatus().zoom);
    			baiduMap.setMapStatus(u);

            	// 获取传过来的数据
				final HaInfo haInfo = (HaInfo) bundle.getSerializable("data");

				if (haInfo != null) {
					haListView.post(new Runnable() {
						@Override
						public void run() {
							int i = indexOfHa(haInfo);
							haAdapter.setSelectedPosition(i);
							haListView.setSelection(i);
						}
					});
				}

            }
			return true;
		}
	};

	/**
	 * Always starts by redrawing only the location marker. It draws items only when the selected
	 * index is set, the cached list for the selected type is non-empty and that type has an icon
	 * style. The item matching selcodeCode is drawn last, so it is the last overlay added.
	 */
	private void showHaMarkersInBounds(String selcodeCode) {
		this.clearMarkers();
		this.markerShadows.clear();
		this.addLocationMarker();

		if (this.selectedIndex < 0) {
			return;
		}

		if (this.haCache == null) {
			return;
		}

		if (this.summaryItems.get(this.selectedIndex) == null) {
			return;
		}

		ArrayList<HaInfo> items = this.haCache.get(this.summaryItems.get(
				this.selectedIndex).getType());

		if (items == null || items.size() == 0) {
			return;
		}

		IconStyle iconstyle = this.iconStyles.get(this.summaryItems.get(
				this.selectedIndex).getType());
		if (iconstyle == null) {
			return;
		}


		HaInfo changeHaInfo = null;
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		int resId = iconstyle.markerResId;
		for (HaInfo haItem : items) {
			double latitude = haItem.getLatitude();
			double longitude = haItem.getLongitude();
			// A longitude of exactly 0 is treated as having no coordinates: no marker is drawn and
			// the bounds exclude it.
			if (haItem.getLongitude() == 0) {
				continue;
			}
			if (haItem.getHaCode().equals(selcodeCode) == false) {
				this.addSelectableHaMarker(haItem, selcodeCode, resId);
			} else {//符合条件就进行改变进行重置
				// The item is cloned and drawn after the loop, so it is drawn once, after all the
				// others.
				changeHaInfo = (HaInfo) haItem.clone() ;
			}

			builder = builder.include(new LatLng(haItem.getLatitude(),
					haItem.getLongitude()));
		}
		if ( changeHaInfo != null){
			this.addSelectableHaMarker(changeHaInfo,selcodeCode, resId);
		}
		LatLngBounds bounds = builder.build();
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(bounds,
				this.mapView.getWidth(), this.mapView.getHeight());
		baiduMap.setMapStatus(u);

	}


	/**
	 * Sends haCode when present, otherwise gps, and neither when both are empty. A 200 reply
	 * replaces summaryItems, sorts it and picks the default category; any other code only
	 * dismisses the loader.
	 */
	void requestSummary() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("apiKey", Util.getApiKey());
		params.put("cityCode", this.centerHa.getCityCode());
		if (Util.isNotEmpty(this.centerHa.getHaCode()) ) {
			params.put("haCode", this.centerHa.getHaCode());
		} else if (Util.isNotEmpty(this.centerHa.getBdlocation())){
			params.put("gps", this.centerHa.getBdlocation());
		}
		params.put("coordType", "bd09ll");
		params.put("distance", searchDistance);

		Network.Callback callback = new Network.Callback() {
			@SuppressWarnings("unchecked")
			@Override
			public void onResult(int respCode, Object result) {
				loader.dismissLoading();
				if (respCode == 200) {

					summaryItems = (ArrayList<AroundSummaryItem>) result;

					AroundSummaryUtils.sortAroundSummary(summaryItems);
					selectDefaultSummary();
				}

			}
		};

		Network.get(Network.RequestID.ha_summary, params, callback);

	}

	/**
	 * Rows of the vertical list in both modes; every callback that refills it clears it first.
	 */
	ArrayList<HaInfo> haItems = new ArrayList<HaInfo>();

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
								int pos, long l) {
			// In environment mode the index points into summaryItems; in route mode into the route
			// list, and displayedRoutes is reset so all routes are shown, with no item selected.
			selectedIndex = pos ;
			if (isEnvironment) {
				// Loads the clicked category, from cache or network, then tells the host.
				loadAroundHa(summaryItems.get(selectedIndex));
				dataListener.onDataChanged();
			} else {
				selectedHa = null;
				displayedRoutes = null ;
				// Hides any open info window before switching routes.
				baiduMap.hideInfoWindow() ;
				selectRoute(pos) ;
			}

			currentAdapter.notifyDataSetChanged();
		}
	};

	/**
	 * Uses the summaryItem argument as the preferred category and matches it by type. A name equal
	 * to the literal below is swapped for the "pa" category. With no match, selectedIndex keeps
	 * its value and nothing is loaded. With a null argument or an empty name, nothing happens.
	 */
	void selectDefaultSummary() {
		if (this.summaryItems != null) {

			if (summaryItem != null
					&& Util.isEmpty(summaryItem.getName()) == false) {

				if (summaryItem.getName().equals("交通")) {
					this.summaryItem = new AroundSummaryItem();
					summaryItem.setType("pa");
					summaryItem.setName("楼盘小区");
				}

				for (int i = 0; i < this.summaryItems.size(); i++) {
					if (summaryItem.getType().equals(
							this.summaryItems.get(i).getType())) {
						this.selectedIndex = i;
						this.loadAroundHa(this.summaryItems.get(i));
						this.currentAdapter.notifyDataSetChanged();
						this.dataListener.onDataChanged();
						return;
					}
				}
				this.currentAdapter.notifyDataSetChanged();
				this.dataListener.onDataChanged();
			}
		}

	}

	/**
	 * Clears markers first but keeps the shadow map. A cache hit fills the list at once; a miss
	 * requests this type. A non-200 reply leaves the list empty and caches nothing, so the next
	 * selection tries again.
	 */
	void loadAroundHa(final AroundSummaryItem item) {
		this.clearMarkers();
		if (this.haCache.get(item.getType()) == null) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("apiKey", Util.getApiKey());
			params.put("cityCode", this.centerHa.getCityCode());
			if (Util.isNotEmpty(this.centerHa.getHaCode()) ) {
				params.put("haCode", this.centerHa.getHaCode());
			} else if (Util.isNotEmpty(this.centerHa.getBdlocation())){
				params.put("gps", this.centerHa.getBdlocation());
			}
			params.put("coordType", "bd09ll");
			params.put("resultType", item.getType());
			params.put("distance", searchDistance);
			Network.Callback callback = new Network.Callback() {

				@Override
				public void onResult(int respCode, Object result) {

					loader.dismissLoading();
					haItems.clear();
					if (respCode == 200) {
						AroundItem aroundItem = (AroundItem) result ;
						if ( aroundItem == null){
							// A null body is cached as an empty list, so this type is not
							// requested again.
							cacheHaList(null, item);
						}else{
							cacheHaList(aroundItem.getItems(), item);
							LogUtils.logError("1111111111");
						}

						haAdapter.setSelectedPosition(-1);
						haAdapter.notifyDataSetChanged();
					}
				}
			};

			Network.get(Network.RequestID.ha_around, params, callback);
		} else {
			cacheHaList(this.haCache.get(item.getType()), item);
		}
	}

	/**
	 * Stores the list under the item's type, using an empty list for null or empty input. It then
	 * copies the items into haItems, clears the row selection, and draws the markers with none
	 * open.
	 */
	void cacheHaList(final ArrayList<HaInfo> items, AroundSummaryItem summaryItem) {
		haItems.clear();
		if (items != null && items.size()>0) {
			haCache.put(summaryItem.getType(), items);
			LogUtils.logError("2222");
			haItems.addAll(items);
		}else{
			haCache.put(summaryItem.getType(), new ArrayList<HaInfo>());
		}
		haAdapter.setSelectedPosition(-1);
		haAdapter.notifyDataSetChanged();
		if (this.dataListener != null) {
			showHaMarkersInBounds("");
		}

	}

	/**
	 * The instance initializer reads activity2, so the adapter must be built after onCreateView
	 * has set it. selectedPosition -1 means no row is highlighted.
	 */
	public class HaListAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;
		public int selectedPosition = -1;

		{
			inflater = (LayoutInflater) activity2
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		void setSelectedPosition(int position) {

			selectedPosition = position;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return haItems.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup viewgroup) {

			try {

				if (view == null) {

					view = inflater.inflate(R.layout.item_env_item, null);
					ViewHolder holder = new ViewHolder();
					holder.nameView = (TextView) view
							.findViewById(R.id.tv_ha_name);
					holder.faceView = (TextView) view
							.findViewById(R.id.tv_ha_face);
					holder.enterView = view.findViewById(R.id.iv_enter);
					holder.dataLayout = view.findViewById(R.id.ll_data);
					view.setTag(holder);
				}

				ViewHolder holder = (ViewHolder) view.getTag();


				final HaInfo info = haItems.get(position);

				if (Util.isNotEmpty(info.getHaName())) {
					holder.nameView.setText(info.getHaName());
				} else {
					holder.nameView.setText("");
				}

				// Direction and distance are joined with no separator, and the text is set only
				// when both are present.
				if (Util.isNotEmpty(info.getDirection()) && Util.isNotEmpty(info.getDistance())) {
					holder.faceView.setText(info.getDirection() + info.getDistance());
				}

				if (selectedPosition == position) {
					view.setBackgroundColor(getResources().getColor(R.color.item_choose_click));
				} else {
					view.setBackgroundColor(getResources().getColor(R.color.white));
				}

				// The enter arrow shows only in environment mode, though its click listener is set
				// in both modes.
				if (isEnvironment) {
					holder.enterView.setVisibility(View.VISIBLE);
				} else {
					holder.enterView.setVisibility(View.GONE);
				}
				// onClick
				holder.enterView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setAction("cn.ixrelia.fytpersonal.action.open.hadetail");
						HaInfo ha =  haItems.get(position);
						ha.setCityCode(LocationHelper.locationInfo.getSelectCityCode_choose());
						if (Util.isEmpty(ha.getHaCode())) {
							ha.setHaCode(ha.getHaCode());
							ha.setHaName(ha.getHaName());
						}

						if (selectedIndex == 0){
							intent.putExtra("peiTao",false) ;
						}else{
							intent.putExtra("peiTao",true) ;
						}

						intent.putExtra("haInfo", ha);
						BroadcastHelper.sendIntent(intent);
					}
				});

				// In environment mode, a row tap opens this item's marker, centers on it at the
				// current zoom and highlights the row. In route mode it acts only when a marker
				// exists for the code: it selects that stop and redraws the route.
				holder.dataLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if ( isEnvironment) {

							HaInfo info = haItems.get(position);

							showHaMarkersInBounds(info.getHaCode());

							LatLng llText = null;
							llText = new LatLng(info.getLatitude(),
									info.getLongitude());

							baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(llText
									, baiduMap.getMapStatus().zoom));
							haAdapter.setSelectedPosition(position);

						}else{

							HaInfo info = haItems.get(position);
							if (markerShadows.get(info.getHaCode()) != null ) {
								selectedHa = markerShadows.get(info.getHaCode()).haItem;
								selectRoute(selectedIndex);
								haAdapter.setSelectedPosition(position);
							}
						}
					}
				});

			} catch (Exception e) {
				// Any exception while binding is printed, and the view is returned partly bound.
				e.printStackTrace();
			}
			return view;
		}

		class ViewHolder {
			TextView nameView;
			TextView faceView;
			View dataLayout;
			View enterView;
		}
	}


	/**
	 * Linear search by code. Returns 0 both for a match in the first row and when nothing matches
	 * or the list is empty.
	 */
	int indexOfHa(HaInfo haInfo){

		for (int i = 0; i< haItems.size(); i++){
			if(haInfo.getHaCode().equals(haItems.get(i).getHaCode())){
				LogUtils.logError("i:" + i);
				return i;
			}
		}
		return 0;

	}
	public int getSelectedIndex() {
		return selectedIndex;
	}
}
