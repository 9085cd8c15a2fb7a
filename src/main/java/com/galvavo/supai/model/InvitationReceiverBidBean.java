/*
 * Holds two boolean flags, IsAvailable and IsShowChartButton, along with a friend code, photo URL,
 * nickname, group id and FriendImName, all as mutable fields.
 */
package com.galvavo.supai.model;

public class InvitationReceiverBidBean {

    /**
     * Both booleans default to false until their setters run.
     */
    private boolean IsAvailable;
    private boolean IsShowChartButton;
    /**
     * The five strings stay null until set.
     */
    private String FriendCode;
    private String PhotoUrl;
    private String FriendNickName;
    private String EasemobGroupId;
    private String FriendImName;

    /**
     * The getter names add an is prefix to field names that already begin with Is, giving
     * isIsAvailable and isIsShowChartButton, and callers must use these exact names.
     */
    public boolean isIsAvailable() {
        return IsAvailable;
    }

    public void setIsAvailable(boolean IsAvailable) {
        this.IsAvailable = IsAvailable;
    }

    public boolean isIsShowChartButton() {
        return IsShowChartButton;
    }

    public void setIsShowChartButton(boolean IsShowChartButton) {
        this.IsShowChartButton = IsShowChartButton;
    }

    public String getFriendCode() {
        return FriendCode;
    }

    public void setFriendCode(String FriendCode) {
        this.FriendCode = FriendCode;
    }

    public String getPhotoUrl() {
        return PhotoUrl;
    }

    public void setPhotoUrl(String PhotoUrl) {
        this.PhotoUrl = PhotoUrl;
    }

    public String getFriendNickName() {
        return FriendNickName;
    }

    public void setFriendNickName(String FriendNickName) {
        this.FriendNickName = FriendNickName;
    }

    public String getEasemobGroupId() {
        return EasemobGroupId;
    }

    public void setEasemobGroupId(String EasemobGroupId) {
        this.EasemobGroupId = EasemobGroupId;
    }

    public String getFriendImName() {
        return FriendImName;
    }

    public void setFriendImName(String FriendImName) {
        this.FriendImName = FriendImName;
    }
}
