/*
 * Holds one product line of a service report as mutable properties and carries it between Android
 * components inside a Parcel. writeToParcel writes all 27 properties as ints and strings in one
 * fixed order. The secondary constructor reads them back in exactly that order, and CREATOR hands
 * that constructor to the framework. Both sequences must stay aligned value by value.
 */
package com.galvavo.supai.model

import android.os.Parcel
import android.os.Parcelable

/**
 * ProductCategoryID and ProductCategoryId are separate properties that differ only in letter case,
 * and each is parceled at its own position.
 */
class SubmitServiceReportProductInfoBean(
    /** id */
    var ID: Int = 0,
    /** 服务需求id */
    var ServiceOfferId: Int = 0,
    /** 服务需求名称 */
    var ServiceOfferName: String? = "",
    /** 自定义领域id */
    var DomainId: Int = 0,
    /** 自定义领域名称 */
    var DomainName: String? = "",
    /** 一级产品分类id */
    var ProductCategoryID: Int = 0,
    /** 一级产品分类名称 */
    var ProductCategoryName: String? = "",
    /** 二级产品分类id */
    var TwoProductCategoryId: Int = 0,
    /** 二级产品分类名称 */
    var TwoProductCategoryName: String? = "",
    /** 三级产品分类图片地址 */
    var ThreeProductImgUrl: String? = "",
    /** 三级产品分类id */
    var ThreeProductCategoryId: Int = 0,
    /** 三级产品分类名称 */
    var ThreeProductCategoryName: String? = "",
    /** 工作产品线明 各分类下面是集合 */
    var JobProductLineStr: String? = "",
    /** 工作要求 */
    var Content: String? = "",
    /** 产品分类id */
    var ProductCategoryId: Int = 0,
    /** 服务类型 */
    var ServiceType: Int = 0,
    /** 品牌id */
    var BrandId: Int = 0,
    /** 品牌名称 */
    var BrandName: String? = "",
    /** 系列id */
    var SeriesId: Int = 0,
    /** 系列名称 */
    var SeriesName: String? = "",
    /** 是否计数 0不计数 1计数 */
    var IsDeviceCount: Int = 0,
    /** 产品数量 */
    var DeviceCount: Int = 0,
    /** 地区id */
    var ProductCateAreaId: Int = 0,
    /** 服务地址 */
    var ProductCateAreaName: String? = "",
    /** 日工时(元)  */
    var DayPrice: String? = "",
    /** 服务所处阶段id */
    var ServiceStageId: Int = 0,
    /** 服务所处阶段名称 */
    var ServiceStageName: String? = ""
) : Parcelable {
    /**
     * Values are matched by position alone: the 9th and 10th reads are both strings, for
     * TwoProductCategoryName and ThreeProductImgUrl. Swapping them would mix the values without
     * raising any error.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readInt(),
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.readString()
    ) {
    }

    /**
     * Returning 0 declares that the parceled contents hold no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * A new property must be written here and read in the constructor at the same index, or every
     * later value shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(ID)
        writeInt(ServiceOfferId)
        writeString(ServiceOfferName)
        writeInt(DomainId)
        writeString(DomainName)
        writeInt(ProductCategoryID)
        writeString(ProductCategoryName)
        writeInt(TwoProductCategoryId)
        writeString(TwoProductCategoryName)
        writeString(ThreeProductImgUrl)
        writeInt(ThreeProductCategoryId)
        writeString(ThreeProductCategoryName)
        writeString(JobProductLineStr)
        writeString(Content)
        writeInt(ProductCategoryId)
        writeInt(ServiceType)
        writeInt(BrandId)
        writeString(BrandName)
        writeInt(SeriesId)
        writeString(SeriesName)
        writeInt(IsDeviceCount)
        writeInt(DeviceCount)
        writeInt(ProductCateAreaId)
        writeString(ProductCateAreaName)
        writeString(DayPrice)
        writeInt(ServiceStageId)
        writeString(ServiceStageName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubmitServiceReportProductInfoBean> =
            object : Parcelable.Creator<SubmitServiceReportProductInfoBean> {
                override fun createFromParcel(source: Parcel): SubmitServiceReportProductInfoBean =
                    SubmitServiceReportProductInfoBean(source)

                // The returned array holds nulls until the framework fills it with unparceled
                // objects.
                override fun newArray(size: Int): Array<SubmitServiceReportProductInfoBean?> =
                    arrayOfNulls(size)
            }
    }
}
