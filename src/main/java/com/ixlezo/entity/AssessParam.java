/*
 * Serializable, cloneable set of input values for a property assessment. It holds estate and
 * district codes, area, room counts, location text, a group of integer building attributes and a
 * test-environment switch. It has only accessors plus a clone that copies every field, so a
 * parameter set can be copied and varied without touching the source.
 */
package com.ixlezo.entity;

import java.io.Serializable;

/**
 * 评估参数
 */
public class AssessParam implements Serializable, Cloneable {

    /**
     * A fixed value, so instances serialized before a field change stay readable as long as the
     * change is compatible; getSerialversionuid exposes it.
     */
    private static final long serialVersionUID = 1L;

    private String hacode;
    private String dist_code;
    /**
     * A float, unlike the String bldgArea in AgentHouse, so a text value has to be parsed before
     * it is set here.
     */
    private float bldgarea;
    private int br;
    private int lr;
    private int proprt;
    private String gps;
    private String roomno;
    private String buildno;

    // 评估参数
    private int buildyear;
    private int height;
    private int bldgtype;
    private int ba;
    private int floor;
    /**
     * Integer codes that default to 0 when never set; this class checks no ranges.
     */
    private int strucode;
    private int proptype;
    private int facecode;
    private String city;
    private String location;
    private String unit;
    private String haname;
    /**
     * int_deco is a String, unlike the other coded attributes, which are ints.
     */
    private String int_deco;

    // 测试环境是否更新
    private int test_update;


    public AssessParam() {
    }

    /**
     * Overridden with public access and no checked exception, so callers need no try block.
     * super.clone copies every field, and all of them are primitives or immutable Strings, so the
     * copy is fully independent. Because the class implements Cloneable, the catch branch, which
     * would print the trace and return null, is not reached.
     */
    @Override
    public Object clone() {
        AssessParam obj = null;
        try {
            obj = (AssessParam) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public int getBa() {
        return ba;
    }

    public float getBldgarea() {
        return bldgarea;
    }

    public int getBldgtype() {
        return bldgtype;
    }

    public int getBr() {
        return br;
    }

    public String getBuildno() {
        return buildno;
    }

    public int getBuildyear() {
        return buildyear;
    }

    public String getCity() {
        return city;
    }

    public String getDist_code() {
        return dist_code;
    }

    public int getFacecode() {
        return facecode;
    }

    public int getFloor() {
        return floor;
    }

    public String getGps() {
        return gps;
    }

    public String getHacode() {
        return hacode;
    }

    public String getHaname() {
        return haname;
    }

    public int getHeight() {
        return height;
    }

    public String getInt_deco() {
        return int_deco;
    }

    public String getLocation() {
        return location;
    }

    public int getLr() {
        return lr;
    }

    public int getProprt() {
        return proprt;
    }

    public int getProptype() {
        return proptype;
    }

    public String getRoomno() {
        return roomno;
    }

    public int getStrucode() {
        return strucode;
    }

    public int getTest_update() {
        return test_update;
    }

    public String getUnit() {
        return unit;
    }

    public void setBa(int ba) {
        this.ba = ba;
    }

    public void setBldgarea(float bldgarea) {
        this.bldgarea = bldgarea;
    }

    public void setBldgtype(int bldgtype) {
        this.bldgtype = bldgtype;
    }

    public void setBr(int br) {
        this.br = br;
    }

    public void setBuildno(String buildno) {
        this.buildno = buildno;
    }

    public void setBuildyear(int buildyear) {
        this.buildyear = buildyear;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDist_code(String dist_code) {
        this.dist_code = dist_code;
    }

    public void setFacecode(int facecode) {
        this.facecode = facecode;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setHacode(String hacode) {
        this.hacode = hacode;
    }

    public void setHaname(String haname) {
        this.haname = haname;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setInt_deco(String int_deco) {
        this.int_deco = int_deco;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLr(int lr) {
        this.lr = lr;
    }

    public void setProprt(int proprt) {
        this.proprt = proprt;
    }

    public void setProptype(int proptype) {
        this.proptype = proptype;
    }

    public void setRoomno(String roomno) {
        this.roomno = roomno;
    }

    public void setStrucode(int strucode) {
        this.strucode = strucode;
    }

    public void setTest_update(int test_update) {
        this.test_update = test_update;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Static accessor for the serialization id, not an instance property.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
