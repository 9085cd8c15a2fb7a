/*
 * Models the home-tab response: an outer object with a message, an integer result code and a
 * nested Data object. Data groups the home screen sections: exam status, a refused-report notice,
 * news, success cases, training courses, invited jobs, icon URLs and the send-job configuration.
 * That configuration branches into a common CommonServiceBean, a list of hot-service entries and
 * an other-services tag list, and every branch ends in CommonServiceBean. CommonServiceBean is the
 * only Parcelable type here and uses the Parcel imports. All other nested classes are plain
 * get/set holders.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvavo.supai.base.HomeInformationBean;

import java.util.List;

public class TabHomeBean {

    /**
     * The field is named Data and its type is also Data. Java resolves the type and variable names
     * in separate contexts, so getData returns the nested Data class.
     */
    private Data Data;
    private String Message;
    private int Result;

    public Data getData() {
        return Data;
    }

    public void setData(Data Data) {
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
     * Static nested container for every home section. Each list is stored and returned by
     * reference and stays null until its setter runs, so views must check for null before
     * iterating.
     */
    public static class Data {
        /**
         * AuthExamStatus : 1
         * DeadlineDate : 2018-12-29
         */

        private AuthExamInfoBean AuthExamInfo;
        /**
         * ReportId : 1
         * JobId : 123
         * JobNo : qwe
         * IsHasRefuseJobReport : true
         * RefuseRemark : wqnrksrjbc
         */

        private RefuseJobReportInfoBean RefuseJobReportInfo;
        /**
         * NewsId : qc
         * NewsUrl : wewr
         * Title : 阿拉法号
         * Body : 阿拉法号公平感e客人
         * ImagesUrl : ewqr
         */

        private List<HomeInformationBean> BpoNewList;
        /**
         * SuccessCaseType : 1
         * MaxName : attntbb
         * MinName : cbbdfb
         * SuccessCount : 41
         */

        private List<HomeSuccessCaseBean> SuccessCaseList;
        /**
         * Title : 哈哈
         * ImgUrl : aaa
         * Url : aaa
         * CreateTime : 2018-12-26
         */

        private List<MoreTrainCourseBean> SpecificTrainList;
        /**
         * JobId : 123
         * JobNo : qiuqaw
         * Title : iwueqwuri
         * CooperateType : 2
         * Province : bubs
         * India : vioc
         */

        private List<HomeLiveBean> InviteJobList;
        // BPO分站icon列表
        private List<String> BpoIconList;
        /**
         * CommonServiceConfig : {"ServiceStageId":2,"DomainId":null,"ServiceStageName":"停产","ProductID":1,"BrandName":"设备运转状态监测","BrandId":2,"ProductName":"水泵","DomainName":null,"IsProject":false}
         * HotServiceConfigList : [{"IconUrl":"https:","SubTitle":"1","Title":"12","SendJobConfig":{"ServiceStageId":2,"DomainId":1,"ServiceStageName":"停产","ProductID":1,"BrandName":"设备运转状态监测","BrandId":2,"ProductName":"水泵"}}]
         * OtherServiceConfig : {"TagList":[{"IndexShowName":"合同维保","SendJobConfig":{"ServiceStageId":2,"DomainId":1,"ServiceStageName":"停产","ProductID":1,"BrandName":"设备运转状态监测","BrandId":2,"ProductName":"水泵"}},{"IndexShowName":"合同维保","SendJobConfig":{"ServiceStageId":2,"DomainId":1,"ServiceStageName":"停产","ProductID":1,"BrandName":"设备运转状态监测","BrandId":2,"ProductName":"水泵"}}]}
         */

        private IndexSendJobConfigBean IndexSendJobConfig;

        public AuthExamInfoBean getAuthExamInfo() {
            return AuthExamInfo;
        }

        public void setAuthExamInfo(AuthExamInfoBean AuthExamInfo) {
            this.AuthExamInfo = AuthExamInfo;
        }

        public RefuseJobReportInfoBean getRefuseJobReportInfo() {
            return RefuseJobReportInfo;
        }

        public void setRefuseJobReportInfo(RefuseJobReportInfoBean RefuseJobReportInfo) {
            this.RefuseJobReportInfo = RefuseJobReportInfo;
        }

        /**
         * The news list holds HomeInformationBean elements from the base package, not the BpoNew
         * class declared below.
         */
        public List<HomeInformationBean> getBpoNewList() {
            return BpoNewList;
        }

        public void setBpoNewList(List<HomeInformationBean> BpoNewList) {
            this.BpoNewList = BpoNewList;
        }

        public List<HomeSuccessCaseBean> getSuccessCaseList() {
            return SuccessCaseList;
        }

        public void setSuccessCaseList(List<HomeSuccessCaseBean> SuccessCaseList) {
            this.SuccessCaseList = SuccessCaseList;
        }

        public List<MoreTrainCourseBean> getSpecificTrainList() {
            return SpecificTrainList;
        }

        public void setSpecificTrainList(List<MoreTrainCourseBean> SpecificTrainList) {
            this.SpecificTrainList = SpecificTrainList;
        }

        public List<HomeLiveBean> getInviteJobList() {
            return InviteJobList;
        }

        public void setInviteJobList(List<HomeLiveBean> InviteJobList) {
            this.InviteJobList = InviteJobList;
        }

        /**
         * Plain String entries with no wrapper object per icon.
         */
        public List<String> getBpoIconList() {
            return BpoIconList;
        }

        public void setBpoIconList(List<String> BpoIconList) {
            this.BpoIconList = BpoIconList;
        }

        public IndexSendJobConfigBean getIndexSendJobConfig() {
            return IndexSendJobConfig;
        }

        public void setIndexSendJobConfig(IndexSendJobConfigBean IndexSendJobConfig) {
            this.IndexSendJobConfig = IndexSendJobConfig;
        }


    }

    /**
     * Holds one news item as five Strings: id, URL, title, body and image URL. All are null until
     * set.
     */
    public static class BpoNew {
        private String NewsId;
        private String NewsUrl;
        private String Title;
        private String Body;
        private String ImagesUrl;

        public String getNewsId() {
            return NewsId;
        }

        public void setNewsId(String NewsId) {
            this.NewsId = NewsId;
        }

        public String getNewsUrl() {
            return NewsUrl;
        }

        public void setNewsUrl(String NewsUrl) {
            this.NewsUrl = NewsUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getBody() {
            return Body;
        }

        public void setBody(String Body) {
            this.Body = Body;
        }

        public String getImagesUrl() {
            return ImagesUrl;
        }

        public void setImagesUrl(String ImagesUrl) {
            this.ImagesUrl = ImagesUrl;
        }
    }

    /**
     * The status is an int that defaults to 0. The deadline is an unparsed String, so date
     * comparison is left to the caller.
     */
    public static class AuthExamInfoBean {
        private int AuthExamStatus;
        private String DeadlineDate;

        public int getAuthExamStatus() {
            return AuthExamStatus;
        }

        public void setAuthExamStatus(int AuthExamStatus) {
            this.AuthExamStatus = AuthExamStatus;
        }

        public String getDeadlineDate() {
            return DeadlineDate;
        }

        public void setDeadlineDate(String DeadlineDate) {
            this.DeadlineDate = DeadlineDate;
        }
    }

    /**
     * Carries a refused-report notice: report and job ids, a job number, a flag and a remark.
     */
    public static class RefuseJobReportInfoBean {
        private int ReportId;
        private int JobId;
        private String JobNo;
        private boolean IsHasRefuseJobReport;
        private String RefuseRemark;

        public int getReportId() {
            return ReportId;
        }

        public void setReportId(int ReportId) {
            this.ReportId = ReportId;
        }

        public int getJobId() {
            return JobId;
        }

        public void setJobId(int JobId) {
            this.JobId = JobId;
        }

        public String getJobNo() {
            return JobNo;
        }

        public void setJobNo(String JobNo) {
            this.JobNo = JobNo;
        }

        /**
         * The boolean accessors drop the Is prefix, so callers use isHasRefuseJobReport and
         * setHasRefuseJobReport.
         */
        public boolean isHasRefuseJobReport() {
            return IsHasRefuseJobReport;
        }

        public void setHasRefuseJobReport(boolean HasRefuseJobReport) {
            IsHasRefuseJobReport = HasRefuseJobReport;
        }

        public String getRefuseRemark() {
            return RefuseRemark;
        }

        public void setRefuseRemark(String RefuseRemark) {
            this.RefuseRemark = RefuseRemark;
        }
    }

    /**
     * Groups the three parts of the send-job configuration: one common entry, a list of
     * hot-service entries and an other-services tag list. Each part stays null until set.
     */
    public static class IndexSendJobConfigBean {
        /**
         * ServiceStageId : 2
         * DomainId : null
         * ServiceStageName : 停产
         * ProductID : 1
         * BrandName : 设备运转状态监测
         * BrandId : 2
         * ProductName : 水泵
         * DomainName : null
         * IsProject : false
         */

        private CommonServiceBean CommonServiceConfig;

        /**
         * Holds hot-service entries directly, while the other-services tags sit one level deeper
         * inside OtherServiceBean.
         */
        private List<HotServiceConfigBean> HotServiceConfigList;
        /**
         * TagList : [{"IndexShowName":"合同维保","SendJobConfig":{"ServiceStageId":2,"DomainId":1,"ServiceStageName":"停产","ProductID":1,"BrandName":"设备运转状态监测","BrandId":2,"ProductName":"水泵"}},{"IndexShowName":"合同维保","SendJobConfig":{"ServiceStageId":2,"DomainId":1,"ServiceStageName":"停产","ProductID":1,"BrandName":"设备运转状态监测","BrandId":2,"ProductName":"水泵"}}]
         */

        private OtherServiceBean OtherServiceConfig;

        public CommonServiceBean getCommonServiceConfig() {
            return CommonServiceConfig;
        }

        public void setCommonServiceConfig(CommonServiceBean CommonServiceConfig) {
            this.CommonServiceConfig = CommonServiceConfig;
        }

        public List<HotServiceConfigBean> getHotServiceConfigList() {
            return HotServiceConfigList;
        }

        public void setHotServiceConfigList(List<HotServiceConfigBean> HotServiceConfigList) {
            this.HotServiceConfigList = HotServiceConfigList;
        }

        public OtherServiceBean getOtherServiceConfig() {
            return OtherServiceConfig;
        }

        public void setOtherServiceConfig(OtherServiceBean OtherServiceConfig) {
            this.OtherServiceConfig = OtherServiceConfig;
        }
    }

    /**
     * Describes one service selection by ids and names, plus a project flag. It implements
     * Parcelable so it can travel in a Parcel between Android components. Hot-service entries and
     * tag entries both point to it.
     */
    public static class CommonServiceBean implements Parcelable {
        /**
         * An int cannot hold null. When DomainId is never set it stays 0, so 0 and "absent" look
         * the same.
         */
        private int DomainId;//领域服务 id
        private String DomainName;//领域服务 名称
        private int ServiceStageId;//服务阶段 id
        private String ServiceStageName;//服务阶段 名称
        private int ProductID;//品牌ID
        private String ProductName;//品牌名称
        private int BrandId;//型号ID
        private String BrandName;//型号名称
        /**
         * Plain boolean, so it defaults to false. Its accessors are isProject and setProject.
         */
        private boolean IsProject;//是否是项目

        /**
         * Leaves ids at 0, names null and IsProject false.
         */
        public CommonServiceBean() {
            super();
        }

        public int getDomainId() {
            return DomainId;
        }

        public void setDomainId(int domainId) {
            DomainId = domainId;
        }

        public String getDomainName() {
            return DomainName;
        }

        public void setDomainName(String domainName) {
            DomainName = domainName;
        }

        public int getServiceStageId() {
            return ServiceStageId;
        }

        public void setServiceStageId(int serviceStageId) {
            ServiceStageId = serviceStageId;
        }

        public String getServiceStageName() {
            return ServiceStageName;
        }

        public void setServiceStageName(String serviceStageName) {
            ServiceStageName = serviceStageName;
        }

        public int getProductID() {
            return ProductID;
        }

        public void setProductID(int productID) {
            ProductID = productID;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public int getBrandId() {
            return BrandId;
        }

        public void setBrandId(int brandId) {
            BrandId = brandId;
        }

        public String getBrandName() {
            return BrandName;
        }

        public void setBrandName(String brandName) {
            BrandName = brandName;
        }

        public boolean isProject() {
            return IsProject;
        }

        public void setProject(boolean project) {
            IsProject = project;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the fields in the order domain, stage, product, brand, each id before its
            // name, then the flag. The Parcel constructor reads back in the same order, so a
            // change to one needs the same change to the other.
            dest.writeInt(this.DomainId);
            dest.writeString(this.DomainName);
            dest.writeInt(this.ServiceStageId);
            dest.writeString(this.ServiceStageName);
            dest.writeInt(this.ProductID);
            dest.writeString(this.ProductName);
            dest.writeInt(this.BrandId);
            dest.writeString(this.BrandName);
            // Parcel is written without a boolean write call here, so the flag goes out as one
            // byte: 1 for true, 0 for false.
            dest.writeByte(this.IsProject ? (byte) 1 : (byte) 0);
        }

        /**
         * Copies all nine fields from orig. Strings are immutable, so sharing the references still
         * gives an independent copy; later setters on either object do not affect the other. A
         * null orig throws NullPointerException at the first field access.
         */
        public CommonServiceBean(CommonServiceBean orig) {
            this.DomainId = orig.DomainId;
            this.DomainName = orig.DomainName;
            this.ServiceStageId = orig.ServiceStageId;
            this.ServiceStageName = orig.ServiceStageName;
            this.ProductID = orig.ProductID;
            this.ProductName = orig.ProductName;
            this.BrandId = orig.BrandId;
            this.BrandName = orig.BrandName;
            this.IsProject = orig.IsProject;
        }

        /**
         * Mirrors writeToParcel field for field.
         */
        protected CommonServiceBean(Parcel in) {
            this.DomainId = in.readInt();
            this.DomainName = in.readString();
            this.ServiceStageId = in.readInt();
            this.ServiceStageName = in.readString();
            this.ProductID = in.readInt();
            this.ProductName = in.readString();
            this.BrandId = in.readInt();
            this.BrandName = in.readString();
            // Any nonzero byte reads back as true, so the 1/0 write round-trips exactly.
            this.IsProject = in.readByte() != 0;
        }

        /**
         * Android finds this CREATOR by name when it unparcels the class; createFromParcel
         * delegates to the Parcel constructor.
         */
        public static final Creator<CommonServiceBean> CREATOR = new Creator<CommonServiceBean>() {
            @Override
            public CommonServiceBean createFromParcel(Parcel source) {
                return new CommonServiceBean(source);
            }

            @Override
            public CommonServiceBean[] newArray(int size) {
                return new CommonServiceBean[size];
            }
        };
    }

    /**
     * Holds one hot-service entry: icon URL, subtitle, title, a send-job configuration and two
     * forms of tags, a String and a list.
     */
    public static class HotServiceConfigBean {
        private String IconUrl;
        private String SubTitle;
        private String Title;

        public String getTagListStr() {
            return TagListStr;
        }

        public void setTagListStr(String tagListStr) {
            TagListStr = tagListStr;
        }

        /**
         * TagListStr and TagList are separate fields. Nothing here derives one from the other, so
         * setting one leaves the other as it was.
         */
        private String TagListStr;
        /**
         * ServiceStageId : 2
         * DomainId : 1
         * ServiceStageName : 停产
         * ProductID : 1
         * BrandName : 设备运转状态监测
         * BrandId : 2
         * ProductName : 水泵
         */

        private CommonServiceBean SendJobConfig;

        /**
         * Stored and returned by reference and null until set.
         */
        private List<HotServiceTagBean> TagList;


        public List<HotServiceTagBean> getTagList() {
            return TagList;
        }

        public void setTagList(List<HotServiceTagBean> tagList) {
            TagList = tagList;
        }

        public String getIconUrl() {
            return IconUrl;
        }

        public void setIconUrl(String IconUrl) {
            this.IconUrl = IconUrl;
        }

        public String getSubTitle() {
            return SubTitle;
        }

        public void setSubTitle(String SubTitle) {
            this.SubTitle = SubTitle;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public CommonServiceBean getSendJobConfig() {
            return SendJobConfig;
        }

        public void setSendJobConfig(CommonServiceBean SendJobConfig) {
            this.SendJobConfig = SendJobConfig;
        }
    }

    /**
     * Holds only the other-services tag list. Each tag pairs a display name with its own send-job
     * configuration.
     */
    public static class OtherServiceBean {
        /**
         * IndexShowName : 合同维保
         * SendJobConfig : {"ServiceStageId":2,"DomainId":1,"ServiceStageName":"停产","ProductID":1,"BrandName":"设备运转状态监测","BrandId":2,"ProductName":"水泵"}
         */

        private List<HotServiceTagBean> TagList;

        public List<HotServiceTagBean> getTagList() {
            return TagList;
        }

        public void setTagList(List<HotServiceTagBean> TagList) {
            this.TagList = TagList;
        }


    }

    /**
     * Pairs a display name with the send-job configuration used when that tag is chosen.
     */
    public static class HotServiceTagBean {
        private String IndexShowName;
        private CommonServiceBean SendJobConfig;

        public String getIndexShowName() {
            return IndexShowName;
        }

        public void setIndexShowName(String indexShowName) {
            IndexShowName = indexShowName;
        }

        public CommonServiceBean getSendJobConfig() {
            return SendJobConfig;
        }

        public void setSendJobConfig(CommonServiceBean sendJobConfig) {
            SendJobConfig = sendJobConfig;
        }

        @Override
        public String toString() {
            // CommonServiceBean does not override toString, so SendJobConfig prints as Object's
            // default class name and hash. A tag named "A" with no configuration prints as
            // HotServiceTagBean{IndexShowName='A', SendJobConfig=null}.
            return "HotServiceTagBean{" +
                    "IndexShowName='" + IndexShowName + '\'' +
                    ", SendJobConfig=" + SendJobConfig +
                    '}';
        }
    }
}
