/*
 * Holds one service stage entry (names, type, images, domain, tag text, sort flags, status and
 * description) and can be written to and read from an Android Parcel, which is how ServiceTypeBean
 * carries a list of them. writeToParcel emits the fifteen fields in a fixed order: strings as
 * strings, ints as ints, and the four booleans as single bytes. The protected constructor and
 * readFromParcel both read them back in exactly that order. Every non-String getter and setter
 * uses a boxed type over a primitive field, so values are boxed on the way out and unboxed on the
 * way in.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceTypeListBean implements Parcelable {

    private String ProductDomainName;
    private String ServiceStageTypeStr;
    private String TagsStr;
    private boolean IsMinSortNo;
    private boolean IsMaxSortNo;
    private boolean IsProject;
    private int ServiceStageId;
    private String ServiceStageName;
    private int ServiceStageType;
    private String ServiceStageImgLarge;
    private String ServiceStageImgSmall;
    private int ProductDomainId;
    private boolean Status;
    private int SortNo;
    private String Description;

    public String getDescription() {
        return Description;
    }

    /**
     * Returns the primitive field boxed, so the result is never null. An unset value comes back as
     * 0.
     */
    public Integer getProductDomainId() {
        return ProductDomainId;
    }

    public String getProductDomainName() {
        return ProductDomainName;
    }

    public Integer getServiceStageId() {
        return ServiceStageId;
    }

    public String getServiceStageImgLarge() {
        return ServiceStageImgLarge;
    }

    public String getServiceStageImgSmall() {
        return ServiceStageImgSmall;
    }

    public String getServiceStageName() {
        return ServiceStageName;
    }

    public Integer getServiceStageType() {
        return ServiceStageType;
    }

    public String getServiceStageTypeStr() {
        return ServiceStageTypeStr;
    }

    public Integer getSortNo() {
        return SortNo;
    }

    public String getTagsStr() {
        return TagsStr;
    }

    /**
     * Boxed from a primitive boolean, so never null. It is false until set or read from a parcel.
     */
    public Boolean isIsMaxSortNo() {
        return IsMaxSortNo;
    }

    public Boolean isIsMinSortNo() {
        return IsMinSortNo;
    }

    public Boolean isIsProject() {
        return IsProject;
    }

    public Boolean isStatus() {
        return Status;
    }


    /**
     * Same read sequence as the protected constructor. The two must stay identical to each other
     * and to writeToParcel. A boolean comes back true for any non-zero byte.
     */
    public void readFromParcel(Parcel source) {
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
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    /**
     * The Boolean argument is unboxed into a primitive field, so passing null throws
     * NullPointerException. The same holds for every Integer and Boolean setter below.
     */
    public void setIsMaxSortNo(Boolean IsMaxSortNo) {
        this.IsMaxSortNo = IsMaxSortNo;
    }

    public void setIsMinSortNo(Boolean IsMinSortNo) {
        this.IsMinSortNo = IsMinSortNo;
    }

    public void setIsProject(Boolean IsProject) {
        this.IsProject = IsProject;
    }

    public void setProductDomainId(Integer ProductDomainId) {
        this.ProductDomainId = ProductDomainId;
    }

    public void setProductDomainName(String ProductDomainName) {
        this.ProductDomainName = ProductDomainName;
    }

    public void setServiceStageId(Integer ServiceStageId) {
        this.ServiceStageId = ServiceStageId;
    }

    public void setServiceStageImgLarge(String ServiceStageImgLarge) {
        this.ServiceStageImgLarge = ServiceStageImgLarge;
    }

    public void setServiceStageImgSmall(String ServiceStageImgSmall) {
        this.ServiceStageImgSmall = ServiceStageImgSmall;
    }

    public void setServiceStageName(String ServiceStageName) {
        this.ServiceStageName = ServiceStageName;
    }

    public void setServiceStageType(Integer ServiceStageType) {
        this.ServiceStageType = ServiceStageType;
    }

    public void setServiceStageTypeStr(String ServiceStageTypeStr) {
        this.ServiceStageTypeStr = ServiceStageTypeStr;
    }

    public void setSortNo(Integer SortNo) {
        this.SortNo = SortNo;
    }

    public void setStatus(Boolean Status) {
        this.Status = Status;
    }

    public void setTagsStr(String TagsStr) {
        this.TagsStr = TagsStr;
    }

    /**
     * Leaves every int at 0, every boolean false and every String null.
     */
    public ServiceTypeListBean() {
    }

    @Override
    public String toString() {
        return "ServiceTypeListBean{" +
                "ProductDomainName='" + ProductDomainName + '\'' +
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in declaration order. Each boolean is encoded as one byte: for example,
     * IsMinSortNo true writes 1, and the reader's readByte() != 0 turns that 1 back into true,
     * while false writes 0 and reads back as false. Strings may be null, because writeString and
     * readString carry null through.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ProductDomainName);
        dest.writeString(this.ServiceStageTypeStr);
        dest.writeString(this.TagsStr);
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
    }

    /**
     * Used by CREATOR. It reads the fields in the order writeToParcel wrote them.
     */
    protected ServiceTypeListBean(Parcel in) {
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
    }

    /**
     * ServiceTypeBean's readList finds this field through the class loader it passes, so it must
     * stay public static final and keep the name CREATOR for the list to be rebuilt.
     */
    public static final Creator<ServiceTypeListBean> CREATOR = new Creator<ServiceTypeListBean>() {
        @Override
        public ServiceTypeListBean createFromParcel(Parcel source) {
            return new ServiceTypeListBean(source);
        }

        @Override
        public ServiceTypeListBean[] newArray(int size) {
            return new ServiceTypeListBean[size];
        }
    };
}
