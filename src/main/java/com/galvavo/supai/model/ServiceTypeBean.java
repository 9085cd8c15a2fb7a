/*
 * A page of service stage entries, with page size, page number, total count and a list of
 * ServiceTypeListBean, that can be passed between Android components as a Parcelable.
 * writeToParcel writes the three ints and then the list. The protected constructor, which CREATOR
 * uses, and readFromParcel read them back in that same order, so the write and read sequences must
 * stay in step. Lines is replaced with a new ArrayList on every read.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ServiceTypeBean implements Parcelable {

    private int PageSize;
    private int PageNo;
    private int TotalAmount;
    private List<ServiceTypeListBean> Lines;

    public List<ServiceTypeListBean> getLines() {
        return Lines;
    }

    public int getPageNo() {
        return PageNo;
    }

    public int getPageSize() {
        return PageSize;
    }

    public int getTotalAmount() {
        return TotalAmount;
    }


    /**
     * Rebuilds this instance from a parcel in the same order the protected constructor uses: three
     * ints, then the list. Calling it on a parcel that writeToParcel did not write, or at a
     * different position in the parcel, mixes up the fields.
     */
    public void readFromParcel(Parcel source) {
        this.PageSize = source.readInt();
        this.PageNo = source.readInt();
        this.TotalAmount = source.readInt();
        // A new empty list is made first because readList adds elements to the list it is given
        // instead of returning one, so any list held before is dropped.
        this.Lines = new ArrayList<ServiceTypeListBean>();
        source.readList(this.Lines, ServiceTypeListBean.class.getClassLoader());
    }

    public void setLines(List<ServiceTypeListBean> Lines) {
        this.Lines = Lines;
    }

    public void setPageNo(int PageNo) {
        this.PageNo = PageNo;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public void setTotalAmount(int TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    @Override
    public String toString() {
        return "ServiceTypeBean{" +
                "PageSize=" + PageSize +
                ", PageNo=" + PageNo +
                ", TotalAmount=" + TotalAmount +
                ", Lines=" + Lines +
                '}';
    }

    public ServiceTypeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order PageSize, PageNo, TotalAmount, Lines is the contract both readers depend
        // on. Reordering or adding a field here needs the same change in the constructor and in
        // readFromParcel.
        dest.writeInt(this.PageSize);
        dest.writeInt(this.PageNo);
        dest.writeInt(this.TotalAmount);
        dest.writeList(this.Lines);
    }

    protected ServiceTypeBean(Parcel in) {
        this.PageSize = in.readInt();
        this.PageNo = in.readInt();
        this.TotalAmount = in.readInt();
        this.Lines = new ArrayList<ServiceTypeListBean>();
        in.readList(this.Lines, ServiceTypeListBean.class.getClassLoader());
    }

    /**
     * The platform uses this to rebuild instances. createFromParcel delegates to the protected
     * constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<ServiceTypeBean> CREATOR = new Creator<ServiceTypeBean>() {
        @Override
        public ServiceTypeBean createFromParcel(Parcel source) {
            return new ServiceTypeBean(source);
        }

        @Override
        public ServiceTypeBean[] newArray(int size) {
            return new ServiceTypeBean[size];
        }
    };
}
