/*
 * Holds a service-station company profile as a mutable bean with nested list beans, and moves it
 * between Android components as a Parcelable. Values come in through setters or the no-argument
 * constructors and go out through getters, toString and writeToParcel. Each type's Parcel
 * constructor reads its fields in exactly the order its writeToParcel wrote them, so the two
 * methods must always change together. The outer bean carries the inner beans by writing their
 * lists, and each inner bean repeats the same pattern of writing fields and then reading them back
 * in mirror order. No field is checked or derived: each value is stored and returned as given.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level record whose field names match the keys in the sample below letter for letter,
 * including their leading capitals. Scalars, nine lists of nested beans and three trailing fields
 * travel together in one parcel record. Its parcel layout is fixed by the order in writeToParcel
 * and the Parcel constructor, not by the order of the field declarations.
 */
public class ServiceStationBean implements Parcelable{
    /**
     * CompanyId : 1792
     * CompanyName :
     * RealNameStatus : false
     * IsSignServiceSiteContract : false
     * TeamPeopleCount : 11
     * TeamPeopleName : 人员2
     * CompanySummary : 简介123
     * EnterPrisePropertyList : null
     * EnterPrisePropertyName : 公营企业
     * LinkMan :
     * HandSet :
     * TechnologyLinkMan :
     * TechnologyHandset :
     * YearlyTurnover : 5000万以上
     * DutyLinkMan :
     * DutyHandSet :
     * ParentCompanyId : 0
     * ParentCompanyName : null
     * ProvinceID : 21
     * CityID : 240
     * XianID : 2199
     * Address :
     * FullAddress : null
     * Lng :
     * Lat :
     * ProvinceName : 浙江
     * CityName : 金华
     * XianName : 开发区
     * RoleCode : 1
     * EditApplyStatus : 0
     * ApplyStatus : 3
     * TeamSizeDataList : [{"TeamSizeName":"人员","TeamSizeVal":1},{"TeamSizeName":"人员2","TeamSizeVal":2},{"TeamSizeName":"11","TeamSizeVal":11}]
     * ServiceStageTagList : [{"ServiceStageTagList":[{"ServiceStageId":8,"ServiceStageName":"调试启动"}],"TwoProductId":1,"TwoProductName":"工厂自动化-2"},{"ServiceStageTagList":[{"ServiceStageId":6,"ServiceStageName":"设计（选型）"}],"TwoProductId":6,"TwoProductName":"视觉-1"}]
     * ProductBrandTagList : [{"ProductTagList":[{"ThreeProductId":47,"ThreeProductName":"其他","TwoProductId":5,"TwoProductName":"电气-1","BrandId":12,"BrandName":"堡盟(Baumer"}],"TwoProductId":5,"TwoProductName":"电气-1"}]
     * ExpectCityList : [{"ProvinceId":1,"ProvinceName":"北京市","CityId":48,"CityName":"西青区"},{"ProvinceId":2,"ProvinceName":"天津市","CityId":2085,"CityName":"道里区"},{"ProvinceId":2,"ProvinceName":"天津市","CityId":2079,"CityName":"市辖区"}]
     * ComIndustryList : [{"IndustryId":1,"IndustryName":"工程机械"},{"IndustryId":2,"IndustryName":"汽车制造"},{"IndustryId":3,"IndustryName":"电子电器"}]
     * ComAccountCertList : [{"Name":"人员证书名字","CertificateType":1,"CertificateURL":"图片地址正面","CertificateURL2":"图片地址反面","ProductId":0,"ProductName":null,"BrandId":0,"BrandName":null,"CertificateNo":"证书编号1","EndTime":"2020-08-04"},{"Name":"品牌证书名字","CertificateType":2,"CertificateURL":"图片地址正面","CertificateURL2":"图片地址反面","ProductId":2,"ProductName":"自动化-1","BrandId":8,"BrandName":"施耐德","CertificateNo":"证书编号2","EndTime":"2020-08-04"}]
     * ComUserEngineerList : [{"UserId":22,"TrueName":"","CardId":"","Handset":""}]
     * SuccessfulCaseList : [{"ProjectName":"项目名称","IndustryId":1,"IndustryName":"工程机械","ServiceTypeId":6,"ServiceTypeName":"技术服务","ProjectYear":2020,"ServiceDesc":"服务描述","TwoProductId":6,"TwoProductName":"视觉-1","ThreeProductId":1,"ThreeProductName":"智能相机","ProjectAmount":"产品总金额"}]
     */

    private int CompanyId;
    /**
     * Strings in this bean may be null or empty, as in the sample. Parcel.writeString keeps null
     * apart from empty, so both come back unchanged after a parcel round trip.
     */
    private String CompanyName;
    /**
     * Both booleans travel as single bytes: true is written as 1 and false as 0, and reading
     * treats any non-zero byte as true.
     */
    private boolean RealNameStatus;
    private boolean IsSignServiceSiteContract;
    /**
     * TeamPeopleCount is a plain int with no link to the size of TeamSizeDataList; the sample has
     * 11 here beside a three-entry list.
     */
    private int TeamPeopleCount;
    private String TeamPeopleName;
    private String CompanySummary;
    private String EnterPrisePropertyName;
    private String LinkMan;
    private String HandSet;
    private String TechnologyLinkMan;
    private String TechnologyHandset;
    private String YearlyTurnover;
    private String DutyLinkMan;
    private String DutyHandSet;
    /**
     * ParentCompanyId is an int, so a missing parent reads as 0, as in the sample where 0 sits
     * beside a null ParentCompanyName.
     */
    private int ParentCompanyId;
    private String ParentCompanyName;
    /**
     * The three region ids are stored next to their names (ProvinceName, CityName, XianName), but
     * nothing here keeps the id and the name of a level in step; each setter changes only its own
     * field.
     */
    private int ProvinceID;
    private int CityID;
    private int XianID;
    private String Address;
    private String FullAddress;
    /**
     * Longitude and latitude are kept as text and never parsed into numbers here, so an empty
     * string, as in the sample, passes through unchanged.
     */
    private String Lng;
    private String Lat;
    private String ProvinceName;
    private String CityName;
    private String XianName;
    /**
     * RoleCode, EditApplyStatus and ApplyStatus are opaque integer codes; this class only stores
     * them, writes them and reads them back.
     */
    private int RoleCode;
    private int EditApplyStatus;
    private int ApplyStatus;
    /**
     * ApplyRoleRecordId, PayStatus and AuthAmount are written to and read from the parcel after
     * the lists, and toString leaves them out.
     */
    private String ApplyRoleRecordId;
    private int PayStatus;
    private String AuthAmount;

