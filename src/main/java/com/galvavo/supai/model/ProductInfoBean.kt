/*
 * Holds one product entry in a mutable data class; every constructor parameter has a default, so
 * it can be built with no arguments, and seriesId starts at -1.
 */
package com.galvavo.supai.model

/**
 * serviceTypeOneData is declared in the body, so the generated equals, hashCode, toString and copy
 * leave it out.
 */
data class ProductInfoBean(
        var isSeries: Int = 0,
        var isDeviceCount: Int = 0,
        var realmId: Int = 0,
        var realmName: String = "",
        var equipmentId: Int = 0,
        var equipmentName: String = "",
        var brandId: Int = 0,
        var brandName: String = "",
        var seriesId: Int = -1,
        var seriesName: String = "",
        var equipmentNumber: Int = 0,
        var isFirst: Boolean = true,
        var isFirstRealm: Boolean = true,
        var viewType: Int = 2,
        var serviceTypeId: Int = 0,
        var serviceTypeName: String = "",
        var isProject: Boolean = false
) {
    /** 服务类型标签 */
    var serviceTypeOneData: List<ServiceTypeFlexAdapterBean>? = null
}
