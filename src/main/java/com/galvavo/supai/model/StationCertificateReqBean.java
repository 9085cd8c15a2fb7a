/*
 * Carries the fields of one certificate as a request payload: name, numeric type, number, end time
 * and two URL strings. The values can be given all at once through the six-argument constructor,
 * or set one by one after the no-argument constructor.
 */
package com.galvavo.supai.model;

public class StationCertificateReqBean {


    /**
     * The arguments are assigned in declaration order, so callers must pass the two URLs last,
     * with the first URL before the second. All six fields are set, so no field is left at its
     * default.
     */
    public StationCertificateReqBean(String certificateName, int certificateType, String certificateNo, String endTime, String certificateURL, String certificateURL2) {
        this.certificateName = certificateName;
        this.certificateType = certificateType;
        this.certificateNo = certificateNo;
        this.endTime = endTime;
        this.certificateURL = certificateURL;
        this.certificateURL2 = certificateURL2;
    }

    /**
     * certificateName : IWherfwer
     * certificateType : 1
     * certificateNo : 1230189
     * endTime : 2019-4-5
     * certificateURL : wqewnbcnbc
     * certificateURL2 : wqwqe
     */

    private String certificateName;
    /**
     * The type is a plain int, and no range check is made. Through the no-argument constructor it
     * stays 0 until set.
     */
    private int certificateType;
    private String certificateNo;
    /**
     * The end time is stored as given, with no date parsing or validation. A malformed string
     * passes through unchanged.
     */
    private String endTime;
    private String certificateURL;
    private String certificateURL2;

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCertificateURL() {
        return certificateURL;
    }

    public void setCertificateURL(String certificateURL) {
        this.certificateURL = certificateURL;
    }

    public String getCertificateURL2() {
        return certificateURL2;
    }

    public void setCertificateURL2(String certificateURL2) {
        this.certificateURL2 = certificateURL2;
    }

    /**
     * Leaves every String field null and certificateType at 0. Callers must fill the fields with
     * setters before use.
     */
    public StationCertificateReqBean() {
    }

}
