/*
 * Models one server reply that returns a job's details split into two step objects plus a
 * catalogue of domains and their service stages, wrapped in a result code and message. The outer
 * bean and DataBean are plain holders filled field by field. The step beans and the list items
 * they own also implement Android's Parcelable, so each step can be flattened into a Parcel and
 * rebuilt on its own. Rebuilding runs through each type's CREATOR, which calls a protected
 * constructor that reads fields back in exactly the order writeToParcel wrote them. The rule
 * binding these methods together is that write order, read order and the primitive kind of each
 * read must stay in lockstep.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top level of the reply: Data carries the payload, while Message and Result report how the call
 * went, as in the sample above where Result is 200. This class and DataBean have no Parcel
 * support. To pass the reply between components, FirstStep and SecondStep have to be parcelled
 * separately.
 */
public class ReplaceSendJobInfoRespBean {

    /**
     * Data : {"SecondStep":{"JobId":95769,"JobTitle":"老板未接地气","MinPrice":"400.00","MaxPrice":"600.00","ProvinceID":1,"CityID":51,"XianID":577,"CityName":"北京市","AddressID":41581,"EngineerToDoorName":"","ExecStartDate":"","ExecEndDate":"","SiemensTicketNumber":"","IsAgree":0,"PlatForm":1,"FullAddress":"","EndDate":"2020-12-24","ServiceDayCount":"4","IsUrgent":false,"ExtendValueList":[{"FieldId":10,"FieldValue":"4"},{"FieldId":11,"FieldValue":"4"},{"FieldId":12,"FieldValue":"4"},{"FieldId":16,"FieldValue":"222"},{"FieldId":17,"FieldValue":"333"},{"FieldId":18,"FieldValue":"444"},{"FieldId":19,"FieldValue":"222"},{"FieldId":20,"FieldValue":"444"},{"FieldId":21,"FieldValue":"888"},{"FieldId":22,"FieldValue":"444"}]},"FirstStep":{"DisposeId":1145,"JobType":4,"IndustryId":21,"IndustryName":"冶金","Symptom":"老板未接地气26时","Content":"客户确认，公里费100元，撤离费100元","EngineerCount":"3","Aptitude":"","JobTool":"测量仪","Remark":"老板不接地气。46\n\n客户反馈帖子已关闭。","SpecialRemarkList":[{"ID":3,"Name":"终端带电排线","SelectStatus":1,"Remark":"排线大","RemarkType":2},{"ID":4,"Name":"设备部件带电","SelectStatus":0,"Remark":"","RemarkType":2},{"ID":5,"Name":"终端带电","SelectStatus":1,"Remark":"","RemarkType":2},{"ID":6,"Name":"终端内部带拍","SelectStatus":1,"Remark":"","RemarkType":2}],"IsReplaceSendJob":false,"ReplaceSendJobId":93,"AccountShareId":0,"ProductLineList":[{"ProductCategoryID":1,"ProductCategoryName":"PLC","BrandId":56,"BrandName":"1汇川","SeriesId":609,"SeriesName":"系列0609","DeviceCount":1,"IsProject":false},{"ProductCategoryID":1,"ProductCategoryName":"PLC","BrandId":57,"BrandName":"2小兵","SeriesId":610,"SeriesName":"系列0610","DeviceCount":2,"IsProject":false},{"ProductCategoryID":1,"ProductCategoryName":"PLC","BrandId":58,"BrandName":"3造加","SeriesId":611,"SeriesName":"系列0611","DeviceCount":3,"IsProject":false}],"JobFileList":[{"FileServiceId":37192,"JobId":0,"FileRemotePath":"2020/12/1607827288519.jpg","FileSourceType":1,"FileThumRemotePath":"2020/12/1607827292743.jpg"}]},"DomainServiceStageList":[{"DomainId":1,"DomainName":"自动化","ServiceStageList":[{"DomainId":1,"DomainName":"自动化","ServiceStageId":1010,"ServiceStageName":"驱动调试","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1014,"ServiceStageName":"上门培训","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1013,"ServiceStageName":"进度跟踪","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1005,"ServiceStageName":"硬件维修","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1001,"ServiceStageName":"程序调试","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1,"ServiceStageName":"项目开发","ServiceStageType":1,"IsProject":true},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1006,"ServiceStageName":"远程技术支持(驻场)","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1012,"ServiceStageName":"技术支持","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1008,"ServiceStageName":"系统安装","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1002,"ServiceStageName":"现场调试","ServiceStageType":1,"IsProject":false}]},{"DomainId":3,"DomainName":"ES","ServiceStageList":[{"DomainId":3,"DomainName":"ES","ServiceStageId":21,"ServiceStageName":"测试阶段","ServiceStageType":2,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":22,"ServiceStageName":"台湾产线调机","ServiceStageType":2,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3010,"ServiceStageName":"洽谈讨论","ServiceStageType":1,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3012,"ServiceStageName":"上门培训","ServiceStageType":1,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3,"ServiceStageName":"项目开发","ServiceStageType":1,"IsProject":true},{"DomainId":3,"DomainName":"ES","ServiceStageId":9,"ServiceStageName":"远程技术支持(驻场)","ServiceStageType":1,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3009,"ServiceStageName":"技术支持","ServiceStageType":1,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3006,"ServiceStageName":"程序调试","ServiceStageType":1,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3007,"ServiceStageName":"设备维修","ServiceStageType":1,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3002,"ServiceStageName":"探索测试","ServiceStageType":1,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3008,"ServiceStageName":"系统安装","ServiceStageType":1,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3003,"ServiceStageName":"现场调试","ServiceStageType":1,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3004,"ServiceStageName":"耗材","ServiceStageType":1,"IsProject":false}]}]}
     * Message : 操作完成
     * Result : 200
     */

