/*
 * Maps one job configuration response into Java objects through Gson. Capitalised JSON keys become
 * camelCase fields through @SerializedName, or bind to the field name itself where there is no
 * annotation. The response holds two nested objects: the dispose settings and the service
 * problems. The dispose settings carry numeric amounts, integer codes, a set of Boolean required
 * flags and two lists of static nested entry types. The service problems carry a count and a list.
 * Callers reach the data through the two public fields and then through plain getters and setters,
 * which hold no logic and need no call order.
 */
package com.galvavo.supai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level object for the whole response; nothing in it computes or validates, so whatever the
 * JSON contains, or omits, is exactly what the getters later return.
 */
public class SendJobConfigV2Bean implements Serializable {

    public JobDisposeSetOutput JobDisposeSetOutput;

    /**
     * Non-static inner class, so each instance belongs to an enclosing SendJobConfigV2Bean. Every
     * field is a boxed wrapper or a list, written either by Gson through the annotated keys or by
     * the setters below, with no defaults and no checks between fields.
     */
    public class JobDisposeSetOutput {
        /**
         * The amount fields are Double, so a JSON value such as 12.5 is kept as 12.5, and a
         * missing key gives null rather than 0.0; nothing here rounds, bounds or checks the sign.
         */
        @SerializedName("DelayPastDueAmount")
        private Double delayPastDueAmount;
        /**
         * DisposeType, Id and JobType are held as Integer codes exactly as received; this class
         * gives their values no meaning and keeps null when a key is absent.
         */
        @SerializedName("DisposeType")
        private Integer disposeType;
        @SerializedName("Id")
        private Integer id;
        /**
         * Each Is...Required flag maps one capitalised key to one field. For example,
         * {"IsDomainRequired": true} sets isDomainRequired to Boolean.TRUE, while leaving the key
         * out keeps null, so every flag has three states: true, false and unknown.
         */
        @SerializedName("IsDisposeAddressRequired")
        private Boolean isDisposeAddressRequired;
        @SerializedName("IsDisposeNameRequired")
        private Boolean isDisposeNameRequired;
        @SerializedName("IsDomainRequired")
        private Boolean isDomainRequired;
        @SerializedName("IsDoorNameRequired")
        private Boolean isDoorNameRequired;
        @SerializedName("IsEarliestDoorTimeRequired")
        private Boolean isEarliestDoorTimeRequired;
        @SerializedName("IsEngineerQuantityRequired")
        private Boolean isEngineerQuantityRequired;
        @SerializedName("IsEnterpriseRequired")
        private Boolean isEnterpriseRequired;
        @SerializedName("IsFirstProductRequired")
        private Boolean isFirstProductRequired;
        @SerializedName("IsIndustryRequired")
        private Boolean isIndustryRequired;
        @SerializedName("IsInnerDisposeCodeRequired")
        private Boolean isInnerDisposeCodeRequired;
        @SerializedName("IsLatestDoorTimeRequired")
        private Boolean isLatestDoorTimeRequired;
        @SerializedName("IsLowestBudgetRequired")
        private Boolean isLowestBudgetRequired;
        @SerializedName("IsMaximumBudgetRequired")
        private Boolean isMaximumBudgetRequired;
        /**
         * IsMember is mapped like the Is...Required flags around it and has the same three states,
         * but nothing in this class links it to them.
         */
        @SerializedName("IsMember")
        private Boolean isMember;
        @SerializedName("IsOfferIdRequired")
        private Boolean isOfferIdRequired;
        @SerializedName("IsPreServiceDaysRequired")
        private Boolean isPreServiceDaysRequired;
        @SerializedName("IsProductBrandRequired")
        private Boolean isProductBrandRequired;
        @SerializedName("IsProductQuantityRequired")
        private Boolean isProductQuantityRequired;
        @SerializedName("IsProductSerialRequired")
        private Boolean isProductSerialRequired;
        @SerializedName("IsSecondProductRequired")
        private Boolean isSecondProductRequired;
        @SerializedName("IsServiceDescribeRequired")
        private Boolean isServiceDescribeRequired;
        @SerializedName("IsServiceStageRequired")
        private Boolean isServiceStageRequired;
        @SerializedName("IsSiteContactPhoneRequired")
        private Boolean isSiteContactPhoneRequired;
        @SerializedName("IsSiteContactsRequired")
        private Boolean isSiteContactsRequired;
        @SerializedName("IsSiteDataUploadRequired")
        private Boolean isSiteDataUploadRequired;
        @SerializedName("IsSpareContactPhoneRequired")
        private Boolean isSpareContactPhoneRequired;
        @SerializedName("IsSpareContactsRequired")
        private Boolean isSpareContactsRequired;
        @SerializedName("IsThirdProductRequired")
        private Boolean isThirdProductRequired;
        /**
         * Like the other amounts this is a Double taken as sent, so 0.0 from the JSON and a
         * missing key stay distinguishable as 0.0 versus null.
         */
        @SerializedName("JobPoolTopAmount")
        private Double jobPoolTopAmount;
        @SerializedName("JobType")
        private Integer jobType;
        @SerializedName("UrgentAmount")
        private Double urgentAmount;
        /**
         * UrgentTotalAmount is an Integer while UrgentAmount is a Double. A fractional JSON value
         * such as 3.5 under this key makes Gson's integer parsing throw instead of truncating it
         * to 3.
         */
        @SerializedName("UrgentTotalAmount")
        private Integer urgentTotalAmount;
        /**
         * Null when the key is absent and an empty list for []; elements keep the JSON array
         * order, and each one also carries its own FieldIndex, which is stored separately from
         * that position.
         */
        @SerializedName("ExtendFieldList")
        private List<ExtendFieldListBean> extendFieldList;
        /**
         * Entries of the static PropListDTO type below, filled in array order; null when the key
         * is missing.
         */
        @SerializedName("PropList")
        private List<PropListDTO> propList;

