/*
 * Shows a paged list of training course orders filtered by an order type passed in the fragment
 * arguments. initView connects the empty-layout reload, pull-to-refresh and load-more callbacks to
 * the presenter's loadOrderList and starts the first load. The presenter then calls back
 * showOrderList or one of the status views. The shared page counter is reset to 1 before every
 * full reload and advanced after each delivered page. Events of type 57 or 58 reload from page 1,
 * and onResume and onPause report analytics page names chosen by orderType.
 */
package com.galvavo.supai.actFragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.galvavo.supai.R
import com.galvavo.supai.activity.ActTrainCourseOrderDetail
import com.galvavo.supai.adapter.TrainCourseOrderAdapter
import com.galvavo.supai.baselib.adapter.OnRVItemClickListener
import com.galvavo.supai.baselib.widget.EmptyLayout
import com.galvavo.supai.contract.TrainCourseOrderListContract
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.model.TrainCourseOrderBean
import com.galvavo.supai.presenter.TrainCourseOrderListPresenter
import com.galvavo.supai.utils.CollectionUtil
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.StringUtils
import com.galvavo.supai.utils.ToastUtils2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.act_train_course_order_list.*
import org.jetbrains.anko.startActivity

class TrainCourseOrderFragment : BaseKtFragment<TrainCourseOrderListContract.View2, TrainCourseOrderListPresenter>(), TrainCourseOrderListContract.View2 {

    //订单类型
    private var orderType = 0
    /**
     * Next page to request: set to 1 before each full reload and incremented in showOrderList, so
     * load-more asks for the page after the last one received.
     */
    private var page = 1
    private lateinit var adapter: TrainCourseOrderAdapter
    companion object Factory {
        /**
         * The type is stored under the "type" key, which onCreate reads back into orderType.
         */
        fun newInstance(type:Int): TrainCourseOrderFragment {
            val fragment = TrainCourseOrderFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createPresenter(): TrainCourseOrderListPresenter? {
        return TrainCourseOrderListPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_train_course_order_list
    }


    override fun useEventBus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so orderType falls back to 0.
        arguments?.let {
            orderType = it.getInt("type")
        }
    }

    override fun initData() {
        // adapter is lateinit and assigned only in initView, so this relies on initView having
        // already run.
        adapter.setOnRVItemClickListener(object :OnRVItemClickListener{
            override fun onRVItemClick(parent: ViewGroup?, view: View?, position: Int) {
                // position is used directly as an index into adapter.data, and the click is
                // ignored while the data is empty.
                if(!CollectionUtil.isCollectionEmpty(adapter.data)) {
                    val orderId = adapter.data[position].attend_Id
                    activity?.startActivity<ActTrainCourseOrderDetail>("id" to orderId)
                }
            }
        })
    }

    override fun initView() {
        setEmptyLayout(emptyLayout)
        emptyLayout.setReloadListener(object : EmptyLayout.OnLayoutClickListener{
            override fun onClick(v: View?) {
                // The third argument is true here and on the first load, but false for refresh,
                // load-more and events.
                page = 1
                (presenter as TrainCourseOrderListPresenter?)?.loadOrderList(orderType, page, true)
            }
        })
        setupRefreshLayout(refreshLayout, true, true, object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                (presenter as TrainCourseOrderListPresenter?)?.loadOrderList(orderType, page, false)
            }
        }, object :OnLoadMoreListener{
            // page is not reset here; after two delivered pages it is 3, so page 3 is requested.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                (presenter as TrainCourseOrderListPresenter?)?.loadOrderList(orderType, page, false)
            }
        })
        adapter = TrainCourseOrderAdapter(recyclerView)
        setupRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        page = 1
        (presenter as TrainCourseOrderListPresenter?)?.loadOrderList(orderType, page, true)
    }

    override fun showOrderList(respData: List<TrainCourseOrderBean>) {
        showContentView()
        // A page of 1 marks a fresh load, so old rows are replaced rather than appended. For
        // example, a refresh sets page to 1, the list is cleared and refilled, and page becomes 2.
        if (page == 1) {
            adapter.clear()
        }
        adapter.addMoreData(respData)
        // This runs even when respData is empty, so the next load-more skips ahead past an empty
        // page.
        page++
    }

    override fun onEvent(event: MyEvent?) {
        if (event != null) {
            when(event.type) {
                // Any other event type is ignored.
                57, 58 -> {
                    page = 1
                    (presenter as TrainCourseOrderListPresenter?)?.loadOrderList(orderType, page, false)
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()

        // onPause uses the same mapping, so each start is paired with an end of the same name; an
        // unknown type maps to the same name as 0.
        AnalyticsUtils.onPageStart(when(orderType) {
            0 -> "培训课程订单-全部"
            1 -> "培训课程订单-待支付"
            2 -> "培训课程订单-待发货"
            3 -> "培训课程订单-已发货"
            4 -> "培训课程订单-已取消"
            5 -> "培训课程订单-待退款"
            6 -> "培训课程订单-已退款"
            else -> "培训课程订单-全部"
        })
    }

    override fun onPause() {
        super.onPause()
        AnalyticsUtils.onPageEnd(when(orderType) {
            0 -> "培训课程订单-全部"
            1 -> "培训课程订单-待支付"
            2 -> "培训课程订单-待发货"
            3 -> "培训课程订单-已发货"
            4 -> "培训课程订单-已取消"
            5 -> "培训课程订单-待退款"
            6 -> "培训课程订单-已退款"
            else -> "培训课程订单-全部"
        })
    }

    override fun showLoadingView() {
        setLoadingStatus()
    }

    override fun showContentView() {
        // refreshLayout is a synthetic view reference that can be null once the view is gone, and
        // then no status change is made.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore()
            refreshLayout.finishRefresh()
            setContentStatus()
        }
    }

    override fun showFailedView(msg: String) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore()
            refreshLayout.finishRefresh()
            // A blank msg keeps the error text that was shown before.
            if (!StringUtils.isEmpty(msg)) {
                emptyLayout.setErrorText(msg)
            }
            setErrorStatus()
        }
    }

    override fun showEmptyView() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore()
            refreshLayout.finishRefresh()
            setEmptyStatus()
        }
    }

    /**
     * Unlike showFailedView, this leaves the current status view as it is and only stops the
     * refresh animations, shows a toast and reports the throwable.
     */
    override fun loadDataError(msg: String?, e: Throwable?) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore()
            refreshLayout.finishRefresh()
        }
        if (msg != null) {
            ToastUtils2.showToast(msg)
        }
        if (e != null) {
            AnalyticsUtils.handleError(activity, e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
