/*
 * Carries one engineer's UserId, TrueName, ProvinceName, CityName, Face, Handset, LoginName and
 * two selection markers. It implements Parcelable so instances can travel in an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with
 * matching types, because a Parcel is read back sequentially; CREATOR rebuilds instances.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AssignEngineerBean implements Parcelable {

    private int UserId;
    private String TrueName;
    private String ProvinceName;
    private String CityName;
    private String Face;
    private String Handset;
    private int isSelect = 0;//0未选中，1选中
    /**
     * SelectStatus is a separate boolean. Nothing here keeps it in step with isSelect, so both may
     * need setting.
     */
    private boolean SelectStatus;
    private String LoginName;

    public AssignEngineerBean() {
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String TrueName) {
        this.TrueName = TrueName;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getFace() {
        return Face;
    }

    public void setFace(String Face) {
        this.Face = Face;
    }

    public String getHandset() {
        return Handset;
    }

    public void setHandset(String Handset) {
        this.Handset = Handset;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isSelectStatus() {
        return SelectStatus;
    }

    public void setSelectStatus(boolean selectStatus) {
        SelectStatus = selectStatus;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.UserId);
        dest.writeString(this.TrueName);
        dest.writeString(this.ProvinceName);
        dest.writeString(this.CityName);
        dest.writeString(this.Face);
        dest.writeString(this.Handset);
        dest.writeInt(this.isSelect);
        // The flag is stored as one byte, 1 for true and 0 for false. The constructor reads any
        // nonzero byte back as true.
        dest.writeByte(this.SelectStatus ? (byte) 1 : (byte) 0);
        // LoginName goes last. A new field must take the same position in both this method and the
        // Parcel constructor, or every later read gets the wrong value.
        dest.writeString(this.LoginName);
    }

    /**
     * Reads in exactly the write order: an int, five strings, an int, a byte, then a string.
     */
    protected AssignEngineerBean(Parcel in) {
        this.UserId = in.readInt();
        this.TrueName = in.readString();
        this.ProvinceName = in.readString();
        this.CityName = in.readString();
        this.Face = in.readString();
        this.Handset = in.readString();
        this.isSelect = in.readInt();
        this.SelectStatus = in.readByte() != 0;
        this.LoginName = in.readString();
    }

    public static final Parcelable.Creator<AssignEngineerBean> CREATOR = new Parcelable.Creator<AssignEngineerBean>() {
        @Override
        public AssignEngineerBean createFromParcel(Parcel source) {
            return new AssignEngineerBean(source);
        }

        @Override
        public AssignEngineerBean[] newArray(int size) {
            return new AssignEngineerBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors or other special objects.
        return 0;
    }
}
