/*
 * Holds one service stage entry with its industry, type text, tags, edge-of-sort flags, images,
 * status, sort number, description and optional brand fields, plus two int selection markers, and
 * carries it between Android components as a Parcelable. writeToParcel flattens the fields in one
 * fixed order. The protected Parcel constructor, reached through CREATOR, and readFromParcel both
 * read them back in exactly that order. Adding, removing or moving a field therefore means
 * changing all three places together, or every later value is read from the wrong slot. Booleans
 * travel as single bytes and the nullable BrandId as a tagged value; everything else is a plain
 * int or string.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonServiceStagesTypeBean implements Parcelable {

    private String ProductDomainName;
    private String ServiceStageTypeStr;//服务类型
    private String TagsStr;//服务阶段标签
    private boolean IsMinSortNo;//true表示最小的
    private boolean IsMaxSortNo;//true表示最顶格的
    private boolean IsProject;//true表示大项目
    private int ProductDomainId;//行业id
    private int ServiceStageType;//服务类型
    private int ServiceStageId;//公共分类id
    private String ServiceStageName;
    private String ServiceStageImgLarge;//用来做广告位图
    private String ServiceStageImgSmall;//用来做icon
    private boolean Status;

    private int SortNo;
    private String Description;//行业描述
    //品牌
    private Integer BrandId;//品牌Id
    private String BrandName;//品牌名称
    private String BrandPinyin;//品牌拼音
    private String BrandNameFirstLetter;

    public String getProductDomainName() {
        return ProductDomainName;
    }

    /**
     * Returns an int rather than a boolean; it is 0 on a new instance and only changes through the
     * setter or parceling.
     */
    public int getIsSelectAll() {
        return isSelectAll;
    }

    public void setIsSelectAll(int isSelectAll) {
        this.isSelectAll = isSelectAll;
    }

    private int isSelectAll;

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

    public int getProductDomainId() {
        return ProductDomainId;
    }

    public void setProductDomainId(int productDomainId) {
        ProductDomainId = productDomainId;
    }

    public int getServiceStageType() {
        return ServiceStageType;
    }

    public void setServiceStageType(int serviceStageType) {
        ServiceStageType = serviceStageType;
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

    /**
     * Prints every field, starting with the two selection markers. String fields are wrapped in
     * single quotes, so a null ServiceStageName shows as ServiceStageName='null'. The order here
     * is not the parcel order, so it is no guide when editing writeToParcel.
     */
    @Override
    public String toString() {
        return "CommonServiceStagesTypeBean{" +
                "isSelect=" + isSelect +
                ", isSelectAll=" + isSelectAll +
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
                ", BrandId=" + BrandId +
                ", BrandName='" + BrandName + '\'' +
                ", BrandPinyin='" + BrandPinyin + '\'' +
                ", BrandNameFirstLetter='" + BrandNameFirstLetter + '\'' +
                '}';
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
    /**
     * Public as well as reachable through getIsSelect and setIsSelect, so other code may write it
     * directly; it is 0 by default and is the first int in the parcel layout.
     */
    public int isSelect;

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public Integer getBrandId() {
        return BrandId;
    }

    public void setBrandId(Integer brandId) {
        BrandId = brandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getBrandPinyin() {
        return BrandPinyin;
    }

    public void setBrandPinyin(String brandPinyin) {
        BrandPinyin = brandPinyin;
    }

    public String getBrandNameFirstLetter() {
        return BrandNameFirstLetter;
    }

    public void setBrandNameFirstLetter(String brandNameFirstLetter) {
        BrandNameFirstLetter = brandNameFirstLetter;
    }

    /**
     * Leaves every field at its Java default: null strings and BrandId, false flags and zero
     * numbers, to be filled by setters or readFromParcel.
     */
    public CommonServiceStagesTypeBean() {
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes isSelect and isSelectAll first, then the rest in the sequence below, which the Parcel
     * constructor and readFromParcel repeat; the flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.isSelect);
        dest.writeInt(this.isSelectAll);
        dest.writeString(this.ProductDomainName);
        dest.writeString(this.ServiceStageTypeStr);
        dest.writeString(this.TagsStr);
        // Each boolean becomes one byte, 1 for true and 0 for false; the readers map any nonzero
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
        // writeValue writes a type tag before the number, so a null BrandId is restored as null
        // rather than failing or turning into 0.
        dest.writeValue(this.BrandId);
        dest.writeString(this.BrandName);
        dest.writeString(this.BrandPinyin);
        dest.writeString(this.BrandNameFirstLetter);
    }

    /**
     * Refills this existing instance from a parcel produced by writeToParcel, reading the same
     * sequence as the Parcel constructor. A parcel laid out differently would shift every later
     * field into the wrong member.
     */
    public void readFromParcel(Parcel source) {
        this.isSelect = source.readInt();
        this.isSelectAll = source.readInt();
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
        // readValue uses Integer's class loader to resolve the tagged value, and the cast yields
        // either a boxed number or null.
        this.BrandId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.BrandName = source.readString();
        this.BrandPinyin = source.readString();
        this.BrandNameFirstLetter = source.readString();
    }

    /**
     * Called by CREATOR to build a new instance; its reads duplicate readFromParcel line for line,
     * so an edit to one must be copied to the other.
     */
    protected CommonServiceStagesTypeBean(Parcel in) {
        this.isSelect = in.readInt();
        this.isSelectAll = in.readInt();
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
        this.BrandId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.BrandName = in.readString();
        this.BrandPinyin = in.readString();
        this.BrandNameFirstLetter = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances, and arrays of them, from a
     * parcel, so it must stay public static final.
     */
    public static final Parcelable.Creator<CommonServiceStagesTypeBean> CREATOR = new Parcelable.Creator<CommonServiceStagesTypeBean>() {
        @Override
        public CommonServiceStagesTypeBean createFromParcel(Parcel source) {
            return new CommonServiceStagesTypeBean(source);
        }

        @Override
        public CommonServiceStagesTypeBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls for the framework to
            // populate.
            return new CommonServiceStagesTypeBean[size];
        }
    };
}
