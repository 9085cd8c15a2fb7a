/*
 * Shows the user's commission spending records as a paged list. It reuses the coupon-receive
 * presenter and layout and implements only the record-related callbacks. Refresh resets page to 1,
 * load-more requests the current page, and showReceiveRecords clears the list on page 1, appends
 * the results and advances page. Every result or failure callback stops both refresh indicators
 * before switching the empty layout state.
 */
package com.galvavo.supai.activity

import com.galvavo.supai.R
import com.galvavo.supai.adapter.CommissionRecordAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.CouponReceiveContract
import com.galvavo.supai.extend.clickWithDebounce
import com.galvavo.supai.model.CouponListBean
import com.galvavo.supai.model.ListTradeRecordByUserRespLine
import com.galvavo.supai.presenter.CouponReceivePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import kotlinx.android.synthetic.main.act_coupon_receive.*

class AcCommissionRecord : BaseKtActivity<CouponReceiveContract.View2, CouponReceivePresenter>(), CouponReceiveContract.View2 {


    private lateinit var adapter: CommissionRecordAdapter
    // Number of the next page to request; 1 means the next result replaces the list.
    private var page = 1

    override fun getPageStatisticsName(): String? {
        return "佣金消费记录"
    }

    override fun initPresenter(): CouponReceivePresenter? {
        return CouponReceivePresenter()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("佣金消费记录")
        initEmptyLayout(emptyLayout)
        initRefreshLayout(refreshLayout, true, true, { onRefresh() }, { onLoadMore() })
        adapter = CommissionRecordAdapter(recyclerView)
        initVerticalRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        showEmptyLayoutContent()
        // Starts the first load through the refresh layout's refresh action instead of calling the
        // presenter directly.
        refreshLayout.autoRefresh()
    }

    private fun onRefresh() {
        page = 1
        presenter?.loadReceivable(page)
    }

    private fun onLoadMore() {
        // Uses page, which showReceiveRecords already advanced after the last page arrived.
        presenter?.loadReceivable(page)
    }

    override fun initListener() {
        titlebar_left_btn.clickWithDebounce { finish() }

    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_coupon_receive
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    // Stops both indicators so a failed request does not leave them spinning, then shows the
    // message and reports the exception if either is present.
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        msg?.let {
            MyToastUtils.toastLong(msg)
        }
        throwable?.let {
            AnalyticsUtils.reportException(this, throwable)
        }
    }

    override fun showReceiveRecords(result: List<ListTradeRecordByUserRespLine>) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // Only a first-page result clears old rows. For example, after a refresh page is 1: rows
        // are cleared, the results are added, and page becomes 2 for the next load-more.
        if (page == 1) {
            adapter.clear()
        }
        adapter.addMoreData(result)
        page++
    }


    override fun showReceiveError(msg: String?) {

    }

    override fun showReceivableCoupons(result: List<CouponListBean>) {

    }


    override fun showContentView() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        showEmptyLayoutContent()
    }

    override fun showEmptyView() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        showEmptyLayoutEmpty()
    }

    // The error text is not shown here; only the layout switches to its error state.
    override fun showFailedView(msg: String) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        showEmptyLayoutError()
    }
}
