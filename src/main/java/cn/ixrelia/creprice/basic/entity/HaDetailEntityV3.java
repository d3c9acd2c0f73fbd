/*
 * Carries one detail record as plain fields, each with a getter and setter, and holds no logic
 * beyond storage. Every value except the three float prices and hascore is a String, including
 * areas, rates, years and coordinates, so callers must parse what they need.
 */
package cn.ixrelia.creprice.basic.entity;

/**
 * V3接口封装地块对象 只解析需要对象值
 */
public class HaDetailEntityV3 {

    /**
     * Both coordinate fields, this one and wgs84GPS, are raw strings; nothing here parses or
     * validates them, so their format is whatever was set.
     */
    private String bd09GPS;

    private String bldgType;

    private String buildYear;

    private String constArea;

    private String detail;

    private String devCoName;

    private String distCode;

    private String distName;

    private String greeningRate;
    private String groundArea;
    private String haClCode;
    private String haClName;
    private String haCode;

    private String haName;
    /**
     * Null unless setHascore is called; getHascore returns the same reference, so changes made
     * through it show in this entity.
     */
    private HaScore hascore;
    private String imageUrl;
    private String incomeHouse;
    /**
     * isNew is a String, not a boolean, so callers compare its text rather than test it directly.
     */
    private String isNew;
    /**
     * The three price fields default to 0 when never set, which callers cannot tell apart from a
     * real zero price.
     */
    private float leasePrice;
    /**
     * Each *PriceTime field is an unparsed string beside its price; nothing here checks that a
     * price and its time were set together.
     */
    private String leasePriceTime;
    private float newPrice;
    private String newPriceTime;
    private String obAutomation;
    private String obLevel;
    private String obLift;
    private String propType;
    private String propertyCost;
    private String salePhases;
    private float salePrice;
    private String salePriceTime;
    /**
     * streetCode and streetNo are separate fields with separate getters, and nothing here keeps
     * them in step.
     */
    private String streetCode;
    /**
     * 街道名称
     */
    private String streetName;
    /**
     * 街道编码
     */
    private String streetNo;
    /**
     * volumeRate, like greeningRate, groundArea and constArea, is text, so parse it before doing
     * arithmetic.
     */
    private String volumeRate;
    private String wgs84GPS;
    private String wyCoName;

    public String getBd09GPS() {
        return bd09GPS;
    }

    public String getBldgType() {
        return bldgType;
    }

    public String getBuildYear() {
        return buildYear;
    }

    public String getConstArea() {
        return constArea;
    }

    public String getDetail() {
        return detail;
    }

    public String getDevCoName() {
        return devCoName;
    }

    public String getDistCode() {
        return distCode;
    }

    public String getDistName() {
        return distName;
    }

    public String getGreeningRate() {
        return greeningRate;
    }

    public String getGroundArea() {
        return groundArea;
    }

    public String getHaClCode() {
        return haClCode;
    }

    public String getHaClName() {
        return haClName;
    }

    public String getHaCode() {
        return haCode;
    }

    public String getHaName() {
        return haName;
    }

    public HaScore getHascore() {
        return hascore;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIncomeHouse() {
        return incomeHouse;
    }

    public String getIsNew() {
        return isNew;
    }

    /**
     * Widens the stored float to double, so a lease price of 0.1f comes back as
     * 0.10000000149011612 rather than 0.1.
     */
    public double getLeasePrice() {
        return leasePrice;
    }

    public String getLeasePriceTime() {
        return leasePriceTime;
    }

    /**
     * Also widens float to double, while getSalePrice returns its float unchanged; bring the three
     * prices to one type before comparing them.
     */
    public double getNewPrice() {
        return newPrice;
    }

    public String getNewPriceTime() {
        return newPriceTime;
    }

    public String getObAutomation() {
        return obAutomation;
    }

    public String getObLevel() {
        return obLevel;
    }

    public String getObLift() {
        return obLift;
    }

    public String getPropType() {
        return propType;
    }

    public String getPropertyCost() {
        return propertyCost;
    }

    public String getSalePhases() {
        return salePhases;
    }

    /**
     * Returns the float as stored, unlike the lease and new price getters.
     */
    public float getSalePrice() {
        return salePrice;
    }

    public String getSalePriceTime() {
        return salePriceTime;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getStreetNo() {
        return streetNo;
    }

    public String getVolumeRate() {
        return volumeRate;
    }

    public String getWgs84GPS() {
        return wgs84GPS;
    }

    public String getWyCoName() {
        return wyCoName;
    }

    /**
     * The parameter differs from the field only in case, which is why no this qualifier is needed;
     * renaming the parameter to bd09GPS would assign the parameter to itself and leave the field
     * untouched.
     */
    public void setBd09GPS(String bd09gps) {
        bd09GPS = bd09gps;
    }

    public void setBldgType(String bldgType) {
        this.bldgType = bldgType;
    }

    public void setBuildYear(String buildYear) {
        this.buildYear = buildYear;
    }

    public void setConstArea(String constArea) {
        this.constArea = constArea;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDevCoName(String devCoName) {
        this.devCoName = devCoName;
    }

    public void setDistCode(String distCode) {
        this.distCode = distCode;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public void setGreeningRate(String greeningRate) {
        this.greeningRate = greeningRate;
    }

    public void setGroundArea(String groundArea) {
        this.groundArea = groundArea;
    }

    public void setHaClCode(String haClCode) {
        this.haClCode = haClCode;
    }

    public void setHaClName(String haClName) {
        this.haClName = haClName;
    }

    public void setHaCode(String haCode) {
        this.haCode = haCode;
    }

    public void setHaName(String haName) {
        this.haName = haName;
    }

    public void setHascore(HaScore hascore) {
        this.hascore = hascore;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIncomeHouse(String incomeHouse) {
        this.incomeHouse = incomeHouse;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    /**
     * Price setters take float, so a caller's double must be cast and keeps only about seven
     * significant digits.
     */
    public void setLeasePrice(float leasePrice) {
        this.leasePrice = leasePrice;
    }

    public void setLeasePriceTime(String leasePriceTime) {
        this.leasePriceTime = leasePriceTime;
    }

    public void setNewPrice(float newPrice) {
        this.newPrice = newPrice;
    }

    public void setNewPriceTime(String newPriceTime) {
        this.newPriceTime = newPriceTime;
    }

    public void setObAutomation(String obAutomation) {
        this.obAutomation = obAutomation;
    }

    public void setObLevel(String obLevel) {
        this.obLevel = obLevel;
    }

    public void setObLift(String obLift) {
        this.obLift = obLift;
    }

    public void setPropType(String propType) {
        this.propType = propType;
    }

    public void setPropertyCost(String propertyCost) {
        this.propertyCost = propertyCost;
    }

    public void setSalePhases(String salePhases) {
        this.salePhases = salePhases;
    }

    public void setSalePrice(float salePrice) {
        this.salePrice = salePrice;
    }

    public void setSalePriceTime(String salePriceTime) {
        this.salePriceTime = salePriceTime;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setStreetNo(String streetNo) {
        this.streetNo = streetNo;
    }

    public void setVolumeRate(String volumeRate) {
        this.volumeRate = volumeRate;
    }

    /**
     * As in setBd09GPS, the lowercase parameter name is what keeps this assignment pointing at the
     * field.
     */
    public void setWgs84GPS(String wgs84gps) {
        wgs84GPS = wgs84gps;
    }

    public void setWyCoName(String wyCoName) {
        this.wyCoName = wyCoName;
    }

}
