/*
 * Draws result-list items as map markers in one of three colours, chosen by the inherited markFlag
 * (0 yellow, 1 green, 2 blue, going by the drawable names). Unselected markers switch between a
 * text label and a plain pin as the camera zoom crosses a threshold kept for each colour. The
 * constructor builds six icon factories in loadImage before handing the data to the inherited
 * init. createMarker picks a factory by selection state and markFlag, fills it with the item's
 * name and address, and places the marker at the item's WGS2000 coordinates. onCameraChangeFinish
 * stores the zoom in static Util fields that createMarker also reads, and calls updateMap only
 * when the zoom moves to the other side of the threshold.
 */
package com.aldelix.fytperson.view.resultList;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import cn.ixrelia.fytpersonal.R;

import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.belvetra.fytperson.Data.HouseSource.CommItem;
import com.belvetra.fytperson.Data.HouseSource.ResultItem;
import com.aldelix.lib.choose.entity.fytMarkIconFactory;
import com.belvetra.general.map.marker.fytMarkIconFactoryTwoLine;
import com.lib.GPS.BDLocation;

import java.util.Collection;

public class HaResultListMapViewContrller extends ResultListMapViewController
{
	/**
	 * Selected-marker factories, one per markFlag value, each drawing a main line and a smaller
	 * second line. Each one is reused for every marker of its colour, so text set for one item
	 * stays until the next call overwrites it.
	 */
	protected fytMarkIconFactoryTwoLine selBitmap_yellow;
	protected fytMarkIconFactoryTwoLine selBitmap_green;
	protected fytMarkIconFactoryTwoLine selBitmap_blue;
	
	/**
	 * Unselected-marker factories with one text line and no icon, used only while the stored zoom
	 * for the current flag is above its threshold.
	 */
	protected fytMarkIconFactory unSelBitmap_yellow;
	protected fytMarkIconFactory unSelBitmap_green;
	protected fytMarkIconFactory unSelBitmap_blue;

	
	/**
	 * Leaves all six factories null, so a subclass using this constructor must call loadImage
	 * before any marker is built.
	 */
	protected HaResultListMapViewContrller()
	{
	}
	public HaResultListMapViewContrller(FytpersonApplication application,  Collection<ResultItem> resultList, BDLocation location,ViewGroup rootView,int mapViewId)
	{
		super();
		// The factories are created before init is called, so they already exist if init builds
		// markers through createMarker.
		loadImage(application);
		init(application, resultList, location, rootView, mapViewId);
	}
	/**
	 * Builds all six factories from drawable resources. The three selected factories share the
	 * same orange_i icon at 24 by 24 and differ only in their frame and bottom drawables. The
	 * unselected ones get a null icon and 14-point white text. Calling this again replaces every
	 * factory with a new instance.
	 */
	protected void loadImage(Context application)
	{
		Resources resources = application.getResources();
		
		//选中状态标记点
		selBitmap_yellow = new fytMarkIconFactoryTwoLine(application, resources.getDrawable(R.drawable.orange_i), resources.getDrawable(R.drawable.orange_marker_rect_), resources.getDrawable(R.drawable.orange_marker_bottom_));
		selBitmap_yellow.setIconSize(24, 24);
		selBitmap_yellow.setTextSize(16);
		selBitmap_yellow.setTextColor(Color.WHITE);
		selBitmap_yellow.isIconAlignTextLeft = false;
		selBitmap_yellow.isIconAlignVCenter = false;
		selBitmap_yellow.setSmallTextSize(14);
		selBitmap_yellow.setSmallTextColor(Color.WHITE);

		selBitmap_green = new fytMarkIconFactoryTwoLine(application, resources.getDrawable(R.drawable.orange_i), resources.getDrawable(R.drawable.green_marker_rect_), resources.getDrawable(R.drawable.green_marker_bottom_));
		selBitmap_green.setIconSize(24, 24);
		selBitmap_green.setTextSize(16);
		selBitmap_green.setTextColor(Color.WHITE);
		selBitmap_green.isIconAlignTextLeft = false;
		selBitmap_green.isIconAlignVCenter = false;
		selBitmap_green.setSmallTextSize(14);
		selBitmap_green.setSmallTextColor(Color.WHITE);

		selBitmap_blue = new fytMarkIconFactoryTwoLine(application, resources.getDrawable(R.drawable.orange_i), resources.getDrawable(R.drawable.blue_marker_rect_), resources.getDrawable(R.drawable.blue_marker_bottom_));
		selBitmap_blue.setIconSize(24, 24);
		selBitmap_blue.setTextSize(16);
		selBitmap_blue.setTextColor(Color.WHITE);
		selBitmap_blue.isIconAlignTextLeft = false;
		selBitmap_blue.isIconAlignVCenter = false;
		selBitmap_blue.setSmallTextSize(14);
		selBitmap_blue.setSmallTextColor(Color.WHITE);
		
		//未选中状态标记点
		unSelBitmap_yellow = new fytMarkIconFactory(application, null, resources.getDrawable(R.drawable.orange_marker_rect_), resources.getDrawable(R.drawable.orange_marker_bottom_));
		unSelBitmap_yellow.setTextSize(14);
		unSelBitmap_yellow.setTextColor(Color.WHITE);
		
		unSelBitmap_green = new fytMarkIconFactory(application, null, resources.getDrawable(R.drawable.green_marker_rect_), resources.getDrawable(R.drawable.green_marker_bottom_));
		unSelBitmap_green.setTextSize(14);
		unSelBitmap_green.setTextColor(Color.WHITE);
		
		unSelBitmap_blue = new fytMarkIconFactory(application, null, resources.getDrawable(R.drawable.blue_marker_rect_), resources.getDrawable(R.drawable.blue_marker_bottom_));
		unSelBitmap_blue.setTextSize(14);
		unSelBitmap_blue.setTextColor(Color.WHITE);

	}
	/**
	 * Empty: nothing in this class is saved, restored or released through these hooks.
	 */
	@Override
	protected void onDestroy() 
	{
		
	}
	
