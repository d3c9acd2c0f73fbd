/*
 * Cloneable, serializable record holding an x value typed as Object, String y values mY1 to mY3,
 * and String descriptors mPropType, mBldgType and mCont, all null until set. Accessors store and
 * return references unchanged, and clone gives a shallow copy.
 */
package com.lib.entity;

import java.io.Serializable;

/**
 * Description:绘图数据实体类
 */
public class DrawDataEntity implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Typed as Object, so any value can be stored; a clone shares this same object, because the
     * copy is shallow.
     */
    private Object mX = null;
    /**
     * Declared apart from the other fields and, unlike mY1 and mY2, not printed by toString.
     */
    private String mY3;

    public String getmY3() {
        return this.mY3;
    }

    public void setmY3(final String mY3) {
        this.mY3 = mY3;
    }

    private String mY1 = null;
    private String mY2 = null;
    private String mPropType = null;
    private String mBldgType = null;
    private String mCont = null;

    /**
     * mX is printed through its own toString, or as "null" when unset.
     */
    @Override
    public String toString() {
        return "DrawDataEntity [mX=" + this.mX + ", mY1=" + this.mY1 + ", mY2=" + this.mY2 + ", mPropType="
                + this.mPropType + ", mBldgType=" + this.mBldgType + ", mCont=" + this.mCont + "]";
    }

    public Object getmX() {
        return this.mX;
    }

    public void setmX(final Object mX) {
        this.mX = mX;
    }

    public String getmY1() {
        return this.mY1;
    }

    public void setmY1(final String mY1) {
        this.mY1 = mY1;
    }

    public String getmY2() {
        return this.mY2;
    }

    public void setmY2(final String mY2) {
        this.mY2 = mY2;
    }

    public String getmPropType() {
        return this.mPropType;
    }

    public void setmPropType(final String mPropType) {
        this.mPropType = mPropType;
    }

    public String getmBldgType() {
        return this.mBldgType;
    }

    public void setmBldgType(final String mBldgType) {
        this.mBldgType = mBldgType;
    }

    public String getmCont() {
        return this.mCont;
    }

    public void setmCont(final String mCont) {
        this.mCont = mCont;
    }

    /**
     * Narrows the return type to DrawDataEntity and wraps any CloneNotSupportedException in a
     * RuntimeException. Because the throws clause is still declared, callers must catch or declare
     * the checked exception anyway.
     */
    @Override
    public DrawDataEntity clone() throws CloneNotSupportedException {
        try {
            return (DrawDataEntity) super.clone();
        } catch (final CloneNotSupportedException e) {
            throw new RuntimeException(e); // won't happen
        }
    }

}
