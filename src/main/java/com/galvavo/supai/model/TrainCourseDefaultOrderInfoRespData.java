/*
 * Wraps the response carrying default order details for a training course: a Result code and
 * Message beside one DataBean. The DataBean holds account text fields, two user ids, the course
 * id, a price and a name. Every member is a getter or setter, and the setters take parameters
 * named exactly like the fields.
 */
package com.galvavo.supai.model;

public class TrainCourseDefaultOrderInfoRespData {

    /**
     * Data : {"Acc_Email":"","Acc_IdCard":"","Acc_NowName":"","BpoUserId":0,"HandSet":"","ImageField":"","TrainId":2404,"TrainUserId":0,"Train_Money1":"0.01","Train_Name":""}
     * Message :
     * Result : 1
     */

    private DataBean Data;
    private String Message;
    private int Result;

    public DataBean getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    /**
     * The parameter shadows the field, so this.Data is needed; a bare Data = Data would assign the
     * parameter to itself and leave the field unchanged.
     */
    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    /**
     * Static, so it can be created without an outer instance.
     */
    public static class DataBean {
        /**
         * Acc_Email :
         * Acc_IdCard :
         * Acc_NowName :
         * BpoUserId :
         * HandSet :
         * ImageField :
         * TrainId : 2404
         * TrainUserId :
         * Train_Money1 : 0.01
         * Train_Name :
         */

        private String Acc_Email;
        /**
         * The Acc_ strings are empty in the sample and are returned as stored, with no masking or
         * trimming.
         */
        private String Acc_IdCard;
        private String Acc_NowName;
        /**
         * BpoUserId and TrainUserId read 0 when never set, the same as an explicit 0 like the one
         * in the Data sample above, so the two cases cannot be told apart.
         */
        private int BpoUserId;
        private String HandSet;
        private String ImageField;
        private int TrainId;
        private int TrainUserId;
        /**
         * Held as text (0.01 in the sample); turning it into a number needs a parse, and a double
         * cannot hold 0.01 exactly.
         */
        private String Train_Money1;
        private String Train_Name;

        public String getAcc_Email() {
            return Acc_Email;
        }

        public String getAcc_IdCard() {
            return Acc_IdCard;
        }

        public String getAcc_NowName() {
            return Acc_NowName;
        }

        public int getBpoUserId() {
            return BpoUserId;
        }

        public String getHandSet() {
            return HandSet;
        }

        public String getImageField() {
            return ImageField;
        }

        public int getTrainId() {
            return TrainId;
        }

        public int getTrainUserId() {
            return TrainUserId;
        }

        public String getTrain_Money1() {
            return Train_Money1;
        }

        public String getTrain_Name() {
            return Train_Name;
        }

        public void setAcc_Email(String Acc_Email) {
            this.Acc_Email = Acc_Email;
        }

        public void setAcc_IdCard(String Acc_IdCard) {
            this.Acc_IdCard = Acc_IdCard;
        }

        public void setAcc_NowName(String Acc_NowName) {
            this.Acc_NowName = Acc_NowName;
        }

        public void setBpoUserId(int BpoUserId) {
            this.BpoUserId = BpoUserId;
        }

        public void setHandSet(String HandSet) {
            this.HandSet = HandSet;
        }

        public void setImageField(String ImageField) {
            this.ImageField = ImageField;
        }

        public void setTrainId(int TrainId) {
            this.TrainId = TrainId;
        }

        public void setTrainUserId(int TrainUserId) {
            this.TrainUserId = TrainUserId;
        }

        public void setTrain_Money1(String Train_Money1) {
            this.Train_Money1 = Train_Money1;
        }

        public void setTrain_Name(String Train_Name) {
            this.Train_Name = Train_Name;
        }
    }
}
