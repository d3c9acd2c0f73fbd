/*
 * A non-interactive map that shows one marker. Each constructor calls init, which runs onCreate
 * once, caches the AMap and turns off scroll gestures, zoom gestures and zoom controls; getMap and
 * setPoint reuse that cached map. drawChild records that drawing happened, and destroy calls
 * onDestroy only after a draw.
 */
package com.lib.widgets.person;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

/**
 * 
 * 说明：
 * 只支持单点绘制
 * 只提供了最简单的MapView设置，没有实现MapView的全部功能
 * 
 */
public class SingleOverlayMapView extends MapView {
	private boolean mapHasDrawen=false;

	public SingleOverlayMapView(Context context) {
		super(context);
		init();
	}

	public SingleOverlayMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SingleOverlayMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public SingleOverlayMapView(Context context, AMapOptions options) {
		super(context,options);
		init();
	}

	/** 缓存的同一个AMap对象 */
	AMap map=null;
	
	private boolean inited=false;
	
	public void init(){
		if(!inited){
			// onCreate is passed null, so no saved map state is restored.
			super.onCreate(null);
			inited=true;
			map= super.getMap();
			UiSettings setting = map.getUiSettings();
			setting.setScrollGesturesEnabled(false);
			setting.setZoomControlsEnabled(false);
			setting.setZoomGesturesEnabled(false);
		}
	}

	private Marker marker=null;
	private MarkerOptions markerOptions = null;
	
	
	/**
	 * 
	 * @param resId 标记使用的图片资源id
	 */
	public void setPoint(float latitude, float longitude,int resId){
		if(map == null){
			init();
		}
		// Clearing first keeps a single marker, because every earlier marker and overlay is
		// removed before the new one is added.
		map.clear();
		LatLng latlng = new LatLng(latitude, longitude);
		markerOptions = new MarkerOptions();
		markerOptions.position(latlng);
		markerOptions.icon(BitmapDescriptorFactory.fromResource(resId));
		markerOptions.visible(true);
		markerOptions.draggable(false);
		marker=map.addMarker(markerOptions);
		// Animates the camera to four levels below the map's maximum zoom; a maximum of 19 gives
		// zoom 15.
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, map.getMaxZoomLevel() - 4));
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		mapHasDrawen=true;
		return super.drawChild(canvas, child, drawingTime);
	}
	
	/**
	 * 只有在真实绘制过之后才调用onDestroy。
	 */
	public void destroy() {
		try {
			// onDestroy runs only for a created map that has drawn since the last destroy. The
			// flag is reset afterwards, and any exception is printed instead of thrown.
			if (mapHasDrawen&&inited){
				onDestroy();
				mapHasDrawen=false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	@Override
	public AMap getMap() {
		if(map == null) {
			init();
		}
		return map;
	}
}
