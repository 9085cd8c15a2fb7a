/*
 * Carries an apply-order id, a job id and a phone number as a Parcelable so they can be passed
 * between Android components. writeToParcel and the Parcel constructor move the three fields in
 * the same order: two ints, then one string.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatControlParamsBean implements Parcelable {
    private int applyOrderId;
    private int jobId;
    private String phone;

    public ChatControlParamsBean() {
    }

    public int getApplyOrderId() {
        return applyOrderId;
    }

    public void setApplyOrderId(int applyOrderId) {
        this.applyOrderId = applyOrderId;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change to this sequence must be mirrored in the protected constructor, or the phone
     * string would be read from a slot where an int was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.applyOrderId);
        dest.writeInt(this.jobId);
        dest.writeString(this.phone);
    }

    protected ChatControlParamsBean(Parcel in) {
        this.applyOrderId = in.readInt();
        this.jobId = in.readInt();
        this.phone = in.readString();
    }

    /**
     * CREATOR lets Android rebuild the bean from a Parcel and allocate arrays of it.
     */
    public static final Parcelable.Creator<ChatControlParamsBean> CREATOR = new Parcelable.Creator<ChatControlParamsBean>() {
        @Override
        public ChatControlParamsBean createFromParcel(Parcel source) {
            return new ChatControlParamsBean(source);
        }

        @Override
        public ChatControlParamsBean[] newArray(int size) {
            return new ChatControlParamsBean[size];
        }
    };
}
