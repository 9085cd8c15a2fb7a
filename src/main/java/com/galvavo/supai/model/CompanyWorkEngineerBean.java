/*
 * Plain holder that pairs an engineer's numeric id with a display name. The no-argument
 * constructor leaves the id at 0 and the name null until the setters run, while the two-argument
 * constructor fills both at once.
 */
package com.galvavo.supai.model;

/**
 * One engineer in the company work calendar's engineer row: id and name.
 */
public class CompanyWorkEngineerBean {
    private int engineerId;
    private String engineerName;

    public CompanyWorkEngineerBean() {
    }

    public CompanyWorkEngineerBean(int engineerId, String engineerName) {
        this.engineerId = engineerId;
        this.engineerName = engineerName;
    }

    public int getEngineerId() {
        return engineerId;
    }

    public void setEngineerId(int engineerId) {
        this.engineerId = engineerId;
    }

    public String getEngineerName() {
        return engineerName;
    }

    public void setEngineerName(String engineerName) {
        this.engineerName = engineerName;
    }
}