        public Double getDelayPastDueAmount() {
            return delayPastDueAmount;
        }

        public Integer getDisposeType() {
            return disposeType;
        }

        public Integer getId() {
            return id;
        }

        /**
         * Getters return the stored Boolean itself. Unboxing a null result, as in if
         * (getIsDisposeAddressRequired()), throws NullPointerException, whereas
         * Boolean.TRUE.equals(getIsDisposeAddressRequired()) reads a missing flag as false; the
         * same holds for every flag getter here.
         */
        public Boolean getIsDisposeAddressRequired() {
            return isDisposeAddressRequired;
        }

        public Boolean getIsDisposeNameRequired() {
            return isDisposeNameRequired;
        }

        public Boolean getIsDomainRequired() {
            return isDomainRequired;
        }

        public Boolean getIsDoorNameRequired() {
            return isDoorNameRequired;
        }

        public Boolean getIsEarliestDoorTimeRequired() {
            return isEarliestDoorTimeRequired;
        }

        public Boolean getIsEngineerQuantityRequired() {
            return isEngineerQuantityRequired;
        }

        public Boolean getIsEnterpriseRequired() {
            return isEnterpriseRequired;
        }

        public Boolean getIsFirstProductRequired() {
            return isFirstProductRequired;
        }

        public Boolean getIsIndustryRequired() {
            return isIndustryRequired;
        }

        public Boolean getIsInnerDisposeCodeRequired() {
            return isInnerDisposeCodeRequired;
        }

        public Boolean getIsLatestDoorTimeRequired() {
            return isLatestDoorTimeRequired;
        }

        public Boolean getIsLowestBudgetRequired() {
            return isLowestBudgetRequired;
        }

        public Boolean getIsMaximumBudgetRequired() {
            return isMaximumBudgetRequired;
        }

        public Boolean getIsMember() {
            return isMember;
        }

        public Boolean getIsOfferIdRequired() {
            return isOfferIdRequired;
        }

        public Boolean getIsPreServiceDaysRequired() {
            return isPreServiceDaysRequired;
        }

        public Boolean getIsProductBrandRequired() {
            return isProductBrandRequired;
        }

        public Boolean getIsProductQuantityRequired() {
            return isProductQuantityRequired;
        }

        public Boolean getIsProductSerialRequired() {
            return isProductSerialRequired;
        }

        public Boolean getIsSecondProductRequired() {
            return isSecondProductRequired;
        }

        public Boolean getIsServiceDescribeRequired() {
            return isServiceDescribeRequired;
        }

        public Boolean getIsServiceStageRequired() {
            return isServiceStageRequired;
        }

        public Boolean getIsSiteContactPhoneRequired() {
            return isSiteContactPhoneRequired;
        }

        public Boolean getIsSiteContactsRequired() {
            return isSiteContactsRequired;
        }

        public Boolean getIsSiteDataUploadRequired() {
            return isSiteDataUploadRequired;
        }

        public Boolean getIsSpareContactPhoneRequired() {
            return isSpareContactPhoneRequired;
        }

        public Boolean getIsSpareContactsRequired() {
            return isSpareContactsRequired;
        }

        public Boolean getIsThirdProductRequired() {
            return isThirdProductRequired;
        }

        public Double getJobPoolTopAmount() {
            return jobPoolTopAmount;
        }

        public Integer getJobType() {
            return jobType;
        }

        public Double getUrgentAmount() {
            return urgentAmount;
        }

        public Integer getUrgentTotalAmount() {
            return urgentTotalAmount;
        }

        /**
         * Returns the field's own list reference, not a copy, so adding to or removing from the
         * returned list changes this object's state directly.
         */
        public List<ExtendFieldListBean> getExtendFieldList() {
            return extendFieldList;
        }