    public String getApplyRoleRecordId() {
        return ApplyRoleRecordId;
    }

    public void setApplyRoleRecordId(String applyRoleRecordId) {
        ApplyRoleRecordId = applyRoleRecordId;
    }

    public int getPayStatus() {
        return PayStatus;
    }

    public void setPayStatus(int payStatus) {
        PayStatus = payStatus;
    }

    public String getAuthAmount() {
        return AuthAmount;
    }

    public void setAuthAmount(String authAmount) {
        AuthAmount = authAmount;
    }

    /**
     * EnterPrisePropertyList is the only top-level list written with writeTypedList and read back
     * with createTypedArrayList, so a null list stays null after a round trip and the element
     * type's own CREATOR rebuilds each entry.
     */
    private List<TaxAttributesBean>   EnterPrisePropertyList;
    /**
     * The eight lists from here down go through writeList and readList. A null list writes a count
     * of -1, the reading loop runs zero times, and the field comes back as a new empty ArrayList
     * rather than null.
     */
    private List<TeamSizeDataListBean> TeamSizeDataList;
    private List<ServiceStageTagListBean> ServiceStageTagList;
    private List<ProductBrandTagListBean> ProductBrandTagList;
    private List<ExpectCityListBean> ExpectCityList;
    private List<ComIndustryListBean> ComIndustryList;
    private List<ComAccountCertListBean> ComAccountCertList;
    private List<ComUserEngineerListBean> ComUserEngineerList;
    private List<SuccessfulCaseListBean> SuccessfulCaseList;

    /**
     * No-argument constructor leaves every int 0, every boolean false and every String and list
     * null, so callers that build the bean field by field must set each list they later read.
     */
    public ServiceStationBean() {
    }

    public String getAddress() {
        return Address;
    }

    public int getCityID() {
        return CityID;
    }

    public String getCityName() {
        return CityName;
    }

    public List<ComAccountCertListBean> getComAccountCertList() {
        return ComAccountCertList;
    }

    public List<ComIndustryListBean> getComIndustryList() {
        return ComIndustryList;
    }

