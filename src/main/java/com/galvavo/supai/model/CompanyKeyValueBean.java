/*
 * A key-value pair of strings with an int isHorizontal flag that starts at 1.
 */
package com.galvavo.supai.model;

public class CompanyKeyValueBean {
    private String key;
    private String value;
    /**
     * Starts at 1, so the no-argument and two-argument constructors both keep 1; only the
     * three-argument constructor or the setter changes it. Because it is an int, values other than
     * 0 and 1 are also accepted.
     */
    private int    isHorizontal = 1;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
    public int getIsHorizontal() {
        return isHorizontal;
    }

    public void setIsHorizontal(int isHorizontal) {
        this.isHorizontal = isHorizontal;
    }

    public CompanyKeyValueBean() {
    }

    public CompanyKeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public CompanyKeyValueBean(String key, String value, int isHorizontal) {
        this.key = key;
        this.value = value;
        this.isHorizontal = isHorizontal;
    }
}
