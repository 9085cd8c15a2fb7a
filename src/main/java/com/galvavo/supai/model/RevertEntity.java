/*
 * Maps a reply's Data, Message and Result keys onto lower-case fields through Gson's
 * SerializedName; Data holds two coordinates and a type value.
 */
package com.galvavo.supai.model;

import com.google.gson.annotations.SerializedName;

public class RevertEntity{

    @SerializedName("Data")
    private DataDTO data;
    @SerializedName("Message")
    private String message;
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

    public static class DataDTO {
        /**
         * Lat : 51.0
         * LngLatType : 1
         * Lng : 30.0
         */

        public Double Lat;
        public Integer LngLatType;
        public Double Lng;

    }
}
