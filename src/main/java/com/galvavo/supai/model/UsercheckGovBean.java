/*
 * Gson-mapped reply envelope with an error object, a result object, a success flag and an
 * unAuthorizedRequest flag. The result holds a verification record: identity number, name, phone,
 * firm id, licence number, unit user name, state, a reason text, a time-named string, and images,
 * a contract and a video, each given as a URL and as base64 text. Every field has a
 * @SerializedName, so the JSON key stays fixed even if the Java field is renamed. The envelope's
 * toString nests the result's toString, so printing the envelope prints the whole record.
 */
package com.galvavo.supai.model;

import com.google.gson.annotations.SerializedName;

public class UsercheckGovBean {

    /**
     * The annotation value equals the field name, which matches Gson's default mapping but keeps
     * the key as it is if the field is later renamed.
     */
    @SerializedName("error")
    private ErrorDTO error;
    @SerializedName("result")
    private ResultDTO result;
    /**
     * Both flags are primitive booleans, so a reply that lacks either key leaves it false rather
     * than null.
     */
    @SerializedName("success")
    private boolean success;
    @SerializedName("unAuthorizedRequest")
    private boolean unAuthorizedRequest;

    /**
     * Null when the reply has no error object or has it as JSON null.
     */
    public ErrorDTO getError() {
        return error;
    }