	@Override
	protected void onSaveInstace(Bundle bundle)
	{
		
	}
	@Override
	protected void onResume(Bundle bundle)
	{
		
	}
	/**
	 * Builds the marker for one item, which must be a CommItem or the cast throws
	 * ClassCastException. If markFlag is outside 0 to 2, no icon is set and the options keep their
	 * default icon.
	 */
	@Override
	protected MarkerOptions createMarker(ResultItem item, boolean isSelected)
	{
		MarkerOptions markerOptions = new MarkerOptions();
		
		
		
		CommItem ha = (CommItem)item;

		// Selected: the name goes on the main line and the address on the small line of the
		// colour's two-line factory.
		if (isSelected)// 被选中
		{
			if(markFlag == 0){
				this.selBitmap_yellow.setText(ha.name);
				this.selBitmap_yellow.setSmallText(ha.address);
				Bitmap bitmap = this.selBitmap_yellow.getBitmap();
				markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
			}else if(markFlag == 1){
				this.selBitmap_green.setText(ha.name);
				this.selBitmap_green.setSmallText(ha.address);
				Bitmap bitmap = this.selBitmap_green.getBitmap();
				markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
			}else if(markFlag == 2){
				this.selBitmap_blue.setText(ha.name);
				this.selBitmap_blue.setSmallText(ha.address);
				Bitmap bitmap = this.selBitmap_blue.getBitmap();
				markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
			}
			
		}
		else
		{
			// Unselected: the name goes into the colour's single-line factory, but it is drawn
			// only when the stored zoom for this flag is above its original zoom. At or below that
			// zoom a fixed pin drawable is decoded instead, and the text is left unused.
			if(markFlag == 0){
				this.unSelBitmap_yellow.setText(ha.name);
					if(com.aldelix.fytperson.util.Util.zoom_0_0 > com.aldelix.fytperson.util.Util.zoom_0_original){
						// markFlag was already tested by the enclosing branch, so only the yellow
						// case below is taken here.
						if(markFlag == 0){
							Bitmap bitmap = this.unSelBitmap_yellow.getBitmap();
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
						}else if(markFlag == 1){
							Bitmap bitmap = this.unSelBitmap_green.getBitmap();
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
						}else if(markFlag == 2){
							Bitmap bitmap = this.unSelBitmap_blue.getBitmap();
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
						}
					}else {
						if(markFlag == 0){
							// Decoded anew from resources for each marker. A zoom exactly equal to
							// the threshold lands here, because the test above is strictly
							// greater.
							Bitmap resultBitmap = BitmapFactory.decodeResource(application.getResources(),R.drawable.mark_yellow);
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resultBitmap));
						}else if(markFlag == 1){
							Bitmap resultBitmap = BitmapFactory.decodeResource(application.getResources(),R.drawable.mark_green);
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resultBitmap));
						}else if(markFlag == 2){
							Bitmap resultBitmap = BitmapFactory.decodeResource(application.getResources(),R.drawable.mark_blue);
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resultBitmap));
						}
					}
			}else if(markFlag == 1){
				this.unSelBitmap_green.setText(ha.name);
					if(com.aldelix.fytperson.util.Util.zoom_1_1 > com.aldelix.fytperson.util.Util.zoom_1_original){
						// As in the yellow branch, only the green case is reachable under the
						// enclosing test.
						if(markFlag == 0){
							Bitmap bitmap = this.unSelBitmap_yellow.getBitmap();
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
						}else if(markFlag == 1){
							Bitmap bitmap = this.unSelBitmap_green.getBitmap();
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
						}else if(markFlag == 2){
							Bitmap bitmap = this.unSelBitmap_blue.getBitmap();
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
						}
					}else {
						if(markFlag == 0){
							Bitmap resultBitmap = BitmapFactory.decodeResource(application.getResources(),R.drawable.mark_yellow);
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resultBitmap));
						}else if(markFlag == 1){
							Bitmap resultBitmap = BitmapFactory.decodeResource(application.getResources(),R.drawable.mark_green);
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resultBitmap));
						}else if(markFlag == 2){
							Bitmap resultBitmap = BitmapFactory.decodeResource(application.getResources(),R.drawable.mark_blue);
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resultBitmap));
						}
					}
			}else if(markFlag == 2){
				this.unSelBitmap_blue.setText(ha.name);
					if(com.aldelix.fytperson.util.Util.zoom_2_2 > com.aldelix.fytperson.util.Util.zoom_2_original){
						// As in the yellow branch, only the blue case is reachable under the
						// enclosing test.
						if(markFlag == 0){
							Bitmap bitmap = this.unSelBitmap_yellow.getBitmap();
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
						}else if(markFlag == 1){
							Bitmap bitmap = this.unSelBitmap_green.getBitmap();
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
						}else if(markFlag == 2){
							Bitmap bitmap = this.unSelBitmap_blue.getBitmap();
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
						}
					}else {
						if(markFlag == 0){
							Bitmap resultBitmap = BitmapFactory.decodeResource(application.getResources(),R.drawable.mark_yellow);
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resultBitmap));
						}else if(markFlag == 1){
							Bitmap resultBitmap = BitmapFactory.decodeResource(application.getResources(),R.drawable.mark_green);
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resultBitmap));
						}else if(markFlag == 2){
							Bitmap resultBitmap = BitmapFactory.decodeResource(application.getResources(),R.drawable.mark_blue);
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resultBitmap));
						}
					}
			}
		}
		
		// Without a location the marker gets no position. Latitude and longitude are passed
		// straight to LatLng without any range check.
		if(ha.location!=null){
			markerOptions.position(new LatLng(ha.location.latitude_WGS2000, ha.location.longitude_WGS2000));
		}
		
		return markerOptions;
	}
	/**
	 * For each flag, the side of the threshold last computed (1 above, -1 at or below) and the
	 * side last acted on. The latter starts at 0, which matches neither side, so the first camera
	 * change for each flag always triggers updateMap.
	 */
	private int zoomState_0 = 0;
	private int cur_zoomState_0 = 0;
	private int zoomState_1 = 0;
	private int cur_zoomState_1 = 0;
	private int zoomState_2 = 0;
	private int cur_zoomState_2 = 0;
	
	/**
	 * Calls the superclass first, then records the new zoom for the current flag and redraws only
	 * when the zoom crosses the threshold. Example with zoom_0_original at 14: moving to 15 gives
	 * state 1, which differs from the stored 0, so updateMap runs. Moving on to 15.5 keeps state 1
	 * and nothing is redrawn. Dropping to 14 gives -1 and redraws again.
	 */
	@Override
	public void onCameraChangeFinish(CameraPosition position)
	{
		super.onCameraChangeFinish(position);
		if(markFlag == 0){
			// The static zoom is stored before updateMap, so createMarker, which compares the same
			// static fields, sees the new value if it runs during that update.
			com.aldelix.fytperson.util.Util.zoom_0_0 = position.zoom;
		if(com.aldelix.fytperson.util.Util.zoom_0_0 > com.aldelix.fytperson.util.Util.zoom_0_original){
			zoomState_0 = 1;
		}else {
			zoomState_0 = -1;
		}
		if(zoomState_0 != cur_zoomState_0){
			cur_zoomState_0 = zoomState_0;
			updateMap();
		}
		}else if(markFlag == 1){
			// Same steps for flag 1, with its own static and state fields, so each colour
			// remembers its side of the threshold separately. A markFlag outside 0 to 2 records
			// nothing.
			com.aldelix.fytperson.util.Util.zoom_1_1 = position.zoom;
			if(com.aldelix.fytperson.util.Util.zoom_1_1 > com.aldelix.fytperson.util.Util.zoom_1_original){
				zoomState_1 = 1;
			}else {
				zoomState_1 = -1;
			}
			if(zoomState_1 != cur_zoomState_1){
				cur_zoomState_1 = zoomState_1;
				updateMap();
			}
		}else if(markFlag == 2){
			com.aldelix.fytperson.util.Util.zoom_2_2 = position.zoom;
			if(com.aldelix.fytperson.util.Util.zoom_2_2 > com.aldelix.fytperson.util.Util.zoom_2_original){
				zoomState_2 = 1;
			}else {
				zoomState_2 = -1;
			}
			if(zoomState_2 != cur_zoomState_2){
				cur_zoomState_2 = zoomState_2;
				updateMap();
			}
		}
		
	}
}
