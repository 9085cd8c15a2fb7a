/*
 * Holds one key, name and value triple of Strings. It is the element type of the list in
 * SupaiInvoiceInfoResBean.
 */
package com.galvavo.supai.model;

public class SupaiInvoiceInfoBean {

    /**
     * Key : PRC
     * Name : 中国
     * Value : ewrb
     */

    private String Key;
    private String Name;
    private String Value;

    public String getKey() {
        return Key;
    }

    public void setKey(String Key) {
        this.Key = Key;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
