/*
 * Accumulates what the registration flow gathers in one mutable object: login credentials,
 * education and work background, a personal and a company location, the contract flag and two
 * label lists. Setters fill it step by step and nothing here validates or clears a field, so a
 * field not yet reached keeps its default of null, 0 or false. writeToParcel and the protected
 * Parcel constructor must list the fields in the same order. The label lists are rebuilt through
 * LabelAuthItemBean.CREATOR.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * 工程师注册-选择标签前 添加的数据临时存储: what the engineer registration screens collect before
 * it is submitted. Parcelable so it is passed from screen to screen.
 */
public class EngineerRegisterTempData implements Parcelable {
    private String userPhone;
    private String userPwd;
    private int userId;
    private int educationId;
    private String schoolName;
    private String workTime;
    private String cityName;
    private String detailAddress;
    private String fullAddress;
    /**
     * Latitude and longitude are strings here, so an unset coordinate is null rather than 0.0, and
     * each one is written with writeString like any other text field.
     */
    private String lat;
    private String lng;
    /**
     * The company location repeats the city, full address and coordinate fields of the personal
     * location but has no separate detail address.
     */
    private String companyCityName;
    private String companyFullAddress;
    private String companyLat;
    private String companyLng;
    /**
     * Defaults to false. It goes through the Parcel as a single byte.
     */
    private boolean signEngineerContract;
    /**
     * Declared as ArrayList rather than List because createTypedArrayList in the Parcel
     * constructor returns an ArrayList, which is assigned directly.
     */
    private ArrayList<LabelAuthItemBean> serviceTypeArr;
    private ArrayList<LabelAuthItemBean> productBrandArr;

    /**
     * Used by screens that fill the object through setters; every field starts at its Java
     * default.
     */
    public EngineerRegisterTempData() {
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getEducationId() {
        return educationId;
    }

    public void setEducationId(int educationId) {
        this.educationId = educationId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getCompanyCityName() {
        return companyCityName;
    }

    public void setCompanyCityName(String companyCityName) {
        this.companyCityName = companyCityName;
    }

    public String getCompanyFullAddress() {
        return companyFullAddress;
    }

    public void setCompanyFullAddress(String companyFullAddress) {
        this.companyFullAddress = companyFullAddress;
    }

    public String getCompanyLat() {
        return companyLat;
    }

    public void setCompanyLat(String companyLat) {
        this.companyLat = companyLat;
    }

    public String getCompanyLng() {
        return companyLng;
    }

    public void setCompanyLng(String companyLng) {
        this.companyLng = companyLng;
    }

    public boolean isSignEngineerContract() {
        return signEngineerContract;
    }

    /**
     * Same value as isSignEngineerContract(); lets Kotlin callers use the property
     * signEngineerContract.
     */
    public boolean getSignEngineerContract() {
        return signEngineerContract;
    }

    public void setSignEngineerContract(boolean signEngineerContract) {
        this.signEngineerContract = signEngineerContract;
    }

    public ArrayList<LabelAuthItemBean> getServiceTypeArr() {
        return serviceTypeArr;
    }

    public void setServiceTypeArr(ArrayList<LabelAuthItemBean> serviceTypeArr) {
        this.serviceTypeArr = serviceTypeArr;
    }

    public ArrayList<LabelAuthItemBean> getProductBrandArr() {
        return productBrandArr;
    }

    public void setProductBrandArr(ArrayList<LabelAuthItemBean> productBrandArr) {
        this.productBrandArr = productBrandArr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fifteen scalar writes, then the byte and the two lists. Each position here must
        // correspond to the same position in the Parcel constructor, because Parcel stores values
        // without names.
        dest.writeString(this.userPhone);
        dest.writeString(this.userPwd);
        dest.writeInt(this.userId);
        dest.writeInt(this.educationId);
        dest.writeString(this.schoolName);
        dest.writeString(this.workTime);
        dest.writeString(this.cityName);
        dest.writeString(this.detailAddress);
        dest.writeString(this.fullAddress);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.companyCityName);
        dest.writeString(this.companyFullAddress);
        dest.writeString(this.companyLat);
        dest.writeString(this.companyLng);
        // Writes 1 for true and 0 for false; the constructor treats any non-zero byte as true.
        dest.writeByte(this.signEngineerContract ? (byte) 1 : (byte) 0);
        // A null list is written as absent and comes back as null, not as an empty list.
        dest.writeTypedList(this.serviceTypeArr);
        dest.writeTypedList(this.productBrandArr);
    }

    protected EngineerRegisterTempData(Parcel in) {
        this.userPhone = in.readString();
        this.userPwd = in.readString();
        this.userId = in.readInt();
        this.educationId = in.readInt();
        this.schoolName = in.readString();
        this.workTime = in.readString();
        this.cityName = in.readString();
        this.detailAddress = in.readString();
        this.fullAddress = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.companyCityName = in.readString();
        this.companyFullAddress = in.readString();
        this.companyLat = in.readString();
        this.companyLng = in.readString();
        // Mirrors the byte written for signEngineerContract, read at the same point in the
        // sequence.
        this.signEngineerContract = in.readByte() != 0;
        // The service list is read before the brand list, matching the write order. Swapping these
        // two lines would silently exchange the lists, since both hold the same element type.
        this.serviceTypeArr = in.createTypedArrayList(LabelAuthItemBean.CREATOR);
        this.productBrandArr = in.createTypedArrayList(LabelAuthItemBean.CREATOR);
    }

    /**
     * Static CREATOR through which Parcel, and therefore an Intent or Bundle, rebuilds this
     * object.
     */
    public static final Creator<EngineerRegisterTempData> CREATOR = new Creator<EngineerRegisterTempData>() {
        @Override
        public EngineerRegisterTempData createFromParcel(Parcel source) {
            return new EngineerRegisterTempData(source);
        }

        @Override
        public EngineerRegisterTempData[] newArray(int size) {
            return new EngineerRegisterTempData[size];
        }
    };
}
