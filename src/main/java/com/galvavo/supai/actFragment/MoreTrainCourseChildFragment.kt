/*
 * Shows a paged list of training courses for one page type, which newInstance stores in the
 * arguments and onCreate reads back. initView builds the adapter, empty layout and refresh layout,
 * then asks the presenter for page 1. initData attaches the item click handler to the adapter that
 * initView creates, so it relies on initView running first. The presenter answers through
 * showCourses, showEmptyView, showFailedView or loadDataError. Filter events from the event bus
 * restart loading at page 1.
 */
package com.galvavo.supai.actFragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.galvavo.supai.R
import com.galvavo.supai.activity.ActTrainCourseDetail
import com.galvavo.supai.adapter.MoreTrainCourseAdapter
import com.galvavo.supai.baselib.adapter.OnRVItemClickListener
import com.galvavo.supai.baselib.widget.EmptyLayout
import com.galvavo.supai.contract.MoreTrainCourseChildContract
import com.galvavo.supai.model.MoreTrainCourseBean
import com.galvavo.supai.model.MoreTrainCourseFilterIdsBean
import com.galvavo.supai.model.MyEvent
import com.galvavo.supai.presenter.MoreTrainCourseChildPresenter
import com.galvavo.supai.utils.AnalyticsUtils
import com.galvavo.supai.utils.ToastUtils2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.fragment_more_train_course_child.*
import org.jetbrains.anko.support.v4.startActivity

/**
 * des:item产品培训课程
 */
class MoreTrainCourseChildFragment : BaseKtFragment<MoreTrainCourseChildContract.View2, MoreTrainCourseChildPresenter>(), MoreTrainCourseChildContract.View2 {

    companion object Factory {
        fun newInstance(type: Int): MoreTrainCourseChildFragment {
            return MoreTrainCourseChildFragment().apply {
                this.arguments = Bundle().apply {
                    // The key "type" must match the one read in onCreate.
                    putInt("type", type)
                }
            }
        }
    }

    // 列表适配器
    private lateinit var adapter: MoreTrainCourseAdapter
    // 页面类型
    private var type = 0
    // 筛选id
    private var filterId = 0
    // 子筛选id
    private var filterChildId = 0
    // 页数
    private var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_more_train_course_child

    override fun createPresenter(): MoreTrainCourseChildPresenter = MoreTrainCourseChildPresenter()

    override fun useEventBus(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 参数非空时读取页面类型
        arguments?.let {
            // getInt gives 0 when the key is absent, the same as the field's default.
            type = it.getInt("type")
        }
    }

    override fun initData() {
        // 设置条目点击事件
        adapter.setOnRVItemClickListener(object : OnRVItemClickListener {
            // The position indexes the adapter's current items, and that item's trainId is sent to
            // the detail screen as the "id" extra.
            override fun onRVItemClick(parent: ViewGroup?, itemView: View?, position: Int) {
                // 跳转至培训课程详情
                startActivity<ActTrainCourseDetail>(
                        "id" to adapter.getItem(position).trainId

                )
            }
        })
    }

    override fun initView() {
        adapter = MoreTrainCourseAdapter(recyclerView)
        setupRecyclerView(recyclerView)
        recyclerView.adapter = adapter

        // 设置空布局视图
        setEmptyLayout(emptyLayout)
        emptyLayout.setReloadListener(object : EmptyLayout.OnLayoutClickListener {
            override fun onClick(v: View) {
                // 从第1页重新加载数据
                page = 1
                // Passes false, as the first load does, while pull-to-refresh, load-more and
                // filter reloads pass true.
                presenter?.loadCourses(type, page, false)
            }
        })

        /** 设置SmartRefreshLayout */
        setupRefreshLayout(
                refresh_layout,
                isRefresh = true,
                isLoadmore = true,
                refreshListener = object : OnRefreshListener {
                    override fun onRefresh(refreshlayout: RefreshLayout) {
                        // 从第1页重新加载数据
                        page = 1
                        presenter?.loadCourses(type, page, true)
                    }
                },
                loadMoreListener = object : OnLoadMoreListener {
                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        // The page is not reset here, because it already holds the next page to
                        // fetch: after pages 1 and 2 have been shown, page is 3.
                        presenter?.loadCourses(type, page, true)
                    }
                }
        )

        // 重置页数和筛选条件后加载数据
        page = 1
        filterId = 0
        filterChildId = 0
        // The filter fields are reset before this first request, so a filter chosen earlier is
        // dropped when the view is rebuilt.
        presenter?.loadCourses(type, page, false)
    }

    /**
     * Nothing happens when the event or its obj is null, or when the event's type differs from
     * this fragment's type, so only the list whose type matches reloads.
     */
    override fun onEvent(event: MyEvent?) {
        event?.let {
            event.obj?.let {
                val moreTrainCourseFilterIdsBean = it as MoreTrainCourseFilterIdsBean
                if (event.type == type) {
                    // 从第1页重新加载数据
                    page = 1
                    filterId = moreTrainCourseFilterIdsBean.filterId
                    filterChildId = moreTrainCourseFilterIdsBean.filterChildId
                    presenter?.loadCourses(type, page, true)
                }
            }
        }
    }

    override fun showCourses(respData: List<MoreTrainCourseBean>) {
        showContentView()
        // Page 1 means a fresh load, so the old items are cleared first; for later pages the new
        // items are appended.
        if (page == 1) adapter.clear()
        adapter.addMoreData(respData)
        // Advanced only after a successful delivery, so a failed load leaves page unchanged and
        // the next load-more asks for the same page again.
        page++
    }

    override fun loadDataError(msg: String?, t: Throwable?) {
        // With synthetic view access, refresh_layout is null once the view is gone, so a late
        // callback only shows the toast and reports the error.
        if (refresh_layout != null) {
            refresh_layout.finishLoadMore()
            refresh_layout.finishRefresh()
        }
        msg?.let {
            ToastUtils2.showToast(it)
        }
        t?.let {
            // The error goes to AnalyticsUtils along with the hosting activity, which can be null
            // if the fragment is detached.
            AnalyticsUtils.handleError(this.activity, it)
        }
    }


    override fun showLoadingView() {
        setLoadingStatus()
    }

    /**
     * Stopping both animations covers either gesture, and the content status is set only while the
     * view still exists.
     */
    override fun showContentView() {
        if (refresh_layout != null) {
            refresh_layout.finishLoadMore()
            refresh_layout.finishRefresh()
            setContentStatus()
        }
    }

    override fun showEmptyView() {
        if (refresh_layout != null) {
            refresh_layout.finishLoadMore()
            refresh_layout.finishRefresh()
            setEmptyStatus()
        }
    }

    override fun showFailedView(msg: String) {
        if (refresh_layout != null) {
            refresh_layout.finishLoadMore()
            refresh_layout.finishRefresh()
            setErrorStatus()
        }
    }

    /**
     * Only calls the superclass, with no cleanup of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
