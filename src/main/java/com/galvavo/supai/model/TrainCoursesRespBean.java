/*
 * Envelope carrying Result, Message and a Data payload that groups training courses into six
 * separate lists, all of TrainBean, along with a share flag and a user code. A caller picks the
 * list it needs by getter; the class does no merging, filtering or de-duplication, so the same
 * course can sit in more than one list if it was set that way. Each list getter returns the stored
 * reference, and a list left unset reads as null rather than empty, so callers should check before
 * iterating.
 */
package com.galvavo.supai.model;

import java.util.List;

public class TrainCoursesRespBean {

    /**
     * Null until set, so reading any course list needs a check on getData() first.
     */
    private DataBean Data;
    private String Message;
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

    public static class DataBean {

        /**
         * Boolean flag that is false until set; its getter is named isIsCanShare.
         */
        private boolean IsCanShare;
        private String UserCode;
        /**
         * All six lists share the TrainBean element type, so code that handles the items of one
         * list can handle the items of any other.
         */
        private List<TrainBean> BrandCourses;
        private List<TrainBean> FreeCourses;
        private List<TrainBean> OfflineCourses;
        private List<TrainBean> RecommendedCourses;
        private List<TrainBean> TradeCourses;
        private List<TrainBean> VideoCourses;

        public boolean isIsCanShare() {
            return IsCanShare;
        }

        public void setIsCanShare(boolean IsCanShare) {
            this.IsCanShare = IsCanShare;
        }

        public String getUserCode() {
            return UserCode;
        }

        public void setUserCode(String UserCode) {
            this.UserCode = UserCode;
        }

        public List<TrainBean> getBrandCourses() {
            return BrandCourses;
        }

        public void setBrandCourses(List<TrainBean> BrandCourses) {
            this.BrandCourses = BrandCourses;
        }

        public List<TrainBean> getFreeCourses() {
            return FreeCourses;
        }

        public void setFreeCourses(List<TrainBean> FreeCourses) {
            this.FreeCourses = FreeCourses;
        }

        public List<TrainBean> getOfflineCourses() {
            return OfflineCourses;
        }

        public void setOfflineCourses(List<TrainBean> OfflineCourses) {
            this.OfflineCourses = OfflineCourses;
        }

        public List<TrainBean> getRecommendedCourses() {
            return RecommendedCourses;
        }

        public void setRecommendedCourses(List<TrainBean> RecommendedCourses) {
            this.RecommendedCourses = RecommendedCourses;
        }

        public List<TrainBean> getTradeCourses() {
            return TradeCourses;
        }

        public void setTradeCourses(List<TrainBean> TradeCourses) {
            this.TradeCourses = TradeCourses;
        }

        public List<TrainBean> getVideoCourses() {
            return VideoCourses;
        }

        public void setVideoCourses(List<TrainBean> VideoCourses) {
            this.VideoCourses = VideoCourses;
        }

    }
}
