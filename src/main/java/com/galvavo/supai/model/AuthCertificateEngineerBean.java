/*
 * Holds one certificate row for the certificate lists. It covers the engineer fields (number,
 * date, front and back images, equipment and brand), the station fields, and the row flags that
 * separate the add row from real entries. Screens build a row with one of the three public
 * constructors and fill the rest through setters. To cross screens it writes all seventeen fields
 * into a Parcel in a fixed order, and CREATOR reads them back through the protected constructor.
 * Ints that were never set come back as 0 and strings as null.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A certificate row of the engineer/station registration and certificate screens. Parcelable so it
 * is handed between screens in Intents.
 */
public class AuthCertificateEngineerBean implements Parcelable {
    private String certificateName;
    private int certificateId;
    private String certificateNo;
    private String dateStr;
    private String frontUrl;
    private String backUrl;
    private int equipmentId;
    private String equipmentName;
    private int brandId;
    private String brandName;
    // Station certificate fields, named as StationCertificateReqBean sends them.
    private int certificateType;
    private String endTime;
    private String certificateURL;
    private String certificateURL2;
    // Row state: showTitle is the text shown when set, isAdd 1 marks the "添加" row, isUpload 1 an
    // uploaded certificate.
    private String showTitle;
    private int isAdd;
    private int isUpload;

    /**
     * Empty row for callers that fill every field through setters. The ints start at 0, so the row
     * is neither the add row nor marked uploaded.
     */
    public AuthCertificateEngineerBean() {
    }

    /**
     * The "添加" row of a certificate list.
     */
    public AuthCertificateEngineerBean(String showTitle, int isAdd) {
        // isAdd is stored as given, so passing 1 makes this the add row described on the fields.
        this.showTitle = showTitle;
        this.isAdd = isAdd;
    }

    /**
     * A named certificate that is not yet filled in. Number, date, images, equipment and brand
     * stay empty, and isUpload stays 0 until a setter marks it.
     */
    public AuthCertificateEngineerBean(String certificateName, int certificateId, String showTitle) {
        this.certificateName = certificateName;
        this.certificateId = certificateId;
        this.showTitle = showTitle;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public int getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(int certificateId) {
        this.certificateId = certificateId;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public int getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(int equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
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

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public int getIsUpload() {
        return isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel format. Ints and strings are mixed, so each must be read back
        // with the matching readInt or readString in exactly this sequence, or every later field
        // is shifted and mistyped.
        dest.writeString(this.certificateName);
        dest.writeInt(this.certificateId);
        dest.writeString(this.certificateNo);
        dest.writeString(this.dateStr);
        dest.writeString(this.frontUrl);
        dest.writeString(this.backUrl);
        dest.writeInt(this.equipmentId);
        dest.writeString(this.equipmentName);
        dest.writeInt(this.brandId);
        dest.writeString(this.brandName);
        dest.writeInt(this.certificateType);
        dest.writeString(this.endTime);
        dest.writeString(this.certificateURL);
        dest.writeString(this.certificateURL2);
        dest.writeString(this.showTitle);
        dest.writeInt(this.isAdd);
        dest.writeInt(this.isUpload);
    }

    /**
     * Mirror of writeToParcel. A new field must go at the same position in both methods.
     */
    protected AuthCertificateEngineerBean(Parcel in) {
        this.certificateName = in.readString();
        this.certificateId = in.readInt();
        this.certificateNo = in.readString();
        this.dateStr = in.readString();
        this.frontUrl = in.readString();
        this.backUrl = in.readString();
        this.equipmentId = in.readInt();
        this.equipmentName = in.readString();
        this.brandId = in.readInt();
        this.brandName = in.readString();
        this.certificateType = in.readInt();
        this.endTime = in.readString();
        this.certificateURL = in.readString();
        this.certificateURL2 = in.readString();
        this.showTitle = in.readString();
        this.isAdd = in.readInt();
        this.isUpload = in.readInt();
    }

    public static final Creator<AuthCertificateEngineerBean> CREATOR = new Creator<AuthCertificateEngineerBean>() {
        @Override
        public AuthCertificateEngineerBean createFromParcel(Parcel source) {
            // Android calls this on the receiving side, and it delegates to the protected
            // constructor that reads the Parcel.
            return new AuthCertificateEngineerBean(source);
        }

        @Override
        public AuthCertificateEngineerBean[] newArray(int size) {
            // Lets the platform build typed arrays of rows when a list is unparcelled.
            return new AuthCertificateEngineerBean[size];
        }
    };
}
