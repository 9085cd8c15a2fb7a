/*
 * Holds one engineer record: a user id, a completeness code, the TrueName, CardId and Handset
 * strings, and a common-user flag. It can be written into a Parcel and rebuilt from one through
 * CREATOR. The setters or one of four constructors fill the fields, and each constructor sets a
 * different subset. Any field a constructor skips keeps its Java default of 0, null or false.
 * writeToParcel and the Parcel constructor must list the fields in the same order, because a
 * Parcel matches values by position only.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MyEngineerBean implements Parcelable {

    private int UserId;
    /**
     * Meant to hold PERFECT (1) or UNPERFECT (2). The two constructors without an isPerfect
     * argument leave it at 0, which matches neither constant.
     */
    private int isPerfect;

    public static final int PERFECT = 1;
    public static final int UNPERFECT = 2;

    private String TrueName;
    private String CardId;
    private String Handset;

    /**
     * No constructor sets this flag; only setCommonUser changes it, yet it is still written to the
     * Parcel.
     */
    private boolean isCommonUser = false;

    public MyEngineerBean() {
    }

    public String getCardId() {
        return CardId;
    }

    public String getHandset() {
        return Handset;
    }

    public int getIsPerfect() {
        return isPerfect;
    }

    public String getTrueName() {
        return TrueName;
    }

    public int getUserId() {
        return UserId;
    }

    public boolean isCommonUser() {
        return isCommonUser;
    }

    public void setCardId(String cardId) {
        CardId = cardId;
    }

    public void setCommonUser(boolean commonUser) {
        isCommonUser = commonUser;
    }

    public void setHandset(String handset) {
        Handset = handset;
    }

    public void setIsPerfect(int isPerfect) {
        this.isPerfect = isPerfect;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is isPerfect, TrueName, CardId, Handset, UserId, isCommonUser, and
        // MyEngineerBean(Parcel) reads the same sequence. Adding or moving a field means editing
        // both methods together, or every later value lands in the wrong field.
        dest.writeInt(this.isPerfect);
        dest.writeString(this.TrueName);
        dest.writeString(this.CardId);
        dest.writeString(this.Handset);
        dest.writeInt(this.UserId);
        // The flag is written as one byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.isCommonUser ? (byte) 1 : (byte) 0);
    }

    public MyEngineerBean(String trueName, String handset, int userId) {
        TrueName = trueName;
        Handset = handset;
        UserId = userId;
    }

    public MyEngineerBean(int isPerfect, String trueName, String cardId, int userId) {
        this.isPerfect = isPerfect;
        TrueName = trueName;
        CardId = cardId;
        UserId = userId;
    }

    public MyEngineerBean(String trueName, String handset) {
        TrueName = trueName;
        Handset = handset;
    }

    public MyEngineerBean(int isPerfect, String trueName, String cardId, String handset, int userId) {
        this.isPerfect = isPerfect;
        TrueName = trueName;
        CardId = cardId;
        Handset = handset;
        UserId = userId;
    }

    protected MyEngineerBean(Parcel in) {
        this.isPerfect = in.readInt();
        this.TrueName = in.readString();
        this.CardId = in.readString();
        this.Handset = in.readString();
        this.UserId = in.readInt();
        // Any nonzero byte reads back as true, so a written 1 restores true and a written 0
        // restores false.
        this.isCommonUser = in.readByte() != 0;
    }

    /**
     * Android finds this static field by the exact name CREATOR when it unparcels the bean.
     */
    public static final Creator<MyEngineerBean> CREATOR = new Creator<MyEngineerBean>() {
        @Override
        public MyEngineerBean createFromParcel(Parcel source) {
            return new MyEngineerBean(source);
        }

        @Override
        public MyEngineerBean[] newArray(int size) {
            return new MyEngineerBean[size];
        }
    };
}
