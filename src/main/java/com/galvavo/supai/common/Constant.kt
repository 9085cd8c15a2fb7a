/*
 * Holds shared compile-time codes for work-order types, release-config types, products, settlement
 * modes, cost items, notifications and work-order statuses. Statuses come in two families: Int
 * SEND codes and dotted String RECEIVE codes. The two are numbered independently, so the same
 * state can carry different numbers in each (completion is SEND_70 beside RECEIVE "6.0").
 * RolePermissionUtil turns work types into release-config types here: 1 becomes 1, 6 becomes 2 and
 * 8 becomes 3.
 */
package com.galvavo.supai.common

/**
 * Every member is a const val, so its value is inlined at each use site, and a change only reaches
 * callers when they are recompiled.
 */
object Constant {

    /**
     * 工单WorkType
     */
    const val WORK_TYPE_FREE = 1//自由工单
    /**
     * Work-type values are not contiguous (1, 6, 8), so code that maps them uses explicit branches
     * rather than arithmetic.
     */
    const val WORK_TYPE_B2B = 6//B2B工单
    const val WORK_TYPE_INNER = 8//内部工单

    /**
     * 人员审核工单配置
     */
    const val RELEASE_WORK_CONFIG_TYPE_FREE = 1 //自由工单
    /**
     * Release-config types run 1 to 3; RolePermissionUtil returns 0, outside this range, when no
     * type matches.
     */
    const val RELEASE_WORK_CONFIG_TYPE_B2B = 2 //B2B工单
    const val RELEASE_WORK_CONFIG_TYPE_INNER = 3 //内部工单

    /**
     * 产品名称类型
     */
    const val PRODUCT_TYPE_1 = 1//远程服务
    /**
     * Product type names carry only their number, so the meaning lives solely in the trailing
     * comments.
     */
    const val PRODUCT_TYPE_2 = 2//电力设备能效管理系统
    const val PRODUCT_TYPE_3 = 3//抄表
    const val PRODUCT_TYPE_4 = 4//专家培训平台
    const val PRODUCT_TYPE_5 = 5//远程监控

    /*订单结算方式*/
    const val COST_SETTLE_TYPE_0 = 0 //月结
    const val COST_SETTLE_TYPE_1 = 1 //服务完成
    const val COST_SETTLE_TYPE_2 = 2 //试用费

    /**
     * 工单详情费用类型
     */
    const val WORK_DETAIL_COST_TYPE_01 = 1 //远程服务费
    const val WORK_DETAIL_COST_TYPE_02 = 2 //望闻问切服务费
    const val WORK_DETAIL_COST_TYPE_03 = 3 //上门服务费
    const val WORK_DETAIL_COST_TYPE_04 = 4 //试用费

    /**
     * 消息推送
     */
    const val NOTIFICATION_ID = 1
    const val NOTIFICATION_INTENT_LAUNCH = 0xD61

    //匹配失败
    const val WORK_STATUS_SEND_10 = 10
    /**
     * RECEIVE codes are Strings and are matched as exact text, so "1.0" and "1" would count as
     * different codes.
     */
    const val WORK_STATUS_RECEIVE_10 = "1.0"
    //匹配成功
    const val WORK_STATUS_SEND_11 = 11
    const val WORK_STATUS_RECEIVE_11 = "1.1"
    //接单
    const val WORK_STATUS_SEND_12 = 12
    const val WORK_STATUS_RECEIVE_12 = "1.2"
    //等待确认
    const val WORK_STATUS_RECEIVE_13 = "1.3"
    //等待确认_工程师
    const val WORK_STATUS_RECEIVE_131 = "1.3.1"
    //等待转自营
    const val WORK_STATUS_RECEIVE_14 = "1.4"
    //等待外派确认
    const val WORK_STATUS_RECEIVE_15 = "1.5"

