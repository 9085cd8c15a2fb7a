/*
 * Shows a bottom dialog that lists a job's advance deposit by day, lets the user pick a coupon and
 * then creates a payment order for the job. The caller chains setViewData and the two listener
 * setters before showing it. dialogBusiness binds the views and registers with EventBus, and
 * onResume fills the labels and the deposit list from depositData, chosen by jobType and
 * isProject. A coupon chosen in CouponSelectDialog comes back as a type 90 MyEvent, which fetches
 * the discounted amount and rewrites the total labels and totalAmountStr. The confirm button posts
 * the pay order, and totalAmountStr decides whether the new payId goes to payListener or to
 * ActCommonPay.
 */
package com.galvavo.supai.view.dialog

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.PboApplication
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActCommonPay
import com.galvavo.supai.adapter.CommonAdvanceDepositAdapter
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.AdvanceDepositRespBean
import com.galvavo.supai.model.AfterDiscountAmountBean
import com.galvavo.supai.model.CommonAdvanceDepositBean
import com.galvavo.supai.model.CreateWorkPayOrderRespBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.okhttp.OkUtills
import com.galvavo.supai.retrofit.RetrofitClient
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.RecyclerViewUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.view.dialog.base.BaseBottomDialog
import com.ypy.eventbus.EventBus
import io.reactivex.disposables.Disposable
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * [payId] 支付id
 * [jobId] 工单id
 */
class AdvanceDepositDialog : BaseBottomDialog() {

    private var TAG = "AdvanceDepositDialog"
    private var payId: Int = 0            //支付id
    private var jobId: Int = 0            //工单id
    private var jobType: Int = 0
    /**
     * Stays 0 until a type 90 event supplies a coupon, and is sent as UserCouponId when the pay
     * order is created.
     */
    private var selectCouponId: Int = 0    //选中的优惠券id
    private var usableCouponCount: Int = 0    //可用的优惠券数量
    private var isProject = false
    private var isFreeStandard = false

    /**
     * Null until setViewData runs; every read in onResume goes through safe calls, so most labels
     * fall back to "0" when it is missing.
     */
    private var depositData: AdvanceDepositRespBean.DataDTO? = null
    /**
     * The amount still to pay, kept as a string. onResume sets it from depositData and a coupon
     * refresh overwrites it. createPayId tests it with MoneyFormat.isNotPositive to choose between
     * the callback and the payment screen.
     */
    private var totalAmountStr: String = "0"

    private var tvTotalRemark: TextView? = null
    private var tvRoadDepositRemark: TextView? = null
    private var idTvTitle: TextView? = null
    private var tvTotalRemark1: TextView? = null
    private var tvRoadDeposit: TextView? = null
    private var tvTotal: TextView? = null
    private var tvRoadDepositTitle: TextView? = null
    private var tvServiceDeposit: TextView? = null
    private var tvCoupon: TextView? = null
    private var tvServiceDaojuit: TextView? = null
    /**
     * The prop fee added on top of the discounted total in refreshTotalAmount. onResume sets it
     * from marketJobDeposit only when jobType is 1; any other job type gives 0.0.
     */
    var jobPropAmount = 0.00

