/*
 * Represents an order detail response: an envelope of result code, message and a data object. The
 * data object combines scalar order fields with three lists: exam entries, status log entries and
 * courses. It uses ints for identifiers, counts and flags and Strings for every money amount and
 * time, so values come out as sent, and any formatting or arithmetic belongs to the caller. The
 * status log list uses TrainCourseOrderDetailBean rather than a class nested here, while exam and
 * course entries are nested types. All accessors are plain field reads and writes with no
 * validation, and unset lists stay null.
 */
package com.galvavo.supai.model;

import java.util.List;

public class CourseOrderDetailInfoRespBean {

    /**
     * Data : {"Train_ID":0,"Attend_Id":0,"Train_Name":"string","TrainExamList":[{"Paper_Name":"string","Te_Id":0}],"Train_Money1":"string","AttendMoney":"string","CreatTimeStr":"string","InfoArray":[{"Attend_Id":0,"CreatTimeStr":"string","Attendstatus":"string","LogDesc":"string"}],"OrderPayTimeStr":"string","CourseList":[{"Course_ID":0,"CourseAddr2":"string","CourseName":"string"}],"IsShowRefundBtn":0,"ApplicPassCount":0,"Applic_Type":0,"OriginalPrice":"string","ImageField":"string"}
     * Result : 0
     * Message : string
     */

    private DataBean Data;
    /**
     * Defaults to 0 when not set, the same as the sample value, so a missing code and an explicit
     * 0 cannot be told apart here.
     */
    private int Result;
    private String Message;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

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

    /**
     * Carries the order fields; a null Data leaves nothing to read, so check it before calling its
     * getters.
     */
    public static class DataBean {
        /**
         * Train_ID : 0
         * Attend_Id : 0
         * Train_Name : string
         * TrainExamList : [{"Paper_Name":"string","Te_Id":0}]
         * Train_Money1 : string
         * AttendMoney : string
         * CreatTimeStr : string
         * InfoArray : [{"Attend_Id":0,"CreatTimeStr":"string","Attendstatus":"string","LogDesc":"string"}]
         * OrderPayTimeStr : string
         * CourseList : [{"Course_ID":0,"CourseAddr2":"string","CourseName":"string"}]
         * IsShowRefundBtn : 0
         * ApplicPassCount : 0
         * Applic_Type : 0
         * OriginalPrice : string
         * ImageField : string
         */

        private int Train_ID;
        private int Attend_Id;
        private String Train_Name;
        /**
         * Amounts are strings, so compare or add them only after parsing, and expect a failure if
         * the text is not numeric.
         */
        private String Train_Money1;
        private String AttendMoney;
        /**
         * Times arrive as preformatted strings; nothing here parses or checks them.
         */
        private String CreatTimeStr;
        private String OrderPayTimeStr;
        /**
         * Int used as a flag for the refund button; it is stored as sent, and this class does not
         * limit it to 0 or 1.
         */
        private int IsShowRefundBtn;
        /**
         * Count kept as its own field; it is not derived from the size of CourseList or InfoArray
         * and can differ from them.
         */
        private int ApplicPassCount;
        private int Applic_Type;
        /**
         * A further price string alongside Train_Money1 and AttendMoney; this class neither
         * relates nor compares the three.
         */
        private String OriginalPrice;
        private String ImageField;
        private List<TrainExamListBean> TrainExamList;
        /**
         * Per the sample, each element carries its own Attend_Id and CreatTimeStr, separate from
         * the fields of the same names on this object.
         */
        private List<TrainCourseOrderDetailBean> InfoArray;
        private List<CourseListBean> CourseList;

        public int getTrain_ID() {
            return Train_ID;
        }

        public void setTrain_ID(int Train_ID) {
            this.Train_ID = Train_ID;
        }

        public int getAttend_Id() {
            return Attend_Id;
        }

        public void setAttend_Id(int Attend_Id) {
            this.Attend_Id = Attend_Id;
        }

