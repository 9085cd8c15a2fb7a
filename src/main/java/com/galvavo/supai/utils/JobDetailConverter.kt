/*
 * Converts a job-detail server response into a flat, ordered list of display beans. One builder
 * handles the receiving side (AcceptJobDetailBean) and one handles the sending side
 * (WorkDetailSendRespBean.DataBean). Each builder puts a header bean first, then fills
 * caller-supplied per-tab lists with section beans (base info, service progress, costs, and
 * bidders on the sending side) whether or not that tab is selected. Only the list matching the
 * selected tab index is appended after the header in the returned list; the other lists stay
 * filled in the caller's hands. Nothing here clears those lists, so the caller owns them and
 * should pass them in empty.
 */
package com.galvavo.supai.utils

import android.util.Log
import com.galvavo.supai.R
import com.galvavo.supai.model.AcceptJobDetailBean
import com.galvavo.supai.model.AcceptJobDetailCommentBean
import com.galvavo.supai.model.AcceptJobDetailCostDetailBean
import com.galvavo.supai.model.AcceptJobDetailFlowPathContentBean
import com.galvavo.supai.model.AcceptJobDetailFlowPathMsgBean
import com.galvavo.supai.model.AcceptJobDetailFlowPathTitleBean
import com.galvavo.supai.model.AcceptJobDetailHeaderBean
import com.galvavo.supai.model.AcceptJobDetailPredictIncomeBean
import com.galvavo.supai.model.AcceptJobDetailProjectCostBean
import com.galvavo.supai.model.AcceptJobDetailReportBean
import com.galvavo.supai.model.AcceptJobDetailServiceNodeBean
import com.galvavo.supai.model.AcceptJobDetailServiceProductBean
import com.galvavo.supai.model.AcceptJobDetailStopCostBean
import com.galvavo.supai.model.BaseAcceptJobDetailBean
import com.galvavo.supai.model.BaseSendJobDetailBean
import com.galvavo.supai.model.CommonAdvanceDepositBean
import com.galvavo.supai.model.CommonKeyValueAcceptJobDetailBean
import com.galvavo.supai.model.CommonKeyValueJobDetailBean
import com.galvavo.supai.model.CompanyKeyValueBean
import com.galvavo.supai.model.EngineerServiceLogBean
import com.galvavo.supai.model.JobDetailCostItemBean
import com.galvavo.supai.model.ListSelectBean
import com.galvavo.supai.model.ProjectCostNodeBean
import com.galvavo.supai.model.SendJobDetailBidderBean
import com.galvavo.supai.model.SendJobDetailBudgetCostBean
import com.galvavo.supai.model.SendJobDetailCommentBean
import com.galvavo.supai.model.SendJobDetailCostDetailBean
import com.galvavo.supai.model.SendJobDetailFlowPathContentBean
import com.galvavo.supai.model.SendJobDetailFlowPathTitleBean
import com.galvavo.supai.model.SendJobDetailHeaderBean
import com.galvavo.supai.model.SendJobDetailOldProjectBudgetCostBean
import com.galvavo.supai.model.SendJobDetailProjectCostBean
import com.galvavo.supai.model.SendJobDetailReportBean
import com.galvavo.supai.model.SendJobDetailServiceNodeBean
import com.galvavo.supai.model.SendJobDetailServiceProductBean
import com.galvavo.supai.model.SendJobDetailServiceProviderBean
import com.galvavo.supai.model.SendJobDetailStopCostBean
import com.galvavo.supai.model.ServiceReportEngineerLogBean
import com.galvavo.supai.model.WorkDetailSendRespBean
import kotlin.LazyThreadSafetyMode

/**
 * Stateless converter: both builders read only their arguments and write only into the lists they
 * are given, so one shared instance can serve every caller.
 */
