/*
 * The outer class is an empty holder, and only the nested ProductListBean carries data. Each
 * product row keeps its id, name, category type, the realm it was chosen under and a selected
 * flag. Every field is written into a Parcel, so the picked product reaches the next screen with
 * its selection state intact.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Products of the "good at" product screen (see ProductListBean).
 */
public class CommonGoodProductBean {

    /**
     * A product category of the "good at" product screen; isSelect is 1 when it is picked. realmId
     * and realmName are the category type and title it was chosen under. Parcelable so it is handed to
     * the brand screen.
     */
    public static class ProductListBean implements Parcelable {
        private int id;
        private String name;
        private int categoryType;
        private int realmId;
        private String realmName;
        /**
         * 0 when the product is not picked. The flag travels in the Parcel with the rest of the
         * row.
         */
        private int isSelect;

        public ProductListBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(int categoryType) {
            this.categoryType = categoryType;
        }

        public int getRealmId() {
            return realmId;
        }

        public void setRealmId(int realmId) {
            this.realmId = realmId;
        }

        public String getRealmName() {
            return realmName;
        }

        public void setRealmName(String realmName) {
            this.realmName = realmName;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Four ints and two strings in a fixed order. The Parcel constructor must read them in
            // the same order and with the same types, or realmId and isSelect would be read from
            // the wrong slots.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.categoryType);
            dest.writeInt(this.realmId);
            dest.writeString(this.realmName);
            dest.writeInt(this.isSelect);
        }

        /**
         * CREATOR calls this to rebuild a row. By contrast, a row from the public constructor has
         * every int at 0 and both strings null.
         */
        protected ProductListBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.categoryType = in.readInt();
            this.realmId = in.readInt();
            this.realmName = in.readString();
            this.isSelect = in.readInt();
        }

        public static final Creator<ProductListBean> CREATOR = new Creator<ProductListBean>() {
            @Override
            public ProductListBean createFromParcel(Parcel source) {
                // Rebuilds one product from the Parcel on the receiving side.
                return new ProductListBean(source);
            }

            @Override
            public ProductListBean[] newArray(int size) {
                return new ProductListBean[size];
            }
        };
    }
}
