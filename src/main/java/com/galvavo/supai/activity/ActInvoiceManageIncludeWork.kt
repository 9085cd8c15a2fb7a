/*
 * Shows the work orders included in a single invoice. onCreate styles the title bar with a close
 * icon and reads the invoice id from the "data" bundle extra, finishing at once if that bundle is
 * absent. It then sets up the RecyclerView through the base class and keeps a reference to its
 * adapter. requestIncludeWorkList sends the user code and invoice id as a signed request and fills
 * that adapter with the returned lines, showing a loading dialog while the request runs. Analytics
 * start and end under one fixed page name in onResume and onPause.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galvavo.supai.R
import com.galvavo.supai.adapter.ServiceInvoiceIncludeWorkAdapter2
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles

class ActInvoiceManageIncludeWork : BaseActivity() {

    private var statusBarHelper: StatusBarHelper? = null
    private var invoiceId: Int = 0

    private var adapter: ServiceInvoiceIncludeWorkAdapter2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_invoice_manage_include_work)
        findViewById<RelativeLayout>(R.id.title_bar_ground).setBackgroundColor(ResourceUtils.getColor(R.color.white))
        findViewById<TextView>(R.id.titlebar_title).apply {
            text = ResourceUtils.getString2(R.string.text_title_include_work_order)
            setTextColor(ResourceUtils.getColor(R.color.color_333333))
        }
        findViewById<ImageButton>(R.id.titlebar_left_btn).apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.icon_close_black)
        }
        intent.getBundleExtra("data")?.let {
            // Bundle.getInt returns 0 when the "id" key is missing, so a bundle without an id
            // still continues with invoice id 0.
            invoiceId = it.getInt("id")
        } ?: run {
            // The return leaves onCreate, so a screen that is finishing sets up no list and sends
            // no request.
            finish()
            return
        }
        super.initRecyclerView(findViewById<RecyclerView>(R.id.recyclerView), ServiceInvoiceIncludeWorkAdapter2::class.java)
        // If no adapter is set, this is null. An adapter of another class throws
        // ClassCastException. The success path later dereferences the adapter with !!.
        adapter = findViewById<RecyclerView>(R.id.recyclerView).adapter as ServiceInvoiceIncludeWorkAdapter2?

        requestIncludeWorkList()

        bindCloseButton()
    }

    private fun requestIncludeWorkList() {
        val paramMap = mutableMapOf<String, Any>()
        // 1: personal account, 2: company account
        when (UserRoles.getRoleLevel()){
            1 -> {
                paramMap["UserCode"] = "p" + UserInfoUtils.getUserId()
            }
            2 -> {
                paramMap["UserCode"] = "e" + UserInfoUtils.getUserId()
            }
        }
        paramMap["InvoiceId"] = invoiceId
        // The map is passed through okUtills.getSignParamer, and that result, not the raw map, is
        // sent as the JSON body.
        val bean = okUtills.getSignParamer(paramMap)
        // The chain is composed with bindUntilEvent(DESTROY). The dialog is shown on subscribe and
        // hidden in doFinally, which runs after success, error or disposal.
        RxSchedulers.withErrorHandling(retrofitUtils.getApi().getOrdersByInvoice(retrofitUtils.buildJsonBody(bean)))
                .compose(bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe {
                    showWaitLoadingDialog()
                }
                .doFinally {
                    hintWaitLoadingDialog()
                }
                .subscribe({
                    // Only result 1 counts as success, and any other result shows the server
                    // message as a toast. A null data object or an empty lines list leaves the
                    // adapter untouched, so the list keeps its current contents.
                    if (it.result == 1) {
                        it.data?.let { includeWorkData ->
                            val lines = includeWorkData.lines
                            if (!CollectionUtil.isCollectionEmpty(lines)) {
                                adapter!!.setData(lines)
                            }
                        }
                    } else {
                        ToastUtils2.showShort(it.message)
                    }
                }) { e ->
                    AnalyticsUtils.reportException(this, e)
                    // Transport or parsing failures are first reported to analytics and then shown
                    // as a generic network-error toast.
                    ToastUtils2.showShort(ResourceUtils.getString2(R.string.text_net_error))
                }
    }

    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.destroy()
    }

    override fun onPause() {
        super.onPause()
        AnalyticsUtils.endPageAndPause(this, ResourceUtils.getString2(R.string.text_umeng_invoice_manage_record_detail_work))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsUtils.startPageAndResume(this, ResourceUtils.getString2(R.string.text_umeng_invoice_manage_record_detail_work))
    }

    fun bindCloseButton() {
        findViewById<ImageButton>(R.id.titlebar_left_btn).clickWithTrigger {
            finish()
        }
    }

    /**
     * Replaces only the reference that requestIncludeWorkList fills. It does not attach the new
     * adapter to the RecyclerView.
     */
    fun setAdapter(adapter: ServiceInvoiceIncludeWorkAdapter2?) {
        this.adapter = adapter
    }

    fun getAdapter(): ServiceInvoiceIncludeWorkAdapter2? {
        return adapter
    }
}
