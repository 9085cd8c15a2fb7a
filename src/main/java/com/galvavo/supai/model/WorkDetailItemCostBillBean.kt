/*
 * Cost-bill item data: amounts kept as strings, a nullable bill file list and two flags; itemType
 * goes to the base class.
 */
package com.galvavo.supai.model

class WorkDetailItemCostBillBean(
    itemType: Int,
    var totalCost: String,
    var bilList: ArrayList<FileListBean>?,
    var isTotalCost: Boolean = false,
    var depositTotal: String = "",
    var isShowTaxCost: Boolean = false,
    var totalCostTax: String = "",
    var couponAmount: String = "",
    var couponAmountName: String = ""
) : BaseWorkDetailItemBean(itemType)
