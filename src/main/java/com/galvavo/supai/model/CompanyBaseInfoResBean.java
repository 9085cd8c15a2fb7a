/*
 * Carries a company's base profile inside a response envelope: Data holds the profile, and Message
 * and Result sit beside it as plain fields. Only the nested DataBean implements Parcelable, so the
 * profile can go into an Android Intent or Bundle but the envelope cannot. DataBean writes its 30
 * fields in one fixed order in writeToParcel and reads them back in that same order in its Parcel
 * constructor. CREATOR is the entry point Android uses to rebuild a DataBean.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyBaseInfoResBean {

    /**
     * Null until set, so callers of getData must handle a missing profile.
     */
    private DataBean Data;
    private String Message;
    /**
     * A plain int with no constants defined here, so this class gives no meaning to particular
     * values.
     */
    private int Result;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    /**
     * Company profile fields: 28 are strings and two, Scale and AreaCategory, are ints. Region ids
     * such as ProvinceID and CityID are strings here, unlike the int ids in CommonUseParamsBean,
     * so comparing ids across the two beans needs a conversion.
     */
    public static class DataBean implements Parcelable {

        private String Logo;
        private String CompanyName;
        private String CompanyType;
        private String LoginName;
        private String LinkMan;
        private String HandSet;
        private String CompanyLocation;
        private String IndustryName;
        private String EstablishmentTime;
        private String Tel;
        /**
         * An int, so an unset scale reads as 0 rather than null; it travels through the parcel
         * with writeInt and readInt, unlike the strings around it.
         */
        private int Scale;
        private String BusLicenseRegisteredCapital;
        private String RegisterAddress;
        private String IndustryID;
        /**
         * ProvinceID, CityID and CountryID and the Register-prefixed ids below are separate
         * strings; nothing copies one set into the other.
         */
        private String ProvinceID;
        private String CityID;
        private String CountryID;
        private String RegisterProvinceID;
        private String RegisterCityID;
        private String RegisterCountryID;
        private String DetailLocation;
        private String DetailAddress;
        private String AreaCategoryName;
        /**
         * An int code that sits beside AreaCategoryName; the class does not keep the code and the
         * name consistent, so setting one leaves the other as it was.
         */
        private int AreaCategory;
        /**
         * Stored as text, like Lat, so it must be parsed before any distance or map arithmetic.
         */
        private String Lng;// 经度
        private String Lat; // 纬度
        private String Fulladdress;//地址(完整地址)
        private String LinkManPostName; //联系人职位
        private String CityName;  //区县
        private String LegalPersonName;//法人

        public String getLegalPersonName() {
            return LegalPersonName;
        }

        public void setLegalPersonName(String legalPersonName) {
            LegalPersonName = legalPersonName;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getLinkManPostName() {
            return LinkManPostName;
        }

        public void setLinkManPostName(String linkManPostName) {
            LinkManPostName = linkManPostName;
        }

        public String getFulladdress() {
            return Fulladdress;
        }

        public void setFulladdress(String fulladdress) {
            Fulladdress = fulladdress;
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

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getCompanyType() {
            return CompanyType;
        }

        public void setCompanyType(String CompanyType) {
            this.CompanyType = CompanyType;
        }

        public String getLoginName() {
            return LoginName;
        }

        public void setLoginName(String LoginName) {
            this.LoginName = LoginName;
        }

        public String getLinkMan() {
            return LinkMan;
        }

        public void setLinkMan(String LinkMan) {
            this.LinkMan = LinkMan;
        }

        public String getHandSet() {
            return HandSet;
        }

        public void setHandSet(String HandSet) {
            this.HandSet = HandSet;
        }

        public String getCompanyLocation() {
            return CompanyLocation;
        }

        public void setCompanyLocation(String CompanyLocation) {
            this.CompanyLocation = CompanyLocation;
        }

        public String getIndustryName() {
            return IndustryName;
        }

        public void setIndustryName(String IndustryName) {
            this.IndustryName = IndustryName;
        }

        public String getEstablishmentTime() {
            return EstablishmentTime;
        }

        public void setEstablishmentTime(String EstablishmentTime) {
            this.EstablishmentTime = EstablishmentTime;
        }

        public String getTel() {
            return Tel;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public int getScale() {
            return Scale;
        }

        public void setScale(int Scale) {
            this.Scale = Scale;
        }

        public String getBusLicenseRegisteredCapital() {
            return BusLicenseRegisteredCapital;
        }

        public void setBusLicenseRegisteredCapital(String BusLicenseRegisteredCapital) {
            this.BusLicenseRegisteredCapital = BusLicenseRegisteredCapital;
        }

        public String getRegisterAddress() {
            return RegisterAddress;
        }

        public void setRegisterAddress(String RegisterAddress) {
            this.RegisterAddress = RegisterAddress;
        }

        public String getIndustryID() {
            return IndustryID;
        }

        public void setIndustryID(String IndustryID) {
            this.IndustryID = IndustryID;
        }

        public String getProvinceID() {
            return ProvinceID;
        }

        public void setProvinceID(String ProvinceID) {
            this.ProvinceID = ProvinceID;
        }

        public String getCityID() {
            return CityID;
        }

        public void setCityID(String CityID) {
            this.CityID = CityID;
        }

        public String getCountryID() {
            return CountryID;
        }

        public void setCountryID(String CountryID) {
            this.CountryID = CountryID;
        }

        public String getRegisterProvinceID() {
            return RegisterProvinceID;
        }

        public void setRegisterProvinceID(String RegisterProvinceID) {
            this.RegisterProvinceID = RegisterProvinceID;
        }

        public String getRegisterCityID() {
            return RegisterCityID;
        }

        public void setRegisterCityID(String RegisterCityID) {
            this.RegisterCityID = RegisterCityID;
        }

        public String getRegisterCountryID() {
            return RegisterCountryID;
        }

        public void setRegisterCountryID(String RegisterCountryID) {
            this.RegisterCountryID = RegisterCountryID;
        }

        public String getDetailLocation() {
            return DetailLocation;
        }

        public void setDetailLocation(String DetailLocation) {
            this.DetailLocation = DetailLocation;
        }

        public String getDetailAddress() {
            return DetailAddress;
        }

        public void setDetailAddress(String DetailAddress) {
            this.DetailAddress = DetailAddress;
        }

        public String getAreaCategoryName() {
            return AreaCategoryName;
        }

        public void setAreaCategoryName(String AreaCategoryName) {
            this.AreaCategoryName = AreaCategoryName;
        }

        public int getAreaCategory() {
            return AreaCategory;
        }

        public void setAreaCategory(int AreaCategory) {
            this.AreaCategory = AreaCategory;
        }

        /**
         * Returns 0 because the parcel holds only strings and ints and no file descriptors that
         * would need flagging.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the 30 fields in a fixed order that the Parcel constructor must match exactly,
         * because a Parcel stores no field names and values are matched only by position. To add a
         * field, add the write here and the read in the constructor at the same position. For
         * example, Scale is the eleventh value: a write inserted before it here but not in the
         * constructor would make readInt consume a string slot and shift every later field. The
         * flags argument is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, so unset string fields come back as null without extra
            // checks.
            dest.writeString(this.Logo);
            dest.writeString(this.CompanyName);
            dest.writeString(this.CompanyType);
            dest.writeString(this.LoginName);
            dest.writeString(this.LinkMan);
            dest.writeString(this.HandSet);
            dest.writeString(this.CompanyLocation);
            dest.writeString(this.IndustryName);
            dest.writeString(this.EstablishmentTime);
            dest.writeString(this.Tel);
            // Written as an int, so the constructor must call readInt at this same position.
            dest.writeInt(this.Scale);
            dest.writeString(this.BusLicenseRegisteredCapital);
            dest.writeString(this.RegisterAddress);
            dest.writeString(this.IndustryID);
            dest.writeString(this.ProvinceID);
            dest.writeString(this.CityID);
            dest.writeString(this.CountryID);
            dest.writeString(this.RegisterProvinceID);
            dest.writeString(this.RegisterCityID);
            dest.writeString(this.RegisterCountryID);
            dest.writeString(this.DetailLocation);
            dest.writeString(this.DetailAddress);
            dest.writeString(this.AreaCategoryName);
            // The second and last int in the sequence; every value after it, from Lng to
            // LegalPersonName, is a string.
            dest.writeInt(this.AreaCategory);
            dest.writeString(this.Lng);
            dest.writeString(this.Lat);
            dest.writeString(this.Fulladdress);
            dest.writeString(this.LinkManPostName);
            dest.writeString(this.CityName);
            dest.writeString(this.LegalPersonName);
        }

        /**
         * The no-argument constructor leaves every field at its default, null for strings and 0
         * for ints, for the setters to fill.
         */
        public DataBean() {
        }

        /**
         * Rebuilds a DataBean by reading the values in exactly the order writeToParcel wrote them.
         * Because it is protected, code outside the package and its subclasses reaches it through
         * CREATOR.
         */
        protected DataBean(Parcel in) {
            this.Logo = in.readString();
            this.CompanyName = in.readString();
            this.CompanyType = in.readString();
            this.LoginName = in.readString();
            this.LinkMan = in.readString();
            this.HandSet = in.readString();
            this.CompanyLocation = in.readString();
            this.IndustryName = in.readString();
            this.EstablishmentTime = in.readString();
            this.Tel = in.readString();
            // Position 11, which matches writeInt(Scale); reading a string here would put every
            // later field out of step.
            this.Scale = in.readInt();
            this.BusLicenseRegisteredCapital = in.readString();
            this.RegisterAddress = in.readString();
            this.IndustryID = in.readString();
            this.ProvinceID = in.readString();
            this.CityID = in.readString();
            this.CountryID = in.readString();
            this.RegisterProvinceID = in.readString();
            this.RegisterCityID = in.readString();
            this.RegisterCountryID = in.readString();
            this.DetailLocation = in.readString();
            this.DetailAddress = in.readString();
            this.AreaCategoryName = in.readString();
            // Matches writeInt(AreaCategory) at position 24.
            this.AreaCategory = in.readInt();
            // The remaining reads are all strings, from Lng through LegalPersonName, matching the
            // six writeString calls that end writeToParcel.
            this.Lng = in.readString();
            this.Lat = in.readString();
            this.Fulladdress = in.readString();
            this.LinkManPostName = in.readString();
            this.CityName = in.readString();
            this.LegalPersonName = in.readString();
        }

        /**
         * Android looks up this static field by name when unparceling, so it must stay public,
         * static and named CREATOR.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
