package com.galvavo.supai.model;

/**
 * One row of the service type explanation dialog: a service type name and its description.
 */
public class ServiceTypeExplainBean {
    private String title;
    private String desp;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }
}
