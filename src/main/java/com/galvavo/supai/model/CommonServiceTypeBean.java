/*
 * Describes one row of a type list: either a title row when isTitle is true, or an item with a
 * display name in CodeName1 and a code in CodeValue, each carrying an int selection marker. As a
 * Parcelable, writeToParcel writes isTitle as a byte, then isSelect, CodeValue and CodeName1. The
 * Parcel constructor behind CREATOR reads them in that same order.
 */
package com.galvavo.supai.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发布任务相关类型分类
 */
public class CommonServiceTypeBean implements Parcelable  {


    private boolean isTitle = false;//true是标题

    private String CodeName1;
    private String CodeValue;
    /**
     * Starts unselected with isSelect 0, not a title, and with null name and value.
     */
    public CommonServiceTypeBean () {
        isSelect = 0;
    }
    /**
     * Sets only the title flag and name, so CodeValue stays null.
     */
    public CommonServiceTypeBean (boolean isTitle, String codeName1) {
        this.isTitle = isTitle;
        this.isSelect = 0;
        this.CodeName1 = codeName1;
    }

    public String getCodeName1() {
        return CodeName1;
    }

    public void setCodeName1(String codeName1) {
        CodeName1 = codeName1;
    }

    public String getCodeValue() {
        return CodeValue;
    }

    public void setCodeValue(String codeValue) {
        CodeValue = codeValue;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    private int isSelect;

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isTitle ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isSelect);
        dest.writeString(this.CodeValue);
        dest.writeString(this.CodeName1);
    }

    /**
     * CodeValue is read before CodeName1 to match writeToParcel; changing the order on one side
     * alone would swap the two strings.
     */
    protected CommonServiceTypeBean(Parcel in) {
        this.isTitle = in.readByte() != 0;
        this.isSelect = in.readInt();
        this.CodeValue = in.readString();
        this.CodeName1 = in.readString();
    }

    public static final Parcelable.Creator<CommonServiceTypeBean> CREATOR = new Parcelable.Creator<CommonServiceTypeBean>() {
        @Override
        public CommonServiceTypeBean createFromParcel(Parcel source) {
            return new CommonServiceTypeBean(source);
        }

        @Override
        public CommonServiceTypeBean[] newArray(int size) {
            return new CommonServiceTypeBean[size];
        }
    };
}
