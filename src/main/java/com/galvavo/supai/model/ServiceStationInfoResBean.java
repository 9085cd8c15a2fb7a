/*
 * Wraps a result code, a message and one DataBean; only DataBean and its three nested list item
 * types are Parcelable, so the outer wrapper itself cannot go into a Parcel. DataBean holds
 * company, contact, region, status and flag fields plus five typed lists. Its writeToParcel and
 * Parcel constructor walk all 33 fields in one fixed order that differs from declaration order.
 * Each list is written through writeTypedList and rebuilt through the CREATOR of its element type,
 * so each nested class carries the same matched write/read pair and CREATOR.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ServiceStationInfoResBean {

    /**
     * Data stays null and Result stays 0 until the setters run; the getters return the stored
     * values with no default filling.
     */
    private DataBean Data;
    private String Message;
    private int Result;

    /**
     * Returns null when no Data was set, so callers must check before use.
     */
    public DataBean getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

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
     * Parcelable payload of the response. Every field is written by writeToParcel and read back by
     * the Parcel constructor, so a new field must be added to both at the same position, or every
     * later read is shifted.
     */
    public static class DataBean implements Parcelable {

        /**
         * Until a setter runs, int fields read 0 and String fields null, and those defaults are
         * what gets parcelled.
         */
        private int CompanyId;
        private String CompanyName;
        private int TeamPeopleCount;
        private String TeamPeopleName;
        private String CompanySummary;
        private int EnterPriseProperty;
        private String EnterPrisePropertyName;
        private String LinkMan;
        private String HandSet;
        private String DutyLinkMan;
        private String DutyHandSet;
        /**
         * Region ids and their names are independent fields; nothing here keeps ProvinceID, CityID
         * or XianID in step with ProvinceName, CityName or XianName.
         */
        private int ProvinceID;
        private int CityID;
        private int XianID;
        private String Address;
        private String FullAddress;
        private String ProvinceName;
        private String CityName;
        private String XianName;



        /**
         * These three status codes are stored as raw ints with no range check, and they are the
         * last three values in the parcel.
         */
        private int RoleCode;
        private int ApplyStatus;
        private int EditApplyStatus;
        /**
         * Both flags default to false; in the parcel they come right after CompanyName, each as
         * one byte.
         */
        private boolean RealNameStatus;
        private boolean IsSignServiceSiteContract;
        /**
         * Accessors for the two flags use the is prefix, and the contract flag's getter and setter
         * drop the Is from the field name.
         */
        public boolean isRealNameStatus() {
            return RealNameStatus;
        }

        public void setRealNameStatus(boolean realNameStatus) {
            RealNameStatus = realNameStatus;
        }

        public boolean isSignServiceSiteContract() {
            return IsSignServiceSiteContract;
        }

        public void setSignServiceSiteContract(boolean signServiceSiteContract) {
            IsSignServiceSiteContract = signServiceSiteContract;
        }

        /**
         * Declared after the flag accessors but parcelled between DutyHandSet and ComIndustryList;
         * declaration order has no effect on the parcel layout.
         */
        private int ParentCompanyId;

        private String ParentCompanyName;
        /**
         * The lists default to null; setters store the caller's list reference and getters hand
         * the same reference back, so changes made through either side show up in this bean.
         */
        private List<TeamSizeDataListBean> TeamSizeDataList;
        private List<ComIndustryListBean> ComIndustryList;
        private List<ComAccountCertListBean> ComAccountCertList;
        /**
         * These two are declared as ArrayList; createTypedArrayList returns an ArrayList, so the
         * Parcel constructor can assign its result directly.
         */
        private ArrayList<MyEngineerBean> ComUserEngineerList;
        private ArrayList<ProjectCaseBean> SuccessfulCaseList;
        /**
         * Lng and Lat are kept as strings; no code here parses them, and they are parcelled
         * between FullAddress and ProvinceName.
         */
        private String Lng;
        private String Lat;

        public String getLng() {
            return Lng;
        }

        public void setLng(String Lng) {
            this.Lng = Lng;
        }

        public String getLat() {
            return Lat;
        }

        public void setLat(String Lat) {
            this.Lat = Lat;
        }

        public ArrayList<ProjectCaseBean> getSuccessfulCaseList() {
            return SuccessfulCaseList;
        }

        public void setSuccessfulCaseList(ArrayList<ProjectCaseBean> successfulCaseList) {
            SuccessfulCaseList = successfulCaseList;
        }

        public ArrayList<MyEngineerBean> getComUserEngineerList() {
            return ComUserEngineerList;
        }

        public void setComUserEngineerList(ArrayList<MyEngineerBean> comUserEngineerList) {
            ComUserEngineerList = comUserEngineerList;
        }

        public List<ComAccountCertListBean> getComAccountCertList() {
            return ComAccountCertList;
        }

        public void setComAccountCertList(List<ComAccountCertListBean> comAccountCertList) {
            ComAccountCertList = comAccountCertList;
        }

        public List<ComIndustryListBean> getComIndustryList() {
            return ComIndustryList;
        }

        public void setComIndustryList(List<ComIndustryListBean> comIndustryList) {
            ComIndustryList = comIndustryList;
        }

        public String getDutyHandSet() {
            return DutyHandSet;
        }

        public void setDutyHandSet(String dutyHandSet) {
            DutyHandSet = dutyHandSet;
        }

        public String getDutyLinkMan() {
            return DutyLinkMan;
        }

        public void setDutyLinkMan(String dutyLinkMan) {
            DutyLinkMan = dutyLinkMan;
        }

        public List<TeamSizeDataListBean> getTeamSizeDataList() {
            return TeamSizeDataList;
        }

        public void setTeamSizeDataList(List<TeamSizeDataListBean> teamSizeDataList) {
            TeamSizeDataList = teamSizeDataList;
        }

        public int getParentCompanyId() {
            return ParentCompanyId;
        }

        public void setParentCompanyId(int parentCompanyId) {
            ParentCompanyId = parentCompanyId;
        }

        public String getParentCompanyName() {
            return ParentCompanyName;
        }

        public void setParentCompanyName(String parentCompanyName) {
            ParentCompanyName = parentCompanyName;
        }

        public int getCompanyId() {
            return CompanyId;
        }

        public void setCompanyId(int CompanyId) {
            this.CompanyId = CompanyId;
        }

        public String getCompanyName() {
            return CompanyName;
        }

        public void setCompanyName(String CompanyName) {
            this.CompanyName = CompanyName;
        }

        public int getTeamPeopleCount() {
            return TeamPeopleCount;
        }

        public void setTeamPeopleCount(int TeamPeopleCount) {
            this.TeamPeopleCount = TeamPeopleCount;
        }

        public String getTeamPeopleName() {
            return TeamPeopleName;
        }

        public void setTeamPeopleName(String TeamPeopleName) {
            this.TeamPeopleName = TeamPeopleName;
        }

        public String getCompanySummary() {
            return CompanySummary;
        }

        public void setCompanySummary(String CompanySummary) {
            this.CompanySummary = CompanySummary;
        }

        public int getEnterPriseProperty() {
            return EnterPriseProperty;
        }

        public void setEnterPriseProperty(int EnterPriseProperty) {
            this.EnterPriseProperty = EnterPriseProperty;
        }

        public String getEnterPrisePropertyName() {
            return EnterPrisePropertyName;
        }

        public void setEnterPrisePropertyName(String EnterPrisePropertyName) {
            this.EnterPrisePropertyName = EnterPrisePropertyName;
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

        public String getFullAddress() {
            return FullAddress;
        }

        public void setFullAddress(String FullAddress) {
            this.FullAddress = FullAddress;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public String getCityName() {
            return CityName;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public String getXianName() {
            return XianName;
        }

        public void setXianName(String XianName) {
            this.XianName = XianName;
        }

        /**
         * Returns the raw code; nothing in this class maps it to a role or a name.
         */
        public int getRoleCode() {
            return RoleCode;
        }

        public void setRoleCode(int RoleCode) {
            this.RoleCode = RoleCode;
        }

        public int getApplyStatus() {
            return ApplyStatus;
        }

        public void setApplyStatus(int ApplyStatus) {
            this.ApplyStatus = ApplyStatus;
        }

        public int getEditApplyStatus() {
            return EditApplyStatus;
        }

        public void setEditApplyStatus(int EditApplyStatus) {
            this.EditApplyStatus = EditApplyStatus;
        }

        /**
         * List element pairing an int with a string. writeToParcel writes TeamSizeVal then
         * TeamSizeName, and the Parcel constructor reads them back in that order, which DataBean
         * relies on when it rebuilds TeamSizeDataList.
         */
        public static class TeamSizeDataListBean implements Parcelable {

            private int TeamSizeVal;
            private String TeamSizeName;

            public int getTeamSizeVal() {
                return TeamSizeVal;
            }

            public void setTeamSizeVal(int TeamSizeVal) {
                this.TeamSizeVal = TeamSizeVal;
            }

            public String getTeamSizeName() {
                return TeamSizeName;
            }

            public void setTeamSizeName(String TeamSizeName) {
                this.TeamSizeName = TeamSizeName;
            }

            /**
             * Returns 0 because the element holds no file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.TeamSizeVal);
                dest.writeString(this.TeamSizeName);
            }

            public TeamSizeDataListBean() {
            }

            /**
             * Reads the int first and the string second, mirroring writeToParcel; any change to
             * one side must be made to the other.
             */
            protected TeamSizeDataListBean(Parcel in) {
                this.TeamSizeVal = in.readInt();
                this.TeamSizeName = in.readString();
            }

            /**
             * DataBean's Parcel constructor passes this CREATOR to createTypedArrayList to rebuild
             * each element; newArray only allocates an array of nulls.
             */
            public static final Creator<TeamSizeDataListBean> CREATOR = new Creator<TeamSizeDataListBean>() {
                @Override
                public TeamSizeDataListBean createFromParcel(Parcel source) {
                    return new TeamSizeDataListBean(source);
                }

                @Override
                public TeamSizeDataListBean[] newArray(int size) {
                    return new TeamSizeDataListBean[size];
                }
            };
        }
        /**
         * Uses the same int-then-string layout as TeamSizeDataListBean, for IndustryId and
         * IndustryName; DataBean rebuilds ComIndustryList through its CREATOR.
         */
        public static class ComIndustryListBean implements Parcelable {

            private int IndustryId;
            private String IndustryName;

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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.IndustryId);
                dest.writeString(this.IndustryName);
            }

            public ComIndustryListBean() {
            }

            protected ComIndustryListBean(Parcel in) {
                this.IndustryId = in.readInt();
                this.IndustryName = in.readString();
            }

            /**
             * Written as Parcelable.Creator rather than Creator; both name the same interface, so
             * this behaves like the other nested CREATOR fields.
             */
            public static final Parcelable.Creator<ComIndustryListBean> CREATOR = new Parcelable.Creator<ComIndustryListBean>() {
                @Override
                public ComIndustryListBean createFromParcel(Parcel source) {
                    return new ComIndustryListBean(source);
                }

                @Override
                public ComIndustryListBean[] newArray(int size) {
                    return new ComIndustryListBean[size];
                }
            };
        }
        /**
         * List element for one certificate record with 12 fields, parcelled in declaration order:
         * three ints, Name, CertificateType, CertificateURL, then six time strings.
         */
        public static class ComAccountCertListBean implements Parcelable {

            private int ID;
            private int UserID;
            private int CompanyID;
            private String Name;
            private int CertificateType;
            private String CertificateURL;
            private String StartTime;
            private String StartTimeStr;
            private String EndTime;
            private String EndTimeStr;
            private String CreateTime;
            private String CreateTimeStr;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getUserID() {
                return UserID;
            }

            public void setUserID(int UserID) {
                this.UserID = UserID;
            }

            public int getCompanyID() {
                return CompanyID;
            }

            public void setCompanyID(int CompanyID) {
                this.CompanyID = CompanyID;
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            /**
             * CertificateType is a raw int with no check against any set of values.
             */
            public int getCertificateType() {
                return CertificateType;
            }

            public void setCertificateType(int CertificateType) {
                this.CertificateType = CertificateType;
            }

            public String getCertificateURL() {
                return CertificateURL;
            }

            public void setCertificateURL(String CertificateURL) {
                this.CertificateURL = CertificateURL;
            }

            /**
             * Each time is kept twice as a string, in a raw form and a Str form; nothing here
             * parses either or keeps the two in agreement.
             */
            public String getStartTime() {
                return StartTime;
            }

            public void setStartTime(String StartTime) {
                this.StartTime = StartTime;
            }

            public String getStartTimeStr() {
                return StartTimeStr;
            }

            public void setStartTimeStr(String StartTimeStr) {
                this.StartTimeStr = StartTimeStr;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public String getEndTimeStr() {
                return EndTimeStr;
            }

            public void setEndTimeStr(String EndTimeStr) {
                this.EndTimeStr = EndTimeStr;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getCreateTimeStr() {
                return CreateTimeStr;
            }

            public void setCreateTimeStr(String CreateTimeStr) {
                this.CreateTimeStr = CreateTimeStr;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Write order must match the Parcel constructor field for field; a mismatch between an
             * int slot and a string slot would shift every later read for this element and for the
             * rest of the parent list.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.ID);
                dest.writeInt(this.UserID);
                dest.writeInt(this.CompanyID);
                dest.writeString(this.Name);
                dest.writeInt(this.CertificateType);
                dest.writeString(this.CertificateURL);
                dest.writeString(this.StartTime);
                dest.writeString(this.StartTimeStr);
                dest.writeString(this.EndTime);
                dest.writeString(this.EndTimeStr);
                dest.writeString(this.CreateTime);
                dest.writeString(this.CreateTimeStr);
            }

            public ComAccountCertListBean() {
            }

            /**
             * Reads the twelve values in the same order writeToParcel writes them.
             */
            protected ComAccountCertListBean(Parcel in) {
                this.ID = in.readInt();
                this.UserID = in.readInt();
                this.CompanyID = in.readInt();
                this.Name = in.readString();
                this.CertificateType = in.readInt();
                this.CertificateURL = in.readString();
                this.StartTime = in.readString();
                this.StartTimeStr = in.readString();
                this.EndTime = in.readString();
                this.EndTimeStr = in.readString();
                this.CreateTime = in.readString();
                this.CreateTimeStr = in.readString();
            }

            /**
             * Used by DataBean's Parcel constructor to rebuild ComAccountCertList.
             */
            public static final Creator<ComAccountCertListBean> CREATOR = new Creator<ComAccountCertListBean>() {
                @Override
                public ComAccountCertListBean createFromParcel(Parcel source) {
                    return new ComAccountCertListBean(source);
                }

                @Override
                public ComAccountCertListBean[] newArray(int size) {
                    return new ComAccountCertListBean[size];
                }
            };
        }
        /**
         * Leaves every field at its default: 0, false or null.
         */
        public DataBean() {
        }

        /**
         * Returns 0, declaring no file descriptors in this bean's own contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fixed layout shared with the Parcel constructor: company id and name, the two flags, the
         * team fields, TeamSizeDataList, summary and property fields, contacts, parent company,
         * the other four lists, region ids, addresses, Lng and Lat, region names, then the three
         * status codes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.CompanyId);
            dest.writeString(this.CompanyName);
            // A boolean has no direct write here, so each flag becomes one byte, 1 for true and 0
            // for false; for example, a true RealNameStatus is written as 1.
            dest.writeByte(this.RealNameStatus ? (byte) 1 : (byte) 0);
            dest.writeByte(this.IsSignServiceSiteContract ? (byte) 1 : (byte) 0);
            dest.writeInt(this.TeamPeopleCount);
            dest.writeString(this.TeamPeopleName);
            // writeTypedList writes the element count and then each element through its own
            // writeToParcel, and a null list is written as -1. For a list of two
            // TeamSizeDataListBean items, the count 2 is followed by each item's data.
            dest.writeTypedList(this.TeamSizeDataList);
            dest.writeString(this.CompanySummary);
            dest.writeInt(this.EnterPriseProperty);
            dest.writeString(this.EnterPrisePropertyName);
            // Contact strings may be null; writeString records a null so that readString returns
            // null again.
            dest.writeString(this.LinkMan);
            dest.writeString(this.HandSet);
            dest.writeString(this.DutyLinkMan);
            dest.writeString(this.DutyHandSet);
            dest.writeInt(this.ParentCompanyId);
            dest.writeString(this.ParentCompanyName);
            dest.writeTypedList(this.ComIndustryList);
            dest.writeTypedList(this.ComAccountCertList);
            // These two lists use the element types' own writeToParcel, so their layout inside
            // this parcel is whatever those classes write.
            dest.writeTypedList(this.ComUserEngineerList);
            dest.writeTypedList(this.SuccessfulCaseList);
            // Region ids come after the lists here, though they are declared before them.
            dest.writeInt(this.ProvinceID);
            dest.writeInt(this.CityID);
            dest.writeInt(this.XianID);
            dest.writeString(this.Address);
            dest.writeString(this.FullAddress);
            dest.writeString(this.Lng);
            dest.writeString(this.Lat);
            dest.writeString(this.ProvinceName);
            dest.writeString(this.CityName);
            dest.writeString(this.XianName);
            // The three status codes close the layout; reading stops after EditApplyStatus.
            dest.writeInt(this.RoleCode);
            dest.writeInt(this.ApplyStatus);
            dest.writeInt(this.EditApplyStatus);
        }

        /**
         * Reads all 33 values in exactly the order writeToParcel wrote them; inserting, dropping
         * or swapping one read shifts every later field onto the wrong data.
         */
        protected DataBean(Parcel in) {
            this.CompanyId = in.readInt();
            this.CompanyName = in.readString();
            // Any non-zero byte reads as true, so the byte 1 written for true comes back true and
            // 0 comes back false.
            this.RealNameStatus = in.readByte() != 0;
            this.IsSignServiceSiteContract = in.readByte() != 0;
            this.TeamPeopleCount = in.readInt();
            this.TeamPeopleName = in.readString();
            // createTypedArrayList reads the count written by writeTypedList and builds each
            // element with the given CREATOR. A count of -1 gives null, so a list that was null
            // before parcelling is null again, and an empty list stays empty.
            this.TeamSizeDataList = in.createTypedArrayList(TeamSizeDataListBean.CREATOR);
            this.CompanySummary = in.readString();
            this.EnterPriseProperty = in.readInt();
            this.EnterPrisePropertyName = in.readString();
            this.LinkMan = in.readString();
            this.HandSet = in.readString();
            this.DutyLinkMan = in.readString();
            this.DutyHandSet = in.readString();
            this.ParentCompanyId = in.readInt();
            this.ParentCompanyName = in.readString();
            this.ComIndustryList = in.createTypedArrayList(ComIndustryListBean.CREATOR);
            this.ComAccountCertList = in.createTypedArrayList(ComAccountCertListBean.CREATOR);
            // Elements of these two lists are rebuilt by MyEngineerBean's and ProjectCaseBean's
            // CREATORs, which must read back what their writeToParcel wrote.
            this.ComUserEngineerList = in.createTypedArrayList(MyEngineerBean.CREATOR);
            this.SuccessfulCaseList = in.createTypedArrayList(ProjectCaseBean.CREATOR);
            this.ProvinceID = in.readInt();
            this.CityID = in.readInt();
            this.XianID = in.readInt();
            this.Address = in.readString();
            this.FullAddress = in.readString();
            // Lng and Lat are read between FullAddress and ProvinceName, matching the write side.
            this.Lng = in.readString();
            this.Lat = in.readString();
            this.ProvinceName = in.readString();
            this.CityName = in.readString();
            this.XianName = in.readString();
            this.RoleCode = in.readInt();
            this.ApplyStatus = in.readInt();
            this.EditApplyStatus = in.readInt();
        }

        /**
         * Android's Parcel machinery finds this static field by name to rebuild DataBean instances
         * through the Parcel constructor; newArray only allocates an array of nulls.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
