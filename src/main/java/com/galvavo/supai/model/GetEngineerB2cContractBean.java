/*
 * Maps a response envelope through Gson. @SerializedName ties the capitalized JSON keys Data,
 * Message and Result to lowercase fields. The payload is a DataDTO holding the contract's ids and
 * URL.
 */
package com.galvavo.supai.model;

import com.google.gson.annotations.SerializedName;

public class GetEngineerB2cContractBean {
    @SerializedName("Data")
    private DataDTO data;
    @SerializedName("Message")
    private String message;
    /**
     * A primitive int cannot hold null, so a missing Result key leaves 0, just as with contractId
     * and contractTemplateId.
     */
    @SerializedName("Result")
    private int result;

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * A static nested class, so it can be built without an outer instance.
     */
    public static class DataDTO {
        @SerializedName("ContractId")
        private int contractId;
        @SerializedName("ContractTemplateId")
        private int contractTemplateId;
        @SerializedName("ContractUrl")
        private String contractUrl;

        public int getContractId() {
            return contractId;
        }

        public int getContractTemplateId() {
            return contractTemplateId;
        }

        public String getContractUrl() {
            return contractUrl;
        }

        public void setContractId(int contractId) {
            this.contractId = contractId;
        }

        public void setContractTemplateId(int contractTemplateId) {
            this.contractTemplateId = contractTemplateId;
        }

        public void setContractUrl(String contractUrl) {
            this.contractUrl = contractUrl;
        }
    }
}
