/*
 * Holds the details of one bid as a value object and moves it between Android components through a
 * Parcel. The outer bean carries job data in JobVOBean, location data in AddressVOBean, amounts
 * and tax values kept as strings, contact fields, a list of FileListBean attachments and a coupon
 * count. Writing and reading are positional: writeToParcel emits fields in a fixed sequence, and
 * the protected Parcel constructors read them back in that same sequence. Each of the three
 * classes has a CREATOR that Android uses to rebuild instances, so any new field must be added to
 * both the write method and the read constructor at the same position.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable lets instances go into Intent extras or Bundles. The Parcel stores no field names, so
 * the order of writes and reads is the only thing linking the two sides.
 */
public class WorkBidInfoBean implements Parcelable {

    /**
     * Can be null. writeParcelable writes a null marker and readParcelable then returns null, so a
     * bean without a job survives the round trip.
     */
    private JobVOBean JobVO;
    private AddressVOBean AddressVO;
    /**
     * Defaults to 0 when never set, and it is parcelled as a plain int.
     */
    private int WorkLogDayCount;
    /**
     * The amounts are kept as strings and copied to and from the Parcel unchanged. Nothing here
     * parses them, so their formatting stays exactly as it was set, and a null stays null.
     */
    private String WorkLogAmount;
    private String TrafficAmount;
    private String HousingAmount;
    private String TotalAmount;
    /**
     * The Tax fields mirror WorkLogAmount, TrafficAmount, HousingAmount and TotalAmount one for
     * one. In the Parcel they follow those four in the same order.
     */
    private String WorkLogAmountTax;
    private String TrafficAmountTax;
    private String HousingAmountTax;
    private String TotalAmountTax;
    private String Solution;
    private String TaxRate;
    private String TenderHandSetForCall;
    private String TenderLinkMan;
    /**
     * Parcelled as an int between TenderLinkMan and TenderRoleCodeName. Changing it to a String
     * would need matching changes in both writeToParcel and the Parcel constructor.
     */
    private int TenderUserType;
    private String TenderRoleCodeName;
    private String TenderEasemobSessionId;
    /**
     * Each element must be a FileListBean, because the read side rebuilds the list with
     * FileListBean.CREATOR.
     */
    private List<FileListBean> FileList;
    /**
     * This is the last value written and the last value read. A field appended after it must be
     * appended on both sides.
     */
    private int UsableCouponCount;

    public AddressVOBean getAddressVO() {
        return AddressVO;
    }

    public List<FileListBean> getFileList() {
        return FileList;
    }

    public String getHousingAmount() {
        return HousingAmount;
    }

    public String getHousingAmountTax() {
        return HousingAmountTax;
    }

    public JobVOBean getJobVO() {
        return JobVO;
    }

    public String getSolution() {
        return Solution;
    }

    public String getTaxRate() {
        return TaxRate;
    }

    public String getTenderEasemobSessionId() {
        return TenderEasemobSessionId;
    }

    public String getTenderHandSetForCall() {
        return TenderHandSetForCall;
    }

    public String getTenderLinkMan() {
        return TenderLinkMan;
    }

    public String getTenderRoleCodeName() {
        return TenderRoleCodeName;
    }

