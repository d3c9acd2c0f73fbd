/*
 * Variant of the three-colour marker controller for priced listings. Selected markers show the
 * item's name over its price with a unit, unselected ones show the bare price, and the sale or
 * lease mode picks which price field is used. The mode is set in the constructor and carried
 * through the save and resume hooks under one bundle key. Switching between text labels and plain
 * pins follows the parent's logic, reading the same static Util zoom fields. Unlike the parent,
 * createMarker returns null for items without positive coordinates.
 */
package com.aldelix.fytperson.view.resultList;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;

import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.belvetra.fytperson.Data.HouseSource.CommItem;
import com.belvetra.fytperson.Data.HouseSource.ResultItem;
import com.fytlib.R;
import com.lib.GPS.BDLocation;
import com.lib.toolkit.StringToolkit;

import java.util.Collection;

public class HouseResultListMapViewController extends HaResultListMapViewContrller
{
	/**
	 * true formats ha.price as a sale price; false formats ha.leasePrice as a lease price.
	 */
	private boolean isSale = true;
	FytpersonApplication application;
	/**
	 * Uses the parent's no-argument constructor, so the factories are built here instead.
	 * application is stored first because createMarker reads this field for strings and drawables.
	 * isSale is assigned only after init, so any marker built during init uses the default true.
	 */
	public HouseResultListMapViewController(FytpersonApplication application,  Collection<ResultItem> resultList, BDLocation location,ViewGroup rootView,int mapViewId,boolean sale)
	{
		super();
		this.application = application;
		loadImage(application);
		
		init(application, resultList, location, rootView, mapViewId);
		isSale = sale;
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstace(Bundle bundle)
	{
		// The key must match the one read in onResume.
		bundle.putBoolean("HRLMVC_sale", isSale);
	}
	@Override
	protected void onResume(Bundle bundle)
	{
		// Falls back to sale mode when the key is missing.
		isSale = bundle.getBoolean("HRLMVC_sale", true);
	}


	protected void onRefresListData()
	{
	}
	
	/**
	 * The item must be a CommItem. The result is null when the item lacks a location or positive
	 * coordinates, so callers must check for null.
	 */
	@Override
	protected MarkerOptions createMarker(ResultItem item, boolean isSelected)
	{
		MarkerOptions markerOptions = new MarkerOptions();
		CommItem ha = (CommItem)item;

		if (isSelected)// 被选中
		{
			String price = "";
			if (isSale)
			{
				// ha.price is multiplied by 10000 and truncated to int: 1.23456 becomes 12345.6
				// and then 12345. A product above Integer.MAX_VALUE clamps to that maximum. The
				// unit string comes from com.fytlib.R, while the pin drawables below are named
				// through the app's own R class.
				price = StringToolkit.getFormatedNumber((int)(ha.price*10000), true)+application.getString(R.string.unitSalePrice);

			}
			else
			{
				// The lease price is truncated to int without scaling, so 3500.9 shows as 3500.
				price = StringToolkit.getFormatedNumber((int)ha.leasePrice, true)+application.getString(R.string.unitLeaseSinglePrice);
			
			}
			if(markFlag == 0){
				this.selBitmap_yellow.setText(ha.name);
				this.selBitmap_yellow.setSmallText(price);
				Bitmap bitmap = this.selBitmap_yellow.getBitmap();
				markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

			}else if(markFlag == 1){
				this.selBitmap_green.setText(ha.name);
				this.selBitmap_green.setSmallText(price);
				Bitmap bitmap = this.selBitmap_green.getBitmap();
				markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

			}else if(markFlag == 2){
				this.selBitmap_blue.setText(ha.name);
				this.selBitmap_blue.setSmallText(price);
				Bitmap bitmap = this.selBitmap_blue.getBitmap();
				markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
			}
			
		}
		else
		{
			// Unselected markers carry the bare number with no unit, drawn by the single-line
			// factory.
			String price = "";
			if (isSale)
			{
				price = StringToolkit.getFormatedNumber((int)(ha.price*10000), true);

			}
			else
			{
				price = StringToolkit.getFormatedNumber((int)ha.leasePrice, true);
			
			}
			// The zoom test and pin fallback match the parent. The price label shows only above
			// the flag's threshold; otherwise a fixed pin is decoded and the text is left unused.
			if(markFlag == 0){
				this.unSelBitmap_yellow.setText(price);
					if(com.aldelix.fytperson.util.Util.zoom_0_0 > com.aldelix.fytperson.util.Util.zoom_0_original){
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
							Bitmap resultBitmap = BitmapFactory.decodeResource(application.getResources(),cn.ixrelia.fytpersonal.R.drawable.mark_yellow);
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resultBitmap));
						}else if(markFlag == 1){
							Bitmap resultBitmap = BitmapFactory.decodeResource(application.getResources(),cn.ixrelia.fytpersonal.R.drawable.mark_green);
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resultBitmap));
						}else if(markFlag == 2){
							Bitmap resultBitmap = BitmapFactory.decodeResource(application.getResources(),cn.ixrelia.fytpersonal.R.drawable.mark_blue);
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resultBitmap));
						}
					}
			}else if(markFlag == 1){
				this.unSelBitmap_green.setText(price);
					if(com.aldelix.fytperson.util.Util.zoom_1_1 > com.aldelix.fytperson.util.Util.zoom_1_original){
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
							Bitmap resultBitmap = BitmapFactory.decodeResource(application.getResources(),cn.ixrelia.fytpersonal.R.drawable.mark_yellow);
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resultBitmap));
						}else if(markFlag == 1){
							Bitmap resultBitmap = BitmapFactory.decodeResource(application.getResources(),cn.ixrelia.fytpersonal.R.drawable.mark_green);
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resultBitmap));
						}else if(markFlag == 2){
							Bitmap resultBitmap = BitmapFactory.decodeResource(application.getResources(),cn.ixrelia.fytpersonal.R.drawable.mark_blue);
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resultBitmap));
						}
					}
			}else if(markFlag == 2){
				this.unSelBitmap_blue.setText(price);
					if(com.aldelix.fytperson.util.Util.zoom_2_2 > com.aldelix.fytperson.util.Util.zoom_2_original){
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
							Bitmap resultBitmap = BitmapFactory.decodeResource(application.getResources(),cn.ixrelia.fytpersonal.R.drawable.mark_yellow);
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resultBitmap));
						}else if(markFlag == 1){
							Bitmap resultBitmap = BitmapFactory.decodeResource(application.getResources(),cn.ixrelia.fytpersonal.R.drawable.mark_green);
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resultBitmap));
						}else if(markFlag == 2){
							Bitmap resultBitmap = BitmapFactory.decodeResource(application.getResources(),cn.ixrelia.fytpersonal.R.drawable.mark_blue);
							markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resultBitmap));
						}
					}
			}
		}
		// A zero or negative latitude or longitude counts as missing, so items south of the
		// equator or west of Greenwich also get no marker.
		if(ha.location != null && ha.location.latitude_WGS2000 >0 && ha.location.longitude_WGS2000 >0){
			markerOptions.position(new LatLng(ha.location.latitude_WGS2000, ha.location.longitude_WGS2000));
		}else {
			markerOptions = null;
		}
		
		return markerOptions;
	}
	
}
