/*
 * Maps a Gson response envelope whose payload describes the company party of a contract. It holds
 * names, address, handset, an H5 URL, start, end and sign dates, and whether a signing is pending.
 * Unlike GetEngineerB2cContractBean, its numbers and flags use wrapper types, so a key missing
 * from the JSON stays null instead of becoming 0 or false.
 */
package com.galvavo.supai.model;

import com.google.gson.annotations.SerializedName;

public class GetSignContractCompanyInfoEntiyty {

    @SerializedName("Data")
    private DataDTO data;
    @SerializedName("Message")
    private String message;
    /**
     * An Integer, so callers that unbox it into an int get a NullPointerException when Result was
     * absent.
     */
    @SerializedName("Result")
    private Integer result;

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getResult() {
        return result;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public static class DataDTO {
        @SerializedName("PartyaAddress")
        private String partyaAddress;
        @SerializedName("PartyaHandset")
        private String partyaHandset;
        /**
         * Start, end and sign dates arrive as raw Strings, with no parsing or format check.
         */
        @SerializedName("EndTime")
        private String endTime;
        @SerializedName("PartyaName")
        private String partyaName;
        @SerializedName("PartyaCompanyName")
        private String partyaCompanyName;
        @SerializedName("CompanyId")
        private Integer companyId;
        @SerializedName("H5Url")
        private String h5Url;
        @SerializedName("StartTime")
        private String startTime;
        @SerializedName("PartybSignDate")
        private String partybSignDate;
        /**
         * A Boolean with three states: true, false, or null when the key was missing.
         */
        @SerializedName("IsHaveWaitSigning")
        private Boolean isHaveWaitSigning;

        public String getPartyaAddress() {
            return partyaAddress;
        }

        public String getPartyaHandset() {
            return partyaHandset;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPartyaName() {
            return partyaName;
        }

        public String getPartyaCompanyName() {
            return partyaCompanyName;
        }

        public Integer getCompanyId() {
            return companyId;
        }

        public String getH5Url() {
            return h5Url;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getPartybSignDate() {
            return partybSignDate;
        }

        /**
         * Named getIsHaveWaitSigning instead of isHaveWaitSigning because the type is Boolean, not
         * boolean. Unboxing a null result in a condition throws a NullPointerException.
         */
        public Boolean getIsHaveWaitSigning() {
            return isHaveWaitSigning;
        }

        public void setPartyaAddress(String partyaAddress) {
            this.partyaAddress = partyaAddress;
        }

        public void setPartyaHandset(String partyaHandset) {
            this.partyaHandset = partyaHandset;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setPartyaName(String partyaName) {
            this.partyaName = partyaName;
        }

        public void setPartyaCompanyName(String partyaCompanyName) {
            this.partyaCompanyName = partyaCompanyName;
        }

        public void setCompanyId(Integer companyId) {
            this.companyId = companyId;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setPartybSignDate(String partybSignDate) {
            this.partybSignDate = partybSignDate;
        }

        public void setIsHaveWaitSigning(Boolean isHaveWaitSigning) {
            this.isHaveWaitSigning = isHaveWaitSigning;
        }
    }
}
