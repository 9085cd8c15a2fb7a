package com.galvavo.supai.model;

/**
 * One service type code of the map filter: its code and the name shown. The adapters read the
 * public fields directly.
 */
public class ServiceMoldData {
    public int id;
    public String title;

    public ServiceMoldData(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
