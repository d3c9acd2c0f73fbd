/*
 * Extends the community search with a GPS point and a radius. They are stored as an int and two
 * floats after the parent's stream data, and they are added as one location key when the search is
 * GPS based. reset restores the defaults of 1000 for the range and 0 for both coordinates.
 */
package com.belvetra.fytperson.Data.Condition;

import com.lib.Data.Condition.AbstractCondition;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;

/**gps搜索房源条件类*/
public class GpsCommCondition extends CommCondition{
	private static final long serialVersionUID = 4149964916247001342L;
	
	public int             gpsRange = 1000;
    public float           longitude = 0;//经度
    public float           latitude = 0;//纬度

	public GpsCommCondition(String path) {
		super(path);
	}

	@Override
	protected AbstractCondition onClone() {
		GpsCommCondition gpsConCloneCondition = new GpsCommCondition(this.savedPath);
		gpsConCloneCondition.onCopy(this);
		return gpsConCloneCondition;
	}
	
	@Override
    protected void onCopy(AbstractCondition aimCondition) {
        super.onCopy(aimCondition);
        
        // The cast requires the source to be a GpsCommCondition.
        GpsCommCondition condition = (GpsCommCondition)aimCondition;
        this.gpsRange =condition.gpsRange;
        this.longitude = condition.longitude;
        this.latitude = condition.latitude;
    }

    @Override
    protected void saveData(ObjectOutputStream objectOutputStream)
            throws Exception {
        super.saveData(objectOutputStream);
        
        // The values are written as int, float, float. loadData must read the same types in the
        // same order, or the stream falls out of step.
        objectOutputStream.writeInt(this.gpsRange);
        objectOutputStream.writeFloat(this.longitude);
        objectOutputStream.writeFloat(this.latitude);
    }

    @Override
    protected void loadData(ObjectInputStream objectInputStream) throws Exception {
        super.loadData(objectInputStream);
        
        this.gpsRange = objectInputStream.readInt();
        this.longitude = objectInputStream.readFloat();
        this.latitude = objectInputStream.readFloat();
    }
	
	/**转成请求参数*/
	@Override
    public String toHttpParam() {
        StringBuffer sBuffer = new StringBuffer(super.toHttpParam());
        String grep = URLEncoder.encode("|");
        //gps定位时附带经纬度及范围
        if((locationflag==0)&&(this.latitude > 0)
        		&&(this.longitude > 0)){
        	sBuffer.append("&location=" + this.longitude + grep + this.latitude);
        	if(gpsRange > 0)
        		sBuffer.append(grep + this.gpsRange);
        }
        //去掉第一个&
        if(sBuffer.indexOf("&") == 0)
        	sBuffer.delete(0, 1);
        return sBuffer.toString();
    }
	
	/**重置*/
	@Override
	public void reset() {
	    this.gpsRange = 1000; //默认1000m
	    this.longitude = 0;
	    this.latitude = 0;
		super.reset();
	}
}
