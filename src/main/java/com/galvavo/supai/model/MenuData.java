package com.galvavo.supai.model;

import java.io.Serializable;

/**
 * A menu entry of the service area / resource map screens (a province): id, name and the
 * coordinates of its centre. Serializable so it is returned in an Intent.
 */
public class MenuData implements Serializable {
    private int id;
    private String name;
    private double lat;
    private double lng;

    public MenuData() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
