/*
 * Holds one user's profile and location data as plain mutable fields, with one getter and one
 * setter per field and no logic or checks between them. A personal location (Lat, Lng, ProvinceId,
 * CityId, FullAddress, HouseNumber) sits beside a company location of the same shape, and a nested
 * list holds role-application records. No field has an initialiser, so until something sets them
 * the strings and the list are null, the ints are 0 and the booleans are false.
 */
package com.galvavo.supai.model;

import java.util.List;

public class CommonUseParamsBean {

    private String WxOfficialAccOpenId;
    /**
     * Coordinates are stored as strings, not numbers, so any caller that needs arithmetic must
     * parse them and handle null or non-numeric text itself.
     */
    private String Lat;
    private String Lng;
    /**
     * Province and city ids are ints here, so an unset value reads back as 0 rather than null and
     * looks the same as a real id of 0.
     */
    private int ProvinceId;
    private int CityId;
    private String FullAddress;
    private String HouseNumber;
    private boolean IsBpoEngineer;
    private boolean RealNameStatus;
    /**
     * The company coordinates and region ids match the personal ones above in type and form, but
     * they are stored separately and nothing keeps the two sets in step.
     */
    private String CompanyLat;
    private String CompanyLng;
    private int CompanyProvinceId;
    private int CompanyCityId;
    private String CompanyFullAddress;
    private String CompanyHouseNumber;
    /**
     * Kept as a string rather than a number, so any percentage arithmetic must parse it first.
     */
    private String ResumeFinishPercent;
    private String HeadPicUrl;
    private String NickName;
    private int RolesCode;
    private String TrueName;
    private int UserId;
    private String HandSet;
    private String IdCard;
    /**
     * Null until set; setApplyRoleRecordList stores the caller's list object itself, so later
     * changes to that list show through this bean.
     */
    private List<ApplyRoleRecordListBean> ApplyRoleRecordList;

    public String getWxOfficialAccOpenId() {
        return WxOfficialAccOpenId;
    }

    public void setWxOfficialAccOpenId(String wxOfficialAccOpenId) {
        WxOfficialAccOpenId = wxOfficialAccOpenId;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    public int getProvinceId() {
        return ProvinceId;
    }

    public void setProvinceId(int provinceId) {
        ProvinceId = provinceId;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public String getFullAddress() {
        return FullAddress;
    }

    public void setFullAddress(String fullAddress) {
        FullAddress = fullAddress;
    }

    public String getHouseNumber() {
        return HouseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        HouseNumber = houseNumber;
    }

    /**
     * The getter keeps the field's Is prefix, so the accessor is isIsBpoEngineer rather than
     * isBpoEngineer.
     */
    public boolean isIsBpoEngineer() {
        return IsBpoEngineer;
    }

    public void setIsBpoEngineer(boolean isBpoEngineer) {
        IsBpoEngineer = isBpoEngineer;
    }

    public boolean isRealNameStatus() {
        return RealNameStatus;
    }

    public void setRealNameStatus(boolean realNameStatus) {
        RealNameStatus = realNameStatus;
    }

    public String getCompanyLat() {
        return CompanyLat;
    }

    public void setCompanyLat(String companyLat) {
        CompanyLat = companyLat;
    }

    public String getCompanyLng() {
        return CompanyLng;
    }

    public void setCompanyLng(String companyLng) {
        CompanyLng = companyLng;
    }

    public int getCompanyProvinceId() {
        return CompanyProvinceId;
    }

    public void setCompanyProvinceId(int companyProvinceId) {
        CompanyProvinceId = companyProvinceId;
    }

    public int getCompanyCityId() {
        return CompanyCityId;
    }

    public void setCompanyCityId(int companyCityId) {
        CompanyCityId = companyCityId;
    }

    public String getCompanyFullAddress() {
        return CompanyFullAddress;
    }

    public void setCompanyFullAddress(String companyFullAddress) {
        CompanyFullAddress = companyFullAddress;
    }

    public String getCompanyHouseNumber() {
        return CompanyHouseNumber;
    }

    public void setCompanyHouseNumber(String companyHouseNumber) {
        CompanyHouseNumber = companyHouseNumber;
    }

    public String getResumeFinishPercent() {
        return ResumeFinishPercent;
    }

    public void setResumeFinishPercent(String resumeFinishPercent) {
        ResumeFinishPercent = resumeFinishPercent;
    }

    public String getHeadPicUrl() {
        return HeadPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        HeadPicUrl = headPicUrl;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public int getRolesCode() {
        return RolesCode;
    }

    public void setRolesCode(int rolesCode) {
        RolesCode = rolesCode;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getHandSet() {
        return HandSet;
    }

    public void setHandSet(String handSet) {
        HandSet = handSet;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public List<ApplyRoleRecordListBean> getApplyRoleRecordList() {
        // Returns the stored list reference, not a copy, so callers can change the bean's records
        // through it, and they must check it for null first.
        return ApplyRoleRecordList;
    }

    public void setApplyRoleRecordList(List<ApplyRoleRecordListBean> ApplyRoleRecordList) {
        this.ApplyRoleRecordList = ApplyRoleRecordList;
    }

    /**
     * One role-application entry: an int id, an int role code with its display name, a creation
     * time kept as a string, and an int status.
     */
    public static class ApplyRoleRecordListBean {

        private int ID;
        private int ApplyRoleCode;
        private String ApplyRoleCodeName;
        private String CreateTime;
        /**
         * No named constants in this class give meaning to particular status values; an unset
         * status reads as 0.
         */
        private int ApplyStatus;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getApplyRoleCode() {
            return ApplyRoleCode;
        }

        public void setApplyRoleCode(int ApplyRoleCode) {
            this.ApplyRoleCode = ApplyRoleCode;
        }

        public String getApplyRoleCodeName() {
            return ApplyRoleCodeName;
        }

        public void setApplyRoleCodeName(String ApplyRoleCodeName) {
            this.ApplyRoleCodeName = ApplyRoleCodeName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getApplyStatus() {
            return ApplyStatus;
        }

        public void setApplyStatus(int ApplyStatus) {
            this.ApplyStatus = ApplyStatus;
        }
    }
}
