/*
 * Holds a code and its display label, plus a separate filter key that only setKey assigns; the
 * two-argument constructor sets code and label and leaves key null.
 */
package com.aldelix.lib.choose.entity;

public class CodeLabelPair {
    String code;
    String label;
    /** 筛选用的key **/
    private String key;
    public CodeLabelPair(){}

    public CodeLabelPair(String code, String label){
        this.code = code;
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
