/*
 * One followed-user entry: creation time text, avatar URL, an int id, user code and name, and four
 * boolean flags. No logic; strings start null and flags false.
 */
package com.galvavo.supai.model;

public class FollowListBean {

    private String CreateTime;
    private String HeaderImgUrl;
    private int Id;
    private boolean IsBpoMember;
    private boolean IsBpoOfficial;
    private boolean IsEachOther;
    private boolean IsExpert;
    private String UserCode;
    private String UserName;

    public String getCreateTime() {
        return CreateTime;
    }

    public String getHeaderImgUrl() {
        return HeaderImgUrl;
    }

    public int getId() {
        return Id;
    }

    public String getUserCode() {
        return UserCode;
    }

    public String getUserName() {
        return UserName;
    }

    /**
     * The field already starts with Is, so the boolean getter reads isIsBpoMember; the other three
     * flags follow the same pattern.
     */
    public boolean isIsBpoMember() {
        return IsBpoMember;
    }

    public boolean isIsBpoOfficial() {
        return IsBpoOfficial;
    }

    public boolean isIsEachOther() {
        return IsEachOther;
    }

    public boolean isIsExpert() {
        return IsExpert;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setHeaderImgUrl(String HeaderImgUrl) {
        this.HeaderImgUrl = HeaderImgUrl;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsBpoMember(boolean IsBpoMember) {
        this.IsBpoMember = IsBpoMember;
    }

    public void setIsBpoOfficial(boolean IsBpoOfficial) {
        this.IsBpoOfficial = IsBpoOfficial;
    }

    public void setIsEachOther(boolean IsEachOther) {
        this.IsEachOther = IsEachOther;
    }

    public void setIsExpert(boolean IsExpert) {
        this.IsExpert = IsExpert;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
