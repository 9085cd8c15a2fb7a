/*
 * Shows the details of one invoice record. onCreate reads the invoice id and a status label from
 * the "data" bundle extra, styles the title bar, sets up the RecyclerView and a status watermark,
 * and then starts the request. The request sends a signed parameter map. Its response is turned
 * into label/value rows on the io scheduler, and those rows go to the adapter on the main thread.
 * The status label is shared state: it picks the watermark and decides whether a refusal-reason
 * row is added. A loading dialog is shown when the request is subscribed and hidden in doFinally.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ServiceInvoiceDetailAdapter2
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.ServiceInvoiceDetailBean
import com.galvavo.supai.model.ServiceInvoiceDetailResBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.MoneyFormat
import com.galvavo.supai.utils.RecyclerScrollHelper
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.galvavo.supai.view.WaterMarkDecoration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_act_invoice_manage_record_detail.*

class ActInvoiceManageRecordDetail : BaseActivity() {

    // Taken from the RecyclerView after initRecyclerView. onCreate sets it before
    // loadInvoiceDetail, so showDetails can use it when rows arrive.
    var adapter: ServiceInvoiceDetailAdapter2? = null

    // Read from the bundle's "id" key. It is sent as InvoiceId and passed on to
    // ActInvoiceManageIncludeWork. Bundle.getInt returns 0 when the key is absent.
    private var invoiceId = 0
    // Read from the bundle's "object" key and compared against fixed status labels. A null value
    // matches none of them, so there is no watermark and no refusal row.
    private var status: String? = null
    // Created only when a watermark decoration exists. It supplies the accumulated scroll offset
    // to the watermark.
    private var scrollYTracker: RecyclerScrollHelper? = null
    // Stays null when the status matches none of the four labels. In that case no decoration or
    // scroll listener is added.
    var waterMarkDecoration: WaterMarkDecoration? = null
    private var statusBar: StatusBarHelper? = null

    private fun onRequestStartLoading(disposable: Disposable) {
        showWaitLoadingDialog()
    }

    // Runs inside flatMap on the io scheduler. If result is not 1, or data or invoice is null, it
    // emits an empty list, which showDetails turns into the network-error toast.
    private fun mapResponseToDetails(response: ServiceInvoiceDetailResBean): Observable<List<ServiceInvoiceDetailBean>> {
        val result = mutableListOf<ServiceInvoiceDetailBean>()

        if (response.result == 1) {
            response.data?.invoice?.let { invoice ->
                addInvoiceItems(result, invoice)
            }
        }

        return Observable.just(result)
    }

    private fun onRequestFinishLoading() {
        hintWaitLoadingDialog()
    }

    // On an empty list the adapter is not cleared, so any rows already shown stay visible under
    // the toast.
    private fun showDetails(serviceInvoiceDetailBeans: List<ServiceInvoiceDetailBean?>) {
        if (!CollectionUtil.isCollectionEmpty(serviceInvoiceDetailBeans)) {
            adapter!!.setData(serviceInvoiceDetailBeans)
        } else {
            ToastUtils2.showShort(ResourceUtils.getString(R.string.text_net_error))
        }
    }

    // Stream errors are reported to analytics first, then the user sees the same toast as for an
    // empty result.
    private fun onDetailLoadError(e: Throwable) {
        AnalyticsUtils.reportException(this, e)
        ToastUtils2.showShort(ResourceUtils.getString(R.string.text_net_error))
    }

    // Appends rows in a fixed order: a block that depends on the title type, then the common
    // fields, then an optional refusal reason. Type 1 adds the tax number, address, phone and bank
    // rows. Type 2 adds only the title. Any other value skips the block and starts at the invoice
    // content.
    private fun addInvoiceItems(
        datas: MutableList<ServiceInvoiceDetailBean>,
        invoice: ServiceInvoiceDetailResBean.DataBean.InvoiceBean
    ) {
        when (invoice.invoiceTitleType) {
            1 -> {
                datas.add(ServiceInvoiceDetailBean("抬头类型", "企业单位"))

                // isIsVatInvoice chooses between the special and ordinary VAT invoice labels.
                if (invoice.isIsVatInvoice) {
                    datas.add(ServiceInvoiceDetailBean("发票类型", "增值税专用发票"))
                } else {
                    datas.add(ServiceInvoiceDetailBean("发票类型", "增值税普通发票"))
                }

                datas.add(ServiceInvoiceDetailBean("发票抬头", invoice.invoiceTitle))
                datas.add(ServiceInvoiceDetailBean("纳税人识别号", invoice.taxNo))
                datas.add(ServiceInvoiceDetailBean("注册地址", invoice.companyAddress))
                datas.add(ServiceInvoiceDetailBean("注册电话号码", invoice.companyPhone))
                datas.add(ServiceInvoiceDetailBean("开户银行", invoice.userAccountOrgName))
                datas.add(ServiceInvoiceDetailBean("银行帐号", invoice.userAccountNo))
            }
            2 -> {
                datas.add(ServiceInvoiceDetailBean("抬头类型", "个人/非企业单位"))

                if (invoice.isIsVatInvoice) {
                    datas.add(ServiceInvoiceDetailBean("发票类型", "增值税专用发票"))
                } else {
                    datas.add(ServiceInvoiceDetailBean("发票类型", "增值税普通发票"))
                }

                datas.add(ServiceInvoiceDetailBean("发票抬头", invoice.invoiceTitle))
            }
        }

        datas.add(ServiceInvoiceDetailBean("开票内容", invoice.invoiceContent))
        datas.add(ServiceInvoiceDetailBean("开票金额", MoneyFormat.formatMoneyPrefix(invoice.invoiceMoney)))

        // Any "3" character in taxPoint shows 3%; otherwise 6% is shown. For example, "0.03" gives
        // 3% and "0.06" gives 6%.
        if (invoice.taxPoint.contains("3")) {
            datas.add(ServiceInvoiceDetailBean("开票税点", "3%"))
        } else {
            datas.add(ServiceInvoiceDetailBean("开票税点", "6%"))
        }

        datas.add(ServiceInvoiceDetailBean("规格型号", invoice.specifications))
        datas.add(ServiceInvoiceDetailBean("发票备注", invoice.invoiceRemarks))
        datas.add(ServiceInvoiceDetailBean("发票邮寄地址", invoice.invoiceMailAddress))
        datas.add(ServiceInvoiceDetailBean("收件人", invoice.consignee))
        datas.add(ServiceInvoiceDetailBean("收件电话", invoice.consigneePhone))

        // Uses the status passed in from the previous screen, not a field of the response.
        if("已拒绝" == status) {
            datas.add(ServiceInvoiceDetailBean("审核拒绝原因", invoice.refuseReason))
        }
    }

    // The LinkedHashMap keeps insertion order for getSignParamer. UserCode is prefixed "p" for
    // role level 1 and "e" for role level 2, and it is left out for any other level.
    private fun loadInvoiceDetail() {
        val paramer = LinkedHashMap<String, Any>()
        if (UserRoles.getRoleLevel() == 1) {
            paramer["UserCode"] = "p" + UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            paramer["UserCode"] = "e" + UserInfoUtils.getUserId()
        }
        paramer["IsReceiver"] = false
        paramer["InvoiceId"] = invoiceId
        val sortedParams = okUtills.getSignParamer(paramer)
        // bindUntilEvent stops delivery once the activity is destroyed. doOnSubscribe shows the
        // dialog. Mapping runs on io, and results return to the main thread for UI work. doFinally
        // hides the dialog on completion, on error or on disposal.
        RxSchedulers.withErrorHandling(
            retrofitUtils.getApi()
                .getInvoiceDetail(retrofitUtils.buildJsonBody(sortedParams))
        )
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doOnSubscribe { onRequestStartLoading(it) }
            .observeOn(Schedulers.io())
            .flatMap { mapResponseToDetails(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(LifecycleEvent.DESTROY))
            .doFinally { onRequestFinishLoading() }
            .subscribe(
                Consumer { showDetails(it) },
                Consumer { onDetailLoadError(it) }
            )
    }

    // The right button opens the included-work screen with the same invoice id under "id". The
    // left button closes this screen.
    fun setupTitleBarClicks() {
        titlebar_right_btn.clickWithTrigger {
            val bundle = Bundle()
            bundle.putInt("id", invoiceId)
            launchActivity(ActInvoiceManageIncludeWork::class.java, bundle)
        }

        titlebar_left_btn.clickWithTrigger {
            finish()
        }
    }

    // The layout must be set before the synthetic view references are touched. Without the bundle
    // the activity finishes and returns early, so no request is made with a default id.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_invoice_manage_record_detail)

        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))

        titlebar_title.text = ResourceUtils.getString(R.string.text_title_service_invoice_detail)
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))

        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        titlebar_right_btn.visibility = View.VISIBLE
        titlebar_right_btn.text = ResourceUtils.getString(R.string.text_include_work)
        titlebar_right_btn.setTextColor(ResourceUtils.getColor(R.color.color_333333))

        val bundle = intent.getBundleExtra("data")
        if (bundle == null) {
            finish()
            return
        }

        invoiceId = bundle.getInt("id")
        status = bundle.getString("object")

        // initRecyclerView installs an adapter of the given class. The cast reads that adapter
        // back.
        initRecyclerView(recyclerView, ServiceInvoiceDetailAdapter2::class.java)
        adapter = recyclerView.adapter as ServiceInvoiceDetailAdapter2?

        if ("已申请" == status) {
            // Each recognised status label gets its own watermark drawable: apply, adopt, refuse
            // or receive.
            waterMarkDecoration = WaterMarkDecoration(ResourceUtils.getDrawable(R.mipmap.ic_watermark_apply))
        } else if ("已完成" == status) {
            waterMarkDecoration = WaterMarkDecoration(ResourceUtils.getDrawable(R.mipmap.ic_watermark_adopt))
        } else if ("已拒绝" == status) {
            waterMarkDecoration = WaterMarkDecoration(ResourceUtils.getDrawable(R.mipmap.ic_watermark_refuse))
        } else if ("已收票" == status) {
            waterMarkDecoration = WaterMarkDecoration(ResourceUtils.getDrawable(R.mipmap.ic_watermark_receive))
        }

        waterMarkDecoration?.let { decoration ->
            recyclerView.addItemDecoration(decoration)
            // The tracker is created only here, so the listener below never runs without it.
            scrollYTracker = RecyclerScrollHelper(recyclerView)

            recyclerView.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    // On each scroll, the accumulated offset is pushed to the decoration so the
                    // watermark moves with the content.
                    waterMarkDecoration!!.setScrollY(scrollYTracker!!.currentScrollY())
                }
            })
        }

        // Called after the adapter and status are ready, because both are used when the response
        // arrives.
        loadInvoiceDetail()

        setupTitleBarClicks()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (statusBar != null) {
            statusBar!!.destroy()
        }
    }

    override fun onPause() {
        super.onPause()
        // Ends the page timing under the same name that onResume starts, so each visit is recorded
        // as a pair.
        AnalyticsUtils.endPageAndPause(this, ResourceUtils.getString(R.string.text_umeng_invoice_manage_record_detail))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(this, ResourceUtils.getString(R.string.text_umeng_invoice_manage_record_detail))
    }
}
