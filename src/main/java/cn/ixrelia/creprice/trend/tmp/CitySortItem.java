package cn.ixrelia.creprice.trend.tmp;

/**
 * A row of the city list: the city and the key it is grouped under (its initial letter, or its
 * province in the province list).
 */
public class CitySortItem {

    private String cityName;
    private String cityCode;
    /**
     * All three start null. Rows are grouped by sortKey exactly as set, so rows of one group need
     * identical text.
     */
    private String sortKey;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }
}
