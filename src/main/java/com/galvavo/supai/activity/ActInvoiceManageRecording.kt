/*
 * Shows a paged list of the user's invoice records, with pull-to-refresh and load-more. onCreate
 * wires up the recycler view, empty layout and refresh layout, then requests page 1. Every request
 * goes through loadInvoices, which builds a signed parameter map from the role level and pageNo
 * and passes the reply to onInvoiceLoaded or onInvoiceLoadFailed. pageNo is the shared paging
 * cursor: refresh and reload set it back to 1, and only a successful non-empty page moves it
 * forward. Tapping a row opens a screen chosen from the item's electronic-invoice flag and status
 * value.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.galvavo.supai.R
import com.galvavo.supai.adapter.InvoiceRecordingAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithDebounce
import com.galvavo.supai.model.ServiceInvoiceRecordResBean
import com.galvavo.supai.retrofit.LifecycleEvent
import com.galvavo.supai.retrofit.RxSchedulers
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ResourceUtils
import com.galvavo.supai.utils.ToastUtils2
import com.galvavo.supai.utils.UserInfoUtils
import com.galvavo.supai.utils.UserRoles
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_act_invoice_manage_recording.*

class ActInvoiceManageRecording : BaseActivity() {
    private var statusBarHelper: StatusBarHelper? = null
    private val idListA: ArrayList<Int> = ArrayList()
    private val idListB: ArrayList<Int> = ArrayList()
    private val stringList: ArrayList<String> = ArrayList()
    var adapter: InvoiceRecordingAdapter? = null
    // Next 1-based page to request. It is reset to 1 before a fresh load and increased only after
    // a non-empty page is shown.
    private var pageNo = 1
    private val pageSize = 10
    // The flag is false for the first load, reload and pull-to-refresh, and true only for
    // load-more. When false, the full-screen loading state is shown, and a failure or empty result
    // replaces it with the error or empty view. When true, the current list stays visible.
    private fun loadInvoices(isRefreshOrLoadMore: Boolean) {
        if (!isRefreshOrLoadMore) {
            showLoading()
        }
        val params = LinkedHashMap<String, Any>()
        // UserCode is prefixed according to the account role level
        if (UserRoles.getRoleLevel() == 1) {
            params["UserCode"] = "p" + UserInfoUtils.getUserId()
        } else if (UserRoles.getRoleLevel() == 2) {
            params["UserCode"] = "e" + UserInfoUtils.getUserId()
        }
        // For a role level other than 1 or 2, the request is sent with no UserCode entry at all.
        params["IsReceiver"] = false
        params["PageSize"] = pageSize
        params["PageNo"] = pageNo
        params["InvoiceStatuses"] = "0,1,2,3,4,5,8"
        // The JSON body is built from the signed map, not from params itself.
        val signParamer = okUtills.getSignParamer(params)
        // Binding to DESTROY disposes the request once the activity is destroyed, so no callback
        // runs after that. The wait dialog is shown on subscribe and hidden in doFinally on
        // success, error or disposal.
        RxSchedulers.applySchedulers(retrofitUtils.getApi().getInvoiceHistory(retrofitUtils.buildJsonBody(signParamer)))
                .compose(this.bindUntilEvent(LifecycleEvent.DESTROY))
                .doOnSubscribe { showWaitDialog(it) }
                .doFinally { hideWaitDialog() }
                .subscribe({ onInvoiceLoaded(isRefreshOrLoadMore, it) }, { onInvoiceLoadFailed(isRefreshOrLoadMore, it) })
    }
    private fun showWaitDialog(disposable: Disposable) {
        showWaitLoadingDialog()
    }
    private fun hideWaitDialog() {
        hintWaitLoadingDialog()
    }
    private fun onInvoiceLoaded(isRefreshOrLoadMore: Boolean, serviceInvoiceRecordResBean: ServiceInvoiceRecordResBean) {
        // Both finish calls run on every reply, because this handler serves both refresh and
        // load-more.
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        if (serviceInvoiceRecordResBean.result == 1) {
            if (!isRefreshOrLoadMore) {
                showContent()
            }
            val beanData = serviceInvoiceRecordResBean.data
            if (beanData != null) {
                val lines = beanData.lines
                if (!CollectionUtil.isCollectionEmpty(lines)) {
                    // Page 1 replaces the list and any later page is appended. For example, after
                    // pages 1 and 2 load, pageNo is 3 and the next load-more asks for page 3.
                    if (pageNo == 1) {
                        adapter!!.setData(lines)
                    } else {
                        adapter!!.addMoreData(lines)
                    }
                    adapter!!.notifyDataSetChangedWrapper()
                    pageNo++
                } else {
                    // An empty page on a fresh load shows the empty view. On load-more past page
                    // 1, a toast says there is no more data. pageNo is not changed, so the next
                    // load-more asks for the same page again.
                    if (!isRefreshOrLoadMore) {
                        showEmpty()
                    } else if (pageNo != 1) {
                        ToastUtils2.showShort("没有更多数据了")
                    }
                }
            } else {
                showEmpty()
            }
        } else {
            // A result other than 1 shows the error view, even during load-more.
            showError()
        }
    }
    private fun onInvoiceLoadFailed(isRefreshOrLoadMore: Boolean, e: Throwable) {
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        AnalyticsUtils.reportException(this, e)
        // During load-more, a failure only stops the spinner and keeps the list. pageNo is
        // unchanged, so a retry asks for the same page.
        if (!isRefreshOrLoadMore) {
            showError()
        }
    }
    private fun onReloadClicked(v: View) {
        pageNo = 1
        loadInvoices(false)
    }
    private fun onItemClicked(parent: ViewGroup, v: View, position: Int) {
        val listDatas = adapter!!.data
        if (!CollectionUtil.isCollectionEmpty(listDatas)) {
            // position indexes the adapter's data list directly.
            val bean = listDatas[position]
            if (bean != null) {
                val bundle = Bundle()
                // Electronic invoices are routed by status: 3 or 5 opens ActShareDown with the
                // file URL, 8 opens the retry confirmation, and 0 opens the detail screen. Any
                // other status does nothing. Non-electronic invoices always open the detail screen
                // with the status text.
                if (bean.isEInvoice) {
                    if (bean.invoiceStatusValue == 3 || bean.invoiceStatusValue == 5) {
                        bundle.putInt("id", bean.invoiceId)
                        bundle.putString("invoiceFileUrl", bean.invoiceFileUrl)
                        launchActivity(ActShareDown::class.java, bundle)
                    } else if (bean.invoiceStatusValue == 8) {
                        bundle.putInt("id", bean.invoiceId)
                        launchActivity(ActInvoiceManageConfirmRetry::class.java, bundle)
                    } else if (bean.invoiceStatusValue == 0) {
                        bundle.putInt("id", bean.invoiceId)
                        bundle.putString("object",bean.invoiceStatus)
                        launchActivity(ActInvoiceManageRecordDetail::class.java, bundle)
                    }
                } else {
                    bundle.putInt("id", bean.invoiceId)
                    bundle.putString("object",bean.invoiceStatus)
                    launchActivity(ActInvoiceManageRecordDetail::class.java, bundle)
                }
            }
        }
    }
    fun initTitleBackButton() {
        titlebar_left_btn.clickWithDebounce { finish() }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_act_invoice_manage_recording)
        title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
        titlebar_title.text = ResourceUtils.getString2(R.string.text_invoice_recording)
        titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
        titlebar_left_btn.visibility = View.VISIBLE
        titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)
        initRecyclerView(recyclerView, InvoiceRecordingAdapter::class.java)
        initEmptyLayout(emptyLayout)
        initRefreshLayout(refresh_layout, true, true)
        emptyLayout.setReloadListener { onReloadClicked(it) }
        // The adapter is the instance created by initRecyclerView from the class passed above, so
        // this cast and every later !! depend on that call running first.
        adapter = recyclerView.adapter as InvoiceRecordingAdapter?
        adapter!!.setOnRVItemClickListener { parent, v, position -> onItemClicked(parent, v, position) }
        initTitleBackButton()
        pageNo = 1
        loadInvoices(false)
    }
    override fun onDestroy() {
        super.onDestroy()
        statusBarHelper?.destroy()
    }
    // pageNo is not touched here because it already points at the next page.
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadInvoices(true)
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        loadInvoices(false)
    }
    override fun onResume() {
        super.onResume()
        // The same page name is passed to the start call here and the end call in onPause, so the
        // two stay paired.
        AnalyticsUtils.startPageAndResume(this, getString(R.string.text_umeng_invoice_manage_record))
    }
    override fun onPause() {
        super.onPause()
        AnalyticsUtils.endPageAndPause(this, getString(R.string.text_umeng_invoice_manage_record))
    }
}
