/*
 * Holds a response envelope for one training course's details: an int Result, a Message string and
 * a Data payload. The payload carries the course's scalar fields together with two lists, one of
 * course entries and one of exam entries, each element a small nested bean. Every class here only
 * stores values through plain getters and setters, with no checks, conversion or derived state, so
 * a caller reads getData() and then walks its lists. Fields never set keep Java defaults: 0 for
 * int and null for String and List.
 */
package com.galvavo.supai.model;

import java.util.List;

public class TrainCourseDetailRespBean {

    /**
     * Stays null until setData is called, so callers must check it before reading any nested
     * field.
     */
    private DataBean Data;
    private String Message;
    /**
     * Plain int whose values are not defined in this class; an envelope that never had it set
     * reports 0.
     */
    private int Result;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    /**
     * Amounts such as OriginalPrice and Train_Money1 are kept as text, so any arithmetic or
     * formatting needs the caller to parse them first.
     */
    public static class DataBean {

        private int ApplicPassCount;
        private int CoursePackageForms;
        private String ImageField;
        /**
         * Kept as an int rather than a boolean, so callers compare it against numeric codes; no
         * range is enforced and it is 0 when unset.
         */
        private int IsOnSale;
        private String OriginalPrice;
        private String Train_Content;
        private String Train_Endtime;
        private int Train_ID;
        private String Train_Money1;
        private String Train_Name;
        /**
         * The getter returns this same list object, not a copy, so edits made through it change
         * this bean.
         */
        private List<CourseListBean> CourseList;
        private List<TrainExamListBean> TrainExamList;

        public int getApplicPassCount() {
            return ApplicPassCount;
        }

        public void setApplicPassCount(int ApplicPassCount) {
            this.ApplicPassCount = ApplicPassCount;
        }

        public int getCoursePackageForms() {
            return CoursePackageForms;
        }

        public void setCoursePackageForms(int CoursePackageForms) {
            this.CoursePackageForms = CoursePackageForms;
        }

        public String getImageField() {
            return ImageField;
        }

        public void setImageField(String ImageField) {
            this.ImageField = ImageField;
        }

        public int getIsOnSale() {
            return IsOnSale;
        }

        public void setIsOnSale(int IsOnSale) {
            this.IsOnSale = IsOnSale;
        }

        public String getOriginalPrice() {
            return OriginalPrice;
        }

        public void setOriginalPrice(String OriginalPrice) {
            this.OriginalPrice = OriginalPrice;
        }

        public String getTrain_Content() {
            return Train_Content;
        }

        public void setTrain_Content(String Train_Content) {
            this.Train_Content = Train_Content;
        }

        public String getTrain_Endtime() {
            return Train_Endtime;
        }

        public void setTrain_Endtime(String Train_Endtime) {
            this.Train_Endtime = Train_Endtime;
        }

        public int getTrain_ID() {
            return Train_ID;
        }

        public void setTrain_ID(int Train_ID) {
            this.Train_ID = Train_ID;
        }

        public String getTrain_Money1() {
            return Train_Money1;
        }

        public void setTrain_Money1(String Train_Money1) {
            this.Train_Money1 = Train_Money1;
        }

        public String getTrain_Name() {
            return Train_Name;
        }

        public void setTrain_Name(String Train_Name) {
            this.Train_Name = Train_Name;
        }

        public List<CourseListBean> getCourseList() {
            return CourseList;
        }

        public void setCourseList(List<CourseListBean> CourseList) {
            this.CourseList = CourseList;
        }

        public List<TrainExamListBean> getTrainExamList() {
            return TrainExamList;
        }

        public void setTrainExamList(List<TrainExamListBean> TrainExamList) {
            this.TrainExamList = TrainExamList;
        }

        /**
         * One entry of CourseList, holding a name, a text field and an int id, all set without
         * checks.
         */
        public static class CourseListBean {

            private String CourseAddr2;
            private String CourseName;
            private int Course_ID;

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

            public int getCourse_ID() {
                return Course_ID;
            }

            public void setCourse_ID(int Course_ID) {
                this.Course_ID = Course_ID;
            }
        }

        /**
         * One entry of TrainExamList, pairing Paper_Name with the int Te_Id.
         */
        public static class TrainExamListBean {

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
    }
}
