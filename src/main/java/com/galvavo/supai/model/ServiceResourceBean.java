/*
 * Holds two counts, service stations and engineers, as ints that read 0 when unset. The class only
 * stores them and does no summing or checking.
 */
package com.galvavo.supai.model;

public class ServiceResourceBean {

    /**
     * ServiceStationCount : 261
     * UserEngineerCount : 10
     */

    private int ServiceStationCount;
    private int UserEngineerCount;

    public int getServiceStationCount() {
        return ServiceStationCount;
    }

    public int getUserEngineerCount() {
        return UserEngineerCount;
    }

    public void setServiceStationCount(int ServiceStationCount) {
        this.ServiceStationCount = ServiceStationCount;
    }

    public void setUserEngineerCount(int UserEngineerCount) {
        this.UserEngineerCount = UserEngineerCount;
    }
}
