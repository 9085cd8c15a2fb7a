/*
 * Holds an engineer profile (contact, education, home and company location, certificates, product
 * and brand tags, service stages and past project cases) as a mutable bean that can travel through
 * an Android Parcel. The outer bean owns one AreaBean, two single ElectricCertificateBean values
 * and five lists of nested beans, and each nested type is itself Parcelable with its own CREATOR.
 * writeToParcel emits scalars first and then hands off to the nested beans through writeParcelable
 * and writeTypedList. The Parcel constructor reads everything back in that same order. No accessor
 * checks or copies its argument.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The field order used by writeToParcel and the Parcel constructor differs from the declaration
 * order below; only those two methods must agree with each other, and the declaration order has no
 * effect on the Parcel layout.
 */
public class EngineerInfoBean implements Parcelable {

    private String HandSet;
    private int EditLimitDayCount;
    private String EducationStr;
    private String School;
    private AreaBean Area;//区域 省 市


    private boolean RealNameStatus;
    private int Education;
    private int JoinWorkYear;
    private String Address;//地址
    private String FullAddress;//详情地址
    /**
     * Lng and Lat, like CompanyLng and CompanyLat, are kept as strings exactly as set; no numeric
     * parsing or range check happens in this class.
     */
    private String Lng;
    private String Lat;
    private boolean IsCanEdit;
    private int CompanyProvinceId;//公司所在地省份ID
    private int CompanyCityId;//公司所在地市ID
    private String CompanyFullAddress;//公司所在地详细地址
    private String CompanyLng;//经度
    private String CompanyCityName;//市名称
    private String CompanyLat;//纬度
    private int CompanyId;
    private String CompanyName;
    private boolean IsSignEngineerContract;
    private ElectricCertificateBean ElectricCertificateLow;//低压电工证
    private ElectricCertificateBean ElectricCertificateHigh;//高压电工证
    /**
     * The five lists are stored by reference: each setter keeps the caller's list and each getter
     * returns that same object, so changes made through either side show up in the bean and in
     * anything later written to a Parcel.
     */
    private List<SuccessfulCaseDtosBean> SuccessfulCaseDtos;
    private List<ProductAndBrandsBean> ProductAndBrands;
    private List<ServiceStagesBean> ServiceStages;
    private List<ElectricCertificateBean> OtherCertificates;//其他证书
    private List<ElectricCertificateBean> OriginalCertificates;//原厂认证证书
    private boolean IsBpoEngineer;

    /**
     * Leaves every field at its Java default (null references, 0 ints, false flags) until setters
     * or the Parcel constructor fill them in.
     */
    public EngineerInfoBean() {

    }

    public String getAddress() {
        return Address;
    }

    public AreaBean getArea() {
        return Area;
    }

    public int getCompanyCityId() {
        return CompanyCityId;
    }

    public String getCompanyCityName() {
        return CompanyCityName;
    }