    private var disposablePay: Disposable? = null
    private var disposableAmount: Disposable? = null
    /**
     * Gets the new payId when nothing is left to pay. If it was never set, that path only
     * dismisses the dialog.
     */
    private var payListener: ((payId: Int) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null

    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getWidth(): Int = PboApplication.SCREEN_WIDTH
    override fun bindLayout(): Int = R.layout.dialog_advance_deposit

    override fun dialogBusiness(view: View) {

        // Paired with the unregister in onDestroyView, so onEvent only receives events while the
        // view exists.
        EventBus.getDefault().register(this)

        tvTotalRemark = view.findViewById(R.id.tvTotalRemark)
        tvRoadDepositRemark = view.findViewById(R.id.tvRoadDepositRemark)
        idTvTitle = view.findViewById(R.id.idTvTitle)
        tvTotalRemark1 = view.findViewById(R.id.tvTotalRemark1)
        tvRoadDeposit = view.findViewById(R.id.tvRoadDeposit)
        tvTotal = view.findViewById(R.id.tvTotal)
        tvRoadDepositTitle = view.findViewById(R.id.tvRoadDepositTitle)
        tvServiceDeposit = view.findViewById(R.id.tvServiceDeposit)
        tvCoupon = view.findViewById(R.id.tvCoupon)
        tvServiceDaojuit = view.findViewById(R.id.tvServiceDaojuit)

        view.findViewById<View>(R.id.app_btn_ok).onClick {
            createPayId()
        }
        // The chosen coupon is not returned to this code directly. It arrives later through
        // onEvent.
        view.findViewById<ConstraintLayout>(R.id.app_coupon_view).clickWithTrigger {
            CouponSelectDialog.newInstance(jobId, 0, 1).show(childFragmentManager)
        }

    }

    /**
     * Event types other than 90, and null events, are ignored. For type 90, event.id is both
     * stored for the pay order and used to price the discount.
     */
    fun onEvent(event: MyEvent?) {
        if (event != null && event.type == 90) {
            selectCouponId = event.id
            refreshTotalAmount(event.id)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e(TAG, "onResume: ")
        val layoutManager =
            object : LinearLayoutManager(activity) {
                override fun isAutoMeasureEnabled(): Boolean {
                    return false
                }
            }
        layoutManager.orientation = RecyclerView.VERTICAL

        // For jobType 1 the remark lines are hidden and the title is replaced. The wording of
        // tvTotalRemark still depends on isFreeStandard.
        if (jobType == 1) {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDeposit).visibility = View.GONE
            //市场标隐藏底部
            tvRoadDepositRemark?.visibility = View.GONE
            tvTotalRemark1?.visibility = View.GONE
            tvTotalRemark?.visibility = View.GONE
            idTvTitle?.text = "费用信息"

            if (!isFreeStandard) {
                tvTotalRemark?.text =
                    "备注：平台收取项目预算（最低不少于1000元）的30%作为押金，最终费用根据实际情况来结算，多退少补，匹配不成功不收取任何费用，匹配成功后取消需要收取\u00a515信息和系统使用费。退款即时到账，道具费用不退"
            } else {
                tvTotalRemark?.text =
                    "\r\r\r\r\r\r标准价格为快维建议市场价，仅供参考\n标准工单价格只是快维根据市场给出的建议价，最终费用根据实际情况来结算，多退少补，匹配失败不收费，匹配成功后取消需要收取\u00a515信息和系统使用费。退款即时到账，道具费用不退"
            }

            RecyclerViewUtil.getLazyInstance().setupVerticalLayout(requireView().findViewById(R.id.recyclerViewDeposit))
            val mAdapter = CommonAdvanceDepositAdapter(requireView().findViewById(R.id.recyclerViewDeposit))
            mAdapter.setShowDivider(true)
            val datas: MutableList<CommonAdvanceDepositBean> = ArrayList()
            depositData?.let {
                it.b2BStandardJobDeposit?.let {
                    for (item in it.lines) {
                        val b = CommonAdvanceDepositBean()
                        // holidayType 1, 2 and 3 map to workday, weekend and public holiday
                        // labels. Any other value gives an empty label, but the row is still
                        // added.
                        b.dateType = when (item.holidayType) {
                            1 -> "工作日"
                            2 -> "周末"
                            3 -> "节假日"
                            else -> ""
                        }
                        b.date = item.date
                        b.engineerNumber = item.workerNum.toString()
                        b.money = MoneyFormat.formatMoneyPrefix(item.money)
                        datas.add(b)
                    }
                }
            }
            mAdapter.setData(datas)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDeposit).adapter = mAdapter
        } else {
            requireView().findViewById<View>(R.id.app_daoju_view).visibility = View.GONE
            tvTotalRemark?.text = "最终根据工单最终费用来结算，多退少补"
            tvRoadDepositRemark?.text = "工单默认需每天多收取100元作为路费押金"
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDeposit).visibility = View.VISIBLE
            RecyclerViewUtil.getLazyInstance().setupVerticalLayout(requireView().findViewById(R.id.recyclerViewDeposit))
            val mAdapter = CommonAdvanceDepositAdapter(requireView().findViewById(R.id.recyclerViewDeposit))
            mAdapter.setShowDivider(true)
            val datas: MutableList<CommonAdvanceDepositBean> = ArrayList()
            depositData?.let {
                it.marketJobDeposit?.let {
                    it.standardJobDeposit?.let {
                        for (item in it.lines) {
                            val b = CommonAdvanceDepositBean()
                            b.dateType = when (item.holidayType) {
                                1 -> "工作日"
                                2 -> "周末"
                                3 -> "节假日"
                                else -> ""
                            }
                            b.date = item.date
                            b.engineerNumber = item.workerNum.toString()
                            b.money = MoneyFormat.formatMoneyPrefix(item.money)
                            datas.add(b)
                        }
                    }
                }
            }
            mAdapter.setData(datas)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDeposit).adapter = mAdapter
        }

        // Uses a three-way choice that the next lines repeat. jobType 1 reads marketJobDeposit,
        // jobType 6 with isProject reads b2BProjectJobDeposit.jobTotalAmount, and every other case
        // reads b2BStandardJobDeposit. For example, jobType 6 with isProject false falls to the
        // standard deposit, and a missing value shows as "0".
        tvRoadDeposit?.text = MoneyFormat.formatMoneyPrefix(if (jobType == 1) depositData?.marketJobDeposit?.depositAmount ?: "0" else if (jobType == 6 && isProject) depositData?.b2BProjectJobDeposit?.jobTotalAmount ?: "0" else depositData?.b2BStandardJobDeposit?.depositAmount ?: "0")
        tvServiceDeposit?.text = MoneyFormat.formatMoneyPrefix(if (jobType == 1) depositData?.marketJobDeposit?.depositAmount ?: "0" else if (jobType == 6 && isProject) depositData?.b2BProjectJobDeposit?.jobTotalAmount ?: "0" else depositData?.b2BStandardJobDeposit?.depositAmount ?: "0")
        // The market branch uses payTotalAmount here instead of depositAmount, so the total can
        // differ from the deposit rows above.
        tvTotal?.text = MoneyFormat.formatMoneyPrefix(if (jobType == 1) depositData?.marketJobDeposit?.payTotalAmount ?: "0" else if (jobType == 6 && isProject) depositData?.b2BProjectJobDeposit?.jobTotalAmount ?: "0" else depositData?.b2BStandardJobDeposit?.jobTotalAmount ?: "0")
        // Unlike the lines above, this passes the value to formatMoneyPrefix with no "0" fallback.
        tvServiceDaojuit?.text =
            MoneyFormat.formatMoneyPrefix(if (jobType == 1) depositData?.marketJobDeposit?.jobPropAmount else depositData?.b2BStandardJobDeposit?.jobPropAmount)

        jobPropAmount = if (jobType == 1) depositData?.marketJobDeposit?.jobPropAmount?.toDouble() ?: 0.00 else 0.00
        if (jobPropAmount <= 0) {
            requireView().findViewById<View>(R.id.app_daoju_view).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.app_daoju_view).visibility = View.VISIBLE
        }

        totalAmountStr = if (jobType == 1) depositData?.marketJobDeposit?.payTotalAmount
            ?: "0"
        else if (jobType == 6 && isProject) depositData?.b2BProjectJobDeposit?.jobTotalAmount
            ?: "0" else depositData?.b2BStandardJobDeposit?.jobTotalAmount.toString()
        // For example, a count of 3 shows "3张可用". A count of 0 or less shows the none-available
        // text.
        if (usableCouponCount > 0) {
            tvCoupon?.setText(usableCouponCount.toString() + "张可用")
        } else {
            tvCoupon?.setText("暂无可用")
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerViewDeposit).visibility = View.VISIBLE
        RecyclerViewUtil.getLazyInstance().setupVerticalLayout(requireView().findViewById(R.id.recyclerViewDeposit))
        val mAdapter = CommonAdvanceDepositAdapter(requireView().findViewById(R.id.recyclerViewDeposit))
        mAdapter.setShowDivider(true)
        val datas: MutableList<CommonAdvanceDepositBean> = ArrayList()
        depositData?.let {
            it.b2BStandardJobDeposit?.let {
                for (item in it.lines) {
                    val b = CommonAdvanceDepositBean()
                    b.dateType = when (item.holidayType) {
                        1 -> "工作日"
                        2 -> "周末"
                        3 -> "节假日"
                        else -> ""
                    }
                    b.date = item.date
                    b.engineerNumber = item.workerNum.toString()
                    b.money = MoneyFormat.formatMoneyPrefix(item.money)
                    datas.add(b)
                }
            }
        }
        mAdapter.setData(datas)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewDeposit).adapter = mAdapter
    }

    /**
     * 创建支付order
     */
    private fun createPayId() {
        // LinkedHashMap keeps the parameters in insertion order when they are passed to
        // getSignParamer.
        val paramData: MutableMap<String, Any?> = LinkedHashMap()
        paramData["OuterOrderType"] = 1
        paramData["OuterOrderId"] = jobId
        paramData["TradeType"] = 1
        paramData["UserCouponId"] = selectCouponId
        // The order counts as created only when result is 1 and data is present. Any other reply
        // shows the server message and leaves the dialog open.
        disposablePay = RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.createPayOrder(
            RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(paramData)))).subscribe({ bean: CreateWorkPayOrderRespBean ->
            if (bean.result == 1 && bean.data != null) {
                // When the total is zero or negative, no payment screen is opened and the payId
                // goes straight to payListener. Otherwise ActCommonPay gets pay_id, the source
                // code 17 and isProject, and the dismiss listener is told.
                if (MoneyFormat.isNotPositive(totalAmountStr)) {
                    payListener?.invoke(bean.data.payId)
                } else {
                    val mBundle = Bundle()
                    mBundle.putInt("pay_id", bean.data.payId)
                    mBundle.putInt("from", 17)
                    mBundle.putBoolean("isProject", isProject)
                    launchActivity(ActCommonPay::class.java, mBundle)
                    dismissListener?.invoke()
                }
                // Runs on both success paths, so the dialog closes only after a usable order.
                dismiss()
            } else {
                ToastUtils2.showLong(bean.message)
            }
        }, { t ->
            ToastUtils2.showLong(ResourceUtils.getString2(R.string.text_net_error))
            AnalyticsUtils.reportException(activity, t)
        })
    }

    /**
     * 刷新最终支付金额
     */
    private fun refreshTotalAmount(couponId: Int) {
        val paramData: MutableMap<String, Any?> = LinkedHashMap()
        paramData["JobId"] = jobId
        // ApplyOrderId is fixed at 0 and PayBusinessType at 1. Only the job and the coupon vary
        // between calls.
        paramData["ApplyOrderId"] = 0
        paramData["PayBusinessType"] = 1
        paramData["CouponId"] = couponId
        disposableAmount =
            RxSchedulers.withErrorHandling(RetrofitClient.getInstance().api.getAfterDiscountsAmount(
                    RetrofitClient.getInstance().buildJsonBody(OkUtills.getOkUtills().getSignParamer(paramData)))).subscribe({ baseBean ->
                if (baseBean.isSuccess && baseBean.data != null) {
                    val mData = baseBean.data as AfterDiscountAmountBean
                    tvCoupon?.setText("-" + MoneyFormat.formatMoneyPrefix(mData.offAmount))
                    // The displayed total is the discounted amount plus the prop fee. For example,
                    // totalAmount "200" with jobPropAmount 50.0 gives "250.0" before formatting.
                    // tvRoadDeposit shows the discounted 200 without the props.
                    tvTotal?.text =
                        MoneyFormat.formatMoneyPrefix((mData.totalAmount.toDouble() + jobPropAmount).toString())

                    tvRoadDeposit?.setText(MoneyFormat.formatMoneyPrefix(mData.totalAmount))
                    // The same sum is stored so that createPayId decides on the discounted amount
                    // and not the original one.
                    totalAmountStr = (mData.totalAmount.toDouble() + jobPropAmount).toString()
                } else {
                    ToastUtils2.showLong(baseBean.message)
                }
            }) { t ->
                ToastUtils2.showLong("获取优惠金额失败")
                AnalyticsUtils.reportException(activity, t)
            }
    }

    /**
     * Pending requests and the EventBus subscription made in dialogBusiness are released here,
     * keeping each register paired with one unregister.
     */
    override fun onDestroyView() {
        // Disposing first stops late network callbacks from writing to views that are being torn
        // down.
        disposableAmount?.dispose()
        disposablePay?.dispose()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    //设置dialog消失回调
    fun setMyDismissListener(dismissListener: () -> Unit): AdvanceDepositDialog {
        this.dismissListener = dismissListener
        return this
    }

    //设置支付回调
    fun setPayListener(payListener: (payId: Int) -> Unit): AdvanceDepositDialog {
        this.payListener = payListener
        return this
    }

    //设置viewData
    fun setViewData(
        depositData: AdvanceDepositRespBean.DataDTO, payId: Int, jobId: Int, jobType: Int, isFreeStandard: Boolean, isProject: Boolean
    ): AdvanceDepositDialog {
        this.payId = payId
        this.jobId = jobId
        this.jobType = jobType
        this.usableCouponCount = depositData.usableCouponCount
        this.depositData = depositData
        this.isFreeStandard = isFreeStandard
        this.isProject = isProject
        Log.e(TAG, "setViewData: ")
        return this
    }

}
