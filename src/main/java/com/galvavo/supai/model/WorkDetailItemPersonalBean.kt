package com.galvavo.supai.model

/**
 * <pre>
 * 描 述：个人信息
</pre> *
 */
class WorkDetailItemPersonalBean(
    itemType: Int,
    var name: String? = "",
    var iconUrl: String? = "",
    var location: String? = "",
    var phone: String? = "",
    var linkName: String? = "",
    var isShowPhone: Boolean = true
) : BaseWorkDetailItemBean(itemType)
