/*
 * Holds a two-level certificate selection, an id and a name for the first level and the same pair
 * for the second, with accessors and a toString for logging.
 */
package com.galvavo.supai.model;

public class CertificateSelectBean {
    private int FirstLevelId;
    private int SecondLevelId;
    private String FirstLevelName;
    private String SecondLevelName;

    public int getFirstLevelId() {
        return FirstLevelId;
    }

    public int getSecondLevelId() {
        return SecondLevelId;
    }

    public String getFirstLevelName() {
        return FirstLevelName;
    }

    public String getSecondLevelName() {
        return SecondLevelName;
    }

    public void setFirstLevelId(int firstLevelId) {
        FirstLevelId = firstLevelId;
    }

    public void setSecondLevelId(int secondLevelId) {
        SecondLevelId = secondLevelId;
    }

    public void setFirstLevelName(String firstLevelName) {
        FirstLevelName = firstLevelName;
    }

    public void setSecondLevelName(String secondLevelName) {
        SecondLevelName = secondLevelName;
    }

    /**
     * Ids 1 and 4 with names A and B give CertificateSelectBean{FirstLevelId=1, SecondLevelId=4,
     * FirstLevelName='A', SecondLevelName='B'}; names are single-quoted, and a null name prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "CertificateSelectBean{" +
                "FirstLevelId=" + FirstLevelId +
                ", SecondLevelId=" + SecondLevelId +
                ", FirstLevelName='" + FirstLevelName + '\'' +
                ", SecondLevelName='" + SecondLevelName + '\'' +
                '}';
    }
}
