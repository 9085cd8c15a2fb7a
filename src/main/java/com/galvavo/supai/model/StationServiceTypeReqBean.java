/*
 * Holds the three integer ids of a service-type request: domain, service stage and third-level
 * product.
 */
package com.galvavo.supai.model;

public class StationServiceTypeReqBean {


    /**
     * Only the product id and stage id are set, in that argument order. domainID keeps its default
     * of 0 unless setDomainID is called afterwards.
     */
    public StationServiceTypeReqBean(int threeProductId, int serviceStageId) {
        this.threeProductId = threeProductId;
        this.serviceStageId = serviceStageId;
    }

    /**
     * domainID : 1
     * serviceStageId : 2
     */

    private int domainID;
    /**
     * The ids are plain ints with no null state, so "not set" and 0 look the same.
     */
    private int serviceStageId;
    private int threeProductId;

    public int getDomainID() {
        return domainID;
    }

    public void setDomainID(int domainID) {
        this.domainID = domainID;
    }

    public int getServiceStageId() {
        return serviceStageId;
    }

    public void setServiceStageId(int serviceStageId) {
        this.serviceStageId = serviceStageId;
    }

    public int getThreeProductId() {
        return threeProductId;
    }

    public void setThreeProductId(int threeProductId) {
        this.threeProductId = threeProductId;
    }

    /**
     * Leaves all three ids at 0.
     */
    public StationServiceTypeReqBean() {
    }
}
