package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the list picker dialog (a post category or topic): its id and text. Parcelable so
 * the list goes into the dialog arguments.
 */
public class ListItemBean implements Parcelable {
    private int id;
    private String content;

    public ListItemBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.content);
    }

    protected ListItemBean(Parcel in) {
        this.id = in.readInt();
        this.content = in.readString();
    }

    public static final Creator<ListItemBean> CREATOR = new Creator<ListItemBean>() {
        @Override
        public ListItemBean createFromParcel(Parcel source) {
            return new ListItemBean(source);
        }

        @Override
        public ListItemBean[] newArray(int size) {
            return new ListItemBean[size];
        }
    };
}