    public List<ComUserEngineerListBean> getComUserEngineerList() {
        return ComUserEngineerList;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getCompanySummary() {
        return CompanySummary;
    }

    public String getDutyHandSet() {
        return DutyHandSet;
    }

    public String getDutyLinkMan() {
        return DutyLinkMan;
    }

    public int getEditApplyStatus() {
        return EditApplyStatus;
    }

    public List<TaxAttributesBean> getEnterPrisePropertyList() {
        return EnterPrisePropertyList;
    }

    public String getEnterPrisePropertyName() {
        return EnterPrisePropertyName;
    }

    public List<ExpectCityListBean> getExpectCityList() {
        return ExpectCityList;
    }

    public String getFullAddress() {
        return FullAddress;
    }

    public String getHandSet() {
        return HandSet;
    }

    public String getLat() {
        return Lat;
    }

    public String getLinkMan() {
        return LinkMan;
    }

    public String getLng() {
        return Lng;
    }

    public int getParentCompanyId() {
        return ParentCompanyId;
    }

    public String getParentCompanyName() {
        return ParentCompanyName;
    }

    public List<ProductBrandTagListBean> getProductBrandTagList() {
        return ProductBrandTagList;
    }

    public int getProvinceID() {
        return ProvinceID;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public int getRoleCode() {
        return RoleCode;
    }

    public List<ServiceStageTagListBean> getServiceStageTagList() {
        return ServiceStageTagList;
    }

    public List<SuccessfulCaseListBean> getSuccessfulCaseList() {
        return SuccessfulCaseList;
    }

    public int getTeamPeopleCount() {
        return TeamPeopleCount;
    }

    public String getTeamPeopleName() {
        return TeamPeopleName;
    }

    public List<TeamSizeDataListBean> getTeamSizeDataList() {
        return TeamSizeDataList;
    }

    public String getTechnologyHandset() {
        return TechnologyHandset;
    }

    public String getTechnologyLinkMan() {
        return TechnologyLinkMan;
    }

    public int getXianID() {
        return XianID;
    }

    public String getXianName() {
        return XianName;
    }

    public String getYearlyTurnover() {
        return YearlyTurnover;
    }

    /**
     * This getter and isSignServiceSiteContract below both return the same
     * IsSignServiceSiteContract field.
     */
    public boolean isIsSignServiceSiteContract() {
        return IsSignServiceSiteContract;
    }

    public boolean isRealNameStatus() {
        return RealNameStatus;
    }

    public boolean isSignServiceSiteContract() {
        return IsSignServiceSiteContract;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setComAccountCertList(List<ComAccountCertListBean> comAccountCertList) {
        ComAccountCertList = comAccountCertList;
    }

    public void setComIndustryList(List<ComIndustryListBean> comIndustryList) {
        ComIndustryList = comIndustryList;
    }

    public void setComUserEngineerList(List<ComUserEngineerListBean> comUserEngineerList) {
        ComUserEngineerList = comUserEngineerList;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setCompanySummary(String companySummary) {
        CompanySummary = companySummary;
    }

    public void setDutyHandSet(String dutyHandSet) {
        DutyHandSet = dutyHandSet;
    }

    public void setDutyLinkMan(String dutyLinkMan) {
        DutyLinkMan = dutyLinkMan;
    }

    public void setEditApplyStatus(int editApplyStatus) {
        EditApplyStatus = editApplyStatus;
    }

    public void setEnterPrisePropertyList(List<TaxAttributesBean> enterPrisePropertyList) {
        EnterPrisePropertyList = enterPrisePropertyList;
    }

    public void setEnterPrisePropertyName(String enterPrisePropertyName) {
        EnterPrisePropertyName = enterPrisePropertyName;
    }

    public void setExpectCityList(List<ExpectCityListBean> expectCityList) {
        ExpectCityList = expectCityList;
    }

    public void setFullAddress(String fullAddress) {
        FullAddress = fullAddress;
    }

    public void setHandSet(String handSet) {
        HandSet = handSet;
    }

    /**
     * This setter and setSignServiceSiteContract below both write the same field, so whichever one
     * runs last decides the value.
     */
    public void setIsSignServiceSiteContract(boolean isSignServiceSiteContract) {
        IsSignServiceSiteContract = isSignServiceSiteContract;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public void setLinkMan(String linkMan) {
        LinkMan = linkMan;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    public void setParentCompanyId(int parentCompanyId) {
        ParentCompanyId = parentCompanyId;
    }

    public void setParentCompanyName(String parentCompanyName) {
        ParentCompanyName = parentCompanyName;
    }

    public void setProductBrandTagList(List<ProductBrandTagListBean> productBrandTagList) {
        ProductBrandTagList = productBrandTagList;
    }

    public void setProvinceID(int provinceID) {
        ProvinceID = provinceID;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public void setRealNameStatus(boolean realNameStatus) {
        RealNameStatus = realNameStatus;
    }

    public void setRoleCode(int roleCode) {
        RoleCode = roleCode;
    }

    public void setServiceStageTagList(List<ServiceStageTagListBean> serviceStageTagList) {
        ServiceStageTagList = serviceStageTagList;
    }

    public void setSignServiceSiteContract(boolean signServiceSiteContract) {
        IsSignServiceSiteContract = signServiceSiteContract;
    }

    public void setSuccessfulCaseList(List<SuccessfulCaseListBean> successfulCaseList) {
        SuccessfulCaseList = successfulCaseList;
    }

    public void setTeamPeopleCount(int teamPeopleCount) {
        TeamPeopleCount = teamPeopleCount;
    }

    public void setTeamPeopleName(String teamPeopleName) {
        TeamPeopleName = teamPeopleName;
    }

    public void setTeamSizeDataList(List<TeamSizeDataListBean> teamSizeDataList) {
        TeamSizeDataList = teamSizeDataList;
    }

    public void setTechnologyHandset(String technologyHandset) {
        TechnologyHandset = technologyHandset;
    }

    public void setTechnologyLinkMan(String technologyLinkMan) {
        TechnologyLinkMan = technologyLinkMan;
    }

    public void setXianID(int xianID) {
        XianID = xianID;
    }

    public void setXianName(String xianName) {
        XianName = xianName;
    }

    public void setYearlyTurnover(String yearlyTurnover) {
        YearlyTurnover = yearlyTurnover;
    }

    public void setApplyStatus(int applyStatus) {
        ApplyStatus = applyStatus;
    }

    public int getApplyStatus() {
        return ApplyStatus;
    }

    /**
     * Builds one line from every field except the three trailing ones. Each list is rendered by
     * its elements' own toString; ExpectCityListBean and TeamSizeDataListBean define none, so
     * their entries print as the class name and a hash code. Null Strings print as 'null' inside
     * the quotes, and null lists print as null.
     */
    @Override
    public String toString() {
        return "ServiceStationBean{" +
                "CompanyId=" + CompanyId +
                ", CompanyName='" + CompanyName + '\'' +
                ", RealNameStatus=" + RealNameStatus +
                ", IsSignServiceSiteContract=" + IsSignServiceSiteContract +
                ", TeamPeopleCount=" + TeamPeopleCount +
                ", TeamPeopleName='" + TeamPeopleName + '\'' +
                ", CompanySummary='" + CompanySummary + '\'' +
                ", EnterPrisePropertyList=" + EnterPrisePropertyList +
                ", EnterPrisePropertyName='" + EnterPrisePropertyName + '\'' +
                ", LinkMan='" + LinkMan + '\'' +
                ", HandSet='" + HandSet + '\'' +
                ", TechnologyLinkMan='" + TechnologyLinkMan + '\'' +
                ", TechnologyHandset='" + TechnologyHandset + '\'' +
                ", YearlyTurnover='" + YearlyTurnover + '\'' +
                ", DutyLinkMan='" + DutyLinkMan + '\'' +
                ", DutyHandSet='" + DutyHandSet + '\'' +
                ", ParentCompanyId=" + ParentCompanyId +
                ", ParentCompanyName='" + ParentCompanyName + '\'' +
                ", ProvinceID=" + ProvinceID +
                ", CityID=" + CityID +
                ", XianID=" + XianID +
                ", Address='" + Address + '\'' +
                ", FullAddress='" + FullAddress + '\'' +
                ", Lng='" + Lng + '\'' +
                ", Lat='" + Lat + '\'' +
                ", ProvinceName='" + ProvinceName + '\'' +
                ", CityName='" + CityName + '\'' +
                ", XianName='" + XianName + '\'' +
                ", RoleCode=" + RoleCode +
                ", EditApplyStatus=" + EditApplyStatus +
                ", ApplyStatus=" + ApplyStatus +
                ", TeamSizeDataList=" + TeamSizeDataList +
                ", ServiceStageTagList=" + ServiceStageTagList +
                ", ProductBrandTagList=" + ProductBrandTagList +
                ", ExpectCityList=" + ExpectCityList +
                ", ComIndustryList=" + ComIndustryList +
                ", ComAccountCertList=" + ComAccountCertList +
                ", ComUserEngineerList=" + ComUserEngineerList +
                ", SuccessfulCaseList=" + SuccessfulCaseList +
                '}';
    }

    /**
     * One team-size option made of a display name and an integer value, for example "人员" with 1 in
     * the sample.
     */
    public static class TeamSizeDataListBean implements Parcelable{
        /**
         * TeamSizeName : 人员
         * TeamSizeVal : 1
         */

        private String TeamSizeName;
        private int TeamSizeVal;

        public TeamSizeDataListBean() {
        }

        public String getTeamSizeName() {
            return TeamSizeName;
        }

        public int getTeamSizeVal() {
            return TeamSizeVal;
        }

        public void setTeamSizeName(String teamSizeName) {
            TeamSizeName = teamSizeName;
        }

        public void setTeamSizeVal(int teamSizeVal) {
            TeamSizeVal = teamSizeVal;
        }

        /**
         * Returns 0 because none of the fields holds a file descriptor that the parcel would need
         * to flag.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.TeamSizeVal);
            dest.writeString(this.TeamSizeName);
        }

        /**
         * Mirror of writeToParcel: readInt first, then readString. Only the CREATOR reaches this
         * constructor, through createFromParcel.
         */
        protected TeamSizeDataListBean(Parcel in) {
            this.TeamSizeVal = in.readInt();
            this.TeamSizeName = in.readString();
        }

        /**
         * Lets Parcel.readList and createTypedArrayList rebuild entries of this type; the field
         * must stay public, static and named CREATOR for the platform to find it.
         */
        public static final Parcelable.Creator<TeamSizeDataListBean> CREATOR = new Parcelable.Creator<TeamSizeDataListBean>() {
            @Override
            public TeamSizeDataListBean createFromParcel(Parcel source) {
                return new TeamSizeDataListBean(source);
            }

            @Override
            public TeamSizeDataListBean[] newArray(int size) {
                return new TeamSizeDataListBean[size];
            }
        };
    }

    /**
     * One service-stage tag group for a second-level product: the product id and name plus its own
     * nested list of stage entries. Its field ServiceStageTagList has the same name as the outer
     * bean's list, but it holds ServiceStageTagList2Bean entries.
     */
    public static class ServiceStageTagListBean implements Parcelable{
        /**
         * ServiceStageTagList : [{"ServiceStageId":8,"ServiceStageName":"调试启动"}]
         * TwoProductId : 1
         * TwoProductName : 工厂自动化-2
         */

        private int TwoProductId;
        private String TwoProductName;
        /**
         * Nested list that is written with writeTypedList and read with createTypedArrayList, so a
         * null list survives a round trip as null and an empty list as an empty list.
         */
        private List<ServiceStageTagList2Bean> ServiceStageTagList;

        public ServiceStageTagListBean() {
        }

        public List<ServiceStageTagList2Bean> getServiceStageTagList() {
            return ServiceStageTagList;
        }

        public int getTwoProductId() {
            return TwoProductId;
        }

        public String getTwoProductName() {
            return TwoProductName;
        }

        public void setServiceStageTagList(List<ServiceStageTagList2Bean> serviceStageTagList) {
            ServiceStageTagList = serviceStageTagList;
        }

        public void setTwoProductId(int twoProductId) {
            TwoProductId = twoProductId;
        }

        public void setTwoProductName(String twoProductName) {
            TwoProductName = twoProductName;
        }

        /**
         * Nested entries print by their own toString, which is defined in
         * ServiceStageTagList2Bean.
         */
        @Override
        public String toString() {
            return "ServiceStageTagListBean{" +
                    "TwoProductId=" + TwoProductId +
                    ", TwoProductName='" + TwoProductName + '\'' +
                    ", ServiceStageTagList=" + ServiceStageTagList +
                    '}';
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the id, then the name, then the typed list: a count, then each entry written by
         * its own writeToParcel with no class name, because the reader names the CREATOR itself.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.TwoProductId);
            dest.writeString(this.TwoProductName);
            dest.writeTypedList(this.ServiceStageTagList);
        }

        /**
         * Reads the three values back in write order; createTypedArrayList uses
         * ServiceStageTagList2Bean.CREATOR for each entry, so that type's writer and reader must
         * stay compatible with each other.
         */
        protected ServiceStageTagListBean(Parcel in) {
            this.TwoProductId = in.readInt();
            this.TwoProductName = in.readString();
            this.ServiceStageTagList = in.createTypedArrayList(ServiceStageTagList2Bean.CREATOR);
        }

        /**
         * Fills this existing instance from a parcel in the same order as the Parcel constructor,
         * replacing all three fields. The CREATOR does not call it, so it runs only when a caller
         * invokes it directly on a parcel positioned at the start of this record.
         */
        public void readFromParcel(Parcel source) {
            this.TwoProductId = source.readInt();
            this.TwoProductName = source.readString();
            this.ServiceStageTagList = source.createTypedArrayList(ServiceStageTagList2Bean.CREATOR);
        }

        /**
         * Used by the outer bean's readList through the class loader and by any typed read of this
         * type.
         */
        public static final Parcelable.Creator<ServiceStageTagListBean> CREATOR = new Parcelable.Creator<ServiceStageTagListBean>() {
            @Override
            public ServiceStageTagListBean createFromParcel(Parcel source) {
                return new ServiceStageTagListBean(source);
            }

            @Override
            public ServiceStageTagListBean[] newArray(int size) {
                return new ServiceStageTagListBean[size];
            }
        };
    }

    /**
     * Brand tag group for one second-level product: the product id and name plus the product/brand
     * pairs under it.
     */
    public static class ProductBrandTagListBean implements Parcelable {
        /**
         * ProductTagList : [{"ThreeProductId":47,"ThreeProductName":"其他","TwoProductId":5,"TwoProductName":"电气-1","BrandId":12,"BrandName":"堡盟(Baumer"}]
         * TwoProductId : 5
         * TwoProductName : 电气-1
         */

        private int TwoProductId;
        private String TwoProductName;
        /**
         * Each entry repeats TwoProductId and TwoProductName next to its own third-level product
         * and brand; nothing here checks that these match the group's own values.
         */
        private List<ProductTagListBean> ProductTagList;

        public ProductBrandTagListBean() {
        }

        public List<ProductTagListBean> getProductTagList() {
            return ProductTagList;
        }

        public int getTwoProductId() {
            return TwoProductId;
        }

        public String getTwoProductName() {
            return TwoProductName;
        }

        public void setProductTagList(List<ProductTagListBean> productTagList) {
            ProductTagList = productTagList;
        }

        public void setTwoProductId(int twoProductId) {
            TwoProductId = twoProductId;
        }

        public void setTwoProductName(String twoProductName) {
            TwoProductName = twoProductName;
        }

        @Override
        public String toString() {
            return "ProductBrandTagListBean{" +
                    "TwoProductId=" + TwoProductId +
                    ", TwoProductName='" + TwoProductName + '\'' +
                    ", ProductTagList=" + ProductTagList +
                    '}';
        }
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.TwoProductId);
            dest.writeString(this.TwoProductName);
            // writeList writes a count, then for each entry a type tag, the class name and the
            // entry's fields. This costs more than writeTypedList but lets readList find the
            // CREATOR by the class name.
            dest.writeList(this.ProductTagList);
        }

        /**
         * Reads id and name in write order, then fills a fresh list with readList.
         */
        protected ProductBrandTagListBean(Parcel in) {
            this.TwoProductId = in.readInt();
            this.TwoProductName = in.readString();
            // A new list is needed because readList appends into the list it is given rather than
            // returning one; passing null would fail. A null list that was written comes back here
            // as an empty list.
            this.ProductTagList = new ArrayList<ProductTagListBean>();
            // The class loader given here resolves the class name stored for each entry back to
            // ProductTagListBean and its CREATOR.
            in.readList(this.ProductTagList, ProductTagListBean.class.getClassLoader());
        }

        public static final Creator<ProductBrandTagListBean> CREATOR = new Creator<ProductBrandTagListBean>() {
            @Override
            public ProductBrandTagListBean createFromParcel(Parcel source) {
                return new ProductBrandTagListBean(source);
            }

            @Override
            public ProductBrandTagListBean[] newArray(int size) {
                return new ProductBrandTagListBean[size];
            }
        };

        /**
         * One product/brand pair: third-level product id and name, second-level product id and
         * name, and brand id and name, for example ThreeProductId 47 with BrandId 12 in the
         * sample.
         */
        public static class ProductTagListBean implements Parcelable{
            /**
             * ThreeProductId : 47
             * ThreeProductName : 其他
             * TwoProductId : 5
             * TwoProductName : 电气-1
             * BrandId : 12
             * BrandName : 堡盟(Baumer
             */

            private int ThreeProductId;
            private String ThreeProductName;
            private int TwoProductId;
            private String TwoProductName;
            private int BrandId;
            private String BrandName;

            public ProductTagListBean() {
            }

            public int getBrandId() {
                return BrandId;
            }

            public String getBrandName() {
                return BrandName;
            }

            public int getThreeProductId() {
                return ThreeProductId;
            }

            public String getThreeProductName() {
                return ThreeProductName;
            }

            public int getTwoProductId() {
                return TwoProductId;
            }

            public String getTwoProductName() {
                return TwoProductName;
            }

            public void setBrandId(int brandId) {
                BrandId = brandId;
            }

            public void setBrandName(String brandName) {
                BrandName = brandName;
            }

            public void setThreeProductId(int threeProductId) {
                ThreeProductId = threeProductId;
            }

            public void setThreeProductName(String threeProductName) {
                ThreeProductName = threeProductName;
            }

            public void setTwoProductId(int twoProductId) {
                TwoProductId = twoProductId;
            }

            public void setTwoProductName(String twoProductName) {
                TwoProductName = twoProductName;
            }

            @Override
            public String toString() {
                return "ProductTagListBean{" +
                        "ThreeProductId=" + ThreeProductId +
                        ", ThreeProductName='" + ThreeProductName + '\'' +
                        ", TwoProductId=" + TwoProductId +
                        ", TwoProductName='" + TwoProductName + '\'' +
                        ", BrandId=" + BrandId +
                        ", BrandName='" + BrandName + '\'' +
                        '}';
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Field order is id, name, id, name, id, name, alternating int and String; the
                // Parcel constructor below repeats exactly that order.
                dest.writeInt(this.ThreeProductId);
                dest.writeString(this.ThreeProductName);
                dest.writeInt(this.TwoProductId);
                dest.writeString(this.TwoProductName);
                dest.writeInt(this.BrandId);
                dest.writeString(this.BrandName);
            }

            /**
             * Mirrors writeToParcel field by field; if a field is reordered or added on only one
             * side, every later value is read from the wrong slot.
             */
            protected ProductTagListBean(Parcel in) {
                this.ThreeProductId = in.readInt();
                this.ThreeProductName = in.readString();
                this.TwoProductId = in.readInt();
                this.TwoProductName = in.readString();
                this.BrandId = in.readInt();
                this.BrandName = in.readString();
            }

            /**
             * readList in ProductBrandTagListBean reaches this through the class name written for
             * each entry.
             */
            public static final Parcelable.Creator<ProductTagListBean> CREATOR = new Parcelable.Creator<ProductTagListBean>() {
                @Override
                public ProductTagListBean createFromParcel(Parcel source) {
                    return new ProductTagListBean(source);
                }

                @Override
                public ProductTagListBean[] newArray(int size) {
                    return new ProductTagListBean[size];
                }
            };
        }
    }

    /**
     * One expected service area as a province id and name plus a city id and name. Nothing ties
     * each city to its province; both pairs are stored as given.
     */
    public static class ExpectCityListBean implements Parcelable {
        /**
         * ProvinceId : 1
         * ProvinceName : 北京市
         * CityId : 48
         * CityName : 西青区
         */

        private int ProvinceId;
        private String ProvinceName;
        private int CityId;
        private String CityName;

        public ExpectCityListBean() {
        }

        public int getCityId() {
            return CityId;
        }

        public String getCityName() {
            return CityName;
        }

        public int getProvinceId() {
            return ProvinceId;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setCityId(int cityId) {
            CityId = cityId;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public void setProvinceId(int provinceId) {
            ProvinceId = provinceId;
        }

        public void setProvinceName(String provinceName) {
            ProvinceName = provinceName;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes province id, province name, city id and city name in that order; the Parcel
         * constructor below reads the same four in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ProvinceId);
            dest.writeString(this.ProvinceName);
            dest.writeInt(this.CityId);
            dest.writeString(this.CityName);
        }

        /**
         * Mirror of writeToParcel, called only through the CREATOR below.
         */
        protected ExpectCityListBean(Parcel in) {
            this.ProvinceId = in.readInt();
            this.ProvinceName = in.readString();
            this.CityId = in.readInt();
            this.CityName = in.readString();
        }

        /**
         * Reached from the outer bean's readList when it rebuilds ExpectCityList.
         */
        public static final Parcelable.Creator<ExpectCityListBean> CREATOR = new Parcelable.Creator<ExpectCityListBean>() {
            @Override
            public ExpectCityListBean createFromParcel(Parcel source) {
                return new ExpectCityListBean(source);
            }

            @Override
            public ExpectCityListBean[] newArray(int size) {
                return new ExpectCityListBean[size];
            }
        };
    }

    /**
     * One industry the company serves, as an id and a display name, for example IndustryId 1 in
     * the sample.
     */
    public static class ComIndustryListBean implements Parcelable{
        /**
         * IndustryId : 1
         * IndustryName : 工程机械
         */

        private int IndustryId;
        private String IndustryName;

        public ComIndustryListBean() {
        }

        public int getIndustryId() {
            return IndustryId;
        }

        public String getIndustryName() {
            return IndustryName;
        }

        public void setIndustryId(int industryId) {
            IndustryId = industryId;
        }

        public void setIndustryName(String industryName) {
            IndustryName = industryName;
        }

        @Override
        public String toString() {
            return "ComIndustryListBean{" +
                    "IndustryId=" + IndustryId +
                    ", IndustryName='" + IndustryName + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the id, then the name; the Parcel constructor reads them back in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.IndustryId);
            dest.writeString(this.IndustryName);
        }

        /**
         * Mirror of writeToParcel: readInt, then readString.
         */
        protected ComIndustryListBean(Parcel in) {
            this.IndustryId = in.readInt();
            this.IndustryName = in.readString();
        }

        /**
         * Used when the outer bean rebuilds ComIndustryList through readList.
         */
        public static final Parcelable.Creator<ComIndustryListBean> CREATOR = new Parcelable.Creator<ComIndustryListBean>() {
            @Override
            public ComIndustryListBean createFromParcel(Parcel source) {
                return new ComIndustryListBean(source);
            }

            @Override
            public ComIndustryListBean[] newArray(int size) {
                return new ComIndustryListBean[size];
            }
        };
    }

    /**
     * One certificate record: its name, an integer type code, two image references, an optional
     * product and brand, a certificate number and an end time. In the sample, the first record
     * (type 1) has ProductId and BrandId 0 with null names, while the second (type 2) fills them.
     */
    public static class ComAccountCertListBean implements Parcelable {
        /**
         * Name : 人员证书名字
         * CertificateType : 1
         * CertificateURL : 图片地址正面
         * CertificateURL2 : 图片地址反面
         * ProductId : 0
         * ProductName : null
         * BrandId : 0
         * BrandName : null
         * CertificateNo : 证书编号1
         * EndTime : 2020-08-04
         */

        private String Name;
        private int CertificateType;
        private String CertificateURL;
        private String CertificateURL2;
        private int ProductId;
        private String ProductName;
        private int BrandId;
        private String BrandName;
        private String CertificateNo;
        /**
         * EndTime is kept as text and never parsed or compared here, so any format the source
         * sends passes through unchanged.
         */
        private String EndTime;

        public ComAccountCertListBean() {
        }

        public int getBrandId() {
            return BrandId;
        }

        public String getBrandName() {
            return BrandName;
        }

        public String getCertificateNo() {
            return CertificateNo;
        }

        public int getCertificateType() {
            return CertificateType;
        }

        public String getCertificateURL() {
            return CertificateURL;
        }

        public String getCertificateURL2() {
            return CertificateURL2;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getName() {
            return Name;
        }

        public int getProductId() {
            return ProductId;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setBrandId(int brandId) {
            BrandId = brandId;
        }

        public void setBrandName(String brandName) {
            BrandName = brandName;
        }

        public void setCertificateNo(String certificateNo) {
            CertificateNo = certificateNo;
        }

        public void setCertificateType(int certificateType) {
            CertificateType = certificateType;
        }

        public void setCertificateURL(String certificateURL) {
            CertificateURL = certificateURL;
        }

        public void setCertificateURL2(String certificateURL2) {
            CertificateURL2 = certificateURL2;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setProductId(int productId) {
            ProductId = productId;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        @Override
        public String toString() {
            return "ComAccountCertListBean{" +
                    "Name='" + Name + '\'' +
                    ", CertificateType=" + CertificateType +
                    ", CertificateURL='" + CertificateURL + '\'' +
                    ", CertificateURL2='" + CertificateURL2 + '\'' +
                    ", ProductId=" + ProductId +
                    ", ProductName='" + ProductName + '\'' +
                    ", BrandId=" + BrandId +
                    ", BrandName='" + BrandName + '\'' +
                    ", CertificateNo='" + CertificateNo + '\'' +
                    ", EndTime='" + EndTime + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Unlike most beans here, this one starts with a String (Name) before its first int, and
         * the reader must follow the same ten-step order: String, int, String, String, int,
         * String, int, String, String, String.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Name);
            dest.writeInt(this.CertificateType);
            dest.writeString(this.CertificateURL);
            dest.writeString(this.CertificateURL2);
            dest.writeInt(this.ProductId);
            dest.writeString(this.ProductName);
            dest.writeInt(this.BrandId);
            dest.writeString(this.BrandName);
            dest.writeString(this.CertificateNo);
            dest.writeString(this.EndTime);
        }

        /**
         * Mirrors writeToParcel step for step; a swap such as reading CertificateType before Name
         * would shift each later field by one slot.
         */
        protected ComAccountCertListBean(Parcel in) {
            this.Name = in.readString();
            this.CertificateType = in.readInt();
            this.CertificateURL = in.readString();
            this.CertificateURL2 = in.readString();
            this.ProductId = in.readInt();
            this.ProductName = in.readString();
            this.BrandId = in.readInt();
            this.BrandName = in.readString();
            this.CertificateNo = in.readString();
            this.EndTime = in.readString();
        }

        /**
         * Rebuilds certificate entries when the outer bean reads ComAccountCertList through
         * readList.
         */
        public static final Parcelable.Creator<ComAccountCertListBean> CREATOR = new Parcelable.Creator<ComAccountCertListBean>() {
            @Override
            public ComAccountCertListBean createFromParcel(Parcel source) {
                return new ComAccountCertListBean(source);
            }

            @Override
            public ComAccountCertListBean[] newArray(int size) {
                return new ComAccountCertListBean[size];
            }
        };
    }

    /**
     * One engineer account linked to the company: a user id plus name, id-card number and phone
     * number, all kept as Strings that may be empty, as in the sample.
     */
    public static class ComUserEngineerListBean implements Parcelable{
        /**
         * UserId : 22
         * TrueName :
         * CardId :
         * Handset :
         */

        private int UserId;
        private String TrueName;
        private String CardId;
        private String Handset;

        public ComUserEngineerListBean() {
        }

        public String getCardId() {
            return CardId;
        }

        public String getHandset() {
            return Handset;
        }

        public String getTrueName() {
            return TrueName;
        }

        public int getUserId() {
            return UserId;
        }

        public void setCardId(String cardId) {
            CardId = cardId;
        }

        public void setHandset(String handset) {
            Handset = handset;
        }

        public void setTrueName(String trueName) {
            TrueName = trueName;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        @Override
        public String toString() {
            return "ComUserEngineerListBean{" +
                    "UserId=" + UserId +
                    ", TrueName='" + TrueName + '\'' +
                    ", CardId='" + CardId + '\'' +
                    ", Handset='" + Handset + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes UserId first and then the three Strings in declaration order; the Parcel
         * constructor must keep that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.UserId);
            dest.writeString(this.TrueName);
            dest.writeString(this.CardId);
            dest.writeString(this.Handset);
        }

        /**
         * Mirror of writeToParcel, called only through the CREATOR.
         */
        protected ComUserEngineerListBean(Parcel in) {
            this.UserId = in.readInt();
            this.TrueName = in.readString();
            this.CardId = in.readString();
            this.Handset = in.readString();
        }

        /**
         * Rebuilds engineer entries when the outer bean reads ComUserEngineerList through
         * readList.
         */
        public static final Parcelable.Creator<ComUserEngineerListBean> CREATOR = new Parcelable.Creator<ComUserEngineerListBean>() {
            @Override
            public ComUserEngineerListBean createFromParcel(Parcel source) {
                return new ComUserEngineerListBean(source);
            }

            @Override
            public ComUserEngineerListBean[] newArray(int size) {
                return new ComUserEngineerListBean[size];
            }
        };
    }

    /**
     * One past project: its name, industry, service type, year, description, second- and
     * third-level product, and amount. Each id is stored beside its display name, and nothing here
     * keeps the two in step.
     */
    public static class SuccessfulCaseListBean implements Parcelable{
        /**
         * ProjectName : 项目名称
         * IndustryId : 1
         * IndustryName : 工程机械
         * ServiceTypeId : 6
         * ServiceTypeName : 技术服务
         * ProjectYear : 2020
         * ServiceDesc : 服务描述
         * TwoProductId : 6
         * TwoProductName : 视觉-1
         * ThreeProductId : 1
         * ThreeProductName : 智能相机
         * ProjectAmount : 产品总金额
         */

        private String ProjectName;
        private int IndustryId;
        private String IndustryName;
        private int ServiceTypeId;
        private String ServiceTypeName;
        /**
         * ProjectYear is a plain int, so an unset year reads as 0.
         */
        private int ProjectYear;
        private String ServiceDesc;
        private int TwoProductId;
        private String TwoProductName;
        private int ThreeProductId;
        private String ThreeProductName;
        /**
         * ProjectAmount is free text, not a number; in the sample it holds a label rather than
         * digits, so nothing here does arithmetic on it.
         */
        private String ProjectAmount;

        public SuccessfulCaseListBean() {
        }

        public int getIndustryId() {
            return IndustryId;
        }

        public String getIndustryName() {
            return IndustryName;
        }

        public String getProjectAmount() {
            return ProjectAmount;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public int getProjectYear() {
            return ProjectYear;
        }

        public String getServiceDesc() {
            return ServiceDesc;
        }

        public int getServiceTypeId() {
            return ServiceTypeId;
        }

        public String getServiceTypeName() {
            return ServiceTypeName;
        }

        public int getThreeProductId() {
            return ThreeProductId;
        }

        public String getThreeProductName() {
            return ThreeProductName;
        }

        public int getTwoProductId() {
            return TwoProductId;
        }

        public String getTwoProductName() {
            return TwoProductName;
        }

        public void setIndustryId(int industryId) {
            IndustryId = industryId;
        }

        public void setIndustryName(String industryName) {
            IndustryName = industryName;
        }

        public void setProjectAmount(String projectAmount) {
            ProjectAmount = projectAmount;
        }

        public void setProjectName(String projectName) {
            ProjectName = projectName;
        }

        public void setProjectYear(int projectYear) {
            ProjectYear = projectYear;
        }

        public void setServiceDesc(String serviceDesc) {
            ServiceDesc = serviceDesc;
        }

        public void setServiceTypeId(int serviceTypeId) {
            ServiceTypeId = serviceTypeId;
        }

        public void setServiceTypeName(String serviceTypeName) {
            ServiceTypeName = serviceTypeName;
        }

        public void setThreeProductId(int threeProductId) {
            ThreeProductId = threeProductId;
        }

        public void setThreeProductName(String threeProductName) {
            ThreeProductName = threeProductName;
        }

        public void setTwoProductId(int twoProductId) {
            TwoProductId = twoProductId;
        }

        public void setTwoProductName(String twoProductName) {
            TwoProductName = twoProductName;
        }


        @Override
        public String toString() {
            return "SuccessfulCaseListBean{" +
                    "ProjectName='" + ProjectName + '\'' +
                    ", IndustryId=" + IndustryId +
                    ", IndustryName='" + IndustryName + '\'' +
                    ", ServiceTypeId=" + ServiceTypeId +
                    ", ServiceTypeName='" + ServiceTypeName + '\'' +
                    ", ProjectYear=" + ProjectYear +
                    ", ServiceDesc='" + ServiceDesc + '\'' +
                    ", TwoProductId=" + TwoProductId +
                    ", TwoProductName='" + TwoProductName + '\'' +
                    ", ThreeProductId=" + ThreeProductId +
                    ", ThreeProductName='" + ThreeProductName + '\'' +
                    ", ProjectAmount='" + ProjectAmount + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Twelve values go out in declaration order, starting with the String ProjectName; the
         * Parcel constructor below must read them back in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ProjectName);
            dest.writeInt(this.IndustryId);
            dest.writeString(this.IndustryName);
            dest.writeInt(this.ServiceTypeId);
            dest.writeString(this.ServiceTypeName);
            dest.writeInt(this.ProjectYear);
            dest.writeString(this.ServiceDesc);
            dest.writeInt(this.TwoProductId);
            dest.writeString(this.TwoProductName);
            dest.writeInt(this.ThreeProductId);
            dest.writeString(this.ThreeProductName);
            dest.writeString(this.ProjectAmount);
        }

        /**
         * Mirror of writeToParcel, one read per field in the same order.
         */
        protected SuccessfulCaseListBean(Parcel in) {
            this.ProjectName = in.readString();
            this.IndustryId = in.readInt();
            this.IndustryName = in.readString();
            this.ServiceTypeId = in.readInt();
            this.ServiceTypeName = in.readString();
            this.ProjectYear = in.readInt();
            this.ServiceDesc = in.readString();
            this.TwoProductId = in.readInt();
            this.TwoProductName = in.readString();
            this.ThreeProductId = in.readInt();
            this.ThreeProductName = in.readString();
            this.ProjectAmount = in.readString();
        }

        /**
         * Rebuilds project entries when the outer bean reads SuccessfulCaseList through readList.
         */
        public static final Parcelable.Creator<SuccessfulCaseListBean> CREATOR = new Parcelable.Creator<SuccessfulCaseListBean>() {
            @Override
            public SuccessfulCaseListBean createFromParcel(Parcel source) {
                return new SuccessfulCaseListBean(source);
            }

            @Override
            public SuccessfulCaseListBean[] newArray(int size) {
                return new SuccessfulCaseListBean[size];
            }
        };
    }

    /**
     * Returns 0 because neither this bean nor its nested beans hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the whole record as one flat sequence: scalars, then EnterPrisePropertyList, more
     * scalars, the three status ints, the eight lists, and last the three trailing fields. The
     * Parcel constructor below reads the same positions, so a new field must go in at the same
     * place in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.CompanyId);
        dest.writeString(this.CompanyName);
        // A boolean becomes one byte here: true is written as 1, so a reader that checks for a
        // non-zero byte gets true back.
        dest.writeByte(this.RealNameStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsSignServiceSiteContract ? (byte) 1 : (byte) 0);
        dest.writeInt(this.TeamPeopleCount);
        dest.writeString(this.TeamPeopleName);
        dest.writeString(this.CompanySummary);
        // Typed list: a count (or -1 for null) followed by each entry's own fields, with no class
        // names, because the reader passes TaxAttributesBean.CREATOR explicitly.
        dest.writeTypedList(this.EnterPrisePropertyList);
        dest.writeString(this.EnterPrisePropertyName);
        dest.writeString(this.LinkMan);
        dest.writeString(this.HandSet);
        dest.writeString(this.TechnologyLinkMan);
        dest.writeString(this.TechnologyHandset);
        dest.writeString(this.YearlyTurnover);
        dest.writeString(this.DutyLinkMan);
        dest.writeString(this.DutyHandSet);
        dest.writeInt(this.ParentCompanyId);
        dest.writeString(this.ParentCompanyName);
        dest.writeInt(this.ProvinceID);
        dest.writeInt(this.CityID);
        dest.writeInt(this.XianID);
        dest.writeString(this.Address);
        dest.writeString(this.FullAddress);
        dest.writeString(this.Lng);
        dest.writeString(this.Lat);
        dest.writeString(this.ProvinceName);
        dest.writeString(this.CityName);
        dest.writeString(this.XianName);
        dest.writeInt(this.RoleCode);
        dest.writeInt(this.EditApplyStatus);
        dest.writeInt(this.ApplyStatus);
        // From here each list goes through writeList. For the sample's TeamSizeDataList that means
        // a count of 3, then three entries, each carrying a type tag, the class name and the
        // bean's own int and String.
        dest.writeList(this.TeamSizeDataList);
        dest.writeList(this.ServiceStageTagList);
        dest.writeList(this.ProductBrandTagList);
        dest.writeList(this.ExpectCityList);
        dest.writeList(this.ComIndustryList);
        dest.writeList(this.ComAccountCertList);
        dest.writeList(this.ComUserEngineerList);
        dest.writeList(this.SuccessfulCaseList);
        // These three come after all eight lists, so a reader must consume every list record
        // before it reaches them.
        dest.writeString(this.ApplyRoleRecordId);
        dest.writeInt(this.PayStatus);
        dest.writeString(this.AuthAmount);
    }

    /**
     * Rebuilds the bean by reading each value in the order writeToParcel wrote it. Only the
     * CREATOR calls this constructor.
     */
    protected ServiceStationBean(Parcel in) {
        this.CompanyId = in.readInt();
        this.CompanyName = in.readString();
        // Any non-zero byte reads as true, so a written 1 comes back as true and a written 0 as
        // false.
        this.RealNameStatus = in.readByte() != 0;
        this.IsSignServiceSiteContract = in.readByte() != 0;
        this.TeamPeopleCount = in.readInt();
        this.TeamPeopleName = in.readString();
        this.CompanySummary = in.readString();
        // Returns null when the written count was -1, and otherwise a new ArrayList with one entry
        // per record, built by that type's CREATOR.
        this.EnterPrisePropertyList = in.createTypedArrayList(TaxAttributesBean.CREATOR);
        this.EnterPrisePropertyName = in.readString();
        this.LinkMan = in.readString();
        this.HandSet = in.readString();
        this.TechnologyLinkMan = in.readString();
        this.TechnologyHandset = in.readString();
        this.YearlyTurnover = in.readString();
        this.DutyLinkMan = in.readString();
        this.DutyHandSet = in.readString();
        this.ParentCompanyId = in.readInt();
        this.ParentCompanyName = in.readString();
        this.ProvinceID = in.readInt();
        this.CityID = in.readInt();
        this.XianID = in.readInt();
        this.Address = in.readString();
        this.FullAddress = in.readString();
        this.Lng = in.readString();
        this.Lat = in.readString();
        this.ProvinceName = in.readString();
        this.CityName = in.readString();
        this.XianName = in.readString();
        this.RoleCode = in.readInt();
        this.EditApplyStatus = in.readInt();
        this.ApplyStatus = in.readInt();
        // Each list is first replaced by a new ArrayList because readList appends into it. A
        // written count of -1 leaves the new list empty, so after a round trip these eight fields
        // are never null.
        this.TeamSizeDataList = new ArrayList<TeamSizeDataListBean>();
        // The class loader lets readList turn the class name stored with each entry into
        // TeamSizeDataListBean and call its CREATOR.
        in.readList(this.TeamSizeDataList, TeamSizeDataListBean.class.getClassLoader());
        this.ServiceStageTagList = new ArrayList<ServiceStageTagListBean>();
        in.readList(this.ServiceStageTagList, ServiceStageTagListBean.class.getClassLoader());
        this.ProductBrandTagList = new ArrayList<ProductBrandTagListBean>();
        in.readList(this.ProductBrandTagList, ProductBrandTagListBean.class.getClassLoader());
        this.ExpectCityList = new ArrayList<ExpectCityListBean>();
        in.readList(this.ExpectCityList, ExpectCityListBean.class.getClassLoader());
        this.ComIndustryList = new ArrayList<ComIndustryListBean>();
        in.readList(this.ComIndustryList, ComIndustryListBean.class.getClassLoader());
        this.ComAccountCertList = new ArrayList<ComAccountCertListBean>();
        in.readList(this.ComAccountCertList, ComAccountCertListBean.class.getClassLoader());
        this.ComUserEngineerList = new ArrayList<ComUserEngineerListBean>();
        in.readList(this.ComUserEngineerList, ComUserEngineerListBean.class.getClassLoader());
        this.SuccessfulCaseList = new ArrayList<SuccessfulCaseListBean>();
        in.readList(this.SuccessfulCaseList, SuccessfulCaseListBean.class.getClassLoader());
        // Read last because writeToParcel writes these three after the lists; moving them on only
        // one side would read list data as a String.
        this.ApplyRoleRecordId = in.readString();
        this.PayStatus = in.readInt();
        this.AuthAmount = in.readString();
    }

    /**
     * Entry point the platform uses to rebuild this bean from an Intent extra or Bundle; it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<ServiceStationBean> CREATOR = new Creator<ServiceStationBean>() {
        @Override
        public ServiceStationBean createFromParcel(Parcel source) {
            return new ServiceStationBean(source);
        }

        @Override
        public ServiceStationBean[] newArray(int size) {
            // Allocates an array of the given size with null slots, as the Creator contract
            // requires for arrays of this type.
            return new ServiceStationBean[size];
        }
    };
}
