/*
 * Holds everything the first registration step gathers, so the next step can use it without asking
 * again. The screen starts from the no-argument constructor and fills the bean field by field
 * through setters, then puts it in a Parcel. All fifteen fields are strings, written and read in
 * one fixed order, and CREATOR rebuilds the object through the protected constructor. Any field
 * not set before sending arrives as null.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the first company registration / real-name step collects (business licence data and the
 * company address). Parcelable so it is handed to the next step.
 */
public class CompanyRegisterOneDateBean implements Parcelable {
    /**
     * Dates, the registered capital and the licence number are all plain strings, so any number or
     * date handling is left to the caller.
     */
    private String createStartTime;
    private String companyName;
    private String companyType;
    private String legalPerson;
    private String registerCapital;
    private String establishDate;
    private String businessTerm;
    private String address;
    private String businessLicenseNumber;
    private String companySpType;
    /**
     * URL string of an uploaded image. The bean stores it but does no uploading itself.
     */
    private String uploadImgUrl;
    private String companyCurrentAddress;
    /**
     * Coordinates are strings here, the same form AddressResultBean holds them in, so values pass
     * between the two without conversion.
     */
    private String companyCurrentLat;
    private String companyCurrentLng;
    private String companyCurrentCity;

    /**
     * Starting point for the screen, with every field null until its setter runs.
     */
    public CompanyRegisterOneDateBean() {
    }

    public String getCreateStartTime() {
        return createStartTime;
    }

    public void setCreateStartTime(String createStartTime) {
        this.createStartTime = createStartTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getRegisterCapital() {
        return registerCapital;
    }

    public void setRegisterCapital(String registerCapital) {
        this.registerCapital = registerCapital;
    }

    public String getEstablishDate() {
        return establishDate;
    }

    public void setEstablishDate(String establishDate) {
        this.establishDate = establishDate;
    }

    public String getBusinessTerm() {
        return businessTerm;
    }

    public void setBusinessTerm(String businessTerm) {
        this.businessTerm = businessTerm;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinessLicenseNumber() {
        return businessLicenseNumber;
    }

    public void setBusinessLicenseNumber(String businessLicenseNumber) {
        this.businessLicenseNumber = businessLicenseNumber;
    }

    public String getCompanySpType() {
        return companySpType;
    }

    public void setCompanySpType(String companySpType) {
        this.companySpType = companySpType;
    }

    public String getUploadImgUrl() {
        return uploadImgUrl;
    }

    public void setUploadImgUrl(String uploadImgUrl) {
        this.uploadImgUrl = uploadImgUrl;
    }

    public String getCompanyCurrentAddress() {
        return companyCurrentAddress;
    }

    public void setCompanyCurrentAddress(String companyCurrentAddress) {
        this.companyCurrentAddress = companyCurrentAddress;
    }

    public String getCompanyCurrentLat() {
        return companyCurrentLat;
    }

    public void setCompanyCurrentLat(String companyCurrentLat) {
        this.companyCurrentLat = companyCurrentLat;
    }

    public String getCompanyCurrentLng() {
        return companyCurrentLng;
    }

    public void setCompanyCurrentLng(String companyCurrentLng) {
        this.companyCurrentLng = companyCurrentLng;
    }

    public String getCompanyCurrentCity() {
        return companyCurrentCity;
    }

    public void setCompanyCurrentCity(String companyCurrentCity) {
        this.companyCurrentCity = companyCurrentCity;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fifteen writeString calls define the Parcel layout. Because every field is a string, a
        // wrong order would not fail. It would silently swap values on the other side, for example
        // lat and lng.
        dest.writeString(this.createStartTime);
        dest.writeString(this.companyName);
        dest.writeString(this.companyType);
        dest.writeString(this.legalPerson);
        dest.writeString(this.registerCapital);
        dest.writeString(this.establishDate);
        dest.writeString(this.businessTerm);
        dest.writeString(this.address);
        dest.writeString(this.businessLicenseNumber);
        dest.writeString(this.companySpType);
        dest.writeString(this.uploadImgUrl);
        dest.writeString(this.companyCurrentAddress);
        dest.writeString(this.companyCurrentLat);
        dest.writeString(this.companyCurrentLng);
        dest.writeString(this.companyCurrentCity);
    }

    /**
     * Reads the fifteen strings back in the order writeToParcel wrote them. Keep the two lists
     * aligned when adding a field.
     */
    protected CompanyRegisterOneDateBean(Parcel in) {
        this.createStartTime = in.readString();
        this.companyName = in.readString();
        this.companyType = in.readString();
        this.legalPerson = in.readString();
        this.registerCapital = in.readString();
        this.establishDate = in.readString();
        this.businessTerm = in.readString();
        this.address = in.readString();
        this.businessLicenseNumber = in.readString();
        this.companySpType = in.readString();
        this.uploadImgUrl = in.readString();
        this.companyCurrentAddress = in.readString();
        this.companyCurrentLat = in.readString();
        this.companyCurrentLng = in.readString();
        this.companyCurrentCity = in.readString();
    }

    public static final Creator<CompanyRegisterOneDateBean> CREATOR = new Creator<CompanyRegisterOneDateBean>() {
        @Override
        public CompanyRegisterOneDateBean createFromParcel(Parcel source) {
            return new CompanyRegisterOneDateBean(source);
        }

        @Override
        public CompanyRegisterOneDateBean[] newArray(int size) {
            // Returns an array of the requested size with null slots, used when an array of these
            // beans is unparcelled.
            return new CompanyRegisterOneDateBean[size];
        }
    };
}
