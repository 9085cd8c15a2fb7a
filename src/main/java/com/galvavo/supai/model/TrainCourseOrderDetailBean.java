/*
 * Holds one Name and Value string pair through plain accessors, both null until set.
 */
package com.galvavo.supai.model;

public class TrainCourseOrderDetailBean {

    private String Name;
    private String Value;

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