    private DataBean Data;
    private String Message;
    /**
     * A primitive int, so a reply that omits Result, or a bean created with new, leaves it at 0
     * rather than null. A check for a code such as the sample's 200 therefore sees 0, not a
     * missing value.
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
     * Payload of the reply. Its field names match the sample's keys letter for letter, including
     * the leading capitals, so a mapper that binds by field name needs no annotations here.
     * DomainServiceStageList is plain data; FirstStep and SecondStep are the parts that can be
     * parcelled.
     */
    public static class DataBean {
        /**
         * SecondStep : {"JobId":95769,"JobTitle":"老板未接地气","MinPrice":"400.00","MaxPrice":"600.00","ProvinceID":1,"CityID":51,"XianID":577,"CityName":"北京市","AddressID":41581,"EngineerToDoorName":"","ExecStartDate":"","ExecEndDate":"","SiemensTicketNumber":"","IsAgree":0,"PlatForm":1,"FullAddress":"","EndDate":"2020-12-24","ServiceDayCount":"4","IsUrgent":false,"ExtendValueList":[{"FieldId":10,"FieldValue":"4"},{"FieldId":11,"FieldValue":"4"},{"FieldId":12,"FieldValue":"4"},{"FieldId":16,"FieldValue":"222"},{"FieldId":17,"FieldValue":"333"},{"FieldId":18,"FieldValue":"444"},{"FieldId":19,"FieldValue":"222"},{"FieldId":20,"FieldValue":"444"},{"FieldId":21,"FieldValue":"888"},{"FieldId":22,"FieldValue":"444"}]}
         * FirstStep : {"DisposeId":1145,"JobType":4,"IndustryId":21,"IndustryName":"冶金","Symptom":"老板未接地气26时","Content":"客户确认，公里费100元，撤离费100元","EngineerCount":"3","Aptitude":"","JobTool":"测量仪","Remark":"老板不接地气。46\n\n客户反馈帖子已关闭。","SpecialRemarkList":[{"ID":3,"Name":"终端带电排线","SelectStatus":1,"Remark":"排线大","RemarkType":2},{"ID":4,"Name":"设备部件带电","SelectStatus":0,"Remark":"","RemarkType":2},{"ID":5,"Name":"终端带电","SelectStatus":1,"Remark":"","RemarkType":2},{"ID":6,"Name":"终端内部带拍","SelectStatus":1,"Remark":"","RemarkType":2}],"IsReplaceSendJob":false,"ReplaceSendJobId":93,"AccountShareId":0,"ProductLineList":[{"ProductCategoryID":1,"ProductCategoryName":"PLC","BrandId":56,"BrandName":"1汇川","SeriesId":609,"SeriesName":"系列0609","DeviceCount":1,"IsProject":false},{"ProductCategoryID":1,"ProductCategoryName":"PLC","BrandId":57,"BrandName":"2小兵","SeriesId":610,"SeriesName":"系列0610","DeviceCount":2,"IsProject":false},{"ProductCategoryID":1,"ProductCategoryName":"PLC","BrandId":58,"BrandName":"3造加","SeriesId":611,"SeriesName":"系列0611","DeviceCount":3,"IsProject":false}],"JobFileList":[{"FileServiceId":37192,"JobId":0,"FileRemotePath":"2020/12/1607827288519.jpg","FileSourceType":1,"FileThumRemotePath":"2020/12/1607827292743.jpg"}]}
         * DomainServiceStageList : [{"DomainId":1,"DomainName":"自动化","ServiceStageList":[{"DomainId":1,"DomainName":"自动化","ServiceStageId":1010,"ServiceStageName":"驱动调试","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1014,"ServiceStageName":"上门培训","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1013,"ServiceStageName":"进度跟踪","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1005,"ServiceStageName":"硬件维修","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1001,"ServiceStageName":"程序调试","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1,"ServiceStageName":"项目开发","ServiceStageType":1,"IsProject":true},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1006,"ServiceStageName":"远程技术支持(驻场)","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1012,"ServiceStageName":"技术支持","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1008,"ServiceStageName":"系统安装","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1002,"ServiceStageName":"现场调试","ServiceStageType":1,"IsProject":false}]},{"DomainId":3,"DomainName":"ES","ServiceStageList":[{"DomainId":3,"DomainName":"ES","ServiceStageId":21,"ServiceStageName":"测试阶段","ServiceStageType":2,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":22,"ServiceStageName":"台湾产线调机","ServiceStageType":2,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3010,"ServiceStageName":"洽谈讨论","ServiceStageType":1,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3012,"ServiceStageName":"上门培训","ServiceStageType":1,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3,"ServiceStageName":"项目开发","ServiceStageType":1,"IsProject":true},{"DomainId":3,"DomainName":"ES","ServiceStageId":9,"ServiceStageName":"远程技术支持(驻场)","ServiceStageType":1,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3009,"ServiceStageName":"技术支持","ServiceStageType":1,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3006,"ServiceStageName":"程序调试","ServiceStageType":1,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3007,"ServiceStageName":"设备维修","ServiceStageType":1,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3002,"ServiceStageName":"探索测试","ServiceStageType":1,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3008,"ServiceStageName":"系统安装","ServiceStageType":1,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3003,"ServiceStageName":"现场调试","ServiceStageType":1,"IsProject":false},{"DomainId":3,"DomainName":"ES","ServiceStageId":3004,"ServiceStageName":"耗材","ServiceStageType":1,"IsProject":false}]}]
         */

        private SecondStepBean SecondStep;
        private FirstStepBean FirstStep;
        /**
         * Separate from FirstStepBean's field of the same name, and nothing in this file copies
         * one into the other. In the sample the key appears only inside FirstStep, so a reply
         * shaped like the sample leaves this one at 0 and sets the nested one to 93.
         */
        private int ReplaceSendJobId;
        /**
         * One entry per domain, each holding its own stage list; the sample has two domains, ids 1
         * and 3, with 10 and 13 stages. Order is whatever the list was filled with, since nothing
         * here sorts or deduplicates it.
         */
        private List<DomainServiceStageListBean> DomainServiceStageList;

        public SecondStepBean getSecondStep() {
            return SecondStep;
        }

