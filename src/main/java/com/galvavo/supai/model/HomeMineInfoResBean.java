/*
 * Models the response that carries the signed-in user's profile: a Result code, a Message and a
 * DataBean holding account, company, region, menu, contract and service-site details. The outer
 * wrapper only stores and returns its three fields, while DataBean can also travel between Android
 * components as a Parcelable. DataBean's Parcel constructor reads back, in the same fixed order,
 * the values that writeToParcel emits, and CREATOR hands that constructor to the framework. Every
 * other member is a plain accessor with no checks, so values come out exactly as they were set,
 * including null strings.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description : 首页-我的 个人信息实体
 */
public class HomeMineInfoResBean {

    /**
     * Only the nested DataBean implements Parcelable, so this wrapper cannot be placed in a Parcel
     * or Bundle itself, while the DataBean returned by getData() can.
     */
    private DataBean Data;
    private String Message;
    /**
     * Stored as given; no Result value is interpreted in this class, so deciding which codes mean
     * success happens wherever the result is read.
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
     * Its fields mix ints, Strings, primitive booleans and one boxed Boolean, and money-like
     * values such as MpValue, Commission and CreditLineMpValue are Strings, so no arithmetic,
     * rounding or formatting happens here.
     */
    public static class DataBean implements Parcelable {

        private int UserId;
        private int CompanyId;
        private String LoginName;
        private String NickName;
        private String CompanyName;
        private String CompanyShortName;
        private String BigCustomerRemark;
        private String TrueName;
        private String Handset;
        private String Email;
        private String CardID;
        private String HeadImg;
        private int RoleCode;
        private String RoleName;
        private String MpValue;
        private int ProvinceId;
        private int CityId;
        private int XianId;
        private String Address;
        private String DayCount;
        /**
         * Public and without accessors, so it is read and written directly; it is also outside the
         * Parcel sequence, so a DataBean rebuilt from a Parcel holds false here.
         */
        public boolean IsJobWithdraw;
        /**
         * Boxed, so it can be null as well as true or false; a fresh DataBean holds null, and
         * because writeToParcel does not carry it, a copy rebuilt from a Parcel also holds null.
         */
        private Boolean IsSignB2cContract;//是否签约米加：true 签约，false未签约
        private String SharedDescribe;//海报助力邀请用户文描
        /**
         * Not written to or read from a Parcel, so a copy rebuilt from a Parcel holds false here.
         */
        private boolean IsMember;//是否未签约米加会员信息（新增需求:角色类型为普通用户，已签约米加的需增加会员中心的入口）
        private String Commission;//无限分润团队佣金累计收益
        /**
         * Left out of the Parcel sequence, so getWaitSettlementAmount on a copy rebuilt from a
         * Parcel returns null.
         */
        private String WaitSettlementAmount;//待结算金额
        private String CreditLineMpValue;//信用额度
        private int IsCreditEnterprise;//是否信用企业:=1 是    =0否
        private String ProvinceName;//省名称
        private String CityName;//城市名称
        private String XianName;//县（区）名称
        private String ReceiverInvoiceAmount;//未收发票总额（会显示0）
        private int IsShowReceivableMenu;//是否显示账款明细菜单（1显示   0不显示）
        private int IsShowActivityMenu;       //    是否显示活动菜单（1显示   0不显示）
        private String ActivityMenuName;     //标题
        private String ActivityMenuIcon;    //图标
        private String SharedImage;         //分享人部分
        private String ActivityUrl;         //网址
        /**
         * Lat and Lng are Strings, so any conversion to numbers, and the handling of an empty or
         * null value, happens outside this class.
         */
        private String Lat;
        private String Lng;
        private String FullAddress;
        private int IsShowTrainActivityBtn;//是否显示培训活动入口按钮

