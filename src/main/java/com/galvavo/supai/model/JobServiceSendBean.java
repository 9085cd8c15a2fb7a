/*
 * Carries a product id, name, image URL and job type between Android components by implementing
 * Parcelable. writeToParcel writes the four fields in a fixed order. The Parcel constructor and
 * readFromParcel both read them back in that same order.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JobServiceSendBean implements Parcelable {

    private int ProductId;
    private String ProductName;
    private String ProductImgUrl;
    private int jobType;

    public JobServiceSendBean() {

    }

    /**
     * Must read int, string, string, int in exactly the order writeToParcel writes them.
     * Reordering or adding a field in only one place shifts every later value.
     */
    protected JobServiceSendBean(Parcel in) {
        ProductId = in.readInt();
        ProductName = in.readString();
        ProductImgUrl = in.readString();
        jobType = in.readInt();
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR to rebuild instances. newArray
     * returns an array of the given size that holds only nulls.
     */
    public static final Creator<JobServiceSendBean> CREATOR = new Creator<JobServiceSendBean>() {
        @Override
        public JobServiceSendBean createFromParcel(Parcel in) {
            return new JobServiceSendBean(in);
        }

        @Override
        public JobServiceSendBean[] newArray(int size) {
            return new JobServiceSendBean[size];
        }
    };

    public int getJobType() {
        return jobType;
    }

    public int getProductId() {
        return ProductId;
    }

    public String getProductImgUrl() {
        return ProductImgUrl;
    }

    public String getProductName() {
        return ProductName;
    }

    /**
     * Refills an existing instance with the same read sequence as the Parcel constructor, so it
     * must change together with that constructor and writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        ProductId = in.readInt();
        ProductName = in.readString();
        ProductImgUrl = in.readString();
        jobType = in.readInt();
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public void setProductId(int productId) {
        ProductId = productId;
    }

    public void setProductImgUrl(String productImgUrl) {
        ProductImgUrl = productImgUrl;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ProductId);
        dest.writeString(ProductName);
        dest.writeString(ProductImgUrl);
        dest.writeInt(jobType);
    }
}
