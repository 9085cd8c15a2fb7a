/*
 * Carries a service stage and a product as two id/name pairs and moves them through an Android
 * Parcel. writeToParcel, the Parcel constructor and readFromParcel all use one field order:
 * product id, product name, stage id, stage name. All three must change together, and CREATOR
 * rebuilds instances through the constructor.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceStageTagList2Bean implements Parcelable {

    /**
     * Ids are boxed Integers and may be null; writeValue and readValue carry a null through the
     * parcel, which writeInt could not.
     */
    private Integer ServiceStageId;
    private String ServiceStageName;
    private Integer ThreeProductId;
    private String ThreeProductName;
    public ServiceStageTagList2Bean() {
    }

    public Integer getServiceStageId() {
        return ServiceStageId;
    }

    public String getServiceStageName() {
        return ServiceStageName;
    }

    public Integer getThreeProductId() {
        return ThreeProductId;
    }

    public String getThreeProductName() {
        return ThreeProductName;
    }

    /**
     * Refills an existing instance in the same order as writeToParcel; reading in any other order
     * would put a name into an id slot or fail the Integer cast.
     */
    public void readFromParcel(Parcel source) {
        this.ThreeProductId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.ThreeProductName = source.readString();
        this.ServiceStageId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.ServiceStageName = source.readString();

    }

    public void setServiceStageId(Integer ServiceStageId) {
        this.ServiceStageId = ServiceStageId;
    }

    public void setServiceStageName(String ServiceStageName) {
        this.ServiceStageName = ServiceStageName;
    }

    public void setThreeProductId(Integer ThreeProductId) {
        this.ThreeProductId = ThreeProductId;
    }

    public void setThreeProductName(String ThreeProductName) {
        this.ThreeProductName = ThreeProductName;
    }

    @Override
    public String toString() {
        return "ServiceStageTagList2Bean{" +
                "ThreeProductId=" + ThreeProductId +
                ", ThreeProductName='" + ThreeProductName + '\'' +
                ", ServiceStageId=" + ServiceStageId +
                ", ServiceStageName='" + ServiceStageName + '\'' +
                '}';
    }


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.ThreeProductId);
        dest.writeString(this.ThreeProductName);
        dest.writeValue(this.ServiceStageId);
        dest.writeString(this.ServiceStageName);
    }

    protected ServiceStageTagList2Bean(Parcel in) {
        this.ThreeProductId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ThreeProductName = in.readString();
        this.ServiceStageId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ServiceStageName = in.readString();
    }

    /**
     * Parcel looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<ServiceStageTagList2Bean> CREATOR = new Creator<ServiceStageTagList2Bean>() {
        @Override
        public ServiceStageTagList2Bean createFromParcel(Parcel source) {
            return new ServiceStageTagList2Bean(source);
        }

        @Override
        public ServiceStageTagList2Bean[] newArray(int size) {
            return new ServiceStageTagList2Bean[size];
        }
    };
}
