/*
 * Collects registration details for a service station: login name and password, team size, company
 * description, contacts, region names and ids, coordinates, two lists of LabelAuthItemBean and a
 * list of TaxAttributesBean. Setters and getters only store and return values; the one piece of
 * logic is the Parcelable pair, where writeToParcel writes every field and the protected Parcel
 * constructor reads them back. That pair follows its own order, not declaration order, and the two
 * must match step for step, since a Parcel is read in exactly the order it was written. A new
 * instance reads turnover as "0", other Strings and lists as null, ints as 0.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务工程商注册-选择标签前 添加的数据临时存储
 */

public class RegisterServiceStationTempData implements Parcelable {

    private String userName;
    private String userPwd;
    /**
     * Both lists hold LabelAuthItemBean and are written and read back through that class's
     * CREATOR.
     */
    private ArrayList<LabelAuthItemBean> serviceTypeArr;
    private ArrayList<LabelAuthItemBean> productBrandArr;
    private int teamSize;
    private String companyIntroduce;
    /**
     * Declared as List, but the Parcel constructor rebuilds it as an ArrayList, so code must not
     * rely on the list type set before parceling.
     */
    private List<TaxAttributesBean> companyNature;
    private String dailyContacts;
    private String dailyContactsPhone;
    private String chargeContacts;
    private String chargeContactsPhone;
    private String leadName;
    private String leadPhone;
    private int parentCompanyId;
    /**
     * address and fullAddress are kept separately; neither is built from the other or from the
     * province, city and area names.
     */
    private String address;
    private String fullAddress;
    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * Region ids read 0 until set, so 0 cannot be told apart from an id that was never chosen.
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    /**
     * Coordinates held as text; they are written and read back unchanged as Strings.
     */
    private String lat;
    private String lng;
    private int companyId;
    private String companyPhone;


    private boolean isSignServiceSiteContract;
    /**
     * Only the no-arg constructor keeps this "0"; setTurnover(null) or a Parcel carrying null
     * replaces it with null.
     */
    private String turnover = "0";

    public RegisterServiceStationTempData() {
    }

