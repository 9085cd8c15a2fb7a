package com.galvavo.supai.model

import com.google.gson.annotations.SerializedName

/**
 * A province of the area tree (CommonAddressRespBean), with its cities and their districts
 * (xianList). Callers read the id both as iD (Java: getID()) and as id.
 */
class ProvinceBean {
    @SerializedName("ID")
    var iD: Int = 0

    @SerializedName("Name")
    var name: String? = null

    @SerializedName("CityList")
    var cityList: List<CityListBean> = ArrayList()

    /** Same value as iD. */
    val id: Int
        get() = iD

    /**
     * A city of a province. The address picker also uses it for any picked level (province, city
     * or district).
     */
    class CityListBean @JvmOverloads constructor(
        @field:SerializedName("ID") var iD: Int = 0,
        @field:SerializedName("Name") var name: String? = null
    ) {
        @SerializedName("XianList")
        var xianList: List<XianListBean>? = null

        /** Same value as iD. */
        val id: Int
            get() = iD

        /**
         * A district (县/区) of a city.
         */
        class XianListBean {
            @SerializedName("ID")
            var iD: Int = 0

            @SerializedName("Name")
            var name: String? = null
        }
    }
}
