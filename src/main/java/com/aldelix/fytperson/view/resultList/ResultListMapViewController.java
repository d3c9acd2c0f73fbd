/*
 * Shows search-result items as markers on an AMap 2D map around a centre location, and lets a
 * caller move that centre, swap the item list and react to marker taps. init finds the map view in
 * a parent layout and wires its listeners; updateLocation stores the location and items, then
 * updateView toggles the loading overlay and calls updateMap. updateMap clears the map, moves the
 * camera, adds a location marker and a marker for each item whose createMarker result is non-null,
 * recording marker id to item in markerMap. A first tap on a marker selects that item and redraws;
 * a second tap on the same item notifies the ActionListener. show and hide build and tear down the
 * map view, and subclasses supply marker styling and the save, resume and destroy hooks.
 */
package com.aldelix.fytperson.view.resultList;

import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.fragement.ListFragment;
import com.aldelix.fytperson.fragement.NearFargment_ha;
import com.aldelix.fytperson.fragement.NearFragment;
import com.aldelix.fytperson.fragement.NearFragment_Lease;
import com.belvetra.fytperson.Data.CityInfo;
import com.belvetra.fytperson.Data.HouseSource.ResultItem;
import com.lib.GPS.BDLocation;
import com.lib.widgets.amap.MapViewVer2;

import java.util.Collection;
import java.util.HashMap;

/**
 * 
 * RIMV
 * 用于ResultItem的搜索结果的地图显示
 * 还可以更新地图的位置和item列表
 * 
 */
