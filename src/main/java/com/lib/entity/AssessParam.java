/*
 * Mutable, serializable bag of assessment inputs: location strings (city, district, building,
 * room, unit, address, coordinates, estate code and name), integer type codes, floor and height, a
 * float area and year values. Each field is a plain getter/setter pair with no validation, so int
 * fields stay 0, bldgarea stays 0.0 and String fields stay null until set. clone makes a
 * field-by-field copy, and because every field is a primitive or an immutable String, the copy can
 * be changed without affecting the original.
 */
package com.lib.entity;

import java.io.Serializable;

/**
 * @描述： 房地产测算所需要的参数
 */
public class AssessParam implements Serializable, Cloneable{
    /**
     * Declared explicitly so Java serialization uses 1 instead of computing a UID from the class
     * shape; getSerialversionuid returns the same constant.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Stored exactly as given. Unlike BasicInfo.setCitycode, setCity does not lowercase the value.
     */
    private String city;
     /** 区ID */
    private String dist_code;
    /**  楼座号 */
    private String buildno;
    /**
     * A String rather than a number, so leading zeros or letters survive unchanged.
     */
    private String roomno;
    /** 是否修正或升级 */
    private int test_update;
    /**  物业类型代码 */
    private int proptype;
    /**  楼座类型代码 */
    private int bldgtype;
    /**
     * Plain int with no range check; it is 0 until set.
     */
    private int lr;
    private int br;
    /**  结构代码 */
    private int strucode;
    /**  内部装修代码 */
    private String int_deco;
    /**  朝向代码 */
    private int facecode;
    /**  所在层 */
    private int floor;
    /**  总层数 */
    private int height;
    /**  所在门牌号 */
    private String unit;
    /**  建筑面积 */
    private float bldgarea;
    /**  购买年限 */
    private int proprt;
    /**  建成年代 */
    private int buildyear;
    /**  坐标 */
    private String gps;
    /**  地址 */
    private String location;
    /**
     * Plain int with no range check; it is 0 until setBa runs.
     */
    private int ba;
    /**  地址编码 */
    private String hacode;
    /**  小区名 */
    private String haname;

    /**
     * An int rather than a boolean, so the caller chooses the encoding; setTest_update stores any
     * value unchanged.
     */
    public int getTest_update() {
		return test_update;
	}

	public void setTest_update(int testUpdate) {
		test_update = testUpdate;
	}

	public int getBa() {
        return this.ba;
    }

    public void setBa(final int ba) {
        this.ba = ba;
    }

    public int getStrucode() {
        return this.strucode;
    }

    public void setStrucode(final int strucode) {
        this.strucode = strucode;
    }

    public int getProprt() {
        return this.proprt;
    }

    public void setProprt(final int proprt) {
        this.proprt = proprt;
    }

    public int getBuildyear() {
        return this.buildyear;
    }

    public void setBuildyear(final int buildyear) {
        this.buildyear = buildyear;
    }

    public String getLocation() {
        return this.location;
    }

    public void setLocation(final String location) {
        this.location = location;
    }

    public String getHaname() {
        return this.haname;
    }

    public void setHaname(final String haname) {
        this.haname = haname;
    }

    public String getInt_deco() {
        return this.int_deco;
    }

    public void setInt_deco(final String int_deco) {
        this.int_deco = int_deco;
    }

    public String getDist_code() {
        return this.dist_code;
    }

    public void setDist_code(final String dist_code) {
        this.dist_code = dist_code;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    public int getBr() {
        return this.br;
    }

    public void setBr(final int br) {
        this.br = br;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setUnit(final String unit) {
        this.unit = unit;
    }

    public int getFloor() {
        return this.floor;
    }

    public void setFloor(final int floor) {
        this.floor = floor;
    }

    public String getBuildno() {
        return this.buildno;
    }

    public void setBuildno(final String buildno) {
        this.buildno = buildno;
    }

    public int getFacecode() {
        return this.facecode;
    }

    public void setFacecode(final int facecode) {
        this.facecode = facecode;
    }

    public int getProptype() {
        return this.proptype;
    }

    public void setProptype(final int proptype) {
        this.proptype = proptype;
    }

    public int getBldgtype() {
        return this.bldgtype;
    }

    public void setBldgtype(final int bldgtype) {
        this.bldgtype = bldgtype;
    }

    public int getLr() {
        return this.lr;
    }

    public void setLr(final int lr) {
        this.lr = lr;
    }

    /**
     * A float holds about seven significant digits, so a value such as 123.456789f comes back as
     * the nearest float, not the exact decimal.
     */
    public float getBldgarea() {
        return this.bldgarea;
    }

    public void setBldgarea(final float bldgarea) {
        this.bldgarea = bldgarea;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(final int height) {
        this.height = height;
    }

    public String getRoomno() {
        return this.roomno;
    }

    public void setRoomno(final String roomno) {
        this.roomno = roomno;
    }

    public String getHacode() {
        return this.hacode;
    }

    public void setHacode(final String hacode) {
        this.hacode = hacode;
    }

    public String getGps() {
        return this.gps;
    }

    public void setGps(final String gps) {
        this.gps = gps;
    }
    
    /**
     * Object.clone copies every field. Since the class implements Cloneable, the catch branch is
     * not reached in practice and the copy is returned. Callers must cast the Object result back
     * to AssessParam.
     */
    @Override
    public Object clone() {
    	AssessParam o = null;    
	    try{    
	    	o = (AssessParam)super.clone();    
	    }catch(CloneNotSupportedException e){    
	        e.printStackTrace();    
	    }    
	    return o;     
    }

    /**
     * Static accessor for the serialVersionUID constant; it always returns 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
