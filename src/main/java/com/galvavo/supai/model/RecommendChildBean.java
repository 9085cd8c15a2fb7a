/*
 * Holds one id, name and match-rate entry, the element type of RecommendBean's brand and category
 * lists; MatchRate is text, so ranking by rate needs parsing first.
 */
package com.galvavo.supai.model;

public class RecommendChildBean {
    private int Id;
    private String MatchRate;
    private String Name;

    public int getId() {
        return Id;
    }

    public String getMatchRate() {
        return MatchRate;
    }

    public String getName() {
        return Name;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setMatchRate(String MatchRate) {
        this.MatchRate = MatchRate;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