        public void setSecondStep(SecondStepBean SecondStep) {
            this.SecondStep = SecondStep;
        }

        public FirstStepBean getFirstStep() {
            return FirstStep;
        }

        public void setFirstStep(FirstStepBean FirstStep) {
            this.FirstStep = FirstStep;
        }

        public int getReplaceSendJobId() {
            return ReplaceSendJobId;
        }

        public void setReplaceSendJobId(int replaceSendJobId) {
            ReplaceSendJobId = replaceSendJobId;
        }

        public List<DomainServiceStageListBean> getDomainServiceStageList() {
            return DomainServiceStageList;
        }

        public void setDomainServiceStageList(List<DomainServiceStageListBean> DomainServiceStageList) {
            this.DomainServiceStageList = DomainServiceStageList;
        }

        /**
         * Second part of a job: its id and title, a price range, numeric region ids with a city
         * name, several contact, address, coordinate and date strings, two int flags, an urgency
         * boolean and a list of extra id/value pairs. All 27 fields go into the Parcel in
         * declaration order, one write per field, and the Parcel constructor reads them back in
         * that same order. Adding a field means adding a getter pair, a write and a read at
         * matching positions in both methods.
         */
        public static class SecondStepBean implements Parcelable {
            /**
             * JobId : 95769
             * JobTitle : 老板未接地气
             * MinPrice : 400.00
             * MaxPrice : 600.00
             * ProvinceID : 1
             * CityID : 51
             * XianID : 577
             * CityName : 北京市
             * AddressID : 41581
             * EngineerToDoorName :
             * ExecStartDate :
             * ExecEndDate :
             * SiemensTicketNumber :
             * IsAgree : 0
             * PlatForm : 1
             * FullAddress :
             * EndDate : 2020-12-24
             * ServiceDayCount : 4
             * IsUrgent : false
             * ExtendValueList : [{"FieldId":10,"FieldValue":"4"},{"FieldId":11,"FieldValue":"4"},{"FieldId":12,"FieldValue":"4"},{"FieldId":16,"FieldValue":"222"},{"FieldId":17,"FieldValue":"333"},{"FieldId":18,"FieldValue":"444"},{"FieldId":19,"FieldValue":"222"},{"FieldId":20,"FieldValue":"444"},{"FieldId":21,"FieldValue":"888"},{"FieldId":22,"FieldValue":"444"}]
             */

            private int JobId;
            private String JobTitle;
            /**
             * Kept as text, e.g. "400.00" and "600.00" in the sample, so any arithmetic or
             * comparison must parse first. Compared as strings, "1000.00" sorts before "400.00"
             * because '1' precedes '4'.
             */
            private String MinPrice;
            private String MaxPrice;
            private int ProvinceID;
            private int CityID;
            /**
             * ProvinceID, CityID and this field are independent ints (1, 51 and 577 in the sample)
             * that default to 0 when unset. CityName holds text separately, and nothing keeps it
             * in step with CityID.
             */
            private int XianID;
            /**
             * Address, LinkMan, HandSet, the second contact pair, Lat and Lng have no key in the
             * sample reply, so for such a reply they stay null. writeString accepts null and
             * readString returns it as null, so they still round-trip through the Parcel.
             */
            private String Address;
            private String CityName;
            private int AddressID;
            private String LinkMan;
            private String HandSet;
            private String EngineerToDoorName;
            private String ExecStartDate;
            private String ExecEndDate;
            private String SecondLinkMan;
            private String SecondHandSet;
            private String SiemensTicketNumber;
            /**
             * Unlike IsUrgent, IsAgree and PlatForm are ints (0 and 1 in the sample). They can
             * therefore carry more than two values, and they are parcelled with writeInt rather
             * than as a byte.
             */
            private int IsAgree;
            private int PlatForm;
            private String FullAddress;
            /**
             * Coordinates kept as strings, so callers must parse them before any numeric use; an
             * empty or null value survives parcelling unchanged.
             */
            private String Lat;
            private String Lng;
            private String EndDate;
            /**
             * Day count as text, "4" in the sample, to be parsed by the caller if needed. EndDate
             * beside it is likewise an unparsed date string.
             */
            private String ServiceDayCount;
            private boolean IsUrgent;
            /**
             * Extra id/value pairs in server order; the sample has ten, with ids 10 to 12 and 16
             * to 22. Values are strings even when numeric, such as "222". The list is parcelled
             * with writeTypedList, so it comes back through ExtendValueListBean.CREATOR.
             */
            private List<ExtendValueListBean> ExtendValueList;

            public int getJobId() {
                return JobId;
            }

            public void setJobId(int JobId) {
                this.JobId = JobId;
            }

            public String getJobTitle() {
                return JobTitle;
            }

            public void setJobTitle(String JobTitle) {
                this.JobTitle = JobTitle;
            }

            public String getMinPrice() {
                return MinPrice;
            }

            public void setMinPrice(String MinPrice) {
                this.MinPrice = MinPrice;
            }

            public String getMaxPrice() {
                return MaxPrice;
            }

            public void setMaxPrice(String MaxPrice) {
                this.MaxPrice = MaxPrice;
            }

            public int getProvinceID() {
                return ProvinceID;
            }

            public void setProvinceID(int ProvinceID) {
                this.ProvinceID = ProvinceID;
            }

            public int getCityID() {
                return CityID;
            }

            public void setCityID(int CityID) {
                this.CityID = CityID;
            }

            public int getXianID() {
                return XianID;
            }

