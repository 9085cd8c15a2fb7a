package com.galvavo.supai.model

/**
 * 工作详情预算费用Bean
 * 每日需求
 */
class WorkDetailItemBudgetCostBean(
    itemType: Int,
    /** 日期，时间段 */
    var date: String,
    /** 日期类型，例如：1每日需求//2上午 3下午 4晚上 */
    var dateType: String,
    /** 价格 */
    var price: String,
    /** 工作人员数量 */
    var engineerCount: Int,
) : BaseWorkDetailItemBean(itemType)
