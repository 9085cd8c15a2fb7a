/*
 * Holds one price breakdown as plain get/set state with no logic. Each cost part (five-star,
 * housing, traffic, work log) has an amount and a paired tax amount, plus a total pair, an
 * engineer count and a work-log day count. Money values are kept as Strings exactly as set, so a
 * caller that needs arithmetic must parse them itself.
 */
package com.galvavo.supai.model;

public class StandardJobPriceDetailBean {


    /**
     * Fields are capitalized, so each setter assigns through the bare field name: the lower-case
     * parameter differs only in case, and no this prefix is needed.
     */
    private int EngineerCount;
    /**
     * Amount fields are Strings and start as null, not "0". A caller that formats or sums them
     * must handle null.
     */
    private String FiveStarAmount;
    private String FiveStarAmountTax;
    private String HousingAmount;
    private String HousingAmountTax;
    /**
     * The total is stored, not computed. Setting any part amount leaves TotalAmount and
     * TotalAmountTax unchanged, so they can disagree with the parts until the caller sets them.
     */
    private String TotalAmount;
    private String TotalAmountTax;
    private String TrafficAmount;
    private String TrafficAmountTax;
    private String WorkLogAmount;
    private String WorkLogAmountTax;
    /**
     * Both counts are ints and default to 0 when never set.
     */
    private int WorkLogDayCount;

    public int getEngineerCount() {
        return EngineerCount;
    }

    public String getFiveStarAmount() {
        return FiveStarAmount;
    }

    public String getFiveStarAmountTax() {
        return FiveStarAmountTax;
    }

    public String getHousingAmount() {
        return HousingAmount;
    }

    public String getHousingAmountTax() {
        return HousingAmountTax;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public String getTotalAmountTax() {
        return TotalAmountTax;
    }

    public String getTrafficAmount() {
        return TrafficAmount;
    }

    public String getTrafficAmountTax() {
        return TrafficAmountTax;
    }

    public String getWorkLogAmount() {
        return WorkLogAmount;
    }

    public String getWorkLogAmountTax() {
        return WorkLogAmountTax;
    }

    public int getWorkLogDayCount() {
        return WorkLogDayCount;
    }

    public void setEngineerCount(int engineerCount) {
        EngineerCount = engineerCount;
    }

    public void setFiveStarAmount(String fiveStarAmount) {
        FiveStarAmount = fiveStarAmount;
    }

    public void setFiveStarAmountTax(String fiveStarAmountTax) {
        FiveStarAmountTax = fiveStarAmountTax;
    }

    public void setHousingAmount(String housingAmount) {
        HousingAmount = housingAmount;
    }

    public void setHousingAmountTax(String housingAmountTax) {
        HousingAmountTax = housingAmountTax;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setTotalAmountTax(String totalAmountTax) {
        TotalAmountTax = totalAmountTax;
    }

    public void setTrafficAmount(String trafficAmount) {
        TrafficAmount = trafficAmount;
    }

    public void setTrafficAmountTax(String trafficAmountTax) {
        TrafficAmountTax = trafficAmountTax;
    }

    public void setWorkLogAmount(String workLogAmount) {
        WorkLogAmount = workLogAmount;
    }

    public void setWorkLogAmountTax(String workLogAmountTax) {
        WorkLogAmountTax = workLogAmountTax;
    }

    public void setWorkLogDayCount(int workLogDayCount) {
        WorkLogDayCount = workLogDayCount;
    }
}
