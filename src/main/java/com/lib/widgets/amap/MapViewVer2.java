/*
 * A MapView that remembers whether it has drawn any child since the last destroy, so destroy only
 * forwards to onDestroy for a map that was actually drawn.
 */
package com.lib.widgets.amap;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.MapView;

public class MapViewVer2 extends MapView {

	public MapViewVer2(Context context) {
		super(context);
	}

	public MapViewVer2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapViewVer2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public MapViewVer2(Context context, AMapOptions options) {
		super(context,options);
	}

	private boolean isShown=false;
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		isShown=true;
		return super.drawChild(canvas, child, drawingTime);
	}
	
	/**
	 * 此方法只有在真实绘制过之后才调用onDestroy。
	 */
	public void destroy() {
		// onDestroy is skipped when there is no map or nothing was drawn. The flag is reset either
		// way, so repeated calls do nothing until the next draw.
		if (getMap()!=null && isShown){
			onDestroy();
		}
		isShown=false;
	}
}
