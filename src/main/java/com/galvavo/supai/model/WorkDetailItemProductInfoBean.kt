package com.galvavo.supai.model

/**
 * <pre>
 * 描 述：产品信息
</pre> *
 */
class WorkDetailItemProductInfoBean(
    itemType: Int,
    var content: String? = "",
    var count: Int = 0,
    var index: Int,
    var isHasDeviceCount: Int = 0
) : BaseWorkDetailItemBean(itemType)
