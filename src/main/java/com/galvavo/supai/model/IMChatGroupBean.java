/*
 * Carries one group member's UserCode, EasemobUserName, DisplayName and PhotoUrl strings, and lets
 * them be written to and rebuilt from an Android Parcel. writeToParcel flattens the four strings
 * in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe:环信群（聊天组）成员
 */

public class IMChatGroupBean implements Parcelable {
    private String UserCode;
    private String EasemobUserName;

    private String DisplayName;

    private String PhotoUrl;

    public IMChatGroupBean() {
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getEasemobUserName() {
        return EasemobUserName;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setEasemobUserName(String easemobUserName) {
        EasemobUserName = easemobUserName;
    }

    public void setPhotoUrl(String photoUrl) {
        PhotoUrl = photoUrl;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor. Swapping two writes would
        // silently swap the fields on the receiving side, because all four values are strings and
        // nothing tags them.
        dest.writeString(this.UserCode);
        dest.writeString(this.EasemobUserName);
        dest.writeString(this.DisplayName);
        dest.writeString(this.PhotoUrl);
    }

    protected IMChatGroupBean(Parcel in) {
        this.UserCode = in.readString();
        this.EasemobUserName = in.readString();
        this.DisplayName = in.readString();
        this.PhotoUrl = in.readString();
    }

    /**
     * CREATOR is the static field that Android looks up to rebuild instances. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<IMChatGroupBean> CREATOR = new Parcelable.Creator<IMChatGroupBean>() {
        @Override
        public IMChatGroupBean createFromParcel(Parcel source) {
            return new IMChatGroupBean(source);
        }

        @Override
        public IMChatGroupBean[] newArray(int size) {
            return new IMChatGroupBean[size];
        }
    };
}