            public void setXianID(int XianID) {
                this.XianID = XianID;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getCityName() {
                return CityName;
            }

            public void setCityName(String CityName) {
                this.CityName = CityName;
            }

            public int getAddressID() {
                return AddressID;
            }

            public void setAddressID(int AddressID) {
                this.AddressID = AddressID;
            }

            public String getLinkMan() {
                return LinkMan;
            }

            public void setLinkMan(String LinkMan) {
                this.LinkMan = LinkMan;
            }

            public String getHandSet() {
                return HandSet;
            }

            public void setHandSet(String HandSet) {
                this.HandSet = HandSet;
            }

            public String getEngineerToDoorName() {
                return EngineerToDoorName;
            }

            public void setEngineerToDoorName(String EngineerToDoorName) {
                this.EngineerToDoorName = EngineerToDoorName;
            }

            public String getExecStartDate() {
                return ExecStartDate;
            }

            public void setExecStartDate(String ExecStartDate) {
                this.ExecStartDate = ExecStartDate;
            }

            public String getExecEndDate() {
                return ExecEndDate;
            }

            public void setExecEndDate(String ExecEndDate) {
                this.ExecEndDate = ExecEndDate;
            }

            public String getSecondLinkMan() {
                return SecondLinkMan;
            }

            public void setSecondLinkMan(String SecondLinkMan) {
                this.SecondLinkMan = SecondLinkMan;
            }

            public String getSecondHandSet() {
                return SecondHandSet;
            }

            public void setSecondHandSet(String SecondHandSet) {
                this.SecondHandSet = SecondHandSet;
            }

            public String getSiemensTicketNumber() {
                return SiemensTicketNumber;
            }

            public void setSiemensTicketNumber(String SiemensTicketNumber) {
                this.SiemensTicketNumber = SiemensTicketNumber;
            }

            public int getIsAgree() {
                return IsAgree;
            }

            public void setIsAgree(int IsAgree) {
                this.IsAgree = IsAgree;
            }

            public int getPlatForm() {
                return PlatForm;
            }

            public void setPlatForm(int PlatForm) {
                this.PlatForm = PlatForm;
            }

            public String getFullAddress() {
                return FullAddress;
            }

            public void setFullAddress(String FullAddress) {
                this.FullAddress = FullAddress;
            }

            public String getLat() {
                return Lat;
            }

            public void setLat(String Lat) {
                this.Lat = Lat;
            }

            public String getLng() {
                return Lng;
            }

            public void setLng(String Lng) {
                this.Lng = Lng;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String EndDate) {
                this.EndDate = EndDate;
            }

            public String getServiceDayCount() {
                return ServiceDayCount;
            }

            public void setServiceDayCount(String ServiceDayCount) {
                this.ServiceDayCount = ServiceDayCount;
            }

            /**
             * The getter and setter drop the field's Is prefix, so callers use isUrgent() and
             * setUrgent(). FirstStepBean's flag instead keeps it, as isIsReplaceSendJob().
             */
            public boolean isUrgent() {
                return IsUrgent;
            }

            public void setUrgent(boolean IsUrgent) {
                this.IsUrgent = IsUrgent;
            }

            public List<ExtendValueListBean> getExtendValueList() {
                return ExtendValueList;
            }

            public void setExtendValueList(List<ExtendValueListBean> ExtendValueList) {
                this.ExtendValueList = ExtendValueList;
            }

            /**
             * One extra field for SecondStepBean: an int id and its string value. It parcels as
             * exactly one int followed by one string, and its Parcel constructor reads them in
             * that order.
             */
            public static class ExtendValueListBean implements Parcelable {
                /**
                 * FieldId : 10
                 * FieldValue : 4
                 */

                private int FieldId;
                private String FieldValue;

                /**
                 * Declaring the Parcel constructor below removes Java's implicit default
                 * constructor. This empty one keeps new ExtendValueListBean() compiling for
                 * callers that build items and fill them field by field.
                 */
                public ExtendValueListBean() {
                }

                public int getFieldId() {
                    return FieldId;
                }

                public void setFieldId(int FieldId) {
                    this.FieldId = FieldId;
                }

                public String getFieldValue() {
                    return FieldValue;
                }

                public void setFieldValue(String FieldValue) {
                    this.FieldValue = FieldValue;
                }

                @Override
                public int describeContents() {
                    // Zero says the flattened form holds no file descriptors. Every
                    // describeContents in this file returns the same value, and each writeToParcel
                    // writes only primitives, strings and lists.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.FieldId);
                    dest.writeString(this.FieldValue);
                }

                /**
                 * Protected, so outside code goes through CREATOR. It reads the int first and the
                 * string second, mirroring writeToParcel; for FieldId 10 with value "4" it
                 * rebuilds exactly that pair.
                 */
                protected ExtendValueListBean(Parcel in) {
                    this.FieldId = in.readInt();
                    this.FieldValue = in.readString();
                }

                /**
                 * Android finds this by the exact name CREATOR, and it must be public static
                 * final. SecondStepBean passes it to createTypedArrayList to rebuild each list
                 * item.
                 */
                public static final Creator<ExtendValueListBean> CREATOR = new Creator<ExtendValueListBean>() {
                    @Override
                    public ExtendValueListBean createFromParcel(Parcel source) {
                        return new ExtendValueListBean(source);
                    }

                    @Override
                    public ExtendValueListBean[] newArray(int size) {
                        // Returns an array of the given size filled with nulls, as the
                        // Parcelable.Creator contract expects for typed array reads.
                        return new ExtendValueListBean[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.JobId);
                dest.writeString(this.JobTitle);
                dest.writeString(this.MinPrice);
                dest.writeString(this.MaxPrice);
                dest.writeInt(this.ProvinceID);
                dest.writeInt(this.CityID);
                dest.writeInt(this.XianID);
                dest.writeString(this.Address);
                dest.writeString(this.CityName);
                dest.writeInt(this.AddressID);
                dest.writeString(this.LinkMan);
                dest.writeString(this.HandSet);
                dest.writeString(this.EngineerToDoorName);
                dest.writeString(this.ExecStartDate);
                dest.writeString(this.ExecEndDate);
                dest.writeString(this.SecondLinkMan);
                dest.writeString(this.SecondHandSet);
                dest.writeString(this.SiemensTicketNumber);
                dest.writeInt(this.IsAgree);
                dest.writeInt(this.PlatForm);
                dest.writeString(this.FullAddress);
                dest.writeString(this.Lat);
                dest.writeString(this.Lng);
                dest.writeString(this.EndDate);
                dest.writeString(this.ServiceDayCount);
                // A boolean goes in as one byte, 1 for true and 0 for false; it must pair with
                // readByte in the constructor.
                dest.writeByte(this.IsUrgent ? (byte) 1 : (byte) 0);
                // writeTypedList stores the item count and then each item's own fields, with no
                // class name, which is why the reader must supply ExtendValueListBean.CREATOR. A
                // null list is written with a count of -1, and createTypedArrayList turns that
                // back into null.
                dest.writeTypedList(this.ExtendValueList);
            }

            /**
             * Empty constructor for building the bean directly. It is needed for the same reason
             * as ExtendValueListBean's, since a Parcel constructor is also declared.
             */
            public SecondStepBean() {
            }

            /**
             * Reads in the exact order of writeToParcel, with one readInt per writeInt and one
             * readString per writeString. Each read consumes the next value, so the order here
             * mirrors the write list, not the JSON key order.
             */
            protected SecondStepBean(Parcel in) {
                this.JobId = in.readInt();
                this.JobTitle = in.readString();
                this.MinPrice = in.readString();
                this.MaxPrice = in.readString();
                this.ProvinceID = in.readInt();
                this.CityID = in.readInt();
                this.XianID = in.readInt();
                this.Address = in.readString();
                this.CityName = in.readString();
                this.AddressID = in.readInt();
                this.LinkMan = in.readString();
                this.HandSet = in.readString();
                this.EngineerToDoorName = in.readString();
                this.ExecStartDate = in.readString();
                this.ExecEndDate = in.readString();
                this.SecondLinkMan = in.readString();
                this.SecondHandSet = in.readString();
                this.SiemensTicketNumber = in.readString();
                this.IsAgree = in.readInt();
                this.PlatForm = in.readInt();
                this.FullAddress = in.readString();
                this.Lat = in.readString();
                this.Lng = in.readString();
                this.EndDate = in.readString();
                this.ServiceDayCount = in.readString();
                // Any non-zero byte counts as true, so a written 1 reads back true and 0 reads
                // back false.
                this.IsUrgent = in.readByte() != 0;
                // Rebuilds the extra-field list with the item CREATOR. The result is a new
                // ArrayList holding new item objects, not the instances that were written.
                this.ExtendValueList = in.createTypedArrayList(ExtendValueListBean.CREATOR);
            }

            /**
             * Entry point Android uses to rebuild a SecondStepBean from a Parcel; newArray below
             * returns an array of nulls of the requested size.
             */
            public static final Creator<SecondStepBean> CREATOR = new Creator<SecondStepBean>() {
                @Override
                public SecondStepBean createFromParcel(Parcel source) {
                    return new SecondStepBean(source);
                }

                @Override
                public SecondStepBean[] newArray(int size) {
                    return new SecondStepBean[size];
                }
            };
        }

        /**
         * First part of a job: numeric ids for handling, job type and industry, descriptive text
         * fields, a count kept as a string, a flag with its paired id, an account id, and three
         * lists of product lines, attached files and special remarks. It is Parcelable like
         * SecondStepBean but parcels its lists two ways. Product lines and special remarks go
         * through writeList/readList, the file list through writeTypedList/createTypedArrayList,
         * and each pair must stay matched.
         */
        public static class FirstStepBean implements Parcelable {
            /**
             * DisposeId : 1145
             * JobType : 4
             * IndustryId : 21
             * IndustryName : 冶金
             * Symptom : 老板未接地气26时
             * Content : 客户确认，公里费100元，撤离费100元
             * EngineerCount : 3
             * Aptitude :
             * JobTool : 测量仪
             * Remark : 老板不接地气。46客户反馈帖子已关闭。
             * SpecialRemarkList : [{"ID":3,"Name":"终端带电排线","SelectStatus":1,"Remark":"排线大","RemarkType":2},{"ID":4,"Name":"设备部件带电","SelectStatus":0,"Remark":"","RemarkType":2},{"ID":5,"Name":"终端带电","SelectStatus":1,"Remark":"","RemarkType":2},{"ID":6,"Name":"终端内部带拍","SelectStatus":1,"Remark":"","RemarkType":2}]
             * IsReplaceSendJob : false
             * ReplaceSendJobId : 93
             * AccountShareId : 0
             * ProductLineList : [{"ProductCategoryID":1,"ProductCategoryName":"PLC","BrandId":56,"BrandName":"1汇川","SeriesId":609,"SeriesName":"系列0609","DeviceCount":1,"IsProject":false},{"ProductCategoryID":1,"ProductCategoryName":"PLC","BrandId":57,"BrandName":"2小兵","SeriesId":610,"SeriesName":"系列0610","DeviceCount":2,"IsProject":false},{"ProductCategoryID":1,"ProductCategoryName":"PLC","BrandId":58,"BrandName":"3造加","SeriesId":611,"SeriesName":"系列0611","DeviceCount":3,"IsProject":false}]
             * JobFileList : [{"FileServiceId":37192,"JobId":0,"FileRemotePath":"2020/12/1607827288519.jpg","FileSourceType":1,"FileThumRemotePath":"2020/12/1607827292743.jpg"}]
             */

            private String UserCode;
            /**
             * UserCode, the first value parcelled, has no key in the sample reply and stays null
             * for a reply like it. DisposeId, JobType and IndustryId are ints (1145, 4 and 21 in
             * the sample) that default to 0.
             */
            private int DisposeId;
            private int JobType;
            private int IndustryId;
            private String IndustryName;
            private String Symptom;
            private String Content;
            /**
             * Stored as text, "3" in the sample, so callers must parse it before counting; an
             * empty string would make Integer.parseInt throw.
             */
            private String EngineerCount;
            private String Aptitude;
            private String JobTool;
            private String Remark;
            /**
             * The sample pairs a false flag with an id of 93, so the id can be set while the flag
             * is false. Each value has to be read on its own rather than inferred from the other.
             */
            private boolean IsReplaceSendJob;
            private int ReplaceSendJobId;
            private int AccountShareId;
            /**
             * Product lines in server order; the sample has three, with DeviceCount 1, 2 and 3.
             * The list is parcelled with writeList, so each item is tagged with its class name.
             */
            private List<ProductLineListBean> ProductLineList;

            /**
             * Holds FileListBean items. writeTypedList and FileListBean.CREATOR below tie this
             * bean's parcelling to that type's own Parcel layout.
             */
            private List<FileListBean> JobFileList;


            /**
             * Remarks in server order; the sample has four, with SelectStatus 1, 0, 1 and 1. The
             * list is parcelled with writeList, like ProductLineList.
             */
            private List<SpecialRemarkListBean> SpecialRemarkList;

            public String getUserCode() {
                return UserCode;
            }

            public void setUserCode(String UserCode) {
                this.UserCode = UserCode;
            }

            public int getDisposeId() {
                return DisposeId;
            }

            public void setDisposeId(int DisposeId) {
                this.DisposeId = DisposeId;
            }

            public int getJobType() {
                return JobType;
            }

            public void setJobType(int JobType) {
                this.JobType = JobType;
            }

            public int getIndustryId() {
                return IndustryId;
            }

            public void setIndustryId(int IndustryId) {
                this.IndustryId = IndustryId;
            }

            public String getIndustryName() {
                return IndustryName;
            }

            public void setIndustryName(String IndustryName) {
                this.IndustryName = IndustryName;
            }

            public String getSymptom() {
                return Symptom;
            }

            public void setSymptom(String Symptom) {
                this.Symptom = Symptom;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getEngineerCount() {
                return EngineerCount;
            }

            public void setEngineerCount(String EngineerCount) {
                this.EngineerCount = EngineerCount;
            }

            public String getAptitude() {
                return Aptitude;
            }

            public void setAptitude(String Aptitude) {
                this.Aptitude = Aptitude;
            }

            public String getJobTool() {
                return JobTool;
            }

            public void setJobTool(String JobTool) {
                this.JobTool = JobTool;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public boolean isIsReplaceSendJob() {
                return IsReplaceSendJob;
            }

            public void setIsReplaceSendJob(boolean IsReplaceSendJob) {
                this.IsReplaceSendJob = IsReplaceSendJob;
            }

            public int getReplaceSendJobId() {
                return ReplaceSendJobId;
            }

            public void setReplaceSendJobId(int ReplaceSendJobId) {
                this.ReplaceSendJobId = ReplaceSendJobId;
            }

            public int getAccountShareId() {
                return AccountShareId;
            }

            public void setAccountShareId(int AccountShareId) {
                this.AccountShareId = AccountShareId;
            }

            public List<ProductLineListBean> getProductLineList() {
                return ProductLineList;
            }

            public void setProductLineList(List<ProductLineListBean> ProductLineList) {
                this.ProductLineList = ProductLineList;
            }

            public List<FileListBean> getJobFileList() {
                return JobFileList;
            }

            public void setJobFileList(List<FileListBean> JobFileList) {
                this.JobFileList = JobFileList;
            }

            public List<SpecialRemarkListBean> getSpecialRemarkList() {
                return SpecialRemarkList;
            }

            public void setSpecialRemarkList(List<SpecialRemarkListBean> SpecialRemarkList) {
                this.SpecialRemarkList = SpecialRemarkList;
            }

            /**
             * One product line: its own id and a job id, domain and service stage ids with names,
             * then product category, brand and series ids with names, a device count and a project
             * flag, 14 fields in all. The items in FirstStep's sample set only the category,
             * brand, series, count and flag, leaving the other ints at 0 and the names null.
             */
            public static class ProductLineListBean implements Parcelable {
                /**
                 * ID : 7617
                 * JobID : 21
                 * DomainId : 1
                 * DomainName : 自动化
                 * ServiceStageId : 1006
                 * ServiceStageName : 远程技术支持(驻场)
                 * ProductCategoryID : 1
                 * ProductCategoryName : PLC
                 * BrandId : 56
                 * BrandName : 1汇川
                 * SeriesId : 609
                 * SeriesName : 系列0609
                 * DeviceCount : 1
                 * IsProject : false
                 */

                private int ID;
                private int JobID;
                private int DomainId;
                private String DomainName;
                private int ServiceStageId;
                private String ServiceStageName;
                private int ProductCategoryID;
                private String ProductCategoryName;
                private int BrandId;
                private String BrandName;
                private int SeriesId;
                private String SeriesName;
                /**
                 * Plain int, 1, 2 and 3 across the sample's three lines; it defaults to 0 when
                 * unset.
                 */
                private int DeviceCount;
                private boolean IsProject;

                public int getID() {
                    return ID;
                }

                public void setID(int ID) {
                    this.ID = ID;
                }

                public int getJobID() {
                    return JobID;
                }

                public void setJobID(int JobID) {
                    this.JobID = JobID;
                }

                public int getDomainId() {
                    return DomainId;
                }

                public void setDomainId(int DomainId) {
                    this.DomainId = DomainId;
                }

                public String getDomainName() {
                    return DomainName;
                }

                public void setDomainName(String DomainName) {
                    this.DomainName = DomainName;
                }

                public int getServiceStageId() {
                    return ServiceStageId;
                }

                public void setServiceStageId(int ServiceStageId) {
                    this.ServiceStageId = ServiceStageId;
                }

                public String getServiceStageName() {
                    return ServiceStageName;
                }

                public void setServiceStageName(String ServiceStageName) {
                    this.ServiceStageName = ServiceStageName;
                }

                public int getProductCategoryID() {
                    return ProductCategoryID;
                }

                public void setProductCategoryID(int ProductCategoryID) {
                    this.ProductCategoryID = ProductCategoryID;
                }

                public String getProductCategoryName() {
                    return ProductCategoryName;
                }

                public void setProductCategoryName(String ProductCategoryName) {
                    this.ProductCategoryName = ProductCategoryName;
                }

                public int getBrandId() {
                    return BrandId;
                }

                public void setBrandId(int BrandId) {
                    this.BrandId = BrandId;
                }

                public String getBrandName() {
                    return BrandName;
                }

                public void setBrandName(String BrandName) {
                    this.BrandName = BrandName;
                }

                public int getSeriesId() {
                    return SeriesId;
                }

                public void setSeriesId(int SeriesId) {
                    this.SeriesId = SeriesId;
                }

                public String getSeriesName() {
                    return SeriesName;
                }

                public void setSeriesName(String SeriesName) {
                    this.SeriesName = SeriesName;
                }

                public int getDeviceCount() {
                    return DeviceCount;
                }

                public void setDeviceCount(int DeviceCount) {
                    this.DeviceCount = DeviceCount;
                }

                /**
                 * These accessors drop the Is prefix (isProject/setProject), while
                 * ServiceStageListBean keeps it (isIsProject/setIsProject). Code moving between
                 * the two types must switch method names.
                 */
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
                    dest.writeInt(this.ID);
                    dest.writeInt(this.JobID);
                    dest.writeInt(this.DomainId);
                    dest.writeString(this.DomainName);
                    dest.writeInt(this.ServiceStageId);
                    dest.writeString(this.ServiceStageName);
                    dest.writeInt(this.ProductCategoryID);
                    dest.writeString(this.ProductCategoryName);
                    dest.writeInt(this.BrandId);
                    dest.writeString(this.BrandName);
                    dest.writeInt(this.SeriesId);
                    dest.writeString(this.SeriesName);
                    dest.writeInt(this.DeviceCount);
                    dest.writeByte(this.IsProject ? (byte) 1 : (byte) 0);
                }

                public ProductLineListBean() {
                }

                /**
                 * Mirrors writeToParcel read for read. It is reached through CREATOR, which
                 * readList in FirstStepBean locates by the class name that writeList stored with
                 * each item.
                 */
                protected ProductLineListBean(Parcel in) {
                    this.ID = in.readInt();
                    this.JobID = in.readInt();
                    this.DomainId = in.readInt();
                    this.DomainName = in.readString();
                    this.ServiceStageId = in.readInt();
                    this.ServiceStageName = in.readString();
                    this.ProductCategoryID = in.readInt();
                    this.ProductCategoryName = in.readString();
                    this.BrandId = in.readInt();
                    this.BrandName = in.readString();
                    this.SeriesId = in.readInt();
                    this.SeriesName = in.readString();
                    this.DeviceCount = in.readInt();
                    this.IsProject = in.readByte() != 0;
                }

                public static final Creator<ProductLineListBean> CREATOR = new Creator<ProductLineListBean>() {
                    @Override
                    public ProductLineListBean createFromParcel(Parcel source) {
                        return new ProductLineListBean(source);
                    }

                    @Override
                    public ProductLineListBean[] newArray(int size) {
                        return new ProductLineListBean[size];
                    }
                };
            }

            /**
             * One special remark: id, name, free-text remark, an int selection status and an int
             * remark type. The sample has four, all with RemarkType 2, and three have an empty
             * remark; empty strings parcel as empty strings, not null.
             */
            public static class SpecialRemarkListBean implements Parcelable {
                /**
                 * ID : 3
                 * Name : 终端带电排线
                 * SelectStatus : 1
                 * Remark : 排线大
                 * RemarkType : 2
                 */

                private int ID;
                private String Name;
                private String Remark;
                /**
                 * An int rather than a boolean. The sample uses only 1 and 0, but any int survives
                 * the Parcel round trip.
                 */
                private int SelectStatus;
                private int RemarkType;

                public int getID() {
                    return ID;
                }

                public void setID(int ID) {
                    this.ID = ID;
                }

                public String getName() {
                    return Name;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public String getRemark() {
                    return Remark;
                }

                public void setRemark(String Remark) {
                    this.Remark = Remark;
                }

                public int getSelectStatus() {
                    return SelectStatus;
                }

                public void setSelectStatus(int SelectStatus) {
                    this.SelectStatus = SelectStatus;
                }

                public int getRemarkType() {
                    return RemarkType;
                }

                public void setRemarkType(int RemarkType) {
                    this.RemarkType = RemarkType;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.ID);
                    dest.writeString(this.Name);
                    dest.writeString(this.Remark);
                    dest.writeInt(this.SelectStatus);
                    dest.writeInt(this.RemarkType);
                }

                public SpecialRemarkListBean() {
                }

                /**
                 * Reads id, name, remark, status and type in that order, one call per write above.
                 */
                protected SpecialRemarkListBean(Parcel in) {
                    this.ID = in.readInt();
                    this.Name = in.readString();
                    this.Remark = in.readString();
                    this.SelectStatus = in.readInt();
                    this.RemarkType = in.readInt();
                }

                /**
                 * Reached through readList, in the same way as ProductLineListBean's CREATOR.
                 */
                public static final Creator<SpecialRemarkListBean> CREATOR = new Creator<SpecialRemarkListBean>() {
                    @Override
                    public SpecialRemarkListBean createFromParcel(Parcel source) {
                        return new SpecialRemarkListBean(source);
                    }

                    @Override
                    public SpecialRemarkListBean[] newArray(int size) {
                        return new SpecialRemarkListBean[size];
                    }
                };
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.UserCode);
                dest.writeInt(this.DisposeId);
                dest.writeInt(this.JobType);
                dest.writeInt(this.IndustryId);
                dest.writeString(this.IndustryName);
                dest.writeString(this.Symptom);
                dest.writeString(this.Content);
                dest.writeString(this.EngineerCount);
                dest.writeString(this.Aptitude);
                dest.writeString(this.JobTool);
                dest.writeString(this.Remark);
                dest.writeByte(this.IsReplaceSendJob ? (byte) 1 : (byte) 0);
                dest.writeInt(this.ReplaceSendJobId);
                dest.writeInt(this.AccountShareId);
                // writeList stores the count and then each element via writeValue, which tags it
                // as Parcelable and records its class name before its fields. That makes it larger
                // than writeTypedList, and the reader needs a class loader to resolve the name.
                dest.writeList(this.ProductLineList);
                // Typed list: the count, then raw item fields, read back with
                // FileListBean.CREATOR.
                dest.writeTypedList(this.JobFileList);
                // Same writeList format as ProductLineList, read back with SpecialRemarkListBean's
                // class loader.
                dest.writeList(this.SpecialRemarkList);
            }

            public FirstStepBean() {
            }

            /**
             * Reads the 17 values in write order. For the two writeList fields it first creates an
             * empty ArrayList, because readList adds items into the list it is given rather than
             * returning one. After this constructor those two fields are non-null, while
             * JobFileList comes straight from createTypedArrayList.
             */
            protected FirstStepBean(Parcel in) {
                this.UserCode = in.readString();
                this.DisposeId = in.readInt();
                this.JobType = in.readInt();
                this.IndustryId = in.readInt();
                this.IndustryName = in.readString();
                this.Symptom = in.readString();
                this.Content = in.readString();
                this.EngineerCount = in.readString();
                this.Aptitude = in.readString();
                this.JobTool = in.readString();
                this.Remark = in.readString();
                this.IsReplaceSendJob = in.readByte() != 0;
                this.ReplaceSendJobId = in.readInt();
                this.AccountShareId = in.readInt();
                this.ProductLineList = new ArrayList<ProductLineListBean>();
                // The class loader resolves the class name stored with each item;
                // ProductLineListBean's own loader is one that can see that class.
                in.readList(this.ProductLineList, ProductLineListBean.class.getClassLoader());
                this.JobFileList = in.createTypedArrayList(FileListBean.CREATOR);
                this.SpecialRemarkList = new ArrayList<SpecialRemarkListBean>();
                in.readList(this.SpecialRemarkList, SpecialRemarkListBean.class.getClassLoader());
            }

            /**
             * Entry point Android uses to rebuild a FirstStepBean, for example when it is read
             * from a Bundle or Intent extra.
             */
            public static final Creator<FirstStepBean> CREATOR = new Creator<FirstStepBean>() {
                @Override
                public FirstStepBean createFromParcel(Parcel source) {
                    return new FirstStepBean(source);
                }

                @Override
                public FirstStepBean[] newArray(int size) {
                    return new FirstStepBean[size];
                }
            };
        }

        /**
         * One domain from the catalogue: its id, its name and its list of service stages. Neither
         * this class nor its stage items implements Parcelable, so the catalogue cannot be written
         * into a Parcel as it stands.
         */
        public static class DomainServiceStageListBean {
            /**
             * DomainId : 1
             * DomainName : 自动化
             * ServiceStageList : [{"DomainId":1,"DomainName":"自动化","ServiceStageId":1010,"ServiceStageName":"驱动调试","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1014,"ServiceStageName":"上门培训","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1013,"ServiceStageName":"进度跟踪","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1005,"ServiceStageName":"硬件维修","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1001,"ServiceStageName":"程序调试","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1,"ServiceStageName":"项目开发","ServiceStageType":1,"IsProject":true},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1006,"ServiceStageName":"远程技术支持(驻场)","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1012,"ServiceStageName":"技术支持","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1008,"ServiceStageName":"系统安装","ServiceStageType":1,"IsProject":false},{"DomainId":1,"DomainName":"自动化","ServiceStageId":1002,"ServiceStageName":"现场调试","ServiceStageType":1,"IsProject":false}]
             */

            private int DomainId;
            private String DomainName;
            /**
             * In the sample every stage repeats its parent's DomainId and DomainName. The code
             * does not enforce that, so a stage's own DomainId is what describes it.
             */
            private List<ServiceStageListBean> ServiceStageList;

            public int getDomainId() {
                return DomainId;
            }

            public void setDomainId(int DomainId) {
                this.DomainId = DomainId;
            }

            public String getDomainName() {
                return DomainName;
            }

            public void setDomainName(String DomainName) {
                this.DomainName = DomainName;
            }

            public List<ServiceStageListBean> getServiceStageList() {
                return ServiceStageList;
            }

            public void setServiceStageList(List<ServiceStageListBean> ServiceStageList) {
                this.ServiceStageList = ServiceStageList;
            }

            /**
             * One service stage: domain id and name, stage id and name, an int stage type and a
             * project flag. In the sample the type is 2 only for stages 21 and 22 and 1 elsewhere,
             * and exactly one stage per domain has IsProject true, ids 1 and 3.
             */
            public static class ServiceStageListBean {
                /**
                 * DomainId : 1
                 * DomainName : 自动化
                 * ServiceStageId : 1010
                 * ServiceStageName : 驱动调试
                 * ServiceStageType : 1
                 * IsProject : false
                 */

                private int DomainId;
                private String DomainName;
                private int ServiceStageId;
                private String ServiceStageName;
                private int ServiceStageType;
                private boolean IsProject;

                public int getDomainId() {
                    return DomainId;
                }

                public void setDomainId(int DomainId) {
                    this.DomainId = DomainId;
                }

                public String getDomainName() {
                    return DomainName;
                }

                public void setDomainName(String DomainName) {
                    this.DomainName = DomainName;
                }

                public int getServiceStageId() {
                    return ServiceStageId;
                }

                public void setServiceStageId(int ServiceStageId) {
                    this.ServiceStageId = ServiceStageId;
                }

                public String getServiceStageName() {
                    return ServiceStageName;
                }

                public void setServiceStageName(String ServiceStageName) {
                    this.ServiceStageName = ServiceStageName;
                }

                public int getServiceStageType() {
                    return ServiceStageType;
                }

                public void setServiceStageType(int ServiceStageType) {
                    this.ServiceStageType = ServiceStageType;
                }

                public boolean isIsProject() {
                    return IsProject;
                }

                public void setIsProject(boolean IsProject) {
                    this.IsProject = IsProject;
                }
            }
        }
    }
}
