package com.galvavo.supai.model

/**
 * 文件描述：特殊要求
 */
class WorkDetailItemSpecialDemand(
    itemType: Int,
    var title: String = "",
    var remark: String? = "",
    var isFirst: Boolean = false,
    var isLast: Boolean = false
) : BaseWorkDetailItemBean(itemType)
