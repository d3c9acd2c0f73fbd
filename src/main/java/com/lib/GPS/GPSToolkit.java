package com.lib.GPS;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.lib.Logger;
import com.lib.network.Network;
import android.util.Base64;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class GPSToolkit {

	/**
	 * @category get the city name the location belong to
	 * @param context
	 * @param loc
	 */
	public static String getCityName(Context context, Location loc) {
		if (loc == null) {
			return "";
		} else {
			String ret = "";
			double latitude = loc.getLatitude();
			double longitude = loc.getLongitude();
			Geocoder gc = new Geocoder(context);
			
			
		    try {
	            List<Address> addlist = gc.getFromLocation(latitude, longitude,
	                    1); 
	            if (addlist.size() > 0){
	                Address ad = addlist.get(0);
	                ret = ad.getLocality();	
	            }
		} catch (Exception e) {
	            e.printStackTrace();
	        }
		    return ret;
		   }
	}
	
	/**
	 * @category get address information of one point
	 * @param geocoder, the geocoder object
	 * @param latitude, the latitude of the point
	 * @param longitude, the longitude of the point
	 * @throws Exception
	 */
	public static AddressInfo getAddressFromAmap(Geocoder geocoder, double latitude, double longitude)throws Exception {
		 // Up to 10 results are requested, but only the first one is used.
		 List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 10);
		 if(addresses != null && !addresses.isEmpty()){
			 StringBuffer address = new StringBuffer();
			 
			 Address ad = addresses.get(0);
			 AddressInfo info = new AddressInfo();
			 info.province = ad.getAdminArea();
			 String temp = null;
			 
			 temp = ad.getLocality();
			 // Some results give no locality. When the admin area contains "市", it is taken as the
			 // city.
			 if(temp == null && info.province != null && info.province.indexOf("市")!= -1) { //china city
				 temp = info.province;
			 }
			 if(temp != null) {
				 address.append(temp);
				 // Every "市" is removed from the city name, while the address keeps the original
				 // text.
				 info.cityName = temp.replace("市", "");
			 }
			 
			 temp = ad.getSubLocality();
			 if(temp != null) {
				 // When there is no city, the sub-locality stands in as the city. Otherwise it
				 // becomes the district.
				 if(info.cityName == null) {
					 if(temp.indexOf("市") != -1) {
						 info.cityName = temp.replace("市", "");
					 }else {
						 info.cityName = temp;
					 }					 
				 }else {
					 info.districtName = temp;
				 }
				 address.append(temp);
			 }
			 temp = ad.getThoroughfare();
			 if(temp != null) {
				 info.street = temp;
				 address.append(temp);
			 }else {
				 temp = ad.getFeatureName();
				 if(temp != null) {
					 address.append(temp);
					 temp = ad.getSubThoroughfare();;
					 if(temp != null) {
						 address.append(temp);
					 }
				 }
			 }
			 
			 if(info.street == null) {
				 info.street = ad.getFeatureName();
			 }
			 
			 info.builddingNo = ad.getSubThoroughfare();
			
			 if(info.cityName != null) {
				 // Cuts the city name at the first "市". The replace calls above already removed it
				 // in most paths, so this mainly covers the sub-locality case.
				 int index = info.cityName.indexOf("市");
				 if(index != -1) info.cityName = info.cityName.substring(0, index);
			 }
			 
			 info.address = address.toString();			 
			 // Trims a leading province/city prefix from address; see formatAddress.
			 formatAddress(info);			 
			 return info;
		 }
		 return null;
	}
	
	/**
	 * @category  get address by location through the Android geocoder.
	 * @param context: the activity context.
	 * @param loc: Location class object
	 * @return: AddressInfo object that contains address information.
	 */
	public static AddressInfo getAddress(Context context, Location loc){
		if(context == null)return null;
	    AddressInfo info = null;
		StringBuffer address = new StringBuffer();
		
		
		 double latitude = loc.getLatitude();
	     double longitude = loc.getLongitude();
	     String temp = null;
	     try {	    	
				 {
		            List<Address> addresses = new Geocoder(context).getFromLocation(latitude, longitude, 1);	    	 
		            if (addresses.size() > 0) {
		            	Address ad = addresses.get(0);
		            	info = new AddressInfo();
		            	info.province = ad.getAdminArea();
		            	temp = ad.getLocality();
		            	if(temp == null && info.province != null && info.province.indexOf("市")!= -1) { //china city
		  				 temp = info.province;
		  			     }
		            	if(temp != null) {
		            		address.append(temp);
		            		info.cityName = temp.replace("市", "");
		            	}
		            	temp = ad.getSubLocality();
		            	if(temp != null) {
		            		 if(info.cityName == null) {
		  						 if(temp.indexOf("市") != -1) {
		  							 info.cityName = temp.replace("市", "");
		  						 }else {
		  							 info.cityName = temp;
		  						 }					 
		  					 }else {
		  						 info.districtName = temp;
		  					 }
		  					 address.append(temp);
		            	}
		            	temp = ad.getThoroughfare();
		  				 if(temp != null) {
		  					 info.street = temp;
		  					 address.append(temp);
		  				 }else {
		  					 temp = ad.getFeatureName();
		  					 if(temp != null) {
		  						 address.append(temp);
		  						 temp = ad.getSubThoroughfare();;
		  						 if(temp != null) {
		  							 address.append(temp);
		  						 }
		  					 }
		  				 }
		  				 
		  				 if(info.street == null) {
		  					 info.street = ad.getFeatureName();
		  				 }
		  				 
		  				 info.builddingNo = ad.getSubThoroughfare();	
		  				 
		  			   if(info.cityName != null) {
				 			 int index = info.cityName.indexOf("市");
				 			 if(index != -1) info.cityName = info.cityName.substring(0, index);
				 		    }
		            	info.address = address.toString();
		            	
		            	formatAddress(info);
		            }
		 	 }
				 
			// When the geocoder returns no results, info is null and this call throws. The catch
			// then logs the error and null is returned.
			Logger.v(GPSToolkit.class, info.toString());	 
		 }catch (Exception e) {
	            e.printStackTrace();
	      }
		 
		 return info;
	}

	/**
	 * @category  get address by location through the Android geocoder.
	 * @param context: the activity context.
	 * @param loc: BDLocation class object
	 * @return: AddressInfo object that contains address information.
	 */
	
	public static AddressInfo getAddress(Context context, BDLocation loc) {
		if(context == null)return null;
	    AddressInfo info = null;
		StringBuffer address = new StringBuffer();
		double latitude = loc.getLatitude();
	     double longitude = loc.getLongitude();
	     String temp = null;
	     try {	    	
				 {
		            List<Address> addresses = new Geocoder(context).getFromLocation(latitude, longitude, 1);	    	 
		            if (addresses.size() > 0) {
		            	Address ad = addresses.get(0);
		            	info = new AddressInfo();
		            	info.province = ad.getAdminArea();
		            	temp = ad.getLocality();
		            	if(temp == null && info.province != null && info.province.indexOf("市")!= -1) { //china city
		  				 temp = info.province;
		  			     }
		            	if(temp != null) {
		            		address.append(temp);
		            		info.cityName = temp.replace("市", "");
		            	}
		            	temp = ad.getSubLocality();
		            	if(temp != null) {
		            		 if(info.cityName == null) {
		  						 if(temp.indexOf("市") != -1) {
		  							 info.cityName = temp.replace("市", "");
		  						 }else {
		  							 info.cityName = temp;
		  						 }					 
		  					 }else {
		  						 info.districtName = temp;
		  					 }
		  					 address.append(temp);
		            	}
		            	temp = ad.getThoroughfare();
		  				 if(temp != null) {
		  					 info.street = temp;
		  					 address.append(temp);
		  				 }else {
		  					 temp = ad.getFeatureName();
		  					 if(temp != null) {
		  						 address.append(temp);
		  						 temp = ad.getSubThoroughfare();;
		  						 if(temp != null) {
		  							 address.append(temp);
		  						 }
		  					 }
		  				 }
		  				 
		  				 if(info.street == null) {
		  					 info.street = ad.getFeatureName();
		  				 }
		  				 
		  				 info.builddingNo = ad.getSubThoroughfare();	
		  				 
		  			   if(info.cityName != null) {
				 			 int index = info.cityName.indexOf("市");
				 			 if(index != -1) info.cityName = info.cityName.substring(0, index);
				 		    }
		            	info.address = address.toString();
		            	
		            	formatAddress(info);
		            }
		 	 }
				 
			Logger.v(GPSToolkit.class, info.toString());	 
		 }catch (Exception e) {
	            e.printStackTrace();
	      }
		 
		 return info;
	}

	/**
	 * Note that streetNo is left unset.
	 */
	public static BDLocation convertBDLocationFromAddr(AddressInfo info, float latitude, float longitude, float accuracy) {
		if(info == null) return null;
		else {
			BDLocation temp = new BDLocation(latitude, longitude);
			temp.address = info.address;
			temp.accuracy = accuracy;
			temp.city = info.cityName;
			temp.district = info.districtName;
			temp.province = info.province;
			temp.street = info.street;
			return temp;
		}
	}
	
	public static AddressInfo convertAddrFromBaiduAddr(BDLocation addr) {
		if(addr == null) return null;
		AddressInfo info = new AddressInfo();
		info.province = addr.getProvince();
		info.cityName = addr.getCity();
		info.districtName = addr.getDistrict();
		// This line repeats the assignment above, so it has no effect.
		if(info.cityName == null) info.cityName = addr.getCity();
		info.street = addr.getStreet();
		info.builddingNo = addr.getStreetNumber();
		StringBuffer sb = new StringBuffer();
		if(info.province != null) sb.append(info.province);
		if(info.cityName!= null) sb.append(info.cityName);
		if(info.districtName != null) sb.append(info.districtName);
		if(info.street != null) sb.append(info.street);
		info.address = sb.toString();
		
		/**
		 * 缩短Address， 去点城市信息
		 */
		if(info.cityName != null) {
			 int index = info.cityName.indexOf("市");
			 if(index != -1) info.cityName = info.cityName.substring(0, index);
			 
			 formatAddress(info);
		}
	
		return info;
	}
	
	/**
	 * get the short address info
	 * @param info, the address you want to format.
	 */
	public static void formatAddress(AddressInfo info) {
		if(info == null)return;
		String cityName = info.cityName;
		
		    if(cityName != null){
			    if(cityName.indexOf("市") == -1) {
				     cityName += "市";
			     }
			    if(info.province != null && info.province.equals(cityName)) {
				     if(info.address != null) {
					     int index = info.address.indexOf(cityName);
					     if(index != -1) {
						     // The skip length is the province's length, which equals cityName's
						     // length here because the two are equal.
						     index += info.province.length();
						     if(index <= info.address.length()) {
							     info.address = info.address.substring(index);
						     }
					   }
				    }
			} 
	     }
	}
	
	/*
	 *  translate double degree to mini degree.
	 *  one mini degree = 1* 10^-6 degree.  
	 */
	public static double getMiniDegree(double degree){
		// Example: 39.9 degrees gives 39900000 mini degrees.
		return degree * 1000000;
	}
	
	public static double getDegreeFromMiniDegree(double miniDegree){
		return miniDegree / 1000000;
	}

	/**
	 * @category return float value of gps point, save 4 digital by default.
	 * @param longitude
	 * @param latitude
	 * @param pointLength
	 * @return point holding the formatted longitude and latitude.
	 */
	public static FromatedPoint getFormatedPointValue(double longitude, double latitude, 
			int ... pointLength) {
		FromatedPoint value = new FromatedPoint();
		StringBuffer sb = new StringBuffer("###.");
		int val = 0;
		
		if(pointLength != null && pointLength.length > 0) val = pointLength[0];
		
		if(val <= 0) val = 4;
		for (int i =0; i < val; i ++) sb.append("#");
		DecimalFormat formator = new DecimalFormat(sb.toString(), new DecimalFormatSymbols(Locale.US));
		value.longitude = Float.parseFloat(formator.format(longitude));
		value.latitude = Float.parseFloat(formator.format(latitude));
		
		return value;
	}


	/**
	 * @category get distance of two different point. unit meter.
	 * @param p1 point1
	 * @param p2 point2
	 */
	public static float getGpsPointDistance(FromatedPoint p1, FromatedPoint p2) {
		// When either point is null the distance is 0, which cannot be told apart from two equal
		// points.
		if(p1 != null && p2 != null) return getGpsPointDistanceFloat(p1.longitude, p1.latitude, p2.longitude, p2.latitude);
		else return 0.0f;
	}


	/**
	 * @category get distance of two different point. unit meter.
	 * @param longitude0
	 * @param latitude0
	 * @param longitude1
	 * @param latitude1
	 */

	public static float getGpsPointDistanceFloat(double longitude0, double latitude0, 
			 double longitude1, double latitude1) {
			float []dista = new float[2];
			 Location.distanceBetween(latitude0, longitude0, latitude1, longitude1, dista);
			 return dista[0];
	}
	
	public static float getGpsPointDistanceBDLocation(BDLocation loc1, BDLocation loc2) {
		if(loc1 != null && loc2 != null) {
			return getGpsPointDistanceFloat(
					loc1.getLongitude(), loc1.getLatitude(), loc2.getLongitude(), loc2.getLatitude());
		}
		return 0;
	}
	
	/**
	 * @category get distance of two different point. unit meter.
	 * @param latitude1
	 * @param longitude1
	 * @param latitude2
	 * @param longitude2
	 */
	public static float getGpsPointDistance(double latitude1, double longitude1, 
			 double latitude2, double longitude2) {
		float []dista = new float[2];
		 Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, dista);
		 return dista[0];
	}
	
	/**
	 * @category to get float value of the coordination point
	 * @param in, double, the data you want to handle
	 * @param pointPartLen, int, the length of the part where of point. eg.: return 113.3552 = getFormatedCoordination(113.35523211, 4) 
	 * @return float, the value of the coordination string  
	 */
	public static float getFormatedCoordination(double in, int pointPartLen) {
		String tmp = String.valueOf(in);
		int len = tmp.length();
		int index = tmp.indexOf(".");
		float result = 0.0f;
		if(index == -1) {
			result = Float.parseFloat(tmp);
		}else {
			if(index + pointPartLen < len) {
				result = Float.parseFloat(tmp.substring(0, index + pointPartLen + 1));
			}else {
				result = (float) in;
			}
		}
		return result;
	}
	
	
	/**
	 *  echange GPS location to BAIDU location.
	 * @param latitude  the latitude of original location
	 * @param longitude  the longitude of original location
	 * @return two length array, the first value is x, and the second value is y
	 * @throws Exception
	 */
	public static float [] LocationWGSToBaiduLocation(float latitude, float longitude) throws Exception{  
    	// from=2 and to=4 are the service's coordinate-system codes. Longitude fills x and
    	// latitude fills y, in that order.
    	String url = "http://api.map.baidu.com/ag/coord/convert?from=2&to=4&x=%f&y=%f";
    	url = String.format(Locale.US, url, longitude, latitude);
    	String text = Network.HttpGet(url);
    	JSONObject json = new JSONObject(text);
    	String str_x = json.getString("x");
    	String str_y = json.getString("y");
    
    	//下面使用了Base64解码的方式,参数二：0代表使用默认的方式
    	float fx = Float.parseFloat(new String(Base64.decode(str_x, 0)));
    	float fy = Float.parseFloat(new String(Base64.decode(str_y, 0)));
    	float [] value = new float[2];
    	value[0] = fx;
    	value[1] = fy;
    	return value; 
	
	}
	

	
	/**
	 * format location value, make the data in number
	 * of four handle on the after digital point.
	 * @param location
	 */
	public static Location formatLocation(Location location) {
		if(location == null) return null;
		Location temp = new Location(location);
		
		// Rounds to at most 4 decimals on a copy, so the caller's Location is left unchanged.
		DecimalFormat df = new DecimalFormat("####.####", new DecimalFormatSymbols(Locale.US));
		temp.setLongitude(Double.parseDouble(df.format(temp.getLongitude())));
		temp.setLatitude(Double.parseDouble(df.format(temp.getLatitude())));
		return temp;
	}
}
