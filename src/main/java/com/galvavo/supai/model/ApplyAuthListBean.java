/*
 * Stores three counts (originaltagnum, powergreatnum, countryauthnum) and three flags (isrealname,
 * isengineer, isexpert) behind direct getters and setters. Counts start at 0 and flags at false,
 * and nothing validates or links them.
 */
package com.galvavo.supai.model;

public class ApplyAuthListBean {
    private int originaltagnum;
    private int powergreatnum;
    private int countryauthnum;
    private boolean isrealname;
    private boolean isengineer;
    private boolean isexpert;

    public int getCountryauthnum() {
        return countryauthnum;
    }

    public int getOriginaltagnum() {
        return originaltagnum;
    }

    public int getPowergreatnum() {
        return powergreatnum;
    }

    /**
     * Each boolean getter adds an is prefix to a field name that already starts with is, giving
     * isIsengineer, isIsexpert and isIsrealname. Any code that matches accessors by name must use
     * these exact spellings.
     */
    public boolean isIsengineer() {
        return isengineer;
    }

    public boolean isIsexpert() {
        return isexpert;
    }

    public boolean isIsrealname() {
        return isrealname;
    }

    public void setCountryauthnum(int countryauthnum) {
        this.countryauthnum = countryauthnum;
    }

    public void setIsengineer(boolean isengineer) {
        this.isengineer = isengineer;
    }

    public void setIsexpert(boolean isexpert) {
        this.isexpert = isexpert;
    }

    public void setIsrealname(boolean isrealname) {
        this.isrealname = isrealname;
    }

    public void setOriginaltagnum(int originaltagnum) {
        this.originaltagnum = originaltagnum;
    }

    public void setPowergreatnum(int powergreatnum) {
        this.powergreatnum = powergreatnum;
    }
}
