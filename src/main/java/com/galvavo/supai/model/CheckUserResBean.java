/*
 * Models a response envelope of a result code, a message and a Data object holding one integer,
 * IsMaintenanceData.
 */
package com.galvavo.supai.model;

public class CheckUserResBean {

    private int Result;
    private String Message;
    private DataBean Data;

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public static class DataBean {

        /**
         * Kept as an int rather than a boolean, so readers compare it with numeric codes; an unset
         * value reads as 0.
         */
        private int IsMaintenanceData;

        public int getIsMaintenanceData() {
            return IsMaintenanceData;
        }

        public void setIsMaintenanceData(int IsMaintenanceData) {
            this.IsMaintenanceData = IsMaintenanceData;
        }
    }
}
