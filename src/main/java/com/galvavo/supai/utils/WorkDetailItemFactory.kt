/*
 * Turns a work-order detail response into the flat, ordered list of typed row beans that a list
 * screen renders. There is one builder for the sending party's view and one for the receiving
 * party's. Each builder walks the response sections in a fixed order and, for each section whose
 * exist/have flag is set, adds a gray divider and a header row. A section's child rows go into the
 * returned list only when its open flag is set, but they are always written into caller-owned
 * lists and beans, so they remain available after the call. Header rows store that flag as
 * openStatus 1 when open and 2 when closed, and one lazily created instance is shared through the
 * companion object.
 */
package com.galvavo.supai.utils

import android.util.Log
import com.galvavo.supai.R
import com.galvavo.supai.model.BaseWorkDetailItemBean
import com.galvavo.supai.model.CommonAdvanceDepositBean
import com.galvavo.supai.model.ServiceReportEngineerLogBean
import com.galvavo.supai.model.WorkDetailItemBidderBean
import com.galvavo.supai.model.WorkDetailItemCommentBean
import com.galvavo.supai.model.WorkDetailItemCostBean
import com.galvavo.supai.model.WorkDetailItemCostBillBean
import com.galvavo.supai.model.WorkDetailItemDepositBean
import com.galvavo.supai.model.WorkDetailItemDocBean
import com.galvavo.supai.model.WorkDetailItemIncomeBean
import com.galvavo.supai.model.WorkDetailItemKeyValueBean
import com.galvavo.supai.model.WorkDetailItemNeedThreeReportBean
import com.galvavo.supai.model.WorkDetailItemPersonalBean
import com.galvavo.supai.model.WorkDetailItemProductInfoBean
import com.galvavo.supai.model.WorkDetailItemServiceLogBean
import com.galvavo.supai.model.WorkDetailItemServiceReportBodyBean
import com.galvavo.supai.model.WorkDetailItemSpecialDemand
import com.galvavo.supai.model.WorkDetailItemTitleBean
import com.galvavo.supai.model.WorkDetailSendRespBean
import com.galvavo.supai.model.WorkDetailServiceReceiveRespBean

/**
 * Keeps no fields, so every row it produces comes from the arguments and goes back through the
 * return value or the caller's lists and beans.
 */
