/*
 * Holds a station's name, code, location and a list of RouteInfo entries. It can derive a second
 * pair of coordinates from the stored latitude and longitude through a LocationCorrector.
 */
package com.belvetra.fytperson.Data.HouseSource;

import android.util.Log;

import com.lib.GPS.LocationCorrector;

import java.util.ArrayList;

public class StationInfo 
{
	public String name;
	public String code = null;
	
	public float latitude = 0;
	public float longitude = 0;
	
	// WGS-2000坐标系
	public float latitude_wgs2000 = 0;
	public float longitude_wgs2000 = 0;
	
	public ArrayList<RouteInfo> lines = new ArrayList<RouteInfo>();
	
	public int size()
	{
		return lines.size();
	}

	public void convertToWGS( LocationCorrector corrector ) 
	{
		if( corrector == null ) {
			return;
		}
		
		// The corrector takes longitude first and returns longitude at index 0 and latitude at
		// index 1. A null corrector leaves the converted fields at their previous values, which
		// are 0 by default.
		float[] loc = corrector.convertGPSToWGS(longitude, latitude);
		longitude_wgs2000 = loc[0];
		latitude_wgs2000 = loc[1];
		Log.v("mylog" , "convert station location: " + name + " ---> " + longitude + " , " + latitude + " ----> " + longitude_wgs2000 + " , " + latitude_wgs2000 );
	}

}