public abstract class ResultListMapViewController implements
        AMap.OnMarkerClickListener, AMap.OnCameraChangeListener {
	/**
	 * Called back only when an item that is already selected is tapped again, as decided in
	 * onMarkerClick.
	 */
	public interface ActionListener {
		/**
		 * 
		 * 当地图上的item被点击了所产生的事件
		 * 
		 */
		void onResultItemClick(ResultItem item);
	}

	/**
	 * Centre of the camera and of the location marker; while null, updateMap draws nothing and the
	 * loading overlay stays visible.
	 */
	protected BDLocation location = null;// 地图中心的定位信息
	protected BDLocation location_cur = null;// 地图中心的定位信息
	/**
	 * When true, the next updateMap centres on location; when false it keeps the current camera
	 * target. Set by updateLocation and show, cleared in updateMap.
	 */
	private boolean locationChanged = true; // 地图中心的定位位置发生了改变

	/**
	 * Null keeps the loading overlay visible; an empty collection draws only the location marker.
	 */
	protected Collection<ResultItem> items = null; // 待显示的Item

	protected FytpersonApplication application = null;

	private ViewGroup progressLayout = null; // 显示当前状态的控件的Layout
	private TextView noticeText = null; // 显示当前状态的文字提示
	private Button navigationBtn = null; // 显示定位中的控件

	protected MapViewVer2 mapView = null; // 地图
	protected AMap map = null;

	/**
	 * Zoom used by every camera move here; it starts from the map's initial camera, is replaced by
	 * updateLocation and follows onCameraChange, so redraws keep the user's zoom.
	 */
	public float zoom = 0;

	/**
	 * Copy of the zoom passed to updateLocation; camera movement does not change it.
	 */
	public float zoom_original = 0;
	/**
	 * Also chooses which of near_0, near_1 or near_2 is stored and refreshed by the navigate
	 * button; other values store and refresh nothing.
	 */
	public int markFlag = 0; // 标记是选新房0 还是租房fragment的调用1 还是中介找房的调用2

	/* 保存Item和MarkerOptions的映射 */
	private HashMap<String, ResultItem> markerMap = new HashMap<String, ResultItem>();

	private ActionListener actionListener = null; // 用于响应个个事件

	/**
	 * Id of the selected item; null or empty means nothing is selected. Cleared by updateLocation
	 * and reLocate.
	 */
	private String currentSelecteItem = null; // 当前选中的项目

	private int mapId = 0; // 地图资源id

	private ViewGroup parentView = null;

	private NearFragment near_0;
	private NearFragment_Lease near_1;
	private NearFargment_ha near_2;

	/**
	 * Until init runs, map and parentView stay null, so updateMap returns at once and show would
	 * fail on the null parent.
	 */
	protected ResultListMapViewController() {

	}

	/**
	 * Sets both zoom fields, then keeps f under the type matching markFlag; for example markFlag 1
	 * casts f to NearFragment_Lease into near_1, and a mismatched fragment throws
	 * ClassCastException.
	 */
	public void updateLocation(final BDLocation newLocation,
            final Collection<ResultItem> items,final float zoom, final int markFlag,
			ListFragment f) {
		zoom_original = this.zoom = zoom;
		this.markFlag = markFlag;
		if (markFlag == 0) {
			near_0 = (NearFragment) f;
		} else if (markFlag == 1) {
			near_1 = (NearFragment_Lease) f;
		} else if (markFlag == 2) {
			near_2 = (NearFargment_ha) f;
		}
		updateLocation(newLocation, items);
	};

	/**
	 * Clears the selection and forces the next redraw to recentre; the camera moves here first,
	 * then updateView redraws the markers.
	 */
	public void updateLocation(final BDLocation newLocation,
			final Collection<ResultItem> items) {
		location = newLocation;
		currentSelecteItem = null;
		locationChanged = true;
		this.items = items;
		if (location != null) {
			loacate(location.getLatitude(), location.getLongitude(), zoom);
		}

		this.updateView();
	};

	/**
	 * Throws NullPointerException when app or parent is null.
	 */
	public ResultListMapViewController(
            FytpersonApplication app, Collection<ResultItem> items,
            BDLocation loc, ViewGroup parent, int mapViewId) {
		init(app, items, loc, parent, mapViewId);
	};

	public interface onLongListenner {
		void onLong(LatLng l);
	}

	/**
	 * Receives the coordinates of each long press on the map; set through setRectLayoutListenner.
	 */
	private onLongListenner onLongListenner;

	public void setRectLayoutListenner(
			onLongListenner onRectLayoutClickListenner) {
		this.onLongListenner = onRectLayoutClickListenner;
	}

	/**
	 * initView must run before updateView, because the overlay and markers need the map and status
	 * views it looks up. location is not set here, so the first updateView shows the loading text
	 * until updateLocation supplies a location.
	 */
	protected void init(FytpersonApplication app,
                        Collection<ResultItem> items, BDLocation loc,
                        ViewGroup parent, int mapViewId) {
		if (app == null) {
			throw new NullPointerException(
					"can not create ResultItemMapViewController , param app is null!");
		}

		if (parent == null) {
			throw new NullPointerException(
					"can not create ResultItemMapViewController , param parentView is fragment!");
		}

		this.application = app;
		this.items = items;
		initView(parent, mapViewId);
		this.updateView();
	}

	private void initView(ViewGroup parent, int mapViewId) {
		mapId = mapViewId;
		parentView = parent;
		mapView = (MapViewVer2) parent.findViewById(mapViewId);
		// onCreate must run before initMapView asks the view for its map.
		mapView.onCreate(null);

		initMapView();
		// Starts from the map's default zoom until updateLocation passes another level.
		zoom = map.getCameraPosition().zoom; // 缩放控制符

		progressLayout = (ViewGroup) parent.findViewById(R.id.progressLayout);
		noticeText = (TextView) parent.findViewById(R.id.statueText);
		navigationBtn = (Button) parent.findViewById(R.id.navigateBtn);
		navigationBtn.setVisibility(View.GONE); // 隐藏左下角的箭头
		View.OnClickListener cl = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int id = v.getId();
				// Tapping the status text only retries the redraw while location or items are
				// still missing.
				if (id == R.id.statueText) {
					if (items == null || location == null) {
						ResultListMapViewController.this.updateView();
					}
				} else if (id == R.id.navigateBtn) {

					// Refreshes the fragment stored for the current markFlag.
					if (markFlag == 0) {
						near_0.refresh();
					} else if (markFlag == 1) {
						near_1.refresh();
					} else if (markFlag == 2) {
						near_2.refresh();
					}

				}
			}
		};
		noticeText.setOnClickListener(cl);
		navigationBtn.setOnClickListener(cl);

	};

	/**
	 * Registers this object for marker clicks and camera changes, so zoom tracks the camera; show
	 * calls it again after building a new view.
	 */
	private void initMapView() {
		map = mapView.getMap();

		UiSettings uiSettings = map.getUiSettings();
		uiSettings.setZoomControlsEnabled(false); // 关闭缩放按钮
		map.setOnMarkerClickListener(this);
		map.setOnCameraChangeListener(this);

		/* 长按监听 */
		map.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
			@Override
			public void onMapLongClick(LatLng latlng) {
				// Passes a fresh copy of the pressed point to the long-press listener.
				LatLng l = new LatLng(latlng.latitude, latlng.longitude);
				onLongListenner.onLong(l);
			}
		});

	}

	/**
	 * After hide, rebuilds a full-size map view at child index 0 so it is drawn beneath the
	 * parent's other children, and sets locationChanged so the redraw recentres on location.
	 */
	public void show() {
		if (mapView == null) {
			mapView = new MapViewVer2(this.parentView.getContext());

			RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) mapView
					.getLayoutParams();
			if (lp == null) {
				lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

				mapView.setLayoutParams(lp);
			}
			this.parentView.addView(mapView, 0);
			locationChanged = true;
			Log.v("mapView", "on map created");
			mapView.onCreate(null);

			initMapView();
		}
		updateView();
	}

	/**
	 * Nulls map as well as the view, so updateMap, reLocate and loacate do nothing until show
	 * runs.
	 */
	public void hide() {

		if (mapView != null) {
			mapView.onPause();
			mapView.destroy();
			parentView.removeView(mapView);
			mapView = null;
			map = null;
		}
	}

	public void onPause() {
		if (mapView != null) {
			mapView.onPause();
		}
	}

	public void onResume() {
		if (mapView != null) {
			mapView.onResume();
		}
	}

	public void setActionListener(ActionListener listener) {
		actionListener = listener;
	}

	/**
	 * Needs a live map, so it must be called before hide. Coordinates are narrowed to float; the
	 * selection is written only when non-empty.
	 */
	public void saveInstance(Bundle data) {
		CameraPosition position = map.getCameraPosition();

		data.putFloat("RIMV_LAT", (float) position.target.latitude);
		data.putFloat("RIMV_LOT", (float) position.target.longitude);
		data.putFloat("RIMV_ZOOM", position.zoom);

		if (currentSelecteItem == null || currentSelecteItem.length() == 0) {

		} else {
			data.putString("RIMV_CURRSEL", currentSelecteItem);
		}
		onSaveInstace(data);
	}

	protected abstract void onSaveInstace(Bundle data);

	/**
	 * Only the selection is written back to a field here; the subclass hook receives the whole
	 * bundle.
	 */
	public void resume(Bundle data) {
		float position_lat = data.getFloat("RIMV_LAT");
		float position_lnt = data.getFloat("RIMV_LOT");
		float zoom = data.getFloat("RIMV_ZOOM");

		currentSelecteItem = data.getString("RIMV_CURRSEL");
		onResume(data);
	}
	
	protected abstract void onResume(Bundle data);

	/**
	 * Tears down the view first, then drops the marker lookup, then runs the subclass hook.
	 */
	public void destroy() {
		hide();
		markerMap.clear();
		onDestroy();
	}

	protected abstract void onDestroy();

	/**
	 * Drops the selection and recentres on location at the current zoom, then redraws; with no
	 * location the map is left cleared.
	 */
	public void reLocate() {
		if (map == null) {
			return;
		}
		map.clear();
		currentSelecteItem = null;

		if (location != null) {
			LatLng loc = new LatLng(location.getLatitude(),
					location.getLongitude());
			MarkerOptions markerOption = new MarkerOptions();
			markerOption.position(loc);
			markerOption.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.gpspoint));

			map.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, zoom));

			updateMap();
		}
	}

	/**
	 * Does nothing without a map or with a negative zoom.
	 */
	protected void loacate(double latitude, double longitude, float zoom) {
		if (map == null) {
			return;
		}
		if (zoom < 0) {
			return;
		}
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude,
				longitude), zoom));
	}

	protected void updateView() {
		showProgressByStatus();
		updateMap();
	}

	private void showProgressByStatus() {
		if (map == null) {
			return;
		}
		// The overlay stays visible while either the location or the item list is missing.
		if (location == null || items == null) {
			progressLayout.setVisibility(View.VISIBLE);
			noticeText.setText(R.string.loaddingText);
		} else {
			progressLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {

		// Only item markers are in markerMap, so tapping the location marker does nothing here.
		ResultItem item = markerMap.get(marker.getId());
		if (item != null) {
			// Example: with nothing selected, tapping item A selects A and redraws; tapping A
			// again calls onResultItemClick(A). Ids are compared ignoring case.
			if (currentSelecteItem == null || currentSelecteItem.length() == 0
					|| !currentSelecteItem.equalsIgnoreCase(item.id)) {
				// 此情况是点击了非选中的项目
				currentSelecteItem = item.id;
				map.clear();
				markerMap.clear();
				updateMap();

			} else {
				// 当前项目已被选中，此时点击触发事件
				if (actionListener != null) {
					actionListener.onResultItemClick(item);
				}
			}
		}
		// Returning false leaves the map's default marker-click behaviour in place.
		return false;
	}

	/**
	 * Sets zoom from an integer level; state and camera are not read.
	 */
	public void onZoomChange(int zoomValue, boolean state, Camera camera) {
		zoom = zoomValue;
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		// Keeps zoom in step with user gestures so the next updateMap redraws at that zoom.
		zoom = cameraPosition.zoom;
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {

	}

	// 更新地图。先清空

	public void updateMap() {
		if (map == null) {
			return;
		}
		// Clearing both together keeps every id in markerMap tied to a marker now on the map.
		map.clear();
		markerMap.clear();

		if (location == null) {
			return;
		}

		LatLng loc;
		// locationChanged is set in updateLocation and cleared once the camera has moved to the
		// location, so later redraws keep the current camera target.
		if (locationChanged) {
			loc = new LatLng(location.getLatitude(), location.getLongitude());
		} else {
			CameraPosition cPos = map.getCameraPosition();
			loc = new LatLng(cPos.target.latitude, cPos.target.longitude);
		}
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(loc, zoom));
		locationChanged = false;

		/*---------------更新地图中心点的位置--------------start---*/
		MarkerOptions markerOption = null;
		// location is known to be non-null here because of the return above.
		if (location != null) {
			markerOption = new MarkerOptions();
			LatLng loc0 = new LatLng(location.getLatitude(),
					location.getLongitude());
			markerOption.position(loc0);

			markerOption.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.gpspoint));
			map.addMarker(markerOption);
		}
		/*---------------更新地图中心点的位置--------------end---*/

		if (items == null || items.isEmpty()) {
			// With no items only the location marker remains.
			return;
		}

		// The selected item is added last so its marker lies over the others; for items A, B, C
		// with B selected, A and C are added first, then B with selected true.
		if (currentSelecteItem != null && currentSelecteItem.length() != 0) {
			// 当前有项目被选中
			// 把当前选中的项目置于列表最后侧。
			ResultItem currentSelected = null;
			for (ResultItem item : items) {
				// Matched with case-sensitive equals; if no item matches, no selected marker is
				// drawn and the selection is kept.
				if (item.id.equals(currentSelecteItem)) {
					currentSelected = item;
				} else {

					markerOption = createMarker(item, false);
					// A null result from createMarker leaves the item off the map and out of
					// markerMap.
					if (markerOption != null) {
						Marker mark = map.addMarker(markerOption);
						markerMap.put(mark.getId(), item);

					}
				}
			}
			if (currentSelected != null) {
				// 绘制选中的项目覆盖所有的标记杆
				markerOption = createMarker(currentSelected, true);
				if (markerOption != null) {
					Marker mark = map.addMarker(markerOption);
					markerMap.put(mark.getId(), currentSelected);

				}
			}

		} else {
			// 当前没有项目被选中
			for (ResultItem item : items) {
				markerOption = createMarker(item, false);
				if (markerOption != null) {
					Marker mark = map.addMarker(markerOption);
					markerMap.put(mark.getId(), item);

				}
			}
		}

	}

	/**
	 * Returns null for a null id or for a marker that is not an item, such as the location marker.
	 */
	public ResultItem getResultItemByMark(String markerId) {
		if (markerId == null) {
			return null;
		}
		return markerMap.get(markerId);
	}

	/**
	 * Subclasses build each item's marker, with selected true only for the highlighted item;
	 * returning null leaves that item off the map.
	 */
	protected abstract MarkerOptions createMarker(ResultItem item,
			boolean selected);

	/**
	 * 
	 * 获取当前所在城市的城市代码
	 * */
	public String getCityCode() {
		// Looks up the city by the location's city name; null when there is no location or no
		// matching city.
		String cityCode = null;
		if (this.location != null) {

			CityInfo city = application.data.cityList.getCityInfoByName(null,
					this.location.getCity());
			if (city != null) {
				cityCode = city.code;
			}
		}
		return cityCode;
	}

	public BDLocation getCurrentLocation() {
		return this.location;
	}

	/**
	 * Returns the collection held by this controller, not a copy.
	 */
	public Collection<ResultItem> getItemList() {
		return this.items;
	}
}
