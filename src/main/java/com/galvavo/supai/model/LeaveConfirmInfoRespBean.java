/*
 * Models a response of Result, Message and a Data payload for one job: a handset string, scene and
 * signature image lists, work log entries, a module tree and a JobSiteInfo block. In the tree,
 * each ModuleListBean holds a SubsetList of SubsetListBean, and each of those holds a
 * ServiceProblemList of ReleaseWorkSpecialNeedBean. Accessors only read or replace references,
 * with no copying or checks. Unset lists stay null, so a caller walking the tree must test each
 * level.
 */
package com.galvavo.supai.model;

import java.util.List;

public class LeaveConfirmInfoRespBean {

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
     * Nested payload with no constructor, so JobId starts at 0 and every other field, including
     * JobSiteInfo, starts null.
     */
    public static class DataBean {

        private String Handset;
        private int JobId;
        private List<FileListBean> SceneImgList;
        private List<FileListBean> SignatureImgList;
        private List<WorkLogListBean> WorkLogList;
        private List<ModuleListBean> ModuleList;
        /**
         * Unlike the other fields, this one is public and has no getter or setter, so code reads
         * and writes it directly.
         */
        public JobSiteInfoBean JobSiteInfo;

        public String getHandset() {
            return Handset;
        }

        public int getJobId() {
            return JobId;
        }

        public List<ModuleListBean> getModuleList() {
            return ModuleList;
        }

        public List<FileListBean> getSceneImgList() {
            return SceneImgList;
        }

        public List<FileListBean> getSignatureImgList() {
            return SignatureImgList;
        }

        public List<WorkLogListBean> getWorkLogList() {
            return WorkLogList;
        }

        public void setHandset(String handset) {
            Handset = handset;
        }

        public void setJobId(int jobId) {
            JobId = jobId;
        }

        public void setModuleList(List<ModuleListBean> moduleList) {
            ModuleList = moduleList;
        }

        public void setSceneImgList(List<FileListBean> sceneImgList) {
            SceneImgList = sceneImgList;
        }

        public void setSignatureImgList(List<FileListBean> signatureImgList) {
            SignatureImgList = signatureImgList;
        }

        public void setWorkLogList(List<WorkLogListBean> workLogList) {
            WorkLogList = workLogList;
        }

        /**
         * Prints every field except JobSiteInfo. Lists print through their elements' toString, so
         * ModuleList expands into ModuleListBean and SubsetListBean text. A DataBean with only
         * JobId 5 set prints DataBean{JobId=5, Handset='null', SceneImgList=null,
         * SignatureImgList=null, WorkLogList=null, ModuleList=null}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "JobId=" + JobId +
                    ", Handset='" + Handset + '\'' +
                    ", SceneImgList=" + SceneImgList +
                    ", SignatureImgList=" + SignatureImgList +
                    ", WorkLogList=" + WorkLogList +
                    ", ModuleList=" + ModuleList +
                    '}';
        }

    }

    /**
     * One work log row: a user id and name, the log date, a DateType value, and go, back and work
     * times, each with a matching Hours field. Every field except UserId is a String, so no time
     * parsing or arithmetic happens here.
     */
    public static class WorkLogListBean {

        private String BackTime;
        private String BackTimeHours;
        private String DateType;
        private String GoTime;
        private String GoTimeHours;
        private int UserId;
        private String UserName;
        private String WorkLogDate;
        private String WorkTime;
        private String WorkTimeHours;

        public String getBackTime() {
            return BackTime;
        }

        public String getBackTimeHours() {
            return BackTimeHours;
        }

        public String getDateType() {
            return DateType;
        }

        public String getGoTime() {
            return GoTime;
        }

        public String getGoTimeHours() {
            return GoTimeHours;
        }