class JobDetailConverter {
    companion object {
        /**
         * Created once on first access. SYNCHRONIZED mode ensures concurrent first reads still see
         * a single instance, although the public constructor can still create others.
         */
        val instance: JobDetailConverter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            JobDetailConverter()
        }
    }

    /**
     * 组装接单工单详情
     */
    fun buildAcceptJobList(
        respBean: AcceptJobDetailBean,
        baseInfoArr: ArrayList<BaseAcceptJobDetailBean>,
        serviceInfoArr: ArrayList<BaseAcceptJobDetailBean>,
        costArr: ArrayList<BaseAcceptJobDetailBean>
    ): List<BaseAcceptJobDetailBean> {
        // Result list. Its first element is always the header, followed by at most one tab's
        // items, so with no matching tab its size is 1.
        val arrs = ArrayList<BaseAcceptJobDetailBean>()
        // 大Header
        val headerBean = AcceptJobDetailHeaderBean(
            1, respBean.tabHelper.selectTabIndex, respBean
        )
        // The header is added before any tab content and carries the whole response plus the
        // selected tab index, so it is present even when every other section is missing.
        arrs.add(headerBean)

        // 基础信息
        if (null != respBean.jobDetailTab) {
            // One product bean per product line, added before the key-value sections so products
            // lead the base-info tab in response order.
            if (!CollectionUtil.isCollectionEmpty(respBean.jobDetailTab.jobProLineList)) {
                for (item in respBean.jobDetailTab.jobProLineList) {
                    // The fixed integer passed first to each bean constructor is reused for the
                    // same kind of bean within this builder, for example 5 for every product item
                    // and 4 for every key-value section.
                    AcceptJobDetailServiceProductBean(5).apply {
                        productName = item.productCategoryName
                        serviceOfferName = item.serviceOfferName
                        threeProductCategoryName = item.threeProductCategoryName
                        threeProductImgUrl = item.threeProductImgUrl
                        serviceType = item.serviceType
                        count = item.deviceCount
                        content = item.content
                    }.run {
                        baseInfoArr.add(this)
                    }
                }
            }
            // The "基础信息" section is always added when jobDetailTab exists, even if baseInfo is
            // null and its key-value list stays empty.
            CommonKeyValueAcceptJobDetailBean(
                4,
                "基础信息"
            ).apply {
                // Each name/value pair from the server becomes one row, in server order; a null
                // baseInfo is skipped by the safe call rather than failing.
                respBean.jobDetailTab.baseInfo?.forEach {
                    keyValueList.add(CompanyKeyValueBean(it.name, it.value))
                }
                // The contract object is attached as-is and may be null; the section bean decides
                // how to show it.
                jobServiceContractBean = respBean.jobDetailTab.jobServiceContract
            }.run {
                baseInfoArr.add(this)
            }

            // 基础信息 -- 服务信息
            CommonKeyValueAcceptJobDetailBean(
                4,
                "服务信息"
            ).apply {
                // Rows from detailInfo come first, then the fixed demand-description row is
                // appended, so that row is always last in this section.
                respBean.jobDetailTab.detailInfo?.forEach {
                    keyValueList.add(
                        CompanyKeyValueBean(
                            it.name,
                            it.value
                        )
                    )
                }

                // Added unconditionally, so the description row appears even when serviceContent
                // is empty or null.
                keyValueList.add(
                    CompanyKeyValueBean(
                        "服务需求描述",
                        respBean.jobDetailTab.serviceContent
                    )
                )
                // Attached files for the service-information section, passed through unchanged.
                liveDoc = respBean.jobDetailTab.jobFileList
            }.run {
                baseInfoArr.add(this)
            }

            // 基础信息 -- 特殊信息
            if (!CollectionUtil.isCollectionEmpty(respBean.jobDetailTab.serviceProblemList)) {
                // The special-information section is built only when serviceProblemList has items,
                // so an empty list produces no section at all.
                CommonKeyValueAcceptJobDetailBean(
                    4,
                    "特殊信息"
                ).apply {
                    // Each problem becomes one key-value row whose key is the problem title and
                    // whose value depends on problemType.
                    respBean.jobDetailTab.serviceProblemList.forEach {
                        val itemKeyValueBean = CompanyKeyValueBean()

                        itemKeyValueBean.key = it.title

                        // Every type other than 1 sets isHorizontal to 0, which includes type 4
                        // even though type 4 shows a single value like type 1.
                        if (it.problemType != 1) {
                            itemKeyValueBean.isHorizontal = 0
                        }

                        // Types 1 and 4 show only the first option's content; every other type
                        // joins all option contents.
                        if (it.problemType == 1 || it.problemType == 4) {
                            if (!CollectionUtil.isCollectionEmpty(it.problemOptionList)) {
                                // Only element 0 is read and cast to ListSelectBean; when the
                                // option list is empty the row's value is left as constructed.
                                itemKeyValueBean.value = (it.problemOptionList[0] as ListSelectBean).content
                            }
                        } else {
                            // Builds the joined value for multi-option types, with a 、 separator
                            // after each option.
                            val selectBuilder = StringBuilder()

                            if (!CollectionUtil.isCollectionEmpty(it.problemOptionList)) {
                                it.problemOptionList.forEach { optionItem ->
                                    selectBuilder.append(optionItem.content)
                                    selectBuilder.append("、")
                                }

                                // Drops the trailing 、. Example: options "A" and "B" give "A、B、",
                                // and removing the last char gives "A、B". This only runs when at
                                // least one option was appended, so the builder is never empty
                                // here.
                                itemKeyValueBean.value = selectBuilder.deleteCharAt(
                                    selectBuilder!!.length - 1
                                ).toString()
                            }
                        }

                        keyValueList.add(itemKeyValueBean)
                    }
                }.run {
                    baseInfoArr.add(this)
                }

            }

            // Base info reaches the result only when jobDetailTab is non-null and tab 1 is
            // selected; otherwise baseInfoArr is still filled but not returned.
            if (respBean.tabHelper.selectTabIndex == 1) {
                arrs.addAll(baseInfoArr)
            }
        }

        // 服务详情
        if (null != respBean.jobProgressTab) {
            // 服务详情 -- 流程状态
            if (!CollectionUtil.isCollectionEmpty(respBean.jobProgressTab.assignUserList)) {
                // For each assigned user the order is: a title bean, then progress beans (first
                // user only), then a reminder message bean. With two users the list reads title,
                // progress…, message, title, message.
                respBean.jobProgressTab.assignUserList.forEachIndexed { index, item ->
                    AcceptJobDetailFlowPathTitleBean(
                        7,
                        item.trueName,
                        item.userFace,
                        item.engineerGrade,
                        item.userId
                    ).run {
                        serviceInfoArr.add(this)
                    }

                    // Progress steps are expanded only for the user at index 0; later users
                    // contribute just their title and message.
                    if (index == 0 && !CollectionUtil.isCollectionEmpty(
                            item.userProgressList
                        )
                    ) {
                        item.userProgressList.forEach { userProgressItem ->
                            AcceptJobDetailFlowPathContentBean(
                                8,
                                userProgressItem.id,
                                userProgressItem.jobId,
                                userProgressItem.stepNum,
                                userProgressItem.progressStatus,
                                userProgressItem.content,
                                userProgressItem.remark,
                                userProgressItem.createTime
                            ).run {
                                serviceInfoArr.add(this)
                            }
                        }
                    }
                    // A fixed insurance reminder message bean is appended inside the per-user
                    // loop, so it is repeated once for every assigned user.
                    AcceptJobDetailFlowPathMsgBean(
                        1001,
                        "温馨提示：根据监管要求，保险必须提前一天购买，请按照工单信息上门时间出发， 如有变动请联系人工客服021-55501234修改投保信息"
                    ).run {
                        serviceInfoArr.add(this)
                    }
                }
            }
        }

        // 服务详情 -- 服务节点
        if (null != respBean.jobReportTab) {
            // Service nodes are built from jobReportTab independently of jobProgressTab, so they
            // can appear even when there is no progress data, and always after all flow-path
            // items.
            respBean.jobReportTab.forEach {
                // Reads signatureFile.fileUrl directly, so each report entry is expected to carry
                // a signatureFile object.
                AcceptJobDetailServiceNodeBean(
                    9,
                    it.createTime,
                    it.reportType,
                    it.reportContent,
                    it.signatureFile.fileUrl,
                    it.reportFileList
                ).run {
                    serviceInfoArr.add(this)
                }
            }
        }

        // The service tab is appended whenever tab 2 is selected, whether or not any of the blocks
        // above produced items.
        if (respBean.tabHelper.selectTabIndex == 2) {
            arrs.addAll(serviceInfoArr)
        }

        // 服务报告
        if (null != respBean.appJobAmountTab) {
            // The cost tab starts with the service report, added only when the report info exists
            // and its isIsHave flag is set.
            if (null != respBean.appJobAmountTab.appJobReportInfo) {
                if (respBean.appJobAmountTab.appJobReportInfo.isIsHave) {
                    // The report bean's type code here is 11; the sending builder uses different
                    // codes for its cost beans, so codes are not shared across the two builders.
                    AcceptJobDetailReportBean(
                        11,
                        respBean.appJobAmountTab.appJobReportInfo.isIsOpen,
                        respBean.appJobAmountTab.appJobReportInfo.title,
                        respBean.appJobAmountTab.appJobReportInfo.reportContent
                    ).apply {
                        // Falls back to 0 when jobDetailTab is missing, so jobId is never null.
                        jobId = respBean.jobDetailTab?.jobId?:0
                        // pickJobSence comes from jobStatusInfo only for a platform-5 project job
                        // that is not an old project job; any other case, including a null
                        // jobStatusInfo, reads it from jobApplyOrder, and both paths default to 0.
                        if (respBean.jobStatusInfo != null
                            && respBean.jobStatusInfo.jobPlatform == 5
                            && respBean.jobStatusInfo.isIsProjectJob
                            && respBean.jobStatusInfo.isOldProjectJob == false
                        ) {
                            pickJobSence =
                                respBean.jobStatusInfo?.pickJobSence?:0
                        }else{
                            pickJobSence =
                                respBean.appJobAmountTab?.jobApplyOrder?.pickJobSence?:0
                        }
                        // engineerList is replaced only when the server list has items; otherwise
                        // the bean keeps whatever default it was constructed with.
                        if (!CollectionUtil.isCollectionEmpty(respBean.appJobAmountTab.appJobReportInfo.reportEngineerList)) {
                            val engineerList = ArrayList<ServiceReportEngineerLogBean>()
                            // Engineers are numbered from 1 in server order; the third engineer
                            // gets sequence 3.
                            respBean.appJobAmountTab.appJobReportInfo.reportEngineerList.forEachIndexed { index, item ->
                                engineerList.add(
                                    ServiceReportEngineerLogBean(
                                        index + 1,
                                        item.userName,
                                        item.userId
                                    )
                                )
                            }
                            engineerList.also {
                                this.engineerList = it
                            }
                        }
                        // Work logs, engineerName and docList are all set only when workLogList is
                        // non-empty, so an empty log list leaves all three at their defaults.
                        if (!CollectionUtil.isCollectionEmpty(respBean.appJobAmountTab.appJobReportInfo.workLogList)) {
                            val logList = ArrayList<EngineerServiceLogBean>()
                            respBean.appJobAmountTab.appJobReportInfo.workLogList.forEach { item ->
                                EngineerServiceLogBean().apply {
                                    this.dateStr = item.workLogDate
                                    // Each period is formatted as start~end(hours小时). Example:
                                    // goStartTime 08:00, goEndTime 09:30, goTimeHours 1.5 give
                                    // "08:00~09:30(1.5小时)"; work and return periods use the same
                                    // pattern.
                                    this.goTimeStr =
                                        "${item.goStartTime}~${item.goEndTime}(${item.goTimeHours}小时)"
                                    this.workTimeStr =
                                        "${item.workStartTime}~${item.workEndTime}(${item.workTimeHours}小时)"
                                    this.returnTimeStr =
                                        "${item.backStartTime}~${item.backEndTime}(${item.backTimeHours}小时)"
                                }.run {
                                    logList.add(this)
                                }
                            }
                            // Assigns the built list to the bean's own logList; the explicit this
                            // is needed because the local val has the same name.
                            logList.also {
                                this.logList = it
                            }

                            // Engineer name and documents come from the report info itself, not
                            // from the individual log entries.
                            engineerName = respBean.appJobAmountTab.appJobReportInfo.userName
                            docList = respBean.appJobAmountTab.appJobReportInfo.docFileList
                        }
                    }.run {
                        costArr.add(this)
                    }
                }
            }
        }




        // Payment nodes are collected first so the project-cost bean can take them as a finished
        // list.
        if (null != respBean.appJobAmountTab) {
            // Stays empty when jobAmountNoteList is empty; it is still passed to the project-cost
            // bean if jobAmountInfo exists.
            val nodeList = ArrayList<ProjectCostNodeBean>()
            if (!CollectionUtil.isCollectionEmpty(respBean.appJobAmountTab.jobAmountNoteList)) {
                respBean.appJobAmountTab.jobAmountNoteList.forEach { item ->
                    ProjectCostNodeBean(
                        item.num,
                        item.noteType,
                        item.noteTypeName,
                        item.amount,
                        item.payStatusName
                    ).run {
                        nodeList.add(this)
                    }
                }
            }

            //项目账目信息
            if (respBean.appJobAmountTab.jobAmountInfo != null) {
                // The project-cost bean is added only when jobAmountInfo is present; otherwise the
                // collected nodes are dropped.
                AcceptJobDetailProjectCostBean(
                    15,
                    respBean.appJobAmountTab.jobAmountInfo,
                    nodeList
                ).run {
                    costArr.add(this)
                }
            }
        }


        // 预计收益
        if (null != respBean.appJobAmountTab) {
            // The predicted-income bean needs jobApplyOrder present and its isHave flag set;
            // lastPrice is formatted with the money prefix.
            if (null != respBean.appJobAmountTab.jobApplyOrder) {
                if (respBean.appJobAmountTab.jobApplyOrder.isHave) {
                    // Title and formatted last price are always set; the daily breakdown below is
                    // filled only in one platform case.
                    AcceptJobDetailPredictIncomeBean(
                        10,
                        respBean.appJobAmountTab.jobApplyOrder.title,
                        MoneyFormat.formatMoneyPrefix(respBean.appJobAmountTab.jobApplyOrder.lastPrice)
                    ).apply {

                        // Only platform 5 is handled; a null jobStatusInfo or any other platform
                        // leaves the bean with just title and price.
                        when (respBean.jobStatusInfo?.jobPlatform) {
                            5 -> {
                                // Within platform 5, project jobs skip the breakdown, so only
                                // non-project jobs get service, five-star, traffic and daily
                                // amounts.
                                if(!respBean.jobStatusInfo.isIsProjectJob){
                                    serviceCost =
                                        respBean.appJobAmountTab.jobApplyOrder.estimateWorkLogAmount
                                    fiveStarCostDay =
                                        respBean.appJobAmountTab.jobApplyOrder.fiveStartDayAmount
                                    fiveStarCostTotal =
                                        respBean.appJobAmountTab.jobApplyOrder.fiveStartAmount

                                    trafficCostDay =
                                        respBean.appJobAmountTab.jobApplyOrder.trafficDayAmount
                                    trafficCostTotal =
                                        respBean.appJobAmountTab.jobApplyOrder.trafficAmount

                                    // Each daily entry keeps dateStr, dateType, engineer count as
                                    // text and dayAmount; a null itemDayAmount yields an empty
                                    // list, not null.
                                    val jobDepositList = ArrayList<CommonAdvanceDepositBean>()
                                    respBean.appJobAmountTab.jobApplyOrder.itemDayAmount?.forEach { item ->
                                        jobDepositList.add(
                                            CommonAdvanceDepositBean(
                                                item.dateStr,
                                                item.dateType,
                                                item.engineerCount.toString(),
                                                item.dayAmount
                                            )
                                        )
                                    }

                                    workLogList = jobDepositList
                                }

                            }
                        }
                    }.run {
                        costArr.add(this)
                    }
                }
            }
        }
        // 终止结算
        if (null != respBean.appJobAmountTab) {
            // The termination-settlement bean is added only when that info exists and its isIsHave
            // flag is set, and it comes after predicted income in the cost tab.
            if (null != respBean.appJobAmountTab.appJobReceiverEndSettlementInfo) {
                if (respBean.appJobAmountTab.appJobReceiverEndSettlementInfo.isIsHave) {
                    // Passes the raw trueTotalAmount without money formatting, unlike the
                    // cost-detail amounts below.
                    AcceptJobDetailStopCostBean(
                        12,
                        respBean.appJobAmountTab.appJobReceiverEndSettlementInfo.title,
                        respBean.appJobAmountTab.appJobReceiverEndSettlementInfo.isIsOpen,
                        respBean.appJobAmountTab.appJobReceiverEndSettlementInfo.trueTotalAmount,
                        respBean.appJobAmountTab.appJobReceiverEndSettlementInfo.remark
                    ).run {
                        costArr.add(this)
                    }
                }
            }
        }
        // last costDetail
        if (null != respBean.appJobAmountTab?.appJobAmountInfo) {
            if (respBean.appJobAmountTab.appJobAmountInfo.isHave) {
                // Final cost breakdown: summary amounts plus five fixed ticket rows, added only
                // when appJobAmountInfo.isHave is true.
                AcceptJobDetailCostDetailBean(
                    13,
                    respBean.appJobAmountTab.appJobAmountInfo.isOpen,
                    respBean.appJobAmountTab.appJobAmountInfo.title
                ).apply {
                    // The service amount is formatted here for the summary and again as the first
                    // ticket row, so both show the same value.
                    serviceAmount =
                        MoneyFormat.formatMoneyPrefix(respBean.appJobAmountTab.appJobAmountInfo.workLogAmount)
                    isShowSubsidyDeductionCost =
                        respBean.appJobAmountTab.appJobAmountInfo.isShowFiveStartAmount
                    // Shown only if the bean uses isShowSubsidyDeductionCost; the value is always
                    // formatted regardless of that flag.
                    subsidyAmount =
                        MoneyFormat.formatMoneyPrefix(respBean.appJobAmountTab.appJobAmountInfo.fiveStartTaxAmount)

                    settlementAmount =
                        MoneyFormat.formatMoneyPrefix(respBean.appJobAmountTab.appJobAmountInfo.settlementAmount)
                    settlementTax = respBean.appJobAmountTab.appJobAmountInfo.settlementTax
                    // Ticket rows are always these five in this order: service, other, traffic,
                    // housing, overtime. Each has a formatted amount, a remark and a file list
                    // from the same amount info.
                    ticketList =
                        ArrayList<JobDetailCostItemBean>().apply {
                            add(
                                JobDetailCostItemBean().apply {
                                    costTitle = "服务费用："
                                    costAmount =
                                        MoneyFormat.formatMoneyPrefix(respBean.appJobAmountTab.appJobAmountInfo.workLogAmount)
                                    remark =
                                        respBean.appJobAmountTab.appJobAmountInfo.workLogAmountRemark
                                    files =
                                        respBean.appJobAmountTab.appJobAmountInfo.workLogAmountFileList
                                }
                            )

                            add(
                                JobDetailCostItemBean().apply {
                                    costTitle = "其他费用："
                                    costAmount =
                                        MoneyFormat.formatMoneyPrefix(respBean.appJobAmountTab.appJobAmountInfo.otherTaxAmount)
                                    remark =
                                        respBean.appJobAmountTab.appJobAmountInfo.otherAmountRemark
                                    files =
                                        respBean.appJobAmountTab.appJobAmountInfo.otherAmountFileList
                                }
                            )

                            add(
                                JobDetailCostItemBean().apply {
                                    costTitle = "交通费用："
                                    // Traffic is the one row whose amount comes from a getter
                                    // method rather than a plain property.
                                    costAmount =
                                        MoneyFormat.formatMoneyPrefix(respBean.appJobAmountTab.appJobAmountInfo.getPDTrafficTaxAmount())
                                    remark =
                                        respBean.appJobAmountTab.appJobAmountInfo.trafficPriceRemark
                                    files =
                                        respBean.appJobAmountTab.appJobAmountInfo.trafficAmountFileList
                                }
                            )

                            add(
                                JobDetailCostItemBean().apply {
                                    costTitle = "住宿费用："
                                    costAmount =
                                        MoneyFormat.formatMoneyPrefix(respBean.appJobAmountTab.appJobAmountInfo.housingTaxAmount)
                                    remark =
                                        respBean.appJobAmountTab.appJobAmountInfo.housingPriceRemark
                                    files =
                                        respBean.appJobAmountTab.appJobAmountInfo.housingAmountFileList
                                }
                            )

                            add(
                                JobDetailCostItemBean().apply {
                                    costTitle = "加班费用："
                                    costAmount =
                                        MoneyFormat.formatMoneyPrefix(respBean.appJobAmountTab.appJobAmountInfo.overtimeTaxAmount)
                                    remark =
                                        respBean.appJobAmountTab.appJobAmountInfo.overtimeAmountRemark
                                    files =
                                        respBean.appJobAmountTab.appJobAmountInfo.overtimeAmountFileList
                                }
                            )

                        }

                    // The total comes from trueTotalAmount, not from summing the five rows.
                    totalAmount =
                        MoneyFormat.formatMoneyPrefix(respBean.appJobAmountTab.appJobAmountInfo.trueTotalAmount)
                }.run {
                    costArr.add(
                        this
                    )
                }
            }
        }

        // 评价
        if (null != respBean.appJobAmountTab?.appJobEvaluation) {
            // The evaluation bean is added last in the cost tab, only when the evaluation exists
            // and isIsHave is true.
            if (respBean.appJobAmountTab.appJobEvaluation.isIsHave) {
                AcceptJobDetailCommentBean(
                    14
                ).apply {
                    val evaluationBean =
                        respBean.appJobAmountTab.appJobEvaluation

                    commentDesp = evaluationBean.evaluationContent
                    // Numeric marks are turned into text with toString, so a score of 4 becomes
                    // "4".
                    sendWorkDespMark =
                        evaluationBean.jobDescription.toString()

                    liveConcertMark =
                        evaluationBean.coordinate.toString()

                    // overallEvaluation 1, 2 and 3 map to 好, 一般 and 差; any other value gives an
                    // empty string.
                    totalityComment = when (evaluationBean.overallEvaluation) {
                        1 -> {
                            "好"
                        }
                        2 -> {
                            "一般"
                        }
                        3 -> {
                            "差"
                        }
                        else -> {
                            ""
                        }
                    }
                }.run {
                    costArr.add(this)
                }
            }
        }

        // The cost tab goes into the result only when tab 3 is selected; its order is report,
        // project cost, predicted income, stop cost, cost detail, comment.
        if (respBean.tabHelper.selectTabIndex == 3) {
            arrs.addAll(costArr)
        }

        // Contains the header plus at most one tab's items; the caller's three lists hold every
        // section built above.
        return arrs
    }


    /**
     * 组装发单列表
     */
    fun buildSendJobList(
        respBean: WorkDetailSendRespBean.DataBean,
        baseInfoArr: ArrayList<BaseSendJobDetailBean>,
        serviceInfoArr: ArrayList<BaseSendJobDetailBean>,
        costArr: ArrayList<BaseSendJobDetailBean>,
        bidderArr: ArrayList<BaseSendJobDetailBean>
    ): ArrayList<BaseSendJobDetailBean> {
        // Same shape as the receiving builder: the header comes first, and at most one of the four
        // tab lists follows.
        val arrs = ArrayList<BaseSendJobDetailBean>()
        // 大Header
        val headerBean = SendJobDetailHeaderBean(
            1,
            respBean.selectedTab,
            respBean
        )
        // The header gets selectedTab and the whole response, and it is present even when every
        // section below is empty.
        arrs.add(headerBean)

        // 基础信息
        // 基础信息 -- 公司信息
        SendJobDetailServiceProviderBean(2).apply {
            // Company and engineer list are set only when present and non-empty, so missing
            // pick-job data leaves the provider bean with just the message.
            if (null != respBean.pickJob) {
                if (null != respBean.pickJob.company)
                    companyBean = respBean.pickJob.company
                if (!CollectionUtil.isCollectionEmpty(respBean.pickJob.engineerList))
                    engineerListBeans = respBean.pickJob.engineerList
            }
            // The provider bean is always added to baseInfoArr with a fixed insurance reminder,
            // even when respBean.job is null, though base info is returned only when job exists.
            msg = "温馨提示：根据监管要求，保险必须提前一天购买，请按照工单信息上门时间出发， 如有变动请联系人工客服021-55501234修改投保信息。"
        }.run {
            baseInfoArr.add(this)
        }

        // 基础信息 -- 工单信息
        if (null != respBean.job) {
            //服务产品信息
            if (!CollectionUtil.isCollectionEmpty(respBean.job.jobProLineList)) {
                // One product bean per product line, in server order, placed after the provider
                // bean in base info.
                for (item in respBean.job.jobProLineList) {
                    SendJobDetailServiceProductBean(5).apply {
                        productName = item.productCategoryName
                        serviceOfferName = item.serviceOfferName
                        threeProductCategoryName = item.threeProductCategoryName
                        threeProductImgUrl = item.threeProductImgUrl
                        serviceType = item.serviceType
                        count = item.deviceCount
                        content = item.content
                    }.run {
                        baseInfoArr.add(this)
                    }
                }
            }
            //基础信息
            CommonKeyValueJobDetailBean(
                4,
                "基础信息"
            ).apply {
                // Name/value pairs become rows in server order; a null baseInfo adds none but the
                // section is still added.
                respBean.job.baseInfo?.forEach {
                    keyValueList.add(CompanyKeyValueBean(it.name, it.value))
                }


                // Runs only when a contract object exists; return@run leaves just this lambda, not
                // the builder.
                respBean.jobServiceContract?.run {
                    // The contract file URL is exposed only for a signed contract; an unsigned one
                    // leaves jobServiceContract unset.
                    if (!respBean.jobServiceContract.isSign) return@run
                    jobServiceContract = respBean.jobServiceContract.contractFileUrl
                }
                // The contract object itself is attached whether signed or not, and may be null.
                jobServiceContractBean = respBean.jobServiceContract
            }.run {
                baseInfoArr.add(this)
            }

            // 基础信息 -- 服务信息
            CommonKeyValueJobDetailBean(
                4,
                "服务信息"
            ).apply {
                // Service rows come from detailInfo1; the demand-description row is always
                // appended after them.
                respBean.job.detailInfo1?.forEach {
                    keyValueList.add(
                        CompanyKeyValueBean(
                            it.name,
                            it.value
                        )
                    )
                }

                // Added even when serviceContent is empty, so this section always has at least one
                // row.
                keyValueList.add(
                    CompanyKeyValueBean(
                        "服务需求描述",
                        respBean.job.serviceContent
                    )
                )

                liveDoc = respBean.job.jobFileList
            }.run {
                baseInfoArr.add(this)
            }

            // 基础信息 -- 特殊信息
            if (!CollectionUtil.isCollectionEmpty(respBean.job.serviceProblemList)) {
                // Built only when serviceProblemList is non-empty; the formatting rules match the
                // receiving builder exactly.
                var key: CommonKeyValueJobDetailBean =
                    CommonKeyValueJobDetailBean(
                        4,
                        "特殊信息"
                    ).apply {
                        respBean.job.serviceProblemList.forEach {
                            val itemKeyValueBean = CompanyKeyValueBean()

                            itemKeyValueBean.key = it.title

                            // Every type except 1 is marked with isHorizontal = 0.
                            if (it.problemType != 1) {
                                itemKeyValueBean.isHorizontal = 0
                            }

                            // Types 1 and 4 take only the first option's content; other types join
                            // every option.
                            if (it.problemType == 1 || it.problemType == 4) {
                                if (!CollectionUtil.isCollectionEmpty(it.problemOptionList)) {
                                    itemKeyValueBean.value = (it.problemOptionList[0] as ListSelectBean).content
                                }
                            } else {
                                val selectBuilder = StringBuilder()

                                if (!CollectionUtil.isCollectionEmpty(it.problemOptionList)) {
                                    it.problemOptionList.forEach { optionItem ->
                                        selectBuilder.append(optionItem.content)
                                        selectBuilder.append("、")
                                    }

                                    // Removes the trailing 、 after joining. Example: "X", "Y", "Z"
                                    // become "X、Y、Z、" and then "X、Y、Z".
                                    itemKeyValueBean.value = selectBuilder.deleteCharAt(
                                        selectBuilder!!.length - 1
                                    ).toString()
                                }
                            }

                            keyValueList.add(itemKeyValueBean)
                        }
                    }

                // The special-information section is added directly by reference; it is the last
                // base-info section.
                baseInfoArr.add(key)
            }

            // Base info is returned only when job is non-null and tab 1 is selected; the provider
            // bean alone never reaches the result.
            if (respBean.selectedTab == 1) {
                arrs.addAll(baseInfoArr)
            }
        }

        // 服务详情
        respBean.jobProgress?.run {
            // 服务详情 -- 流程状态
            if (CollectionUtil.isCollectionEmpty(assignUserList)) return@run
            // Flow-path items require both a non-empty assignUserList and the isIsExist flag;
            // either missing leaves this block without adding anything.
            if (!respBean.jobProgress.isIsExist) return@run

            // Per user, a title bean is added, and for the first user only, that user's progress
            // steps follow; unlike the receiving side, no reminder message is inserted here.
            assignUserList.forEachIndexed { index, item ->
                SendJobDetailFlowPathTitleBean(
                    7,
                    item.trueName,
                    item.userFace,
                    item.engineerGrade,
                    item.userId
                ).run {
                    serviceInfoArr.add(this)
                }

                // Only index 0 expands userProgressList, so progress is shown for the first
                // assigned user alone.
                if (index == 0 && !CollectionUtil.isCollectionEmpty(
                        item.userProgressList
                    )
                ) {
                    item.userProgressList.forEach { userProgressItem ->
                        SendJobDetailFlowPathContentBean(
                            8,
                            userProgressItem.id,
                            userProgressItem.jobId,
                            userProgressItem.stepNum,
                            userProgressItem.progressStatus,
                            userProgressItem.content,
                            userProgressItem.remark,
                            userProgressItem.createTime
                        ).run {
                            serviceInfoArr.add(this)
                        }
                    }
                }
            }

            // When there are no service nodes, the service tab is added here. The node block below
            // adds it only when nodes exist, so the items are appended to the result exactly once.
            if (respBean.selectedTab == 2 && CollectionUtil.isCollectionEmpty(respBean.serviceNodeList)) {
                arrs.addAll(serviceInfoArr)
            }
        }

        // 服务详情 -- 服务节点
        if (!CollectionUtil.isCollectionEmpty(respBean.serviceNodeList)) {
            // Nodes are appended to serviceInfoArr after any flow-path items, then the whole list
            // is added for tab 2.
            respBean.serviceNodeList.forEach {
                SendJobDetailServiceNodeBean(
                    9,
                    it.createTime,
                    it.reportType,
                    it.reportContent,
                    it.signatureFile.fileUrl,
                    it.reportFileList
                ).run {
                    serviceInfoArr.add(this)
                }
            }

            // This covers tab 2 when nodes exist, including the case where the progress block
            // returned early.
            if (respBean.selectedTab == 2) {
                arrs.addAll(serviceInfoArr)
            }
        }

        // 竞标信息
        if (respBean.isExistEngQuotedPrice) {
            // Bidder beans are built only when isExistEngQuotedPrice is true; otherwise the bidder
            // list stays empty.
            when {
                // A closed-on-timeout job takes priority over a merely timed-out one. Each gives a
                // single summary bean with tenderCount, and the third argument is true for closed
                // and false for timed out.
                respBean.isOverTimeCloseJob -> {
                    SendJobDetailBidderBean(
                        18,
                        respBean.tenderCount,
                        true,
                        respBean.isShowSendNextJob
                    ).run {
                        bidderArr.add(this)
                    }
                }
                // Reached only when isOverTimeCloseJob is false.
                respBean.isJobOverTime -> {
                    SendJobDetailBidderBean(
                        18,
                        respBean.tenderCount,
                        false,
                        respBean.isShowSendNextJob
                    ).run {
                        bidderArr.add(this)
                    }
                }
                else -> {
                    // For an active job, one bean is added per tender, carrying its account, apply
                    // order, chat group and handset flags; an empty tenderList adds nothing.
                    if (!CollectionUtil.isCollectionEmpty(respBean.tenderList)) {
                        respBean.tenderList.forEach {
                            SendJobDetailBidderBean(
                                17,
                                it.account,
                                it.jobApplyOrder,
                                it.jobTitle,
                                it.easemobGroupId,
                                respBean.isShowSendNextJob,
                                it.buyEngineerHandset,
                                it.IsHandsetUp
                            ).run {
                                bidderArr.add(this)
                            }
                        }
                    }
                }
            }

            // Bidders are returned only for tab 4; this is the only builder path that fills
            // bidderArr.
            if (respBean.selectedTab == 4) {
                arrs.addAll(bidderArr)
            }
        }

        // The amount block holds a service report and always a project-cost bean; both need a
        // non-null jobAmountVO.
        if (null != respBean.jobAmountVO) {

            // 服务报告
            if (null != respBean.jobAmountVO.serviceReport) {
                // Report details are filled into a DetailInfoBean first, then wrapped in a
                // SendJobDetailReportBean.
                if (respBean.jobAmountVO.serviceReport.isIsExist) {
                    SendJobDetailReportBean.DetailInfoBean().apply {
                        jobId = respBean.jobId
                        // pickJobSence here comes from respBean.picker, defaulting to 0; the later
                        // report block reads pickJob instead.
                        pickJobSence =
                            respBean.picker?.pickJobSence?:0
                        reportContent =
                            respBean.jobAmountVO.serviceReport.serviceReport
                        val engineerList = ArrayList<ServiceReportEngineerLogBean>()
                        // Engineers are numbered from 1 in list order; onEachIndexed is used only
                        // for its side effect, and a null list leaves engineerList empty.
                        respBean.jobAmountVO.serviceReport.engineerWorkLogList?.onEachIndexed { index, item ->
                            engineerList.add(
                                ServiceReportEngineerLogBean(
                                    index + 1,
                                    item.trueName,
                                    item.userId
                                )
                            )
                        }
                        engineerList.also {
                            engineerLogList = it
                        }
                    }.run {
                        // The same DetailInfoBean instance is passed in both detail positions of
                        // the report bean.
                        SendJobDetailReportBean(
                            12,
                            respBean.jobAmountVO.serviceReport.isIsOpen,
                            respBean.jobAmountVO.serviceReport.title,
                            this,
                            this
                        ).run {
                            costArr.add(this)
                        }
                    }
                }
            }


            //项目账目信息
            val nodeList = ArrayList<ProjectCostNodeBean>()
            // The non-empty check comes first, so the safe-call forEach only runs on a list with
            // items.
            if (!CollectionUtil.isCollectionEmpty(respBean.jobAmountVO.paymentNodeList)) {
                // Each node carries both the formatted amount and the raw amount, plus the
                // formatted real paid amount and whether to show it.
                respBean.jobAmountVO.paymentNodeList?.forEach { item ->
                    ProjectCostNodeBean(
                        item.id,
                        item.noteType,
                        item.noteTypeName,
                        MoneyFormat.formatMoneyPrefix(item.amount),
                        item.payStatusName,
                        item.isCanPay,
                        item.endDate,
                        item.amount,
                        MoneyFormat.formatMoneyPrefix(item.realPayAmount),
                        item.isShowRealPayAmount
                    ).run {
                        nodeList.add(this)
                    }
                }
            }

            // Added whenever jobAmountVO exists, even with an empty node list or a null
            // amountInfo.
            SendJobDetailProjectCostBean(
                10,
                respBean.jobAmountVO.amountInfo,
                nodeList
            ).run {
                costArr.add(this)
            }
        }


        //预付款（费用清单）
        if (null != respBean.sendDesposit) {
            // The deposit bean is built only when sendDesposit exists and its isIsExist flag is
            // set.
            if (respBean.sendDesposit.isIsExist) {
                // Default coupon label, used when the server's coupon name is blank or null.
                val couponName = "优惠券"
                // jobType 1 uses the market deposit data; a null job or any other type goes to the
                // project or ordinary deposit branch.
                if (respBean.job?.jobType == 1) {
                    // When marketJobDeposit is null, no deposit bean is added for this job type.
                    val aa = respBean.advancedepositrespbean.marketJobDeposit
                    if (aa != null) {
                        // hasLines is true only when lines has at least one entry; a null list
                        // counts as zero.
                        val hasLines = (respBean.sendDesposit.lines?.size?:0) > 0
                        Log.e("TAG", "handlerOldSendDetail:`2")
                        // The header amount is the market payTotalAmount, formatted with the money
                        // prefix.
                        SendJobDetailBudgetCostBean(
                            11,
                            hasLines,
                            MoneyFormat.formatMoneyPrefix(respBean.advancedepositrespbean.marketJobDeposit.payTotalAmount),
                            respBean.sendDesposit.title
                        ).apply {

                            // One row per deposit property, all labelled 实付押金, with the property
                            // name as the date text and the formatted property amount.
                            logList = ArrayList<CommonAdvanceDepositBean>().apply {
                                aa.jobPropList?.forEach { item ->
                                    CommonAdvanceDepositBean().apply {
                                        dateType = "实付押金"
                                        date = item.propName
                                        money = MoneyFormat.formatMoneyPrefix(item.propAmount)
                                    }.run {
                                        this@apply.add(this)
                                    }
                                }

                            }
                            serviceAmount =
                                MoneyFormat.formatMoneyPrefix(aa.jobTotalAmount)
                            roadAmount =
                                MoneyFormat.formatMoneyPrefix(aa.jobPropAmount)
                            // The title embeds the work day count. Example: workDay 3 gives
                            // "路费押金(3天)".
                            roadAmountTitle =
                                "路费押金(${respBean.sendDesposit.workDay}天)"
                            payDepositAmount =
                                MoneyFormat.formatMoneyPrefix(respBean.sendDesposit.planDepositAmount)
                            // The coupon amount is shown negated by prefixing "-" to the formatted
                            // value.
                            couponAmount =
                                "-" + MoneyFormat.formatMoneyPrefix(respBean.sendDesposit.couponAmount)
                            // Uses the server coupon name unless StringUtils.isBlankOrNull returns
                            // true for it, in which case the default label is shown.
                            couponAmountTitle =
                                if (StringUtils.isBlankOrNull(respBean.sendDesposit.couonAmountName)) couponName else respBean.sendDesposit.couonAmountName

                            // Total of all additional deposits, or 0.0 when the list is missing.
                            // Example: 100 and 50.5 give 150.5, which is then formatted.
                            val realAmount: Double
                            if (respBean.sendDesposit != null && respBean.sendDesposit.additionalDepositList != null) {
                                realAmount =
                                    respBean.sendDesposit.additionalDepositList.sumOf {
                                        it.toDouble()
                                    }
                            } else {
                                realAmount = 0.0
                            }
                            val appendMondy =
                                MoneyFormat.formatMoneyPrefix(realAmount.toString())
                            // Each additional deposit is formatted on its own; map is used only to
                            // add to the list, and a null list leaves it empty.
                            appendAmountList = ArrayList<String>().apply {
                                respBean.sendDesposit.additionalDepositList?.map {
                                    this.add(
                                        MoneyFormat.formatMoneyPrefix(
                                            it.toString()
                                        )
                                    )
                                }
                            }
                            // A final 追加押金 row carrying the summed additional amount is appended
                            // after the property rows; the ordinary branch below adds no such row.
                            logList.add(
                                CommonAdvanceDepositBean().apply {
                                    dateType = "实付押金"
                                    date = "追加押金"
                                    money = appendMondy
                                }
                            )
                        }.run {
                            costArr.add(this)
                        }
                    }
                } else {
                    // Project jobs show only planned deposit, planned service fee and paid
                    // deposit; a null job counts as not a project.
                    if (respBean.job?.isIsProject == true) { //工程单
                        // All three amounts are formatted with the money prefix before being
                        // passed in.
                        SendJobDetailOldProjectBudgetCostBean(
                            16,
                            respBean.sendDesposit.title,
                            MoneyFormat.formatMoneyPrefix(respBean.sendDesposit.planDepositAmount),  //预计付款押金
                            MoneyFormat.formatMoneyPrefix(respBean.sendDesposit.workLogAmount),     //预计付款服务费
                            MoneyFormat.formatMoneyPrefix(respBean.sendDesposit.payedDepositAmount),
                        ).run {
                            costArr.add(this)
                        }
                    } else {
                        Log.e("TAG", "handlerOldSendDetail:`1 ")
                        // Ordinary deposits pass false for the lines flag and use
                        // realDepositAmount as the header amount.
                        SendJobDetailBudgetCostBean(
                            11,
                            false,
                            MoneyFormat.formatMoneyPrefix(respBean.sendDesposit.realDepositAmount),
                            respBean.sendDesposit.title
                        ).apply {
                            // One row per deposit line, with a day-type label, date, worker count
                            // as text and formatted money; a null lines list yields no rows.
                            logList = ArrayList<CommonAdvanceDepositBean>().apply {
                                respBean.sendDesposit.lines?.forEach { deposit ->
                                    CommonAdvanceDepositBean()
                                        .apply {
                                            // holidayType 1, 2 and 3 map to 工作日, 周末 and 节假日; any
                                            // other value gives an empty label.
                                            dateType = when (deposit.holidayType) {
                                                1 -> "工作日"
                                                2 -> "周末"
                                                3 -> "节假日"
                                                else -> ""
                                            }
                                            date = deposit.date
                                            engineerNumber = deposit.workerNum.toString()
                                            money =
                                                MoneyFormat.formatMoneyPrefix(deposit.money)
                                        }.run {
                                            this@apply.add(this)
                                        }
                                }
                            }
                            serviceAmount =
                                MoneyFormat.formatMoneyPrefix(respBean.sendDesposit.workLogAmount)
                            roadAmount =
                                MoneyFormat.formatMoneyPrefix(respBean.sendDesposit.trafficAmount)
                            roadAmountTitle =
                                "路费押金(${respBean.sendDesposit.workDay}天)"
                            payDepositAmount =
                                MoneyFormat.formatMoneyPrefix(respBean.sendDesposit.planDepositAmount)
                            couponAmount = "-" + MoneyFormat.formatMoneyPrefix(
                                respBean.sendDesposit.couponAmount
                            )
                            couponAmountTitle = if (StringUtils.isBlankOrNull(respBean.sendDesposit.couonAmountName)) couponName else respBean.sendDesposit.couonAmountName
                            // Additional deposits are listed individually here, but no summed row
                            // is added to logList in this branch.
                            appendAmountList = ArrayList<String>().apply {
                                respBean.sendDesposit.additionalDepositList?.map {
                                    this.add(
                                        MoneyFormat.formatMoneyPrefix(
                                            it.toString()
                                        )
                                    )
                                }
                            }
                        }.run {
                            costArr.add(this)
                        }
                    }
                }
            }
        }

        //服务报告
        if (null != respBean.serviceReport) {
            // The top-level service report is handled separately from jobAmountVO's report, so if
            // both exist, costArr gets two report beans.
            if (respBean.serviceReport.isIsExist) {
                SendJobDetailReportBean.DetailInfoBean().apply {
                    jobId = respBean.jobId
                    // pickJobSence here reads pickJob rather than picker, defaulting to 0.
                    pickJobSence =
                        respBean.pickJob?.pickJobSence?:0
                    reportContent = respBean.serviceReport.serviceReport
                    val engineerList = ArrayList<ServiceReportEngineerLogBean>()
                    respBean.serviceReport.engineerWorkLogList?.onEachIndexed { index, item ->
                        engineerList.add(
                            ServiceReportEngineerLogBean(
                                index + 1,
                                item.trueName,
                                item.userId
                            )
                        )
                    }
                    engineerList.also {
                        engineerLogList = it
                    }
                }.run {
                    // As above, one DetailInfoBean is passed for both detail arguments.
                    SendJobDetailReportBean(
                        12,
                        respBean.serviceReport.isIsOpen,
                        respBean.serviceReport.title,
                        this,
                        this
                    ).run {
                        costArr.add(this)
                    }
                }
            }
        }

        //终止结算
        if (null != respBean.terminationSettle) {
            // The termination-settlement bean is built only when the settlement exists and its
            // isExist flag is set.
            if (respBean.terminationSettle.isExist) {
                SendJobDetailStopCostBean.DetailInfoBean().apply {
                    depositAmount = respBean.terminationSettle.jobDeposit
                    trueTotalAmount =
                        MoneyFormat.formatMoneyPrefix(respBean.terminationSettle.trueTotalAmount)
                    remark = respBean.terminationSettle.remark
                    differAmount =
                        MoneyFormat.formatMoneyPrefix(respBean.terminationSettle.differAmount)

                    // differStatus 0 and 2 both use the pay-cost text and 1 uses the return-cost
                    // text; any other value leaves differRemark as constructed.
                    when (respBean.terminationSettle.differStatus) {
                        0 -> {
                            differRemark =
                                ResourceUtils.getString2(
                                    R.string.text_work_detail_cost_detail_pay_cost
                                )
                        }
                        1 -> {
                            differRemark =
                                ResourceUtils.getString2(
                                    R.string.text_work_detail_cost_detail_return_cost
                                )
                        }
                        2 -> {
                            differRemark =
                                ResourceUtils.getString2(
                                    R.string.text_work_detail_cost_detail_pay_cost
                                )
                        }
                        else -> {
                            // nothing
                        }
                    }
                }.run {
                    // The detail bean is passed twice, the same way as for the report bean.
                    SendJobDetailStopCostBean(
                        13,
                        respBean.terminationSettle.isOpen,
                        respBean.terminationSettle.title,
                        this,
                        this
                    ).run {
                        costArr.add(this)
                    }
                }
            }
        }


        //最终costDetail
        if (null != respBean.amountInfo) {
            // The final cost summary is added only when amountInfo exists and its isIsExist flag
            // is set.
            if (respBean.amountInfo.isIsExist) {
                // The summary amounts are formatted with the money prefix, except
                // supplementAmount, which is passed raw.
                SendJobDetailCostDetailBean.DetailInfoBean().apply {
                    serviceAmount =
                        MoneyFormat.formatMoneyPrefix(respBean.amountInfo.workLogAmount)
                    // supplementDeduct is assigned without formatting, unlike the other amounts in
                    // this bean.
                    supplementAmount = respBean.amountInfo.supplementDeduct
                    depositAmount =
                        MoneyFormat.formatMoneyPrefix(respBean.amountInfo.payedDeposit)

                    totalAmount =
                        MoneyFormat.formatMoneyPrefix(respBean.amountInfo.totalAmount)

                    extraAmount =
                        MoneyFormat.formatMoneyPrefix(respBean.amountInfo.tobePayAmount)

                    // The title for the amount still to settle follows the same mapping as
                    // differRemark: 0 or 2 gives pay text, 1 gives return text, and others leave
                    // it unset.
                    when (respBean.amountInfo.differStatus) {
                        0 -> {
                            extraAmountTitle =
                                ResourceUtils.getString2(R.string.text_work_detail_cost_detail_pay_cost)
                        }
                        1 -> {
                            extraAmountTitle =
                                ResourceUtils.getString2(R.string.text_work_detail_cost_detail_return_cost)
                        }
                        2 -> {
                            extraAmountTitle =
                                ResourceUtils.getString2(R.string.text_work_detail_cost_detail_pay_cost)
                        }
                        else -> {
                            // nothing
                        }
                    }
                    // The same five ticket rows, in the same order as the receiving builder,
                    // sourced from amountInfo.
                    ticketList =
                        ArrayList<JobDetailCostItemBean>().apply {
                            add(
                                JobDetailCostItemBean().apply {
                                    costTitle = "服务费用："
                                    costAmount =
                                        MoneyFormat.formatMoneyPrefix(respBean.amountInfo.workLogAmount)
                                    remark = respBean.amountInfo.workLogAmountRemark
                                    files = respBean.amountInfo.workLogAmountFileList
                                }
                            )

                            add(
                                JobDetailCostItemBean().apply {
                                    costTitle = "其他费用："
                                    costAmount =
                                        MoneyFormat.formatMoneyPrefix(respBean.amountInfo.otherTaxAmount)
                                    remark = respBean.amountInfo.otherAmountRemark
                                    files = respBean.amountInfo.otherAmountFileList
                                }
                            )

                            add(
                                JobDetailCostItemBean().apply {
                                    costTitle = "交通费用："
                                    // Traffic uses the getPDTaxAmount getter, which differs from
                                    // the receiving side's getPDTrafficTaxAmount.
                                    costAmount =
                                        MoneyFormat.formatMoneyPrefix(respBean.amountInfo.getPDTaxAmount())
                                    remark = respBean.amountInfo.trafficPriceRemark
                                    files = respBean.amountInfo.trafficAmountFileList
                                }
                            )

                            add(
                                JobDetailCostItemBean().apply {
                                    costTitle = "住宿费用："
                                    costAmount =
                                        MoneyFormat.formatMoneyPrefix(respBean.amountInfo.housingTaxAmount)
                                    remark = respBean.amountInfo.housingPriceRemark
                                    files = respBean.amountInfo.housingAmountFileList
                                }
                            )

                            add(
                                JobDetailCostItemBean().apply {
                                    costTitle = "加班费用："
                                    // Overtime reads overtimeAmount here, whereas the receiving
                                    // builder reads overtimeTaxAmount.
                                    costAmount =
                                        MoneyFormat.formatMoneyPrefix(respBean.amountInfo.overtimeAmount)
                                    remark = respBean.amountInfo.overtimeAmountRemark
                                    files = respBean.amountInfo.overtimeAmountFileList
                                }
                            )
                        }
                }.run {
                    // The cost-detail bean wraps the DetailInfoBean once, unlike the report and
                    // stop-cost beans, which take it twice.
                    SendJobDetailCostDetailBean(
                        14,
                        respBean.amountInfo.isIsOpen,
                        respBean.amountInfo.title,
                        this
                    ).run {
                        costArr.add(this)
                    }
                }
            }
        }


        //评价
        if (null != respBean.jobEvaluation) {
            if (respBean.jobEvaluation.isIsExist) {
                // The five evaluation levels and the remark are passed as text via toString; this
                // bean is the last one added to the cost tab.
                SendJobDetailCommentBean(
                    15,
                    respBean.jobEvaluation.technicalLevel.toString(),
                    respBean.jobEvaluation.behaviorLevel.toString(),
                    respBean.jobEvaluation.serviceQualityLevel.toString(),
                    respBean.jobEvaluation.buttjointLevel.toString(),
                    respBean.jobEvaluation.remark.toString()
                ).run {
                    costArr.add(this)
                }

            }
        }


        // The cost tab is returned only for tab 3, in this order: report(s), project cost,
        // deposit, report, stop cost, cost detail, comment.
        if (respBean.selectedTab == 3) {
            arrs.addAll(costArr)
        }

        // Header plus the selected tab's items; all four caller lists stay filled for the other
        // tabs.
        return arrs
    }
}
