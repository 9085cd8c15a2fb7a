/*
 * Carries an engineer's service report figures (amounts with and without tax, tax rate, subsidy)
 * and report text between Android components as a Parcelable, with CREATOR rebuilding instances
 * through the Parcel constructor.
 */
package com.galvavo.supai.model

import android.os.Parcel
import android.os.Parcelable

class EngineerSubmitReportData() : Parcelable {
    var workLogAmount: String? = ""//服务费（含税）
    var WorkLogAmount_NoTax: String? = ""//服务费（不含税）
    var workLogSubsidyAmount: String? = ""//计算补贴总额（含税）
    var WorkLogSubsidyAmount_NoTax: String? = ""//计算补贴总额（不含税）
    var taxRate: String? = ""//税率
    var reportContent: String = ""//服务报带内容
    var subsidy: Int = 0//补贴

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(workLogAmount)
        parcel.writeString(WorkLogAmount_NoTax)
        parcel.writeString(workLogSubsidyAmount)
        parcel.writeString(WorkLogSubsidyAmount_NoTax)
        // The Parcel constructor reads fields in this exact order, so subsidy must stay the int
        // between the tax-free subsidy total and taxRate; reordering either side shifts every
        // later value.
        parcel.writeInt(subsidy)
        parcel.writeString(taxRate)
        parcel.writeString(reportContent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EngineerSubmitReportData> {
        override fun createFromParcel(parcel: Parcel): EngineerSubmitReportData {
            return EngineerSubmitReportData(parcel)
        }

        override fun newArray(size: Int): Array<EngineerSubmitReportData?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        workLogAmount = parcel.readString()
        WorkLogAmount_NoTax = parcel.readString()
        workLogSubsidyAmount = parcel.readString()
        WorkLogSubsidyAmount_NoTax = parcel.readString()
        subsidy = parcel.readInt()
        taxRate = parcel.readString()
        // A null read falls back to an empty string because reportContent is non-null.
        reportContent = parcel.readString() ?: ""
    }
}