        public int getUserId() {
            return UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public String getWorkLogDate() {
            return WorkLogDate;
        }

        public String getWorkTime() {
            return WorkTime;
        }

        public String getWorkTimeHours() {
            return WorkTimeHours;
        }

        public void setBackTime(String backTime) {
            BackTime = backTime;
        }

        public void setBackTimeHours(String backTimeHours) {
            BackTimeHours = backTimeHours;
        }

        public void setDateType(String dateType) {
            DateType = dateType;
        }

        public void setGoTime(String goTime) {
            GoTime = goTime;
        }

        public void setGoTimeHours(String goTimeHours) {
            GoTimeHours = goTimeHours;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public void setWorkLogDate(String workLogDate) {
            WorkLogDate = workLogDate;
        }

        public void setWorkTime(String workTime) {
            WorkTime = workTime;
        }

        public void setWorkTimeHours(String workTimeHours) {
            WorkTimeHours = workTimeHours;
        }
    }

    /**
     * One subset inside a module: its name, a ServiceConfirmId, an answered flag that stays false
     * until set, and its ServiceProblemList.
     */
    public static class SubsetListBean {

        private String SubsetName;
        private int ServiceConfirmId;
        private boolean IsAnswer;
        private List<ReleaseWorkSpecialNeedBean> ServiceProblemList;

        public int getServiceConfirmId() {
            return ServiceConfirmId;
        }

        public List<ReleaseWorkSpecialNeedBean> getServiceProblemList() {
            return ServiceProblemList;
        }

        public String getSubsetName() {
            return SubsetName;
        }

        /**
         * The IsAnswer accessors are named isAnswer and setAnswer, dropping the Is of the field
         * name. LeaveServiceBean uses the same accessor names for its own IsAnswer field.
         */
        public boolean isAnswer() {
            return IsAnswer;
        }

        public void setAnswer(boolean answer) {
            IsAnswer = answer;
        }

        public void setServiceConfirmId(int serviceConfirmId) {
            ServiceConfirmId = serviceConfirmId;
        }

        public void setServiceProblemList(List<ReleaseWorkSpecialNeedBean> serviceProblemList) {
            ServiceProblemList = serviceProblemList;
        }

        public void setSubsetName(String subsetName) {
            SubsetName = subsetName;
        }

        /**
         * ServiceProblemList prints through ReleaseWorkSpecialNeedBean's toString, so its form
         * depends on that class. A null list prints as null.
         */
        @Override
        public String toString() {
            return "SubsetListBean{" +
                    "SubsetName='" + SubsetName + '\'' +
                    ", ServiceConfirmId=" + ServiceConfirmId +
                    ", IsAnswer=" + IsAnswer +
                    ", ServiceProblemList=" + ServiceProblemList +
                    '}';
        }
    }

    /**
     * Top level of the module tree: an id, a name and the SubsetList of SubsetListBean entries.
     * Its toString nests each subset's own text inside the list's brackets.
     */
    public static class ModuleListBean {

        private int ModuleId;
        private String ModuleName;
        private List<SubsetListBean> SubsetList;

        public int getModuleId() {
            return ModuleId;
        }

        public String getModuleName() {
            return ModuleName;
        }

        public List<SubsetListBean> getSubsetList() {
            return SubsetList;
        }

        public void setModuleId(int moduleId) {
            ModuleId = moduleId;
        }

        public void setModuleName(String moduleName) {
            ModuleName = moduleName;
        }

        public void setSubsetList(List<SubsetListBean> subsetList) {
            SubsetList = subsetList;
        }

        @Override
        public String toString() {
            return "ModuleListBean{" +
                    "ModuleId=" + ModuleId +
                    ", ModuleName='" + ModuleName + '\'' +
                    ", SubsetList=" + SubsetList +
                    '}';
        }
    }

    /**
     * Site details held as public fields with no accessors. Every field is a String except
     * DeviceCount, an int that defaults to 0. Lat, Lng, DeviceLat, DeviceLng and the date fields
     * are therefore text, and any caller that needs numbers or dates must parse them and handle
     * null.
     */
    public static class JobSiteInfoBean {
        public String BrandName;
        public String CompanyLinkMan;
        public String CompanyLinkManHandset;
        public String CompanyName;

        public String DeviceAddress;
        public int DeviceCount;
        public String DeviceLat;
        public String DeviceLng;
        public String DeviceNeeds;

        public String DeviceSerialNumberImgUrl;
        public String DeviceStartDate;
        public String EngineerToDoorName;
        public String IndustryName;
        public String Lat;

        public String Lng;
        public String ModelImgUrl;
        public String ProductCategoryName;
        public String ProductNeeds;
        public String Purpose;

        public String RecordTime;
        public String Remark;
        public String SeriesImgUrl;
        public String ServiceNeeds;
        public String Solution;

        public String SpareParts;
        public String Symptom;
    }
}