        private boolean RealNameStatus;//	boolean	true 是用户已实名认证 false 未认证
        private String WaitSignContractFileUrl;//	string	待签署合同url
        private int WaitSignContractId;//	int	带签署合同id
        private String WaitSignContractTemplateId;//	string	待签署合同模版id
        private String WaitSignContractName;//	string	待签署合同名称

        /**
         * An int code stored without a range check; nothing in this class maps it to a name.
         */
        private int AccLoginIdentity;//身份编码

        private boolean IsBpoEngineer;//	true  是否为BPO 维修工程师用户

        private boolean IsServiceSite;      //	True 普通维修站账号 False 不是维修站账号
        private boolean IsEngineerExamAuthPass;     //	True 维修站工程师资质认证通过 False 不是维修站
        /**
         * No check keeps this within the listed values, so any int from the response or from a
         * Parcel is stored as it is.
         */
        private int ServiceSiteApplyStatus;        //	int	0:未入驻 1:我要服务初始化  2:审核中  3:审核不通过  4:审核通过（维修站）

        /**
         * This flag is a primitive, so unlike IsSignB2cContract it cannot be null and defaults to
         * false.
         */
        public boolean isRealNameStatus() {
            return RealNameStatus;
        }

        public void setRealNameStatus(boolean realNameStatus) {
            RealNameStatus = realNameStatus;
        }

        public String getWaitSignContractFileUrl() {
            return WaitSignContractFileUrl;
        }

        public void setWaitSignContractFileUrl(String waitSignContractFileUrl) {
            WaitSignContractFileUrl = waitSignContractFileUrl;
        }

        /**
         * WaitSignContractId is an int, so an absent id reads as 0, while the String
         * WaitSignContract values read as null.
         */
        public int getWaitSignContractId() {
            return WaitSignContractId;
        }

        public void setWaitSignContractId(int waitSignContractId) {
            WaitSignContractId = waitSignContractId;
        }

        public String getWaitSignContractTemplateId() {
            return WaitSignContractTemplateId;
        }

        public void setWaitSignContractTemplateId(String waitSignContractTemplateId) {
            WaitSignContractTemplateId = waitSignContractTemplateId;
        }

        public String getWaitSignContractName() {
            return WaitSignContractName;
        }

