/*
 * Shows a paged list of the user's invoice history as receiver, ten records per request. pageNo
 * holds the next page to fetch. onCreate, empty-view reload and pull-to-refresh reset it to 1,
 * while load-more keeps it as it is. Every request goes through loadRecords. handleRecordsResponse
 * replaces the list for page 1 and appends for later pages, and it advances pageNo only when a
 * page comes back non-empty. Tapping a row opens ActServiceInvoiceDetail with that invoice's id
 * and status.
 */
package com.galvavo.supai.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.galvavo.supai.R
import com.galvavo.supai.adapter.ServiceInvoiceRecordingAdapter
import com.galvavo.supai.base.BaseActivity
import com.galvavo.supai.baselib.utils.statusbar.StatusBarHelper
import com.galvavo.supai.extend.clickWithTrigger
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

import kotlinx.android.synthetic.main.activity_act_service_invoice_recording.*

class ActServiceInvoiceRecording : BaseActivity() {
  // 定义一个变量来保存StatusBarHelper实例
  private var immersionBar: StatusBarHelper? = null
  // 当前请求的页码
  private var pageNo: Int = 1
  // Sent as PageSize on every request.
  private val pageSize: Int = 10

  // 定义ServiceInvoiceRecordingAdapter类型的adapter
  var adapter: ServiceInvoiceRecordingAdapter? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_act_service_invoice_recording)
    // 创建StatusBarHelper实例并设置状态栏样式
    immersionBar = StatusBarHelper.with(this)
        .statusBarDarkFont(true)
        .fitsSystemWindows(true)
        .statusBarColor(R.color.white)
    immersionBar?.init()

    titlebar_title.text = ResourceUtils.getString2(R.string.text_invoice_recording)
    titlebar_left_btn.visibility = View.VISIBLE
    title_bar_ground.setBackgroundColor(ResourceUtils.getColor(R.color.white))
    titlebar_title.setTextColor(ResourceUtils.getColor(R.color.color_333333))
    titlebar_left_btn.setImageResource(R.mipmap.icon_back_black)

    super.initRecyclerView(recyclerView, ServiceInvoiceRecordingAdapter::class.java)
    // The empty layout's reload button resets to page 1 through onReloadClick.
    super.initEmptyLayout(emptyLayout)
    super.initRefreshLayout(refresh_layout, true, true)
    emptyLayout.setReloadListener { onReloadClick(it) }
    initBackButton()

    // Reads back the adapter that initRecyclerView installed. Later code dereferences it with !!,
    // so this must run before any click or response.
    adapter = recyclerView.adapter as ServiceInvoiceRecordingAdapter?
    adapter!!.setOnRVItemClickListener { parent, view, position ->
      onRecordItemClick(parent, view, position)
    }
    pageNo = 1
    // Passing false makes the first load use the full-page loading, empty and error states.
    loadRecords(false)
  }

  // Bundle keys "id" and "object" carry the invoice id and its status to the detail screen. Null
  // rows are skipped.
  private fun onRecordItemClick(parent: ViewGroup?, view: View?, position: Int) {
    if (!CollectionUtil.isCollectionEmpty(adapter!!.data)) {
      adapter!!.data[position]?.let {
        val b = Bundle()
        b.putInt("id", it.invoiceId)
        b.putString("object", it.invoiceStatus)
        launchActivity(ActServiceInvoiceDetail::class.java, b)
      }
    }
  }

  private fun onReloadClick(view: View?) {
    pageNo = 1
    loadRecords(false)
  }

  // When the flag is false, the method shows the page loading state, and empty or failed results
  // switch the whole page. When it is true, only the refresh layout's own indicator reflects the
  // request.
  private fun loadRecords(isRefreshOrLoadMore: Boolean) {
    if (!isRefreshOrLoadMore) showLoading() // 开启初始页面等待
    val maps = mutableMapOf<String, Any>()
    if (UserRoles.getRoleLevel() == 1) {
      // Level 1 sends "p" plus the user id, level 2 sends "e" plus the id (user 7 gives "e7"), and
      // other levels omit UserCode.
      maps["UserCode"] = "p${UserInfoUtils.getUserId()}"
    } else if (UserRoles.getRoleLevel() == 2) {
      maps["UserCode"] = "e${UserInfoUtils.getUserId()}"
    }
    maps["IsReceiver"] = true
    maps["PageSize"] = pageSize
    // pageNo is not changed here; it only moves forward in handleRecordsResponse after a non-empty
    // page.
    maps["PageNo"] = pageNo
    val signParameters = okUtills.getSignParamer(maps)
    RxSchedulers.applySchedulers(retrofitUtils.getApi()
        .getInvoiceHistory(retrofitUtils.buildJsonBody(signParameters)))
        .compose(bindUntilEvent(LifecycleEvent.DESTROY))
        .subscribe({ resultData ->
          handleRecordsResponse(isRefreshOrLoadMore, resultData)
        }, { error ->
          handleRecordsError(isRefreshOrLoadMore, error)
        })
  }

  private fun handleRecordsResponse(
      isRefreshOrLoadMore: Boolean, resultData: ServiceInvoiceRecordResBean
  ) {
    // Both indicators are finished whichever one started the request, so neither keeps spinning.
    refresh_layout.finishRefresh()
    refresh_layout.finishLoadMore()
    if (resultData.result == 1) {
      if (!isRefreshOrLoadMore) showContent()
      resultData.data?.let {
        val lines = it.lines
        if (!CollectionUtil.isCollectionEmpty(lines)) {
          // Example: the first load fetches page 1, replaces the list and sets pageNo to 2.
          // Load-more then fetches page 2, appends it and sets pageNo to 3.
          if (pageNo == 1) {
            adapter!!.setData(lines)
          } else {
            adapter!!.addMoreData(lines)
          }
          adapter!!.notifyDataSetChangedWrapper()
          pageNo++
        } else {
          // On an initial load an empty page shows the empty state. On a later empty load-more a
          // "no more data" toast is shown instead, and pageNo stays put, so the next load-more
          // asks for the same page again.
          if (!isRefreshOrLoadMore) {
            showEmpty()
          } else if (pageNo != 1) {
            ToastUtils2.showShort("没有更多数据了")
          }
        }
        // Makes the let block return non-null, so the run branch below fires only when data itself
        // is null.
        Unit
      } ?: run {
        // A null data object shows the empty state even during load-more.
        showEmpty()
      }
    } else {
      // Any result other than 1 shows the error state whatever the flag is.
      showError()
    }
  }

  private fun handleRecordsError(
      isRefreshOrLoadMore: Boolean, error: Throwable
  ) {
    refresh_layout.finishRefresh()
    refresh_layout.finishLoadMore()
    AnalyticsUtils.reportException(this@ActServiceInvoiceRecording, error)
    // Failed refresh or load-more requests are only reported, and the list already on screen is
    // kept.
    if (!isRefreshOrLoadMore) showError()
  }

  /**
   * 返回按钮
   */
  fun initBackButton() {
    titlebar_left_btn.clickWithTrigger {
      finish()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    immersionBar?.destroy()
  }

  override fun onPause() {
    super.onPause()
    AnalyticsUtils.endPageAndPause(
        this, ResourceUtils.getString2(R.string.text_umeng_account_receivable_record)
    )
  }

  override fun onResume() {
    super.onResume()
    AnalyticsUtils.startPageAndResume(
        this, ResourceUtils.getString2(R.string.text_umeng_account_receivable_record)
    )
  }

  override fun onRefresh(refreshLayout: RefreshLayout) {
    // Passes false rather than true, so pull-to-refresh also shows the full-page loading state.
    pageNo = 1 // 重置
    loadRecords(false)
  }

  override fun onLoadMore(refreshLayout: RefreshLayout) {
    // Fetches the page pageNo points at; an empty reply leaves pageNo unchanged.
    loadRecords(true)
  }

}
