/*
 * Holds the data for one contract: its URL, party A's name, ID card and phone, and the signing
 * date. All five are Strings that start as null, and each is set independently.
 */
package com.galvavo.supai.model;

public class GetContractBean {

    private String contractUrl;
    private String partyAIdCard;
    private String partyAName;
    private String partyAPhone;
    private String signDate;

    public String getContractUrl() {
        return contractUrl;
    }

    public String getPartyAIdCard() {
        return partyAIdCard;
    }

    public String getPartyAName() {
        return partyAName;
    }

    public String getPartyAPhone() {
        return partyAPhone;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    public void setPartyAIdCard(String partyAIdCard) {
        this.partyAIdCard = partyAIdCard;
    }

    public void setPartyAName(String partyAName) {
        this.partyAName = partyAName;
    }

    public void setPartyAPhone(String partyAPhone) {
        this.partyAPhone = partyAPhone;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    /**
     * Prints all five fields verbatim, including the ID card and phone. A null field shows up as
     * 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "GetContractBean{" +
                "contractUrl='" + contractUrl + '\'' +
                ", partyAIdCard='" + partyAIdCard + '\'' +
                ", partyAName='" + partyAName + '\'' +
                ", partyAPhone='" + partyAPhone + '\'' +
                ", signDate='" + signDate + '\'' +
                '}';
    }
}
