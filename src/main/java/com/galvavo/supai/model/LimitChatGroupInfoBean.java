/*
 * Holds chat-group details for a job shared by two sides, a tender side and a send-job side, and
 * carries them between Android components as a Parcelable. writeToParcel writes all sixteen fields
 * in a fixed sequence, and the Parcel constructor reads them back in that same sequence. CREATOR
 * uses that constructor to rebuild instances. The member list is parcelled as a typed list of
 * IMChatGroupBean, so that class's CREATOR has to read back exactly what its own writeToParcel
 * produces. The getters and setters only store and return values; nothing here checks or derives
 * one.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LimitChatGroupInfoBean implements Parcelable {

    /**
     * Parcelled as a single byte, 1 for true and 0 for false. On reading, any nonzero byte becomes
     * true.
     */
    private boolean TenderIsCanChat;//限制聊天   标识 正常不限制聊天
    /**
     * Each side has its own message count. Counts are stored as given, with no bound or
     * non-negative check.
     */
    private int TenderSendMsgCount;
    private int SendJobSendMsgCount;
    private String TenderUserCode;
    private boolean TenderIsMember;
    private String SendJobUserCode;
    private String TenderEasemobAccId;
    private String SendJobEasemobAccId;
    private String TenderDisplayName;
    private String SendJobDisplayName;
    private int JobId;
    private String SubTitleName;
    private String TargetHandSet;
    /**
     * This status is kept separate from TenderIsCanChat, and this class never combines the two. A
     * caller deciding whether chat is allowed has to read both.
     */
    private int EaseMobImGroupStatus;//聊天组状态  1 正常，其他状态限制聊天，

    /**
     * May be null. writeTypedList and createTypedArrayList both handle a null list, so null
     * round-trips as null.
     */
    private ArrayList<IMChatGroupBean> Members;
    private int JobApplyOrderId;

    /**
     * Leaves strings and the list null, numbers 0 and flags false. Values then come only from the
     * setters.
     */
    public LimitChatGroupInfoBean() {
    }

    public int getEaseMobImGroupStatus() {
        return EaseMobImGroupStatus;
    }

    public int getJobApplyOrderId() {
        return JobApplyOrderId;
    }

    public int getJobId() {
        return JobId;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean.
     */
    public ArrayList<IMChatGroupBean> getMembers() {
        return Members;
    }

    public String getSendJobDisplayName() {
        return SendJobDisplayName;
    }

    public String getSendJobEasemobAccId() {
        return SendJobEasemobAccId;
    }

    public int getSendJobSendMsgCount() {
        return SendJobSendMsgCount;
    }

    public String getSendJobUserCode() {
        return SendJobUserCode;
    }

    public String getSubTitleName() {
        return SubTitleName;
    }

    public String getTargetHandSet() {
        return TargetHandSet;
    }

    public String getTenderDisplayName() {
        return TenderDisplayName;
    }

    public String getTenderEasemobAccId() {
        return TenderEasemobAccId;
    }

    public int getTenderSendMsgCount() {
        return TenderSendMsgCount;
    }

    public String getTenderUserCode() {
        return TenderUserCode;
    }

    public boolean isTenderIsCanChat() {
        return TenderIsCanChat;
    }

    public boolean isTenderIsMember() {
        return TenderIsMember;
    }

    public void setEaseMobImGroupStatus(int easeMobImGroupStatus) {
        EaseMobImGroupStatus = easeMobImGroupStatus;
    }

    public void setJobApplyOrderId(int jobApplyOrderId) {
        JobApplyOrderId = jobApplyOrderId;
    }

    public void setJobId(int jobId) {
        JobId = jobId;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setMembers(ArrayList<IMChatGroupBean> members) {
        Members = members;
    }

    public void setSendJobDisplayName(String sendJobDisplayName) {
        SendJobDisplayName = sendJobDisplayName;
    }

    public void setSendJobEasemobAccId(String sendJobEasemobAccId) {
        SendJobEasemobAccId = sendJobEasemobAccId;
    }

    public void setSendJobSendMsgCount(int sendJobSendMsgCount) {
        SendJobSendMsgCount = sendJobSendMsgCount;
    }

    public void setSendJobUserCode(String sendJobUserCode) {
        SendJobUserCode = sendJobUserCode;
    }

    public void setSubTitleName(String subTitleName) {
        SubTitleName = subTitleName;
    }

    public void setTargetHandSet(String targetHandSet) {
        TargetHandSet = targetHandSet;
    }

    public void setTenderDisplayName(String tenderDisplayName) {
        TenderDisplayName = tenderDisplayName;
    }

    public void setTenderEasemobAccId(String tenderEasemobAccId) {
        TenderEasemobAccId = tenderEasemobAccId;
    }

    public void setTenderIsCanChat(boolean tenderIsCanChat) {
        TenderIsCanChat = tenderIsCanChat;
    }

    public void setTenderIsMember(boolean tenderIsMember) {
        TenderIsMember = tenderIsMember;
    }

    public void setTenderSendMsgCount(int tenderSendMsgCount) {
        TenderSendMsgCount = tenderSendMsgCount;
    }

    public void setTenderUserCode(String tenderUserCode) {
        TenderUserCode = tenderUserCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.TenderIsCanChat ? (byte) 1 : (byte) 0);
        dest.writeInt(this.TenderSendMsgCount);
        dest.writeInt(this.SendJobSendMsgCount);
        dest.writeString(this.TenderUserCode);
        dest.writeByte(this.TenderIsMember ? (byte) 1 : (byte) 0);
        dest.writeString(this.SendJobUserCode);
        dest.writeString(this.TenderEasemobAccId);
        dest.writeString(this.SendJobEasemobAccId);
        dest.writeString(this.TenderDisplayName);
        dest.writeString(this.SendJobDisplayName);
        dest.writeInt(this.JobId);
        dest.writeTypedList(this.Members);
        dest.writeInt(this.JobApplyOrderId);
        dest.writeString(this.SubTitleName);
        dest.writeString(this.TargetHandSet);
        dest.writeInt(this.EaseMobImGroupStatus);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A read out of sequence
     * shifts every later value. For example, reading JobApplyOrderId before Members would pick up
     * the list's size int as the id.
     */
    protected LimitChatGroupInfoBean(Parcel in) {
        this.TenderIsCanChat = in.readByte() != 0;
        this.TenderSendMsgCount = in.readInt();
        this.SendJobSendMsgCount = in.readInt();
        this.TenderUserCode = in.readString();
        this.TenderIsMember = in.readByte() != 0;
        this.SendJobUserCode = in.readString();
        this.TenderEasemobAccId = in.readString();
        this.SendJobEasemobAccId = in.readString();
        this.TenderDisplayName = in.readString();
        this.SendJobDisplayName = in.readString();
        this.JobId = in.readInt();
        // Rebuilds each member through IMChatGroupBean.CREATOR into a new ArrayList, or yields
        // null if a null list was written.
        this.Members = in.createTypedArrayList(IMChatGroupBean.CREATOR);
        this.JobApplyOrderId = in.readInt();
        this.SubTitleName = in.readString();
        this.TargetHandSet = in.readString();
        this.EaseMobImGroupStatus = in.readInt();
    }

    /**
     * Android calls this to recreate beans from a Parcel, for example when one is passed as an
     * Intent extra or inside a Bundle.
     */
    public static final Creator<LimitChatGroupInfoBean> CREATOR = new Creator<LimitChatGroupInfoBean>() {
        @Override
        public LimitChatGroupInfoBean createFromParcel(Parcel source) {
            return new LimitChatGroupInfoBean(source);
        }

        @Override
        public LimitChatGroupInfoBean[] newArray(int size) {
            return new LimitChatGroupInfoBean[size];
        }
    };
}
