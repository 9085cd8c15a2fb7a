/*
 * Holds four amounts as Strings (off, service, total and traffic) with plain accessors and no
 * arithmetic between them, so nothing checks TotalAmount against the other three.
 */
package com.galvavo.supai.model;

public class AfterDiscountAmountBean  {

    private String OffAmount;
    private String ServiceAmount;
    private String TotalAmount;
    private String TrafficAmount;

    public String getOffAmount() {
        return OffAmount;
    }

    public String getServiceAmount() {
        return ServiceAmount;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public String getTrafficAmount() {
        return TrafficAmount;
    }

    public void setOffAmount(String OffAmount) {
        this.OffAmount = OffAmount;
    }

    public void setServiceAmount(String ServiceAmount) {
        this.ServiceAmount = ServiceAmount;
    }

    public void setTotalAmount(String TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public void setTrafficAmount(String TrafficAmount) {
        this.TrafficAmount = TrafficAmount;
    }
}
