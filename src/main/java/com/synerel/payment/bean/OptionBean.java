/*
 * One option in an AttributeBean's options list: a name, a value and its own price increment, kept
 * separate from the attribute-level increment.
 */
package com.synerel.payment.bean;

public class OptionBean {

    private String optionName;
    private String optionValue;
    private double priceIncrement;

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

    public double getPriceIncrement() {
        return priceIncrement;
    }

    public void setPriceIncrement(double priceIncrement) {
        this.priceIncrement = priceIncrement;
    }

    public OptionBean(String optionName, String optionValue, double priceIncrement) {
        this.optionName = optionName;
        this.optionValue = optionValue;
        this.priceIncrement = priceIncrement;
    }

    /**
     * Leaves both strings null and priceIncrement at 0.0 until the setters are called.
     */
    public OptionBean() {

    }
}
