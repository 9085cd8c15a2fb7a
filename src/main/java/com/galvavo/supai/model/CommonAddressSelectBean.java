/*
 * Holds a response that lists addresses. Each address is a nested DataBean with region IDs and
 * names, address text, two sets of coordinates, contact details and a selection marker. The outer
 * object and DataBean both implement Serializable, so the whole list can be passed as one
 * serialized object. Every accessor only reads or assigns a field.
 */
package com.galvavo.supai.model;

import java.io.Serializable;
import java.util.List;

public class CommonAddressSelectBean implements Serializable {

    /**
     * The list's elements are serialized together with this object, which is why DataBean must
     * also implement Serializable.
     */
    private List<CommonAddressSelectBean.DataBean> Data;//返回结果
    private String Message;//提示信息
    private int Result; //返回结果

    public List<CommonAddressSelectBean.DataBean> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public void setData(List<CommonAddressSelectBean.DataBean> data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResult(int result) {
        Result = result;
    }

    /**
     * Must stay Serializable, because its instances are written out as part of the outer object's
     * Data list.
     */
    public static class DataBean implements Serializable {

        /**
         * ID is an int, while UserID and CompanyID are strings, so comparing across them needs a
         * conversion.
         */
        private int ID;
        private String UserID;
        /**
         * Each region level keeps both a numeric ID and a display name, and each is set on its
         * own. Nothing here keeps an ID in step with its name.
         */
        private int ProvinceID;
        private int CityID;
        private int XianID;
        private String ProvinceName;
        private String CityName;
        private String XianName;
        private String FullAddress;
        private String Address;
        /**
         * Lng and Lat form one coordinate pair, and latitude and longitude below form another, all
         * held as strings. Their setters are separate, so updating one pair leaves the other
         * unchanged.
         */
        private String Lng;
        private String Lat;
        private String ContactsName;
        private String ContactsPhone;
        /**
         * Held as a String rather than a boolean, so callers must compare its text.
         */
        private String IsDefault;
        private String CreateTime;
        private String CompanyID;
        private String latitude;
        private String longitude;

        /**
         * No constructor sets it, so it starts at 0 on each instance and changes only through
         * setIsSelect.
         */
        private int isSelect = 0;

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public int getProvinceID() {
            return ProvinceID;
        }

        public void setProvinceID(int ProvinceID) {
            this.ProvinceID = ProvinceID;
        }

        public int getCityID() {
            return CityID;
        }

        public void setCityID(int CityID) {
            this.CityID = CityID;
        }

        public int getXianID() {
            return XianID;
        }

        public void setXianID(int XianID) {
            this.XianID = XianID;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getXianName() {
            return XianName;
        }

        public void setXianName(String XianName) {
            this.XianName = XianName;
        }

        public String getFullAddress() {
            return FullAddress;
        }

        public void setFullAddress(String FullAddress) {
            this.FullAddress = FullAddress;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getLng() {
            return Lng;
        }

        public void setLng(String Lng) {
            this.Lng = Lng;
        }

        public String getLat() {
            return Lat;
        }

        public void setLat(String Lat) {
            this.Lat = Lat;
        }

        public String getContactsName() {
            return ContactsName;
        }

        public void setContactsName(String ContactsName) {
            this.ContactsName = ContactsName;
        }

        public String getContactsPhone() {
            return ContactsPhone;
        }

        public void setContactsPhone(String ContactsPhone) {
            this.ContactsPhone = ContactsPhone;
        }

        public String getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(String IsDefault) {
            this.IsDefault = IsDefault;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCompanyID() {
            return CompanyID;
        }

        public void setCompanyID(String CompanyID) {
            this.CompanyID = CompanyID;
        }
    }
}