    public String getAddress() {
        return address;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getChargeContacts() {
        return chargeContacts;
    }

    public String getChargeContactsPhone() {
        return chargeContactsPhone;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyIntroduce() {
        return companyIntroduce;
    }

    public List<TaxAttributesBean> getCompanyNature() {
        return companyNature;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public String getDailyContacts() {
        return dailyContacts;
    }

    public String getDailyContactsPhone() {
        return dailyContactsPhone;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getLat() {
        return lat;
    }

    public String getLeadName() {
        return leadName;
    }

    public String getLeadPhone() {
        return leadPhone;
    }

    public String getLng() {
        return lng;
    }

    public int getParentCompanyId() {
        return parentCompanyId;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's data.
     */
    public ArrayList<LabelAuthItemBean> getProductBrandArr() {
        return productBrandArr;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public ArrayList<LabelAuthItemBean> getServiceTypeArr() {
        return serviceTypeArr;
    }

    public int getTeamSize() {
        return teamSize;
    }

    public String getTurnover() {
        return turnover;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    /**
     * The field isSignServiceSiteContract is read through isSignServiceSiteContract() and written
     * through setSignServiceSiteContract; false until set.
     */
    public boolean isSignServiceSiteContract() {
        return isSignServiceSiteContract;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setChargeContacts(String chargeContacts) {
        this.chargeContacts = chargeContacts;
    }

    public void setChargeContactsPhone(String chargeContactsPhone) {
        this.chargeContactsPhone = chargeContactsPhone;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setCompanyIntroduce(String companyIntroduce) {
        this.companyIntroduce = companyIntroduce;
    }

    public void setCompanyNature(List<TaxAttributesBean> companyNature) {
        this.companyNature = companyNature;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public void setDailyContacts(String dailyContacts) {
        this.dailyContacts = dailyContacts;
    }

    public void setDailyContactsPhone(String dailyContactsPhone) {
        this.dailyContactsPhone = dailyContactsPhone;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLeadName(String leadName) {
        this.leadName = leadName;
    }

    public void setLeadPhone(String leadPhone) {
        this.leadPhone = leadPhone;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setParentCompanyId(int parentCompanyId) {
        this.parentCompanyId = parentCompanyId;
    }

    public void setProductBrandArr(ArrayList<LabelAuthItemBean> productBrandArr) {
        this.productBrandArr = productBrandArr;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setServiceTypeArr(ArrayList<LabelAuthItemBean> serviceTypeArr) {
        this.serviceTypeArr = serviceTypeArr;
    }

    public void setSignServiceSiteContract(boolean signServiceSiteContract) {
        isSignServiceSiteContract = signServiceSiteContract;
    }

    public void setTeamSize(int teamSize) {
        this.teamSize = teamSize;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order, which the Parcel constructor mirrors: ints and Strings first, then the flag
        // byte, then the two label lists last; adding a field means adding it at the same position
        // in both places.
        dest.writeInt(this.teamSize);
        dest.writeString(this.companyIntroduce);
        // writeTypedList writes the element count and then each TaxAttributesBean; a null list is
        // written as count -1 and comes back as null.
        dest.writeTypedList(this.companyNature);
        dest.writeString(this.dailyContacts);
        dest.writeString(this.dailyContactsPhone);
        dest.writeString(this.chargeContacts);
        dest.writeString(this.chargeContactsPhone);
        dest.writeString(this.leadName);
        dest.writeString(this.leadPhone);
        dest.writeInt(this.parentCompanyId);
        // turnover sits between parentCompanyId and address in the stream, not at its declared
        // position, and the reader follows that.
        dest.writeString(this.turnover);
        dest.writeString(this.address);
        dest.writeString(this.fullAddress);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.areaName);
        dest.writeInt(this.provinceId);
        dest.writeInt(this.cityId);
        dest.writeInt(this.areaId);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeInt(this.companyId);
        dest.writeString(this.companyPhone);
        dest.writeString(this.userName);
        dest.writeString(this.userPwd);
        // A boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isSignServiceSiteContract ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.serviceTypeArr);
        dest.writeTypedList(this.productBrandArr);
    }

    /**
     * Each read consumes the next value in the stream, so this sequence must match writeToParcel
     * exactly; reading, say, an int where a String was written shifts every later field.
     */
    protected RegisterServiceStationTempData(Parcel in) {
        this.teamSize = in.readInt();
        this.companyIntroduce = in.readString();
        // Needs TaxAttributesBean.CREATOR to rebuild each element; the result is a new ArrayList,
        // not the list that was written.
        this.companyNature = in.createTypedArrayList(TaxAttributesBean.CREATOR);
        this.dailyContacts = in.readString();
        this.dailyContactsPhone = in.readString();
        this.chargeContacts = in.readString();
        this.chargeContactsPhone = in.readString();
        this.leadName = in.readString();
        this.leadPhone = in.readString();
        this.parentCompanyId = in.readInt();
        this.turnover = in.readString();
        this.address = in.readString();
        this.fullAddress = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.areaName = in.readString();
        this.provinceId = in.readInt();
        this.cityId = in.readInt();
        this.areaId = in.readInt();
        this.lat = in.readString();
        this.lng = in.readString();
        this.companyId = in.readInt();
        this.companyPhone = in.readString();
        this.userName = in.readString();
        this.userPwd = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written for the flag.
        this.isSignServiceSiteContract = in.readByte() != 0;
        this.serviceTypeArr = in.createTypedArrayList(LabelAuthItemBean.CREATOR);
        this.productBrandArr = in.createTypedArrayList(LabelAuthItemBean.CREATOR);
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding from a Parcel; createFromParcel
     * hands the Parcel to the protected constructor and newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<RegisterServiceStationTempData> CREATOR = new Parcelable.Creator<RegisterServiceStationTempData>() {
        @Override
        public RegisterServiceStationTempData createFromParcel(Parcel source) {
            return new RegisterServiceStationTempData(source);
        }

        @Override
        public RegisterServiceStationTempData[] newArray(int size) {
            return new RegisterServiceStationTempData[size];
        }
    };
}
