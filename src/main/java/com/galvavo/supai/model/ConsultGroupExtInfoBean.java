/*
 * Holds consult-group details (two group names, two user codes, a subtitle, a status int, a
 * RealAmount string, an isReceive flag, a ResidueTime int and a member list) and makes them
 * Parcelable so Android can pass them between components. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order and with the same types. CREATOR rebuilds an
 * instance through that constructor. Getters and setters simply pass values through.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ConsultGroupExtInfoBean implements Parcelable {

    private String ConsultGroupName;
    private String ConsultedGroupName;
    private String ConsultUserCode;
    private String ConsultedUserCode;
    private String SubTitleName;
    private int EaseMobImGroupStatus;
    private String RealAmount;
    private boolean isReceive;
    private int ResidueTime;
    /**
     * The element type must be Parcelable, since writeTypedList and createTypedArrayList rely on
     * IMChatGroupBean.CREATOR.
     */
    private ArrayList<IMChatGroupBean> Members;

    /**
     * The public no-arg constructor leaves every field at its Java default: null strings and list,
     * 0 ints and a false flag.
     */
    public ConsultGroupExtInfoBean() {
    }

    public String getConsultGroupName() {
        return ConsultGroupName;
    }

    public String getConsultUserCode() {
        return ConsultUserCode;
    }

    public String getConsultedGroupName() {
        return ConsultedGroupName;
    }

    public String getConsultedUserCode() {
        return ConsultedUserCode;
    }

    public int getEaseMobImGroupStatus() {
        return EaseMobImGroupStatus;
    }

    public ArrayList<IMChatGroupBean> getMembers() {
        return Members;
    }

    public String getRealAmount() {
        return RealAmount;
    }

    public int getResidueTime() {
        return ResidueTime;
    }

    public String getSubTitleName() {
        return SubTitleName;
    }

    public boolean isReceive() {
        return isReceive;
    }

    public void setConsultGroupName(String consultGroupName) {
        ConsultGroupName = consultGroupName;
    }

    public void setConsultUserCode(String consultUserCode) {
        ConsultUserCode = consultUserCode;
    }

    public void setConsultedGroupName(String consultedGroupName) {
        ConsultedGroupName = consultedGroupName;
    }

    public void setConsultedUserCode(String consultedUserCode) {
        ConsultedUserCode = consultedUserCode;
    }

    public void setEaseMobImGroupStatus(int easeMobImGroupStatus) {
        EaseMobImGroupStatus = easeMobImGroupStatus;
    }

    public void setMembers(ArrayList<IMChatGroupBean> members) {
        Members = members;
    }

    public void setRealAmount(String realAmount) {
        RealAmount = realAmount;
    }

    /**
     * This setter is named setReceive, not setIsReceive, yet it writes the isReceive field.
     */
    public void setReceive(boolean receive) {
        isReceive = receive;
    }

    public void setResidueTime(int residueTime) {
        ResidueTime = residueTime;
    }

    public void setSubTitleName(String subTitleName) {
        SubTitleName = subTitleName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is RealAmount, ResidueTime, the four group and user strings, Members,
        // SubTitleName, EaseMobImGroupStatus, isReceive; a new field must go at the same position
        // in the Parcel constructor, or every later read shifts and picks up the wrong value.
        dest.writeString(this.RealAmount);
        dest.writeInt(this.ResidueTime);
        dest.writeString(this.ConsultGroupName);
        dest.writeString(this.ConsultedGroupName);
        dest.writeString(this.ConsultUserCode);
        dest.writeString(this.ConsultedUserCode);
        // A null Members list is written as a -1 count and comes back as null from
        // createTypedArrayList, not as an empty list.
        dest.writeTypedList(this.Members);
        dest.writeString(this.SubTitleName);
        dest.writeInt(this.EaseMobImGroupStatus);
        // The flag is written as a byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte(this.isReceive ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the same sequence writeToParcel wrote them; being protected, it is
     * reached from outside the class through CREATOR.
     */
    protected ConsultGroupExtInfoBean(Parcel in) {
        this.RealAmount = in.readString();
        this.ResidueTime = in.readInt();
        this.ConsultGroupName = in.readString();
        this.ConsultedGroupName = in.readString();
        this.ConsultUserCode = in.readString();
        this.ConsultedUserCode = in.readString();
        this.Members = in.createTypedArrayList(IMChatGroupBean.CREATOR);
        this.SubTitleName = in.readString();
        this.EaseMobImGroupStatus = in.readInt();
        this.isReceive = in.readByte() != 0;
    }

    public static final Creator<ConsultGroupExtInfoBean> CREATOR = new Creator<ConsultGroupExtInfoBean>() {
        @Override
        public ConsultGroupExtInfoBean createFromParcel(Parcel source) {
            return new ConsultGroupExtInfoBean(source);
        }

        @Override
        public ConsultGroupExtInfoBean[] newArray(int size) {
            // Only allocates an array of nulls of the requested size, which Parcel uses when
            // reading arrays of this type.
            return new ConsultGroupExtInfoBean[size];
        }
    };
}
