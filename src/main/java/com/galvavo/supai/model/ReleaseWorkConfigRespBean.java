/*
 * Wraps a configuration response made of an int Result, a Message and one DataBean, and lets it
 * travel between Android components as a Parcel. DataBean holds an ID, brand defaults, many int
 * switch fields, two amounts as text, a member flag and four lists, three of them of nested
 * Parcelable beans. Each Parcelable class writes its fields in writeToParcel and reads them back
 * in its Parcel constructor in exactly the same order and types. Its static CREATOR is what the
 * framework calls to rebuild it, reached through readParcelable for DataBean and
 * createTypedArrayList for the nested list beans.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ReleaseWorkConfigRespBean implements Parcelable {

    private int Result;
    private String Message;
    /**
     * May be null; writeParcelable records a null marker and readParcelable then returns null, so
     * a missing Data survives a round trip as null.
     */
    private DataBean Data;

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
     * One prop entry with a name, an amount kept as text, a remark and three ints, parcelled in
     * the fixed order PropName, Amount, Remark, TotalCount, UsedCount, PropType.
     */
    public static class PropListBean implements Parcelable {

        /**
         * The framework finds this by the static field name CREATOR, so it must stay public static
         * final under that name; newArray returns an array of nulls of the requested size.
         */
        public static final Creator<PropListBean> CREATOR = new Creator<PropListBean>() {
            @Override
            public PropListBean createFromParcel(Parcel in) {
                return new PropListBean(in);
            }

            @Override
            public PropListBean[] newArray(int size) {
                return new PropListBean[size];
            }
        };
        private String PropName;
        /**
         * Stored as a String, not a number, so any parsing or formatting is left to the code that
         * reads it.
         */
        private String Amount;
        private String Remark;
        private int TotalCount;
        private int UsedCount;
        private int PropType;

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument constructor, so
         * this empty one is what allows an instance to be created and filled through setters.
         */
        public PropListBean() {

        }

        /**
         * Must read in the order writeToParcel writes. Swapping two reads of the same type, such
         * as TotalCount and UsedCount, raises no error but silently exchanges the two values.
         */
        protected PropListBean(Parcel in) {
            PropName = in.readString();
            Amount = in.readString();
            Remark = in.readString();
            TotalCount = in.readInt();
            UsedCount = in.readInt();
            PropType = in.readInt();
        }

        public int getPropType() {
            return PropType;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public int getUsedCount() {
            return UsedCount;
        }

        public String getPropName() {
            return PropName;
        }

        public String getAmount() {
            return Amount;
        }

        public String getRemark() {
            return Remark;
        }

        public void setPropType(int propType) {
            PropType = propType;
        }

        public void setTotalCount(int totalCount) {
            TotalCount = totalCount;
        }

        public void setUsedCount(int usedCount) {
            UsedCount = usedCount;
        }

        public void setPropName(String propName) {
            PropName = propName;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        @Override
        public int describeContents() {
            // Zero means none of the written values is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(PropName);
            dest.writeString(Amount);
            dest.writeString(Remark);
            dest.writeInt(TotalCount);
            dest.writeInt(UsedCount);
            dest.writeInt(PropType);
        }
    }

    /**
     * Holds the configuration payload. Its fields are parcelled in an order that differs from the
     * declaration order here.
     */
    public static class DataBean implements Parcelable {

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        private int ID;
        private int DefaultBrandID;
        /**
         * The Is... ints are stored and parcelled unchanged; nothing in this class checks their
         * values, so no range is enforced here.
         */
        private int IsServiceStage;
        private int IsJobTitle;
        private int IsJobAddress;
        private int IsContacts;
        private int IsContactsPhone;
        private int IsExecStartDate;
        private int IsExecEndDate;
        private int IsSecondLinkMan;
        private int IsSecondHandSet;
        private int IsInternalJobNo;
        private int IsBudgetRanger;
        private int IsEndDate;
        private int IsIndustry;
        private String DefaultBrandName;
        private int IsProductCategory;
        private int IsSeries;
        private int IsDeviceCount;
        private int IsFaults;
        private int IsJobDescribe;
        private int IsDataUpload;
        private int IsEngineersCount;
        private int IsQualification;
        private int IsSpareParts;
        private int IsRemark;
        private int IsServiceDayCount;
        private int IsEngineerToDoorName;
        /**
         * Both urgency amounts are kept as text and parcelled as strings.
         */
        private String UrgentAmount;
        private String UrgentTotalAmount;
        /**
         * Each of the three Parcelable lists may be null. writeTypedList writes a length of -1 for
         * null, and createTypedArrayList turns that back into null; a non-null list is rebuilt as
         * a new ArrayList.
         */
        private List<ExtendFieldListBean> ExtendFieldList;
        private List<SpecialRemarkListBean> SpecialRemarkList;
        private List<PropListBean> PropList;
        /**
         * Parcelled with writeList, which tags each element with its type, unlike the typed lists
         * that rely on a known CREATOR.
         */
        private List<Integer> ProductIdList;


        /**
         * Declared last but parcelled as a single byte between ProductIdList and PropList.
         */
        private boolean IsMember;

        public boolean isMember() {
            return IsMember;
        }

        public void setMember(boolean member) {
            IsMember = member;
        }

        public List<Integer> getProductIdList() {
            return ProductIdList;
        }

        public void setProductIdList(List<Integer> productIdList) {
            ProductIdList = productIdList;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getDefaultBrandID() {
            return DefaultBrandID;
        }

        public int getIsServiceStage() {
            return IsServiceStage;
        }

        public int getIsJobTitle() {
            return IsJobTitle;
        }

        public int getIsJobAddress() {
            return IsJobAddress;
        }

        public int getIsContacts() {
            return IsContacts;
        }

        public int getIsContactsPhone() {
            return IsContactsPhone;
        }

        public int getIsExecStartDate() {
            return IsExecStartDate;
        }

        public int getIsExecEndDate() {
            return IsExecEndDate;
        }

        public int getIsSecondLinkMan() {
            return IsSecondLinkMan;
        }

        public int getIsSecondHandSet() {
            return IsSecondHandSet;
        }

        public int getIsInternalJobNo() {
            return IsInternalJobNo;
        }

        public int getIsBudgetRanger() {
            return IsBudgetRanger;
        }

        public int getIsEndDate() {
            return IsEndDate;
        }

        public int getIsIndustry() {
            return IsIndustry;
        }

        public String getDefaultBrandName() {
            return DefaultBrandName;
        }

        public int getIsProductCategory() {
            return IsProductCategory;
        }

        public int getIsSeries() {
            return IsSeries;
        }

        public int getIsDeviceCount() {
            return IsDeviceCount;
        }

        public int getIsFaults() {
            return IsFaults;
        }

        public int getIsJobDescribe() {
            return IsJobDescribe;
        }

        public int getIsDataUpload() {
            return IsDataUpload;
        }

        public int getIsEngineersCount() {
            return IsEngineersCount;
        }

        public int getIsQualification() {
            return IsQualification;
        }

        public int getIsSpareParts() {
            return IsSpareParts;
        }

        public int getIsRemark() {
            return IsRemark;
        }

        public int getIsServiceDayCount() {
            return IsServiceDayCount;
        }

        public int getIsEngineerToDoorName() {
            return IsEngineerToDoorName;
        }

        public String getUrgentAmount() {
            return UrgentAmount;
        }

        public String getUrgentTotalAmount() {
            return UrgentTotalAmount;
        }

        public List<ExtendFieldListBean> getExtendFieldList() {
            return ExtendFieldList;
        }

        public List<SpecialRemarkListBean> getSpecialRemarkList() {
            return SpecialRemarkList;
        }

        public List<PropListBean> getPropList() {
            return PropList;
        }

        public void setDefaultBrandID(int DefaultBrandID) {
            this.DefaultBrandID = DefaultBrandID;
        }

        public void setIsServiceStage(int IsServiceStage) {
            this.IsServiceStage = IsServiceStage;
        }

        public void setIsJobTitle(int IsJobTitle) {
            this.IsJobTitle = IsJobTitle;
        }

        public void setIsJobAddress(int IsJobAddress) {
            this.IsJobAddress = IsJobAddress;
        }

        public void setIsContacts(int IsContacts) {
            this.IsContacts = IsContacts;
        }

        public void setIsContactsPhone(int IsContactsPhone) {
            this.IsContactsPhone = IsContactsPhone;
        }

        public void setIsExecStartDate(int IsExecStartDate) {
            this.IsExecStartDate = IsExecStartDate;
        }

        public void setIsExecEndDate(int IsExecEndDate) {
            this.IsExecEndDate = IsExecEndDate;
        }

        public void setIsSecondLinkMan(int IsSecondLinkMan) {
            this.IsSecondLinkMan = IsSecondLinkMan;
        }

        public void setIsSecondHandSet(int IsSecondHandSet) {
            this.IsSecondHandSet = IsSecondHandSet;
        }

        public void setIsInternalJobNo(int IsInternalJobNo) {
            this.IsInternalJobNo = IsInternalJobNo;
        }

        public void setIsBudgetRanger(int IsBudgetRanger) {
            this.IsBudgetRanger = IsBudgetRanger;
        }

        public void setIsEndDate(int IsEndDate) {
            this.IsEndDate = IsEndDate;
        }

        public void setIsIndustry(int IsIndustry) {
            this.IsIndustry = IsIndustry;
        }

        public void setDefaultBrandName(String DefaultBrandName) {
            this.DefaultBrandName = DefaultBrandName;
        }

        public void setIsProductCategory(int IsProductCategory) {
            this.IsProductCategory = IsProductCategory;
        }

        public void setIsSeries(int IsSeries) {
            this.IsSeries = IsSeries;
        }

        public void setIsDeviceCount(int IsDeviceCount) {
            this.IsDeviceCount = IsDeviceCount;
        }

        public void setIsFaults(int IsFaults) {
            this.IsFaults = IsFaults;
        }

        public void setIsJobDescribe(int IsJobDescribe) {
            this.IsJobDescribe = IsJobDescribe;
        }

        public void setIsDataUpload(int IsDataUpload) {
            this.IsDataUpload = IsDataUpload;
        }

        public void setIsEngineersCount(int IsEngineersCount) {
            this.IsEngineersCount = IsEngineersCount;
        }

        public void setIsQualification(int IsQualification) {
            this.IsQualification = IsQualification;
        }

        public void setIsSpareParts(int IsSpareParts) {
            this.IsSpareParts = IsSpareParts;
        }

        public void setIsRemark(int IsRemark) {
            this.IsRemark = IsRemark;
        }

        public void setIsServiceDayCount(int IsServiceDayCount) {
            this.IsServiceDayCount = IsServiceDayCount;
        }

        public void setIsEngineerToDoorName(int IsEngineerToDoorName) {
            this.IsEngineerToDoorName = IsEngineerToDoorName;
        }

        public void setUrgentAmount(String UrgentAmount) {
            this.UrgentAmount = UrgentAmount;
        }

        public void setUrgentTotalAmount(String UrgentTotalAmount) {
            this.UrgentTotalAmount = UrgentTotalAmount;
        }

        public void setExtendFieldList(List<ExtendFieldListBean> ExtendFieldList) {
            this.ExtendFieldList = ExtendFieldList;
        }

        public void setSpecialRemarkList(List<SpecialRemarkListBean> SpecialRemarkList) {
            this.SpecialRemarkList = SpecialRemarkList;
        }

        public void setPropList(List<PropListBean> PropList) {
            this.PropList = PropList;
        }

        /**
         * Needed for the same reason as the empty PropListBean constructor, since the Parcel
         * constructor below also removes the implicit one.
         */
        public DataBean() {

        }

        /**
         * One extended field definition, parcelled as ID, FieldName, FieldType.
         */
        public static class ExtendFieldListBean implements Parcelable {

            public static final Creator<ExtendFieldListBean> CREATOR = new Creator<ExtendFieldListBean>() {
                @Override
                public ExtendFieldListBean createFromParcel(Parcel in) {
                    return new ExtendFieldListBean(in);
                }

                @Override
                public ExtendFieldListBean[] newArray(int size) {
                    return new ExtendFieldListBean[size];
                }
            };

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            private int ID;
            private String FieldName;
            private int FieldType;

            public String getFieldName() {
                return FieldName;
            }

            public int getFieldType() {
                return FieldType;
            }

            public void setFieldName(String FieldName) {
                this.FieldName = FieldName;
            }

            public void setFieldType(int FieldType) {
                this.FieldType = FieldType;
            }

            public ExtendFieldListBean() {

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.ID);
                dest.writeString(this.FieldName);
                dest.writeInt(this.FieldType);
            }

            /**
             * Mirrors writeToParcel: an int, a string, then an int.
             */
            protected ExtendFieldListBean(Parcel in) {
                this.ID = in.readInt();
                this.FieldName = in.readString();
                this.FieldType = in.readInt();
            }

        }

        /**
         * One special remark option with a name and three int status fields, parcelled as Name,
         * DisplayStatus, SelectStatus, RemarkType.
         */
        public static class SpecialRemarkListBean implements Parcelable {

            public static final Creator<SpecialRemarkListBean> CREATOR = new Creator<SpecialRemarkListBean>() {
                @Override
                public SpecialRemarkListBean createFromParcel(Parcel in) {
                    return new SpecialRemarkListBean(in);
                }

                @Override
                public SpecialRemarkListBean[] newArray(int size) {
                    return new SpecialRemarkListBean[size];
                }
            };

            private String Name;
            private int DisplayStatus;
            private int SelectStatus;
            private int RemarkType;

            public String getName() {
                return Name;
            }

            public int getDisplayStatus() {
                return DisplayStatus;
            }

            public int getSelectStatus() {
                return SelectStatus;
            }

            public int getRemarkType() {
                return RemarkType;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setDisplayStatus(int DisplayStatus) {
                this.DisplayStatus = DisplayStatus;
            }

            public void setSelectStatus(int SelectStatus) {
                this.SelectStatus = SelectStatus;
            }

            public void setRemarkType(int RemarkType) {
                this.RemarkType = RemarkType;
            }

            public SpecialRemarkListBean() {

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.Name);
                dest.writeInt(this.DisplayStatus);
                dest.writeInt(this.SelectStatus);
                dest.writeInt(this.RemarkType);
            }

            /**
             * Reads a string and then three ints, matching writeToParcel; reordering the three
             * ints on only one side would swap statuses without any error.
             */
            protected SpecialRemarkListBean(Parcel in) {
                this.Name = in.readString();
                this.DisplayStatus = in.readInt();
                this.SelectStatus = in.readInt();
                this.RemarkType = in.readInt();
            }

        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * IsServiceStage, IsIndustry and DefaultBrandID are written after IsEndDate rather than
         * where they are declared, and PropList is written last, after the IsMember byte. The
         * Parcel constructor follows this exact sequence, so any field added, removed or moved
         * here must change at the same position there.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ID);
            dest.writeInt(this.IsJobTitle);
            dest.writeInt(this.IsJobAddress);
            dest.writeInt(this.IsContacts);
            dest.writeInt(this.IsContactsPhone);
            dest.writeInt(this.IsExecStartDate);
            dest.writeInt(this.IsExecEndDate);
            dest.writeInt(this.IsSecondLinkMan);
            dest.writeInt(this.IsSecondHandSet);
            dest.writeInt(this.IsInternalJobNo);
            dest.writeInt(this.IsBudgetRanger);
            dest.writeInt(this.IsEndDate);
            dest.writeInt(this.IsServiceStage);
            dest.writeInt(this.IsIndustry);
            dest.writeInt(this.DefaultBrandID);
            dest.writeString(this.DefaultBrandName);
            dest.writeInt(this.IsProductCategory);
            dest.writeInt(this.IsSeries);
            dest.writeInt(this.IsDeviceCount);
            dest.writeInt(this.IsFaults);
            dest.writeInt(this.IsJobDescribe);
            dest.writeInt(this.IsDataUpload);
            dest.writeInt(this.IsEngineersCount);
            dest.writeInt(this.IsQualification);
            dest.writeInt(this.IsSpareParts);
            dest.writeInt(this.IsRemark);
            dest.writeInt(this.IsServiceDayCount);
            dest.writeInt(this.IsEngineerToDoorName);
            dest.writeString(this.UrgentAmount);
            dest.writeString(this.UrgentTotalAmount);
            // Writes only the elements' own data, not their class names, so reading back needs the
            // matching CREATOR, as createTypedArrayList uses below.
            dest.writeTypedList(this.ExtendFieldList);
            dest.writeTypedList(this.SpecialRemarkList);
            dest.writeList(this.ProductIdList);
            // Encodes the boolean as one byte: true writes 1 and false writes 0.
            dest.writeByte(this.IsMember ? (byte) 1 : (byte) 0);
            dest.writeTypedList(this.PropList);
        }

        /**
         * Reads exactly the sequence written by writeToParcel, and a mismatch is not detected. For
         * example, if IsServiceStage and IsIndustry were read in swapped order, each would
         * silently receive the other's value. A mismatched type would shift every later field.
         */
        protected DataBean(Parcel in) {
            this.ID = in.readInt();
            this.IsJobTitle = in.readInt();
            this.IsJobAddress = in.readInt();
            this.IsContacts = in.readInt();
            this.IsContactsPhone = in.readInt();
            this.IsExecStartDate = in.readInt();
            this.IsExecEndDate = in.readInt();
            this.IsSecondLinkMan = in.readInt();
            this.IsSecondHandSet = in.readInt();
            this.IsInternalJobNo = in.readInt();
            this.IsBudgetRanger = in.readInt();
            this.IsEndDate = in.readInt();
            this.IsServiceStage = in.readInt();
            this.IsIndustry = in.readInt();
            this.DefaultBrandID = in.readInt();
            this.DefaultBrandName = in.readString();
            this.IsProductCategory = in.readInt();
            this.IsSeries = in.readInt();
            this.IsDeviceCount = in.readInt();
            this.IsFaults = in.readInt();
            this.IsJobDescribe = in.readInt();
            this.IsDataUpload = in.readInt();
            this.IsEngineersCount = in.readInt();
            this.IsQualification = in.readInt();
            this.IsSpareParts = in.readInt();
            this.IsRemark = in.readInt();
            this.IsServiceDayCount = in.readInt();
            this.IsEngineerToDoorName = in.readInt();
            this.UrgentAmount = in.readString();
            this.UrgentTotalAmount = in.readString();
            // Yields null when the written list was null; otherwise it yields a new ArrayList
            // whose elements are built by ExtendFieldListBean.CREATOR.
            this.ExtendFieldList = in.createTypedArrayList(ExtendFieldListBean.CREATOR);
            this.SpecialRemarkList = in.createTypedArrayList(SpecialRemarkListBean.CREATOR);
            // Allocated here before readList fills it, so ProductIdList is never null after
            // unparcelling, even if it was null when written, unlike the three typed lists.
            this.ProductIdList = new ArrayList<>();
            // writeList stored a type tag with each element, which lets readList restore them as
            // Integer objects.
            in.readList(this.ProductIdList, Integer.class.getClassLoader());
            // Any non-zero byte reads as true, though writeToParcel only ever writes 0 or 1.
            this.IsMember = in.readByte() != 0;
            // Read last because writeToParcel writes PropList last, after the IsMember byte.
            this.PropList = in.createTypedArrayList(PropListBean.CREATOR);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Result goes first, then Message, then Data, and the Parcel constructor reads them in
        // that same order.
        dest.writeInt(this.Result);
        dest.writeString(this.Message);
        // writeParcelable also records Data's class name, which readParcelable uses with the given
        // class loader to find DataBean.CREATOR.
        dest.writeParcelable(this.Data, flags);
    }

    public ReleaseWorkConfigRespBean() {
    }

    protected ReleaseWorkConfigRespBean(Parcel in) {
        this.Result = in.readInt();
        this.Message = in.readString();
        // Uses DataBean's class loader to resolve the class name recorded by writeParcelable.
        this.Data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Plays the same role as the nested CREATORs: the framework looks it up by name to rebuild the
     * outer object from a Parcel.
     */
    public static final Creator<ReleaseWorkConfigRespBean> CREATOR = new Creator<ReleaseWorkConfigRespBean>() {
        @Override
        public ReleaseWorkConfigRespBean createFromParcel(Parcel source) {
            return new ReleaseWorkConfigRespBean(source);
        }

        @Override
        public ReleaseWorkConfigRespBean[] newArray(int size) {
            return new ReleaseWorkConfigRespBean[size];
        }
    };
}
