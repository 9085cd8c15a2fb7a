/*
 * Binds the job detail screen for the side that accepts jobs: one RecyclerView whose rows are
 * BaseAcceptJobDetailBean subclasses, each drawn by its own layout. getItemViewType turns a row's
 * itemType into a layout id, and that id is also the view type. setItemChildListener uses the same
 * id to choose which child views report clicks, and fillData picks its branch by the row's
 * concrete class. The header branch passes its views to updateHeaderStatus, which sets status
 * text, icon, the invoice strip and an optional one-hour countdown. Every countdown view bound
 * there is kept in countDownTimers, so the owner can call stopAllCountDowns when the screen goes
 * away.
 */
package com.galvavo.supai.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActEngineerLog
import com.galvavo.supai.baselib.adapter.BaseRecyclerAdapter
import com.galvavo.supai.baselib.adapter.BaseViewHolder
import com.galvavo.supai.model.AcceptJobDetailBaseInfoHeaderBean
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
import com.galvavo.supai.model.CommonKeyValueAcceptJobDetailBean
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.DateUtils2
import com.galvavo.supai.utils.ImageFileListOperationUtil
import com.galvavo.supai.utils.ImageLoader2
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.CountDownTimerView
import com.galvavo.supai.view.StarBarView
import java.util.ConcurrentModificationException
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.startActivity

/**
 * The base adapter takes the RecyclerView itself, and mContext, used below for activity casts and
 * launches, comes from the base class.
 */
class AcceptJobDetailAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<BaseAcceptJobDetailBean>(recyclerView) {

    /**
     * Keyed by the countdown view's hashCode, not by adapter position. Rebinding a recycled header
     * view replaces its own entry, so the map grows only with distinct view instances.
     */
    private val countDownTimers = SparseArray<CountDownTimerView>()