        public void setWaitSignContractName(String waitSignContractName) {
            WaitSignContractName = waitSignContractName;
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

        public String getFullAddress() {
            return FullAddress;
        }

        public void setFullAddress(String fullAddress) {
            FullAddress = fullAddress;
        }

        public String getSharedImage() {
            return SharedImage;
        }

        public void setSharedImage(String sharedImage) {
            SharedImage = sharedImage;
        }

        public String getActivityUrl() {
            return ActivityUrl;
        }

        public void setActivityUrl(String activityUrl) {
            ActivityUrl = activityUrl;
        }

        public String getCommission() {
            return Commission;
        }

        public void setCommission(String commission) {
            Commission = commission;
        }

        public String getWaitSettlementAmount() {
            return WaitSettlementAmount;
        }

        /**
         * The flag is returned as the raw int, not turned into a boolean, so a value other than 0
         * or 1 passes through unchanged.
         */
        public int getIsShowActivityMenu() {
            return IsShowActivityMenu;
        }

        public void setIsShowActivityMenu(int isShowActivityMenu) {
            IsShowActivityMenu = isShowActivityMenu;
        }

        public String getActivityMenuName() {
            return ActivityMenuName;
        }

        public void setActivityMenuName(String activityMenuName) {
            ActivityMenuName = activityMenuName;
        }

        public String getActivityMenuIcon() {
            return ActivityMenuIcon;
        }

        public void setActivityMenuIcon(String activityMenuIcon) {
            ActivityMenuIcon = activityMenuIcon;
        }

        public int getIsShowReceivableMenu() {
            return IsShowReceivableMenu;
        }

        public void setIsShowReceivableMenu(int isShowReceivableMenu) {
            IsShowReceivableMenu = isShowReceivableMenu;
        }

        public String getReceiverInvoiceAmount() {
            return ReceiverInvoiceAmount;
        }

        public void setReceiverInvoiceAmount(String receiverInvoiceAmount) {
            ReceiverInvoiceAmount = receiverInvoiceAmount;
        }

        /**
         * ProvinceName, CityName and XianName are stored apart from ProvinceId, CityId and XianId,
         * and nothing here keeps each name in step with its id.
         */
        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String provinceName) {
            ProvinceName = provinceName;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        public String getXianName() {
            return XianName;
        }

        public void setXianName(String xianName) {
            XianName = xianName;
        }

        public int getIsCreditEnterprise() {
            return IsCreditEnterprise;
        }

        public void setIsCreditEnterprise(int isCreditEnterprise) {
            IsCreditEnterprise = isCreditEnterprise;
        }

        public String getBigCustomerRemark() {
            return BigCustomerRemark;
        }

        public void setBigCustomerRemark(String bigCustomerRemark) {
            BigCustomerRemark = bigCustomerRemark;
        }

        /**
         * Returns the boxed Boolean as stored, which may be null; unboxing it into a primitive
         * boolean then throws NullPointerException, so compare it with Boolean.TRUE or check for
         * null first.
         */
        public Boolean getSignB2cContract() {
            return IsSignB2cContract;
        }

        public void setSignB2cContract(Boolean signB2cContract) {
            IsSignB2cContract = signB2cContract;
        }

        public String getSharedDescribe() {
            return SharedDescribe;
        }

        public void setSharedDescribe(String sharedDescribe) {
            SharedDescribe = sharedDescribe;
        }

        public boolean isMember() {
            return IsMember;
        }

        public void setMember(boolean member) {
            IsMember = member;
        }

        public int getAccLoginIdentity() {
            return AccLoginIdentity;
        }

        public void setAccLoginIdentity(int accLoginIdentity) {
            AccLoginIdentity = accLoginIdentity;
        }

        public boolean isBpoEngineer() {
            return IsBpoEngineer;
        }

        public void setBpoEngineer(boolean bpoEngineer) {
            IsBpoEngineer = bpoEngineer;
        }

        public boolean isServiceSite() {
            return IsServiceSite;
        }

        public void setServiceSite(boolean serviceSite) {
            IsServiceSite = serviceSite;
        }

        public boolean isEngineerExamAuthPass() {
            return IsEngineerExamAuthPass;
        }

        public void setEngineerExamAuthPass(boolean engineerExamAuthPass) {
            IsEngineerExamAuthPass = engineerExamAuthPass;
        }

        public int getServiceSiteApplyStatus() {
            return ServiceSiteApplyStatus;
        }

        public void setServiceSiteApplyStatus(int serviceSiteApplyStatus) {
            ServiceSiteApplyStatus = serviceSiteApplyStatus;
        }

        public int getIsShowTrainActivityBtn() {
            return IsShowTrainActivityBtn;
        }

        public void setIsShowTrainActivityBtn(int isShowTrainActivityBtn) {
            IsShowTrainActivityBtn = isShowTrainActivityBtn;
        }

        public int getUserId() {
            return UserId;
        }

        /**
         * These setters take a parameter with the field's own name, so this. is what makes the
         * assignment reach the field; without it the parameter would be assigned to itself.
         */
        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public int getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(int CompanyId) {
            this.CompanyId = CompanyId;
        }

        public String getLoginName() {
            return LoginName;
        }

        public void setLoginName(String LoginName) {
            this.LoginName = LoginName;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public String getCompanyShortName() {
            return CompanyShortName;
        }

        public void setCompanyShortName(String CompanyShortName) {
            this.CompanyShortName = CompanyShortName;
        }

        public String getTrueName() {
            return TrueName;
        }

        public void setTrueName(String TrueName) {
            this.TrueName = TrueName;
        }

        public String getHandset() {
            return Handset;
        }

        public void setHandset(String Handset) {
            this.Handset = Handset;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getCardID() {
            return CardID;
        }

        public void setCardID(String CardID) {
            this.CardID = CardID;
        }

        public String getHeadImg() {
            return HeadImg;
        }

        public void setHeadImg(String HeadImg) {
            this.HeadImg = HeadImg;
        }

        public int getRoleCode() {
            return RoleCode;
        }

        public void setRoleCode(int RoleCode) {
            this.RoleCode = RoleCode;
        }

        public String getRoleName() {
            return RoleName;
        }

        public void setRoleName(String RoleName) {
            this.RoleName = RoleName;
        }

        public String getMpValue() {
            return MpValue;
        }

        public void setMpValue(String MpValue) {
            this.MpValue = MpValue;
        }

        public int getProvinceId() {
            return ProvinceId;
        }

        public void setProvinceId(int ProvinceId) {
            this.ProvinceId = ProvinceId;
        }

        public int getCityId() {
            return CityId;
        }

        public void setCityId(int CityId) {
            this.CityId = CityId;
        }

        public int getXianId() {
            return XianId;
        }

        public void setXianId(int XianId) {
            this.XianId = XianId;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getDayCount() {
            return DayCount;
        }

        public void setDayCount(String DayCount) {
            this.DayCount = DayCount;
        }

        /**
         * CreditLineMpValue is a String like MpValue, so it comes back exactly as it was set, with
         * no parsing or rounding.
         */
        public String getCreditLineMpValue() {
            return CreditLineMpValue;
        }

        public void setCreditLineMpValue(String CreditLineMpValue) {
            this.CreditLineMpValue = CreditLineMpValue;
        }

        /**
         * Leaves every field at its Java default: 0 for ints, false for booleans, and null for
         * Strings and the boxed IsSignB2cContract.
         */
        public DataBean() {
        }

        /**
         * Rebuilds a DataBean by reading values in exactly the order writeToParcel wrote them; a
         * Parcel stores no field names, so adding, removing or reordering a field on one side
         * without the other shifts every later read onto the wrong value or type.
         */
        protected DataBean(Parcel in) {
            this.UserId = in.readInt();
            this.CompanyId = in.readInt();
            this.LoginName = in.readString();
            this.NickName = in.readString();
            this.CompanyName = in.readString();
            this.CompanyShortName = in.readString();
            this.BigCustomerRemark = in.readString();
            this.TrueName = in.readString();
            this.Handset = in.readString();
            this.Email = in.readString();
            this.CardID = in.readString();
            this.HeadImg = in.readString();
            this.RoleCode = in.readInt();
            this.RoleName = in.readString();
            this.MpValue = in.readString();
            this.ProvinceId = in.readInt();
            this.CityId = in.readInt();
            this.XianId = in.readInt();
            this.Address = in.readString();
            this.DayCount = in.readString();
            this.CreditLineMpValue = in.readString();
            // IsCreditEnterprise is read as an int at this point, between CreditLineMpValue and
            // ProvinceName, because writeToParcel writes it at that same position.
            this.IsCreditEnterprise = in.readInt();
            this.ProvinceName = in.readString();
            this.CityName = in.readString();
            this.XianName = in.readString();
            this.ReceiverInvoiceAmount = in.readString();
            this.IsShowReceivableMenu = in.readInt();
            this.IsShowActivityMenu = in.readInt();
            this.ActivityMenuName = in.readString();
            this.ActivityMenuIcon = in.readString();
            this.Commission = in.readString();
            this.ActivityUrl = in.readString();
            this.SharedDescribe = in.readString();
            this.SharedImage = in.readString();
            this.Lat = in.readString();
            this.Lng = in.readString();
            this.FullAddress = in.readString();
            this.IsShowTrainActivityBtn = in.readInt();

            // Each boolean comes back from one byte, and any nonzero byte gives true; for example,
            // RealNameStatus written as true becomes byte 1 and reads back as 1 != 0, which is
            // true.
            this.RealNameStatus = in.readByte() != 0;
            this.WaitSignContractFileUrl = in.readString();
            this.WaitSignContractId = in.readInt();
            this.WaitSignContractTemplateId = in.readString();
            this.WaitSignContractName = in.readString();
            this.AccLoginIdentity = in.readInt();
            this.IsBpoEngineer = in.readByte() != 0;
            this.IsServiceSite = in.readByte() != 0;
            this.IsEngineerExamAuthPass = in.readByte() != 0;
            // ServiceSiteApplyStatus is the last value read, so a field appended to writeToParcel
            // must be read after it.
            this.ServiceSiteApplyStatus = in.readInt();
        }

        /**
         * Writes 48 values in the fixed order that the Parcel constructor mirrors; IsJobWithdraw,
         * IsSignB2cContract, IsMember and WaitSettlementAmount are not among them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.UserId);
            dest.writeInt(this.CompanyId);
            // Parcel.writeString accepts null and readString returns it as null, so unset Strings
            // come back as null.
            dest.writeString(this.LoginName);
            dest.writeString(this.NickName);
            dest.writeString(this.CompanyName);
            dest.writeString(this.CompanyShortName);
            dest.writeString(this.BigCustomerRemark);
            dest.writeString(this.TrueName);
            dest.writeString(this.Handset);
            dest.writeString(this.Email);
            dest.writeString(this.CardID);
            dest.writeString(this.HeadImg);
            dest.writeInt(this.RoleCode);
            dest.writeString(this.RoleName);
            dest.writeString(this.MpValue);
            dest.writeInt(this.ProvinceId);
            dest.writeInt(this.CityId);
            dest.writeInt(this.XianId);
            dest.writeString(this.Address);
            dest.writeString(this.DayCount);
            dest.writeString(this.CreditLineMpValue);
            dest.writeInt(this.IsCreditEnterprise);
            dest.writeString(this.ProvinceName);
            dest.writeString(this.CityName);
            dest.writeString(this.XianName);
            dest.writeString(this.ReceiverInvoiceAmount);
            dest.writeInt(this.IsShowReceivableMenu);
            dest.writeInt(this.IsShowActivityMenu);
            dest.writeString(this.ActivityMenuName);
            dest.writeString(this.ActivityMenuIcon);
            dest.writeString(this.Commission);
            dest.writeString(this.ActivityUrl);
            dest.writeString(this.SharedDescribe);
            dest.writeString(this.SharedImage);
            dest.writeString(this.Lat);
            dest.writeString(this.Lng);
            dest.writeString(this.FullAddress);
            dest.writeInt(this.IsShowTrainActivityBtn);
            // Each primitive boolean is written as a single byte, 1 for true and 0 for false,
            // which the constructor turns back with != 0.
            dest.writeByte(this.RealNameStatus ? (byte) 1 : (byte) 0);
            dest.writeString(this.WaitSignContractFileUrl);
            dest.writeInt(this.WaitSignContractId);
            dest.writeString(this.WaitSignContractTemplateId);
            dest.writeString(this.WaitSignContractName);
            dest.writeInt(this.AccLoginIdentity);
            dest.writeByte(this.IsBpoEngineer ? (byte) 1 : (byte) 0);
            dest.writeByte(this.IsServiceSite ? (byte) 1 : (byte) 0);
            dest.writeByte(this.IsEngineerExamAuthPass ? (byte) 1 : (byte) 0);
            dest.writeInt(this.ServiceSiteApplyStatus);
        }

        /**
         * Returns 0 because no field is a file descriptor, the only kind of content that
         * describeContents flags.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable needs this public static CREATOR; Parcel and Bundle use it to turn the stored
         * values back into a DataBean through the Parcel constructor.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            // Allocates a DataBean array of the given size with every slot null, used when a
            // Parcel reads an array of this type.
            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
