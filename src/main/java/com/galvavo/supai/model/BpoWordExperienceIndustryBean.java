/*
 * Holds a two-level industry choice, an id and a name for the first level and the same pair for
 * the second, as a Serializable value so it can be stored or passed as a Java-serialized object.
 */
package com.galvavo.supai.model;

import java.io.Serializable;

public class BpoWordExperienceIndustryBean implements Serializable {
    private int     oneindustryid;
    private String  oneindustryname;
    private int     twoindustryid;
    private String  twoindustryname;

    public int getOneindustryid() {
        return oneindustryid;
    }

    public String getOneindustryname() {
        return oneindustryname;
    }

    public int getTwoindustryid() {
        return twoindustryid;
    }

    public String getTwoindustryname() {
        return twoindustryname;
    }

    public void setOneindustryid(int oneindustryid) {
        this.oneindustryid = oneindustryid;
    }

    public void setOneindustryname(String oneindustryname) {
        this.oneindustryname = oneindustryname;
    }

    public void setTwoindustryid(int twoindustryid) {
        this.twoindustryid = twoindustryid;
    }

    public void setTwoindustryname(String twoindustryname) {
        this.twoindustryname = twoindustryname;
    }

    /**
     * Builds a debug string with names in single quotes; ids 3 and 12 with names A and B give
     * BpoWordExperienceIndustryBean{oneindustryid=3, oneindustryname='A', twoindustryid=12,
     * twoindustryname='B'}, and a null name prints as 'null'.
     */
    @Override
    public String toString() {
        return "BpoWordExperienceIndustryBean{" +
                "oneindustryid=" + oneindustryid +
                ", oneindustryname='" + oneindustryname + '\'' +
                ", twoindustryid=" + twoindustryid +
                ", twoindustryname='" + twoindustryname + '\'' +
                '}';
    }
}
