/*
 * Extends the house search with a GPS point and a radius, which enter the query string only for a
 * GPS search with a known position. That choice also decides which parent query variant is used:
 * toHttpParam(false) when the coordinates are appended here, and toHttpParam(true) otherwise. Both
 * branches strip a leading '&' from the result.
 */
package com.belvetra.fytperson.Data.Condition;

import com.lib.Data.Condition.AbstractCondition;

import java.net.URLEncoder;

/**gps搜索房源条件*/
public class GpsHouseCondition extends HouseCondition{
	
	private static final long serialVersionUID = -1643614270416192393L;
	
	public int             gpsRange = 1000;
    public float           longitude = 0;//经度
    public float           latitude = 0;//纬度
    
	public GpsHouseCondition(String path) {
		super(path);
	}

	@Override
	protected AbstractCondition onClone() {
		GpsHouseCondition gpsConCloneCondition = new GpsHouseCondition(this.savedPath);
		gpsConCloneCondition.gpsRange = this.gpsRange;
		gpsConCloneCondition.onCopy(this);
		return gpsConCloneCondition;
	}
	
	@Override
    protected void onCopy(AbstractCondition aimCondition) {
        super.onCopy(aimCondition);
        
        GpsHouseCondition condition = (GpsHouseCondition)aimCondition;
        this.gpsRange =condition.gpsRange;
        this.longitude = condition.longitude;
        this.latitude = condition.latitude;
    }

	/**转成请求参数*/
	@Override
    public String toHttpParam() {
        StringBuffer sBuffer = new StringBuffer();
        //0表示gps定位位置
        if(locationflag==0){//gps
        	if((this.latitude > 0)
            		&&(this.longitude > 0)){//gps定位位置
            	sBuffer.append(super.toHttpParam(false));
            	URLEncoder.encode(",");
                sBuffer.append("&gps=" + this.longitude + "," + this.latitude);
            	sBuffer.append("&coordtype=gcj02ll");
            	if(gpsRange > 0)
            		sBuffer.append("&distance=" +gpsRange);
            }else{
            	sBuffer.append(super.toHttpParam(true));
            }
        	//去掉第一个&
            if(sBuffer.indexOf("&") == 0)
            	sBuffer.delete(0, 1);
        }else{
        	// Any locationflag other than 0 sends no GPS keys, even when coordinates are set.
        	sBuffer.append(super.toHttpParam(true));
        	if(sBuffer.indexOf("&") == 0)
            	sBuffer.delete(0, 1);
        }
        return sBuffer.toString();
    }
	
	/**重置*/
	@Override
	public void reset() {
	    // The GPS defaults are restored first, and then the parent reset clears the shared fields.
	    this.gpsRange = 1000; //默认1000m
	    this.longitude = 0;
	    this.latitude = 0;
		super.reset();
	}
	
}