    public int getTenderUserType() {
        return TenderUserType;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public String getTotalAmountTax() {
        return TotalAmountTax;
    }

    public String getTrafficAmount() {
        return TrafficAmount;
    }

    public String getTrafficAmountTax() {
        return TrafficAmountTax;
    }

    public int getUsableCouponCount() {
        return UsableCouponCount;
    }

    public String getWorkLogAmount() {
        return WorkLogAmount;
    }

    public String getWorkLogAmountTax() {
        return WorkLogAmountTax;
    }

    public int getWorkLogDayCount() {
        return WorkLogDayCount;
    }

    /**
     * Setters store the reference they are given. A caller that later mutates the same
     * AddressVOBean or JobVOBean also changes this bean.
     */
    public void setAddressVO(AddressVOBean AddressVO) {
        this.AddressVO = AddressVO;
    }

    /**
     * The list itself is kept, not copied. Adding items to it afterwards changes what
     * writeToParcel will write.
     */
    public void setFileList(List<FileListBean> FileList) {
        this.FileList = FileList;
    }

    public void setHousingAmount(String HousingAmount) {
        this.HousingAmount = HousingAmount;
    }

    public void setHousingAmountTax(String HousingAmountTax) {
        this.HousingAmountTax = HousingAmountTax;
    }

    public void setJobVO(JobVOBean JobVO) {
        this.JobVO = JobVO;
    }

    public void setSolution(String Solution) {
        this.Solution = Solution;
    }

    public void setTaxRate(String TaxRate) {
        this.TaxRate = TaxRate;
    }

    public void setTenderEasemobSessionId(String TenderEasemobSessionId) {
        this.TenderEasemobSessionId = TenderEasemobSessionId;
    }

    public void setTenderHandSetForCall(String TenderHandSetForCall) {
        this.TenderHandSetForCall = TenderHandSetForCall;
    }

    public void setTenderLinkMan(String TenderLinkMan) {
        this.TenderLinkMan = TenderLinkMan;
    }

    public void setTenderRoleCodeName(String TenderRoleCodeName) {
        this.TenderRoleCodeName = TenderRoleCodeName;
    }

    public void setTenderUserType(int TenderUserType) {
        this.TenderUserType = TenderUserType;
    }

    public void setTotalAmount(String TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public void setTotalAmountTax(String TotalAmountTax) {
        this.TotalAmountTax = TotalAmountTax;
    }

    public void setTrafficAmount(String TrafficAmount) {
        this.TrafficAmount = TrafficAmount;
    }

    public void setTrafficAmountTax(String TrafficAmountTax) {
        this.TrafficAmountTax = TrafficAmountTax;
    }

    public void setUsableCouponCount(int UsableCouponCount) {
        this.UsableCouponCount = UsableCouponCount;
    }

    public void setWorkLogAmount(String WorkLogAmount) {
        this.WorkLogAmount = WorkLogAmount;
    }

    public void setWorkLogAmountTax(String WorkLogAmountTax) {
        this.WorkLogAmountTax = WorkLogAmountTax;
    }

    public void setWorkLogDayCount(int WorkLogDayCount) {
        this.WorkLogDayCount = WorkLogDayCount;
    }

    /**
     * This explicit no-argument constructor is required, because declaring the Parcel constructor
     * removes the implicit default one. It leaves every reference null and every int 0.
     */
    public WorkBidInfoBean() {
    }

    /**
     * Nested job record with its own Parcelable support, so the outer bean can write it with
     * writeParcelable.
     */
    public static class JobVOBean implements Parcelable {

        public JobVOBean() {
        }

        /**
         * Reads exactly 14 values in the order writeToParcel writes them: int, String, int, then
         * ten Strings, then a final int. Swapping two reads of the same type would put values in
         * the wrong fields without any error.
         */
        protected JobVOBean(Parcel in) {
            JobId = in.readInt();
            JobNo = in.readString();
            JobType = in.readInt();
            JobLinkMan = in.readString();
            JobHandSet = in.readString();
            Title = in.readString();
            ProvinceName = in.readString();
            CityName = in.readString();
            FullAddress = in.readString();
            Address = in.readString();
            ExecStartDate = in.readString();
            ExecEndDate = in.readString();
            EasemobGroupId = in.readString();
            ServiceDayCount = in.readInt();
        }

        /**
         * The flags argument is unused because all values here are primitives or strings.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(JobId);
            dest.writeString(JobNo);
            dest.writeInt(JobType);
            dest.writeString(JobLinkMan);
            dest.writeString(JobHandSet);
            dest.writeString(Title);
            dest.writeString(ProvinceName);
            dest.writeString(CityName);
            dest.writeString(FullAddress);
            dest.writeString(Address);
            dest.writeString(ExecStartDate);
            dest.writeString(ExecEndDate);
            dest.writeString(EasemobGroupId);
            dest.writeInt(ServiceDayCount);
        }

        /**
         * Returning 0 declares that the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android finds this static field when readParcelable rebuilds a JobVOBean, so it must
         * stay public, static and named CREATOR.
         */
        public static final Creator<JobVOBean> CREATOR = new Creator<JobVOBean>() {
            @Override
            public JobVOBean createFromParcel(Parcel in) {
                return new JobVOBean(in);
            }

            @Override
            public JobVOBean[] newArray(int size) {
                return new JobVOBean[size];
            }
        };

        /**
         * The fields are declared after CREATOR, which makes no difference to the order of writes
         * and reads. Only the statements in the constructor and in writeToParcel fix that order.
         */
        private int JobId;
        private String JobNo;
        private int JobType;
        private String JobLinkMan;
        private String JobHandSet;
        private String Title;
        private String ProvinceName;
        private String CityName;
        private String FullAddress;
        private String Address;
        private String ExecStartDate;
        private String ExecEndDate;
        private String EasemobGroupId;
        private int ServiceDayCount;

        public String getAddress() {
            return Address;
        }

        public String getCityName() {
            return CityName;
        }

        public String getEasemobGroupId() {
            return EasemobGroupId;
        }

        public String getExecEndDate() {
            return ExecEndDate;
        }

        public String getExecStartDate() {
            return ExecStartDate;
        }

        public String getFullAddress() {
            return FullAddress;
        }

        public String getJobHandSet() {
            return JobHandSet;
        }

        public int getJobId() {
            return JobId;
        }

        public String getJobLinkMan() {
            return JobLinkMan;
        }

        public String getJobNo() {
            return JobNo;
        }

        public int getJobType() {
            return JobType;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public int getServiceDayCount() {
            return ServiceDayCount;
        }

        public String getTitle() {
            return Title;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public void setEasemobGroupId(String EasemobGroupId) {
            this.EasemobGroupId = EasemobGroupId;
        }

        public void setExecEndDate(String ExecEndDate) {
            this.ExecEndDate = ExecEndDate;
        }

        public void setExecStartDate(String ExecStartDate) {
            this.ExecStartDate = ExecStartDate;
        }

        public void setFullAddress(String FullAddress) {
            this.FullAddress = FullAddress;
        }

        public void setJobHandSet(String JobHandSet) {
            this.JobHandSet = JobHandSet;
        }

        public void setJobId(int JobId) {
            this.JobId = JobId;
        }

        public void setJobLinkMan(String JobLinkMan) {
            this.JobLinkMan = JobLinkMan;
        }

        public void setJobNo(String JobNo) {
            this.JobNo = JobNo;
        }

        public void setJobType(int JobType) {
            this.JobType = JobType;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public void setServiceDayCount(int ServiceDayCount) {
            this.ServiceDayCount = ServiceDayCount;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }


    }

    /**
     * Nested location record, parcelled as eight values: four Strings, then an int-String pair for
     * the province and another for the city.
     */
    public static class AddressVOBean implements Parcelable {

        public AddressVOBean() {
        }

        /**
         * The read order must match writeToParcel below. For example, reading CityId before
         * ProvinceName would consume the string's bytes as an int.
         */
        protected AddressVOBean(Parcel in) {
            StartingAddress = in.readString();
            Lng = in.readString();
            Lat = in.readString();
            JobDistance = in.readString();
            ProvinceId = in.readInt();
            ProvinceName = in.readString();
            CityId = in.readInt();
            CityName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(StartingAddress);
            // Lng and Lat are written as strings, so their precision is kept exactly as it was
            // set.
            dest.writeString(Lng);
            dest.writeString(Lat);
            dest.writeString(JobDistance);
            dest.writeInt(ProvinceId);
            dest.writeString(ProvinceName);
            dest.writeInt(CityId);
            dest.writeString(CityName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by readParcelable in the outer Parcel constructor to recreate an AddressVOBean.
         */
        public static final Creator<AddressVOBean> CREATOR = new Creator<AddressVOBean>() {
            @Override
            public AddressVOBean createFromParcel(Parcel in) {
                return new AddressVOBean(in);
            }

            @Override
            public AddressVOBean[] newArray(int size) {
                return new AddressVOBean[size];
            }
        };

        private String StartingAddress;
        /**
         * The coordinates and JobDistance are held as text, and nothing in this class checks or
         * converts them.
         */
        private String Lng;
        private String Lat;
        private String JobDistance;
        private int ProvinceId;
        private String ProvinceName;
        private int CityId;
        private String CityName;

        public int getCityId() {
            return CityId;
        }

        public String getCityName() {
            return CityName;
        }

        public String getJobDistance() {
            return JobDistance;
        }

        public String getLat() {
            return Lat;
        }

        public String getLng() {
            return Lng;
        }

        public int getProvinceId() {
            return ProvinceId;
        }

        public String getProvinceName() {
            return ProvinceName;
        }

        public String getStartingAddress() {
            return StartingAddress;
        }

        public void setCityId(int CityId) {
            this.CityId = CityId;
        }

        public void setCityName(String CityName) {
            this.CityName = CityName;
        }

        public void setJobDistance(String JobDistance) {
            this.JobDistance = JobDistance;
        }

        public void setLat(String Lat) {
            this.Lat = Lat;
        }

        public void setLng(String Lng) {
            this.Lng = Lng;
        }

        public void setProvinceId(int ProvinceId) {
            this.ProvinceId = ProvinceId;
        }

        public void setProvinceName(String ProvinceName) {
            this.ProvinceName = ProvinceName;
        }

        public void setStartingAddress(String StartingAddress) {
            this.StartingAddress = StartingAddress;
        }


    }

    /**
     * 0 here as well, since neither the outer bean nor its nested beans write file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is passed on to the nested writeParcelable calls so the nested beans get the same
     * write context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the concrete class name before the contents. That lets the
        // reader pick the right CREATOR, but it needs a class loader that can see the nested
        // class.
        dest.writeParcelable(this.JobVO, flags);
        dest.writeParcelable(this.AddressVO, flags);
        dest.writeInt(this.WorkLogDayCount);
        dest.writeString(this.WorkLogAmount);
        dest.writeString(this.TrafficAmount);
        dest.writeString(this.HousingAmount);
        dest.writeString(this.TotalAmount);
        dest.writeString(this.WorkLogAmountTax);
        dest.writeString(this.TrafficAmountTax);
        dest.writeString(this.HousingAmountTax);
        dest.writeString(this.TotalAmountTax);
        dest.writeString(this.Solution);
        dest.writeString(this.TaxRate);
        dest.writeString(this.TenderHandSetForCall);
        dest.writeString(this.TenderLinkMan);
        dest.writeInt(this.TenderUserType);
        dest.writeString(this.TenderRoleCodeName);
        dest.writeString(this.TenderEasemobSessionId);
        // writeTypedList writes the element count and then each element's own fields. An empty
        // list writes 0, and a null list writes -1.
        dest.writeTypedList(this.FileList);
        dest.writeInt(this.UsableCouponCount);
    }

    /**
     * Reads in the exact sequence writeToParcel wrote: two nested parcelables, an int, fourteen
     * Strings with TenderUserType as an int between them, a typed list, and a final int.
     */
    protected WorkBidInfoBean(Parcel in) {
        // The nested class's loader is passed so that the class name stored by writeParcelable can
        // be resolved to JobVOBean.
        this.JobVO = in.readParcelable(JobVOBean.class.getClassLoader());
        this.AddressVO = in.readParcelable(AddressVOBean.class.getClassLoader());
        this.WorkLogDayCount = in.readInt();
        this.WorkLogAmount = in.readString();
        this.TrafficAmount = in.readString();
        this.HousingAmount = in.readString();
        this.TotalAmount = in.readString();
        this.WorkLogAmountTax = in.readString();
        this.TrafficAmountTax = in.readString();
        this.HousingAmountTax = in.readString();
        this.TotalAmountTax = in.readString();
        this.Solution = in.readString();
        this.TaxRate = in.readString();
        this.TenderHandSetForCall = in.readString();
        this.TenderLinkMan = in.readString();
        this.TenderUserType = in.readInt();
        this.TenderRoleCodeName = in.readString();
        this.TenderEasemobSessionId = in.readString();
        // With count 2, two FileListBean objects are created in order. Count 0 gives an empty
        // ArrayList, and -1 gives null, so an empty list and a null list come back different.
        this.FileList = in.createTypedArrayList(FileListBean.CREATOR);
        this.UsableCouponCount = in.readInt();
    }



    /**
     * Entry point Android uses to rebuild a WorkBidInfoBean from Intent extras or a Bundle. It
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<WorkBidInfoBean> CREATOR = new Creator<WorkBidInfoBean>() {
        @Override
        public WorkBidInfoBean createFromParcel(Parcel source) {
            return new WorkBidInfoBean(source);
        }

        @Override
        public WorkBidInfoBean[] newArray(int size) {
            return new WorkBidInfoBean[size];
        }
    };
}
