/*
 * Holds one selectable service entry, with an id, a name, a type and a selection flag, and makes
 * it Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceSelectBean implements Parcelable {

    /**
     * Int flag that starts at 0; the class does not restrict it to 0 and 1.
     */
    private int isSelect = 0 ;
    private int id;

    public int getId() {
        return id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    private String serviceName;

    public String getServiceName() {
        return serviceName;
    }

    public int getServiceType() {
        return serviceType;
    }

    private int serviceType;

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceSelectBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order isSelect, id, serviceName, serviceType must match the reads in the
        // Parcel constructor. Swapping two ints would silently mix up their values.
        dest.writeInt(isSelect);
        dest.writeInt(id);
        dest.writeString(serviceName);
        dest.writeInt(serviceType);
    }

    protected ServiceSelectBean(Parcel in) {
        this.isSelect = in.readInt();
        this.id = in.readInt();
        this.serviceName = in.readString();
        this.serviceType = in.readInt();
    }

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ServiceSelectBean> CREATOR = new Parcelable.Creator<ServiceSelectBean>() {
        @Override
        public ServiceSelectBean createFromParcel(Parcel source) {
            return new ServiceSelectBean(source);
        }

        @Override
        public ServiceSelectBean[] newArray(int size) {
            return new ServiceSelectBean[size];
        }
    };
}
