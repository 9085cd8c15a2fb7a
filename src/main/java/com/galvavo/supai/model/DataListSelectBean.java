/*
 * Carries a selectable entry and its optional second-level entries between screens through
 * Android's Parcel mechanism. The outer bean writes its four scalar fields and then the child
 * list. The protected Parcel constructor reads them back in exactly that order and rebuilds the
 * children through ChildDataListSelectBean.CREATOR. Selection is an int flag rather than a
 * boolean, so it goes through the Parcel as a plain int.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * An entry of a select list or of the two-level select dialog (also the rows of the industry
 * dictionary, IndustryBean). isSelected is 1 when the entry is chosen; childDataListSelectList
 * holds the second level, or null.
 */
public class DataListSelectBean implements Parcelable {
    private int Id;
    private String Name;
    private int LevelType;
    /**
     * An int rather than a boolean, defaulting to 0, so a freshly built entry starts out
     * unselected.
     */
    private int isSelected;
    private List<ChildDataListSelectBean> childDataListSelectList;

    public DataListSelectBean() {
    }

    /**
     * Sets only the id and name: LevelType and isSelected stay 0 and the child list stays null.
     */
    public DataListSelectBean(int Id, String Name) {
        this.Id = Id;
        this.Name = Name;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getLevelType() {
        return LevelType;
    }

    public void setLevelType(int LevelType) {
        this.LevelType = LevelType;
    }

    /**
     * Returns the raw int flag; despite the is- prefix this is not a boolean getter.
     */
    public int isSelected() {
        return isSelected;
    }

    public void setSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public List<ChildDataListSelectBean> getChildDataListSelectList() {
        return childDataListSelectList;
    }

    public void setChildDataListSelectList(List<ChildDataListSelectBean> childDataListSelectList) {
        this.childDataListSelectList = childDataListSelectList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (Id, Name, LevelType, isSelected, children) must match the Parcel
        // constructor below. Reordering only one side shifts every later read onto the wrong
        // field.
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
        dest.writeInt(this.LevelType);
        dest.writeInt(this.isSelected);
        // writeTypedList marks a null list as absent, and createTypedArrayList then returns null,
        // so an entry with no second level is still null after the round trip rather than empty.
        dest.writeTypedList(this.childDataListSelectList);
    }

    protected DataListSelectBean(Parcel in) {
        this.Id = in.readInt();
        this.Name = in.readString();
        this.LevelType = in.readInt();
        this.isSelected = in.readInt();
        // Rebuilds each child through the child class's own CREATOR, so the child's write and read
        // order must stay aligned as well.
        this.childDataListSelectList = in.createTypedArrayList(ChildDataListSelectBean.CREATOR);
    }

    /**
     * Static CREATOR that Parcel uses to rebuild single instances and arrays of this type.
     */
    public static final Creator<DataListSelectBean> CREATOR = new Creator<DataListSelectBean>() {
        @Override
        public DataListSelectBean createFromParcel(Parcel source) {
            return new DataListSelectBean(source);
        }

        @Override
        public DataListSelectBean[] newArray(int size) {
            return new DataListSelectBean[size];
        }
    };

    /**
     * A second-level entry under a DataListSelectBean; isSelected is 1 when it is chosen.
     */
    public static class ChildDataListSelectBean implements Parcelable {
        private int Id;
        private String Name;
        private int isSelected;

        public ChildDataListSelectBean() {
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        /**
         * Unlike the parent's isSelected(), the child exposes its flag as getIsSelected(); both
         * return the int itself.
         */
        public int getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(int isSelected) {
            this.isSelected = isSelected;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Child write order is Id, Name, isSelected, matching the reads in the child's Parcel
            // constructor.
            dest.writeInt(this.Id);
            dest.writeString(this.Name);
            dest.writeInt(this.isSelected);
        }

        protected ChildDataListSelectBean(Parcel in) {
            this.Id = in.readInt();
            this.Name = in.readString();
            this.isSelected = in.readInt();
        }

        public static final Creator<ChildDataListSelectBean> CREATOR = new Creator<ChildDataListSelectBean>() {
            @Override
            public ChildDataListSelectBean createFromParcel(Parcel source) {
                return new ChildDataListSelectBean(source);
            }

            @Override
            public ChildDataListSelectBean[] newArray(int size) {
                return new ChildDataListSelectBean[size];
            }
        };
    }
}
