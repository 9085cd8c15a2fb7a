/*
 * Holds one category entry that joins a product id, name and level with the same service stage
 * fields that CommonServiceStagesTypeBean carries, plus an int selection marker, and carries it
 * between Android components as a Parcelable. The nine-argument constructor fills identifiers,
 * names and types only, leaving the rest at defaults until setters run. writeToParcel writes
 * isSelect, then the stage fields, then ProductId, ProductName and LevelType last. The Parcel
 * constructor reached through CREATOR and readFromParcel both read that exact sequence. Any field
 * change has to be made in all three places together, or later values land in the wrong members.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonTypeBean implements Parcelable {

    private int ProductId;
    private String ProductName;//分类名字
    private int LevelType;//分类层级
    private int isSelect;//选中状态
    private String ProductDomainName;//行业
    private String ServiceStageTypeStr;//服务类型
    private String TagsStr;//服务阶段标签
    private boolean IsMinSortNo;//true表示最小的
    private boolean IsMaxSortNo;//true表示最顶格的
    private boolean IsProject;//true表示大项目
    private int ServiceStageId;//公共分类id
    private String ServiceStageName;//名字
    private int ServiceStageType;//服务类型
    private String ServiceStageImgLarge;//用来做广告位图
    private String ServiceStageImgSmall;//用来做icon
    private int ProductDomainId;//行业id
    private boolean Status;
    private int SortNo;
    private String Description;//行业描述
    /**
     * Takes nine values. TagsStr, both image strings and Description stay null, the three Is flags
     * and Status stay false, and SortNo and isSelect stay 0. For instance, passing LevelType 2 and
     * ServiceStageId 7 gives a bean whose getters return 2 and 7 while isProject() returns false.
     */
    public CommonTypeBean(int ProductId,String ProductName,
            int LevelType,
            String ProductDomainName,
            String ServiceStageTypeStr,
            int ServiceStageId,
            String ServiceStageName,
            int ServiceStageType,
            int ProductDomainId){
        // Each parameter has the same name as its field, so the this. prefix is what makes the
        // assignment reach the field instead of reassigning the parameter.
        this.ProductId = ProductId;
        this.ProductName = ProductName;
        this.LevelType = LevelType;
        this.ProductDomainName = ProductDomainName;
        this.ServiceStageTypeStr = ServiceStageTypeStr;
        this.ServiceStageId = ServiceStageId;
        this.ServiceStageName = ServiceStageName;
        this.ServiceStageType = ServiceStageType;
        this.ProductDomainId = ProductDomainId;
    }

    public int getLevelType() {
        return LevelType;
    }

    public void setLevelType(int levelType) {
        LevelType = levelType;
    }

    /**
     * Returns an int rather than a boolean; it is 0 on a new instance and is parceled first.
     */
    public int getIsSelect() {
        return isSelect;
    }
    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getProductId() {
        return ProductId;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductDomainName() {
        return ProductDomainName;
    }

    public void setProductDomainName(String productDomainName) {
        ProductDomainName = productDomainName;
    }

    public String getServiceStageTypeStr() {
        return ServiceStageTypeStr;
    }

    public void setServiceStageTypeStr(String serviceStageTypeStr) {
        ServiceStageTypeStr = serviceStageTypeStr;
    }

    public String getTagsStr() {
        return TagsStr;
    }

    public void setTagsStr(String tagsStr) {
        TagsStr = tagsStr;
    }

    public boolean isMinSortNo() {
        return IsMinSortNo;
    }

    public void setMinSortNo(boolean minSortNo) {
        IsMinSortNo = minSortNo;
    }

    public boolean isMaxSortNo() {
        return IsMaxSortNo;
    }

    public void setMaxSortNo(boolean maxSortNo) {
        IsMaxSortNo = maxSortNo;
    }

    public boolean isProject() {
        return IsProject;
    }

    public void setProject(boolean project) {
        IsProject = project;
    }

    public int getServiceStageId() {
        return ServiceStageId;
    }

    public void setServiceStageId(int serviceStageId) {
        ServiceStageId = serviceStageId;
    }

    public String getServiceStageName() {
        return ServiceStageName;
    }

    public void setServiceStageName(String serviceStageName) {
        ServiceStageName = serviceStageName;
    }

    public int getServiceStageType() {
        return ServiceStageType;
    }

    public void setServiceStageType(int serviceStageType) {
        ServiceStageType = serviceStageType;
    }

    public String getServiceStageImgLarge() {
        return ServiceStageImgLarge;
    }

    public void setServiceStageImgLarge(String serviceStageImgLarge) {
        ServiceStageImgLarge = serviceStageImgLarge;
    }

    public String getServiceStageImgSmall() {
        return ServiceStageImgSmall;
    }

    public void setServiceStageImgSmall(String serviceStageImgSmall) {
        ServiceStageImgSmall = serviceStageImgSmall;
    }

    public int getProductDomainId() {
        return ProductDomainId;
    }

    public void setProductDomainId(int productDomainId) {
        ProductDomainId = productDomainId;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public int getSortNo() {
        return SortNo;
    }

    public void setSortNo(int sortNo) {
        SortNo = sortNo;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * Lists the product fields first, though the parcel puts them last, so this order is no guide
     * when editing writeToParcel. String values are quoted, so a null name prints as
     * ProductName='null'.
     */
    @Override
    public String toString() {
        return "CommonTypeBean{" +
                "ProductId=" + ProductId +
                ", ProductName='" + ProductName + '\'' +
                ", LevelType=" + LevelType +
                ", isSelect=" + isSelect +
                ", ProductDomainName='" + ProductDomainName + '\'' +
                ", ServiceStageTypeStr='" + ServiceStageTypeStr + '\'' +
                ", TagsStr='" + TagsStr + '\'' +
                ", IsMinSortNo=" + IsMinSortNo +
                ", IsMaxSortNo=" + IsMaxSortNo +
                ", IsProject=" + IsProject +
                ", ServiceStageId=" + ServiceStageId +
                ", ServiceStageName='" + ServiceStageName + '\'' +
                ", ServiceStageType=" + ServiceStageType +
                ", ServiceStageImgLarge='" + ServiceStageImgLarge + '\'' +
                ", ServiceStageImgSmall='" + ServiceStageImgSmall + '\'' +
                ", ProductDomainId=" + ProductDomainId +
                ", Status=" + Status +
                ", SortNo=" + SortNo +
                ", Description='" + Description + '\'' +
                '}';
    }

    /**
     * Leaves every field at its Java default, null strings, false flags and zero numbers, for
     * setters or readFromParcel to fill.
     */
    public CommonTypeBean() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nineteen values in a fixed order that readFromParcel and the Parcel constructor
     * repeat; the flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isSelect);
        dest.writeString(this.ProductDomainName);
        dest.writeString(this.ServiceStageTypeStr);
        dest.writeString(this.TagsStr);
        // Each boolean becomes one byte, 1 for true and 0 for false, and readers map any nonzero
        // byte back to true.
        dest.writeByte(this.IsMinSortNo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsMaxSortNo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsProject ? (byte) 1 : (byte) 0);
        dest.writeInt(this.ServiceStageId);
        dest.writeString(this.ServiceStageName);
        dest.writeInt(this.ServiceStageType);
        dest.writeString(this.ServiceStageImgLarge);
        dest.writeString(this.ServiceStageImgSmall);
        dest.writeInt(this.ProductDomainId);
        dest.writeByte(this.Status ? (byte) 1 : (byte) 0);
        dest.writeInt(this.SortNo);
        dest.writeString(this.Description);
        // The product fields come after all stage fields, so readers must take them at this
        // position too. The constructor's ProductId, ProductName and LevelType survive a parcel
        // trip only through these three writes.
        dest.writeInt(this.ProductId);
        dest.writeString(this.ProductName);
        dest.writeInt(this.LevelType);
    }

    /**
     * Refills this existing instance from a parcel made by writeToParcel, in the same sequence as
     * the Parcel constructor. Reading a parcel written by a different type would misplace every
     * value after the first mismatch.
     */
    public void readFromParcel(Parcel source) {
        this.isSelect = source.readInt();
        this.ProductDomainName = source.readString();
        this.ServiceStageTypeStr = source.readString();
        this.TagsStr = source.readString();
        this.IsMinSortNo = source.readByte() != 0;
        this.IsMaxSortNo = source.readByte() != 0;
        this.IsProject = source.readByte() != 0;
        this.ServiceStageId = source.readInt();
        this.ServiceStageName = source.readString();
        this.ServiceStageType = source.readInt();
        this.ServiceStageImgLarge = source.readString();
        this.ServiceStageImgSmall = source.readString();
        this.ProductDomainId = source.readInt();
        this.Status = source.readByte() != 0;
        this.SortNo = source.readInt();
        this.Description = source.readString();
        // ProductId, ProductName and LevelType are read last, mirroring their place in
        // writeToParcel.
        this.ProductId = source.readInt();
        this.ProductName = source.readString();
        this.LevelType = source.readInt();
    }

    /**
     * Called through CREATOR; its reads duplicate readFromParcel step for step, so an edit to one
     * must be copied to the other.
     */
    protected CommonTypeBean(Parcel in) {
        this.isSelect = in.readInt();
        this.ProductDomainName = in.readString();
        this.ServiceStageTypeStr = in.readString();
        this.TagsStr = in.readString();
        this.IsMinSortNo = in.readByte() != 0;
        this.IsMaxSortNo = in.readByte() != 0;
        this.IsProject = in.readByte() != 0;
        this.ServiceStageId = in.readInt();
        this.ServiceStageName = in.readString();
        this.ServiceStageType = in.readInt();
        this.ServiceStageImgLarge = in.readString();
        this.ServiceStageImgSmall = in.readString();
        this.ProductDomainId = in.readInt();
        this.Status = in.readByte() != 0;
        this.SortNo = in.readInt();
        this.Description = in.readString();
        this.ProductId = in.readInt();
        this.ProductName = in.readString();
        this.LevelType = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays from a parcel, so
     * it must stay public static final.
     */
    public static final Parcelable.Creator<CommonTypeBean> CREATOR = new Parcelable.Creator<CommonTypeBean>() {
        @Override
        public CommonTypeBean createFromParcel(Parcel source) {
            return new CommonTypeBean(source);
        }

        @Override
        public CommonTypeBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new CommonTypeBean[size];
        }
    };
}
