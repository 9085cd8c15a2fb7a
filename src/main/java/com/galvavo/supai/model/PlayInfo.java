/*
 * Maps one JSON object onto fields through Gson's SerializedName, so a capitalized key such as
 * RealAmount fills the matching lower-camel field when Gson reads the object, and is written under
 * that key when Gson writes it. Every field is a reference type, so a key missing from the JSON
 * leaves its field null rather than 0 or false, and the getters return that null as is.
 */
package com.galvavo.supai.model;

import com.google.gson.annotations.SerializedName;

public class PlayInfo {
    @SerializedName("Id")
    private Integer id;
    @SerializedName("AppleProductId")
    private String appleProductId;
    @SerializedName("IsContinuousPay")
    private Boolean isContinuousPay;
    @SerializedName("MemberCategory")
    private String memberCategory;
    @SerializedName("MemberCategoryName")
    private String memberCategoryName;
    @SerializedName("OriginalAmount")
    private String originalAmount;
    @SerializedName("RealAmount")
    private String realAmount;
    @SerializedName("SetMealType")
    private String setMealType;
    @SerializedName("SetMealTypeName")
    private String setMealTypeName;

    public String getAppleProductId() {
        return appleProductId;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsContinuousPay() {
        return isContinuousPay;
    }

    public String getMemberCategory() {
        return memberCategory;
    }

    public String getMemberCategoryName() {
        return memberCategoryName;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getSetMealType() {
        return setMealType;
    }

    public String getSetMealTypeName() {
        return setMealTypeName;
    }

    public void setAppleProductId(String appleProductId) {
        this.appleProductId = appleProductId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsContinuousPay(Boolean isContinuousPay) {
        this.isContinuousPay = isContinuousPay;
    }

    public void setMemberCategory(String memberCategory) {
        this.memberCategory = memberCategory;
    }

    public void setMemberCategoryName(String memberCategoryName) {
        this.memberCategoryName = memberCategoryName;
    }

    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public void setSetMealType(String setMealType) {
        this.setMealType = setMealType;
    }

    public void setSetMealTypeName(String setMealTypeName) {
        this.setMealTypeName = setMealTypeName;
    }
}
