/*
 * Holds one device entry of a work order being published: realm, product, service, brand, series,
 * a number string, two flags, a job type and a view type. It implements Parcelable so instances
 * can travel between Android components. The Parcel constructor (used by CREATOR), readFromParcel
 * and writeToParcel all walk the same sixteen fields in the same order, so the stream can only be
 * decoded by reading it back in the order it was written. The remaining members are plain getters
 * and setters with no checks.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发布工单--设备信息实体
 */

public class ReleaseWorkProductBean implements Parcelable {
    /**
     * Framework entry point for unmarshalling. createFromParcel delegates to the protected Parcel
     * constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<ReleaseWorkProductBean> CREATOR = new Creator<ReleaseWorkProductBean>() {
        @Override
        public ReleaseWorkProductBean createFromParcel(Parcel in) {
            return new ReleaseWorkProductBean(in);
        }

        @Override
        public ReleaseWorkProductBean[] newArray(int size) {
            return new ReleaseWorkProductBean[size];
        }
    };
    private String productName;
    private String brandName;
    private String seriesName;
    private int brandId;
    private int seriesId;
    private int productId;
    private String number;
    private boolean isBrand;
    private boolean isSeries;
    private int jobType;
    /**
     * Starts at 2 for every instance built through the no-argument constructor. The Parcel
     * constructor overwrites it with the value read from the stream.
     */
    private int viewType = 2; //视图类型 添加view 或则 设备信息view
    private int realmId;
    private String realmName;
    private int serviceId;
    private String serviceName;
    private int serviceType;

    public ReleaseWorkProductBean() {
    }

    /**
     * Leaves every other field at its Java default: null strings, zero ids and false flags.
     */
    public ReleaseWorkProductBean(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The read order must match writeToParcel exactly: viewType, realmId, realmName, productId,
     * productName, serviceId, serviceName, serviceType, brandId, brandName, seriesId, seriesName,
     * number, isBrand, isSeries, jobType. Inserting or swapping a field on only one side shifts
     * every later value. For example, a string would be read where an int was written.
     */
    protected ReleaseWorkProductBean(Parcel in) {
        viewType = in.readInt();
        realmId = in.readInt();
        realmName = in.readString();
        productId = in.readInt();
        productName = in.readString();
        serviceId = in.readInt();
        serviceName = in.readString();
        serviceType = in.readInt();
        brandId = in.readInt();
        brandName = in.readString();
        seriesId = in.readInt();
        seriesName = in.readString();
        number = in.readString();
        // Each boolean is stored as a single byte. Any non-zero byte reads back as true, so the 1
        // or 0 written below maps back to true or false.
        isBrand = in.readByte() != 0;
        isSeries = in.readByte() != 0;
        jobType = in.readInt();
    }

    /**
     * Refills an existing instance with the same sequence as the Parcel constructor. Any change to
     * the field order has to be made in all three places.
     */
    public void readFromParcel(Parcel in) {
        viewType = in.readInt();
        realmId = in.readInt();
        realmName = in.readString();
        productId = in.readInt();
        productName = in.readString();
        serviceId = in.readInt();
        serviceName = in.readString();
        serviceType = in.readInt();
        brandId = in.readInt();
        brandName = in.readString();
        seriesId = in.readInt();
        seriesName = in.readString();
        number = in.readString();
        isBrand = in.readByte() != 0;
        isSeries = in.readByte() != 0;
        jobType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. The String fields go through writeString, which also accepts null, so
     * unset names and number survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewType);
        dest.writeInt(realmId);
        dest.writeString(realmName);
        dest.writeInt(productId);
        dest.writeString(productName);
        dest.writeInt(serviceId);
        dest.writeString(serviceName);
        dest.writeInt(serviceType);
        dest.writeInt(brandId);
        dest.writeString(brandName);
        dest.writeInt(seriesId);
        dest.writeString(seriesName);
        dest.writeString(number);
        dest.writeByte((byte) (isBrand ? 1 : 0));
        dest.writeByte((byte) (isSeries ? 1 : 0));
        dest.writeInt(jobType);
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId( int seriesId ) {
        this.seriesId = seriesId;
    }

    public int getProductId() {
        return productId;
    }

    public int getJobType() {
        return jobType;
    }

    public void setJobType( int jobType ) {
        this.jobType = jobType;
    }

    public void setProductId( int productId ) {
        this.productId = productId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId( int brandId ) {
        this.brandId = brandId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber( String number ) {
        this.number = number;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName( String productName ) {
        this.productName = productName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName( String brandName ) {
        this.brandName = brandName;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType( int viewType ) {
        this.viewType = viewType;
    }

    public boolean isBrand() {
        return isBrand;
    }

    public void setBrand( boolean brand ) {
        isBrand = brand;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName( String seriesName ) {
        this.seriesName = seriesName;
    }

    public boolean isSeries() {
        return isSeries;
    }

    public void setSeries( boolean series ) {
        isSeries = series;
    }

    public int getRealmId() {
        return realmId;
    }

    public void setRealmId( int realmId ) {
        this.realmId = realmId;
    }

    public String getRealmName() {
        return realmName;
    }

    public void setRealmName( String realmName ) {
        this.realmName = realmName;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId( int serviceId ) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName( String serviceName ) {
        this.serviceName = serviceName;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType( int serviceType ) {
        this.serviceType = serviceType;
    }
}
