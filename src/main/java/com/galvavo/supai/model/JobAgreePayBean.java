/*
 * Wraps a result code, a message and a DataBean whose payment and credit values can be passed
 * between Android components as a Parcelable. Only DataBean implements Parcelable, so the envelope
 * itself cannot be written to a Parcel or Bundle; passing it needs the DataBean taken out first.
 * DataBean's writeToParcel and its Parcel constructor form a pair that must list the same fields
 * in the same order.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class JobAgreePayBean {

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

    public static class DataBean implements Parcelable {
        /**
         * Used by Parcel and Bundle readers to rebuild DataBean objects; createFromParcel
         * delegates to the protected Parcel constructor, and newArray only allocates an array of
         * nulls.
         */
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
        //1=超出授信额度，0=没有
        private int DifferStatus;
        // 超出额度
        private String DifferAmount;
        /**
         * PayId and IsCreditEnterprise are ints and read 0 when unset; no method here interprets
         * IsCreditEnterprise beyond storing it.
         */
        private int PayId;
        // 魔晶
        private String MpValue;
        // 授信额度魔晶
        private String CreditLineMpValue;
        private int IsCreditEnterprise;

        public int getIsCreditEnterprise() {
            return IsCreditEnterprise;
        }

        public void setIsCreditEnterprise(int isCreditEnterprise) {
            IsCreditEnterprise = isCreditEnterprise;
        }

        public int getDifferStatus() {
            return DifferStatus;
        }

        public void setDifferStatus(int differStatus) {
            DifferStatus = differStatus;
        }

        public String getDifferAmount() {
            return DifferAmount;
        }

        public void setDifferAmount(String differAmount) {
            DifferAmount = differAmount;
        }

        public int getPayId() {
            return PayId;
        }

        public void setPayId(int payId) {
            PayId = payId;
        }

        public String getMpValue() {
            return MpValue;
        }

        public void setMpValue(String mpValue) {
            MpValue = mpValue;
        }

        public String getCreditLineMpValue() {
            return CreditLineMpValue;
        }

        public void setCreditLineMpValue(String creditLineMpValue) {
            CreditLineMpValue = creditLineMpValue;
        }

        @Override
        public int describeContents() {
            // Returns 0 because writeToParcel writes no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is the wire format: int, String, int, String, String, int. A Parcel
            // carries no field names, so the Parcel constructor must read in exactly this order or
            // each later read takes the wrong value.
            dest.writeInt(this.DifferStatus);
            dest.writeString(this.DifferAmount);
            dest.writeInt(this.PayId);
            dest.writeString(this.MpValue);
            dest.writeString(this.CreditLineMpValue);
            dest.writeInt(this.IsCreditEnterprise);
        }

        public DataBean() {
        }

        /**
         * Reads fields back in the order writeToParcel wrote them; adding a field means appending
         * it at the same position in both methods.
         */
        protected DataBean(Parcel in) {
            this.DifferStatus = in.readInt();
            this.DifferAmount = in.readString();
            this.PayId = in.readInt();
            this.MpValue = in.readString();
            this.CreditLineMpValue = in.readString();
            this.IsCreditEnterprise = in.readInt();
        }
    }
}