        /**
         * Setters store the value as given, null included, with no range or consistency checks.
         * Gson writes the fields reflectively and does not call these methods, so any logic added
         * to a setter would not run during parsing.
         */
        public void setDelayPastDueAmount(Double delayPastDueAmount) {
            this.delayPastDueAmount = delayPastDueAmount;
        }

        public void setDisposeType(Integer disposeType) {
            this.disposeType = disposeType;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setIsDisposeAddressRequired(Boolean isDisposeAddressRequired) {
            this.isDisposeAddressRequired = isDisposeAddressRequired;
        }

        public void setIsDisposeNameRequired(Boolean isDisposeNameRequired) {
            this.isDisposeNameRequired = isDisposeNameRequired;
        }

        public void setIsDomainRequired(Boolean isDomainRequired) {
            this.isDomainRequired = isDomainRequired;
        }

        public void setIsDoorNameRequired(Boolean isDoorNameRequired) {
            this.isDoorNameRequired = isDoorNameRequired;
        }

        public void setIsEarliestDoorTimeRequired(Boolean isEarliestDoorTimeRequired) {
            this.isEarliestDoorTimeRequired = isEarliestDoorTimeRequired;
        }

        public void setIsEngineerQuantityRequired(Boolean isEngineerQuantityRequired) {
            this.isEngineerQuantityRequired = isEngineerQuantityRequired;
        }

        public void setIsEnterpriseRequired(Boolean isEnterpriseRequired) {
            this.isEnterpriseRequired = isEnterpriseRequired;
        }

        public void setIsFirstProductRequired(Boolean isFirstProductRequired) {
            this.isFirstProductRequired = isFirstProductRequired;
        }

        public void setIsIndustryRequired(Boolean isIndustryRequired) {
            this.isIndustryRequired = isIndustryRequired;
        }

        public void setIsInnerDisposeCodeRequired(Boolean isInnerDisposeCodeRequired) {
            this.isInnerDisposeCodeRequired = isInnerDisposeCodeRequired;
        }

        public void setIsLatestDoorTimeRequired(Boolean isLatestDoorTimeRequired) {
            this.isLatestDoorTimeRequired = isLatestDoorTimeRequired;
        }

        public void setIsLowestBudgetRequired(Boolean isLowestBudgetRequired) {
            this.isLowestBudgetRequired = isLowestBudgetRequired;
        }

        public void setIsMaximumBudgetRequired(Boolean isMaximumBudgetRequired) {
            this.isMaximumBudgetRequired = isMaximumBudgetRequired;
        }

        public void setIsMember(Boolean isMember) {
            this.isMember = isMember;
        }

        public void setIsOfferIdRequired(Boolean isOfferIdRequired) {
            this.isOfferIdRequired = isOfferIdRequired;
        }

        public void setIsPreServiceDaysRequired(Boolean isPreServiceDaysRequired) {
            this.isPreServiceDaysRequired = isPreServiceDaysRequired;
        }

        public void setIsProductBrandRequired(Boolean isProductBrandRequired) {
            this.isProductBrandRequired = isProductBrandRequired;
        }

        public void setIsProductQuantityRequired(Boolean isProductQuantityRequired) {
            this.isProductQuantityRequired = isProductQuantityRequired;
        }

        public void setIsProductSerialRequired(Boolean isProductSerialRequired) {
            this.isProductSerialRequired = isProductSerialRequired;
        }

        public void setIsSecondProductRequired(Boolean isSecondProductRequired) {
            this.isSecondProductRequired = isSecondProductRequired;
        }

        public void setIsServiceDescribeRequired(Boolean isServiceDescribeRequired) {
            this.isServiceDescribeRequired = isServiceDescribeRequired;
        }

        public void setIsServiceStageRequired(Boolean isServiceStageRequired) {
            this.isServiceStageRequired = isServiceStageRequired;
        }

        public void setIsSiteContactPhoneRequired(Boolean isSiteContactPhoneRequired) {
            this.isSiteContactPhoneRequired = isSiteContactPhoneRequired;
        }

        public void setIsSiteContactsRequired(Boolean isSiteContactsRequired) {
            this.isSiteContactsRequired = isSiteContactsRequired;
        }

        public void setIsSiteDataUploadRequired(Boolean isSiteDataUploadRequired) {
            this.isSiteDataUploadRequired = isSiteDataUploadRequired;
        }

        public void setIsSpareContactPhoneRequired(Boolean isSpareContactPhoneRequired) {
            this.isSpareContactPhoneRequired = isSpareContactPhoneRequired;
        }

        public void setIsSpareContactsRequired(Boolean isSpareContactsRequired) {
            this.isSpareContactsRequired = isSpareContactsRequired;
        }

        public void setIsThirdProductRequired(Boolean isThirdProductRequired) {
            this.isThirdProductRequired = isThirdProductRequired;
        }

        public void setJobPoolTopAmount(Double jobPoolTopAmount) {
            this.jobPoolTopAmount = jobPoolTopAmount;
        }

        public void setJobType(Integer jobType) {
            this.jobType = jobType;
        }

        public void setUrgentAmount(Double urgentAmount) {
            this.urgentAmount = urgentAmount;
        }

        public void setUrgentTotalAmount(Integer urgentTotalAmount) {
            this.urgentTotalAmount = urgentTotalAmount;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up through getExtendFieldList as well.
         */
        public void setExtendFieldList(List<ExtendFieldListBean> extendFieldList) {
            this.extendFieldList = extendFieldList;
        }

        /**
         * Same reference semantics as getExtendFieldList: the returned list is the stored one, and
         * a missing PropList key yields null rather than an empty list.
         */
        public List<PropListDTO> getPropList() {
            return propList;
        }

        public void setPropList(List<PropListDTO> propList) {
            this.propList = propList;
        }
    }

    /**
     * Static nested type, so an entry can be created without an enclosing bean. Each entry pairs a
     * field index and name with a required flag, all boxed, so any of them may be null when its
     * key is missing.
     */
    public static class ExtendFieldListBean  {

        @SerializedName("FieldIndex")
        private Integer fieldIndex;
        @SerializedName("FieldName")
        private String fieldName;

        public Integer getFieldIndex() {
            return fieldIndex;
        }

        public String getFieldName() {
            return fieldName;
        }

        /**
         * Reads isRequired, declared at the end of the class; Java allows the use before the
         * declaration, and the getter works the same either way.
         */
        public Boolean getIsRequired() {
            return isRequired;
        }

        public void setFieldIndex(Integer fieldIndex) {
            this.fieldIndex = fieldIndex;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public void setIsRequired(Boolean isRequired) {
            this.isRequired = isRequired;
        }

        /**
         * The position after the accessors has no effect on Gson, which still binds the
         * "IsRequired" key here.
         */
        @SerializedName("IsRequired")
        private Boolean isRequired;
    }
    public class ServiceProblemOutput{
        /**
         * Primitive int, so a missing key leaves 0 rather than null. The count is stored
         * independently of the list: a count of 5 with three list entries is kept as received,
         * since nothing compares them.
         */
        private int ServiceProblemCount;

        public List<ReleaseWorkSpecialNeedBean> getServiceProblemList() {
            return ServiceProblemList;
        }

        public void setServiceProblemList(List<ReleaseWorkSpecialNeedBean> serviceProblemList) {
            ServiceProblemList = serviceProblemList;
        }

        public void setServiceProblemCount(int serviceProblemCount) {
            ServiceProblemCount = serviceProblemCount;
        }

        public int getServiceProblemCount() {
            return ServiceProblemCount;
        }

        /**
         * Null when the key is absent; the getter returns this reference directly, with no copy.
         */
        private List<ReleaseWorkSpecialNeedBean> ServiceProblemList;
    }

    /**
     * Binds to the JSON key "ServiceProblemOutput" by field name, and stays null when the response
     * omits it.
     */
    public ServiceProblemOutput ServiceProblemOutput;

    /**
     * Static nested entry of the dispose settings' PropList, mixing JSON-mapped fields with one
     * unmapped flag.
     */
    public static class PropListDTO {

        @SerializedName("PropName")
        private String propName;
        @SerializedName("PropType")
        private Integer propType;
        @SerializedName("Remark")
        private String remark;
        /**
         * TotalCount and UsedCount are stored independently as Integer. Nothing here checks that
         * the used count stays at or below the total, or derives a remainder from the two.
         */
        @SerializedName("TotalCount")
        private Integer totalCount;
        @SerializedName("UsedCount")
        private Integer usedCount;
        /**
         * Kept as a String, unlike the Double amounts of the dispose settings. Gson's string
         * handling accepts a JSON number here, so 20 arrives as the text "20" and 20.5 as "20.5".
         */
        @SerializedName("Amount")
        private String amount;
        private Boolean isSelect;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public Boolean getSelect() {
            return isSelect;
        }

        public void setSelect(Boolean select) {
            isSelect = select;
        }

        public String getPropName() {
            return propName;
        }

        public void setPropName(String propName) {
            this.propName = propName;
        }

        public Integer getPropType() {
            return propType;
        }

        public void setPropType(Integer propType) {
            this.propType = propType;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Integer getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(Integer totalCount) {
            this.totalCount = totalCount;
        }

        public Integer getUsedCount() {
            return usedCount;
        }

        public void setUsedCount(Integer usedCount) {
            this.usedCount = usedCount;
        }
    }
}
