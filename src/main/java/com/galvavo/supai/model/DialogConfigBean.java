/*
 * Groups three independent, optional sections of a dialog configuration: exam status, general
 * dialog settings and a job report record. Each section is a static nested class with plain
 * accessors, and any of the three references may be null, so callers must check each before use.
 * Nothing here decides which section applies or shows anything. The general settings carry button
 * texts, content, an image URL, type and page codes, a scene code and a title, plus a locally held
 * title-display flag that starts true.
 */
package com.galvavo.supai.model;

public class DialogConfigBean {

    /**
     * AuthExamInfo : {"AuthExamStatus":0,"DeadlineDate":"string"}
     * DialogConfigInfo : {"NoDialogsReason":"validKey 不能为空","CancelBtnText":"string","ConfirmBtnText":"string","Content":"test","DialogsImageUrl":"string","DialogsPage":0,"DialogsType":0,"H5Url":"string","Id":0,"SceneCode":0,"Title":"提示"}
     */
    private AuthExamInfoBean AuthExamInfo;//考试
    private DialogConfigInfoBean DialogConfigInfo;//非考试弹窗
    /**
     * Not in the sample above; stays null when nothing sets it.
     */
    private RefuseJobReportInfoBean RefuseJobReportInfo;

    public AuthExamInfoBean getAuthExamInfo() {
        return AuthExamInfo;
    }

    public DialogConfigInfoBean getDialogConfigInfo() {
        return DialogConfigInfo;
    }

    public RefuseJobReportInfoBean getRefuseJobReportInfo() {
        return RefuseJobReportInfo;
    }

    public void setAuthExamInfo(AuthExamInfoBean AuthExamInfo) {
        this.AuthExamInfo = AuthExamInfo;
    }

    public void setDialogConfigInfo(DialogConfigInfoBean DialogConfigInfo) {
        this.DialogConfigInfo = DialogConfigInfo;
    }

    public void setRefuseJobReportInfo(RefuseJobReportInfoBean refuseJobReportInfo) {
        RefuseJobReportInfo = refuseJobReportInfo;
    }

    /**
     * Exam status as an int code and a deadline kept as text; no date parsing happens here.
     */
    public static class AuthExamInfoBean {
        /**
         * AuthExamStatus : 0
         * DeadlineDate : string
         */

        private int AuthExamStatus;
        private String DeadlineDate;

        public int getAuthExamStatus() {
            return AuthExamStatus;
        }

        public String getDeadlineDate() {
            return DeadlineDate;
        }

        public void setAuthExamStatus(int AuthExamStatus) {
            this.AuthExamStatus = AuthExamStatus;
        }

        public void setDeadlineDate(String DeadlineDate) {
            this.DeadlineDate = DeadlineDate;
        }
    }

    /**
     * Display settings for one dialog; every string field may be null when absent, so fallbacks
     * for button text, content or title must come from the caller.
     */
    public static class DialogConfigInfoBean {
        /**
         * NoDialogsReason : validKey 不能为空
         * CancelBtnText : string
         * ConfirmBtnText : string
         * Content : test
         * DialogsImageUrl : string
         * DialogsPage : 0
         * DialogsType : 0
         * H5Url : string//可为图片地址
         * Id : 0
         * SceneCode : 0
         * Title : 提示
         */
        private String NoDialogsReason;
        private String CancelBtnText;
        private String ConfirmBtnText;
        private String Content;
        private String DialogsImageUrl;
        /**
         * Page and type are int codes stored as sent; this class gives no meaning to particular
         * values, and both default to 0.
         */
        private int DialogsPage;
        private int DialogsType;
        private String H5Url;
        private int Id;
        /**
         * Also an int code with no meaning assigned here; Id and SceneCode are separate fields and
         * are not checked against each other.
         */
        private int SceneCode;
        private String Title;
        //控制是否显示标题
        private boolean IsShowTitle = true;

        public String getCancelBtnText() {
            return CancelBtnText;
        }

        public String getConfirmBtnText() {
            return ConfirmBtnText;
        }

        public String getContent() {
            return Content;
        }

        public String getDialogsImageUrl() {
            return DialogsImageUrl;
        }

        public int getDialogsPage() {
            return DialogsPage;
        }

        public int getDialogsType() {
            return DialogsType;
        }

        public String getH5Url() {
            return H5Url;
        }

        public int getId() {
            return Id;
        }

        public String getNoDialogsReason() {
            return NoDialogsReason;
        }

        public int getSceneCode() {
            return SceneCode;
        }

        public String getTitle() {
            return Title;
        }

        public void setCancelBtnText(String CancelBtnText) {
            this.CancelBtnText = CancelBtnText;
        }

        public void setConfirmBtnText(String ConfirmBtnText) {
            this.ConfirmBtnText = ConfirmBtnText;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setDialogsImageUrl(String DialogsImageUrl) {
            this.DialogsImageUrl = DialogsImageUrl;
        }

        public void setDialogsPage(int DialogsPage) {
            this.DialogsPage = DialogsPage;
        }

        public void setDialogsType(int DialogsType) {
            this.DialogsType = DialogsType;
        }

        public void setH5Url(String H5Url) {
            this.H5Url = H5Url;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setNoDialogsReason(String noDialogsReason) {
            NoDialogsReason = noDialogsReason;
        }

        public void setSceneCode(int SceneCode) {
            this.SceneCode = SceneCode;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        /**
         * Unlike every other field in this class, IsShowTitle starts as true rather than the Java
         * default of false, so the title shows unless setShowTitle(false) is called.
         */
        public boolean isShowTitle() {
            return IsShowTitle;
        }

        public void setShowTitle(boolean showTitle) {
            IsShowTitle = showTitle;
        }
    }

    /**
     * A job report record with an int report id, an int job id and a string job number; the job id
     * and job number are separate fields and are not kept in step.
     */
    public static class RefuseJobReportInfoBean{
        private int ReportId;
        private int JobId;
        private String JobNo;

        public int getJobId() {
            return JobId;
        }

        public String getJobNo() {
            return JobNo;
        }

        public int getReportId() {
            return ReportId;
        }

        public void setJobId(int jobId) {
            JobId = jobId;
        }

        public void setJobNo(String jobNo) {
            JobNo = jobNo;
        }

        public void setReportId(int reportId) {
            ReportId = reportId;
        }
    }

}
