/*
 * Parcelable value object for one chosen label. It holds a parent/child id-and-name pair plus
 * optional product, stage, brand and realm details, all mutable. The four constructors fill
 * different subsets, and every field a constructor skips keeps 0 or null, so readers must know
 * which constructor or setters built an entry. writeToParcel and the Parcel constructor list all
 * twelve fields in the same order, and EngineerRegisterTempData rebuilds its lists through
 * CREATOR.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A selected label of the auth screens (service type, product/brand, area): parent and child ids
 * and names, the shown text, and the three-level product, service stage, brand and realm it stands
 * for. An entry with parentId 0 is the "添加" row. Parcelable so lists of them go into Intents.
 */
public class LabelAuthItemBean implements Parcelable {
    private int parentId;
    private String parentName;
    private int childId;
    private String childName;
    private String showContent;
    private int threeProductId;
    private String threeProductName;
    /**
     * Unlike product, brand and realm, the service stage has an id but no name field.
     */
    private int serviceStageId;
    private int brandId;
    private String brandName;
    private int realmId;
    private String realmName;

    public LabelAuthItemBean() {
    }

    /**
     * Sets only the shown text. parentId stays 0, which marks the add row, so this constructor
     * suits that placeholder entry.
     */
    public LabelAuthItemBean(String showContent) {
        this.showContent = showContent;
    }

    /**
     * Takes showContent before parentName, and childName stays null. Mind the argument order when
     * switching between this and the next constructor.
     */
    public LabelAuthItemBean(int parentId, int childId, String showContent, String parentName) {
        this.parentId = parentId;
        this.childId = childId;
        this.showContent = showContent;
        this.parentName = parentName;
    }

    /**
     * Has the same argument count as the constructor above but different parameter types (int,
     * String, int, String versus int, int, String, String), so Java picks the overload by argument
     * types. This constructor leaves showContent null.
     */
    public LabelAuthItemBean(int parentId, String parentName, int childId, String childName) {
        this.parentId = parentId;
        this.parentName = parentName;
        this.childId = childId;
        this.childName = childName;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public int getThreeProductId() {
        return threeProductId;
    }

    public void setThreeProductId(int threeProductId) {
        this.threeProductId = threeProductId;
    }

    public String getThreeProductName() {
        return threeProductName;
    }

    public void setThreeProductName(String threeProductName) {
        this.threeProductName = threeProductName;
    }

    public int getServiceStageId() {
        return serviceStageId;
    }

    public void setServiceStageId(int serviceStageId) {
        this.serviceStageId = serviceStageId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public int getRealmId() {
        return realmId;
    }

    public void setRealmId(int realmId) {
        this.realmId = realmId;
    }

    public String getRealmName() {
        return realmName;
    }

    public void setRealmName(String realmName) {
        this.realmName = realmName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings alternate in a fixed order that the Parcel constructor repeats exactly.
        // Inserting a field requires the same insertion at the same position on both sides.
        dest.writeInt(this.parentId);
        dest.writeString(this.parentName);
        dest.writeInt(this.childId);
        dest.writeString(this.childName);
        dest.writeString(this.showContent);
        dest.writeInt(this.threeProductId);
        dest.writeString(this.threeProductName);
        dest.writeInt(this.serviceStageId);
        dest.writeInt(this.brandId);
        dest.writeString(this.brandName);
        dest.writeInt(this.realmId);
        dest.writeString(this.realmName);
    }

    protected LabelAuthItemBean(Parcel in) {
        this.parentId = in.readInt();
        this.parentName = in.readString();
        this.childId = in.readInt();
        this.childName = in.readString();
        this.showContent = in.readString();
        this.threeProductId = in.readInt();
        this.threeProductName = in.readString();
        this.serviceStageId = in.readInt();
        this.brandId = in.readInt();
        this.brandName = in.readString();
        this.realmId = in.readInt();
        this.realmName = in.readString();
    }

    /**
     * Static CREATOR used by createTypedArrayList in the holders that parcel lists of these
     * labels.
     */
    public static final Creator<LabelAuthItemBean> CREATOR = new Creator<LabelAuthItemBean>() {
        @Override
        public LabelAuthItemBean createFromParcel(Parcel source) {
            return new LabelAuthItemBean(source);
        }

        @Override
        public LabelAuthItemBean[] newArray(int size) {
            return new LabelAuthItemBean[size];
        }
    };
}
