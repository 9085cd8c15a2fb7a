/*
 * Deposit item data: a title, optional deposit record and supplementary amount lists, and amounts
 * kept as strings. Every parameter except itemType has a default, so only itemType is required.
 */
package com.galvavo.supai.model

class WorkDetailItemDepositBean(
    itemType: Int,
    var title: String = "",//日志时间
    var workLogList: List<CommonAdvanceDepositBean>? = null,// 定金流水
    var serviceDepositAmount: String = "",//服务定金
    var roadDepositAmount: String = "",//路费定金
    var roadDepositAmountTitle: String = "",//路费定金标题
    var payDepositAmount: String = "",//已支付金额
    var totalAmount: String = "",//合计
    var appendAmountList: List<String>? = null,//技术补充定金
    var couponAmount: String = "",
    var couponAmountName: String = ""
) : BaseWorkDetailItemBean(itemType)
