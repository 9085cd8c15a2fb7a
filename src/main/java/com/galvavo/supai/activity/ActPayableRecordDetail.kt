/*
 * Shows the details of one payable invoice record. The record id and status text arrive in the
 * launching intent: the id drives a presenter load, and the status picks a watermark drawn over
 * the list. When the presenter delivers the response, onRecordDetailLoaded turns it into
 * label/value rows for the adapter. The loading and error callbacks show a dialog, a toast or an
 * analytics report, and the title bar's right button opens the included-work screen for the same
 * id.
 */
package com.galvavo.supai.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.PayableRecordDetailAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.PayableRecordDetailContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.ServiceInvoiceDetailBean
import com.galvavo.supai.model.PayableRecordDetailRespBean
import com.galvavo.supai.presenter.PayableRecordDetailPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.RecyclerScrollHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.view.WaterMarkDecoration
import kotlinx.android.synthetic.main.act_payable_record_detail.*
import org.jetbrains.anko.startActivity

class ActPayableRecordDetail : BaseKtActivity<PayableRecordDetailContract.View, PayableRecordDetailPresenter>(), PayableRecordDetailContract.View {

    private lateinit var adapter: PayableRecordDetailAdapter

    /**
     * Status text from the intent extra object, an empty string when the extra is absent; it
     * chooses the watermark and whether a refusal reason row is added.
     */
    private var status: String = ""

    private var recordId: Int = 0 //开票id

    var waterMark: WaterMarkDecoration? = null
    /**
     * Set only when a watermark exists, and before the scroll listener is added, because that
     * listener reads it on every scroll.
     */
    private var scrollTracker: RecyclerScrollHelper? = null

    override fun initPresenter(): PayableRecordDetailPresenter? {
        return PayableRecordDetailPresenter()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("开票详情")
        titlebar_right_btn.visibility = View.VISIBLE
        titlebar_right_btn.text = ResourceUtils.getString(R.string.text_include_work)
        recordId = intent.getIntExtra("id", -1)
        // A missing extra yields -1, and any non-positive id closes the screen; returning early
        // also skips the adapter setup and the presenter load.
        if (recordId <= 0) {
            finish()
            return
        }
        status = intent.getStringExtra("object") ?: ""
        adapter = PayableRecordDetailAdapter(recyclerView)
        recyclerView.initVerticalRecyclerView()
        recyclerView.adapter = adapter
        // Each of the four known status strings maps to its own watermark drawable; any other
        // status, including the empty default, gives null and no watermark.
        waterMark = when (status) {
            "已申请" -> {
                WaterMarkDecoration(ResourceUtils.getDrawable(R.mipmap.ic_watermark_apply))
            }
            "已收票" -> {
                WaterMarkDecoration(ResourceUtils.getDrawable(R.mipmap.ic_watermark_receive))
            }
            "已完成" -> {
                WaterMarkDecoration(ResourceUtils.getDrawable(R.mipmap.ic_watermark_adopt))
            }
            "已拒绝" -> {
                WaterMarkDecoration(ResourceUtils.getDrawable(R.mipmap.ic_watermark_refuse))
            }
            else -> null
        }
        if (waterMark != null) {
            recyclerView.addItemDecoration(waterMark!!)
            scrollTracker = RecyclerScrollHelper(recyclerView)
            recyclerView.addOnScrollListener(ScrollWatermarkListener(waterMark!!,this))
        }
        presenter?.loadRecordDetail(recordId)
    }

    /**
     * A nested, non-inner class, so it reaches the activity's scroll tracker through the explicit
     * detail reference.
     */
    class ScrollWatermarkListener(
        private val decoration: WaterMarkDecoration,
        private val detail: ActPayableRecordDetail
    ) : RecyclerView.OnScrollListener() {
        /**
         * Each scroll event passes the tracker's current vertical offset to the decoration, so the
         * decoration knows how far the list has scrolled.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            decoration.setScrollY(detail.scrollTracker!!.computeScrollY())
        }
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
        titlebar_right_btn.clickWithTrigger {
            startActivity<ActPayableIncludeWork>("id" to recordId)
        }
    }
    override fun getContentLayoutId(): Int {
        return R.layout.act_payable_record_detail
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    /**
     * Either argument may be null: a message is shown as a long toast, and a throwable is reported
     * separately.
     */
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        msg?.let {
            MyToastUtils.toastLong(it)
        }
        throwable?.let {
            AnalyticsUtils.reportException(this, it)
        }
    }

    override fun onRecordDetailLoaded(result: PayableRecordDetailRespBean) {
        val arr = mutableListOf<ServiceInvoiceDetailBean>()

        // Rows are built only for title type 1; for any other value the adapter receives an empty
        // list.
        if (result.invoiceTitleType == 1) {//1.企业
            arr.add(ServiceInvoiceDetailBean("抬头类型", "企业单位"))
            if (result.isIsVatInvoice) {
                arr.add(ServiceInvoiceDetailBean("发票类型", "增值税专用发票"))
            } else {
                arr.add(ServiceInvoiceDetailBean("发票类型", "增值税普通发票"))
            }
            arr.add(ServiceInvoiceDetailBean("发票抬头", result.invoiceTitle))
            arr.add(ServiceInvoiceDetailBean("纳税人识别号", result.taxNo))
            arr.add(ServiceInvoiceDetailBean("注册地址", result.companyAddress))
            arr.add(ServiceInvoiceDetailBean("注册电话号码", result.companyPhone))
            arr.add(ServiceInvoiceDetailBean("开户银行", result.userAccountOrgName))
            arr.add(ServiceInvoiceDetailBean("银行帐号", result.userAccountNo))
            arr.add(ServiceInvoiceDetailBean("开票内容", result.invoiceContent))
            arr.add(ServiceInvoiceDetailBean("开票金额", MoneyFormat.formatMoneyPrefix(result.invoiceMoney)))
            arr.add(ServiceInvoiceDetailBean("开票内容", result.invoiceContent))
            // Matches on a substring, so a tax point such as "0.03" or "3" shows 3%, while "6" or
            // any text without a 3 shows 6%.
            if (result.taxPoint.contains("3")) {
                arr.add(ServiceInvoiceDetailBean("开票税点", "3%"))
            } else {
                arr.add(ServiceInvoiceDetailBean("开票税点", "6%"))
            }
            arr.add(ServiceInvoiceDetailBean("发票备注", result.invoiceRemarks))
            arr.add(ServiceInvoiceDetailBean("发票邮寄地址", result.invoiceMailAddress))
            arr.add(ServiceInvoiceDetailBean("收件人", result.consignee))
            arr.add(ServiceInvoiceDetailBean("收件电话", result.consigneePhone))
            // The refusal reason row depends on the status passed in the intent, not on a field of
            // the response.
            if ("已拒绝" == status) {
                arr.add(ServiceInvoiceDetailBean("审核拒绝原因", result.refuseReason))
            }
        }

        adapter.setData(arr)
    }

    override fun getPageStatisticsName(): String? {
        return "应付账款-开票详情"
    }
}
