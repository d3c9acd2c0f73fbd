/*
 * Carries one result as plain values: two int fields and several strings, all unset until
 * assigned, each with its own getter and setter and no checks.
 */
package com.lib.entity;

import java.io.Serializable;

public class EvaldemandResult implements Serializable 
{
    /**
     * flag and type default to 0 when never set; no range is enforced here.
     */
    private int flag;
    private String priceRange; //估价区间
    private int type; //默认估价方式
    private String query; //查询结果
    private String totalRange; //总计区间
    /**
     * These four fields have package access, so other classes in com.lib.entity can read or assign
     * them directly without going through the getters and setters.
     */
    String suitcode;
    String push_para;
    String uuid;
    String ptype;
    
    public String getPtype()
    {
        return ptype;
    }

    public void setPtype(String ptype)
    {
        this.ptype = ptype;
    }

    public String getUuid()
    {
        return uuid;
    }

    public void setUuid(String uuid)
    {
        this.uuid = uuid;
    }

    public String getPush_para()
    {
        return push_para;
    }

    public void setPush_para(String push_para)
    {
        this.push_para = push_para;
    }

    public String getSuitcode()
    {
        return suitcode;
    }

    public void setSuitcode(String suitcode)
    {
        this.suitcode = suitcode;
    }

    public int getFlag()
    {
        return flag;
    }

    public void setFlag(int flag)
    {
        this.flag = flag;
    }

    public String getPriceRange()
    {
        return priceRange;
    }

    public void setPriceRange(String priceRange)
    {
        this.priceRange = priceRange;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public String getQuery()
    {
        return query;
    }

    public void setQuery(String query)
    {
        this.query = query;
    }

    public String getTotalRange()
    {
        return totalRange;
    }

    public void setTotalRange(String totalRange)
    {
        this.totalRange = totalRange;
    }
    
};
