/*
 * A mutable holder of whole-number counts and one decimal market value, filled through setters and
 * read back through the matching getters. No method reads or changes any other field, so the
 * values hold no relation to each other beyond what callers set. The fields are package-private,
 * so code in com.ixlezo.entity can read or write them directly without going through the setters.
 */
package com.ixlezo.entity;

public class SummarEntity {
    /**
     * Each field keeps the Java default of 0 until its setter runs, so an unset count reads the
     * same as a real count of zero.
     */
    int collectionCount;
    int houseCountForsale;
    int houseCountLease;
    int joinPropertyCount;
    /**
     * This is the only double field; every other figure here is an int, so it is the only place a
     * fractional amount can be stored.
     */
    double marketValue;
    int propertyCount;
    int tradeCountForsale;
    int tradeCountLease;


    public int getCollectionCount() {
        return collectionCount;
    }

    public int getHouseCountForsale() {
        return houseCountForsale;
    }

    public int getHouseCountLease() {
        return houseCountLease;
    }

    public int getJoinPropertyCount() {
        return joinPropertyCount;
    }

    public double getMarketValue() {
        return marketValue;
    }

    public int getPropertyCount() {
        return propertyCount;
    }

    public int getTradeCountForsale() {
        return tradeCountForsale;
    }

    public int getTradeCountLease() {
        return tradeCountLease;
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

    public void setJoinPropertyCount(int joinPropertyCount) {
        this.joinPropertyCount = joinPropertyCount;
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