        public String getTrain_Name() {
            return Train_Name;
        }

        public void setTrain_Name(String Train_Name) {
            this.Train_Name = Train_Name;
        }

        public String getTrain_Money1() {
            return Train_Money1;
        }

        public void setTrain_Money1(String Train_Money1) {
            this.Train_Money1 = Train_Money1;
        }

        public String getAttendMoney() {
            return AttendMoney;
        }

        public void setAttendMoney(String AttendMoney) {
            this.AttendMoney = AttendMoney;
        }

        public String getCreatTimeStr() {
            return CreatTimeStr;
        }

        public void setCreatTimeStr(String CreatTimeStr) {
            this.CreatTimeStr = CreatTimeStr;
        }

        public String getOrderPayTimeStr() {
            return OrderPayTimeStr;
        }

        public void setOrderPayTimeStr(String OrderPayTimeStr) {
            this.OrderPayTimeStr = OrderPayTimeStr;
        }

        public int getIsShowRefundBtn() {
            return IsShowRefundBtn;
        }

        public void setIsShowRefundBtn(int IsShowRefundBtn) {
            this.IsShowRefundBtn = IsShowRefundBtn;
        }

        public int getApplicPassCount() {
            return ApplicPassCount;
        }

        public void setApplicPassCount(int ApplicPassCount) {
            this.ApplicPassCount = ApplicPassCount;
        }

        public int getApplic_Type() {
            return Applic_Type;
        }

        public void setApplic_Type(int Applic_Type) {
            this.Applic_Type = Applic_Type;
        }

        public String getOriginalPrice() {
            return OriginalPrice;
        }

        public void setOriginalPrice(String OriginalPrice) {
            this.OriginalPrice = OriginalPrice;
        }

        public String getImageField() {
            return ImageField;
        }

        public void setImageField(String ImageField) {
            this.ImageField = ImageField;
        }

        public List<TrainExamListBean> getTrainExamList() {
            return TrainExamList;
        }

        public void setTrainExamList(List<TrainExamListBean> TrainExamList) {
            this.TrainExamList = TrainExamList;
        }

        public List<TrainCourseOrderDetailBean> getInfoArray() {
            return InfoArray;
        }

        public void setInfoArray(List<TrainCourseOrderDetailBean> InfoArray) {
            this.InfoArray = InfoArray;
        }

        public List<CourseListBean> getCourseList() {
            return CourseList;
        }

        public void setCourseList(List<CourseListBean> CourseList) {
            this.CourseList = CourseList;
        }

        /**
         * One exam entry: a paper name and an int Te_Id, both stored as sent, with no link back to
         * the order.
         */
        public static class TrainExamListBean {
            /**
             * Paper_Name : string
             * Te_Id : 0
             */

            private String Paper_Name;
            private int Te_Id;

            public String getPaper_Name() {
                return Paper_Name;
            }

            public void setPaper_Name(String Paper_Name) {
                this.Paper_Name = Paper_Name;
            }

            public int getTe_Id() {
                return Te_Id;
            }

            public void setTe_Id(int Te_Id) {
                this.Te_Id = Te_Id;
            }
        }

        /**
         * One course on the order, with its id, address text and name; fields default to 0 and
         * null when not set.
         */
        public static class CourseListBean {
            /**
             * Course_ID : 0
             * CourseAddr2 : string
             * CourseName : string
             */

            private int Course_ID;
            private String CourseAddr2;
            private String CourseName;

            public int getCourse_ID() {
                return Course_ID;
            }

            public void setCourse_ID(int Course_ID) {
                this.Course_ID = Course_ID;
            }

            public String getCourseAddr2() {
                return CourseAddr2;
            }

            public void setCourseAddr2(String CourseAddr2) {
                this.CourseAddr2 = CourseAddr2;
            }

            public String getCourseName() {
                return CourseName;
            }

            public void setCourseName(String CourseName) {
                this.CourseName = CourseName;
            }
        }
    }
}