    public String getCompanyFullAddress() {
        return CompanyFullAddress;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public String getCompanyLat() {
        return CompanyLat;
    }

    public String getCompanyLng() {
        return CompanyLng;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public int getCompanyProvinceId() {
        return CompanyProvinceId;
    }

    public int getEditLimitDayCount() {
        return EditLimitDayCount;
    }

    public int getEducation() {
        return Education;
    }

    public String getEducationStr() {
        return EducationStr;
    }

    public ElectricCertificateBean getElectricCertificateHigh() {
        return ElectricCertificateHigh;
    }

    public ElectricCertificateBean getElectricCertificateLow() {
        return ElectricCertificateLow;
    }

    public String getFullAddress() {
        return FullAddress;
    }

    public String getHandSet() {
        return HandSet;
    }

    public int getJoinWorkYear() {
        return JoinWorkYear;
    }

    public String getLat() {
        return Lat;
    }

    public String getLng() {
        return Lng;
    }

    public List<ElectricCertificateBean> getOriginalCertificates() {
        return OriginalCertificates;
    }

    public List<ElectricCertificateBean> getOtherCertificates() {
        return OtherCertificates;
    }

    public List<ProductAndBrandsBean> getProductAndBrands() {
        return ProductAndBrands;
    }

    public String getSchool() {
        return School;
    }

    public List<ServiceStagesBean> getServiceStages() {
        return ServiceStages;
    }

    public List<SuccessfulCaseDtosBean> getSuccessfulCaseDtos() {
        return SuccessfulCaseDtos;
    }

    public boolean isBpoEngineer() {
        return IsBpoEngineer;
    }

    public boolean isIsCanEdit() {
        return IsCanEdit;
    }

    public boolean isIsSignEngineerContract() {
        return IsSignEngineerContract;
    }

    public boolean isRealNameStatus() {
        return RealNameStatus;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setArea(AreaBean area) {
        Area = area;
    }

    public void setBpoEngineer(boolean bpoEngineer) {
        IsBpoEngineer = bpoEngineer;
    }

    public void setCompanyCityId(int companyCityId) {
        CompanyCityId = companyCityId;
    }

    public void setCompanyCityName(String companyCityName) {
        CompanyCityName = companyCityName;
    }

    public void setCompanyFullAddress(String companyFullAddress) {
        CompanyFullAddress = companyFullAddress;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public void setCompanyLat(String companyLat) {
        CompanyLat = companyLat;
    }

    public void setCompanyLng(String companyLng) {
        CompanyLng = companyLng;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public void setCompanyProvinceId(int companyProvinceId) {
        CompanyProvinceId = companyProvinceId;
    }

    public void setEditLimitDayCount(int editLimitDayCount) {
        EditLimitDayCount = editLimitDayCount;
    }

    public void setEducation(int education) {
        Education = education;
    }

    public void setEducationStr(String educationStr) {
        EducationStr = educationStr;
    }

    public void setElectricCertificateHigh(ElectricCertificateBean electricCertificateHigh) {
        ElectricCertificateHigh = electricCertificateHigh;
    }

    public void setElectricCertificateLow(ElectricCertificateBean electricCertificateLow) {
        ElectricCertificateLow = electricCertificateLow;
    }

    public void setFullAddress(String fullAddress) {
        FullAddress = fullAddress;
    }

    public void setHandSet(String handSet) {
        HandSet = handSet;
    }

    public void setIsCanEdit(boolean isCanEdit) {
        IsCanEdit = isCanEdit;
    }

    public void setIsSignEngineerContract(boolean isSignEngineerContract) {
        IsSignEngineerContract = isSignEngineerContract;
    }

    public void setJoinWorkYear(int joinWorkYear) {
        JoinWorkYear = joinWorkYear;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    public void setOriginalCertificates(List<ElectricCertificateBean> originalCertificates) {
        OriginalCertificates = originalCertificates;
    }

    public void setOtherCertificates(List<ElectricCertificateBean> otherCertificates) {
        OtherCertificates = otherCertificates;
    }

    public void setProductAndBrands(List<ProductAndBrandsBean> productAndBrands) {
        ProductAndBrands = productAndBrands;
    }

    public void setRealNameStatus(boolean realNameStatus) {
        RealNameStatus = realNameStatus;
    }

    public void setSchool(String school) {
        School = school;
    }

    public void setServiceStages(List<ServiceStagesBean> serviceStages) {
        ServiceStages = serviceStages;
    }

    public void setSuccessfulCaseDtos(List<SuccessfulCaseDtosBean> successfulCaseDtos) {
        SuccessfulCaseDtos = successfulCaseDtos;
    }

    /**
     * One past project case. Its Parcel layout interleaves strings and ints as CompanyName,
     * ProjectName, IndustryId, IndustryName, ServiceTypeId, ServiceTypeName, ProjectYear,
     * ServiceDesc, which is not the order in which the fields are declared.
     */
    public static class SuccessfulCaseDtosBean implements Parcelable {

        private String CompanyName;//公司名称
        private int IndustryId;//行业ID
        private String IndustryName;//行业名称
        private String ProjectName;//项目名称
        private int ProjectYear;//项目年份
        private String ServiceDesc;//项目描述
        private int ServiceTypeId;//服务类型Id
        private String ServiceTypeName;//服务类型名称

        public SuccessfulCaseDtosBean() {

        }

        public String getCompanyName() {
            return CompanyName;
        }

        public int getIndustryId() {
            return IndustryId;
        }

        public String getIndustryName() {
            return IndustryName;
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

        public void setCompanyName(String companyName) {
            CompanyName = companyName;
        }

        public void setIndustryId(int industryId) {
            IndustryId = industryId;
        }

        public void setIndustryName(String industryName) {
            IndustryName = industryName;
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

        /**
         * Returning 0 tells the Parcel framework that the bean contains no file descriptors
         * needing special handling; every nested type here returns the same.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes and reads must match one to one. A field added here must be read at the same
            // position in the Parcel constructor, or every later read shifts and, for example, the
            // slot holding IndustryId would be read as a string.
            dest.writeString(this.CompanyName);
            dest.writeString(this.ProjectName);
            dest.writeInt(this.IndustryId);
            dest.writeString(this.IndustryName);
            dest.writeInt(this.ServiceTypeId);
            dest.writeString(this.ServiceTypeName);
            dest.writeInt(this.ProjectYear);
            dest.writeString(this.ServiceDesc);

        }

        /**
         * Consumes the values in exactly the order writeToParcel produced them; outside code
         * normally reaches it through CREATOR.
         */
        protected SuccessfulCaseDtosBean(Parcel in) {
            this.CompanyName = in.readString();
            this.ProjectName = in.readString();
            this.IndustryId = in.readInt();
            this.IndustryName = in.readString();
            this.ServiceTypeId = in.readInt();
            this.ServiceTypeName = in.readString();
            this.ProjectYear = in.readInt();
            this.ServiceDesc = in.readString();
        }

        /**
         * The Parcelable contract requires a public static field named CREATOR; the outer bean's
         * createTypedArrayList call uses it to rebuild each case from the Parcel.
         */
        public static final Creator<SuccessfulCaseDtosBean> CREATOR = new Creator<SuccessfulCaseDtosBean>() {
            @Override
            public SuccessfulCaseDtosBean createFromParcel(Parcel source) {
                return new SuccessfulCaseDtosBean(source);
            }

            @Override
            public SuccessfulCaseDtosBean[] newArray(int size) {
                return new SuccessfulCaseDtosBean[size];
            }
        };
    }

    /**
     * One product domain with its product and brand tags. Unlike the outer bean's lists,
     * ProductTagList is written with writeList, which records each element's class, and is read
     * with readList, which resolves that class through ProductTagListBean's class loader.
     */
    public static class ProductAndBrandsBean implements Parcelable {
        private List<ProductTagListBean> ProductTagList;
        private int DomainID;
        private String DomainName;

        public ProductAndBrandsBean() {

        }

        public List<ProductTagListBean> getProductTagList() {
            return ProductTagList;
        }

        public int getDomainID() {
            return DomainID;
        }

        public String getDomainName() {
            return DomainName;
        }

        public void setDomainID(int domainID) {
            DomainID = domainID;
        }

        public void setDomainName(String domainName) {
            DomainName = domainName;
        }

        public void setProductTagList(List<ProductTagListBean> productTagList) {
            ProductTagList = productTagList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.DomainID);
            dest.writeString(this.DomainName);
            // A null ProductTagList is written as a length of -1, and readList then adds nothing
            // to the fresh ArrayList made in the constructor, so a null list comes back as an
            // empty one rather than null.
            dest.writeList(ProductTagList);
        }

        protected ProductAndBrandsBean(Parcel in) {
            this.DomainID = in.readInt();
            this.DomainName = in.readString();
            // The list has to exist before readList runs, because readList appends into the list
            // it is given instead of creating one.
            this.ProductTagList = new ArrayList<ProductTagListBean>();
            in.readList(this.ProductTagList, ProductTagListBean.class.getClassLoader());
        }

        public static final Creator<ProductAndBrandsBean> CREATOR = new Creator<ProductAndBrandsBean>() {
            @Override
            public ProductAndBrandsBean createFromParcel(Parcel source) {
                return new ProductAndBrandsBean(source);
            }

            @Override
            public ProductAndBrandsBean[] newArray(int size) {
                return new ProductAndBrandsBean[size];
            }
        };

        /**
         * One product and brand pairing. It also carries its own DomainID and DomainName, which
         * are written first in its Parcel layout and set independently of the enclosing
         * ProductAndBrandsBean.
         */
        public static class ProductTagListBean implements Parcelable {

            private String ProductName;
            private int ProductId;
            private int BrandId;
            private String BrandName;
            private int DomainID;
            private String DomainName;

            public ProductTagListBean() {

            }

            public String getProductName() {
                return ProductName;
            }

            public int getProductId() {
                return ProductId;
            }

            public int getBrandId() {
                return BrandId;
            }

            public String getBrandName() {
                return BrandName;
            }

            public int getDomainID() {
                return DomainID;
            }

            public String getDomainName() {
                return DomainName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public void setProductId(int ProductId) {
                this.ProductId = ProductId;
            }

            public void setBrandId(int brandId) {
                BrandId = brandId;
            }

            public void setBrandName(String brandName) {
                BrandName = brandName;
            }

            public void setDomainID(int domainID) {
                DomainID = domainID;
            }

            public void setDomainName(String domainName) {
                DomainName = domainName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Layout is DomainID, DomainName, ProductId, ProductName, BrandId, BrandName; the
                // Parcel constructor below reads the same six slots in the same order.
                dest.writeInt(this.DomainID);
                dest.writeString(this.DomainName);
                dest.writeInt(this.ProductId);
                dest.writeString(this.ProductName);
                dest.writeInt(this.BrandId);
                dest.writeString(this.BrandName);
            }

            protected ProductTagListBean(Parcel in) {
                this.DomainID = in.readInt();
                this.DomainName = in.readString();
                this.ProductId = in.readInt();
                this.ProductName = in.readString();
                this.BrandId = in.readInt();
                this.BrandName = in.readString();
            }

            public static final Creator<ProductTagListBean> CREATOR = new Creator<ProductTagListBean>() {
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
     * One service stage within a domain. Besides its ids and names it carries an int
     * ServiceStageType and an IsProject flag.
     */
    public static class ServiceStagesBean implements Parcelable {

        private String ServiceStageName;
        private int ServiceStageId;
        private int DomainID;
        private String DomainName;
        private int ServiceStageType;
        private boolean IsProject;

        public ServiceStagesBean() {

        }

        public int getDomainID() {
            return DomainID;
        }

        public String getDomainName() {
            return DomainName;
        }

        public int getServiceStageId() {
            return ServiceStageId;
        }

        public String getServiceStageName() {
            return ServiceStageName;
        }

        public int getServiceStageType() {
            return ServiceStageType;
        }

        public boolean isIsProject() {
            return IsProject;
        }

        public void setDomainID(int DomainID) {
            this.DomainID = DomainID;
        }

        public void setDomainName(String DomainName) {
            this.DomainName = DomainName;
        }

        public void setIsProject(boolean isProject) {
            IsProject = isProject;
        }

        public void setServiceStageId(int ServiceStageId) {
            this.ServiceStageId = ServiceStageId;
        }

        public void setServiceStageName(String ServiceStageName) {
            this.ServiceStageName = ServiceStageName;
        }

        public void setServiceStageType(int serviceStageType) {
            ServiceStageType = serviceStageType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ServiceStageId);
            dest.writeString(this.ServiceStageName);
            dest.writeInt(this.DomainID);
            dest.writeString(this.DomainName);
            dest.writeInt(this.ServiceStageType);
            // The boolean travels as a single byte, 1 for true and 0 for false. The reader treats
            // any non-zero byte as true, so IsProject set to true writes 1 and reads back as true.
            dest.writeByte(this.IsProject ? (byte) 1 : (byte) 0);
        }

        protected ServiceStagesBean(Parcel in) {
            this.ServiceStageId = in.readInt();
            this.ServiceStageName = in.readString();
            this.DomainID = in.readInt();
            this.DomainName = in.readString();
            this.ServiceStageType = in.readInt();
            this.IsProject = in.readByte() != 0;
        }

        public static final Creator<ServiceStagesBean> CREATOR = new Creator<ServiceStagesBean>() {
            @Override
            public ServiceStagesBean createFromParcel(Parcel source) {
                return new ServiceStagesBean(source);
            }

            @Override
            public ServiceStagesBean[] newArray(int size) {
                return new ServiceStagesBean[size];
            }
        };
    }

    /**
     * One certificate record. This type backs the low- and high-voltage certificate fields and
     * both certificate lists, so any change to its Parcel layout affects all four at once.
     */
    public static class ElectricCertificateBean implements Parcelable{

        private int CertificateTypeId;//证书类型ID
        private String CertificateName;//证书类型名称
        /**
         * EndTime is kept as a raw string; no date parsing or expiry check happens here.
         */
        private String EndTime;//过期时间
        private String Img;//图片地址
        private String Img2;//图片地址2
        private String CertificateNo;//证书编号
        private String ProductName;//产品名称
        private int BrandID;//品牌ID
        private String BrandName;//品牌名称
        private int ProductID;//产品ID

        public ElectricCertificateBean() {

        }

        public int getBrandID() {
            return BrandID;
        }

        public String getBrandName() {
            return BrandName;
        }

        public String getCertificateName() {
            return CertificateName;
        }

        public String getCertificateNo() {
            return CertificateNo;
        }

        public int getCertificateTypeId() {
            return CertificateTypeId;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getImg() {
            return Img;
        }

        public String getImg2() {
            return Img2;
        }

        public int getProductID() {
            return ProductID;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setBrandID(int BrandID) {
            this.BrandID = BrandID;
        }

        public void setBrandName(String BrandName) {
            this.BrandName = BrandName;
        }

        public void setCertificateName(String CertificateName) {
            this.CertificateName = CertificateName;
        }

        public void setCertificateNo(String CertificateNo) {
            this.CertificateNo = CertificateNo;
        }

        public void setCertificateTypeId(int CertificateTypeId) {
            this.CertificateTypeId = CertificateTypeId;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public void setImg(String Img) {
            this.Img = Img;
        }

        public void setImg2(String img2) {
            Img2 = img2;
        }

        public void setProductID(int ProductID) {
            this.ProductID = ProductID;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // CertificateName is written before CertificateTypeId and the two image strings come
            // last; the Parcel constructor mirrors this ten-slot order exactly.
            dest.writeString(this.CertificateName);
            dest.writeInt(this.CertificateTypeId);
            dest.writeInt(this.ProductID);
            dest.writeString(this.ProductName);
            dest.writeInt(this.BrandID);
            dest.writeString(this.BrandName);
            dest.writeString(this.CertificateNo);
            dest.writeString(this.EndTime);
            dest.writeString(this.Img);
            dest.writeString(this.Img2);
        }

        protected ElectricCertificateBean(Parcel in) {
            this.CertificateName = in.readString();
            this.CertificateTypeId = in.readInt();
            this.ProductID = in.readInt();
            this.ProductName = in.readString();
            this.BrandID = in.readInt();
            this.BrandName = in.readString();
            this.CertificateNo = in.readString();
            this.EndTime = in.readString();
            this.Img = in.readString();
            this.Img2 = in.readString();
        }

        public static final Creator<ElectricCertificateBean> CREATOR = new Creator<ElectricCertificateBean>() {
            @Override
            public ElectricCertificateBean createFromParcel(Parcel source) {
                return new ElectricCertificateBean(source);
            }

            @Override
            public ElectricCertificateBean[] newArray(int size) {
                return new ElectricCertificateBean[size];
            }
        };
    }

    /**
     * Province, City and Xian each appear twice, as an int id and a display string, and the
     * setters change each one separately; Id is a string, unlike the other ids.
     */
    public static class AreaBean implements Parcelable {
        private String Id;
        private int Province;
        private String ProvinceStr;
        private int City;
        private String CityStr;
        private int Xian;
        private String XianStr;

        public AreaBean() {

        }

        public int getCity() {
            return City;
        }

        public String getCityStr() {
            return CityStr;
        }

        public String getId() {
            return Id;
        }

        public int getProvince() {
            return Province;
        }

        public String getProvinceStr() {
            return ProvinceStr;
        }

        public int getXian() {
            return Xian;
        }

        public String getXianStr() {
            return XianStr;
        }

        public void setCity(int city) {
            City = city;
        }

        public void setCityStr(String cityStr) {
            CityStr = cityStr;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setProvince(int province) {
            Province = province;
        }

        public void setProvinceStr(String provinceStr) {
            ProvinceStr = provinceStr;
        }

        public void setXian(int xian) {
            Xian = xian;
        }

        public void setXianStr(String xianStr) {
            XianStr = xianStr;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Seven slots in the order Id, Province, ProvinceStr, City, CityStr, Xian, XianStr,
            // matched one to one by the Parcel constructor below.
            dest.writeString(this.Id);
            dest.writeInt(this.Province);
            dest.writeString(this.ProvinceStr);
            dest.writeInt(this.City);
            dest.writeString(this.CityStr);
            dest.writeInt(this.Xian);
            dest.writeString(this.XianStr);
        }

        protected AreaBean(Parcel in) {
            this.Id = in.readString();
            this.Province = in.readInt();
            this.ProvinceStr = in.readString();
            this.City = in.readInt();
            this.CityStr = in.readString();
            this.Xian = in.readInt();
            this.XianStr = in.readString();
        }

        public static final Creator<AreaBean> CREATOR = new Creator<AreaBean>() {
            @Override
            public AreaBean createFromParcel(Parcel source) {
                return new AreaBean(source);
            }

            @Override
            public AreaBean[] newArray(int size) {
                return new AreaBean[size];
            }
        };
    }


    /**
     * Rebuilds the bean in exactly the order writeToParcel uses: handset, three flag bytes,
     * education data, area, home location, company data, the two single certificates, the five
     * lists, and finally IsBpoEngineer.
     */
    protected EngineerInfoBean(Parcel in) {
        this.HandSet = in.readString();
        // Each flag was written as byte 1 or 0; any non-zero value reads as true.
        this.RealNameStatus = in.readByte() != 0;
        this.IsSignEngineerContract = in.readByte() != 0;
        this.IsCanEdit = in.readByte() != 0;
        this.EditLimitDayCount = in.readInt();
        this.Education = in.readInt();
        this.EducationStr = in.readString();
        this.School = in.readString();
        this.JoinWorkYear = in.readInt();
        // readParcelable reads the class name that writeParcelable stored and finds that class's
        // CREATOR through the given loader. A null Area was written as a null name and comes back
        // as null.
        this.Area = in.readParcelable(AreaBean.class.getClassLoader());
        this.Address = in.readString();
        this.FullAddress = in.readString();
        this.Lng = in.readString();
        this.Lat = in.readString();
        this.CompanyProvinceId = in.readInt();
        this.CompanyCityId = in.readInt();
        this.CompanyFullAddress = in.readString();
        this.CompanyLng = in.readString();
        this.CompanyCityName = in.readString();
        this.CompanyLat = in.readString();
        this.CompanyId = in.readInt();
        this.CompanyName = in.readString();
        // Low has to be read before High. Both have the same type and are told apart only by their
        // position in the Parcel.
        this.ElectricCertificateLow = in.readParcelable(ElectricCertificateBean.class.getClassLoader());
        this.ElectricCertificateHigh = in.readParcelable(ElectricCertificateBean.class.getClassLoader());
        // createTypedArrayList reads the length written by writeTypedList and calls the element
        // CREATOR that many times. A list written as null (length -1) comes back as null, and an
        // empty list comes back as an empty ArrayList.
        this.ProductAndBrands = in.createTypedArrayList(ProductAndBrandsBean.CREATOR);
        this.ServiceStages = in.createTypedArrayList(ServiceStagesBean.CREATOR);
        // OtherCertificates and OriginalCertificates share an element type, so swapping these two
        // lines would quietly exchange the two lists instead of failing.
        this.OtherCertificates = in.createTypedArrayList(ElectricCertificateBean.CREATOR);
        this.OriginalCertificates = in.createTypedArrayList(ElectricCertificateBean.CREATOR);
        this.SuccessfulCaseDtos = in.createTypedArrayList(SuccessfulCaseDtosBean.CREATOR);
        // IsBpoEngineer is the last slot on both sides. A new field needs one write in
        // writeToParcel and one read here, placed at the same position.
        this.IsBpoEngineer = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write has a matching read at the same position in the Parcel constructor.
        // Inserting, removing or reordering a line on only one side shifts every later read.
        dest.writeString(this.HandSet);
        dest.writeByte(this.RealNameStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsSignEngineerContract ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsCanEdit ? (byte) 1 : (byte) 0);
        dest.writeInt(this.EditLimitDayCount);
        dest.writeInt(this.Education);
        dest.writeString(this.EducationStr);
        dest.writeString(this.School);
        dest.writeInt(this.JoinWorkYear);
        // writeParcelable records the class name before the fields, so the reader can find
        // AreaBean's CREATOR. flags is passed on so the nested bean sees the same write flags.
        dest.writeParcelable(this.Area, flags);
        dest.writeString(this.Address);
        dest.writeString(this.FullAddress);
        dest.writeString(this.Lng);
        dest.writeString(this.Lat);
        dest.writeInt(this.CompanyProvinceId);
        dest.writeInt(this.CompanyCityId);
        dest.writeString(this.CompanyFullAddress);
        dest.writeString(this.CompanyLng);
        dest.writeString(this.CompanyCityName);
        dest.writeString(this.CompanyLat);
        dest.writeInt(this.CompanyId);
        dest.writeString(this.CompanyName);
        // The two single certificates use writeParcelable like Area, so either may be null and
        // still round-trip as null.
        dest.writeParcelable(this.ElectricCertificateLow, flags);
        dest.writeParcelable(this.ElectricCertificateHigh, flags);
        // writeTypedList writes the list size and then each element's fields with no class name,
        // which is why the reader has to supply the element CREATOR. Each ProductAndBrands element
        // in turn writes its own tag list with writeList.
        dest.writeTypedList(this.ProductAndBrands);
        dest.writeTypedList(this.ServiceStages);
        dest.writeTypedList(this.OtherCertificates);
        dest.writeTypedList(this.OriginalCertificates);
        dest.writeTypedList(this.SuccessfulCaseDtos);
        dest.writeByte(this.IsBpoEngineer ? (byte) 1 : (byte) 0);
    }

    /**
     * Used by the framework, and by readParcelable in any enclosing bean, to rebuild an
     * EngineerInfoBean from a Parcel through the protected constructor.
     */
    public static final Creator<EngineerInfoBean> CREATOR = new Creator<EngineerInfoBean>() {
        @Override
        public EngineerInfoBean createFromParcel(Parcel source) {
            return new EngineerInfoBean(source);
        }

        @Override
        public EngineerInfoBean[] newArray(int size) {
            return new EngineerInfoBean[size];
        }
    };

}
