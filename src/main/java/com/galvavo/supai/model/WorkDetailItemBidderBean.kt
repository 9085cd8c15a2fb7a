package com.galvavo.supai.model

/**
 * 邀请中的人Bean
 */
class WorkDetailItemBidderBean(
    itemType: Int,
    /** 名称 */
    var name: String? = "",
    /** 距离 */
    var distance: String? = "",
    /** 身份名称:甲方/乙方 */
    var roleName: String? = "",
    /** 当前工作人员邀约工作状态 0未邀约1已邀约，2已抢单，3意向，上面显示意向，4订单中，下面显示意向，5未中标，下面显示意向，已过期，6中标，返回的实体一样，但是上面显示中标 */
    var inviteStatus: Int? = 0,
    /** 用户id */
    var userId: Int = 0,
    /** 用户类型,1个人，2企业 */
    var userType: Int = 0,
    /** 系统成员编码,用于聊天class */
    var userCode: String? = "",
    /** 头像 */
    var headerUrl: String? = "",
) : BaseWorkDetailItemBean(itemType)
