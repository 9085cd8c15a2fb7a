package com.galvavo.supai.model;

import java.util.ArrayList;

/**
 * Groups a member profile for one account: display strings, a membership flag and three lists. The
 * lists hold price options (SpVipCenterBean) and two other bean types. Getters return the stored
 * ArrayList itself rather than a copy, so a caller that changes a returned list also changes this
 * bean's contents. Each list is null until set. Callers should check for null before iterating.
 * Nothing here checks that IsMember agrees with MemberEndTime or MemberCategoryName.
 */
public class SpVipCenterInfoBean {

    private String AccountName;
    private String EquityDesc;
    private String FaceImgUrl;
    /**
     * Exposed as property "member" through isMember/setMember, not "isMember".
     */
    private boolean IsMember;
    private String MemberCategoryName;
    private String MemberDesc;
    private String MemberEndTime;
    private String OpenMemberBtnTxt;
    /**
     * An amount kept as text. Its accessors sit at the end of the class.
     */
    private String UrgentAmount;
    /**
     * Elements are SpVipCenterBean price options. Each one carries its own isSelect marker, so
     * this class tracks no selection of its own.
     */
    private ArrayList<SpVipCenterBean> PriceList;
    private ArrayList<PrivilegeBean2> UserEngineerEquityList;
    private ArrayList<PrivilegeBean> VipEquityList;

    public String getAccountName() {
        return AccountName;
    }

    public String getEquityDesc() {
        return EquityDesc;
    }

    public String getFaceImgUrl() {
        return FaceImgUrl;
    }

    public String getMemberCategoryName() {
        return MemberCategoryName;
    }

    public String getMemberDesc() {
        return MemberDesc;
    }

    public String getMemberEndTime() {
        return MemberEndTime;
    }

    public String getOpenMemberBtnTxt() {
        return OpenMemberBtnTxt;
    }

    public boolean isMember() {
        return IsMember;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public void setEquityDesc(String equityDesc) {
        EquityDesc = equityDesc;
    }

    public void setFaceImgUrl(String faceImgUrl) {
        FaceImgUrl = faceImgUrl;
    }

    public void setMember(boolean member) {
        IsMember = member;
    }

    public void setMemberCategoryName(String memberCategoryName) {
        MemberCategoryName = memberCategoryName;
    }

    public void setMemberDesc(String memberDesc) {
        MemberDesc = memberDesc;
    }

    public void setMemberEndTime(String memberEndTime) {
        MemberEndTime = memberEndTime;
    }

    public void setOpenMemberBtnTxt(String openMemberBtnTxt) {
        OpenMemberBtnTxt = openMemberBtnTxt;
    }

    public ArrayList<SpVipCenterBean> getPriceList() {
        return PriceList;
    }

    /**
     * Stores the caller's list reference directly, so later changes the caller makes to that list
     * show up here.
     */
    public void setPriceList(ArrayList<SpVipCenterBean> PriceList) {
        this.PriceList = PriceList;
    }

    public ArrayList<PrivilegeBean2> getUserEngineerEquityList() {
        return UserEngineerEquityList;
    }

    public void setUserEngineerEquityList(ArrayList<PrivilegeBean2> UserEngineerEquityList) {
        this.UserEngineerEquityList = UserEngineerEquityList;
    }

    public ArrayList<PrivilegeBean> getVipEquityList() {
        return VipEquityList;
    }

    public void setVipEquityList(ArrayList<PrivilegeBean> VipEquityList) {
        this.VipEquityList = VipEquityList;
    }

    public String getUrgentAmount() {
        return UrgentAmount;
    }

    public void setUrgentAmount(String urgentAmount) {
        UrgentAmount = urgentAmount;
    }
}
