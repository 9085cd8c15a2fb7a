/*
 * Holds a single job distance, kept as a String rather than a number.
 */
package com.galvavo.supai.model;

public class B2bJobDistanceBean {

    private String JobDistance;

    public String getJobDistance() {
        return JobDistance;
    }

    public void setJobDistance(String jobDistance) {
        JobDistance = jobDistance;
    }
}
