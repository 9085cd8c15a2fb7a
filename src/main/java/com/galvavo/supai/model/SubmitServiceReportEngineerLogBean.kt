/*
 * Carries a user's id, name and completion flag through an Android Parcel. The Parcel constructor
 * must read the fields in the same order that writeToParcel writes them.
 */
package com.galvavo.supai.model

import android.os.Parcel
import android.os.Parcelable

class SubmitServiceReportEngineerLogBean() : Parcelable {
    /**
     * 用户id
     */
    var UserId = 0
    /**
     * 用户姓名
     */
    var UserName = ""
    /**
     * 是否确认完工
     */
    var IsComplete = false

    constructor(parcel: Parcel) : this() {
        UserId = parcel.readInt()
        // A null string read back becomes empty, so UserName stays non-null.
        UserName = parcel.readString()?:""
        IsComplete = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(UserId)
        parcel.writeString(UserName)
        // The Boolean is stored as one byte, 1 or 0, which the Parcel constructor compares against
        // zero.
        parcel.writeByte(if (IsComplete) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubmitServiceReportEngineerLogBean> {
        override fun createFromParcel(parcel: Parcel): SubmitServiceReportEngineerLogBean {
            return SubmitServiceReportEngineerLogBean(parcel)
        }

        override fun newArray(size: Int): Array<SubmitServiceReportEngineerLogBean?> {
            return arrayOfNulls(size)
        }
    }

}