    public void setError(ErrorDTO error) {
        this.error = error;
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isUnAuthorizedRequest() {
        return unAuthorizedRequest;
    }

    public void setUnAuthorizedRequest(boolean unAuthorizedRequest) {
        this.unAuthorizedRequest = unAuthorizedRequest;
    }

    @Override
    public String toString() {
        // ResultDTO overrides toString, so its full contents appear inline. ErrorDTO does not, so
        // the error shows as its class name with a hash code instead of its code and message.
        return "UsercheckGovBean{" +
                "error=" + error +
                ", result=" + result +
                ", success=" + success +
                ", unAuthorizedRequest=" + unAuthorizedRequest +
                '}';
    }

    /**
     * Error details: code is an int that reads 0 when absent, and message is a String that reads
     * null when absent.
     */
    public static class ErrorDTO {
        /**
         * code : 0
         * message :
         */

        @SerializedName("code")
        private int code;
        @SerializedName("message")
        private String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * All 19 fields are Strings, including state and shenhTim, so Gson does no number or date
     * parsing here and callers must interpret the text themselves.
     */
    public static class ResultDTO {

        /**
         * The video, the contract, the ID back and front images and the licence image each come as
         * a base64 field and a URL field. Nothing here chooses between the two forms or checks
         * that either one is filled.
         */
        @SerializedName("aliveVideoBase64")
        private String aliveVideoBase64;
        @SerializedName("aliveVideoUrl")
        private String aliveVideoUrl;
        @SerializedName("contractBase64")
        private String contractBase64;
        @SerializedName("contractUrl")
        private String contractUrl;
        @SerializedName("firmId")
        private String firmId;
        @SerializedName("idBackImageBase64")
        private String idBackImageBase64;
        @SerializedName("idBackImageUrl")
        private String idBackImageUrl;
        @SerializedName("idFrontImageBase64")
        private String idFrontImageBase64;
        @SerializedName("idFrontImageUrl")
        private String idFrontImageUrl;
        @SerializedName("idNumber")
        private String idNumber;
        /**
         * This key is exactly licenseImageBase, without the 64 suffix the other base64 keys carry,
         * and Gson only fills the field when the JSON uses that exact text.
         */
        @SerializedName("licenseImageBase")
        private String licenseImageBase;
        @SerializedName("licenseImageUrl")
        private String licenseImageUrl;
        @SerializedName("licenseNum")
        private String licenseNum;
        @SerializedName("name")
        private String name;
        @SerializedName("phoneNumber")
        private String phoneNumber;
        @SerializedName("shenhTim")
        private String shenhTim;
        /**
         * Held as text, so comparisons must use equals on the String, not ==, and a missing key
         * leaves it null.
         */
        @SerializedName("state")
        private String state;
        @SerializedName("turnReason")
        private String turnReason;
        @SerializedName("unitUserName")
        private String unitUserName;

        public String getAliveVideoBase64() {
            return aliveVideoBase64;
        }

        public void setAliveVideoBase64(String aliveVideoBase64) {
            this.aliveVideoBase64 = aliveVideoBase64;
        }

        public String getAliveVideoUrl() {
            return aliveVideoUrl;
        }

        public void setAliveVideoUrl(String aliveVideoUrl) {
            this.aliveVideoUrl = aliveVideoUrl;
        }

        public String getContractBase64() {
            return contractBase64;
        }

        public void setContractBase64(String contractBase64) {
            this.contractBase64 = contractBase64;
        }

        public String getContractUrl() {
            return contractUrl;
        }

        public void setContractUrl(String contractUrl) {
            this.contractUrl = contractUrl;
        }

        public String getFirmId() {
            return firmId;
        }

        public void setFirmId(String firmId) {
            this.firmId = firmId;
        }

        public String getIdBackImageBase64() {
            return idBackImageBase64;
        }

        public void setIdBackImageBase64(String idBackImageBase64) {
            this.idBackImageBase64 = idBackImageBase64;
        }

        public String getIdBackImageUrl() {
            return idBackImageUrl;
        }

        public void setIdBackImageUrl(String idBackImageUrl) {
            this.idBackImageUrl = idBackImageUrl;
        }

        public String getIdFrontImageBase64() {
            return idFrontImageBase64;
        }

        public void setIdFrontImageBase64(String idFrontImageBase64) {
            this.idFrontImageBase64 = idFrontImageBase64;
        }

        public String getIdFrontImageUrl() {
            return idFrontImageUrl;
        }

        public void setIdFrontImageUrl(String idFrontImageUrl) {
            this.idFrontImageUrl = idFrontImageUrl;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getLicenseImageBase() {
            return licenseImageBase;
        }

        public void setLicenseImageBase(String licenseImageBase) {
            this.licenseImageBase = licenseImageBase;
        }

        public String getLicenseImageUrl() {
            return licenseImageUrl;
        }

        public void setLicenseImageUrl(String licenseImageUrl) {
            this.licenseImageUrl = licenseImageUrl;
        }

        public String getLicenseNum() {
            return licenseNum;
        }

        public void setLicenseNum(String licenseNum) {
            this.licenseNum = licenseNum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getShenhTim() {
            return shenhTim;
        }

        public void setShenhTim(String shenhTim) {
            this.shenhTim = shenhTim;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getTurnReason() {
            return turnReason;
        }

        public void setTurnReason(String turnReason) {
            this.turnReason = turnReason;
        }

        public String getUnitUserName() {
            return unitUserName;
        }

        public void setUnitUserName(String unitUserName) {
            this.unitUserName = unitUserName;
        }

        @Override
        public String toString() {
            // Prints all 19 fields in declaration order, including the full base64 payloads, so
            // its length grows with the encoded images and video.
            return "ResultDTO{" +
                    "aliveVideoBase64='" + aliveVideoBase64 + '\'' +
                    ", aliveVideoUrl='" + aliveVideoUrl + '\'' +
                    ", contractBase64='" + contractBase64 + '\'' +
                    ", contractUrl='" + contractUrl + '\'' +
                    ", firmId='" + firmId + '\'' +
                    ", idBackImageBase64='" + idBackImageBase64 + '\'' +
                    ", idBackImageUrl='" + idBackImageUrl + '\'' +
                    ", idFrontImageBase64='" + idFrontImageBase64 + '\'' +
                    ", idFrontImageUrl='" + idFrontImageUrl + '\'' +
                    ", idNumber='" + idNumber + '\'' +
                    ", licenseImageBase='" + licenseImageBase + '\'' +
                    ", licenseImageUrl='" + licenseImageUrl + '\'' +
                    ", licenseNum='" + licenseNum + '\'' +
                    ", name='" + name + '\'' +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    ", shenhTim='" + shenhTim + '\'' +
                    ", state='" + state + '\'' +
                    ", turnReason='" + turnReason + '\'' +
                    ", unitUserName='" + unitUserName + '\'' +
                    '}';
        }
    }
}
