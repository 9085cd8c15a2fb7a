/*
 * Holds one product or service entry with its child entries and several integer selection flags,
 * and can be passed between Android components through a Parcel. Writing and both read paths use
 * one fixed field order, so writeToParcel, the Parcel constructor and readFromParcel must change
 * together. childSelectCount is stored as given and is never recomputed from childList.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProductAndServiceCommonBean implements Parcelable {
    private int ProductId;    //产品服务id
    private String ProductName;  //产品服务名称
    private int LevelType;  //等级基数  一级或者二级
    /**
     * This field is public and also has a getter and setter, so callers can write it either way;
     * it starts at 0 and takes whatever int a caller sets.
     */
    public int isSelect = 0;  //选择状态
    public int isSelectAll = 0;
    private int isHistorySelect = 0;  //是否是历史选择

    /**
     * This count is kept apart from childList, so a caller that changes a child's selection must
     * also update this count for the two to agree.
     */
    private int childSelectCount = 0;  //子产品条目，被选中的个数

    /**
     * Starts as an empty list, but a Parcel read replaces it, and createTypedArrayList returns
     * null when a null list was written, so users of getChildList should allow for null.
     */
    private List<CommonServiceStagesTypeBean> childList = new ArrayList<>();

    public List<CommonServiceStagesTypeBean> getChildList() {
        return childList;
    }

    public int getChildSelectCount() {
        return childSelectCount;
    }

    public int getIsHistorySelect() {
        return isHistorySelect;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public int getIsSelectAll() {
        return isSelectAll;
    }

    public int getLevelType() {
        return LevelType;
    }

    public int getProductId() {
        return ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    /**
     * Refills an existing instance in the same order the constructor reads. Any field added to
     * writeToParcel must be added here too, or later reads will take values meant for another
     * field.
     */
    public void readFromParcel(Parcel in) {
        this.ProductId = in.readInt();
        this.ProductName = in.readString();
        this.LevelType = in.readInt();
        this.isSelect = in.readInt();
        this.childSelectCount = in.readInt();
        this.childList = in.createTypedArrayList(CommonServiceStagesTypeBean.CREATOR);
        this.isHistorySelect = in.readInt();
        this.isSelectAll = in.readInt();
    }

    /**
     * Stores the given reference, so later changes the caller makes to that list show up in this
     * bean.
     */
    public void setChildList(List<CommonServiceStagesTypeBean> childList) {
        this.childList = childList;
    }

    public void setChildSelectCount(int childSelectCount) {
        this.childSelectCount = childSelectCount;
    }

    public void setIsHistorySelect(int isHistorySelect) {
        this.isHistorySelect = isHistorySelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setIsSelectAll(int isSelectAll) {
        this.isSelectAll = isSelectAll;
    }

    public void setLevelType(int levelType) {
        LevelType = levelType;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    @Override
    public String toString() {
        // Includes childList, so each child's own toString is appended as well.
        return "ProductAndServiceCommonBean{" +
                "isSelect=" + isSelect +
                ", isSelectAll=" + isSelectAll +
                ", isHistorySelect=" + isHistorySelect +
                ", childSelectCount=" + childSelectCount +
                ", ProductId=" + ProductId +
                ", ProductName='" + ProductName + '\'' +
                ", LevelType=" + LevelType +
                ", childList=" + childList +
                '}';
    }

    public ProductAndServiceCommonBean() {
    }

    /**
     * Android looks up this field by name to rebuild beans; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<ProductAndServiceCommonBean> CREATOR = new Creator<ProductAndServiceCommonBean>() {
        @Override
        public ProductAndServiceCommonBean createFromParcel(Parcel in) {
            return new ProductAndServiceCommonBean(in);
        }

        @Override
        public ProductAndServiceCommonBean[] newArray(int size) {
            return new ProductAndServiceCommonBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. The order is ProductId, ProductName, LevelType, isSelect,
     * childSelectCount, the typed child list, isHistorySelect, isSelectAll, and both read paths
     * must follow it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.ProductId);
        parcel.writeString(this.ProductName);
        parcel.writeInt(this.LevelType);
        parcel.writeInt(this.isSelect);
        parcel.writeInt(this.childSelectCount);
        parcel.writeTypedList(this.childList);
        parcel.writeInt(this.isHistorySelect);
        parcel.writeInt(this.isSelectAll);
    }

    /**
     * Swapping two reads of the same type would not fail, but each value would land in the wrong
     * field; for example, isHistorySelect 1 and isSelectAll 0 would come back reversed.
     */
    protected ProductAndServiceCommonBean(Parcel in) {
        this.ProductId = in.readInt();
        this.ProductName = in.readString();
        this.LevelType = in.readInt();
        this.isSelect = in.readInt();
        this.childSelectCount = in.readInt();
        this.childList = in.createTypedArrayList(CommonServiceStagesTypeBean.CREATOR);
        this.isHistorySelect = in.readInt();
        this.isSelectAll = in.readInt();
    }
}
