/*
 * Holds a result envelope of an integer code, a message and one nested record about a company's
 * application: verify status, company id and name, contact name, phone and address, and two flags.
 * Only the nested DataBean is Parcelable, so that record can be written to a Parcel on its own
 * while the outer envelope cannot. Its writeToParcel and Parcel constructor must walk the fields
 * in the same order, because a Parcel carries values by position, not by field name.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BigCustomerApplyRecordBean {
    private int Result;

    private String Message;

    private DataBean Data;

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Parcelable on its own; the enclosing class is not, so only this record, reached through
     * getData(), can be written to a Parcel.
     */
    public static class DataBean implements Parcelable{
        private int VerifyStatus;

        private int CompanyId;

        private String CompanyName;

        private String LinkMan;

        private String LinkPhone;

        private String LinkAddress;

        private boolean IsTry;

        private boolean BeOverdue;

        public int getVerifyStatus() {
            return VerifyStatus;
        }

        public void setVerifyStatus(int VerifyStatus) {
            this.VerifyStatus = VerifyStatus;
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

        public String getLinkMan() {
            return LinkMan;
        }

        public void setLinkMan(String LinkMan) {
            this.LinkMan = LinkMan;
        }

        public String getLinkPhone() {
            return LinkPhone;
        }

        public void setLinkPhone(String LinkPhone) {
            this.LinkPhone = LinkPhone;
        }

        public String getLinkAddress() {
            return LinkAddress;
        }

        public void setLinkAddress(String LinkAddress) {
            this.LinkAddress = LinkAddress;
        }

        public boolean isTry() {
            return IsTry;
        }

        public void setTry(boolean isTry) {
            this.IsTry = isTry;
        }

        public boolean isBeOverdue() {
            return BeOverdue;
        }

        public void setBeOverdue(boolean BeOverdue) {
            this.BeOverdue = BeOverdue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes two ints, four strings, then two flags; the Parcel constructor reads them back in
         * exactly this sequence, so adding, removing or reordering a field here needs the same
         * change there or every later value comes from the wrong slot.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.VerifyStatus);
            dest.writeInt(this.CompanyId);
            dest.writeString(this.CompanyName);
            dest.writeString(this.LinkMan);
            dest.writeString(this.LinkPhone);
            dest.writeString(this.LinkAddress);
            // Each boolean is stored as one byte, 1 for true and 0 for false.
            dest.writeByte(this.IsTry ? (byte) 1 : (byte) 0);
            dest.writeByte(this.BeOverdue ? (byte) 1 : (byte) 0);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.VerifyStatus = in.readInt();
            this.CompanyId = in.readInt();
            this.CompanyName = in.readString();
            this.LinkMan = in.readString();
            this.LinkPhone = in.readString();
            this.LinkAddress = in.readString();
            // Any nonzero byte reads back as true, so IsTry written as 1 comes back true and 0
            // comes back false.
            this.IsTry = in.readByte() != 0;
            this.BeOverdue = in.readByte() != 0;
        }

        /**
         * Android uses CREATOR to rebuild DataBean instances and arrays of them from a Parcel;
         * createFromParcel hands the Parcel to the protected constructor.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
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
