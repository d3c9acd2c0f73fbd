/*
 * Describes one bucket with a title, optional code, start and end bounds, a count and an average
 * price; the five constructors fill different subsets of these and leave the rest at Java
 * defaults.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class RectInfo implements Serializable {
    /**
     * Fields are public as well as exposed through accessors, so code can change them directly
     * without going through a setter.
     */
    public double avgprice;
    public String code;
    public double count;
    public double end;
    public double start;
    public String title;

    public RectInfo() {
    }

    public RectInfo(String title) {
        this.title = title;
    }

    public RectInfo(String code, String title) {
        this.title = title;
        this.code = code;
    }

    /**
     * Leaves count and avgprice at 0.0 and code at null, so new RectInfo("A", 0, 50) reads back
     * getCount() as 0.0 until setCount is called.
     */
    public RectInfo(String title, double start, double end) {
        this.title = title;
        this.start = start;
        this.end = end;
    }

    public RectInfo(String title, double start, double end, double count, double avgprice) {
        this.title = title;
        this.start = start;
        this.end = end;
        this.count = count;
        this.avgprice = avgprice;
    }

    public double getAvgprice() {
        return this.avgprice;
    }

    public String getCode() {
        return this.code;
    }

    public double getCount() {
        return this.count;
    }

    public double getEnd() {
        return this.end;
    }

    public double getStart() {
        return this.start;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAvgprice(double avgprice) {
        this.avgprice = avgprice;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public void setEnd(double end) {
        this.end = end;
    }

    public void setStart(double start) {
        this.start = start;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
