/*
 * Pairs a title string with a value string; the no-arg constructor leaves both null and the
 * two-argument one sets both at once.
 */
package com.galvavo.supai.model;

public class ServiceStationInfoBean {

    private String showTitle;
    private String showValue;

    public ServiceStationInfoBean() {
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getShowValue() {
        return showValue;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    public ServiceStationInfoBean(String showTitle, String showValue) {
        this.showTitle = showTitle;
        this.showValue = showValue;
    }
}
