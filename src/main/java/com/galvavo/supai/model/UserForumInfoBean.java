/*
 * Holds one user's forum profile data: image URLs, name, code and city, a set of int counters,
 * four boolean flags and consultation details. Every field is read and written through a plain
 * getter and setter with no validation, conversion or derived values, so counters such as
 * FansCount or PostCount are never incremented here and change only when a setter is called. Unset
 * ints read as 0, booleans as false and strings as null.
 */
package com.galvavo.supai.model;

public class UserForumInfoBean {

    /**
     * Counter fields are plain ints with no lower bound enforced, so negative values are accepted
     * as given.
     */
    private int BasicsAuthCount;
    /**
     * URL strings are stored as given; nothing here checks their form or loads them.
     */
    private String BgImgUrl;
    private int CollecCount;
    /**
     * Kept as text rather than a number, so callers must parse it before comparing or adding
     * amounts.
     */
    private String ConsultAmount;
    private String ConsultRemark;
    private int CountryAuthCount;
    private int FansCount;
    private int FocusUserCount;
    private String HeaderImgUrl;
    /**
     * Each boolean flag's getter keeps the Is prefix, as in isIsBpoMember, so code looking for a
     * getter named isBpoMember will not find one.
     */
    private boolean IsBpoMember;
    private boolean IsBpoOfficial;
    private boolean IsExpert;
    private boolean IsOpenExpertConsult;
    private int OriginalAuthCount;
    private int PostCount;
    private int ThumbUpCount;
    private String UserCity;
    /**
     * String identifier; a field of the same name also appears in TrainCoursesRespBean.DataBean
     * and in the line entries of UserImInfoRespBean.
     */
    private String UserCode;
    private String UserName;
    /**
     * Whole years only, since it is an int; it is not computed from any date here.
     */
    private int WorkYearCount;

    public int getBasicsAuthCount() {
        return BasicsAuthCount;
    }

    public void setBasicsAuthCount(int BasicsAuthCount) {
        this.BasicsAuthCount = BasicsAuthCount;
    }

    public String getBgImgUrl() {
        return BgImgUrl;
    }

    public void setBgImgUrl(String BgImgUrl) {
        this.BgImgUrl = BgImgUrl;
    }

    public int getCollecCount() {
        return CollecCount;
    }

    public void setCollecCount(int CollecCount) {
        this.CollecCount = CollecCount;
    }

    public String getConsultAmount() {
        return ConsultAmount;
    }

    public void setConsultAmount(String ConsultAmount) {
        this.ConsultAmount = ConsultAmount;
    }

    public String getConsultRemark() {
        return ConsultRemark;
    }

    public void setConsultRemark(String ConsultRemark) {
        this.ConsultRemark = ConsultRemark;
    }

    public int getCountryAuthCount() {
        return CountryAuthCount;
    }

    public void setCountryAuthCount(int CountryAuthCount) {
        this.CountryAuthCount = CountryAuthCount;
    }

    public int getFansCount() {
        return FansCount;
    }

    public void setFansCount(int FansCount) {
        this.FansCount = FansCount;
    }

    public int getFocusUserCount() {
        return FocusUserCount;
    }

    public void setFocusUserCount(int FocusUserCount) {
        this.FocusUserCount = FocusUserCount;
    }

    public String getHeaderImgUrl() {
        return HeaderImgUrl;
    }

    public void setHeaderImgUrl(String HeaderImgUrl) {
        this.HeaderImgUrl = HeaderImgUrl;
    }

    public boolean isIsBpoMember() {
        return IsBpoMember;
    }

    public void setIsBpoMember(boolean IsBpoMember) {
        this.IsBpoMember = IsBpoMember;
    }

    public boolean isIsBpoOfficial() {
        return IsBpoOfficial;
    }

    public void setIsBpoOfficial(boolean IsBpoOfficial) {
        this.IsBpoOfficial = IsBpoOfficial;
    }

    public boolean isIsExpert() {
        return IsExpert;
    }

    public void setIsExpert(boolean IsExpert) {
        this.IsExpert = IsExpert;
    }

    public boolean isIsOpenExpertConsult() {
        return IsOpenExpertConsult;
    }

    public void setIsOpenExpertConsult(boolean IsOpenExpertConsult) {
        this.IsOpenExpertConsult = IsOpenExpertConsult;
    }

    public int getOriginalAuthCount() {
        return OriginalAuthCount;
    }

    public void setOriginalAuthCount(int OriginalAuthCount) {
        this.OriginalAuthCount = OriginalAuthCount;
    }

    public int getPostCount() {
        return PostCount;
    }

    public void setPostCount(int PostCount) {
        this.PostCount = PostCount;
    }

    public int getThumbUpCount() {
        return ThumbUpCount;
    }

    public void setThumbUpCount(int ThumbUpCount) {
        this.ThumbUpCount = ThumbUpCount;
    }

    public String getUserCity() {
        return UserCity;
    }

    public void setUserCity(String UserCity) {
        this.UserCity = UserCity;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public int getWorkYearCount() {
        return WorkYearCount;
    }

    public void setWorkYearCount(int WorkYearCount) {
        this.WorkYearCount = WorkYearCount;
    }
}