    /**
     * Writes header state for one job. It first hides the status description and the countdown,
     * then sets the invoice strip from jobAmountNoteInfo and invoiceStatus, then sets text and
     * icon by jobStep, compared as a string. Only the "1.0" step outside platform 6 shows the
     * countdown again. A jobStep that matches no branch leaves the text and icon from the row's
     * previous binding. jobDetail.jobStatusInfo is read without a null check, so the caller must
     * supply it.
     */
    private fun updateHeaderStatus(
        tvHeaderStatus: TextView,
        tvHeaderStatusDesp: TextView,
        ivHeaderStatus: ImageView,
        clTicket: ConstraintLayout,
        tvBillDespOne: TextView,
        tvBilling: TextView,
        tvBillDespTwo: TextView,
        viewCountDown: CountDownTimerView,
        jobDetail: AcceptJobDetailBean
    ) {
        tvHeaderStatusDesp.visibility = View.GONE
        viewCountDown.visibility = View.GONE
        // Registers the view on every bind, even when no countdown will run, so stopAllCountDowns
        // also reaches views that show none.
        countDownTimers.put(viewCountDown.hashCode(), viewCountDown)
        val jobPlatform = jobDetail.jobStatusInfo.jobPlatform
        val jobStep = jobDetail.jobStatusInfo.jobStep
        // The invoice strip appears only when amount note info exists. Otherwise the whole
        // clTicket block is hidden and invoiceStatus is not read for it.
        if (jobDetail.jobStatusInfo.jobAmountNoteInfo != null) {
            clTicket.visibility = View.VISIBLE
            // Role level 1 gets the withdraw label and loses the button when invoiceStatus is 1 or
            // 2. Other roles get the invoice label, and their button visibility is not changed
            // here.
            if (UserRoles.getRoleLevel() == 1) {
                if (jobDetail.jobStatusInfo.invoiceStatus == 1 || jobDetail.jobStatusInfo.invoiceStatus == 2) {
                    tvBilling.visibility = View.GONE
                }
                tvBilling.text = "提现"
            } else {
                tvBilling.text = "开票"
            }
            // invoiceStatus 1 hides both description lines. 0 and 2 show the arrival notice. Any
            // other value leaves both lines as the recycled view had them.
            if (jobDetail.jobStatusInfo.invoiceStatus == 1) {
                tvBillDespOne.visibility = View.GONE
                tvBillDespTwo.visibility = View.GONE
            } else if (jobDetail.jobStatusInfo.invoiceStatus == 2 || jobDetail.jobStatusInfo.invoiceStatus == 0) {
                tvBillDespOne.visibility = View.VISIBLE
                tvBillDespTwo.visibility = View.VISIBLE
                tvBillDespOne.text = "款项已到账"
                // The sentence ends with the formatted total, so the colour starts at the first
                // "¥" in the string. For example, with a count of 2 and a total formatted as
                // "¥50.00", the span runs from that "¥" up to index s.length - 1.
                val s =
                    "您有" + jobDetail.jobStatusInfo.jobAmountNoteInfo.amountNoteCount + "个款项已到账，金额" + MoneyFormat.formatMoneyPrefix(jobDetail.jobStatusInfo.jobAmountNoteInfo.totalAmount)
                val indexStart = s.indexOf("¥")
                val moneySpan = StringUtils.createColorSpan(
                    s,
                    ResourceUtils.getColor(R.color.color_f75959),
                    indexStart,
                    s.length - 1
                )
                tvBillDespTwo.text = moneySpan
            }
        } else {
            clTicket.visibility = View.GONE
        }
        when (jobStep) {
            "2.0" -> {
                // Platform 6 is the only platform value with its own wording in steps "2.0",
                // "4.0", "4.4" and "1.0". All other platforms share the else branch.
                if (jobPlatform == 6) {
                    tvHeaderStatus.text = "请分配工程师,开始服务。"
                    ivHeaderStatus.setImageResource(R.mipmap.icon_work_detail_progress_nao)

                } else {
                    tvHeaderStatus.text = "待指派工程师"
                    ivHeaderStatus.setImageResource(R.mipmap.icon_work_detail_progress_nao)
                }
            }
            "2.1" -> {
                tvHeaderStatus.text = "正在等待发单方支付押金"
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_money)
            }
            "3.0" -> {
                tvHeaderStatus.text = "正在等待发单方支付押金"
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_money)
            }
            "3.2" -> {
                if (UserRoles.getRoleLevel() == 1) {
                    tvHeaderStatus.text = "待出发"
                } else {
                    tvHeaderStatus.text = "请工程师使用工业速派APP完成服务，待工程师完成服务后填写服务报告"
                }
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_in_service)
            }
            "3.3" -> {
                if (UserRoles.getRoleLevel() == 1) {
                    tvHeaderStatus.text = "已出发"
                } else {
                    tvHeaderStatus.text = "待工程师完成服务后填写服务报告"
                }
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_in_service)
            }
            "3.5" -> {
                if (UserRoles.getRoleLevel() == 1) {
                    tvHeaderStatus.text = "已到场确认任务"
                } else {
                    tvHeaderStatus.text = "待工程师完成服务后填写服务报告"
                }
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_in_service)
            }
            "3.5.1" -> {
                if (UserRoles.getRoleLevel() == 1) {
                    tvHeaderStatus.text = "请确认每个工程师的服务内容以及费用，确认后提交"

                } else {
                    tvHeaderStatus.text = "请确认每个工程师的服务内容以及费用，确认后提交"
                }
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_in_service)
            }
            "3.5.2" -> {
                tvHeaderStatus.text = "恭喜您！已完成服务"
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_wait)
            }
            "3.6.2" -> {
                tvHeaderStatus.text = "该工单已暂停"
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_pause)
            }
            "3.6.3" -> {
                tvHeaderStatus.text = "该工单已终止"
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_stop)
            }
            "3.7" -> {
                tvHeaderStatus.text = "工单服务中"
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_in_service)
            }
            "4.0" -> {
                if (jobPlatform == 6) {
                    tvHeaderStatus.text = "服务报告审核中"
                    ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_wait)
                } else {
                    tvHeaderStatus.text = "正在等待发单方确认服务完成并同意付款"
                    ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_money)
                }
            }
            "4.1" -> {
                if (UserRoles.getRoleLevel() == 1) {
                    tvHeaderStatus.text = "您的服务报告被驳回，请认真填写"
                } else {
                    tvHeaderStatus.text = "您的服务报告被驳回，请重新填写"
                }
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_in_service)
            }
            "4.2" -> {
                tvHeaderStatus.text = "验收报告待审核，速派将尽快审核"
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_wait)
            }
            "4.3" -> {
                if (UserRoles.getRoleLevel() == 1) {
                    tvHeaderStatus.text = "您的验收报告被驳回，请认真填写"
                } else {
                    tvHeaderStatus.text = "您的验收报告被驳回，请重新填写"
                }
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_in_service)
            }
            "4.4" -> {
                if (jobPlatform == 6) {
                    tvHeaderStatus.text = "服务报告审核中,请耐心等待"
                    ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_wait)
                } else {
                    tvHeaderStatus.text = "正在等待发单方确认服务完成并同意付款"
                    ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_money)
                }
            }
            "5.0" -> {
                tvHeaderStatus.text = "发单方已同意付款，请评价此次服务。"
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_comment)
            }
            "6.0" -> {
                // After completion the header adds a coloured invoice tag. The span covers three
                // characters from where the tag starts, which is exactly the length of the tag
                // text, so only the tag is tinted.
                if (jobDetail.jobStatusInfo.invoiceStatus == 1) {
                    val unOpen = "恭喜您！已完成服务   未开票"
                    val unOpenColoredText = SpannableString(unOpen)
                    val start = unOpen.indexOf("未开票")
                    val color =
                        ForegroundColorSpan(ResourceUtils.getColor(R.color.color_5eb5ff))
                    unOpenColoredText.setSpan(
                        color,
                        start,
                        start + 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tvHeaderStatus.text = unOpenColoredText
                } else if (jobDetail.jobStatusInfo.invoiceStatus == 2) {
                    val open = "恭喜您！已完成服务   已开票"
                    val openColoredText = SpannableString(open)
                    val start = open.indexOf("已开票")
                    val color =
                        ForegroundColorSpan(ResourceUtils.getColor(R.color.color_5eb5ff))
                    openColoredText.setSpan(color, start, start + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tvHeaderStatus.text = openColoredText
                } else {
                    tvHeaderStatus.text = "恭喜您！已完成服务"
                }

                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_finish)
            }
            "1.1" -> {
                tvHeaderStatus.text = "该工单已关闭"
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn)
            }
            "1.2" -> {
                tvHeaderStatus.text = "该工单已取消"
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn)
            }
            "1.3" -> {
                tvHeaderStatus.text = "该工单已关闭"
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn)
            }
            "1.4" -> {
                tvHeaderStatus.text = "发单方正在选标，请耐心等待"
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn_wait)
            }
            "1.5" -> {
                tvHeaderStatus.text = "抱歉，您尚未中标"
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_stop)
            }
            "1.3.1" -> {
                tvHeaderStatus.text = "发单方超时未选标，工单关闭"
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_coustomer_warn)
            }
            "1.0" -> {
                // On platform 6 the new job has no release timer. On other platforms the job is
                // released automatically one hour after joinDate, and the countdown shows the time
                // left.
                if (jobPlatform == 6) {
                    tvHeaderStatus.text = "您有新的工单待承接"
                    ivHeaderStatus.setImageResource(R.mipmap.icon_work_detail_progress_nao)
                } else {
                    tvHeaderStatus.text = "1小时内未承接，将自动释放。"
                    ivHeaderStatus.setImageResource(R.mipmap.icon_work_detail_progress_nao)
                    viewCountDown.visibility = View.VISIBLE
                    try {
                        // Count down to one hour after the join date
                        val millsTime = DateUtils2.parseDateTimeToMillis(jobDetail.appJobAmountTab.jobApplyOrder.joinDate)
                        // Adds one hour (60 × 1000 × 60 = 3,600,000 ms) to the join time and
                        // subtracts the current time. For a join 20 minutes ago, that leaves
                        // 2,400,000 ms, which should read as 40 minutes and 0 seconds.
                        val time = DateUtils2.splitMillisToClock(millsTime + 60 * 1000 * 60 - System.currentTimeMillis())
                        // The array's index 1 is used as minutes and index 2 as seconds. The hour
                        // slot is passed as 0 and hidden, so the display only ever shows minutes
                        // and seconds within the hour.
                        val minute = time[1]
                        val second = time[2]
                        viewCountDown.setTime(0, minute, second)
                            .hintHour()
                            .start()
                    } catch (e: Exception) {
                        viewCountDown.stop()
                    }
                }
            }
            "3.5.1.1" -> {
                tvHeaderStatus.text = "等待工作人员完成离场确认后可提交报告"
                ivHeaderStatus.setImageResource(R.mipmap.icon_bigbig_in_service)
            }
        }
    }

    /**
     * Maps an exact whole-number star mark from 1 to 5 to its label. Any other value, such as 0 or
     * 3.5, leaves the TextView's current text unchanged.
     */
    private fun setMarkLabel(tv: TextView, mark: Float) {
        when {
            mark == 1F -> tv.text = "非常差"

            mark == 2F -> tv.text = "差"
            mark == 3F -> tv.text = "一般"

            mark == 4F -> tv.text = "好"
            mark == 5F -> tv.text = "非常好"

        }

    }

    /**
     * Stops every countdown view this adapter has bound. The owner should call it when the list is
     * torn down so that no timer keeps ticking. The map is not cleared, so calling it twice just
     * stops the same views again.
     */
    fun stopAllCountDowns() {
        val size = countDownTimers.size()
        for (index in 0 until size) {
            // The timers must not be added or removed while they are being stopped
            if (size != countDownTimers.size()) throw ConcurrentModificationException()
            // SparseArray keeps keys sorted, so walking by index visits each stored view once. The
            // size check above keeps that walk consistent.
            val key = countDownTimers.keyAt(index)
            countDownTimers[key].stop()
        }
    }

    /**
     * Dispatches on the row model's runtime class. A null model, or a class not listed here, binds
     * nothing, so the recycled view keeps its old content. Several branches create a new child
     * adapter on each bind rather than reusing one.
     */
    override fun fillData(helper: BaseViewHolder, position: Int, model: BaseAcceptJobDetailBean?) {
        when (model) {
            is AcceptJobDetailHeaderBean -> {
                val tvHeaderBaseInfo = helper.getTextView(R.id.tvHeaderBaseInfo)
                val tvHeaderServiceNode = helper.getTextView(R.id.tvHeaderServiceNode)
                val tvHeaderCost = helper.getTextView(R.id.tvHeaderCost)
                val jobDetailTabs = helper.getView<View>(R.id.clHeaderTabs)
                val idViewHeaderBaseInfo = helper.getView<View>(R.id.idViewHeaderBaseInfo)
                val idViewHeaderServiceNode = helper.getView<View>(R.id.idViewHeaderServiceNode)
                val idViewHeaderCost = helper.getView<View>(R.id.idViewHeaderCost)

                val tvHeaderChat = helper.getTextView(R.id.tvHeaderChat)
                val tvHeaderCallEngineer = helper.getTextView(R.id.tvHeaderCallEngineer)
                val tvHeaderCallStation = helper.getTextView(R.id.tvHeaderCallStation)

                // Each contact action shows only when its value is non-blank. INVISIBLE keeps the
                // spacing while at least one action is still shown.
                val easemobGroupId = model.jobDetail?.jobStatusInfo?.easemobGroupId
                if (!StringUtils.isBlankOrNull(easemobGroupId)) {
                    tvHeaderChat.visibility = View.VISIBLE
                } else {
                    tvHeaderChat.visibility = View.INVISIBLE
                }
                val senderHandset = model.jobDetail?.jobStatusInfo?.senderHandset
                if (!StringUtils.isBlankOrNull(senderHandset)) {
                    tvHeaderCallEngineer.visibility = View.VISIBLE
                } else {
                    tvHeaderCallEngineer.visibility = View.INVISIBLE
                }
                val jobHandSet = model.jobDetail?.jobStatusInfo?.jobHandSet
                if (!StringUtils.isBlankOrNull(jobHandSet)) {
                    tvHeaderCallStation.visibility = View.VISIBLE
                } else {
                    tvHeaderCallStation.visibility = View.INVISIBLE
                }
                // When all three are hidden, the strip and the buttons switch to GONE, so the
                // empty row takes no space.
                if (tvHeaderChat.visibility == View.VISIBLE || tvHeaderCallEngineer.visibility == View.VISIBLE || tvHeaderCallStation.visibility == View.VISIBLE) {
                    helper.getView<View>(R.id.idViewHeaderStatus).visibility = View.VISIBLE
                } else {
                    helper.getView<View>(R.id.idViewHeaderStatus).visibility = View.GONE
                    tvHeaderChat.visibility = View.GONE
                    tvHeaderCallEngineer.visibility = View.GONE
                    tvHeaderCallStation.visibility = View.GONE
                }

                // Sets the second tab's label from the job flag. If jobDetailTab is present, the
                // label is set again below from its own project flag, and that later value wins.
                if (model.jobDetail.isNewB2BProjectJob && !model.jobDetail.jobStatusInfo.isClockIn) {
                    tvHeaderServiceNode.text = "服务节点"
                } else {
                    tvHeaderServiceNode.text = "服务流程"
                }

                // The tab bar shows if either optional tab exists. A missing tab is made INVISIBLE
                // rather than GONE, so the remaining tabs keep their positions.
                if (model.jobDetail.tabHelper.isHaveJobAmountTab || model.jobDetail.tabHelper.isHaveJobProcessTab) {
                    jobDetailTabs.visibility = View.VISIBLE
                    if (model.jobDetail.tabHelper.isHaveJobAmountTab) {
                        tvHeaderCost.visibility = View.VISIBLE
                        idViewHeaderCost.visibility = View.VISIBLE
                    } else {
                        tvHeaderCost.visibility = View.INVISIBLE
                        idViewHeaderCost.visibility = View.INVISIBLE
                    }
                    if (model.jobDetail.tabHelper.isHaveJobProcessTab) {
                        tvHeaderServiceNode.visibility = View.VISIBLE
                        idViewHeaderServiceNode.visibility = View.VISIBLE
                    } else {
                        tvHeaderServiceNode.visibility = View.INVISIBLE
                        idViewHeaderServiceNode.visibility = View.INVISIBLE
                    }
                } else {
                    jobDetailTabs.visibility = View.GONE
                }

                // selectTab 1, 2 and 3 highlight base info, service node and cost. This runs after
                // the block above and overrides the indicator visibility set there. Any other
                // value keeps the colours and indicators as the earlier code left them.
                when (model.selectTab) {
                    1 -> {
                        tvHeaderBaseInfo.setTextColor(ResourceUtils.getColor(R.color.color_f75959))
                        tvHeaderServiceNode.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                        tvHeaderCost.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                        idViewHeaderBaseInfo.visibility = View.VISIBLE
                        idViewHeaderServiceNode.visibility = View.GONE
                        idViewHeaderCost.visibility = View.GONE
                    }
                    2 -> {
                        tvHeaderBaseInfo.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                        tvHeaderServiceNode.setTextColor(ResourceUtils.getColor(R.color.color_f75959))
                        tvHeaderCost.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                        idViewHeaderBaseInfo.visibility = View.GONE
                        idViewHeaderServiceNode.visibility = View.VISIBLE
                        idViewHeaderCost.visibility = View.GONE
                    }
                    3 -> {
                        tvHeaderBaseInfo.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                        tvHeaderServiceNode.setTextColor(ResourceUtils.getColor(R.color.color_333333))
                        tvHeaderCost.setTextColor(ResourceUtils.getColor(R.color.color_f75959))
                        idViewHeaderBaseInfo.visibility = View.GONE
                        idViewHeaderServiceNode.visibility = View.GONE
                        idViewHeaderCost.visibility = View.VISIBLE
                    }
                }
                // These labels are fixed here on every bind, whatever the layout's own text.
                helper.getTextView(R.id.tvHeaderCallEngineer).text = "联系发单方"
                helper.getTextView(R.id.tvHeaderCallStation).text = "联系现场"
                if (model.jobDetail.jobDetailTab != null) {
                    helper.setText(R.id.tvHeaderTitle, model.jobDetail.jobDetailTab.jobTitle)
                    helper.setText(
                        R.id.tvHeaderLocation,
                        model.jobDetail.jobDetailTab.address + "\n距离" + model.jobDetail.jobDetailTab.jobDistance + "km"
                    )
                    // Uses the fields BaiduLat and GaodeLat as they stand. The navigate block is
                    // made visible when either is non-zero, and this branch never hides it.
                    val lat = model.jobDetail.jobDetailTab.BaiduLat
                    val lng = model.jobDetail.jobDetailTab.GaodeLat
                    val llGo = helper.getView(R.id.ll_go) as LinearLayoutCompat
                    if (lat != 0.0 || lng != 0.0) {
                        llGo.visibility = View.VISIBLE
                    }
                    if (model.jobDetail.jobDetailTab.isIsProjectJob && !model.jobDetail.jobStatusInfo.isClockIn) {
                        tvHeaderServiceNode.text = "服务节点"
                    } else {
                        tvHeaderServiceNode.text = "服务流程"
                    }
                } else {
                    // When there is no detail tab, the title and location are cleared so that a
                    // recycled row does not show another job's text.
                    helper.setText(R.id.tvHeaderTitle, "")
                    helper.setText(R.id.tvHeaderLocation, "")
                }

                val tvHeaderStatus = helper.getTextView(R.id.tvHeaderStatus)
                val tvHeaderStatusDesp = helper.getTextView(R.id.tvHeaderStatusDesp)
                val ivHeaderStatus = helper.getImageView(R.id.ivHeaderStatus)
                val tvHeaderLookContract = helper.getTextView(R.id.tvHeaderLookContract)

                val clTicket = helper.getView(R.id.clTicket) as ConstraintLayout
                val tvBillDespOne = helper.getTextView(R.id.tvBillDespOne)
                val tvBilling = helper.getTextView(R.id.tvBilling)
                val tvBillDespTwo = helper.getTextView(R.id.tvBillDespTwo)

                val tvPayOrCancel = helper.getTextView(R.id.tvPayOrCancel)
                // The pay or cancel button is always made INVISIBLE for this adapter's header.
                tvPayOrCancel.visibility = View.INVISIBLE
                // This VISIBLE is always replaced by the next if/else, which sets the contract
                // link from isNewB2BProjectJob alone.
                tvHeaderLookContract.visibility = View.VISIBLE
                if (model.jobDetail.isNewB2BProjectJob) {
                    tvHeaderLookContract.visibility = View.VISIBLE
                } else {
                    tvHeaderLookContract.visibility = View.GONE
                }
                // Must be fetched and passed in so that updateHeaderStatus can both register the
                // view and drive it.
                val viewCountDown = helper.getView(R.id.viewCountDown) as CountDownTimerView
                updateHeaderStatus(
                    tvHeaderStatus,
                    tvHeaderStatusDesp,
                    ivHeaderStatus,
                    clTicket,
                    tvBillDespOne,
                    tvBilling,
                    tvBillDespTwo,
                    viewCountDown,
                    model.jobDetail
                )
            }
            is AcceptJobDetailBaseInfoHeaderBean -> {
                helper.setText(R.id.tvBaseInfoHeaderDoorTime, model.visitingTime)
                helper.setText(R.id.tvBaseInfoHeaderServiceDate, model.serviceDateCount)
                helper.setText(R.id.tvBaseInfoHeaderBudget, model.budgetAmount)
            }
            is CommonKeyValueAcceptJobDetailBean -> {
                // A blank or null title is bound as an empty string, so the previous row's title
                // cannot remain.
                if (!StringUtils.isBlankOrNull(model.title)) {
                    helper.setText(R.id.tvKeyValueTitle, model.title)
                } else {
                    helper.setText(R.id.tvKeyValueTitle, "")
                }
                val rvKeyValue = helper.getView(R.id.rvKeyValue) as RecyclerView
                // A new key-value adapter and layout setup on each bind. The data is set before
                // the adapter is attached to the RecyclerView.
                val keyValueAdapter = CommonJobKeyValueAdapter(rvKeyValue)
                RecyclerViewUtil.lazyInstance.setupVerticalLayout(rvKeyValue)
                keyValueAdapter.setData(model.keyValueList)
                rvKeyValue.adapter = keyValueAdapter

                val tvHeaderLookContract = helper.getTextView(R.id.app_look_hetong)
                // When the contract bean is null, the contract link's visibility is not touched.
                // Only signingProgress 2 shows it.
                model.jobServiceContractBean?.let {
                    if (it.signingProgress == 2) {
                        tvHeaderLookContract.visibility = View.VISIBLE
                    } else {
                        tvHeaderLookContract.visibility = View.GONE
                    }
                }


                val tvLiveFileDataTitle = helper.getView(R.id.tvLiveFileDataTitle) as TextView
                val rvLiveFile = helper.getView(R.id.rvLiveFile) as RecyclerView
                // The live documents section shows only with a non-empty list. The preview helper
                // needs mContext to be a FragmentActivity, or the cast throws.
                if (!CollectionUtil.isCollectionEmpty(model.liveDoc)) {
                    tvLiveFileDataTitle.visibility = View.VISIBLE
                    rvLiveFile.visibility = View.VISIBLE
                    val mAdapterWithDel = FileImageAdapter(rvLiveFile)
                    mAdapterWithDel.setData(model.liveDoc)
                    ImageFileListOperationUtil.getInstance().bindPreviewAdapter(mContext as FragmentActivity, rvLiveFile, mAdapterWithDel)
                } else {
                    tvLiveFileDataTitle.visibility = View.GONE
                    rvLiveFile.visibility = View.GONE
                }
            }
            is AcceptJobDetailServiceProductBean -> {
                ImageLoader2.loadUrl(model.threeProductImgUrl, helper.getImageView(R.id.ivProductIcon))
                helper.setText(R.id.tvProductTitle, model.serviceOfferName)
                helper.setText(R.id.tvProductCount, "x" + model.count)
                helper.setText(R.id.tvProductDesp, model.content)
                helper.setText(R.id.tvProductTagOne, model.productName)
                val tvTagTwo = helper.getTextView(R.id.tvProductTagTwo)
                // serviceType 1 gets the standard billing tag in one colour. Every other value,
                // including 0, gets the negotiated price tag in red.
                if (model.serviceType == 1) {
                    tvTagTwo.text = "标准计费"
                    tvTagTwo.backgroundDrawable = ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_fd8f28_2)
                } else {
                    tvTagTwo.text = "项目议价"
                    tvTagTwo.backgroundDrawable = ResourceUtils.getDrawable(R.drawable.shape_round_rect_fill_f75959)
                }

            }
            is AcceptJobDetailFlowPathTitleBean -> {
                helper.setText(R.id.tvFlowPathEngineerName, model.name)
                // The score is shown inside a fixed label with a unit suffix, for example grade
                // 4.8 gives "评分:4.8分".
                helper.setText(R.id.tvFlowPathEngineerScore, "评分:${model.grade}分")
                // The placeholder engineer logo appears while the avatar loads, or if none loads.
                ImageLoader2.loadWithPlaceholder(
                    PboApplication.context, model.headerUrl,
                    helper.getImageView(R.id.idIvFlowPathEngineerHeader), R.mipmap.icon_map_engineer_logo
                )
            }
            is AcceptJobDetailFlowPathContentBean -> {
                helper.setText(R.id.tvFlowPathStatus, model.title)
                helper.setText(R.id.tvFlowPathTime, model.time)
                helper.setText(R.id.tvFlowPathRemark, model.remark)
                val ivFlowPathLogo = helper.getImageView(R.id.ivFlowPathLogo)
                // Status 1 marks the step as finished. Every other status uses the current-step
                // icon.
                if (model.status == 1) {
                    ivFlowPathLogo.setImageResource(R.mipmap.icon_map_progress_finish)
                } else
                    ivFlowPathLogo.setImageResource(R.mipmap.icon_map_progress_current)

                val tvFlowPathLookMap = helper.getView<View>(R.id.tvFlowPathLook)
                // Only steps 9 and 19 get the view-map link. Its clicks are registered in
                // setItemChildListener.
                if (model.stepNum == 9 || model.stepNum == 19) {
                    tvFlowPathLookMap.visibility = View.VISIBLE
                } else {
                    tvFlowPathLookMap.visibility = View.GONE
                }
            }
            is AcceptJobDetailFlowPathMsgBean -> {
                helper.setText(R.id.tvFlowName, model.name)
            }
            is AcceptJobDetailServiceNodeBean -> {
                if (!StringUtils.isBlankOrNull(model.time)) {
                    helper.setText(R.id.tvServiceNodeTime, model.time)
                } else {
                    helper.setText(R.id.tvServiceNodeTime, "")
                }
                if (!StringUtils.isBlankOrNull(model.content)) {
                    helper.setText(R.id.tvServiceNodeDesp, model.content)
                } else {
                    helper.setText(R.id.tvServiceNodeDesp, "")
                }
                val ivServiceNodeTag = helper.getImageView(R.id.ivServiceNodeTag)
                // The tag is reset to VISIBLE first, because the else branch below may have hidden
                // it in this recycled view's previous bind.
                ivServiceNodeTag.visibility = View.VISIBLE
                when (model.nodeType) {
                    1 -> {
                        ivServiceNodeTag.setImageResource(R.mipmap.icon_service_node_daily)
                    }
                    2 -> {
                        ivServiceNodeTag.setImageResource(R.mipmap.icon_service_node_check)
                    }
                    else -> {
                        ivServiceNodeTag.visibility = View.GONE
                    }
                }
                // Unlike the live documents list, this file list is bound even when it is empty,
                // and its visibility is left as the layout sets it.
                val rvServiceNodeDoc = helper.getView(R.id.rvServiceNodeDoc) as RecyclerView
                val mAdapterWithDel = FileImageAdapter(rvServiceNodeDoc)
                mAdapterWithDel.setData(model.files)
                ImageFileListOperationUtil.getInstance().bindPreviewAdapter(mContext as FragmentActivity, rvServiceNodeDoc, mAdapterWithDel)
                val ivServiceNodeSign = helper.getImageView(R.id.ivServiceNodeSign)
                ImageLoader2.loadSignImage(model.signName, ivServiceNodeSign)
            }
            is AcceptJobDetailProjectCostBean -> {
                val costBean = model.amountInfoBean
                // The service cost label is fixed text. Without amount info, every cost field
                // shows MoneyFormat's formatting of an empty string.
                helper.setText(R.id.idTvProjectCostService, "服务费用")
                if (costBean != null) {
                    helper.setText(R.id.tvProjectCostService, MoneyFormat.formatMoneyPrefix(costBean.workLogTaxAmount))
                    helper.setText(R.id.tvProjectCostOvertime, MoneyFormat.formatMoneyPrefix(costBean.overtimeTaxAmount))
                    helper.setText(R.id.tvProjectCostTraffic, MoneyFormat.formatMoneyPrefix(costBean.trafficTaxAmount))
                    helper.setText(R.id.tvProjectCostStay, MoneyFormat.formatMoneyPrefix(costBean.housingTaxAmount))
                    helper.setText(R.id.tvProjectCostOther, MoneyFormat.formatMoneyPrefix(costBean.otherTaxAmount))
                    helper.setText(R.id.tvProjectCostTotal, MoneyFormat.formatMoneyPrefix(costBean.trueTotalTaxAmount))
                } else {
                    helper.setText(R.id.tvProjectCostService, MoneyFormat.formatMoneyPrefix(""))
                    helper.setText(R.id.tvProjectCostOvertime, MoneyFormat.formatMoneyPrefix(""))
                    helper.setText(R.id.tvProjectCostTraffic, MoneyFormat.formatMoneyPrefix(""))
                    helper.setText(R.id.tvProjectCostStay, MoneyFormat.formatMoneyPrefix(""))
                    helper.setText(R.id.tvProjectCostOther, MoneyFormat.formatMoneyPrefix(""))
                    helper.setText(R.id.tvProjectCostTotal, MoneyFormat.formatMoneyPrefix(""))
                }
                val tvCostDetailWarn = helper.getTextView(R.id.tvCostDetailWarn)
                // The tax note is only for role level 1, and only when amount info exists. It
                // quotes settlementTax and settlementAmount as given, without running them through
                // MoneyFormat.
                if (UserRoles.getRoleLevel() == 1) {
                    tvCostDetailWarn.visibility = View.VISIBLE
                    if (costBean != null) {
                        tvCostDetailWarn.text = "注：速派在原有费用基础上扣除${costBean.settlementTax}作为税点\n到手金额：${costBean.settlementAmount}"

                    } else {
                        tvCostDetailWarn.visibility = View.GONE
                    }
                } else {
                    tvCostDetailWarn.visibility = View.GONE

                }

                val rvProjectCostNode = helper.getView(R.id.rvProjectCostNode) as RecyclerView
                // The per-node cost list always gets a new adapter, even when nodeList is empty.
                val mAdapter = ProjectCostNodeAdapter(rvProjectCostNode)
                RecyclerViewUtil.lazyInstance.setupVerticalLayout(rvProjectCostNode)
                mAdapter.setData(model.nodeList)
                rvProjectCostNode.adapter = mAdapter
            }
            is AcceptJobDetailPredictIncomeBean -> {
                helper.setText(R.id.tvIncomeTitle, model.title)
                helper.setText(R.id.tvIncomeValue, model.amount)
                val clIncome = helper.getView<View>(R.id.clB2bStandardIncome)
                // The standard income breakdown shows only when there are work logs. Title and
                // amount above it are bound in either case.
                if (!CollectionUtil.isCollectionEmpty(model.workLogList)) {
                    clIncome.visibility = View.VISIBLE
                    helper.setText(R.id.tvIncomeServiceCost, model.serviceCost)
                    val rvIncome = helper.getView(R.id.rvIncome) as RecyclerView
                    RecyclerViewUtil.lazyInstance.setupVerticalLayout(rvIncome)
                    val mAdapter = CommonAdvanceDepositAdapter(rvIncome)
                    // The divider flag is set before the data, so every row is built with
                    // dividers.
                    mAdapter.setShowDivider(true)

                    mAdapter.setData(model.workLogList)
                    rvIncome.adapter = mAdapter
                    // Daily rates are shown inside brackets as plain numbers, for example 50 gives
                    // "（50元/人/天）", while the totals go through MoneyFormat.
                    helper.setText(R.id.tvIncomeTrafficCostDay, "（${model.trafficCostDay}元/人/天）")
                    helper.setText(R.id.tvIncomeTrafficCost, MoneyFormat.formatMoneyPrefix(model.trafficCostTotal))
                    helper.setText(R.id.tvIncomeFiveStarCostDay, "（${model.fiveStarCostDay}元/人/天）")
                    helper.setText(
                        R.id.tvIncomeFiveStarCost,
                        "五星好评奖励：${MoneyFormat.formatMoneyPrefix(model.fiveStarCostTotal)}"
                    )
                } else {
                    clIncome.visibility = View.GONE
                }

            }
            is AcceptJobDetailReportBean -> {
                helper.setText(R.id.tvAcceptReportTitle, model.title)
                val clReportCompany = helper.getView<View>(R.id.clReportCompany)
                val clReportEngineer = helper.getView<View>(R.id.clReportEngineer)
                // An open report shows one of two blocks by role: role level 1 sees the engineer
                // block and every other role sees the company block. A closed report hides both.
                if (model.isOpen) {
                    if (UserRoles.getRoleLevel() == 1) {
                        clReportCompany.visibility = View.GONE
                        clReportEngineer.visibility = View.VISIBLE
                    } else {
                        clReportCompany.visibility = View.VISIBLE
                        clReportEngineer.visibility = View.GONE
                    }
                    helper.setImageResource(R.id.ivAcceptReportArrow, R.mipmap.icon_arrow_work_black_top)
                    // The company view lists each engineer's log. With an empty list, the report
                    // content text is not set here, so a recycled row may show older content.
                    if (!CollectionUtil.isCollectionEmpty(model.engineerList)) {
                        val rvJobLog = helper.getView(R.id.rvJobLog) as RecyclerView
                        RecyclerViewUtil.lazyInstance.setupVerticalLayout(rvJobLog)
                        val adapter = WorkDetailEngineerLogAdapter()
                        adapter.replaceItems(model.engineerList)
                        rvJobLog.adapter = adapter
                        // A tap on an engineer row opens ActEngineerLog with the job id, that
                        // engineer's id and the pick-job scene as extras. mContext?.apply skips
                        // the launch when there is no context.
                        adapter.setItemClickListener { data, _, _ ->
                            mContext?.apply {
                                startActivity<ActEngineerLog>(
                                    "id" to model.jobId,
                                    "user_id" to data?.engineerId,
                                    "type" to model.pickJobSence
                                )
                            }

                        }
                        helper.setText(R.id.tvReportService, model.reportContent)
                    }



                    // The engineer view needs a non-empty logList to bind the name, logs,
                    // documents and report text.
                    if (!CollectionUtil.isCollectionEmpty(model.logList)) {
                        helper.setText(R.id.tvReportEngineerName, model.engineerName)
                        val rvReportEngineerServiceLog =
                            helper.getView(R.id.rvReportEngineerServiceLog) as RecyclerView
                        RecyclerViewUtil.lazyInstance.setupVerticalLayout(rvReportEngineerServiceLog)
                        val adapter = EngineerServiceLogAdapter()
                        adapter.replaceItems(model.logList)
                        rvReportEngineerServiceLog.adapter = adapter
                        val rvReportEngineerDoc = helper.getView(R.id.rvReportEngineerDoc) as RecyclerView
                        val mAdapterWithDel = FileImageAdapter(rvReportEngineerDoc)
                        mAdapterWithDel.setData(model.docList)
                        ImageFileListOperationUtil.getInstance().bindPreviewAdapter(mContext as FragmentActivity, rvReportEngineerDoc, mAdapterWithDel)
                        helper.setText(R.id.tvReportEngineerService, model.reportContent)
                    }
                } else {
                    helper.setImageResource(R.id.ivAcceptReportArrow, R.mipmap.icon_arrow_work_black_bottom)
                    clReportCompany.visibility = View.GONE
                    clReportEngineer.visibility = View.GONE
                }
            }
            is AcceptJobDetailStopCostBean -> {
                helper.setText(R.id.tvStopCostTitle, model.title)
                // Open or closed only swaps the arrow icon and the body's visibility. The amount
                // and remark are bound only while open.
                if (model.isOpen) {
                    helper.setImageResource(R.id.ivStopCostArrow, R.mipmap.icon_arrow_work_black_top)
                    helper.getView<View>(R.id.idClStopCost).visibility = View.VISIBLE
                    helper.setText(R.id.tvStopCostAmount, model.amount)
                    helper.setText(R.id.tvStopCostRemarkContent, model.remark)
                } else {
                    helper.getView<View>(R.id.idClStopCost).visibility = View.GONE
                    helper.setImageResource(R.id.ivStopCostArrow, R.mipmap.icon_arrow_work_black_bottom)
                }
            }
            is AcceptJobDetailCostDetailBean -> {
                helper.setText(R.id.tvCostDetailTitle, model.title)
                // The open state shows the amount body and hides the gpAcceptHide group. The
                // closed state hides the body and the warning, but leaves gpAcceptHide and the
                // subsidy row as they were.
                if (model.isOpen) {
                    val clSubsidyDeductionCost = helper.getView(R.id.clSubsidyDeductionCost) as ConstraintLayout
                    if (model.isShowSubsidyDeductionCost) {
                        clSubsidyDeductionCost.visibility = View.VISIBLE
                    } else {
                        clSubsidyDeductionCost.visibility = View.GONE
                    }
                    helper.setImageResource(R.id.ivCostDetailArrow, R.mipmap.icon_arrow_work_black_top)
                    helper.getView<View>(R.id.idClCostDetailAmount).visibility = View.VISIBLE
                    helper.getView<View>(R.id.gpAcceptHide).visibility = View.GONE
                    helper.setText(R.id.tvCostDetailServiceAmount, model.serviceAmount)
                    helper.setText(R.id.tvCostDetailSubsidyDeductionAmount, model.subsidyAmount)
                    helper.setText(R.id.tvCostDetailTotalAmount, model.totalAmount)
                    val rvCostDetail = helper.getView(R.id.rvCostDetail) as RecyclerView
                    // The ticket list shows only when non-empty. Its adapter is attached before
                    // setData, the opposite order to the other lists in this file.
                    if (!CollectionUtil.isCollectionEmpty(model.ticketList)) {
                        rvCostDetail.visibility = View.VISIBLE
                        RecyclerViewUtil.lazyInstance.setupVerticalLayout(rvCostDetail)
                        val adapter = JobDetailCostAdapter(rvCostDetail)
                        rvCostDetail.adapter = adapter
                        adapter.setData(model.ticketList)
                    } else {
                        rvCostDetail.visibility = View.GONE
                    }
                    val tvCostDetailWarn = helper.getTextView(R.id.tvCostDetailWarn)
                    if (UserRoles.getRoleLevel() == 1) {
                        tvCostDetailWarn.visibility = View.VISIBLE
                        tvCostDetailWarn.text =
                            "注：速派在原有费用基础上扣除${model.settlementTax}作为税点\n到手金额：${model.settlementAmount}"

                    } else {
                        tvCostDetailWarn.visibility = View.GONE

                    }

                } else {
                    helper.setImageResource(R.id.ivCostDetailArrow, R.mipmap.icon_arrow_work_black_bottom)
                    helper.getView<View>(R.id.idClCostDetailAmount).visibility = View.GONE
                    helper.getView<View>(R.id.tvCostDetailWarn).visibility = View.GONE
                }
            }
            is AcceptJobDetailCommentBean -> {
                helper.setText(R.id.tvCommentTotalityComment, model.totalityComment)
                val sbvCommentResponseSpeed = helper.getView(R.id.sbvCommentResponseSpeed) as StarBarView
                sbvCommentResponseSpeed.isClickable = false
                sbvCommentResponseSpeed.setIntegerMark(true)
                // A blank mark defaults to one star. A non-blank mark must be numeric, because
                // toFloat throws NumberFormatException on other text.
                val sendWorkDespMark = if (StringUtils.isBlankOrNull(model.sendWorkDespMark)) {
                    1F
                } else {
                    model.sendWorkDespMark.toFloat()
                }
                sbvCommentResponseSpeed.starMark = sendWorkDespMark
                val tvCommentResponseSpeed = helper.getTextView(R.id.tvCommentResponseSpeed)
                // The label is built from the mark the StarBarView reports after
                // setIntegerMark(true), not from the parsed value, so label and stars come from
                // the same number.
                val markOne = (helper.getView(R.id.sbvCommentResponseSpeed) as StarBarView).starMark
                setMarkLabel(tvCommentResponseSpeed, markOne)

                val sbvCommentAbility = helper.getView(R.id.sbvCommentAbility) as StarBarView
                sbvCommentAbility.isClickable = false
                sbvCommentAbility.setIntegerMark(true)
                // Same defaulting and numeric rule as the response-speed mark above.
                val liveConcertMark = if (StringUtils.isBlankOrNull(model.liveConcertMark)) {
                    1F
                } else {
                    model.liveConcertMark.toFloat()
                }
                sbvCommentAbility.starMark = liveConcertMark
                val tvCommentAbility = helper.getTextView(R.id.tvCommentAbility)
                val markTwo = (helper.getView(R.id.sbvCommentAbility) as StarBarView).starMark
                setMarkLabel(tvCommentAbility, markTwo)
                helper.setText(R.id.tvCommentDesp, model.commentDesp)
            }
        }
    }

    /**
     * Turns the model's itemType into a layout resource id, and that id is the view type. Types
     * not listed, such as 2 or 6, return 0, and no layout exists for 0.
     */
    override fun getItemViewType(position: Int): Int {
        // For example, itemType 11 gives R.layout.item_job_detail_accept_report, which
        // setItemChildListener then matches to wire the report title and arrow clicks.
        return when (getItem(position).itemType) {
            3 -> R.layout.item_job_detail_base_info_header
            1 -> R.layout.item_job_detail_header
            5 -> R.layout.item_job_detail_service_product_v2
            4 -> R.layout.item_job_detail_common_key_value
            7 -> R.layout.item_job_detail_flow_path_title
            8 -> R.layout.item_job_detail_flow_path_content
            9 -> R.layout.item_job_detail_service_node
            10 -> R.layout.item_job_detail_predict_income
            11 -> R.layout.item_job_detail_accept_report
            12 -> R.layout.item_job_detail_accept_stop_cost
            13 -> R.layout.item_job_detail_cost_detail
            14 -> R.layout.item_job_detail_accept_comment
            1001 -> R.layout.item_job_detail_flow_msg_title
            15 -> R.layout.item_job_detail_project_cost
            else -> 0
        }
    }

    /**
     * viewType here is the layout id from getItemViewType. Each branch registers child views whose
     * clicks go through the holder's child-click mechanism, and layouts not listed register none.
     */
    override fun setItemChildListener(helper: BaseViewHolder, viewType: Int) {
        when (viewType) {
            // The header exposes the tab switches, contract, chat, both call buttons, billing and
            // navigate. Tab clicks are how the owner changes selectTab before rebinding.
            R.layout.item_job_detail_header -> {
                helper.addOnClickListener(R.id.tvHeaderBaseInfo)
                helper.addOnClickListener(R.id.tvHeaderServiceNode)
                helper.addOnClickListener(R.id.tvHeaderCost)
                helper.addOnClickListener(R.id.tvHeaderLookContract)
                helper.addOnClickListener(R.id.tvHeaderChat)
                helper.addOnClickListener(R.id.tvHeaderCallEngineer)
                helper.addOnClickListener(R.id.tvHeaderCallStation)
                helper.addOnClickListener(R.id.tvBilling)
                helper.addOnClickListener(R.id.ll_go)
            }
            R.layout.item_job_detail_common_key_value -> {
                helper.addOnClickListener(R.id.app_look_hetong)

            }
            R.layout.item_job_detail_flow_path_title -> {
                helper.addOnClickListener(R.id.tvFlowPathEngineerClick)
            }
            R.layout.item_job_detail_flow_path_content->{
                helper.addOnClickListener(R.id.tvFlowPathLook)
            }
            // Title and arrow both report clicks, which lets the owner toggle isOpen and rebind.
            // The stop-cost and cost-detail rows below follow the same pattern.
            R.layout.item_job_detail_accept_report -> {
                helper.addOnClickListener(R.id.tvAcceptReportTitle)
                helper.addOnClickListener(R.id.ivAcceptReportArrow)

            }
            R.layout.item_job_detail_accept_stop_cost -> {
                helper.addOnClickListener(R.id.tvStopCostTitle)
                helper.addOnClickListener(R.id.ivStopCostArrow)
            }
            R.layout.item_job_detail_cost_detail -> {
                helper.addOnClickListener(R.id.tvCostDetailTitle)
                helper.addOnClickListener(R.id.ivCostDetailArrow)
            }
        }
    }
}