class WorkDetailItemFactory {
    /**
     * Builds the sending party's rows in this order: base info, the header block or its collapsed
     * placeholder, the send-party deposit, recommended bidders, progress, receiver company,
     * third-party report, service report, termination settlement, amount details and evaluation.
     * The list arguments are only appended to, never cleared, so anything already in them is kept
     * and is copied into the result when its section is open. depositBean, receiveBean and yajin
     * are filled in place.
     */
    fun buildSendItems(
        respData: WorkDetailSendRespBean.DataBean,
        headerBaseInfoArr: ArrayList<BaseWorkDetailItemBean>,
        serviceProgressArr: ArrayList<BaseWorkDetailItemBean>,
        costDetailArr: ArrayList<BaseWorkDetailItemBean>,
        serviceReportArr: ArrayList<BaseWorkDetailItemBean>,
        thirdReportArr: ArrayList<BaseWorkDetailItemBean>,
        depositBean: WorkDetailItemDepositBean,
        receiveBean: WorkDetailItemPersonalBean,
        receiveEngineerArr: ArrayList<WorkDetailItemPersonalBean>,
        yajin: WorkDetailItemDepositBean
    ): ArrayList<BaseWorkDetailItemBean> {

        // Result list; rows appear in exactly the order they are added below, so moving a block
        // moves it on screen.
        val contentArr = ArrayList<BaseWorkDetailItemBean>()
        // Left unassigned here; the product block sets it to 0 before its first increment.
        var counter: Int
        /*添加头部基本信息块*/
        //发单前基本信息
        respData.job?.baseInfo?.let {
            // Base-info rows go straight into the result rather than into headerBaseInfoArr, so
            // they stay visible even when the header block is collapsed. A colon is appended to
            // each name, so a name of Area becomes the label Area:.
            it.forEach { jobBaseInfo ->
                contentArr.add(
                    WorkDetailItemKeyValueBean(
                        BaseWorkDetailItemBean.TYPE_KEY_VALUE_NORMAL,
                        jobBaseInfo.name + ":",
                        jobBaseInfo.value,
                        jobBaseInfo.isShowPhone,
                        jobBaseInfo.phoneNum,
                        jobBaseInfo.isLongTime
                    )
                )
            }
        }
        // This divider, and the ones added after the products and before detailInfo3, is appended
        // unconditionally. headerBaseInfoArr therefore holds at least these rows even when job is
        // null.
        headerBaseInfoArr.add(
            BaseWorkDetailItemBean(
                BaseWorkDetailItemBean.TYPE_LINE_WHITE_GRAY
            )
        )
        //发单前基本信息：详情信息1
        respData.job?.detailInfo1?.let {
            // detailInfo1 entries become bold key-value rows that carry only the name and value,
            // with none of the phone or long-time fields.
            it.forEach { bean ->
                headerBaseInfoArr.add(
                    WorkDetailItemKeyValueBean(
                        BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD,
                        bean.name + ":",
                        bean.value
                    )
                )
            }
        }
        //发单前基本信息：物料信息
        respData.job?.jobProLineList?.let {
            // Reset inside the let and incremented before each add, so products are numbered from
            // 1. The third product line gets the number 3.
            counter = 0
            // When isDeviceCount is 1, the row receives deviceCount; any other value passes -1
            // instead. For example, isDeviceCount 0 with deviceCount 5 yields -1. The raw
            // isDeviceCount is also passed through as the last argument.
            it.forEach { jobProLineBean ->
                counter++
                headerBaseInfoArr.add(
                    WorkDetailItemProductInfoBean(
                        BaseWorkDetailItemBean.TYPE_PRODUCT_INFO,
                        jobProLineBean.jobProductLineStr,
                        if (jobProLineBean.isDeviceCount == 1)
                            jobProLineBean.deviceCount
                        else
                            -1,
                        counter,
                        jobProLineBean.isDeviceCount
                    )
                )
            }
        }
        // The white divider separates the product rows from the detailInfo2 rows.
        headerBaseInfoArr.add(
            BaseWorkDetailItemBean(
                BaseWorkDetailItemBean.TYPE_LINE_WHITE
            )
        )
        //发单前基本信息：详情信息2
        respData.job?.detailInfo2?.let {
            // detailInfo2 rows use the same bold key-value form as detailInfo1.
            it.forEach { bean ->
                headerBaseInfoArr.add(
                    WorkDetailItemKeyValueBean(
                        BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD,
                        bean.name + ":",
                        bean.value
                    )
                )
            }
        }
        //发单前基本信息：现场资料附件
        respData.job?.jobFileList?.let {
            // The attachment group is added only for a non-empty file list: a gray divider, a bold
            // label with an empty value, and then the documents.
            if (!CollectionUtil.isCollectionEmpty(it)) {
                headerBaseInfoArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_WHITE_GRAY
                    )
                )
                headerBaseInfoArr.add(
                    WorkDetailItemKeyValueBean(
                        BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD,
                        "现场资料：",
                        ""
                    )
                )
                // One document row carries the whole file list, rather than one row per file.
                headerBaseInfoArr.add(
                    WorkDetailItemDocBean(
                        BaseWorkDetailItemBean.TYPE_LIVE_RESOURCE_DOC,
                        it
                    )
                )
            }
        }
        // This divider comes before detailInfo3 regardless of whether any attachments were added.
        headerBaseInfoArr.add(
            BaseWorkDetailItemBean(
                BaseWorkDetailItemBean.TYPE_LINE_WHITE_GRAY
            )
        )
        //发单前基本信息：详情信息3
        respData.job?.detailInfo3?.let {
            // Unlike detailInfo1 and detailInfo2, detailInfo3 rows pass the phone number, the
            // show-phone flag and the long-time flag.
            it.forEach { bean ->
                headerBaseInfoArr.add(
                    WorkDetailItemKeyValueBean(
                        BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD,
                        bean.name + ":",
                        bean.value,
                        bean.isShowPhone,
                        bean.phoneNum,
                        bean.isLongTime
                    )
                )
            }
        }
        //发单前基本信息：特殊说明（可能有多个）
        respData.job?.specialRemarkList.let {
            // Special remarks form a group with a divider, a bold label and then one row per
            // remark, with the first and last rows of the group flagged.
            if (!CollectionUtil.isCollectionEmpty(it)) {
                headerBaseInfoArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_WHITE_GRAY
                    )
                )
                headerBaseInfoArr.add(
                    WorkDetailItemKeyValueBean(
                        BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD,
                        "特殊说明：",
                        ""
                    )
                )
                // The size is captured once so that each index can be compared with size - 1 to
                // find the last element.
                val size = it!!.size
                when (size) {
                    // A lone remark is both the first and the last row, so it gets both flags.
                    1 -> {
                        headerBaseInfoArr.add(
                            WorkDetailItemSpecialDemand(
                                BaseWorkDetailItemBean.TYPE_SPECIAL_DEMAND,
                                it[0].name,
                                it[0].remark,
                                isFirst = true,
                                isLast = true
                            )
                        )
                    }
                    else -> respData.job?.specialRemarkList?.let { list ->
                        for (i in list.indices) {
                            // In this branch the list holds two or more remarks, because the size
                            // 1 case is handled above.
                            val be = list[i]
                            // The index decides the flags. For size 3, index 0 gets isFirst, index
                            // 1 gets no flag and index 2 gets isLast. For size 2, the rows are
                            // simply first and last.
                            when (i) {
                                // Branches are tested in order, so index 0 always takes isFirst
                                // before the size - 1 branch is checked.
                                0 -> headerBaseInfoArr.add(
                                    WorkDetailItemSpecialDemand(
                                        BaseWorkDetailItemBean.TYPE_SPECIAL_DEMAND,
                                        be.name,
                                        be.remark,
                                        isFirst = true
                                    )
                                )
                                // Matches only the final index, because when does not accept a
                                // computed value for index 0.
                                size - 1 -> headerBaseInfoArr.add(
                                    WorkDetailItemSpecialDemand(
                                        BaseWorkDetailItemBean.TYPE_SPECIAL_DEMAND,
                                        be.name,
                                        be.remark,
                                        isLast = true
                                    )
                                )
                                else -> headerBaseInfoArr.add(
                                    WorkDetailItemSpecialDemand(
                                        BaseWorkDetailItemBean.TYPE_SPECIAL_DEMAND,
                                        be.name,
                                        be.remark
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        //添加发单前基本信息块
        respData.job?.let {
            // When open, every collected header row follows the base-info rows. When closed, a
            // single placeholder row stands in for them. When job is null, neither is added.
            if (it.isOpen) {
                contentArr.addAll(headerBaseInfoArr)
            } else {
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_BASE_CLOSE_OPEN
                    ).apply {
                        // The placeholder is always created with openStatus 2, the closed value
                        // used for header rows.
                        openStatus = 2
                    }
                )
            }
        }


        /*添加发单方信息块*/
        respData.sendDesposit?.let {
            // Writes the exist flag of sendDesposit to the error log under the tag TAG on every
            // call where that section is present.
            Log.e("TAG", "handlerSendPartyData: ${it.isIsExist}")
            // The deposit section is added only when its exist flag is set. Which of the three
            // layouts below is used depends on the job type and the project flag.
            if (it.isIsExist) {
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_GRAY
                    )
                )
                // jobType 1 takes the property-based deposit layout and is checked before
                // isIsProject. The !! throws a NullPointerException if job is null at this point.
                if (respData.job!!.jobType == 1) {
                    // Each jobPropList entry becomes one deposit line, with its propName as the
                    // date type and its amount formatted by MoneyFormat.formatMoneyPrefix. A null
                    // jobPropList leaves the list empty.
                    val list: ArrayList<CommonAdvanceDepositBean> = arrayListOf()
                    it.jobPropList?.forEach {
                        list.add(CommonAdvanceDepositBean().apply {
                            dateType = it.propName
                            money = MoneyFormat.formatMoneyPrefix(it.propAmount)
                        })

                    }
                    // The caller's yajin bean is filled in place, replacing any earlier
                    // workLogList.
                    yajin.workLogList = list
                    // The service deposit is taken from workLogAmount, and the total further down
                    // from realDepositAmount.
                    yajin.serviceDepositAmount = MoneyFormat.formatMoneyPrefix(it.workLogAmount)
                    //添加服务内容块
                    contentArr.add(
                        WorkDetailItemTitleBean(
                            BaseWorkDetailItemBean.TYPE_COMMON_TITLE_BUDGET_COST,
                            it.title
                        )
                    )
                    //添加服务内容数据
                    yajin.totalAmount = MoneyFormat.formatMoneyPrefix(it.realDepositAmount)
                    // Logs the row type of yajin under the tag TAG just before it is added.
                    Log.e("TAG", "handlerSendPartyData: ${yajin.itemType}")
                    // In this layout the yajin row is added without checking any open flag, so it
                    // always follows the title.
                    contentArr.add(yajin)
                } else if (respData.job!!.isIsProject) {
                    // The project layout puts planDepositAmount on the title row and then adds two
                    // fixed rows: the expected work-order cost from workLogAmount and the total
                    // deposit paid from payedDepositAmount.
                    contentArr.add(
                        WorkDetailItemTitleBean(
                            BaseWorkDetailItemBean.TYPE_COMMON_TITLE_BUDGET_COST,
                            it.title,
                            MoneyFormat.formatMoneyPrefix(it.planDepositAmount)
                        )
                    )
                    // The label and value sit on one right-left text row, and no child list or
                    // open flag is involved.
                    contentArr.add(
                        WorkDetailItemKeyValueBean(
                            BaseWorkDetailItemBean.TYPE_COMMON_RIGHT_LEFT_TEXT_BUDGET_COST,
                            "预计工单费用:",
                            MoneyFormat.formatMoneyPrefix(it.workLogAmount)
                        )
                    )
                    // Paid deposit comes from payedDepositAmount, formatted the same way as the
                    // other money values.
                    contentArr.add(
                        WorkDetailItemKeyValueBean(
                            BaseWorkDetailItemBean.TYPE_COMMON_RIGHT_LEFT_TEXT_BUDGET_COST,
                            "已支付总押金:",
                            MoneyFormat.formatMoneyPrefix(it.payedDepositAmount)
                        )
                    )
                } else {
                    //添加总预算块
                    depositBean.title = it.title
                    //添加服务内容数据
                    val list: ArrayList<CommonAdvanceDepositBean> = arrayListOf()
                    // Each line of the default layout becomes one deposit entry with a date type
                    // label, a date, an engineer count and a formatted amount. A null lines list
                    // yields an empty list.
                    it.lines?.forEach { lineBean ->
                        list.add(CommonAdvanceDepositBean().apply {
                            // holidayType 1, 2 and 3 map to the workday, weekend and holiday
                            // labels. Any other value gives an empty date type.
                            when (lineBean.holidayType) {
                                1 -> dateType = "工作日"
                                2 -> dateType = "周末"
                                3 -> dateType = "节假日"
                                else -> dateType = ""
                            }
                            // date is copied as received, without formatting.
                            date = lineBean.date
                            // The worker count is turned into text through a string template, so 3
                            // becomes "3".
                            engineerNumber = "${lineBean.workerNum}"
                            money = MoneyFormat.formatMoneyPrefix(lineBean.money)
                        })
                    }
                    // The new list replaces any workLogList the caller's depositBean held before.
                    depositBean.workLogList = list
                    // The service deposit comes from workLogAmount, as in the jobType 1 layout.
                    depositBean.serviceDepositAmount =
                        MoneyFormat.formatMoneyPrefix(it.workLogAmount)
                    // The road deposit amount comes from trafficAmount.
                    depositBean.roadDepositAmount = MoneyFormat.formatMoneyPrefix(it.trafficAmount)
                    // The road deposit title embeds workDay, so workDay 2 gives the title
                    // 路费押金(2天).
                    depositBean.roadDepositAmountTitle = "路费押金(${it.workDay}天)"
                    // The title text decides the shape. Any title other than the literal 总押金 gives
                    // a plain title row and puts the total on depositBean. The title 总押金 puts the
                    // total and the open state on the title row and also fills the coupon and
                    // additional-deposit fields.
                    if ("总押金" != it.title) {
                        // This title row is created without an amount and without setting
                        // openStatus.
                        contentArr.add(
                            WorkDetailItemTitleBean(
                                BaseWorkDetailItemBean.TYPE_COMMON_TITLE_BUDGET_COST,
                                it.title
                            )
                        )
                        // In this branch the total is shown inside depositBean rather than on the
                        // title row.
                        depositBean.totalAmount =
                            MoneyFormat.formatMoneyPrefix(it.realDepositAmount)
                    } else {
                        //添加总押金标题
                        val titleItemBean = WorkDetailItemTitleBean(
                            BaseWorkDetailItemBean.TYPE_COMMON_TITLE_BUDGET_COST,
                            it.title,
                            MoneyFormat.formatMoneyPrefix(it.realDepositAmount)
                        )
                        // Only this branch writes openStatus on the deposit title, using 1 for
                        // open and 2 for closed.
                        titleItemBean.openStatus = if (it.isIsOpen) 1 else 2
                        // The title row is added before the depositBean fields below are set. The
                        // bean is added later, and only when the section is open.
                        contentArr.add(titleItemBean)
                        //添加总押金块
                        depositBean.payDepositAmount =
                            MoneyFormat.formatMoneyPrefix(it.planDepositAmount)

                        // A minus sign is put in front of whatever formatMoneyPrefix returns for
                        // couponAmount.
                        depositBean.couponAmount =
                            "-${MoneyFormat.formatMoneyPrefix(it.couponAmount)}"
                        // A blank or null coupon name falls back to the literal 优惠券.
                        depositBean.couponAmountName = if (StringUtils.isBlankOrNull(it.couonAmountName))
                            "优惠券"
                        else
                            it.couonAmountName

                        // Each additional deposit is converted with toString and then formatted. A
                        // null additionalDepositList leaves this list empty.
                        val list = ArrayList<String>()
                        // Elements keep their source order, so the displayed additional amounts
                        // follow the response order.
                        it.additionalDepositList?.forEach { s4 ->
                            list.add(MoneyFormat.formatMoneyPrefix(s4.toString()))
                        }
                        // The list replaces appendAmountList on the caller's bean.
                        depositBean.appendAmountList = list
                    }
                    //添加预算区块内容块，如果总预算展开时
                    if (it.isIsOpen) {
                        // depositBean is filled whether or not the section is open, but it is
                        // added to the rows only when isIsOpen is true.
                        contentArr.add(depositBean)
                    }
                }
            }
        }
        /*添加邀请投标人*/
        respData.inviteViewModel?.let {
            // Recommended bidders appear only when the section exists and its list is non-empty.
            // No open flag applies, so they are never collapsed here.
            if (it.isExist) {
                // A null recommendReceiverList skips the block, and an empty one is rejected by
                // the check below.
                it.recommendReceiverList?.let { list ->
                    if (!CollectionUtil.isCollectionEmpty(list)) {
                        contentArr.add(
                            BaseWorkDetailItemBean(
                                BaseWorkDetailItemBean.TYPE_LINE_GRAY
                            )
                        )
                        // The title row is a plain base bean that carries its label text as the
                        // second argument.
                        contentArr.add(
                            BaseWorkDetailItemBean(
                                BaseWorkDetailItemBean.TYPE_COMMON_RECOMMEND_BIDDER_TITLE,
                                "推荐投标人"
                            )
                        )
                        // Each receiver becomes one bidder row, with its fields passed in
                        // constructor order: name, distance, role, invite status, user id, user
                        // type, user code and avatar URL.
                        list.forEach { bean ->
                            contentArr.add(
                                WorkDetailItemBidderBean(
                                    BaseWorkDetailItemBean.TYPE_RECOMMEND_BIDDER,
                                    bean.accountName,
                                    bean.distance,
                                    bean.roleName,
                                    bean.inviteStatus,
                                    bean.userId,
                                    bean.userType,
                                    bean.userCode,
                                    bean.headPicUrl
                                )
                            )
                        }
                    }
                }
            }
        }

        /*添加工单进度*/
        respData.jobProgress?.let {
            // The progress section adds only a divider and a title row carrying the open state.
            // This method adds no progress entries beneath it.
            if (it.isIsExist) {
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_GRAY
                    )
                )
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SERVICE_PROGRESS,
                        it.title
                    ).apply {
                        // 1 marks the section open and 2 marks it closed. The same mapping is used
                        // for every section header below.
                        openStatus = if (it.isIsOpen) {
                            1
                        } else {
                            2
                        }
                    }
                )
            }
        }

        /*添加接单方信息*/
        respData.pickJob?.let {
            // The divider is added whenever the receiver section exists, even if company is null
            // and no title or content follows.
            if (it.isIsExist) {
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_GRAY
                    )
                )
                // The title row and the receiver content are built only when company is present.
                it.company?.let { receiveCompany ->
                    //添加接单方头部
                    contentArr.add(
                        BaseWorkDetailItemBean(
                            BaseWorkDetailItemBean.TYPE_COMMON_TITLE_RECEIVE,
                            it.title
                        ).apply {
                            // The header's openStatus comes from pickJob.isIsOpen, not from any
                            // field of company.
                            openStatus = if (it.isIsOpen) {
                                1
                            } else {
                                2
                            }
                        }
                    )
                    //添加接单方内容
                    val receiveAddress = String.format(
                        ResourceUtils.getString2(R.string.format_address),
                        receiveCompany.provinceName,
                        receiveCompany.cityName
                    )
                    // The caller's receiveBean is updated in place. The address is the
                    // format_address resource applied to province and city, so the bean holds
                    // current data even when the section is closed.
                    receiveBean.apply {
                        name = receiveCompany.companyName
                        iconUrl = receiveCompany.logo
                        location = receiveAddress
                        // The phone value comes from company.handSet.
                        phone = receiveCompany.handSet
                    }
                    // The receiver row is added only when the section is open.
                    if (it.isIsOpen) {
                        //添加接单方公司
                        contentArr.add(receiveBean)
                    }
                }
            }
        }

        //添加第三方报告信息块
        respData.thirdReport?.let {
            // The third-party report adds a divider and a title with its open state, then collects
            // its child rows in thirdReportArr.
            if (it.isExist) {
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_GRAY
                    )
                )
                //添加第三方报告条目
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_COMMON_TITLE_DEMAND_THREE_REPORT,
                        it.title
                    ).apply {
                        // This section reads isOpen rather than isIsOpen.
                        openStatus = if (it.isOpen) {
                            1
                        } else {
                            2
                        }
                    }
                )


                //添加第三方报告子项
                val report = it.thirdReport
                // Without a report object no child rows are created, but the title still appears
                // and any earlier contents of thirdReportArr are still added when the section is
                // open.
                if (report != null) {
                    //添加文档列表
                    thirdReportArr.add(
                        WorkDetailItemDocBean(
                            BaseWorkDetailItemBean.TYPE_DEMAND_THREE_REPORT_FILE,
                            report.fileList
                        )
                    )
                    //添加第三方报告内容
                    if (!StringUtils.isBlankOrNull(report.remark)) {
                        // A non-blank remark becomes a content row after the file row.
                        thirdReportArr.add(
                            WorkDetailItemNeedThreeReportBean(
                                BaseWorkDetailItemBean.TYPE_DEMAND_THREE_REPORT_CONTENT,
                                report.remark
                            )
                        )
                    } else {
                        // When the remark is blank or null, a white divider takes the place of the
                        // content row.
                        thirdReportArr.add(
                            BaseWorkDetailItemBean(
                                BaseWorkDetailItemBean.TYPE_LINE_WHITE
                            )
                        )
                    }
                }
                //添加第三方报告内容块，如果展开时
                if (it.isOpen) {
                    // The whole of thirdReportArr is copied, including anything the caller had
                    // already put in it.
                    contentArr.addAll(thirdReportArr)
                }
            }
        }

        /*添加服务报告*/
        respData.serviceReport?.let {
            // The service report adds a divider and a title, then builds a single body row in
            // serviceReportArr.
            if (it.isIsExist) {
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_GRAY
                    )
                )
                //添加服务报告条目
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_TITLE,
                        it.title
                    ).apply {
                        openStatus = if (it.isIsOpen) {
                            1
                        } else {
                            2
                        }
                    }
                )

                //添加服务报告子项，如果展开时
                //工程师日志
                val engineerLogList = ArrayList<ServiceReportEngineerLogBean>()
                // Engineers are numbered from 1 using index + 1, so the second log entry is
                // labelled 2. A null engineerWorkLogList gives an empty list.
                it.engineerWorkLogList?.forEachIndexed { index, bean ->
                    engineerLogList.add(
                        ServiceReportEngineerLogBean(
                            index + 1,
                            bean.trueName,
                            bean.userId
                        )
                    )
                }
                // The body row bundles the report, the job id, the pick-job scene and the engineer
                // list. The scene falls back to 0 when pickJob is null.
                serviceReportArr.add(
                    WorkDetailItemServiceReportBodyBean(
                        BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_BODY,
                        it.serviceReport,
                        respData.jobId,
                        respData.pickJob?.pickJobSence ?: 0,
                        engineerLogList
                    )
                )

                //添加服务报告内容块，如果服务报告展开时
                if (it.isIsOpen) {
                    // serviceReportArr is appended only when the report section is open.
                    contentArr.addAll(serviceReportArr)
                }
            }
        }

        /*添加费用明细*/
        respData.terminationSettle?.let {
            // The termination settlement shows the prepaid deposit, the settled total with its
            // remark, and a difference row chosen by differStatus.
            if (it.isExist) {
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_GRAY
                    )
                )
                //添加费用明细条目
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_COMMON_COST_TITLE,
                        it.title
                    ).apply {
                        // This section also reads isOpen rather than isIsOpen.
                        openStatus = if (it.isOpen) {
                            1
                        } else {
                            2
                        }
                    }
                )
                //添加费用明细子项，如果展开时
                //预付费用
                costDetailArr.add(
                    WorkDetailItemCostBean(
                        BaseWorkDetailItemBean.TYPE_COST_ITEM_DEPOSIT,
                        "预付费用：",
                        MoneyFormat.formatMoneyPrefix(it.jobDeposit)
                    )
                )
                //结算费用
                costDetailArr.add(
                    WorkDetailItemCostBean(
                        BaseWorkDetailItemBean.TYPE_COST_ITEM_OTHER,
                        "结算费用：",
                        MoneyFormat.formatMoneyPrefix(it.trueTotalAmount),
                        costTax = "",
                        remark = it.remark ?: ""
                    )
                )
                // differStatus 1 labels differAmount with the return-cost string, 0 and 2 label it
                // with the pay-cost string, and any other value adds no difference row.
                when (it.differStatus) {
                    // Both branches show the same differAmount; only the resource label differs.
                    1 -> costDetailArr.add(
                        WorkDetailItemKeyValueBean(
                            BaseWorkDetailItemBean.TYPE_KEY_VALUE_NEED_PAY_MONEY,
                            ResourceUtils.getString2(R.string.text_work_detail_cost_detail_return_cost),
                            MoneyFormat.formatMoneyPrefix(it.differAmount)
                        )
                    )
                    // 0 and 2 share one branch, so they produce identical rows.
                    0, 2 ->
                        costDetailArr.add(
                            WorkDetailItemKeyValueBean(
                                BaseWorkDetailItemBean.TYPE_KEY_VALUE_NEED_PAY_MONEY,
                                ResourceUtils.getString2(R.string.text_work_detail_cost_detail_pay_cost),
                                MoneyFormat.formatMoneyPrefix(it.differAmount)
                            )
                        )
                }
                // costDetailArr is the same list the amount-details block below appends to, so
                // rows added here are still in it when that block runs.
                if (it.isOpen) {
                    contentArr.addAll(costDetailArr)
                }
            }
        }

        /*添加费用明细*/
        respData.amountInfo?.let {
            // Each cost category adds a row with the amount before tax and, as the third argument,
            // the text_format_tax_amount resource filled with the taxed amount. The row is
            // followed by a bill row when that category has files. A fixed-fee row, a deduction
            // row, a total row and a difference row then close the list.
            if (it.isIsExist) {
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_GRAY
                    )
                )
                //添加费用明细条目
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_COMMON_COST_TITLE,
                        it.title
                    ).apply {
                        // openStatus is taken from the isIsOpen of amountInfo.
                        openStatus = if (it.isIsOpen) {
                            1
                        } else {
                            2
                        }
                    }
                )
                //添加费用明细子项，如果展开时
                //服务费用
                costDetailArr.add(
                    WorkDetailItemCostBean(
                        BaseWorkDetailItemBean.TYPE_COST_ITEM_SERVICE,
                        "服务费用：",
                        MoneyFormat.formatMoneyPrefix(it.workLogAmount_NoTax),
                        String.format(
                            ResourceUtils.getString2(R.string.text_format_tax_amount),
                            MoneyFormat.formatMoneyPrefix(it.workLogAmount)
                        )
                    )
                )

                //其他费用
                costDetailArr.add(
                    WorkDetailItemCostBean(
                        BaseWorkDetailItemBean.TYPE_COST_ITEM_OTHER,
                        "其他费用：",
                        MoneyFormat.formatMoneyPrefix(it.otherAmount),
                        String.format(
                            ResourceUtils.getString2(R.string.text_format_tax_amount),
                            MoneyFormat.formatMoneyPrefix(it.otherTaxAmount)
                        ),
                        it.otherAmountRemark ?: ""
                    )
                )


                // A bill row follows a cost row only when that category's file list is non-empty.
                // It carries totalAmount rather than the category's own amount, together with the
                // files.
                if (!CollectionUtil.isCollectionEmpty(it.otherAmountFileList))
                    costDetailArr.add(
                        WorkDetailItemCostBillBean(
                            BaseWorkDetailItemBean.TYPE_COST_BILL,
                            MoneyFormat.formatMoneyPrefix(it.totalAmount),
                            it.otherAmountFileList
                        )
                    )


                //交通费用
                costDetailArr.add(
                    WorkDetailItemCostBean(
                        BaseWorkDetailItemBean.TYPE_COST_ITEM_OTHER,
                        "交通费用：",
                        MoneyFormat.formatMoneyPrefix(it.pdTrafficAmount),
                        String.format(
                            ResourceUtils.getString2(R.string.text_format_tax_amount),
                            MoneyFormat.formatMoneyPrefix(it.pdTaxAmount)
                        ),
                        it.trafficPriceRemark ?: ""
                    )
                )

                // Traffic attachments follow the same pattern and also use totalAmount as their
                // amount.
                if (!CollectionUtil.isCollectionEmpty(it.trafficAmountFileList))
                    costDetailArr.add(
                        WorkDetailItemCostBillBean(
                            BaseWorkDetailItemBean.TYPE_COST_BILL,
                            MoneyFormat.formatMoneyPrefix(it.totalAmount),
                            it.trafficAmountFileList
                        )
                    )


                //住宿费用
                costDetailArr.add(
                    WorkDetailItemCostBean(
                        BaseWorkDetailItemBean.TYPE_COST_ITEM_OTHER,
                        "住宿费用：",
                        MoneyFormat.formatMoneyPrefix(it.housingAmount),
                        String.format(
                            ResourceUtils.getString2(R.string.text_format_tax_amount),
                            MoneyFormat.formatMoneyPrefix(it.housingTaxAmount)
                        ),
                        it.housingPriceRemark ?: ""
                    )
                )


                // Housing attachments follow the same rule: they are added only for a non-empty
                // list and carry totalAmount.
                if (!CollectionUtil.isCollectionEmpty(it.housingAmountFileList))
                    costDetailArr.add(
                        WorkDetailItemCostBillBean(
                            BaseWorkDetailItemBean.TYPE_COST_BILL,
                            MoneyFormat.formatMoneyPrefix(it.totalAmount),
                            it.housingAmountFileList
                        )
                    )

                //加班费用
                costDetailArr.add(
                    WorkDetailItemCostBean(
                        BaseWorkDetailItemBean.TYPE_COST_ITEM_OTHER,
                        "加班费用：",
                        MoneyFormat.formatMoneyPrefix(it.overtimeAmount_NoTax),
                        String.format(
                            ResourceUtils.getString2(R.string.text_format_tax_amount),
                            MoneyFormat.formatMoneyPrefix(it.overtimeAmount)
                        ),
                        it.overtimeAmountRemark ?: ""
                    )
                )

                // Overtime attachments are the last of the per-category bill rows.
                if (!CollectionUtil.isCollectionEmpty(it.overtimeAmountFileList))
                    costDetailArr.add(
                        WorkDetailItemCostBillBean(
                            BaseWorkDetailItemBean.TYPE_COST_BILL,
                            MoneyFormat.formatMoneyPrefix(it.totalAmount),
                            it.overtimeAmountFileList
                        )
                    )


                //添加固定补贴
                when (it.subsidy) {
                    // Subsidy 2 adds nothing. 3 or 4 adds a fixed-fee row, and any other value
                    // also adds nothing.
                    2 -> {
                    }
                    // The fixed-fee row uses the pre-tax subsidyAmount_NoTax as its main amount
                    // and the taxed subsidyAmount in the tax text.
                    3, 4 -> costDetailArr.add(
                        WorkDetailItemCostBean(
                            BaseWorkDetailItemBean.TYPE_COST_ITEM_SERVICE,
                            "固定费用：",
                            MoneyFormat.formatMoneyPrefix(it.subsidyAmount_NoTax),
                            String.format(
                                ResourceUtils.getString2(R.string.text_format_tax_amount),
                                MoneyFormat.formatMoneyPrefix(it.subsidyAmount)
                            )
                        )
                    )
                }

                // The deduction row is added only when MoneyFormat.isNotPositive returns false for
                // deductAmount.
                if (!MoneyFormat.isNotPositive(it.deductAmount)) {
                    // It passes only a label and an amount, so it has no tax text or remark.
                    costDetailArr.add(
                        WorkDetailItemCostBean(
                            BaseWorkDetailItemBean.TYPE_COST_ITEM_SERVICE,
                            "减免费用：",
                            MoneyFormat.formatMoneyPrefix(it.deductAmount)
                        )
                    )
                }

                // 合计费用
                costDetailArr.add(
                    WorkDetailItemCostBillBean(
                        BaseWorkDetailItemBean.TYPE_COST_BILL,
                        MoneyFormat.formatMoneyPrefix(it.totalAmount),
                        null,
                        true,
                        MoneyFormat.formatMoneyPrefix(it.payedDeposit),
                        false,
                        "",
                        it.couponAmount,
                        if (StringUtils.isBlankOrNull(it.couponAmountName)) {
                            "优惠券"
                        } else {
                            // Same fallback as the deposit coupon: a blank or null
                            // couponAmountName shows the literal 优惠券. The total row has no file
                            // list, sets the flag after it to true, and carries payedDeposit,
                            // couponAmount and this name.
                            it.couponAmountName
                        }
                    )
                )


                // 应补退
                when (it.differStatus) {
                    // Same status mapping as the termination block, but the value shown is
                    // tobePayAmount instead of differAmount.
                    1 -> costDetailArr.add(
                        WorkDetailItemKeyValueBean(
                            BaseWorkDetailItemBean.TYPE_KEY_VALUE_NEED_PAY_MONEY,
                            ResourceUtils.getString2(R.string.text_work_detail_cost_detail_return_cost),
                            MoneyFormat.formatMoneyPrefix(it.tobePayAmount)
                        )
                    )
                    // Any status other than 0, 1 or 2 reaches the empty else branch, and no
                    // difference row is added.
                    0, 2 ->
                        costDetailArr.add(
                            WorkDetailItemKeyValueBean(
                                BaseWorkDetailItemBean.TYPE_KEY_VALUE_NEED_PAY_MONEY,
                                ResourceUtils.getString2(R.string.text_work_detail_cost_detail_pay_cost),
                                MoneyFormat.formatMoneyPrefix(it.tobePayAmount)
                            )
                        )
                    else -> {

                    }
                }
                // When open, everything in costDetailArr is appended, including rows left from the
                // termination block if that also ran.
                if (it.isIsOpen) {
                    contentArr.addAll(costDetailArr)
                }
            }
        }
        /*添加服评价*/
        respData.jobEvaluation?.let {
            // Evaluation rows have no open flag, so an existing evaluation always shows a divider
            // and one comment row.
            if (it.isIsExist) {
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_GRAY
                    )
                )
                //添加评价内容
                contentArr.add(WorkDetailItemCommentBean(BaseWorkDetailItemBean.TYPE_COMMENT).apply {
                    // The technical, behavior, service-quality and butt-joint levels are turned
                    // into text with toString before being set on the comment bean.
                    abilityMark = it.technicalLevel.toString()
                    behaviorMark = it.behaviorLevel.toString()
                    qualityrMark = it.serviceQualityLevel.toString()
                    spServiceQualityrMark = it.buttjointLevel.toString()
                    spServiceQualityrMark = it.buttjointLevel.toString()
                    // remark is also converted with toString rather than assigned directly.
                    remark = it.remark.toString()
                })
            }
        }
        // Returns the rows for the visible sections, while the caller's lists and beans keep every
        // child row built above.
        return contentArr
    }

    /**
     * Builds the receiving party's rows in this order: base info, the header block, the
     * apply-order budget, progress, service report, end settlement, amount details, sender,
     * pick-job company and evaluation. As in buildSendItems, the passed lists are only appended
     * to, and jobIncomeCostBean is filled in place when the platform check below passes.
     */
    fun buildReceiveItems(
        respData: WorkDetailServiceReceiveRespBean.DataBean,
        headerBaseInfoArr: ArrayList<BaseWorkDetailItemBean>,
        serviceProgressArr: ArrayList<BaseWorkDetailItemBean>,
        costDetailArr: ArrayList<BaseWorkDetailItemBean>,
        serviceReportArr: ArrayList<BaseWorkDetailItemBean>,
        jobIncomeCostBean: WorkDetailItemIncomeBean
    ): ArrayList<BaseWorkDetailItemBean> {
        // Rows are returned in insertion order.
        val contentArr = ArrayList<BaseWorkDetailItemBean>()
        // Assigned only inside the product block, before it is first read.
        var counter: Int
        /*添加头部基本信息块*/
        //发单前基本信息
        respData.jobDetail?.baseInfo?.let {
            // Base info from jobDetail goes straight into the result, so it is shown even when the
            // header is collapsed.
            it.forEach { jobBaseInfo ->
                contentArr.add(
                    WorkDetailItemKeyValueBean(
                        BaseWorkDetailItemBean.TYPE_KEY_VALUE_NORMAL,
                        jobBaseInfo.name + ":",
                        jobBaseInfo.value,
                        jobBaseInfo.isShowPhone,
                        jobBaseInfo.phoneNum,
                        jobBaseInfo.isLongTime
                    )
                )
            }
        }
        // Added unconditionally, like the two later dividers, so headerBaseInfoArr is never empty
        // after the header part of this method.
        headerBaseInfoArr.add(
            BaseWorkDetailItemBean(
                BaseWorkDetailItemBean.TYPE_LINE_WHITE_GRAY
            )
        )
        //发单前基本信息：详情信息1
        respData.jobDetail?.detailInfo1?.let {
            // These detailInfo1 rows carry only a name and a value.
            it.forEach { bean ->
                headerBaseInfoArr.add(
                    WorkDetailItemKeyValueBean(
                        BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD,
                        bean.name + ":",
                        bean.value
                    )
                )
            }
        }
        //发单前基本信息：物料信息
        respData.jobDetail?.jobProLineList?.let {
            // Product numbering restarts at 1 on each call, because the counter is reset before
            // the loop.
            counter = 0
            // Again -1 stands in for the device count whenever isDeviceCount is not 1.
            it.forEach { jobProLineBean ->
                counter++
                headerBaseInfoArr.add(
                    WorkDetailItemProductInfoBean(
                        BaseWorkDetailItemBean.TYPE_PRODUCT_INFO,
                        jobProLineBean.jobProductLineStr,
                        if (jobProLineBean.isDeviceCount == 1)
                            jobProLineBean.deviceCount
                        else
                            -1,
                        counter,
                        jobProLineBean.isDeviceCount
                    )
                )
            }
        }
        // The white divider separates the products from detailInfo2.
        headerBaseInfoArr.add(
            BaseWorkDetailItemBean(
                BaseWorkDetailItemBean.TYPE_LINE_WHITE
            )
        )
        //发单前基本信息：详情信息2
        respData.jobDetail?.detailInfo2?.let {
            // detailInfo2 is built the same way as detailInfo1.
            it.forEach { bean ->
                headerBaseInfoArr.add(
                    WorkDetailItemKeyValueBean(
                        BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD,
                        bean.name + ":",
                        bean.value
                    )
                )
            }
        }
        //发单前基本信息：现场资料附件
        respData.jobDetail?.jobFileList?.let {
            // Nothing is added for an empty attachment list, not even the divider.
            if (!CollectionUtil.isCollectionEmpty(it)) {
                headerBaseInfoArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_WHITE_GRAY
                    )
                )
                headerBaseInfoArr.add(
                    WorkDetailItemKeyValueBean(
                        BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD,
                        "现场资料：",
                        ""
                    )
                )
                // A single row holds all the on-site files.
                headerBaseInfoArr.add(
                    WorkDetailItemDocBean(
                        BaseWorkDetailItemBean.TYPE_LIVE_RESOURCE_DOC,
                        it
                    )
                )
            }
        }
        // Always present before detailInfo3.
        headerBaseInfoArr.add(
            BaseWorkDetailItemBean(
                BaseWorkDetailItemBean.TYPE_LINE_WHITE_GRAY
            )
        )
        //发单前基本信息：详情信息3
        respData.jobDetail?.detailInfo3?.let {
            // These rows carry the phone and long-time fields, the same as the base-info rows.
            it.forEach { bean ->
                headerBaseInfoArr.add(
                    WorkDetailItemKeyValueBean(
                        BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD,
                        bean.name + ":",
                        bean.value,
                        bean.isShowPhone,
                        bean.phoneNum,
                        bean.isLongTime
                    )
                )
            }
        }
        //发单前基本信息：特殊说明（可能有多个）
        respData.jobDetail?.specialRemarkInfo.let {
            // The receive response names this list specialRemarkInfo. The grouping and first/last
            // flags work the same way as on the send side.
            if (!CollectionUtil.isCollectionEmpty(it)) {
                headerBaseInfoArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_WHITE_GRAY
                    )
                )
                headerBaseInfoArr.add(
                    WorkDetailItemKeyValueBean(
                        BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD,
                        "特殊说明：",
                        ""
                    )
                )
                // The size is kept so the loop can recognise its last index.
                val size = it!!.size
                when (size) {
                    // A single remark is flagged as both first and last.
                    1 -> {
                        headerBaseInfoArr.add(
                            WorkDetailItemSpecialDemand(
                                BaseWorkDetailItemBean.TYPE_SPECIAL_DEMAND,
                                it[0].name,
                                it[0].remark,
                                isFirst = true,
                                isLast = true
                            )
                        )
                    }
                    else -> respData.jobDetail?.specialRemarkInfo?.let { list ->
                        for (i in list.indices) {
                            // Reached only with two or more remarks.
                            val be = list[i]
                            // For a size of 4, the flags come out as first, none, none, last.
                            when (i) {
                                0 -> headerBaseInfoArr.add(
                                    WorkDetailItemSpecialDemand(
                                        BaseWorkDetailItemBean.TYPE_SPECIAL_DEMAND,
                                        be.name,
                                        be.remark,
                                        isFirst = true
                                    )
                                )
                                // size - 1 is evaluated for each index, but only the final index
                                // matches it.
                                size - 1 -> headerBaseInfoArr.add(
                                    WorkDetailItemSpecialDemand(
                                        BaseWorkDetailItemBean.TYPE_SPECIAL_DEMAND,
                                        be.name,
                                        be.remark,
                                        isLast = true
                                    )
                                )
                                else -> headerBaseInfoArr.add(
                                    WorkDetailItemSpecialDemand(
                                        BaseWorkDetailItemBean.TYPE_SPECIAL_DEMAND,
                                        be.name,
                                        be.remark
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        //添加发单前基本信息块
        respData.jobDetail?.let {
            // Uses isIsOpen of jobDetail. When it is false, the single closed placeholder replaces
            // all header rows.
            if (it.isIsOpen) {
                contentArr.addAll(headerBaseInfoArr)
            } else {
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_BASE_CLOSE_OPEN
                    ).apply {
                        // The placeholder always starts in the closed state.
                        openStatus = 2
                    }
                )
            }
        }




        /*添加抢单预算*/
        respData.jobApplyOrder?.let {
            // When the apply order exists, a divider and a title carrying lastPrice are always
            // added. The income breakdown follows only for platform 5 jobs that are not project
            // jobs.
            if (it.isIsHave) {
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_GRAY
                    )
                )
                //添加预算头
                contentArr.add(
                    WorkDetailItemTitleBean(
                        BaseWorkDetailItemBean.TYPE_COMMON_TITLE_BUDGET_COST,
                        it.title,
                        MoneyFormat.formatMoneyPrefix(it.lastPrice)
                    )
                )

                // jobStatusInfo is read without a null check, so this line depends on it being
                // present whenever jobApplyOrder has isIsHave set.
                if ((respData.jobStatusInfo.jobPlatform == 5) && (!respData.jobStatusInfo.isProjectJob)) {
                    // The amounts are copied as received, with no formatMoneyPrefix call, unlike
                    // the deposit beans on the send side.
                    jobIncomeCostBean.serviceCost = it.estimateWorkLogAmount
                    jobIncomeCostBean.fiveStarCostDay = it.fiveStartDayAmount
                    jobIncomeCostBean.fiveStarCostTotal = it.fiveStartAmount
                    jobIncomeCostBean.trafficCostDay = it.trafficDayAmount
                    jobIncomeCostBean.trafficCostTotal = it.trafficAmount
                    val list = ArrayList<CommonAdvanceDepositBean>()
                    // Inside this let and the forEach below, it refers first to itemDayAmount and
                    // then to each day entry. After the let, it again means jobApplyOrder.
                    it.itemDayAmount?.let {
                        it.forEach {
                            list.add(
                                CommonAdvanceDepositBean().apply {
                                    // Day entries already carry a date, a date type, an engineer
                                    // count and an amount, so they are copied without any mapping.
                                    date = it.dateStr
                                    dateType = it.dateType
                                    engineerNumber = it.engineerCount
                                    money = it.dayAmount
                                }
                            )
                        }
                    }
                    // The new list replaces workLogList on the caller's bean.
                    jobIncomeCostBean.workLogList = list
                    // This reads the isOpen of jobApplyOrder, not isIsOpen, to decide whether the
                    // income bean is shown.
                    if (it.isOpen) {
                        contentArr.add(jobIncomeCostBean)
                    }
                }
            }
        }

        /*添加工单进度*/
        respData.jobProgressInfo?.let {
            // Progress shows only a divider and a title with its open state; no entries are built
            // here.
            if (it.isIsHave) {
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_GRAY
                    )
                )
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SERVICE_PROGRESS,
                        it.title
                    ).apply {
                        // 1 for open, 2 for closed.
                        openStatus = if (it.isIsOpen) {
                            1
                        } else {
                            2
                        }
                    }
                )
            }
        }

        /*添加服务报告*/
        respData.appJobReportInfo?.let {
            // The service report builds its child rows in serviceReportArr from two optional
            // parts: the engineer list with the report body, and the work logs with their
            // documents and report text.
            if (it.isIsHave) {
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_GRAY
                    )
                )
                //添加服务报告条目
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_TITLE,
                        it.title
                    ).apply {
                        // The state comes from the isIsOpen of appJobReportInfo.
                        openStatus = if (it.isIsOpen) {
                            1
                        } else {
                            2
                        }
                    }
                )


                //添加服务报告子项，如果展开时
                //工程师日志
                it.reportEngineerList?.let { list ->
                    serviceReportArr.add(
                        WorkDetailItemKeyValueBean(
                            BaseWorkDetailItemBean.TYPE_KEY_VALUE_30_size,
                            "工程师日志:",
                            ""
                        )
                    )
                    // Engineers are numbered from 1. An empty reportEngineerList still adds the
                    // heading and a body row with an empty list.
                    val engineerLogList = ArrayList<ServiceReportEngineerLogBean>()
                    list.forEachIndexed { index, bean ->
                        engineerLogList.add(
                            ServiceReportEngineerLogBean(
                                index + 1,
                                bean.userName,
                                bean.userId
                            )
                        )
                    }
                    // The job id falls back to 0 when jobDetail is null, and the scene falls back
                    // to 0 when jobApplyOrder is null.
                    serviceReportArr.add(
                        WorkDetailItemServiceReportBodyBean(
                            BaseWorkDetailItemBean.TYPE_COMMON_SERVICE_REPORT_BODY,
                            it.reportContent,
                            respData.jobDetail?.jobId ?: 0,
                            respData.jobApplyOrder?.pickJobSence ?: 0,
                            engineerLogList
                        )
                    )
                }
                //服务日志
                it.workLogList?.let { workLogBean ->
                    serviceReportArr.add(
                        WorkDetailItemKeyValueBean(
                            BaseWorkDetailItemBean.TYPE_KEY_VALUE_32_size,
                            "工程师:",
                            it.userName
                        )
                    )
                    // The heading row puts the literal 时段(时长) where a value would normally go.
                    serviceReportArr.add(
                        WorkDetailItemKeyValueBean(
                            BaseWorkDetailItemBean.TYPE_KEY_VALUE_30_size,
                            "服务日志:",
                            "时段(时长)"
                        )
                    )
                    // Each log becomes one row holding the go, work and back ranges. For example,
                    // go start 08:00, go end 09:00 and goTimeHours 1 give 08:00~09:00(1小时).
                    workLogBean.forEach { bean ->
                        serviceReportArr.add(
                            WorkDetailItemServiceLogBean(
                                BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_LOG,
                                bean.workLogDate,
                                "${bean.goStartTime}~${bean.goEndTime}(${bean.goTimeHours}小时)",
                                "${bean.workStartTime}~${bean.workEndTime}(${bean.workTimeHours}小时)",
                                "${bean.backStartTime}~${bean.backEndTime}(${bean.backTimeHours}小时)"
                            )
                        )
                    }

                    //补充文档
                    serviceReportArr.add(
                        WorkDetailItemKeyValueBean(
                            BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD,
                            "补充文档:",
                            ""
                        )
                    )
                    // Inside this let, it still refers to appJobReportInfo, so the document list
                    // and report text come from the report info, not from a log entry.
                    serviceReportArr.add(
                        WorkDetailItemDocBean(
                            BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_LIST,
                            it.docFileList
                        )
                    )

                    //服务报告
                    if (!StringUtils.isBlankOrNull(it.reportContent)) {
                        // The report label and content are added only when reportContent is
                        // neither blank nor null.
                        serviceReportArr.add(
                            WorkDetailItemKeyValueBean(
                                BaseWorkDetailItemBean.TYPE_KEY_VALUE_BOLD,
                                "服务报告:",
                                ""
                            )
                        )
                        // The content row is a base bean that carries the raw report text.
                        serviceReportArr.add(
                            BaseWorkDetailItemBean(
                                BaseWorkDetailItemBean.TYPE_REPORT_SERVICE_CONTENT,
                                it.reportContent
                            )
                        )
                    }
                }

                //添加服务报告内容块，如果服务报告展开时
                if (it.isIsOpen) {
                    // When open, serviceReportArr is appended whole, including anything the caller
                    // had put in it.
                    contentArr.addAll(serviceReportArr)
                }
            }
        }

        /*添加费用明细*/
        if (respData.appJobReceiverEndSettlementInfo != null) {
            // The end settlement shows only a title and a settled-total row with its remark, and
            // adds no difference row.
            if (respData.appJobReceiverEndSettlementInfo!!.isHave) {
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_GRAY
                    )
                )
                //添加费用明细条目
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_COMMON_COST_TITLE,
                        respData.appJobReceiverEndSettlementInfo!!.title
                    ).apply {
                        // Reads isOpen of the settlement info.
                        openStatus = if (respData.appJobReceiverEndSettlementInfo!!.isOpen) {
                            1
                        } else {
                            2
                        }
                    }
                )
                //添加费用明细子项，如果展开时
                //结算费用
                costDetailArr.add(
                    WorkDetailItemCostBean(
                        BaseWorkDetailItemBean.TYPE_COST_ITEM_OTHER,
                        "结算费用：",
                        MoneyFormat.formatMoneyPrefix(respData.appJobReceiverEndSettlementInfo!!.trueTotalAmount),
                        costTax = "",
                        remark = respData.appJobReceiverEndSettlementInfo!!.remark ?: ""
                    )
                )

                // costDetailArr is shared with the amount block below, which appends to the same
                // list.
                if (respData.appJobReceiverEndSettlementInfo!!.isOpen) {
                    contentArr.addAll(costDetailArr)
                }

            }
        }

        /*添加费用明细*/
        respData.appJobAmountInfo?.let {
            // The cost header gets two extra arguments: true, and whether UserRoles.getRoleLevel()
            // is not 1. Each cost row below passes that same role check as its last argument and
            // puts the taxed amount, formatted directly, in the third position instead of wrapping
            // it in the tax-text resource.
            if (it.isIsHave) {
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_GRAY
                    )
                )
                //添加费用明细条目
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_COMMON_COST_TITLE,
                        it.title,
                        true,
                        UserRoles.getRoleLevel() != 1
                    ).apply {
                        // openStatus follows the isIsOpen of appJobAmountInfo.
                        openStatus = if (it.isIsOpen) {
                            1
                        } else {
                            2
                        }
                    }
                )
                //添加费用明细子项，如果展开时
                //服务费用
                costDetailArr.add(
                    WorkDetailItemCostBean(
                        BaseWorkDetailItemBean.TYPE_COST_ITEM_SERVICE,
                        "服务费用：",
                        MoneyFormat.formatMoneyPrefix(it.workLogAmount_NoTax),
                        MoneyFormat.formatMoneyPrefix(it.workLogAmount),
                        "",
                        UserRoles.getRoleLevel() != 1
                    )
                )
                //其他费用
                costDetailArr.add(
                    WorkDetailItemCostBean(
                        BaseWorkDetailItemBean.TYPE_COST_ITEM_OTHER,
                        "其他费用：",
                        MoneyFormat.formatMoneyPrefix(it.otherAmount),
                        MoneyFormat.formatMoneyPrefix(it.otherTaxAmount),
                        it.otherAmountRemark ?: "",
                        UserRoles.getRoleLevel() != 1
                    )
                )

                // Bill rows on this side carry trueTotalAmount and are added only when the
                // category has files.
                if (!CollectionUtil.isCollectionEmpty(it.otherAmountFileList))
                    costDetailArr.add(
                        WorkDetailItemCostBillBean(
                            BaseWorkDetailItemBean.TYPE_COST_BILL,
                            MoneyFormat.formatMoneyPrefix(it.trueTotalAmount),
                            it.otherAmountFileList
                        )
                    )


                //交通费
                costDetailArr.add(
                    WorkDetailItemCostBean(
                        BaseWorkDetailItemBean.TYPE_COST_ITEM_OTHER,
                        "交通费用：",
                        MoneyFormat.formatMoneyPrefix(it.pdTrafficAmount),
                        MoneyFormat.formatMoneyPrefix(it.pdTrafficTaxAmount),
                        it.trafficPriceRemark ?: "",
                        UserRoles.getRoleLevel() != 1
                    )
                )

                // Traffic attachments also carry trueTotalAmount.
                if (!CollectionUtil.isCollectionEmpty(it.trafficAmountFileList))
                    costDetailArr.add(
                        WorkDetailItemCostBillBean(
                            BaseWorkDetailItemBean.TYPE_COST_BILL,
                            MoneyFormat.formatMoneyPrefix(it.trueTotalAmount),
                            it.trafficAmountFileList
                        )
                    )



                //住宿费用
                costDetailArr.add(
                    WorkDetailItemCostBean(
                        BaseWorkDetailItemBean.TYPE_COST_ITEM_OTHER,
                        "住宿费用：",
                        MoneyFormat.formatMoneyPrefix(it.housingAmount),
                        MoneyFormat.formatMoneyPrefix(it.housingTaxAmount),
                        it.housingPriceRemark ?: "",
                        UserRoles.getRoleLevel() != 1
                    )
                )


                // Housing attachments follow the same rule.
                if (!CollectionUtil.isCollectionEmpty(it.housingAmountFileList))
                    costDetailArr.add(
                        WorkDetailItemCostBillBean(
                            BaseWorkDetailItemBean.TYPE_COST_BILL,
                            MoneyFormat.formatMoneyPrefix(it.trueTotalAmount),
                            it.housingAmountFileList
                        )
                    )

                //加班费用
                costDetailArr.add(
                    WorkDetailItemCostBean(
                        BaseWorkDetailItemBean.TYPE_COST_ITEM_OTHER,
                        "加班费用：",
                        MoneyFormat.formatMoneyPrefix(it.overtimeAmount),
                        MoneyFormat.formatMoneyPrefix(it.overtimeTaxAmount),
                        it.overtimeAmountRemark ?: "",
                        UserRoles.getRoleLevel() != 1
                    )
                )

                // The overtime bill row is the last per-category attachment row.
                if (!CollectionUtil.isCollectionEmpty(it.overtimeAmountFileList))
                    costDetailArr.add(
                        WorkDetailItemCostBillBean(
                            BaseWorkDetailItemBean.TYPE_COST_BILL,
                            MoneyFormat.formatMoneyPrefix(it.trueTotalAmount),
                            it.overtimeAmountFileList
                        )
                    )


                //添加固定补贴
                when (it.subsidy) {
                    // Subsidy 3 or 4 adds a fixed-fee row from the work-log subsidy amounts. Every
                    // other value adds nothing, because this when has no else branch.
                    3, 4 -> costDetailArr.add(
                        WorkDetailItemCostBean(
                            BaseWorkDetailItemBean.TYPE_COST_ITEM_SERVICE,
                            "固定费用：",
                            MoneyFormat.formatMoneyPrefix(it.workLogSubsidyAmount_NoTax),
                            MoneyFormat.formatMoneyPrefix(it.workLogSubsidyAmount),
                            "",
                            UserRoles.getRoleLevel() != 1
                        )
                    )
                }















                // 合计费用
                costDetailArr.add(
                    WorkDetailItemCostBillBean(
                        BaseWorkDetailItemBean.TYPE_COST_BILL,
                        MoneyFormat.formatMoneyPrefix(it.trueTotalAmount),
                        null,
                        true,
                        "",
                        UserRoles.getRoleLevel() != 1,
                        MoneyFormat.formatMoneyPrefix(it.trueTotalAmount_NoTax)
                    )
                )

                // The total row before this check carries trueTotalAmount, an empty string, the
                // role flag and the pre-tax total. The whole cost list is appended only when the
                // section is open.
                if (it.isIsOpen) {
                    contentArr.addAll(costDetailArr)
                }

            }
        }

        /*添加发单方信息*/
        respData.senderInfo?.let {
            // The sender section shows a title and one personal row. Its last argument is false
            // for the job steps 1.1, 1.2, 1.3, 1.5, 5.0, 6.0, 3.5.2 and 3.6.3 and true for any
            // other step, so step 3.5.2 gives false and step 2.0 gives true.
            if (it.isIsHave) {
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_GRAY
                    )
                )
                //添加发单方头部
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SEND,
                        it.title
                    )
                )
                //添加发单方内容
                contentArr.add(
                    WorkDetailItemPersonalBean(
                        BaseWorkDetailItemBean.TYPE_PERSONAL_SEND,
                        it.accountName,
                        it.headimg,
                        String.format(
                            ResourceUtils.getString2(R.string.format_address),
                            it.provinceName,
                            it.cityName
                        ),
                        it.handset,
                        it.linkMan,
                        when (respData.jobStatusInfo.jobStep) {
                            "1.1", "1.2", "1.3", "1.5", "5.0", "6.0", "3.5.2", "3.6.3" -> false
                            else -> true
                        }
                    )
                )
            }
        }

        /*添加接单人*/
        respData.appPickJobCompany?.let {
            // The pick-job company uses the same title type as the sender header but a receive
            // personal row. The address is built with the same format_address resource, and no
            // open flag applies.
            if (it.isHave) {
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_GRAY
                    )
                )
                //添加接单方头部
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_COMMON_TITLE_SEND,
                        it.title
                    )
                )
                //添加接单方内容
                contentArr.add(
                    WorkDetailItemPersonalBean(
                        BaseWorkDetailItemBean.TYPE_PERSONAL_RECEIVE,
                        it.companyName,
                        it.companyLogo,
                        String.format(
                            ResourceUtils.getString2(R.string.format_address),
                            it.provinceName,
                            it.cityName
                        ),
                        it.handset
                    )
                )

            }
        }

        /*添加服评价*/
        respData.appJobEvaluation?.let {
            // The evaluation always shows when isIsHave is set, with scores turned into text and
            // the overall rating mapped to a label.
            if (it.isIsHave) {
                contentArr.add(
                    BaseWorkDetailItemBean(
                        BaseWorkDetailItemBean.TYPE_LINE_GRAY
                    )
                )
                //添加评价内容
                contentArr.add(WorkDetailItemCommentBean(BaseWorkDetailItemBean.TYPE_COMMENT).apply {
                    // The evaluation text is assigned directly, while the two scores below go
                    // through toString.
                    commentDesp = it.evaluationContent
                    sendWorkDespMark = it.jobDescription.toString()
                    liveConcertMark = it.coordinate.toString()
                    // An overall rating of 1, 2 or 3 maps to the labels 好, 一般 and 差. Any other
                    // value leaves the label empty.
                    totalityComment = when (it.overallEvaluation) {
                        1 -> "好"
                        2 -> "一般"
                        3 -> "差"
                        else -> ""
                    }
                })
            }
        }
        // Only rows for visible sections are returned; the caller's lists keep the collapsed
        // children.
        return contentArr
    }

    /**
     * Gives access to the single shared builder.
     */
    companion object {
        /**
         * Created on first access, with the lazy delegate's lock, so concurrent first callers all
         * receive the same instance.
         */
        val instance: WorkDetailItemFactory by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { WorkDetailItemFactory() }
    }
}
