/*
 * Holds three flags, allow, buy and try, each false until its setter runs; nothing ties one flag
 * to another.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class SearchAllowResult implements Serializable {
    /**
     * Fields keep the is prefix while the accessors expose bean properties named allow, buy and
     * try.
     */
    private boolean isAllow;
    private boolean isBuy;
    private boolean isTry;

    public boolean isAllow() {
        return this.isAllow;
    }

    public boolean isBuy() {
        return this.isBuy;
    }

    public boolean isTry() {
        return this.isTry;
    }

    public void setAllow(boolean isAllow) {
        this.isAllow = isAllow;
    }

    public void setBuy(boolean isBuy) {
        this.isBuy = isBuy;
    }

    public void setTry(boolean isTry) {
        this.isTry = isTry;
    }
}
