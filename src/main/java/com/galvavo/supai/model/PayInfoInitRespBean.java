/*
 * Maps the payment-info response through Gson. Each @SerializedName names the JSON key, so Java
 * field names can differ from the wire names. The wrapper carries Data, Message and Result.
 * DataDTO carries amount and value strings, flags, content and job identifiers, a number and a
 * title. Most fields are boxed types, which stay null when their key is missing instead of falling
 * back to 0 or false.
 */
package com.galvavo.supai.model;

import com.google.gson.annotations.SerializedName;

/**
 * description：支付接口返回实体
 */

public class PayInfoInitRespBean {
    /**
     * Data : {"ContentType":2,"PayAmount":0.00,"MpValue":0,"CreditLineMpValue":0,"ResponseTime":0,"IsCreditEnterprise":false,"Commission":0,"IsShowCommissionPay":false}
     * Message :
     * Result : 1
     */

    @SerializedName("Data")
    private DataDTO data;
    /**
     * Renaming the Java field is harmless, but changing the annotation string changes which JSON
     * key fills it.
     */
    @SerializedName("Message")
    private String message;
    /**
     * An Integer rather than an int, so a response without Result leaves it null. Comparing it
     * with an int then unboxes it and throws NullPointerException.
     */
    @SerializedName("Result")
    private Integer result;

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getResult() {
        return result;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    /**
     * Title, ContentId, Number and JobType do not appear in the sample. They stay null whenever
     * the JSON omits them.
     */
    public static class DataDTO {
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Integer getContentId() {
            return contentId;
        }

        public void setContentId(Integer contentId) {
            this.contentId = contentId;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        /**
         * ContentType : 2
         * PayAmount : 0.00
         * MpValue : 0
         * CreditLineMpValue : 0
         * ResponseTime : 0
         * IsCreditEnterprise : false
         * Commission : 0.00
         * IsShowCommissionPay : false
         */

        @SerializedName("ContentType")
        private Integer contentType;
        /**
         * Amounts are Strings. Gson reads a JSON number such as 0.00 into a String field as the
         * text 0.00, so the two decimals survive and no floating-point rounding happens here.
         */
        @SerializedName("PayAmount")
        private String payAmount;
        @SerializedName("MpValue")
        private String mpValue;
        @SerializedName("CreditLineMpValue")
        private String creditLineMpValue;
        @SerializedName("ResponseTime")
        private Integer responseTime;
        /**
         * A boxed Boolean that is null when the key is missing. Using it directly in an if
         * condition unboxes it and would then throw NullPointerException.
         */
        @SerializedName("IsCreditEnterprise")
        private Boolean isCreditEnterprise;
        @SerializedName("Commission")
        private String Commission;
        /**
         * A primitive boolean, unlike the boxed fields around it, so a missing key leaves it
         * false. Its accessors are isShowCommissionPay and setShowCommissionPay, without the
         * field's Is prefix.
         */
        @SerializedName("IsShowCommissionPay")
        private boolean IsShowCommissionPay;
        @SerializedName("Title")
        private String title;
        @SerializedName("ContentId")
        private Integer contentId;
        @SerializedName("Number")
        private String number;
        @SerializedName("JobType")
        private Integer jobType;

        public Integer getJobType() {
            return jobType;
        }

        public void setJobType(Integer jobType) {
            this.jobType = jobType;
        }

        public Integer getContentType() {
            return contentType;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getMpValue() {
            return mpValue;
        }

        public String getCreditLineMpValue() {
            return creditLineMpValue;
        }

        public Integer getResponseTime() {
            return responseTime;
        }

        public Boolean getIsCreditEnterprise() {
            return isCreditEnterprise;
        }

        public String getCommission() {
            return Commission;
        }

        public boolean isShowCommissionPay() {
            return IsShowCommissionPay;
        }

        public void setContentType(Integer contentType) {
            this.contentType = contentType;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public void setMpValue(String mpValue) {
            this.mpValue = mpValue;
        }

        public void setCreditLineMpValue(String creditLineMpValue) {
            this.creditLineMpValue = creditLineMpValue;
        }

        public void setResponseTime(Integer responseTime) {
            this.responseTime = responseTime;
        }

        public void setIsCreditEnterprise(Boolean isCreditEnterprise) {
            this.isCreditEnterprise = isCreditEnterprise;
        }

        public void setCommission(String commission) {
            Commission = commission;
        }

        public void setShowCommissionPay(boolean showCommissionPay) {
            IsShowCommissionPay = showCommissionPay;
        }
    }
}
