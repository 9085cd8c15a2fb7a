/*
 * Wraps a result code, a message and a list of reason entries. Only the nested DataBean is
 * Parcelable, so a single reason can go into a Parcel but the wrapper cannot. Each DataBean holds
 * an id, a type code, the reason text, a creation-time string and a local isSelect marker.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OperationReasonRespBean {

    /**
     * Message : 成功
     * Result : 1
     */

    private String Message;
    private int Result;
    /**
     * Declared as ArrayList rather than List. It stays null until setData is called or a value is
     * bound to it.
     */
    private ArrayList<DataBean> Data;

    public ArrayList<DataBean> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public void setData(ArrayList<DataBean> data) {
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
         * Id : 1
         * Type : 1
         * Reason : 信息填写错误或过于简单
         */

        private int Id;
        private int Type;
        private String Reason;
        private String CreateTime;
        /**
         * Absent from the sample entry. It starts at 0 and changes only through setIsSelect, yet
         * it is still written to the Parcel and read back from it.
         */
        private int isSelect = 0;

        public String getCreateTime() {
            return CreateTime;
        }

        public int getId() {
            return Id;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public String getReason() {
            return Reason;
        }

        public int getType() {
            return Type;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        public void setReason(String reason) {
            Reason = reason;
        }

        public void setType(int type) {
            Type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is Id, Type, Reason, CreateTime, isSelect, and DataBean(Parcel) reads
            // exactly that sequence. Change the two together, since values are matched by
            // position.
            dest.writeInt(this.Id);
            dest.writeInt(this.Type);
            dest.writeString(this.Reason);
            dest.writeString(this.CreateTime);
            dest.writeInt(this.isSelect);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.Id = in.readInt();
            this.Type = in.readInt();
            this.Reason = in.readString();
            this.CreateTime = in.readString();
            this.isSelect = in.readInt();
        }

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
