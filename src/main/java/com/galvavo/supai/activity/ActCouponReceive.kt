/*
 * Shows a paged list of coupons the user can claim, and sends a claim request when an item's
 * tvToUse child is tapped. Pull-to-refresh and load-more both ask the presenter for records,
 * passing pageNumber. Results come back through showReceivableCoupons, which clears the adapter on
 * page 1, appends the rows and advances the page. The error, empty and content callbacks each stop
 * both refresh and load-more animations before switching the empty layout state. A failed claim
 * shows a toast and starts a new refresh.
 */
package com.galvavo.supai.activity

import android.view.View
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CouponListAdapter
import com.galvavo.supai.base.BaseKtActivity
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.CouponReceiveContract
import com.galvavo.supai.extend.clickWithTrigger
import com.galvavo.supai.model.CouponListBean
import com.galvavo.supai.model.ListTradeRecordByUserRespLine
import com.galvavo.supai.presenter.CouponReceivePresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.ToastUtils2
import kotlinx.android.synthetic.main.act_coupon_receive.*

class ActCouponReceive :
    BaseKtActivity<CouponReceiveContract.View2, CouponReceivePresenter>(),
    CouponReceiveContract.View2 {

    // Created in initDefaultView, so initListener must run after it to attach the child-click
    // listener.
    private lateinit var adapter: CouponListAdapter

    override fun initPresenter(): CouponReceivePresenter? {
        return CouponReceivePresenter()
    }

    override fun getPageStatisticsName(): String? {
        return "领取优惠券"
    }

    override fun hideLoading() {
        hintWaitLoadingDialog()
    }

    override fun initDefaultView() {
        initWhiteControlTitle("领取优惠券")
        initEmptyLayout(emptyLayout)
        initRefreshLayout(refreshLayout, true, true, {
            onRefresh()
        }, {
            onLoadMore()
        })
        adapter = CouponListAdapter(recyclerView, 4)
        recyclerView.run {
            initVerticalRecyclerView(this)
            adapter = this@ActCouponReceive.adapter
        }
        showEmptyLayoutContent()
        refreshLayout.autoRefresh()
    }

    override fun initListener() {
        titlebar_left_btn.clickWithTrigger {
            finish()
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            onItemChildClick(view, position)
        }
    }

    // Next page to request. It is reset to 1 on refresh and raised only when a page arrives in
    // showReceivableCoupons, so a failed load asks for the same page again; after pages 1 and 2
    // load, it is 3.
    private var pageNumber = 1

    private fun onRefresh() {
        pageNumber = 1
        presenter?.loadReceiveRecords(pageNumber)
    }

    private fun onLoadMore() {
        // Does not change pageNumber itself; it sends the value left by the last successful
        // result.
        presenter?.loadReceiveRecords(pageNumber)
    }

    override fun loadDataError(msg: String?, throwable: Throwable?) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        msg?.let { MyToastUtils.toastLong(it) }
        throwable?.let { AnalyticsUtils.reportException(this, it) }
    }

    override fun showFailedView(msg: String) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        showEmptyLayoutError()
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

    override fun showLoading() {
        showWaitLoadingDialog()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.act_coupon_receive
    }

    private fun onItemChildClick(view: View, position: Int) {
        // Stops the handler when the list has no rows, so data[position] is never read from an
        // empty list.
        if (CollectionUtil.isCollectionEmpty(adapter.data)) {
            return
        }

        when (view.id) {
            R.id.tvToUse -> {
                presenter?.receiveCoupon(adapter.data[position].id)
            }
        }
    }

    // Left empty; this screen shows its rows through showReceivableCoupons.
    override fun showReceiveRecords(result: List<ListTradeRecordByUserRespLine>) {
    }

    override fun showReceivableCoupons(result: List<CouponListBean>) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()

        // Page 1 means a refresh, so old rows are dropped before the new ones are added; later
        // pages are appended.
        if (pageNumber == 1) {
            adapter.clear()
        }
        adapter.addMoreData(result)
        pageNumber++
    }

    override fun showReceiveError(msg: String?) {
        ToastUtils2.showLong(msg)
        // Starts a refresh so the list is reloaded after a claim fails.
        refreshLayout.autoRefresh()
    }

}
