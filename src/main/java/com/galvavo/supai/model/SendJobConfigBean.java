/*
 * Models a job-sending configuration in three parts: a tag list under OtherServiceConfig, a list
 * of hot service entries, and a common service selection. Hot entries and tags each carry their
 * own CommonServiceBean, so the same product, domain, brand and stage fields appear at every
 * level. Only CommonServiceBean can cross an Android Parcel, while the outer class and the other
 * nested classes are plain holders. Getters return the stored lists themselves, so a caller's
 * changes to them show through, and every list is null until set.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SendJobConfigBean {

    private OtherServiceBean OtherServiceConfig;
    /**
     * Null until set, so a caller iterating it must check first.
     */
    private List<HotServiceConfigBean> HotServiceConfigList;
    private CommonServiceBean CommonServiceConfig;

    public CommonServiceBean getCommonServiceConfig() {
        return CommonServiceConfig;
    }

    public List<HotServiceConfigBean> getHotServiceConfigList() {
        return HotServiceConfigList;
    }


    public OtherServiceBean getOtherServiceConfig() {
        return OtherServiceConfig;
    }

    public void setCommonServiceConfig(CommonServiceBean commonServiceConfig) {
        CommonServiceConfig = commonServiceConfig;
    }

    public void setHotServiceConfigList(List<HotServiceConfigBean> hotServiceConfigs) {
        HotServiceConfigList = hotServiceConfigs;
    }

    public void setOtherServiceConfig(OtherServiceBean otherServiceConfig) {
        OtherServiceConfig = otherServiceConfig;
    }

    public static class OtherServiceBean {
        private List<HotServiceTagBean> TagList;

        public List<HotServiceTagBean> getTagList() {
            return TagList;
        }

        public void setTagList(List<HotServiceTagBean> TagList) {
            this.TagList = TagList;
        }
    }

    /**
     * Describes one hot service entry: title, subtitle, icon address, a tag list and its own
     * CommonServiceBean.
     */
    public static class HotServiceConfigBean {

        private String Title;
        /**
         * Set independently of TagList; nothing here derives one from the other, so the two can
         * disagree.
         */
        private String TagListStr;
        private String SubTitle;
        private String IconUrl;
        private CommonServiceBean SendJobConfig;
        private List<HotServiceTagBean> TagList;

        public String getIconUrl() {
            return IconUrl;
        }

        public CommonServiceBean getSendJobConfig() {
            return SendJobConfig;
        }

        public String getSubTitle() {
            return SubTitle;
        }

        public List<HotServiceTagBean> getTagList() {
            return TagList;
        }

        public String getTagListStr() {
            return TagListStr;
        }

        public String getTitle() {
            return Title;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        public void setSendJobConfig(CommonServiceBean SendJobConfig) {
            this.SendJobConfig = SendJobConfig;
        }

        public void setSubTitle(String SubTitle) {
            this.SubTitle = SubTitle;
        }

        public void setTagList(List<HotServiceTagBean> TagList) {
            this.TagList = TagList;
        }

        public void setTagListStr(String TagListStr) {
            this.TagListStr = TagListStr;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }

    /**
     * Links a display name to the CommonServiceBean for that tag.
     */
    public static class HotServiceTagBean {

        private String IndexShowName;
        private CommonServiceBean SendJobConfig;

        public String getIndexShowName() {
            return IndexShowName;
        }

        public CommonServiceBean getSendJobConfig() {
            return SendJobConfig;
        }

        public void setIndexShowName(String IndexShowName) {
            this.IndexShowName = IndexShowName;
        }

        public void setSendJobConfig(CommonServiceBean SendJobConfig) {
            this.SendJobConfig = SendJobConfig;
        }

        @Override
        public String toString() {
            // CommonServiceBean defines no toString here, so SendJobConfig prints as the class
            // name with a hash code, or as null when unset.
            return "HotServiceTagBean{" + "IndexShowName='" + IndexShowName + '\'' + ", SendJobConfig=" + SendJobConfig + '}';
        }
    }

    /**
     * Holds one service selection by domain, product, brand and service stage, each as an id and a
     * name, plus the IsProject flag; it can be copied field by field or passed through a Parcel.
     */
    public static class CommonServiceBean implements Parcelable {
        private boolean IsProject;//是否是项目详情
        private int DomainId;//服务域
        private String DomainName;//服务域名
        private int ProductID;//产品id
        private String ProductName;//产品名称
        private int BrandId;//品牌id
        private String BrandName;//品牌名
        private int ServiceStageId;//服务阶段id
        private String ServiceStageName;//服务阶段

        public int getBrandId() {
            return BrandId;
        }

        public String getBrandName() {
            return BrandName;
        }

        public int getDomainId() {
            return DomainId;
        }

        public String getDomainName() {
            return DomainName;
        }

        public int getProductID() {
            return ProductID;
        }

        public String getProductName() {
            return ProductName;
        }

        public int getServiceStageId() {
            return ServiceStageId;
        }

        public String getServiceStageName() {
            return ServiceStageName;
        }

        public boolean isProject() {
            return IsProject;
        }

        public void setBrandId(int brandId) {
            BrandId = brandId;
        }

        public void setBrandName(String brandName) {
            BrandName = brandName;
        }

        public void setDomainId(int domainId) {
            DomainId = domainId;
        }

        public void setDomainName(String domainName) {
            DomainName = domainName;
        }

        public void setProductID(int productID) {
            ProductID = productID;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public void setProject(boolean project) {
            IsProject = project;
        }

        public void setServiceStageId(int serviceStageId) {
            ServiceStageId = serviceStageId;
        }

        public void setServiceStageName(String serviceStageName) {
            ServiceStageName = serviceStageName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here (domain, stage, product, brand, flag) differs from the field
            // declaration order, and the Parcel constructor must read in exactly this order
            // because a Parcel holds values by position only.
            dest.writeInt(this.DomainId);
            dest.writeString(this.DomainName);
            dest.writeInt(this.ServiceStageId);
            dest.writeString(this.ServiceStageName);
            dest.writeInt(this.ProductID);
            dest.writeString(this.ProductName);
            dest.writeInt(this.BrandId);
            dest.writeString(this.BrandName);
            // The flag is sent as a single byte, 1 for true and 0 for false.
            dest.writeByte(this.IsProject ? (byte) 1 : (byte) 0);
        }

        /**
         * Leaves the ids at 0, the names null and IsProject false.
         */
        public CommonServiceBean() {
        }

        /**
         * Copies each of the nine fields, giving a separate object whose later edits don't affect
         * the source; the Strings are shared but cannot change. A null argument throws
         * NullPointerException on the first read.
         */
        public CommonServiceBean(CommonServiceBean bean) {
            DomainId = bean.DomainId;
            DomainName = bean.DomainName;
            ServiceStageId = bean.ServiceStageId;
            ServiceStageName = bean.ServiceStageName;
            ProductID = bean.ProductID;
            ProductName = bean.ProductName;
            BrandId = bean.BrandId;
            BrandName = bean.BrandName;
            IsProject = bean.isProject();
        }

        protected CommonServiceBean(Parcel in) {
            this.DomainId = in.readInt();
            this.DomainName = in.readString();
            this.ServiceStageId = in.readInt();
            this.ServiceStageName = in.readString();
            this.ProductID = in.readInt();
            this.ProductName = in.readString();
            this.BrandId = in.readInt();
            this.BrandName = in.readString();
            // Any nonzero byte reads as true, so 1 restores true and 0 restores false.
            this.IsProject = in.readByte() != 0;
        }

        /**
         * createFromParcel hands the Parcel to the protected constructor, the only place where the
         * read order is defined.
         */
        public static final Parcelable.Creator<CommonServiceBean> CREATOR = new Parcelable.Creator<CommonServiceBean>() {
            @Override
            public CommonServiceBean createFromParcel(Parcel source) {
                return new CommonServiceBean(source);
            }

            @Override
            public CommonServiceBean[] newArray(int size) {
                return new CommonServiceBean[size];
            }
        };
    }
}
