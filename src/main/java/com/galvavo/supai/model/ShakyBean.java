/*
 * Holds one gift certificate record as flat fields: record, activity, user, gift and address ids,
 * a status code, certificate and gift names, and several time values kept as strings.
 * ShakyRespBean.DataBean carries a list of these. The class has only getters and setters; no field
 * is parsed, validated or derived from another.
 */
package com.galvavo.supai.model;

public class ShakyBean {

    private int ID;
    private int ActivityUser;
    /**
     * Status is an int code with no meaning defined in this class; it is 0 until set.
     */
    private int Status;
    /**
     * Time values are stored as raw strings and nothing here parses them, so their format is
     * whatever the setter was given.
     */
    private String CreateTime;
    private String DistributedTime;
    private String ValidityDate;
    /**
     * ValidityDay is an int held separately from ValidityDate. No code here computes one from the
     * other, so the two can disagree.
     */
    private int ValidityDay;
    private int GiftID;
    private String GiftName;
    private int ActivityID;
    private String CertificateName;
    /**
     * This AddressID sits beside the AddressID of ShakyRespBean.DataBean; nothing here links the
     * two.
     */
    private int AddressID;
    /**
     * The Str-prefixed fields are separate strings alongside DistributedTime and ValidityDate, and
     * this class does not keep either pair in step.
     */
    private String StrDistributedTime;
    private String StrValidityDate;

    public int getActivityID() {
        return ActivityID;
    }

    public int getActivityUser() {
        return ActivityUser;
    }

    public int getAddressID() {
        return AddressID;
    }

    public String getCertificateName() {
        return CertificateName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDistributedTime() {
        return DistributedTime;
    }

    public int getGiftID() {
        return GiftID;
    }

    public String getGiftName() {
        return GiftName;
    }

    public int getID() {
        return ID;
    }

    public int getStatus() {
        return Status;
    }

    public String getStrDistributedTime() {
        return StrDistributedTime;
    }

    public String getStrValidityDate() {
        return StrValidityDate;
    }

    public String getValidityDate() {
        return ValidityDate;
    }

    public int getValidityDay() {
        return ValidityDay;
    }

    public void setActivityID(int ActivityID) {
        this.ActivityID = ActivityID;
    }

    public void setActivityUser(int ActivityUser) {
        this.ActivityUser = ActivityUser;
    }

    public void setAddressID(int AddressID) {
        this.AddressID = AddressID;
    }

    public void setCertificateName(String CertificateName) {
        this.CertificateName = CertificateName;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDistributedTime(String DistributedTime) {
        this.DistributedTime = DistributedTime;
    }

    public void setGiftID(int GiftID) {
        this.GiftID = GiftID;
    }

    public void setGiftName(String GiftName) {
        this.GiftName = GiftName;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setStrDistributedTime(String StrDistributedTime) {
        this.StrDistributedTime = StrDistributedTime;
    }

    public void setStrValidityDate(String StrValidityDate) {
        this.StrValidityDate = StrValidityDate;
    }

    public void setValidityDate(String ValidityDate) {
        this.ValidityDate = ValidityDate;
    }

    public void setValidityDay(int ValidityDay) {
        this.ValidityDay = ValidityDay;
    }
}
