/*
 * Shows one page-by-page list of coupon history for the coupon type passed in the fragment
 * arguments. Refresh restarts at page 1 and load-more requests the current page, both through the
 * presenter. The presenter answers through the view callbacks here, and every one of them first
 * stops the refresh and load-more animations. showCouponHistory clears the list on page 1, sets a
 * fixed use status for types 2 and 3, appends the items and moves page forward.
 */
package com.galvavo.supai.actFragment

import android.os.Bundle
import com.galvavo.supai.R
import com.galvavo.supai.adapter.CouponListAdapter
import com.galvavo.supai.common.MyToastUtils
import com.galvavo.supai.contract.CouponHistoryChildContract
import com.galvavo.supai.model.CouponListBean
import com.galvavo.supai.presenter.CouponHistoryChildPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import kotlinx.android.synthetic.main.fragment_coupon_history_child.*

class CouponHistoryChildFragment : BaseFragment2<CouponHistoryChildContract.CouponHistoryChildView, CouponHistoryChildPresenter>(),
    CouponHistoryChildContract.CouponHistoryChildView {

    private lateinit var adapter: CouponListAdapter
    // Stays -1 when no "type" argument was stored; then neither status branch in showCouponHistory
    // applies.
    private var couponType = -1
    // Next page to request: starts at 1, is reset to 1 by refresh and is advanced after each
    // delivered page.
    private var page : Int = 1

    override fun getLayoutId(): Int {
        return R.layout.fragment_coupon_history_child
    }

    companion object {
        fun newInstance(type: Int): CouponHistoryChildFragment {
            val couponListChildFragment  = CouponHistoryChildFragment()
            val bundle : Bundle = Bundle()
            bundle.putInt("type", type)
            couponListChildFragment.arguments = bundle
            return couponListChildFragment
        }
    }

    override fun initViews() {
        // Reads back the value that newInstance stored under "type".
        couponType = arguments?.getInt("type", -1) ?: -1

        initEmptyLayout(emptyLayout)
        // The first callback restarts from page 1; the second reuses page, which showCouponHistory
        // has already advanced past the last loaded page.
        setupSmartRefresh(refreshLayout, true, true, {
            page = 1
            presenter?.loadCouponHistory(couponType, page)
        }, {
            presenter?.loadCouponHistory(couponType, page)
        })
        adapter = CouponListAdapter(recyclerView, 3)
        initRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        showContent()
        // Starts the first load through the refresh callback, so page 1 is fetched without user
        // action.
        refreshLayout.autoRefresh()
    }

    override fun initData() {

    }

    override fun createPresenter(): CouponHistoryChildPresenter {
        return CouponHistoryChildPresenter()
    }

    override fun showEmptyView() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        showEmpty2()
    }

    override fun showFailedView(msg: String) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        showError()
    }

    override fun showContentView() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        showContent()
    }

    // Only shows the message and reports the throwable; the list and the current content or empty
    // view stay as they were.
    override fun loadDataError(msg: String?, throwable: Throwable?) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        if (msg != null){
            MyToastUtils.toastLong(msg)
        }
        if (throwable != null){
            AnalyticsUtils.reportException(activity, throwable)
        }
    }

    override fun showCouponHistory(result: List<CouponListBean>) {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        // Clearing only on page 1 makes a refresh replace the list, while later pages are
        // appended.
        if (page == 1) {
            adapter.clear()
        }
        // Coupons of history types 2 and 3 get a fixed use status
        when (couponType) {
            // Any other type, including -1, keeps couponUseStatus as it came in the result.
            3 -> {
                result.let {
                    for (item in it) {
                        item.couponUseStatus = 2
                    }
                }
            }
            2 -> {
                result.let {
                    for (item in it) {
                        item.couponUseStatus = 1
                    }
                }
            }
        }
        result.let {
            adapter.addMoreData(it)
        }
        // Advances even when result is empty; for example, after page 1 loads, page becomes 2 and
        // the next load-more asks for page 2.
        page++
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
