package com.galvavo.supai.model

/**
 * 工作详情-评论Bean
 */
class WorkDetailItemCommentBean(itemType: Int) :
    BaseWorkDetailItemBean(itemType) {
    /** 备注 */
    var remark: String? = null

    // 甲方
    /** 专业能力评价 */
    var abilityMark: String? = null
    /** 态度评价 */
    var attitudeMark: String? = null
    /** 六合一 服务质量评价 */
    var qualityrMark: String? = null
    /** 六合一 现场组织评价 */
    var liveConcertMark: String? = null
    /** 六合一 响应速度评价 */
    var responseSpeedMark: String? = null

    // 服务供应商
    /** 发工作描述评价 */
    var sendWorkDespMark: String? = null
    /** 是否按照描述 0符合 1不符合 */
    var isReal: String? = null
    /** 是否问题处理 0符合 1不符合 */
    var isSolve: String? = null
    /** 行为标准评价 */
    var behaviorMark: String? = null
    /** 服务供应商服务质量评价 */
    var spServiceQualityrMark: String? = null


    // 全面评论
    /** 评论内容 */
    var totalityComment: String? = null
    /** 工作评论 */
    var commentDesp: String? = null
}
