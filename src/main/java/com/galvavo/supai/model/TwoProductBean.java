/*
 * Holds a nullable Integer count and a list of ProductAndServiceCommonBean items, and can be
 * flattened into an Android Parcel and rebuilt from one. writeToParcel writes Count and then the
 * list; the Parcel constructor and readFromParcel read them back in that same order, and CREATOR
 * builds instances through that constructor.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TwoProductBean implements Parcelable {

    private Integer Count;
    private List<ProductAndServiceCommonBean> ProductList;

    public Integer getCount() {
        return Count;
    }

    public List<ProductAndServiceCommonBean> getProductList() {
        return ProductList;
    }

    public void readFromParcel(Parcel source) {
        // readValue pairs with writeValue, which records a type tag, so a null Count written out
        // comes back as null.
        Count = (Integer) source.readValue(Integer.class.getClassLoader());
        ProductList = source.createTypedArrayList(ProductAndServiceCommonBean.CREATOR);
    }

    public void setCount(Integer count) {
        Count = count;
    }

    public void setProductList(List<ProductAndServiceCommonBean> productList) {
        ProductList = productList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "TwoProductBean{" +
                "Count=" + Count +
                ", ProductList=" + ProductList +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the read order in the Parcel constructor and readFromParcel;
        // reordering or adding a field only here shifts every later read.
        dest.writeValue(this.Count);
        dest.writeTypedList(this.ProductList);
    }

    public TwoProductBean() {
    }

    protected TwoProductBean(Parcel in) {
        this.Count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.ProductList = in.createTypedArrayList(ProductAndServiceCommonBean.CREATOR);
    }

    public static final Creator<TwoProductBean> CREATOR = new Creator<TwoProductBean>() {
        @Override
        public TwoProductBean createFromParcel(Parcel source) {
            return new TwoProductBean(source);
        }

        @Override
        public TwoProductBean[] newArray(int size) {
            return new TwoProductBean[size];
        }
    };
}
