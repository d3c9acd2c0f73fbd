/*
 * Holds one ranking response: the rows of RankingInfo plus month, counts, a price, a total fee and
 * two flags, each set and read through plain accessors with no checks or derived values.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;
import java.util.List;

public class RankingResult implements Serializable {
    private int itemCount;
    private double itemPrice;
    private String month;
    private List<RankingInfo> rows;
    private int showCount;
    private double totalFee;
    /**
     * The boolean fields keep their is prefix, but the accessors isBuy/setBuy and isTry/setTry
     * follow bean naming for properties called buy and try, so a mapper reading fields sees isBuy
     * while one reading accessors sees buy.
     */
    private boolean isBuy;
    private boolean isTry;

    public int getItemCount() {
        return this.itemCount;
    }

    public double getItemPrice() {
        return this.itemPrice;
    }

    public String getMonth() {
        return this.month;
    }

    public List<RankingInfo> getRows() {
        return this.rows;
    }

    public int getShowCount() {
        return this.showCount;
    }

    public double getTotalFee() {
        return this.totalFee;
    }

    public boolean isBuy() {
        return this.isBuy;
    }

    public boolean isTry() {
        return this.isTry;
    }

    public void setBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setRows(List<RankingInfo> rows) {
        this.rows = rows;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public void setTry(boolean isTry) {
        this.isTry = isTry;
    }
}
