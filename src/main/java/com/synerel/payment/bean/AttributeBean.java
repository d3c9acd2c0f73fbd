/*
 * Holds one configurable attribute of a service: key, display name, type, optional flag, price
 * increment and the OptionBean choices. ServiceDetailBean carries a list of these, and each
 * OptionBean in options has its own price increment.
 */
package com.synerel.payment.bean;

import java.util.List;

public class AttributeBean {

    private String attributeKey;
    private String attributeName;
    private String attributeType;
    /**
     * Flag stored as an int, not a boolean; the code gives no meaning to particular values, and it
     * is 0 after the no-argument constructor.
     */
    private int isOptional;
    private double priceIncrement;
    private List<OptionBean> options;

    public String getAttributeKey() {
        return attributeKey;
    }

    public void setAttributeKey(String attributeKey) {
        this.attributeKey = attributeKey;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(String attributeType) {
        this.attributeType = attributeType;
    }

    public int getIsOptional() {
        return isOptional;
    }

    public void setIsOptional(int isOptional) {
        this.isOptional = isOptional;
    }

    public double getPriceIncrement() {
        return priceIncrement;
    }

    public void setPriceIncrement(double priceIncrement) {
        this.priceIncrement = priceIncrement;
    }

    public List<OptionBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionBean> options) {
        this.options = options;
    }

    /**
     * Parameter order differs from field order: name comes before key and priceIncrement comes
     * last, so positional callers must follow this signature; the options list is stored by
     * reference.
     */
    public AttributeBean(String attributeName, String attributeKey, String attributeType, int isOptional, List<OptionBean> options,double  priceIncrement) {
        this.attributeName = attributeName;
        this.attributeKey = attributeKey;
        this.attributeType = attributeType;
        this.isOptional = isOptional;
        this.options = options;
        this.priceIncrement = priceIncrement;
    }

    public AttributeBean() {
    }
}
