/*
 * Describes one pairing of a first-level industry and a second industry, each given as an integer
 * id next to its display name.
 */
package com.galvavo.supai.model;

public class IndustryRespBean {
    /**
     * Ids and names are separate fields with nothing tying them together, so setting an id leaves
     * the matching name unchanged. The ints default to 0 and the strings to null.
     */
    private int FirstLevelIndustryId;

    private String FirstLevelIndustryName;

    private int SecondIndustryId;

    private String SecondIndustryName;

    public int getFirstLevelIndustryId() {
        return FirstLevelIndustryId;
    }

    public String getFirstLevelIndustryName() {
        return FirstLevelIndustryName;
    }

    public int getSecondIndustryId() {
        return SecondIndustryId;
    }

    public String getSecondIndustryName() {
        return SecondIndustryName;
    }

    public void setFirstLevelIndustryId(int firstLevelIndustryId) {
        FirstLevelIndustryId = firstLevelIndustryId;
    }

    public void setFirstLevelIndustryName(String firstLevelIndustryName) {
        FirstLevelIndustryName = firstLevelIndustryName;
    }

    public void setSecondIndustryId(int secondIndustryId) {
        SecondIndustryId = secondIndustryId;
    }

    public void setSecondIndustryName(String secondIndustryName) {
        SecondIndustryName = secondIndustryName;
    }
}
