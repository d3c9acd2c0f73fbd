/*
 * Holds summary counts for sale and lease listings and trades, properties and collections, plus a
 * market value as a double, read and written through plain accessors.
 */
package cn.ixrelia.creprice.basic.entity;

/**
 * Unlike its sibling entities it does not implement Serializable, so Java serialization of an
 * instance fails with NotSerializableException.
 */
public class SummarEntity {
    /**
     * Fields have package access, so classes in this package can read and set them without the
     * accessors.
     */
    int collectionCount;
    int houseCountForsale;
    int houseCountLease;
    double marketValue;
    int propertyCount;
    int tradeCountForsale;
    int tradeCountLease;

    public int getCollectionCount() {
        return this.collectionCount;
    }

    public int getHouseCountForsale() {
        return this.houseCountForsale;
    }

    public int getHouseCountLease() {
        return this.houseCountLease;
    }

    public double getMarketValue() {
        return this.marketValue;
    }

    public int getPropertyCount() {
        return this.propertyCount;
    }

    public int getTradeCountForsale() {
        return this.tradeCountForsale;
    }

    public int getTradeCountLease() {
        return this.tradeCountLease;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setHouseCountForsale(int houseCountForsale) {
        this.houseCountForsale = houseCountForsale;
    }

    public void setHouseCountLease(int houseCountLease) {
        this.houseCountLease = houseCountLease;
    }

    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    public void setPropertyCount(int propertyCount) {
        this.propertyCount = propertyCount;
    }

    public void setTradeCountForsale(int tradeCountForsale) {
        this.tradeCountForsale = tradeCountForsale;
    }

    public void setTradeCountLease(int tradeCountLease) {
        this.tradeCountLease = tradeCountLease;
    }
}
