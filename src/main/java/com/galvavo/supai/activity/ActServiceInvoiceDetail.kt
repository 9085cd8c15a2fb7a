/*
 * Shows the details of one service invoice as a list of title and value rows. onCreate reads the
 * invoice id and a status string from the "data" bundle extra, styles the title bar, sets up the
 * recycler view, and adds a watermark decoration if the status matches. It then calls
 * requestDetail. requestDetail sends a signed request, turns the reply into rows on an io thread
 * through addInvoiceItems, and hands the rows to the adapter on the main thread. The right title
 * button opens ActServiceInvoiceIncludeWork with the same id.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ServiceInvoiceDetailAdapter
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_act_service_invoice_detail.*

class ActServiceInvoiceDetail : BaseActivity() {
    // Stays 0 until onCreate reads "id" from the bundle; it is sent as InvoiceId and passed on to
    // the include-work screen.
    private var invoiceId = 0
    var adapter: ServiceInvoiceDetailAdapter? = null
    private var scrollHelper: RecyclerScrollHelper? = null
    var waterMarkDecoration: WaterMarkDecoration? = null
    // Read from the bundle's "object" key; only four exact strings choose a watermark, and any
    // other value or null leaves waterMarkDecoration null.
    private var status: String? = null
    private var statusBarHelper: StatusBarHelper? = null

    // Adds rows to the given list in display order: the payee section first, then the invoice
    // section, each starting with a (true, text) row. It runs on the io thread inside
    // requestDetail's flatMap.
    private fun addInvoiceItems(datas: MutableList<ServiceInvoiceDetailBean>, invoice: ServiceInvoiceDetailResBean.DataBean.InvoiceBean) {
        datas.add(ServiceInvoiceDetailBean(true, "企业收款信息"))
        datas.add(ServiceInvoiceDetailBean("企业名称", invoice.userName))
        datas.add(ServiceInvoiceDetailBean("开户银行", invoice.userAccountOrgName))
        datas.add(ServiceInvoiceDetailBean("银行帐号", invoice.userAccountNo))
        // This row is built field by field so that isShowLine can be false. enterPriseProperty 1
        // and 2 each map to a label, and any other value gets the fallback label.
        var bean = ServiceInvoiceDetailBean()
        bean.title = "企业性质"
        bean.isShowLine = false
        if (invoice.enterPriseProperty == 1)
            bean.value = "小规模纳税人"
        else if (invoice.enterPriseProperty == 2)
            bean.value = "一般纳税人"
        else
            bean.value = "未知"
        datas.add(bean)
        datas.add(ServiceInvoiceDetailBean(true, "发票信息"))
        if (invoice.isIsVatInvoice)
            datas.add(ServiceInvoiceDetailBean("发票类型", "增值税专用发票"))
        else
            datas.add(ServiceInvoiceDetailBean("发票类型", "增值税普通发票"))
        datas.add(ServiceInvoiceDetailBean("开票内容", invoice.invoiceContent))
        // The amount is first formatted to two decimals, then passed through
        // applyMoneyStartFormat.
        datas.add(ServiceInvoiceDetailBean("开票金额", MoneyFormat.applyMoneyStartFormat(MoneyFormat.formatTwoDecimals(invoice.invoiceMoney))))
        val taxPoint = invoice.taxPoint
        // The check is a substring test, so any taxPoint containing the digit 3 (for example "3"
        // or "13") shows 3%, and every other value, including an empty one, shows 6%.
        if (taxPoint.contains("3")) {
            datas.add(ServiceInvoiceDetailBean("开票税点", "3%"))
        } else {
            datas.add(ServiceInvoiceDetailBean("开票税点", "6%"))
        }

        datas.add(ServiceInvoiceDetailBean("发票备注", invoice.invoiceRemarks))
        datas.add(ServiceInvoiceDetailBean("开票日期", invoice.invoiceDtStr))
        datas.add(ServiceInvoiceDetailBean("发票编码", invoice.invoiceNumber))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_service_invoice_detail)
        statusBarHelper = StatusBarHelper.with(this@ActServiceInvoiceDetail)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
        statusBarHelper?.init()
        titlebar_title.text = ResourceUtils.getString2(R.string.text_title_service_invoice_detail)
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_right_btn.visibility = View.VISIBLE
        titlebar_right_btn.text = ResourceUtils.getString2(R.string.text_title_include_work)

        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        titlebar_right_btn.setTextColor(ResourceUtils.getColor(R.color.color_333333))

        // With no bundle the screen closes at once, and the return skips reading id and status
        // from null.
        var bundle = intent.getBundleExtra("data")
        if (bundle == null) {
            finish()
            return
        }
        // It is safe to call this before invoiceId is set, because the click lambda reads
        // invoiceId when the button is tapped, not now.
        initTitleBar4()
        invoiceId = bundle.getInt("id")
        status = bundle.getString("object")

        // BaseActivity.initRecyclerView sets the adapter, and the cast on the next line depends on
        // it creating a ServiceInvoiceDetailAdapter.
        super.initRecyclerView(recyclerView, ServiceInvoiceDetailAdapter::class.java)
        adapter = recyclerView.adapter as ServiceInvoiceDetailAdapter?

        if (status == "已申请") {
            waterMarkDecoration = WaterMarkDecoration(ResourceUtils.getDrawable(R.mipmap.ic_watermark_apply))
        } else if (status == "已完成") {
            waterMarkDecoration = WaterMarkDecoration(ResourceUtils.getDrawable(R.mipmap.ic_watermark_adopt))
        } else if (status == "已拒绝") {
            waterMarkDecoration = WaterMarkDecoration(ResourceUtils.getDrawable(R.mipmap.ic_watermark_refuse))
        } else if (status == "已收票") {
            waterMarkDecoration = WaterMarkDecoration(ResourceUtils.getDrawable(R.mipmap.ic_watermark_receive))
        }

        // The decoration and scroll listener are added only when a watermark was chosen. On every
        // scroll the helper's total scrollY is passed to the decoration so the watermark moves
        // with the content.
        waterMarkDecoration?.let {
            recyclerView.addItemDecoration(it)
            scrollHelper = RecyclerScrollHelper(recyclerView)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    waterMarkDecoration!!.setScrollY(scrollHelper!!.getScrollY())
                }
            })
        }
        // The request goes last, so the adapter already exists when the result arrives.
        requestDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.destroy()
    }


    // UserCode is the user id prefixed with "p" for role level 1 or "e" for level 2, and it is
    // left out for other levels. The LinkedHashMap keeps keys in insertion order for
    // getSignParamer.
    private fun requestDetail() {
        var map = LinkedHashMap<String, Any>()
        if (UserRoles.getRoleLevel() == 1) {
            var s = "p" + UserInfoUtils.getUserId()
            map.put("UserCode", s)
        } else if (UserRoles.getRoleLevel() == 2) {
            var s = "e" + UserInfoUtils.getUserId()
            map.put("UserCode", s)
        }
        map.put("IsReceiver", true)
        map.put("InvoiceId", invoiceId)
        val sign_paramer = okUtills.getSignParamer(map)

        // The dialog is shown on subscribe, the rows are built on io, delivery switches back to
        // the main thread, and doFinally hides the dialog on success, error or disposal. Both
        // binds end the stream at DESTROY.
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getInvoiceDetail(retrofitUtils.buildJsonBody(sign_paramer)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe({ _ -> showWaitLoadingDialog() })
                .observeOn(Schedulers.io())
                .flatMap({ baseattend ->
                    val datas = ArrayList<ServiceInvoiceDetailBean>()
                    // A result other than 1, or a null invoice, gives an empty list, and the
                    // subscriber shows the same network-error toast for it as for a failure.
                    if (baseattend.result == 1) {
                        if (baseattend.data?.invoice != null)
                            addInvoiceItems(datas, baseattend.data!!.invoice)
                    }
                    io.reactivex.Observable.just(datas)
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doFinally({ hintWaitLoadingDialog() })
                .subscribe({
                    if (!CollectionUtil.isCollectionEmpty(it)) {
                        adapter!!.setData(it)
                    } else {
                        ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                    }
                }, {
                    // A failure is reported to analytics with this activity and then shown as the
                    // network-error toast.
                    AnalyticsUtils.reportException(this, it)
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                })

    }

    override fun onPause() {
        super.onPause()
        // onPause and onResume use the same page name, so each pause ends the page that the
        // matching resume started.
        AnalyticsUtils.endPageAndPause(this, ResourceUtils.getString2(R.string.text_umeng_account_receivable_record_detail));
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(this, ResourceUtils.getString2(R.string.text_umeng_account_receivable_record_detail));
    }

    // Both title buttons use clickWithTrigger: the right one passes the current invoiceId to the
    // include-work screen, and the left one closes this screen.
    fun initTitleBar4() {//掌握顶部标题栏初始化
        titlebar_right_btn.clickWithTrigger {
            var bundle = Bundle()
            bundle.putInt("id", invoiceId)
            launchActivity(ActServiceInvoiceIncludeWork::class.java, bundle)
        }
        titlebar_left_btn.clickWithTrigger {
            finish()
        }
    }

}
