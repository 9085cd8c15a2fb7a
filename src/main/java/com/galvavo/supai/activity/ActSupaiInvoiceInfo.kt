/*
 * Shows the platform invoice details as a list. onCreate styles the status and title bars, creates
 * the RecyclerView adapter, then requests the data once. The request sends an empty parameter map
 * through okUtills.getSignParamer and retrofitUtils, is bound to the DESTROY lifecycle event, and
 * fills the adapter only on result code 1 with non-empty data, while errors are only reported to
 * analytics. Page timing starts in onResume and ends in onPause under the same page name.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.adapter.MineBaseInfoTextAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.SupaiInvoiceInfoResBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import kotlinx.android.synthetic.main.activity_act_supai_invoice_info.*

/**
 * 发票信息
 */
class ActSupaiInvoiceInfo : BaseActivity() {

    /**
     * 发票信息适配器
     */
    var invoiceAdapter: MineBaseInfoTextAdapter? = null

    // Created and initialised in onCreate and released in onDestroy.
    private var statusBarConfig: StatusBarHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_supai_invoice_info)
        statusBarConfig = StatusBarHelper.with(this).statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white)
        statusBarConfig?.init()
        titlebar_title.text = ResourceUtils.getString2(R.string.text_title_supai_invoice_info)
        titlebar_left_btn.visibility = View.VISIBLE
        //标题栏背景
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)

        // The adapter is read back from recyclerView after initRecyclerView and kept for
        // onInvoiceInfoLoaded, which dereferences it with !!.
        initRecyclerView(recyclerView, MineBaseInfoTextAdapter::class.java)
        invoiceAdapter = recyclerView.adapter as MineBaseInfoTextAdapter?

        loadInvoiceInfo()
        initBackButton()

    }

    /**
     * 初始化返回按钮监听
     */
    fun initBackButton() {
        titlebar_left_btn.clickWithTrigger { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBarConfig?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Ends the page timing begun in onResume, using the same page name string so the two calls
        // pair up.
        AnalyticsUtils.endPageAndPause(
            this,
            ResourceUtils.getString2(R.string.text_umeng_account_receivable_supai_invoice)
        )
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(
            this,
            ResourceUtils.getString2(R.string.text_umeng_account_receivable_supai_invoice)
        )
    }


    private fun loadInvoiceInfo() {
        val params = LinkedHashMap<String, Any?>()
        val newParams = okUtills.getSignParamer(params)
        // Binding until DESTROY keeps the success and error callbacks from running after the
        // activity is destroyed.
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getSpInvoiceInfoNormal(retrofitUtils.buildJsonBody(newParams)))
            .compose<SupaiInvoiceInfoResBean>(bindUntilEvent<SupaiInvoiceInfoResBean>(LifecycleEvent.DESTROY))
            .subscribe({ onInvoiceInfoLoaded(result = it) }, { onInvoiceInfoError(it) })
    }

    private fun onInvoiceInfoLoaded(result: SupaiInvoiceInfoResBean) {
        // Any other result code, null data or an empty list leaves the list unchanged and shows no
        // message.
        if (result.result == 1) {
            result.data?.let { if (!CollectionUtil.isCollectionEmpty(it)) invoiceAdapter!!.setData(it) }
        }
    }

    // Failures are only reported to analytics; the user sees no error and the list is left as it
    // was.
    private fun onInvoiceInfoError(e: Throwable) {
        AnalyticsUtils.reportException(this, e)
    }

}
