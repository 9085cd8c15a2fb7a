/*
 * Holds one page of service stage type entries with its page size, page number and total count,
 * and moves it through an Android Parcel. writeToParcel, the Parcel constructor and readFromParcel
 * use one order: three ints, then the list. The list's elements are written and rebuilt through
 * CommonServiceStagesTypeBean's own Parcelable code.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ServiceStagesTypeBean implements Parcelable {

    /**
     * The ints default to 0 when never set, and nothing here checks them against each other or
     * against the list's length.
     */
    private int PageSize;
    private int PageNo;
    private int TotalAmount;
    private List<CommonServiceStagesTypeBean> Lines;


    public ServiceStagesTypeBean() {
    }
    public int getPageSize() {
        return PageSize;
    }

    public int getPageNo() {
        return PageNo;
    }

    public int getTotalAmount() {
        return TotalAmount;
    }

    public List<CommonServiceStagesTypeBean> getLines() {
        return Lines;
    }

    /**
     * Uses the same read order as the Parcel constructor, but fills an instance that already
     * exists.
     */
    public void readFromParcel(Parcel source) {
        this.PageSize = source.readInt();
        this.PageNo = source.readInt();
        this.TotalAmount = source.readInt();
        this.Lines = source.createTypedArrayList(CommonServiceStagesTypeBean.CREATOR);
    }

    public void setLines(List<CommonServiceStagesTypeBean> lines) {
        Lines = lines;
    }

    public void setPageNo(int pageNo) {
        PageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setTotalAmount(int totalAmount) {
        TotalAmount = totalAmount;
    }

    @Override
    public String toString() {
        return "ServiceStagesTypeBean{" +
                "pageSize=" + PageSize +
                ", pageNo=" + PageNo +
                ", totalAmount=" + TotalAmount +
                ", lines=" + Lines +
                '}';
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PageSize);
        dest.writeInt(this.PageNo);
        dest.writeInt(this.TotalAmount);
        // writeTypedList writes a count and then each element; a null Lines is written as -1,
        // which createTypedArrayList turns back into null rather than an empty list.
        dest.writeTypedList(this.Lines);
    }

    protected ServiceStagesTypeBean(Parcel in) {
        this.PageSize = in.readInt();
        this.PageNo = in.readInt();
        this.TotalAmount = in.readInt();
        this.Lines = in.createTypedArrayList(CommonServiceStagesTypeBean.CREATOR);
    }

    public static final Creator<ServiceStagesTypeBean> CREATOR = new Creator<ServiceStagesTypeBean>() {
        @Override
        public ServiceStagesTypeBean createFromParcel(Parcel source) {
            return new ServiceStagesTypeBean(source);
        }

        @Override
        public ServiceStagesTypeBean[] newArray(int size) {
            return new ServiceStagesTypeBean[size];
        }
    };
}
