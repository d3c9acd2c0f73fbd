/*
 * Describes a search for residential communities and turns it into the query string sent to the
 * server. locationflag selects which location keys toHttpParam emits: the district only for 1, the
 * hot area plus the district for 2, and neither for any other value. onClone, onCopy and reset are
 * the AbstractCondition hooks for duplicating and clearing a condition, and subclasses extend each
 * one by calling the parent version.
 */
package com.belvetra.fytperson.Data.Condition;

import com.belvetra.fytperson.Data.EAreaType;
import com.belvetra.general.Data.DataType;
import com.lib.Data.Condition.AbstractCondition;
import com.lib.util.Util;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLEncoder;

public class CommCondition extends AbstractCondition{
	private static final long serialVersionUID = -4761063182317788229L;
	
	public int locationflag;//区域信息，0，表示gps，1，表示区县区别（区域点击），2，非直属热点（搜索所获）
	public boolean sortByName = false;
	public boolean sortByNameAtOnece = false;
	public EAreaType areaType = null; //地图类型
	public String districtCode = "";//区域ID
	public String ha = "";//热点ID
	public String haName = "";//热点名称
	public String keyword = "";
	public String cityCode = "";//城市ID，表示区域
	public String city = ""; //表示搜索区域
	public String district = "";//表示当前市区县街道
	public boolean onlyShowNew = false;		  //只看热点新上房源
	public DataType.ECommOrderType orderType = null; //传入条件排序
	public int page = 0;
	public int pageCount = 50;
	private boolean isNew= true;
	public String   haclcode= "";
	public String haclcode_name = "";
	public String   ob= "";
	public int 		ob_poi=0;
	
	public CommCondition(String path) {
		super(path);
	}

	@Override
	protected AbstractCondition onClone() {
		// savedPath is handed to the new object so that the clone refers to the same storage as
		// the original before the field values are copied.
		CommCondition comCon = new CommCondition(this.savedPath);
    	comCon.onCopy(this);
    	return comCon;
	}
	
	@Override
    public String toHttpParam() {
        // For example, locationflag 2, ha "H1", districtCode "D3", cityCode "C1", page 0 and no
        // keyword give "ver=2&ha=H1&distcode=D3&…&city=C1&percount=50". The leading '&' is removed
        // at the end.
        StringBuffer sBuffer = new StringBuffer();

        if(isNew){
        	sBuffer.append("&ver=2");
        }else{
        	sBuffer.append("&ver=1");
        }
        //只看新上的房源
    	if(onlyShowNew)
    		sBuffer.append("&ha_new=1");
    	// For locationflag 1 only distcode is sent, and only when districtCode is non-empty.
    	if(locationflag==1){
    		if(Util.notEmpty(districtCode)){
    			sBuffer.append("&distcode=" + districtCode);//地区
    		}
    	}
    	if(locationflag==2){
        	//热点-热点区域
        	if(ha != null&& ha.length() != 0)
        		sBuffer.append("&ha=" + ha);
    		//热点所在地区
    		if(Util.notEmpty(districtCode)){
    			sBuffer.append("&distcode=" + districtCode);//地区id
    		}
    	}
    	sBuffer.append("&apiKey=YOUR_API_KEY");
    	//搜索的城市id
    	sBuffer.append("&city=" + cityCode);
    	if(Util.notEmpty(haclcode)){
    	sBuffer.append("&haclcode=" + haclcode);
    	}
    	if(Util.notEmpty(ob)){
    		sBuffer.append("&ob=" + ob);
    	}
    	// Page 0 sends no page key, so only pages above 0 appear in the query.
    	if(this.page >0){//开始不传用0
        	sBuffer.append("&page=" + this.page);
    	}
        if(this.keyword != null
                && this.keyword.length() != 0){
        	// Only the keyword is URL-encoded, using the platform default charset. The other
        	// values are appended as they are.
        	sBuffer.append("&keyword=" + URLEncoder.encode(this.keyword));
        }
        sBuffer.append("&percount=" + this.pageCount);
        if(this.areaType != null){
    		sBuffer.append("&haclcode=" + this.areaType.name().toLowerCase());
    	}
        
        //去掉第一个&
        if(sBuffer.indexOf("&") == 0)
        	sBuffer.delete(0, 1);
        
        return sBuffer.toString();
    }
	
	@Override
	protected void onCopy(AbstractCondition aimCondition) {
		if(aimCondition == null)
			return;
		// The cast throws ClassCastException when the source is a different condition type. A null
		// source returns early and copies nothing.
		CommCondition srcCondition = (CommCondition)aimCondition;
		
		this.cityCode = srcCondition.cityCode;
		this.city = srcCondition.city;
		this.district = srcCondition.district;
		this.districtCode = srcCondition.districtCode;
		this.onlyShowNew = srcCondition.onlyShowNew;
		this.page = srcCondition.page;
		this.pageCount = srcCondition.pageCount;
		this.keyword = srcCondition.keyword;
		this.areaType = srcCondition.areaType;
		this.sortByName = srcCondition.sortByName;
		this.sortByNameAtOnece = srcCondition.sortByNameAtOnece;
		this.ha = srcCondition.ha;
		this.haclcode = srcCondition.haclcode;
		this.ob = srcCondition.ob;
		this.ob_poi = srcCondition.ob_poi;
		this.haclcode_name = srcCondition.haclcode_name;
		this.haName = srcCondition.haName;
		this.locationflag = srcCondition.locationflag;
	}

	@Override
	protected void saveData(ObjectOutputStream objectOutputStream)
			throws Exception {
		
	}

	@Override
	protected void loadData(ObjectInputStream objectInputStream)
			throws Exception {
	}
	
	/**重置*/
	@Override
	public void reset() {
	    // cityCode, city, keyword, page, pageCount and orderType are left as they were, so a reset
	    // keeps the chosen city and paging.
	    this.onlyShowNew = false;
	    this.areaType = null;
	    this.sortByName = false;
	    this.sortByNameAtOnece = false;
	    this.district = "";
	    this.districtCode = "";
	    this.locationflag = 0;
	    this.ha = "";
	    this.haclcode = "";
	    this.haclcode_name = "";
	    this.haName = "";
	    this.ob = "";
	    this.ob_poi = 0;
	}
}
