/*
 * Holds a response envelope of Data, Message and Result, where Data carries one job's description,
 * id, estimated start and end values, a member list and product strings. Every accessor only reads
 * or replaces a field, so nothing is validated, converted or copied here. Unset int fields read as
 * 0 and unset object fields as null. The capitalized field names stay as declared, and any
 * reflection-based mapping that matches fields by name depends on that exact spelling.
 */
package com.galvavo.supai.model;

import java.util.ArrayList;
import java.util.List;

public class JobGroupInfoRespBean {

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

    public void setData(DataBean data) {
        Data = data;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResult(int result) {
        Result = result;
    }

    /**
     * Nested payload type with no constructor of its own, so a new instance starts with
     * EaseMobImGroupStatus and JobId at 0 and every other field null.
     */
    public static class DataBean {

        private int EaseMobImGroupStatus;
        /**
         * The plain and Str start and end values are independent strings. Setting one never
         * updates its partner, so whoever fills the bean must keep each pair consistent.
         */
        private String EstimateExecuteDtEnd;
        private String EstimateExecuteDtEndStr;
        private String EstimateExecuteDtStart;
        private String EstimateExecuteDtStartStr;
        private String JobDescription;
        private int JobId;
        private ArrayList<IMChatGroupBean> Members;
        private List<String> ProductStrs;

        public int getEaseMobImGroupStatus() {
            return EaseMobImGroupStatus;
        }

        public String getEstimateExecuteDtEnd() {
            return EstimateExecuteDtEnd;
        }

        public String getEstimateExecuteDtEndStr() {
            return EstimateExecuteDtEndStr;
        }

        public String getEstimateExecuteDtStart() {
            return EstimateExecuteDtStart;
        }

        public String getEstimateExecuteDtStartStr() {
            return EstimateExecuteDtStartStr;
        }

        public String getJobDescription() {
            return JobDescription;
        }

        public int getJobId() {
            return JobId;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by every other
         * holder of this bean.
         */
        public ArrayList<IMChatGroupBean> getMembers() {
            return Members;
        }

        public List<String> getProductStrs() {
            return ProductStrs;
        }

        public void setEaseMobImGroupStatus(int easeMobImGroupStatus) {
            EaseMobImGroupStatus = easeMobImGroupStatus;
        }

        public void setEstimateExecuteDtEnd(String estimateExecuteDtEnd) {
            EstimateExecuteDtEnd = estimateExecuteDtEnd;
        }

        public void setEstimateExecuteDtEndStr(String estimateExecuteDtEndStr) {
            EstimateExecuteDtEndStr = estimateExecuteDtEndStr;
        }

        public void setEstimateExecuteDtStart(String estimateExecuteDtStart) {
            EstimateExecuteDtStart = estimateExecuteDtStart;
        }

        public void setEstimateExecuteDtStartStr(String estimateExecuteDtStartStr) {
            EstimateExecuteDtStartStr = estimateExecuteDtStartStr;
        }

        public void setJobDescription(String jobDescription) {
            JobDescription = jobDescription;
        }

        public void setJobId(int jobId) {
            JobId = jobId;
        }

        /**
         * Requires an ArrayList rather than any List, unlike setProductStrs, and keeps the given
         * reference.
         */
        public void setMembers(ArrayList<IMChatGroupBean> members) {
            Members = members;
        }

        public void setProductStrs(List<String> productStrs) {
            ProductStrs = productStrs;
        }

    }
}
