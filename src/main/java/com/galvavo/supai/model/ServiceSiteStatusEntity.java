/*
 * Holds a single service site status code as an int that reads 0 when unset; no meaning is
 * attached to it here.
 */
package com.galvavo.supai.model;

public class ServiceSiteStatusEntity {

    /**
     * ServiceSiteStatus : 5
     */
    private int ServiceSiteStatus;

    public int getServiceSiteStatus() {
        return ServiceSiteStatus;
    }

    public void setServiceSiteStatus(int ServiceSiteStatus) {
        this.ServiceSiteStatus = ServiceSiteStatus;
    }
}
