/*
 * Holds a domain id and a service stage id, both int, set together by the constructor or one at a
 * time. Both are 0 when the no-argument constructor is used.
 */
package com.galvavo.supai.model;

public class AuthServiceTypeReqBean {

    private int DomainID;
    private int ServiceStageId;

    public AuthServiceTypeReqBean() {
    }

    public AuthServiceTypeReqBean(int domainID, int serviceStageId) {
        DomainID = domainID;
        ServiceStageId = serviceStageId;
    }

    public int getDomainID() {
        return DomainID;
    }

    public int getServiceStageId() {
        return ServiceStageId;
    }

    public void setDomainID(int domainID) {
        DomainID = domainID;
    }

    public void setServiceStageId(int serviceStageId) {
        ServiceStageId = serviceStageId;
    }
}
