/*
 * A response envelope with Message, an int Result and a Parcelable DataBean that holds an int
 * EnterPriseProperty and two remark strings. DataBean writes the int first and then the two
 * strings, and its Parcel constructor reads them back in that order. The outer envelope is not
 * Parcelable.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyNatureResBean {

    private DataBean Data;
    private int Result;
    private String Message;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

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

    public static class DataBean implements Parcelable {

        /**
         * An int, so an unset value reads as 0; no constants in this class give its values
         * meaning.
         */
        private int EnterPriseProperty;
        private String RemarkGeneral;
        private String RemarkSmall;

        public int getEnterPriseProperty() {
            return EnterPriseProperty;
        }

        public void setEnterPriseProperty(int EnterPriseProperty) {
            this.EnterPriseProperty = EnterPriseProperty;
        }

        public String getRemarkGeneral() {
            return RemarkGeneral;
        }

        public void setRemarkGeneral(String RemarkGeneral) {
            this.RemarkGeneral = RemarkGeneral;
        }

        public String getRemarkSmall() {
            return RemarkSmall;
        }

        public void setRemarkSmall(String RemarkSmall) {
            this.RemarkSmall = RemarkSmall;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.EnterPriseProperty);
            dest.writeString(this.RemarkGeneral);
            dest.writeString(this.RemarkSmall);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.EnterPriseProperty = in.readInt();
            this.RemarkGeneral = in.readString();
            this.RemarkSmall = in.readString();
        }

        /**
         * Android needs this field to rebuild a DataBean from a Parcel; newArray returns an array
         * of the given size filled with nulls.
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
