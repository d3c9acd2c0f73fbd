/*
 * Serializable pair of a province name and its city list, with plain accessors.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A province of the city list and its cities (Util.provinces).
 */
public class ProvinceInfo implements Serializable {

    /**
     * Fixed, so serialized copies keep matching this class while its fields stay the same.
     */
    private static final long serialVersionUID = 1L;
    private String provinceName;
    /**
     * Null until set; LocationManager2.findCity skips a province whose list is null.
     */
    private ArrayList<CityInfo> citys;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public ArrayList<CityInfo> getCitys() {
        return citys;
    }

    public void setCitys(ArrayList<CityInfo> citys) {
        this.citys = citys;
    }
}
