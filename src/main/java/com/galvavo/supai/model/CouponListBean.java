/*
 * Models one coupon from a list, plus two selection and state fields: couponUseStatus, which
 * defaults to COUPON_IS_USED, and isSelect, which defaults to 0. The other fields are plain
 * values: amounts, rates and validity times kept as strings, and ids, mode, scope and permission
 * codes as ints beside their display strings. No method computes anything. Setters store whatever
 * they receive, so validity and selection are decided by the caller.
 */
package com.galvavo.supai.model;

public class CouponListBean {

    /**
     * These two constants are the only named values for couponUseStatus, yet setCouponUseStatus
     * still accepts any int.
     */
    public static final int COUPON_IS_USED =1;//可使用
    public static final int COUPON_IS_OVERDUE =2;//已经过期的

    private int CompanyId;
    /**
     * CouponMode, UsePermission and UseScope are int codes each paired with a Str field; the two
     * are set separately, so nothing keeps a code and its text in agreement.
     */
    private int CouponMode;
    private String CouponModeStr;
    private String CouponTypeStr;
    private String CreateTime;
    /**
     * DiscountRate and every amount field are Strings; arithmetic on them needs parsing, and text
     * comparison misorders them, for example "100" sorts before "20".
     */
    private String DiscountRate;
    /**
     * Neither validity time is compared with the current time anywhere in this class, so a coupon
     * past its end time still reports COUPON_IS_USED until setCouponUseStatus is called with
     * COUPON_IS_OVERDUE.
     */
    private String EffectivityEndTime;//结束时间
    private String EffectivityStartTime;
    /**
     * The limit and the off amount are stored apart, and nothing checks that the off amount stays
     * below the limit.
     */
    private String FullReduceLimitAmount;//满减金额限制
    private String FullReduceOffAmount;//满减到手金额
    private int Id;
    private boolean IsDisplayDateIco;
    private String Name;
    private String OffAmount;
    private String SerialNumber;
    /**
     * Status is a separate int from couponUseStatus; the two are set independently and neither is
     * derived from the other.
     */
    private int Status;
    private String Title;
    private int UsePermission;
    private String UsePermissionStr;
    private int UseScope;
    private String UseScopeStr;
    private int UserId;

    /**
     * Unlike most fields, this one gets a nonzero default at construction, so a freshly created
     * coupon counts as usable.
     */
    private int couponUseStatus=COUPON_IS_USED;//默认是可以使用的 ;2已经过期的 ，不能使用的;
    /**
     * isSelect is an int, not a boolean; 0 is its starting value, and the class does not limit it
     * to 0 and 1.
     */
    private int isSelect=0;//是否被选中

    public int getCompanyId() {
        return CompanyId;
    }

    public int getCouponMode() {
        return CouponMode;
    }

    public String getCouponModeStr() {
        return CouponModeStr;
    }

    public String getCouponTypeStr() {
        return CouponTypeStr;
    }

    public int getCouponUseStatus() {
        return couponUseStatus;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public String getDiscountRate() {
        return DiscountRate;
    }

    public String getEffectivityEndTime() {
        return EffectivityEndTime;
    }

    public String getEffectivityStartTime() {
        return EffectivityStartTime;
    }

    public String getFullReduceLimitAmount() {
        return FullReduceLimitAmount;
    }

    public String getFullReduceOffAmount() {
        return FullReduceOffAmount;
    }

    public int getId() {
        return Id;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public String getName() {
        return Name;
    }

    public String getOffAmount() {
        return OffAmount;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public int getStatus() {
        return Status;
    }

    public String getTitle() {
        return Title;
    }

    public int getUsePermission() {
        return UsePermission;
    }

    public String getUsePermissionStr() {
        return UsePermissionStr;
    }

    public int getUseScope() {
        return UseScope;
    }

    public String getUseScopeStr() {
        return UseScopeStr;
    }

    public int getUserId() {
        return UserId;
    }

    /**
     * The getter name isIsDisplayDateIco keeps the field's Is prefix after the boolean is prefix.
     */
    public boolean isIsDisplayDateIco() {
        return IsDisplayDateIco;
    }

    public void setCompanyId(int CompanyId) {
        this.CompanyId = CompanyId;
    }

    public void setCouponMode(int CouponMode) {
        this.CouponMode = CouponMode;
    }

    public void setCouponModeStr(String CouponModeStr) {
        this.CouponModeStr = CouponModeStr;
    }

    public void setCouponTypeStr(String CouponTypeStr) {
        this.CouponTypeStr = CouponTypeStr;
    }

    public void setCouponUseStatus(int couponUseStatus) {
        this.couponUseStatus = couponUseStatus;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDiscountRate(String DiscountRate) {
        this.DiscountRate = DiscountRate;
    }

    public void setEffectivityEndTime(String EffectivityEndTime) {
        this.EffectivityEndTime = EffectivityEndTime;
    }

    public void setEffectivityStartTime(String EffectivityStartTime) {
        this.EffectivityStartTime = EffectivityStartTime;
    }

    public void setFullReduceLimitAmount(String fullReduceLimitAmount) {
        FullReduceLimitAmount = fullReduceLimitAmount;
    }

    public void setFullReduceOffAmount(String fullReduceOffAmount) {
        FullReduceOffAmount = fullReduceOffAmount;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIsDisplayDateIco(boolean IsDisplayDateIco) {
        this.IsDisplayDateIco = IsDisplayDateIco;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setOffAmount(String OffAmount) {
        this.OffAmount = OffAmount;
    }

    public void setSerialNumber(String SerialNumber) {
        this.SerialNumber = SerialNumber;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setUsePermission(int UsePermission) {
        this.UsePermission = UsePermission;
    }

    public void setUsePermissionStr(String UsePermissionStr) {
        this.UsePermissionStr = UsePermissionStr;
    }

    public void setUseScope(int UseScope) {
        this.UseScope = UseScope;
    }

    public void setUseScopeStr(String UseScopeStr) {
        this.UseScopeStr = UseScopeStr;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }
}
