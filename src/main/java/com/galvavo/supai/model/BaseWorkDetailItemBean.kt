package com.galvavo.supai.model

/**
 * Base row model for the work detail list. itemType says which kind of row this is, and subclasses
 * add their own row data.
 */
open class BaseWorkDetailItemBean {
    var bigTitle: String? = null
    var isHaveTaxChangeBtn: Boolean = false
    var defaultTaxBtnShow: Boolean = false
    var openStatus = 1//1为打开，2为闭合

    /**
     * Every other constructor chains here, so itemType is always set before any other field is
     * assigned.
     */
    constructor(type: Int) {
        this.itemType = type
    }

    /**
     * Leaves the tax switch button off; defaultTaxBtnShow keeps its false default.
     */
    constructor(type: Int, bigTitle: String) : this(type) {
        this.bigTitle = bigTitle
        this.isHaveTaxChangeBtn = false
    }

    /**
     * defaultTaxBtnShow is stored as given, even when isHaveTaxChangeBtn is false.
     */
    constructor(type: Int, bigTitle: String, isHaveTaxChangeBtn: Boolean, defaultTaxBtnShow: Boolean) : this(type) {
        this.bigTitle = bigTitle
        this.isHaveTaxChangeBtn = isHaveTaxChangeBtn
        this.defaultTaxBtnShow = defaultTaxBtnShow
    }

    /**
     * This has no initializer, which compiles only because every constructor reaches the one that
     * assigns it.
     */
    var itemType: Int

    /**
     * Rows are told apart only by these codes, so a new type needs a code no other type uses. Most
     * codes step by hundreds, with 10087 as the exception.
     */
    companion object {
        val TYPE_LINE_WHITE_GRAY = 1000//分隔线  白色背景
        val TYPE_KEY_VALUE_NORMAL = 1101
        val TYPE_KEY_VALUE_BOLD = 1102
        val TYPE_KEY_VALUE_32_size = 1103//字体大小是28 的
        val TYPE_KEY_VALUE_30_size = 1104//字体大小是30 的
        val TYPE_PRODUCT_INFO = 1200//商品信息
        val TYPE_LIVE_RESOURCE_DOC = 1300//现场资料
        val TYPE_BASE_CLOSE_OPEN = 1400//工单基本信息展开、闭合
        val TYPE_LINE_GRAY = 1500//分隔线，灰色
        val TYPE_LINE_WHITE = 1600//分隔线，白色
        val TYPE_COMMON_TITLE_BUDGET_COST = 1700//通用的标题、修改信息、支出收入，预算费用  sb_work_detail_budget_cost,
        val TYPE_COMMON_TITLE_BUDGET_daoju = 10087
        val TYPE_COMMON_RIGHT_LEFT_TEXT_BUDGET_COST = 1800//通用的左右 样式的item，12px，
        val TYPE_STANDARD_BUDGET_COST = 1900//预算费用的item，通用样式
        val TYPE_SERVICE_PROGRESS = 2000//服务进度 item_work_service_progress
        val TYPE_SERVICE_NEW_PROGRESS = 5000 //新服务进度
        val TYPE_SERVICE_NEW_PROGRESS_CLOSE = 5100 //新服务进度（关闭流程）
        val TYPE_COMMON_TITLE_SERVICE_PROGRESS = 2100//服务进度 title 带其他
        val TYPE_COMMENT = 2200//评论 item_work_detail_options
        val TYPE_COMMON_SERVICE_REPORT_TITLE = 2300//服务报告 工單流程正常才會展現 通用的title
        val TYPE_COMMON_SERVICE_REPORT_BODY = 2400//服务报告 item
        val TYPE_PERSONAL_RECEIVE = 2500//服务报告 个人信息填写 item
        val TYPE_PERSONAL_SEND = 2600//服务报告 个人信息填写 title
        val TYPE_PERSONAL_ENGINEER = 2700//服务报告 服工編號說明 item
        val TYPE_COMMON_TITLE_RECEIVE = 2800//服务报告 有title
        val TYPE_COMMON_TITLE_SEND = 2900//服务报告 有title
        val TYPE_COMMON_TITLE_ENGINEER = 3000//服务报告 有title
        val TYPE_COST_ITEM_OTHER = 3100//增加服务报告	 其余费用  item_add_services_engineer_free_layout_other  item_add_services_layout_other
        val TYPE_COST_ITEM_SERVICE = 3200//增加服务报告	 item_add_services_layout_free_item  4707:服务项  4708:商品项
        val TYPE_COST_BILL = 3300//增加服务报告	 费用清单的单据
        val TYPE_COMMON_COST_TITLE = 3400//标题：调整费用（因为有子项在父项上面，所以父项必须得在下面，不然子项的背景会被挡住）
        val TYPE_REPORT_SERVICE_LOG = 3500//增加服务报告	 服务日志item_report_service_log
        val TYPE_REPORT_SERVICE_LIST = 3600//增加服务报告	 服务列表 item_report_services_layout
        val TYPE_REPORT_SUPPPLEMENTARY_DOC = 3700//增加服务报告	 补充单据 item_report_services_layout_other
        val TYPE_REPORT_SERVICE_CONTENT = 3800//增加服务报告	 服务报告内容
        val TYPE_COMMON_PRODUCT_CONFIRM_TITLE = 3900//商品确认---标题
        val TYPE_COST_ITEM_DEPOSIT = 4000//保证金类型的item
        val TYPE_KEY_VALUE_NEED_PAY_MONEY = 4100//待支付保证金
        val TYPE_RECOMMEND_BIDDER = 4200//推荐的投标人列表
        val TYPE_COMMON_RECOMMEND_BIDDER_TITLE = 4300//推荐的投标人列表title
        val TYPE_SPECIAL_DEMAND = 4400 //指定竞标中的投标列表,
        val TYPE_DEMAND_THREE_REPORT_CONTENT = 4500//3部报告信息内容
        val TYPE_COMMON_TITLE_DEMAND_THREE_REPORT = 4600 //标题
        val TYPE_DEMAND_THREE_REPORT_FILE = 4700 //item  文件
        val TYPE_SEND_DEPOSIT_DETAIL_ITEM = 4800 //数组
        val TYPE_COMMON_MAP = 4900 //地图
        val TYPE_RECEIVE_INCOME = 5200 //领工成功 预计跟踪人员信息
    }
}
