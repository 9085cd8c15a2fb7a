package com.galvavo.supai.model

/**
 * 工作详情-服务供应商预估工时费用
 */
class WorkDetailItemCostBean(
    itemType: Int,
    /** 费用标题 */
    var costTitle: String,
    /** 费用金额，带单位：元 */
    var costAmount: String,
    /** 费用税金，带单位：元 */
    var costTax: String = "",
    /** 文本底部备注和原因 */
    var remark: String = "",
    /** 是否显示税金 */
    var isShowTaxCost: Boolean = false,
) : BaseWorkDetailItemBean(itemType)
