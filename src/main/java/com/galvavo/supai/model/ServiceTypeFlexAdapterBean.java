/*
 * Plain holder for one domain entry (id, name, description, status) plus an int selection flag
 * that list code can toggle. It has only getters and setters and no parcel or serialization logic
 * of its own.
 */
package com.galvavo.supai.model;

public class ServiceTypeFlexAdapterBean {

    private String Description;
    private int DomainId;
    private String DomainName;
    private boolean Status;
    /**
     * 0 未选
     * 1选中
     */
    private int isSelect=0;

    public String getDescription() {
        return Description;
    }

    public int getDomainId() {
        return DomainId;
    }

    public String getDomainName() {
        return DomainName;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDomainId(int domainId) {
        DomainId = domainId;
    }

    public void setDomainName(String domainName) {
        DomainName = domainName;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setStatus(boolean status) {
        Status = status;
    }
}