    //远程服务
    const val WORK_STATUS_SEND_20 = 20
    const val WORK_STATUS_RECEIVE_20 = "2.0"
    //待分派
    const val WORK_STATUS_SEND_21 = 21
    const val WORK_STATUS_RECEIVE_21 = "2.1"
    //待望闻问切
    const val WORK_STATUS_RECEIVE_30 = "3.0"
    //待预约
    const val WORK_STATUS_SEND_30 = 30
    //已预约
    const val WORK_STATUS_SEND_31 = 31
    const val WORK_STATUS_RECEIVE_31 = "3.1"
    //暂不服务
    const val WORK_STATUS_SEND_32 = 32
    const val WORK_STATUS_RECEIVE_32 = "3.2"
    //待评价
    const val WORK_STATUS_SEND_33 = 33
    const val WORK_STATUS_RECEIVE_33 = "3.3"
    //暂无报价
    const val WORK_STATUS_SEND_60 = 60
    //暂无报价
    const val WORK_STATUS_RECEIVE_34 = "3.4"
    //待服务
    const val WORK_STATUS_RECEIVE_35 = "3.5"
    //待报价
    const val WORK_STATUS_SEND_40 = 40
    //已报价
    const val WORK_STATUS_SEND_41 = 41
    /**
     * Codes 42 to 44 sit in the same group as 41 and have no label of their own.
     */
    const val WORK_STATUS_SEND_42 = 42
    const val WORK_STATUS_SEND_43 = 43
    const val WORK_STATUS_SEND_44 = 44
    //待汇报
    const val WORK_STATUS_SEND_51 = 51
    //待服务
    const val WORK_STATUS_RECEIVE_36 = "3.6.0"
    //服务汇报
    const val WORK_STATUS_SEND_50 = 50
    /**
     * This SEND 50 and RECEIVE "5.0" pair shares one label, yet the constant suffixes follow each
     * family's own numbering.
     */
    const val WORK_STATUS_RECEIVE_50 = "5.0"
    //服务汇报审核
    const val WORK_STATUS_RECEIVE_37 = "3.7"
    /**
     * SEND_100 falls under the same heading as RECEIVE_37 ("3.7").
     */
    const val WORK_STATUS_SEND_100 = 100
    //费用结算
    const val WORK_STATUS_RECEIVE_40 = "4.0"
    //完成
    const val WORK_STATUS_SEND_70 = 70
    /**
     * For completion, SEND 70 sits beside RECEIVE "6.0", so matching suffixes cannot be used to
     * pair the two families.
     */
    const val WORK_STATUS_RECEIVE_60 = "6.0"
    //平台
    const val WORK_STATUS_SEND_80 = 80
    const val WORK_STATUS_SEND_90 = 90
    const val WORK_STATUS_SEND_71 = 71
    const val WORK_STATUS_SEND_72 = 72

    //修改工单记录
    const val WORK_STATUS_SEND_52 = 52
    const val WORK_STATUS_SEND_53 = 53

    //B2B工单服务汇报
    const val WORK_STATUS_SEND_45 = 45
    const val WORK_STATUS_SEND_46 = 46
    /**
     * RECEIVE codes vary in depth, and this one has four dotted levels under 3.5.1.
     */
    const val WORK_STATUS_RECEIVE_3511 = "3.5.1.1"


    //B2B工单状态
    const val WORK_STATUS_RECEIVE_351 = "3.5.1"
    /**
     * These B2B codes nest under 3.5 and 3.6; "3.6.0" is RECEIVE_36 above, while "3.6.1" to
     * "3.6.3" live here.
     */
    const val WORK_STATUS_RECEIVE_352 = "3.5.2"
    const val WORK_STATUS_RECEIVE_361 = "3.6.1"
    const val WORK_STATUS_RECEIVE_362 = "3.6.2"
    const val WORK_STATUS_RECEIVE_363 = "3.6.3"

    //内部派工审核状态
    const val WORK_STATUS_RECEIVE_41 = "4.1"
    const val WORK_STATUS_RECEIVE_42 = "4.2"
    const val WORK_STATUS_RECEIVE_43 = "4.3"
    const val WORK_STATUS_RECEIVE_44 = "4.4"

    //提交服务汇报时：服务站人员
    const val SERVICE_REPORT_SUBMIT_BY_SERVICE_STATION = 1
    //提交服务汇报时：平台工程师
    const val SERVICE_REPORT_SUBMIT_BY_SUPAI_ENGINEER = 2
    //提交服务汇报时：服务站工程师
    const val SERVICE_REPORT_SUBMIT_BY_SERVICE_STATION_ENGINEER = 3

    //【工程师】【B2B】上传服务单
    const val WORK_STATUS_SERVICE_PROGRESS_DOWNLOAD_SERVICE_SHEET = 6
    //【工程师】【B2B】工程师出发
    const val WORK_STATUS_SERVICE_PROGRESS_ENGINEER_SET_OUT = 7
    //【工程师】【B2B】已到达现场
    const val WORK_STATUS_SERVICE_PROGRESS_ARRIVE_LIVE = 8

}
