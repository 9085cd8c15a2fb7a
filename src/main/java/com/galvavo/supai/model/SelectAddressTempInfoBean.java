package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Form state handed to the address search as "OLD_OBJ" and carried back on the chosen
 * CommonSearchBean. Parcelable so it travels in the Intent bundle.
 */
public class SelectAddressTempInfoBean implements Parcelable {

    public SelectAddressTempInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected SelectAddressTempInfoBean(Parcel in) {
    }

    public static final Creator<SelectAddressTempInfoBean> CREATOR = new Creator<SelectAddressTempInfoBean>() {
        @Override
        public SelectAddressTempInfoBean createFromParcel(Parcel source) {
            return new SelectAddressTempInfoBean(source);
        }

        @Override
        public SelectAddressTempInfoBean[] newArray(int size) {
            return new SelectAddressTempInfoBean[size];
        }
    };
}
