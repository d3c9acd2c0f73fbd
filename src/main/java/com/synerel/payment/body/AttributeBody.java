package com.synerel.payment.body;

/**
 * One attribute of a service line in an order: its key and the chosen value (for example a city
 * code, or "1year" for the term).
 */
public class AttributeBody {

    /**
     * There are no setters, so key and value are fixed when the attribute is built.
     */
    private String attributeKey;
    private String attributeValue;

    public AttributeBody(String attributeKey, String attributeValue) {
        this.attributeKey = attributeKey;
        this.attributeValue = attributeValue;
    }

    public String getAttributeKey() {
        return attributeKey;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
